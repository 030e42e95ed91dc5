/*
 * Shows a server-provided list of orders to check, lets the operator find one by typed or scanned
 * BF_id text, and opens the item list for the chosen order. grid_load fetches the list once in
 * onCreate and keeps the raw reply in retJson. That reply both fills the DataTable and is searched
 * again by kivalaszt to map the selected order number back to its BF_id. Searches come from the
 * Enter key in the edit field or from the scanner callback installed in onResume. Selection
 * happens by a row click, the table's Enter listener, or an Enter key-down reaching the activity.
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

class tura_rendeles_ellenorzo_lista : AppCompatActivity() {


    lateinit var tura_rendeles_ellenorzo_lista_dg1: DataTable
    lateinit var tura_rendeles_ellenorzo_lista_e1: EditText

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    /**
     * Raw text of the last list reply. kivalaszt parses its DATA array again, so it must hold the
     * same reply that filled the grid.
     */
    private var retJson:String=""

    /**
     * Companion values are shared by every instance of this activity and outlive it. BF_id is
     * overwritten on each selection.
     */
    companion object {
        var BF_id = ""
        var vevoiRendelesSzam = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.tura_rendeles_ellenorzo_lista)

        tura_rendeles_ellenorzo_lista_dg1 = findViewById(R.id.tura_rendeles_ellenorzo_lista_dg1)
        tura_rendeles_ellenorzo_lista_e1 = findViewById(R.id.tura_rendeles_ellenorzo_lista_e1)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)


        action_bar_t1.text="${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text=this.title


        // A menu üzemmódban a mobil billentyűzet letiltása.
        tura_rendeles_ellenorzo_lista_e1.setShowSoftInputOnFocus(false) // KELL


        tura_rendeles_ellenorzo_lista_dg1.setCellPadding(5, 0, 5, 0)



        grid_load()



        // The listener returns true on every path, so the edit field never handles the action
        // itself. Only Enter key-up events go on to the length check and the search.
        tura_rendeles_ellenorzo_lista_e1.setOnEditorActionListener { _ , _ , event ->
            //  Enter lenyomást
            if (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP)
                return@setOnEditorActionListener true


            // Min 3 karaktert kell megadni!
            if (tura_rendeles_ellenorzo_lista_e1.text.length < 3) {
                mySystem.showMessage("", "Minimum 3 karaktert meg kell adni!!", false, false, false, this) {}
                return@setOnEditorActionListener true
            }

            searchByVk(tura_rendeles_ellenorzo_lista_e1.text.toString())

            true
        }




        tura_rendeles_ellenorzo_lista_dg1.setOnItemClickListener {
            kivalaszt()
        }

        tura_rendeles_ellenorzo_lista_dg1.setOnEnterKeyListener {
            kivalaszt()

        }




    }

    // BILLENTYŰZET KEZELÉS

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // An Enter key-down reaching the activity selects just like a row click, and the key still
        // falls through to super.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            kivalaszt()
        }


        // ---------------- BACK LETILTÁS -------------------------
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }



    override fun onResume() {
        tura_rendeles_ellenorzo_lista_e1.requestFocusFromTouch()
        super.onResume()



        // Set again on every resume, so scans go to this screen's search while it is in front.
        mySystem.scanCallback = { text ->
            searchByVk(text)
        }



        tura_rendeles_ellenorzo_lista_dg1.updateWeights()
    }


    private fun kivalaszt() {
        // Nothing happens when no row is selected.
        if (tura_rendeles_ellenorzo_lista_dg1.getSelectedIndex() == -1) return
        //A kijelölt adat kiolvasása!
        val vk = tura_rendeles_ellenorzo_lista_dg1.selectedItem["vevo_rendeles_szam"]

        // The first DATA row whose vevo_rendeles_szam equals the selected one supplies BF_id. If
        // none matches, BF_id stays empty and is still sent.
        val jsn = JSONObject(retJson).getJSONArray("DATA")

        BF_id = ""
        for (it in 0 until jsn.length())
        {
            val json_row = JSONObject(jsn.get(it).toString())

            if (json_row.getString("vevo_rendeles_szam") == vk) {
                BF_id = json_row.getString("BF_id")
                break
            }
        }


        val q = "{\"TYPE\":\"SELECT_tura_RENDELES_ELLENORZES\",\"DATA\":" +
                "{\"BF_id\":\"$BF_id\"}}"

        // The next screen is started only from the reply callback, after the server has answered
        // this query; the reply itself is only logged.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to q)) {
            Log.i("Main", it)

            val i =
                Intent(this, tura_rendeles_ellenorzo_cikklista::class.java)
            i.putExtra("tura_rendeles_szam", vk)
            startActivity(i)
        }
    }


    private fun grid_load() {
        val q = "{\"TYPE\":\"GET_TURA_ELLENORZES_LISTA\"}"

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to q)) {
            Log.i("Main", it)

            retJson = it


            // An empty reply leaves the grid unchanged and shows no message.
            if (retJson == "")
                return@httpRequest

            val json = JSONObject(retJson)
            // When nothing is checkable, the message's closing action ends the activity.
            if (json.getString("TYPE") == "GET_TURA_ELLENORZES_LISTA_NOT_FOUND") {
                runOnUiThread {
                    mySystem.showMessage("", "Nincs jelenleg ellenőrizhető rendelés!", false, false, false, this) { finish() }
                }
            }


            if (json.getString("TYPE") == "GET_TURA_ELLENORZES_LISTA") {
                runOnUiThread {
                    // Each row's background comes from its szinR, szinG and szinB strings, e.g.
                    // "255", "0", "0" gives pure red. A missing key or a non-numeric value throws.
                    tura_rendeles_ellenorzo_lista_dg1.setRowStyleFunction { item ->

                        val r = Integer.parseInt(item["szinR"]!!)
                        val g = Integer.parseInt(item["szinG"]!!)
                        val b = Integer.parseInt(item["szinB"]!!)
                        Color.rgb(r, g, b)
                    }

                    tura_rendeles_ellenorzo_lista_dg1.setDataSource(JSONObject(retJson), "DATA")
                }
            }
        }
    }


    // A megadott szöveget tartalmazó BF_id-jű sor kijelölése a listában
    private fun searchByVk(vk: String) {
        val all = tura_rendeles_ellenorzo_lista_dg1.numberOfLinesInDataSource
        var talalat=false


        // The labelled run lets the loop stop at the first index where selectRowByValue reports a
        // match.
        run line@{

            for (i in 0 until all) {

                tura_rendeles_ellenorzo_lista_dg1.selectRowByIndex(i)

                val sor = tura_rendeles_ellenorzo_lista_dg1.selectRowByValue("BF_id", vk, DataTable.SearchMatchType.CONTAINS)
                if (sor) {
                    talalat=true
                    return@line
                }
            }


        }
        // With no match the message is shown and focus returns to the field for a new entry.
        if (talalat==false) {
            mySystem.showMessage("", "Nincs találat!!", false, false, false, this) {}
            tura_rendeles_ellenorzo_lista_e1.requestFocus()
        }
    }



    /**
     * Closes the screen; the View parameter is unused.
     */
    fun tura_rendeles_ellenorzo_lista_b1_click(view: View) {
        finish()
    }
}
