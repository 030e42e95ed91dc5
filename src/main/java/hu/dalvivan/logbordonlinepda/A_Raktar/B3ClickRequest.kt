/*
 * Ignoring its argument, stores a GET_WM_SUP_ORDER_LIST query in the shared requestJson holder,
 * sends it with NET.httpRequest and branches on the reply's TYPE. On not-found it records the type
 * and either shows MSG with owner.finish as the callback, or, when termekAdatokVissza is set,
 * saves MSG and finishes. A found reply records its type and finishes owner.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

import org.json.JSONObject

internal class B3ClickRequest(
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
            if (JSONObject(it).getString("TYPE") == "GET_WM_SUP_ORDER_LIST_NOT_FOUND") {
                mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST_NOT_FOUND"
                if (!mySystem.termekAdatokVissza) {
                    owner.runOnUiThread {
                        mySystem.showMessage("", JSONObject(it).getString("MSG"), false, false, false, owner) {
                            owner.finish()
                        }
                    }
                } else {
                    mySystem.autRaktarRendelesekListaHibaModel_MSG = JSONObject(it).getString("MSG")
                    owner.finish()
                }
            }

            // The two TYPE checks are independent, so a reply matching neither leaves owner open.
            if (JSONObject(it).getString("TYPE") == "GET_WM_SUP_ORDER_LIST") {
                mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST"
                owner.finish()
            }
        }
    }
}
