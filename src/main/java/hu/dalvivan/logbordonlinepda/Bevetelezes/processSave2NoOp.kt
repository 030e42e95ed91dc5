/*
 * Singleton no-argument function object; invoke performs no action and returns immediately.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

internal object processSave2NoOp : () -> Unit {
    override operator fun invoke() {
    }
}
