/*
 * Shows candidate stacks from a JSON string passed in by the caller, colours each row by its own
 * RGB fields, and lets the user confirm the selected stack or report that none fits. onCreate
 * reads every input from intent extras and then calls load(), which fills the grid and, when
 * tobbazonos is "1", first opens a_raktar_tomeges_atvet with the part of RakatMSG after the '|'.
 * The two button handlers send SAVE_WM_ATVET_* queries through NET.httpRequest and, depending on
 * the reply TYPE, either finish or start follow-up screens with request codes 1, 2 or 4.
 * onActivityResult routes on those codes, and in the bulk case menny_tomeges counts the label
 * prints still to go.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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

class a_raktar_rakat_valaszto : AppCompatActivity() {
    
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView
    
    lateinit var a_raktar_rakat_valaszto_dg1 : DataTable
    lateinit var a_raktar_rakat_valaszto_e1 : EditText
    lateinit var a_raktar_rakat_valaszto_t1 : TextView

    companion object {
        /**
         * Set to "Ok" when the barcode-reading screen returns (code 1) and to "NemOK" when the
         * confirmation request gets an empty reply; nothing here resets it, so a value from an
         * earlier run stays until overwritten.
         */
        var connectionOK = ""
        /**
         * Kept in the companion but overwritten from the "menny" extra on every onCreate.
         */
        var menny = ""
    }
    
    /**
     * Label prints remaining in the bulk flow: set from a_raktar_tomeges_atvet.menny on result 3
     * and lowered by one on each result 4, so a value of 3 finishes only after the third
     * successful print.
     */
    private var menny_tomeges = 0
    private var RakatMSG = ""
    private var retJson = ""
    private var cikk = ""
    private var sarzs = ""
    private var tobbazonos = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_rakat_valaszto)

        a_raktar_rakat_valaszto_dg1 = findViewById(R.id.a_raktar_rakat_valaszto_dg1)
        a_raktar_rakat_valaszto_e1 = findViewById(R.id.a_raktar_rakat_valaszto_e1)
        a_raktar_rakat_valaszto_t1 = findViewById(R.id.a_raktar_rakat_valaszto_t1)
    
        
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        
         action_bar_t1 = findViewById(R.id.action_bar_t1)
         action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID+ ": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
    
        //soft billentyzet kikapcsolas
        a_raktar_rakat_valaszto_e1.setShowSoftInputOnFocus(false)
        
        a_raktar_rakat_valaszto_dg1.setCellPadding(5,0,5,0)
        
        // Each extra is forced non-null, so starting this screen without any one of the six throws
        // at once.
        retJson = intent.getStringExtra("retJson")!!
        cikk = intent.getStringExtra("cikk")!!
        menny = intent.getStringExtra("menny")!!
        sarzs = intent.getStringExtra("sarzs")!!
        tobbazonos = intent.getStringExtra("tobbazonos")!!
        RakatMSG = intent.getStringExtra("RakatMSG")!!
        
        load()
    
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed, so the screen can only be left through the button flows.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        a_raktar_rakat_valaszto_dg1.updateWeights()
       
        // Replaces the scan callback with a no-op, so scans arriving while this screen is in front
        // are ignored.
        mySystem.scanCallback = {s:String  ->}

    }

    private fun load() {

        // Every row must carry szinR, szinG and szinB as integer strings; a missing or non-numeric
        // value throws while styling.
        a_raktar_rakat_valaszto_dg1.setRowStyleFunction { row ->
            Color.rgb(row["szinR"]!!.toInt(),row["szinG"]!!.toInt(),row["szinB"]!!.toInt())
        }
    
        a_raktar_rakat_valaszto_dg1.setDataSource(JSONObject(retJson!!),"DATA")
      
        // The first row is preselected so b2 can confirm without a tap.
        a_raktar_rakat_valaszto_dg1.selectRowByIndex(0)

        // Placeholder single-element list; the bulk branch below reads index 1, so tobbazonos "1"
        // requires RakatMSG of the form "text|barcodes", where "text" goes to t1 and "barcodes" to
        // the bulk screen.
        var rakatMsgParts = "aaa".split('|')
        if (RakatMSG.contains('|')) {
            rakatMsgParts = RakatMSG.split('|')
            a_raktar_rakat_valaszto_t1!!.text = rakatMsgParts[0]
        }else{
            a_raktar_rakat_valaszto_t1!!.text = RakatMSG
        }
        
        if (tobbazonos == "1"){
            var intent = Intent(this, a_raktar_tomeges_atvet::class.java)
            intent.putExtra("vonalkodok",rakatMsgParts[1])
            startActivityForResult(intent, 3)
        }
        
        
    }

    override fun onActivityResult( requestCode: Int, resultCode: Int,  data: Intent?)  {
        
        when(requestCode) {
            1 -> {
                connectionOK = "Ok"
                finish()
            }
            2 -> {
                finish()
            }
            3 -> {
                // A cancelled bulk entry switches back to single mode, so a later print reply is
                // routed to request code 2 instead of 4.
                if (a_raktar_tomeges_atvet.megsem!!){
                    tobbazonos  = "0"
                }else{
                    menny_tomeges = a_raktar_tomeges_atvet.menny!!
                }
            }
            4 -> {
                // The count drops even when the print did not succeed; in that case nothing else
                // happens and the screen stays open.
                menny_tomeges = menny_tomeges - 1
                if (a_raktar_rakat_cimke_nyomtatas.Rakat_print == "PRINT_RAKAT_OK"){
                    if (menny_tomeges == 0){
                        finish()
                    }else{
                        // Resends the same save to get the next stack list for the following
                        // label; sarzs is JSON-quoted while cikk, menny and tobbazonos are
                        // inserted raw.
                        var json = """{"TYPE":"SAVE_WM_ATVET","DATA":{"cikk":"$cikk","menny":"$menny","sarzs":${JSONObject.quote(sarzs)},"tobbazonos":"$tobbazonos"}}"""
                        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to json)) {
                            var response = it
                            if(response == "") {
                                runOnUiThread({
                                    mySystem.showMessage("","A folyamat megszakadt!",false,false,false,this,{})
                                })
                                return@httpRequest
                            }
                            // Collapses doubled brackets so the DATA array in the reply is only
                            // one level deep before it reaches the grid.
                            response = response.replace("[[", "[")
                            response = response.replace("]]", "]")
                            runOnUiThread({
                                a_raktar_rakat_valaszto_dg1.setRowStyleFunction { row ->
                                    Color.rgb(row["szinR"]!!.toInt(),row["szinG"]!!.toInt(),row["szinB"]!!.toInt())
                                }
                                a_raktar_rakat_valaszto_dg1.setDataSource(JSONObject(response), "DATA")
                                // After a reload the second row, index 1, is selected.
                                a_raktar_rakat_valaszto_dg1.setSelectedIndex(1)
                            })
                        }
                    }
                }
            }
        }
    }

    fun a_raktar_rakat_valaszto_b1_click(view: View) {
        var json = """{"TYPE":"SAVE_WM_ATVET_RAKAT_NOT_OK","DATA":{"failed":"1","cikk":"$cikk","menny":"$menny","sarzs":${JSONObject.quote(sarzs)}}}"""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to json)) {
            if(it == "") {
                runOnUiThread({
                    mySystem.showMessage("","A folyamat megszakadt!",false,false,false,this,{})
                })
                return@httpRequest
            }
            // The reply is parsed once per check; a TYPE other than the two handled leaves the
            // screen open, and a non-JSON reply throws.
            if (JSONObject(it).getString("TYPE") == "SAVE_WM_ATVET_OK") {
                finish()
            }
            if (JSONObject(it).getString("TYPE") == "SAVE_WM_ATVET_PRINT") {
                var intent = Intent(this, a_raktar_rakat_cimke_nyomtatas::class.java)
                intent.putExtra("msg", "Nyomtatás szükséges")
                intent.putExtra("mode", "")
                // Code 2 makes onActivityResult finish this screen once printing returns.
                startActivityForResult(intent, 2)
            }
        }


    }

    fun a_raktar_rakat_valaszto_b2_click(view: View) {
        
        // Without a selected row nothing is sent.
        if ( a_raktar_rakat_valaszto_dg1.getSelectedIndex() == -1 ) return
        // The "succed" field carries the rakat_id of the selected row.
        var json = """{"TYPE":"SAVE_WM_ATVET_RAKAT_OK","DATA":{"succed":"""+
            """"${a_raktar_rakat_valaszto_dg1.getSelectedItem()["rakat_id"]}","cikk":"$cikk","""+
            """"menny":"$menny","sarzs":${JSONObject.quote(sarzs)}}}"""
        
        NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to json)) {
            if(it == "") {
                runOnUiThread({
                    mySystem.showMessage("","A folyamat megszakadt!",false,false,false,this,{ finish() })
                    // Runs on the UI thread next to the message; the screen closes only when the
                    // message's callback calls finish().
                    connectionOK = "NemOK"
                })
                return@httpRequest
            }

            if (JSONObject(it).getString("TYPE") == "SAVE_WM_ATVET_OK") {
                // When this flag is set, a barcode check follows, and the server reply is handed
                // over as that screen's retJson.
                if (mySystem.WMatvetRakatVkCheck) {
                    var intent = Intent(this, a_raktar_termek_vonalkod_olvasas::class.java)
                    intent.putExtra("retJson", it)
                    intent.putExtra("RakatMSG",RakatMSG)
                    startActivityForResult(intent, 1)
                } else {
                    finish()
                }
            }

            if (JSONObject(it).getString("TYPE") == "SAVE_WM_ATVET_PRINT") {
                // In bulk mode code 4 repeats print-and-save until menny_tomeges reaches zero;
                // otherwise code 2 closes after one print.
                if (tobbazonos == "1"){
                    var intent = Intent(this, a_raktar_rakat_cimke_nyomtatas::class.java)
                    intent.putExtra("msg", "Nyomtatás szükséges")
                    intent.putExtra("mode", "")
                    startActivityForResult(intent, 4)
                }else{
                    var intent = Intent(this, a_raktar_rakat_cimke_nyomtatas::class.java)
                    intent.putExtra("msg", "Nyomtatás szükséges")
                    intent.putExtra("mode", "")
                    startActivityForResult(intent, 2)
                }
                
            }
        }
    }

}
