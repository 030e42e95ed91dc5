/*
 * Loads a list of documents from the server into a DataTable grid and lets the user act on the
 * selected row. onCreate wires up the grid, the custom action bar and the button focus colours,
 * then calls load. load sends a GET_IREN_BIZONYLAT_LISTA query, and on the UI thread it fills the
 * grid from the reply's DATA array, colouring each row. The click handlers read the selected row's
 * BF_id to close the document, mark it and open termek_adatok, open bizonylat_tetelek, or leave
 * the screen. Both child screens use request code 1, and coming back from either one reloads the
 * list.
 */
package hu.dalvivan.logbordonlinepda.SET_automata

import android.content.Intent
import android.graphics.Color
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
import org.json.JSONObject

class bizonylat_valasztas : AppCompatActivity()
{
    /**
     * These two views belong to the custom action bar layout, so they can only be found after
     * setCustomView has run in onCreate.
     */
    lateinit var action_bar_t1        : TextView
    lateinit var action_bar_t2        : TextView
    lateinit var bizonylat_valasztas_dg1: DataTable
    lateinit var bizonylat_valasztas_b1 : Button
    lateinit var bizonylat_valasztas_b2 : Button
    lateinit var bizonylat_valasztas_b3 : Button
    lateinit var bizonylat_valasztas_b4 : Button

