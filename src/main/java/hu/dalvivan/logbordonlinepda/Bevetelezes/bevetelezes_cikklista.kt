/*
 * Shows the item list of a goods-receipt entry, identified by the BF_id passed in the intent.
 * onCreate sets up the custom action bar, prepares the grid with an empty source, then calls
 * grid_load. grid_load sends a QUERY request through NET.httpRequest. Its callback either shows a
 * not-found message or fills the grid with rows coloured from each row's RGB fields. Hardware back
 * is swallowed, while Escape, the grid's back and esc listeners and the button handler all close
 * the screen.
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

class bevetelezes_cikklista : AppCompatActivity() {

    lateinit var action_bar2_t1: TextView
    lateinit var action_bar2_t2: TextView
    lateinit var action_bar2_t3: TextView

    lateinit var bevetelezes_cikklista_dg1: DataTable
    lateinit var bevetelezes_cikklista_e1: EditText


    /**
     * Parsed once into jsonObj when the object is built; grid_load later overwrites jsonObj,
     * jsonType and jsonArr, and uses its own local retJson.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    var jsonObj=JSONObject(retJson)
    var jsonType=""
    var jsonArr=JSONArray()

    private var BF_id=""
    private var szallito_rendeles_szam=""
    private var szallito_nev=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bevetelezes_cikklista)

        bevetelezes_cikklista_dg1=findViewById(R.id.bevetelezes_cikklista_dg1) as DataTable
        bevetelezes_cikklista_e1=findViewById(R.id.bevetelezes_cikklista_e1) as EditText


        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar2)
        action_bar2_t1=findViewById(R.id.action_bar2_t1)
        action_bar2_t2=findViewById(R.id.action_bar2_t2)
        action_bar2_t3=findViewById(R.id.action_bar2_t3)

        action_bar2_t1.setText(mySystem.SEKID+": "+mySystem.USER_ROVID_NEV)
        action_bar2_t2.setText(getTitle())


        // These three extras feed the request parameter and the third header line, shown as order
        // number and supplier name separated by two spaces.
        BF_id=intent.getStringExtra("BF_id")
        szallito_nev=intent.getStringExtra("szallito_nev")
        szallito_rendeles_szam=intent.getStringExtra("szallito_rendeles_szam")
        action_bar2_t3.setText(szallito_rendeles_szam+"  "+szallito_nev)
        action_bar2_t3.setTextSize(TypedValue.COMPLEX_UNIT_PX,20f)



        // Stops the on-screen keyboard from opening when this field gets focus.
        bevetelezes_cikklista_e1.showSoftInputOnFocus=false


        // grid elokeszitese
        bevetelezes_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        bevetelezes_cikklista_dg1.setCellPadding(5, 0, 5, 0)


        (bevetelezes_cikklista_dg1.columns[0] as DataTable.Column).set_weight("0")
        (bevetelezes_cikklista_dg1.columns[7] as DataTable.Column).set_weight("0")
        (bevetelezes_cikklista_dg1.columns[8] as DataTable.Column).set_weight("0")
        // Columns 0, 7 and 8 were just given weight "0"; this call applies the changed weights to
        // the grid.
        bevetelezes_cikklista_dg1.updateWeights()

        grid_load()



        bevetelezes_cikklista_dg1.setOnBackClickListener {
            finish()
        }
        bevetelezes_cikklista_dg1.setEscListener {
            finish()
        }


    } // onCreate()


    override fun onResume() {
        super.onResume()
        // Replaces the shared scan handler with an empty one, so scans made while this screen is
        // in front do nothing.
        mySystem.scanCallback={

        }
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true before super consumes the back key, so it never closes the screen; Escape
        // closes it only on ACTION_DOWN.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    } // onKeyDown()


    private fun grid_load() {
        val parameterek = mutableMapOf<String, String>()


        // Request body with TYPE and BF_id, sent as the DATA parameter.
        val json="{\"TYPE\":\"GET_VEVOI_RENDELES_CIKK_LISTA\",\"DATA\":{\"BF_id\":\""+BF_id+"\"}}"
        parameterek["DATA"]=json

        var retJson=""

        NET.httpRequest(this@bevetelezes_cikklista,"QUERY",parameterek){

            Log.i("Main",it)

            retJson=it

            // An empty or "null" response is ignored, leaving the grid with its empty source.
            if(retJson!="" && retJson!="null"){
                    // van talalat
                    jsonObj=JSONObject(retJson)
                    jsonType=jsonObj.getString("TYPE")

                    // Only this type and the list type are handled; any other TYPE leaves the
                    // screen unchanged.
                    if(jsonType=="GET_VEVOI_RENDELES_CIKK_LISTA_NOT_FOUND"){
                        runOnUiThread {
                            mySystem.showMessage("", "Nincs jelenleg ellenőrizhető cikk", false, false, false, this@bevetelezes_cikklista){}
                    }
                    }
                    if(jsonType=="GET_VEVOI_RENDELES_CIKK_LISTA"){
                        // van sor
                        jsonArr=jsonObj.getJSONArray("DATA")
                        JSONObject(retJson)

                        runOnUiThread {
                            // Each row's szinR, szinG and szinB strings are parsed into a row
                            // colour, e.g. "255", "200" and "0" give Color.rgb(255,200,0); each
                            // row must carry all three keys.
                            bevetelezes_cikklista_dg1.setRowStyleFunction({ map ->
                                val cr: Int = Integer.parseInt(map["szinR"]!!)
                                val cg: Int = Integer.parseInt(map["szinG"]!!)
                                val cb: Int = Integer.parseInt(map["szinB"]!!)

                                Color.rgb(cr,cg,cb)
                            })

                            // The style function is set first, so it applies to the rows loaded
                            // from the response's DATA array.
                            bevetelezes_cikklista_dg1.setDataSource(JSONObject(retJson), "DATA")
                        }
                    }
                }
        }





    }

    /**
     * Button handler; closes the screen the same way Escape does.
     */
    fun bevetelezes_cikklista_b1_click(view: View) {
        finish()
    }


    } // class bevetelezes_cikklista()
