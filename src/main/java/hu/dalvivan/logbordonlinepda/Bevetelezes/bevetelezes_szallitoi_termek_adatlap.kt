/*
 * Shows one product record passed in as a JSON string, collects a quantity plus, depending on the
 * record, a date or a free lot text, and sends them back in one request. onCreate binds the views,
 * wires focus highlighting and key listeners that step focus from the date parts to the quantity
 * field, and then calls load(). load() fills the labels from the JSON, keeps the values needed at
 * save time in fields, and chooses which date inputs are shown. Enter in the quantity field runs
 * processSave(), which checks the date inputs for blanks and calls mennyisegEll(). That method
 * validates the date or lot and the quantity, may ask for confirmation, and sends one QUERY
 * request through NET.httpRequest, finishing the activity in its callback.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * The screen shows either three spinners (s1 to s3) or three text fields (e3 to e5) for the date,
 * switched by mySystem.selectDateBox, or the single text field e1 when szavatossagiIdoKell is "3";
 * e2 always holds the quantity.
 */
class bevetelezes_szallitoi_termek_adatlap : AppCompatActivity() {
    /**
     * Raw JSON text from the "jsonData" intent extra, parsed once in load().
     */
    private var jsonData = ""
    /**
     * Value of the "vonalkod" extra, shown unchanged in t0.
     */
    private var vonalkod = ""
    private var szavatossagi_nap = ""
    /**
     * Mode string copied from the JSON. "0" and "3" skip the date checks in processSave, "1" turns
     * on date parsing and range checks in mennyisegEll, and "3" makes e1 the lot input.
     */
    private var szavatossagiIdoKell = ""
    private var szavatossagi_datum =""
    private var datumeErvenytelenHiba = false
    private var szorzo = ""
    private var rendelt_mennyiseg = ""
    /**
     * Sent back unchanged (quoted) as the record key of the save request.
     */
    private var BTE_id = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t0: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t1: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t2: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t3: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t4: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t5: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t6: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t7: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t8: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t9: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t10: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t11: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t12: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t13: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_t14: TextView
    lateinit var bevetelezes_szallitoi_termek_adatlap_e1: EditText
    lateinit var bevetelezes_szallitoi_termek_adatlap_e2: EditText
    lateinit var bevetelezes_szallitoi_termek_adatlap_e3: EditText
    lateinit var bevetelezes_szallitoi_termek_adatlap_e4: EditText
    lateinit var bevetelezes_szallitoi_termek_adatlap_e5: EditText
    lateinit var bevetelezes_szallitoi_termek_adatlap_s1: Spinner
    lateinit var bevetelezes_szallitoi_termek_adatlap_s2: Spinner
    lateinit var bevetelezes_szallitoi_termek_adatlap_s3: Spinner

