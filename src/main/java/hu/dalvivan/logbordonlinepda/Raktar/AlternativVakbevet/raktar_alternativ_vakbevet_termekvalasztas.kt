/*
 * Drives one step of a warehouse receiving flow that starts from a JSON record passed in by the
 * calling activity: it reads BF_id from that record, reports tarhely to the server in load(), and
 * fills the header once the server answers with an empty body. Barcodes come from the input field,
 * from the scanner callback, or from the item list opened by b3; each goes through searchByVk,
 * which asks the server for the item and opens the product data sheet. b1 and b2 close the session
 * on the server, after a yes answer to a prompt, before the activity finishes. Child activities
 * report back through request codes 1 to 3 and through static fields on
 * raktar_alternativ_vakbevet_cikklista and raktar_alternativ_vakbevet_check_error.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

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

import org.json.JSONObject

class raktar_alternativ_vakbevet_termekvalasztas : AppCompatActivity() {

    lateinit var raktar_alternativ_vakbevet_termekvalasztas_e1: EditText
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_b1: Button
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_b2: Button
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_b3: Button

    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t1: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t2: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t3: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t4: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t5: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t6: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t7: TextView
    lateinit var raktar_alternativ_vakbevet_termekvalasztas_t8: TextView

    /**
     * Raw JSON record from the "DATAS" extra; load() parses it again for the header fields.
     */
    private var DATAS : String = ""
    private var tarhely : String = ""
    /**
     * Taken from DATAS in onCreate and sent as BF_id in every request this activity makes.
     */
    var BF_id : String = ""

   lateinit var action_bar_t1: TextView
   lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_alternativ_vakbevet_termekvalasztas)

        raktar_alternativ_vakbevet_termekvalasztas_e1 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_e1)
        raktar_alternativ_vakbevet_termekvalasztas_b1 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_b1)
        raktar_alternativ_vakbevet_termekvalasztas_b2 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_b2)
        raktar_alternativ_vakbevet_termekvalasztas_b3 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_b3)

        raktar_alternativ_vakbevet_termekvalasztas_t1 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t1)
        raktar_alternativ_vakbevet_termekvalasztas_t2 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t2)
        raktar_alternativ_vakbevet_termekvalasztas_t3 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t3)
        raktar_alternativ_vakbevet_termekvalasztas_t4 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t4)
        raktar_alternativ_vakbevet_termekvalasztas_t5 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t5)
        raktar_alternativ_vakbevet_termekvalasztas_t6 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t6)
        raktar_alternativ_vakbevet_termekvalasztas_t7 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t7)
        raktar_alternativ_vakbevet_termekvalasztas_t8 = findViewById(R.id.raktar_alternativ_vakbevet_termekvalasztas_t8)


        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV

        // Stops the soft keyboard from opening on focus, so text reaches the field from the
        // scanner or hardware keys.
        raktar_alternativ_vakbevet_termekvalasztas_e1.setShowSoftInputOnFocus(false);

        // Both extras are required: the !! throws if the caller did not supply them.
        DATAS = intent.getStringExtra("DATAS")!!
        tarhely = intent.getStringExtra("tarhely")!!

        var jsonDataStr = DATAS
        val jsonObject = JSONObject(jsonDataStr)
        // getString throws JSONException if BF_id is absent. This local val shadows the field,
        // which is set on the next line.
        val BF_id = jsonObject.getString("BF_id")
        this.BF_id = BF_id.toString()

        // Focus changes swap the drawable between the _ft and _ff variants; each button below does
        // the same with its own colour.
        raktar_alternativ_vakbevet_termekvalasztas_e1.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                raktar_alternativ_vakbevet_termekvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }
            else {
                raktar_alternativ_vakbevet_termekvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff);
            }
        }

        raktar_alternativ_vakbevet_termekvalasztas_b1.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                raktar_alternativ_vakbevet_termekvalasztas_b1.setBackgroundResource(R.drawable.button_green_ft);
            }
            else
            {
                raktar_alternativ_vakbevet_termekvalasztas_b1.setBackgroundResource(R.drawable.button_green_ff);
            }
        }

        raktar_alternativ_vakbevet_termekvalasztas_b2.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                raktar_alternativ_vakbevet_termekvalasztas_b2.setBackgroundResource(R.drawable.button_yellow_ft);
            }
            else
            {
                raktar_alternativ_vakbevet_termekvalasztas_b2.setBackgroundResource(R.drawable.button_yellow_ff);
            }
        }

        raktar_alternativ_vakbevet_termekvalasztas_b3.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                raktar_alternativ_vakbevet_termekvalasztas_b3.setBackgroundResource(R.drawable.button_blue_ft);
            }
            else
            {
                raktar_alternativ_vakbevet_termekvalasztas_b3.setBackgroundResource(R.drawable.button_blue_ff);
            }
        }


        // Reacts only to a hardware Enter key-up event, not to an IME action with a null event.
        // Returning true in every case consumes the action.
        raktar_alternativ_vakbevet_termekvalasztas_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_alternativ_vakbevet_termekvalasztas_e1.getText().length == 0) {
                    mySystem.showMessage(
                        "",
                        "Kérem, írjon be vonalkódot!",
                        false,
                        false,
                        false,
                        this
                    ) {
                    }
                    return@setOnEditorActionListener true
                }
                preSearchByVk(raktar_alternativ_vakbevet_termekvalasztas_e1.getText().toString())
            }
            true
        }

        // Runs after BF_id and tarhely are set, because both go into the request payload.
        load()



    }

    /**
     * Request code 1 comes from the product data sheet, 2 from the item list and 3 from the
     * check-error screen; results are read from the static fields of those classes, not from data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            raktar_alternativ_vakbevet_termekvalasztas_e1.setText("")
        }

        if (requestCode == 2) {
            // A kilepPush of "I" means the list was left without choosing anything, so no search
            // starts.
            if (raktar_alternativ_vakbevet_cikklista.kilepPush.toString() == "I") {
                return
            }
            if (raktar_alternativ_vakbevet_cikklista.cikkszam != "") {
                // Searches with the article number and pdakId chosen in the list, instead of the
                // "0" pdakId used for typed or scanned codes.
                searchByVk(raktar_alternativ_vakbevet_cikklista.cikkszam, raktar_alternativ_vakbevet_cikklista.pdakId)
            }
        }

        if (requestCode == 3) {
            var os = raktar_alternativ_vakbevet_check_error.dialogResponse
            // Finishes this activity only if the error screen set dialogResponse to true.
            if (os) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Assigned on each resume so scanner results reach whichever activity is currently in
        // front; a scanned code is searched with pdakId "0".
        mySystem.scanCallback = { vonalkod ->
            searchByVk(vonalkod, "0")
        }
    }

    private fun preSearchByVk(vk: String) {
        searchByVk(vk, "0")
    }

    /**
     * Echoes the code into the field with the cursor at the end, then queries the server. Only the
     * barcode goes through JSONObject.quote, so vk 12"3 becomes "12\"3"; BF_id and pdakId are
     * inserted as they are.
     */
    private fun searchByVk(vk: String, pdakId: String) {
        raktar_alternativ_vakbevet_termekvalasztas_e1.setText(vk)
        raktar_alternativ_vakbevet_termekvalasztas_e1.setSelection(vk.length)
        val payload = """{"TYPE":"SELECT_ALTERNATIV_VAKBEVET_TERMEK","DATA":{"BF_id":"${BF_id}","vonalkod":${JSONObject.quote(vk)},"pdakId":"${pdakId}"}}"""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to payload)) { retJson ->
            if (retJson.length == 0) return@httpRequest
            val jsonObject = JSONObject(retJson)
            if (jsonObject.getString("TYPE") == "SELECT_ALTERNATIV_VAKBEVET_TERMEK_OK") {
                // Only the first element of the DATA array is passed on. The data sheet also
                // receives the barcode and reports back with request code 1, which clears the
                // field.
                val DATAS = jsonObject.getJSONArray("DATA").get(0).toString()
                var intent = Intent(this, raktar_alternativ_vakbevet_termek_adatlap::class.java)
                intent.putExtra("DATAS", DATAS)
                intent.putExtra("vonalkod", vk)
                startActivityForResult(intent, 1)
            } else if (jsonObject.getString("TYPE") == "SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_ERROR") {
                runOnUiThread {
                    mySystem.showMessage(
                        "",
                        jsonObject.getString("MSG"),
                        false,
                        false,
                        false,
                        this
                    ) {
                    }
                }
            }
        }
    }


    /**
     * Focuses the barcode field, then reports tarhely for BF_id to the server. A non-empty
     * response is shown as a message, and the header stays unfilled.
     */
    private fun load() {
        raktar_alternativ_vakbevet_termekvalasztas_e1.requestFocusFromTouch()
        val payload = """{"TYPE":"SET_ALTERNATIV_VAKBEVET_STATUS_KIVALASZT","DATA":{"BF_id":"${BF_id}","tarhely":${JSONObject.quote(tarhely)}}}"""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to payload)) { retJson ->
            if (retJson.isNotEmpty()) {
                mySystem.showMessage(
                    "",
                    retJson,
                    false,
                    false,
                    false,
                    this
                ) {
                }
            } else {
                // An empty response counts as success. The header labels are set on the UI thread
                // from DATAS, and each getString throws if its key is missing.
                runOnUiThread {
                    action_bar_t2.text = "${title} (${JSONObject(DATAS).getString("szallito_rendeles_szam")})"
                    raktar_alternativ_vakbevet_termekvalasztas_t2.text = tarhely
                    raktar_alternativ_vakbevet_termekvalasztas_t4.text = JSONObject(DATAS).getString("szallito_rendeles_szam")
                    raktar_alternativ_vakbevet_termekvalasztas_t6.text = JSONObject(DATAS).getString("szallito_nev")
                    raktar_alternativ_vakbevet_termekvalasztas_t8.text = JSONObject(DATAS).getString("szallitasi_datum")
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true swallows the Back key, so the activity can only be left through b1, b2 or
        // a child result.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        // Escape on key-down opens the same abort prompt as b2, then the event still goes on to
        // the superclass.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            raktar_alternativ_vakbevet_termekvalasztas_b2_click(raktar_alternativ_vakbevet_termekvalasztas_b2)
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Asks for confirmation, then asks the server whether the session may be closed. If the
     * response is not JSON or has no TYPE, runCatching yields null and nothing else happens.
     */
    fun raktar_alternativ_vakbevet_termekvalasztas_b1_click(view: View) {
        mySystem.showMessage(
            "Figyelmeztetés",
            "Tényleg be akarod fejezni?",
            true,
            true,
            false,
            this
        ) {
            if (mySystem.yes)
            {
                val payload = """{"TYPE":"ALTERNATIV_VAKBEVET_KILEPES_CHECK","DATA":{"BF_id":"${BF_id}"}}"""
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to payload)) {
                    val type = runCatching { JSONObject(it).getString("TYPE") }.getOrNull() ?: return@httpRequest
                    if (type == "ALTERNATIV_VAKBEVET_KILEPES_CHECK_OK") {
                        // The server allowed the close, so the second request closes the session.
                        raktar_alternativ_vakbevet_termekvalasztas_b1_click_continue()
                    }
                    else if (type == "ALTERNATIV_VAKBEVET_KILEPES_CHECK_ERROR") {
                        // The raw server response and BF_id go to the error screen; its answer
                        // comes back through request code 3.
                        var intent = Intent(this, raktar_alternativ_vakbevet_check_error::class.java)
                        intent.putExtra("retJson", it)
                        intent.putExtra("BF_id", BF_id)
                        startActivityForResult(intent, 3)
                    }
                }
            }
        }
    }

    /**
     * Sends the close request for BF_id and finishes in the callback whatever the response
     * contains.
     */
    fun raktar_alternativ_vakbevet_termekvalasztas_b1_click_continue() {
        var payload = """{"TYPE":"ALTERNATIV_VAKBEVET_KILEPES","DATA":{"BF_id":"${BF_id}"}}"""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to payload)) {
            finish()
        }
    }

    /**
     * After a yes answer, sends the abort request for BF_id. An empty response finishes the
     * activity; any other text is shown as a message, and the activity stays open.
     */
    fun raktar_alternativ_vakbevet_termekvalasztas_b2_click(view: View) {
        mySystem.showMessage(
            "Figyelmeztetés",
            "Tényleg meg akarod szakítani?",
            true,
            true,
            false,
            this
        ) {
            if (mySystem.yes)
            {
                val payload = """{"TYPE":"ALTERNATIV_VAKBEVET_FELBENHAGY","DATA":{"BF_id":"${BF_id}"}}"""
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to payload)) {
                    if (it.length > 0) {
                        runOnUiThread {
                            mySystem.showMessage(
                                "",
                                it,
                                false,
                                false,
                                false,
                                this
                            ) {
                            }
                        }
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    fun raktar_alternativ_vakbevet_termekvalasztas_b3_click(view: View) {

        if(raktar_alternativ_vakbevet_cikklista.kilepPush.toString() == "") {
        }

        // Opens the item list for BF_id; the choice comes back through request code 2.
        var intent = Intent(this,  raktar_alternativ_vakbevet_cikklista::class.java)
        intent.putExtra("BF_id", BF_id)
        startActivityForResult(intent, 2)
    }

    fun raktar_alternativ_vakbevet_termekvalasztas_b4_click(view: View) {
    }
}
