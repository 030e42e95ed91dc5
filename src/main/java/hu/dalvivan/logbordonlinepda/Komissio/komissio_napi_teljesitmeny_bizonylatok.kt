/*
 * Shows a read-only list of documents for the daily picking-performance screen, fetched from the
 * server with one QUERY request when the activity is created. onCreate wires up the action bar,
 * the DataTable and the button, then calls grid_load. Its callback either shows a message and
 * closes the screen, or sets a colour rule for each row and loads the returned rows. Every way out
 * of the screen calls finish.
 */
package hu.dalvivan.logbordonlinepda.Komissio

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

import org.json.JSONObject

class komissio_napi_teljesitmeny_bizonylatok : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var komissio_napi_teljesitmeny_bizonylatok_dg1: DataTable
    lateinit var komissio_napi_teljesitmeny_bizonylatok_b1: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.komissio_napi_teljesitmeny_bizonylatok)
        komissio_napi_teljesitmeny_bizonylatok_dg1=findViewById(R.id.komissio_napi_teljesitmeny_bizonylatok_dg1)
        komissio_napi_teljesitmeny_bizonylatok_b1=findViewById(R.id.komissio_napi_teljesitmeny_bizonylatok_b1)
        //ACTION BAR
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        // The grid starts with the shared empty data set, so it has a source to show until the
        // server's answer arrives.
        komissio_napi_teljesitmeny_bizonylatok_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        komissio_napi_teljesitmeny_bizonylatok_dg1.setCellPadding(5, 0, 5, 0)
        // Swaps between two drawables so the focused button looks different from the unfocused
        // one.
        komissio_napi_teljesitmeny_bizonylatok_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                komissio_napi_teljesitmeny_bizonylatok_b1.setBackgroundResource(R.drawable.button_red_ft)}
            else {
                komissio_napi_teljesitmeny_bizonylatok_b1.setBackgroundResource(R.drawable.button_red_ff)}
        }
        grid_load()
        komissio_napi_teljesitmeny_bizonylatok_dg1.setOnBackClickListener{
            finish()
        }
        komissio_napi_teljesitmeny_bizonylatok_dg1.setEscListener {
            finish()
        }
    }

    /**
     * Sends a request whose TYPE names this report with an empty DATA object, and reacts to the
     * TYPE string in the JSON reply.
     */
    private fun grid_load() {
        var ret_json = ""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"KOMISSIO_NAPI_TELJESITMENY_BIZONYLATOK\",\"DATA\":{}}")) { rJSON ->
            Log.i("Main",rJSON)
            ret_json = rJSON
            // An empty reply is ignored and the grid stays empty.
            if (ret_json=="") return@httpRequest
            // The "not found" reply shows a message whose callback closes the activity.
            if (JSONObject(ret_json).getString("TYPE")=="KOMISSIO_NAPI_TELJESITMENY_BIZONYLATOK_NOT_FOUND") {
                runOnUiThread {
                    mySystem.showMessage("", "Nincsenek bizonylatok!", false, false, false, this) {
                        finish()
                    }
                }
            }
            if (JSONObject(ret_json).getString("TYPE")=="KOMISSIO_NAPI_TELJESITMENY_BIZONYLATOK") {
                // Grid changes are posted with runOnUiThread so they run on the UI thread.
                runOnUiThread {
                    // Row background colour comes from the szinR/szinG/szinB columns
                    komissio_napi_teljesitmeny_bizonylatok_dg1.setRowStyleFunction { row ->
                        Color.rgb(row.get("szinR")!!.toInt()
                            ,row.get("szinG")!!.toInt()
                            ,row.get("szinB")!!.toInt())
                    }
                    // The style function is set before the data, so the loaded rows get their
                    // colours.
                    komissio_napi_teljesitmeny_bizonylatok_dg1.setDataSource(JSONObject(ret_json), "DATA")
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Hardware Back is consumed and ignored here.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        // Escape closes the screen, then still passes on to the superclass handler.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with one that does nothing with the scanned code while
        // this screen is resumed.
        mySystem.scanCallback = { rVonalkod -> }
    }

    /**
     * It is public and takes a View, the shape an XML onClick handler needs. It closes the screen.
     */
    fun komissio_napi_teljesitmeny_bizonylatok_b1_click(view: View) {
        finish()
    }

}
