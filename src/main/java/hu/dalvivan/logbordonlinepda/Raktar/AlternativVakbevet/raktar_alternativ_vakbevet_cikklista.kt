/*
 * An Android screen that asks the server for an item list tied to the BF_id from its launching
 * intent, shows it in a DataTable with per-row colours, and hands the chosen row back through
 * companion fields. onCreate binds the views, sets up the custom action bar, reads BF_id and then
 * calls load, which sends a GET_ALTERNATIV_VAKBEVET_CIKK_LISTA query and fills the table on the UI
 * thread. The b2 and b3 handlers copy the selected row's cikkszam and pdakId into the companion
 * object, set kilepPush to "N" and finish. The b1 handler and ESC set kilepPush to "I" and finish.
 * No activity result is set here, so callers read these static fields after this screen closes.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONException
import org.json.JSONObject

class raktar_alternativ_vakbevet_cikklista : AppCompatActivity() {

    lateinit var raktar_alternativ_vakbevet_cikklista_b1: Button
    lateinit var raktar_alternativ_vakbevet_cikklista_b2: Button
    lateinit var raktar_alternativ_vakbevet_cikklista_b3: Button
    lateinit var raktar_alternativ_vakbevet_cikklista_e1: EditText
    lateinit var raktar_alternativ_vakbevet_cikklista_dg1: DataTable
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Raw response body kept by load. The b2 and b3 handlers parse it again to read the selected
     * row, so it must stay the same response the table was filled from.
     */
    private var retJson: String = ""
    private var BF_id: String = ""
    
    companion object {
        /**
         * These companion values outlive each activity instance. The b1 handler and ESC leave
         * cikkszam and pdakId untouched, so a caller should check kilepPush before trusting them.
         */
        var cikkszam: String = ""
        var pdakId: String = ""
        /**
         * "N" means a row was chosen and "I" means the user left without choosing.
         */
        var kilepPush: String = "N"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_alternativ_vakbevet_cikklista)

        //region Adatkezelő komponensek meghívása
        raktar_alternativ_vakbevet_cikklista_dg1 = findViewById<DataTable>(
            R.id.raktar_alternativ_vakbevet_cikklista_dg1)
        raktar_alternativ_vakbevet_cikklista_e1 = findViewById<EditText>(R.id.raktar_alternativ_vakbevet_cikklista_e1)

        raktar_alternativ_vakbevet_cikklista_b1 = findViewById<Button>(R.id.raktar_alternativ_vakbevet_cikklista_b1)
        raktar_alternativ_vakbevet_cikklista_b2 = findViewById<Button>(R.id.raktar_alternativ_vakbevet_cikklista_b2)
        raktar_alternativ_vakbevet_cikklista_b3 = findViewById<Button>(R.id.raktar_alternativ_vakbevet_cikklista_b3)
        //endregion

        //region Action bar inicializálása/beállítása
        val actionBar = supportActionBar
        // The !! throws if the theme provides no support action bar.
        actionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionBar!!.setDisplayShowCustomEnabled(true)
        actionBar!!.setCustomView(R.layout.action_bar)
        this.action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        this.action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        // Shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by ": ", with the activity title
        // on the second line.
        this.action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        this.action_bar_t2.text = title
        //endregion

        //region Komponensek interakció beállítása
        raktar_alternativ_vakbevet_cikklista_e1.showSoftInputOnFocus = false
        //endregion

        //region Input adatok beolvasása
        BF_id = intent.getStringExtra("BF_id")!!
        //endregion


        //region Komponensek effekt beállítása
        raktar_alternativ_vakbevet_cikklista_b1.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){ raktar_alternativ_vakbevet_cikklista_b1.setBackgroundResource(R.drawable.button_red_ft) } else { raktar_alternativ_vakbevet_cikklista_b1.setBackgroundResource(R.drawable.button_red_ff) }
        }
        // Like b1 above, each listener swaps between the _ft drawable while focused and the _ff
        // drawable otherwise.
        raktar_alternativ_vakbevet_cikklista_b2.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){ raktar_alternativ_vakbevet_cikklista_b2.setBackgroundResource(R.drawable.button_green_ft) } else { raktar_alternativ_vakbevet_cikklista_b2.setBackgroundResource(R.drawable.button_green_ff) }
        }
        raktar_alternativ_vakbevet_cikklista_b3.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){ raktar_alternativ_vakbevet_cikklista_b3.setBackgroundResource(R.drawable.button_turq_ft) } else { raktar_alternativ_vakbevet_cikklista_b3.setBackgroundResource(R.drawable.button_turq_ff) }
        }
        raktar_alternativ_vakbevet_cikklista_e1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(hasFocus){ raktar_alternativ_vakbevet_cikklista_e1.setBackgroundResource(R.drawable.edittext_bs_ft) } else { raktar_alternativ_vakbevet_cikklista_e1.setBackgroundResource(R.drawable.edittext_bs_ff) }
        }
        //endregion
        raktar_alternativ_vakbevet_cikklista_dg1.setCellPadding(5, 0, 5, 0)
        // load uses BF_id, so it must run after the intent extra has been read above.
        load()
    }

    //region Eventek
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //ENTER
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) { raktar_alternativ_vakbevet_cikklista_b2_click(
            raktar_alternativ_vakbevet_cikklista_b2
        ) }
        //Vissza
        when (keyCode) {
            // Back is consumed here and never reaches super, so only ESC or b1 can leave. ENTER
            // has already been forwarded to the b2 handler before this check.
            KeyEvent.KEYCODE_BACK -> return true
        }
        //ESC
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE  && event.action == KeyEvent.ACTION_DOWN) { kilepPush = "I";finish() }

        return super.onKeyDown(keyCode, event)
    }
    override fun onResume() {
        super.onResume()
        raktar_alternativ_vakbevet_cikklista_dg1.updateWeights()
        // Replaces any scan handler left by another screen with a no-op, so scans are ignored
        // while this screen is in front.
        mySystem.scanCallback = { }
    }
    //endregion

    //region Adatok betöltése
    private fun load() {
        // Puts focus on the edit box. Its soft keyboard is suppressed in onCreate.
        raktar_alternativ_vakbevet_cikklista_e1.requestFocusFromTouch()
        //region Raktárkészlet látszódás beállítása
        if(mySystem.alternativVakbevetCikklistaRMColumnVisible) {
            // When the flag is true, column 3 is hidden and column 2 stays; otherwise column 2 is
            // hidden. Exactly one of the two is shown, and both indexes depend on the layout's
            // column order.
            raktar_alternativ_vakbevet_cikklista_dg1.columns[3].set_visible("false")
        } else {
            raktar_alternativ_vakbevet_cikklista_dg1.columns[2].set_visible("false")
        }
        // Column widths are recalculated after the visibility change.
        raktar_alternativ_vakbevet_cikklista_dg1.updateWeights()
        //endregion
        var INPUT_JSONSTR = """{"TYPE":"GET_ALTERNATIV_VAKBEVET_CIKK_LISTA","DATA":{"BF_id":"""" + BF_id + """"}}"""
        // The query is sent as a JSON string under the DATA key. For example, BF_id "42" gives
        // {"TYPE":"GET_ALTERNATIV_VAKBEVET_CIKK_LISTA","DATA":{"BF_id":"42"}}.
        var requestMap = mutableMapOf<String,String>("DATA" to INPUT_JSONSTR)
        // Every view change inside this callback is wrapped in runOnUiThread.
        hu.dalvivan.logbordonlinepda.NET.httpRequest(this, "QUERY", requestMap) {
            retJson = it
            // An empty reply hides b2 and leaves the table untouched.
            if(retJson == null || retJson == "") {
                this.runOnUiThread(java.lang.Runnable {
                    raktar_alternativ_vakbevet_cikklista_b2.visibility = View.INVISIBLE
                })
                return@httpRequest
            }
            // A reply that is not a JSON object is handled the same way as an empty one.
            try { JSONObject(retJson) } catch (e: JSONException) {
                this.runOnUiThread(java.lang.Runnable {
                    raktar_alternativ_vakbevet_cikklista_b2.visibility = View.INVISIBLE
                })
                return@httpRequest
            }
            // A not-found reply shows a message and hides b2. A TYPE matching neither branch
            // changes nothing on screen.
            if(JSONObject(retJson).getString("TYPE")=="GET_ALTERNATIV_VAKBEVET_CIKK_LISTA_NOT_FOUND") {
                this.runOnUiThread(java.lang.Runnable {
                                                      mySystem.showMessage("", "Nem található cikk!", false, false, false, this, {  })
                    raktar_alternativ_vakbevet_cikklista_b2.visibility = View.INVISIBLE
                })
            }
            if(JSONObject(retJson).getString("TYPE")=="GET_ALTERNATIV_VAKBEVET_CIKK_LISTA") {
                // An empty DATA array hides b2, so there is nothing to confirm.
                if(JSONObject(retJson).getJSONArray("DATA").length() > 0) {
                    this.runOnUiThread(java.lang.Runnable {
                        // Each row's colour comes from its szinR, szinG and szinB string fields.
                        // For example, "255", "200", "0" gives Color.rgb(255, 200, 0). A missing
                        // or non-numeric field throws.
                        raktar_alternativ_vakbevet_cikklista_dg1.setRowStyleFunction {
                            var r: Int = Integer.parseInt(it.get("szinR")!!)
                            var g: Int = Integer.parseInt(it.get("szinG")!!)
                            Color.rgb(r!!,g!!,Integer.parseInt(it.get("szinB")!!))
                        }
                        // The row style function is installed before the data is bound. b2 becomes
                        // visible only when at least one row arrived.
                        raktar_alternativ_vakbevet_cikklista_dg1.setDataSource(JSONObject(retJson), "DATA")
                        raktar_alternativ_vakbevet_cikklista_b2.visibility = View.VISIBLE
                    })
                } else {
                    this.runOnUiThread(java.lang.Runnable {
                        raktar_alternativ_vakbevet_cikklista_b2.visibility = View.INVISIBLE
                    })
                }
            }
        }
    }
    //endregion

    //region Gombok
    public fun raktar_alternativ_vakbevet_cikklista_b1_click(view: View) { kilepPush = "I";finish() }
    /**
     * ENTER also lands here. An index of -1 means no row is selected: a message is shown and the
     * screen stays open.
     */
    public fun raktar_alternativ_vakbevet_cikklista_b2_click(view: View) {
        if(raktar_alternativ_vakbevet_cikklista_dg1.getSelectedIndex() == -1){ mySystem.showMessage("", "Előbb válassz egy tételt!", false, false, false, this, {  }); return }
        val selectedIndex = raktar_alternativ_vakbevet_cikklista_dg1.getSelectedIndex()
        pdakId = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(selectedIndex).toString()).getString("pdakId")
        cikkszam = (raktar_alternativ_vakbevet_cikklista_dg1.getSelectedItem().get("cikkszam").toString())
        pdakId = (raktar_alternativ_vakbevet_cikklista_dg1.getSelectedItem().get("pdakId").toString())
        // "N" tells the caller that cikkszam and pdakId hold a fresh selection.
        kilepPush = "N"
        finish()
    }
    /**
     * The body matches the b2 handler line for line, so the caller cannot tell which of the two
     * buttons closed the screen.
     */
    @Throws(JSONException::class)
    public fun raktar_alternativ_vakbevet_cikklista_b3_click(view: View) {
        if(raktar_alternativ_vakbevet_cikklista_dg1.getSelectedIndex() == -1){ mySystem.showMessage("", "Előbb válassz egy tételt!", false, false, false, this, {  }); return }
        val selectedIndex = raktar_alternativ_vakbevet_cikklista_dg1.getSelectedIndex()
        pdakId = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(selectedIndex).toString()).getString("pdakId")
        cikkszam = (raktar_alternativ_vakbevet_cikklista_dg1.getSelectedItem().get("cikkszam").toString())
        pdakId = (raktar_alternativ_vakbevet_cikklista_dg1.getSelectedItem().get("pdakId").toString())
        kilepPush = "N"
        finish()
    }
    //endregion
}
