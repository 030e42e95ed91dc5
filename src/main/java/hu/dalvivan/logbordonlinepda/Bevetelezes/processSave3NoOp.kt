/*
 * Singleton no-argument function object; invoking it changes nothing and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

internal object processSave3NoOp : () -> Unit {
    override operator fun invoke() {
    }
}
