/*
 * Stateless callback whose invoke body is empty, so it does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

internal object raktar_kitarolas_turatetelek_listaja_b4_click_2_1_1_1 : () -> Unit {
    override fun invoke() {}
}
