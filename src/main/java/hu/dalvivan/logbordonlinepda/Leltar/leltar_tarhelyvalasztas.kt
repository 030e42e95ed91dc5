/*
 * Lets the user identify a storage location for the current item, by typed or scanned barcode or
 * through a separate picker screen, and attach an optional date to it, then finishes and leaves
 * the result in the companion fields. onCreate reads the item's id, cjel and szavnap from either
 * leltar_rogzites or bizonylat_tetel_rogzites, chosen by the "mode" extra, and loadForm then
 * shapes the date inputs by szavnap. searchByVk sends the barcode as a QUERY request; a matching
 * reply is stored in selectedModel, shown as sor-oszlop-szint and used to prefill the date fields.
 * The b3 handler finishes only when a location is known and the date parses, and onActivityResult
 * takes back choices from the location picker (request 1) and the date picker (request 2).
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylat_tetel_rogzites
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import org.json.JSONObject

/**
 * Each click handler below is public and takes a single View, the signature Android needs for
 * handlers named in a layout's onClick attribute; none of them is attached in this class's own
 * code.
 */
class leltar_tarhelyvalasztas : AppCompatActivity() {

    /**
     * These values live on the class rather than on an instance, so they stay readable after
     * finish() has closed this screen.
     */
    companion object {
        /**
         * Set to true when the screen is left with Escape and to false when it is left through b3
         * after a valid choice.
         */
        var kilepett: Boolean = false
        /**
         * Holds the raw DATA JSON of the identified location, or empty when none is known; b3
         * refuses to finish while it is empty. onActivityResult for request 1 reads it back with
         * the keys tarhelyVonalkod, szavDatum, sor, oszlop and szint.
         */
        var selectedModel = ""
        /**
         * Gets the yyyy-MM-dd text built from the three date fields with zero-padded month and
         * day, the e6 text as typed when szavnap is "-3", or empty when the fields hold 0000, 00
         * and 00.
         */
        var selectedDate = ""
        /**
         * Copied from raktar_datumvalaszto.kivalasztottDatum when the date picker returns with
         * request code 2.
         */
        var kivalasztottDatum = ""
    }

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var leltar_tarhelyvalasztas_b1: Button
    lateinit var leltar_tarhelyvalasztas_b2: Button
    lateinit var leltar_tarhelyvalasztas_b3: Button
    lateinit var leltar_tarhelyvalasztas_e1: EditText
    lateinit var leltar_tarhelyvalasztas_e2: EditText
    lateinit var leltar_tarhelyvalasztas_e3: EditText
    lateinit var leltar_tarhelyvalasztas_e4: EditText
    lateinit var leltar_tarhelyvalasztas_e5: EditText
    lateinit var leltar_tarhelyvalasztas_e6: EditText
    lateinit var leltar_tarhelyvalasztas_t1: TextView
    lateinit var leltar_tarhelyvalasztas_t2: TextView

    /**
     * Taken from the "mode" extra and passed on unchanged to the location picker opened by b1.
     */
    private var mode: String = ""
    private var model: String = ""

    /**
     * cikId, cjel and szavnap are copied once in onCreate from the calling screen's companion
     * fields. A cjel of "G", in any letter case, forces the 0000/00/00 date, and szavnap ("0",
     * "-1", "-3") picks the layout in loadForm and the focus path after a lookup.
     */
    private var cikId: String = ""
    var cjel: String = ""
    private var szavnap: String = ""

