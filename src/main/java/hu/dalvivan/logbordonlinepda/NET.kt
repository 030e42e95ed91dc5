package hu.dalvivan.logbordonlinepda

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class NET {

    companion object {
        var headerFields = mutableMapOf<String, List<String>>()
        var COResult = ""

        /**
         * Opens the betoltes screen with betoltes_fut set, then runs HttpRequestAsync with type
         * and args, and function receives req.result through the callback.
         */
        fun httpRequest(context: Context,
                        type: String,
                        args: MutableMap<String, String>,
                        function: (result: String) -> Unit) {
            val intent = Intent(context, betoltes::class.java)
            mySystem.betoltes_fut = true
            ContextCompat.startActivity(context, intent, null)

            val req = HttpRequestAsync()

            req.type = type
            req.args = args

            req.set_call_back { function(req.result) }

            req.execute()
        }
    }
}
