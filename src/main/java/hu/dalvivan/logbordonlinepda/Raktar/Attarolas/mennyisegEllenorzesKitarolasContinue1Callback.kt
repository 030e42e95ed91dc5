/*
 * Handles the text reply to an earlier request. An empty or "OK" reply sends a
 * KITAROLAS_SAVE_TERMEK save request, and its reply goes to
 * host.mennyisegEllenorzesKitarolasContinue2. Any other text is shown in a message, and
 * mennyisegEllenorzesKitarolasContinue1Confirm handles its confirmation. The request draws fields
 * from the host, from mySystem and from ertek and datum, and UI work is posted through
 * host.runOnUiThread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

internal class mennyisegEllenorzesKitarolasContinue1Callback(
    private val host: raktar_attarolas_termekrogzites,
    var retJson: String?,
    var requestJson: String?,
    private val ertek: Double,
    var datum: String?
) : (String) -> Unit {
    override fun invoke(it: String) {
        retJson = it
                if (retJson==null) {
                    host.runOnUiThread {
                    mySystem.showMessage("","Hiba! Hiba kód: KTR1",false,false,false,host, mennyisegEllenorzesKitarolasContinue1Noop)
}
                    return
                }
                // Elvis binds tighter than >, so this is true only for an empty reply or exactly
                // "OK"; any other text goes to the message branch.
                if(!(retJson?.length?:0>0)||retJson=="OK") {
                    if (mySystem.kitarolasCsakSajatFrissites) {
                        // Only datum is escaped and quoted by JSONObject.quote; every other value
                        // is pasted raw between literal quotes, so ertek 5.0 appears as
                        // "ertek":"5.0".
                        requestJson = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek+ "\",\"szavatossagiNap\":" + JSONObject.quote(datum)+ ",\"cikkszam\":\"" + host.DATAS.getString("cikkszam")+ "\",\"tarhelyId\":\"" + host.tarhelyId+ "\",\"turaSzam\":\"" + host.turaSzam+ "\",\"kellGongyoleg\":\"" + host.kellGongyoleg+ "\",\"kitarMode\":\"" + host.kitarMode+ "\",\"raklapId\":\"" + host.raklapId+ "\",\"kitarMode2\":\"" + mySystem.kitarMode2+ "\",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany+ "\",\"KH\":\"\"}}"
                        NET.httpRequest(host, "QUERY", mutableMapOf("DATA" to requestJson!!), { retJson = it
                        host.runOnUiThread { host.mennyisegEllenorzesKitarolasContinue2(retJson!!) }
                    })
            } else {
                    requestJson = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek+ "\",\"szavatossagiNap\":" + JSONObject.quote(datum)+ ",\"cikkszam\":\"" + host.DATAS.getString("cikkszam")+ "\",\"tarhelyId\":\"" + host.tarhelyId+ "\",\"turaSzam\":\"" + host.turaSzam+ "\",\"kellGongyoleg\":\"" + host.kellGongyoleg+ "\",\"kitarMode\":\"" + host.kitarMode+ "\",\"raklapId\":\"" + host.raklapId+ "\",\"kitarMode2\":\"" + mySystem.kitarMode2+ "\",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany+ "\",\"KH\":\"\"}}"
                    NET.httpRequest(host, "QUERY", mutableMapOf("DATA" to requestJson!!), { retJson = it
                            host.runOnUiThread { host.mennyisegEllenorzesKitarolasContinue2(retJson!!) }
                })
            }
                } else {
                    host.runOnUiThread {
                    // Here requestJson is still the constructor value, as only the other branch
                    // rebuilds it; the confirm handler gets it with ertek, datum and the shown
                    // reply.
                    mySystem.showMessage("Készlet kezelés", retJson, true, true, false, host, mennyisegEllenorzesKitarolasContinue1Confirm(host,requestJson,ertek,datum,retJson))
}
                }
}
}
