/*
 * Shows a list of documents fetched from the server in a colour-coded grid and opens the chosen
 * one in raktar_vakbevet_raklapok. grid_load posts a GET_VAKBEVET_BIZONYLATOK query through
 * NET.httpRequest and fills both the grid and jsonArr from the reply. The user finds a row by
 * document number, typed into e1 or scanned through mySystem.scanCallback, or by partner name in
 * e2. Both searches share selectedIndex, so pressing Enter again moves to the next match. A
 * button, a long-click or Enter opens the selected row, and coming back from that screen with
 * request code 1 reloads the grid.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.util.Log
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

class raktar_vakbevet_bizonylatvalasztas : AppCompatActivity() {
    companion object {
        /**
         * Set just before the detail screen opens; as companion fields they can be read without an
         * instance of this activity.
         */
        var bizSzam = ""
        var paNev = ""
    }

    /**
     * Filled by the lookup in b1_click; if no row in jsonArr matches, it keeps its previous value.
     */
    private var bizonylatId = ""

    /**
     * Starts with an empty DATA array, so jsonArr is never null before the first load and the
     * lookup loop simply runs zero times.
     */
    private var jsonObj: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")

    //<editor-fold desc="Variable declarations">
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var raktar_vakbevet_bizonylatvalasztas_dg1: DataTable
    lateinit var raktar_vakbevet_bizonylatvalasztas_e1: EditText
    lateinit var raktar_vakbevet_bizonylatvalasztas_e2: EditText
    lateinit var raktar_vakbevet_bizonylatvalasztas_b1: Button
    lateinit var raktar_vakbevet_bizonylatvalasztas_b2: Button
    //</editor-fold>

    var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_vakbevet_bizonylatvalasztas)

        //<editor-fold desc="Variable definitions">
        raktar_vakbevet_bizonylatvalasztas_dg1 = findViewById(R.id.raktar_vakbevet_bizonylatvalasztas_dg1)
        raktar_vakbevet_bizonylatvalasztas_e1 = findViewById(R.id.raktar_vakbevet_bizonylatvalasztas_e1)
        raktar_vakbevet_bizonylatvalasztas_e2 = findViewById(R.id.raktar_vakbevet_bizonylatvalasztas_e2)
        raktar_vakbevet_bizonylatvalasztas_b1 = findViewById(R.id.raktar_vakbevet_bizonylatvalasztas_b1)
        raktar_vakbevet_bizonylatvalasztas_b2 = findViewById(R.id.raktar_vakbevet_bizonylatvalasztas_b2)
        // The on-screen keyboard stays closed when these fields get focus.
        raktar_vakbevet_bizonylatvalasztas_e1.showSoftInputOnFocus = false
        raktar_vakbevet_bizonylatvalasztas_e2.showSoftInputOnFocus = false
        // The grid shows an empty table until the server reply arrives.
        raktar_vakbevet_bizonylatvalasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        raktar_vakbevet_bizonylatvalasztas_dg1.setCellPadding(5, 0, 5, 0)
        raktar_vakbevet_bizonylatvalasztas_dg1.gridSortable = true
        //</editor-fold>

        //<editor-fold desc="Activity bar">
        this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        //</editor-fold>

        //<editor-fold desc="Variable actionbar definitions">
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        //</editor-fold>

        //<editor-fold desc="Actionbar settings">
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        //</editor-fold>

        //<editor-fold desc="Set change focus listeners">
        raktar_vakbevet_bizonylatvalasztas_b1.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) { raktar_vakbevet_bizonylatvalasztas_b1.setBackgroundResource(R.drawable.button_green_ft) } else { raktar_vakbevet_bizonylatvalasztas_b1.setBackgroundResource(R.drawable.button_green_ff) } }
        raktar_vakbevet_bizonylatvalasztas_b2.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) { raktar_vakbevet_bizonylatvalasztas_b2.setBackgroundResource(R.drawable.button_red_ft) } else { raktar_vakbevet_bizonylatvalasztas_b2.setBackgroundResource(R.drawable.button_red_ff) } }
        raktar_vakbevet_bizonylatvalasztas_e1.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) { raktar_vakbevet_bizonylatvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft) } else { raktar_vakbevet_bizonylatvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff) } }
        raktar_vakbevet_bizonylatvalasztas_e2.setOnFocusChangeListener { v, hasFocus -> if (hasFocus) { raktar_vakbevet_bizonylatvalasztas_e2.setBackgroundResource(R.drawable.edittext_bs_ft) } else { raktar_vakbevet_bizonylatvalasztas_e2.setBackgroundResource(R.drawable.edittext_bs_ff) } }
        //</editor-fold>

        //<editor-fold desc="Set actions for events">
        raktar_vakbevet_bizonylatvalasztas_e1.setOnEditorActionListener { v, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_vakbevet_bizonylatvalasztas_e1.text.length >= 3) {
                    searchByVk(raktar_vakbevet_bizonylatvalasztas_e1.text.toString())
                } else {
                    mySystem.showMessage("", "Minimum 3 karaktert kell megadni!", false, false, false, this) {}
                }
            }
            true
        }

        // Steps through rows from selectedIndex and stops at the first partner name containing the
        // text, ignoring case. Example: with five rows and a match at index 2, selectedIndex
        // becomes 3, so the next Enter searches rows 3 to 4. If selectedIndex is past the last
        // row, the range is empty and the no-match path runs.
        raktar_vakbevet_bizonylatvalasztas_e2.setOnEditorActionListener { v, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_vakbevet_bizonylatvalasztas_e2.text.length >= 3) {
                    var searchstring = raktar_vakbevet_bizonylatvalasztas_e2.text.toString()
                    var number = 0
                    for (i in selectedIndex..raktar_vakbevet_bizonylatvalasztas_dg1.numberOfLinesInDataSource-1) {
                        raktar_vakbevet_bizonylatvalasztas_dg1.selectRowByIndex(i)
                        if (("${raktar_vakbevet_bizonylatvalasztas_dg1.selectedItem["partnerNev"]}".lowercase()).contains(searchstring.lowercase())) {
                            // Focus stays in e2 so another Enter continues from the next row.
                            raktar_vakbevet_bizonylatvalasztas_e2.requestFocus()
                            selectedIndex = i+1
                            number++
                            break
                        }
                    }
                    if (number == 0) {
                        // After a failed search the grid's last visited row is still selected, so
                        // the callback clears the selection and moves focus back to e1.
                        mySystem.showMessage("", "Nincs találat!", false, false, false, this) { raktar_vakbevet_bizonylatvalasztas_dg1.setSelectedIndex(-1); selectedIndex = 0; raktar_vakbevet_bizonylatvalasztas_e1.requestFocus() }
                    }
                } else {
                    mySystem.showMessage("", "Minimum 3 karaktert kell megadni!", false, false, false, this) {}
                }
            }
            true
        }

        // A long-click and Enter on the grid both go through the same open logic as the b1 button.
        raktar_vakbevet_bizonylatvalasztas_dg1.setOnItemLongClickListener { raktar_vakbevet_bizonylatvalasztas_b1_click(raktar_vakbevet_bizonylatvalasztas_b1) }

        raktar_vakbevet_bizonylatvalasztas_dg1.setOnEnterKeyListener {
            Log.i("TTTTTTTTTTTTTTTTTTTTTTTTTTT", "000000000000000000000")
            raktar_vakbevet_bizonylatvalasztas_b1_click(raktar_vakbevet_bizonylatvalasztas_b1)
        }

        //</editor-fold>

        grid_load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Log.i("TTTTTTTTTTTTTTTTTTTTTTTTTTT", "11111111111111111111111111")
        // Enter key-down anywhere on the screen opens the selected row.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            raktar_vakbevet_bizonylatvalasztas_b1_click(raktar_vakbevet_bizonylatvalasztas_b1)
        }
        // The back key is swallowed; Escape or the b2 button closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            this.finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        raktar_vakbevet_bizonylatvalasztas_e1.requestFocusFromTouch()
        super.onResume()
        // Registered on every resume, so scans reach this screen's search while it is in front.
        mySystem.scanCallback = { text -> searchByVk(text) }
        raktar_vakbevet_bizonylatvalasztas_dg1.updateWeights()
    }

    // Continues the search from the row after the last match
    private fun searchByVk(vk: String) {
        // The scanned or typed value is written into e1, with the cursor at its end, before
        // searching.
        raktar_vakbevet_bizonylatvalasztas_e1.requestFocus()
        raktar_vakbevet_bizonylatvalasztas_e1.setText(vk)
        raktar_vakbevet_bizonylatvalasztas_e1.setSelection(vk.length)

        val searchstring = raktar_vakbevet_bizonylatvalasztas_e1.text.toString()
        var number = 0
        for (i in selectedIndex..raktar_vakbevet_bizonylatvalasztas_dg1.numberOfLinesInDataSource-1) {
            raktar_vakbevet_bizonylatvalasztas_dg1.selectRowByIndex(i)
            // Unlike the partner-name search, this match is case-sensitive. Example: searching
            // "123" matches "AB1234" but "ab" does not match "AB1234".
            if ("${raktar_vakbevet_bizonylatvalasztas_dg1.selectedItem["bizonylatSzam"]}".contains(searchstring)) {
                selectedIndex = i+1
                number++
                break
            }
        }
        if (number == 0) {
            mySystem.showMessage("", "Nincs találat!", false, false, false, this) { raktar_vakbevet_bizonylatvalasztas_dg1.setSelectedIndex(-1); selectedIndex = 0; raktar_vakbevet_bizonylatvalasztas_e1.requestFocus() }
        }
    }

    private fun grid_load() {
        val parameters = mutableMapOf(
            "DATA" to "{\"TYPE\":\"GET_VAKBEVET_BIZONYLATOK\"}"
        )

        NET.httpRequest(this, "QUERY", parameters) {
            // An empty reply, or one with a different TYPE, leaves the grid unchanged.
            if (it != "") {
                if (JSONObject(it).getString("TYPE") == "GET_VAKBEVET_BIZONYLATOK") {
                    // Grid and jsonArr changes are posted to the UI thread.
                    this@raktar_vakbevet_bizonylatvalasztas.runOnUiThread {
                        // Each row is painted from its szinR, szinG and szinB fields; a row
                        // without one of them throws on the !!.
                        raktar_vakbevet_bizonylatvalasztas_dg1.rowStyleFunction = { row -> Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt()) }
                        raktar_vakbevet_bizonylatvalasztas_dg1.setDataSource(JSONObject(it), "DATA")
                        // A separate copy of the rows is kept for the bizonylatId lookup in
                        // b1_click.
                        jsonArr = JSONObject(it).getJSONArray("DATA")
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one used when opening the detail screen, so the grid is reloaded
        // after returning from it, whatever the result code.
        if (requestCode == 1) {
            grid_load()
        }
    }

    fun raktar_vakbevet_bizonylatvalasztas_b1_click(view: View) { // This button opens the document selected in the grid.
        // -1 means no row is selected.
        if (raktar_vakbevet_bizonylatvalasztas_dg1.selectedIndex == -1) {
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false, this) { }
        } else {
            // The string template turns a missing or null value into "null", so that text is
            // rejected as well as the empty string.
            if (("${raktar_vakbevet_bizonylatvalasztas_dg1.selectedItem["bizonylatSzam"]}" != "") && ("${raktar_vakbevet_bizonylatvalasztas_dg1.selectedItem["bizonylatSzam"]}" != "null")) {
                bizSzam = "${raktar_vakbevet_bizonylatvalasztas_dg1.selectedItem["bizonylatSzam"]}"
                paNev = "${raktar_vakbevet_bizonylatvalasztas_dg1.selectedItem["partnerNev"]}"
                // Every row is checked without stopping early, so if several rows share the
                // document number, the last one's bizonylatId is used.
                for (i in 0..jsonArr.length()-1) {
                    if (bizSzam == JSONObject(jsonArr.get(i).toString()).getString("bizonylatSzam")) {
                        bizonylatId = JSONObject(jsonArr.get(i).toString()).getString("bizonylatId")
                    }
                }
                val intent_backstage = Intent(this, raktar_vakbevet_raklapok::class.java)
                intent_backstage.putExtra("bizonylatId", bizonylatId)
                // Opened with request code 1 so onActivityResult reloads the list afterwards.
                startActivityForResult(intent_backstage, 1)
            }
        }
    }

    fun raktar_vakbevet_bizonylatvalasztas_b2_click(view: View) { // This button closes the screen.
        this.finish()
    }
}
