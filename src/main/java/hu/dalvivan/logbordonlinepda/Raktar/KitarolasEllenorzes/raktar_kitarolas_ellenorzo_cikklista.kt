/*
 * An Android screen that lists the items to check for one put-away document, identified by the
 * BF_id intent extra, and loads them from the server with a GET_KITAROLAS_ELLENORZES_CIKK_LISTA
 * query. Each loaded list is kept twice: the full list, and a filtered copy holding only rows
 * whose ellenorizve is 0. The szurt flag chooses which copy the table shows and which copy a row
 * click indexes into. A typed or scanned barcode runs a barcode lookup for this document and shows
 * any error the server returns. Tapping a row fetches that item and opens
 * raktar_kitarolas_ellenorzes_termek, and returning from it with request code 1 reloads the list,
 * while every way of leaving goes through one confirmation dialog.
 */
package hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes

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
import org.json.JSONArray
import org.json.JSONObject

class raktar_kitarolas_ellenorzo_cikklista : AppCompatActivity(){

    //Valtozo deklaraciok
    private var BF_id : String = ""
    /**
     * Starts true, so after the first load the table shows only unchecked rows until the b1 button
     * switches modes.
     */
    private var szurt : Boolean = true
    /**
     * Holds the raw text of the last list response; it starts as an empty-list template so the
     * JSON fields below parse before any load.
     */
    private var retJson : String = "{\"TYPE\":\"\",\"DATA\":[]}"
    /**
     * Never reassigned, so it acts as the empty template that load() rebuilds the filtered list
     * from.
     */
    private var retJson_szurt : String = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj : JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")
    private var jsonObj_szurt: JSONObject = JSONObject(retJson_szurt)
    /**
     * The row-click handler indexes these arrays by the table's selectedIndex; until a list
     * arrives they are empty.
     */
    private var jsonArr_szurt: JSONArray = JSONObject(retJson_szurt).getJSONArray("DATA")

