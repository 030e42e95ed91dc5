/*
 * An Android screen that shows a message taken from a JSON reply handed in by the caller, lets the
 * user type a value, and sends that value with the received stack array to the server. onCreate
 * binds the views, reads both intent extras, sets the focus and key listeners, then calls load to
 * fill the label. Pressing Enter in the field moves focus to the button, and the button's click
 * handler posts the request. On a success reply, a dialog shows the server's message and the
 * screen closes. The hardware Back key is swallowed, while Escape closes the screen.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONObject

class a_raktar_efv_rakat_valasztas_ok_east_wind : AppCompatActivity() {
    lateinit var a_raktar_efv_rakat_valasztas_ok_east_wind_t1: TextView
    lateinit var a_raktar_efv_rakat_valasztas_ok_east_wind_e1: EditText
    lateinit var a_raktar_efv_rakat_valasztas_ok_east_wind_b1: Button
    /**
     * Both strings are filled from intent extras in onCreate, before load or the click handler
     * reads them.
     */
    private var rakat_array =""
    private var retJson =""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.a_raktar_efv_rakat_valasztas_ok_east_wind)

        a_raktar_efv_rakat_valasztas_ok_east_wind_t1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_east_wind_t1)
        a_raktar_efv_rakat_valasztas_ok_east_wind_e1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_east_wind_e1)
        a_raktar_efv_rakat_valasztas_ok_east_wind_b1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_east_wind_b1)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        val action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        val action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Focusing the field does not pop up the on-screen keyboard.
        a_raktar_efv_rakat_valasztas_ok_east_wind_e1.showSoftInputOnFocus = false

        // The non-null assertion throws if the caller left out either extra, so both must be
        // supplied.
        rakat_array = intent.getStringExtra("rakat_array")!!
        retJson = intent.getStringExtra("retJson")!!

        a_raktar_efv_rakat_valasztas_ok_east_wind_b1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_ok_east_wind_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_efv_rakat_valasztas_ok_east_wind_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_efv_rakat_valasztas_ok_east_wind_e1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_ok_east_wind_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_efv_rakat_valasztas_ok_east_wind_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        // Key code 66 is Enter, and only its key-up moves focus to the button. Returning true
        // consumes every editor action, including ones with a null event.
        a_raktar_efv_rakat_valasztas_ok_east_wind_e1.setOnEditorActionListener { _, _, event -> if ((event != null) && (event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)) {
            a_raktar_efv_rakat_valasztas_ok_east_wind_b1.requestFocus()
            }
            true
        }

       // This runs after retJson is read, because load parses it.
       load()
    }

    override fun onResume() {
        // Every time the screen returns, focus goes back to the input field.
        a_raktar_efv_rakat_valasztas_ok_east_wind_e1.requestFocusFromTouch()

        super.onResume()
        // Scanned codes are ignored on this screen
        mySystem.scanCallback = { _: String -> }
    }

    private fun load()
    {
        // retJson must hold an MSG field, or getString throws a JSONException.
        var json = JSONObject(retJson)
        a_raktar_efv_rakat_valasztas_ok_east_wind_t1.text  = json.getString("MSG")

        // Outside Eastwind mode, the server message is replaced by a fixed prompt.
        if(!mySystem.WMEastwindMode){
            a_raktar_efv_rakat_valasztas_ok_east_wind_t1.text  = "Adja meg a csatornát:"
        }
    }

    fun a_raktar_efv_rakat_valasztas_ok_east_wind_b1_click(view: View) {
        // The typed value goes through JSONObject.quote, so quotes in it are escaped, while
        // rakat_array is placed inside its string literal as given. For example, input A1 gives
        // "ki_kapu":"A1".
        var json = "{\"TYPE\":\"WM_INSP_RAKAT_SELECT_SAVE\",\"DATA\":{\"ki_kapu\":" + JSONObject.quote(a_raktar_efv_rakat_valasztas_ok_east_wind_e1.text.toString()) + ",\"rakat_array\":\"" + rakat_array + "\"}" + "}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to json)) { ret: String ->
            if (ret == "") {
                runOnUiThread { mySystem.showMessage("", "Hálózati hiba, e-erp nem érhető el!", false, false, false, this) {} }
                return@httpRequest
            }
            // Only the _OK type shows a dialog, and the screen finishes after that dialog's
            // callback runs.
            if (JSONObject(ret).getString("TYPE") == "WM_INSP_RAKAT_SELECT_SAVE_OK") {
                runOnUiThread {
                    mySystem.showMessage("", JSONObject(ret).getString("MSG"), false, false, false, this) {
                        finish()
                    }
                }

            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so this screen can only be left through Escape or a successful save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }
}
