/*
 * Screen that sends one query to the server and shows the returned rows in a DataTable, tinting
 * each row with RGB values carried in that row. onCreate sets up the custom action bar, fills the
 * grid with an empty data source and then calls grid_load. The network callback in grid_load
 * either loads the grid or shows a message and closes the screen. Escape, the grid's own back and
 * escape listeners, and the button all call finish().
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

class komissio_napi_teljesitmeny_komissio : AppCompatActivity() {

    lateinit var komissio_napi_teljesitmeny_komissio_dg1: DataTable
    lateinit var komissio_napi_teljesitmeny_komissio_b1: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.komissio_napi_teljesitmeny_komissio)
        komissio_napi_teljesitmeny_komissio_dg1 =
            findViewById(R.id.komissio_napi_teljesitmeny_komissio_dg1)
        komissio_napi_teljesitmeny_komissio_b1 =
            findViewById(R.id.komissio_napi_teljesitmeny_komissio_b1)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        // These two views belong to the custom action bar layout, so they are looked up only after
        // setCustomView.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

        // The grid gets an empty data source first, so it has something to show until the request
        // answers.
        komissio_napi_teljesitmeny_komissio_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )
        komissio_napi_teljesitmeny_komissio_dg1.setCellPadding(5, 0, 5, 0)

        // The button shows the button_red_ft drawable while it has focus and button_red_ff when it
        // loses it.
        komissio_napi_teljesitmeny_komissio_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                komissio_napi_teljesitmeny_komissio_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                komissio_napi_teljesitmeny_komissio_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        grid_load()
        komissio_napi_teljesitmeny_komissio_dg1.setOnBackClickListener {
            finish()
        }
        komissio_napi_teljesitmeny_komissio_dg1.setEscListener {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // An empty callback replaces whatever scan handler an earlier screen left in mySystem, so
        // that handler does not run here.
        mySystem.scanCallback = {
        }
    }

    private fun grid_load() {
        var ret_json: String = ""
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to "{\"TYPE\":\"KOMISSIO_NAPI_TELJESITMENY_KOMISSIOK\",\"DATA\":{}}")
        ) { result ->
            Log.i("Main", result)
            ret_json = result
            // An empty result ends the callback and leaves the empty grid in place.
            if (ret_json == "") {
                return@httpRequest
            }
            // The reply is parsed again for each TYPE check. A reply whose TYPE matches neither
            // branch changes nothing.
            if (JSONObject(ret_json).getString("TYPE") == "KOMISSIO_NAPI_TELJESITMENY_KOMISSIOK_NOT_FOUND") {
                // Views and dialogs are touched only inside runOnUiThread, because this callback
                // is not assumed to run on the main thread.
                runOnUiThread {
                    mySystem.showMessage("", "Nincsenek komissiók!", false, false, false, this) {
                        finish()
                    }
                }
            }
            if (JSONObject(ret_json).getString("TYPE") == "KOMISSIO_NAPI_TELJESITMENY_KOMISSIOK") {
                runOnUiThread {
                    // The style is set before the data, so rows are coloured as they load. Every
                    // row needs szinR, szinG and szinB as integer strings, for example "255",
                    // "200", "0" giving Color.rgb(255, 200, 0). A missing key throws at the !!.
                    komissio_napi_teljesitmeny_komissio_dg1.setRowStyleFunction { map ->
                        Color.rgb(
                            map["szinR"]!!.toInt(),
                            map["szinG"]!!.toInt(),
                            map["szinB"]!!.toInt()
                        )
                    }
                    komissio_napi_teljesitmeny_komissio_dg1.setDataSource(
                        JSONObject(ret_json),
                        "DATA"
                    )
                }
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and ignored
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true skips super, so the system back key never closes this screen.
            return true
        } else {
            // Escape closes the screen on key-down only, and any other key
            // falls through to the default handling.
            if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
                finish()
            }
        }
        // This is also reached after Escape has called finish().
        return super.onKeyDown(keyCode, event)
    }

    fun komissio_napi_teljesitmeny_komissio_b1_click(v: View) {
        finish()
    }
}
