/*
 * Shows the item list of one supplier order in a grid and offers no editing. onCreate reads the
 * order id, supplier name and order number from the intent and fills the custom action bar. It
 * then lays out an empty grid and calls grid_load, which sends the id as a QUERY request. When the
 * response arrives, grid_load colours each row and fills the grid on the UI thread. Scanning does
 * nothing on this screen, and the screen closes through ESC, the grid's back/ESC listeners or the
 * b1 button.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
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

import org.json.JSONArray
import org.json.JSONObject

class bevetelezes_szallitoi_rendeles_cikklista : AppCompatActivity() {

    //vezérlők :
    lateinit var bevetelezes_szallitoi_rendeles_cikklista_dg1: DataTable
    lateinit var bevetelezes_szallitoi_rendeles_cikklista_e1: EditText

    lateinit var action_bar2_t1: TextView //sekid és felhasználó rövid neve
    lateinit var action_bar2_t2: TextView //act megnevezése
    lateinit var action_bar2_t3: TextView //szállítói rendelés száma és szállító neve


    /**
     * Parsed into jsonObj when the object is built, so jsonObj holds an empty TYPE and DATA until
     * a response replaces it.
     */
    private var retJson: String =  "{\"TYPE\":\"\",\"DATA\":[]}"

    var jsonObj = JSONObject(retJson)//sqlcommand submit visszatérési értéke...
    var jsonType: String = ""
    var jsonArr: JSONArray = JSONArray()//a válasz DATA része
    private var BF_id: String=""
    private var szallito_rendeles_szam: String=""
    private var szallito_nev: String=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.bevetelezes_szallitoi_rendeles_cikklista)

        //elemek összekötése
        bevetelezes_szallitoi_rendeles_cikklista_dg1 = findViewById(R.id.bevetelezes_szallitoi_rendeles_cikklista_dg1)
        bevetelezes_szallitoi_rendeles_cikklista_e1 = findViewById(R.id.bevetelezes_szallitoi_rendeles_cikklista_e1)

        //action_barok összekötése...
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar2)
        action_bar2_t1 = this.findViewById(R.id.action_bar2_t1)
        action_bar2_t2 = this.findViewById(R.id.action_bar2_t2)
        action_bar2_t3 = this.findViewById(R.id.action_bar2_t3)

        action_bar2_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar2_t2.text = this.title


        //várt paraméter
        BF_id = this.intent.getStringExtra("BF_id")
        szallito_nev = this.intent.getStringExtra("szallito_nev")
        szallito_rendeles_szam = this.intent.getStringExtra("szallito_rendeles_szam")
        action_bar2_t3.text = "$szallito_rendeles_szam  $szallito_nev"
        action_bar2_t3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0f)//actionbar agyonméretezett betűméretét visszaállítja.



        // Focusing e1 does not pop up the on-screen keyboard.
        bevetelezes_szallitoi_rendeles_cikklista_e1.setShowSoftInputOnFocus(false)

        //dg1 DataTable üres megjelenitése.
        bevetelezes_szallitoi_rendeles_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        bevetelezes_szallitoi_rendeles_cikklista_dg1.setCellPadding(5, 0, 5, 0)
        (bevetelezes_szallitoi_rendeles_cikklista_dg1.getColumns().get(0) as DataTable.Column).set_weight("0")
        (bevetelezes_szallitoi_rendeles_cikklista_dg1.getColumns().get(7) as DataTable.Column).set_weight("0")
        (bevetelezes_szallitoi_rendeles_cikklista_dg1.getColumns().get(8) as DataTable.Column).set_weight("0")
        bevetelezes_szallitoi_rendeles_cikklista_dg1.updateWeights()

        //DG LOAD
        grid_load()

        bevetelezes_szallitoi_rendeles_cikklista_dg1.setOnBackClickListener {
            //back gomb megnyomjak
            finish()
        }
        bevetelezes_szallitoi_rendeles_cikklista_dg1.setEscListener {
            //ESC gomb megnyomjak
            finish()
        }

    }

    //onResum reset
    override fun onResume() {
        super.onResume()
        // Replaced on every resume so that a scan handler left by another screen does not run
        // while this one is shown.
        mySystem.scanCallback = {
            //ezen a képernyőn a szkennelés nem csinál semmit.
        }
    }

    //HW key megnyomása
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the hardware Back key, so Back does not close this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // ESC closes the screen only on key-down, and the event is still passed on to super
        // afterwards.
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun grid_load(){
        //betölti a cikklista tartalmát
        //hívjuk a sql command-ot
        var my_json = "{\"TYPE\":\"GET_VEVOI_RENDELES_CIKK_LISTA\",\"DATA\":{\"BF_id\":\"$BF_id\"}}"
        var json: String = ""
        // The lambda receives the raw response text, and grid and message updates are posted with
        // runOnUiThread.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to my_json), {
            Log.i("Main", it)
            json = it
        // An empty response, the text "null" or any TYPE other than the two checked below leaves
        // the grid as it was, with no message.
        if (json != ""){
            if (json != "null"){
                jsonObj = JSONObject(json)
                jsonType = jsonObj.getString("TYPE")
            // Without items the grid stays at its empty layout and only a message is shown.
            if (jsonType == "GET_VEVOI_RENDELES_CIKK_LISTA_NOT_FOUND") {
            //nem található
            this.runOnUiThread {
                mySystem.showMessage("","Nincs jelenleg ellenőrizhető cikk",false,false,false,this,{})
            }
            }
            if (jsonType == "GET_VEVOI_RENDELES_CIKK_LISTA") {
            //rendben jött json
            jsonArr = jsonObj.getJSONArray("DATA")
            JSONObject(json)
            this.runOnUiThread {
                //mezők feltöltése
                //az adat is mehet
                bevetelezes_szallitoi_rendeles_cikklista_dg1.setRowStyleFunction { rowData ->
                    val bgR = rowData["szinR"]!!.toInt()
                    val bgG = rowData["szinG"]!!.toInt()
                    val bgB = rowData["szinB"]!!.toInt()

                    Color.rgb(bgR, bgG, bgB)
                }
                // The grid is filled from a fresh parse of the full response under its DATA key,
                // not from jsonArr.
                bevetelezes_szallitoi_rendeles_cikklista_dg1.setDataSource(JSONObject(json), "DATA")

                }
            }
            }
            }
        })


    }

    //b1 vissza gomb click
    fun bevetelezes_szallitoi_rendeles_cikklista_b1_click(view: View) {
        //vissza az előző képernyőre...
        this.finish()
    }



}
