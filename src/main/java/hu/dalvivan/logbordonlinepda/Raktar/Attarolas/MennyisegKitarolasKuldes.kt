/*
 * Sends a KITAROLAS_SAVE_TERMEK request built from ertek, the datum reference and fields of the
 * activity and mySystem. The JSON text is stored in requestJson, then NET.httpRequest sends it
 * under the DATA key. The chosen reply handler writes the answer into retJson and resumes the
 * activity through mennyisegEllenorzesKitarolasContinue2.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class
MennyisegKitarolasKuldes(
    private val activity: raktar_attarolas_termekrogzites,
    private val requestJson: Ref.ObjectRef<String>,
    private val ertek: Double,
    private val datum: Ref.ObjectRef<String>,
    private val retJson: Ref.ObjectRef<String>,
) : () -> Unit
{
    override fun invoke()
    {
        // With mySystem.no set, nothing is sent; only kitarolas_folyamatban is reset to false.
        if(mySystem.no)
        {
            activity.kitarolas_folyamatban = false
            return
        }
        // Both branches build identical JSON; this one hands the reply to
        // MennyisegKitarolasValaszFrissit1, which also saves non-empty replies into
        // frissitedModel.
        if (mySystem.kitarolasCsakSajatFrissites)
        {
            // ertek is appended as a Double, so 5 becomes "5.0".
            requestJson.element = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek + "\",\"szavatossagiNap\":" + JSONObject.quote(datum.element) + ",\"cikkszam\":\"" + activity.DATAS.getString("cikkszam") + "\",\"tarhelyId\":\"" + activity.tarhelyId + "\",\"turaSzam\":\"" + activity.turaSzam + "\",\"kellGongyoleg\":\"" + activity.kellGongyoleg + "\",\"kitarMode\":\"" + activity.kitarMode + "\",\"raklapId\":\"" + activity.raklapId + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany + "\",\"KH\":\"\"}}"
            NET.httpRequest(activity, "QUERY", mutableMapOf("DATA" to requestJson.element), MennyisegKitarolasValaszFrissit1(activity, retJson))
        }
        else
        {
            // Only this branch turns an empty tarhelyId into "0" on the activity itself.
            if (activity.tarhelyId == "") activity.tarhelyId = "0"
            requestJson.element = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek + "\",\"szavatossagiNap\":" + JSONObject.quote(datum.element) + ",\"cikkszam\":\"" + activity.DATAS.getString("cikkszam") + "\",\"tarhelyId\":\"" + activity.tarhelyId + "\",\"turaSzam\":\"" + activity.turaSzam + "\",\"kellGongyoleg\":\"" + activity.kellGongyoleg + "\",\"kitarMode\":\"" + activity.kitarMode + "\",\"raklapId\":\"" + activity.raklapId + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany + "\",\"KH\":\"\"}}"
            NET.httpRequest(activity, "QUERY", mutableMapOf("DATA" to requestJson.element), MennyisegKitarolasValasz(activity, retJson))
        }
    }
}
