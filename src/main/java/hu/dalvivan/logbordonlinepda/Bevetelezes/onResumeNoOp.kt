/*
 * Singleton one-string function object; invoke ignores its argument and does nothing.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

internal object onResumeNoOp : (String) -> Unit {
    override operator fun invoke(it: String) {
    }
}
