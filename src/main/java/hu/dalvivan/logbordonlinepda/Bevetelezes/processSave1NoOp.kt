/*
 * Singleton no-argument function object; calling invoke has no effect at all.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

internal object processSave1NoOp : () -> Unit {
    override operator fun invoke() {
    }
}
