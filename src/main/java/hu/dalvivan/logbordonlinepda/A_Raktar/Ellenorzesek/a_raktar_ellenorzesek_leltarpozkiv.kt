/*
 * Runs one stocktake step for a stack: it takes "rakat_vk" and "mode" from the intent, loads that
 * stack's storage positions into the grid, and then matches each typed or scanned barcode against
 * them. On a match, or on a server-side match that the user confirms, it opens
 * a_raktar_ellenorzesek_leltar_termek_adatok. The fields th_id and spec_raklap are written by the
 * search and by the checkbox, and are read when that intent is built. When that screen returns,
 * the static LeltarTermekadatokReturn flag decides whether this screen closes as well. In
 * "rakatra_szedes" mode, back and escape never close the screen, so only the button does.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class a_raktar_ellenorzesek_leltarpozkiv : AppCompatActivity() {
    /**
     * Filled from the intent in onCreate, sent as "rakat_id" in the list query, and forwarded
     * unchanged to the next screen.
     */
    private var rakat_vk: String = ""
    /**
     * Decides whether the checkbox or the close button is shown and whether escape closes the
     * screen; it is also sent to the server query and to the next screen.
     */
    private var mode: String = ""
    private var spec_raklap: String = "0"  // ha a cbox-ban be van jelölve, akkor specraklap=1
    /**
     * Holds the id of the last matched position, taken from the grid row or from the first server
     * DATA element; it keeps its old value when nothing matches.
     */
    private var th_id: String = "0"
    lateinit var a_raktar_ellenorzesek_leltarpozkiv_dg1: DataTable
    lateinit var a_raktar_ellenorzesek_leltarpozkiv_e1: EditText
    lateinit var a_raktar_ellenorzesek_leltarpozkiv_b1: Button
    lateinit var a_raktar_ellenorzesek_leltarpozkiv_cb1: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_leltarpozkiv)

        a_raktar_ellenorzesek_leltarpozkiv_dg1 = findViewById(R.id.a_raktar_ellenorzesek_leltarpozkiv_dg1)
        a_raktar_ellenorzesek_leltarpozkiv_e1 = findViewById(R.id.a_raktar_ellenorzesek_leltarpozkiv_e1)
        a_raktar_ellenorzesek_leltarpozkiv_b1 = findViewById(R.id.a_raktar_ellenorzesek_leltarpozkiv_b1)
        a_raktar_ellenorzesek_leltarpozkiv_cb1 = findViewById(R.id.a_raktar_ellenorzesek_leltarpozkiv_cb1)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        val t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        val t2 = findViewById<View>(R.id.action_bar_t2) as TextView
        t1.text = (mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        t2.text = getTitle()

        // Gives the grid an empty source first, because grid_load fills it asynchronously.
        a_raktar_ellenorzesek_leltarpozkiv_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        a_raktar_ellenorzesek_leltarpozkiv_dg1.setCellPadding(5, 0, 5, 0)

        // The !! throws if either extra is missing, so every caller must supply both "rakat_vk"
        // and "mode".
        rakat_vk = intent.getStringExtra("rakat_vk")!!
        mode = intent.getStringExtra("mode")!!

        // The button is hidden by default and shown only in the two modes above; in
        // "rakatra_szedes" it is the only way out of the screen.
        a_raktar_ellenorzesek_leltarpozkiv_b1.setVisibility(View.INVISIBLE)
        if (mode == "rakatra_szedes" || mode == "TH_re_rak") {
            t2.text = "Adja meg a tárhelyet"
            a_raktar_ellenorzesek_leltarpozkiv_cb1.setVisibility(View.INVISIBLE)  // rakló jelölőt nem használjuk
            a_raktar_ellenorzesek_leltarpozkiv_b1.setVisibility(View.VISIBLE)
        }

        // a termék adatok képernyőről visszatérve ez alapján zárjuk be ezt a képernyőt is
        a_raktar_ellenorzesek_leltar_termek_adatok.LeltarTermekadatokReturn = false
        a_raktar_ellenorzesek_leltarpozkiv_e1.requestFocus()
        // A null event comes from a soft-keyboard action; hardware keys search only on ENTER
        // key-up. A scanner sending ENTER therefore searches once, because the key-down returns
        // true without searching.
        a_raktar_ellenorzesek_leltarpozkiv_e1.setOnEditorActionListener { _, _, event -> // bevitelkor és scanneléskor fut le
            if (event == null || (event.getKeyCode() === KeyEvent.KEYCODE_ENTER && event.getAction() === KeyEvent.ACTION_UP)) {
                // Returning false leaves an empty field's action unconsumed, so no search runs.
                if (a_raktar_ellenorzesek_leltarpozkiv_e1.text.length == 0) return@setOnEditorActionListener false   // visszaadja, hogy már nem kezelte le
                searchByVk(a_raktar_ellenorzesek_leltarpozkiv_e1.text.toString())
            }
            true
        }
        // These three focus listeners swap each control between its _ft and _ff drawable as focus
        // arrives or leaves.
        a_raktar_ellenorzesek_leltarpozkiv_cb1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_leltarpozkiv_cb1.setBackgroundResource(R.drawable.radio_button_ft)
            } else {
                a_raktar_ellenorzesek_leltarpozkiv_cb1.setBackgroundResource(R.drawable.radio_button_ff)
            }
        }
        a_raktar_ellenorzesek_leltarpozkiv_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_leltarpozkiv_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_ellenorzesek_leltarpozkiv_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        a_raktar_ellenorzesek_leltarpozkiv_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_leltarpozkiv_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_ellenorzesek_leltarpozkiv_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Grid back and escape behave like the activity's escape key: they close the screen except
        // in "rakatra_szedes".
        a_raktar_ellenorzesek_leltarpozkiv_dg1.setOnBackClickListener {

            if (mode != "rakatra_szedes") finish()

        }

        a_raktar_ellenorzesek_leltarpozkiv_dg1.setEscListener {
            if (mode != "rakatra_szedes") finish()
        }

        grid_load()

    }

    /**
     * Builds the request by string concatenation, and JSONObject.quote escapes rakat_vk. Empty
     * replies and replies with any other TYPE are ignored, and the grid is updated through
     * runOnUiThread because views must change on the main thread.
     */
    private fun grid_load() {
        val msg = "{\"TYPE\":\"GET_WM_LELTAR_TH_LIST\"," +
                "\"DATA\":{\"rakat_id\":" + JSONObject.quote(rakat_vk) + "}}"
        val data: MutableMap<String, String> = mutableMapOf<String, String>("DATA" to msg)
        NET.httpRequest(this, "QUERY", data) { ret_json ->
            if (ret_json == "") return@httpRequest
            if (JSONObject(ret_json).getString("TYPE") == "GET_WM_LELTAR_TH_LIST") {
                this.runOnUiThread(Runnable {
                    a_raktar_ellenorzesek_leltarpozkiv_dg1.setDataSource(JSONObject(ret_json), "DATA")
                })
            }
        }
    }

    /**
     * The scan callback is re-registered on every resume, so scans reach this screen again after
     * the product screen closes.
     */
    override fun onResume() {
        a_raktar_ellenorzesek_leltarpozkiv_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
        }
        a_raktar_ellenorzesek_leltarpozkiv_dg1.updateWeights()
    }

    /**
     * Writes the code into the field so that scanned and typed codes look the same, with the
     * cursor placed at the end.
     */
    private fun searchByVk(vk: String) {
        a_raktar_ellenorzesek_leltarpozkiv_e1.setText(vk)
        if (vk != "") a_raktar_ellenorzesek_leltarpozkiv_e1.setSelection(vk.length)
        var th_found: Boolean = false
        // Stops at the first index where selectRowByValue reports true. With zero rows the range
        // 0..-1 is empty, so the lookup goes straight to the server.
        for (i in 0..a_raktar_ellenorzesek_leltarpozkiv_dg1.getNumberOfLinesInDataSource() - 1) {
            a_raktar_ellenorzesek_leltarpozkiv_dg1.selectRowByIndex(i)
            if (a_raktar_ellenorzesek_leltarpozkiv_dg1.selectRowByValue("th_vkod", vk, DataTable.SearchMatchType.EQUAL)) {
                th_id = a_raktar_ellenorzesek_leltarpozkiv_dg1.selectedItem.get("th_id").toString()
                th_found = true
                break
            }
        }
        // Both success paths start the same screen with request code 1 and the same five extras.
        if (th_found) {
            val intent = Intent(this, a_raktar_ellenorzesek_leltar_termek_adatok::class.java)
            intent.putExtra("th_vk", vk)
            intent.putExtra("rakat_vk", rakat_vk)
            intent.putExtra("th_id", th_id)
            intent.putExtra("mode", mode)
            intent.putExtra("spec_raklap", spec_raklap)
            startActivityForResult(intent, 1)
        } else {
            // On an unknown barcode, the server is asked with "vonalkod" and "mode". An OK reply
            // shows MSG plus the found th_id, and "yes" opens the product screen while "no"
            // refocuses the field. NOTOK only shows MSG, and any other TYPE is ignored.
            val msg = "{\"TYPE\":\"GET_WM_LELTAR_TH_LIST_OTHER\"," +
                    "\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"mode\":" + JSONObject.quote(mode) + "}}"
            val data: MutableMap<String, String> = mutableMapOf<String, String>("DATA" to msg)
            NET.httpRequest(this, "QUERY", data) { ret_json ->
                if (ret_json == "") return@httpRequest
                if (JSONObject(ret_json).getString("TYPE") == "GET_WM_LELTAR_TH_LIST_OTHER_OK") {
                    var arr = JSONObject(ret_json).getJSONArray("DATA")
                    // th_id is overwritten before the dialog appears, so it changes even if the
                    // user declines.
                    th_id = JSONObject(arr.get(0).toString()).getString("th_id")
                    val msg = JSONObject(ret_json).getString("MSG") + "\n" + th_id
                    this.runOnUiThread(Runnable {
                        mySystem.showMessage("Figyelmeztetés", msg, true, true, false, this, { if (mySystem.yes) {
                            val intent = Intent(this, a_raktar_ellenorzesek_leltar_termek_adatok::class.java)
                            intent.putExtra("th_vk", vk)
                            intent.putExtra("rakat_vk", rakat_vk)
                            intent.putExtra("th_id", th_id)
                            intent.putExtra("mode", mode)
                            intent.putExtra("spec_raklap", spec_raklap)
                            startActivityForResult(intent, 1)
                        } else a_raktar_ellenorzesek_leltarpozkiv_e1.requestFocus()
                        })
                    })
                }
                if (JSONObject(ret_json).getString("TYPE") == "GET_WM_LELTAR_TH_LIST_OTHER_NOTOK") {
                    this.runOnUiThread(Runnable {
                        val msg = JSONObject(ret_json).getString("MSG")
                        mySystem.showMessage("", msg, false, false, false, this, {})
                    })
                }
            }
        }
    }

    /**
     * onCreate reset the flag to false, so only a true value set after this screen opened makes it
     * finish here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (a_raktar_ellenorzesek_leltar_termek_adatok.LeltarTermekadatokReturn) finish()
        }
    }

    /**
     * spec_raklap is read only when the next intent is built, so toggling the checkbox affects
     * later searches, not one already sent.
     */
    fun a_raktar_ellenorzesek_leltarpozkiv_cb1_click(view: View) {
        if (a_raktar_ellenorzesek_leltarpozkiv_cb1.isChecked()) spec_raklap = "1" else spec_raklap = "0"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key is always swallowed and never closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Escape closes the screen on key-down except in "rakatra_szedes"; every other key falls
        // through to the default handling.
        if (event.getKeyCode() === KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() === KeyEvent.ACTION_DOWN) {
                if (mode != "rakatra_szedes") finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reachable only in "rakatra_szedes" and "TH_re_rak", the only modes in which the button is
     * visible.
     */
    fun a_raktar_ellenorzesek_leltarpozkiv_b1_click(view: View) {
        finish()
    }
}
