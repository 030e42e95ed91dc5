/*
 * Shows one product from a server-supplied list, checks scanned barcodes for it against the
 * server, and sends back a quantity plus an optional date or lot value before moving on to the
 * next product. onCreate binds the views and wires the focus, key and selection listeners. It then
 * parses the DATA object from the retJson extra and calls load and initSzavNapUIElements. DATA is
 * the shared state that every later method reads and rewrites. A scan goes to searchByVk, and a
 * matching reply enables e4 and b1. Enter in e4, or a result from the add-quantity screen, runs
 * processSave, which saves and then calls getNextTermek to load the next product or finish the
 * activity.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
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

import org.json.JSONArray
import org.json.JSONObject

class vezetett_komissio_termek : AppCompatActivity() {
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    lateinit var vezetett_komissio_termek_e1 : EditText
    lateinit var vezetett_komissio_termek_e2 : EditText
    lateinit var vezetett_komissio_termek_e3 : EditText
    lateinit var vezetett_komissio_termek_e4 : EditText
    lateinit var vezetett_komissio_termek_e5 : EditText
    lateinit var vezetett_komissio_termek_e6 : EditText

    lateinit var vezetett_komissio_termek_s1 : Spinner
    lateinit var vezetett_komissio_termek_s2 : Spinner
    lateinit var vezetett_komissio_termek_s3 : Spinner

    lateinit var vezetett_komissio_termek_b1 : Button

    lateinit var vezetett_komissio_termek_t1 : TextView
    lateinit var vezetett_komissio_termek_t2 : TextView
    lateinit var vezetett_komissio_termek_t3 : TextView
    lateinit var vezetett_komissio_termek_t4 : TextView
    lateinit var vezetett_komissio_termek_t5 : TextView
    lateinit var vezetett_komissio_termek_t6 : TextView
    lateinit var vezetett_komissio_termek_t7 : TextView
    lateinit var vezetett_komissio_termek_t8 : TextView
    lateinit var vezetett_komissio_termek_t9 : TextView
    lateinit var vezetett_komissio_termek_t10 : TextView

    lateinit var vezetett_komissio_termek_t11 : TextView
    lateinit var vezetett_komissio_termek_t12 : TextView
    lateinit var vezetett_komissio_termek_t13 : TextView
    lateinit var vezetett_komissio_termek_t14 : TextView
    lateinit var vezetett_komissio_termek_t15 : TextView

    /**
     * Not read or written by any method shown here; the BTE_id value that is sent in requests
     * always comes from DATA.
     */
    private var BTE_id = ""

    private var jsonObj: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    private var jsonArr: JSONArray = JSONArray()
    private var retJson = ""

    private var szavNapKelle = ""
    /**
     * Product record currently on screen, taken from the "DATA" string of a server reply. load,
     * searchByVk and processSave read and modify it, and getNextTermekContinue replaces it.
     */
    private var DATA = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")

    /**
     * Parsed from the "raklapAzonosito" intent extra in onCreate and sent unchanged with every
     * save request.
     */
    private var raklapAzonosito = 0;

    /**
     * Set from the "szorzo" value in load and searchByVk, and reset to 1 whenever vkodmgplue is 1.
     * No method shown here reads it.
     */
    private var keszletVezetoMennyisegSzorzo =  0.0

    /**
     * Original background of t3, captured before any highlighting. load restores it with
     * newDrawable() when szorzo is not above 1. If t3 had no background this is null, and t3 ends
     * up with none.
     */
    private var t3Hatter: Drawable.ConstantState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vezetett_komissio_termek)

        vezetett_komissio_termek_e1 = findViewById(R.id.vezetett_komissio_termek_e1)
        vezetett_komissio_termek_e2 = findViewById(R.id.vezetett_komissio_termek_e2)
        vezetett_komissio_termek_e3 = findViewById(R.id.vezetett_komissio_termek_e3)
        vezetett_komissio_termek_e4 = findViewById(R.id.vezetett_komissio_termek_e4)
        vezetett_komissio_termek_e5 = findViewById(R.id.vezetett_komissio_termek_e5)
        vezetett_komissio_termek_e6 = findViewById(R.id.vezetett_komissio_termek_e6)

        vezetett_komissio_termek_s1 = findViewById(R.id.vezetett_komissio_termek_s1)
        vezetett_komissio_termek_s2 = findViewById(R.id.vezetett_komissio_termek_s2)
        vezetett_komissio_termek_s3 = findViewById(R.id.vezetett_komissio_termek_s3)

        vezetett_komissio_termek_t1 = findViewById(R.id.vezetett_komissio_termek_t1)
        vezetett_komissio_termek_t2 = findViewById(R.id.vezetett_komissio_termek_t2)
        vezetett_komissio_termek_t3 = findViewById(R.id.vezetett_komissio_termek_t3)
        t3Hatter = vezetett_komissio_termek_t3.background?.constantState
        vezetett_komissio_termek_t4 = findViewById(R.id.vezetett_komissio_termek_t4)
        vezetett_komissio_termek_t5 = findViewById(R.id.vezetett_komissio_termek_t5)
        vezetett_komissio_termek_t6 = findViewById(R.id.vezetett_komissio_termek_t6)
        vezetett_komissio_termek_t7 = findViewById(R.id.vezetett_komissio_termek_t7)
        vezetett_komissio_termek_t8 = findViewById(R.id.vezetett_komissio_termek_t8)
        vezetett_komissio_termek_t9 = findViewById(R.id.vezetett_komissio_termek_t9)
        vezetett_komissio_termek_t10 = findViewById(R.id.vezetett_komissio_termek_t10)

        vezetett_komissio_termek_t11 = findViewById(R.id.vezetett_komissio_termek_t11)
        vezetett_komissio_termek_t12 = findViewById(R.id.vezetett_komissio_termek_t12)
        vezetett_komissio_termek_t13 = findViewById(R.id.vezetett_komissio_termek_t13)
        vezetett_komissio_termek_t14 = findViewById(R.id.vezetett_komissio_termek_t14)
        vezetett_komissio_termek_t15 = findViewById(R.id.vezetett_komissio_termek_t15)

        vezetett_komissio_termek_b1 = findViewById(R.id.vezetett_komissio_termek_b1)

        // Replaces the standard title with the custom action_bar layout. The two TextViews looked
        // up next live in that layout, so these calls must come before those findViewById calls.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)!!
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text =
            mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // The order number is read from a companion value of vezetett_komissio_rendeles_lista, so
        // that screen must have set it before this one opens.
        action_bar_t2.text = "Termék(" + vezetett_komissio_rendeles_lista.vevoiRendelesSzam + ")"

        // Focusing e1 to e4 does not bring up the soft keyboard. Their input comes from scans and
        // hardware keys, which the listeners below handle. e5 and e6 are not included.
        vezetett_komissio_termek_e1.setShowSoftInputOnFocus(false)
        vezetett_komissio_termek_e2.setShowSoftInputOnFocus(false)
        vezetett_komissio_termek_e3.setShowSoftInputOnFocus(false)
        vezetett_komissio_termek_e4.setShowSoftInputOnFocus(false)

        // Both ids arrive as strings. A missing or non-numeric extra makes parseInt throw here and
        // onCreate fails.
        raklapAzonosito = Integer.parseInt(intent.getStringExtra("raklapAzonosito"))
        // Writes the companion field, so the counter is shared by every instance of this screen.
        // Later it is only changed by the +1 after each successful save.
        kiszedesiSorrend = Integer.parseInt(intent.getStringExtra("kiszedesiSorrend"))
        // Must hold a JSON object whose "DATA" member is itself a JSON string; it is parsed once
        // the listeners are set up.
        retJson = intent.getStringExtra("retJson")

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        vezetett_komissio_termek_s1.adapter = adapter

        val adapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        vezetett_komissio_termek_s2.adapter = adapter2

        val adapter3 = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        vezetett_komissio_termek_s3.adapter = adapter3

        // Reads Spinner's private mPopup field by reflection and sets the dropdown list height of
        // s1 and s3 to 300 pixels. s2 keeps its default height.
        val popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.setAccessible(true)

        // Get private mPopup member variable and try cast to ListPopupWindow
        val popupWindow = popup.get(vezetett_komissio_termek_s1)
        (popupWindow as ListPopupWindow).height = 300

        val popup3 = Spinner::class.java.getDeclaredField("mPopup")
        popup3.setAccessible(true)

        // Get private mPopup member variable and try cast to ListPopupWindow
        val popupWindow3 = popup3.get(vezetett_komissio_termek_s3)
        (popupWindow3 as ListPopupWindow).height = 300

        // Each focus listener below swaps a focused (_ft) and unfocused (_ff) drawable. This lets
        // the user see which field a scanner or keypad will write to.
        vezetett_komissio_termek_b1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_b1.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                vezetett_komissio_termek_b1.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        vezetett_komissio_termek_e4.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_e4.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                vezetett_komissio_termek_e4.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        vezetett_komissio_termek_e1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vezetett_komissio_termek_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        vezetett_komissio_termek_e6.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_e6.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vezetett_komissio_termek_e6.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        vezetett_komissio_termek_e2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vezetett_komissio_termek_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        vezetett_komissio_termek_e3.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vezetett_komissio_termek_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        vezetett_komissio_termek_e5.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vezetett_komissio_termek_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        vezetett_komissio_termek_s1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                vezetett_komissio_termek_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        vezetett_komissio_termek_s2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                vezetett_komissio_termek_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        vezetett_komissio_termek_s3.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                vezetett_komissio_termek_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                vezetett_komissio_termek_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        // Reacts only to the key-up of a hardware Enter; a null event, such as from an IME action,
        // does nothing. The listener returns true in every case, so the editor action is always
        // consumed.
        vezetett_komissio_termek_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Codes shorter than 8 characters are rejected locally and never reach the server.
                if (vezetett_komissio_termek_e1.text.length < 8) {
                    mySystem.showMessage("", "Minimum 8 karaktert kell beírni!", false, false, false, this@vezetett_komissio_termek,
                        {}
                    )
                    return@OnEditorActionListener true
                }
                searchByVk(vezetett_komissio_termek_e1.text.toString())
            }
            true
        })

        // Year field. Enter, or reaching 4 characters on key-up, moves to e2 with its text
        // selected. Returning false after an auto-advance still lets the default handling process
        // the key.
        vezetett_komissio_termek_e6.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vezetett_komissio_termek_e2!!.requestFocus()
                vezetett_komissio_termek_e2!!.selectAll()
                return@setOnKeyListener true
            }

            if (vezetett_komissio_termek_e6!!.text.toString().length == 4 && event.action == KeyEvent.ACTION_UP) {
                vezetett_komissio_termek_e2!!.requestFocus()
                vezetett_komissio_termek_e2!!.selectAll()
            }
            false
        }

        // e2 holds the day (processSave reads it as day). Two characters or Enter moves on to e3.
        vezetett_komissio_termek_e2.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vezetett_komissio_termek_e3!!.requestFocus()
                vezetett_komissio_termek_e3!!.selectAll()
                return@setOnKeyListener true
            }

            if (vezetett_komissio_termek_e2!!.text.toString().length == 2 && event.action == KeyEvent.ACTION_UP) {
                vezetett_komissio_termek_e3!!.requestFocus()
                vezetett_komissio_termek_e3!!.selectAll()
            }
            false
        }

        // e3 holds the month. Two characters or Enter moves on to e4, the quantity field.
        vezetett_komissio_termek_e3.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vezetett_komissio_termek_e4!!.requestFocus()
                vezetett_komissio_termek_e4!!.selectAll()
                return@setOnKeyListener true
            }

            if (vezetett_komissio_termek_e3!!.text.toString().length == 2 && event.action == KeyEvent.ACTION_UP) {
                vezetett_komissio_termek_e4!!.requestFocus()
                vezetett_komissio_termek_e4!!.selectAll()
            }
            false
        }

        // Quantity field. Only key-down is acted on: Enter saves, and a digit pressed while text
        // is selected replaces the whole content with that digit. Other key-downs return false so
        // the default editing applies. Every key-up returns true and is consumed.
        vezetett_komissio_termek_e4.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // ENTER
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    processSave()
                } else {
                    if (!vezetett_komissio_termek_e4.hasSelection()) return@OnKeyListener false
                    // Only keycodes listed by mySystem.keyCodeNumbers take the replace path.
                    if (!mySystem.keyCodeNumbers.contains(event.keyCode)) return@OnKeyListener false

                    // Replace the selected text with the typed digit
                    vezetett_komissio_termek_e4.setText(event.keyCharacterMap.getNumber(event.keyCode).toString())
                    // Puts the cursor after the single digit so further digits append instead of
                    // replacing again.
                    vezetett_komissio_termek_e4.setSelection(vezetett_komissio_termek_e4.text.length)
                }
            }
            true
        })

        // The three spinner listeners chain focus year → month → day → quantity. Position 0 does
        // not advance, so the initial selection after the adapter is set leaves focus where it is.
        vezetett_komissio_termek_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    vezetett_komissio_termek_s2.setFocusableInTouchMode(true)
                    vezetett_komissio_termek_s2.requestFocus()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        vezetett_komissio_termek_s2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    vezetett_komissio_termek_s3.setFocusableInTouchMode(true)
                    vezetett_komissio_termek_s3.requestFocus()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        vezetett_komissio_termek_s3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    // e4 is made focusable here because focus is moved to it from a spinner;
                    // selectAll lets the first digit typed replace the old quantity.
                    vezetett_komissio_termek_e4.setFocusable(true)
                    vezetett_komissio_termek_e4.setFocusableInTouchMode(true)
                    vezetett_komissio_termek_e4.requestFocus()
                    vezetett_komissio_termek_e4.selectAll()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Runs after all views are bound, because load and initSzavNapUIElements write to them;
        // initSzavNapUIElements also needs the "szavNapKelle" key of DATA.
        DATA = JSONObject(JSONObject(retJson).getString("DATA"))
        load()
        initSzavNapUIElements()
    }

    /**
     * Copies product fields from DATA into the labels and works out the starting quantity in e4.
     * It also normalises "szorzo" and colours t3 by it. getNextTermekContinue calls it again for
     * each new product.
     */
    private fun load() {
        vezetett_komissio_termek_t1.text = DATA.getString("nev")
        vezetett_komissio_termek_t2.text = DATA.getString("cikkszam")
        vezetett_komissio_termek_t4.text = DATA.getString("kartonos_mennyiseg")
        vezetett_komissio_termek_t7.text = DATA.getString("elerheto_keszlet")
        vezetett_komissio_termek_t11.text = DATA.getString("rendelt_mennyiseg")

        // Stays 0.0 if the field is missing or not numeric, because the catch below swallows the
        // error.
        var eddig_komissiozott_keszlet = 0.0
        try {
            eddig_komissiozott_keszlet = DATA.getString("eddig_komissiozott_keszlet").toDouble()

            // When vkodmgplue is 1, one multiplier's worth is added to the quantity so far and
            // szorzo becomes 1. Example: eddig_komissiozott_keszlet "10" and szorzo "6" give 16.0
            // in e4, and later saves multiply by 1.
            if (DATA.getInt("vkodmgplue") == 1) {
                eddig_komissiozott_keszlet = DATA!!.getString("eddig_komissiozott_keszlet")
                    .toDouble() + DATA!!.getString("szorzo").toDouble()
                DATA!!.put("szorzo", 1)
                keszletVezetoMennyisegSzorzo = DATA!!.getDouble("szorzo")
            }
        } catch (e: java.lang.Exception) {
        }

        // Written even if parsing failed above, so e4 shows either the computed value or 0.0.
        vezetett_komissio_termek_e4.setText(eddig_komissiozott_keszlet.toString())

        var rendelt_mennyiseg = 0.0
        try {
            rendelt_mennyiseg = DATA.getString("rendelt_mennyiseg").toDouble()
        } catch (e: java.lang.Exception) {
        }

        // Parsed as an integer, so a value such as "6.5" fails and leaves 0, which skips t14
        // below.
        var kartonos_mennyiseg = 0
        try {
            kartonos_mennyiseg = Integer.parseInt(DATA!!.getString("kartonos_mennyiseg"))
        } catch (e: java.lang.Exception) {
        }

        // t14 gets ordered divided by per-carton amount, for example 24 / 6 → "4.0". When either
        // value is zero or missing, t14 keeps its previous text.
        if (rendelt_mennyiseg > 0.0 && kartonos_mennyiseg > 0) {
            vezetett_komissio_termek_t14.text = (rendelt_mennyiseg / kartonos_mennyiseg).toString()
        }

        // A zero multiplier becomes 1. Without this, the quantity comparison and the sent value in
        // processSave would always be 0.
        if (DATA!!.getDouble("szorzo") == 0.0) {
            DATA!!.put("szorzo", 1)
        }

        // t3 turns red whenever one entered unit counts as more than one piece; otherwise its
        // captured original background comes back.
        if (DATA!!.getDouble("szorzo") > 1) {
            vezetett_komissio_termek_t3.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark))
        } else {
            vezetett_komissio_termek_t3.background = t3Hatter?.newDrawable()
        }
    }

    /**
     * The back key is consumed and does nothing. The only finish() call in this class runs when
     * the server reports no next product.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Each time the screen comes to the front, focus goes to the barcode field and the shared scan
     * callback is pointed at this screen's searchByVk.
     */
    override fun onResume() {
        vezetett_komissio_termek_e1!!.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = { searchByVk(it) }
    }

    /**
     * Shows the scanned code in e1 and asks the server whether it belongs to DATA's cikkszam. On a
     * TRUE reply it merges eddig_komissiozott_keszlet, szorzo, vkodmgplue and meeTort into DATA,
     * recomputes e4 as in load, and enables e4 and b1. An empty reply does nothing, and a FALSE
     * reply only shows a message.
     */
    private fun searchByVk(vk: String) {
        vezetett_komissio_termek_e1!!.setText(vk)
        vezetett_komissio_termek_e1!!.setSelection(vk.length)

        //QUERY
        var query = "{\"TYPE\":\"CHECK_VEZETETT_KOMISSIO_TERMEK_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"cikkId\":\"" + DATA!!.getString("cikkszam") + "\"}}"
        // The barcode is escaped with JSONObject.quote, while cikkszam is placed between quotes as
        // it stands.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to query)) {
            if (it == "") {
                return@httpRequest
            }

            // TYPE is checked against two fixed strings; any other TYPE changes nothing.
            if (JSONObject(it).getString("TYPE") == "CHECK_VEZETETT_KOMISSIO_TERMEK_VONALKOD_FALSE") {
                runOnUiThread {
                    mySystem.showMessage(
                        "",
                        "Vonalkód nem a termékhez tartozik!",
                        false,
                        false,
                        false,
                        this@vezetett_komissio_termek,
                        {}
                    )
                }
            }
            if (JSONObject(it).getString("TYPE") == "CHECK_VEZETETT_KOMISSIO_TERMEK_VONALKOD_TRUE") {
                val DATA_JSON = JSONObject(JSONObject(it).getString("DATA"))
                // The server values overwrite DATA's copies, so a later processSave and load use
                // the scanned barcode's multiplier.
                DATA!!.put("eddig_komissiozott_keszlet", DATA_JSON.getString("eddig_komissiozott_keszlet"))
                DATA!!.put("szorzo", DATA_JSON.getString("szorzo"))
                DATA!!.put("vkodmgplue", DATA_JSON.getString("vkodmgplue"))
                DATA!!.put("meeTort", DATA_JSON.getString("meeTort"))
                var eddig_komissiozott_keszlet = 0.0
                // Set to the incoming szorzo first and to 1 below if vkodmgplue is 1, the same
                // rule load applies.
                keszletVezetoMennyisegSzorzo = DATA!!.getDouble("szorzo")
                try {
                    eddig_komissiozott_keszlet = DATA!!.getString("eddig_komissiozott_keszlet").toDouble()

                    if (DATA!!.getInt("vkodmgplue") == 1) {
                        eddig_komissiozott_keszlet = DATA!!.getString("eddig_komissiozott_keszlet")
                            .toDouble() + DATA!!.getDouble("szorzo")
                        DATA!!.put("szorzo", 1)
                        keszletVezetoMennyisegSzorzo = DATA!!.getDouble("szorzo")
                    }
                } catch (e: java.lang.Exception) {
                }

                val finalEddig_komissiozott_keszlet = eddig_komissiozott_keszlet
                // The computed value is copied into a val first so the posted block captures a
                // fixed number.
                runOnUiThread {
                    vezetett_komissio_termek_e4!!.setText(finalEddig_komissiozott_keszlet.toString())

                    if (DATA!!.getDouble("szorzo") == 0.0) {
                        DATA!!.put("szorzo", 1)
                    }

                    // Only the red case is handled here; otherwise t3 keeps the background it
                    // already had.
                    if (DATA!!.getDouble("szorzo") > 1) {
                        vezetett_komissio_termek_t3!!.setBackgroundColor(
                            getResources().getColor(
                                android.R.color.holo_red_dark
                            )
                        )
                    }

                    // getNextTermekContinue disables these for each new product, so quantity entry
                    // and b1 open up only after a matching scan.
                    vezetett_komissio_termek_e4!!.setEnabled(true)
                    vezetett_komissio_termek_b1!!.setEnabled(true)
                    initSzavNapUIElements()
                }
            }
        }

    }

    /**
     * Checks date or lot input according to szavNapKelle, then checks that e4 is a number, and
     * sends the save request. If szorzo × e4 differs from the ordered amount, it asks for
     * confirmation first. After a non-empty reply it increments kiszedesiSorrend and loads the
     * next product. Any failed check shows a message and returns without sending.
     */
    private fun processSave() {
        var date = ""
        // Compares against the field that initSzavNapUIElements cached. The "3" branch below reads
        // DATA directly.
        if (szavNapKelle == "1") {
            var year = ""
            var month = ""
            var day = ""
            // The same flag decides in initSzavNapUIElements whether the spinners or e6/e2/e3 are
            // visible, so this reads the inputs the user can see.
            if (mySystem.selectDateBox) {
                if (vezetett_komissio_termek_s1.selectedItem.toString() == "" || vezetett_komissio_termek_s2.selectedItem.toString() == "" || vezetett_komissio_termek_s3.selectedItem.toString() == "") {
                    mySystem.showMessage("", "Dátum megadása kötelező!", false, false, false, this,
                        {
                            vezetett_komissio_termek_s1.requestFocus()
                        }
                    )
                    return
                }
                // The year is the spinner's item text. An empty item text fails the check above.
                year = vezetett_komissio_termek_s1.selectedItem.toString()
                // Month and day come from the spinner position, not the item text. Position 1
                // is "01".
                month = vezetett_komissio_termek_s2.getSelectedItemPosition().toString()
                day = vezetett_komissio_termek_s3.getSelectedItemPosition().toString()
                if (month.length == 1) {
                    month = "0$month"
                }
                if (day.length == 1) {
                    day = "0$day"
                }
            } else {
                // Any empty text field stops the save and moves focus to the month field e3.
                if (vezetett_komissio_termek_e6.text.toString() == "" || vezetett_komissio_termek_e2.text.toString() == "" || vezetett_komissio_termek_e3.text.toString() == "") {
                    mySystem.showMessage("", "Dátum megadása kötelező!", false, false, false, this,
                        {
                            vezetett_komissio_termek_e3.requestFocus()
                        }
                    )
                    return
                }
                // e6 is the year, e3 the month, and e2 the day, matching the focus order year →
                // day → month.
                year = vezetett_komissio_termek_e6.text.toString()
                month = vezetett_komissio_termek_e3.text.toString()
                day = vezetett_komissio_termek_e2.text.toString()
            }
            // Pads typed single digits, for example month "3" → "03" and day "7" → "07", so the
            // string fits yyyy-MM-dd. Spinner values were already padded above.
            if (month.length == 1) {
                month = "0$month"
            }
            if (day.length < 2) {
                day = "0$day"
            }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            // Non-lenient parsing rejects values that do not exist, such as month 13 or day 31 in
            // a 30-day month, instead of rolling them into the next month.
            simpleDateFormat.setLenient(false)
            val ellenDate = "$year-$month-$day"
            Log.i("DDDDDDDDDDDDDDDDDDDd", ellenDate)
            try {
                simpleDateFormat.parse(ellenDate)
            } catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this,
                    {
                        if (mySystem.selectDateBox) {
                            vezetett_komissio_termek_s1.requestFocus()
                        } else {
                            vezetett_komissio_termek_e6.requestFocus()
                        }
                    }
                )
                return
            }
            // Both strings are zero-padded yyyy-MM-dd, so string order matches date order. A date
            // equal to today or earlier is rejected, and only a future date passes.
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
            if (today.compareTo(ellenDate) >= 0) {
                mySystem.showMessage("", "A dátum nem lehet a múltban!", false, false, false, this,
                    {
                        if (mySystem.selectDateBox) {
                            vezetett_komissio_termek_s1.requestFocus()
                        } else {
                            vezetett_komissio_termek_e6.requestFocus()
                        }
                    }
                )
                return
            }
            date = "$year-$month-$day"
        } else if (DATA.getString("szavNapKelle") == "3") {
            // In lot mode the lot text from e5 is sent in the szavDatum field instead of a date.
            if (vezetett_komissio_termek_e5!!.text.length == 0) {
                mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this,
                    {}
                )
                return
            }
            date = vezetett_komissio_termek_e5!!.text.toString()
        }
        if (vezetett_komissio_termek_e4!!.text.toString().toDoubleOrNull() == null) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this,
                {}
            )
            return
        }
        // The value that counts is szorzo × e4. Example: ordered "12" with szorzo 6 and e4 "2"
        // gives 12 and saves directly; e4 "1.5" gives 9, and the warning dialog appears.
        if (DATA!!.getString("rendelt_mennyiseg")
                .toDouble() != DATA!!.getDouble("szorzo") * vezetett_komissio_termek_e4!!.text.toString().toDouble()
        ) {
            var msg = "A kiszedett mennyiség " + vezetett_komissio_termek_e4!!.text
            msg += " eltér a rendelt mennyiségtől " + DATA!!.getString("rendelt_mennyiseg")
            msg += "\nHelyes a mennyiség?"

            // Copied into a val so the lambda captures the date that was checked, not a later
            // reassignment.
            val finalDate1 = date
            // This runs after the warning dialog is closed. It sends only when mySystem.yes
            // reports a yes answer; otherwise nothing is saved.
            val confirmAction = {
                if (mySystem.yes) {
                    // Same request as the direct path below; ertek is the multiplied quantity, not
                    // the raw e4 text.
                    val query =
                        "{\"TYPE\":\"SAVE_VEZETETT_KOMISSIO_TERMEK_MENNYISEG\",\"DATA\":{\"BF_id\":\"" + vezetett_komissio_rendeles_lista.BF_id + "\",\"BTE_id\":\"" + DATA!!.getString(
                            "BTE_id"
                        ) + "\",\"ertek\":" + DATA!!.getDouble("szorzo") * vezetett_komissio_termek_e4!!.text.toString().toDouble() + ",\"kiszedesiSorrend\":\"" + kiszedesiSorrend + "\",\"raklapAzonosito\":\"" + raklapAzonosito + "\",\"szavDatum\":" + JSONObject.quote(finalDate1) + "}}"
                    NET.httpRequest(
                        this@vezetett_komissio_termek,
                        "QUERY",
                        mutableMapOf("DATA" to query)
                    ) {
                        // An empty response (the request failed) saved nothing: it is reported and
                        // the same product stays. Any other response advances the counter and
                        // requests the next product.
                        if (it == "") {
                            runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this@vezetett_komissio_termek, {}) }
                            return@httpRequest
                        }
                        kiszedesiSorrend = kiszedesiSorrend + 1
                        runOnUiThread { this@vezetett_komissio_termek.getNextTermek() }
                    }
                }
            }
            // Returns at once. Saving continues only inside confirmAction after the dialog closes.
            mySystem.showMessage("Figyelmeztetés", msg, true, true, false, this, confirmAction)
            return
        }
        val finalDate = date
        val query = "{\"TYPE\":\"SAVE_VEZETETT_KOMISSIO_TERMEK_MENNYISEG\",\"DATA\":{\"BF_id\":\"" + vezetett_komissio_rendeles_lista.BF_id + "\",\"BTE_id\":\"" + DATA!!.getString(
            "BTE_id"
        ) + "\",\"ertek\":" + DATA!!.getDouble("szorzo") * vezetett_komissio_termek_e4!!.text.toString().toDouble() + ",\"kiszedesiSorrend\":\"" + kiszedesiSorrend + "\",\"raklapAzonosito\":\"" + raklapAzonosito + "\",\"szavDatum\":" + JSONObject.quote(finalDate) + "}}"
        // A non-empty reply is treated as success without reading its TYPE.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to query)) {
            if (it == "") {
                runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this@vezetett_komissio_termek, {}) }
                return@httpRequest
            }
            kiszedesiSorrend = kiszedesiSorrend +1
            runOnUiThread { this@vezetett_komissio_termek.getNextTermek() }
        }
    }

    /**
     * Asks the server for the product after the current BTE_id. A TRUE reply loads it on the UI
     * thread, and a FALSE reply closes the screen. An empty reply leaves the current product
     * showing. It needs DATA to still hold the product that was just saved.
     */
    fun getNextTermek() {
        // Runs before the request, so the layout is set from the product just saved;
        // getNextTermekContinue repeats it for the new product.
        initSzavNapUIElements()

        var query = ""
        var retJson = ""

        //QUERY
        query = "{\"TYPE\":\"NEXT_VEZETETT_KOMISSIO_TERMEK\",\"DATA\":{\"bteId\":\"" + DATA.getString("BTE_id") + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to query)) {
            if (it == "") {
                return@httpRequest
            }

            // Assigns the local retJson declared above, not the class field.
            retJson = it
            val jsonObj = JSONObject(retJson)
            if (jsonObj.getString("TYPE") == "NEXT_VEZETETT_KOMISSIO_TERMEK_TRUE") {
                runOnUiThread {
                    getNextTermekContinue(retJson)
                }
            }
            if (jsonObj.getString("TYPE") == "NEXT_VEZETETT_KOMISSIO_TERMEK_FALSE") {
                finish()
            }
        }
    }

    /**
     * Makes the product in the "DATA" string of a NEXT reply the current one. After load, e1 is
     * cleared and e4 is reset to "0", which replaces the quantity that load computed. e4 and b1
     * are then disabled until searchByVk confirms a barcode.
     */
    fun getNextTermekContinue(retJson: String) {
        DATA = JSONObject(JSONObject(retJson).getString("DATA"))
        load()
        vezetett_komissio_termek_e1.setText("")
        vezetett_komissio_termek_e4.setText("0")
        vezetett_komissio_termek_e4.setEnabled(false)
        vezetett_komissio_termek_b1.setEnabled(false)
        initSzavNapUIElements()
    }

    /**
     * szavNapKelle "1" shows date entry, either as spinners or as text fields depending on
     * mySystem.selectDateBox. "3" shows only the lot field e5. Any other value hides both,
     * and focus goes to the quantity.
     */
    private fun initSzavNapUIElements() {
        // Cached in the field that processSave checks for "1".
        szavNapKelle = DATA.getString("szavNapKelle")
        if (szavNapKelle == "1") {
            vezetett_komissio_termek_e5!!.visibility = View.GONE
            vezetett_komissio_termek_t10!!.visibility = View.VISIBLE
            if (mySystem.selectDateBox) {
                vezetett_komissio_termek_s1.visibility = View.VISIBLE
                vezetett_komissio_termek_s2.visibility = View.VISIBLE
                vezetett_komissio_termek_s3.visibility = View.VISIBLE
                vezetett_komissio_termek_e6!!.visibility = View.GONE
                vezetett_komissio_termek_e2!!.visibility = View.GONE
                vezetett_komissio_termek_e3!!.visibility = View.GONE
                // Spinner mode only makes s1 touch-focusable and does not move focus; the
                // text-field mode focuses the year field e6.
                vezetett_komissio_termek_s1.setFocusableInTouchMode(true)
            } else {
                vezetett_komissio_termek_s1.visibility = View.GONE
                vezetett_komissio_termek_s2.visibility = View.GONE
                vezetett_komissio_termek_s3.visibility = View.GONE
                vezetett_komissio_termek_e6!!.visibility = View.VISIBLE
                vezetett_komissio_termek_e2!!.visibility = View.VISIBLE
                vezetett_komissio_termek_e3!!.visibility = View.VISIBLE
                vezetett_komissio_termek_e6!!.requestFocus()
            }
        } else if (szavNapKelle == "3") {
            vezetett_komissio_termek_e5!!.visibility = View.VISIBLE
            vezetett_komissio_termek_t10!!.visibility = View.GONE
            vezetett_komissio_termek_s1.visibility = View.GONE
            vezetett_komissio_termek_s2.visibility = View.GONE
            vezetett_komissio_termek_s3.visibility = View.GONE
            vezetett_komissio_termek_e6!!.visibility = View.GONE
            vezetett_komissio_termek_e2!!.visibility = View.GONE
            vezetett_komissio_termek_e3!!.visibility = View.GONE
            vezetett_komissio_termek_e5!!.requestFocus()
        } else {
            vezetett_komissio_termek_t10!!.visibility = View.GONE
            vezetett_komissio_termek_s1.visibility = View.GONE
            vezetett_komissio_termek_s2.visibility = View.GONE
            vezetett_komissio_termek_s3.visibility = View.GONE
            vezetett_komissio_termek_e6!!.visibility = View.GONE
            vezetett_komissio_termek_e2!!.visibility = View.GONE
            vezetett_komissio_termek_e3!!.visibility = View.GONE
            vezetett_komissio_termek_e5!!.visibility = View.GONE
            // With no date or lot needed, input goes straight to the quantity, all selected so the
            // first digit replaces it.
            vezetett_komissio_termek_e4!!.selectAll()
            vezetett_komissio_termek_e4!!.requestFocus()
        }
    }

    /**
     * Handles the return from the screen that b1 opens with request code 1. It reads that screen's
     * companion values mennyiseg and plus, turns them into a new total, and saves through
     * processSave. resultCode and data are not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            val mennyiseg = vevoi_rendeles_termek_mennyiseg_hozzaadas.mennyiseg
            // An empty mennyiseg leaves e4 unchanged and saves nothing.
            if (mennyiseg.length <= 0) return

            var muvelet = ""
            if (!vevoi_rendeles_termek_mennyiseg_hozzaadas.plus) {
                muvelet = "-"
            }

            // plus false puts a "-" before the amount. Example: mennyiseg "3", plus false,
            // eddig_komissiozott_keszlet "10" give -3 + 10 = 7.0 in e4.
            val valtozas: Double = (muvelet + mennyiseg).toDouble()
            val eddigKomissiozott: Double = DATA.getString("eddig_komissiozott_keszlet").toDouble()
            val etk = "" + (valtozas + eddigKomissiozott)
            vezetett_komissio_termek_e4.setText(etk)
            // Runs the normal save checks on the new value, including the date or lot checks and
            // the mismatch warning.
            processSave()
        }
    }

    /**
     * Takes a View parameter, the signature an android:onClick handler needs. It passes the
     * current so-far quantity to the add-quantity screen and waits for the result in
     * onActivityResult.
     */
    fun vezetett_komissio_termek_b1_click(view: View) {
        val intent = Intent(
            this@vezetett_komissio_termek,
            vevoi_rendeles_termek_mennyiseg_hozzaadas::class.java
        )
        intent.putExtra("eddig_komissiozott_keszlet", DATA!!.getString("eddig_komissiozott_keszlet"))
        startActivityForResult(intent, 1)
    }

    companion object {
        /**
         * Static for the class, so its value outlives a single instance and is shared by every
         * instance. onCreate reloads it from the intent, and each successful save adds 1 before
         * the next product is requested.
         */
        var kiszedesiSorrend: Int = 0
    }

}
