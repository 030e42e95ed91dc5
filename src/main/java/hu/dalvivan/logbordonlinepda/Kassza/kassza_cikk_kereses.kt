/*
 * Lets the user search products by name and pick one for the kassza_rogzites screen. Pressing
 * Enter in the edit field sends a KASSZA_GET_CIKK_BY_NEV query through NET.httpRequest. The reply
 * is stored in jsonOBJ and shown in the grid on the UI thread. Selecting a row by long-click, grid
 * Enter, hardware Enter or b2 runs kivalaszt, which copies that row into properties reached
 * through kassza_rogzites and closes the screen. jsonOBJ is the state shared between the search
 * callback and kivalaszt, so a selection reads the most recent reply; b1 or Escape close the
 * screen without copying anything.
 */
package hu.dalvivan.logbordonlinepda.Kassza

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
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class kassza_cikk_kereses : AppCompatActivity() {

    lateinit var kassza_cikk_kereses_dg1: DataTable
    lateinit var kassza_cikk_kereses_e1: EditText
    lateinit var kassza_cikk_kereses_b1: Button
    lateinit var kassza_cikk_kereses_b2: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Holds the last server reply, read again by kivalaszt for the ean lookup; the initial value
     * carries DATA as an object, not an array.
     */
    var jsonOBJ: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":{}}")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kassza_cikk_kereses)

        kassza_cikk_kereses_dg1 = findViewById(R.id.kassza_cikk_kereses_dg1)
        kassza_cikk_kereses_e1 = findViewById(R.id.kassza_cikk_kereses_e1)
        kassza_cikk_kereses_b1 = findViewById(R.id.kassza_cikk_kereses_b1)
        kassza_cikk_kereses_b2 = findViewById(R.id.kassza_cikk_kereses_b2)

        // A custom action bar layout replaces the default one, so action_bar_t1 and action_bar_t2
        // can only be looked up after setCustomView.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Focusing the field does not pop up the on-screen keyboard.
        kassza_cikk_kereses_e1.showSoftInputOnFocus = false

        // The grid starts with the shared empty layout under the DATA key, so it has no rows and
        // no selection until a search returns.
        kassza_cikk_kereses_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        kassza_cikk_kereses_dg1.setCellPadding(5, 0, 5, 0)

        // Each focus listener swaps a focused (ft) and unfocused (ff) background drawable, giving
        // keypad users a visible focus marker.
        kassza_cikk_kereses_e1.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    kassza_cikk_kereses_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
                } else {
                    kassza_cikk_kereses_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
                }
            }

        kassza_cikk_kereses_b1.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    kassza_cikk_kereses_b1.setBackgroundResource(R.drawable.button_red_ft)
                } else {
                    kassza_cikk_kereses_b1.setBackgroundResource(R.drawable.button_red_ff)
                }
            }

        kassza_cikk_kereses_b2.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus) {
                    kassza_cikk_kereses_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
                } else {
                    kassza_cikk_kereses_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
                }
            }

        // Only a hardware Enter key release starts a search; IME actions that arrive with a null
        // event are ignored, and the listener always reports the action as handled.
        kassza_cikk_kereses_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER &&
                event.action == KeyEvent.ACTION_UP
            ) {
                // Short input is refused before any request; for example "ab" (length 2) only
                // shows the message.
                if (kassza_cikk_kereses_e1.text.length < 3) {
                    mySystem.showMessage(
                        "",
                        "Minimum 3 karaktert meg kell adni!",
                        false,
                        false,
                        false,
                        this@kassza_cikk_kereses
                    ) {}
                } else {
                    // Clearing the grid first keeps old rows from staying visible, and selectable,
                    // while the request runs or when it fails.
                    kassza_cikk_kereses_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
                    // JSONObject.quote escapes quotes and backslashes in the typed text, so the
                    // request body stays valid JSON.
                    val OBJ =
                        "{\"TYPE\":\"KASSZA_GET_CIKK_BY_NEV\",\"DATA\":{\"cikkNev\":${JSONObject.quote(kassza_cikk_kereses_e1.text.toString())}}}"
                    NET.httpRequest(
                        this@kassza_cikk_kereses,
                        "QUERY",
                        mutableMapOf(Pair("DATA", OBJ))
                    )
                    { result ->
                        if (result == "") {
                            // An empty result string is handled as a failed request; UI work from
                            // this callback is posted with runOnUiThread.
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Hiba az adatok küldése közben! Kérem jelezze a supportnak! Hiba kód: KGCBV3",
                                    false,
                                    false,
                                    false,
                                    this@kassza_cikk_kereses
                                ) {}
                            }
                        }
                        if (result != "") {
                            // jsonOBJ is replaced by any non-empty reply, but the grid is only
                            // filled when TYPE matches the request.
                            jsonOBJ = JSONObject(result)
                            if (jsonOBJ.getString("TYPE") == "KASSZA_GET_CIKK_BY_NEV") {
                                // An empty DATA array leaves the grid cleared and shows a
                                // no-result message instead.
                                if (jsonOBJ.getJSONArray("DATA").length() > 0) {
                                    runOnUiThread {
                                        kassza_cikk_kereses_dg1.setDataSource(jsonOBJ, "DATA")
                                    }
                                } else {
                                    runOnUiThread {
                                        mySystem.showMessage(
                                            "",
                                            "Nincs találat!",
                                            false,
                                            false,
                                            false,
                                            this@kassza_cikk_kereses
                                        ) {}
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return@setOnEditorActionListener true
        }

        // A long-click and Enter inside the grid both select the current row.
        kassza_cikk_kereses_dg1.setOnItemLongClickListener {
            kivalaszt()
        }

        kassza_cikk_kereses_dg1.setOnEnterKeyListener {
            kivalaszt()
        }

        kassza_cikk_kereses_e1.requestFocusFromTouch()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Enter and Escape are checked on key down only, and they still fall through to the when
        // below.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            kivalaszt()

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
            finish()

        // The back key is consumed so it does not close the screen
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    fun kassza_cikk_kereses_b1_click(view: View) {
        finish()
    }

    fun kassza_cikk_kereses_b2_click(view: View) {
        kivalaszt()
    }

    /**
     * A negative selectedIndex means no row is selected, so only a message is shown and the screen
     * stays open.
     */
    fun kivalaszt() {

        if (kassza_cikk_kereses_dg1.selectedIndex < 0) {
            mySystem.showMessage(
                "",
                "Előbb válasz ki egy terméket!",
                false,
                false,
                false,
                this@kassza_cikk_kereses
            ) {}
        } else {

            kassza_rogzites.cikkszam = kassza_cikk_kereses_dg1.selectedItem["cikkszam"].toString()
            kassza_rogzites.nev = kassza_cikk_kereses_dg1.selectedItem["nev"].toString()

            kassza_rogzites.netto = kassza_cikk_kereses_dg1.selectedItem["netto"].toString()
            kassza_rogzites.brutto = kassza_cikk_kereses_dg1.selectedItem["brutto"].toString()

            kassza_rogzites.ean = kassza_cikk_kereses_dg1.selectedItem["ean"].toString()
            // The ean from the grid row is then overwritten by the ean of every DATA entry in
            // jsonOBJ whose cikkszam matches. For example, with entries A1 and B2 and B2 selected,
            // the ean comes from the second entry. If several entries match, the last one wins; if
            // none match, the grid's value stays.
            var jsonArr = jsonOBJ.getJSONArray("DATA")
            for (x in 0..jsonArr.length() - 1) {
                var obj = JSONObject(jsonArr.get(x).toString())

                if (obj.getString("cikkszam") == kassza_rogzites.cikkszam) {
                    kassza_rogzites.ean = obj.getString("ean").toString()
                }
            }

            // These two flags are set only after all fields have been copied, just before the
            // screen closes.
            kassza_rogzites.exist_product = true
            kassza_rogzites.rogzitett = false

            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // While this screen is in front, scanned barcodes go to a callback that does nothing, so
        // scans have no effect here.
        mySystem.scanCallback = { barcode: String ->

        }
    }

}
