/*
 * Callback bound to one list activity, and each invocation calls that activity's finish method.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

internal class raktar_kitarolas_turatetelek_listaja_load_1_4_2(
    private val activity: raktar_kitarolas_turatetelek_listaja
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
