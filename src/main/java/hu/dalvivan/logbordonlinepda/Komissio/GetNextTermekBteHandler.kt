/*
 * Takes the first reply as a bteId. An empty reply finishes the activity. Otherwise it sends a
 * QUERY for that id and chains GetNextTermekResponseHandler, which shares the same retJson.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import hu.dalvivan.logbordonlinepda.NET

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class GetNextTermekBteHandler(
    private val retJson: Ref.ObjectRef<String>,
    private val activity: vezetett_komissio_termek,
    private val requestJson: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        retJson.element = it
        if (retJson.element.isEmpty()) {
            activity.finish()
        } else {
            // JSONObject.quote escapes the id and wraps it in quotes, so a reply of 42 yields
            // {"TYPE":"SELECT_VEZETETT_KOMISSIO_TERMEK","DATA":{"bteId":"42"}}.
            requestJson.element =
                "{\"TYPE\":\"SELECT_VEZETETT_KOMISSIO_TERMEK\",\"DATA\":{" +
                "\"bteId\":" + JSONObject.quote(retJson.element) + "}}"
            NET.httpRequest(
                activity,
                "QUERY",
                mutableMapOf("DATA" to requestJson.element),
                GetNextTermekResponseHandler(retJson, activity)
            )
        }
    }
}
