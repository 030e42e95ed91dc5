/*
 * Shows the pallets of one document in a grid, lets the user open a pallet's item list, and lets
 * the user create a new pallet. onCreate reads the turaSzam, bizNev and kitarMode extras, wires up
 * the views, then calls grid_load. grid_load posts a GET_BIZONYLAT_RAKLAPOK query and replaces
 * jsonObj, jsonArr and the grid's data source with the reply. A pallet is opened by a long click,
 * by the Enter key or by a barcode scan. Each of these reads the selected row from jsonArr by the
 * grid's selected index, refuses closed pallets, and starts raktar_kitarolas_turatetelek_listaja
 * with request code 1, so returning from it reloads the grid.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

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
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class raktar_vakbevet_raklapok_eastwind : AppCompatActivity() {
    lateinit var raktar_vakbevet_raklapok_eastwind_dg1: DataTable
    lateinit var raktar_vakbevet_raklapok_eastwind_e1: EditText
    lateinit var raktar_vakbevet_raklapok_eastwind_b1: Button
    lateinit var raktar_vakbevet_raklapok_eastwind_b2: Button
    lateinit var raktar_vakbevet_raklapok_eastwind_b3: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Filled from the "turaSzam" extra. It is sent as bizonylatId in server queries and passed
     * back out as "turaSzam" to the item list screen.
     */
    private var bizonylatId = ""
    private var bizNev = ""
    private var kitarMode = ""
    /**
     * Holds the id parsed from the last successful UJ_RAKLAP reply.
     */
    private var raklap_id = ""
    /**
     * Starts with an empty DATA array, so jsonArr.length() is 0 until the first load succeeds. In
     * that state getMaxSorszamPlusOne returns "1".
     */
    private var jsonObj = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    private var jsonArr = jsonObj.getJSONArray("DATA")
    private var jsonData = jsonObj.getString("DATA")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_vakbevet_raklapok_eastwind)

        this.raktar_vakbevet_raklapok_eastwind_dg1 = this.findViewById(R.id.raktar_vakbevet_raklapok_eastwind_dg1) as DataTable
        this.raktar_vakbevet_raklapok_eastwind_e1 = this.findViewById(R.id.raktar_vakbevet_raklapok_eastwind_e1) as EditText
        this.raktar_vakbevet_raklapok_eastwind_b1 = this.findViewById(R.id.raktar_vakbevet_raklapok_eastwind_b1) as Button
        this.raktar_vakbevet_raklapok_eastwind_b2 = this.findViewById(R.id.raktar_vakbevet_raklapok_eastwind_b2) as Button
        this.raktar_vakbevet_raklapok_eastwind_b3 = this.findViewById(R.id.raktar_vakbevet_raklapok_eastwind_b3) as Button

        // Gives the grid a data source straight away, because grid_load fills it only when the
        // asynchronous reply arrives.
        raktar_vakbevet_raklapok_eastwind_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        // The on-screen keyboard is not shown when e1 gains focus.
        this.raktar_vakbevet_raklapok_eastwind_e1.setShowSoftInputOnFocus(false)

        this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        this.supportActionBar!!.setDisplayShowCustomEnabled(true)
        this.supportActionBar!!.setCustomView(R.layout.action_bar)
        this.action_bar_t1 = this.findViewById(R.id.action_bar_t1) as TextView
        this.action_bar_t2 = this.findViewById(R.id.action_bar_t2) as TextView
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(this.getTitle())

        // The caller must supply all three extras. A missing one makes getStringExtra return null,
        // and the cast to String then throws.
        bizonylatId = intent.getStringExtra("turaSzam") as String
        bizNev = intent.getStringExtra("bizNev") as String
        kitarMode = intent.getStringExtra("kitarMode") as String

        raktar_vakbevet_raklapok_eastwind_dg1.setCellPadding(5,0,5,0)

        // Each button swaps between its _ft and _ff drawable as it gains or loses focus, so focus
        // is visible when moving between buttons with keys.
        raktar_vakbevet_raklapok_eastwind_b1.setOnFocusChangeListener{ v: View, hasfocus: Boolean ->
            if(hasfocus)
                raktar_vakbevet_raklapok_eastwind_b1.setBackgroundResource(R.drawable.button_yellow_ft)
            else
                raktar_vakbevet_raklapok_eastwind_b1.setBackgroundResource(R.drawable.button_yellow_ff)
        }
        raktar_vakbevet_raklapok_eastwind_b2.setOnFocusChangeListener{ v: View, hasfocus: Boolean ->
            if(hasfocus)
                raktar_vakbevet_raklapok_eastwind_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            else
                raktar_vakbevet_raklapok_eastwind_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        raktar_vakbevet_raklapok_eastwind_b3.setOnFocusChangeListener{ v: View, hasfocus: Boolean ->
            if(hasfocus)
                raktar_vakbevet_raklapok_eastwind_b3.setBackgroundResource(R.drawable.button_red_ft)
            else
                raktar_vakbevet_raklapok_eastwind_b3.setBackgroundResource(R.drawable.button_red_ff)
        }

        this.raktar_vakbevet_raklapok_eastwind_dg1.setOnItemLongClickListener {
            // With no rows there is nothing to read, and jsonArr.get would throw for the selected
            // index.
            if(raktar_vakbevet_raklapok_eastwind_dg1.getNumberOfLinesInDataSource() == 0) {
                return@setOnItemLongClickListener
            }
            // The row is read from jsonArr rather than from the grid. This relies on jsonArr and
            // the grid source holding the same rows in the same order, which holds because
            // grid_load sets both from one reply.
            val obj = JSONObject(jsonArr.get(this.raktar_vakbevet_raklapok_eastwind_dg1.getSelectedIndex()).toString())
            // A zartRaklap value of "1" marks a closed pallet, which cannot be opened.
            if (obj.getString("zartRaklap") == "1") {
                mySystem.showMessage("","A raklap zárt!", false, false, false, this) {}
                return@setOnItemLongClickListener
            }
            val myIntent = Intent(this, raktar_kitarolas_turatetelek_listaja::class.java)
            myIntent.putExtra("turaSzam", bizonylatId)
            myIntent.putExtra("raklapId", obj.getString("raklapId"))
            myIntent.putExtra("kitarMode", kitarMode)
            myIntent.putExtra("bizNev", bizNev)
            // Request code 1 makes onActivityResult reload the pallet list when the item list
            // closes.
            this.startActivityForResult(myIntent, 1)
        }

        grid_load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter does the same as a long click on the selected row. After starting the item list it
        // does not return, and falls through to the checks below and to super.onKeyDown.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(raktar_vakbevet_raklapok_eastwind_dg1.getNumberOfLinesInDataSource() == 0) {
                return true
            }
            val obj = JSONObject(jsonArr.get(this.raktar_vakbevet_raklapok_eastwind_dg1.getSelectedIndex()).toString())
            if (obj.getString("zartRaklap") == "1") {
                mySystem.showMessage("","A raklap zárt!", false, false, false, this) {}
                return false
            }
            val myIntent = Intent(this, raktar_kitarolas_turatetelek_listaja::class.java)
            myIntent.putExtra("turaSzam", bizonylatId)
            myIntent.putExtra("raklapId", obj.getString("raklapId"))
            myIntent.putExtra("kitarMode", kitarMode)
            myIntent.putExtra("bizNev", bizNev)
            this.startActivityForResult(myIntent, 1)
        }
        // The back key is consumed, so this screen closes only through Escape or the b3 button.
        if ( keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if(event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // The global scan callback is reassigned on every resume, so scans arriving while this
        // screen is in front go to searchByVk.
        mySystem.scanCallback = { vk ->
            this.searchByVk(vk)
        }
        raktar_vakbevet_raklapok_eastwind_dg1.updateWeights()
    }

    // Scan callback
    private fun searchByVk(vk: String) {
        // Looks for an exact match in the "vonalkod" column. On success the grid's selected index
        // points at the matching row, and that index is used to read jsonArr below.
        if(!raktar_vakbevet_raklapok_eastwind_dg1.selectRowByValue("vonalkod", vk, DataTable.SearchMatchType.EQUAL)) {
            mySystem.showMessage("","A megadott vonalkóddal nem található raklap!", false, false, false, this) {}
            return
        }
        val obj = JSONObject(jsonArr.get(this.raktar_vakbevet_raklapok_eastwind_dg1.getSelectedIndex()).toString())
        if (obj.getString("zartRaklap") == "1") {
            mySystem.showMessage("","A raklap zárt!", false, false, false, this) {}
            return
        }
        val myIntent = Intent(this, raktar_kitarolas_turatetelek_listaja::class.java)
        myIntent.putExtra("turaSzam", bizonylatId)
        myIntent.putExtra("raklapId", obj.getString("raklapId"))
        myIntent.putExtra("kitarMode", kitarMode)
        myIntent.putExtra("bizNev", bizNev)
        this.startActivityForResult(myIntent, 1)
    }

    private fun grid_load() {
        val kitarMode2 = mySystem.kitarMode2
        // The request body's DATA field is a JSON text with TYPE GET_BIZONYLAT_RAKLAPOK and the
        // current bizonylatId and mySystem.kitarMode2.
        val postData = mutableMapOf("DATA" to "{\"TYPE\":\"GET_BIZONYLAT_RAKLAPOK\",\"DATA\":{\"bizonylatId\":\""+bizonylatId+"\",\"kitarMode2\":\""+kitarMode2+"\"}}")
        NET.httpRequest(this, "QUERY", postData) { retJson ->
            if(retJson == "") return@httpRequest
            var obj = JSONObject(retJson)
            // Replies of any other TYPE are ignored.
            when (obj.getString("TYPE")) {
                "GET_BIZONYLAT_RAKLAPOK" -> {
                    // The reply is parsed again into the fields before the grid update, so later
                    // row reads by index see the new data.
                    this.jsonObj = JSONObject(retJson)
                    this.jsonData = this.jsonObj.getString("DATA")
                    this.jsonArr = this.jsonObj.getJSONArray("DATA")
                    // Grid changes are posted with runOnUiThread.
                    runOnUiThread {
                        // Each row is coloured from its szinR, szinG and szinB columns; for
                        // example "255", "0", "0" gives red. If any of these columns is missing
                        // the !! throws.
                        this.raktar_vakbevet_raklapok_eastwind_dg1.setRowStyleFunction { row ->
                            Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt())
                        }
                        this.raktar_vakbevet_raklapok_eastwind_dg1.setDataSource(JSONObject(retJson), "DATA")
                    }
                }
            }
        }
    }

    /**
     * Returns one more than the largest "sorszam" in jsonArr, as a string. For example, sorszam
     * values 1, 3 and 2 give "4". An empty array leaves maxS at -1, which becomes 0 and then "1".
     * Every sorszam must parse as an integer, or parseInt throws.
     */
    private fun getMaxSorszamPlusOne(): String {
        var maxS = -1
        for (i in 0..this.jsonArr.length() - 1) {
            val obj = JSONObject(jsonArr.get(i).toString())
            if(Integer.parseInt(obj.getString("sorszam")) > maxS) {
                val obj = JSONObject(jsonArr.get(i).toString())
                maxS = Integer.parseInt(obj.getString("sorszam"))
            }
        }
        if (maxS == -1) maxS = 0
        maxS++
        return maxS.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code reloads the grid, including a cancelled return, and the returned data is
        // not read.
        if (requestCode == 1) {
            grid_load()
        }
    }

    /**
     * Creates a new pallet on the server using the next sorszam, this document's bizonylatId and
     * an empty barcode, then opens it directly in the item list.
     */
    fun raktar_vakbevet_raklapok_eastwind_b1_click(view: View) {
        val vk = ""
        val sorszam = getMaxSorszamPlusOne()
        val postData = mutableMapOf("DATA" to "{\"TYPE\":\"UJ_RAKLAP\",\"DATA\":{\"sorszam\":\"" + sorszam + "\",\"bizonylatId\":\"" + bizonylatId + "\",\"vonalkod\":\"" + vk + "\"}}")
        NET.httpRequest(this, "QUERY", postData) {
            val retJson = it
            // An empty reply does nothing. A reply without "OK" also ends here silently, because
            // nothing handles that case below.
            if(retJson.length == 0) return@httpRequest
            // A success reply is expected to look like "OK:<id>". For example, "OK:1234" yields
            // the raklap_id "1234". An empty or non-numeric part after the first ':' is
            // reported as error VBR1.
            if(retJson.indexOf("OK") > -1) {
                val spl = retJson.split(':')
                var isErr = false
                if(spl[1].length == 0) {
                    isErr = true
                } else {
                    try {
                        val tmp = spl[1].toInt()
                    }
                    catch(e: Exception) {
                        isErr = true
                    }
                }
                if(isErr) {
                    // The error message is posted with runOnUiThread.
                    runOnUiThread { mySystem.showMessage("", "Hiba: Az új raklap id lekérdezése közben! Hiba kód: VBR1", false, false, false, this) {} }
                } else {
                    // The new id is kept in raklap_id and passed on as "raklapId". When the item
                    // list returns, the reload through request code 1 shows the new pallet in the
                    // grid.
                    raklap_id = spl[1]
                    val myIntent = Intent(this, raktar_kitarolas_turatetelek_listaja::class.java)
                    myIntent.putExtra("turaSzam", bizonylatId)
                    myIntent.putExtra("kitarMode", kitarMode)
                    myIntent.putExtra("raklapId", raklap_id)
                    myIntent.putExtra("bizNev", bizNev)
                    this.startActivityForResult(myIntent, 1)
                }
            }
        }
    }

    fun raktar_vakbevet_raklapok_eastwind_b2_click(view: View) {
    }

    fun raktar_vakbevet_raklapok_eastwind_b3_click(view: View) {
        // Closes the screen without setting a result.
        this.finish()
    }
}
