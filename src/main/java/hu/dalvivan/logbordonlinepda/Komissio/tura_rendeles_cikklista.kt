/*
 * Shows the articles of the order chosen in tura_rendeles_lista, looked up by its BF_id, in a
 * DataTable and hands the chosen article number back through the shared cikkszam field. onCreate
 * sets up the action bar and an empty grid, then grid_load sends a GET_TURA_CIKK_LISTA query
 * through NET.httpRequest. Its callback parses the reply and fills and colours the grid on the UI
 * thread. Every way of closing the screen calls finish(), and cikkszam is non-empty only after a
 * selected row is confirmed with b2.
 */
package hu.dalvivan.logbordonlinepda.Komissio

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

import org.json.JSONArray
import org.json.JSONObject

class tura_rendeles_cikklista:AppCompatActivity() {
    lateinit var tura_rendeles_cikklista_dg1 : DataTable
    lateinit var tura_rendeles_cikklista_e1 : EditText
    /**
     * Starting JSON so jsonObj can be built when the field is set up, before any reply arrives.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    var jsonObj = JSONObject(retJson)
    var jsonType = ""
    var jsonArr = JSONArray()
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    companion object{
        /**
         * Result read by the caller after this screen closes; it lives in the companion object, so
         * onCreate clears it to keep a value from an earlier visit from being returned.
         */
        var cikkszam = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_cikklista)

        tura_rendeles_cikklista_dg1 = findViewById<DataTable>(R.id.tura_rendeles_cikklista_dg1)
        tura_rendeles_cikklista_e1 = findViewById<EditText>(R.id.tura_rendeles_cikklista_e1)

        supportActionBar!!.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID+ ": "+mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(this.title)

        cikkszam = ""
        tura_rendeles_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")

        // The on-screen keyboard does not open when this field gets focus.
        tura_rendeles_cikklista_e1.setShowSoftInputOnFocus(false)
        tura_rendeles_cikklista_dg1.setCellPadding(5,0,5,0)
        // Back and ESC on the grid close the screen
        tura_rendeles_cikklista_dg1.setOnBackClickListener {
            finish()
        }
        tura_rendeles_cikklista_dg1.escListener = {
            finish()
        }

        grid_load()
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan handler with an empty one, so scans do nothing while this
        // screen is in front.
        mySystem.scanCallback = {  }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the hardware back key, so the screen closes only through the grid's back
            // listener, ESC or the two buttons.
            return true // Swallow the back key
        }

        // Handle ESC key for physical keyboards
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun grid_load(){
        // For example, BF_id 42 gives {"TYPE":"GET_TURA_CIKK_LISTA","DATA":{"BF_id":"42"}}.
        val send = "{\"TYPE\":\"GET_TURA_CIKK_LISTA\",\"DATA\":{\"BF_id\":\""+tura_rendeles_lista.BF_id+"\"}}"
        var returnVal = ""
        NET.httpRequest(this,
            "QUERY", mutableMapOf("DATA" to send)
        ){
            returnVal = it
            // An empty or literal "null" reply is skipped and the grid stays empty, as it does for
            // any other TYPE value.
            if (returnVal != "" && returnVal != "null") {
                jsonObj = JSONObject(returnVal)
                jsonType = jsonObj.getString("TYPE")
                if (jsonType == "GET_TURA_CIKK_LISTA_NOT_FOUND") {
                    runOnUiThread {
                        mySystem.showMessage("", "Nincs jelenleg ellenőrizhető cikk",false, false, false, this)
                        {
                        }
                    }
                }
                if(jsonType == "GET_TURA_CIKK_LISTA") {
                    jsonArr = jsonObj.getJSONArray("DATA")
                    JSONObject(returnVal)
                    runOnUiThread {
                        // Row color from the szinR/szinG/szinB fields
                        tura_rendeles_cikklista_dg1.setRowStyleFunction(
                            lambda@{ it ->
                                return@lambda android.graphics.Color.rgb(
                                    Integer.parseInt(it["szinR"]!!),
                                    Integer.parseInt(it["szinG"]!!),
                                    Integer.parseInt(it["szinB"]!!)
                                )
                            }
                        )
                        // The style function is set before the data, so the first drawing already
                        // uses the row colours. For example, szinR "255", szinG "200" and szinB
                        // "0" give an amber row. A missing or non-numeric field throws.
                        tura_rendeles_cikklista_dg1.setDataSource(JSONObject(returnVal), "DATA")
                    }
                }
            }
        }
    }

    fun tura_rendeles_cikklista_b2_click(view: View) {
        // With no row selected the screen stays open and cikkszam keeps its earlier value.
        if(tura_rendeles_cikklista_dg1.selectedIndex == -1) return
        cikkszam = tura_rendeles_cikklista_dg1.selectedItem["cikkszam"].toString()
        finish() // Close the activity
    }

    fun tura_rendeles_cikklista_b1_click(view: View) {
        cikkszam = ""
        finish() // Close the activity
    }

}
