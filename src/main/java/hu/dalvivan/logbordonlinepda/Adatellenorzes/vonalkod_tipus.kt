/*
 * Lets the user link a barcode, received in the "vonalkod" intent extra, to a product and a
 * barcode type by sending JSON queries through NET.httpRequest. onCreate wires the views and reads
 * the "vonalkod" and "mode" extras. load() then fills the type spinner and preselects the type
 * whose "hossz" equals the barcode length. An article code typed or scanned into e1, or picked in
 * raktar_cikk_kereses, goes to kereses(), which fills t3/t4 with the product. b4 then posts the
 * link. The mode string picks the request TYPE for every query, and jsonArr holds the type list,
 * indexed by spinner position.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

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
import android.widget.TextView.OnEditorActionListener

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every lateinit view field is assigned in onCreate and used afterwards without checks, so the
 * layout must contain each id looked up there.
 */
class vonalkod_tipus : AppCompatActivity() {
    lateinit var action_bar_t1:TextView
    lateinit var action_bar_t2:TextView
    lateinit var vonalkod_tipus_e1:EditText
    lateinit var vonalkod_tipus_e2:EditText
    lateinit var vonalkod_tipus_b1:Button
    lateinit var vonalkod_tipus_b2:Button
    lateinit var vonalkod_tipus_b3:Button
    lateinit var vonalkod_tipus_b4:Button
    lateinit var vonalkod_tipus_t1:TextView
    lateinit var vonalkod_tipus_t2:TextView
    lateinit var vonalkod_tipus_t3:TextView
    lateinit var vonalkod_tipus_t4:TextView
    lateinit var vonalkod_tipus_t5:TextView
    lateinit var vonalkod_tipus_t6:TextView
    lateinit var vonalkod_tipus_s1:Spinner
    /**
     * The barcode being assigned, taken from the intent; it is separate from the article code
     * typed into e1 and is what gets sent as "vonalkod" on save.
     */
    private var vonalkod = ""
    /**
     * Only "vakbevét", "kitárolás" and "3" build a request body in load(), kereses() and the b4
     * handler; any other value leaves typ as "".
     */
    private var mode = ""
    private var jsonObj: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * jsonArr starts as the empty DATA array of the literal above and is replaced in load(); its
     * order matches the spinner items because the adapter is built from it in the same loop order.
     */
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vonalkod_tipus)
        vonalkod_tipus_e1 = findViewById(R.id.vonalkod_tipus_e1)
        vonalkod_tipus_e2 = findViewById(R.id.vonalkod_tipus_e2)
        vonalkod_tipus_b1 = findViewById(R.id.vonalkod_tipus_b1)
        vonalkod_tipus_b2 = findViewById(R.id.vonalkod_tipus_b2)
        vonalkod_tipus_b3 = findViewById(R.id.vonalkod_tipus_b3)
        vonalkod_tipus_b4 = findViewById(R.id.vonalkod_tipus_b4)
        vonalkod_tipus_t1 = findViewById(R.id.vonalkod_tipus_t1)
        vonalkod_tipus_t2 = findViewById(R.id.vonalkod_tipus_t2)
        vonalkod_tipus_t3 = findViewById(R.id.vonalkod_tipus_t3)
        vonalkod_tipus_t4 = findViewById(R.id.vonalkod_tipus_t4)
        vonalkod_tipus_t5 = findViewById(R.id.vonalkod_tipus_t5)
        vonalkod_tipus_t6 = findViewById(R.id.vonalkod_tipus_t6)
        vonalkod_tipus_s1 = findViewById(R.id.vonalkod_tipus_s1)
        // The !! throws if the theme provides no support action bar.
        super.getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        super.getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        super.getSupportActionBar()!!.setCustomView(R.layout.action_bar)
        // These ids live in the custom action bar layout, so they can only be found after
        // setCustomView.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())
        // e1 gets input from the scanner callback or hardware keys; the soft keyboard is not
        // opened on focus.
        vonalkod_tipus_e1.setShowSoftInputOnFocus(false)
        // Both extras are required; a missing one throws here through !!.
        vonalkod = intent.getStringExtra("vonalkod")!!
        mode = intent.getStringExtra("mode")!!
        vonalkod_tipus_e1.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) vonalkod_tipus_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else vonalkod_tipus_e1.setBackgroundResource(R.drawable.edittext_bs_ff) }
        vonalkod_tipus_e2.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) vonalkod_tipus_e2.setBackgroundResource(R.drawable.button_white_ft) else vonalkod_tipus_e2.setBackgroundResource(R.drawable.button_white_ff) }
        vonalkod_tipus_b3.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) vonalkod_tipus_b3.setBackgroundResource(R.drawable.button_red_ft) else vonalkod_tipus_b3.setBackgroundResource(R.drawable.button_red_ff) }
        vonalkod_tipus_b4.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) vonalkod_tipus_b4.setBackgroundResource(R.drawable.button_green_ft) else vonalkod_tipus_b4.setBackgroundResource(R.drawable.button_green_ff) }
        vonalkod_tipus_s1.setOnFocusChangeListener { view, hasFocus -> if (hasFocus) vonalkod_tipus_s1.setBackgroundResource(R.drawable.spinner_ft) else vonalkod_tipus_s1.setBackgroundResource(R.drawable.spinner_ff) }
        // Fires on user picks and also on the setSelection call in load(); it only warns, and only
        // once e1 holds text.
        vonalkod_tipus_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (vonalkod_tipus_e1.text.toString() == "") return
                val jsonObj = JSONObject(jsonArr.get(vonalkod_tipus_s1.getSelectedItemPosition()).toString())
                // hossz must be numeric, since toInt() below throws otherwise. Example: a
                // 13-character barcode with a type whose hossz is "8" shows the mismatch message.
                val hossz = jsonObj.getString("hossz").toString()
                val msg =
                    "A választott vonalkód típus hossza: " + hossz + " viszont a rögzíteni kívánt vonalkód hossza csak: " + vonalkod.length + ", ezért a rendszer megprobálja megkeresni és beállítani a megfelelő vonalkód típust!"
                if (vonalkod.length != hossz.toInt()) mySystem.showMessage("", msg, false, false, false, this@vonalkod_tipus) { }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        // Only a hardware Enter key-up triggers a search; actions with a null event fall through
        // and return true. An empty field shows a message and returns false.
        vonalkod_tipus_e1.setOnEditorActionListener(OnEditorActionListener setOnEditorActionListener@{ view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (vonalkod_tipus_e1.length() == 0) {
                    mySystem.showMessage(
                        "",
                        "Nem írtál be semmit a vonalkód mezőbe!",
                        false,
                        false,
                        false,
                        this@vonalkod_tipus
                    ) { vonalkod_tipus_e1.requestFocusFromTouch() }
                    return@setOnEditorActionListener false
                }
                kereses(vonalkod_tipus_e1.text.toString())
            }
            true
        })
        // Because && binds tighter than ||, this reads event == null || (Enter && key-up), so
        // soft-keyboard actions with no event also proceed. A filled multiplier moves focus to the
        // save button.
        vonalkod_tipus_e2.setOnEditorActionListener(OnEditorActionListener setOnEditorActionListener@{ view, actionId, event ->
            if (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (vonalkod_tipus_e2.length() == 0) {
                    mySystem.showMessage(
                        "",
                        "Kérjük, adja meg a szorzót!",
                        false,
                        false,
                        false,
                        this@vonalkod_tipus
                    ) { vonalkod_tipus_e2.requestFocusFromTouch() }
                    return@setOnEditorActionListener false
                }
                vonalkod_tipus_b4.requestFocus()
            }
            true
        })
        // Mode "3" hides b1/b2 and shows the multiplier field e2 with t6; e2's text is sent as
        // "szorzo" only in this mode.
        if (mode == "3") {
            vonalkod_tipus_b1.setVisibility(View.GONE)
            vonalkod_tipus_b2.setVisibility(View.GONE)
            vonalkod_tipus_e2.setVisibility(View.VISIBLE)
            vonalkod_tipus_t6.setVisibility(View.VISIBLE)
        }
        load()
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so that scans reach this screen again after returning from
        // raktar_cikk_kereses or any other activity.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    private fun searchByVk(vk: String) {
        vonalkod_tipus_e1.setText(vk)
        kereses(vk)
    }

    /**
     * Requests the barcode type list for the current mode and fills the spinner with each entry's
     * "nev".
     */
    private fun load() {
        vonalkod_tipus_t2.setText(vonalkod)
        var typ = ""
        if (mode == "vakbevét") typ =
            "{\"TYPE\":\"VAKBEVET_GET_VONALKOD_TIPUS\",\"DATA\":{}}"
        if (mode == "kitárolás") typ =
            "{\"TYPE\":\"KITAROLAS_GET_VONALKOD_TIPUS\",\"DATA\":{}}"
        if (mode == "3") typ =
            "{\"TYPE\":\"VAKBEVET_GET_VONALKOD_TIPUS\",\"DATA\":{}}"
        // Taken from t2, which was just set to vonalkod, as a string so it compares directly with
        // the string "hossz" values. Example: "5991234567890" gives "13".
        val vonalkodHossz = vonalkod_tipus_t2.getText().length.toString()
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to typ)) {
            // An empty response leaves the spinner unfilled, and jsonArr stays empty.
            if (it == "") return@httpRequest
            if (JSONObject(it).getString("TYPE") == "VAKBEVET_GET_VONALKOD_TIPUS" || JSONObject(it).getString(
                    "TYPE"
                ) == "KITAROLAS_GET_VONALKOD_TIPUS"
            ) {
                jsonArr = JSONObject(it).getJSONArray("DATA")
                // Item i of this list is the "nev" of jsonArr entry i, which keeps spinner
                // positions and jsonArr indices aligned.
                var list = arrayOf<String>()
                for (i in 0 until jsonArr.length()) {
                    val jsonObj = JSONObject(jsonArr.get(i).toString())
                    val cim = jsonObj.getString("nev")
                    list += cim

                }
                runOnUiThread {
                    val adapter = ArrayAdapter(
                        this,
                        android.R.layout.simple_spinner_item,
                        list
                    )
                    vonalkod_tipus_s1.setAdapter(adapter)
                    // Limit the dropdown height through the Spinner's private popup
                    val popup =
                        Spinner::class.java.getDeclaredField("mPopup")
                    popup.setAccessible(true)
                    val popupWindow = popup[vonalkod_tipus_s1]
                    (popupWindow as ListPopupWindow).height = 200

                    // The loop does not break, so when several types match, the last wins.
                    // Example: entries 2 and 5 both with hossz "13" leave entry 5 selected.
                    for (i in 0 until jsonArr.length()) {
                        val jsonObj2 = JSONObject(jsonArr.get(i).toString())
                        if (vonalkodHossz == jsonObj2.getString("hossz")
                        ) vonalkod_tipus_s1.setSelection(i)
                    }
                }
            }
        }
    }

    /**
     * Request code 1 matches the start in vonalkod_tipus_b2_click. The result is read from the
     * static raktar_cikk_kereses.cikkSzam rather than the returned intent, and resultCode is not
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 1) {
             if (raktar_cikk_kereses.cikkSzam != "") {
                vonalkod_tipus_e1.setText(raktar_cikk_kereses.cikkSzam)
                kereses(vonalkod_tipus_e1.text.toString())
            }
        }
    }

    /**
     * Looks up the product for vk and shows its name and article number in t3/t4. The empty check
     * runs on e1 before vk is written into it, so callers must have filled e1 already, as
     * searchByVk and onActivityResult do.
     */
    private fun kereses(vk: String) {
        if (vonalkod_tipus_e1.length() == 0) {
            mySystem.showMessage(
                "",
                "Cikkszámot kötelező megadni!",
                false,
                false,
                false,
                this
            ) { }
            return
        }
        vonalkod_tipus_e1.setText(vk)
        vonalkod_tipus_e1.setSelection(vk.length)
        // Clearing t3/t4 makes the save handler refuse until a new lookup succeeds, so a stale
        // product cannot be saved under a new code.
        vonalkod_tipus_t3.setText("")
        vonalkod_tipus_t4.setText("")

        var typ = ""
        if (mode == "vakbevét") typ =
            "{\"TYPE\":\"VAKBEVET_GET_TERMEK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod_tipus_e1.getText().toString()) + "}}"
        if (mode == "kitárolás") typ =
            "{\"TYPE\":\"KITAROLAS_GET_TERMEKID_BY_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod_tipus_e1.getText().toString()) + ",\"kitarMode\":\"\"}}"
        if (mode == "3") typ =
            "{\"TYPE\":\"VAKBEVET_GET_TERMEK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod_tipus_e1.getText().toString()) + "}}"

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to typ)) {
            if (it == "") return@httpRequest
            // On "not found", t3 stays empty, which keeps the save button blocked.
            if (JSONObject(it).getString("TYPE") == "VAKBEVET_GET_TERMEK_NEM_TALALHATO_A_TERMEK" || JSONObject(it).getString(
                    "TYPE"
                ) == "KITAROLAS_GET_TERMEKID_BY_VONALKOD_NEM_TALALHATO_A_TERMEK"
            ) {
                runOnUiThread {
                    mySystem.showMessage(
                        "",
                        "Nem található a termék!",
                        false,
                        false,
                        false,
                        this
                    ) { }
                }
            }
            // DATA is read with getString and parsed again; this yields the nested object's JSON
            // text when DATA is an object. On success, focus moves on to the multiplier field.
            if (JSONObject(it).getString("TYPE") == "VAKBEVET_GET_TERMEK" || JSONObject(it).getString(
                    "TYPE"
                ) == "KITAROLAS_GET_TERMEKID_BY_VONALKOD"
            ) {
                runOnUiThread {
                    vonalkod_tipus_t3.setText(
                        JSONObject(JSONObject(it).getString("DATA")).getString("nev")
                    )
                    vonalkod_tipus_t4.setText(
                        JSONObject(JSONObject(it).getString("DATA")).getString("cikkszam")
                    )
                    vonalkod_tipus_e2.requestFocus()
                    vonalkod_tipus_e2.requestFocusFromTouch()
                }
            }
        }
    }

    /**
     * Opens the article search; its selection comes back through onActivityResult with request
     * code 1.
     */
    fun vonalkod_tipus_b2_click(view: View) {
        val i = Intent(
            this,
            raktar_cikk_kereses::class.java
        )
        startActivityForResult(i,1)
    }

    fun vonalkod_tipus_b3_click(view: View) {
        finish()
        }
    /**
     * Escape key-down closes the screen, while Back is consumed and does nothing. The screen
     * therefore closes only through b3, Escape or a successful save.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) finish()
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Saves the link between vonalkod, the found article number from t4 and the selected type's
     * "id". A product must have been found, and getSelectedItemPosition() is -1 when nothing is
     * selected.
     */
    fun vonalkod_tipus_b4_click(view: View) {
        if (vonalkod_tipus_t3.length()==0) {
            mySystem.showMessage(
                "",
                "Cikkszám kitöltése kötelező!",
                false,
                false,
                false,
                this
            ) { }
            return
        }
        if (vonalkod_tipus_s1.getSelectedItemPosition() < 0) {
            mySystem.showMessage(
                "",
                "Nincs kiválasztott vonalkód típus!",
                false,
                false,
                false,
                this
            ) { }
            return
        }
        // The spinner position indexes jsonArr directly, which relies on the order kept in load().
        val jsonObj = JSONObject(jsonArr.get(vonalkod_tipus_s1.getSelectedItemPosition()).toString())
        val id = jsonObj.getString("id")
        var typ = ""
        // "vakbevét" and "3" send the same TYPE with "ujVonalkodhozMeId" set to "1", and "3" also
        // adds "szorzo". "kitárolás" sends neither field.
        if (mode == "vakbevét") typ =
            "{\"TYPE\":\"VAKBEVET_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"cikkszam\":" + JSONObject.quote(vonalkod_tipus_t4.getText().toString()) + ",\"vonalkodTipus\":" + JSONObject.quote(id) + ",\"ujVonalkodhozMeId\":\"1\"}}"
        if (mode == "kitárolás") typ =
            "{\"TYPE\":\"KITAROLAS_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"cikkszam\":" + JSONObject.quote(vonalkod_tipus_t4.getText().toString()) + ",\"vonalkodTipus\":" + JSONObject.quote(id) + "}}"
        if (mode == "3") typ =
            "{\"TYPE\":\"VAKBEVET_SET_UJ_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"cikkszam\":" + JSONObject.quote(vonalkod_tipus_t4.getText().toString()) + ",\"vonalkodTipus\":" + JSONObject.quote(id) + ",\"ujVonalkodhozMeId\":\"1\",\"szorzo\":" + JSONObject.quote(vonalkod_tipus_e2.getText().toString()) + "}}"

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to typ)) {
            // Only the exact reply "OK" counts as success and closes the screen after the message.
            // Any other non-empty reply is shown as raw text, and an empty reply shows nothing.
            if (it == "OK") {
                runOnUiThread {
                    mySystem.showMessage(
                        "",
                        "A vonalkód hozzárendelése sikeres volt!",
                            false,
                        false,
                        false,
                        this
                    ) { finish() }
                }
            }
            if (it.length > 0 && it != "OK") {
                runOnUiThread { mySystem.showMessage("", it, false, false, false, this) { }
                }
            }
        }
        }
    fun vonalkod_tipus_b1_click(view: View) {

    }



}
