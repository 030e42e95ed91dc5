/*
 * Shows the `nev` values of the `DATA` array from the `retJson` intent extra in a spinner, driven
 * mainly by hardware keys. The chosen name is mapped back to its `id`, and that id is sent through
 * `NET.httpRequest` as a `QUERY`. A non-empty response opens `bizonylatlista`, which receives the
 * response as its own `retJson`. `onCreate` must replace `jsonArr` from the intent before `load`
 * runs, because both methods read that field.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONArray
import org.json.JSONObject

class bizonylatrogzites : AppCompatActivity() {

    companion object {
        /**
         * Lives in the companion, so every instance and other classes share one value. `load` sets
         * it to the matched entry's id; if no name matches, it keeps its previous value.
         */
        var gazdasagiEsemenyId = ""
    }

    /**
     * Parsed when the activity is constructed so that `jsonOBJ` and `jsonArr` are non-null before
     * `onCreate` overwrites them from the intent.
     */
    private var retJson =
        "{\"TYPE\":\"SEND_BIZONYLAT_ROGZITES_VALASZTOTT_GAZDASAGI_ESEMENY_ID\",\"DATA\":[{\"gazdasagiEsemenyId\":\"gazdasagiEsemenyId\"}]}"
    private var jsonOBJ : JSONObject = JSONObject(retJson)
    private var jsonArr : JSONArray = jsonOBJ.getJSONArray("DATA")
    /**
     * Scratch string that both loops reuse to hold one serialized `DATA` element.
     */
    private var jsondata = ""

    lateinit var bizonylatrogzites_s1: Spinner
    lateinit var bizonylatrogzites_b1: Button
    lateinit var bizonylatrogzites_b2: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.bizonylatrogzites)

        bizonylatrogzites_s1 = findViewById(R.id.bizonylatrogzites_s1)
        bizonylatrogzites_b1  = findViewById(R.id.bizonylatrogzites_b1)
        bizonylatrogzites_b2  = findViewById(R.id.bizonylatrogzites_b2)

        //action bar action_bar.xml
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2   = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text = title

        // `!!` throws if the extra is missing, and `getJSONArray` throws `JSONException` when
        // there is no `DATA` array.
        retJson = intent.getStringExtra("retJson")!!
        jsonOBJ = JSONObject(retJson)
        jsonArr = jsonOBJ.getJSONArray("DATA")

        // Names are kept in `DATA` order, so spinner positions match array indices; for example,
        // `[{"nev":"A","id":"1"},{"nev":"B","id":"2"}]` gives `["A","B"]`. With an empty `DATA`
        // the loop's range is empty and the spinner has no items.
        var spinnerArray = arrayOf<String>()
        for (i in 0..jsonArr.length() - 1) {
            jsondata = jsonArr.get(i).toString()
            jsonOBJ = JSONObject(jsondata)
            val nev = jsonOBJ.getString("nev")
            spinnerArray += nev
        }


        val sVal1 = findViewById<Spinner>(R.id.bizonylatrogzites_s1)
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerArray)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        sVal1.adapter = adapter
        // limit the dropdown height via the spinner's private popup
        val popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true
        val popupWindow = popup.get(bizonylatrogzites_s1) as ListPopupWindow
        popupWindow.height = 300

        // Each view swaps to its `_ft` drawable on focus and back to `_ff` when focus is lost.
        bizonylatrogzites_s1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bizonylatrogzites_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                bizonylatrogzites_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        bizonylatrogzites_b1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bizonylatrogzites_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                bizonylatrogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        bizonylatrogzites_b2.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                bizonylatrogzites_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                bizonylatrogzites_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Actions fire only on `ACTION_UP`, but the listener returns true for every event, so the
        // spinner's default key handling never runs. Enter loads, Tab moves focus to `b1`, and
        // Escape closes.
        bizonylatrogzites_s1.setOnKeyListener{v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            {
                load()
            }
            if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP)
            {
                bizonylatrogzites_b1.isFocusableInTouchMode = true
                bizonylatrogzites_b1.requestFocus()
            }
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && event.action == KeyEvent.ACTION_UP)
            {
                // Stepping is clamped to the range from 0 to count-1. With 3 items at position 2,
                // DOWN does nothing; with no items, position -1 is not below -1, so nothing moves.
                if (bizonylatrogzites_s1.selectedItemPosition < bizonylatrogzites_s1.adapter.count - 1) {
                    bizonylatrogzites_s1.setSelection(bizonylatrogzites_s1.selectedItemPosition + 1)
                }
            }
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && event.action == KeyEvent.ACTION_UP)
            {
                if (bizonylatrogzites_s1.selectedItemPosition > 0) {
                    bizonylatrogzites_s1.setSelection(bizonylatrogzites_s1.selectedItemPosition - 1)
                }
            }
            if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_UP) {
                finish()
            }
            true
        }
        // Tab cycles focus from `s1` to `b1` to `b2` and back to `s1`, and each step sets
        // focusable-in-touch-mode first so `requestFocus` succeeds.
        bizonylatrogzites_b1.setOnKeyListener{v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP)
            {
                bizonylatrogzites_b2.isFocusableInTouchMode = true
                bizonylatrogzites_b2.requestFocus()
            }
            if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_UP) {
                finish()
            }
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            {
                bizonylatrogzites_b1_click(bizonylatrogzites_b1)
            }
            true
        }
        bizonylatrogzites_b2.setOnKeyListener{v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP)
            {
                bizonylatrogzites_s1.isFocusableInTouchMode = true
                bizonylatrogzites_s1.requestFocus()
            }
            // On this button Enter behaves like its click handler and closes the screen.
            if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE  || event.keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_UP) {
                finish()
            }
            true
        }

        // Starts with focus on the spinner so its key listener receives the first keys.
        bizonylatrogzites_s1.isFocusableInTouchMode = true
        bizonylatrogzites_s1.requestFocus()

    }

    fun bizonylatrogzites_b1_click(view: View){
        load()
    }

    /**
     * Finds the id by comparing the selected text with each entry's `nev`. The loop does not stop
     * at a match, so when names repeat, the last matching entry's id wins.
     */
    private fun load(){
        val valasz = bizonylatrogzites_s1.getItemAtPosition(bizonylatrogzites_s1.selectedItemPosition).toString()
        for (i in 0..jsonArr.length()-1) {
            jsondata = jsonArr.get(i).toString()
            jsonOBJ = JSONObject(jsondata)
            val nev = jsonOBJ.getString("nev")
            if (nev.toString()==valasz) {
                gazdasagiEsemenyId = jsonOBJ.getString("id")
            }
        }
        // Here `DATA` is a single object rather than the array used in `retJson`, and it is posted
        // as the form parameter named `DATA`.
        var SEND =
            "{\"TYPE\":\"SEND_BIZONYLAT_ROGZITES_VALASZTOTT_GAZDASAGI_ESEMENY_ID\",\"DATA\":{\"gazdasagiEsemenyId\":\"${gazdasagiEsemenyId}\"}}"
        val params = mutableMapOf("DATA" to SEND)
        NET.httpRequest(this, "QUERY", params) { Main ->
            Log.i("Main", Main)
            // An empty response is treated as failure and shows the R1 error dialog on the UI
            // thread; otherwise the raw response is handed on unparsed.
            if (Main == "") {
                runOnUiThread {
                    mySystem.showMessage(
                        "", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: R1",
                        false, false, false, this
                    ) {
                    }
                }
            } else {
                val intent = Intent(this, bizonylatlista::class.java)
                intent.putExtra("retJson", Main)
                startActivity(intent)
            }
        }
    }

    fun bizonylatrogzites_b2_click(view: View){
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes on key down here, while the view listeners react on key up.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // Back is consumed, so it never closes this screen; all other keys fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Sets the scan callback to a no-op while this screen is in front, so scans do nothing
        // here.
        mySystem.scanCallback = {
        }
    }

}
