/*
 * Lets the user pick a storage position for a pallet from a colour-coded table and saves that
 * choice to the server. The caller passes the pallet id and the table's JSON rows as intent
 * extras, and onCreate reads them before load fills the table. A hardware scan, typed input or the
 * Enter key selects a row by its th_vkod barcode, and th_id_process then sends th_id in a
 * SET_WM_ATVET_TH_LIST query. Pressing Enter on the screen instead sends the currently selected
 * row directly. Both paths close the activity once the server returns a non-empty reply.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_rakat_atvet_poz_kivalasztas : AppCompatActivity() {

    lateinit var a_raktar_rakat_atvet_poz_kivalasztas_dg1: DataTable
    lateinit var a_raktar_rakat_atvet_poz_kivalasztas_e1: EditText
    /**
     * Pallet id taken from the intent; it is sent to the server only when WMEastwindMode is on.
     */
    private var raklapId = ""
    private var retJson = ""
    private var msg = ""
    /**
     * Filled from the selected row just before each request, and read by th_id_process.
     */
    private var th_id = ""
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.a_raktar_rakat_atvet_poz_kivalasztas)

        a_raktar_rakat_atvet_poz_kivalasztas_dg1 = findViewById<View>(R.id.a_raktar_rakat_atvet_poz_kivalasztas_dg1) as DataTable
        a_raktar_rakat_atvet_poz_kivalasztas_e1 = findViewById<EditText>(R.id.a_raktar_rakat_atvet_poz_kivalasztas_e1)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView;
        action_bar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView;
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV;
        action_bar_t2.text = title

        // Gives the table an empty source until load replaces it with the rows from retJson.
        a_raktar_rakat_atvet_poz_kivalasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        a_raktar_rakat_atvet_poz_kivalasztas_dg1.setCellPadding(5, 0, 5, 0)

        // Keeps the soft keyboard hidden, so the field takes scanner or hardware-key input.
        a_raktar_rakat_atvet_poz_kivalasztas_e1.showSoftInputOnFocus = false

        // Both extras are required: the !! throws if the starting activity did not supply them.
        raklapId = intent.getStringExtra("raklapId")!!
        retJson = intent.getStringExtra("retJson")!!

        // Only an Enter key-up event starts a search; the listener returns true for every action.
        a_raktar_rakat_atvet_poz_kivalasztas_e1.setOnEditorActionListener { v, keyCode, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP))
            {
                if (a_raktar_rakat_atvet_poz_kivalasztas_e1.text.length == 0) { // kereső EditText ellenőrzése üresre
                    mySystem.showMessage("","Kérem, adjon meg vonalkódot!", false, false, false, this) {}
                }
                else
                {
                    searchByVk(a_raktar_rakat_atvet_poz_kivalasztas_e1.text.toString())
                }
            }
            true
        }

        load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // ENTER
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // This path saves whatever row is selected, with no barcode check, and closes without
            // a confirmation message.
            th_id = a_raktar_rakat_atvet_poz_kivalasztas_dg1.selectedItem["th_id"].toString()

            var jSONDataThList = "{\"TYPE\":\"SET_WM_ATVET_TH_LIST\",\"DATA\":{\"th_id\":\"" + th_id + "\"}}"

            // For example, th_id "12" with raklapId "P7" gives
            // {"TYPE":"SET_WM_ATVET_TH_LIST","DATA":{"th_id":"12","raklapId":"P7"}}.
            if (mySystem.WMEastwindMode) {
                jSONDataThList = "{\"TYPE\":\"SET_WM_ATVET_TH_LIST\",\"DATA\":{\"th_id\":\"" + th_id + "\",\"raklapId\":\"" + raklapId + "\"}}"
            }

            NET.httpRequest(
                this@a_raktar_rakat_atvet_poz_kivalasztas, "QUERY", mutableMapOf(
                    "DATA" to jSONDataThList
                )
            ) { data ->
                runOnUiThread {
                    // An empty reply string counts as a failed save.
                    if (data == "") {
                        mySystem.showMessage("","Sikertelen mentés!", false, false, false, this) {}
                    } else {
                        finish()
                    }
                }
            }
        }

        // Returning true stops the back key from leaving the screen, so the activity only closes
        // through finish after a save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
        }

        return super.onKeyDown(keyCode, event);
    }

    private fun load() {
        // row background colour from the szinR/szinG/szinB columns
        a_raktar_rakat_atvet_poz_kivalasztas_dg1.setRowStyleFunction { row: Map<String, String> ->
            val r: Int = row.get("szinR")!!.toInt()
            val g: Int = row.get("szinG")!!.toInt()
            val b: Int = row.get("szinB")!!.toInt()
            Color.rgb(r, g, b)
        }

        Log.i("SSSSSSSSSSSS", retJson)
        // retJson must be a JSON object whose DATA key holds the rows.
        a_raktar_rakat_atvet_poz_kivalasztas_dg1.setDataSource(JSONObject(retJson), "DATA")
        a_raktar_rakat_atvet_poz_kivalasztas_e1.requestFocus()
    }

    override fun onResume() {
        // Focus is set before super.onResume so the first scan or key press reaches the search
        // field.
        a_raktar_rakat_atvet_poz_kivalasztas_e1.requestFocusFromTouch()
        super.onResume()

        // Each resume installs this screen's handler, so scanner input is routed to searchByVk
        // while this screen is shown.
        mySystem.scanCallback = {
            searchByVk(it)
        }

        a_raktar_rakat_atvet_poz_kivalasztas_dg1.updateWeights()
    }

    /**
     * Puts the barcode into the field and moves the cursor to its end, whether it came from the
     * scanner or from typing.
     */
    private fun searchByVk(vk:String){
        a_raktar_rakat_atvet_poz_kivalasztas_e1.setText(vk)
        a_raktar_rakat_atvet_poz_kivalasztas_e1.setSelection(vk.length)
        // Needs an exact match on th_vkod; the matched row becomes the selected item, and its
        // th_id is read from there.
        if (a_raktar_rakat_atvet_poz_kivalasztas_dg1.selectRowByValue("th_vkod", vk, DataTable.SearchMatchType.EQUAL)) {
            th_id = a_raktar_rakat_atvet_poz_kivalasztas_dg1.selectedItem["th_id"].toString()
            th_id_process()
        }
        else {
            mySystem.showMessage("","Nincs ilyen vonalkód!", false, false, false, this) {}
            a_raktar_rakat_atvet_poz_kivalasztas_e1.requestFocus()
        }
    }

    private fun th_id_process(){
        var jSONDataThList = "{\"TYPE\":\"SET_WM_ATVET_TH_LIST\",\"DATA\":{\"th_id\":\"" + th_id + "\"}}"
        if (mySystem.WMEastwindMode) {
            jSONDataThList = "{\"TYPE\":\"SET_WM_ATVET_TH_LIST\",\"DATA\":{\"th_id\":\"" + th_id + "\",\"raklapId\":\"" + raklapId + "\"}}"
        }

        NET.httpRequest(
            this@a_raktar_rakat_atvet_poz_kivalasztas, "QUERY", mutableMapOf(
                "DATA" to jSONDataThList
            )
        ) { data ->
            runOnUiThread {
                if (data == "") {
                    mySystem.showMessage("","Sikertelen mentés!", false, false, false, this) {}
                    a_raktar_rakat_atvet_poz_kivalasztas_e1.requestFocus()
                } else {
                    // The message quotes the field's text, which is the scanned barcode, and
                    // finish runs only when the message's callback fires.
                    mySystem.showMessage("","A rakatot a " + a_raktar_rakat_atvet_poz_kivalasztas_e1.text + " tárhelyre tette!", false, false, false, this) {
                        finish()
                    }
                }
            }
        }
    }

}
