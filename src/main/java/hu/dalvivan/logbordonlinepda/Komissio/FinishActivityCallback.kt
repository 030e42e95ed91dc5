/*
 * Dialog callback that only finishes the given activity when invoked.
 */
package hu.dalvivan.logbordonlinepda.Komissio

class FinishActivityCallback(private val activity: vezetett_komissio_termek) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
