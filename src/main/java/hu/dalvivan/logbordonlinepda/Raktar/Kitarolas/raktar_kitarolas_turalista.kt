/*
 * Shows the rows returned by a GET_KITAROLAS_TURALISTA query in a colored, sortable grid and
 * passes the chosen row to a follow-up screen. grid_load posts the query, fills the grid on the UI
 * thread and keeps the raw response in teszt_json, which searchByVk later scans. The first field
 * selects a row whose turaSzam contains the typed text. The second field and the scanner callback
 * registered in onResume step through the rows whose turaNev contains the code. The button, the
 * Enter key or a long press opens the selected row, and returning from the non-Eastwind screen
 * reloads the list.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_raklapok_eastwind
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class raktar_kitarolas_turalista : AppCompatActivity() {
    lateinit var raktar_kitarolas_turalista_b1: Button
    lateinit var raktar_kitarolas_turalista_b2: Button
    lateinit var raktar_kitarolas_turalista_dg1: DataTable
    lateinit var raktar_kitarolas_turalista_e1: EditText
    lateinit var raktar_kitarolas_turalista_e2: EditText
    lateinit var raktar_kitarolas_turalista_t1: TextView
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var name=""
    private var name2=""
    /**
     * Raw JSON of the last successful grid_load. It starts with an empty DATA array, so a search
     * made before the list arrives finds nothing.
     */
    private var teszt_json = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var teszt_tetel = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}").getJSONArray("DATA")
    private var selectedIndex=0

    private var turaNev = ""
    private var vk2=""
    /**
     * Index into turaNevek_tomb where the next search for the same code starts. FocusTimer
     * advances it past each match.
     */
    private var turaindex = 0
    private var exist: Boolean=false
    /**
     * Holds one turaNev per grid row, in row order, so an index here is also a grid row index. It
     * starts as a single empty string.
     */
    private var turaNevek_tomb: List<String> = turaNev.split("|")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_turalista)

        raktar_kitarolas_turalista_dg1 = findViewById(R.id.raktar_kitarolas_turalista_dg1)
        raktar_kitarolas_turalista_e1 = findViewById(R.id.raktar_kitarolas_turalista_e1)
        raktar_kitarolas_turalista_e2 = findViewById(R.id.raktar_kitarolas_turalista_e2)
        raktar_kitarolas_turalista_b1 = findViewById(R.id.raktar_kitarolas_turalista_b1)
        raktar_kitarolas_turalista_b2 = findViewById(R.id.raktar_kitarolas_turalista_b2)
        raktar_kitarolas_turalista_t1 = findViewById(R.id.raktar_kitarolas_turalista_t1)
        // Focusing either field does not open the on-screen keyboard, so input comes from hardware
        // keys or the scanner.
        raktar_kitarolas_turalista_e1.setShowSoftInputOnFocus(false)
        raktar_kitarolas_turalista_e2.setShowSoftInputOnFocus(false)
        // Starts with the empty grid from mySystem.empty_grid. load() later renames and reweights
        // columns 0 to 3, so that grid must have at least four columns.
        raktar_kitarolas_turalista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        raktar_kitarolas_turalista_dg1.setCellPadding(5, 0, 5, 0)

        raktar_kitarolas_turalista_dg1.setGridSortable(true)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)

        // name is still empty here because load() sets it later. The field's label comes from the
        // hint set in load().
        raktar_kitarolas_turalista_e1.setText(name)

        // The four focus listeners swap between the focused and unfocused drawable of each view.
        raktar_kitarolas_turalista_b1.setOnFocusChangeListener { _, b ->
            if (b) raktar_kitarolas_turalista_b1.setBackgroundResource(R.drawable.button_green_ft) else raktar_kitarolas_turalista_b1.setBackgroundResource(
                R.drawable.button_green_ff
            )
        }
        raktar_kitarolas_turalista_b2.setOnFocusChangeListener { _, b ->
            if (b) raktar_kitarolas_turalista_b2.setBackgroundResource(R.drawable.button_red_ft) else raktar_kitarolas_turalista_b2.setBackgroundResource(
                R.drawable.button_red_ff
            )
        }
        raktar_kitarolas_turalista_e1.setOnFocusChangeListener { _, b ->
            if (b) raktar_kitarolas_turalista_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_kitarolas_turalista_e1.setBackgroundResource(
                R.drawable.edittext_bs_ff
            )
        }
        raktar_kitarolas_turalista_e2.setOnFocusChangeListener { _, b ->
            if (b) raktar_kitarolas_turalista_e2.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_kitarolas_turalista_e2.setBackgroundResource(
                R.drawable.edittext_bs_ff
            )
        }

        // Only the key-up of Enter triggers a search. Every editor action is consumed by returning
        // true, including ones with a null event.
        raktar_kitarolas_turalista_e1.setOnEditorActionListener label@{ _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_kitarolas_turalista_e1.text.length < 3) {
                    mySystem.showMessage(
                        "", "Minimum 3 karaktert kell megadni!",
                        false,
                        false,
                        false,
                        this
                    ) {}
                } else {
                    val cell = raktar_kitarolas_turalista_e1.text.toString()
                    // Selects the first row whose turaSzam contains the typed text, for example
                    // "123" matches "A1234".
                    if (!raktar_kitarolas_turalista_dg1.selectRowByValue("turaSzam", cell, DataTable.SearchMatchType.CONTAINS)) {
                        mySystem.showMessage("", "Nincs találat!", false, false, false, this) {
                            // When there is no match, the selection is cleared once the message is
                            // closed and focus goes back to the field.
                            raktar_kitarolas_turalista_dg1.setSelectedIndex(-1)
                            raktar_kitarolas_turalista_e1.requestFocus()
                        }
                    }
                }
            }
            return@label true
        }
        raktar_kitarolas_turalista_e2.setOnEditorActionListener label@{ _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_kitarolas_turalista_e2.text.length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert kell megadni!",
                        false, false, false, this
                    ) {
                        raktar_kitarolas_turalista_e2.requestFocus()
                    }
                } else {
                    // The manual entry follows the same stepping search as a scanned code.
                    searchByVk(raktar_kitarolas_turalista_e2.text.toString())
                }
            }
            return@label true
        }
        raktar_kitarolas_turalista_dg1.setOnItemClickListener {
            // When mySystem.bizonylatMegj is on, tapping a row shows that row's megjegyzes value
            // below the grid.
            if(mySystem.bizonylatMegj)raktar_kitarolas_turalista_t1.text = raktar_kitarolas_turalista_dg1.selectedItem.get("megjegyzes")}
        raktar_kitarolas_turalista_dg1.setOnItemLongClickListener { raktar_kitarolas_turalista_b1_click(raktar_kitarolas_turalista_b1) }

        load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter key-down anywhere on the screen opens the selected row, exactly like pressing b1.
        if (event.keyCode === KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            raktar_kitarolas_turalista_b1_click(raktar_kitarolas_turalista_b1)
        // The Back key is swallowed, so the screen can be left only with Escape or b2.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.keyCode === KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
            finish()
        return super.onKeyDown(keyCode, event)
    }

    private fun load() {
        // In Eastwind mode column 0 gets weight 0 and column 1 weight 3, and columns 0 and 2 get
        // different headers.
        if (mySystem.WMEastwindMode) {
            action_bar_t2.text = "Kitárolás rendeléslista"
            name = "Biz. ID"
            name2 = "Csoportszám"
            (raktar_kitarolas_turalista_dg1.columns[0] as DataTable.Column).set_weight("0")
            (raktar_kitarolas_turalista_dg1.columns[1] as DataTable.Column).set_weight("3")
            (raktar_kitarolas_turalista_dg1.columns[2] as DataTable.Column).set_weight("1")
            (raktar_kitarolas_turalista_dg1.columns[3] as DataTable.Column).set_weight("1")
        } else {
            action_bar_t2.text = "Kitárolás túralista"
            name = "Túraszám"
            name2 = "Tárhely"
        }
        (raktar_kitarolas_turalista_dg1.columns[0] as DataTable.Column).set_name(name)
        (raktar_kitarolas_turalista_dg1.columns[2] as DataTable.Column).set_name(name2)
        raktar_kitarolas_turalista_dg1.updateWeights()
        raktar_kitarolas_turalista_dg1.updateHeaderNames()
        raktar_kitarolas_turalista_e1.hint = name
        // Preselects row 2 of whatever the grid holds before the new data arrives.
        raktar_kitarolas_turalista_dg1.setSelectedIndex(2)
        grid_load()
    }

    private fun grid_load(){
        // kitarMode2 is sent inside the DATA object, so the server's reply depends on that global
        // mode.
        val originalstring = "{\"TYPE\":\"GET_KITAROLAS_TURALISTA\",\"DATA\":{\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"
        val postvalues: MutableMap<String, String> = mutableMapOf()
        postvalues["DATA"] = originalstring
        NET.httpRequest(this, "QUERY", postvalues) { d ->
            if(d == "") return@httpRequest
            if (JSONObject(d).getString("TYPE") == "GET_KITAROLAS_TURALISTA") {
                runOnUiThread {
                    if(mySystem.bizonylatMegj)raktar_kitarolas_turalista_t1.setVisibility(View.VISIBLE)
                    // Each row is colored from its szinR, szinG and szinB values. A row missing
                    // one of them, or holding a non-integer, throws here.
                    raktar_kitarolas_turalista_dg1.setRowStyleFunction label@{ row -> return@label Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt()) }
                    raktar_kitarolas_turalista_dg1.setDataSource(JSONObject(d), "DATA")
                    // The raw response is kept so that searchByVk reads the same rows the grid was
                    // loaded with.
                    teszt_json = d
                }
            }
        }
    }

    override fun onResume() {
        raktar_kitarolas_turalista_e1.requestFocusFromTouch()
        super.onResume()
        // Scanned labels go into searchByVk while this screen is resumed, replacing any callback
        // set by another screen.
        mySystem.scanCallback = { label: String -> searchByVk(label) }
        raktar_kitarolas_turalista_dg1.updateWeights()
    }

    private fun searchByVk(vk: String){
        // Rebuilds the name list from teszt_json on every search by joining all turaNev values
        // with "|" and then splitting them again.
        val data = JSONObject(teszt_json).getJSONArray("DATA")
        var i: Int
        i = 0
        turaNev = ""
        while (i <= data.length() - 1) {
            if (turaNev == "") {turaNev = JSONObject(data[i].toString()).getString("turaNev")} else {
                turaNev += "|" + JSONObject(data[i].toString()).getString("turaNev")
            }
            i++
        }
        turaNevek_tomb = turaNev.split("|")

        raktar_kitarolas_turalista_e2.requestFocus()
        raktar_kitarolas_turalista_e2.setText(vk)
        raktar_kitarolas_turalista_e2.setSelection(vk.length)
        exist = false

        // A different code than last time restarts the search from row 0. Repeating the same code
        // continues from turaindex.
        if (vk2 != vk) {
            vk2 = vk
            turaindex = 0
        }
        if(vk != raktar_kitarolas_turalista_e2.text.toString()) turaindex = 0
        // The index wraps to 0 when the list has shrunk since the last search.
        if (turaindex > turaNevek_tomb.size - 1) turaindex = 0
        i = turaindex

        // Search starts after the previous match, so repeated scans of the same code step through the matches
        while (i <= turaNevek_tomb.size - 1) {
            if (turaNevek_tomb[i].contains(vk)) {
                exist = true
                turaindex = i
                // The row two past the match is selected first, but only when that row exists. Ten
                // ms later FocusTimer selects the match itself.
                if (turaindex < turaNevek_tomb.size - 3 && 100 - (turaindex % 100) >= 1) {
                    raktar_kitarolas_turalista_dg1.selectRowByIndex(turaindex + 2)
                }
                FocusTimer()
                return
            }
            // The loop stops at the last row, so i never passes size - 1.
            if(i == turaNevek_tomb.size - 1) break
            i++
        }
        if (i > turaNevek_tomb.size - 1) i = 0
        // Reaching the last row without a match resets the start to 0. A search that began
        // mid-list and found nothing after its start therefore reports no match, and the next scan
        // searches from the top.
        if(i == turaNevek_tomb.size - 1) turaindex = 0
        if (!exist && i == turaNevek_tomb.size - 1) {
            mySystem.showMessage("", "Nincs találat!",
                false, false, false, this
            ) {
                raktar_kitarolas_turalista_dg1.setSelectedIndex(-1)
                raktar_kitarolas_turalista_e2.requestFocus()
            }
            turaindex = 0
        }
    }

    /**
     * Runs on a Handler created on the calling thread, 10 ms after the match is found.
     */
    private fun FocusTimer(){
        val handler = Handler()
        handler.postDelayed({
            // Selects the match itself, which replaces the temporary selection made two rows
            // further on.
            raktar_kitarolas_turalista_dg1.selectRowByIndex(turaindex)
            raktar_kitarolas_turalista_e2.requestFocus()
            // Moves the start one row past this match, wrapping at the end. Example: with names
            // [A1, B2, A3] and code "A", the first scan selects row 0 and sets turaindex to 1. The
            // second scan starts at row 1, skips B2 and selects row 2, then turaindex wraps to 0.
            if (turaindex >= turaNevek_tomb.size - 1) turaindex = 0 else turaindex++
        }, 10)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the non-Eastwind screen is started with request code 1. Its return clears the note
        // and reloads the list whatever the result code.
        if(requestCode == 1) {
            raktar_kitarolas_turalista_t1.text = ""
            grid_load()
        }
    }

    fun raktar_kitarolas_turalista_b1_click(view: View) {
        raktar_kitarolas_turalista_b1.requestFocusFromTouch()
        // Nothing opens without a selected row, including when a search has just cleared the
        // selection.
        if (raktar_kitarolas_turalista_dg1.selectedIndex == -1) {
            mySystem.showMessage("", "Előbb válasz ki egy tételt a listáról!",
                false, false, false, this) {

            }
        } else {
            val turaSzam = raktar_kitarolas_turalista_dg1.selectedItem["turaSzam"] as String
            val bizNev = raktar_kitarolas_turalista_dg1.selectedItem["turaNev"] as String
            if(mySystem.WMEastwindMode) {
                // The Eastwind screen is started without a request code, so returning from it does
                // not reload this list.
                val intent = Intent(this, raktar_vakbevet_raklapok_eastwind::class.java)
                intent.putExtra("turaSzam", turaSzam)
                intent.putExtra("bizNev", bizNev)
                intent.putExtra("kitarMode", "")
                startActivity(intent)
            } else {
                val intent = Intent(this, raktar_kitarolas_turatetelek_listaja::class.java)
                intent.putExtra("turaSzam", turaSzam)
                intent.putExtra("kitarMode", "")
                intent.putExtra("raklapId", "")
                intent.putExtra("bizNev", bizNev)
                startActivityForResult(intent, 1)
            }
        }
    }

    fun raktar_kitarolas_turalista_b2_click(view: View) {
        // Closes the screen, the same as the Escape key.
        finish()
    }
}
