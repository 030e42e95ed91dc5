/*
 * Shows one product's details from a JSON string passed in the intent extra "DATAS", lets the user
 * confirm or overwrite a quantity using hardware keys, and posts that quantity to the server.
 * onCreate binds the views, parses DATAS, fills the labels and prefills the quantity field with
 * the whole text selected. The field's key listener sends Enter to processSave. processSave checks
 * the value, builds a JSON request that uses BTE_id from the same DATAS object, and passes finish
 * as the callback to NET.httpRequest. onResume clears the shared scan callback while this screen
 * is in front.
 */
package hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class raktar_kitarolas_ellenorzes_termek : AppCompatActivity() {
    /**
     * Parsed from the intent in onCreate and read again by processSave, so it must be filled
     * before any save can run.
     */
    private var DATAS: JSONObject = JSONObject()
    /**
     * Keeps "szorzo" as read before the zero-to-one replacement further down, so a zero here stays
     * 0.0.
     */
    private var keszletVezetoMennyisegSzorzo: Double = 0.0
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_ellenorzes_termek)

        // Every lateinit view is bound here, before anything reads it; reading one earlier throws.
        raktar_kitarolas_ellenorzes_termek_e1 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_e1)

        raktar_kitarolas_ellenorzes_termek_t1 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t1)
        raktar_kitarolas_ellenorzes_termek_t2 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t2)
        raktar_kitarolas_ellenorzes_termek_t3 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t3)
        raktar_kitarolas_ellenorzes_termek_t4 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t4)
        raktar_kitarolas_ellenorzes_termek_t5 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t5)
        raktar_kitarolas_ellenorzes_termek_t6 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t6)
        raktar_kitarolas_ellenorzes_termek_t7 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t7)
        raktar_kitarolas_ellenorzes_termek_t8 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t8)
        raktar_kitarolas_ellenorzes_termek_t9 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t9)
        raktar_kitarolas_ellenorzes_termek_t10 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t10)
        raktar_kitarolas_ellenorzes_termek_t11 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t11)
        raktar_kitarolas_ellenorzes_termek_t12 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t12)
        raktar_kitarolas_ellenorzes_termek_t13 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t13)
        raktar_kitarolas_ellenorzes_termek_t14 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t14)
        raktar_kitarolas_ellenorzes_termek_t15 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t15)
        raktar_kitarolas_ellenorzes_termek_t16 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t16)
        raktar_kitarolas_ellenorzes_termek_t17 = findViewById(R.id.raktar_kitarolas_ellenorzes_termek_t17)

        // The activity's theme must provide an action bar, otherwise the !! throws.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        // Shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by a colon.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV

        // No soft keyboard opens on focus, because digits arrive as hardware key events handled by
        // the listener below.
        raktar_kitarolas_ellenorzes_termek_e1.setShowSoftInputOnFocus(false)
        raktar_kitarolas_ellenorzes_termek_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) raktar_kitarolas_ellenorzes_termek_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            else raktar_kitarolas_ellenorzes_termek_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }

        // A missing extra throws a NullPointerException through !!, and malformed JSON throws a
        // JSONException; either one stops the screen from opening.
        DATAS = JSONObject(intent.getStringExtra("DATAS")!!)

        // getString throws if a key is absent, so each of these keys is required in DATAS.
        raktar_kitarolas_ellenorzes_termek_t1.text = DATAS.getString("nev")
        raktar_kitarolas_ellenorzes_termek_t2.text = DATAS.getString("cikkszam")
        raktar_kitarolas_ellenorzes_termek_t4.text = DATAS.getString("kartonos_mennyiseg")
        raktar_kitarolas_ellenorzes_termek_t8.text = DATAS.getString("rendelt_mennyiseg")
        raktar_kitarolas_ellenorzes_termek_t7.text = DATAS.getString("elerheto_keszlet")
        raktar_kitarolas_ellenorzes_termek_t1.text = DATAS.getString("nev")

        keszletVezetoMennyisegSzorzo = DATAS.getDouble("szorzo")

        // A missing or non-numeric value falls back to 0.0. Double.toString shows "5" as "5.0" in
        // the field.
        var eddig_komissiozott_keszlet = try {
            DATAS.getString("eddig_komissiozott_keszlet").toDouble()
        } catch (e: Exception) {
            0.0
        }
        raktar_kitarolas_ellenorzes_termek_e1.setText(eddig_komissiozott_keszlet.toString())

        var rendelt_mennyiseg = try {
            DATAS.getString("rendelt_mennyiseg").toDouble()
        } catch (e: Exception) {
            0.0
        }
        // Parsed as Int, so "5.5" fails and becomes 0, which skips the division below.
        var kartonos_mennyiseg = try {
            DATAS.getString("kartonos_mennyiseg").toInt()
        } catch (e: Exception) {
            0
        }
        // Guards against dividing by zero; for example 12.0 ordered with 5 per carton shows "2.4"
        // in t11, and t11 otherwise keeps its layout text.
        if (rendelt_mennyiseg > 0.0 && kartonos_mennyiseg > 0) {
            raktar_kitarolas_ellenorzes_termek_t11.text = (rendelt_mennyiseg / kartonos_mennyiseg).toString()
        }

        // A zero multiplier is stored back as 1. Any value above 1 turns the carton-quantity label
        // red.
        if (DATAS.getDouble("szorzo") == 0.0) DATAS.put("szorzo", 1)
        if (DATAS.getDouble("szorzo") > 1.0)
            raktar_kitarolas_ellenorzes_termek_t4.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark))

        // Enter saves; a digit typed while the text is selected replaces the whole value
        raktar_kitarolas_ellenorzes_termek_e1.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Only the key-down of Enter saves; its key-up also counts as handled through the
                // final true.
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Log.i("AAAAAAAAAAAAAAAAAAAAAAA", "AAAAAAAAAAAAAAAAAAAAAAA")
                    processSave()
                } else {
                    // While text is selected, as after the selectAll at the end of onCreate, a
                    // digit from mySystem.keyCodeNumbers replaces the whole value and moves the
                    // cursor to the end. For example, "3.0" selected plus the key 7 gives "7".
                    // Other keys are passed on.
                    if (raktar_kitarolas_ellenorzes_termek_e1.hasSelection()) {
                        Log.i("CCCCCCCCCCCCCC", "CCCCCCCCCCCCCC")
                        if (mySystem.keyCodeNumbers.contains(event.keyCode)) {
                            raktar_kitarolas_ellenorzes_termek_e1.setText(event.keyCharacterMap.getNumber(event.keyCode).toString())
                            raktar_kitarolas_ellenorzes_termek_e1.setSelection(raktar_kitarolas_ellenorzes_termek_e1.text.length)
                        } else return@setOnKeyListener false
                    } else {
                        // Without a selection the EditText handles the key itself, so digits are
                        // typed into the existing text.
                        Log.i("BBBBBBBBBBBBBBBBBb", "BBBBBBBBBBBBBBBBBb")
                        return@setOnKeyListener false
                    }
                }
            }
            // Every event that is not a key-down is reported as handled.
            true
        }
        // Focusing and selecting all here means the first digit typed replaces the prefilled
        // quantity.
        raktar_kitarolas_ellenorzes_termek_e1.requestFocus()
        raktar_kitarolas_ellenorzes_termek_e1.selectAll()
    }

    // Back is swallowed; Escape closes the screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and does nothing; only Escape closes the screen, and Escape is still
        // passed to super after finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) this.finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with a no-op, so a scan made while this screen is in
        // front has no effect.
        mySystem.scanCallback = {}
    }

    private fun processSave() {
        // An empty field and a non-numeric one show the same message and put focus back on the
        // field.
        if (raktar_kitarolas_ellenorzes_termek_e1.text.isEmpty()) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this) {}
            raktar_kitarolas_ellenorzes_termek_e1.requestFocus()
            return
        }
        var ertek = raktar_kitarolas_ellenorzes_termek_e1.text.toString()
        if (ertek.toDoubleOrNull() == null) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this) {}
            raktar_kitarolas_ellenorzes_termek_e1.requestFocus()
            return
        }
        // BTE_id goes in quoted as a string, while ertek goes in as a normalized number, so "007"
        // is sent as 7.0. vonalkod is always sent empty, and getInt throws if BTE_id is missing.
        var data =
            """{"TYPE":"KITAROLAS_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD","DATA":{"BTE_id":"""" + DATAS.getInt("BTE_id") + """","ertek":${ertek.toDouble()},"vonalkod":""}}"""
        val postedData = mutableMapOf("DATA" to data)
        // The screen closes only through the callback handed to NET.httpRequest, not directly
        // after this call.
        NET.httpRequest(this, "QUERY", postedData) { this.finish() }
    }

    /**
     * The only input field; the key listener reads its text and selection, and processSave reads
     * its text.
     */
    lateinit var raktar_kitarolas_ellenorzes_termek_e1: EditText

    lateinit var raktar_kitarolas_ellenorzes_termek_t1: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t2: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t3: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t4: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t5: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t6: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t7: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t8: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t9: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t10: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t11: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t12: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t13: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t14: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t15: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t16: TextView
    lateinit var raktar_kitarolas_ellenorzes_termek_t17: TextView

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
}
