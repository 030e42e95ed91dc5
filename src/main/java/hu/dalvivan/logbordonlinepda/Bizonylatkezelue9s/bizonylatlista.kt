/*
 * Shows a list of bizonylat rows in a DataTable grid and lets the user pick one to open
 * bizonylat_tetelfej_rogzites. The rows come as JSON in the "retJson" intent extra, and each row
 * is coloured from its szinR/szinG/szinB fields. Choosing a row by tap or hardware Enter stores
 * its number, partner and matching bizonylatId in companion fields, then sends a QUERY request. A
 * non-empty reply is passed to the next screen. Typed or scanned text selects the first row whose
 * bizonylatSzam contains it. Back is swallowed, so only Escape or the b1 button closes the screen.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.annotation.SuppressLint
import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONObject

@Suppress("DEPRECATION")
class bizonylatlista : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var bizonylatlista_dg1: DataTable
    lateinit var bizonylatlista_e1: EditText
    lateinit var bizonylatlista_b1: Button
    /**
     * Placeholder with an empty DATA array, so jsonArr is valid before onCreate replaces it and
     * the row lookups loop zero times.
     */
    private var retJson: String = "{\"TYPE\":\"SEND_BIZONYLAT_ROGZITES_VALASZTOTT_GAZDASAGI_ESEMENY_ID\",\"DATA\":[]}"
    private var jsonOBJ: JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = jsonOBJ.getJSONArray("DATA")
    private var jsonData = ""
    private var gazdasagiEsemenyId = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylatlista)

        bizonylatlista_dg1 = findViewById(R.id.bizonylatlista_dg1)
        bizonylatlista_e1 = findViewById(R.id.bizonylatlista_e1)
        bizonylatlista_b1 = findViewById(R.id.bizonylatlista_b1)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The on-screen keyboard is suppressed, so input arrives from hardware keys or the scanner
        // callback.
        bizonylatlista_e1.showSoftInputOnFocus = false

        bizonylatlista_dg1.setCellPadding(5, 0, 5, 0)

        // The grid shows mySystem.empty_grid until it is replaced below, which happens only when
        // the received DATA array has at least one row.
        bizonylatlista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        bizonylatlista_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) bizonylatlista_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            else bizonylatlista_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }

        bizonylatlista_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) bizonylatlista_b1.setBackgroundResource(R.drawable.button_red_ft)
            else bizonylatlista_b1.setBackgroundResource(R.drawable.button_red_ff)
        }

        // Throws if the extra is missing.
        retJson = intent.getStringExtra("retJson")!!
        gazdasagiEsemenyId = bizonylatrogzites.gazdasagiEsemenyId
        bizonylatlista_dg1.columns[0]._name = ""

        jsonOBJ = JSONObject(retJson)
        jsonArr = jsonOBJ.getJSONArray("DATA")
        if (jsonArr.length() > 0) {
            // Set before the data source so every row is styled. Each row must hold numeric
            // szinR/szinG/szinB values. For example "255", "0", "0" gives a red row, a missing key
            // throws a NullPointerException and a non-numeric value throws a
            // NumberFormatException.
            bizonylatlista_dg1.rowStyleFunction = { row -> Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt()) }
            bizonylatlista_dg1.setDataSource(jsonOBJ, "DATA")
        }

        bizonylatlista_dg1.setOnItemClickListener {
            bizonylatlista_dg1.horizontalScrollReset()
            // Written to the companion field, which stays readable from other classes after this
            // screen closes.
            bizonylatSzam = bizonylatlista_dg1.getSelectedItem()["bizonylatSzam"].toString()
            val kivalasztottSzam = bizonylatSzam
            val kivalasztottPartner = bizonylatlista_dg1.getSelectedItem()["partner"].toString()
            // Linear scan of the received rows. If several rows share the number, the last one
            // sets bizonylatId. If none match, bizonylatId keeps whatever value it had before.
            for (i in 0..(jsonArr.length() - 1)) {
                if (bizonylatSzam == JSONObject(jsonArr[i].toString()).getString("bizonylatSzam")) {
                    bizonylatId = JSONObject(jsonArr[i].toString()).getString("bizonylatId")
                }
            }
            // The request carries only gazdasagiEsemenyId. The chosen row reaches the next screen
            // through the companion fields, not through this request.
            val requestData = "{\"TYPE\":\"GET_BIZONYLAT_BIZONYLAT_ROGZITES_TETEL_GAZDASAGI_ESEMENY\",\"DATA\":" +
                    "{\"gazdasagiEsemenyId\":\"" + gazdasagiEsemenyId + "\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestData)) { it ->
                Log.i("Main", it)
                // An empty reply is treated as a failed request, and the warning is shown on the
                // UI thread.
                if (it == "") {
                    runOnUiThread {
                        mySystem.showMessage("Figyelmeztetés", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: BL1", false, false, false, this) { }
                    }
                } else {
                    // These fields keep the row that was clicked, even if the selection moved
                    // while the request was pending.
                    bizonylatSzam = kivalasztottSzam
                    partner = kivalasztottPartner
                    val intent = Intent(this, bizonylat_tetelfej_rogzites::class.java)
                    intent.putExtra("retJson", it)
                    startActivity(intent)
                }
            }
        }

        // Only the key-up of Enter triggers a search. Editor actions without a key event do
        // nothing, but are still reported as handled because the listener returns true.
        bizonylatlista_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (bizonylatlista_e1.text.length < 3)
                    mySystem.showMessage("", "Minimum 3 karaktert kell megadni!", false, false, false, this) { }
                else searchByVk(bizonylatlista_e1.text.toString())
            }
            true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter with a selected row runs the same path as a tap. The event still falls through to
        // super.onKeyDown afterwards.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            && bizonylatlista_dg1.selectedIndex >= 0) {
            bizonylatSzam = bizonylatlista_dg1.getSelectedItem()["bizonylatSzam"].toString()
            val kivalasztottSzam = bizonylatSzam
            val kivalasztottPartner = bizonylatlista_dg1.getSelectedItem()["partner"].toString()
            for (i in 0..(jsonArr.length() - 1)) {
                if (bizonylatSzam == JSONObject(jsonArr[i].toString()).getString("bizonylatSzam")) {
                    bizonylatId = JSONObject(jsonArr[i].toString()).getString("bizonylatId")
                }
            }
            val requestData = "{\"TYPE\":\"GET_BIZONYLAT_BIZONYLAT_ROGZITES_TETEL_GAZDASAGI_ESEMENY\",\"DATA\":" +
                    "{\"gazdasagiEsemenyId\":\"" + gazdasagiEsemenyId + "\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestData)) { it ->
                Log.i("Main", it)
                if (it == "") {
                    runOnUiThread {
                        mySystem.showMessage("Figyelmeztetés", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: BL1", false, false, false, this) { }
                    }
                } else {
                    bizonylatSzam = kivalasztottSzam
                    partner = kivalasztottPartner
                    val intent = Intent(this, bizonylat_tetelfej_rogzites::class.java)
                    intent.putExtra("retJson", it)
                    startActivity(intent)
                }
            }
        }
        // Returning true consumes Back, so the screen can only be left by Escape or the b1 button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // The text field gets focus again each time the screen returns to the front.
        bizonylatlista_e1.requestFocusFromTouch()

        bizonylatlista_dg1.horizontalScrollReset()
        super.onResume()
        // mySystem.scanCallback is a single shared slot, so the screen resumed most recently
        // receives the scanned codes.
        mySystem.scanCallback = { it -> searchByVk(it) }
        bizonylatlista_dg1.updateWeights()
    }

    /**
     * Puts the value into the field with the cursor at its end, then selects the first row whose
     * bizonylatSzam contains the text. For example, "123" matches "BZ-0123". If nothing matches, a
     * message is shown, and closing it returns focus to the field.
     */
    private fun searchByVk(vk: String) {
        bizonylatlista_e1.requestFocus()
        bizonylatlista_e1.setText(vk)

        bizonylatlista_e1.setSelection(vk.length);
        val text = bizonylatlista_e1.text.toString()
        if (!bizonylatlista_dg1.selectRowByValue("bizonylatSzam", text, DataTable.SearchMatchType.CONTAINS)) {
            runOnUiThread {
                mySystem.showMessage("", "Nincs találat!", false, false, false, this) {
                    // zárás esetén
                    bizonylatlista_e1.setFocusableInTouchMode(true)
                    bizonylatlista_e1.requestFocus()
                }
            }
        }
    }

    /**
     * Closes the screen the same way as Escape.
     */
    fun bizonylatlista_b1_click(view: View) {
        finish()
    }

    /**
     * Holds the last chosen row's number, id and partner across activity instances. A new choice
     * overwrites these values.
     */
    companion object {
        var bizonylatSzam = ""
        var bizonylatId = ""
        var partner = ""
    }
}
