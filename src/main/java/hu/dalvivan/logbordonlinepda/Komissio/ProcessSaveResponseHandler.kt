/*
 * On any save reply, advances the shared kiszedesiSorrend counter before requesting the next
 * product on the UI thread.
 */
package hu.dalvivan.logbordonlinepda.Komissio

class ProcessSaveResponseHandler(
    private val activity: vezetett_komissio_termek
) : (String) -> Unit {
    override fun invoke(it: String) {
        vezetett_komissio_termek.kiszedesiSorrend++
        activity.runOnUiThread {
            activity.getNextTermek()
        }
    }
}