    companion object {
        /**
         * Static flag set to true only when the user leaves through Escape in the quantity field;
         * the successful save path and the blocked Back key never set it, so other screens can
         * read it after this activity has finished.
         */
        var kileptunk:Boolean =false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Views are looked up right after setContentView; every lateinit field below must be
        // assigned before load() runs, or reading it throws UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bevetelezes_szallitoi_termek_adatlap)

        bevetelezes_szallitoi_termek_adatlap_e1 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_e1)
        bevetelezes_szallitoi_termek_adatlap_e2 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_e2)
        bevetelezes_szallitoi_termek_adatlap_e3 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_e3)
        bevetelezes_szallitoi_termek_adatlap_e4 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_e4)
        bevetelezes_szallitoi_termek_adatlap_e5 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_e5)
        bevetelezes_szallitoi_termek_adatlap_s1 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_s1)
        bevetelezes_szallitoi_termek_adatlap_s2 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_s2)
        bevetelezes_szallitoi_termek_adatlap_s3 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_s3)
        bevetelezes_szallitoi_termek_adatlap_t0 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t0)
        bevetelezes_szallitoi_termek_adatlap_t1 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t1)
        bevetelezes_szallitoi_termek_adatlap_t2 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t2)
        bevetelezes_szallitoi_termek_adatlap_t3 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t3)
        bevetelezes_szallitoi_termek_adatlap_t4 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t4)
        bevetelezes_szallitoi_termek_adatlap_t5 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t5)
        bevetelezes_szallitoi_termek_adatlap_t6 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t6)
        bevetelezes_szallitoi_termek_adatlap_t7 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t7)
        bevetelezes_szallitoi_termek_adatlap_t8 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t8)
        bevetelezes_szallitoi_termek_adatlap_t9 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t9)
        bevetelezes_szallitoi_termek_adatlap_t10 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t10)
        bevetelezes_szallitoi_termek_adatlap_t11 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t11)
        bevetelezes_szallitoi_termek_adatlap_t12 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t12)
        bevetelezes_szallitoi_termek_adatlap_t13 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t13)
        bevetelezes_szallitoi_termek_adatlap_t14 = findViewById(R.id.bevetelezes_szallitoi_termek_adatlap_t14)

        // Replaces the action bar contents with the custom action_bar layout. The two lookups
        // below must come after setCustomView, because those TextViews exist only in that layout.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        // Shows mySystem.SEKID and mySystem.USER_ROVID_NEV on the first line and the activity
        // title on the second.
        action_bar_t1.text = mySystem.SEKID.toString() + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = getTitle()


        // Both extras are required: a missing one makes !! throw NullPointerException before any
        // view is filled.
        jsonData = intent.getStringExtra("jsonData")!!
        vonalkod = intent.getStringExtra("vonalkod")!!
        bevetelezes_szallitoi_termek_adatlap_e2.setText("")

        // The on-screen keyboard stays hidden for all five text fields, so input comes from
        // hardware keys, which the key listeners below rely on.
        bevetelezes_szallitoi_termek_adatlap_e1.showSoftInputOnFocus = false
        bevetelezes_szallitoi_termek_adatlap_e2.showSoftInputOnFocus = false
        bevetelezes_szallitoi_termek_adatlap_e3.showSoftInputOnFocus = false
        bevetelezes_szallitoi_termek_adatlap_e4.showSoftInputOnFocus = false
        bevetelezes_szallitoi_termek_adatlap_e5.showSoftInputOnFocus = false

        // load() reads positions 0–99, 0–12 and 0–31 of these lists. So the year, month and day
        // lists must hold at least 100, 13 and 32 items, or getItemAtPosition throws.
        var adapter: ArrayAdapter<String> = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        // All three spinners use the framework's simple_spinner_item row layout over the string
        // lists supplied by mySystem.
        bevetelezes_szallitoi_termek_adatlap_s1.adapter = adapter

        adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        bevetelezes_szallitoi_termek_adatlap_s2.adapter = adapter

        adapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        bevetelezes_szallitoi_termek_adatlap_s3.adapter = adapter

        // Access the popup field in Spinner class#1
        val popup1: java.lang.reflect.Field = Spinner::class.java.getDeclaredField("mPopup")
        // Reflection opens Spinner's private mPopup field; getDeclaredField throws
        // NoSuchFieldException if the platform's Spinner has no such field, and the cast only
        // succeeds when the spinner uses a dropdown ListPopupWindow. Only s1 and s3 get the
        // 300-pixel height, so s2 keeps its default popup size.
        popup1.isAccessible = true

        // Get private mPopup member variable and try cast to ListPopupWindow#1
        val popupWindow1 = popup1.get(bevetelezes_szallitoi_termek_adatlap_s1) as ListPopupWindow

        // Set popupWindow height to 300px#1
        popupWindow1.height = 300

        // Access the popup field in Spinner class#3
        val popup3: java.lang.reflect.Field = Spinner::class.java.getDeclaredField("mPopup")
        popup3.isAccessible = true

        // Get private mPopup member variable and try cast to ListPopupWindow#3
        val popupWindow3 = popup3.get(bevetelezes_szallitoi_termek_adatlap_s3) as ListPopupWindow

        // Set popupWindow height to 300px#3
        popupWindow3.height = 300

        // Each field swaps between a focused and an unfocused drawable so the active input is
        // visible; e2 uses its own bs pair, the other text fields share edittext_ft/ff and the
        // spinners share spinner_ft/ff.
        bevetelezes_szallitoi_termek_adatlap_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_e2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_s1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_s2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_s3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_e3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_e5.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        bevetelezes_szallitoi_termek_adatlap_e4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bevetelezes_szallitoi_termek_adatlap_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bevetelezes_szallitoi_termek_adatlap_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }


        // Enter on key-up jumps to e4 with the cursor at the end and is consumed. Any other key
        // lets the field handle it (returns false); on a key-up, if e3 already holds 4 characters
        // focus moves on. Typing the fourth character: its key-down inserts it, its key-up sees
        // length 4 and jumps to e4.
        bevetelezes_szallitoi_termek_adatlap_e3.setOnKeyListener { _, _, keyevent ->
            if (keyevent.keyCode == KeyEvent.KEYCODE_ENTER && keyevent.action == KeyEvent.ACTION_UP) {
                bevetelezes_szallitoi_termek_adatlap_e4.requestFocus()
                bevetelezes_szallitoi_termek_adatlap_e4.setSelection(bevetelezes_szallitoi_termek_adatlap_e4.length())
                true
            } else {
                if(bevetelezes_szallitoi_termek_adatlap_e3.text.length==4)
                {
                    if (keyevent.action == KeyEvent.ACTION_UP) {
                        bevetelezes_szallitoi_termek_adatlap_e4.requestFocus()
                        bevetelezes_szallitoi_termek_adatlap_e4.setSelection(bevetelezes_szallitoi_termek_adatlap_e4.length())
                    }
                }
                false
            }
        }

        // Same stepping as e3 but with a 2-character limit, moving to e5. Enter is consumed; other
        // keys still reach the field.
        bevetelezes_szallitoi_termek_adatlap_e4.setOnKeyListener { _, _, keyevent ->
            if (keyevent.keyCode == KeyEvent.KEYCODE_ENTER && keyevent.action == KeyEvent.ACTION_UP) {
                bevetelezes_szallitoi_termek_adatlap_e5.requestFocus()
                bevetelezes_szallitoi_termek_adatlap_e5.setSelection(bevetelezes_szallitoi_termek_adatlap_e5.length())
                true
            } else {
                if(bevetelezes_szallitoi_termek_adatlap_e4.text.length==2)
                {
                    if (keyevent.action == KeyEvent.ACTION_UP) {
                        bevetelezes_szallitoi_termek_adatlap_e5.requestFocus()
                        bevetelezes_szallitoi_termek_adatlap_e5.setSelection(bevetelezes_szallitoi_termek_adatlap_e5.length())
                    }
                }
                false
            }
        }

        // Last date part: Enter or reaching 2 characters moves to the quantity field and selects
        // its whole text, so the next digit typed there replaces the old value through the e2 key
        // listener.
        bevetelezes_szallitoi_termek_adatlap_e5.setOnKeyListener { _, _, keyevent ->
            if (keyevent.keyCode == KeyEvent.KEYCODE_ENTER && keyevent.action == KeyEvent.ACTION_UP) {
                bevetelezes_szallitoi_termek_adatlap_e2.requestFocus()
                bevetelezes_szallitoi_termek_adatlap_e2.selectAll()
                true
            } else {
                if(bevetelezes_szallitoi_termek_adatlap_e5.text.length==2)
                {
                    if (keyevent.action == KeyEvent.ACTION_UP) {
                        bevetelezes_szallitoi_termek_adatlap_e2.requestFocus()
                        bevetelezes_szallitoi_termek_adatlap_e2.selectAll()
                    }
                }
                false
            }
        }

        // Only key-down events are examined, and every key-up is consumed by the final true. Enter
        // runs processSave() and then falls through to the digit check like any other non-Escape
        // key. Escape sets kileptunk and closes the screen. A digit from mySystem.keyCodeNumbers
        // typed while text is selected replaces the whole field with that one digit and puts the
        // cursor at the end; any other key-down returns false so the EditText handles it normally.
        bevetelezes_szallitoi_termek_adatlap_e2.setOnKeyListener { _, _, keyevent ->
            if (keyevent.action == KeyEvent.ACTION_DOWN) {
                if (keyevent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    processSave()
                }
                if (keyevent.keyCode == KeyEvent.KEYCODE_ESCAPE) {
                    kileptunk= true
                    this.finish()
                } else {
                    // a digit typed over a selected value replaces it
                    if (bevetelezes_szallitoi_termek_adatlap_e2.hasSelection() && mySystem.keyCodeNumbers.contains(
                            keyevent.keyCode)) {
                        bevetelezes_szallitoi_termek_adatlap_e2.setText(keyevent.keyCharacterMap.getNumber(keyevent.keyCode).toString())
                        bevetelezes_szallitoi_termek_adatlap_e2.setSelection(bevetelezes_szallitoi_termek_adatlap_e2.text.length)
                    }
                    else {
                        return@setOnKeyListener false
                    }
                }
            }
            true
        }

        // Choosing any position other than 0 in the year spinner moves focus on to the month
        // spinner; position 0 leaves focus in place. Selections made by setSelection in load() can
        // also reach these listeners, so a preselected date can move focus the same way.
        bevetelezes_szallitoi_termek_adatlap_s1.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, row: Long) {
                if (position != 0) {
                    bevetelezes_szallitoi_termek_adatlap_s2.setFocusableInTouchMode(true)
                    bevetelezes_szallitoi_termek_adatlap_s2.requestFocus()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // A non-zero month selection moves focus on to the day spinner.
        bevetelezes_szallitoi_termek_adatlap_s2.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, row: Long) {
                if (position != 0) {
                    bevetelezes_szallitoi_termek_adatlap_s3.setFocusableInTouchMode(true)
                    bevetelezes_szallitoi_termek_adatlap_s3.requestFocus()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // A non-zero day selection ends the date chain: focus goes to the quantity field with its
        // text selected for overwrite.
        bevetelezes_szallitoi_termek_adatlap_s3.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, row: Long) {
                if (position != 0) {
                    bevetelezes_szallitoi_termek_adatlap_e2.setFocusableInTouchMode(true)
                    bevetelezes_szallitoi_termek_adatlap_e2.requestFocus()
                    bevetelezes_szallitoi_termek_adatlap_e2.selectAll()

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // Enter on key-up in the lot field moves to the quantity field with its text selected. The
        // listener returns true for every editor action, including those with a null event, so
        // none reach the default handling.
        bevetelezes_szallitoi_termek_adatlap_e1.setOnEditorActionListener { _, _, keyevent ->
            if (keyevent != null && keyevent.keyCode == KeyEvent.KEYCODE_ENTER && keyevent.action == KeyEvent.ACTION_UP) {
                bevetelezes_szallitoi_termek_adatlap_e2.selectAll()
                bevetelezes_szallitoi_termek_adatlap_e2.requestFocus()
            }
            true
        }

        // load() must run after the adapters and listeners are set, because it preselects spinner
        // items and requests focus on the fields wired above.
        load()
    }

    /**
     * The Back key is swallowed, so it never closes this screen; leaving is possible only through
     * Escape in e2 or through a save that finishes the activity.
     */
    override fun onKeyDown(keycode: Int, event: KeyEvent): Boolean {
        return when (keycode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> super.onKeyDown(keycode, event)
        }
    }

    /**
     * Reads the JSON once; getString throws JSONException when any listed key is missing, so the
     * record must carry every key read here.
     */
    private fun load(){

        val jsonObj = JSONObject(jsonData)

        bevetelezes_szallitoi_termek_adatlap_t0.setText(vonalkod)

        bevetelezes_szallitoi_termek_adatlap_t1.setText(jsonObj.getString("nev"))
        bevetelezes_szallitoi_termek_adatlap_t2.setText(jsonObj.getString("cikkszam"))
        bevetelezes_szallitoi_termek_adatlap_t4.setText(jsonObj.getString("mennyisegi_egyseg"))
        bevetelezes_szallitoi_termek_adatlap_t6.setText(jsonObj.getString("szorzo"))
        bevetelezes_szallitoi_termek_adatlap_t8.setText(jsonObj.getString("kartonos_mennyiseg"))
        bevetelezes_szallitoi_termek_adatlap_t13.setText(jsonObj.getString("rendelt_mennyiseg"))
        bevetelezes_szallitoi_termek_adatlap_t14.setText(jsonObj.getString("rendelt_mennyiseg_kartonban"))

        // The quantity field starts with the record's "eddig_komissiozott_keszlet" value,
        // replacing the blank set in onCreate.
        bevetelezes_szallitoi_termek_adatlap_e2.setText(jsonObj.getString( "eddig_komissiozott_keszlet"))

         // These copies are what processSave() and mennyisegEll() decide on later; the text views
         // are only for display.
         szavatossagi_nap = jsonObj.getString("szavatossagi_nap")
         szavatossagiIdoKell = jsonObj.getString("szavatossagiIdoKell").toString()
         szavatossagi_datum = jsonObj.getString("szavatossagi_datum").toString()
         szorzo = jsonObj.getString("szorzo").toString()
         rendelt_mennyiseg = jsonObj.getString("rendelt_mennyiseg").toString()
         BTE_id = jsonObj.getString("BTE_id").toString()

         if (szavatossagi_nap == "-1") {
        }

        // In mode "3" the stored date string goes into e1 as text; otherwise, unless it equals
        // "0000-00-00", it is split to preselect the spinners.
        if(szavatossagiIdoKell=="3"){
            bevetelezes_szallitoi_termek_adatlap_e1.setText(szavatossagi_datum)
        } else {
            if (szavatossagi_datum != "0000-00-00") {
                // preselect the stored expiry date in the year/month/day spinners
                for(i in 0 .. 99){
                    // The substrings assume a yyyy-MM-dd layout: characters 0–3 are matched
                    // against the year list, 5–6 against months and 8–9 against days, and a string
                    // shorter than 10 characters throws StringIndexOutOfBoundsException. Each loop
                    // keeps scanning after a match, so the last equal item wins. Only the spinners
                    // are preselected; e3 to e5 are never filled from the stored date.
                    if(bevetelezes_szallitoi_termek_adatlap_s1.getItemAtPosition(i).toString()==szavatossagi_datum.substring(0,4)){
                        bevetelezes_szallitoi_termek_adatlap_s1.setSelection(i)
                    }
                }
                for(i in 0 .. 12){
                    if(bevetelezes_szallitoi_termek_adatlap_s2.getItemAtPosition(i).toString()==szavatossagi_datum.substring(5,7)){
                        bevetelezes_szallitoi_termek_adatlap_s2.setSelection(i)
                    }
                }
                for(i in 0 .. 31){
                    if(bevetelezes_szallitoi_termek_adatlap_s3.getItemAtPosition(i).toString()==szavatossagi_datum.substring(8,10)){
                        bevetelezes_szallitoi_termek_adatlap_s3.setSelection(i)
                    }
                }


            }
        }

        // Mode "0": the date is shown but cannot be edited (either input style is disabled), e1 is
        // hidden, and focus goes straight to the quantity with its text selected.
        if(szavatossagiIdoKell=="0"){
            if (mySystem.selectDateBox) {
                bevetelezes_szallitoi_termek_adatlap_s1.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_s2.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_s3.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_s1.isEnabled = false
                bevetelezes_szallitoi_termek_adatlap_s2.isEnabled = false
                bevetelezes_szallitoi_termek_adatlap_s3.isEnabled = false
                bevetelezes_szallitoi_termek_adatlap_e3.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_e4.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_e5.visibility = View.GONE
            } else {
                bevetelezes_szallitoi_termek_adatlap_s1.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_s2.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_s3.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_e3.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e4.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e5.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e3.isEnabled = false
                bevetelezes_szallitoi_termek_adatlap_e4.isEnabled = false
                bevetelezes_szallitoi_termek_adatlap_e5.isEnabled = false
            }
            bevetelezes_szallitoi_termek_adatlap_e2.requestFocus()
            bevetelezes_szallitoi_termek_adatlap_e2.selectAll()
            bevetelezes_szallitoi_termek_adatlap_e1.visibility=View.GONE

        }else if(szavatossagiIdoKell=="3"){
            bevetelezes_szallitoi_termek_adatlap_s1.visibility = View.GONE
            bevetelezes_szallitoi_termek_adatlap_s2.visibility = View.GONE
            bevetelezes_szallitoi_termek_adatlap_s3.visibility = View.GONE
            bevetelezes_szallitoi_termek_adatlap_e3.visibility = View.GONE
            bevetelezes_szallitoi_termek_adatlap_e4.visibility = View.GONE
            bevetelezes_szallitoi_termek_adatlap_e5.visibility = View.GONE
            bevetelezes_szallitoi_termek_adatlap_e1.visibility=View.VISIBLE
        } else
        {
            if (mySystem.selectDateBox) {
                bevetelezes_szallitoi_termek_adatlap_s1.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_s2.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_s3.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e3.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_e4.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_e5.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
            } else {
                bevetelezes_szallitoi_termek_adatlap_s1.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_s2.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_s3.visibility = View.GONE
                bevetelezes_szallitoi_termek_adatlap_e3.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e4.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e5.visibility = View.VISIBLE
                bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
            }
            bevetelezes_szallitoi_termek_adatlap_e1.visibility=View.GONE
        }


        // A szavatossagi_nap of "-1" disables the three text date fields whatever the mode; the
        // spinners are left as they are.
        if (szavatossagi_nap == "-1") {
            bevetelezes_szallitoi_termek_adatlap_e3.isEnabled=false
            bevetelezes_szallitoi_termek_adatlap_e4.isEnabled=false
            bevetelezes_szallitoi_termek_adatlap_e5.isEnabled=false
        }

    }

    /**
     * Runs on Enter in the quantity field. Modes "0" and "3" go straight to mennyisegEll() without
     * any blank-date check. Other modes check for blank date parts only when szavatossagi_nap is
     * "0"; every other value, "1" included, also goes straight to mennyisegEll().
     */
    private fun processSave() {
        if(szavatossagiIdoKell=="0") {
            mennyisegEll()
            return
        }

        if(szavatossagiIdoKell=="3") {
            mennyisegEll()
            return
        }

        if (szavatossagi_nap == "0") {

            // With mySystem.szavatossagiNapErrorMessageBox set, a notice is shown first and the
            // blank-date check runs inside its callback; return@showMessage then leaves only that
            // callback. The outer return keeps the code after this if-else from running a second
            // time.
            if (mySystem.szavatossagiNapErrorMessageBox) {
                mySystem.showMessage("","A cikknél nincs beállítva szavatossági nap!",false,false,false,this) {

                    if (mySystem.selectDateBox) {
                        // A date part counts as missing when the selected spinner item's text is
                        // empty; whether the parts form a real date is checked later in
                        // mennyisegEll().
                        if (bevetelezes_szallitoi_termek_adatlap_s1.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s1.selectedItemPosition).toString() == "" || bevetelezes_szallitoi_termek_adatlap_s2.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s2.selectedItemPosition).toString() == "" || bevetelezes_szallitoi_termek_adatlap_s3.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s3.selectedItemPosition).toString() == "") {
                            datumeErvenytelenHiba=true
                            mySystem.showMessage("","A dátum nem megfelelő!",false,false,false,this) { }
                            bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
                            bevetelezes_szallitoi_termek_adatlap_s1.isFocusableInTouchMode = true
                            return@showMessage
                        } } else
                    {
                        if (bevetelezes_szallitoi_termek_adatlap_e3.text.toString() == "" || bevetelezes_szallitoi_termek_adatlap_e4.text.toString() == "" || bevetelezes_szallitoi_termek_adatlap_e5.text.toString() == "") {
                            datumeErvenytelenHiba=true
                            mySystem.showMessage("", "A dátum nem megfelelő!",false,false,false,this) { }
                            bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
                            return@showMessage
                        } }

                    mennyisegEll()

                }
                return
            } else
            {
                // Same blank check as in the callback, but run directly without the preceding
                // notice; an empty part shows the error, focuses the first date input and stops
                // the save.
                if (mySystem.selectDateBox) {
                    if (bevetelezes_szallitoi_termek_adatlap_s1.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s1.selectedItemPosition).toString() == "" || bevetelezes_szallitoi_termek_adatlap_s2.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s2.selectedItemPosition).toString() == "" || bevetelezes_szallitoi_termek_adatlap_s3.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s3.selectedItemPosition).toString() == "") {
                        datumeErvenytelenHiba=true
                        mySystem.showMessage("","A dátum nem megfelelő!",false,false,false,this) { }
                        bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
                        bevetelezes_szallitoi_termek_adatlap_s1.isFocusableInTouchMode = true
                        return
                    } } else {
                    if (bevetelezes_szallitoi_termek_adatlap_e3.text.toString() == "" || bevetelezes_szallitoi_termek_adatlap_e4.text.toString() == "" || bevetelezes_szallitoi_termek_adatlap_e5.text.toString() == "") {
                        datumeErvenytelenHiba=true
                        mySystem.showMessage("", "A dátum nem megfelelő!",false,false,false,this) { }
                        bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
                        return
                    } }

            }

            mennyisegEll()
            return
        }

        if (szavatossagi_nap == "1") {
            mennyisegEll()
            return
        }

        mennyisegEll()
    }

    /**
     * Builds the value sent as "szavatossagiNap" (lotszam) and the quantity, then sends them. lot
     * starts as mySystem.currentDate, so in modes other than "1" and "3" that stored value is sent
     * unchanged.
     */
    private fun mennyisegEll(){
        var lot = mySystem.currentDate
        var lotszam = lot
        if(szavatossagiIdoKell=="1") {
            var lotszam_jo=true
            // With szavatossagi_nap "-1" no date is read from the screen; lot takes a fixed
            // far-future value and still goes through the past and upper-bound checks below.
            if(szavatossagi_nap=="-1"){
                lotszam_jo=false
                lot = "2100-01-01"
            }
            if(lotszam_jo){

                var s1 = ""
                var s2 = ""
                var s3= ""

                // Spinners or text fields are read according to the same mySystem.selectDateBox
                // switch that load() used to show them.
                if (mySystem.selectDateBox) {
                    s1 = bevetelezes_szallitoi_termek_adatlap_s1.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s1.selectedItemPosition).toString()
                    s2 = bevetelezes_szallitoi_termek_adatlap_s2.getItemIdAtPosition(bevetelezes_szallitoi_termek_adatlap_s2.selectedItemPosition).toString()
                    s3 = bevetelezes_szallitoi_termek_adatlap_s3.getItemAtPosition(bevetelezes_szallitoi_termek_adatlap_s3.selectedItemPosition).toString()
                } else {
                    s1 = bevetelezes_szallitoi_termek_adatlap_e3.text.toString()
                    s2 = bevetelezes_szallitoi_termek_adatlap_e4.text.toString()
                    s3 = bevetelezes_szallitoi_termek_adatlap_e5.text.toString()
                }

                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // Strict parsing rejects values that a lenient parser would roll over, such as a
                // month of 13 or a day past the month's end.
                sdf.isLenient = false

                // parse the string

                if(s2.length==1){
                    s2=("0"+s2.toString())
                }
                if(s3.length==1){
                    s3=("0"+s3.toString())
                }

                lot = s1+"-"+s2+"-"+s3
                // Only a ParseException is caught; on failure the user is told the date is
                // invalid, focus returns to the first date input and nothing is sent.
                try {
                    sdf.parse(lot)
                } catch (e: ParseException) {
                    runOnUiThread {
                        mySystem.showMessage("","A dátum érvénytelen!",false,false,false,this) {
                            if (mySystem.selectDateBox) {
                                bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
                            } else {
                                bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
                            }
                        }
                    }
                    return
                }
            }

            // The shared mySystem.currentDate is refreshed to today as a side effect. The plain
            // string comparison below orders dates correctly only because both sides are
            // zero-padded yyyy-MM-dd strings.
            mySystem.currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date()).toString()
            // A lot earlier than today is rejected with a message and focus on the first date
            // input; a lot equal to today passes.
            if ((lot.compareTo(mySystem.currentDate)) < 0) {
                Log.i("INNNNNNNNNNNNNNNNNNNIIIIIIIIIIii",lot)
                Log.i("INNNNNNNNNNNNNNNNNNNIIIIIIIIIIii",mySystem.currentDate)

                runOnUiThread {
                    mySystem.showMessage("","Dátum nem lehet a múltban!",false,false,false,this) {
                        if (mySystem.selectDateBox) {
                            bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
                        } else {
                            bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
                        }
                    }
                }
                return
            }

            // When mySystem.CEGID equals "111" the upper-bound check is skipped. Otherwise
            // szavatossagi_nap must be an integer string here, or toInt throws
            // NumberFormatException.
            if(mySystem.CEGID!="111") {
                if(szavatossagi_nap.toInt()>0) {
                    val strDate = SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavatossagi_nap.toInt())).toString()
                    // A lot later than the date formatted from
                    // mySystem.getDaysAgo(szavatossagi_nap) is rejected; the message text
                    // describes that bound as today plus that many days. Here focus moves at once
                    // rather than in the message callback.
                    if ((lot.compareTo(strDate)) > 0) {
                        runOnUiThread {
                            mySystem.showMessage("", "A megadott dátum a mai dátum plussz " + szavatossagi_nap + " napnál nem lehet nagyobb!", false,false,false,this) { }
                        }
                        if (mySystem.selectDateBox) {
                            bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
                        } else {
                            bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
                        }
                        return
                    }
                }
            }
            // In mode "1", the validated date string becomes the value sent.
            lotszam = lot
        } else if (szavatossagiIdoKell=="3") {
            // Mode "3" only requires e1 to be non-empty; its text is sent as entered.
            if (bevetelezes_szallitoi_termek_adatlap_e1.text.toString() == "") {
                mySystem.showMessage("", "Lot számot kötelező kitölteni!",false,false,false,this) {
                    bevetelezes_szallitoi_termek_adatlap_e1.requestFocus()
                }
                return
            }
            lotszam= bevetelezes_szallitoi_termek_adatlap_e1.text.toString()
        }

        // The quantity must parse as a Double; an empty or non-numeric entry stops the save with a
        // message and puts focus back on e2.
        if (bevetelezes_szallitoi_termek_adatlap_e2.text.toString().toDoubleOrNull() == null) {
            mySystem.showMessage("", "A mennyiség nem megfelelő!",false,false,false,this) {
                bevetelezes_szallitoi_termek_adatlap_e2.requestFocus()
            }
            return
        }

        // The entered quantity is multiplied by szorzo and compared with rendelt_mennyiseg by
        // exact Double equality; any difference in either direction asks for confirmation.
        // Example: szorzo "12" and quantity 5 give 60.0, so a rendelt_mennyiseg of "60" sends at
        // once while "48" shows the warning.
        if (rendelt_mennyiseg.toDouble() < szorzo.toDouble() * bevetelezes_szallitoi_termek_adatlap_e2.text.toString().toDouble() || rendelt_mennyiseg.toDouble() > szorzo.toDouble() * bevetelezes_szallitoi_termek_adatlap_e2.text.toString().toDouble())
        {

            var s = "A kiszedett mennyiség " + bevetelezes_szallitoi_termek_adatlap_e2.text + " eltér a rendelt mennyiségtől " + rendelt_mennyiseg + "\nHelyes a mennyiség?"

            // The request is sent only when the user answers yes (mySystem.yes); otherwise the
            // screen stays open with the entered values.
            mySystem.showMessage("Figyelmeztetés!",s,true,true,false,this) {
                if(mySystem.yes){
                    // BTE_id and lotszam go through JSONObject.quote, which adds the surrounding
                    // quotes and escapes special characters; ertek is Double.toString of the
                    // product, such as "60.0", already wrapped in quotes.
                    var ss = """{"TYPE":"SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_RECORD","DATA":{"BTE_id":${JSONObject.quote(BTE_id)},"ertek":"${szorzo.toDouble()*bevetelezes_szallitoi_termek_adatlap_e2.text.toString().toDouble()}","szavatossagiNap":${JSONObject.quote(lotszam)}}}"""
                    // The activity finishes only inside the request's callback, after the response
                    // text has been logged.
                    NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to ss)) {
                        Log.i("Main", it)
                        this.finish()
                    }
                }
            }

        } else
        {
            // Matching quantity: the same request body is sent without asking.
            var s = """{"TYPE":"SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_RECORD","DATA":{"BTE_id":${JSONObject.quote(BTE_id)},"ertek":"${(szorzo.toDouble()*bevetelezes_szallitoi_termek_adatlap_e2.text.toString().toDouble()) }","szavatossagiNap":${JSONObject.quote(lotszam)}}}"""

            NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to s)) {
                Log.i("Main", it)
                this.finish()
            }
        }
    }
    /**
     * Each time the screen comes to the front, mySystem.scanCallback is replaced with an empty
     * lambda, so a call made through it while this activity is shown has no effect.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { }
    }
}
