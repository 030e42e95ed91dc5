/*
 * Resolves a storage location from a scanned or typed barcode, plus optional row, position and
 * level fields, by sending a query to the server and waiting for the reply. The intent extra mode
 * sets which request is sent: "0" sends WM_GET_BETAR_TH, and any other value sends
 * WM_GET_JOB_END_TH with kitarMode and raklapId added. An OK reply writes row, column, level and
 * location id into the companion fields and finishes the activity. A NOT_OK reply shows the
 * server's message and keeps the screen open. Cancelling clears only tarhelyid, and hardware scans
 * reach searchByVk through mySystem.scanCallback, which is set in onResume.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONObject

class a_raktar_tarhelyvalasztas_2 : AppCompatActivity() {
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView
    lateinit var a_raktar_tarhelyvalasztas_2_e1: EditText
    lateinit var a_raktar_tarhelyvalasztas_2_e2: EditText
    lateinit var a_raktar_tarhelyvalasztas_2_e3: EditText
    lateinit var a_raktar_tarhelyvalasztas_2_e4: EditText
    lateinit var a_raktar_tarhelyvalasztas_2_b1:Button
    lateinit var a_raktar_tarhelyvalasztas_2_b2:Button
    lateinit var a_raktar_tarhelyvalasztas_2_t1: TextView
    lateinit var a_raktar_tarhelyvalasztas_2_t2: TextView
    lateinit var a_raktar_tarhelyvalasztas_2_t3: TextView
    lateinit var a_raktar_tarhelyvalasztas_2_t4: TextView
    /**
     * Copied from the intent extras in onCreate and read again for every request and reply.
     */
    private var kitarMode = ""
    private var raklapId = ""
    private var mode = ""
    /**
     * The result lives in shared static fields, so it outlasts this activity instance. Cancelling
     * blanks only tarhelyid, so sor, oszlop and szint keep whatever an earlier successful lookup
     * stored.
     */
    companion object {
        var sor = ""
        var oszlop = ""
        var szint = ""
        var tarhelyid = ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_tarhelyvalasztas_2)

        a_raktar_tarhelyvalasztas_2_e1 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_e1)
        a_raktar_tarhelyvalasztas_2_e2 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_e2)
        a_raktar_tarhelyvalasztas_2_e3 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_e3)
        a_raktar_tarhelyvalasztas_2_e4 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_e4)
        a_raktar_tarhelyvalasztas_2_b1 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_b1)
        a_raktar_tarhelyvalasztas_2_b2 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_b2)
        a_raktar_tarhelyvalasztas_2_t1 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_t1)
        a_raktar_tarhelyvalasztas_2_t2 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_t2)
        a_raktar_tarhelyvalasztas_2_t3 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_t3)
        a_raktar_tarhelyvalasztas_2_t4 = findViewById(R.id.a_raktar_tarhelyvalasztas_2_t4)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These views come from the custom action bar layout set just above, so this lookup has to
        // run after setCustomView.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        // The on-screen keyboard is kept off, so input comes from the scanner or from hardware
        // keys.
        a_raktar_tarhelyvalasztas_2_e1.setShowSoftInputOnFocus(false)
        a_raktar_tarhelyvalasztas_2_e2.setShowSoftInputOnFocus(false)
        a_raktar_tarhelyvalasztas_2_e3.setShowSoftInputOnFocus(false)
        a_raktar_tarhelyvalasztas_2_e4.setShowSoftInputOnFocus(false)
        // All three extras must be present, because getStringExtra returns null for a missing key
        // and the cast to String then throws.
        kitarMode = intent.getStringExtra("kitarMode") as String
        raklapId = intent.getStringExtra("raklapId") as String
        mode = intent.getStringExtra("mode") as String
        // The barcode field uses the _bs_ drawables, while the other three fields share the plain
        // edittext pair.
        a_raktar_tarhelyvalasztas_2_e1.setOnFocusChangeListener { view, b ->
            if (b) {
                a_raktar_tarhelyvalasztas_2_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_tarhelyvalasztas_2_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        a_raktar_tarhelyvalasztas_2_e2.setOnFocusChangeListener { view, b ->
            if (b) {
                a_raktar_tarhelyvalasztas_2_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_tarhelyvalasztas_2_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_tarhelyvalasztas_2_e3.setOnFocusChangeListener { view, b ->
            if (b) {
                a_raktar_tarhelyvalasztas_2_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_tarhelyvalasztas_2_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_tarhelyvalasztas_2_e4.setOnFocusChangeListener { view, b ->
            if (b) {
                a_raktar_tarhelyvalasztas_2_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_tarhelyvalasztas_2_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_tarhelyvalasztas_2_b1.setOnFocusChangeListener { view, b ->
            if (b) {
                a_raktar_tarhelyvalasztas_2_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                a_raktar_tarhelyvalasztas_2_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        a_raktar_tarhelyvalasztas_2_b2.setOnFocusChangeListener { view, b ->
            if (b) {
                a_raktar_tarhelyvalasztas_2_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_tarhelyvalasztas_2_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        // Only the key-up of Enter does anything, and returning true consumes every editor action,
        // including the key-down. An empty barcode shows a prompt instead of sending a query.
        a_raktar_tarhelyvalasztas_2_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.action == KeyEvent.ACTION_UP)
            ) {
                if (a_raktar_tarhelyvalasztas_2_e1.text.length == 0) {
                    mySystem.showMessage("", "kérem, adjon meg vonalkódot!", false, false, false, this) {}

                } else {
                    searchByVk(a_raktar_tarhelyvalasztas_2_e1.text.toString())
                }
            }
            true
        })

        // Enter moves focus from row to position to level, but only when the current field is not
        // empty.
        a_raktar_tarhelyvalasztas_2_e2.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.action == KeyEvent.ACTION_UP)
            ) {
                if (a_raktar_tarhelyvalasztas_2_e2.text.length != 0) {
                    a_raktar_tarhelyvalasztas_2_e3.requestFocus()
                }
            }
            true
        }

        a_raktar_tarhelyvalasztas_2_e3.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.action == KeyEvent.ACTION_UP)
            ) {
                if (a_raktar_tarhelyvalasztas_2_e3.text.length != 0) {
                    a_raktar_tarhelyvalasztas_2_e4.requestFocus()
                }
            }
            true
        }

        a_raktar_tarhelyvalasztas_2_e4.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER)
                && (event.action == KeyEvent.ACTION_UP)
            ) {
                if (a_raktar_tarhelyvalasztas_2_e4.text.length != 0) {
                    // Enter in the level field submits the barcode from e1, and here the barcode
                    // is not checked for being empty.
                    searchByVk(a_raktar_tarhelyvalasztas_2_e1.text.toString())
                }
            }
            true
        }
        // Runs after all listeners are attached, so only the visibility and prompt text change
        // here.
        load()
    }
    private fun load() {
        // In mode "1" the cancel button becomes INVISIBLE, so it still takes up its layout space.
        // The prompt defaults to feladatAtvetelMSG, and WMEastwindMode replaces it, with a
        // separate text for kitarMode L2 or L3.
        if (mode == "1") {
            a_raktar_tarhelyvalasztas_2_b2.visibility = View.INVISIBLE
            a_raktar_tarhelyvalasztas_2_t4.visibility = View.VISIBLE
            a_raktar_tarhelyvalasztas_2_t4.text = mySystem.feladatAtvetelMSG
            if(mySystem.WMEastwindMode){
                a_raktar_tarhelyvalasztas_2_t4.text = "Adja meg a kitárolási gyűjtőhely kódját!"
                if (kitarMode == "L2" || kitarMode == "L3") {
                    a_raktar_tarhelyvalasztas_2_t4.text = "Adja meg a kiszedési gyűjtőhely kódját!"
                }
            }
        } else {
            // Any mode other than "1" shows the cancel button and removes the prompt with GONE.
            a_raktar_tarhelyvalasztas_2_b2.visibility = View.VISIBLE
            a_raktar_tarhelyvalasztas_2_t4.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Each resume takes focus for the barcode field and points the shared scan callback back
        // at this screen, which replaces any callback another screen set.
        a_raktar_tarhelyvalasztas_2_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    private fun searchByVk(vk: String) {
        // The barcode field is overwritten first, so a scanned code is shown there with the cursor
        // at its end.
        a_raktar_tarhelyvalasztas_2_e1.setText(vk)
        a_raktar_tarhelyvalasztas_2_e1.setSelection(vk.length)
        val s_sor = a_raktar_tarhelyvalasztas_2_e2.text.toString()
        val s_poz = a_raktar_tarhelyvalasztas_2_e3.text.toString()
        val s_szint = a_raktar_tarhelyvalasztas_2_e4.text.toString()
        var data = ""
        // typed or scanned values are quoted so they cannot break the JSON request
        if (mode == "0") {
            // The branch tests "0", while load tests "1". For example, mode "2" shows the cancel
            // button but still sends WM_GET_JOB_END_TH. mySystem.kitarMode2 is concatenated
            // without JSONObject.quote.
            data = "{\"TYPE\":\"WM_GET_BETAR_TH\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"sor\":" + JSONObject.quote(s_sor) + ",\"poz\":" + JSONObject.quote(s_poz) + ",\"em\":" + JSONObject.quote(s_szint) +
                    ",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"
        } else {
            // kitarMode and raklapId are concatenated as they are, without JSONObject.quote.
            data = "{\"TYPE\":\"WM_GET_JOB_END_TH\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"sor\":" + JSONObject.quote(s_sor) + ",\"poz\":" + JSONObject.quote(s_poz) + ",\"em\":" + JSONObject.quote(s_szint) +
                    ",\"kitarMode\":\"" + kitarMode + "\",\"raklapId\":\"" + raklapId + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"
        }
        // The reply string is parsed again for each field. A TYPE other than the expected OK and
        // NOT_OK values does nothing, and a missing key makes JSONObject throw.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) { retJson ->
            if (mode == "0") {
                if (JSONObject(retJson).getString("TYPE") == "WM_GET_BETAR_TH_NOT_OK") {
                    // The message dialog is posted to the UI thread, while the OK branch stores
                    // the fields and calls finish directly.
                    runOnUiThread {
                        mySystem.showMessage("", JSONObject(retJson).getString("MSG"), false, false, false, this, {})
                    }
                }
                if (JSONObject(retJson).getString("TYPE") == "WM_GET_BETAR_TH_OK") {
                    // DATA is read as text and parsed as its own object. Each of the four fields
                    // must be present, or the lookup stops partway through with some statics
                    // already overwritten.
                    sor = JSONObject(JSONObject(retJson).getString("DATA")).getString("sor")
                    oszlop = JSONObject(JSONObject(retJson).getString("DATA")).getString("oszlop")
                    szint = JSONObject(JSONObject(retJson).getString("DATA")).getString("szint")
                    tarhelyid = JSONObject(JSONObject(retJson).getString("DATA")).getString("tarhelyid")
                    finish()
                }
            } else {
                if (JSONObject(retJson).getString("TYPE") == "WM_GET_JOB_END_TH_NOT_OK") {
                    runOnUiThread {
                        mySystem.showMessage("", JSONObject(retJson).getString("MSG"), false, false, false, this, {})
                    }
                }
                if (JSONObject(retJson).getString("TYPE") == "WM_GET_JOB_END_TH_OK") {
                    sor = JSONObject(JSONObject(retJson).getString("DATA")).getString("sor")
                    oszlop = JSONObject(JSONObject(retJson).getString("DATA")).getString("oszlop")
                    szint = JSONObject(JSONObject(retJson).getString("DATA")).getString("szint")
                    // This reply uses the key tarhelyId with a capital I, while the mode "0" reply
                    // uses tarhelyid.
                    tarhelyid = JSONObject(JSONObject(retJson).getString("DATA")).getString("tarhelyId")
                    finish()
                }
            }
        }
    }
    /**
     * Does the same as Enter in the barcode field, but it skips the empty-barcode prompt.
     */
    fun a_raktar_tarhelyvalasztas_2_b1_click(view: View){
        searchByVk(a_raktar_tarhelyvalasztas_2_e1.text.toString())
    }

    fun a_raktar_tarhelyvalasztas_2_b2_click(view: View){
        // Cancelling blanks the location id so no location is left selected, then closes the
        // screen.
        tarhelyid = ""
        finish()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape cancels the selection, the back key is swallowed
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                tarhelyid = ""
                finish()
            }
        }
        // The back key is consumed, so leaving the screen takes a result, the cancel button or
        // Escape.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
