/*
 * Fetches the stock-out items for one article, tour and mode from the server, shows them
 * colour-coded in a DataTable, and opens raktar_attarolas_termekrogzites for the row the user
 * picks. onCreate reads the intent extras, prepares the grid and calls load(), whose network
 * callback fills both jsonArr and the grid from the same response. The b2 click then reads fields
 * from jsonArr by the grid's selected index. The companion fields are shared with other screens;
 * javitasVan is set true before the child screen starts and set back to false on every way out of
 * this one.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.content.Intent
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
import hu.dalvivan.logbordonlinepda.Raktar.Attarolas.raktar_attarolas_termekrogzites
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONArray
import org.json.JSONObject

class raktar_kitarolas_javit_lista : AppCompatActivity() {

    private var cikkId      : String = ""
    private var turaSzam    : String = ""
    private var kitarMode   : String = ""
    private var raklapId    : String = ""
    private var tarhelyVk   : String = ""

    private var pdakId      : String = ""

    /**
     * Holds the rows of the last accepted response and stays empty until load() replaces it.
     */
    private var jsonArr     : JSONArray = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}").getJSONArray("DATA")

    lateinit var raktar_kitarolas_javit_lista_dg1   : DataTable
    lateinit var raktar_kitarolas_javit_lista_e1    : EditText
    lateinit var raktar_kitarolas_javit_lista_b1    : Button
    lateinit var raktar_kitarolas_javit_lista_b2    : Button

    lateinit var action_bar_t1      : TextView
    lateinit var action_bar_t2      : TextView

    /**
     * These fields live on the class rather than on an instance, so other screens can read the
     * chosen correction state without a reference to this activity.
     */
    companion object {
        var javitasVan  : Boolean = false
        var javitastarhelyVk  : String = ""
        var szavDatum  : String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_javit_lista)

        raktar_kitarolas_javit_lista_dg1    = findViewById(R.id.raktar_kitarolas_javit_lista_dg1)
        raktar_kitarolas_javit_lista_e1     = findViewById(R.id.raktar_kitarolas_javit_lista_e1)
        raktar_kitarolas_javit_lista_b1     = findViewById(R.id.raktar_kitarolas_javit_lista_b1)
        raktar_kitarolas_javit_lista_b2     = findViewById(R.id.raktar_kitarolas_javit_lista_b2)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(this.title)

        cikkId      = intent.getStringExtra("cikkszam")
        turaSzam    = intent.getStringExtra("turaSzam")
        kitarMode   = intent.getStringExtra("kitarMode")
        raklapId    = intent.getStringExtra("raklapId")

        // The soft keyboard stays hidden when e1 gains focus.
        raktar_kitarolas_javit_lista_e1.setShowSoftInputOnFocus(false)
        // Shows the empty_grid placeholder until load() answers.
        raktar_kitarolas_javit_lista_dg1.setDataSource(JSONObject(mySystem.empty_grid),
            "DATA")
        // Each button swaps its background when focus changes, so the focused one stands out
        // during key navigation.
        raktar_kitarolas_javit_lista_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_kitarolas_javit_lista_b1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_kitarolas_javit_lista_b1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_kitarolas_javit_lista_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_kitarolas_javit_lista_b2.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_kitarolas_javit_lista_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        raktar_kitarolas_javit_lista_dg1.setCellPadding(5,0,5,0)

        load()
    }

    /**
     * Enter runs the same path as tapping b2 and then still falls through to super. Back is
     * swallowed by returning true, so only Escape or b1 leave this screen without picking a row.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {
            raktar_kitarolas_javit_lista_b2_click(raktar_kitarolas_javit_lista_b2)
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            javitasVan = false
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        raktar_kitarolas_javit_lista_dg1.updateWeights()
        // Replaces the shared scan handler with a no-op, so scans are ignored while this screen is
        // in front.
        mySystem.scanCallback = { }
    }

    private fun load() {
        // JSONObject.quote escapes each value, so quotes inside an id cannot break the request
        // JSON; kitarMode2 comes from the shared mySystem state rather than from the intent.
        var params = "{\"TYPE\":\"GET_KITAROLAS_TETELEK\",\"DATA\":{\"cikkId\":" + JSONObject.quote(cikkId) + ",\"turaSzam\":" + JSONObject.quote(turaSzam) + ",\"kitarMode\":" + JSONObject.quote(kitarMode) + ",\"kitarMode2\":" + JSONObject.quote(mySystem.kitarMode2) + "}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to params)) { retJson ->
            if (retJson == "") { return@httpRequest }
            // Only a reply whose TYPE echoes the request is used; any other reply is dropped
            // without a message.
            if (JSONObject(retJson).getString("TYPE") == "GET_KITAROLAS_TETELEK") {
                jsonArr = JSONObject(retJson).getJSONArray("DATA")
                // jsonArr is assigned before the grid update is posted to the UI thread, so both
                // come from the same reply.
                runOnUiThread {
                    // Each row is tinted from its own szinR, szinG and szinB strings; for example
                    // "255", "0" and "0" give red. A row missing one of these keys throws at the
                    // !!.
                    raktar_kitarolas_javit_lista_dg1.setRowStyleFunction { rowData: Map<String, String> ->
                        val szinR: Int = Integer.parseInt(rowData["szinR"]!!)
                        val szinG: Int = Integer.parseInt(rowData["szinG"]!!)
                        val szinB: Int = Integer.parseInt(rowData["szinB"]!!)
                        Color.rgb(szinR, szinG, szinB)
                    }
                    raktar_kitarolas_javit_lista_dg1.setDataSource(JSONObject(retJson), "DATA")
                }
            }
        }
    }

    /**
     * Any return from request 1 clears the flag and closes this list, whatever the resultCode is,
     * so the user goes straight back past this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            javitasVan = false
            finish()
        }
    }

    fun raktar_kitarolas_javit_lista_b2_click(view: View) {
        // A selectedIndex of -1 means no row is selected.
        if (raktar_kitarolas_javit_lista_dg1.selectedIndex == -1) {
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false, this) { }
            return
        }
        // The flag and javitastarhelyVk are set before the child activity starts, so it can read
        // them from the companion.
        javitasVan = true
        // Each field re-parses the selected row; the grid index matches jsonArr because both were
        // filled from the same reply.
        tarhelyVk           = JSONObject(jsonArr.get(raktar_kitarolas_javit_lista_dg1.selectedIndex).toString()).getString("tarhelyVk")
        javitastarhelyVk    = tarhelyVk
        szavDatum           = JSONObject(jsonArr.get(raktar_kitarolas_javit_lista_dg1.selectedIndex).toString()).getString("szavatossagi_datum")
        var sor         : String = JSONObject(jsonArr.get(raktar_kitarolas_javit_lista_dg1.selectedIndex).toString()).getString("sor")
        var oszlop      : String = JSONObject(jsonArr.get(raktar_kitarolas_javit_lista_dg1.selectedIndex).toString()).getString("oszlop")
        var szint       : String = JSONObject(jsonArr.get(raktar_kitarolas_javit_lista_dg1.selectedIndex).toString()).getString("szint")
        // This local pdakId shadows the field of the same name, which stays "".
        var pdakId      : String = JSONObject(jsonArr.get(raktar_kitarolas_javit_lista_dg1.selectedIndex).toString()).getString("pdakId")
        val myIntent: Intent = Intent(this, raktar_attarolas_termekrogzites::class.java)
        myIntent.putExtra("kitarolasMod", true)
        myIntent.putExtra("cikkszam", cikkId)
        myIntent.putExtra("tarhelyVk", tarhelyVk)
        myIntent.putExtra("turaSzam", turaSzam)
        myIntent.putExtra("pdakId", pdakId)
        // The location is joined as row-column-level; for example "A", "12" and "3" give "A-12-3".
        myIntent.putExtra("tarhely", sor + "-" + oszlop + "-" + szint)
        myIntent.putExtra("kitarMode", kitarMode)
        myIntent.putExtra("raklapId", raklapId)
        myIntent.putExtra("kitarGongyNotEastWind", "false")
        myIntent.putExtra("kh", "")
        myIntent.putExtra("kitaroltMennyiseg", "")
        myIntent.putExtra("rendeltMennyiseg", "")

        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(myIntent, 1)
    }

    /**
     * Leaves the screen without a pick and clears the shared flag, the same as Escape.
     */
    fun raktar_kitarolas_javit_lista_b1_click(view: View) {
        javitasVan = false
        finish()
    }

}
