/*
 * Runs a data-entry screen where a typed or scanned code is looked up on the server, and the reply
 * fills in the product fields. The reply also decides whether the user must give a date (through
 * three spinners or three text fields) or a free-text batch value, and it sets the quantity limit.
 * Every server call goes through NET.httpRequest with a JSON string under the DATA key, and each
 * reply is handled in a callback that moves view work onto the UI thread with runOnUiThread. The
 * fields filled by the lookup (cikk_id, cikk_szavnap, min_date, max_menny, meros) feed the checks
 * in b4's save, and isMinus carries the sign chosen with b1 into every save request. A save reply
 * can open one of three follow-up screens, whose results come back through onActivityResult.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * The screen is driven mostly by keys and focus: Enter presses, filled-in lengths and spinner
 * choices move focus from field to field and end on b4, which checks the input and saves it.
 */
class a_raktar_termek_adatok : AppCompatActivity() {

    /**
     * e1 holds the code, e2 the quantity and e3 the free-text batch value, while e4, e5 and e6
     * hold the year, month and day as typed digits. They are read in that order when the date
     * string is built.
     */
    lateinit var a_raktar_termek_adatok_e1: EditText
    lateinit var a_raktar_termek_adatok_e2: EditText
    lateinit var a_raktar_termek_adatok_e3: EditText
    lateinit var a_raktar_termek_adatok_e4: EditText
    lateinit var a_raktar_termek_adatok_e5: EditText
    lateinit var a_raktar_termek_adatok_e6: EditText
    /**
     * The year, month and day spinners are the other way to enter a date. mySystem.selectDateBox
     * picks whether these spinners or e4–e6 are shown, and only the shown set is read by b4.
     */
    lateinit var a_raktar_termek_adatok_s1: Spinner
    lateinit var a_raktar_termek_adatok_s2: Spinner
    lateinit var a_raktar_termek_adatok_s3: Spinner
    /**
     * b1 flips the sign of the quantity, b2 and b3 send requests about the job held by
     * a_raktar_rendeles_lista, and b4 saves the current line.
     */
    lateinit var a_raktar_termek_adatok_b1: Button
    lateinit var a_raktar_termek_adatok_b2: Button
    lateinit var a_raktar_termek_adatok_b3: Button
    lateinit var a_raktar_termek_adatok_b4: Button
    /**
     * t1 shows cikk_nev and t6 shows tipus from the lookup. t4 and t5 are swapped between visible
     * and invisible according to whether a date is asked.
     */
    lateinit var a_raktar_termek_adatok_t1: TextView
    lateinit var a_raktar_termek_adatok_t2: TextView
    lateinit var a_raktar_termek_adatok_t3: TextView
    lateinit var a_raktar_termek_adatok_t4: TextView
    lateinit var a_raktar_termek_adatok_t5: TextView
    lateinit var a_raktar_termek_adatok_t6: TextView
    /**
     * When checked, c1 is sent as tobbazonos "1", otherwise as "0". It is shown only when
     * mySystem.tomegesWMAtvet is set.
     */
    lateinit var a_raktar_termek_adatok_c1: CheckBox
    private var vk_checked = false
    private var rakat = ""
    /**
     * Empty until a lookup succeeds, and cleared again at the start of each lookup. b4 refuses to
     * save while it is empty.
     */
    private var cikk_id = ""
    private var cikk_nev = ""
    /**
     * The value "-1" means no date is asked and e3's batch text is used instead. Any other value
     * makes a date input required.
     */
    private var cikk_szavnap = ""
    /**
     * Compared as a string with the entered yyyy-MM-dd date. The entered date must sort strictly
     * after it.
     */
    private var min_date = ""

    /**
     * Copied into e2 as a preset quantity only when meros is "1".
     */
    private var jav_menny = ""
    /**
     * When this is "1", a quantity at or above max_menny leads to a yes/no prompt instead of a
     * plain refusal.
     */
    private var meros = ""
    private var tipus = ""
    private var tipus_RGB = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * This is the value sent as the sarzs field: either the padded year-month-day string or e3's
     * text. It is set before each save, and b4_click_continue reads whatever it holds at that
     * moment.
     */
    private var sarzs = ""

    companion object {
        var max_menny = ""
    }

    /**
     * When true, the quantity is sent with a leading "-" and the max_menny checks in b4 are
     * skipped.
     */
    private var isMinus = false

