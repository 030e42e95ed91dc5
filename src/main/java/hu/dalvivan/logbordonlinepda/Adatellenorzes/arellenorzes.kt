/*
 * Looks up one item by barcode and shows its details and prices. A barcode can arrive from the
 * hardware scanner through mySystem.scanCallback, from Enter in e1, or from the item picked in
 * raktar_cikk_kereses. Each path ends in searchByVk. searchByVk clears the screen, sends one
 * QUERY, and fills the labels and grid inside runOnUiThread. The price scope label depends on
 * mySystem.arEllenorzesMindehol, and the request sends the same flag.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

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
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

/**
 * Price check: scan or type a barcode (or pick an item by name with b2), the item's data goes into
 * t1..t7 and its price lines into dg1. b1, Escape or the grid's Back/Esc close the screen.
 * Request RAKTAR_CIKK_AR_CHECK {vonalkod, arEllenorzesMindehol}. Reply RAKTAR_CIKK_AR_CHECK_HIBA
 * (no such item) or RAKTAR_CIKK_AR_CHECK with DATA {kod, nev, mennyisegi_egyseg, netto, brutto,
 * afaKod, arak: [price lines: telephely, arTipus, netto, brutto]}; the grid's columns are those keys.
 */
class arellenorzes : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var arellenorzes_dg1: DataTable
    lateinit var arellenorzes_e1: EditText
    lateinit var arellenorzes_b1: Button
    lateinit var arellenorzes_b2: Button
    lateinit var arellenorzes_t1: TextView
    lateinit var arellenorzes_t2: TextView
    lateinit var arellenorzes_t3: TextView
    lateinit var arellenorzes_t4: TextView
    lateinit var arellenorzes_t5: TextView
    lateinit var arellenorzes_t6: TextView
    lateinit var arellenorzes_t7: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.arellenorzes)
        arellenorzes_dg1 = findViewById(R.id.arellenorzes_dg1)
        arellenorzes_e1 = findViewById(R.id.arellenorzes_e1)
        arellenorzes_b1 = findViewById(R.id.arellenorzes_b1)
        arellenorzes_b2 = findViewById(R.id.arellenorzes_b2)
        arellenorzes_t1 = findViewById(R.id.arellenorzes_t1)
        arellenorzes_t2 = findViewById(R.id.arellenorzes_t2)
        arellenorzes_t3 = findViewById(R.id.arellenorzes_t3)
        arellenorzes_t4 = findViewById(R.id.arellenorzes_t4)
        arellenorzes_t5 = findViewById(R.id.arellenorzes_t5)
        arellenorzes_t6 = findViewById(R.id.arellenorzes_t6)
        arellenorzes_t7 = findViewById(R.id.arellenorzes_t7)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The soft keyboard is suppressed, so input comes from the scanner or hardware keys.
        arellenorzes_e1.showSoftInputOnFocus = false
        // The grid starts out bound to the shared empty layout, so no price lines are shown before
        // the first lookup.
        arellenorzes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        arellenorzes_dg1.setCellPadding(5, 0, 5, 0)
        clearTexts()

        // Each focus listener switches the control's background between its focused (_ft) and
        // unfocused (_ff) drawable, so the focused control stands out.
        arellenorzes_b1.setOnFocusChangeListener { _, b ->
            if (b) arellenorzes_b1.setBackgroundResource(R.drawable.button_red_ft) else arellenorzes_b1.setBackgroundResource(R.drawable.button_red_ff)
        }
        arellenorzes_b2.setOnFocusChangeListener { _, b ->
            if (b) arellenorzes_b2.setBackgroundResource(R.drawable.button_blue_light_ft) else arellenorzes_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        arellenorzes_e1.setOnFocusChangeListener { _, b ->
            if (b) arellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else arellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }

        // Only the Enter key-up starts a search, so one key press sends one request. A null
        // keyEvent, such as an IME action, is ignored. Returning true in every case consumes the
        // action.
        arellenorzes_e1.setOnEditorActionListener { _, _, keyEvent ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // With an empty field, only a warning is shown and no request is sent.
                if (arellenorzes_e1.text.length == 0) {
                    mySystem.showMessage("", "A vonalkód kitöltése kötelező!", false, false, false, this) {}
                    return@setOnEditorActionListener true
                }
                searchByVk(arellenorzes_e1.text.toString())
            }
            return@setOnEditorActionListener true
        }

        arellenorzes_dg1.setOnBackClickListener {
            finish()
        }
        arellenorzes_dg1.setEscListener {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed; the screen closes through b1 or Escape.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // e1 takes focus on each resume, so hardware-key input goes to the barcode field.
        arellenorzes_e1.requestFocusFromTouch()
        super.onResume()
        // The scanner callback is set again on each resume because other screens replace it;
        // a_raktar_rendeles_lista, for example, sets it to an empty lambda. From here on, every
        // scan runs a lookup on this screen.
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
        }
        arellenorzes_dg1.updateWeights()
    }

    /**
     * Resets t1..t6 to bare captions without values and rebuilds t7 from the current flag.
     */
    private fun clearTexts() {
        arellenorzes_t1.text = "Cikkszám:"
        arellenorzes_t2.text = "Név:"
        arellenorzes_t3.text = "ME:"
        arellenorzes_t4.text = "Nettó ár:"
        arellenorzes_t5.text = "Bruttó ár:"
        arellenorzes_t6.text = "ÁFA:"
        // arEllenorzesMindehol (login FUNCTIONS) asks for the prices of every site, not only SEKID's.
        arellenorzes_t7.text = if (mySystem.arEllenorzesMindehol) "Árak (minden telephely)" else "Árak (" + mySystem.SEKID + ")"
    }

    /**
     * Puts the code into e1 with the cursor at its end, then clears the labels and grid before the
     * request. If the reply is empty, an error, or never arrives, the previous item's data is not
     * left on screen.
     */
    private fun searchByVk(vk: String) {
        arellenorzes_e1.setText(vk)
        arellenorzes_e1.setSelection(vk.length)
        clearTexts()
        arellenorzes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        // JSONObject.quote adds the quotes and escapes the barcode. The flag is sent as a string.
        // For example, vk 123 with the flag off gives
        // {"TYPE":"RAKTAR_CIKK_AR_CHECK","DATA":{"vonalkod":"123","arEllenorzesMindehol":"false"}}.
        val sendString = "{\"TYPE\":\"RAKTAR_CIKK_AR_CHECK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"arEllenorzesMindehol\":\"" + mySystem.arEllenorzesMindehol + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to sendString)) { response ->
            if (response == "") return@httpRequest
            if (JSONObject(response).getString("TYPE") == "RAKTAR_CIKK_AR_CHECK_HIBA") {
                runOnUiThread {
                    // When the message is dismissed, the field is emptied and takes focus again,
                    // ready for the next scan.
                    mySystem.showMessage("", "Nincs ilyen cikk!", false, false, false, this) {
                        arellenorzes_e1.setText("")
                        arellenorzes_e1.requestFocus()
                    }
                }
            }
            if (JSONObject(response).getString("TYPE") == "RAKTAR_CIKK_AR_CHECK") {
                // DATA is read with getString and parsed again. That way it is accepted both as a
                // nested object and as a JSON-encoded string. Parsing happens before the UI post.
                val data = JSONObject(JSONObject(response).getString("DATA"))
                runOnUiThread {
                    arellenorzes_t1.text = "Cikkszám: " + data.getString("kod")
                    arellenorzes_t2.text = "Név: " + data.getString("nev")
                    arellenorzes_t3.text = "ME: " + data.getString("mennyisegi_egyseg")
                    arellenorzes_t4.text = "Nettó ár: " + data.getString("netto")
                    arellenorzes_t5.text = "Bruttó ár: " + data.getString("brutto")
                    arellenorzes_t6.text = "ÁFA: " + data.getString("afaKod")
                    // The grid is bound to the arak array inside DATA, one row per price line.
                    arellenorzes_dg1.setDataSource(data, "arak")
                }
            }
        }
    }

    fun arellenorzes_b1_click(v: View) {
        finish()
    }

    fun arellenorzes_b2_click(v: View) {
        // Request code 1 is the code onActivityResult checks before reading the picked item.
        startActivityForResult(Intent(this, raktar_cikk_kereses::class.java), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The name search leaves its pick in raktar_cikk_kereses.cikkSzam ("" = nothing picked).
        if (requestCode == 1 && raktar_cikk_kereses.cikkSzam != "") {
            searchByVk(raktar_cikk_kereses.cikkSzam)
        }
    }
}
