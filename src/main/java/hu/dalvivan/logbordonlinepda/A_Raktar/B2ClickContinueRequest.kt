/*
 * Ignoring its argument, puts a GET_WM_SUP_ORDER_LIST query into the shared requestJson holder,
 * sends it with NET.httpRequest and branches on the reply's TYPE. On not-found it records the
 * type, clears termekAdatokVissza and sets rendelesListaNull. It then either shows MSG with
 * owner.finish as the callback, or stores MSG and finishes at once. On a found reply it records
 * the type, clears rendelesListaNull and finishes owner.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class B2ClickContinueRequest(
    private val requestJson: Ref.ObjectRef<String>,
    private val owner: a_raktar_termek_adatok
) : (String) -> Unit {
    override fun invoke(it: String) {
        requestJson.element = """{"TYPE":"GET_WM_SUP_ORDER_LIST"}"""
        NET.httpRequest(
            owner,
            "QUERY",
            mutableMapOf("DATA" to requestJson.element)
        ) {
            // An empty reply is dropped before any JSON parsing or shared-state change.
            if (it == "") return@httpRequest
            if (JSONObject(it).getString("TYPE") == "GET_WM_SUP_ORDER_LIST_NOT_FOUND") {
                mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST_NOT_FOUND"
                // Captured before the reset below, so the finish check further down uses the flag
                // as it was when the reply arrived.
                val stored = mySystem.termekAdatokVissza
                if (!stored) {
                    owner.runOnUiThread {
                        mySystem.showMessage("", JSONObject(it).getString("MSG"), false, false, false, owner) { owner.finish() }
                    }
                } else {
                    mySystem.autRaktarRendelesekListaHibaModel_MSG = JSONObject(it).getString("MSG")
                }
                mySystem.termekAdatokVissza = false
                mySystem.rendelesListaNull = true
                if (stored) owner.finish()
            }

            if (JSONObject(it).getString("TYPE") == "GET_WM_SUP_ORDER_LIST") {
                mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST"
                mySystem.rendelesListaNull = false
                owner.finish()
            }
        }
    }
}
