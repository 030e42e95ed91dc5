/*
 * Lets the user pick another storage location for an item. On creation it reads the "cikkszam"
 * extra, asks the server for other locations with a BETAROLAS_GET_MASIK_TARHELY query, and fills
 * the grid with the reply. The reply's DATA array is also kept in jsonArr, so the grid's selected
 * index finds the matching JSON row. Confirming writes that row's tarhelyVonalkod into the
 * companion object, where the caller can read it once this activity finishes. Leaving any other
 * way does not change that value.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class raktar_betarolas_tarhelyvalaszto : AppCompatActivity() {

    lateinit var raktar_betarolas_tarhelyvalaszto_dg1: DataTable
    lateinit var raktar_betarolas_tarhelyvalaszto_b1: Button
    lateinit var raktar_betarolas_tarhelyvalaszto_b2: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Holds the same DATA array that is bound to the grid, so a selected row index points into it.
     * It stays empty until the server replies.
     */
    private var jsonArr: JSONArray = JSONArray()
    companion object {
        // As a companion field it outlives this activity and keeps its last value until the next
        // confirm overwrites it, so a caller may see a value from an earlier pick.
        var tarhelyVonalkod = ""
    }
    private var cikkszam = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_betarolas_tarhelyvalaszto)

        // Get reference to DataTable control
        raktar_betarolas_tarhelyvalaszto_dg1 = findViewById(R.id.raktar_betarolas_tarhelyvalaszto_dg1)

        // Get reference to button controls
        raktar_betarolas_tarhelyvalaszto_b1 = findViewById(R.id.raktar_betarolas_tarhelyvalaszto_b1)
        raktar_betarolas_tarhelyvalaszto_b2 = findViewById(R.id.raktar_betarolas_tarhelyvalaszto_b2)

        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

        // BUTTONS FOCUSABLE / NOT FOCUSABLE
        raktar_betarolas_tarhelyvalaszto_b1.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    raktar_betarolas_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
                } else {
                    raktar_betarolas_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
                }
            }
        raktar_betarolas_tarhelyvalaszto_b2.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    raktar_betarolas_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
                } else {
                    raktar_betarolas_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
                }
            }

        // The !! throws if the "cikkszam" extra is missing, so the launching screen must always
        // supply it.
        cikkszam = intent.getStringExtra("cikkszam")!!

        raktar_betarolas_tarhelyvalaszto_dg1.setCellPadding(5, 0, 5, 0)
        grid_load()
    }

    //BEÁLLÍT GRID SOURCE A SZERVER SZERINT
    private fun grid_load() {
        val JSONstr = JSONObject()
            .put("TYPE", "BETAROLAS_GET_MASIK_TARHELY")
            .put("DATA", JSONObject().put("cikkId", cikkszam))
            .toString()
        val rb = mutableMapOf<String, String>("DATA" to JSONstr)
        // An empty reply is ignored and leaves the grid empty. Only a reply whose TYPE echoes the
        // request is applied, and a reply that is not valid JSON makes the JSONObject constructor
        // throw.
        NET.httpRequest(this, "QUERY", rb) { retJson ->
            if (retJson == "") return@httpRequest
            val jO = JSONObject(retJson)
            val action = jO.getString("TYPE")
            if (action == "BETAROLAS_GET_MASIK_TARHELY") {
                // jsonArr and the grid source are set together on the UI thread, so indexes in the
                // two stay in step.
                runOnUiThread {
                    jsonArr = JSONObject(retJson).getJSONArray("DATA")
                    raktar_betarolas_tarhelyvalaszto_dg1.setDataSource(
                        JSONObject(
                            retJson
                        ), "DATA"
                    )
                }
            }
        }
    }

    //VISSZA GOMB
    fun raktar_betarolas_tarhelyvalaszto_b2_click(view: View) {
        finish()
    }

    //ENTER / KIJELÖL GOMB
    @Throws(JSONException::class)
    fun raktar_betarolas_tarhelyvalaszto_b1_click(view: View) {
        // -1 means no row is selected, so the user gets a prompt instead of a lookup.
        if (raktar_betarolas_tarhelyvalaszto_dg1.selectedIndex == -1) {
            mySystem.showMessage("", "Előbb válassz!", false, false, false, this) { }
            return
        }
        // The element is turned into a string and parsed again to get a JSONObject. For example, a
        // selectedIndex of 2 reads the third element of DATA.
        val jo = JSONObject(
            jsonArr.get(raktar_betarolas_tarhelyvalaszto_dg1.selectedIndex).toString()
        )
        tarhelyVonalkod = jo.getString("tarhelyVonalkod")
        finish()
    }


    //VISSZA GOMB
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // ESC closes the screen and then still falls through to the checks below.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // The hardware BACK key is consumed here, so it does nothing; the user leaves through ESC
        // or the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan handler with a no-op, so scans are ignored while this screen is
        // in front.
        mySystem.scanCallback = { str ->

        }
    }
}
