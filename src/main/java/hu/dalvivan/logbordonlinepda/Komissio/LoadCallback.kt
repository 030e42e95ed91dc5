/*
 * Handles the list response for the customer-order check screen: it stores the JSON on the
 * activity and, on the UI thread, either shows a message and closes the screen or rebinds the
 * grid. The TYPE field chooses the branch.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.graphics.Color
import android.util.Log

import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONObject

internal class LoadCallback(private val activity: vevoi_rendeles_ellenorzo_lista) : (String) -> Unit {
    override fun invoke(json: String) {

        Log.i("Main", json)
        activity.retJson = json
        // An empty reply skips both branches. A non-empty reply that is not valid JSON makes the
        // JSONObject constructor throw.
        if (activity.retJson != "") {
            if (JSONObject(activity.retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_LISTA_NOT_FOUND") {
                activity.runOnUiThread {
                    // finish runs in the message's callback, so the screen closes after the
                    // message is dismissed.
                    mySystem.showMessage("", "Nincs jelenleg ellenőrizhető rendelés!", false, false, false, activity
                    ) { activity.finish() }
                }
            }
            if (JSONObject(activity.retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_LISTA") {

                activity.runOnUiThread {

                    activity.vevoi_rendeles_ellenorzo_lista_dg1.setRowStyleFunction {
                        // Each row's colour comes from its szinR, szinG and szinB strings. For
                        // example, "255", "0", "0" gives red. A missing key throws at the !!, and
                        // a non-numeric value makes parseInt throw.
                        val r = Integer.parseInt(it["szinR"]!!)
                        val g = Integer.parseInt(it["szinG"]!!)
                        val b = Integer.parseInt(it["szinB"]!!)
                        Color.rgb(r, g, b)
                    }
                    activity.vevoi_rendeles_ellenorzo_lista_dg1.setDataSource(JSONObject(activity.retJson), "DATA")
                }
            }
        }
    }
}
