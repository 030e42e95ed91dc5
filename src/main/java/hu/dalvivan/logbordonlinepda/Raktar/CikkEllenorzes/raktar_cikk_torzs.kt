/*
 * Shows one article's storage assignment, lets the user edit its min and max values, and saves
 * them through NET.httpRequest. An article barcode entered in e1 (typed, scanned, or passed in the
 * intent) goes to searchByVk, which sends an article query. The reply fills the storage barcode,
 * article name, storage name and min/max fields, and stores th_id and cikk_id. Entering a storage
 * barcode in e2 sends a storage query that replaces th_id. Enter moves focus e2 → e3 → e4 → b2,
 * and b2 sends th_id, min, max and cikk_id, closing the screen once a reply arrives. Which query
 * searchByVk sends depends only on whether e1 or e2 holds focus.
 */
package hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes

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

import org.json.JSONObject

class raktar_cikk_torzs : AppCompatActivity() {

    /**
     * As used below: e1 holds the article barcode and e2 the storage barcode; e3 is sent as min
     * and e4 as max on save.
     */
    lateinit var raktar_cikk_torzs_e1: EditText
    lateinit var raktar_cikk_torzs_e2: EditText
    lateinit var raktar_cikk_torzs_e3: EditText
    lateinit var raktar_cikk_torzs_e4: EditText

    lateinit var raktar_cikk_torzs_b1: Button
    lateinit var raktar_cikk_torzs_b2: Button

    /**
     * t1 is set to the article name by the lookup (or to the intent's kod first), t2 to the
     * intent's nev, and t4 to the storage name.
     */
    lateinit var raktar_cikk_torzs_t1: TextView
    lateinit var raktar_cikk_torzs_t2: TextView
    lateinit var raktar_cikk_torzs_t3: TextView
    lateinit var raktar_cikk_torzs_t4: TextView
    lateinit var raktar_cikk_torzs_t5: TextView
    lateinit var raktar_cikk_torzs_t6: TextView

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * These start empty and are set only from successful lookup replies; th_id is what the save
     * request sends as the storage.
     */
    private var th_id: String = ""
    private var th_vk: String = ""
    private var th_nev: String = ""
    private var min: String = ""
    private var max: String = ""
    private var vonalkod: String = ""
    private var kod: String = ""
    private var nev: String = ""

