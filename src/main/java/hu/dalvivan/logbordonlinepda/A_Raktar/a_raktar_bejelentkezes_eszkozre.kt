/*
 * Shows a warehouse device list and logs the user onto the device whose barcode is scanned or
 * typed. The list comes as JSON in the "retJson" intent extra and fills a colored grid. A barcode
 * arrives either through mySystem.scanCallback or through Enter in the text field, and both routes
 * lead to searchByVk. A match stores the device id in the companion field, sends a
 * SAVE_RUNNING_JOB request, and closes the screen after a message. Leaving through the button or
 * ESC clears mySystem.fejadatMSG and sets mySystem.feladatFejadatNoData unless a barcode matched
 * earlier.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_bejelentkezes_eszkozre : AppCompatActivity() {
    // Deklarálás
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var a_raktar_bejelentkezes_eszkozre_dg1: DataTable

    lateinit var a_raktar_bejelentkezes_eszkozre_e1: EditText

    lateinit var a_raktar_bejelentkezes_eszkozre_b1: Button

    /**
     * Becomes true only after a barcode matches a grid row, and the exit button reads it.
     */
    private var vk_exist_check = false
    /**
     * Holds the raw JSON passed in by the caller; load parses it again.
     */
    private var retJson = ""

    companion object {
        /**
         * Lives in the companion object, so the matched eszkoz_id outlives this activity instance,
         * and it keeps its previous value when no barcode matches.
         */
        var getJobUjEszkoz_id = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_bejelentkezes_eszkozre)

        // Hozzárendelés
        a_raktar_bejelentkezes_eszkozre_dg1 = findViewById(R.id.a_raktar_bejelentkezes_eszkozre_dg1)

        a_raktar_bejelentkezes_eszkozre_e1 = findViewById(R.id.a_raktar_bejelentkezes_eszkozre_e1)

        a_raktar_bejelentkezes_eszkozre_b1 = findViewById(R.id.a_raktar_bejelentkezes_eszkozre_b1)

        // Action Bar
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text = title

        // Grid
        a_raktar_bejelentkezes_eszkozre_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        // Grid - Styling
        a_raktar_bejelentkezes_eszkozre_dg1.setCellPadding(5, 0, 5, 0)

        // EditText
        a_raktar_bejelentkezes_eszkozre_e1.showSoftInputOnFocus = false

        // Intent-ből kapott adatok
        retJson = intent.getStringExtra("retJson")!!

        // Events
        a_raktar_bejelentkezes_eszkozre_b1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                a_raktar_bejelentkezes_eszkozre_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_bejelentkezes_eszkozre_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_bejelentkezes_eszkozre_e1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                a_raktar_bejelentkezes_eszkozre_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_bejelentkezes_eszkozre_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Searches only on an Enter key release with non-empty text, and returning true consumes
        // every editor action, including those with a null event.
        a_raktar_bejelentkezes_eszkozre_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_bejelentkezes_eszkozre_e1.text.isNotEmpty()) {
                    searchByVk(a_raktar_bejelentkezes_eszkozre_e1.text.toString())
                }
            }
            return@setOnEditorActionListener true
        }

        // Töltés
        load()
    }

    private fun load () {
        val jo = JSONObject(retJson)
        // TYPE picks the array: GET_JOB_UJESZKOZ reads DATA2, any other value reads DATA. In both
        // cases every row needs numeric szinR, szinG and szinB values, so a row with 255, 0, 0
        // gets a red color, while a missing key or non-number throws.
        if (jo.getString("TYPE") == "GET_JOB_UJESZKOZ") {
            // Grid - Sorok színezése
            a_raktar_bejelentkezes_eszkozre_dg1.setRowStyleFunction { row ->
                Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt())
            }

            a_raktar_bejelentkezes_eszkozre_dg1.setDataSource(JSONObject(retJson), "DATA2")
        } else {
            // Grid - Sorok színezése
            a_raktar_bejelentkezes_eszkozre_dg1.setRowStyleFunction { row ->
                Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt())
            }

            a_raktar_bejelentkezes_eszkozre_dg1.setDataSource(JSONObject(retJson), "DATA")
        }
    }

    /**
     * Focus is requested before super.onResume, and the scan callback is registered on every
     * resume so scans reach this screen again after returning to it.
     */
    override fun onResume () {
        // EditText - Focus
        a_raktar_bejelentkezes_eszkozre_e1.requestFocusFromTouch()

        super.onResume()

        // Scan Callback
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    /**
     * Echoes the barcode into the field with the cursor at the end, so a scan looks the same as
     * typing.
     */
    private fun searchByVk(vk: String) {
        a_raktar_bejelentkezes_eszkozre_e1.setText(vk)
        a_raktar_bejelentkezes_eszkozre_e1.setSelection(vk.length)

        var eszkozNev = ""
        // Returns whether a row with exactly this eszkoz_vk exists and selects it, so
        // getSelectedItem then reads that row.
        val searchRez = a_raktar_bejelentkezes_eszkozre_dg1.selectRowByValue("eszkoz_vk", vk, DataTable.SearchMatchType.EQUAL)
        if (searchRez) {
            getJobUjEszkoz_id = "${a_raktar_bejelentkezes_eszkozre_dg1.getSelectedItem()["eszkoz_id"]}"
            eszkozNev = "${a_raktar_bejelentkezes_eszkozre_dg1.getSelectedItem()["eszkoz_nev"]}"
        }

        if (searchRez) {
            // Check exist
            vk_exist_check = true

            // Futó feladat mentése a kiválasztott eszközre
            val data = "{" +
                    "\"TYPE\":\"SAVE_RUNNING_JOB\"," +
                    "\"DATA\":{" +
                    "\"eszkoz\":\"$getJobUjEszkoz_id\"}" +
                    "}"

            // The message is posted with runOnUiThread so the dialog is built on the UI thread
            // whatever thread the response arrives on, and its callback closes the activity.
            NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", data))) {
                runOnUiThread {
                    mySystem.showMessage("", "${eszkozNev} eszközre bejelentkezve!", false, false, false, this) {
                        finish()
                    }
                }
            }
        } else {
            // On no match, clears the grid selection with index -1 and refocuses the field for the
            // next scan.
            mySystem.showMessage("","Nem megfelelő vonalkód!", false, false, false, this) {
                a_raktar_bejelentkezes_eszkozre_dg1.setSelectedIndex(-1)
                a_raktar_bejelentkezes_eszkozre_e1.requestFocus()
            }
        }
    }

    /**
     * Back is always swallowed, ESC on key down acts as the exit button, and other keys reach the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Blokk => vissza gomb
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true }

        when (event.keyCode) {
            KeyEvent.KEYCODE_ESCAPE -> { if (event.action == KeyEvent.ACTION_DOWN) { a_raktar_bejelentkezes_eszkozre_b1_click(a_raktar_bejelentkezes_eszkozre_b1) } } // ESC gomb
        }

        return super.onKeyDown(keyCode, event)
    }

    // *********************************************************************** Buttons Click *****************************************************************************

    fun a_raktar_bejelentkezes_eszkozre_b1_click(view: View) {
        // Runs on every exit path through this button.
        mySystem.fejadatMSG = ""

        if (!vk_exist_check) {
            mySystem.feladatFejadatNoData = true
        }

        finish()
    }
}
