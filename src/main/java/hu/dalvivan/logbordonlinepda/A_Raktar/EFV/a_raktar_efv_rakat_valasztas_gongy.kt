/*
 * Shows the items of a stack in a colour-coded grid, finds a row by its vk code, and sends each
 * row's cikk_id, szulo_cikk and ellenorzott_menny to the server when button b1 is pressed. The
 * intent extras retJson, rakat and gongy are read in onCreate, and gongy decides both the load
 * path and the save path. If gongy is empty, rows come from retJson and the save is followed by a
 * result screen. Otherwise rows are fetched for rakat and the screen closes after the save
 * request. A vk code reaches searchByVk either from Enter in e1 or from mySystem.scanCallback.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_efv_rakat_valasztas_gongy : AppCompatActivity() {
    lateinit  var a_raktar_efv_rakat_valasztas_gongy_dg1:DataTable
    lateinit  var a_raktar_efv_rakat_valasztas_gongy_b1: Button
    lateinit  var a_raktar_efv_rakat_valasztas_gongy_e1: EditText
    lateinit  var a_raktar_efv_rakat_valasztas_gongy_e2: EditText
    lateinit  var a_raktar_efv_rakat_valasztas_gongy_t1: TextView
    /**
     * The raw reply passed in by the caller; it is only parsed when gongy is empty.
     */
    private var retJson = ""
    private var rakat = ""
    /**
     * An empty value selects the retJson path in load and the done-save path in the b1 handler;
     * any other value selects the rakat request paths.
     */
    private var gongy = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rakat_valasztas_gongy)

        //region Preferences
        a_raktar_efv_rakat_valasztas_gongy_dg1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_gongy_dg1)
        a_raktar_efv_rakat_valasztas_gongy_e1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_gongy_e1)
        a_raktar_efv_rakat_valasztas_gongy_e2 = findViewById(R.id.a_raktar_efv_rakat_valasztas_gongy_e2)
        a_raktar_efv_rakat_valasztas_gongy_b1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_gongy_b1)
        a_raktar_efv_rakat_valasztas_gongy_t1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_gongy_t1)

        //region Titlebar
        supportActionBar!!.displayOptions = androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        findViewById<TextView>(R.id.action_bar_t1).setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        findViewById<TextView>(R.id.action_bar_t2).setText(this.title)
        //endregion

        a_raktar_efv_rakat_valasztas_gongy_dg1.setDataSource(JSONObject(mySystem.empty_grid),  "DATA")
        a_raktar_efv_rakat_valasztas_gongy_dg1.setCellPadding(5,0,5,0)

        // The soft keyboard stays hidden on focus, so text comes from hardware keys or from
        // scanned codes via searchByVk.
        a_raktar_efv_rakat_valasztas_gongy_e1.showSoftInputOnFocus = false
        a_raktar_efv_rakat_valasztas_gongy_e2.showSoftInputOnFocus = false
        //endregion

        //region Init
        retJson = intent.getStringExtra("retJson")!!
        rakat = intent.getStringExtra("rakat")!!
        gongy = intent.getStringExtra("gongy")!!
        //endregion

        //region ClickActions
        a_raktar_efv_rakat_valasztas_gongy_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_gongy_b1.setBackgroundResource(R.drawable.button_green_ft)
            }
            else {
                a_raktar_efv_rakat_valasztas_gongy_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_efv_rakat_valasztas_gongy_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_gongy_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }
            else {
                a_raktar_efv_rakat_valasztas_gongy_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        a_raktar_efv_rakat_valasztas_gongy_e2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_gongy_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            }
            else {
                a_raktar_efv_rakat_valasztas_gongy_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Only an Enter key-up event triggers a search. The listener returns true for every editor
        // action, so none reach the default handling.
        a_raktar_efv_rakat_valasztas_gongy_e1.setOnEditorActionListener { _, _, p2 ->
            if (p2 != null && p2.keyCode == KeyEvent.KEYCODE_ENTER && p2.action == KeyEvent.ACTION_UP) {
                // A code shorter than four characters is rejected. For example, "123" shows the
                // message and "1234" is searched.
                if (a_raktar_efv_rakat_valasztas_gongy_e1.text.length < 4) {
                    mySystem.showMessage("", "Minimum 4 karaktert kell megadni!", false, false, false, this) {
                    }
                }
                else {
                    searchByVk(a_raktar_efv_rakat_valasztas_gongy_e1.text.toString())
                }
            }
            true
        }

        // Tapping a row copies that row's ellenorzott_menny into e2.
        a_raktar_efv_rakat_valasztas_gongy_dg1.setOnItemClickListener {
            a_raktar_efv_rakat_valasztas_gongy_e2.setText(a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("ellenorzott_menny"))
        }

        //endregion

        //region Init
        load()
        //endregion
    }

    //region load
    private fun load () {
        if (gongy == "") {
            a_raktar_efv_rakat_valasztas_gongy_t1.text = JSONObject(retJson).getString("MSG")
            // Each row's colour is built from its szinR, szinG and szinB strings, so "0","128","0"
            // gives a medium green. A missing or non-numeric value throws.
            a_raktar_efv_rakat_valasztas_gongy_dg1.setRowStyleFunction {
                Color.rgb(it["szinR"]!!.toInt(), it["szinG"]!!.toInt(), it["szinB"]!!.toInt())
            }
            a_raktar_efv_rakat_valasztas_gongy_dg1.setDataSource(JSONObject(retJson), "DATA")
            // The first row is selected so that e2 starts with its quantity. This assumes DATA
            // holds at least one row.
            a_raktar_efv_rakat_valasztas_gongy_dg1.selectRowByIndex(0)
            a_raktar_efv_rakat_valasztas_gongy_e2.setText(a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("ellenorzott_menny").toString())
        }
        else {

            // The request is built by string concatenation, so rakat is inserted into the JSON
            // without escaping.
            val JSONData = "{\"TYPE\":\"WM_GET_INSP_RAKAT_GONGY\",\"DATA\":{\"rakat\":\"" + rakat + "\"}}"

            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to JSONData)) {
                if (it != "") {
                    // A reply is used only when it is non-empty and its TYPE echoes the request
                    // type. Any other reply leaves the placeholder grid in place.
                    if (JSONObject(it).getString("TYPE") == "WM_GET_INSP_RAKAT_GONGY") {
                        // Views are touched only inside runOnUiThread, because the callback may
                        // run off the UI thread.
                        runOnUiThread {
                            a_raktar_efv_rakat_valasztas_gongy_dg1.setRowStyleFunction {
                                Color.rgb(it["szinR"]!!.toInt(), it["szinG"]!!.toInt(), it["szinB"]!!.toInt())
                            }
                            Log.i("RRRRRRRRRRRRR", it)
                            Log.i("RRRRRRRRRRRRR", JSONObject(it).getString("DATA"))
                            a_raktar_efv_rakat_valasztas_gongy_dg1.setDataSource(JSONObject(it), "DATA")
                            a_raktar_efv_rakat_valasztas_gongy_dg1.selectRowByIndex(0)
                            a_raktar_efv_rakat_valasztas_gongy_e2.setText(a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("ellenorzott_menny").toString())
                        }
                    }
                }
            }

        }


    }
    //endregion

    //region BACK ELLENÕRZÉS
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // On Enter key-down, e2 takes the current row's quantity and the selection moves one row
        // on. With three rows, index 1 moves to 2, and index 2 stays put because 2 is not less
        // than 3 - 1.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_efv_rakat_valasztas_gongy_e2.setText(a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("ellenorzott_menny"))
            if (a_raktar_efv_rakat_valasztas_gongy_dg1.selectedIndex < a_raktar_efv_rakat_valasztas_gongy_dg1.numberOfLinesInDataSource - 1) {
                a_raktar_efv_rakat_valasztas_gongy_dg1.selectRowByIndex(a_raktar_efv_rakat_valasztas_gongy_dg1.selectedIndex + 1)
            }
        }
        // The hardware back key is consumed, so it never closes the screen. Escape is the key that
        // closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
    //endregion

    //region ONRESUME EVENT
    @SuppressLint("ClickableViewAccessibility")
    override fun onResume() {
        // Focus goes back to the search field on each resume, ready for the next code.
        a_raktar_efv_rakat_valasztas_gongy_e1.requestFocusFromTouch()
        super.onResume()
        // The scan callback is set again on each resume, so scans from the global scanner go to
        // this screen's searchByVk.
        mySystem.scanCallback = { res -> searchByVk(res) }
    }
    //endregion

    //region SEARCH BY VK
    private fun searchByVk(res:String){
        a_raktar_efv_rakat_valasztas_gongy_e1.setText(res)
        a_raktar_efv_rakat_valasztas_gongy_e1.setSelection(res.length)
        // The search looks for an exact match in the vk column. On a hit, the row's quantity is
        // shown and focus moves to e2.
        if (a_raktar_efv_rakat_valasztas_gongy_dg1.selectRowByValue("vk", res, DataTable.SearchMatchType.EQUAL)) {
            a_raktar_efv_rakat_valasztas_gongy_e2.setText(a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("ellenorzott_menny").toString())
            a_raktar_efv_rakat_valasztas_gongy_e2.requestFocusFromTouch()
        }
        else {
            mySystem.showMessage("", "Nincs találat!", false, false, false, this) {
                // After a miss, the block passed to showMessage clears the selection and the
                // search field and returns focus to e1.
                a_raktar_efv_rakat_valasztas_gongy_dg1.selectedIndex = -1
                a_raktar_efv_rakat_valasztas_gongy_e1.setText("")
                a_raktar_efv_rakat_valasztas_gongy_e1.requestFocus()
            }
        }
    }
    //endregion

    //region ON ACTIVITY RESULT
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes 1 and 2 come from the two result screens started by the b1 handler. Either
        // one closes this screen, whatever resultCode or data it returns.
        if (requestCode == 1) {
            finish()
        }
        if (requestCode == 2) {
            finish()
        }
    }
    //endregion

    //region BUTTON B1 ACTION
    fun a_raktar_efv_rakat_valasztas_gongy_b1_click(view: View) {
        var pos = ""
        // Each row is selected in turn to read its fields, so the loop leaves the last row
        // selected. With no rows the range 0..-1 is empty.
        for (i in 0..a_raktar_efv_rakat_valasztas_gongy_dg1.numberOfLinesInDataSource - 1) {
            a_raktar_efv_rakat_valasztas_gongy_dg1.selectRowByIndex(i)
            pos += a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("cikk_id") + "," +
                    a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("szulo_cikk") + "," +
                    a_raktar_efv_rakat_valasztas_gongy_dg1.selectedItem.get("ellenorzott_menny") + ";"
        }
        // Drops the trailing ';' so the list reads "cikk_id,szulo_cikk,ellenorzott_menny;..." (two
        // rows give e.g. "1,0,5;2,0,3"). With no rows pos is empty and there is nothing to save.
        if (pos == "") return
        pos = pos.substring(0, pos.length - 1)

        if (gongy == "") {

            val JSONData = "{\"TYPE\":\"WM_INSP_DONE_GONGY_SAVE\",\"DATA\":{\"gongyoleg_array\":\"" + pos + "\"}}"

            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to JSONData)) {
                if (it != "") {
                    if (JSONObject(it).getString("TYPE") == "WM_INSP_DONE_OK") {
                        // The mode flag picks which result screen opens. The east-wind variant
                        // also receives an empty rakat_array.
                        if (mySystem.WMEastwindMode) {
                            val okIntent = Intent(this, a_raktar_efv_rakat_valasztas_ok_east_wind::class.java)
                            okIntent.putExtra("rakat_array", "")
                            okIntent.putExtra("retJson", it)
                            startActivityForResult(okIntent, 1)
                        }
                        else {
                            val okIntent = Intent(this, a_raktar_efv_rakat_valasztas_ok::class.java)
                            okIntent.putExtra("retJson", it)
                            startActivityForResult(okIntent, 2)
                        }
                    }
                }
            }
        }
        else  {

            // This save also carries rakat, so the server can match the items to the stack they
            // were loaded for.
            val JSONData = "{\"TYPE\":\"WM_INSP_RAKAT_GONGY_SAVE\",\"DATA\":{\"gongyoleg_array\":\"" + pos + "\"," +
                    "\"rakat\":\"" + rakat + "\"}}"

            // The callback is empty, so the reply to this save is not checked.
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to JSONData)) {
            }

            // finish() runs straight after the request is issued, without waiting on the empty
            // callback.
            finish()
        }
    }
    //endregion

}
