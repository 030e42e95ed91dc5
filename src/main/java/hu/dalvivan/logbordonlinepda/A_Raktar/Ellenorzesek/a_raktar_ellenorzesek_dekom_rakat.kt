/*
 * Shows a table of rows taken from a JSON extra, lets the user confirm one row by scanning its
 * rakat_id, and sends the matching save request to the server. onCreate reads the extras and calls
 * load(), which splits the "id|label" value, sets the row colours and binds the "DATA" array.
 * onResume routes every scan to searchByVk, which saves the matched row and closes the screen.
 * Button b2 asks the server for a new entry, shows its message, then opens label printing;
 * returning from that (request code 1) closes this screen too.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rakat_cimke_nyomtatas
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class a_raktar_ellenorzesek_dekom_rakat : AppCompatActivity() {
    lateinit var a_raktar_ellenorzesek_dekom_rakat_dg1: DataTable
    lateinit var a_raktar_ellenorzesek_dekom_rakat_t1: TextView
    lateinit var a_raktar_ellenorzesek_dekom_rakat_t2: TextView
    lateinit var a_raktar_ellenorzesek_dekom_rakat_b1: Button
    lateinit var a_raktar_ellenorzesek_dekom_rakat_b2: Button
    /**
     * Holds the raw "id|label" extra until load() replaces it with the id part; both save requests
     * send that id part.
     */
    private var rakatkesz_id: String = ""
    private var rakat_id: String = ""
    private var vk: String = ""
    /**
     * Keeps the unsplit "id|label" value after load() overwrites rakatkesz_id.
     */
    private var RCMS: String = ""
    var mode: String=""
    private var retJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_dekom_rakat)
        a_raktar_ellenorzesek_dekom_rakat_dg1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_rakat_dg1)
        a_raktar_ellenorzesek_dekom_rakat_t1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_rakat_t1)
        a_raktar_ellenorzesek_dekom_rakat_t2 = findViewById(R.id.a_raktar_ellenorzesek_dekom_rakat_t2)
        a_raktar_ellenorzesek_dekom_rakat_b1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_rakat_b1)
        a_raktar_ellenorzesek_dekom_rakat_b2 = findViewById(R.id.a_raktar_ellenorzesek_dekom_rakat_b2)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        val t1 = findViewById<TextView>(R.id.action_bar_t1)
        val t2 = findViewById<TextView>(R.id.action_bar_t2)

        t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        t2.text = title

        // The `!!` throws if the launching intent has no "rakatkesz_id" or "mode" extra.
        rakatkesz_id = intent.getStringExtra("rakatkesz_id")!!
        mode = intent.getStringExtra("mode")!!
        // The row data comes in the "retJson" extra (scan and chooser paths) or, from a row pick,
        // in the listing activity's static field; it must hold a "DATA" array.
        retJson =  intent.getStringExtra("retJson") ?: a_raktar_ellenorzesek_dekom_tobblet_rakatok.retJsonPublic
        a_raktar_ellenorzesek_dekom_rakat_dg1.setCellPadding(5, 0, 5, 0)

        // Swaps the drawable on focus changes so the focused button is visibly highlighted.
        a_raktar_ellenorzesek_dekom_rakat_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_dekom_rakat_b1.setBackgroundResource(R.drawable.button_red_ft)

            } else {
                a_raktar_ellenorzesek_dekom_rakat_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_ellenorzesek_dekom_rakat_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_dekom_rakat_b2.setBackgroundResource(R.drawable.button_blue_light_ft)

            } else {
                a_raktar_ellenorzesek_dekom_rakat_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        // The table's own back and escape handlers close the screen.
        a_raktar_ellenorzesek_dekom_rakat_dg1.setOnBackClickListener {
            finish()
        }
        a_raktar_ellenorzesek_dekom_rakat_dg1.setEscListener {
            finish()
        }
        load()

    }

    private fun load() {
        // The value must contain a '|', otherwise splitString[1] throws; for example "123|Rakat A"
        // gives rakatkesz_id "123" and label "Rakat A".
        RCMS=rakatkesz_id
        val splitString: List<String> = RCMS.split('|')
        rakatkesz_id = splitString[0]
        a_raktar_ellenorzesek_dekom_rakat_t2.text = splitString[1]
        // In "kezibetar" mode button b2 is hidden, so no new entry can be requested.
        if(mode=="kezibetar") a_raktar_ellenorzesek_dekom_rakat_b2.visibility=View.INVISIBLE

        // Every row needs numeric "szinR", "szinG" and "szinB" values (0–255 for a valid colour);
        // a missing key fails the `!!` and a non-number fails toInt().
        a_raktar_ellenorzesek_dekom_rakat_dg1.setRowStyleFunction { row ->
            Color.rgb(
                row["szinR"]!!.toInt(),
                row["szinG"]!!.toInt(),
                row["szinB"]!!.toInt()
            )
        }

        // JSONObject throws JSONException if retJson is not valid JSON.
        val js = JSONObject(retJson)
        a_raktar_ellenorzesek_dekom_rakat_dg1.setDataSource(js, "DATA")
    }

    override fun onResume() {
        super.onResume()
        // The scan callback is reinstalled on each resume, so scans reach this screen whenever it
        // is in front.
        a_raktar_ellenorzesek_dekom_rakat_dg1.updateWeights()
        mySystem.scanCallback = { scanData ->
            searchByVk(scanData)
        }
    }

    private fun searchByVk(vk: String) {
        when {
            // Selects the row whose "rakat_id" exactly equals the scan; when none matches, "Nincs
            // találat!" is shown and the selection is cleared with -1 once the dialog closes.
            !a_raktar_ellenorzesek_dekom_rakat_dg1.selectRowByValue(
                "rakat_id", vk,
                DataTable.SearchMatchType.EQUAL
            ) -> mySystem.showMessage("", "Nincs találat!", false, false, false, this@a_raktar_ellenorzesek_dekom_rakat, {
                a_raktar_ellenorzesek_dekom_rakat_dg1.setSelectedIndex(-1)
            })
            else -> {

                // Sends the id part, the scanned value and the mode; the response body is not
                // read, and the screen closes once the callback runs.
                val JSONparam =
                    """{"TYPE":"SAVE_WM_TOBBLET_RAKAT","DATA":{"rakatkesz_id":"$rakatkesz_id","rakat_id":"$vk","mode":"$mode"}}"""
                val map: MutableMap<String, String> =
                    mutableMapOf("DATA" to JSONparam)

                NET.httpRequest(
                    this@a_raktar_ellenorzesek_dekom_rakat, "QUERY", map
                ) {
                    finish()

                }
            }
        }
    }


    fun a_raktar_ellenorzesek_dekom_rakat_b1_click(view: View) {
            finish()
    }

    /**
     * The back key is consumed here, so only Escape, button b1 or the table's listeners close the
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Do nothing
            return true
        }
        // Escape finishes on key-down but still passes the event on to super.
        if (event.keyCode === KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the label printing started from b2; its return closes this screen
        // whatever resultCode it brings.
        if (requestCode == 1) {
            finish()
        }
    }

    fun a_raktar_ellenorzesek_dekom_rakat_b2_click(view: View) {
        var rakat_id=""
        val JSONparam =
            """{"TYPE":"SAVE_WM_TOBBLET_RAKAT_NEW","DATA":{"rakatkesz_id":"$rakatkesz_id","mode":"$mode"}}"""
        val map: MutableMap<String, String> =
            mutableMapOf("DATA" to JSONparam)

        NET.httpRequest(
            this@a_raktar_ellenorzesek_dekom_rakat, "QUERY", map
        ) { ret ->
            runOnUiThread {
                // The response is parsed once for "MSG" and again in the dialog callback, where
                // the new id comes from the first element of "DATA"; an empty or missing array
                // throws there.
                val js = JSONObject(ret)
                val msg = js.getString("MSG")
                mySystem.showMessage("", msg, false, false, false, this@a_raktar_ellenorzesek_dekom_rakat, {
                    val jsResult = JSONObject(ret)
                    val jsArray = jsResult.getJSONArray("DATA")
                    val js = JSONObject(jsArray.get(0).toString())
                    rakat_id = js.getString("rakat_id")
                    val i = Intent(
                        this@a_raktar_ellenorzesek_dekom_rakat,
                        a_raktar_rakat_cimke_nyomtatas::class.java
                    )
                    // The new rakat id travels to the label screen as the "msg" extra, together
                    // with the current mode.
                    i.putExtra("msg", rakat_id)
                    i.putExtra("mode", mode)
                    startActivityForResult(i, 1)
                })

            }

        }
    }
}
