/*
 * Links a barcode passed in by the caller to a product and a barcode type on the server. load
 * fetches the barcode types for the current mode and fills the spinner with their names. It
 * preselects the type whose length matches the barcode, and keeps the fetched array in jsonArr so
 * that spinner positions index into it. An item number can be typed, scanned through
 * mySystem.scanCallback or picked in raktar_cikk_kereses; each route goes through kereses, which
 * queries the product and shows its name and item number in t3 and t4. b4 then sends the barcode,
 * that item number and the chosen type's id, and closes the screen once the server answers OK.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import android.content.Intent
import android.os.Bundle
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
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONArray
import org.json.JSONObject

/**
 * Each server call goes through NET.httpRequest with a JSON string under DATA, and the request
 * TYPE is picked by mode; mode "3" builds the same requests as "vakbevét" and differs only in
 * layout.
 */
class raktar_vakbevet_vonalkod_tipus : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var raktar_vakbevet_vonalkod_tipus_b1 : Button

    lateinit var raktar_vakbevet_vonalkod_tipus_b2 : Button
    lateinit var raktar_vakbevet_vonalkod_tipus_b3 : Button
    lateinit var raktar_vakbevet_vonalkod_tipus_b4 : Button

    lateinit var raktar_vakbevet_vonalkod_tipus_e1 : EditText
    lateinit var raktar_vakbevet_vonalkod_tipus_e2 : EditText

    lateinit var raktar_vakbevet_vonalkod_tipus_t1 : TextView
    lateinit var raktar_vakbevet_vonalkod_tipus_t2 : TextView
    lateinit var raktar_vakbevet_vonalkod_tipus_t3 : TextView
    lateinit var raktar_vakbevet_vonalkod_tipus_t4 : TextView
    lateinit var raktar_vakbevet_vonalkod_tipus_t5 : TextView
    lateinit var raktar_vakbevet_vonalkod_tipus_t6 : TextView

    lateinit var raktar_vakbevet_vonalkod_tipus_s1 : Spinner

    /**
     * Barcode to be assigned, taken from the intent; b4 sends this value unchanged, never the text
     * typed into e1.
     */
    private var vonalkod: String = ""
    /**
     * Compared against the exact strings "vakbevét", "kitárolás" and "3" when building every
     * request; any other value leaves the request string empty.
     */
    private var mode: String = ""

    /**
     * Only seeds jsonArr with an empty array. Until load's answer arrives, b4's position check
     * runs against 0 until 0, which is empty, so no type can be submitted.
     */
    private var jsonObj: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * Holds the barcode type objects read for nev, hossz and id. load replaces it and builds the
     * spinner in the same order, so spinner position i reads element i.
     */
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_vakbevet_vonalkod_tipus)

        raktar_vakbevet_vonalkod_tipus_e1       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_e1)
        raktar_vakbevet_vonalkod_tipus_e2       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_e2)

        raktar_vakbevet_vonalkod_tipus_b1       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_b1)
        raktar_vakbevet_vonalkod_tipus_b2       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_b2)
        raktar_vakbevet_vonalkod_tipus_b3       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_b3)
        raktar_vakbevet_vonalkod_tipus_b4       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_b4)

        raktar_vakbevet_vonalkod_tipus_t1       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_t1)
        raktar_vakbevet_vonalkod_tipus_t2       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_t2)
        raktar_vakbevet_vonalkod_tipus_t3       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_t3)
        raktar_vakbevet_vonalkod_tipus_t4       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_t4)
        raktar_vakbevet_vonalkod_tipus_t5       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_t5)
        raktar_vakbevet_vonalkod_tipus_t6       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_t6)

        raktar_vakbevet_vonalkod_tipus_s1       = findViewById(R.id.raktar_vakbevet_vonalkod_tipus_s1)

        // Installs the shared action_bar layout as a custom view; the !! calls require the theme
        // to provide a support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1  = findViewById(R.id.action_bar_t1)
        action_bar_t2  = findViewById(R.id.action_bar_t2)

        // The first action bar line joins two mySystem values, and the second shows the activity
        // title.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Keeps the on-screen keyboard from opening when e1 gets focus, so input arrives through
        // keys or the scan callback.
        raktar_vakbevet_vonalkod_tipus_e1.showSoftInputOnFocus = false

        // Both extras are required, because !! throws if the caller omitted either one.
        vonalkod    = intent.getStringExtra("vonalkod")!!
        mode        = intent.getStringExtra("mode")!!

        // These focus listeners only swap the focused and unfocused background drawables of each
        // field.
        raktar_vakbevet_vonalkod_tipus_e1.setOnFocusChangeListener { it, hasFocus ->
            if (hasFocus) raktar_vakbevet_vonalkod_tipus_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_vakbevet_vonalkod_tipus_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }

        raktar_vakbevet_vonalkod_tipus_e2.setOnFocusChangeListener { it, hasFocus ->
            if (hasFocus) raktar_vakbevet_vonalkod_tipus_e2.setBackgroundResource(R.drawable.button_white_ft) else raktar_vakbevet_vonalkod_tipus_e2.setBackgroundResource(R.drawable.button_white_ff)
        }

        raktar_vakbevet_vonalkod_tipus_b3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) raktar_vakbevet_vonalkod_tipus_b3.setBackgroundResource(R.drawable.button_red_ft) else raktar_vakbevet_vonalkod_tipus_b3.setBackgroundResource(R.drawable.button_red_ff)
        }

        raktar_vakbevet_vonalkod_tipus_b4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) raktar_vakbevet_vonalkod_tipus_b4.setBackgroundResource(R.drawable.button_green_ft) else raktar_vakbevet_vonalkod_tipus_b4.setBackgroundResource(R.drawable.button_green_ff)
        }

        raktar_vakbevet_vonalkod_tipus_s1.setOnFocusChangeListener { it, hasFocus ->
            if (hasFocus) raktar_vakbevet_vonalkod_tipus_s1.setBackgroundResource(R.drawable.spinner_ft) else raktar_vakbevet_vonalkod_tipus_s1.setBackgroundResource(R.drawable.spinner_ff)
        }

        raktar_vakbevet_vonalkod_tipus_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                // Stays silent while e1 is empty, so a selection made before any item number is
                // entered, such as load's preselection, shows no warning.
                if (raktar_vakbevet_vonalkod_tipus_e1.text.toString().equals("")) return

                // Reads the selected type's hossz. With hossz "13" and an 8-character barcode, 8
                // != 13 and the warning is shown; the selection itself is not changed here.
                val hossz: String = JSONObject(jsonArr.get(raktar_vakbevet_vonalkod_tipus_s1.selectedItemPosition).toString()).getString("hossz").toString()
                val uzenet: String = "A választott vonalkód típus hossza: " + hossz + " viszont a rögzíteni kivánt vonalkód hossza csak: " + vonalkod.length + ", ezért a rendszer megprobálja megkeresni és beállítani a megfelelő vonalkód típust!"

                if (vonalkod.length != hossz.toInt()) {
                    mySystem.showMessage("", uzenet, false, false, false, this@raktar_vakbevet_vonalkod_tipus) {
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>){
                return
            }
        }

        raktar_vakbevet_vonalkod_tipus_e1.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, keyEvent ->

            if (keyEvent != null && keyEvent.keyCode == 66 && keyEvent.action == 1) {
                var hibauzenet: String = ""

                if (raktar_vakbevet_vonalkod_tipus_e1.length().toString().equals("0")) hibauzenet = "Nem írtál be semmit a vonalkód mezőbe!"

                if (hibauzenet != "") {
                    mySystem.showMessage("", hibauzenet, false, false, false, this) {

                        raktar_vakbevet_vonalkod_tipus_e1.requestFocusFromTouch()
                    }
                    // Returning false leaves an Enter on an empty field unconsumed; every other
                    // path returns true.
                    return@OnEditorActionListener false
                }

                kereses(raktar_vakbevet_vonalkod_tipus_e1.text.toString())
            }

            return@OnEditorActionListener true
        })

        // Mode "3" hides b1 and b2 and shows e2 and t6.
        if (mode.equals("3")) {
            raktar_vakbevet_vonalkod_tipus_b1.visibility     = View.GONE
            raktar_vakbevet_vonalkod_tipus_b2.visibility     = View.GONE
            raktar_vakbevet_vonalkod_tipus_e2.visibility     = View.VISIBLE
            raktar_vakbevet_vonalkod_tipus_t6.visibility     = View.VISIBLE
        }

        // Runs last because load reads vonalkod and mode, which are set above.
        load()
    }

    override fun onResume() {
        // Focus goes to e1 on every resume so that typed or scanned input lands there.
        raktar_vakbevet_vonalkod_tipus_e1.requestFocusFromTouch()
        super.onResume()
        // Reassigned on each resume, so the shared callback calls this instance's searchByVk
        // whatever another screen set it to in the meantime.
        mySystem.scanCallback = { searchByVk(it) }
    }

    private fun searchByVk(vk: String) {
        // Replaces e1 with the scanned value, moves the cursor to its end and searches with it.
        raktar_vakbevet_vonalkod_tipus_e1.setText("")
        raktar_vakbevet_vonalkod_tipus_e1.setText(vk)
        raktar_vakbevet_vonalkod_tipus_e1.setSelection(vk.length)
        kereses(vk)
    }

    private fun load() {
        raktar_vakbevet_vonalkod_tipus_t2.text  = vonalkod

        var request: String = ""
        var vonalkodHossz: String = ""

        // The request is chosen by mode, and "3" sends the same type query as "vakbevét".
        if (mode.equals("vakbevét")) request = "{\"TYPE\":\"VAKBEVET_GET_VONALKOD_TIPUS\",\"DATA\":{}}"
        if (mode.equals("kitárolás")) request = "{\"TYPE\":\"KITAROLAS_GET_VONALKOD_TIPUS\",\"DATA\":{}}"
        if (mode.equals("3")) request = "{\"TYPE\":\"VAKBEVET_GET_VONALKOD_TIPUS\",\"DATA\":{}}"

        // Equals the barcode length because t2 was just set to vonalkod. For example, a
        // 13-character barcode gives "13", which is compared as a string with each type's hossz.
        vonalkodHossz = raktar_vakbevet_vonalkod_tipus_t2.text.length.toString()

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to request)) { it ->

            if (it.equals("")) return@httpRequest

            // Empty responses return early; any other TYPE leaves jsonArr and the spinner as they
            // were.
            if (JSONObject(it).getString("TYPE").equals("VAKBEVET_GET_VONALKOD_TIPUS") || JSONObject(it).getString("TYPE").equals("KITAROLAS_GET_VONALKOD_TIPUS")) {
                // jsonArr is replaced before the UI runnable runs, and names are collected in
                // array order so adapter positions match jsonArr indices.
                jsonArr = JSONObject(it).getJSONArray("DATA")

                var vonalkodok: Array<String> = arrayOf()

                for(i in 0..jsonArr.length() - 1){
                    vonalkodok += JSONObject(jsonArr.get(i).toString()).getString("nev")
                }

                runOnUiThread(java.lang.Runnable {
                    val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, vonalkodok)
                    raktar_vakbevet_vonalkod_tipus_s1.setAdapter(adapter)

                    // limit the dropdown height through the spinner's private popup
                    val popup = Spinner::class.java.getDeclaredField("mPopup")
                    // The private field needs isAccessible before it can be read; the height of
                    // 200 is in pixels and caps the dropdown list.
                    popup.isAccessible = true

                    val popupWindow = popup.get(raktar_vakbevet_vonalkod_tipus_s1) as ListPopupWindow
                    popupWindow.height = 200

                    // There is no break, so if several types share the barcode length the last
                    // match is selected; with no match the spinner keeps its default selection.
                    for(i in 0..jsonArr.length() - 1){
                        if (vonalkodHossz.equals(JSONObject(jsonArr.get(i).toString()).getString("hossz"))) {
                            raktar_vakbevet_vonalkod_tipus_s1.setSelection(i)
                        }
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 matches the lookup started by b2. The chosen item number is read from
        // raktar_cikk_kereses.cikkSzam, not from data, whatever resultCode is.
        if (requestCode == 1) {
            // An empty cikkSzam leaves e1 and the shown product as they were.
            if (raktar_cikk_kereses.cikkSzam != "") {
                raktar_vakbevet_vonalkod_tipus_e1.setText(raktar_cikk_kereses.cikkSzam)
                kereses(raktar_vakbevet_vonalkod_tipus_e1.text.toString())
            }
        }
    }

    private fun kereses(vk: String) {
        var hibauzenet: String = ""

        // The check reads e1, not vk; searchByVk and onActivityResult set e1 first, and the Enter
        // handler searches e1's current text.
        if (raktar_vakbevet_vonalkod_tipus_e1.text.length.toString().equals("0")) hibauzenet = "Cikkszámot kötelező megadni!"

        if (hibauzenet != "") {
            mySystem.showMessage("", hibauzenet, false, false, false, this) {

            }
            return
        }

        raktar_vakbevet_vonalkod_tipus_e1.setText(vk)
        raktar_vakbevet_vonalkod_tipus_e1.setSelection(vk.length)

        // Cleared before the query so a failed or not-found lookup leaves no earlier product; b4
        // refuses to submit while t3 is empty.
        raktar_vakbevet_vonalkod_tipus_t3.text  = ""
        raktar_vakbevet_vonalkod_tipus_t4.text  = ""

        var request: String = ""

        if (mode.equals("vakbevét")) request    = "{\"TYPE\":\"VAKBEVET_GET_TERMEK\",\"DATA\":{\"vonalkod\":\"" + raktar_vakbevet_vonalkod_tipus_e1.text.toString() + "\"}}"
        // kitárolás uses a different query, which also sends an empty kitarMode.
        if (mode.equals("kitárolás")) request   = "{\"TYPE\":\"KITAROLAS_GET_TERMEKID_BY_VONALKOD\",\"DATA\":{\"vonalkod\":\"" + raktar_vakbevet_vonalkod_tipus_e1.text.toString() + "\",\"kitarMode\":\"\"}}"
        if (mode.equals("3")) request           = "{\"TYPE\":\"VAKBEVET_GET_TERMEK\",\"DATA\":{\"vonalkod\":\"" + raktar_vakbevet_vonalkod_tipus_e1.text.toString() + "\"}}"


        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to request)) { it ->

            if (it.equals("")) return@httpRequest

            // Not-found answers for either query show a message, and t3 and t4 stay empty from the
            // clearing above.
            if (JSONObject(it).getString("TYPE").equals("VAKBEVET_GET_TERMEK_NEM_TALALHATO_A_TERMEK") || JSONObject(it).getString("TYPE").equals("KITAROLAS_GET_TERMEKID_BY_VONALKOD_NEM_TALALHATO_A_TERMEK")) {
                runOnUiThread(java.lang.Runnable {
                    mySystem.showMessage("", "Nem található a termék!", false, false, false, this) {
                    }
                })
            }

            if (JSONObject(it).getString("TYPE").equals("VAKBEVET_GET_TERMEK") || JSONObject(it).getString("TYPE").equals("KITAROLAS_GET_TERMEKID_BY_VONALKOD")) {
                runOnUiThread(java.lang.Runnable {
                    // DATA is read as a string and parsed again, giving the product's nev for t3
                    // and cikkszam for t4; b4 sends t4 as cikkszam.
                    raktar_vakbevet_vonalkod_tipus_t3.text = JSONObject(JSONObject(it).getString("DATA")).getString("nev")
                    raktar_vakbevet_vonalkod_tipus_t4.text = JSONObject(JSONObject(it).getString("DATA")).getString("cikkszam")
                })
            }

        }
    }

    fun raktar_vakbevet_vonalkod_tipus_b2_click(view: View) {
        val returnIntent = Intent(this, raktar_cikk_kereses::class.java)
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(returnIntent, 1)
    }

    fun raktar_vakbevet_vonalkod_tipus_b3_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // ESC closes the screen, and the event still goes on to the BACK check and super.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        // BACK is consumed, so the hardware back key does not close this screen; b3 and ESC do.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    fun raktar_vakbevet_vonalkod_tipus_b4_click(view: View) {

        var hibauzenet: String = ""

        // t3 is filled only by a successful kereses, so a product must have been found first. The
        // range check then rejects a missing selection, including any attempt before jsonArr is
        // loaded.
        if (raktar_vakbevet_vonalkod_tipus_t3.text.length.toString().equals("0")) hibauzenet = "Cikkszám kitöltése kötelező!"
        else if (raktar_vakbevet_vonalkod_tipus_s1.selectedItemPosition !in 0 until jsonArr.length()) hibauzenet = "Vonalkód típus kiválasztása kötelező!"

        if (hibauzenet != "") {
            mySystem.showMessage("", hibauzenet, false, false, false, this) {

            }
            return
        }

        // The spinner position indexes jsonArr directly, and that element's id is sent as
        // vonalkodTipus.
        val vonalkodTipus: String = JSONObject(jsonArr.get(raktar_vakbevet_vonalkod_tipus_s1.selectedItemPosition).toString()).getString("id").toString()
        var request: String = ""

        // vonalkod comes from the intent and cikkszam from the lookup shown in t4. vakbevét and
        // "3" also send ujVonalkodhozMeId "1"; kitárolás does not.
        if (mode.equals("vakbevét")) request    = "{\"TYPE\":\"VAKBEVET_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":\"" + vonalkod + "\",\"cikkszam\":\"" + raktar_vakbevet_vonalkod_tipus_t4.text.toString() + "\",\"vonalkodTipus\":\"" + vonalkodTipus + "\",\"ujVonalkodhozMeId\":\"1\"}}"
        if (mode.equals("kitárolás")) request   = "{\"TYPE\":\"KITAROLAS_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":\"" + vonalkod + "\",\"cikkszam\":\"" + raktar_vakbevet_vonalkod_tipus_t4.text.toString() + "\",\"vonalkodTipus\":\"" + vonalkodTipus + "\"}}"
        if (mode.equals("3")) request           = "{\"TYPE\":\"VAKBEVET_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":\"" + vonalkod + "\",\"cikkszam\":\"" + raktar_vakbevet_vonalkod_tipus_t4.text.toString() + "\",\"vonalkodTipus\":\"" + vonalkodTipus + "\",\"ujVonalkodhozMeId\":\"1\"}}"

        // Only the exact text "OK" counts as success, and finish is passed as the success
        // message's callback. Any other non-empty response is shown to the user as it is, and an
        // empty one does nothing.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to request)) { it ->

            if (it.equals("OK")) {
                runOnUiThread(java.lang.Runnable {
                    mySystem.showMessage("",  "A vonalkód hozzárendelése sikeres volt!", false, false, false, this) {
                        finish()
                    }
                })
            }

            if (it.length > 0 && it != "OK") {
                runOnUiThread(java.lang.Runnable {
                    mySystem.showMessage("", it, false, false, false, this) {

                    }
                })
            }
        }
    }

    fun raktar_vakbevet_vonalkod_tipus_b1_click(view: View) {
        return
    }
}
