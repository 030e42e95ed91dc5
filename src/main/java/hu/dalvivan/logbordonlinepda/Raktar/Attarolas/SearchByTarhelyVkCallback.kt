/*
 * Handles the string reply of a storage location lookup. It stores the reply in the shared
 * reference, reports an empty reply, and for the two relocation location types either reports an
 * empty DATA list or passes the raw JSON to the activity's searchByTarhelyVkContinue. UI work is
 * posted with runOnUiThread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.View
import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal class SearchByTarhelyVkCallback(
    private val retJson: Ref.ObjectRef<String>,
    private val activity: raktar_attarolas_termekrogzites
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        retJson.element = it
        // An empty or null reply hides b2 and shows the ATR2 error, with SearchByTarhelyVkEmpty as
        // the message callback.
        if (retJson.element == "" || retJson.element == null) {
            activity.runOnUiThread(
                {
                    activity.raktar_attarolas_termekrogzites_b2.visibility= View.INVISIBLE
                    mySystem.showMessage(
                        "",
                        "Hiba a visszatérő cikk adatban! Hiba kód: ATR2",
                        false,
                        false,
                        false,
                        activity,
                        SearchByTarhelyVkEmpty
                    )
                })
        }
        else
        {
            // Only the storage location responses of the relocation are handled here
            if(JSONObject(retJson.element).getString("TYPE")=="ATTAROLAS_GET_KIVESZ_TERMEK_TARHELY" || JSONObject(retJson.element).getString("TYPE")=="ATTAROLAS_GET_BETESZ_TERMEK_TARHELY") {
                activity.runOnUiThread({
                    // The reply is parsed again on the UI thread. An empty DATA array shows a
                    // message with SearchByTarhelyVkNoMatch, and any other length continues.
                    if(JSONObject(retJson.element).getJSONArray("DATA").length()==0) {
                        mySystem.showMessage("", "Nincs ilyen tárhely!", false, false, false, activity, SearchByTarhelyVkNoMatch(activity))
                    }
                    else {
                        // This already runs on the UI thread, so Android runs the block at once
                        // instead of queueing it.
                        activity.runOnUiThread(
                            {
                                activity.searchByTarhelyVkContinue(retJson.element)
                            })
                    }
                })
            }
        }
    }

}
