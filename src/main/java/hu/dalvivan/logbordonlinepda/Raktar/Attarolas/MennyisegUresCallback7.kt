/*
 * Singleton no-argument callback with an invoke that does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

object
MennyisegUresCallback7 : () -> Unit
{
    override fun invoke()
    {
        // Do nothing
    }
}