    //Elementum deklaraciok
    lateinit var raktar_kitarolas_ellenorzo_cikklista_b1: Button
    lateinit var raktar_kitarolas_ellenorzo_cikklista_b3: Button
    lateinit var raktar_kitarolas_ellenorzo_cikklista_dg1: DataTable
    lateinit var raktar_kitarolas_ellenorzo_cikklista_e1: EditText
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_ellenorzo_cikklista)

        //Elementum hozzarendelesek
        raktar_kitarolas_ellenorzo_cikklista_dg1 = findViewById(R.id.raktar_kitarolas_ellenorzo_cikklista_dg1)
        raktar_kitarolas_ellenorzo_cikklista_e1 = findViewById(R.id.raktar_kitarolas_ellenorzo_cikklista_e1)
        raktar_kitarolas_ellenorzo_cikklista_b1 = findViewById(R.id.raktar_kitarolas_ellenorzo_cikklista_b1)
        raktar_kitarolas_ellenorzo_cikklista_b3 = findViewById(R.id.raktar_kitarolas_ellenorzo_cikklista_b3)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title


        //Tablanak atadott BF_id visszaolvasasasa
        BF_id = intent.getStringExtra("BF_id") ?: ""

        // Replaces the activity title set a few lines earlier with the document id.
        action_bar_t2.text = "Kitárolás ellenőrző cikklista ($BF_id)"

        //no focus virtualis billentyuzetre, rolling scan
        raktar_kitarolas_ellenorzo_cikklista_e1.showSoftInputOnFocus = false

        //Ures tabla beallitasa
        val empty_grid = JSONObject(mySystem.empty_grid)
        // The table shows mySystem.empty_grid until the first list response replaces its data
        // source.
        raktar_kitarolas_ellenorzo_cikklista_dg1.setDataSource(empty_grid, "DATA")
        raktar_kitarolas_ellenorzo_cikklista_dg1.setCellPadding(5, 0, 5, 0)

        //Focus figyeles
        raktar_kitarolas_ellenorzo_cikklista_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_kitarolas_ellenorzo_cikklista_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_kitarolas_ellenorzo_cikklista_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        //enter event jobb oldali gombon
        raktar_kitarolas_ellenorzo_cikklista_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // An empty field shows a message and consumes the key without querying the server.
                if (raktar_kitarolas_ellenorzo_cikklista_e1.text.isEmpty()) {
                    mySystem.showMessage("", "Nincs kitöltve a cikkszám!", false, false, false, this){}
                    return@setOnEditorActionListener true
                }
                searchByVk(raktar_kitarolas_ellenorzo_cikklista_e1.text.toString())
            }
            // Returns true for every editor action, so non-Enter actions are consumed as well.
            true
        }

        //Viewer megnyitasa
        raktar_kitarolas_ellenorzo_cikklista_dg1.setOnItemClickListener {

            //Kivalasztott sor BTE_id-ja alapjan lekerdezes
            val data = "{\"TYPE\":\"SELECT_KITAROLAS_ELLENORZES_TERMEK\",\"DATA\":{\"BTE_id\":\"${JSONObject((if (szurt) jsonArr_szurt else jsonArr).get(raktar_kitarolas_ellenorzo_cikklista_dg1.selectedIndex).toString()).getString("BTE_id")}\"}}"

            // Reads BTE_id from whichever array szurt selects, so selectedIndex must refer to the
            // list on screen; with szurt true and index 2 it takes the third unchecked row.
            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf("DATA" to data)) {

                // An empty response is treated as a failed request and nothing is shown.
                if (it == "") {
                    return@httpRequest
                }

                if (JSONObject(it).getString("TYPE") == "SELECT_KITAROLAS_ELLENORZES_TERMEK") {
                    // When the server reports NINCS_ELERHETO_KESZLET, EXTRA_MSG is shown first and
                    // the item form opens only from the dialog callback; otherwise the form opens
                    // at once, and the response must contain EXTRA_PARANCS in both cases.
                    if (JSONObject(it).getString("EXTRA_PARANCS") == "SELECT_KITAROLAS_ELLENORZES_TERMEK_NINCS_ELERHETO_KESZLET") {
                        runOnUiThread {
                            val extra_msg = JSONObject(it).getString("EXTRA_MSG")
                            mySystem.showMessage("", extra_msg, false, false, false, this){
                                //ellenorzes termek urlap
                                val ActInt =
                                    Intent(this, raktar_kitarolas_ellenorzes_termek::class.java)
                                val members1 =
                                    JSONObject(it).getString("DATA")
                                // The response DATA goes to the form as a string; vonalkod stays
                                // empty because the item was picked from the list, not scanned.
                                ActInt.putExtra("DATAS", members1)
                                ActInt.putExtra("vonalkod", "")
                                // Request code 1 is the one onActivityResult reacts to by
                                // reloading the list.
                                startActivityForResult(ActInt, 1)
                            }
                        }
                    } else {
                        //ellenorzes termek urlap
                        val ActInt =
                            Intent(this, raktar_kitarolas_ellenorzes_termek::class.java)
                        val members1 =
                            JSONObject(it).getString("DATA")
                        ActInt.putExtra("DATAS", members1)
                        ActInt.putExtra("vonalkod", "")
                        startActivityForResult(ActInt, 1)
                    }
                }
            }

        }

        //Gomb figelmeztetes
        raktar_kitarolas_ellenorzo_cikklista_dg1.setOnBackClickListener {
            // Back and Esc inside the table lead to the same exit confirmation as the b3 button.
            raktar_kitarolas_ellenorzo_cikklista_b3_click(raktar_kitarolas_ellenorzo_cikklista_b3)
        }

        //Gomb figelmeztetes
        raktar_kitarolas_ellenorzo_cikklista_dg1.setEscListener {
            raktar_kitarolas_ellenorzo_cikklista_b3_click(raktar_kitarolas_ellenorzo_cikklista_b3)
        }

        load()

    }

    //Kilepes gomb
    @SuppressLint("GestureBackNavigation")
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key is swallowed, so the exit dialog is the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        //ESC esemeny
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            // Esc on key-down opens the exit dialog, and the event is still passed on to super.
            raktar_kitarolas_ellenorzo_cikklista_b3_click(raktar_kitarolas_ellenorzo_cikklista_b3)
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("RestrictedApi")
    override fun onResume() {
        // Focus returns to the entry field on every resume so scanner input lands there.
        raktar_kitarolas_ellenorzo_cikklista_e1.requestFocusFromTouch()
        super.onResume()
        // The scanner callback is reassigned on each resume so that scans on this screen run this
        // screen's barcode search.
        mySystem.scanCallback = {
            searchByVk(it)
        }
        raktar_kitarolas_ellenorzo_cikklista_dg1.updateWeights()
    }

    //Visszaterteskor activity szerint valtozo ertekadas
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        // Only request code 1 is handled, and resultCode is ignored, so the list reloads however
        // the item form was closed.
        if(requestCode == 1)
        {
            load()
        }
    }

    //Kereses
    private fun searchByVk(vk: String){
        // Writes the code into the field and puts the cursor at its end, so a scanned barcode is
        // visible like a typed one.
        raktar_kitarolas_ellenorzo_cikklista_e1.setText(vk)
        raktar_kitarolas_ellenorzo_cikklista_e1.setSelection(vk.length)

        // JSONObject.quote escapes the barcode, while BF_id is inserted between literal quotes as
        // it is.
        val data = "{\"TYPE\":\"SELECT_KITAROLAS_ELLENORZES_TERMEK_BY_VONALKOD\",\"DATA\":{\"vonalkod\":${JSONObject.quote(vk)},\"BF_id\":\"$BF_id\"}}"

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to data)) {

            if (it == "") {
                return@httpRequest
            }

            //ha nincs a bizonylaton
            if(JSONObject(it).getString("TYPE") == "SELECT_KITAROLAS_ELLENORZES_TERMEK_BY_VONALKOD_ERROR_NINCS_A_BIZONYLATON"){
                // The TYPE checks are separate ifs on a single value, so at most one of them
                // matches; an ordinary success with no error shows nothing here.
                runOnUiThread {
                    mySystem.showMessage("", "Ez a cikk nincs a bizonylaton!", false, false, false, this){}
                }
            }

            //ha nincs vonalkodhoz tartozo cikk
            if(JSONObject(it).getString("TYPE") == "SELECT_KITAROLAS_ELLENORZES_TERMEK_BY_VONALKOD_ERROR_VONALKODHOZ_NINCS_CIKK"){
                runOnUiThread {
                    mySystem.showMessage("", "Vonalkódhoz nem található cikk!", false, false, false, this){}
                }
            }

            //Mas esetben
            if(JSONObject(it).getString("TYPE") =="SELECT_KITAROLAS_ELLENORZES_TERMEK_BY_VONALKOD"){
                // For a success TYPE the response must contain EXTRA_PARANCS, and only the error
                // value shows EXTRA_MSG.
                if(JSONObject(it).getString("EXTRA_PARANCS") == "SELECT_KITAROLAS_ELLENORZES_TERMEK_BY_VONALKOD_ERROR"){
                    runOnUiThread {
                        val extra_msg = JSONObject(it).getString("EXTRA_MSG")
                        mySystem.showMessage("", extra_msg, false, false, false, this){}
                    }
                }
            }
        }
    }

    //Urlap betoltese
    private fun load(){
        raktar_kitarolas_ellenorzo_cikklista_e1.requestFocus()

        val data = "{\"TYPE\":\"GET_KITAROLAS_ELLENORZES_CIKK_LISTA\",\"DATA\":{\"BF_id\":\"$BF_id\"}}"

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to data)) {

            // Overwritten before the empty check, so a failed request also replaces the stored
            // text.
            retJson = it

            if(retJson == ""){return@httpRequest}

            //Listaban nincs mit keresni
            if(JSONObject(retJson).getString("TYPE") == "GET_KITAROLAS_ELLENORZES_CIKK_LISTA_NOT_FOUND"){
                runOnUiThread {
                    // With nothing to check, the table keeps its previous data source.
                    mySystem.showMessage("", "Nincs jelenleg ellenőrizhető cikk", false, false, false, this){}
                }
            }

            //Listaban van mit keresni
            if(JSONObject(retJson).getString("TYPE") == "GET_KITAROLAS_ELLENORZES_CIKK_LISTA"){
                jsonObj = JSONObject(retJson)
                jsonArr = jsonObj.getJSONArray("DATA")

                // Rebuilt from the unchanged empty template, so each reload starts the filtered
                // list empty instead of appending duplicate rows.
                jsonObj_szurt = JSONObject(retJson_szurt)
                jsonArr_szurt = jsonObj_szurt.getJSONArray("DATA")

                //Szurt lista osszetetele
                for (i in 0..jsonArr.length()-1){
                    //Ha nincs ellenorizve
                    if(JSONObject(jsonArr.get(i).toString()).getInt("ellenorizve") == 0){
                        // For example, rows with ellenorizve values 0, 1, 0 give a filtered list
                        // holding the first and third rows.
                        jsonArr_szurt.put(jsonArr.get(i))
                    }
                }

                jsonObj_szurt.put("DATA", jsonArr_szurt)

                runOnUiThread {
                    // Each row is coloured from its szinR, szinG and szinB fields, parsed as
                    // integers; a row lacking any of them fails on the !!.
                    raktar_kitarolas_ellenorzo_cikklista_dg1.setRowStyleFunction { rowDataM ->
                        Color.rgb(
                            rowDataM["szinR"]!!.toInt(),
                            rowDataM["szinG"]!!.toInt(),
                            rowDataM["szinB"]!!.toInt()
                        )
                    }
                    // Keeps the current filter mode after a reload instead of resetting it.
                    if (szurt) {
                        raktar_kitarolas_ellenorzo_cikklista_dg1.setDataSource(jsonObj_szurt, "DATA")
                    } else {
                        raktar_kitarolas_ellenorzo_cikklista_dg1.setDataSource(jsonObj, "DATA")
                    }
                }
            }
        }
    }

    //Szures gomb
    fun raktar_kitarolas_ellenorzo_cikklista_b1_click(view: View) {
        Log.i("WWWWWWWWWW", "eeeeeeeeeeeee")
        // The label names the mode now on screen: pressing while filtered shows "Mind" and the
        // full list, and pressing again shows "Szűrt" and the unchecked rows.
        if (szurt) {
            raktar_kitarolas_ellenorzo_cikklista_b1.setText("Mind")
            szurt = false
            raktar_kitarolas_ellenorzo_cikklista_dg1.setDataSource(jsonObj, "DATA")
        } else {
            raktar_kitarolas_ellenorzo_cikklista_b1.setText("Szűrt")
            szurt = true
            raktar_kitarolas_ellenorzo_cikklista_dg1.setDataSource(jsonObj_szurt, "DATA")
        }
    }

    //Kilepes urlapbol, bizonylat lezarasa
    fun raktar_kitarolas_ellenorzo_cikklista_b3_click(view: View) {
        // Yes sends KILEPES_KITAROLAS_ELLENORZES_CIKK and closes the screen once the response
        // callback runs; No closes without contacting the server; any other choice leaves the
        // screen open.
        mySystem.showMessage("Figyelmeztetés", "Készen van az ellenőrzéssel?", true, true, true, this){
            if (mySystem.yes){
                val data = "{\"TYPE\":\"KILEPES_KITAROLAS_ELLENORZES_CIKK\",\"DATA\":{\"BF_id\":\"$BF_id\"}}"

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to data)) {

                    // Finishes regardless of what the server returned, including an empty
                    // response.
                    finish()
                }
            }
            if (mySystem.no){
                finish()
            }
            mySystem.cancel
        }
    }

}
