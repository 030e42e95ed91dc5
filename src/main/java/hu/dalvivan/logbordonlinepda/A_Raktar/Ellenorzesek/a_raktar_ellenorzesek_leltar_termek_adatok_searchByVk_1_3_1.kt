/*
 * Callback that, when invoked, empties the a_raktar_ellenorzesek_leltar_termek_adatok_e1 text
 * field of the activity it was given.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

class a_raktar_ellenorzesek_leltar_termek_adatok_searchByVk_1_3_1(private val activity: a_raktar_ellenorzesek_leltar_termek_adatok) :
    () -> Unit {
    override fun invoke() {
        activity.a_raktar_ellenorzesek_leltar_termek_adatok_e1.setText("")
    }
}
