/*
 * Stores the reply in retJson, then passes it to host.mennyisegEllenorzesKitarolasContinue2 on the
 * UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal class mennyisegEllenorzesKitarolasContinue1Reply(private val host: raktar_attarolas_termekrogzites) : (String) -> Unit {
    var retJson: String? = null
    override fun invoke(it: String) {
        retJson = it
        host.runOnUiThread { host.mennyisegEllenorzesKitarolasContinue2(retJson!!) }
    }

}
