/*
 * Shows the item list of the order whose id is in vevoi_rendeles_lista.BF_id in a DataTable grid
 * and reacts to barcode scans against that order. onCreate sets up the grid's columns and starts
 * grid_load. grid_load sends a GET_VEVOI_RENDELES_CIKK_LISTA query through NET.httpRequest and
 * fills the grid from the reply. onResume points mySystem.scanCallback at searchByVk. searchByVk
 * sends a SELECT_VEVOI_RENDELES_TERMEK query, may ask the user to confirm, and then opens
 * vevoi_rendeles_termek with request code 1. When that screen returns, onActivityResult reloads
 * the list.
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
import org.json.JSONArray
import org.json.JSONObject

class vevoi_rendeles_cikklista : AppCompatActivity() {
    /**
     * The template is valid JSON with an empty TYPE and an empty DATA array, so jsonObj holds a
     * parsed object before grid_load first replaces it.
     */
    private val retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    var jsonObj = JSONObject(retJson)
    var jsonType = ""
    var jsonArr = JSONArray()

    //region Variables
    lateinit var vevoi_rendeles_cikklista_dg1 : DataTable
    lateinit var vevoi_rendeles_cikklista_e1 : EditText
    //endregion

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_cikklista)

        //region Variable connections
        vevoi_rendeles_cikklista_dg1 = findViewById(R.id.vevoi_rendeles_cikklista_dg1)
        vevoi_rendeles_cikklista_e1 = findViewById(R.id.vevoi_rendeles_cikklista_e1)
        //endregion

        // ACTION BAR
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        // ACTION BAR

        vevoi_rendeles_cikklista_e1.showSoftInputOnFocus = false
        // The empty grid template creates the columns. The weight calls below index columns 0, 1,
        // 7 and 8, so the template must define at least nine columns.
        vevoi_rendeles_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        vevoi_rendeles_cikklista_dg1.setCellPadding(5, 0, 5, 0)

        // With the flag on, columns 1, 7 and 8 get weights 2, 2 and 3. With it off, columns 0, 7
        // and 8 get weight 0. Neither change takes effect until updateWeights runs.
        if(mySystem.helyettesitoTermekKezeles) {
            vevoi_rendeles_cikklista_dg1.columns[1].set_weight("2")
            vevoi_rendeles_cikklista_dg1.columns[7].set_weight("2")
            vevoi_rendeles_cikklista_dg1.columns[8].set_weight("3")
        }
        else {
            vevoi_rendeles_cikklista_dg1.columns[0].set_weight("0")
            vevoi_rendeles_cikklista_dg1.columns[7].set_weight("0")
            vevoi_rendeles_cikklista_dg1.columns[8].set_weight("0")
        }
        vevoi_rendeles_cikklista_dg1.updateWeights()

        // The load runs through a callback, so the grid shows only the empty template until the
        // reply arrives.
        grid_load()

        //region Set Listeners
        vevoi_rendeles_cikklista_dg1.setOnBackClickListener { finish() }
        vevoi_rendeles_cikklista_dg1.setEscListener { finish() }
        //endregion
    }

    override fun onResume() {
        super.onResume()
            // Sets the weights again each time the activity becomes visible.
            vevoi_rendeles_cikklista_dg1.updateWeights()
        // Registering the callback on every resume sends scans to this screen again after a child
        // screen such as vevoi_rendeles_termek has been on top.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    private fun searchByVk(vk:String) {

        // The scanned code goes through JSONObject.quote, so quotes or backslashes in it are
        // escaped. BF_id is concatenated into the JSON text as it is.
        val data = "{\"TYPE\":\"SELECT_VEVOI_RENDELES_TERMEK\",\"DATA\":{" +
                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                "\"BF_id\":\"" + vevoi_rendeles_lista.BF_id + "\"" +
                "}}"

        var retJson = ""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) {
            Log.i("Main", it)
            retJson = it
            // An empty reply ends the callback with no message. The UI work below is wrapped in
            // runOnUiThread.
            if (retJson == "") return@httpRequest
            var jsonObj = JSONObject(retJson)
            val jsonType = jsonObj.getString("TYPE")

            // A reply of this type only shows its MSG text. No product screen is opened.
            if(jsonType == "SELECT_VEVOI_RENDELES_TERMEK_VEGZETES_HIBA") {
                runOnUiThread {
                    mySystem.showMessage("", JSONObject(retJson).getString("MSG"), false, false, false,
                        this@vevoi_rendeles_cikklista) {}
                }
            } else if(jsonType == "SELECT_VEVOI_RENDELES_TERMEK") {
                // getString throws JSONException if EXTRA_PARANCS is missing, so every
                // SELECT_VEVOI_RENDELES_TERMEK reply must carry it.
                var extraParancs = JSONObject(retJson).getString("EXTRA_PARANCS")

                // SELECT_VEVOI_RENDELES_TERMEK_NINCS_ELERHETO_KESZLET
                if(extraParancs=="SELECT_VEVOI_RENDELES_TERMEK_NINCS_ELERHETO_KESZLET") {
                    runOnUiThread {
                        // EXTRA_MSG is shown first. The check on already-picked quantity runs only
                        // after the user closes this message.
                        mySystem.showMessage("", JSONObject(retJson).getString("EXTRA_MSG"), false, false, false, this@vevoi_rendeles_cikklista) {
                            // Az üzenet után ugyanaz az ellenőrzés, mint a normál ágon
                            val dataJSON = JSONObject(retJson).getString("DATA")
                            val obj = JSONObject(dataJSON)

                            var eddig_komissiozott_keszlet = 0
                            try {
                                // A value that fails to parse leaves the count at 0. For example,
                                // "2.5" or "" makes parseInt throw, so the scan goes straight to
                                // the product screen with no warning.
                                eddig_komissiozott_keszlet = Integer.parseInt(obj.getString("eddig_komissiozott_keszlet"))
                            }
                            catch(e:Exception) {}

                            // Any non-zero count asks for confirmation first, negative counts
                            // included.
                            if(eddig_komissiozott_keszlet!=0) {
                                runOnUiThread {
                                    val masgaElmentve = "Ez a termék már komissiozva lett:\n" +
                                            obj.getString("nev") +
                                            "\nRendeleve:" + obj.getString("rendelt_mennyiseg") +
                                            "\nEddig kiszedve:" + obj.getString("eddig_komissiozott_keszlet") +
                                            "\nSzeretnéd újra komissiozni?"

                                    mySystem.showMessage("Figyelmeztetés", masgaElmentve, true, true, false, this@vevoi_rendeles_cikklista) {
                                        // mySystem.yes is read inside the dialog callback, so it
                                        // holds the answer to this dialog.
                                        if(mySystem.yes) {
                                            val intent = Intent(this@vevoi_rendeles_cikklista, vevoi_rendeles_termek::class.java)
                                            // The whole reply is passed on, together with the
                                            // static raklapAzonosito of
                                            // vevoi_rendeles_termek_leolvasas and the scanned
                                            // code. Request code 1 makes onActivityResult reload
                                            // the grid afterwards.
                                            intent.putExtra("retJson", retJson)
                                            intent.putExtra("raklapAzonosito", vevoi_rendeles_termek_leolvasas.raklapAzonosito.toString())
                                            intent.putExtra("vonalkod", vk)
                                            startActivityForResult(intent, 1)
                                        }
                                    }
                                }
                            }
                            else {
                                val intent = Intent(this@vevoi_rendeles_cikklista, vevoi_rendeles_termek::class.java)
                                intent.putExtra("retJson", retJson)
                                intent.putExtra("raklapAzonosito", vevoi_rendeles_termek_leolvasas.raklapAzonosito.toString())
                                intent.putExtra("vonalkod", vk)
                                startActivityForResult(intent, 1)
                            }
                        }
                    }
                }
                else {
                    // Ha volt már komissiozva a cikk akkor figyelmeztessen

                    val dataJSON = JSONObject(retJson).getString("DATA")
                    // DATA is read as a string and parsed again. org.json's getString turns a
                    // nested object into its JSON text, so this works whether DATA is a nested
                    // object or a JSON string.
                    val obj = JSONObject(dataJSON)

                    var eddig_komissiozott_keszlet = 0
                    try {
                        // The same parse-failure rule applies as in the stock-message branch: any
                        // text that isn't a whole number counts as 0.
                        eddig_komissiozott_keszlet = Integer.parseInt(obj.getString("eddig_komissiozott_keszlet"))
                    }
                    catch(e:Exception) {}

                    // ha vezte mar eddig komissiozva
                    if(eddig_komissiozott_keszlet!=0) {
                        runOnUiThread {
                            val masgaElmentve = "Ez a termék már komissiozva lett:\n" +
                                    obj.getString("nev") +
                                    "\nRendeleve:" + obj.getString("rendelt_mennyiseg") +
                                    "\nEddig kiszedve:" + obj.getString("eddig_komissiozott_keszlet") +
                                    "\nSzeretnéd újra komissiozni?"

                            mySystem.showMessage("Figyelmeztetés", masgaElmentve, true, true, false, this@vevoi_rendeles_cikklista) {
                                if(mySystem.yes) {
                                    val intent = Intent(this@vevoi_rendeles_cikklista, vevoi_rendeles_termek::class.java)
                                    intent.putExtra("retJson", retJson)
                                    intent.putExtra("raklapAzonosito", vevoi_rendeles_termek_leolvasas.raklapAzonosito.toString())
                                    intent.putExtra("vonalkod", vk)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        }
                    }
                    else {
                        val intent = Intent(this@vevoi_rendeles_cikklista, vevoi_rendeles_termek::class.java)
                        intent.putExtra("retJson", retJson)
                        intent.putExtra("raklapAzonosito", vevoi_rendeles_termek_leolvasas.raklapAzonosito.toString())
                        intent.putExtra("vonalkod", vk)
                        // With no earlier picking, the product screen opens at once with the same
                        // extras as the confirmed path.
                        startActivityForResult(intent, 1)
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode:Int, event:KeyEvent):Boolean {
        // Returning true consumes the hardware back key, so the activity is not closed by it.
        if(keyCode== KeyEvent.KEYCODE_BACK) {return true}
        // Escape finishes the activity and still passes the event to super.
        if (event.keyCode==KeyEvent.KEYCODE_ESCAPE && event.action==KeyEvent.ACTION_DOWN) {finish()}
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The reply overwrites the shared fields jsonObj, jsonType and jsonArr. Replies that are empty
     * or the literal text "null" are skipped.
     */
    private fun grid_load() {
        val data =  "{\"TYPE\":\"GET_VEVOI_RENDELES_CIKK_LISTA\",\"DATA\":{\"BF_id\":\"" + vevoi_rendeles_lista.BF_id + "\"}}"

        var retJson = ""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) {
            Log.i("Main", it)
            retJson = it
            if (retJson != "" && retJson != "null") {
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")
                // A NOT_FOUND reply shows a message but does not reset the data source, so rows
                // from an earlier load stay visible.
                if (jsonType == "GET_VEVOI_RENDELES_CIKK_LISTA_NOT_FOUND") {
                    runOnUiThread {
                        mySystem.showMessage("", "Nincs jelenleg ellenőrizhető cikk", false, false, false, this@vevoi_rendeles_cikklista) {}
                    }
                }
                if (jsonType == "GET_VEVOI_RENDELES_CIKK_LISTA") {
                        jsonArr = jsonObj.getJSONArray("DATA")
                        val tmpObj = JSONObject(retJson)
                        runOnUiThread {
                            // Each row's colour comes from its szinR, szinG and szinB values. A
                            // missing key throws at the `!!`, and a value that isn't integer text
                            // throws NumberFormatException.
                            vevoi_rendeles_cikklista_dg1.setRowStyleFunction { v_data -> Color.rgb(v_data["szinR"]!!.toInt(), v_data["szinG"]!!.toInt(), v_data["szinB"]!!.toInt()) }
                            vevoi_rendeles_cikklista_dg1.setDataSource(JSONObject(retJson), "DATA")
                        }
            }
        }
    }}

    override fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?){
        // Any result code reloads the list, including a cancelled return from
        // vevoi_rendeles_termek.
        if (requestCode == 1) {
            grid_load() // Refresh list
        }
    }

    /**
     * Public and taking a View, the signature a layout android:onClick attribute needs. It closes
     * the screen like the grid's back and Esc listeners.
     */
    fun vevoi_rendeles_cikklista_b1_click(view:View) {
        finish()
    }
}
