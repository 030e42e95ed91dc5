/*
 * Runs one GET request to the OnlinePDA endpoint on a worker thread and hands the body back
 * through the result field and an optional callback. Callers set type and args, optionally call
 * set_call_back, then execute the task. doInBackground builds the query, sends cookies saved in
 * NET.headerFields, and on HTTP 200 stores the body in result before the callback fires on that
 * same worker thread. onPostExecute then clears mySystem.betoltes_fut.
 */
package hu.dalvivan.logbordonlinepda

import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import java.net.CookieManager
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class HttpRequestAsync : AsyncTask<String, String, String>() {

    var callBackOK = false
    var callBack :() -> Unit = {}
    var result = ""
    var type = ""
    var args = mutableMapOf<String,String>()



    /**
     * Setting the flag here lets a task with no callback skip the invoke.
     */
    fun set_call_back(function: () -> Unit) {
        callBack = function
        callBackOK = true
    }



    override fun onPreExecute() {
        super.onPreExecute()
        Log.i("NET", "onPreExecute")
    }

    override fun doInBackground(vararg params: String): String {
        var urlString = "http://app3.vendor.example/onlinepda/OnlinePDA.php"
        if (mySystem.devsup) { urlString = "http://devsup.vendor.example/onlinepda/OnlinePDA.php" }
        // The onlinepda.url system property overrides both hosts; type is appended after that
        // choice without URL encoding.
        urlString = System.getProperty("onlinepda.url") ?: urlString
        urlString += "?type="+type

        args.forEach { k,v ->
            urlString += "&"+k+"="+URLEncoder.encode(v, "utf-8")
        }
        // Each session field from mySystem is added only when args lacks that key, so args can
        // override any of them.
        if (!args.containsKey("USERID")) { urlString += "&USERID="+mySystem.USERID }
        if (!args.containsKey("SEKID")) { urlString += "&SEKID="+mySystem.SEKID }
        if (!args.containsKey("CEGID")) { urlString += "&CEGID="+mySystem.CEGID }
        if (!args.containsKey("MAC")) { urlString += "&MAC="+mySystem.MAC }
        if (!args.containsKey("SESSIONID")) { urlString += "&SESSIONID="+mySystem.SESSIONID }
        if (!args.containsKey("NEWSESSIONSTORE")) { urlString += "&NEWSESSIONSTORE=true" }

        // The query carries session data, so only the endpoint is logged
        Log.i("NET", urlString.substringBefore("?"))
        var return_str = ""

        try {
            val url = URL(urlString)
            val conn = url.openConnection() as HttpURLConnection
            conn.setReadTimeout(20000 /* milliseconds */);
            conn.setConnectTimeout(20000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoOutput(true);

            // A fresh CookieManager is built per request and filled only from headers saved by an
            // earlier login response, keeping the first cookie that each Set-Cookie value parses
            // to.
            val manager = CookieManager()
            var cookiesHeader: List<String> = emptyList()
            Log.i("headerFields", NET.headerFields.keys.toString())
            if ( (NET.headerFields.containsKey("Set-Cookie")) ) {
                cookiesHeader = NET.headerFields["Set-Cookie"]!!
            }
            Log.i("cookiesHeader", cookiesHeader.size.toString())

            if (!cookiesHeader.isEmpty()) {
                for (cookie in cookiesHeader) {
                    manager.cookieStore.add(null, HttpCookie.parse(cookie)[0])
                }
            }

            if (manager.cookieStore.cookies.size > 0) {
                conn.setRequestProperty("Cookie",
                        TextUtils.join(";",  manager.cookieStore.cookies))
            }

            conn.connect();

            val response = conn.responseCode;
            Log.i("NET", "ResponseCode" + response)

            if (response == HttpURLConnection.HTTP_OK) {

                val inputStream = conn.inputStream
                // convert inputstream to string
                return_str = ConvertToString(inputStream)
                // Keep the session cookies of a successful login response
                if ( (return_str.contains("BELEPTETES")) && (!return_str.contains("BELEPTETES2")) ) {
                    NET.headerFields = conn.headerFields
                }
            } else {
                // A non-200 response leaves the result empty, which is also what an exception
                // leaves.
                return_str = ""
            }

        } catch (e: Exception){
            Log.d("","Error in doInBackground " + e.message)
        }

        Log.i("NET", "Result:" + return_str)
        result = return_str

        // The callback runs before onPostExecute, so betoltes_fut is still set while it runs.
        if (callBackOK) { callBack.invoke() }

        // The return value is always empty; callers read result instead.
        return ""
    }

    override fun onPostExecute(result: String) {
        mySystem.betoltes_fut = false
        super.onPostExecute(result)
    }
}
