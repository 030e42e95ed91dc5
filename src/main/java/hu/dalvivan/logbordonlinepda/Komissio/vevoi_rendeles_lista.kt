/*
 * Shows a grid of customer orders from a JSON string handed over in the starting intent, lets the
 * user find one by typing or scanning part of its number, and on selection asks the server for
 * that order's pallet and picking-order values before opening the product-scan screen. onCreate
 * binds the grid to the "DATA" array and sets up keyboard and click handling, and onResume sends
 * scanner input to searchByVk. kivalaszt fills the static companion fields, which outlive this
 * instance. When the started activity returns with request code 1, this screen finishes too.
 */
package hu.dalvivan.logbordonlinepda.Komissio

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

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class vevoi_rendeles_lista : AppCompatActivity() {

    /**
     * kivalaszt overwrites these on each selection; BF_id is reset to "" first, so it stays empty
     * if no DATA row has the selected order number.
     */
    companion object {
        var vevoiRendelesSzam = ""
        var BF_id = ""
        var kiszedesiSorrend = 0
        var raklapAzonosito = 0
    }

    lateinit var vevoi_rendeles_lista_dg1: DataTable
    lateinit var vevoi_rendeles_lista_e1: EditText
    lateinit var vevoi_rendeles_lista_b1: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Kept so kivalaszt can re-parse the DATA array to look up BF_id for the chosen row.
     */
    private var retJson: String = ""

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.vevoi_rendeles_lista)

        vevoi_rendeles_lista_dg1 = findViewById(R.id.vevoi_rendeles_lista_dg1)
        vevoi_rendeles_lista_e1 = findViewById(R.id.vevoi_rendeles_lista_e1)
        vevoi_rendeles_lista_b1 = findViewById(R.id.vevoi_rendeles_lista_b1)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Keeps the soft keyboard hidden on focus, so input arrives from hardware keys or the
        // scanner.
        vevoi_rendeles_lista_e1.showSoftInputOnFocus = false

        val intent = intent

        // !! throws if the starting intent has no "retJson" extra.
        retJson = intent.getStringExtra("retJson")!!

        // Each row is coloured from its szinR, szinG and szinB strings, so "255","0","0" gives
        // red; a missing key throws through !!, and non-numeric text throws NumberFormatException.
        vevoi_rendeles_lista_dg1.setRowStyleFunction { g: Map<String, String> ->
            Color.rgb(
                Integer.valueOf(
                    g["szinR"]!!
                ), Integer.valueOf(
                    g["szinG"]!!
                ),
                Integer.valueOf(g["szinB"]!!)
            )
        }
        vevoi_rendeles_lista_dg1.setDataSource(JSONObject(retJson), "DATA")
        vevoi_rendeles_lista_dg1.setCellPadding(5, 0, 5, 0)
        vevoi_rendeles_lista_dg1.setGridSortable(true)

        // Only the key-up of Enter acts, but returning true consumes every editor action.
        vevoi_rendeles_lista_e1.setOnEditorActionListener { _: TextView?, _: Int, event: KeyEvent? ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Fewer than three characters, such as "12", shows a message instead of searching.
                if (vevoi_rendeles_lista_e1.text.length < 3) {
                    mySystem.showMessage(
                        "",
                        "Minimum 3 karaktert meg kell adni!!",
                        false,
                        false,
                        false,
                        this
                    )
                    { }
                } else {
                    searchByVk(vevoi_rendeles_lista_e1.text.toString())
                }
            }
            true
        }

        vevoi_rendeles_lista_dg1.setOnItemClickListener {
            kivalaszt()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter key-down picks the highlighted row, the same as tapping it.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            kivalaszt()
        }
        // Back is swallowed here before super, so only Escape or the button closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        vevoi_rendeles_lista_e1.requestFocusFromTouch()
        super.onResume()
        // Set on each resume, so scans reach this screen's search again after returning from
        // another activity.
        mySystem.scanCallback = { barcode: String ->
            searchByVk(
                barcode
            )
        }
    }

    private fun kivalaszt() {
        vevoiRendelesSzam =
            vevoi_rendeles_lista_dg1.selectedItem["vevo_rendeles_szam"].toString()
        val jsonObj =
            JSONObject(retJson).getJSONArray("DATA")
        BF_id = ""
        for (cnt in 0 until jsonObj.length()) {
            val JObject = JSONObject(
                jsonObj[cnt].toString()
            )
            if (JObject.getString("vevo_rendeles_szam") == vevoiRendelesSzam) {
                BF_id = JObject.getString("BF_id")
                break
            }
        }

        val datas: MutableMap<String, String> = HashMap()
        datas["DATA"] =
            "{\"TYPE\":\"SELECT_VEVOI_RENDELES\",\"DATA\":{\"BF_id\":\"$BF_id\"}}"
        // This local shadows the field, so the server reply never replaces the list data.
        var retJson = ""
        NET.httpRequest(this, "QUERY", datas) {
            Log.i("Main", it)

            retJson = it

            // A reply with no ':' is shown as a message. Otherwise it is read as "pallet:order",
            // so "15:3" sets raklapAzonosito to 15 and kiszedesiSorrend to 3. A non-integer part
            // throws NumberFormatException.
            if (retJson.indexOf(':') == -1) {
                mySystem.showMessage("", retJson, false, false, false, this) { }
            } else {
                val responseArray: List<String?> =
                    retJson.split(":")
                raklapAzonosito = responseArray[0]!!.toInt()
                kiszedesiSorrend = responseArray[1]!!.toInt()

                val intent =
                    Intent(this, vevoi_rendeles_termek_leolvasas::class.java)
                // Request code 1 matches onActivityResult, which closes this list whatever the
                // result code.
                startActivityForResult(intent, 1)
            }
        }

    }

    private fun searchByVk(vk: String) {
        var vk = vk
        // Spaces are stripped, and the cleaned text goes back into the field with the cursor at
        // the end.
        vk = vk.replace(" ", "")
        vevoi_rendeles_lista_e1.setText(vk)
        vevoi_rendeles_lista_e1.setSelection(vk.length)

        var cnt = 0
        var gotIt = false
        val lines = vevoi_rendeles_lista_dg1.numberOfLinesInDataSource
        // Before each call to selectRowByValue, row cnt is selected. The value search is tried up
        // to once per row and stops at the first call that returns true.
        while (cnt < lines) {
            vevoi_rendeles_lista_dg1.selectRowByIndex(cnt)
            if (vevoi_rendeles_lista_dg1.selectRowByValue(
                    "vevo_rendeles_szam",
                    vk,
                    DataTable.SearchMatchType.CONTAINS
                )
            ) {
                gotIt = true
                break
            }
            cnt++
        }
        // With an empty data source the loop never runs, so "no result" is shown.
        if (!gotIt) {
            mySystem.showMessage(
                "",
                "Nincs tal\u00e1lat!!",
                false,
                false,
                false,
                this
            )
            { }
            vevoi_rendeles_lista_e1.requestFocus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is not called, and any other request code is ignored.
        if (requestCode == 1) {
            finish()
        }
    }

    @SuppressLint("WrongConstant")
    fun vevoi_rendeles_lista_b1_click(view: View) {
        finish()
    }
}
