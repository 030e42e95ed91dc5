/*
 * Ignores the string it receives and runs host.clearActivityElements on the UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal class onActivityResult34Clear(private val host: raktar_attarolas_termekrogzites) : (String) -> Unit {
    override fun invoke(it: String) {
        host.runOnUiThread { host.clearActivityElements() }
    }
}
