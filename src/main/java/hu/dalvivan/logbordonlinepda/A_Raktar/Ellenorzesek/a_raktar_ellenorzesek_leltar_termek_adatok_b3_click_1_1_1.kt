/*
 * Callback that sets the shared LeltarTermekadatokReturn flag to true before finishing the given
 * activity.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

class a_raktar_ellenorzesek_leltar_termek_adatok_b3_click_1_1_1(
    private val activity: a_raktar_ellenorzesek_leltar_termek_adatok
) : () -> Unit {
    override fun invoke() {
        a_raktar_ellenorzesek_leltar_termek_adatok.LeltarTermekadatokReturn = true
        activity.finish()
    }
}
