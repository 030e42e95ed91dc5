/*
 * Handles replies like SearchByVkCallback1, but a not-found TYPE only shows a message with an
 * empty callback, so the flow stops there.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class SearchByVkCallback2(
    private val retJson: Ref.ObjectRef<String>,
    private val activity: raktar_vakbevet_termekrogzites
) : (String) -> Unit {
    override fun invoke(it: String) {
        retJson.element = it
        // An empty reply is ignored. Other text is parsed as JSON, and a missing TYPE key makes
        // getString throw.
        if (retJson.element != "" && retJson.element != null) {
            if (JSONObject(retJson.element!!).getString("TYPE") == "VAKBEVET_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
                activity.runOnUiThread {
                    mySystem.showMessage(
                        "",
                        "Nem található a termék!",
                        false,
                        false,
                        false,
                        activity
                    ) { }
                }
            }
            // Expects a different TYPE from SearchByVkCallback1 but feeds the same
            // searchByVkContinue2.
            if (JSONObject(retJson.element!!).getString("TYPE") == "VAKBEVET_GET_TERMEK_BY_CIKKSZAM_AND_PDAKID") {
                // Only this TYPE reaches searchByVkContinue2, and unknown types are dropped
                // without any message.
                activity.runOnUiThread {
                    activity.searchByVkContinue2(retJson.element!!)
                }
            }
        }
    }
}
