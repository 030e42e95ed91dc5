/*
 * Takes the server's packaging check reply and then saves the product with a BETAROLAS_SAVE_TERMEK
 * request sent through NET.httpRequest. When the reply contains IGEN, the user is asked whether to
 * record the packaging. A yes sets kellGongyoleg and routes the save reply to
 * GongyolegSaveResponseHandler, while a no routes it to TermekSaveResponseHandler. Any other reply
 * skips the dialog and saves at once with TermekSaveResponseHandler. All state comes through Ref
 * holders shared with the caller, so the values written here to retJson, requestJson and
 * kellGongyoleg stay visible outside this callback.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Handles the packaging (göngyöleg) check response, then saves the product with BETAROLAS_SAVE_TERMEK.
 */
internal class MennyisegEllenorzesCallback(
    private val retJson: Ref.ObjectRef<String?>,
    private val msg: Ref.ObjectRef<String?>,
    private val activity: raktar_betarolas_termekrogzites,
    private val megadottDate: Ref.ObjectRef<String>,
    private val megadottDateString: Ref.ObjectRef<String?>,
    private val requestJson: Ref.ObjectRef<String?>,
    private val ertek: Ref.DoubleRef,
    private val kellGongyoleg: Ref.BooleanRef
) : (String) -> Unit {
    /**
     * Stores the reply in the shared retJson first, so the caller and the response handlers, which
     * receive the same Ref, see it.
     */
    override fun invoke(json: String) {
        retJson.element = json
        if (retJson.element == null) {
            msg.element =
                "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: BTR1"
            activity.runOnUiThread { mySystem.showMessage("", msg.element, false, false, false, activity) { } }
        }

        // "IGEN" means the product has packaging; the part after ':' is shown to the user
        if (retJson.element!!.contains("IGEN")) {
            // Splits on every ':', so index 1 needs at least one colon in the reply. For a reply
            // like IGEN:abc:def, only abc appears in the prompt.
            val gongyolegArray: List<String> = retJson.element!!.split(':')
            // A separate Ref, so the prompt text rather than msg is handed to both save handlers
            // on this path.
            val msgGongyoleg = Ref.ObjectRef<String?>()
            msgGongyoleg.element = "A termékhez tartozik göngyöleg, kivánja rögzíteni?  (" + gongyolegArray[1] + ")"

            // runOnUiThread posts the dialog to the main thread, since Android views may only be
            // touched there.
            activity.runOnUiThread {
                // Yes/no dialog whose trailing lambda reads the choice from mySystem.yes, so the
                // branch below depends on the dialog having set that flag before the lambda runs.
                mySystem.showMessage(
                    "Göngyöleg kezelés",
                    msgGongyoleg.element,
                    true,
                    true,
                    false,
                    activity
                ) {
                    if (mySystem.yes) {
                        // Set before the JSON is built, so the request carries
                        // "kellGongyoleg":"true". The no branch leaves this Ref at the caller's
                        // value.
                        kellGongyoleg.element = true
                        // szavatossagiIdoKell picks the szavatossagiNap value: "1" sends
                        // megadottDate, "3" sends megadottDateString, and anything else sends a
                        // fixed 0000-00-00. jsonData is reparsed for every read, and getString
                        // throws JSONException when a key is missing.
                        if (JSONObject(activity.jsonData).getString("szavatossagiIdoKell") == "1") {
                            // Every field is sent as a JSON string built by concatenation, so
                            // ertek 12.5 gives "ertek":"12.5". cikkszam comes from
                            // activity.jsonData and tarhelyId from activity.tarhelyModel.
                            requestJson.element =
                                "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"" + megadottDate.element + "\",\"cikkszam\":\"" + JSONObject(
                                    activity.jsonData
                                ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                                    activity.tarhelyModel
                                ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
                        } else if (JSONObject(activity.jsonData).getString("szavatossagiIdoKell") == "3") {
                            // megadottDateString is nullable; if it is still null, string
                            // concatenation writes the text null into the request.
                            requestJson.element =
                                "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"" + megadottDateString.element + "\",\"cikkszam\":\"" + JSONObject(
                                    activity.jsonData
                                ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                                    activity.tarhelyModel
                                ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
                        } else {
                            // Covers every szavatossagiIdoKell value other than "1" and "3", such
                            // as "0".
                            requestJson.element =
                                "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"0000-00-00\",\"cikkszam\":\"" + JSONObject(
                                    activity.jsonData
                                ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                                    activity.tarhelyModel
                                ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
                        }

                        // The map's DATA entry holds the JSON text, and the !! cannot fail because
                        // requestJson was assigned just above. GongyolegSaveResponseHandler
                        // handles the reply only on this yes path.
                        NET.httpRequest(
                            activity, "QUERY",
                            mutableMapOf("DATA" to requestJson.element!!),
                            GongyolegSaveResponseHandler(retJson, msgGongyoleg, activity)
                        )
                    } else {
                        // Same three date cases as the yes branch; kellGongyoleg is not changed
                        // here, so it is sent as whatever the caller put in it.
                        if (JSONObject(activity.jsonData).getString("szavatossagiIdoKell") == "1") {
                            requestJson.element =
                                "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"" + megadottDate.element + "\",\"cikkszam\":\"" + JSONObject(
                                    activity.jsonData
                                ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                                    activity.tarhelyModel
                                ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
                        } else if (JSONObject(activity.jsonData).getString("szavatossagiIdoKell") == "3") {
                            requestJson.element =
                                "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"" + megadottDateString.element + "\",\"cikkszam\":\"" + JSONObject(
                                    activity.jsonData
                                ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                                    activity.tarhelyModel
                                ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
                        } else {
                            requestJson.element =
                                "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"0000-00-00\",\"cikkszam\":\"" + JSONObject(
                                    activity.jsonData
                                ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                                    activity.tarhelyModel
                                ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
                        }
                        // On a no answer, the reply goes to TermekSaveResponseHandler, still with
                        // msgGongyoleg as its message Ref.
                        NET.httpRequest(
                            activity, "QUERY",
                            mutableMapOf("DATA" to requestJson.element!!),
                            TermekSaveResponseHandler(retJson, msgGongyoleg, activity)
                        )
                    }
                }
            }
        } else {
            // Without IGEN no dialog is shown, so the request is built and sent straight away on
            // the thread that invoked this callback.
            if (JSONObject(activity.jsonData).getString("szavatossagiIdoKell") == "1") {
                requestJson.element =
                    "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"" + megadottDate.element + "\",\"cikkszam\":\"" + JSONObject(
                        activity.jsonData
                    ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                        activity.tarhelyModel
                    ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
            } else if (JSONObject(activity.jsonData).getString("szavatossagiIdoKell") == "3") {
                requestJson.element =
                    "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"" + megadottDateString.element + "\",\"cikkszam\":\"" + JSONObject(
                        activity.jsonData
                    ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                        activity.tarhelyModel
                    ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
            } else {
                requestJson.element =
                    "{\"TYPE\":\"BETAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek.element + "\",\"szavatossagiNap\":\"0000-00-00\",\"cikkszam\":\"" + JSONObject(
                        activity.jsonData
                    ).getString("cikkszam") + "\",\"bizonylatId\":\"" + activity.bizonylatId + "\",\"raklapId\":\"" + activity.raklapId + "\",\"tarhelyId\":\"" + JSONObject(
                        activity.tarhelyModel
                    ).getString("tarhelyId") + "\",\"kellGongyoleg\":\"" + kellGongyoleg.element + "\"}}"
            }
            // The save response is handled by TermekSaveResponseHandler, as on the "no" answer above.
            NET.httpRequest(
                activity,
                "QUERY",
                mutableMapOf("DATA" to requestJson.element!!),
                TermekSaveResponseHandler(retJson, msg, activity)
            )
        }
    }
}
