/*
 * Lets the user enter a new quantity for one stock item and sends it to the server; the item is
 * identified by the article and stock ids from the launching intent. onCreate binds the views and
 * fills the custom action bar with the session id, user name and title. It also sets focus
 * listeners that swap backgrounds. The first click handler checks the field, builds a JSON request
 * and posts it through NET.httpRequest. It closes the screen only on an "OK" reply and otherwise
 * shows the reply in a dialog; the second handler just closes.
 */
package hu.dalvivan.logbordonlinepda.SzavidoKeszlet

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class mennyiseg_modositas : AppCompatActivity() {

    lateinit var mennyiseg_modositas_e1: EditText
    lateinit var mennyiseg_modositas_b1: Button
    lateinit var mennyiseg_modositas_b2: Button
    private var cikkId: String = ""
    private var keszletId: String = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mennyiseg_modositas)
        mennyiseg_modositas_e1 = findViewById<EditText>(R.id.mennyiseg_modositas_e1)
        mennyiseg_modositas_b1 = findViewById<Button>(R.id.mennyiseg_modositas_b1)
        mennyiseg_modositas_b2 = findViewById<Button>(R.id.mennyiseg_modositas_b2)

        // Replaces the default title bar with the custom action_bar layout; the screen title is
        // shown in action_bar_t2 instead.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These views come from the custom action bar layout, so they can be found only after
        // setCustomView has run.
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // Both extras are required: if either is missing, !! throws and the screen fails to open.
        cikkId = intent.getStringExtra("cikkId")!!
        keszletId = intent.getStringExtra("keszletId")!!

        // Each control swaps between a focused (_ft) and unfocused (_ff) drawable, so the focused
        // one stays visible during key navigation.
        mennyiseg_modositas_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mennyiseg_modositas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                mennyiseg_modositas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        mennyiseg_modositas_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mennyiseg_modositas_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                mennyiseg_modositas_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        mennyiseg_modositas_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mennyiseg_modositas_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                mennyiseg_modositas_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
    }

    fun mennyiseg_modositas_b1_click(view: View) {
        // Only an empty field is rejected; any other text is sent as typed. The dialog has no
        // message, so the button label carries the warning.
        if (mennyiseg_modositas_e1.text.isEmpty()) {
            runOnUiThread {
                val builder = AlertDialog.Builder(this)

                builder.setPositiveButton("Mennyiséget kötelező kitölteni!") { d, w -> }

                val dialog: AlertDialog = builder.create()
                dialog.show()
            }
            return
        }

        val ujMennyiseg = mennyiseg_modositas_e1.text.toString()

        // For example, cikkId 12, keszletId 7 and input 5 give DATA
        // {"cikkId":"12","keszletId":"7","ujMennyiseg":"5"}, with the quantity sent as a string.
        val mRequestBody = """{"TYPE":"SZAVIDOKESZLET_ELEM_MENNYISEG_MODOSITAS","DATA":{"cikkId":"${cikkId}","keszletId":"${keszletId}","ujMennyiseg":"${ujMennyiseg}"}}"""

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf(
                "USERID" to mySystem.USERID,
                "SEKID" to mySystem.SEKID,
                "CEGID" to mySystem.CEGID,
                "MAC" to mySystem.MAC,
                "SESSIONID" to mySystem.SESSIONID,
                "NEWSESSIONSTORE" to "true",
                "DATA" to mRequestBody
            )
        ) { result ->
            Log.i("Main", result)

            // Only the exact reply "OK" closes the screen; any other text is shown to the user,
            // and the entered value stays for another try.
            if (result == "OK") {
                finish()
            } else {
                runOnUiThread {
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(this)
                    builder.setMessage(result)

                    builder.setPositiveButton("OK") { d, w -> }

                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                }
            }
        }
    }

    fun mennyiseg_modositas_b2_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen, but the key still goes on to the checks below.
        if (event.getKeyCode() === KeyEvent.KEYCODE_ESCAPE && event.getAction() === KeyEvent.ACTION_DOWN) {
            finish()
        }

        // The back key is swallowed
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Sets an empty scan callback on every resume, so a handler left by another screen is not
        // called while this one is active.
        mySystem.scanCallback = {}
    }

}
