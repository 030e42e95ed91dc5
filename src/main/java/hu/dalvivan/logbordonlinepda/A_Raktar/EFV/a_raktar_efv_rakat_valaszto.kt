/*
 * Shows rakat rows passed in as JSON through the intent and sends the operator's choice to the
 * server with NET.httpRequest. Button b1 saves the item as not OK, and b2 saves it with the
 * selected row's rakat_id. The reply's TYPE decides what happens next: the screen closes, a
 * barcode reading screen opens, or a label print screen opens. Any child screen that returns
 * finishes this one, and request code 1 also sets the shared connectionOK flag.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_termek_vonalkod_olvasas
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_efv_rakat_valaszto : AppCompatActivity() {
    lateinit var a_raktar_efv_rakat_valaszto_dg1: DataTable
    lateinit var a_raktar_efv_rakat_valaszto_e1: EditText
    lateinit var a_raktar_efv_rakat_valaszto_t1: TextView
    /**
     * These fields are filled from intent extras in onCreate and are later copied into the save
     * requests built by both buttons.
     */
    private var RakatMSG = ""
    private var retJson = ""
    private var cikk = ""
    private var menny = ""
    private var sarzs = ""

    companion object{
        /**
         * Lives in the companion, so it is shared by all instances and keeps its value after
         * finish. It is set to "Ok" on a request code 1 return and to "NemOK" when an OK save gets
         * an empty reply.
         */
        var connectionOK = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rakat_valaszto)
        a_raktar_efv_rakat_valaszto_dg1=findViewById(R.id.a_raktar_efv_rakat_valaszto_dg1)
        a_raktar_efv_rakat_valaszto_e1=findViewById(R.id.a_raktar_efv_rakat_valaszto_e1)
        a_raktar_efv_rakat_valaszto_t1=findViewById(R.id.a_raktar_efv_rakat_valaszto_t1)

        this.supportActionBar!!.setDisplayShowCustomEnabled(true)
        this.supportActionBar!!.setCustomView(R.layout.action_bar)
        val textviewTitle = findViewById<TextView>(R.id.action_bar_t1)
        val textviewTitle2 = findViewById<TextView>(R.id.action_bar_t2)
        textviewTitle.text = mySystem.SEKID +": "+mySystem.USER_ROVID_NEV
        textviewTitle2.text = title
        a_raktar_efv_rakat_valaszto_e1.setShowSoftInputOnFocus(false)
        // Each of these extras must be present; a missing one makes !! throw and the activity
        // fails at start.
        retJson = intent.getStringExtra("retJson")!!
        cikk = intent.getStringExtra("cikk")!!
        menny = intent.getStringExtra("menny")!!
        sarzs = intent.getStringExtra("sarzs")!!
        RakatMSG = intent.getStringExtra("RakatMSG")!!

        a_raktar_efv_rakat_valaszto_dg1.setOnBackClickListener {
            finish()
        }
        a_raktar_efv_rakat_valaszto_dg1.setEscListener {
            this.finish()
        }
        a_raktar_efv_rakat_valaszto_dg1.setCellPadding(5,0,5,0)

        load()
    }

    override fun onResume() {
        super.onResume()
        a_raktar_efv_rakat_valaszto_dg1.updateWeights()
        // Scans are ignored on this screen
        mySystem.scanCallback = {
        }
    }

    private fun load() {
        // Each row's background is built from its szinR, szinG and szinB strings, for example
        // "255","0","0" giving red. A missing or non-integer value throws.
        a_raktar_efv_rakat_valaszto_dg1.setRowStyleFunction {
            val rowColor = Color.rgb(
                it["szinR"]!!.toInt(),
                it["szinG"]!!.toInt(),
                it["szinB"]!!.toInt()
            )

            rowColor
        }
        // Rows are read from the "DATA" key of the JSON passed in as retJson.
        a_raktar_efv_rakat_valaszto_dg1.setDataSource(JSONObject(retJson),"DATA")
        // A row is preselected, so b2 can send a save without the operator touching the table.
        a_raktar_efv_rakat_valaszto_dg1.setSelectedIndex(1)
        a_raktar_efv_rakat_valaszto_t1.text = RakatMSG
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code and data are ignored, so any return from a child started with code 1 or 2
        // closes this screen.
        if (requestCode == 1) {
            connectionOK = "Ok"
            finish()
        }
        if (requestCode == 2){
            finish()
        }
    }

    fun a_raktar_efv_rakat_valaszto_b1_click(view: View) {
        // sarzs goes through JSONObject.quote, which escapes it and adds its own quotes, for
        // example A"1 becomes "A\"1". cikk and menny are placed inside literal quotes as they are.
        val param = "{"+
                "\"TYPE\":\"SAVE_WM_INSP_RAKAT_NOT_OK\","+
                "\"DATA\":"+
                "{"+
                    ""+"\"failed\":\"1\","+
                    "\"cikk\":\""+cikk+"\","+
                    "\"menny\":\""+menny+"\","+
                    "\"sarzs\":"+JSONObject.quote(sarzs)+
                "}"+
                "}"

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param)) { valasz ->
            if (valasz == ""){
                this.runOnUiThread{
                    mySystem.showMessage("", "A folyamat megszakadt!",false,false,false,this) {}
                }
                return@httpRequest
            }
            // A reply whose TYPE matches neither branch leaves the screen open, and a reply
            // without TYPE throws.
            if (JSONObject(valasz).getString("TYPE") == "SAVE_WM_INSP_OK") {
                finish()
            }
            if (JSONObject(valasz).getString("TYPE") == "SAVE_WM_INSP_PRINT") {
                val i3 = Intent(this, a_raktar_efv_rakat_cimke_nyomtatas::class.java)
                i3.putExtra("msg","Nyomtatás szükséges")
                i3.putExtra("mode","")
                // Code 2 makes onActivityResult just finish, leaving connectionOK unchanged.
                startActivityForResult(i3, 2)
            }
        }
    }

    fun a_raktar_efv_rakat_valaszto_b2_click(view: View) {
        // With no selected row, nothing is sent.
        if (a_raktar_efv_rakat_valaszto_dg1.selectedIndex == -1) {
            return
        }
        var param = "{"+
                "\"TYPE\":\"SAVE_WM_INSP_RAKAT_OK\","+
                "\"DATA\":"+
                "{"+
                "\"succed\":\""+a_raktar_efv_rakat_valaszto_dg1.selectedItem.get("rakat_id").toString() +"\","+
                "\"cikk\":\""+cikk+"\","+
                "\"menny\":\""+menny+"\","+
                "\"sarzs\":"+JSONObject.quote(sarzs)+
                "}"+
                "}"

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param)) { valasz ->
            if (valasz == ""){
                this.runOnUiThread{
                    mySystem.showMessage("", "A folyamat megszakadt!",false,false,false,this) { finish() }
                    connectionOK = "NemOK"
                }
                return@httpRequest
            }
            if (JSONObject(valasz).getString("TYPE") == "SAVE_WM_INSP_OK") {
                // If the barcode check is off, an OK reply closes this screen.
                if (mySystem.WMatvetRakatVkCheck) {
                    val intent = Intent(this, a_raktar_termek_vonalkod_olvasas::class.java)
                    // Passes the whole reply and its MSG under the same extra names this screen
                    // reads in onCreate.
                    intent.putExtra("retJson", valasz)
                    intent.putExtra("RakatMSG", JSONObject(valasz).getString("MSG"))
                    startActivityForResult(intent,1)
                } else {
                    finish()
                }
            }
            if (JSONObject(valasz).getString("TYPE") == "SAVE_WM_INSP_PRINT") {
                val i3 = Intent(this, a_raktar_efv_rakat_cimke_nyomtatas::class.java)
                i3.putExtra("msg","Nyomtatás szükséges")
                i3.putExtra("mode","")
                // Code 1 makes the return from printing set connectionOK to "Ok" before closing.
                startActivityForResult(i3, 1)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Returning true consumes the hardware back key, so it does nothing here. Escape
            // closes only on key down, and other keys fall through to super.
            KeyEvent.KEYCODE_BACK -> return true
            KeyEvent.KEYCODE_ESCAPE -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    finish()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
