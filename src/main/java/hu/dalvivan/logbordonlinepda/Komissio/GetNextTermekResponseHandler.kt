/*
 * Reads the product-selection reply and picks the next step. An empty reply finishes the activity.
 * A fatal-error TYPE shows MSG, then finishes. A no-stock EXTRA_PARANCS shows EXTRA_MSG, then
 * continues. Otherwise, an already-picked product gets a confirmation warning before it continues.
 * Dialogs are posted with runOnUiThread, and each continuation hands the raw reply string to
 * getNextTermekContinue.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class GetNextTermekResponseHandler(
    private val retJson: Ref.ObjectRef<String>,
    private val activity: vezetett_komissio_termek
) : (String) -> Unit {
    override fun invoke(it: String) {
        retJson.element = it
        if (retJson.element.isEmpty() || retJson.element == null) {
            activity.finish()
            return
        }
        if (JSONObject(retJson.element)
                .getString("TYPE") == "SELECT_VEZETETT_KOMISSIO_TERMEK_VEGZETES_HIBA"
        ) {
            activity.runOnUiThread {
                val msg = JSONObject(retJson.element).getString("MSG")
                mySystem.showMessage("", msg, false, false, false, activity, FinishActivityCallback(activity))
            }
        }
        // The error TYPE and the normal TYPE differ, so at most one of these two blocks runs for a
        // reply, and any other TYPE does nothing.
        if (JSONObject(retJson.element)
                .getString("TYPE") == "SELECT_VEZETETT_KOMISSIO_TERMEK"
        ) {
            if (JSONObject(retJson.element).getString("EXTRA_PARANCS")
                    .equals("SELECT_VEZETETT_KOMISSIO_TERMEK_NINCS_ELERHETO_KESZLET")
            ) {
                activity.runOnUiThread {
                    val msg = JSONObject(retJson.element).getString("EXTRA_MSG")
                    mySystem.showMessage("", msg, false, false, false, activity, ContinueWithRetJsonCallback(activity, retJson))
                }
            } else {
                // DATA is read as a string and parsed again to reach the product fields.
                val dataJson = JSONObject(JSONObject(retJson.element).getString("DATA"))
                var eddigKiszedve = 0
                // A missing or non-numeric eddig_komissiozott_keszlet leaves the count at 0, so
                // the product continues without a warning; for example, "3" parses to 3 and
                // triggers the prompt.
                try {
                    val keszletStr = dataJson.getString("eddig_komissiozott_keszlet")
                    eddigKiszedve = Integer.parseInt(keszletStr)
                } catch (ex: Exception) { }
                if (eddigKiszedve != 0) {
                    val msg =
                        "Ez a termék már komissiozva lett:\n" + dataJson.getString("nev") +
                                "\nRendeleve:" + dataJson.getString("rendelt_mennyiseg") +
                                "\nEddig kiszedve:" + dataJson.getString("eddig_komissiozott_keszlet") +
                                "\nSzeretnéd újra komissiozni?"
                    activity.runOnUiThread {
                        mySystem.showMessage(
                            "Figyelmeztetés", msg, true, true, false,
                            activity, ConfirmRecommissionCallback(activity, retJson)
                        )
                    }
                } else {
                    // Nothing has been picked yet, so this continues directly on the calling
                    // thread with no dialog.
                    activity.getNextTermekContinue(retJson.element)
                }
            }
        }
    }
}
