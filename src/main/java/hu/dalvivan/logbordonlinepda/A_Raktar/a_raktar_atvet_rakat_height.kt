/*
 * Shows rows from a JSON payload passed in through the intent, lets the user edit each row's
 * rakat_height in one field, then sends all heights to the server. load() fills the label from MSG
 * and the grid from the DATA array. Grid clicks and Enter copy the selected row's height into the
 * field and move to the next row. Every text change writes the field back into the selected row of
 * retJson and reloads the grid. The button handler rejects empty or "0" heights, packs the
 * id/height pairs into a WM_SET_ATVET_RAKAT_HEIGHT request and finishes on any non-empty reply.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONObject

class a_raktar_atvet_rakat_height : AppCompatActivity() {

    /**
     * Working copy of the intent's JSON text; afterTextChanged rewrites it on each edit, and the
     * grid is always reloaded from it.
     */
    private var retJson = ""
    /**
     * Taken from the intent; "osszetarolas" is sent to the server as "uresth", and any other value
     * is forwarded unchanged.
     */
    private var mode: String = ""

    //Vezérlők
//Label
    lateinit var a_raktar_atvet_rakat_height_t1: TextView
//Button
    lateinit var a_raktar_atvet_rakat_height_b1: Button
//DataGrid
    lateinit var a_raktar_atvet_rakat_height_dg1: DataTable
//Menüsor
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    //EditText
    lateinit var a_raktar_atvet_rakat_height_e1: EditText

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_atvet_rakat_height)
//Felismered és injektálod a globális vezérlőket
        a_raktar_atvet_rakat_height_dg1 = findViewById<DataTable>(R.id.a_raktar_atvet_rakat_height_dg1)
        a_raktar_atvet_rakat_height_e1 = findViewById<EditText>(R.id.a_raktar_atvet_rakat_height_e1)
        a_raktar_atvet_rakat_height_b1 = findViewById<Button>(R.id.a_raktar_atvet_rakat_height_b1)
        a_raktar_atvet_rakat_height_t1 = findViewById<TextView>(R.id.a_raktar_atvet_rakat_height_t1)

        //Menüsor
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        getSupportActionBar()!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(this.getTitle())

//EditText setShowSoftInputOnFocus(false)
        @Suppress("DEPRECATION")
        a_raktar_atvet_rakat_height_e1.setShowSoftInputOnFocus(false)

        //Intent paraméterek
        retJson = this.getIntent().getStringExtra("retJson")!!
        // Both extras are required, because !! throws if the caller omitted either one.
        mode = this.getIntent().getStringExtra("mode")!!

//b1
        this.a_raktar_atvet_rakat_height_b1.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                this.a_raktar_atvet_rakat_height_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                this.a_raktar_atvet_rakat_height_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        })
