/*
 * Lets a user assign a barcode type and a product to the barcode passed in through the "vonalkod"
 * intent extra. load() fetches the barcode type list, fills the spinner with it and preselects the
 * type whose "hossz" equals the barcode's length. The user types or scans a code into e1, and
 * keres() queries the product and fills t3 (name) and t4 (cikkszam). The b4 handler then sends the
 * barcode, t4 and the selected type's id. jsonArr is shared state: load() replaces it, and the
 * spinner listener and the b4 handler index it by spinner position, so the adapter must be built
 * in the array's order.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

import android.annotation.SuppressLint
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
import hu.dalvivan.logbordonlinepda.mySystem
import java.lang.reflect.Field
import org.json.JSONArray
import org.json.JSONObject

class ean_tipus_hozzarendeles : AppCompatActivity() {

    /**
     * Barcode being assigned, read once from the intent; its length drives both the preselection
     * in load() and the check in the spinner listener.
     */
    private var vonalkod : String = ""
    /**
     * Holds an empty "DATA" array only so jsonArr is a valid empty array before load() gets its
     * response.
     */
    private var jsonObj = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * Barcode type list; load() replaces it with the server's "DATA" array, and spinner position i
     * always refers to jsonArr[i].
     */
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")

    lateinit var ean_tipus_hozzarendeles_e1 : EditText
    lateinit var ean_tipus_hozzarendeles_b3 : Button
    lateinit var ean_tipus_hozzarendeles_b4 : Button
    lateinit var ean_tipus_hozzarendeles_t1 : TextView
    lateinit var ean_tipus_hozzarendeles_t2 : TextView
    lateinit var ean_tipus_hozzarendeles_t3 : TextView
    lateinit var ean_tipus_hozzarendeles_t4 : TextView
    lateinit var ean_tipus_hozzarendeles_t5 : TextView
    lateinit var ean_tipus_hozzarendeles_s1 : Spinner

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    /**
     * Binds the views, sets up the custom action bar and all listeners, then calls load() last, so
     * the spinner listener already exists when load() sets a selection.
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ean_tipus_hozzarendeles)

        ean_tipus_hozzarendeles_e1 = findViewById<EditText>(R.id.ean_tipus_hozzarendeles_e1)
        ean_tipus_hozzarendeles_b3 = findViewById<Button>(R.id.ean_tipus_hozzarendeles_b3)
        ean_tipus_hozzarendeles_b4 = findViewById<Button>(R.id.ean_tipus_hozzarendeles_b4)
        ean_tipus_hozzarendeles_t1 = findViewById<TextView>(R.id.ean_tipus_hozzarendeles_t1)
        ean_tipus_hozzarendeles_t2 = findViewById<TextView>(R.id.ean_tipus_hozzarendeles_t2)
        ean_tipus_hozzarendeles_t3 = findViewById<TextView>(R.id.ean_tipus_hozzarendeles_t3)
        ean_tipus_hozzarendeles_t4 = findViewById<TextView>(R.id.ean_tipus_hozzarendeles_t4)
        ean_tipus_hozzarendeles_t5 = findViewById<TextView>(R.id.ean_tipus_hozzarendeles_t5)
        ean_tipus_hozzarendeles_s1 = findViewById<Spinner>(R.id.ean_tipus_hozzarendeles_s1)

        // The !! throws if the activity's theme provides no action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        action_bar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text = title

        // The soft keyboard is kept hidden because input is expected from the scanner callback or
        // hardware Enter; the focus listeners below only swap focused and unfocused backgrounds.
        ean_tipus_hozzarendeles_e1.showSoftInputOnFocus = false

        // The !! makes the activity fail at start if the "vonalkod" extra is missing.
        vonalkod = intent.getStringExtra("vonalkod")!!

        ean_tipus_hozzarendeles_e1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ean_tipus_hozzarendeles_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            else ean_tipus_hozzarendeles_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
        ean_tipus_hozzarendeles_b3.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ean_tipus_hozzarendeles_b3.setBackgroundResource(R.drawable.button_red_ft)
            else ean_tipus_hozzarendeles_b3.setBackgroundResource(R.drawable.button_red_ff)
        }
        ean_tipus_hozzarendeles_b4.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ean_tipus_hozzarendeles_b4.setBackgroundResource(R.drawable.button_green_ft)
            else ean_tipus_hozzarendeles_b4.setBackgroundResource(R.drawable.button_green_ff)
        }
        ean_tipus_hozzarendeles_s1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ean_tipus_hozzarendeles_s1.setBackgroundResource(R.drawable.spinner_ft)
            else ean_tipus_hozzarendeles_s1.setBackgroundResource(R.drawable.spinner_ff)
        }

        // Also fires for the programmatic setSelection in load(). It does nothing while e1 is
        // empty, and it only warns: the selection itself is never changed here.
        ean_tipus_hozzarendeles_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (ean_tipus_hozzarendeles_e1.text.toString() == "")
                    return
                else {
                    // Reads the selected type's "hossz"; toInt() below throws if it is not
                    // numeric. Example: hossz "13" with an 8-character barcode gives 8 != 13, so
                    // the message is shown.
                    val lekerdezett_hossz = JSONObject(jsonArr[ean_tipus_hozzarendeles_s1.selectedItemPosition].toString()).getString("hossz").toString()
                    val uzenet = "A választott vonalkód típus hossza: $lekerdezett_hossz viszont a rögzíteni kivánt vonalkód hossza csak: ${vonalkod.length}, ezért a rendszer megprobálja megkeresni és beállítani a megfelelő vonalkód típust!"
                    if (vonalkod.length != lekerdezett_hossz.toInt()) {
                        mySystem.showMessage("", uzenet, false, false, false, this@ean_tipus_hozzarendeles){}
                        return
                    }
                    else {
                        return
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Only an Enter key-up with a non-null event is handled. An empty field shows a message,
        // refocuses e1 and returns false; every other case returns true.
        ean_tipus_hozzarendeles_e1.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, event ->
            if (event != null && ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP))) {
                when (ean_tipus_hozzarendeles_e1.text.length) {
                    0 -> {
                        val uzenet = "Nem írtál be semmit a vonalkód mezőbe!"
                        mySystem.showMessage("", uzenet, false, false, false, this) { ean_tipus_hozzarendeles_e1.requestFocusFromTouch() }
                        return@OnEditorActionListener false
                    }
                    else -> keres()
                }
            }
            true
        })

        load()

    }

    /**
     * Puts focus on e1 and registers the scan callback on every resume, so scanned tokens reach
     * this screen while it is in front.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        ean_tipus_hozzarendeles_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = { token ->
            searchByVk(token)
        }
    }

    /**
     * Shows the barcode in t2 and keeps its length as a string, because it is compared with the
     * "hossz" strings from the response.
     */
    @SuppressLint("SetTextI18n")
    private fun load() {
        ean_tipus_hozzarendeles_t2.text = vonalkod
        val vonalkod_hosszar: String = ean_tipus_hozzarendeles_t2.text.length.toString()
        val requestArray: MutableMap<String, String> = mutableMapOf("DATA" to "{\"TYPE\":\"VAKBEVET_GET_VONALKOD_TIPUS\",\"DATA\":{}}")
        // An empty response is ignored, and the list is read from only the two response types
        // accepted below; UI work goes through runOnUiThread.
        NET.httpRequest(this, "QUERY", requestArray) { res: String ->
            if (res == "") return@httpRequest
            if (JSONObject(res).getString("TYPE") == "VAKBEVET_GET_VONALKOD_TIPUS" || JSONObject(res).getString("TYPE") == "KITAROLAS_GET_VONALKOD_TIPUS") {
                jsonArr = JSONObject(res).getJSONArray("DATA")
                var vonalkodok = arrayOf<String>()
                run {
                    var i = 0
                    // For an empty array j is -1, so the loop never runs and the spinner gets no
                    // items; the break at i == j only ends the loop one check early.
                    val j = jsonArr.length() - 1
                    while (i <= j) {
                        vonalkodok = vonalkodok.plus(JSONObject(jsonArr[i].toString()).getString("nev"))
                        if (i == j) break
                        i++
                    }
                }
                runOnUiThread {
                    val arrayAdapter_mir = ArrayAdapter(this, android.R.layout.simple_spinner_item, vonalkodok)
                    ean_tipus_hozzarendeles_s1.adapter = arrayAdapter_mir
                    // The spinner's dropdown height is only reachable through its private popup field
                    val popup: Field = Spinner::class.java.getDeclaredField("mPopup")
                    popup.isAccessible = true
                    val popupWindow = popup.get(ean_tipus_hozzarendeles_s1) as ListPopupWindow
                    // ListPopupWindow height is set in pixels.
                    popupWindow.height = 200
                    var j = 0
                    val i = jsonArr.length() - 1
                    while (j <= i) {
                        // Plain string comparison, so "13" matches only "13". The loop does not
                        // stop at a match, so if several types have the same length, the last one
                        // stays selected. Example: a 13-character barcode gives "13", which
                        // selects the entry whose hossz is "13".
                        if (vonalkod_hosszar == JSONObject(jsonArr[j].toString()).getString("hossz")) ean_tipus_hozzarendeles_s1.setSelection(j)
                        if (j == i) break
                        j++
                    }
                }
            }
        }
    }

    /**
     * Handles a scanned token: puts it in e1, moves the cursor to the end, then runs the same
     * lookup as Enter.
     */
    @SuppressLint("SetTextI18n")
    private fun searchByVk(vk : String) {
        ean_tipus_hozzarendeles_e1.setText(vk)
        ean_tipus_hozzarendeles_e1.setSelection(vk.length)
        keres()
    }

    /**
     * Checks for empty input, then clears t3 and t4 before the request. This way a failed lookup
     * leaves t3 empty, and the b4 handler refuses to save. JSONObject.quote escapes the typed code
     * inside the JSON text.
     */
    @SuppressLint("SetTextI18n")
    private fun keres() {

        if (ean_tipus_hozzarendeles_e1.text.length == 0) {
            mySystem.showMessage("", "Cikkszámot kötelező megadni!", false, false, false, this){}
            return
        }

        ean_tipus_hozzarendeles_t3.text = ""
        ean_tipus_hozzarendeles_t4.text = ""
        val requestArray: MutableMap<String, String> = mutableMapOf("DATA" to "{\"TYPE\":\"VAKBEVET_GET_TERMEK\",\"DATA\":{\"vonalkod\":${JSONObject.quote(ean_tipus_hozzarendeles_e1.text.toString())}}}")

        NET.httpRequest(this, "QUERY", requestArray) { res: String ->
            if (res == "") return@httpRequest

            // A "not found" response from either query type only shows a message; t3 and t4 stay
            // cleared.
            if (JSONObject(res).getString("TYPE") == "VAKBEVET_GET_TERMEK_NEM_TALALHATO_A_TERMEK" || JSONObject(res).getString("TYPE") == "KITAROLAS_GET_TERMEKID_BY_VONALKOD_NEM_TALALHATO_A_TERMEK") {
                runOnUiThread{ mySystem.showMessage("", "Nem található a termék!", false, false, false, this) {} }
            }

            // "DATA" is read as a string and parsed again, so the server is expected to send the
            // product as JSON text or an object that getString turns into text.
            if (JSONObject(res).getString("TYPE") == "VAKBEVET_GET_TERMEK" || JSONObject(res).getString("TYPE") == "KITAROLAS_GET_TERMEKID_BY_VONALKOD") {
                runOnUiThread{
                    ean_tipus_hozzarendeles_t3.text = JSONObject(JSONObject(res).getString("DATA")).getString("nev")
                    ean_tipus_hozzarendeles_t4.text = JSONObject(JSONObject(res).getString("DATA")).getString("cikkszam")
                }
            }
        }
    }

    /**
     * Saves only after a product lookup has filled t3. The barcode comes from the intent, not from
     * e1; cikkszam is taken from t4 and the type id from the spinner's current position in
     * jsonArr.
     */
    fun ean_tipus_hozzarendeles_b4_click(view: View) {
        if (ean_tipus_hozzarendeles_t3.text.length == 0) {
            mySystem.showMessage("", "Cikkszám kitöltése kötelező!", false, false, false, this){}
            return
        }

        val vonalkod_tipus = JSONObject(jsonArr[ean_tipus_hozzarendeles_s1.selectedItemPosition].toString()).getString("id")
        val requestArray: MutableMap<String, String> = mutableMapOf("DATA" to "{\"TYPE\":\"VAKBEVET_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"cikkszam\":" + JSONObject.quote(ean_tipus_hozzarendeles_t4.text.toString()) + ",\"vonalkodTipus\":" + JSONObject.quote(vonalkod_tipus) + "}}")

        // "OK" shows the success message and closes the activity when it is dismissed. Any other
        // non-empty response is shown as is, and an empty response is ignored.
        NET.httpRequest(this, "QUERY", requestArray) { res: String ->
            if (res == "OK") {
                runOnUiThread {
                    mySystem.showMessage("", "A vonalkód hozzárendelése sikeres volt!", false, false, false, this) { finish() }
                }
            }
            if (res.isNotEmpty() && res != "OK") {
                runOnUiThread { mySystem.showMessage("", res, false, false, false, this) {} }
            }
        }
    }

    // Gombok vezérlése

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape on key-down closes the screen. Back is consumed and ignored, so only Escape or
        // the b3 button leave without saving.
        when {
            (event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN) -> finish()
        }
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Closes the screen without sending anything.
     */
    fun ean_tipus_hozzarendeles_b3_click(view: View) {
        finish()
    }

}
