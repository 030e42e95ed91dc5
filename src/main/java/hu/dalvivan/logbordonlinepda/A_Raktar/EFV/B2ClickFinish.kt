/*
 * Closes the wrapped a_raktar_efv_termek_adatok activity whenever this callback is invoked.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

internal class B2ClickFinish(
    private val activity: a_raktar_efv_termek_adatok,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
