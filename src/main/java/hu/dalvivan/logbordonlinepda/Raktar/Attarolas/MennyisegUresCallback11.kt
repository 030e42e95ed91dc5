/*
 * A shared no-op callback: invoking it has no effect.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

object
MennyisegUresCallback11 : () -> Unit
{
    override fun invoke()
    {
        // Do nothing
    }
}
