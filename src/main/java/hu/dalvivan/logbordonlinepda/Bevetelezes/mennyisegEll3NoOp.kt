/*
 * Singleton no-argument function object whose invoke returns without doing anything.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

internal object mennyisegEll3NoOp : () -> Unit {
    override operator fun invoke() {
    }
}
