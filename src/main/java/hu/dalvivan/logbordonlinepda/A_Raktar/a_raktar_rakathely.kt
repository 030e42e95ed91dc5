/*
 * Asks the user to scan the storage location code shown in a_raktar_rakathely_t2 and reports the
 * outcome to the server. Scans reach searchByVk through mySystem.scanCallback, which is set in
 * onResume. A match sends a CHECK_RAKATHELY_VK query with resp 1 and closes the screen from the
 * request callback. The b1 button sends the same query with resp 0 and leaves the screen open. The
 * back key is swallowed.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class a_raktar_rakathely : AppCompatActivity() {

    lateinit var a_raktar_rakathely_t2: TextView

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_rakathely)

        a_raktar_rakathely_t2 = findViewById(R.id.a_raktar_rakathely_t2)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is swallowed
        when (keyCode) {
            // Returning true consumes back, so this screen closes only through the finish that
            // follows a matching scan.
            KeyEvent.KEYCODE_BACK -> return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    // The scanned code must match the shown location code; the match is reported to the server
    private fun searchByVk(vk: String) {
        if (vk != a_raktar_rakathely_t2.text) {
            mySystem.showMessage("", "Nem megfelelő vonalkód!", false, false, false, this) { }
        } else {
            NET.httpRequest(
                this, "QUERY",
                mutableMapOf(
                    "DATA" to "{\"TYPE\":\"CHECK_RAKATHELY_VK\",\"DATA\":{\"resp\":\"1\"}}"
                )
            ) {
                // finish sits inside the request callback, so the screen closes only when
                // NET.httpRequest invokes that callback.
                finish()
            }
        }
    }

    fun a_raktar_rakathely_b1_click(view: View) {
        // Reports resp 0 for the location check; the empty callback leaves the screen open
        // afterwards.
        NET.httpRequest(
            this, "QUERY",
            mutableMapOf(
                "DATA" to "{\"TYPE\":\"CHECK_RAKATHELY_VK\",\"DATA\":{\"resp\":\"0\"}}"
            )
        ) {
        }
    }
}