    /**
     * Binds all views, sets up focus styling and key-driven navigation, and only then calls
     * load(). This order means the listeners already exist when load() requests the first focus.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_termek_adatok)

        a_raktar_termek_adatok_e1 = findViewById(R.id.a_raktar_termek_adatok_e1)
        a_raktar_termek_adatok_e2 = findViewById(R.id.a_raktar_termek_adatok_e2)
        a_raktar_termek_adatok_e3 = findViewById(R.id.a_raktar_termek_adatok_e3)
        a_raktar_termek_adatok_e4 = findViewById(R.id.a_raktar_termek_adatok_e4)
        a_raktar_termek_adatok_e5 = findViewById(R.id.a_raktar_termek_adatok_e5)
        a_raktar_termek_adatok_e6 = findViewById(R.id.a_raktar_termek_adatok_e6)
        a_raktar_termek_adatok_s1 = findViewById(R.id.a_raktar_termek_adatok_s1)
        a_raktar_termek_adatok_s2 = findViewById(R.id.a_raktar_termek_adatok_s2)
        a_raktar_termek_adatok_s3 = findViewById(R.id.a_raktar_termek_adatok_s3)
        a_raktar_termek_adatok_b1 = findViewById(R.id.a_raktar_termek_adatok_b1)
        a_raktar_termek_adatok_b2 = findViewById(R.id.a_raktar_termek_adatok_b2)
        a_raktar_termek_adatok_b3 = findViewById(R.id.a_raktar_termek_adatok_b3)
        a_raktar_termek_adatok_b4 = findViewById(R.id.a_raktar_termek_adatok_b4)
        a_raktar_termek_adatok_t1 = findViewById(R.id.a_raktar_termek_adatok_t1)
        a_raktar_termek_adatok_t2 = findViewById(R.id.a_raktar_termek_adatok_t2)
        a_raktar_termek_adatok_t3 = findViewById(R.id.a_raktar_termek_adatok_t3)
        a_raktar_termek_adatok_t4 = findViewById(R.id.a_raktar_termek_adatok_t4)
        a_raktar_termek_adatok_t5 = findViewById(R.id.a_raktar_termek_adatok_t5)
        a_raktar_termek_adatok_t6 = findViewById(R.id.a_raktar_termek_adatok_t6)
        a_raktar_termek_adatok_c1 = findViewById(R.id.a_raktar_termek_adatok_c1)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These text views belong to the custom action bar layout, so they can only be found after
        // setCustomView has run.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        // The left text shows the session id and the short user name kept in mySystem, and the
        // right text shows the activity title.
        action_bar_t1.text = mySystem.Companion.SEKID+": "+mySystem.Companion.USER_ROVID_NEV
        action_bar_t2.text = title

        // With this off, focusing a field never opens the on-screen keyboard, so input has to come
        // from hardware keys or the scan callback.
        a_raktar_termek_adatok_e1.showSoftInputOnFocus = false
        a_raktar_termek_adatok_e2.showSoftInputOnFocus = false
        a_raktar_termek_adatok_e3.showSoftInputOnFocus = false
        a_raktar_termek_adatok_e4.showSoftInputOnFocus = false
        a_raktar_termek_adatok_e5.showSoftInputOnFocus = false
        a_raktar_termek_adatok_e6.showSoftInputOnFocus = false

        // The lists come from mySystem. The selection listeners below treat position 0 as "nothing
        // chosen yet" and only move focus on for other positions.
        val adapterY = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.Companion.dateYears())
        a_raktar_termek_adatok_s1.adapter = adapterY

        val adapterM = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.Companion.dateMonths())
        a_raktar_termek_adatok_s2.adapter = adapterM

        val adapterD = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.Companion.dateDays())
        a_raktar_termek_adatok_s3.adapter = adapterD

        // limit the dropdown height of the year and day spinners through the hidden popup field
        val popupS1 = Spinner::class.java.getDeclaredField("mPopup")
        popupS1.isAccessible = true
        val popupWindowS1 = popupS1.get(a_raktar_termek_adatok_s1) as ListPopupWindow
        // ListPopupWindow heights are in pixels. Only the year and day popups are limited, and the
        // month popup keeps its default height.
        popupWindowS1.height = 300

        val popupS3 = Spinner::class.java.getDeclaredField("mPopup")
        popupS3.isAccessible = true
        val popupWindowS3 = popupS3.get(a_raktar_termek_adatok_s3) as ListPopupWindow
        popupWindowS3.height = 300

        //<editor-fold desc="button focus theme">

        a_raktar_termek_adatok_b1.setOnFocusChangeListener{ v, hasFocus ->
            if(a_raktar_termek_adatok_b1.text.toString()=="+") {
                // The background colour follows the button text: "+" uses green and anything else
                // uses red. For this reason, b1_click and termekAdatok_init set the text and the
                // matching background together.
                if (hasFocus) {
                    a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ft)
                } else {
                    a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
                }
            } else {
                if (hasFocus) {
                    a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ft)
                } else {
                    a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ff)
                }
            }
        }

        // b2–b4 each keep one fixed colour, using the "_ft" drawable while focused and the "_ff"
        // drawable otherwise.
        a_raktar_termek_adatok_b2.setOnFocusChangeListener { v, hasFocus -> 
            if(hasFocus) {
                a_raktar_termek_adatok_b2.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                a_raktar_termek_adatok_b2.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        a_raktar_termek_adatok_b3.setOnFocusChangeListener { v, hasFocus -> 
            if(hasFocus) {
                a_raktar_termek_adatok_b3.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_termek_adatok_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_termek_adatok_b4.setOnFocusChangeListener { v, hasFocus -> 
            if(hasFocus) {
                a_raktar_termek_adatok_b4.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_termek_adatok_b4.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        //</editor-fold>

        //<editor-fold desc="edittext focus thema">

        a_raktar_termek_adatok_e1.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)}
            else{a_raktar_termek_adatok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)}
        }

        // e1 uses its own edittext_bs pair of drawables, while e2–e6 share the plain edittext
        // pair.
        a_raktar_termek_adatok_e2.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_e2.setBackgroundResource(R.drawable.edittext_ft)}
            else{a_raktar_termek_adatok_e2.setBackgroundResource(R.drawable.edittext_ff)}
        }

        a_raktar_termek_adatok_e3.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ft)}
            else{a_raktar_termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ff)}
        }

        a_raktar_termek_adatok_e4.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ft)}
            else{a_raktar_termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ff)}
        }

        a_raktar_termek_adatok_e5.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ft)}
            else{a_raktar_termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ff)}
        }

        a_raktar_termek_adatok_e6.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ft)}
            else{a_raktar_termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ff)}
        }

        //</editor-fold>

        //<editor-fold desc="spinner focus theme">

        a_raktar_termek_adatok_s1.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_s1.setBackgroundResource(R.drawable.spinner_ft)}
            else{a_raktar_termek_adatok_s1.setBackgroundResource(R.drawable.spinner_ff)}
        }

        a_raktar_termek_adatok_s2.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_s2.setBackgroundResource(R.drawable.spinner_ft)}
            else{a_raktar_termek_adatok_s2.setBackgroundResource(R.drawable.spinner_ff)}
        }

        a_raktar_termek_adatok_s3.setOnFocusChangeListener{ v,hasFocus ->
            if(hasFocus){a_raktar_termek_adatok_s3.setBackgroundResource(R.drawable.spinner_ft)}
            else{a_raktar_termek_adatok_s3.setBackgroundResource(R.drawable.spinner_ff)}
        }

        //</editor-fold>

        //@formatter:off
        a_raktar_termek_adatok_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Choosing a year other than position 0 moves focus to the month spinner.
            // isFocusableInTouchMode is set first because in touch mode a view that isn't
            // focusable in touch mode ignores requestFocus.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View, position: Int, id: Long) {
                if(position != 0){
                    a_raktar_termek_adatok_s2.isFocusableInTouchMode = true
                    a_raktar_termek_adatok_s2.requestFocus()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        a_raktar_termek_adatok_s2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The month choice hands focus to the day spinner in the same way.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View, position: Int, id: Long) {
                if(position != 0){
                    a_raktar_termek_adatok_s3.isFocusableInTouchMode = true
                    a_raktar_termek_adatok_s3.requestFocus()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        a_raktar_termek_adatok_s3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The day choice ends the spinner chain on the save button b4.
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View, position: Int, id: Long) {
                if(position != 0){
                    a_raktar_termek_adatok_b4.isFocusableInTouchMode = true
                    a_raktar_termek_adatok_b4.requestFocus()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
        }

        // Only a key-up Enter event is acted on. IME actions that carry no KeyEvent get past the
        // null check without moving focus.
        a_raktar_termek_adatok_e2.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                // The text is compared with "0" exactly, so only that literal entry is refused
                // here, and focus is sent back to e2 from the message callback.
                if(a_raktar_termek_adatok_e2.text.toString()=="0") {
                    mySystem.Companion.showMessage("", "Nullától eltérő mennyiséget adjon meg", false, false, false, this) {
                        a_raktar_termek_adatok_e2.requestFocus()
                    }
                    // Returning false leaves this event unconsumed, unlike the true returned at
                    // the end for every other case.
                    return@setOnEditorActionListener false
                }
                // e3 is visible only in batch mode (cikk_szavnap "-1"). Otherwise focus goes to
                // the first date input of the active set.
                if(a_raktar_termek_adatok_e3.visibility == View.VISIBLE){
                    a_raktar_termek_adatok_e3.requestFocus()
                }
                else{
                    if(mySystem.Companion.selectDateBox) {
                        a_raktar_termek_adatok_s1.requestFocusFromTouch()
                    } else{
                        a_raktar_termek_adatok_e4.requestFocus()
                    }
                }
            }
            true
        }

        // In batch mode e3 is the last input, so Enter goes straight to the save button.
        a_raktar_termek_adatok_e3.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                a_raktar_termek_adatok_b4.requestFocus()
                a_raktar_termek_adatok_b4.isFocusableInTouchMode = true
            }
            true
        }

        // Enter moves on to the month field. Other keys are passed through, and the year field
        // hands focus to e5 by itself once four characters have been entered.
        a_raktar_termek_adatok_e4.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                a_raktar_termek_adatok_e5.requestFocus()
                true
            } else {
                // This runs on key-up, after the key-down has already put the character into the
                // field. Typing the fourth digit therefore gives a length of 4 on release and
                // moves focus to e5.
                if(a_raktar_termek_adatok_e4.text.length==4 && event.action == KeyEvent.ACTION_UP){
                    a_raktar_termek_adatok_e5.requestFocus()
                }
                // Returning false lets the field handle the key itself, so the digit is still
                // inserted.
                false
            }
        })

        a_raktar_termek_adatok_e5.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                a_raktar_termek_adatok_e6.requestFocus()
                true
            } else {
                // The month field moves on to the day field at two characters, so a single-digit
                // month needs Enter to advance.
                if(a_raktar_termek_adatok_e5.text.length==2 && event.action == KeyEvent.ACTION_UP){
                    a_raktar_termek_adatok_e6.requestFocus()
                }
                false
            }
        })

        a_raktar_termek_adatok_e6.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                a_raktar_termek_adatok_b4.requestFocus()
                true
            } else {
                // At two characters the day field hands focus to b4, which completes the
                // typed-date chain.
                if(a_raktar_termek_adatok_e6.text.length==2 && event.action == KeyEvent.ACTION_UP){
                    Log.i("FFFFFFFFFFFFFFFFFF", "FFFFFFFFFFFF")
                    a_raktar_termek_adatok_b4.requestFocus()
                }
                false
            }
        })

        // Enter in the code field starts the same lookup that a scan does. An empty field is
        // ignored and the event is left unconsumed.
        a_raktar_termek_adatok_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                if(a_raktar_termek_adatok_e1.text.length == 0){
                    return@setOnEditorActionListener false
                }
                vk_checked = true
                searchByVk(a_raktar_termek_adatok_e1.text.toString())
            }
            true
        }
        //@formatter:on        
        load()
    }

    /**
     * Applies the mode flags from mySystem before any lookup and puts focus on the code field.
     * searchByVk later re-applies the date visibility once cikk_szavnap is known.
     */
    private fun load() {

        // Exactly one of the two date input sets stays in the layout: the spinners when
        // selectDateBox is set, the three text fields otherwise.
        if (mySystem.selectDateBox) {
            a_raktar_termek_adatok_e4.visibility = View.GONE
            a_raktar_termek_adatok_e5.visibility = View.GONE
            a_raktar_termek_adatok_e6.visibility = View.GONE
        } else {
            a_raktar_termek_adatok_s1.visibility = View.GONE
            a_raktar_termek_adatok_s2.visibility = View.GONE
            a_raktar_termek_adatok_s3.visibility = View.GONE
        }

        // INVISIBLE, unlike GONE, keeps the checkbox's space in the layout, so the other views
        // don't shift.
        if(mySystem.Companion.tomegesWMAtvet){
            a_raktar_termek_adatok_c1.visibility = View.VISIBLE
        } else {
            a_raktar_termek_adatok_c1.visibility = View.INVISIBLE
        }

        // requestFocusFromTouch is called as well so the field also gets focus while the device is
        // in touch mode.
        a_raktar_termek_adatok_e1.requestFocus()
        a_raktar_termek_adatok_e1.requestFocusFromTouch()
    }

