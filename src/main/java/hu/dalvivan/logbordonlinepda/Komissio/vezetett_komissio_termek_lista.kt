/*
 * Activity that lists the products of a guided picking session for one raklapAzonosito and sends
 * the chosen product on to the vezetett_komissio_termek screen. onCreate reads raklapAzonosito and
 * kiszedesiSorrend from string extras and copies kiszedesiSorrend into the field it shares with
 * vezetett_komissio_termek. load() then fills the grid with colored rows from a server query.
 * Selecting a row sends its BTE_id to the server, and the reply decides whether a warning appears
 * before the product screen opens. Every screen launched from here uses request code 1, so its
 * return reads kiszedesiSorrend back and reloads the list.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONObject

class vezetett_komissio_termek_lista :AppCompatActivity() {

    lateinit var vezetett_komissio_termek_lista_dg1:DataTable
    lateinit var vezetett_komissio_termek_lista_e1:TextView
    lateinit var vezetett_komissio_termek_lista_t1:TextView
    lateinit var vezetett_komissio_termek_lista_b1:Button
    lateinit var vezetett_komissio_termek_lista_b2:Button
    lateinit var vezetett_komissio_termek_lista_b3:Button
    lateinit var vezetett_komissio_termek_lista_b4:Button
    private var BTE_id=""

    /**
     * Holds the raw text of the latest server reply. load() overwrites it on each answer, so the
     * initial JSON only gives jsonObj something to parse at construction.
     */
    private var retJson:String="{\"TYPE\":\"GET_VEZETETT_KOMISSIO_RENDELES_LISTA\",\"DATA\":{}}"
    private var jsonObj=JSONObject(retJson)
    /**
     * The DATA array of the last list reply, in the same order as the grid rows, so selectedIndex
     * can be used as an index into it. It stays empty until load() answers.
     */
    private var jsonArr=JSONArray()
    /**
     * The selected row as an object. b1 reads BTE_id from it.
     */
    private var DATA=JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")

    /**
     * Both values must arrive as numeric string extras, because toInt in onCreate throws
     * otherwise.
     */
    private var raklapAzonosito=0
    private var kiszedesiSorrend=0


    lateinit var action_bar_t1:TextView
    lateinit var action_bar_t2:TextView

    override fun onCreate(savedInstanceState:Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vezetett_komissio_termek_lista)
        vezetett_komissio_termek_lista_dg1=findViewById(R.id.vezetett_komissio_termek_lista_dg1)
        vezetett_komissio_termek_lista_e1=findViewById(R.id.vezetett_komissio_termek_lista_e1)
        vezetett_komissio_termek_lista_t1=findViewById(R.id.vezetett_komissio_termek_lista_t1)
        vezetett_komissio_termek_lista_b1=findViewById(R.id.vezetett_komissio_termek_lista_b1)
        vezetett_komissio_termek_lista_b2=findViewById(R.id.vezetett_komissio_termek_lista_b2)
        vezetett_komissio_termek_lista_b3=findViewById(R.id.vezetett_komissio_termek_lista_b3)
        vezetett_komissio_termek_lista_b4=findViewById(R.id.vezetett_komissio_termek_lista_b4)
        // Swaps the standard title for the action_bar layout. The two action bar TextViews can
        // only be found after setCustomView.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1=findViewById(R.id.action_bar_t1)
        action_bar_t2=findViewById(R.id.action_bar_t2)
        action_bar_t1.text=mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text=title
        // Focus on e1 does not bring up the soft keyboard.
        vezetett_komissio_termek_lista_e1.setShowSoftInputOnFocus(false)


        raklapAzonosito=intent.getStringExtra("raklapAzonosito").toInt()
        kiszedesiSorrend=intent.getStringExtra("kiszedesiSorrend").toInt()
        // Writes the value into the field shared with the product screen, which can change it.
        // onActivityResult reads it back.
        vezetett_komissio_termek.kiszedesiSorrend=kiszedesiSorrend
        vezetett_komissio_termek_lista_t1.text=raklapAzonosito.toString()
        // Shows an empty grid until load() gets its reply.
        vezetett_komissio_termek_lista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        vezetett_komissio_termek_lista_dg1.setCellPadding(5, 0, 5, 0)

        // A long press on a row does the same as button b1, and back or Esc inside the grid does
        // the same as b4.
        vezetett_komissio_termek_lista_dg1.setOnItemLongClickListener {
            vezetett_komissio_termek_lista_b1_click(vezetett_komissio_termek_lista_b1)
        }

        vezetett_komissio_termek_lista_dg1.setOnBackClickListener {
            vezetett_komissio_termek_lista_b4_click(vezetett_komissio_termek_lista_b4)
        }

        vezetett_komissio_termek_lista_dg1.setEscListener {
            vezetett_komissio_termek_lista_b4_click(vezetett_komissio_termek_lista_b4)
        }

        load()
    }

    override fun onKeyDown(keyCode:Int, event:KeyEvent):Boolean{
        // The back key is consumed and does nothing, so this screen can only be left through the
        // b4 confirmation dialog.
        if(keyCode==KeyEvent.KEYCODE_BACK)return true
        // Esc opens the b4 dialog on key down, and the event is still passed on to the superclass.
        if(event.keyCode==KeyEvent.KEYCODE_ESCAPE){
            if(event.action==KeyEvent.ACTION_DOWN){
                vezetett_komissio_termek_lista_b4_click(vezetett_komissio_termek_lista_b4)
            }
        }
        return super.onKeyDown(keyCode,event)
    }

    override fun onResume(){
        super.onResume()
        // Replaces any earlier scan handler with a no-op, so scans do nothing while this list is
        // shown.
        mySystem.scanCallback={}
        vezetett_komissio_termek_lista_dg1.updateWeights()
    }
    private fun load() {
        NET.httpRequest(this, "QUERY",
            mutableMapOf("DATA" to "{\"TYPE\":\"GET_VEZETETT_KOMISSIO_TERMEK_LISTA\"}",
            ),
            { ret:String ->
                retJson=ret
                // An empty reply leaves the grid unchanged. Any reply TYPE other than the list
                // type is also ignored.
                if (retJson=="") return@httpRequest
                if(JSONObject(retJson).getString("TYPE")=="GET_VEZETETT_KOMISSIO_TERMEK_LISTA") {
                    runOnUiThread {
                        // Each row is colored from its szinR, szinG and szinB strings, so
                        // "255","0","0" gives red. A missing key fails on !! and a non-number
                        // fails in parseInt.
                        vezetett_komissio_termek_lista_dg1.setRowStyleFunction {
                            Color.rgb(
                                Integer.parseInt(it["szinR"]!!),
                                Integer.parseInt(it["szinG"]!!),
                                Integer.parseInt(it["szinB"]!!)
                            )
                        }
                        vezetett_komissio_termek_lista_dg1.setDataSource(
                            JSONObject(retJson),
                            "DATA"
                        )
                        // jsonArr is taken from the same reply as the grid data, which keeps each
                        // row index pointing at the matching object.
                        jsonArr = JSONObject(retJson).getJSONArray("DATA")
                    }
                }
            }
        )
    }

    fun vezetett_komissio_termek_lista_b1_click(view: View) {
        // selectedIndex is -1 when no row is selected. In that case only a message is shown and no
        // request is sent.
        if(vezetett_komissio_termek_lista_dg1.selectedIndex==-1){
            vezetett_komissio_termek_lista_b1.isFocusableInTouchMode=true
            mySystem.showMessage("","Előbb válasz ki egy tételt a listáról!",false,false,false,this){}
        }else {
            val selectedIndex=vezetett_komissio_termek_lista_dg1.selectedIndex
            // Takes the element at selectedIndex. If the index is outside jsonArr, BTE_id keeps
            // its previous value.
            for (i in 0 until jsonArr.length()) {
                if(i==selectedIndex){
                    DATA=JSONObject(jsonArr.get(i).toString())
                    BTE_id=DATA.getString("BTE_id")
                    break
                }
            }
            var d="{\"TYPE\":\"SELECT_VEZETETT_KOMISSIO_TERMEK\",\"DATA\":{\"bteId\":\"$BTE_id\"}}"
            NET.httpRequest(this, "QUERY",
                mutableMapOf("DATA" to d,
                ),
                { ret:String ->
                    Log.i("Main", ret)
                    val retJson=ret
                    if (retJson=="") return@httpRequest

                    // A fatal-error reply only shows its MSG and opens nothing.
                    if(JSONObject(retJson).getString("TYPE")=="SELECT_VEZETETT_KOMISSIO_TERMEK_VEGZETES_HIBA"){
                        runOnUiThread {
                            mySystem.showMessage("", JSONObject(retJson).getString("MSG"), false, false, false,
                                this
                            ) {

                            }
                        }
                    }else
                    if(JSONObject(retJson).getString("TYPE")=="SELECT_VEZETETT_KOMISSIO_TERMEK"){
                        // When EXTRA_PARANCS reports no available stock, EXTRA_MSG is shown. Once
                        // that dialog closes, the product screen still opens with the same extras
                        // and reply.
                        if(JSONObject(retJson).getString("EXTRA_PARANCS")=="SELECT_VEZETETT_KOMISSIO_TERMEK_NINCS_ELERHETO_KESZLET"){
                            runOnUiThread {
                                mySystem.showMessage("", JSONObject(retJson).getString("EXTRA_MSG"), false, false, false,
                                    this
                                ) {
                                    val intent= Intent(this, vezetett_komissio_termek::class.java)
                                    intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                                    intent.putExtra("kiszedesiSorrend", kiszedesiSorrend.toString())
                                    intent.putExtra("retJson", retJson)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        }else{
                            jsonObj=JSONObject(retJson)
                            // Parses the reply's DATA from its string form into a local that
                            // shadows the class field of the same name.
                            val DATA=JSONObject(jsonObj.getString("DATA"))
                            var eddig_komissiozott_keszlet=0
                            // A missing or non-numeric value leaves 0 and goes straight to the
                            // product screen. For example, "3" shows the already-picked warning,
                            // while "" does not.
                            try{
                                eddig_komissiozott_keszlet=Integer.parseInt(DATA.getString("eddig_komissiozott_keszlet"))
                            }catch(e:Exception){}
                            if(eddig_komissiozott_keszlet!=0){
                                runOnUiThread {
                                    mySystem.showMessage("Figyelmeztetés", "Ez a termék már komissiozva lett:\n"+DATA.getString("nev")+"\nRendeleve:"+DATA.getString("rendelt_mennyiseg")+"\nEddig kiszedve:"+DATA.getString("eddig_komissiozott_keszlet")+"\nSzeretnéd újra komissiozni?", true, true, false,
                                        this
                                    ) {
                                        // Only a yes answer reopens an item that was already
                                        // picked, and any other answer leaves the list as it is.
                                        if(mySystem.yes){
                                            val intent= Intent(this, vezetett_komissio_termek::class.java)
                                            intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                                            intent.putExtra("kiszedesiSorrend", kiszedesiSorrend.toString())
                                            intent.putExtra("retJson", retJson)
                                            startActivityForResult(intent, 1)
                                        }
                                    }
                                }
                            }else{
                                // Nothing has been picked yet, so the product screen opens without
                                // a prompt. The launch is posted to the UI thread like the other
                                // reply handling.
                                runOnUiThread {
                                    val intent= Intent(this, vezetett_komissio_termek::class.java)
                                    intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                                    intent.putExtra("kiszedesiSorrend", kiszedesiSorrend.toString())
                                    intent.putExtra("retJson", retJson)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    fun vezetett_komissio_termek_lista_b2_click(view: View) {
        // Raises the pallet number on this device only, for example 5 becomes 6. The label changes
        // after the message is closed, and the new value reaches the server only as an extra on
        // the next product launch.
        raklapAzonosito++
        mySystem.showMessage("","Új raklap azonosító: "+raklapAzonosito,false,false,false,this){
            vezetett_komissio_termek_lista_t1.text=raklapAzonosito.toString()
        }
    }
    fun vezetett_komissio_termek_lista_b3_click(view: View) {
        // Passes the BF_id held in vezetett_komissio_rendeles_lista's shared field. Request code 1
        // makes the list reload when this screen returns.
        val intent= Intent(this, vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa::class.java)
        intent.putExtra("BF_id",vezetett_komissio_rendeles_lista.BF_id)
        startActivityForResult(intent,1)
    }
    fun vezetett_komissio_termek_lista_b4_click(view: View) {
        // A three-button dialog. Cancel keeps the screen open, yes sends EXIT_VEZETETT_KOMISSIO
        // and closes once the callback runs, and no closes without telling the server.
        mySystem.showMessage("Figyelmeztetés", "Készen van a kiszedéssel?", true, true, true,
            this
        ){
            if(mySystem.cancel)return@showMessage
            if(mySystem.yes){
                NET.httpRequest(this, "QUERY",
                    mutableMapOf("DATA" to "{\"TYPE\":\"EXIT_VEZETETT_KOMISSIO\"}"),
                    {
                        finish()
                    }
                )
            }
            if(mySystem.no){
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so returning from either launched screen reloads the list,
        // whatever the outcome. The updated kiszedesiSorrend is read back from the shared field
        // first.
        if (requestCode == 1) {
            kiszedesiSorrend=vezetett_komissio_termek.kiszedesiSorrend
            load()
        }
    }

}