    /**
     * The default text makes jsonObj and jsonArr buildable when the instance is created; every
     * reply then replaces retJson, jsonObj, jsonType and jsonData. jsonData is read later by the
     * UI blocks posted from the reply callbacks and by the b2 handler.
     */
    var retJson = """{"TYPE":"","DATA":[]}"""
    var jsonObj = JSONObject(retJson)
    var jsonType: String = ""
    var jsonData: String = ""
    private var jsonArr = jsonObj.getJSONArray("DATA")
    /**
     * Filled with every date of the last reply only when that reply had more than one, and emptied
     * on each new non-empty search.
     */
    private var dateArray = emptyArray<String>()
    /**
     * Raised by one on every non-empty search; each reply's UI block compares the number it
     * captured with this field and does nothing if a newer search has started. Example: scan A
     * takes 1, scan B takes 2, and A's reply arriving afterwards sees 1 != 2 and leaves the form
     * alone.
     */
    private var searchNo = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_tarhelyvalasztas)
        leltar_tarhelyvalasztas_e1 = findViewById(R.id.leltar_tarhelyvalasztas_e1)
        leltar_tarhelyvalasztas_e2 = findViewById(R.id.leltar_tarhelyvalasztas_e2)
        leltar_tarhelyvalasztas_e3 = findViewById(R.id.leltar_tarhelyvalasztas_e3)
        leltar_tarhelyvalasztas_e4 = findViewById(R.id.leltar_tarhelyvalasztas_e4)
        leltar_tarhelyvalasztas_e5 = findViewById(R.id.leltar_tarhelyvalasztas_e5)
        leltar_tarhelyvalasztas_e6 = findViewById(R.id.leltar_tarhelyvalasztas_e6)
        leltar_tarhelyvalasztas_b1 = findViewById(R.id.leltar_tarhelyvalasztas_b1)
        leltar_tarhelyvalasztas_b2 = findViewById(R.id.leltar_tarhelyvalasztas_b2)
        leltar_tarhelyvalasztas_b3 = findViewById(R.id.leltar_tarhelyvalasztas_b3)
        leltar_tarhelyvalasztas_t1 = findViewById(R.id.leltar_tarhelyvalasztas_t1)
        leltar_tarhelyvalasztas_t2 = findViewById(R.id.leltar_tarhelyvalasztas_t2)

        // The action bar is replaced by the action_bar layout; the !! throws if the theme provides
        // no action bar. action_bar_t1 and action_bar_t2 belong to that custom layout, so they can
        // only be looked up after setCustomView.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // The first line shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by a colon, the
        // second the activity title.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // No soft keyboard opens on focus, so text reaches these fields only from hardware keys,
        // from the scan callback through searchByVk, or from setText in this class.
        leltar_tarhelyvalasztas_e1.showSoftInputOnFocus = false
        leltar_tarhelyvalasztas_e2.showSoftInputOnFocus = false
        leltar_tarhelyvalasztas_e3.showSoftInputOnFocus = false
        leltar_tarhelyvalasztas_e4.showSoftInputOnFocus = false
        leltar_tarhelyvalasztas_e5.showSoftInputOnFocus = false
        leltar_tarhelyvalasztas_e6.showSoftInputOnFocus = false

        // Every button and edit text below swaps its background between an _ft drawable while
        // focused and an _ff drawable otherwise; e1 uses the edittext_bs pair, and e5 gets no
        // listener.
        leltar_tarhelyvalasztas_b1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_b1.setBackgroundResource(R.drawable.button_turq_ft)
            } else {
                leltar_tarhelyvalasztas_b1.setBackgroundResource(R.drawable.button_turq_ff)
            }
        }

        leltar_tarhelyvalasztas_b2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_b2.setBackgroundResource(R.drawable.button_rust_ft)
            } else {
                leltar_tarhelyvalasztas_b2.setBackgroundResource(R.drawable.button_rust_ff)
            }
        }

        leltar_tarhelyvalasztas_b3.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_b3.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                leltar_tarhelyvalasztas_b3.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        leltar_tarhelyvalasztas_e1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                leltar_tarhelyvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        leltar_tarhelyvalasztas_e2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                leltar_tarhelyvalasztas_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        leltar_tarhelyvalasztas_e3.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                leltar_tarhelyvalasztas_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        leltar_tarhelyvalasztas_e4.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                leltar_tarhelyvalasztas_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        leltar_tarhelyvalasztas_e6.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalasztas_e6.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                leltar_tarhelyvalasztas_e6.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        // The !! throws at start-up if the caller gave no "mode" extra. Only the exact value
        // "leltar" reads the item from leltar_rogzites; any other value reads it from
        // bizonylat_tetel_rogzites.
        mode = intent.getStringExtra("mode")!!
        // A location chosen for an earlier item must not be taken for this one.
        selectedModel = ""

        if (mode == "leltar") {
            cikId = leltar_rogzites.currentCikkId
            cjel = leltar_rogzites.currentCikkCjel
            szavnap = leltar_rogzites.currentCikkSzavnap
        } else {
            cikId = bizonylat_tetel_rogzites.currentCikkId
            cjel = bizonylat_tetel_rogzites.currentCikkCjel
            szavnap = bizonylat_tetel_rogzites.currentCikkSzavnap
        }

        // Only an Enter key-up event acts; an editor action with a null event, as a soft keyboard
        // sends, is skipped through ?. and is still consumed. An empty e1 shows the
        // required-barcode message and sends no request, and every event returns true, so none
        // falls through to the default handling.
        leltar_tarhelyvalasztas_e1.setOnEditorActionListener { v, actionId, event ->
            if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                if (leltar_tarhelyvalasztas_e1.length() == 0) {
                    mySystem.showMessage(
                        "",
                        "Vonalkódot kötelező kitölteni!",
                        false,
                        false,
                        false,
                        this@leltar_tarhelyvalasztas
                    ) { }
                    return@setOnEditorActionListener true
                } else {
                    searchByVk(leltar_tarhelyvalasztas_e1.text.toString())
                }
            }
            return@setOnEditorActionListener true
        }

        // The year, month and day fields are chained with the part lengths 4, 2 and 2 of
        // yyyy-MM-dd, each passed with the control after it, and the day field is linked to the b3
        // confirm button.
        mySystem.dateTextChange2(leltar_tarhelyvalasztas_e2, leltar_tarhelyvalasztas_e3, 4)
        mySystem.dateTextChange2(leltar_tarhelyvalasztas_e3, leltar_tarhelyvalasztas_e4, 2)
        mySystem.dateTextChange3(leltar_tarhelyvalasztas_e4, leltar_tarhelyvalasztas_b3, 2)

        // Runs last because it depends on szavnap, which is read from the calling screen above.
        loadForm()
    }

    /**
     * Hides the date-picker button b2, t1 and e5, then arranges the date inputs by szavnap. "0"
     * shows the year, month and day fields and hides e6; "-1" keeps them but disabled; "-3"
     * replaces them with the single e6 field. Any other value leaves the layout's own visibility.
     * The two WMEastwindMode branches differ only in that the non-Eastwind "-1" case also hides
     * e6. Focus ends on e1, ready for a barcode.
     */
    private fun loadForm() {
        leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
        leltar_tarhelyvalasztas_t1.visibility = View.INVISIBLE
        leltar_tarhelyvalasztas_e5.visibility = View.INVISIBLE
        if (mySystem.WMEastwindMode) {
            if (szavnap == "0") {
                leltar_tarhelyvalasztas_e2.visibility = View.VISIBLE
                leltar_tarhelyvalasztas_e3.visibility = View.VISIBLE
                leltar_tarhelyvalasztas_e4.visibility = View.VISIBLE
                leltar_tarhelyvalasztas_e6.visibility = View.GONE
            }
            if (szavnap == "-1") {
                leltar_tarhelyvalasztas_e2.isEnabled = false
                leltar_tarhelyvalasztas_e3.isEnabled = false
                leltar_tarhelyvalasztas_e4.isEnabled = false
            }
            if (szavnap == "-3") {
                leltar_tarhelyvalasztas_e2.visibility = View.GONE
                leltar_tarhelyvalasztas_e3.visibility = View.GONE
                leltar_tarhelyvalasztas_e4.visibility = View.GONE
                leltar_tarhelyvalasztas_e6.visibility = View.VISIBLE
            }
        } else {
            if (szavnap == "0") {
                leltar_tarhelyvalasztas_e2.visibility = View.VISIBLE
                leltar_tarhelyvalasztas_e3.visibility = View.VISIBLE
                leltar_tarhelyvalasztas_e4.visibility = View.VISIBLE
                leltar_tarhelyvalasztas_e6.visibility = View.GONE
            }
            if (szavnap == "-1") {
                leltar_tarhelyvalasztas_e2.isEnabled = false
                leltar_tarhelyvalasztas_e3.isEnabled = false
                leltar_tarhelyvalasztas_e4.isEnabled = false
                leltar_tarhelyvalasztas_e6.visibility = View.GONE
            }
            if (szavnap == "-3") {
                leltar_tarhelyvalasztas_e2.visibility = View.GONE
                leltar_tarhelyvalasztas_e3.visibility = View.GONE
                leltar_tarhelyvalasztas_e4.visibility = View.GONE
                leltar_tarhelyvalasztas_e6.visibility = View.VISIBLE
            }
        }
        leltar_tarhelyvalasztas_e1.requestFocus()
    }

    /**
     * Escape on key down sets kilepett to true and finishes without touching selectedDate. The
     * Back key returns true before super is called, so it does not close this screen; every other
     * key goes to the default handling.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            kilepett = true
            this@leltar_tarhelyvalasztas.finish()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The scan callback is set again on every resume, so after either picker screen returns, scans
     * are routed back to this screen's searchByVk.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { code ->
            searchByVk(code)
        }
    }

    /**
     * Writes the code into e1 with the cursor at its end, so a scanned code shows exactly like a
     * typed one. An empty code only shows a message. The three branches below send the same query
     * and differ in which fields they clear first and where focus goes after a "not found" reply.
     */
    private fun searchByVk(vk: String) {
        leltar_tarhelyvalasztas_e1.setText("")
        leltar_tarhelyvalasztas_e1.setText(vk)
        leltar_tarhelyvalasztas_e1.setSelection(vk.length)
        if (vk == "") {
            mySystem.showMessage(
                "",
                "Vonalkódot kötelező kitölteni!",
                false,
                false,
                false,
                this@leltar_tarhelyvalasztas
            ) { }
        } else {
            // A new scan drops the location and dates of the previous one, also when it is not found,
            // and a late reply to an earlier scan is not taken.
            selectedModel = ""
            dateArray = emptyArray()
            val no = ++searchNo
            // In WMEastwindMode with szavnap "-1", only t2 and model are cleared, and the disabled
            // date fields keep their text until a reply overwrites it. The other two branches also
            // empty the year, month and day fields and hide b2.
            if (mySystem.WMEastwindMode) {
                if (szavnap == "-1") {
                    leltar_tarhelyvalasztas_t2.text = ""
                    model = ""
                    // JSONObject.quote escapes the barcode, so quotes or backslashes in it stay
                    // inside the string value of the request JSON.
                    val strQuery =
                        """{"TYPE":"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY","DATA":{"vonalkod":${JSONObject.quote(vk)}}}"""
                    NET.httpRequest(
                        this@leltar_tarhelyvalasztas,
                        "QUERY",
                        mutableMapOf("DATA" to strQuery)
                    ) {
                        retJson = it
                        // An empty reply ends the callback with nothing changed. This branch reads
                        // DATA before the TYPE checks, while the other branches read it only for a
                        // matching reply.
                        if (retJson == "") return@httpRequest
                        jsonObj = JSONObject(retJson)
                        jsonType = jsonObj.getString("TYPE")
                        jsonData = jsonObj.getString("DATA")

                        // In this branch a "not found" reply only shows a message and leaves focus
                        // where it is; the two other branches also move focus back to e1.
                        if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY_NINCS_TARHELY") {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Nincs ilyen tárhely!",
                                    false,
                                    false,
                                    false,
                                    this@leltar_tarhelyvalasztas
                                ) { }
                            }
                        }
                        if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") {
                            jsonData = jsonObj.getString("DATA")
                            runOnUiThread {
                                // A reply to a scan that a newer scan has replaced is dropped
                                // here, before any field is touched.
                                if (no != searchNo) return@runOnUiThread
                                leltar_tarhelyvalasztas_e2.requestFocus()
                                var obj = JSONObject(jsonData)

                                // The first entry of "datumok" is split on '-': more than one part
                                // fills year, month and day into e2, e3 and e4, for example
                                // "aaaa-bb-cc" gives aaaa, bb and cc, while a value without '-'
                                // gives one part and goes whole into e6.
                                if (obj.getJSONArray("datumok").length() > 0) {

                                    if (obj.getJSONArray("datumok").get(0).toString().split('-').size > 1) {
                                        val parts =
                                            obj.getJSONArray("datumok").get(0).toString().split('-')
                                        leltar_tarhelyvalasztas_e2.setText(parts[0])
                                        leltar_tarhelyvalasztas_e3.setText(parts[1])
                                        leltar_tarhelyvalasztas_e4.setText(parts[2])
                                    } else {
                                        leltar_tarhelyvalasztas_e6.setText(obj.getJSONArray("datumok").get(0).toString())
                                    }

                                    // With more than one date, all of them, the first included,
                                    // are copied in order into dateArray and b2 is shown, so the
                                    // date picker can offer them; with a single date b2 stays
                                    // hidden.
                                    if (obj.getJSONArray("datumok").length() > 1) {

                                        for (i in 0..(obj.getJSONArray("datumok").length() - 1)) {
                                            dateArray += obj.getJSONArray("datumok").get(i)
                                                .toString()
                                        }

                                        leltar_tarhelyvalasztas_b2.visibility = View.VISIBLE
                                    }
                                }
                                // selectedModel is set only after a matching reply, so b3 can
                                // finish only after a successful lookup or a choice from the
                                // location picker.
                                selectedModel = jsonData
                                leltar_tarhelyvalasztas_t2.text =
                                    JSONObject(jsonData).getString("sor") + "-" + JSONObject(jsonData).getString(
                                        "oszlop"
                                    ) + "-" + JSONObject(jsonData).getString("szint")

                                // For cjel "G" the date is fixed to 0000/00/00, the fields are
                                // locked and b2 is hidden; b3 then sees these zero values and
                                // stores an empty selectedDate. requestFocusFromTouch is used so
                                // the button takes focus even in touch mode, where a plain
                                // requestFocus would not give focus to a button.
                                if (cjel.uppercase(Locale.ROOT) == "G") {
                                    leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                                    leltar_tarhelyvalasztas_e2.isEnabled = false
                                    leltar_tarhelyvalasztas_e2.setText("0000")
                                    leltar_tarhelyvalasztas_e3.isEnabled = false
                                    leltar_tarhelyvalasztas_e3.setText("00")
                                    leltar_tarhelyvalasztas_e4.isEnabled = false
                                    leltar_tarhelyvalasztas_e4.setText("00")
                                    leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                                } else {
                                    // szavnap "-1" locks the prefilled date and jumps straight to
                                    // b3, "-3" moves to e6, and any other value unlocks the three
                                    // fields and selects the year text, so the next key press
                                    // replaces it.
                                    if (szavnap == "-1") {
                                        leltar_tarhelyvalasztas_e2.isEnabled = false
                                        leltar_tarhelyvalasztas_e3.isEnabled = false
                                        leltar_tarhelyvalasztas_e4.isEnabled = false
                                        leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                                    } else if (szavnap == "-3") {
                                        leltar_tarhelyvalasztas_e6.requestFocus()
                                    } else {
                                        leltar_tarhelyvalasztas_e2.isEnabled = true
                                        leltar_tarhelyvalasztas_e3.isEnabled = true
                                        leltar_tarhelyvalasztas_e4.isEnabled = true
                                        leltar_tarhelyvalasztas_e2.requestFocus()
                                        leltar_tarhelyvalasztas_e2.selectAll()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Clears the date fields, the shown location and b2 before asking, so nothing
                    // from the previous location stays visible while the reply is pending.
                    leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                    leltar_tarhelyvalasztas_e2.setText("")
                    leltar_tarhelyvalasztas_e3.setText("")
                    leltar_tarhelyvalasztas_e4.setText("")
                    leltar_tarhelyvalasztas_t2.text = ""
                    val strQuery =
                        """{"TYPE":"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY","DATA":{"vonalkod":${JSONObject.quote(vk)}}}"""
                    NET.httpRequest(
                        this@leltar_tarhelyvalasztas,
                        "QUERY",
                        mutableMapOf("DATA" to strQuery)
                    ) {
                        retJson = it
                        if (retJson == "") return@httpRequest
                        jsonObj = JSONObject(retJson)
                        jsonType = jsonObj.getString("TYPE")
                        // A "not found" reply here shows the message and puts focus back on e1,
                        // ready for a new scan.
                        if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY_NINCS_TARHELY") {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Nincs ilyen tárhely!",
                                    false,
                                    false,
                                    false,
                                    this@leltar_tarhelyvalasztas
                                ) { }
                                leltar_tarhelyvalasztas_e1.requestFocus()
                            }
                        }
                        if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") {
                            jsonData = jsonObj.getString("DATA")
                            runOnUiThread {
                                // From here on the reply is handled exactly as in the first
                                // branch: stale check, date prefill, dateArray, selectedModel,
                                // location text and focus.
                                if (no != searchNo) return@runOnUiThread
                                leltar_tarhelyvalasztas_e2.requestFocus()
                                val obj = JSONObject(jsonData)

                                if (obj.getJSONArray("datumok").length() > 0) {

                                    if (obj.getJSONArray("datumok").get(0).toString().split('-').size > 1) {
                                        val parts =
                                            obj.getJSONArray("datumok").get(0).toString().split('-')
                                        leltar_tarhelyvalasztas_e2.setText(parts[0])
                                        leltar_tarhelyvalasztas_e3.setText(parts[1])
                                        leltar_tarhelyvalasztas_e4.setText(parts[2])
                                    } else {
                                        leltar_tarhelyvalasztas_e6.setText(obj.getJSONArray("datumok").get(0).toString())
                                    }

                                    if (obj.getJSONArray("datumok").length() > 1) {

                                        for (i in 0..(obj.getJSONArray("datumok").length() - 1)) {
                                            dateArray += obj.getJSONArray("datumok").get(i)
                                                .toString()
                                        }

                                        leltar_tarhelyvalasztas_b2.visibility = View.VISIBLE
                                    }
                                }
                                selectedModel = jsonData
                                leltar_tarhelyvalasztas_t2.text =
                                    JSONObject(jsonData).getString("sor") + "-" + JSONObject(jsonData).getString(
                                        "oszlop"
                                    ) + "-" + JSONObject(jsonData).getString("szint")

                                if (cjel.uppercase(Locale.ROOT) == "G") {
                                    leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                                    leltar_tarhelyvalasztas_e2.isEnabled = false
                                    leltar_tarhelyvalasztas_e2.setText("0000")
                                    leltar_tarhelyvalasztas_e3.isEnabled = false
                                    leltar_tarhelyvalasztas_e3.setText("00")
                                    leltar_tarhelyvalasztas_e4.isEnabled = false
                                    leltar_tarhelyvalasztas_e4.setText("00")
                                    leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                                } else {
                                    if (szavnap == "-1") {
                                        leltar_tarhelyvalasztas_e2.isEnabled = false
                                        leltar_tarhelyvalasztas_e3.isEnabled = false
                                        leltar_tarhelyvalasztas_e4.isEnabled = false
                                        leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                                    } else if (szavnap == "-3") {
                                        leltar_tarhelyvalasztas_e6.requestFocus()
                                    } else {
                                        leltar_tarhelyvalasztas_e2.isEnabled = true
                                        leltar_tarhelyvalasztas_e3.isEnabled = true
                                        leltar_tarhelyvalasztas_e4.isEnabled = true
                                        leltar_tarhelyvalasztas_e2.requestFocus()
                                        leltar_tarhelyvalasztas_e2.selectAll()
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Outside WMEastwindMode every szavnap takes this path, which clears the date
                // fields, b2 and t2 first, as the second branch does.
                leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                leltar_tarhelyvalasztas_e2.setText("")
                leltar_tarhelyvalasztas_e3.setText("")
                leltar_tarhelyvalasztas_e4.setText("")
                leltar_tarhelyvalasztas_t2.text = ""
                val strQuery =
                    """{"TYPE":"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY","DATA":{"vonalkod":${JSONObject.quote(vk)}}}"""
                NET.httpRequest(
                    this@leltar_tarhelyvalasztas,
                    "QUERY",
                    mutableMapOf("DATA" to strQuery)
                ) {
                    retJson = it
                    if (retJson == "") return@httpRequest
                    jsonObj = JSONObject(retJson)
                    jsonType = jsonObj.getString("TYPE")
                    if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY_NINCS_TARHELY") {
                        runOnUiThread {
                            mySystem.showMessage(
                                "",
                                "Nincs ilyen tárhely!",
                                false,
                                false,
                                false,
                                this@leltar_tarhelyvalasztas
                            ) { }
                            leltar_tarhelyvalasztas_e1.requestFocus()
                        }
                    }
                    if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") {
                        jsonData = jsonObj.getString("DATA")
                        runOnUiThread {
                            // Stale replies are dropped here as well, using the number captured
                            // for this search.
                            if (no != searchNo) return@runOnUiThread
                            leltar_tarhelyvalasztas_e2.requestFocus()
                            val obj = JSONObject(jsonData)

                            if (obj.getJSONArray("datumok").length() > 0) {

                                if (obj.getJSONArray("datumok").get(0).toString().split('-').size > 1) {
                                    val parts =
                                        obj.getJSONArray("datumok").get(0).toString().split('-')
                                    leltar_tarhelyvalasztas_e2.setText(parts[0])
                                    leltar_tarhelyvalasztas_e3.setText(parts[1])
                                    leltar_tarhelyvalasztas_e4.setText(parts[2])
                                } else {
                                    leltar_tarhelyvalasztas_e6.setText(obj.getJSONArray("datumok").get(0).toString())
                                }

                                if (obj.getJSONArray("datumok").length() > 1) {

                                    for (i in 0..(obj.getJSONArray("datumok").length() - 1)) {
                                        dateArray += obj.getJSONArray("datumok").get(i).toString()
                                    }

                                    leltar_tarhelyvalasztas_b2.visibility = View.VISIBLE
                                }
                            }
                            selectedModel = jsonData
                            leltar_tarhelyvalasztas_t2.text =
                                JSONObject(jsonData).getString("sor") + "-" + JSONObject(jsonData).getString(
                                    "oszlop"
                                ) + "-" + JSONObject(jsonData).getString("szint")

                            if (cjel.uppercase(Locale.ROOT) == "G") {
                                leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                                leltar_tarhelyvalasztas_e2.isEnabled = false
                                leltar_tarhelyvalasztas_e2.setText("0000")
                                leltar_tarhelyvalasztas_e3.isEnabled = false
                                leltar_tarhelyvalasztas_e3.setText("00")
                                leltar_tarhelyvalasztas_e4.isEnabled = false
                                leltar_tarhelyvalasztas_e4.setText("00")
                                leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                            } else {
                                if (szavnap == "-1") {
                                    leltar_tarhelyvalasztas_e2.isEnabled = false
                                    leltar_tarhelyvalasztas_e3.isEnabled = false
                                    leltar_tarhelyvalasztas_e4.isEnabled = false
                                    leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                                } else if (szavnap == "-3") {
                                    leltar_tarhelyvalasztas_e6.requestFocus()
                                } else {
                                    leltar_tarhelyvalasztas_e2.isEnabled = true
                                    leltar_tarhelyvalasztas_e3.isEnabled = true
                                    leltar_tarhelyvalasztas_e4.isEnabled = true
                                    leltar_tarhelyvalasztas_e2.requestFocus()
                                    leltar_tarhelyvalasztas_e2.selectAll()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens leltar_tarhelyvalaszto with the same mode; the choice is read back in onActivityResult
     * under request code 1.
     */
    fun leltar_tarhelyvalasztas_b1_click(view: View) {
        val intent = Intent(this, leltar_tarhelyvalaszto::class.java)
        intent.putExtra("mode", mode)
        startActivityForResult(intent, 1)
    }

    /**
     * Opens the date picker under request code 2; b2 is visible only after a reply that listed
     * more than one date.
     */
    fun leltar_tarhelyvalasztas_b2_click(view: View) {
        val intent = Intent(this, raktar_datumvalaszto::class.java)
        intent.putExtra("datumok", JSONObject(jsonData).getString("datumok"))
        // "datumok" carries dateArray; the picker's choice comes back through
        // raktar_datumvalaszto.kivalasztottDatum in onActivityResult.
        intent.putExtra("datumok", dateArray)
        startActivityForResult(intent, 2)
    }

    /**
     * Confirms the choice. It returns early and keeps the screen open when no location is known or
     * the entered date does not parse. Otherwise it sets selectedDate, sets kilepett to false and
     * finishes.
     */
    fun leltar_tarhelyvalasztas_b3_click(view: View) {
        if (mySystem.WMEastwindMode) {
            // With szavnap "-1", selectedDate is first taken from e5 before the location check;
            // the date building further down then sets it again.
            if (szavnap == "-1") {
                selectedDate = leltar_tarhelyvalasztas_e5.text.toString()
            }
            if (selectedModel == "") {
                mySystem.showMessage(
                    "",
                    "Nincs tárhely azonosítva!",
                    false,
                    false,
                    false,
                    this@leltar_tarhelyvalasztas
                ) { }
                return
            }

            // With szavnap "-3" the e6 text is taken as typed, without any date check.
            if (szavnap == "-3") {
                selectedDate = leltar_tarhelyvalasztas_e6.text.toString()
            } else {
                // Non-lenient parsing makes impossible dates, such as month 13 or day 31 in a
                // 30-day month, throw ParseException instead of rolling over into the next month.
                val df = SimpleDateFormat("yyyy-MM-dd");
                df.setLenient(false);

                val year: String = leltar_tarhelyvalasztas_e2.getText().toString()
                val month: String = leltar_tarhelyvalasztas_e3.getText().toString()
                val day: String = leltar_tarhelyvalasztas_e4.getText().toString()

                var ymdDate = ""

                // Only the exact texts "0000", "00" and "00" mean "no date"; single zeros such as
                // "0", "0", "0" are not equal to them and go through the padding and the parse
                // check.
                if ((year != "0000") || (month != "00") || (day != "00")) {
                    // A one-digit month or day gets a leading zero: month "3" and day "7" become
                    // "-03-07" after the year, two-digit parts are kept as they are, and the year
                    // is never padded.
                    ymdDate = if (month.length == 1) {
                        if (day.length == 1) {
                            year + "-0" + month + "-0" + day
                        } else {
                            year + "-0" + month + "-" + day
                        }
                    } else {
                        if (day.length == 1) {
                            year + "-" + month + "-0" + day
                        } else {
                            year + "-" + month + "-" + day
                        }
                    }
                    // The click runs on the UI thread, so runOnUiThread shows the message at once;
                    // the return leaves the screen open with the entries untouched.
                    try {
                        df.parse(ymdDate)
                    } catch (e: ParseException) {
                        runOnUiThread {
                            mySystem.showMessage(
                                "",
                                "A dátum érvénytelen!",
                                false,
                                false,
                                false,
                                this@leltar_tarhelyvalasztas
                            ) { }
                        }
                        return
                    }
                    // Only a date that parsed is stored.
                    selectedDate = ymdDate
                } else {
                    selectedDate =
                        ""
                }
            }
            // kilepett false marks a normal exit with a location and a date.
            kilepett = false
            this@leltar_tarhelyvalasztas.finish()
        } else {
            // Same checks as in WMEastwindMode, without the e5 step.
            if (selectedModel == "") {
                mySystem.showMessage(
                    "",
                    "Nincs tárhely azonosítva!",
                    false,
                    false,
                    false,
                    this@leltar_tarhelyvalasztas
                ) { }
                return
            } else {
                if (szavnap == "-3") {
                    selectedDate = leltar_tarhelyvalasztas_e6.text.toString()
                } else {
                    val df = SimpleDateFormat("yyyy-MM-dd");
                    df.setLenient(false);

                    val year: String = leltar_tarhelyvalasztas_e2.getText().toString()
                    val month: String = leltar_tarhelyvalasztas_e3.getText().toString()
                    val day: String = leltar_tarhelyvalasztas_e4.getText().toString()

                    var ymdDate = ""

                    if ((year != "0000") || (month != "00") || (day != "00")) {
                        ymdDate = if (month.length == 1) {
                            if (day.length == 1) {
                                year + "-0" + month + "-0" + day
                            } else {
                                year + "-0" + month + "-" + day
                            }
                        } else {
                            if (day.length == 1) {
                                year + "-" + month + "-0" + day
                            } else {
                                year + "-" + month + "-" + day
                            }
                        }
                        try {
                            df.parse(ymdDate)
                        } catch (e: ParseException) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "A dátum érvénytelen!",
                                    false,
                                    false,
                                    false,
                                    this@leltar_tarhelyvalasztas
                                ) { }
                            }
                            return
                        }
                        selectedDate = ymdDate
                    } else {
                        selectedDate =
                            ""
                    }
                }
            }
            kilepett = false
            this@leltar_tarhelyvalasztas.finish()
        }
    }

    /**
     * Only the request code is read; resultCode and data are ignored, and the location comes from
     * selectedModel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            // onCreate and every search clear selectedModel, so a non-empty value means the picker
            // or an earlier lookup left a location; either way the fields are refilled from it.
            if (selectedModel != "") {
                leltar_tarhelyvalasztas_e1.setText(
                    JSONObject(
                        selectedModel
                    ).getString("tarhelyVonalkod")
                )
                // Outside WMEastwindMode the form is filled straight from selectedModel with no
                // server request, and the method returns.
                if (!mySystem.WMEastwindMode) {
                    leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                    // szavDatum is split on '-' like in setDatum; the year, month and day fields
                    // need at least three parts.
                    var szavDatum = JSONObject(selectedModel).getString("szavDatum")
                    var dateArr = szavDatum.split('-')
                    val sor = JSONObject(selectedModel).getString("sor")
                    val oszlop = JSONObject(selectedModel).getString("oszlop")
                    val szint = JSONObject(selectedModel).getString("szint")


                    leltar_tarhelyvalasztas_e1.setText(
                        JSONObject(
                            selectedModel
                        ).getString("tarhelyVonalkod")
                    )
                    if (szavnap == "-3") {
                        leltar_tarhelyvalasztas_e6.setText(
                            JSONObject(
                                selectedModel
                            ).getString("szavDatum")
                        )
                        leltar_tarhelyvalasztas_e6.requestFocus()
                    } else {
                        leltar_tarhelyvalasztas_e2.setText(dateArr[0])
                        leltar_tarhelyvalasztas_e3.setText(dateArr[1])
                        leltar_tarhelyvalasztas_e4.setText(dateArr[2])
                    }

                    leltar_tarhelyvalasztas_t2.text = sor + "-" + oszlop + "-" + szint

                    // Focus goes to b3 for szavnap "-1", to the selected year text for values
                    // other than "-1" and "-3", and stays on e6 for "-3", where it was set above.
                    if (szavnap == "-1") {
                        leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                    } else if (szavnap != "-3") {
                        leltar_tarhelyvalasztas_e2.requestFocus()
                        leltar_tarhelyvalasztas_e2.selectAll()
                    }

                    var strVk = leltar_tarhelyvalasztas_e1.text.toString()
                    return
                } else {
                    // In WMEastwindMode, any szavnap other than "-1" is filled the same way and
                    // returns; for "-3" e6 is set twice and focus is not moved.
                    if (szavnap != "-1") {
                        leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
                        var szavDatum = JSONObject(selectedModel).getString("szavDatum")
                        var dateArr = szavDatum.split('-')
                        val sor = JSONObject(selectedModel).getString("sor")
                        val oszlop = JSONObject(selectedModel).getString("oszlop")
                        val szint = JSONObject(selectedModel).getString("szint")


                        leltar_tarhelyvalasztas_e1.setText(
                            JSONObject(
                                selectedModel
                            ).getString("tarhelyVonalkod")
                        )
                        if (szavnap == "-3") {
                            leltar_tarhelyvalasztas_e6.setText(
                                JSONObject(
                                    selectedModel
                                ).getString("szavDatum")
                            )
                        } else {
                            leltar_tarhelyvalasztas_e2.setText(dateArr[0])
                            leltar_tarhelyvalasztas_e3.setText(dateArr[1])
                            leltar_tarhelyvalasztas_e4.setText(dateArr[2])
                        }

                        leltar_tarhelyvalasztas_t2.text = sor + "-" + oszlop + "-" + szint

                        if (szavnap == "-1") {
                            leltar_tarhelyvalasztas_b3.requestFocusFromTouch()
                        } else if (szavnap == "-3") {
                            leltar_tarhelyvalasztas_e6.setText(
                                JSONObject(
                                    selectedModel
                                ).getString("szavDatum")
                            )
                        } else {
                            leltar_tarhelyvalasztas_e2.requestFocus()
                            leltar_tarhelyvalasztas_e2.selectAll()
                        }

                        var strVk = leltar_tarhelyvalasztas_e1.text.toString()
                        return
                    }
                }
                // Only WMEastwindMode with szavnap "-1" reaches this point: the e1 barcode is
                // looked up again just to show sor-oszlop-szint. The reply leaves selectedModel
                // and the date fields as they are and is not checked against searchNo.
                leltar_tarhelyvalasztas_t2.text = ""
                model = ""
                val strQuery =
                    """{"TYPE":"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY","DATA":{"vonalkod":${JSONObject.quote(leltar_tarhelyvalasztas_e1.text.toString())}}}"""
                NET.httpRequest(
                    this@leltar_tarhelyvalasztas,
                    "QUERY",
                    mutableMapOf("DATA" to strQuery)
                ) {
                    retJson = it
                    if (retJson == "") return@httpRequest
                    jsonObj = JSONObject(retJson)
                    jsonType = jsonObj.getString("TYPE")
                    jsonData = jsonObj.getString("DATA")

                    if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY_NINCS_TARHELY") {
                        runOnUiThread {
                            mySystem.showMessage(
                                "",
                                "Nincs ilyen tárhely!",
                                false,
                                false,
                                false,
                                this@leltar_tarhelyvalasztas
                            ) { }
                        }
                    }
                    if (jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") {
                        runOnUiThread {
                            jsonObj = JSONObject(jsonData)
                            leltar_tarhelyvalasztas_t2.text =
                                jsonObj.getString("sor") + "-" + jsonObj.getString("oszlop") + "-" + jsonObj.getString(
                                    "szint"
                                )
                            leltar_tarhelyvalasztas_e1.requestFocus()
                        }
                    }
                }
            } else {
                // With no location chosen, focus returns to b1 so the picker can be opened again.
                leltar_tarhelyvalasztas_b1.requestFocusFromTouch()
            }
        }
        // Request 2 copies the date picker's choice; an empty value means nothing was chosen, and
        // the fields stay as they are.
        if (requestCode == 2) {
            kivalasztottDatum = raktar_datumvalaszto.kivalasztottDatum
            if (kivalasztottDatum != "") {
                setDatum(kivalasztottDatum)
            }
        }
    }

    /**
     * With szavnap "-3" the whole text goes into e6; otherwise it is split on '-' into year, month
     * and day, for example "aaaa-bb-cc" into aaaa, bb and cc. A text with fewer than three parts
     * throws IndexOutOfBoundsException.
     */
    fun setDatum(datum: String) {
        if (szavnap == "-3") {
            leltar_tarhelyvalasztas_e6.setText(datum)
        } else {
            val parts = datum.split('-')
            leltar_tarhelyvalasztas_e2.setText(parts[0])
            leltar_tarhelyvalasztas_e3.setText(parts[1])
            leltar_tarhelyvalasztas_e4.setText(parts[2])
        }
    }
}
