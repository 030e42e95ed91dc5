/*
 * Callback that closes the given list activity by calling finish when invoked.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

internal class raktar_kitarolas_turatetelek_listaja_b4_click_2_1_2_1(
    private val activity: raktar_kitarolas_turatetelek_listaja
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
