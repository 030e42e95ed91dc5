/*
 * Shows the server's guided picking order list in a DataTable grid, colouring each row from its
 * szinR, szinG and szinB fields. A row is chosen by long click, by Enter while a row is selected,
 * or by the b1 button. Choosing looks up the row's BF_id in the cached list response and sends a
 * SELECT request. A "raklapAzonosito:kiszedesiSorrend" reply opens vezetett_komissio_termek_lista
 * with request code 1, and when that returns the list is fetched again.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import org.json.JSONObject

class vezetett_komissio_rendeles_lista : AppCompatActivity() {

    /**
     * Kept in the companion so other classes can read them and they outlive this instance; both
     * stay empty until kivalaszt runs.
     */
    companion object{
        var BF_id:String = ""
        var vevoiRendelesSzam:String = ""
    }

    lateinit var vezetett_komissio_rendeles_lista_dg1: DataTable
    lateinit var vezetett_komissio_rendeles_lista_e1: TextView
    lateinit var vezetett_komissio_rendeles_lista_b1: Button
    lateinit var vezetett_komissio_rendeles_lista_b2: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    /**
     * Holds the raw text of the latest load response, which kivalaszt parses again to map an order
     * number to its BF_id.
     */
    private var retJson:String = """{"TYPE":"GET_VEZETETT_KOMISSIO_RENDELES_LISTA","DATA":{}}"""

    /**
     * Scratch values overwritten by each pass of the loop in kivalaszt.
     */
    private var jsonObj: JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = JSONArray()
    private var DATA: JSONObject = JSONObject("""{"TYPE":"","DATA":[]}""")

    /**
     * Filled from the SELECT reply and passed on only as intent extras.
     */
    private var raklapAzonosito : String = ""
    private var kiszedesiSorrend : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vezetett_komissio_rendeles_lista)


        vezetett_komissio_rendeles_lista_dg1 = findViewById(R.id.vezetett_komissio_rendeles_lista_dg1)
        vezetett_komissio_rendeles_lista_e1 = findViewById(R.id.vezetett_komissio_rendeles_lista_e1)
        vezetett_komissio_rendeles_lista_b1 = findViewById(R.id.vezetett_komissio_rendeles_lista_b1)
        vezetett_komissio_rendeles_lista_b2 = findViewById(R.id.vezetett_komissio_rendeles_lista_b2)


        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Gives the grid an empty data source, so it has one before the asynchronous load reply
        // arrives.
        vezetett_komissio_rendeles_lista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")


        // Swaps the button background between focused (ft) and unfocused (ff) drawables; b2 does
        // the same with the red set.
        vezetett_komissio_rendeles_lista_b1.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)
            {
                vezetett_komissio_rendeles_lista_b1.setBackgroundResource(R.drawable.button_green_ft)
            }
            else
            {
                vezetett_komissio_rendeles_lista_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        vezetett_komissio_rendeles_lista_b2.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus)
            {
                vezetett_komissio_rendeles_lista_b2.setBackgroundResource(R.drawable.button_red_ft)
            }
            else
            {
                vezetett_komissio_rendeles_lista_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // ********************** DATAGRID **********************************
        vezetett_komissio_rendeles_lista_dg1.setCellPadding(5, 0, 5, 0)

        // A long click on a row acts on the selected item the same way the b1 button does.
        vezetett_komissio_rendeles_lista_dg1.setOnItemLongClickListener {
            kivalaszt()
        }

        // Runs last, after the grid padding and listeners are set up.
        load()
    }

    /**
     * Enter acts only when a row is selected, and the event still reaches super. Back is consumed
     * by returning true, so the hardware back key does not close the screen. Escape closes it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (vezetett_komissio_rendeles_lista_dg1.getSelectedIndex() != -1)
                kivalaszt()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) && (event.getAction() == KeyEvent.ACTION_DOWN))
            finish()

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        vezetett_komissio_rendeles_lista_dg1.updateWeights()

        // Replaces any scan handler left by another screen with one that does nothing.
        mySystem.scanCallback = {}
    }


    /**
     * The reply callback updates the UI through runOnUiThread. An empty reply is ignored, and a
     * reply whose TYPE matches neither value changes nothing on screen.
     */
    private fun load() {
        NET.httpRequest(
            this@vezetett_komissio_rendeles_lista,
            "QUERY",
            mutableMapOf("DATA" to """{"TYPE":"GET_VEZETETT_KOMISSIO_RENDELES_LISTA","DATA":{}}""")
        ) {
            Log.i("Main", it)
            retJson = it
            if (retJson == "") return@httpRequest

            // The NOT_FOUND reply shows a message and closes the screen once the message is
            // dismissed.
            if (JSONObject(retJson).getString("TYPE") == "GET_VEZETETT_KOMISSIO_RENDELES_LISTA_NOT_FOUND") {
                this@vezetett_komissio_rendeles_lista.runOnUiThread {
                    mySystem.showMessage("", "Nincs jelenleg összeszedhető rendelés!", false, false, false, this@vezetett_komissio_rendeles_lista) {
                        finish()
                    }
                }
            }

            if (JSONObject(retJson).getString("TYPE") == "GET_VEZETETT_KOMISSIO_RENDELES_LISTA") {
                this@vezetett_komissio_rendeles_lista.runOnUiThread {
                    // Each row must carry numeric szinR, szinG and szinB strings. For example,
                    // "255", "0" and "0" give a red row. A missing key throws at the !!.
                    vezetett_komissio_rendeles_lista_dg1.setRowStyleFunction { k ->
                        Color.rgb(
                            Integer.parseInt(k["szinR"]!!), Integer.parseInt(k["szinG"]!!), Integer.parseInt(
                                k["szinB"]!!
                            )
                        )
                    }

                    vezetett_komissio_rendeles_lista_dg1.setDataSource(JSONObject(retJson), "DATA")
                }
            }
        }
    }

    /**
     * Bound from the layout. A selected index of -1 means no row is selected, so a message is
     * shown instead of acting.
     */
    fun vezetett_komissio_rendeles_lista_b1_click(view: View)
    {
        if(vezetett_komissio_rendeles_lista_dg1.getSelectedIndex() == -1)
        {
            vezetett_komissio_rendeles_lista_b1.setFocusableInTouchMode(true)
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false, this@vezetett_komissio_rendeles_lista) {
            }
        }
        else
            kivalaszt()
    }


    /**
     * Request code 1 comes from kivalaszt. The list reloads whatever the resultCode is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1)
        {
            load()
        }
    }

    private fun kivalaszt()
    {
        // The order number of the selected row is the key used to find BF_id.
        vevoiRendelesSzam = vezetett_komissio_rendeles_lista_dg1.getSelectedItem().get("vevo_rendeles_szam").toString()

        jsonObj = JSONObject(retJson)
        jsonArr = jsonObj.getJSONArray("DATA")
        // Linear scan of the cached list, where the first matching row wins. If no row matches,
        // BF_id keeps the value it held before.
        for(i in 0..jsonArr.length()-1)
        {
            DATA = JSONObject(jsonArr.get(i).toString())
            if(vevoiRendelesSzam == DATA.getString("vevo_rendeles_szam"))
            {
                BF_id = DATA.getString("BF_id")
                break
            }
        }

        // BF_id is inserted into the JSON text as it is.
        NET.httpRequest(
            this@vezetett_komissio_rendeles_lista,
            "QUERY",
            mutableMapOf("DATA" to """{"TYPE":"SELECT_VEZETETT_KOMISSIO_RENDELES","DATA":{"BF_id":"$BF_id"}}""")
        ) {

            // This local retJson shadows the field, so the field keeps the list response for later
            // selections.
            val retJson = it
            if(retJson == "") return@httpRequest

            // The answer is either "raklapAzonosito:kiszedesiSorrend" or an error message to show
            if(retJson.indexOf(':') == -1)
            {
                this@vezetett_komissio_rendeles_lista.runOnUiThread {
                    mySystem.showMessage("", retJson, false, false, false, this@vezetett_komissio_rendeles_lista) {
                    }
                }
            }
            else
            {
                // For example, "P12:3" gives raklapAzonosito "P12" and kiszedesiSorrend "3". Any
                // text after a second colon is dropped.
                val splitted = retJson.split(':')
                raklapAzonosito = splitted[0]
                kiszedesiSorrend = splitted[1]
                val intent = Intent(this,vezetett_komissio_termek_lista::class.java)
                intent.putExtra("raklapAzonosito",raklapAzonosito)
                intent.putExtra("kiszedesiSorrend",kiszedesiSorrend)
                // Request code 1 makes onActivityResult reload the list when the product list
                // closes.
                startActivityForResult(intent,1)
            }

        }
    }

    /**
     * Bound from the layout and simply closes the screen.
     */
    fun vezetett_komissio_rendeles_lista_b2_click(view: View)
    {
        finish()
    }


}
