/*
 * When mySystem.no is true, this callback focuses a_raktar_efv_termek_adatok_e2 and stops.
 * Otherwise it reinitialises the product data and starts a_raktar_efv_rakat_valaszto for a result
 * with request code 1.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.content.Intent

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class B4ClickContinueRakat(
    private val activity: a_raktar_efv_termek_adatok,
    private val retJson: Ref.ObjectRef<String>,
    private val mennyiseg: Ref.ObjectRef<String>,
) : () -> Unit {

    override fun invoke() {
        if (mySystem.no) {
            activity.a_raktar_efv_termek_adatok_e2.requestFocus()
            return
        }
        activity.termekAdatok_init()

        val intent = Intent(activity, a_raktar_efv_rakat_valaszto::class.java)
        intent.putExtra("retJson", retJson.element)
        intent.putExtra("cikk", activity.cikk_id)
        intent.putExtra("menny", mennyiseg.element)
        intent.putExtra("sarzs", activity.sarzs)
        // retJson must parse as a JSON object with a string MSG field, or a JSONException is
        // thrown.
        intent.putExtra("RakatMSG", JSONObject(retJson.element).getString("MSG"))
        activity.startActivityForResult(intent, 1)
    }
}
