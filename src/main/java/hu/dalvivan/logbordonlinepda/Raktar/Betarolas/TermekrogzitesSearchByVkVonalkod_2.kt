/*
 * Handles a barcode lookup response the same way as TermekrogzitesSearchByVkVonalkod_1, except
 * that success is signalled by BETAROLAS_GET_TERMEK_AND_PDAKID. The raw string goes into the
 * shared Ref, and all further work runs on the UI thread. An empty string shows the network error,
 * and the two failure TYPEs show a dialog. The success TYPE passes DATA to processVk.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class TermekrogzitesSearchByVkVonalkod_2(
  private val retJson: Ref.ObjectRef<String>,
  private val activity: raktar_betarolas_termekrogzites) : Function1<String, Unit> {
  override fun invoke(it: String) {
    retJson.element = it
    if(retJson.element != "" && retJson.element != null) {
      // Each check parses the string again, so at most one branch runs. Invalid JSON or no TYPE
      // key throws JSONException, and any other TYPE does nothing.
      if (JSONObject(retJson.element!!).getString("TYPE") == "BETAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
        activity.runOnUiThread {
          mySystem.showMessage("", "Nem található termék!", false, false, false, activity,
            TermekrogzitesSearchByVkVonalkod_2_2_1)
        }
      }

      if (JSONObject(retJson.element!!).getString("TYPE") == "BETAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK") {
        activity.runOnUiThread {
          mySystem.showMessage("", "Nincs raklapon a termék!", false, false, false, activity,
            TermekrogzitesSearchByVkVonalkod_2_3_1)
        }
      }

      if (JSONObject(retJson.element!!).getString("TYPE") == "BETAROLAS_GET_TERMEK_AND_PDAKID") {
        activity.runOnUiThread {
          // jsonData is set before the call, so it holds the same DATA string passed to processVk.
          activity.jsonData = JSONObject(retJson.element!!).getString("DATA")
          activity.processVk(activity.jsonData)
        }
      }
    }
    else
    {
      // An empty response means the request failed
      activity.runOnUiThread {
        mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, activity,
          TermekrogzitesSearchByVkVonalkod_2_1_1)
      }
    }
  }
}
