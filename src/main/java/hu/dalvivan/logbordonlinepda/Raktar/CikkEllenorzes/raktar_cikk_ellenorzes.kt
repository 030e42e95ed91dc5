/*
 * Looks up a warehouse item by barcode and shows its code, name and stock locations. A barcode
 * comes from the field's Enter key, from the scanner callback or from the search screen's result.
 * Each one goes through searchByVk, which sends a RAKTAR_CIKK_KESZLET_CHECK query and fills the
 * labels and grid from the reply. A request counter lets a success reply change the screen only
 * while no newer lookup has started. The item master screen receives the found code and name only
 * after a successful lookup.
 */
package hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes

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
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class raktar_cikk_ellenorzes : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var raktar_cikk_ellenorzes_dg1: DataTable
    lateinit var raktar_cikk_ellenorzes_e1: EditText
    lateinit var raktar_cikk_ellenorzes_b1: Button
    lateinit var raktar_cikk_ellenorzes_b2: Button
    lateinit var raktar_cikk_ellenorzes_b3: Button
    lateinit var raktar_cikk_ellenorzes_t1: TextView
    lateinit var raktar_cikk_ellenorzes_t2: TextView

    /**
     * Becomes true only when a success reply for the latest request is applied, and searchByVk
     * resets it at every start. b3 reads it to choose between sending real values and empty ones.
     */
    private var vonalkodVan: Boolean = false
    /**
     * kod and nev copy the t1 and t2 labels after a successful lookup. A failed lookup leaves them
     * unchanged, but b3 ignores them then because vonalkodVan is false.
     */
    private var kod : String = ""
    private var nev : String = ""
    /**
     * Each lookup takes the next value and keeps it. If lookup 3 is still in flight when lookup 4
     * starts, the reply to 3 finds 3 != 4 and is dropped.
     */
    private var keresesSzam: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_cikk_ellenorzes)
        raktar_cikk_ellenorzes_dg1 = findViewById<DataTable>(R.id.raktar_cikk_ellenorzes_dg1)
        raktar_cikk_ellenorzes_e1 = findViewById<EditText>(R.id.raktar_cikk_ellenorzes_e1)
        raktar_cikk_ellenorzes_b1 = findViewById<Button>(R.id.raktar_cikk_ellenorzes_b1)
        raktar_cikk_ellenorzes_b2 = findViewById<Button>(R.id.raktar_cikk_ellenorzes_b2)
        raktar_cikk_ellenorzes_b3 = findViewById<Button>(R.id.raktar_cikk_ellenorzes_b3)
        raktar_cikk_ellenorzes_t1 = findViewById<TextView>(R.id.raktar_cikk_ellenorzes_t1)
        raktar_cikk_ellenorzes_t2 = findViewById<TextView>(R.id.raktar_cikk_ellenorzes_t2)

        // The custom action bar layout must be set before the two findViewById calls below,
        // because action_bar_t1 and action_bar_t2 live in that layout.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Focusing the field does not pop up the soft keyboard, so barcodes arrive from the
        // scanner or hardware keys.
        raktar_cikk_ellenorzes_e1.showSoftInputOnFocus = false
        raktar_cikk_ellenorzes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        raktar_cikk_ellenorzes_dg1.setCellPadding(5, 0, 5, 0)

        // These four focus listeners swap each control between its _ft drawable when focused and
        // its _ff drawable when not.
        raktar_cikk_ellenorzes_b1.setOnFocusChangeListener { _, b ->
            if (b) raktar_cikk_ellenorzes_b1.setBackgroundResource(R.drawable.button_red_ft) else raktar_cikk_ellenorzes_b1.setBackgroundResource(
                R.drawable.button_red_ff
            )
        }
        raktar_cikk_ellenorzes_b2.setOnFocusChangeListener { _, b ->
            if (b) raktar_cikk_ellenorzes_b2.setBackgroundResource(R.drawable.button_blue_light_ft) else raktar_cikk_ellenorzes_b2.setBackgroundResource(
                R.drawable.button_blue_light_ff
            )
        }
        raktar_cikk_ellenorzes_b3.setOnFocusChangeListener { _, b ->
            if (b) raktar_cikk_ellenorzes_b3.setBackgroundResource(R.drawable.button_orange_ft) else raktar_cikk_ellenorzes_b3.setBackgroundResource(
                R.drawable.button_orange_ff
            )
        }
        raktar_cikk_ellenorzes_e1.setOnFocusChangeListener { _, b ->
            if (b) raktar_cikk_ellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else raktar_cikk_ellenorzes_e1.setBackgroundResource(
                R.drawable.edittext_bs_ff
            )
        }

        // Only an Enter key-up starts a lookup. Returning true consumes every editor action,
        // including IME actions that carry no key event.
        raktar_cikk_ellenorzes_e1.setOnEditorActionListener { _, _, keyEvent ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // An empty field shows the required-barcode message and sends no query.
                if (raktar_cikk_ellenorzes_e1.text.length == 0) {
                    mySystem.showMessage(
                        "",
                        "A vonalkód kitöltése kötelező!",
                        false,
                        false,
                        false,
                        this
                    ) {}
                    return@setOnEditorActionListener true
                }
                searchByVk(raktar_cikk_ellenorzes_e1.text.toString())
            }
            return@setOnEditorActionListener true
        }

        raktar_cikk_ellenorzes_dg1.setOnBackClickListener {
            finish()
        }
        raktar_cikk_ellenorzes_dg1.setEscListener {
           finish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the Back key means it never closes this screen,
        // which is left only through b1, Escape or the grid's own back and Esc listeners.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        // Escape closes the screen on key down, and the event still passes on to super.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // scanCallback is set again on every resume, so scans reach this screen again after a
        // child screen closes.
        raktar_cikk_ellenorzes_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
        }
        raktar_cikk_ellenorzes_dg1.updateWeights()
    }
    private fun searchByVk(vk:String){
        // The flag is cleared at once, so b3 passes empty extras while a lookup is pending or
        // after it fails.
        vonalkodVan = false
        val kereses = ++keresesSzam
        // The barcode is written into the field because b3 later reads the barcode to pass from
        // the field's text.
        raktar_cikk_ellenorzes_e1.setText(vk)
        raktar_cikk_ellenorzes_e1.setSelection(vk.length)

        // The grid is emptied before the request so the previous item's locations do not stay
        // visible.
        raktar_cikk_ellenorzes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        // JSONObject.quote escapes the barcode and wraps it in quotes, so a character such as "
        // cannot break the request JSON.
        var sendString = "{\"TYPE\":\"RAKTAR_CIKK_KESZLET_CHECK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + "}}"
        // View changes made inside this callback are wrapped in runOnUiThread.
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to sendString)
        ) { response ->
            if (response==""){
                // On an empty response nothing changes: the grid stays empty and vonalkodVan stays
                // false.
                return@httpRequest
            }
            // When the message is dismissed, the field, labels, grid and focus go back to their
            // initial state. Unlike the success branch, this path does not compare against
            // keresesSzam. A reply with any other TYPE is ignored.
            if (JSONObject(response).getString("TYPE") == "RAKTAR_CIKK_KESZLET_CHECK_HIBA") {
                runOnUiThread {
                        mySystem.showMessage("", "Nincs ilyen cikk!", false, false, false, this) {

                            raktar_cikk_ellenorzes_e1.setText("")
                            raktar_cikk_ellenorzes_t1.text = "Kód"
                            raktar_cikk_ellenorzes_t2.text = "Név"
                            raktar_cikk_ellenorzes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
                            raktar_cikk_ellenorzes_e1.requestFocus()
                        }
                }
            }
            if (JSONObject(response).getString("TYPE") == "RAKTAR_CIKK_KESZLET_CHECK") {
                // The flag is set on the UI thread, and only for the most recent request.
                val data = JSONObject(response).getString("DATA")
                runOnUiThread {
                    if (kereses != keresesSzam) return@runOnUiThread
                    vonalkodVan = true
                    raktar_cikk_ellenorzes_t1.text = JSONObject(data).getString("kod")
                    raktar_cikk_ellenorzes_t2.text = JSONObject(data).getString("nev")
                    kod = raktar_cikk_ellenorzes_t1.text.toString()
                    nev = raktar_cikk_ellenorzes_t2.text.toString()
                    val cikkek = JSONObject(data).getJSONArray("cikkek")
                    if(cikkek.length() != 0) {
                        val dataJson: JSONObject = JSONObject(cikkek.get(0).toString())
                        // Merge row, column and level into a single location column
                        for (i in 0..cikkek.length() - 1) {
                            var sor =
                                JSONObject(cikkek.get(i).toString()).getString("sor")
                            var oszlop =
                                JSONObject(cikkek.get(i).toString()).getString("oszlop")
                            var szint =
                                JSONObject(cikkek.get(i).toString()).getString("szint")
                            // For example, sor "A", oszlop "3" and szint "2" become "A-3-2". This
                            // value is written back into the sor field, so one grid column shows
                            // the whole location.
                            sor = "$sor-$oszlop-$szint"
                            var temp = JSONObject(cikkek.get(i).toString())
                            temp.put("sor", sor)
                            cikkek.put(i, temp)
                        }
                        // new_json is a fresh parse of data carrying the rewritten array. The grid
                        // is bound under the "cikkek" key, unlike the empty grid's "DATA".
                        val new_json = JSONObject(data).put("cikkek", cikkek)
                        raktar_cikk_ellenorzes_dg1.setDataSource(new_json, "cikkek")
                    }
                }
            }
        }
    }

    fun raktar_cikk_ellenorzes_b1_click(v: View) {
        finish()
    }
    fun raktar_cikk_ellenorzes_b2_click(v: View) {
        // Request code 1's result is read from the static raktar_cikk_kereses.cikkSzam, not from
        // the returned Intent.
        startActivityForResult(Intent(this, raktar_cikk_kereses::class.java), 1)
    }
    fun raktar_cikk_ellenorzes_b3_click(v: View) {
        var intent = Intent(this, raktar_cikk_torzs::class.java)
        Log.i("VVVVVVVVVVVVVVVVVVVV", "0000000000000000000")
        // The barcode comes from the field's current text, while the code and name come from the
        // last applied success reply.
        if (vonalkodVan) {
            intent.putExtra("vonalkod", raktar_cikk_ellenorzes_e1.text.toString())
            intent.putExtra("kod", kod)
            intent.putExtra("nev", nev)
        } else {
            intent.putExtra("vonalkod", "")
            intent.putExtra("kod", "")
            intent.putExtra("nev", "")
        }
        // Request code 2 returns through onActivityResult, which takes no action for it.
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1 is handled, and resultCode and data are ignored. An empty cikkSzam
        // leaves the screen unchanged, and otherwise the chosen item number is looked up like a
        // scanned barcode.
        if (requestCode == 1) {
            if (raktar_cikk_kereses.cikkSzam == "") return
            raktar_cikk_ellenorzes_e1.setText(raktar_cikk_kereses.cikkSzam)
            searchByVk(raktar_cikk_kereses.cikkSzam)
            return
        }
    }
}
