/*
 * Empty callback, passed where a no-argument action is required but nothing follows.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object onActivityResult31Noop : () -> Unit {
    override fun invoke() {
        // Nothing to do
    }
}