    /**
     * cikk_id is set only by an article lookup reply and is sent with the save.
     */
    private var cikk_nev: String = ""
    private var cikk_id: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_cikk_torzs)

        raktar_cikk_torzs_e1 = findViewById(R.id.raktar_cikk_torzs_e1)
        raktar_cikk_torzs_e2 = findViewById(R.id.raktar_cikk_torzs_e2)
        raktar_cikk_torzs_e3 = findViewById(R.id.raktar_cikk_torzs_e3)
        raktar_cikk_torzs_e4 = findViewById(R.id.raktar_cikk_torzs_e4)

        raktar_cikk_torzs_b1 = findViewById(R.id.raktar_cikk_torzs_b1)
        raktar_cikk_torzs_b2 = findViewById(R.id.raktar_cikk_torzs_b2)

        raktar_cikk_torzs_t1 = findViewById(R.id.raktar_cikk_torzs_t1)
        raktar_cikk_torzs_t2 = findViewById(R.id.raktar_cikk_torzs_t2)
        raktar_cikk_torzs_t3 = findViewById(R.id.raktar_cikk_torzs_t3)
        raktar_cikk_torzs_t4 = findViewById(R.id.raktar_cikk_torzs_t4)
        raktar_cikk_torzs_t5 = findViewById(R.id.raktar_cikk_torzs_t5)
        raktar_cikk_torzs_t6 = findViewById(R.id.raktar_cikk_torzs_t6)


        // The custom action bar layout must be set before action_bar_t1/t2 are looked up, since
        // those views belong to it.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The on-screen keyboard is suppressed; input arrives from hardware keys or through
        // mySystem.scanCallback.
        raktar_cikk_torzs_e1.showSoftInputOnFocus = false
        raktar_cikk_torzs_e2.showSoftInputOnFocus = false
        raktar_cikk_torzs_e3.showSoftInputOnFocus = false
        raktar_cikk_torzs_e4.showSoftInputOnFocus = false

        // Each focus listener swaps between the focused and unfocused drawables so the active
        // control is visible.
        raktar_cikk_torzs_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_cikk_torzs_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_cikk_torzs_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_cikk_torzs_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_cikk_torzs_b2.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_cikk_torzs_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        raktar_cikk_torzs_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_cikk_torzs_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_cikk_torzs_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_cikk_torzs_e2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_cikk_torzs_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_cikk_torzs_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_cikk_torzs_e3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_cikk_torzs_e3.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_cikk_torzs_e3.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_cikk_torzs_e4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_cikk_torzs_e4.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_cikk_torzs_e4.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Only the Enter key-up runs the lookup; the listener returns true for every event,
        // including key-down and null events, so the action is always consumed. Since e1 has focus
        // here, searchByVk sends the article query.
        raktar_cikk_torzs_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                when {
                    raktar_cikk_torzs_e1.text.isEmpty() -> {
                        mySystem.showMessage("", "A vonalkód kitöltése kötelező!", false, false, false, this) {}
                        return@setOnEditorActionListener true
                    }
                    else -> {
                        searchByVk(raktar_cikk_torzs_e1.text.toString())
                    }
                }
            }
            true
        }

        // Because e2 is focused, searchByVk sends the storage query and moves focus to e3 before
        // the reply arrives.
        raktar_cikk_torzs_e2.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                when {
                    raktar_cikk_torzs_e2.text.isEmpty() -> {
                        mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                        return@setOnEditorActionListener true
                    }
                    else -> {
                        searchByVk(raktar_cikk_torzs_e2.text.toString())
                    }
                }
            }
            true
        }

        // A non-empty min moves on to e4 with its text selected, so the next input replaces the
        // old max instead of appending.
        raktar_cikk_torzs_e3.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                when {
                    raktar_cikk_torzs_e3.text.isEmpty() -> {
                        mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                        return@setOnEditorActionListener true
                    }
                    else-> {
                        raktar_cikk_torzs_e4.selectAll()
                        raktar_cikk_torzs_e4.requestFocus()
                    }
                }
            }
            true
        }

        // A non-empty max moves focus to the save button.
        raktar_cikk_torzs_e4.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                when {
                    raktar_cikk_torzs_e4.text.isEmpty() -> {
                        mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                        return@setOnEditorActionListener true
                    }
                    else-> {
                        raktar_cikk_torzs_b2.requestFocus()
                    }
                }
            }
            true
        }

        // All three extras are required; the !! throws if any is absent. An empty vonalkod opens
        // the screen for manual entry.
        vonalkod = intent.getStringExtra("vonalkod")!!
        kod = intent.getStringExtra("kod")!!
        nev = intent.getStringExtra("nev")!!

        // e1 must be focused before searchByVk is called, because searchByVk sends nothing unless
        // e1 or e2 is focused.
        if (vonalkod != "") {
            raktar_cikk_torzs_e1.setText(vonalkod)
            raktar_cikk_torzs_e1.requestFocus()
            raktar_cikk_torzs_t1.text = kod
            raktar_cikk_torzs_t2.text = nev
            searchByVk(vonalkod)
        } else {
            raktar_cikk_torzs_e1.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume so scans go to this screen. A scan is handled like Enter
        // in whichever barcode field is focused and is ignored when e3, e4 or a button has focus.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    // 1. Searches by Vk
    private fun searchByVk(vk : String) {
        // Example: with e2 focused and vk "X", e2 becomes "X", focus moves to e3, and the request
        // DATA is {"TYPE":"RAKTAR_CIKK_WHCIKTH_TARHELY","DATA":{"th_vk":"X"}}.
        val map = mutableMapOf<String, String>()
        var data = ""

        // setText is needed because a scanned value has not been typed into the field;
        // setSelection puts the cursor after it.
        if (raktar_cikk_torzs_e1.isFocused) {
            raktar_cikk_torzs_e1.setText(vk)
            raktar_cikk_torzs_e1.setSelection(vk.length)
            data = JSONObject().put("TYPE", "RAKTAR_CIKK_WHCIKTH").put("DATA", JSONObject().put("kod", vk)).toString()
        }

        if (raktar_cikk_torzs_e2.isFocused) {
            raktar_cikk_torzs_e2.setText(vk)
            raktar_cikk_torzs_e2.setSelection(vk.length)
            raktar_cikk_torzs_e3.requestFocus()
            data = JSONObject().put("TYPE", "RAKTAR_CIKK_WHCIKTH_TARHELY").put("DATA", JSONObject().put("th_vk", vk)).toString()
        }

        // With neither barcode field focused, no request is made.
        if (data == "") return

        map += "DATA" to data

        // An empty reply is dropped silently. View changes are posted with runOnUiThread, while
        // the state fields are assigned directly in the callback.
        NET.httpRequest(this, "QUERY", map) {
            if (it == "") return@httpRequest

            // 1.1 Checks for errors | CIKK
            if (JSONObject(it).getString("TYPE") == "RAKTAR_CIKK_WHCIKTH_HIBA") {
                this@raktar_cikk_torzs.runOnUiThread {
                    // The callback passed to showMessage clears e1 and refocuses it, so the next
                    // scan goes to the article query again.
                    mySystem.showMessage("", "Nincs ilyen cikk!", false, false, false, this) {
                        raktar_cikk_torzs_e1.setText("")
                        raktar_cikk_torzs_e1.requestFocus()
                    }
                }
            }

            // 1.2 Checks for errors | TÁRHELY
            if (JSONObject(it).getString("TYPE") == "RAKTAR_CIKK_WHCIKTH_TARHELY_HIBA") {
                this@raktar_cikk_torzs.runOnUiThread {
                    // The callback passed to showMessage clears e2 and refocuses it, so the next
                    // scan repeats the storage query.
                    mySystem.showMessage("", "Nincs ilyen tárhely!", false, false, false, this) {
                        raktar_cikk_torzs_e2.setText("")
                        raktar_cikk_torzs_e2.requestFocus()
                    }
                }
            }

            // 1.3 Sets values for fields and data variables | CIKK
            if (JSONObject(it).getString("TYPE") == "RAKTAR_CIKK_WHCIKTH") {
                // DATA is read as a string that itself holds JSON and is parsed once per key;
                // getString throws if any of the seven keys is missing.
                val dataJson = JSONObject(it).getString("DATA")
                th_id = JSONObject(dataJson).getString("th_id")
                th_vk = JSONObject(dataJson).getString("th_vk")
                th_nev = JSONObject(dataJson).getString("th_nev")
                min = JSONObject(dataJson).getString("min")
                max = JSONObject(dataJson).getString("max")
                cikk_nev = JSONObject(dataJson).getString("cikk_nev")
                cikk_id = JSONObject(dataJson).getString("cikk_id")

                // e2 gets the article's current storage barcode and is focused with its text
                // selected, so a new scan or typed barcode replaces it through the storage query.
                this@raktar_cikk_torzs.runOnUiThread {
                    raktar_cikk_torzs_e2.setText(th_vk)
                    raktar_cikk_torzs_t1.text = cikk_nev
                    raktar_cikk_torzs_t4.text = "Tárhely: $th_nev"
                    raktar_cikk_torzs_e3.setText(min)
                    raktar_cikk_torzs_e4.setText(max)
                    raktar_cikk_torzs_e2.selectAll()
                    raktar_cikk_torzs_e2.requestFocus()
                }
            }

            // 1.4 Sets values for fields and data variables | TÁRHELY
            if (JSONObject(it).getString("TYPE") == "RAKTAR_CIKK_WHCIKTH_TARHELY") {
                // Only the th_ fields change here; min, max, cikk_id and the e3/e4 values keep
                // what the article lookup set.
                val dataJson = JSONObject(it).getString("DATA")
                th_id = JSONObject(dataJson).getString("th_id")
                th_vk = JSONObject(dataJson).getString("th_vk")
                th_nev = JSONObject(dataJson).getString("th_nev")

                this@raktar_cikk_torzs.runOnUiThread {
                    raktar_cikk_torzs_t4.text = "Tárhely: " + th_nev
                    raktar_cikk_torzs_e3.selectAll()
                    raktar_cikk_torzs_e3.requestFocus()
                }

            }
        }
    }

    // Handle keyboard up actions
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true for the back key skips super.onKeyUp, so back does not close this screen;
        // only Escape or b1 does.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                return true
            }
        }

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_UP) {
            // After finish(), super.onKeyUp still runs for the Escape key.
            finish()
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Closes the screen without saving.
     */
    fun raktar_cikk_torzs_b1_click(view: View) {
        finish()
    }

    fun raktar_cikk_torzs_b2_click(view: View) {

        // Fields are checked in order and only the first empty one is reported, with the same
        // message for each.
        when {
            raktar_cikk_torzs_e1.text.toString() == "" -> {
                mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                return
            }

            raktar_cikk_torzs_e2.text.toString() == "" -> {
                mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                return
            }

            raktar_cikk_torzs_e3.text.toString() == "" -> {
                mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                return
            }

            raktar_cikk_torzs_e4.text.toString() == "" -> {
                mySystem.showMessage("", "A mező kitöltése kötelező!", false, false, false, this) {}
                return
            }

            else-> {
                // min and max are taken from the fields at save time, so edits override the values
                // the lookup returned.
                min = raktar_cikk_torzs_e3.text.toString()
                max = raktar_cikk_torzs_e4.text.toString()

                val map = mutableMapOf<String, String>()
                // Example DATA:
                // {"TYPE":"RAKTAR_CIKK_WHCIKTH_SAVE","DATA":{"th_id":…,"min":"5","max":"20","cikk_id":…}}
                // when e3 is "5" and e4 is "20"; th_id and cikk_id come from the last lookups.
                val data = JSONObject().put("TYPE", "RAKTAR_CIKK_WHCIKTH_SAVE").put("DATA", JSONObject().put("th_id", th_id).put("min", min).put("max", max).put("cikk_id", cikk_id)).toString()
                map += "DATA" to data

                NET.httpRequest(this, "QUERY", map) {
                    // A failed request (empty reply) is reported and the screen stays open; any
                    // reply closes it.
                    if (it == "") {
                        runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this) {} }
                        return@httpRequest
                    }
                    // The reply text is not inspected, so a reply reporting an error also closes
                    // the screen.
                    finish()
                }
            }
        }
    }
}
