/*
 * Shows the list of items in the current stock move, fetched from the server with a
 * GET_ATTAROLAS_CIKKLISTA query and coloured row by row. Buttons b1 to b3 open
 * raktar_attarolas_termekrogzites with request code 1, in take-out, put-in or edit mode. When that
 * screen returns, onActivityResult reloads the list. b4 sends ATTAROLAS_KESZ and closes the screen
 * on an "OK" reply, while b5, the Esc key and the grid's back and Esc callbacks close it directly.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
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

class raktar_attarolas_cikklista : AppCompatActivity() {

    /**
     * These companion values are static, so they outlive this activity and are visible to other
     * screens. This class only writes cikklista, which is rebuilt on every b2 click.
     */
    companion object {
        var cikkszam = ""
        var cikknev = ""
        var cikklista = ""
    }

    lateinit var raktar_attarolas_cikklista_dg1: DataTable
    lateinit var raktar_attarolas_cikklista_e1: EditText
    /**
     * Holds the DATA array from the last successful load, or stays empty. b3 indexes it with the
     * grid's selected index, so it must keep the same row order as the grid's data source.
     */
    private var jsonArr = JSONArray()

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView;
    lateinit var raktar_attarolas_cikklista_b1: Button
    lateinit var raktar_attarolas_cikklista_b2: Button
    lateinit var raktar_attarolas_cikklista_b3: Button
    lateinit var raktar_attarolas_cikklista_b4: Button
    lateinit var raktar_attarolas_cikklista_b5: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_attarolas_cikklista)

        raktar_attarolas_cikklista_dg1 = findViewById(R.id.raktar_attarolas_cikklista_dg1)
        raktar_attarolas_cikklista_e1 = findViewById(R.id.raktar_attarolas_cikklista_e1)
        raktar_attarolas_cikklista_b1 = findViewById(R.id.raktar_attarolas_cikklista_b1)
        raktar_attarolas_cikklista_b2 = findViewById(R.id.raktar_attarolas_cikklista_b2)
        raktar_attarolas_cikklista_b3 = findViewById(R.id.raktar_attarolas_cikklista_b3)
        raktar_attarolas_cikklista_b4 = findViewById(R.id.raktar_attarolas_cikklista_b4)
        raktar_attarolas_cikklista_b5 = findViewById(R.id.raktar_attarolas_cikklista_b5)

        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text = title

        // Focusing the field does not open the on-screen keyboard.
        raktar_attarolas_cikklista_e1.showSoftInputOnFocus = false

        raktar_attarolas_cikklista_dg1.setCellPadding(5,0,5,0)

        // Each button swaps between its _ft drawable when focused and its _ff drawable when not,
        // so key navigation shows which button is current.
        raktar_attarolas_cikklista_b1.setOnFocusChangeListener{ view, hasFocus ->
            if (hasFocus) raktar_attarolas_cikklista_b1.setBackgroundResource(R.drawable.button_rust_ft)
            else          raktar_attarolas_cikklista_b1.setBackgroundResource(R.drawable.button_rust_ff)
        }

        raktar_attarolas_cikklista_b2.setOnFocusChangeListener{ view, hasFocus ->
            if (hasFocus) raktar_attarolas_cikklista_b2.setBackgroundResource(R.drawable.button_blue_ft)
            else          raktar_attarolas_cikklista_b2.setBackgroundResource(R.drawable.button_blue_ff)
        }

        raktar_attarolas_cikklista_b3.setOnFocusChangeListener{ view, hasFocus ->
            if (hasFocus) raktar_attarolas_cikklista_b3.setBackgroundResource(R.drawable.button_orange_ft)
            else          raktar_attarolas_cikklista_b3.setBackgroundResource(R.drawable.button_orange_ff)
        }

        raktar_attarolas_cikklista_b4.setOnFocusChangeListener{ view, hasFocus ->
            if (hasFocus) raktar_attarolas_cikklista_b4.setBackgroundResource(R.drawable.button_green_ft)
            else          raktar_attarolas_cikklista_b4.setBackgroundResource(R.drawable.button_green_ff)
        }

        raktar_attarolas_cikklista_b5.setOnFocusChangeListener{ view, hasFocus ->
            if (hasFocus) raktar_attarolas_cikklista_b5.setBackgroundResource(R.drawable.button_red_ft)
            else          raktar_attarolas_cikklista_b5.setBackgroundResource(R.drawable.button_red_ff)
        }

        raktar_attarolas_cikklista_dg1.setOnBackClickListener { finish() }
        raktar_attarolas_cikklista_dg1.setEscListener { finish() }

        load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware Back key is consumed and never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE)
        {
            // Finishing happens only on key-down, but the event is still passed on to super
            // afterwards.
            if (event.action == KeyEvent.ACTION_DOWN)
            {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        raktar_attarolas_cikklista_dg1.updateWeights()
        // Installs a no-op scanner callback, replacing any handler an earlier screen left in
        // mySystem.
        mySystem.scanCallback = { code ->
        }
    }

    private fun load() {
        // The grid is cleared first, so stale rows disappear while the request runs and stay
        // cleared if the reply is empty or of another TYPE.
        raktar_attarolas_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        var req_data = mutableMapOf(
                "DATA" to "{\"TYPE\":\"GET_ATTAROLAS_CIKKLISTA\"}")
        // The reply callback may run off the main thread, which is why every view change below is
        // wrapped in runOnUiThread.
        NET.httpRequest(this, "QUERY", req_data){ retJson ->
            if (retJson != "") {
                var retJObj = JSONObject(retJson)
                if (retJObj.getString("TYPE") == "GET_ATTAROLAS_CIKKLISTA") {
                    jsonArr = JSONObject(retJson).getJSONArray("DATA")

                    runOnUiThread {
                        // An empty list disables b4, so the move cannot be finished with no items.
                        // The grid then keeps the empty data set from above.
                        if (jsonArr.length() == 0) {
                            raktar_attarolas_cikklista_b4.setEnabled(false)
                        } else {
                            // Row colour comes from the szinR/szinG/szinB fields of each row
                            raktar_attarolas_cikklista_dg1.setRowStyleFunction { rowData -> Color.rgb(rowData["szinR"]!!.toInt(), rowData["szinG"]!!.toInt(), rowData["szinB"]!!.toInt()) }
                            raktar_attarolas_cikklista_dg1.setDataSource(JSONObject(retJson), "DATA")
                            raktar_attarolas_cikklista_b4.setEnabled(true)
                        }
                    }
                }
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All three launch buttons use request code 1. The result code is ignored, so the list
        // reloads even when the child screen is cancelled.
        if(requestCode == 1) {
            raktar_attarolas_cikklista_dg1.updateWeights()
            load()
        }
    }

    /**
     * Opens the entry screen in take-out mode, with no preset item, pallet or storage place.
     */
    fun raktar_attarolas_cikklista_b1_click(view: View) {
        val intent = Intent(this, raktar_attarolas_termekrogzites::class.java)

        intent.putExtra("kiveszMod", true)
        intent.putExtra("beteszMod", false)
        intent.putExtra("pdakId", "")
        intent.putExtra("kitarolasMod", false)
        intent.putExtra("cikkszam", "")
        intent.putExtra("turaSzam", "")
        intent.putExtra("tarhely", "")
        intent.putExtra("kitarMode", "")
        intent.putExtra("raklapId", "")
        intent.putExtra("kitarGongyNotEastWind", "false")

        @Suppress("DEPRECATION")
        startActivityForResult(intent, 1)
    }

    fun raktar_attarolas_cikklista_b2_click(view: View) {

        // Build "cikkszam,mennyiseg;cikkszam,mennyiseg;..." from the loaded rows
        cikklista = ""
        // For rows with cikkszam A and mennyiseg 2, then B and 5, the result is "A,2;B,5". With no
        // rows the range 0..-1 is empty and cikklista stays "". Each row is reparsed from its
        // string form before its fields are read.
        for (i in 0..(jsonArr.length() - 1)) {
            if (cikklista == "")
                cikklista = "${JSONObject(jsonArr.get(i).toString()).getString("cikkszam")},${JSONObject(jsonArr.get(i).toString()).getString("mennyiseg")}"
            else
                cikklista = "${cikklista};${JSONObject(jsonArr.get(i).toString()).getString("cikkszam")},${JSONObject(jsonArr.get(i).toString()).getString("mennyiseg")}"
        }

        val intent = Intent(this, raktar_attarolas_termekrogzites::class.java)

        intent.putExtra("kiveszMod", false)
        intent.putExtra("beteszMod", true)
        intent.putExtra("pdakId", "")
        intent.putExtra("kitarolasMod", false)

        // A selected row presets its cikkszam in the put-in screen. An index of -1 means nothing
        // is selected, and an empty cikkszam is sent instead.
        if (raktar_attarolas_cikklista_dg1.getSelectedIndex() != -1)
            intent.putExtra("cikkszam", raktar_attarolas_cikklista_dg1.getSelectedItem()["cikkszam"])
        else
            intent.putExtra("cikkszam", "")


        intent.putExtra("turaSzam", "")
        intent.putExtra("tarhely", "")
        intent.putExtra("kitarMode", "")
        intent.putExtra("raklapId", "")
        intent.putExtra("kitarGongyNotEastWind", "false")


        @Suppress("DEPRECATION")
        startActivityForResult(intent, 1)
    }

    fun raktar_attarolas_cikklista_b3_click(view: View) {
        // Editing needs a selected row, otherwise a message is shown and nothing is launched.
        if (raktar_attarolas_cikklista_dg1.getSelectedIndex() == -1) {
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false,this, {})
            return
        }

        val i = raktar_attarolas_cikklista_dg1.getSelectedIndex()
        val pdakId = JSONObject(jsonArr.get(i).toString()).getString("pdakId")
        // An elojel of "+" opens the existing entry in put-in mode, and any other value opens it
        // in take-out mode. Unlike b1 and b2, no kitarolasMod extra is sent here.
        val jobFlag = JSONObject(jsonArr.get(i).toString()).getString("elojel") == "+"

        var intent = Intent(this, raktar_attarolas_termekrogzites::class.java)
        intent.putExtra("kiveszMod", !jobFlag)
        intent.putExtra("beteszMod", jobFlag)
        intent.putExtra("pdakId", pdakId)
        intent.putExtra("cikkszam", "")
        intent.putExtra("turaSzam", "")
        intent.putExtra("tarhely", "")
        intent.putExtra("kitarMode", "")
        intent.putExtra("raklapId", "")
        intent.putExtra("kitarGongyNotEastWind", "false")

        @Suppress("DEPRECATION")
        startActivityForResult(intent, 1)
    }

    fun raktar_attarolas_cikklista_b4_click(view: View) {
        var req_data = mutableMapOf(
            "DATA" to "{\"TYPE\":\"ATTAROLAS_KESZ\"}")
        // Only the exact reply text "OK" closes the screen. Any other text, including an empty
        // reply, is shown to the user as a message.
        NET.httpRequest(this, "QUERY", req_data){ retJson ->
            if (retJson == "OK")
            {
                finish()
            }else {
                runOnUiThread {
                    mySystem.showMessage("", retJson, false, false, false,this, {})
                }
            }
        }
    }
    /**
     * Closes the screen without sending anything to the server.
     */
    fun raktar_attarolas_cikklista_b5_click(view: View) {
        finish()
    }
}
