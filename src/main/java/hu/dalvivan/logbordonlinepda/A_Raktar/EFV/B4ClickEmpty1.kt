/*
 * A () -> Unit object that returns Unit without any side effects.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

internal object B4ClickEmpty1 : () -> Unit {
    override fun invoke() = Unit
}
