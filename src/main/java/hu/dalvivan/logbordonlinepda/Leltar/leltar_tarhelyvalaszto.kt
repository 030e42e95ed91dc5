/*
 * Shows the other storage locations the server returns for the current item in a grid and lets the
 * user pick one. onCreate sets up the views and reads the required mode extra, then calls
 * gridLoad. gridLoad takes the item id from leltar_rogzites or bizonylat_tetel_rogzites, depending
 * on mode, and sends a KITAROLAS_GET_MASIK_TARHELY query. Its callback fills jsonArr and binds the
 * grid through runOnUiThread. Before the activity finishes, leltar_tarhelyvalasztas.selectedModel
 * receives either the chosen row's JSON text or an empty string (from Vissza or Escape).
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylat_tetel_rogzites
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONObject

class leltar_tarhelyvalaszto : AppCompatActivity() {

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView
    lateinit var leltar_tarhelyvalaszto_b1 : Button // Kiválaszt gomb
    lateinit var leltar_tarhelyvalaszto_b2 : Button // Vissza gomb
    lateinit var leltar_tarhelyvalaszto_dg1 : DataTable

    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj = JSONObject(retJson)
    /**
     * jsonArr stays empty until a response with rows arrives, so the Kiválaszt button does nothing
     * before then.
     */
    private var jsonArr = JSONArray()
    private var jsonType = ""
    private var mode = "" // leltar vagy bizonylat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_tarhelyvalaszto)

        // Nézetek feltöltése
        leltar_tarhelyvalaszto_dg1 = findViewById(R.id.leltar_tarhelyvalaszto_dg1)
        leltar_tarhelyvalaszto_b1 = findViewById(R.id.leltar_tarhelyvalaszto_b1)
        leltar_tarhelyvalaszto_b2 = findViewById(R.id.leltar_tarhelyvalaszto_b2)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Üres grid
        leltar_tarhelyvalaszto_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        leltar_tarhelyvalaszto_dg1.setCellPadding(5, 0, 5, 0)

        // mode kiolvasása az intentből
        val intent = intent
        // The !! makes a missing mode extra throw here. A value other than leltar or bizonylat
        // gives an empty cikkId in gridLoad.
        mode = intent.getStringExtra("mode")!!

        // Sorra kattintáskor nem történik semmi
        leltar_tarhelyvalaszto_dg1.setOnItemClickListener { }

        // Gombok háttere fókuszváltáskor
        leltar_tarhelyvalaszto_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                leltar_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        leltar_tarhelyvalaszto_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                leltar_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                leltar_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        gridLoad()

    }

    // Tömbfeltöltés, táblafeltöltés
    private fun gridLoad() {

        // A cikkId kiválasztása az alapján, hogy leltárból, vagy bizonylatból jöttünk
        val cikkId = when (mode) {
            "leltar" -> leltar_rogzites.currentCikkId
            "bizonylat" -> bizonylat_tetel_rogzites.currentCikkId
            else -> ""
        }

        // For cikkId 123 the payload is
        // {"TYPE":"KITAROLAS_GET_MASIK_TARHELY","DATA":{"cikkId":"123","kitarMode":""}}, sent
        // under the DATA key of a QUERY request.
        val data =
            "{\"TYPE\":\"KITAROLAS_GET_MASIK_TARHELY\",\"DATA\":{\"cikkId\":\"" + cikkId + "\",\"kitarMode\":\"\"}}"

        // View changes made inside this callback are posted with runOnUiThread, and the message
        // dialogs are shown the same way.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) {

            Log.i("Main", it)
            retJson = it

            // An empty response is reported with the same message as a response whose DATA array
            // has no rows.
            if (retJson == "") {
                this@leltar_tarhelyvalaszto.runOnUiThread {
                    mySystem.showMessage("", "Nincs választható tárhely!", false, false, false, this, { })
                }
            } else {
                // jsonObj is kept so the grid binds to its DATA, and jsonArr is kept so the
                // Kiválaszt handler can index into that same array.
                jsonObj = JSONObject(retJson)
                jsonArr = jsonObj.getJSONArray("DATA")
                jsonType = jsonObj.getString("TYPE")

                // Only a reply whose TYPE echoes the request is handled. Any other TYPE leaves the
                // empty grid set in onCreate.
                when (jsonType) {

                    "KITAROLAS_GET_MASIK_TARHELY" -> {

                        if (jsonArr.length() == 0) {
                            this@leltar_tarhelyvalaszto.runOnUiThread {
                                mySystem.showMessage("", "Nincs választható tárhely!", false, false, false, this, { })
                            }
                        } else {
                            this@leltar_tarhelyvalaszto.runOnUiThread {
                                leltar_tarhelyvalaszto_dg1.setDataSource(jsonObj, "DATA")
                            }
                        }
                    }
                }
            }
        }
    }

    // Kiválaszt gomb
    fun leltar_tarhelyvalaszto_b1_click(@Suppress("UNUSED_PARAMETER")view : View) {

        // This guard also covers an empty or unhandled response, because jsonArr then keeps its
        // initial empty value.
        if (jsonArr.length() == 0) {
            return  // a tömb üres, nincs mit kiválasztani
        }

        // The grid's selected index is used directly as a jsonArr position. This works because the
        // grid was bound to the same DATA array. An index of -1 means no row is selected.
        if (leltar_tarhelyvalaszto_dg1.getSelectedIndex() == -1) {
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false, this, { })
        } else {
            // A kiválasztott sor átadása
            leltar_tarhelyvalasztas.selectedModel = jsonArr.get(leltar_tarhelyvalaszto_dg1.getSelectedIndex()).toString()
            finish()
        }
    }

    // Vissza gomb
    fun leltar_tarhelyvalaszto_b2_click(@Suppress("UNUSED_PARAMETER")view : View) {

        // Üres kiválasztás átadása
        leltar_tarhelyvalasztas.selectedModel = ""
        finish()
    }

    // Escape-re kilépés kiválasztás nélkül, a Back gomb letiltva
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen with an empty selection, but the method still continues to the
        // Back check and the super call.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE &&
            event.action == KeyEvent.ACTION_DOWN) {

            leltar_tarhelyvalasztas.selectedModel = ""
            finish()
        }

        // Back is consumed and returns true, so the screen can only be left through the two
        // buttons or Escape.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    // Vonalkód előhívás kikapcsolása
    override fun onResume() {
        super.onResume()
        // Each resume replaces the shared mySystem.scanCallback with an empty lambda, so scans
        // have no effect while this screen is in front.
        mySystem.scanCallback = {

        }
    }
}
