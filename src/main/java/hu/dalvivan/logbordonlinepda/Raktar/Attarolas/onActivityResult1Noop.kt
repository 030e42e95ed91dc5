/*
 * Empty callback, passed where a no-argument action is required but nothing follows.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object onActivityResult1Noop : () -> Unit {
    override fun invoke() {
        // Nothing to do
    }
}
