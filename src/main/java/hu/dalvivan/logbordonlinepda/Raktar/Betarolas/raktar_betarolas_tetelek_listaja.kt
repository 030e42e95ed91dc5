/*
 * Shows the items of one pallet on a stock-in document in a DataTable grid and passes the chosen
 * item on to the raktar_betarolas_termekrogzites screen. onCreate wires the views and reads three
 * required intent extras, then load() asks the server for the items with a "QUERY" request of type
 * GET_BETAROLAS_RAKLAP_TETELEK. Three edit fields and the scanner callback move the grid
 * selection. Button b1 hands over only the item number, b2 also hands over its location, b3
 * cancels and b4 switches the item filter. State is shared with other screens through the
 * companion fields and through static fields of raktar_betarolas_termekrogzites and
 * raktar_betarolas_bizonylatvalasztas.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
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

/**
 * The list screen is opened with the extras bizonylatId, raklapId and bizonylatSzam. It opens
 * raktar_betarolas_termekrogzites with request code 1 from b1 or 2 from b2, and reacts to those
 * codes in onActivityResult.
 */
class raktar_betarolas_tetelek_listaja : AppCompatActivity() {
    lateinit var raktar_betarolas_tetelek_listaja_e1: EditText
    lateinit var raktar_betarolas_tetelek_listaja_e2: EditText
    lateinit var raktar_betarolas_tetelek_listaja_e3: EditText
    lateinit var raktar_betarolas_tetelek_listaja_dg1: DataTable
    lateinit var raktar_betarolas_tetelek_listaja_b1: Button
    lateinit var raktar_betarolas_tetelek_listaja_b2: Button
    lateinit var raktar_betarolas_tetelek_listaja_b3: Button
    lateinit var raktar_betarolas_tetelek_listaja_b4: Button
    /**
     * These three values come from the intent and are copied unchanged into every server request
     * and into the extras of the screen started from b1 or b2.
     */
    private var bizonylatId = ""
    private var raklapId = ""
    private var bizonylatSzam = ""
    /**
     * This field is read only in onCreate to set b4's starting label. After that the filter mode
     * lives in b4's text ("Áru" or "Mind"), which load() and the b4 focus listener read.
     */
    private var aruSzuro = "1"
    /**
     * Holds the DATA array of the last server reply. b2 indexes it by the grid's selected row
     * index to read pdakId, so the grid rows must keep the array's order.
     */
    private var jsonArr = JSONArray()
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_betarolas_tetelek_listaja)
        raktar_betarolas_tetelek_listaja_e1 = findViewById(R.id.raktar_betarolas_tetelek_listaja_e1)
        raktar_betarolas_tetelek_listaja_e2 = findViewById(R.id.raktar_betarolas_tetelek_listaja_e2)
        raktar_betarolas_tetelek_listaja_e3 = findViewById(R.id.raktar_betarolas_tetelek_listaja_e3)
        raktar_betarolas_tetelek_listaja_dg1 = findViewById(R.id.raktar_betarolas_tetelek_listaja_dg1)
        raktar_betarolas_tetelek_listaja_b1 = findViewById(R.id.raktar_betarolas_tetelek_listaja_b1)
        raktar_betarolas_tetelek_listaja_b2 = findViewById(R.id.raktar_betarolas_tetelek_listaja_b2)
        raktar_betarolas_tetelek_listaja_b3 = findViewById(R.id.raktar_betarolas_tetelek_listaja_b3)
        raktar_betarolas_tetelek_listaja_b4 = findViewById(R.id.raktar_betarolas_tetelek_listaja_b4)
        // The !! throws if the activity has no support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        // These views can only be found after setCustomView has inflated the action_bar layout.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())
        // The soft keyboard stays hidden when the fields get focus, so text comes from hardware
        // keys or the scanner.
        raktar_betarolas_tetelek_listaja_e1.setShowSoftInputOnFocus(false)
        raktar_betarolas_tetelek_listaja_e2.setShowSoftInputOnFocus(false)
        raktar_betarolas_tetelek_listaja_e3.setShowSoftInputOnFocus(false)
        // Shows an empty grid until load() receives the server reply.
        raktar_betarolas_tetelek_listaja_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        raktar_betarolas_tetelek_listaja_dg1.setCellPadding(8, 8, 8, 8)
        // Each !! throws if the starting intent lacks the extra, so every caller must supply all
        // three.
        bizonylatId = getIntent().getStringExtra("bizonylatId")!!
        raklapId = getIntent().getStringExtra("raklapId")!!
        bizonylatSzam = getIntent().getStringExtra("bizonylatSzam")!!
        // Marks this list as showing. b1, b2, b3 and onActivityResult clear it.
        isOpened = true
        if (aruSzuro == "1") {
            raktar_betarolas_tetelek_listaja_b4.setText("Áru")
            raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_purple_ff)
        } else {
            raktar_betarolas_tetelek_listaja_b4.setText("Mind")
            raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        raktar_betarolas_tetelek_listaja_b1.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) raktar_betarolas_tetelek_listaja_b1.setBackgroundResource(R.drawable.button_turq_ft) else raktar_betarolas_tetelek_listaja_b1.setBackgroundResource(R.drawable.button_turq_ff)
        })
        raktar_betarolas_tetelek_listaja_b2.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) raktar_betarolas_tetelek_listaja_b2.setBackgroundResource(R.drawable.button_rust_ft) else raktar_betarolas_tetelek_listaja_b2.setBackgroundResource(R.drawable.button_rust_ff)
        })
        raktar_betarolas_tetelek_listaja_b3.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) raktar_betarolas_tetelek_listaja_b3.setBackgroundResource(R.drawable.button_red_ft) else raktar_betarolas_tetelek_listaja_b3.setBackgroundResource(R.drawable.button_red_ff)
        })
        // b4's highlight picks its drawable from the current label, so focus keeps the colour of
        // the active filter mode: blue for "Mind", purple for "Áru".
        raktar_betarolas_tetelek_listaja_b4.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (raktar_betarolas_tetelek_listaja_b4.getText().toString() == "Mind") {
                if (hasFocus) raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_blue_light_ft) else raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_blue_light_ff)
            } else {
                if (hasFocus) raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_purple_ft) else raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_purple_ff)
            }
        })
        raktar_betarolas_tetelek_listaja_e1.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) raktar_betarolas_tetelek_listaja_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_betarolas_tetelek_listaja_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        })
        raktar_betarolas_tetelek_listaja_e2.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) raktar_betarolas_tetelek_listaja_e2.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_betarolas_tetelek_listaja_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
        })
        raktar_betarolas_tetelek_listaja_e3.setOnFocusChangeListener(OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) raktar_betarolas_tetelek_listaja_e3.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_betarolas_tetelek_listaja_e3.setBackgroundResource(R.drawable.edittext_bs_ff)
        })
        // Key code 66 is KEYCODE_ENTER. Only the key-up event runs a search, and IME actions with
        // a null event are ignored. Returning true consumes every editor action, so Enter does not
        // move focus.
        raktar_betarolas_tetelek_listaja_e1.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_UP) {
                // Fewer than 3 characters are refused. For example, "ab" shows a warning and no
                // search runs.
                if (raktar_betarolas_tetelek_listaja_e1.getText().length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this, {})
                    return@setOnEditorActionListener true
                }
                val search = raktar_betarolas_tetelek_listaja_e1.getText().toString()
                // Selects a row whose cikkszam contains the text. On a miss, the selection is
                // cleared with index -1, so b1 and b2 then refuse to act until a row is chosen.
                if (!raktar_betarolas_tetelek_listaja_dg1.selectRowByValue("cikkszam", search, DataTable.SearchMatchType.CONTAINS)) {
                    raktar_betarolas_tetelek_listaja_dg1.selectRowByIndex(-1)
                    mySystem.showMessage("", "Nincs találat!", false, false, false, this, {})
                    raktar_betarolas_tetelek_listaja_e1.requestFocus()
                }
            }
            true
        }
        raktar_betarolas_tetelek_listaja_e2.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_UP) {
                if (raktar_betarolas_tetelek_listaja_e2.getText().length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this, {})
                    return@setOnEditorActionListener true
                }
                val search = raktar_betarolas_tetelek_listaja_e2.getText().toString()
                if (!raktar_betarolas_tetelek_listaja_dg1.selectRowByValue("nev", search, DataTable.SearchMatchType.CONTAINS)) {
                    raktar_betarolas_tetelek_listaja_dg1.selectRowByIndex(-1)
                    mySystem.showMessage("", "Nincs találat!", false, false, false, this, {})
                    raktar_betarolas_tetelek_listaja_e2.requestFocus()
                }
            }
            true
        }
        // Unlike e1 and e2, the row search on "sor" has no minimum length check.
        raktar_betarolas_tetelek_listaja_e3.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_UP) {
                val search = raktar_betarolas_tetelek_listaja_e3.getText().toString()
                if (!raktar_betarolas_tetelek_listaja_dg1.selectRowByValue("sor", search, DataTable.SearchMatchType.CONTAINS)) {
                    raktar_betarolas_tetelek_listaja_dg1.selectRowByIndex(-1)
                    mySystem.showMessage("", "Nincs találat!", false, false, false, this, {})
                    raktar_betarolas_tetelek_listaja_e3.requestFocus()
                }
            }
            true
        }
        load()
    }

    /**
     * A hardware Enter press runs b2 (hand over the item with its location) and Escape runs b3
     * (cancel). Back is swallowed, so only b3 or Escape leaves the screen by key. Enter and Escape
     * still fall through to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER
            && event.action == KeyEvent.ACTION_DOWN) {
            raktar_betarolas_tetelek_listaja_b2_click(raktar_betarolas_tetelek_listaja_b2)
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Do nothing
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE
            && event.action == KeyEvent.ACTION_DOWN) {
            raktar_betarolas_tetelek_listaja_b3_click(raktar_betarolas_tetelek_listaja_b3)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The scan callback is set again on every resume, so scans go to this screen again after a
     * started screen returns.
     */
    protected override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { vk: String -> searchByVk(vk) }
        raktar_betarolas_tetelek_listaja_dg1.updateWeights()
    }

    /**
     * Visits the rows in order. For each index it first selects that row, then asks the grid to
     * select a row whose "vonalkodok" contains the scanned code. It stops at the first success. An
     * empty grid or no match at all ends with the "not on the pallet" message.
     */
    private fun searchByVk(vk: String) {
        // searching for rows
        var searchCount = 0
        for (i in 0 until raktar_betarolas_tetelek_listaja_dg1.getNumberOfLinesInDataSource()) {
            raktar_betarolas_tetelek_listaja_dg1.selectRowByIndex(i)
            if (raktar_betarolas_tetelek_listaja_dg1.selectRowByValue(
                    "vonalkodok", vk, DataTable.SearchMatchType.CONTAINS)
            ) {
                searchCount++
                break
            }
        }
        if (searchCount == 0) mySystem.showMessage(
            "", "A termék nem szerepel a raklapon!", false, false, false, this, {})
    }

    /**
     * Builds the request JSON by string concatenation. csakAru is "0" when b4 reads "Mind" and "1"
     * otherwise; Integer.parseInt("0") gives 0, so the text becomes "csakAru":"0". The reply
     * replaces the whole grid.
     */
    private fun load() {
        raktar_betarolas_tetelek_listaja_e1.requestFocusFromTouch()
        val dataObj: String
        if (raktar_betarolas_tetelek_listaja_b4.getText().toString() == "Mind") {
            dataObj =
                "{\"TYPE\":\"GET_BETAROLAS_RAKLAP_TETELEK\",\"DATA\":{\"bizonylatId\":\"" + bizonylatId + "\",\"raklapId\":\"" + raklapId + "\",\"csakAru\":\"" + Integer.parseInt(
                    "0"
                ) + "\"}}"
        } else {
            dataObj =
                "{\"TYPE\":\"GET_BETAROLAS_RAKLAP_TETELEK\",\"DATA\":{\"bizonylatId\":\"" + bizonylatId + "\",\"raklapId\":\"" + raklapId + "\",\"csakAru\":\"" + Integer.parseInt(
                    "1"
                ) + "\"}}"
        }
        // An empty reply and a reply of any other TYPE are ignored, leaving the grid and jsonArr
        // unchanged. jsonArr is set inside the callback, but the grid calls are posted with
        // runOnUiThread.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to dataObj)) { m: String ->
            run {
                if (m == "") return@httpRequest
                if (JSONObject(m).getString("TYPE") == "GET_BETAROLAS_RAKLAP_TETELEK") {
                    jsonArr = JSONObject(m).getJSONArray("DATA")
                    runOnUiThread {
                        // Each row is coloured from its szinR, szinG and szinB fields. For example
                        // "255", "200", "0" gives Color.rgb(255, 200, 0). A missing or non-integer
                        // value throws at !! or toInt.
                        raktar_betarolas_tetelek_listaja_dg1.setRowStyleFunction { row: Map<String, String> ->
                            val szinR = row["szinR"]!!.toInt()
                            val szinG = row["szinG"]!!.toInt()
                            val szinB = row["szinB"]!!.toInt()
                            Color.rgb(szinR, szinG, szinB)
                        }
                        // The style function is set before the data source, so the new rows are
                        // drawn with it.
                        raktar_betarolas_tetelek_listaja_dg1.setDataSource(JSONObject(m), "DATA")
                        // Selects the first row, so b1 and b2 work at once after a load.
                        raktar_betarolas_tetelek_listaja_dg1.selectRowByIndex(0)
                    }
                }
            }
        }
    }

    /**
     * Request 1 comes from b1 and request 2 from b2. If raktar_betarolas_termekrogzites.vege is
     * set, both finish. Otherwise request 1 reloads when that screen's isOpened is set, and
     * request 2 reloads when this screen's isOpened is set. In every other case isOpened is
     * cleared and the list closes.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        raktar_betarolas_tetelek_listaja_dg1.updateWeights()
        if (requestCode == 1) {
            if (raktar_betarolas_termekrogzites.vege) finish() else if (raktar_betarolas_termekrogzites.isOpened) load() else {
                isOpened = false
                finish()
            }
        }
        if (requestCode == 2) {
            if (raktar_betarolas_termekrogzites.vege) finish() else if (isOpened) load() else {
                isOpened = false
                finish()
            }
        }
    }

    /**
     * Requires a selected row. If raktar_betarolas_termekrogzites is marked open, this list
     * finishes and leaves the choice in selectedCikkszam. Otherwise it starts that screen with
     * request code 1, the text "null" as pdakId and an empty tarhely.
     */
    fun raktar_betarolas_tetelek_listaja_b1_click(view: View) {
        if (raktar_betarolas_tetelek_listaja_dg1.getSelectedIndex() == -1) {
            mySystem.showMessage("", "Előbb válassz egy tételt a listáról!", false, false, false, this, {})
            return
        }
        raktar_betarolas_bizonylatvalasztas.tetelek_listaja = false
        selectedCikkszam = raktar_betarolas_tetelek_listaja_dg1.getSelectedItem().get("cikkszam").toString()
        if (raktar_betarolas_termekrogzites.isOpened) {
            isOpened = false
            if (raktar_betarolas_bizonylatvalasztas.tetelek_listaja
            ) isOpened = true
            finish()
        } else {
            val intent = Intent(this, raktar_betarolas_termekrogzites::class.java)
            intent.putExtra("bizonylatId", bizonylatId)
            intent.putExtra("raklapId", raklapId)
            intent.putExtra("pdakId", "null")
            intent.putExtra("bizonylatSzam", bizonylatSzam)
            intent.putExtra("tarhely", "")
            intent.putExtra("selectedCikkszam", selectedCikkszam)
            intent.putExtra("mode", "igen")
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Requires a selected row. The location joins sor, oszlop and szint with dashes; for example
     * "A", "3" and "2" give "A-3-2". If raktar_betarolas_termekrogzites is marked open, the
     * location goes into its tarhely2 with modosit "igen" and this list finishes. Otherwise that
     * screen is started with request code 2.
     */
    fun raktar_betarolas_tetelek_listaja_b2_click(view: View) {
        if (raktar_betarolas_tetelek_listaja_dg1.getSelectedIndex() == -1) {
            mySystem.showMessage("", "Előbb válassz egy tételt a listáról!", false, false, false, this, {})
            return
        }
        raktar_betarolas_bizonylatvalasztas.tetelek_listaja = false
        selectedCikkszam = raktar_betarolas_tetelek_listaja_dg1.getSelectedItem().get("cikkszam").toString()
        val tarhely = raktar_betarolas_tetelek_listaja_dg1.getSelectedItem().get("sor") + "-" +
                raktar_betarolas_tetelek_listaja_dg1.getSelectedItem().get("oszlop") + "-" +
                raktar_betarolas_tetelek_listaja_dg1.getSelectedItem().get("szint")
        if (raktar_betarolas_termekrogzites.isOpened) {
            isOpened = false
            raktar_betarolas_termekrogzites.tarhely2 = tarhely
            raktar_betarolas_termekrogzites.modosit = "igen"
            if (raktar_betarolas_bizonylatvalasztas.tetelek_listaja
            ) isOpened = true
            finish()
        } else {
            val intent = Intent(this, raktar_betarolas_termekrogzites::class.java)
            intent.putExtra("bizonylatId", bizonylatId)
            intent.putExtra("raklapId", raklapId)
            intent.putExtra("bizonylatSzam", bizonylatSzam)
            intent.putExtra("tarhely", tarhely)
            intent.putExtra("selectedCikkszam", selectedCikkszam)
            intent.putExtra("mode", "igen")
            // The grid index is used directly on jsonArr, which holds the same DATA array the grid
            // was loaded from.
            val json = JSONObject(jsonArr.get(raktar_betarolas_tetelek_listaja_dg1.getSelectedIndex()).toString())
            intent.putExtra("pdakId", json.getString("pdakId"))
            startActivityForResult(intent, 2)
        }
    }

    /**
     * Cancels: it clears this screen's flag, the chosen item and
     * raktar_betarolas_termekrogzites.modosit before closing, so no choice is passed on.
     */
    fun raktar_betarolas_tetelek_listaja_b3_click(view: View) {
        isOpened = false
        selectedCikkszam = ""
        raktar_betarolas_termekrogzites.modosit = ""
        finish()
    }

    /**
     * Switches the label first, because load() reads the label to pick csakAru. For example,
     * pressing b4 while it shows "Áru" switches it to "Mind" and reloads with csakAru 0.
     */
    fun raktar_betarolas_tetelek_listaja_b4_click(view: View) {
        if (raktar_betarolas_tetelek_listaja_b4.getText().toString() == "Mind") {
            raktar_betarolas_tetelek_listaja_b4.setText("Áru")
            raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_purple_ff)
        } else {
            raktar_betarolas_tetelek_listaja_b4.setText("Mind")
            raktar_betarolas_tetelek_listaja_b4.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        load()
    }

    /**
     * These fields are static, so they outlive this activity instance and other screens can read
     * them after it finishes. selectedCikkszam holds the last item chosen with b1 or b2, and b3
     * empties it.
     */
    companion object {
        var isOpened = false
        var selectedCikkszam = ""
    }
}
