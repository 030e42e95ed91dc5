/*
 * Runs a data-entry screen that records one product line against the document whose id arrives as
 * the "BF_id" intent extra. The user enters a box code in e1 and a product code in e2, by typing
 * or by scanning through mySystem.scanCallback. The product code goes through searchByVk, whose
 * server lookup fills BTE_id and the mode in szavatossagiIdoKell. The mode decides whether the
 * date fields e4–e6 or the LOT field e8 are shown, and where focus goes after the quantity. Key
 * and editor listeners move focus e1→e2→e3→(e4→e5→e6 or e8)→e7→b1. Button b1 validates the fields
 * and posts the record with the lookup's BTE_id, and a successful save clears the form for the
 * next item.
 */
package hu.dalvivan.logbordonlinepda.SET_automata

import android.content.Intent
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
import java.text.ParseException
import java.text.SimpleDateFormat
import org.json.JSONObject

class termek_adatok : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var termek_adatok_e1: EditText
    lateinit var termek_adatok_e2: EditText
    lateinit var termek_adatok_e3: EditText
    lateinit var termek_adatok_e4: EditText
    lateinit var termek_adatok_e5: EditText
    lateinit var termek_adatok_e6: EditText
    lateinit var termek_adatok_e7: EditText
    lateinit var termek_adatok_e8: EditText
    lateinit var termek_adatok_b1: Button
    lateinit var termek_adatok_b2: Button
    lateinit var termek_adatok_b3: Button
    lateinit var termek_adatok_t1: TextView
    lateinit var termek_adatok_t2: TextView
    lateinit var termek_adatok_t3: TextView
    lateinit var termek_adatok_t4: TextView
    lateinit var termek_adatok_t5: TextView

    /**
     * Id of the document being filled. It is sent in both server requests and passed on to
     * bizonylat_tetelek.
     */
    private var BF_id = ""
    /**
     * Set by a successful product lookup and emptied by a failed one. clearElements does not reset
     * it, so after a save it keeps the last looked-up value until the next lookup.
     */
    private var BTE_id = ""
    /**
     * Mode string taken from the lookup result. "0", "1" and "3" select the visible fields, the
     * focus after the quantity, the extra validation and what is sent as szavatossagiNap. Before
     * any successful lookup it is empty, so none of those branches apply.
     */
    private var szavatossagiIdoKell = ""
    /**
     * Raw value from the lookup. In mode "1" it is split on '-' into the year, month and day
     * fields, and in mode "3" it is shown as the LOT value.
     */
    private var szavatossagi_datum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they return null and the
        // lateinit assignments fail.
        setContentView(R.layout.termek_adatok)

        termek_adatok_e1 = findViewById<EditText>(R.id.termek_adatok_e1)
        termek_adatok_e2 = findViewById<EditText>(R.id.termek_adatok_e2)
        termek_adatok_e3 = findViewById<EditText>(R.id.termek_adatok_e3)
        termek_adatok_e4 = findViewById<EditText>(R.id.termek_adatok_e4)
        termek_adatok_e5 = findViewById<EditText>(R.id.termek_adatok_e5)
        termek_adatok_e6 = findViewById<EditText>(R.id.termek_adatok_e6)
        termek_adatok_e7 = findViewById<EditText>(R.id.termek_adatok_e7)
        termek_adatok_e8 = findViewById<EditText>(R.id.termek_adatok_e8)
        termek_adatok_b1 = findViewById<Button>(R.id.termek_adatok_b1)
        termek_adatok_b2 = findViewById<Button>(R.id.termek_adatok_b2)
        termek_adatok_b3 = findViewById<Button>(R.id.termek_adatok_b3)
        termek_adatok_t1 = findViewById<TextView>(R.id.termek_adatok_t1)
        termek_adatok_t2 = findViewById<TextView>(R.id.termek_adatok_t2)
        termek_adatok_t3 = findViewById<TextView>(R.id.termek_adatok_t3)
        termek_adatok_t4 = findViewById<TextView>(R.id.termek_adatok_t4)
        termek_adatok_t5 = findViewById<TextView>(R.id.termek_adatok_t5)

        //actionbar setup
        getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        getSupportActionBar()!!.setCustomView(R.layout.action_bar)
        // These views exist only after setCustomView has inflated the action_bar layout. The !!
        // calls above throw if the activity's theme provides no support action bar.
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.setText("${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}")
        action_bar_t2.setText(getTitle())

        // Keeps the on-screen keyboard from opening when e1–e7 gain focus, so input comes from
        // hardware keys or the scanner. e8 is not included here.
        termek_adatok_e1.setShowSoftInputOnFocus(false)
        termek_adatok_e2.setShowSoftInputOnFocus(false)
        termek_adatok_e3.setShowSoftInputOnFocus(false)
        termek_adatok_e4.setShowSoftInputOnFocus(false)
        termek_adatok_e5.setShowSoftInputOnFocus(false)
        termek_adatok_e6.setShowSoftInputOnFocus(false)
        termek_adatok_e7.setShowSoftInputOnFocus(false)

        // Throws a NullPointerException if the starting Intent carries no "BF_id" extra, so every
        // caller must supply it.
        BF_id = getIntent().getStringExtra("BF_id")!!

        // Each button and field swaps its background between the _ft drawable while focused and
        // the _ff drawable otherwise. The same pattern repeats for every view below.
        termek_adatok_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_b1.setBackgroundResource(R.drawable.button_green_light_ft)
            else
                termek_adatok_b1.setBackgroundResource(R.drawable.button_green_light_ff)
        }
        termek_adatok_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_b2.setBackgroundResource(R.drawable.button_red_ft)
            else
                termek_adatok_b2.setBackgroundResource(R.drawable.button_red_ff)
        }
        termek_adatok_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_b3.setBackgroundResource(R.drawable.button_blue_light_ft)
            else
                termek_adatok_b3.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        termek_adatok_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e1.setBackgroundResource(R.drawable.button_orange_light_ft)
            else
                termek_adatok_e1.setBackgroundResource(R.drawable.button_orange_light_ff)
        }
        termek_adatok_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e2.setBackgroundResource(R.drawable.button_orange_light_ft)
            else
                termek_adatok_e2.setBackgroundResource(R.drawable.button_orange_light_ff)
        }
        termek_adatok_e3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ft)
            else
                termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ff)
        }
        termek_adatok_e4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ft)
            else
                termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ff)
        }
        termek_adatok_e5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ft)
            else
                termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ff)
        }
        termek_adatok_e6.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ft)
            else
                termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ff)
        }
        termek_adatok_e7.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e7.setBackgroundResource(R.drawable.edittext_ft)
            else
                termek_adatok_e7.setBackgroundResource(R.drawable.edittext_ff)
        }

        termek_adatok_e8.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
                termek_adatok_e8.setBackgroundResource(R.drawable.edittext_ft)
            else
                termek_adatok_e8.setBackgroundResource(R.drawable.edittext_ff)
        }

        // Reacts only to the key-up of a hardware Enter. If e1 is empty it returns false and
        // leaves the event unhandled; otherwise focus moves to e2. Events with a null KeyEvent,
        // such as soft keyboard actions, are consumed and do nothing.
        termek_adatok_e1.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (termek_adatok_e1.text.length == 0)
                    return@setOnEditorActionListener false
                else
                    termek_adatok_e2.requestFocus()
            }
            true
        }

        // Typing a product code and pressing Enter takes the same lookup path as a scan. An empty
        // e2 leaves the event unhandled.
        termek_adatok_e2.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (termek_adatok_e2.text.length == 0)
                    return@setOnEditorActionListener false
                else
                    searchByVk(termek_adatok_e2.text.toString())
            }
            true
        }

        // Enter on the quantity goes to the year field in mode "1", to LOT in mode "3" and to e7
        // in mode "0". With an empty or unknown mode no branch matches and focus stays on e3.
        termek_adatok_e3.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (termek_adatok_e3.text.length == 0)
                    return@setOnEditorActionListener false
                else {
                    if (szavatossagiIdoKell == "1") {
                        termek_adatok_e4.requestFocus();
                        termek_adatok_e4.selectAll()
                    }
                    if (szavatossagiIdoKell == "3") {
                        termek_adatok_e8.requestFocus();
                        termek_adatok_e8.selectAll()
                    }
                    if (szavatossagiIdoKell == "0") {
                        termek_adatok_e7.requestFocus();
                        termek_adatok_e7.selectAll()
                    }
                }
            }
            true
        }

        // Enter always advances to the month field and is consumed. The length check also
        // auto-advances once the year has 4 characters: typing "2025", the key-up of the final "5"
        // moves focus to e5. It returns false, so the key itself is still processed normally.
        termek_adatok_e4.setOnKeyListener { v, keyCode, event ->
            if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                termek_adatok_e5.requestFocus();
                termek_adatok_e5.selectAll()
                return@setOnKeyListener true
            }
            if ((termek_adatok_e4.text.length == 4) && (event.getAction() == KeyEvent.ACTION_UP)) {
                termek_adatok_e5.requestFocus();
                termek_adatok_e5.selectAll()
            }
            return@setOnKeyListener false
        }

        // Same scheme as the year field: Enter, or any key-up with 2 characters in the month,
        // moves focus to the day field e6.
        termek_adatok_e5.setOnKeyListener { v, keyCode, event ->
            if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                termek_adatok_e6.requestFocus();
                termek_adatok_e6.selectAll()
                return@setOnKeyListener true
            }
            if ((termek_adatok_e5.text.length == 2) && (event.getAction() == KeyEvent.ACTION_UP)) {
                termek_adatok_e6.requestFocus();
                termek_adatok_e6.selectAll()
            }
            return@setOnKeyListener false
        }

        // Enter, or any key-up with 2 characters in the day, moves focus to e7.
        termek_adatok_e6.setOnKeyListener { v, keyCode, event ->
            if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                termek_adatok_e7.requestFocus();
                termek_adatok_e7.selectAll()
                return@setOnKeyListener true
            }
            if ((termek_adatok_e6.text.length == 2) && (event.getAction() == KeyEvent.ACTION_UP)) {
                termek_adatok_e7.requestFocus();
                termek_adatok_e7.selectAll()
            }
            return@setOnKeyListener false
        }

        // An empty e7 does nothing, because the true in that branch is only a discarded expression
        // value. A filled e7 moves focus to the save button. The listener returns true in every
        // case.
        termek_adatok_e7.setOnEditorActionListener { v, keyCode, event ->
            if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (termek_adatok_e7.text.length == 0)
                    true
                else
                    termek_adatok_b1.requestFocus()
            }
            true
        }

        //LOT
        termek_adatok_e8.setOnKeyListener { v, keyCode, event ->
            if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                // The LOT field has no length-based advance; only Enter moves focus on to e7.
                termek_adatok_e7.requestFocus();
                termek_adatok_e7.selectAll()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // Entry always starts at the box code.
        termek_adatok_e1.requestFocus()
    }

    /**
     * Resets the texts of e1–e8, t1 and t2 and returns focus to e1. BTE_id, the mode, the field
     * visibilities and the t4 label are left untouched until the next lookup.
     */
    private fun clearElements() {
        termek_adatok_e1.setText("")
        termek_adatok_e2.setText("")
        termek_adatok_e3.setText("")
        termek_adatok_e4.setText("")
        termek_adatok_e5.setText("")
        termek_adatok_e6.setText("")
        termek_adatok_e7.setText("")
        termek_adatok_e8.setText("")
        termek_adatok_t1.setText("")
        termek_adatok_t2.setText("")
        termek_adatok_e1.requestFocus()
    }

    /**
     * An Escape key-down closes the screen and still falls through to super. Back is swallowed by
     * returning true, so Escape and b2 are the key and button that close it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) && (event.getAction() == KeyEvent.ACTION_DOWN))
            finish()

        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only request code 1, the item list opened by b3, is handled, and the form is cleared
     * whatever resultCode is. super.onActivityResult is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            clearElements()
            termek_adatok_e1.requestFocus()
        }
    }

    /**
     * The checks run in a fixed order: box code, product code, quantity, then the mode-specific
     * fields. The first empty field shows a message, takes focus and stops the save.
     */
    fun termek_adatok_b1_click(view: View) {
        if (termek_adatok_e1.text.toString() == "") {
            mySystem.showMessage("", "Kérem, töltse ki a láda azonosítót!", false, false, false, this, {})
            termek_adatok_e1.requestFocus()
            return
        }

        if (termek_adatok_e2.text.toString() == "") {
            mySystem.showMessage("", "Kérem, töltse ki a termék azonosítót!", false, false, false, this, {})
            termek_adatok_e2.requestFocus()
            return
        }

        if (termek_adatok_e3.text.toString() == "") {
            mySystem.showMessage("", "Kérem, töltse ki a mennyiség mezőt!", false, false, false, this, {})
            termek_adatok_e3.requestFocus()
            return
        }

        if (szavatossagiIdoKell == "1") {
            if (termek_adatok_e4.text.toString() == "") {
                mySystem.showMessage("", "Kérem, töltse ki a dátumot!", false, false, false, this, {})
                termek_adatok_e4.requestFocus()
                return
            }
            if (termek_adatok_e5.text.toString() == "") {
                mySystem.showMessage("", "Kérem, töltse ki a dátumot!", false, false, false, this, {})
                termek_adatok_e5.requestFocus()
                return
            }
            if (termek_adatok_e6.text.toString() == "") {
                mySystem.showMessage("", "Kérem, töltse ki a dátumot!", false, false, false, this, {})
                termek_adatok_e6.requestFocus()
                return
            }

            // A non-lenient parser rejects impossible dates: "2024-02-30" throws ParseException
            // and refocuses the year, while "2024-02-29" parses.
            val myFormat = "yyyy-MM-dd"
            val sdf = SimpleDateFormat(myFormat)
            sdf.setLenient(false)
            val datum = termek_adatok_e4.getText().toString() + "-" + termek_adatok_e5.getText().toString() + "-" + termek_adatok_e6.getText().toString()
            try {
                sdf.parse(datum)
            }
            catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                termek_adatok_e4.requestFocus()
                return
            }
        }

        if (szavatossagiIdoKell == "3") {
            if (termek_adatok_e8.text.toString() == "") {
                mySystem.showMessage("", "Kérem, töltse ki a LOT mezőt!", false, false, false, this, {})
                termek_adatok_e8.requestFocus()
                return
            }
        }

        val lada_vonalkod = termek_adatok_e1.text.toString()
        val ertek = termek_adatok_e3.getText().toString()
        var following_firstFocus_value: String
        // In mode "1" the date is rebuilt from its three fields. Otherwise szavatossagiDatum is
        // just the e4 text, which may be a hidden field's leftover content.
        var ev = ""
        ev = termek_adatok_e4.getText().toString()
        val tomeg = termek_adatok_e7.getText().toString()
        var szavatossagiDatum = ""
        if (szavatossagiIdoKell =="1")
            szavatossagiDatum = "${termek_adatok_e4.getText().toString()}-${termek_adatok_e5.getText().toString()}-${termek_adatok_e6.getText().toString()}"
        else
            szavatossagiDatum =  ev
        var LOT = ""
        LOT = termek_adatok_e8.getText().toString()
        // The value sent is chosen by mode: "1" sends the full date, "3" the LOT text and "0" an
        // empty string. An empty or unknown mode sends the e4 text.
        following_firstFocus_value = szavatossagiDatum
        if (szavatossagiIdoKell =="3")
            following_firstFocus_value = LOT
        // products without expiry data send an empty value
        if (szavatossagiIdoKell == "0")
            following_firstFocus_value = ""
        // The request body is a JSON string placed under the "DATA" key of the POST map; its TYPE
        // names the server operation.
        val json_string = JSONObject()
            .put("TYPE", "SELECT_IREN_BIZONYLAT_TERMEK_RECORD")
            .put("DATA", JSONObject()
                .put("lada_vonalkod", lada_vonalkod)
                .put("BF_id", BF_id)
                .put("BTE_id", BTE_id)
                .put("ertek", ertek)
                .put("tomeg", tomeg)
                .put("szavatossagiNap", following_firstFocus_value))
            .toString()
        val post: MutableMap<String, String> = mutableMapOf("DATA" to json_string)
        // An empty response is ignored. An ERROR type shows the server's EXTRA_MSG, an OK type
        // clears the form for the next item, and any other TYPE is silently ignored. The UI work
        // is posted with runOnUiThread.
        NET.httpRequest(this, "QUERY", post) { retJson ->
            if (retJson == "")
                return@httpRequest

            if (JSONObject(retJson).getString("TYPE") == "SELECT_IREN_BIZONYLAT_TERMEK_RECORD_ERROR") {
                runOnUiThread({
                    val extra_msg = JSONObject(retJson).getString("EXTRA_MSG")
                    mySystem.showMessage("", extra_msg, false, false, false, this, {})
                })
                return@httpRequest
            }
            if (JSONObject(retJson).getString("TYPE") == "SELECT_IREN_BIZONYLAT_TERMEK_RECORD_OK") {
                runOnUiThread({
                    clearElements()
                })
                return@httpRequest
            }
        }
    }

    /**
     * Closes the screen without saving whatever is on the form.
     */
    fun termek_adatok_b2_click(view: View) {
        finish()
    }

    /**
     * Opens the document's item list for the same BF_id. Its return, with request code 1, is
     * handled in onActivityResult.
     */
    fun termek_adatok_b3_click(view: View) {
        val intent = Intent(this, bizonylat_tetelek::class.java)
        intent.putExtra("BF_id",BF_id)
        startActivityForResult(intent,1)
    }

    /**
     * The scanner callback is a single property on mySystem, so it is reassigned on every resume
     * to route scans back to this screen.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    /**
     * A scan while e1 is focused is taken as the box code: it fills e1, moves focus to e2 and
     * sends no request. Any other focus treats the value as a product code. e2 is filled only when
     * it has focus, so a scan while e3 is focused starts a lookup without writing e2.
     */
    private fun searchByVk(vk: String) {
        if (termek_adatok_e1.isFocused()) {
            termek_adatok_e1.setText(vk)
            termek_adatok_e1.setSelection(vk.length)
            termek_adatok_e2.requestFocus()
            return
        }

        if (termek_adatok_e2.isFocused()) {
            termek_adatok_e2.setText(vk)
            termek_adatok_e2.setSelection(vk.length)
        }

        // The lookup sends the scanned or typed code together with the document id.
        val json_string = JSONObject()
            .put("TYPE", "SELECT_IREN_BIZONYLAT_TERMEK")
            .put("DATA", JSONObject()
                .put("vonalkod", vk)
                .put("BF_id", BF_id))
            .toString()
        val post: MutableMap<String, String> = mutableMapOf("DATA" to json_string)
        NET.httpRequest(this, "QUERY", post) { retJson ->
            if (retJson == "")
                return@httpRequest

            // A failed lookup forgets BTE_id and the mode and clears e2, but leaves the field
            // visibilities as they were. The server's MSG is then shown.
            if (JSONObject(retJson).getString("TYPE") == "SELECT_IREN_BIZONYLAT_TERMEK_ERROR") {
                runOnUiThread({
                    BTE_id = ""
                    szavatossagiIdoKell = ""
                    termek_adatok_e2.setText("")
                    val msg = JSONObject(retJson).getString("MSG")
                    mySystem.showMessage("", msg, false, false, false, this, {})
                })
                return@httpRequest
            }
            // Only the first element of the DATA array is used. getString throws a JSONException
            // if nom, BTE_id, szavatossagiIdoKell or szavatossagi_datum is missing from it.
            if (JSONObject(retJson).getString("TYPE") == "SELECT_IREN_BIZONYLAT_TERMEK_OK") {
                runOnUiThread({
                    val row = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString())
                    termek_adatok_t1.setText(row.getString("nev"))
                    BTE_id = row.getString("BTE_id")
                    szavatossagiIdoKell = row.getString("szavatossagiIdoKell")
                    szavatossagi_datum = row.getString("szavatossagi_datum")
                    // Mode "0" hides all expiry inputs and blanks the t4 label.
                    if (szavatossagiIdoKell == "0") {
                        termek_adatok_t4.setText("")
                        termek_adatok_e4.visibility = View.GONE
                        termek_adatok_e5.visibility = View.GONE
                        termek_adatok_e6.visibility = View.GONE
                        termek_adatok_e8.visibility = View.GONE
                    }
                    if (szavatossagiIdoKell == "1") {
                        termek_adatok_t4.setText("SzavD.")
                        // The stored date must split on '-' into at least three parts (year,
                        // month, day), because items[1] and items[2] are read unconditionally.
                        // With an empty date, the field contents are left as they were.
                        termek_adatok_e4.visibility = View.VISIBLE
                        termek_adatok_e5.visibility = View.VISIBLE
                        termek_adatok_e6.visibility = View.VISIBLE
                        termek_adatok_e8.visibility = View.GONE
                        if (szavatossagi_datum != "") {
                            val items = szavatossagi_datum.split('-')
                            termek_adatok_e4.setText(items[0])
                            termek_adatok_e5.setText(items[1])
                            termek_adatok_e6.setText(items[2])
                        }
                    }
                    // Mode "3" shows only the LOT field, prefilled with the stored value.
                    if (szavatossagiIdoKell == "3") {
                        termek_adatok_t4.setText("LOT")
                        termek_adatok_e4.visibility = View.GONE
                        termek_adatok_e5.visibility = View.GONE
                        termek_adatok_e6.visibility = View.GONE
                        termek_adatok_e8.visibility = View.VISIBLE
                        termek_adatok_e8.setText(szavatossagi_datum)
                    }
                    // For every mode, including unknown ones, focus moves to the quantity after
                    // the fields are set up.
                    termek_adatok_e3.requestFocus()
                })
                return@httpRequest
            }
        }
    }
}
