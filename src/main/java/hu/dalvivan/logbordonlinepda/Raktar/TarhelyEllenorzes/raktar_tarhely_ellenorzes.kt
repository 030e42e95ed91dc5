/*
 * Shows the stock held at one warehouse location, found by its barcode, and lets the user delete,
 * edit or add stock lines there. A barcode comes either from the scanner callback registered in
 * onResume or from Enter in the edit field. Both go to searchByVk, which posts a
 * RAKTAR_TARHELY_KESZLET_CHECK query through NET.httpRequest and fills the three header labels and
 * the grid from the reply. Delete sends a request for the selected row and then reruns the search.
 * Edit and add launch raktar_tarhely_modositas with request code 1, so onActivityResult reloads
 * the same location.
 */
package hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes

import android.content.Context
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
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class raktar_tarhely_ellenorzes : AppCompatActivity() {
    /**
     * The hardware back key is swallowed, so the screen can only be left through the close button,
     * Escape, or the grid's own back and Esc listeners. Escape finishes only on ACTION_DOWN, and
     * the event is still passed to super afterwards.
     */
    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Sink it!
            return true
        }
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.getAction()== KeyEvent.ACTION_DOWN)){
            finish();
        }

        return super.onKeyDown(keyCode, event)
    }

    lateinit var raktar_tarhely_ellenorzes_e1: EditText
    lateinit var raktar_tarhely_ellenorzes_b1: Button
    lateinit var raktar_tarhely_ellenorzes_b2: Button
    lateinit var raktar_tarhely_ellenorzes_b3: Button
    lateinit var raktar_tarhely_ellenorzes_b4: Button
    /**
     * Set to true once a lookup has filled the grid, and reset to false when the user dismisses
     * the unknown-location message; the add button checks it to decide whether a location is
     * known.
     */
    private var thOlvasas = false

    lateinit var raktar_tarhely_ellenorzes_dg1: DataTable

    lateinit var raktar_tarhely_ellenorzes_t1: TextView
    lateinit var raktar_tarhely_ellenorzes_t2: TextView
    lateinit var raktar_tarhely_ellenorzes_t3: TextView

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_tarhely_ellenorzes)


        raktar_tarhely_ellenorzes_dg1 = findViewById(R.id.raktar_tarhely_ellenorzes_dg1)

        raktar_tarhely_ellenorzes_e1 = findViewById(R.id.raktar_tarhely_ellenorzes_e1)

        raktar_tarhely_ellenorzes_b1 = findViewById(R.id.raktar_tarhely_ellenorzes_b1)
        raktar_tarhely_ellenorzes_b2 = findViewById(R.id.raktar_tarhely_ellenorzes_b2)
        raktar_tarhely_ellenorzes_b3 = findViewById(R.id.raktar_tarhely_ellenorzes_b3)
        raktar_tarhely_ellenorzes_b4 = findViewById(R.id.raktar_tarhely_ellenorzes_b4)

        raktar_tarhely_ellenorzes_t1 = findViewById(R.id.raktar_tarhely_ellenorzes_t1)
        raktar_tarhely_ellenorzes_t2 = findViewById(R.id.raktar_tarhely_ellenorzes_t2)
        raktar_tarhely_ellenorzes_t3 = findViewById(R.id.raktar_tarhely_ellenorzes_t3)


        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1?.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2?.text = this.getTitle()

        // The soft keyboard never opens for the barcode field, so input comes from the scanner or
        // a hardware keyboard.
        raktar_tarhely_ellenorzes_e1.showSoftInputOnFocus = false

        // The empty grid template gives the table a source before any lookup has run.
        raktar_tarhely_ellenorzes_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )
        raktar_tarhely_ellenorzes_dg1.setCellPadding(5, 0, 5, 0)



        // Each button and the edit field switch between the _ft background when focused and the
        // _ff background when not, so key navigation shows which control is active.
        raktar_tarhely_ellenorzes_b1.setOnFocusChangeListener{ _,isFocused ->
            if (isFocused) {
                raktar_tarhely_ellenorzes_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_tarhely_ellenorzes_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_tarhely_ellenorzes_b2.setOnFocusChangeListener{ _,isFocused ->
            if (isFocused) {
                raktar_tarhely_ellenorzes_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_tarhely_ellenorzes_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_tarhely_ellenorzes_b3.setOnFocusChangeListener{ _,isFocused ->
            if (isFocused) {
                raktar_tarhely_ellenorzes_b3.setBackgroundResource(R.drawable.button_orange_light_ft)
            } else {
                raktar_tarhely_ellenorzes_b3.setBackgroundResource(R.drawable.button_orange_light_ff)
            }
        }

        raktar_tarhely_ellenorzes_b4.setOnFocusChangeListener{ _,isFocused ->
            if (isFocused) {
                raktar_tarhely_ellenorzes_b4.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                raktar_tarhely_ellenorzes_b4.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }

        raktar_tarhely_ellenorzes_e1.setOnFocusChangeListener{ _,isFocused ->
            if (isFocused) {
                raktar_tarhely_ellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_tarhely_ellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Only an Enter key release with a real KeyEvent starts a lookup; IME actions without an
        // event and the key-down half are ignored. The listener returns true in every case, so the
        // field never handles editor actions itself. An empty field shows the required-barcode
        // message instead of sending a query.
        raktar_tarhely_ellenorzes_e1.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_tarhely_ellenorzes_e1.length()==0) {
                    mySystem.showMessage("", "A vonalkód kitöltése kötelező!", false, false, false, this) {
                    }
                    return@setOnEditorActionListener true
                }
                this.searchByVk(raktar_tarhely_ellenorzes_e1.text.toString())

            }
            true
        }

        raktar_tarhely_ellenorzes_dg1.setOnBackClickListener { finish() }

        raktar_tarhely_ellenorzes_dg1.setEscListener { finish() }



    }

    /**
     * Each time the screen returns, for example after raktar_tarhely_modositas closes, focus goes
     * back to the barcode field and the grid column weights are recomputed.
     */
    override fun onResume() {
        raktar_tarhely_ellenorzes_e1.requestFocusFromTouch()
        raktar_tarhely_ellenorzes_dg1.updateWeights()
        super.onResume()
        // Every scanned code runs a full lookup, the same as pressing Enter in the field.
        mySystem.scanCallback = { searchByVk(it) }
    }

    override fun onPause() {
        // Scanner input is detached while the screen is not active; onResume registers it again.
        mySystem.scanCallback = { }
        super.onPause()
    }

    /**
     * The grid is cleared and the code is shown in the field, with the caret at the end, before
     * the request is sent, so a failed or empty reply leaves an empty table. JSONObject.quote
     * escapes the code inside the query; for example, a code 12"A is sent as "12\"A".
     */
    fun searchByVk(vk: String) {

        raktar_tarhely_ellenorzes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        raktar_tarhely_ellenorzes_e1.setText(vk)
        raktar_tarhely_ellenorzes_e1.setSelection(vk.length)
        val query =
            "{\"TYPE\":\"RAKTAR_TARHELY_KESZLET_CHECK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + "}}"
        NET.httpRequest(
            this as Context,
            "QUERY",
            mutableMapOf<String, String>("DATA" to query)
        ) {
            // An empty reply changes nothing beyond the grid that was already cleared.
            if (it == "") {
                return@httpRequest
            }
            // UI changes are posted with runOnUiThread. On this error reply, the field, labels and
            // grid are reset and thOlvasas is cleared only after the user closes the message, and
            // focus then returns to the field for the next scan.
            if (JSONObject(it).getString("TYPE") == "RAKTAR_TARHELY_KESZLET_CHECK_HIBA") {
                runOnUiThread {
                    mySystem.showMessage("", "Nincs ilyen tárhely!", false, false, false, this) {
                        raktar_tarhely_ellenorzes_e1.setText("")
                        raktar_tarhely_ellenorzes_t1.setText("Kód")
                        raktar_tarhely_ellenorzes_t2.setText("Név")
                        raktar_tarhely_ellenorzes_t3.setText("SOR-OSZLOP-SZINT")
                        raktar_tarhely_ellenorzes_dg1.setDataSource(
                            JSONObject(mySystem.empty_grid),
                            "DATA"
                        )
                        raktar_tarhely_ellenorzes_e1.requestFocus()
                        thOlvasas = false
                    }

                }
            }
            // On success, DATA holds the location fields and a cikkek array that becomes the grid
            // rows. The third label joins sor, oszlop and szint with hyphens, so 3, 12 and 2 give
            // 3-12-2. A missing key makes getString throw a JSONException.
            if (JSONObject(it).getString("TYPE") == "RAKTAR_TARHELY_KESZLET_CHECK") {
                val jsonData = JSONObject(it).getString("DATA")
                runOnUiThread {
                    raktar_tarhely_ellenorzes_t1.setText(JSONObject(jsonData).getString("kod"))
                    raktar_tarhely_ellenorzes_t2.setText(JSONObject(jsonData).getString("nev"))
                    raktar_tarhely_ellenorzes_t3.setText(JSONObject(jsonData).getString("sor") + "-" + JSONObject(jsonData).getString("oszlop") + "-" + JSONObject(jsonData).getString("szint"))
                    raktar_tarhely_ellenorzes_dg1.setDataSource(JSONObject(jsonData), "cikkek")
                    thOlvasas = true
                }
            }
        }
    }

    fun raktar_tarhely_ellenorzes_b1_click(view: View) {
        finish()
    }

    /**
     * These values live on the class rather than on the instance. The row actions set them just
     * before deleting or starting raktar_tarhely_modositas.
     */
    companion object {
        var keszthid=""
        var tarhelyVK=""
        var cikkszam=""
    }
    fun raktar_tarhely_ellenorzes_b2_click(view: View) {
        // The comma-separated list is split without trimming, so a user is blocked only on an
        // exact match. With "12,34", USERID 34 is blocked; with "12, 34", the entry is " 34" and
        // it is not.
        if (mySystem.tarhelyKeszletTiltottUserek.split(",").contains(mySystem.USERID)) {
            mySystem.showMessage("Figyelmeztetés", "Ön nem jogosult ennek a funkciónak a használatára!", false, false, false, this) {}
            return
        }
        if (raktar_tarhely_ellenorzes_dg1.getSelectedIndex()==-1) {
            mySystem.showMessage("", "Kérem, jelöljön ki egy sort!", false, false, false, this) {}
            return
        }


        // The callback runs after the dialog closes, and the delete is sent only when mySystem.yes
        // is set.
        mySystem.showMessage("", "Biztosan törölni szeretné a tételt?", true, true, false, this) {
            if (mySystem.yes) {

                keszthid = raktar_tarhely_ellenorzes_dg1.getSelectedItem()["keszthid"].toString()
                val query =
                    "{\"TYPE\":\"RAKAT_KESZLET_TARHELY_DEL\",\"DATA\":{\"keszthid\":\"$keszthid\"}}"
                NET.httpRequest(
                    this as Context,
                    "QUERY",
                    mutableMapOf<String, String>("DATA" to query)
                ) {
                    // The reply is not inspected here. keszthid is cleared and the location is
                    // reloaded from the field text, so the grid shows whatever the server now
                    // holds.
                    keszthid=""
                    //todo: kell e valamit is ellenőrizni?
                    runOnUiThread{
                        this.searchByVk(raktar_tarhely_ellenorzes_e1.text.toString())
                    }
                }

            }
        }
    }

    fun raktar_tarhely_ellenorzes_b3_click(view: View) {
        if (mySystem.tarhelyKeszletTiltottUserek.split(",").contains(mySystem.USERID)) {
            mySystem.showMessage("Figyelmeztetés", "Ön nem jogosult ennek a funkciónak a használatára!", false, false, false, this) {}
            return
        }
        if (raktar_tarhely_ellenorzes_dg1.getSelectedIndex()==-1) {
            mySystem.showMessage("", "Kérem, jelöljön ki egy sort",false, false, false, this) {}
            return
        }
        // keszthid, tarhelyVK and cikkszam from the selected row and the field go into the
        // companion fields, while szavido and me travel as extras with mode modosit.
        keszthid=raktar_tarhely_ellenorzes_dg1.getSelectedItem()["keszthid"].toString()
        tarhelyVK=raktar_tarhely_ellenorzes_e1.text.toString()
        cikkszam=raktar_tarhely_ellenorzes_dg1.getSelectedItem()["cikkszam"].toString()
        val szv=raktar_tarhely_ellenorzes_dg1.getSelectedItem()["szavido"].toString()
        val menny=raktar_tarhely_ellenorzes_dg1.getSelectedItem()["me"].toString()

        val intent = Intent(this, raktar_tarhely_modositas::class.java)
        intent.putExtra("mode", "modosit")
        intent.putExtra("szavido", szv)
        intent.putExtra("menny", menny)
        startActivityForResult(intent, 1)

    }

    fun raktar_tarhely_ellenorzes_b4_click(view: View) {
        if (mySystem.tarhelyKeszletTiltottUserek.split(",").contains(mySystem.USERID)) {
            mySystem.showMessage("Figyelmeztetés", "Ön nem jogosult ennek a funkciónak a használatára!", false, false, false, this) {}
            return
        }
        // Adding is refused only when no lookup has succeeded and no row is selected; either one
        // is enough to continue. The field text is taken as the location, and empty szavido and
        // menny extras go with mode uj.
        if (!thOlvasas && raktar_tarhely_ellenorzes_dg1.getSelectedIndex()==-1) {
            mySystem.showMessage("", "Nincs tárhely azonosítva!", false, false, false, this) {}
            return
        }
        tarhelyVK=raktar_tarhely_ellenorzes_e1.text.toString()
        val intent = Intent(this, raktar_tarhely_modositas::class.java)
        intent.putExtra("mode", "uj")
        intent.putExtra("szavido", "")
        intent.putExtra("menny", "")
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Edit and add both use request code 1, and the result code is ignored, so the location is
        // reloaded even when the editor was cancelled.
        if (requestCode == 1) {
            this.searchByVk(raktar_tarhely_ellenorzes_e1.text.toString())
        }
    }
}
