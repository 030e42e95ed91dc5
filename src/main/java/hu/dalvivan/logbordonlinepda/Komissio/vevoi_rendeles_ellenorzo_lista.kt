/*
 * Activity that lists customer orders from the JSON passed in the "retJson" extra and binds it to
 * a grid with per-row colours. An order number typed with Enter or received through
 * mySystem.scanCallback selects the first row that contains it. Clicking a row or pressing Enter
 * takes the order number of the selected row and looks up its BF_id in retJson. It then sends a
 * query and, once the reply arrives, opens the item list with that order number. retJson is also
 * overwritten by LoadCallback, and BF_id is kept in the companion object, so it outlives any one
 * instance.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.graphics.Color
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

class vevoi_rendeles_ellenorzo_lista : AppCompatActivity() {

    lateinit var vevoi_rendeles_ellenorzo_lista_dg1: DataTable
    lateinit var vevoi_rendeles_ellenorzo_lista_e1: EditText
    /**
     * Holds the raw list JSON. load and kivalaszt parse it on each use, so it must hold JSON with
     * a "DATA" array before either runs.
     */
    var retJson = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_ellenorzo_lista)

        vevoi_rendeles_ellenorzo_lista_dg1 = findViewById(R.id.vevoi_rendeles_ellenorzo_lista_dg1)
        vevoi_rendeles_ellenorzo_lista_e1 = findViewById(R.id.vevoi_rendeles_ellenorzo_lista_e1)

        // supportActionBar!! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)


        // These views exist only after setCustomView has inflated the action bar layout above.
        action_bar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)




        // The soft keyboard is kept hidden on focus, so input comes from hardware keys or the
        // scanner.
        vevoi_rendeles_ellenorzo_lista_e1.setShowSoftInputOnFocus(false)
        vevoi_rendeles_ellenorzo_lista_dg1.setCellPadding(5, 0, 5, 0)
        vevoi_rendeles_ellenorzo_lista_dg1.setGridSortable(true)
        // The extra is required: !! throws if it is absent. It must be set before load() parses
        // it.
        retJson = intent.getStringExtra("retJson")!!

        vevoi_rendeles_ellenorzo_lista_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_ellenorzo_lista_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vevoi_rendeles_ellenorzo_lista_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        vevoi_rendeles_ellenorzo_lista_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Fewer than three characters are refused, for example "12"; "123" goes to the
                // search.
                if (vevoi_rendeles_ellenorzo_lista_e1.text.length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert meg kell adni!!", false, false, false, this, {})
                } else {
                    searchByVk(vevoi_rendeles_ellenorzo_lista_e1!!.text.toString())
                }
                return@OnEditorActionListener true
            }
            true
        })
        vevoi_rendeles_ellenorzo_lista_dg1.setOnItemClickListener { kivalaszt() }
        load()
    }

    /**
     * Returns at once when no row is selected (index -1).
     */
    private fun kivalaszt() {
        if (vevoi_rendeles_ellenorzo_lista_dg1.getSelectedIndex() == -1) return
        val tmpSzam = vevoi_rendeles_ellenorzo_lista_dg1.selectedItem["vevo_rendeles_szam"] as String
        val jo = JSONObject(retJson)
        val ja = jo.getJSONArray("DATA")
        // first row of the list with the selected order number gives the BF_id
        BF_id = ""
        // Scans DATA in order and keeps the first match. With an empty array or no match, BF_id
        // stays "".
        for (i in 0..ja.length() - 1) {
            val j = JSONObject(ja[i].toString())
            if (j.getString("vevo_rendeles_szam") == tmpSzam) {
                BF_id = j.getString("BF_id")
                break
            }
        }
        val json = "{\"TYPE\":\"SELECT_VEVOI_RENDELES_ELLENORZES\",\"DATA\":{\"BF_id\":\"" + BF_id + "\"}}"

        // The reply is only logged. The next screen opens only from this callback, after the
        // request completes.
        NET.httpRequest(this@vevoi_rendeles_ellenorzo_lista, "QUERY", mutableMapOf("DATA" to json)) {
            Log.i("Main", it)
            val intent = Intent(this, vevoi_rendeles_ellenorzo_cikklista::class.java)

            intent.putExtra("vevoi_rendeles_szam", tmpSzam)

            startActivity(intent)
        }
    }

    private fun load() {
        vevoi_rendeles_ellenorzo_lista_dg1.setRowStyleFunction {
            val r = Integer.parseInt(it["szinR"]!!)
            val g = Integer.parseInt(it["szinG"]!!)
            val b = Integer.parseInt(it["szinB"]!!)
            Color.rgb(r, g, b)
        }
        vevoi_rendeles_ellenorzo_lista_dg1.setDataSource(JSONObject(retJson), "DATA")
        vevoi_rendeles_ellenorzo_lista_e1.requestFocus()

    }

    override fun onResume() {
        super.onResume()
        // Registered again on every resume, so scans reach whichever activity last resumed.
        mySystem.scanCallback = {
            searchByVk(it)
        }
        vevoi_rendeles_ellenorzo_lista_dg1?.updateWeights()
    }

    private fun searchByVk(vk: String) {
        vevoi_rendeles_ellenorzo_lista_e1!!.setText(vk)
        vevoi_rendeles_ellenorzo_lista_e1!!.setSelection(vk.length)
        // Matching is by containment. For example, "123" selects a row whose number is "A1234".
        if (!vevoi_rendeles_ellenorzo_lista_dg1!!.selectRowByValue(
                "vevo_rendeles_szam",
                vk,
                DataTable.SearchMatchType.CONTAINS
            )
        ) {
            mySystem.showMessage("", "Nincs találat!!", false, false, false, this, {})
            vevoi_rendeles_ellenorzo_lista_e1!!.requestFocus()
        }
    }

    fun vevoi_rendeles_ellenorzo_lista_b1_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            kivalaszt()
        }
        // Back is consumed and does nothing, so the screen closes only through Escape, the button
        // handler or the not-found message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        var BF_id = ""
        var vevoiRendelesSzam = ""
    }
}
