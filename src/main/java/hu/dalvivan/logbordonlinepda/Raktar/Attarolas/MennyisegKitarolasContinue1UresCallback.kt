/*
 * Singleton no-argument callback; calling it changes no state and returns.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

object
MennyisegKitarolasContinue1UresCallback : () -> Unit
{
    override fun invoke()
    {
        // DO nothing
    }
}
