/*
 * Shows the error list returned by an earlier alternative blind-receipt check and lets the user
 * either leave it or force the exit. onCreate reads the JSON and BF_id from the intent extras,
 * then load fills the DataTable from the JSON's "DATA" field and shows its "EXTRA_MSG". Button b1
 * sends a forced-exit QUERY. An empty reply sets the shared dialogResponse flag and closes the
 * screen, while any other reply is shown as a message. Button b2 and Escape only close the screen.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class raktar_alternativ_vakbevet_check_error : AppCompatActivity() {

    private var retJson = ""
    private var BF_id = ""

    lateinit var raktar_alternativ_vakbevet_check_error_dg1: DataTable
    lateinit var raktar_alternativ_vakbevet_check_error_e1: EditText

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    companion object {
        /**
         * Kept in the companion so it outlives this activity instance; this class only ever writes
         * it.
         */
        var dialogResponse = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_alternativ_vakbevet_check_error)

        raktar_alternativ_vakbevet_check_error_dg1 = findViewById(R.id.raktar_alternativ_vakbevet_check_error_dg1)
        raktar_alternativ_vakbevet_check_error_e1 = findViewById(R.id.raktar_alternativ_vakbevet_check_error_e1)

        // Jelenítsük meg az egyedi actionbar-t
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title


        //Scanner nyilatkozat. A programban ezek után a scan_callback-en keresztül adat érkezik
        raktar_alternativ_vakbevet_check_error_e1.setShowSoftInputOnFocus(false)

        raktar_alternativ_vakbevet_check_error_dg1.setCellPadding(5, 0, 5, 0)

        // Both extras are force-unwrapped, so whoever starts this screen must supply retJson and
        // BF_id or onCreate throws.
        retJson = intent.getStringExtra("retJson")!!
        BF_id = intent.getStringExtra("BF_id")!!
        // Set again only by a successful forced exit (b1), so going back (b2) keeps the list open.
        dialogResponse = false

        Log.i("rrrrrrrrrrrrrrrrrrrrrrrrrrr",retJson)

        load()
    }

    override fun onResume() {
        super.onResume()

        // Installs an empty scanner callback on every resume, so scans do nothing while this
        // screen is in front.
        mySystem.scanCallback = { param:String -> run {
        } }
    }



    private fun load() {
        // retJson must be a JSON object; getString below throws if it has no "EXTRA_MSG" key.
        raktar_alternativ_vakbevet_check_error_dg1.setDataSource(JSONObject(retJson),"DATA")

        mySystem.showMessage("",JSONObject(retJson).getString("EXTRA_MSG"),false,false,false,this@raktar_alternativ_vakbevet_check_error){
        }

    }


    fun raktar_alternativ_vakbevet_check_error_b1_click(view: View) {
        // JSONObject.quote escapes and wraps BF_id, so a value like ab"c becomes "ab\"c" and
        // cannot break the request JSON.
        val callJSON = "{\"TYPE\":\"ALTERNATIV_VAKBEVET_HIBAS_KILEPES\",\"DATA\":{\"BF_id\":${JSONObject.quote(BF_id)}}}"

        NET.httpRequest(
            this@raktar_alternativ_vakbevet_check_error,
            "QUERY",
            mutableMapOf("DATA" to callJSON)
        ) {
            // Any non-empty reply is treated as error text. The early return then skips setting
            // the flag and closing, so the list stays open.
            if (it.length > 0) {
                runOnUiThread(Runnable
                {
                    mySystem.showMessage("",it,false,false,false,this@raktar_alternativ_vakbevet_check_error){
                }
                })
                return@httpRequest
            }

            Companion.dialogResponse = true
            finish()
        }
    }


    fun raktar_alternativ_vakbevet_check_error_b2_click(view: View) {
        finish()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Escape closes the screen but still falls through to the default key handling below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }

        // Back is swallowed, so the screen closes only through the buttons, the Escape key,
        // or a successful request.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true

        return super.onKeyDown(keyCode, event)
    }

}
