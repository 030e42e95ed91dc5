package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

/**
 * Singleton no-argument callback whose invocation changes no state at all.
 */
object a_raktar_ellenorzesek_leltar_termek_adatok_b3_click_1_2_1 : () -> Unit {
    override fun invoke() {

    }
}
