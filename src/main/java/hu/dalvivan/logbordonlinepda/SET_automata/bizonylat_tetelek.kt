/*
 * Activity that lists the lines of one document, identified by the BF_id extra in its launching
 * intent, and lets the user send a tray-removal request for the selected line. onCreate sets up
 * the custom action bar and the grid, reads BF_id, then calls load. load sends a QUERY request
 * and, in its callback, either fills the grid or empties it and shows a message. Button b1 copies
 * the selected row's trayvk into lada_vonalkod, then torles sends a SET_IREN_BIZONYLAT_TREY_DEL
 * request and reloads the list when its callback runs.
 */
package hu.dalvivan.logbordonlinepda.SET_automata

import android.graphics.Color
import android.os.Bundle
import android.util.Log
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

class bizonylat_tetelek : AppCompatActivity() {
    lateinit var bizonylat_tetelek_dg1: DataTable
    lateinit var bizonylat_tetelek_b1: Button
    lateinit var bizonylat_tetelek_b2: Button
    /**
     * Holds the raw text of the last reply that load received; it is read only inside load's
     * callback.
     */
    private var retJson = ""
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * Filled once in onCreate and put into both request bodies, so it must be set before the first
     * load.
     */
    private var BF_id = ""
    /**
     * Set from the selected row just before torles, which sends it together with BF_id.
     */
    private var lada_vonalkod = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_tetelek)
        bizonylat_tetelek_dg1 = findViewById(R.id.bizonylat_tetelek_dg1)
        bizonylat_tetelek_b1 = findViewById(R.id.bizonylat_tetelek_b1)
        bizonylat_tetelek_b2 = findViewById(R.id.bizonylat_tetelek_b2)

        this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        this.supportActionBar!!.setDisplayShowCustomEnabled(true)
        this.supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text = title

        // The grid gets the empty-grid source before any reply arrives; load sets this source
        // again when the reply TYPE ends in _NOT_FOUND.
        bizonylat_tetelek_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        // The !! throws if the caller did not pass a BF_id extra. This line comes before load at
        // the end of onCreate.
        BF_id = intent.getStringExtra("BF_id")!!

        // Each button uses its _ft drawable while focused and its _ff drawable otherwise.
        bizonylat_tetelek_b1.setOnFocusChangeListener { v, b ->
            if (b) {
                bizonylat_tetelek_b1.setBackgroundResource(R.drawable.button_orange_ft)
            } else {
                bizonylat_tetelek_b1.setBackgroundResource(R.drawable.button_orange_ff)
            }
        }
        bizonylat_tetelek_b2.setOnFocusChangeListener { v, b ->
            if (b) {
                bizonylat_tetelek_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                bizonylat_tetelek_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        bizonylat_tetelek_dg1.setCellPadding(5, 0, 5, 0)

        // Back and Esc in the grid both close the activity.
        bizonylat_tetelek_dg1.setOnBackClickListener {
            finish()
        }
        bizonylat_tetelek_dg1.setEscListener {
            finish()
        }

        load()
    }

    private fun load() {
        val json =
            """{"TYPE":"GET_IREN_BIZONYLAT_TETELEK_LISTA","DATA":{"BF_id":"$BF_id"}}""".trimIndent()
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to json)) {
            Log.i("Main", it)
            retJson = it
            // An empty reply, or one whose TYPE matches neither branch below, leaves the grid as
            // it was.
            if (retJson != "" && retJson != null) {
                // A not-found reply empties the grid and shows the message.
                if (JSONObject(retJson).getString("TYPE") == "GET_IREN_BIZONYLAT_TETELEK_LISTA_NOT_FOUND") {
                    // View changes in this callback are wrapped in runOnUiThread so they run on
                    // the main thread.
                    runOnUiThread {
                        bizonylat_tetelek_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
                        mySystem.showMessage(
                            "",
                            "Nincsenek tételek!",
                            false,
                            false,
                            false,
                            this
                        ) {}
                    }
                }
                // The row-colour function is set before the data source. For example, a row with
                // szinR "255", szinG "0" and szinB "0" is drawn red. A missing column throws at
                // !!, and a non-numeric value throws NumberFormatException.
                if (JSONObject(retJson).getString("TYPE") == "GET_IREN_BIZONYLAT_TETELEK_LISTA") {
                    runOnUiThread {
                        // Row colour comes from the szinR/szinG/szinB columns
                        bizonylat_tetelek_dg1.setRowStyleFunction {
                            Color.rgb(
                                Integer.parseInt(it["szinR"]!!),
                                Integer.parseInt(it["szinG"]!!),
                                Integer.parseInt(it["szinB"]!!)
                            )
                        }
                        bizonylat_tetelek_dg1.setDataSource(
                            JSONObject(retJson),
                            "DATA"
                        )
                    }
                }
            }
        }
    }

    private fun torles() {
        val json =
            """{"TYPE":"SET_IREN_BIZONYLAT_TREY_DEL","DATA":{"lada_vonalkod":"$lada_vonalkod","BF_id":"$BF_id"}}""".trimIndent()
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to json)) {
                // The list reloads whatever the reply contains.
                load()
        }
    }

    private fun frissit() {
        load()
    }

    fun bizonylat_tetelek_b1_click(view: View) {
        // Index -1 means no row is selected. The grid is made focusable in touch mode and a prompt
        // is shown instead of sending a request.
        if (bizonylat_tetelek_dg1.getSelectedIndex() == -1) {
            bizonylat_tetelek_dg1.setFocusableInTouchMode(true)
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false, this) {}
        } else {
            lada_vonalkod = bizonylat_tetelek_dg1.getSelectedItem()["trayvk"].toString()
            torles()
        }
    }

    /**
     * b2 only closes the activity.
     */
    fun bizonylat_tetelek_b2_click(view: View) {
        finish()
    }
}
