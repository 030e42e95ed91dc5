/*
 * Builds a KITAROLAS_SAVE_TERMEK request from the quantity, the date and the activity's item,
 * location and mode fields, then posts it with NET.httpRequest. When the reply arrives, it is
 * written into the shared retJson holder and passed to mennyisegEllenorzesContinue2 on the UI
 * thread. The request text is likewise left in the caller's requestJson holder.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_2_1(
    private val activity: raktar_attarolas_termekrogzites,
    private val requestJson: Ref.ObjectRef<String>,
    private val ertek: Double,
    private val datum: Ref.ObjectRef<String>,
    private val retJson: Ref.ObjectRef<String>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // When mySystem.no is set, nothing is sent and no reply handler runs; only the activity's
        // kitarolas_folyamatban flag is cleared.
        if (mySystem.no) {
            activity.kitarolas_folyamatban = false
            return
        }
        // Both branches send the same body; only this one passes a non-empty reply to
        // frissitedModel first.
        if (mySystem.kitarolasCsakSajatFrissites) {
            // Every value goes out as a JSON string, including ertek as Double.toString, so 5
            // becomes "5.0"; KH is always empty.
            requestJson.element =
                "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.toString() + "\",\"szavatossagiNap\":\"" + datum.element + "\",\"cikkszam\":\"" + activity.DATAS.getString(
                    "cikkszam"
                ) +
                        "\",\"tarhelyId\":\"" + activity.tarhelyId + "\",\"turaSzam\":\"" + activity.turaSzam + "\",\"kellGongyoleg\":\"" + activity.kellGongyoleg + "\",\"kitarMode\":\"" + activity.kitarMode + "\",\"raklapId\":\"" + activity.raklapId + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany + "\",\"KH\":\"\"}}"
            val parameterMap = mutableMapOf<String, String>()
            // The whole JSON body travels under the single DATA key of the QUERY request.
            parameterMap["DATA"] = requestJson.element
            // Runs when the reply arrives; the reply is stored in retJson first, so every later
            // step reads it from there.
            NET.httpRequest(activity, "QUERY", parameterMap, {
                retJson.element = it
                // Only a non-null, non-empty reply overwrites the static frissitedModel; an empty
                // reply keeps the previous value.
                if (retJson.element != null && retJson.element != "") {
                    raktar_attarolas_termekrogzites.frissitedModel = retJson.element
                }
                // Posted to the UI thread with whatever reply arrived, an empty one included.
                activity.runOnUiThread {
                    activity.mennyisegEllenorzesContinue2(retJson.element)
                }
            })
        } else {
            requestJson.element =
                "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.toString() + "\",\"szavatossagiNap\":\"" + datum.element + "\",\"cikkszam\":\"" + activity.DATAS.getString(
                    "cikkszam"
                ) +
                        "\",\"tarhelyId\":\"" + activity.tarhelyId + "\",\"turaSzam\":\"" + activity.turaSzam + "\",\"kellGongyoleg\":\"" + activity.kellGongyoleg + "\",\"kitarMode\":\"" + activity.kitarMode + "\",\"raklapId\":\"" + activity.raklapId + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany + "\",\"KH\":\"\"}}"
            val parameterMap = mutableMapOf<String, String>()
            parameterMap["DATA"] = requestJson.element
            // In this branch the reply goes straight to mennyisegEllenorzesContinue2 and
            // frissitedModel is never touched.
            NET.httpRequest(activity, "QUERY", parameterMap, {
                retJson.element = it
                activity.runOnUiThread {
                    activity.mennyisegEllenorzesContinue2(
                        retJson.element
                    )
                }
            })
        }
    }

}