//e1
        @Suppress("DEPRECATION")
        this.a_raktar_atvet_rakat_height_e1.setOnFocusChangeListener(View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                this.a_raktar_atvet_rakat_height_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                this.a_raktar_atvet_rakat_height_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        })

        // Gives the grid a placeholder source until load() replaces it with retJson's DATA.
        this.a_raktar_atvet_rakat_height_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        // This click listener is registered again below with the added row advance.
        this.a_raktar_atvet_rakat_height_dg1.setOnItemClickListener {
            this.a_raktar_atvet_rakat_height_e1.setText(this.a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height"))
        }

        //Cell padding
        this.a_raktar_atvet_rakat_height_dg1.setCellPadding(5, 0, 5, 0)

        //ENTER TextWatch helyett ENTER
        this.a_raktar_atvet_rakat_height_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                }
            }
            // Returning true consumes every editor action, so Enter in the field does nothing
            // beyond the empty ACTION_DOWN branch.
            true
        })

        //Valtó TextWatch
        this.a_raktar_atvet_rakat_height_e1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable) {
                // Example: with row 2 selected and "120" typed, DATA[2].rakat_height becomes
                // "120", retJson is re-serialized, the grid reloads, row 2 is reselected and focus
                // goes back to the field.
                val selectedIndex: Int = a_raktar_atvet_rakat_height_dg1.getSelectedIndex()
                val value_to_change: String = a_raktar_atvet_rakat_height_e1.getText().toString()
                val json_obj: JSONObject = JSONObject(retJson)
                val arr: JSONArray = json_obj.getJSONArray("DATA")
                // The row is copied through its string form, edited, then stored back at the same
                // index.
                val obj: JSONObject = JSONObject(arr.get(selectedIndex).toString())
                obj.put("rakat_height",value_to_change)
                arr.put(selectedIndex, obj)
                // Parses retJson again and replaces only DATA, so other keys such as MSG survive
                // into the new retJson.
                val jsonOb: JSONObject = JSONObject(retJson).put("DATA",arr)

                retJson = jsonOb.toString()
                a_raktar_atvet_rakat_height_dg1.setDataSource(JSONObject(retJson),"DATA")
                // Reselects the edited row after the reload so the next keystroke updates the same
                // row.
                a_raktar_atvet_rakat_height_dg1.selectRowByIndex((selectedIndex))
                a_raktar_atvet_rakat_height_e1.requestFocus()
            }
        })

        //Kattintás
        this.a_raktar_atvet_rakat_height_dg1.setOnItemClickListener {
            // setText fires the TextWatcher synchronously, which writes this value into the
            // still-selected row before the selection moves.
            a_raktar_atvet_rakat_height_e1.setText(a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height"))
            // Következő sor
            if (a_raktar_atvet_rakat_height_dg1.getSelectedIndex() < a_raktar_atvet_rakat_height_dg1.getNumberOfLinesInDataSource() -1) {
                val next = a_raktar_atvet_rakat_height_dg1.getSelectedIndex() + 1
                a_raktar_atvet_rakat_height_dg1.selectRowByIndex(next)
            }
        }

        //ENTER
        this.a_raktar_atvet_rakat_height_dg1.setOnEnterKeyListener {
            // Same copy-and-advance as the click handler, triggered by Enter inside the grid.
            a_raktar_atvet_rakat_height_e1.setText(a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height"))
            // Következő sor
            if (a_raktar_atvet_rakat_height_dg1.getSelectedIndex() < a_raktar_atvet_rakat_height_dg1.getNumberOfLinesInDataSource() -1) {
                val next = a_raktar_atvet_rakat_height_dg1.getSelectedIndex() + 1
                a_raktar_atvet_rakat_height_dg1.selectRowByIndex(next)
            }
        }

        load()
    }

    //Back gomb
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        //ENTER
        if ( event.keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Enter at activity level only copies the selected row's height into the field and
            // does not advance.
            a_raktar_atvet_rakat_height_e1.setText(a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height"))
        }
        //Vissza
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true }
        // Back is swallowed above, so Escape is the key-driven way to leave this screen.
        if ( event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    //Szkenner visszahívás
    public override fun onResume()
    {
        // Puts focus on the height field whenever the screen returns.
        this.a_raktar_atvet_rakat_height_e1.requestFocusFromTouch()
        super.onResume()
        // An empty callback makes scanner input do nothing on this screen.
        mySystem.scanCallback = {

        }
    }


    private fun load() {
        // retJson must contain MSG, or getString throws.
        this.a_raktar_atvet_rakat_height_t1.setText(JSONObject(retJson).getString("MSG") )

        a_raktar_atvet_rakat_height_dg1.setRowStyleFunction {
            // Row colour comes from szinR, szinG and szinB as strings; a missing or non-numeric
            // value throws, and Color.rgb expects each value in 0..255.
            val r = it["szinR"]!!.toInt()
            val g = it["szinG"]!!.toInt()
            val b = it["szinB"]!!.toInt()
            Color.rgb(r, g, b)
        }

        this.a_raktar_atvet_rakat_height_dg1.setDataSource(JSONObject(retJson),"DATA")
        this.a_raktar_atvet_rakat_height_dg1.setSelectedIndex(0)

        // Reads the first row, so DATA must have at least one element.
        val obj_rakat: JSONObject = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString())

        val rakat_height: String = obj_rakat.getString("rakat_height")
        // This setText also fires the TextWatcher, which writes the same value back into row 0.
        a_raktar_atvet_rakat_height_e1.setText(rakat_height)
    }

    //Rakat magasságok elküldése a szerverre
    fun a_raktar_atvet_rakat_height_b1_click(view: View) {

        // Becomes true when the first invalid height is found.
        var ures_magassag = false

        // Each row is selected in turn because values are read only through getSelectedItem; the
        // last row is left selected afterwards.
        for (i in 0..a_raktar_atvet_rakat_height_dg1.getNumberOfLinesInDataSource() -1) {

            a_raktar_atvet_rakat_height_dg1.selectRowByIndex(i)
            val raklap_mf: String? = a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height")
            // Only the exact strings "" and "0" are rejected, so values such as "00" pass this
            // check.
            if ((raklap_mf == "")||(raklap_mf == "0")) {
                ures_magassag = true
                break
            }
        }

        if ( ures_magassag == true) {
            // The save stops here and nothing is sent.
            mySystem.showMessage("", "Magasság nem lehet nulla vagy üres!", false, false, false, this) {

            }
            return
        }

        // Example: rows (15, "120") and (16, "90") give "15,120;16,90".
        var heights_array: String = ""

        for (i in 0..a_raktar_atvet_rakat_height_dg1.getNumberOfLinesInDataSource() -1) {

            a_raktar_atvet_rakat_height_dg1.selectRowByIndex(i)
            if (heights_array == "") {
                // The first pair is written without a leading separator.
                heights_array = a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_id") + "," + a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height")
            } else {
                heights_array += ";" + a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_id") + "," + a_raktar_atvet_rakat_height_dg1.getSelectedItem().get("rakat_height")
            }
        }

        // Both branches send the same command and differ only in the mode value.
        if (mode == "osszetarolas") {
            val cmd_obj_sendjson =
                "{\"TYPE\":\"WM_SET_ATVET_RAKAT_HEIGHT\",\"DATA\":{\"heights_array\":\""+heights_array+"\",\"mode\":\"uresth\"}}"
            // An empty response counts as failure, and the message is shown through runOnUiThread;
            // any non-empty response closes the screen whatever its content.
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to cmd_obj_sendjson)) {
                if (it == "") {
                    runOnUiThread {
                        mySystem.showMessage("", "A folyamat megszakadt!", false, false, false, this) {}
                    }
                    return@httpRequest
                }
                finish()
            }
        } else {
            val cmd_obj_sendjson =
                "{\"TYPE\":\"WM_SET_ATVET_RAKAT_HEIGHT\",\"DATA\":{\"heights_array\":\""+heights_array+"\",\"mode\":\""+mode+"\"}}"
            // Same request and reply handling as above, with mode passed through unchanged.
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to cmd_obj_sendjson)) {
                if (it == "") {
                    runOnUiThread {
                        mySystem.showMessage("", "A folyamat megszakadt!", false, false, false, this) {}
                    }
                    return@httpRequest
                }
                finish()
            }
        }
    }
}
