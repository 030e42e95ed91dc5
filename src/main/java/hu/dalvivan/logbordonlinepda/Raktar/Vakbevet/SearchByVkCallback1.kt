/*
 * Stores a JSON reply in the shared ref and branches on its TYPE field. A not-found TYPE shows a
 * message, and that message's callback runs searchByVkContinue. VAKBEVET_GET_TERMEK goes straight
 * to searchByVkContinue2 on the UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class SearchByVkCallback1(
    private val retJson: Ref.ObjectRef<String>,
    private val activity: raktar_vakbevet_termekrogzites
) : (String) -> Unit {
    override fun invoke(it: String) {
        retJson.element = it
        // An empty reply skips all handling. Other text must be a JSON object with a TYPE string,
        // or JSONObject or getString throws.
        if (retJson.element != "" && retJson.element != null) {
            if (JSONObject(retJson.element!!).getString("TYPE") == "VAKBEVET_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
                // searchByVkContinue is passed as the message's callback, not called here.
                activity.runOnUiThread {
                    mySystem.showMessage(
                        "",
                        "Nem található a termék!",
                        false,
                        false,
                        false,
                        activity
                    ) { activity.searchByVkContinue(retJson.element!!) }
                }
            }
            // This check is a separate if that parses the reply again, and any other TYPE does
            // nothing.
            if (JSONObject(retJson.element!!).getString("TYPE") == "VAKBEVET_GET_TERMEK") {
                activity.runOnUiThread {
                    activity.searchByVkContinue2(retJson.element!!)
                }
            }
        }
    }
}
