/*
 * Empties owner's a_raktar_termek_adatok_e2 field, then gives it focus, in that order.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

internal class OnCreate17ResetSearchAction(
    private val owner: a_raktar_termek_adatok
) : () -> Unit {
    override fun invoke() {
        owner.a_raktar_termek_adatok_e2.setText("")
        owner.a_raktar_termek_adatok_e2.requestFocus()
    }
}