    /**
     * Holds the latest server reply. The default is a reply with an empty TYPE and empty DATA, so
     * jsonObj parses before any request has answered.
     */
    private var retJson: String = """{"TYPE":"","DATA":[]}"""
    private var jsonObj = JSONObject(retJson)
    private var jsonType : String = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_valasztas)

        //change page design
        bizonylat_valasztas_dg1 = findViewById(R.id.bizonylat_valasztas_dg1)
        bizonylat_valasztas_b1  = findViewById(R.id.bizonylat_valasztas_b1)
        bizonylat_valasztas_b2  = findViewById(R.id.bizonylat_valasztas_b2)
        bizonylat_valasztas_b3  = findViewById(R.id.bizonylat_valasztas_b3)
        bizonylat_valasztas_b4  = findViewById(R.id.bizonylat_valasztas_b4)

        //change action bar design
        this.getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM) ;
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true);
        getSupportActionBar()!!.setCustomView(R.layout.action_bar);
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        //Page header name
        action_bar_t1.setText(mySystem.Companion.SEKID + ": " + mySystem.Companion.USER_ROVID_NEV)
        action_bar_t2.setText(this.getTitle())

        //init datagrid
        bizonylat_valasztas_dg1.setDataSource( JSONObject(mySystem.empty_grid), "DATA")
        bizonylat_valasztas_dg1.setCellPadding(5, 0, 5, 0)

        // Each button switches to its _ft drawable while it has focus and back to its _ff drawable
        // when focus leaves, so the focused button is visibly highlighted.
        this.bizonylat_valasztas_b1.setOnFocusChangeListener()
        { view: View?, b: Boolean ->
            if (b)
                bizonylat_valasztas_b1.setBackgroundResource(R.drawable.button_orange_ft)
            else
                bizonylat_valasztas_b1.setBackgroundResource(R.drawable.button_orange_ff)
        }

        this.bizonylat_valasztas_b2.setOnFocusChangeListener()
        { view: View?, b: Boolean ->
            if (b)
                bizonylat_valasztas_b2.setBackgroundResource(R.drawable.button_green_light_ft)
            else
                bizonylat_valasztas_b2.setBackgroundResource(R.drawable.button_green_light_ff)
        }

        this.bizonylat_valasztas_b3.setOnFocusChangeListener()
        { view: View?, b: Boolean ->
            if (b)
                bizonylat_valasztas_b3.setBackgroundResource(R.drawable.button_red_ft)
            else
                bizonylat_valasztas_b3.setBackgroundResource(R.drawable.button_red_ff)
        }

        this.bizonylat_valasztas_b4.setOnFocusChangeListener()
        { view: View?, b: Boolean ->
            if (b)
                bizonylat_valasztas_b4.setBackgroundResource(R.drawable.button_blue_ft)
            else
                bizonylat_valasztas_b4.setBackgroundResource(R.drawable.button_blue_ff)
        }


        // Both the grid's back action and Esc close this screen without returning a result.
        bizonylat_valasztas_dg1.setOnBackClickListener()
        {
            finish()
        }

        bizonylat_valasztas_dg1.setEscListener()
        {
            finish()
        }

        // load only starts the request; updateWeights runs here on the empty grid and runs again
        // in onResume.
        this.load()
        bizonylat_valasztas_dg1.updateWeights()
    }

    /**
     * Returning true consumes the Back key, so it does nothing on this screen. Escape on key-down
     * finishes the screen and is still passed on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        //Block backButton
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // = escape
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
        {
            finish()
        }
        //If its not needed continue the normal function
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        bizonylat_valasztas_dg1.updateWeights()

        // Sets the scan callback to an empty lambda, so invoking mySystem.scanCallback while this
        // screen is active does nothing.
        mySystem.scanCallback = {
        }
    }

    private fun load()
    {
        // The callback may run off the main thread, which is why the dialog and grid updates below
        // are posted with runOnUiThread.
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to """{"TYPE":"GET_IREN_BIZONYLAT_LISTA"}"""))
        { json ->
            retJson = json
            // An empty reply is ignored and the grid keeps its current rows.
            if (retJson != "") {
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")

                // Only this TYPE counts as an empty list. Any other TYPE is treated as a list and
                // its DATA is loaded.
                if (jsonType == "GET_IREN_BIZONYLAT_LISTA_NOT_FOUND")
                {
                    this.runOnUiThread()
                    {
                        mySystem.Companion.showMessage("","Nincs rendelési lista!",false,false,false,this){}
                    }
                }
                else
                {
                    this.runOnUiThread {
                        // row colour comes from the szinR/szinG/szinB columns
                        bizonylat_valasztas_dg1.setRowStyleFunction { cells ->
                            Color.rgb(
                                cells["szinR"]!!.toInt(),
                                cells["szinG"]!!.toInt(),
                                cells["szinB"]!!.toInt()
                            )
                        }
                        bizonylat_valasztas_dg1.setDataSource(jsonObj, "DATA")
                    }
                }
            }
        }
    }

    /**
     * Only request code 1 is handled, and both child screens use it. resultCode and data are
     * ignored, and the list is reloaded so changed statuses show up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            1 -> {
                this.load()
            }
        }
    }

    fun bizonylat_valasztas_b1_click(view: View)
    {
        // A selected index of -1 means no row is selected, so the user is told to pick one first.
        if(bizonylat_valasztas_dg1.getSelectedIndex() == -1)
        {
            mySystem.Companion.showMessage("","Előbb válasszon tételt!",false,false,false,this){}
            return
        }

        mySystem.Companion.showMessage("Figyelmeztetés","Tényleg le szeretné zárni a bizonylatot?",true,true,false,this)
        {
            if (mySystem.Companion.yes) {
                // For a BF_id of "42", this builds
                // {"TYPE":"SET_IREN_BIZONYLAT_STATUS_LEZAR","DATA":{"BF_id":"42"}}. The cast
                // requires the cell value to be a String.
                val setState: String =
                    """{"TYPE":"SET_IREN_BIZONYLAT_STATUS_LEZAR","DATA":{"BF_id":"""".trimIndent() + bizonylat_valasztas_dg1.getSelectedItem()!!.get("BF_id") as String + """"}}""".trimIndent()
                hu.dalvivan.logbordonlinepda.NET.Companion.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to setState)
                ) {
                    // The screen closes only after the server has answered the close request.
                    this.finish()
                }
            }
            if (mySystem.Companion.no) {
                return@showMessage        //NO
            }
        }
    }

    fun bizonylat_valasztas_b2_click(view: View)
    {
        if(bizonylat_valasztas_dg1.getSelectedIndex() == -1){
            mySystem.Companion.showMessage("","Előbb válasszon tételt!",false,false,false,this){}
            return
        }
        // The reply to this status request is not awaited, and termek_adatok is opened straight
        // away with the same BF_id.
        val setState:String = """{"TYPE":"SET_IREN_BIZONYLAT_STATUS_KIVALASZT","DATA":{"BF_id":"""".trimIndent() + bizonylat_valasztas_dg1.getSelectedItem()!!.get("BF_id") as String + """"}}""".trimIndent()
        NET.Companion.httpRequest(this, "QUERY", mutableMapOf("DATA" to setState)){}
        var intent = Intent(this, termek_adatok::class.java)
        intent.putExtra("BF_id", bizonylat_valasztas_dg1.getSelectedItem()!!.get("BF_id").toString())
        startActivityForResult(intent, 1)
    }

    /**
     * Closes the screen without changing anything on the server.
     */
    fun bizonylat_valasztas_b3_click(view: View)
    {
        finish()
    }

    /**
     * Opens bizonylat_tetelek for the selected row. Returning from it reloads the list through
     * onActivityResult.
     */
    fun bizonylat_valasztas_b4_click(view: View)
    {
        if(bizonylat_valasztas_dg1.getSelectedIndex() == -1){
            mySystem.Companion.showMessage("","Előbb válasszon tételt!",false,false,false,this){}
            return
        }
        var Intent = Intent(this, bizonylat_tetelek::class.java)
        Intent.putExtra("BF_id", bizonylat_valasztas_dg1.getSelectedItem()!!.get("BF_id").toString())
        startActivityForResult(Intent, 1)
    }
}
