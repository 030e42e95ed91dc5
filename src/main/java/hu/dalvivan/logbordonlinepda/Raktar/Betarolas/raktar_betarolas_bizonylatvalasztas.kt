/*
 * Lists the open receiving documents in a sortable grid and launches the follow-up screens for the
 * selected row. grid_load sends GET_BETAROLAS_BIZONYLATOK through NET.httpRequest and places the
 * reply's DATA array both in jsonArr and in the grid, so the button handlers can read the selected
 * row from jsonArr by grid index. Three text fields and the hardware scanner (through
 * mySystem.scanCallback) move the grid selection, and the buttons refuse to act while nothing is
 * selected. Each button starts a screen with its own request code (1, 2 or 3). onActivityResult
 * reloads the grid for codes 1 and 2. For code 3 it chains three queries: look up the storage
 * place for the chosen barcode, save the products by pallet, then close the pallet with
 * BETAROLAS_KESZ.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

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
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONObject

class raktar_betarolas_bizonylatvalasztas : AppCompatActivity() {

    /**
     * Holds the DATA array of the last accepted GET_BETAROLAS_BIZONYLATOK reply, and is empty
     * until that reply arrives. The button handlers index it with the grid's selectedIndex, so it
     * is replaced in the same UI-thread block that gives the grid its new data source.
     */
    private var jsonArr: JSONArray = JSONArray()
    lateinit var raktar_betarolas_bizonylatvalasztas_dg1: DataTable
    lateinit var raktar_betarolas_bizonylatvalasztas_b1: Button
    lateinit var raktar_betarolas_bizonylatvalasztas_b2: Button
    lateinit var raktar_betarolas_bizonylatvalasztas_b3: Button
    lateinit var raktar_betarolas_bizonylatvalasztas_b4: Button
    /**
     * e1 searches bizonylatSzam by substring, e2 searches partnerNev by case-insensitive
     * substring, and e3 searches raklapVonalkod by exact match. All three search on the Enter key.
     */
    lateinit var raktar_betarolas_bizonylatvalasztas_e1: EditText
    lateinit var raktar_betarolas_bizonylatvalasztas_e2: EditText
    lateinit var raktar_betarolas_bizonylatvalasztas_e3: EditText
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be set first, because every findViewById below looks views up in it.
        setContentView(R.layout.raktar_betarolas_bizonylatvalasztas)
        raktar_betarolas_bizonylatvalasztas_dg1 = findViewById<DataTable>(R.id.raktar_betarolas_bizonylatvalasztas_dg1)
        raktar_betarolas_bizonylatvalasztas_e1 = findViewById<EditText>(R.id.raktar_betarolas_bizonylatvalasztas_e1)
        raktar_betarolas_bizonylatvalasztas_e2 = findViewById<EditText>(R.id.raktar_betarolas_bizonylatvalasztas_e2)
        raktar_betarolas_bizonylatvalasztas_e3 = findViewById<EditText>(R.id.raktar_betarolas_bizonylatvalasztas_e3)

        raktar_betarolas_bizonylatvalasztas_b1 = findViewById<Button>(R.id.raktar_betarolas_bizonylatvalasztas_b1)
        raktar_betarolas_bizonylatvalasztas_b2 = findViewById<Button>(R.id.raktar_betarolas_bizonylatvalasztas_b2)
        raktar_betarolas_bizonylatvalasztas_b3 = findViewById<Button>(R.id.raktar_betarolas_bizonylatvalasztas_b3)
        raktar_betarolas_bizonylatvalasztas_b4 = findViewById<Button>(R.id.raktar_betarolas_bizonylatvalasztas_b4)

        //actionbar feliratok
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        // The custom action bar layout is inflated here, so action_bar_t1 and action_bar_t2 can
        // only be found after this call. The !! throws if the theme gives the activity no support
        // action bar.
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        // The first line joins mySystem.SEKID and the user name with ": ", and the second line
        // repeats the activity title.
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // Focusing a field does not open the on-screen keyboard, so text arrives from hardware
        // keys or from searchByVk writing the scanned code.
        raktar_betarolas_bizonylatvalasztas_e1.setShowSoftInputOnFocus(false)
        raktar_betarolas_bizonylatvalasztas_e2.setShowSoftInputOnFocus(false)
        raktar_betarolas_bizonylatvalasztas_e3.setShowSoftInputOnFocus(false)
        // The grid gets the empty template from mySystem.empty_grid under the key "DATA" before
        // any reply comes in, so it has a data source while the first query is still pending.
        raktar_betarolas_bizonylatvalasztas_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )
        raktar_betarolas_bizonylatvalasztas_dg1.setCellPadding(5, 0, 5, 0)
        raktar_betarolas_bizonylatvalasztas_dg1.setGridSortable(true)

        //onfocus change
        raktar_betarolas_bizonylatvalasztas_b1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Each button and field swaps between its _ft drawable when focused and its _ff
                // drawable otherwise. All seven listeners below follow this same pattern.
                raktar_betarolas_bizonylatvalasztas_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        raktar_betarolas_bizonylatvalasztas_b2.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                raktar_betarolas_bizonylatvalasztas_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        raktar_betarolas_bizonylatvalasztas_b3.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                raktar_betarolas_bizonylatvalasztas_b3.setBackgroundResource(R.drawable.button_rust_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_b3.setBackgroundResource(R.drawable.button_rust_ff)
            }
        }
        raktar_betarolas_bizonylatvalasztas_b4.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                raktar_betarolas_bizonylatvalasztas_b4.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_b4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        raktar_betarolas_bizonylatvalasztas_e1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                raktar_betarolas_bizonylatvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        raktar_betarolas_bizonylatvalasztas_e2.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                raktar_betarolas_bizonylatvalasztas_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        raktar_betarolas_bizonylatvalasztas_e3.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                raktar_betarolas_bizonylatvalasztas_e3.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_betarolas_bizonylatvalasztas_e3.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        //enter kereses
        raktar_betarolas_bizonylatvalasztas_e1.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Only the Enter key-up event is handled. Every other editor action, including one
                // with a null event, falls through to the final return true, so the event is
                // always consumed. Text shorter than three characters (for example "AB", length 2)
                // shows a message and searches nothing.
                if (raktar_betarolas_bizonylatvalasztas_e1.text.length < 3) {
                    mySystem.showMessage(
                        "",
                        "Minimum 3 karaktert kell beírni!",
                        false,
                        false,
                        false,
                        this,
                        {
                        }
                    )
                    return@setOnEditorActionListener true
                }
                val text: String = raktar_betarolas_bizonylatvalasztas_e1.text.toString()
                // The grid's own search finds the first row whose bizonylatSzam contains the typed
                // text. On a miss the selection is set to index -1, the same value the button
                // handlers test as "nothing selected", and focus returns to e1 for a new attempt.
                if (!raktar_betarolas_bizonylatvalasztas_dg1.selectRowByValue(
                        "bizonylatSzam",
                        text,
                        DataTable.SearchMatchType.CONTAINS
                    )
                ) {
                    raktar_betarolas_bizonylatvalasztas_dg1.selectRowByIndex(-1)
                    mySystem.showMessage(
                        "",
                        "Nincs találat!",
                        false,
                        false,
                        false,
                        this,
                        {
                        }
                    )
                    raktar_betarolas_bizonylatvalasztas_e1.requestFocus()
                }
            }
            return@setOnEditorActionListener true
        }

        raktar_betarolas_bizonylatvalasztas_e2.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_betarolas_bizonylatvalasztas_e2.text.length < 3) {
                    mySystem.showMessage(
                        "",
                        "Minimum 3 karaktert kell beírni!",
                        false,
                        false,
                        false,
                        this,
                        {
                        }
                    )
                    return@setOnEditorActionListener true
                }
                // The query and each partnerNev are lowercased, so "kft" matches "ABC Kft.". The
                // loop selects rows one by one and breaks on the first match, which leaves that
                // row selected.
                val text: String = raktar_betarolas_bizonylatvalasztas_e2.text.toString().lowercase()
                val size: Int = raktar_betarolas_bizonylatvalasztas_dg1.getNumberOfLinesInDataSource()
                var rst: Boolean = false
                // With zero rows the range 0..-1 is empty, so rst stays false and the no-match
                // branch runs.
                for (i in 0..size - 1) {
                    raktar_betarolas_bizonylatvalasztas_dg1.selectRowByIndex(i)
                    var partner = raktar_betarolas_bizonylatvalasztas_dg1.selectedItem.get("partnerNev")
                        .toString().lowercase()
                    if (partner.contains(text)) {
                        rst = true
                        break
                    }
                }
                if (!rst) {
                    // After a full loop without a match, the last row is still selected from the
                    // scan, so it is cleared here.
                    raktar_betarolas_bizonylatvalasztas_dg1.selectRowByIndex(-1)
                    mySystem.showMessage(
                        "",
                        "Nincs találat!",
                        false,
                        false,
                        false,
                        this,
                        {
                        }
                    )
                    raktar_betarolas_bizonylatvalasztas_e2.requestFocus()
                }
            }
            return@setOnEditorActionListener true
        }

        raktar_betarolas_bizonylatvalasztas_e3.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_betarolas_bizonylatvalasztas_e3.text.length < 3) {
                    mySystem.showMessage(
                        "",
                        "Minimum 3 karaktert kell beírni!",
                        false,
                        false,
                        false,
                        this,
                        {
                        }
                    )
                    return@setOnEditorActionListener true
                }
                // Typed barcodes take the same path as scanned ones.
                searchByVk(raktar_betarolas_bizonylatvalasztas_e3.text.toString())
            }
            return@setOnEditorActionListener true
        }

        // The grid's back and Esc callbacks both close the screen, just as b4 does.
        raktar_betarolas_bizonylatvalasztas_dg1.setOnBackClickListener {
            finish()
        }

        raktar_betarolas_bizonylatvalasztas_dg1.setEscListener {
            finish()
        }

        grid_load()
    }

    /**
     * The hardware back key is consumed and does nothing on this screen. Escape closes it on
     * key-down. All other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action === KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The callback is set in onResume, so it is assigned again every time this screen returns
        // to the foreground, replacing whatever callback mySystem held before.
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
        }
        raktar_betarolas_bizonylatvalasztas_dg1.updateWeights()
    }

    /**
     * The code is written into e3 with the cursor at its end, then matched exactly against
     * raklapVonalkod. Unlike e1's substring search, a scan of "123" does not select a row holding
     * "1234". A miss clears the selection and refocuses e3.
     */
    private fun searchByVk(vk: String) {
        raktar_betarolas_bizonylatvalasztas_e3.setText(vk)
        raktar_betarolas_bizonylatvalasztas_e3.setSelection(vk.length)
        if (!raktar_betarolas_bizonylatvalasztas_dg1.selectRowByValue(
                "raklapVonalkod",
                vk,
                DataTable.SearchMatchType.EQUAL
            )
        ) {
            raktar_betarolas_bizonylatvalasztas_dg1.selectRowByIndex(-1)
            mySystem.showMessage(
                "",
                "Nincs találat!",
                false,
                false,
                false,
                this,
                {
                }
            )
            raktar_betarolas_bizonylatvalasztas_e3.requestFocus()
        }
    }

    /** Shows a reply other than "OK" (an empty one as the network error) and reloads the grid after the dialog. */
    private fun showFailedReply(reply: String) {
        // The dialog is posted to the UI thread whichever thread the reply callback runs on.
        // grid_load runs in the dialog callback, so the list is refreshed only after the dialog is
        // dismissed.
        runOnUiThread {
            mySystem.showMessage("", if (reply == "") mySystem.netErrorMsg else reply, false, false, false, this, { grid_load() })
        }
    }

    /**
     * Focus moves to e1 first, so typing can start right away. An empty reply returns silently,
     * with no message, and the grid keeps its previous rows. A reply whose TYPE differs is also
     * ignored.
     */
    fun grid_load() {
        raktar_betarolas_bizonylatvalasztas_e1.requestFocusFromTouch()
        val mapList: MutableMap<String, String> = mutableMapOf()
        var query =
            "{\"TYPE\":\"GET_BETAROLAS_BIZONYLATOK\"}"
        mapList.put("DATA", query)
        NET.httpRequest(
            this,
            "QUERY",
            mapList
        ) {
            if (it == "") {
                return@httpRequest
            }
            if (JSONObject(it).getString("TYPE") == "GET_BETAROLAS_BIZONYLATOK") {
                runOnUiThread {
                    // The array and the grid source are replaced together on the UI thread, which
                    // keeps jsonArr index-aligned with the rows as loaded.
                    jsonArr = JSONObject(it).getJSONArray("DATA")
                    // Each row's color is built from its szinR, szinG and szinB text fields,
                    // parsed as integers. For example "255", "200", "0" gives Color.rgb(255, 200,
                    // 0). A missing key throws at !!, and non-numeric text throws
                    // NumberFormatException.
                    raktar_betarolas_bizonylatvalasztas_dg1.setRowStyleFunction { item ->
                        val sR = item["szinR"]!!
                        val r = Integer.parseInt(sR)
                        val sG = item["szinG"]!!
                        val g = Integer.parseInt(sG)
                        val sB = item["szinB"]!!
                        val b = Integer.parseInt(sB)
                        Color.rgb(r, g, b)
                    }
                    raktar_betarolas_bizonylatvalasztas_dg1.setDataSource(
                        JSONObject(it),
                        "DATA"
                    )
                }
            }
        }
    }

    /**
     * Only requestCode is examined; resultCode and the returned Intent are not read. Codes 1 and 2
     * reload the list after the item-recording and item-list screens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        raktar_betarolas_bizonylatvalasztas_dg1.updateWeights()
        if (requestCode == 1) {
            grid_load()
        }
        if (requestCode == 2) {
            raktar_betarolas_bizonylatvalasztas_dg1.updateWeights()
            grid_load()
        }
        if (requestCode == 3) { // auto betaro vonalkod
            // The outcome of code 3 is read from static fields of
            // raktar_kitarolas_auto_betarolas_tarhely, not from the result Intent. The flow stops
            // when visszaleptunk is set or when tarhely is empty.
            if (raktar_kitarolas_auto_betarolas_tarhely.visszaleptunk) {
                return
            }
            val tarhely = raktar_kitarolas_auto_betarolas_tarhely.tarhely
            if (tarhely == "") {
                return
            }

            // JSONObject.quote wraps the barcode as a JSON string literal with quotes and escapes,
            // so any quote characters in the scanned text stay inside the value.
            var query =
                "{\"TYPE\":\"ATTAROLAS_GET_BETESZ_TERMEK_TARHELY\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(tarhely) + "}}"
            val mapList: MutableMap<String, String> = mutableMapOf()
            mapList.put("DATA", query)
            NET.httpRequest(
                this,
                "QUERY",
                mapList
            ) {
                // An empty lookup reply ends the flow without any message, unlike the save and
                // close steps, which show the network error.
                if (it == "") {
                    return@httpRequest
                }
                if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_TARHELY") {
                    val results = JSONObject(it).getJSONArray("DATA")
                    // Only the first result is used. No results shows one message, and a first
                    // result with an empty tarhelyId shows another. Any other tarhelyId goes on to
                    // the save.
                    if (results.length() == 0) {
                        runOnUiThread {
                            mySystem.showMessage(
                                "",
                                "Nincs ilyen tárhely!",
                                false,
                                false,
                                false,
                                this,
                                {
                                }
                            )
                        }
                        return@httpRequest
                    }
                    if (JSONObject(results.get(0).toString()).getString("tarhelyId").equals("")) {
                        runOnUiThread {
                            mySystem.showMessage(
                                "",
                                "A vonalkódhoz nem tartozik tárhely!",
                                false,
                                false,
                                false,
                                this,
                                {  }
                            )
                        }
                    } else {
                        // The document and pallet ids come from the grid row selected when the
                        // reply arrives, which is the row b3 required to be selected.
                        val bizonylatId =
                            raktar_betarolas_bizonylatvalasztas_dg1.selectedItem.get("bizonylatId")
                                .toString()
                        val raklapId =
                            raktar_betarolas_bizonylatvalasztas_dg1.selectedItem.get("raklapId")
                                .toString()
                        val tarhelyId = JSONObject(results.get(0).toString()).getString("tarhelyId")
                        // The same map is reused; put replaces the previous "DATA" value, so each
                        // request carries only its own query.
                        query =
                            "{\"TYPE\":\"BETAROLAS_SAVE_TERMEKEK_BY_RAKLAP\",\"DATA\":{\"bizonylatId\":\"" + bizonylatId + "\",\"raklapId\":\"" + raklapId + "\",\"tarhelyId\":\"" + tarhelyId + "\"}}"
                        mapList.put("DATA", query)
                        // The save reply is read like the closing reply: any reply other than "OK"
                        // is shown (an empty one as the network error) and stops the flow,
                        // otherwise BETAROLAS_KESZ is sent.
                        NET.httpRequest(
                            this,
                            "QUERY",
                            mapList
                        ) {
                            if (it != "OK") {
                                showFailedReply(it)
                                return@httpRequest
                            }
                            // The closing query carries only raklapId and is sent only after the
                            // save reply was exactly "OK".
                            query =
                                "{\"TYPE\":\"BETAROLAS_KESZ\",\"DATA\":{\"raklapId\":\"" + raklapId + "\"}}"
                            mapList.put("DATA", query)
                            NET.httpRequest(
                                this,
                                "QUERY",
                                mapList
                            ) {
                                // Only "OK" counts as success. Any other text is shown as the
                                // message (an empty reply as the network error), and both paths
                                // reload the grid only after the dialog callback fires.
                                if (it != "OK") {
                                    showFailedReply(it)
                                    return@httpRequest
                                }
                                // On success, a confirmation is shown and the list reloads from
                                // its callback, after the dialog closes.
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Lezárás sikeres volt!",
                                        false,
                                        false,
                                        false,
                                        this,
                                        {
                                            grid_load()
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The item-recording screen is opened with request code 1. It gets bizonylatId, raklapId and
     * bizonylatSzam from jsonArr at the selected index. pdakId, tarhely, selectedCikkszam and mode
     * are sent as empty strings.
     */
    fun raktar_betarolas_bizonylatvalasztas_b1_click(view: android.view.View) {
        // Index -1 means no row is selected. In that case focus moves to the button and a prompt
        // is shown instead of navigating.
        if (raktar_betarolas_bizonylatvalasztas_dg1.selectedIndex == -1) {
            raktar_betarolas_bizonylatvalasztas_b1.requestFocusFromTouch()
            mySystem.showMessage(
                "",
                "Előbb válassz!",
                false,
                false,
                false,
                this,
                {
                }
            )
            return
        }
        val grid_sor = raktar_betarolas_bizonylatvalasztas_dg1.selectedItem.get("bizonylatId")
        // The check compares the value's text form, so both an empty id and a value that prints as
        // "null" stop here without any message.
        if (grid_sor.toString() == "" || grid_sor.toString() == "null") return
        // The shared companion flag is set before the child screen starts: false here and for b3,
        // true for b2.
        tetelek_listaja = false
        val selectedIndex =
            raktar_betarolas_bizonylatvalasztas_dg1.selectedIndex
        val intent = Intent(this, raktar_betarolas_termekrogzites::class.java)
        intent.putExtra(
            "bizonylatId",
            JSONObject(jsonArr.get(selectedIndex).toString()).getString("bizonylatId")
        )
        intent.putExtra(
            "raklapId",
            JSONObject(jsonArr.get(selectedIndex).toString()).getString("raklapId")
        )
        intent.putExtra(
            "pdakId",
            ""
        )
        intent.putExtra(
            "bizonylatSzam",
            JSONObject(jsonArr.get(selectedIndex).toString()).getString("bizonylatSzam")
        )
        intent.putExtra(
            "tarhely",
            ""
        )

        intent.putExtra(
            "selectedCikkszam",
            ""
        )

        intent.putExtra(
            "mode",
            ""
        )

        startActivityForResult(intent, 1);
    }

    /**
     * The item-list screen is opened with request code 2, after the same selection and bizonylatId
     * guards as b1. It receives only bizonylatId, raklapId and bizonylatSzam.
     */
    fun raktar_betarolas_bizonylatvalasztas_b2_click(view: android.view.View) {
        if (raktar_betarolas_bizonylatvalasztas_dg1.selectedIndex == -1) {
            raktar_betarolas_bizonylatvalasztas_b2.requestFocusFromTouch()
            mySystem.showMessage(
                "",
                "Előbb válassz!",
                false,
                false,
                false,
                this,
                {
                }
            )
            return
        }
        val grid_sor = raktar_betarolas_bizonylatvalasztas_dg1.selectedItem.get("bizonylatId")
        if (grid_sor.toString() == "" || grid_sor.toString() == "null") return
        tetelek_listaja = true
        val selectedIndex =
            raktar_betarolas_bizonylatvalasztas_dg1.selectedIndex
        val intent = Intent(this, raktar_betarolas_tetelek_listaja::class.java)
        intent.putExtra(
            "bizonylatId",
            JSONObject(jsonArr.get(selectedIndex).toString()).getString("bizonylatId")
        )
        intent.putExtra(
            "raklapId",
            JSONObject(jsonArr.get(selectedIndex).toString()).getString("raklapId")
        )
        intent.putExtra(
            "bizonylatSzam",
            JSONObject(jsonArr.get(selectedIndex).toString()).getString("bizonylatSzam")
        )
        startActivityForResult(intent, 2);
    }

    /**
     * The storage-place screen is opened with request code 3 and the optTarhely extra. Its answer
     * is picked up in onActivityResult from that class's static fields and drives the
     * save-and-close chain.
     */
    fun raktar_betarolas_bizonylatvalasztas_b3_click(view: View) {
        if (raktar_betarolas_bizonylatvalasztas_dg1.selectedIndex == -1) {
            raktar_betarolas_bizonylatvalasztas_b3.requestFocusFromTouch()
            mySystem.showMessage(
                "",
                "Előbb válassz!",
                false,
                false,
                false,
                this,
                {
                }
            )
            return
        }
        val grid_sor = raktar_betarolas_bizonylatvalasztas_dg1.selectedItem.get("bizonylatId")
        if (grid_sor.toString() == "" || grid_sor.toString() == "null") return
        tetelek_listaja = false
        val intent = Intent(this, raktar_kitarolas_auto_betarolas_tarhely::class.java)
        intent.putExtra(
            "optTarhely",
            "betarEastwind"
        )
        startActivityForResult(intent, 3)
    }

    /**
     * Closes the screen without sending any result.
     */
    fun raktar_betarolas_bizonylatvalasztas_b4_click(view: android.view.View) {
        finish()
    }

    /**
     * tetelek_listaja lives in the companion object, so one value is shared by all instances and
     * outlives this activity. The three buttons write it, but nothing in this class reads it.
     */
    companion object {
        var tetelek_listaja: Boolean = false
    }
}
