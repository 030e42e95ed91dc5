/*
 * A no-argument callback; calling it changes nothing at all.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

internal object B4ClickEmptyAction4 : () -> Unit {
    override fun invoke() {}
}