    /**
     * The back key is always consumed, so it never closes this screen. Leaving the screen goes
     * through finish() in onActivityResult instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            val action = event.action

        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume so that scans reach this instance and start the same lookup as
        // pressing Enter in e1.
        mySystem.Companion.scanCallback = { searchByVk(it) }

    }

    /**
     * Starts as an empty JSONObject built from the DATA member of a fixed template. Each
     * successful lookup replaces it with the first row of the reply.
     */
    private var DATAS: JSONObject = JSONObject(JSONObject("{\"TYPE\":\"\",\"DATA\":{}}").getString("DATA"))

    /**
     * Puts the code into e1 with the cursor at its end and sends GET_WM_CIKK_ATVET. On success it
     * copies the reply fields into this screen's state and switches the inputs between date mode
     * and batch mode.
     */
    private fun searchByVk(vk: String){
        a_raktar_termek_adatok_e1.setText(vk)
        a_raktar_termek_adatok_e1.setSelection(vk.length)
        // Cleared before the request so that a failed or refused lookup leaves b4 blocked until a
        // later lookup succeeds.
        cikk_id = ""
        // JSONObject.quote adds the surrounding quotes and escapes the scanned text, so the
        // request stays valid JSON.
        val requestStr = "{\"TYPE\":\"GET_WM_CIKK_ATVET\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + "}}"
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestStr)) { responseStr: String ->
            if (responseStr == "") {
                runOnUiThread(Runnable { a_raktar_termek_adatok_e1.requestFocus() })
                return@httpRequest
            }
            if(JSONObject(responseStr).getString("TYPE")=="GET_WM_CIKK_ATVET_ERROR"){
                runOnUiThread(Runnable {
                    val msg = JSONObject(responseStr).getString("MSG")
                    mySystem.Companion.showMessage("", msg, false, false, false, this) {}
                })
            } else {
                runOnUiThread(Runnable {
                    // Only element 0 of the DATA array is used. Each later getString reads one
                    // named field of that row.
                    DATAS = JSONObject(JSONObject(responseStr).getJSONArray("DATA").get(0).toString())
                    cikk_id = DATAS.getString("cikk_id")
                    cikk_nev = DATAS.getString("cikk_nev")
                    cikk_szavnap = DATAS.getString("szavnap")
                    min_date = DATAS.getString("min_date")
                    max_menny = DATAS.getString("max_menny")
                    tipus = DATAS.getString("tipus")
                    tipus_RGB = DATAS.getString("tipus_RGB")
                    jav_menny = DATAS.getString("jav_menny")
                    meros = DATAS.getString("meros")

                    a_raktar_termek_adatok_t1.text = cikk_nev
                    a_raktar_termek_adatok_t6.text = tipus

                    // "-1" switches the screen to batch mode: all date inputs are hidden and e3
                    // with t4 are shown. Any other value shows the date labels and then keeps only
                    // the date input set chosen by selectDateBox.
                    if(cikk_szavnap == "-1"){
                        a_raktar_termek_adatok_e4.visibility = View.GONE
                        a_raktar_termek_adatok_e5.visibility = View.GONE
                        a_raktar_termek_adatok_e6.visibility = View.GONE
                        a_raktar_termek_adatok_s1.visibility = View.GONE
                        a_raktar_termek_adatok_s2.visibility = View.GONE
                        a_raktar_termek_adatok_s3.visibility = View.GONE
                        a_raktar_termek_adatok_t4.visibility = View.VISIBLE
                        a_raktar_termek_adatok_t5.visibility = View.INVISIBLE
                        a_raktar_termek_adatok_e3.visibility = View.VISIBLE
                    } else {
                        a_raktar_termek_adatok_e4.visibility = View.VISIBLE
                        a_raktar_termek_adatok_e5.visibility = View.VISIBLE
                        a_raktar_termek_adatok_e6.visibility = View.VISIBLE
                        a_raktar_termek_adatok_s1.visibility = View.VISIBLE
                        a_raktar_termek_adatok_s2.visibility = View.VISIBLE
                        a_raktar_termek_adatok_s3.visibility = View.VISIBLE
                        a_raktar_termek_adatok_t4.visibility = View.INVISIBLE
                        a_raktar_termek_adatok_t5.visibility = View.VISIBLE
                        a_raktar_termek_adatok_e3.visibility = View.INVISIBLE
                        if (mySystem.selectDateBox) {
                            a_raktar_termek_adatok_e4.visibility = View.GONE
                            a_raktar_termek_adatok_e5.visibility = View.GONE
                            a_raktar_termek_adatok_e6.visibility = View.GONE
                        } else {
                            a_raktar_termek_adatok_s1.visibility = View.GONE
                            a_raktar_termek_adatok_s2.visibility = View.GONE
                            a_raktar_termek_adatok_s3.visibility = View.GONE
                        }
                    }

                    // For meros "1" the quantity is preset from jav_menny. For other values e2
                    // keeps whatever it already holds.
                    when (meros) {
                        "1" -> {
                            a_raktar_termek_adatok_e2.setText(jav_menny)
                        }
                        else -> {
                        }
                    }
                    // After a successful lookup, focus always moves to the quantity field,
                    // whichever mode was chosen.
                    a_raktar_termek_adatok_e2.requestFocus()
                    a_raktar_termek_adatok_e2.requestFocusFromTouch()
                })
            }
        }
    }

    /** An empty reply means the request failed: the user is told and the screen stays as it is. */
    internal fun connectionLost() {
        runOnUiThread { mySystem.Companion.showMessage("", "A folyamat megszakadt!", false, false, false, this) {} }
    }

    /**
     * Clears every input and both reply labels and puts b1 back to "+". Because e1 is left empty,
     * b4 refuses to save until a new code is entered.
     */
    private fun termekAdatok_init(){
        a_raktar_termek_adatok_e1.setText("")
        a_raktar_termek_adatok_e2.setText("")
        a_raktar_termek_adatok_e3.setText("")
        a_raktar_termek_adatok_e4.setText("")
        a_raktar_termek_adatok_e5.setText("")
        a_raktar_termek_adatok_e6.setText("")
        a_raktar_termek_adatok_t1.text = ""
        a_raktar_termek_adatok_t6.text = ""
        isMinus = false
        a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
        a_raktar_termek_adatok_b1.setText("+")
    }

    /**
     * Toggles the sign and keeps the text and colour matched to what the focus listener expects,
     * then returns focus to the quantity field.
     */
    fun a_raktar_termek_adatok_b1_click(view: View) {
        if (!isMinus){
            isMinus = true
            a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ff)
            a_raktar_termek_adatok_b1.setText("-")

        }
        else{
            isMinus = false
            a_raktar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
            a_raktar_termek_adatok_b1.setText("+")
        }
        a_raktar_termek_adatok_e2.requestFocus()
    }

    /**
     * Sends WM_ATVET_CHECK for the current job. An error reply only shows its MSG. Otherwise the
     * flow goes on either through a height request or directly to b2_click_continue.
     */
    fun a_raktar_termek_adatok_b2_click(view: View) {
        val JOB = a_raktar_rendeles_lista.job
        val requestStr = "{\"TYPE\":\"WM_ATVET_CHECK\",\"DATA\":{\"JOB_id\":\"" + JOB + "\"}}"
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestStr)) { responseStr: String ->

            if (responseStr == "") {
                connectionLost()
                return@httpRequest
            }
            if(JSONObject(responseStr).getString("TYPE")=="WM_ATVET_CHECK_ERROR") {
                runOnUiThread(Runnable {
                    val msg = JSONObject(responseStr).getString("MSG")
                    mySystem.Companion.showMessage("", msg, false, false, false, this) {}
                })
            }
            else
            {
                // This flag is set only after a non-error check reply, whereas b3 sets the same
                // flag before its request is even sent.
                mySystem.Companion.termekAdatokVissza = true
                if (mySystem.Companion.WMatvetRakatMagassag) {
                    val requestStr2 = "{\"TYPE\":\"WM_GET_ATVET_RAKAT_HEIGHT\",\"DATA\":{\"mode\":\"" + "" + "\"}}"
                    // When height is enabled, B2ClickStartAtvetAction receives the height reply in
                    // place of a lambda, together with a fresh Ref.ObjectRef and this activity.
                    NET.Companion.httpRequest(this,"QUERY",
                    mutableMapOf("DATA" to requestStr2), B2ClickStartAtvetAction(Ref.ObjectRef(), this))
                }
                else
                {
                    runOnUiThread (Runnable {
                        a_raktar_termek_adatok_b2_click_continue()
                    })
                }
            }

        }
    }

    /**
     * Sends WM_ATVET_OK for the job and shows the reply's MSG. onActivityResult also calls this
     * for request code 3.
     */
    private fun a_raktar_termek_adatok_b2_click_continue(){
        val JOB = a_raktar_rendeles_lista.job
        val requestStr = "{\"TYPE\":\"WM_ATVET_OK\",\"DATA\":{\"JOB_id\":\"" + JOB + "\"}}"
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestStr)) { responseStr: String ->
            if (responseStr == "") {
                connectionLost()
                return@httpRequest
            }
            runOnUiThread(Runnable {
                // The reply is handed to B2ClickContinueRequest only from within the message
                // callback, so the message is shown first.
                mySystem.Companion.showMessage("", JSONObject(responseStr).getString("MSG"), false, false, false, this) {
                    B2ClickContinueRequest(Ref.ObjectRef(), this)(responseStr)
                }
            })
        }
    }

    /**
     * Sends WM_ATVET_SUSPEND for the job, shows the reply's MSG, and passes the reply to
     * B3ClickRequest from within the message callback.
     */
    fun a_raktar_termek_adatok_b3_click(view: View) {
        mySystem.Companion.termekAdatokVissza = true
        val JOB = a_raktar_rendeles_lista.job
        val requestStr = "{\"TYPE\":\"WM_ATVET_SUSPEND\",\"DATA\":{\"JOB_id\":\"" + JOB + "\"}}"
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestStr)) { responseStr: String ->
            if (responseStr == "") {
                connectionLost()
                return@httpRequest
            }
            runOnUiThread(Runnable {
                mySystem.Companion.showMessage("", JSONObject(responseStr).getString("MSG"), false, false, false, this) {
                    B3ClickRequest(Ref.ObjectRef(), this)(responseStr)
                }
            })
        }
    }

    /**
     * Checks the code, quantity, date or batch value and quantity limit in that order, stopping at
     * the first failure. It then sends SAVE_WM_ATVET and picks the next screen from the reply's
     * TYPE.
     */
    fun a_raktar_termek_adatok_b4_click(view: View) {
        val madat: String
        val ev: String
        var honap: String
        var nap: String
        val tobbazonos: String
        // With lenient parsing off, impossible dates such as month 13 or day 31 of a 30-day month
        // are rejected instead of rolled over into the next month.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        sdf.isLenient = false
        // A missing code or a failed lookup stops the save. If the quantity is also empty, a
        // second message is shown and focus goes to e1.
        if(a_raktar_termek_adatok_e1.text.length==0 || cikk_id == "") {
            mySystem.Companion.showMessage("", "Kérem, adjon meg vonalkódot!", false, false, false, this) {}
            if(a_raktar_termek_adatok_e2.text.length==0) {
                mySystem.Companion.showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this) {}
                a_raktar_termek_adatok_e1.requestFocus()
            }
            return
        }
        if(a_raktar_termek_adatok_e2.text.length==0) {
            mySystem.Companion.showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this) {}
            a_raktar_termek_adatok_e2.requestFocus()
            return
        }
        if (cikk_szavnap != "-1") {
            if(mySystem.selectDateBox){
                ev = a_raktar_termek_adatok_s1.getSelectedItem().toString()
                // The month comes from the spinner's selected position rather than its text, so
                // position 3 gives "3" and is then padded to "03".
                honap = a_raktar_termek_adatok_s2.getSelectedItemPosition().toString()
                nap = a_raktar_termek_adatok_s3.getSelectedItem().toString()
            } else {
                ev = a_raktar_termek_adatok_e4.text.toString()
                honap = a_raktar_termek_adatok_e5.text.toString()
                nap = a_raktar_termek_adatok_e6.text.toString()
            }
            // An empty part stops the save. isFocusableInTouchMode is only set here, so focus
            // isn't moved.
            if (ev =="" || honap =="" || nap =="") {
                mySystem.Companion.showMessage("", "Kérem, adjon meg dátumot", false, false, false, this) {}
                if(mySystem.Companion.selectDateBox) {
                    a_raktar_termek_adatok_s1.isFocusableInTouchMode = true
                } else{
                    a_raktar_termek_adatok_e4.isFocusableInTouchMode = true
                }
                return
            }
            // Single digits are padded so that the string matches yyyy-MM-dd and sorts correctly:
            // month "3" and day "7" become "03" and "07".
            if(honap.length==1){
                honap = "0"+honap
            }
            if(nap.length==1){
                nap = "0"+nap
            }
            madat = ev+"-"+honap+"-"+nap
            // The parse is used only as a check. Its result is discarded, and the padded string
            // itself is what gets compared and sent.
            try {
                sdf.parse(madat)
            } catch (e: ParseException) {
                mySystem.Companion.showMessage("", "A dátum érvénytelen!", false, false, false, this) {}
                if(mySystem.Companion.selectDateBox) {
                    a_raktar_termek_adatok_s1.isFocusableInTouchMode = true
                } else{
                    a_raktar_termek_adatok_e4.isFocusableInTouchMode = true
                }
                return
            }
            // This is a string comparison, so a date equal to or before min_date is refused. The
            // comparison orders by date only because both strings use the same zero-padded form.
            if ( min_date.compareTo(madat) >=  0) {
                mySystem.Companion.showMessage("", "Szavatossági dátum túl közeli!", false, false, false, this) {}
                if(mySystem.Companion.selectDateBox) {
                    a_raktar_termek_adatok_s1.requestFocusFromTouch()
                } else{
                    a_raktar_termek_adatok_e4.requestFocusFromTouch()
                }
                return
            }
            // Limits apply only to positive quantities. For example, with max_menny 10 and meros
            // "1", an entry of 12 shows a yes/no prompt and returns here, and "yes" saves through
            // b4_click_continue. An entry of 8 skips the prompt and falls through to the save
            // below.
            var menny2 = a_raktar_termek_adatok_e2.text.toString()
            if (!isMinus) {
                if (meros == "1") {
                    a_raktar_termek_adatok_b4_click_continue0(menny2, ev, honap, nap)
                    if (menny2.toDouble() >= max_menny.toDouble()) return
                } else {
                    // Without meros, the quantity is refused only when it is strictly greater than
                    // max_menny, so an amount equal to the limit is saved.
                    if (menny2.toDouble() > max_menny.toDouble()) {
                        mySystem.Companion.showMessage("", "Mennyiség több, mint a rendelt mennyiség. Átvehető: " + max_menny, false, false, false, this) {}
                        a_raktar_termek_adatok_e2.requestFocus()
                        return
                    }
                }
            }
            // The stored batch value is the same padded date that passed validation.
            sarzs = "$ev-$honap-$nap"
            tobbazonos = if (a_raktar_termek_adatok_c1.isChecked()) {
                "1"
            } else {
                "0"
            }
        } else {
            // In batch mode the same quantity rules apply. The date arguments are passed as empty
            // strings because continue0 takes e3's text instead.
            var menny2 = a_raktar_termek_adatok_e2.text.toString()
            if (!isMinus) {
                if (meros == "1") {
                    a_raktar_termek_adatok_b4_click_continue0(menny2, "", "", "")
                    if (menny2.toDouble() >= max_menny.toDouble()) return
                } else {
                    if (menny2.toDouble() > max_menny.toDouble()) {
                        mySystem.Companion.showMessage("", "Mennyiség több, mint a rendelt mennyiség. Átvehető: " + max_menny, false, false, false, this) {}
                        a_raktar_termek_adatok_e2.requestFocus()
                        return
                    }
                }
            }
            sarzs = a_raktar_termek_adatok_e3.text.toString()
            tobbazonos = if (a_raktar_termek_adatok_c1.isChecked()) {
                "1"
            } else {
                "0"
            }
        }

        // The sign is added only at send time, so e2 always shows the bare amount. For example,
        // "5" with b1 on "-" is sent as "-5".
        var menny = a_raktar_termek_adatok_e2.text.toString()
        if (isMinus)
        {
            menny = "-"+menny
        }

        // Every value goes through JSONObject.quote, so user text can't break the request JSON.
        val requestStr = "{\"TYPE\":\"SAVE_WM_ATVET\",\"DATA\":{\"cikk\":" + JSONObject.quote(cikk_id) + ",\"menny\":" + JSONObject.quote(menny) + ",\"sarzs\":" + JSONObject.quote(sarzs) + ",\"tobbazonos\":" + JSONObject.quote(tobbazonos) + "}}"
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestStr)) { response: String ->
            if (response == "") {
                connectionLost()
                return@httpRequest
            }
            // Doubled brackets in the reply are reduced to single ones before parsing, which
            // flattens one level of array nesting.
            val responseStr = response.replace("[[","[").replace("]]","]")
            // The three TYPE checks are separate ifs, and each one parses the reply again. Only
            // the branch matching the reply's TYPE opens a screen.
            if(JSONObject(responseStr).getString("TYPE")=="SAVE_WM_ATVET_RAKAT") {
                runOnUiThread(Runnable {
                    // The inputs are cleared before the rack-choice screen opens. The values it
                    // needs travel as extras from the local variables and from sarzs, which the
                    // reset does not touch.
                    termekAdatok_init()
                    val intent = Intent(this, a_raktar_rakat_valaszto::class.java)
                    intent.putExtra("retJson", responseStr)
                    intent.putExtra("cikk", cikk_id)
                    intent.putExtra("menny", menny)
                    intent.putExtra("sarzs", sarzs)
                    intent.putExtra("tobbazonos", tobbazonos)
                    intent.putExtra("RakatMSG", JSONObject(responseStr).getString("MSG"))
                    // Request code 1 is handled in onActivityResult, which closes this screen when
                    // a_raktar_rakat_valaszto reports "NemOK".
                    startActivityForResult(intent, 1)
                })
            }
            if(JSONObject(responseStr).getString("TYPE")=="SAVE_WM_ATVET_PRINT") {
                runOnUiThread(Runnable {
                    termekAdatok_init()
                    val intent = Intent(this, a_raktar_rakat_cimke_nyomtatas::class.java)
                    intent.putExtra("msg", JSONObject(responseStr).getString("MSG"))
                    intent.putExtra("mode", "")
                    // For the label-print screen, request code 2 only returns focus to e1
                    // afterwards.
                    startActivityForResult(intent, 2)
                })
            }
            if(JSONObject(responseStr).getString("TYPE")=="SAVE_WM_ATVET_OK") {
                runOnUiThread(Runnable {
                    // A plain OK reply keeps the inputs filled. It opens the code-reading screen
                    // only when WMatvetRakatVkCheck is set, and otherwise just refocuses e1.
                    if (mySystem.Companion.WMatvetRakatVkCheck) {
                        val intent = Intent(this, a_raktar_termek_vonalkod_olvasas::class.java)
                        intent.putExtra("retJson", responseStr)
                        intent.putExtra("RakatMSG", JSONObject(responseStr).getString("MSG"))
                        startActivityForResult(intent, 2)
                    } else {
                        a_raktar_termek_adatok_e1.requestFocus()
                    }
                })
            }
        }
    }

    /**
     * Shows the over-limit yes/no prompt when menny2 is at or above max_menny and does nothing
     * otherwise. The caller relies on the same comparison to decide whether to stop or to save
     * directly.
     */
    fun a_raktar_termek_adatok_b4_click_continue0(menny2: String, ev: String, honap: String, nap: String){
        if (cikk_szavnap != "-1") {
            if (menny2.toDouble() >= max_menny.toDouble()) {
                mySystem.Companion.showMessage("", "Mennyiség több, mint a rendelt mennyiség. Átvehető: " + max_menny, true, true, false, this) {
                    if (mySystem.yes) {
                        // The date parts arrive already padded from b4, so sarzs gets the same
                        // value the direct path would have stored.
                        sarzs = ev+"-"+honap+"-"+nap
                        a_raktar_termek_adatok_b4_click_continue()
                    }
                    else{
                        a_raktar_termek_adatok_e2.requestFocus()
                    }
                }
            }
        } else {
            if (menny2.toDouble() >= max_menny.toDouble()) {
                mySystem.Companion.showMessage("", "Mennyiség több, mint a rendelt mennyiség. Átvehető: " + max_menny, true, true, false, this) {
                    if (mySystem.yes) {
                        // In batch mode the confirmed save takes e3's text as it is at the moment
                        // the prompt is answered.
                        sarzs = a_raktar_termek_adatok_e3.text.toString()
                        a_raktar_termek_adatok_b4_click_continue()
                    }
                    else{
                        a_raktar_termek_adatok_e2.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the quantity sign and the tobbazonos flag from the current views, then sends the
     * stored sarzs. It is reached only through a confirmed over-limit prompt.
     */
    fun a_raktar_termek_adatok_b4_click_continue(){
        var menny = a_raktar_termek_adatok_e2.text.toString()
        if (isMinus)
        {
            menny = "-"+menny
        }
        val tobbazonos = if (a_raktar_termek_adatok_c1.isChecked()) {"1"} else { "0" }
        val requestStr = "{\"TYPE\":\"SAVE_WM_ATVET\",\"DATA\":{\"cikk\":" + JSONObject.quote(cikk_id) + ",\"menny\":" + JSONObject.quote(menny) + ",\"sarzs\":" + JSONObject.quote(sarzs) + ",\"tobbazonos\":" + JSONObject.quote(tobbazonos) + "}}"
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestStr)) { response: String ->
            if (response == "") {
                connectionLost()
                return@httpRequest
            }
            // The reply is handled exactly as in b4_click, so any change to those TYPE branches
            // has to be made in both places.
            val responseStr = response.replace("[[","[").replace("]]","]")
            if(JSONObject(responseStr).getString("TYPE")=="SAVE_WM_ATVET_RAKAT") {
                runOnUiThread(Runnable {
                    termekAdatok_init()
                    val intent = Intent(this, a_raktar_rakat_valaszto::class.java)
                    intent.putExtra("retJson", responseStr)
                    intent.putExtra("cikk", cikk_id)
                    intent.putExtra("menny", menny)
                    intent.putExtra("sarzs", sarzs)
                    intent.putExtra("tobbazonos", tobbazonos)
                    intent.putExtra("RakatMSG", JSONObject(responseStr).getString("MSG"))
                    startActivityForResult(intent, 1)
                })
            }
            if(JSONObject(responseStr).getString("TYPE")=="SAVE_WM_ATVET_PRINT") {
                runOnUiThread(Runnable {
                    termekAdatok_init()
                    val intent = Intent(this, a_raktar_rakat_cimke_nyomtatas::class.java)
                    intent.putExtra("msg", JSONObject(responseStr).getString("MSG"))
                    intent.putExtra("mode", "")
                    startActivityForResult(intent, 2)
                })
            }
            if(JSONObject(responseStr).getString("TYPE")=="SAVE_WM_ATVET_OK") {
                runOnUiThread(Runnable {
                    if (mySystem.Companion.WMatvetRakatVkCheck) {
                        val intent = Intent(this, a_raktar_termek_vonalkod_olvasas::class.java)
                        intent.putExtra("retJson", responseStr)
                        intent.putExtra("RakatMSG", JSONObject(responseStr).getString("MSG"))
                        startActivityForResult(intent, 2)
                    } else {
                        a_raktar_termek_adatok_e1.requestFocus()
                    }
                })
            }
        }
    }

    /**
     * Request code 1 comes from the rack-choice screen, code 2 from the label-print and
     * code-reading screens, and code 3 continues the job-close flow. resultCode and data are not
     * read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            // The outcome is read from a static field of a_raktar_rakat_valaszto rather than from
            // resultCode.
            if(a_raktar_rakat_valaszto.connectionOK == "NemOK") {
                finish()
            } else {
                a_raktar_termek_adatok_e1.requestFocus()
            }
        }
        if (requestCode == 2) {
            a_raktar_termek_adatok_e1.requestFocus()
        }
        if (requestCode == 3) {
            a_raktar_termek_adatok_b2_click_continue()
        }
    }

}
