/*
 * Picks one of two save requests by mySystem.yes, sends it with NET.httpRequest as the DATA field
 * of a QUERY call, and pairs each with its own reply handler.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

internal val NextItemSaveRequest: a_raktar_feladat_teteladatok.(Ref.ObjectRef<String>) -> Unit = { requestJson ->
    // küldés
    if (mySystem.yes) {
        requestJson.element = "{\"TYPE\":\"SAVE_JOBITEM_EMPTY_YES\"}"
        NET.httpRequest(this, "QUERY",
            mutableMapOf("DATA" to requestJson.element), { it: String -> NextItemYesResponse(this, it) })
    } else {
        requestJson.element = "{\"TYPE\":\"SAVE_JOBITEM_EMPTY_NO\"}"
        NET.httpRequest(this, "QUERY",
            mutableMapOf("DATA" to requestJson.element), { it: String -> NextItemNoResponse(this, it) })
    }
}
