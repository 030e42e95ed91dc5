/*
 * Activity that asks the server for a list of entries for the cikkId and kitarMode passed in its
 * intent, shows them in a DataTable, and hands the chosen row to the caller through the
 * companion's selectedModel. onCreate sets up the views and focus styling, then calls grid_load.
 * The network callback parses the reply and, on the UI thread, either fills the grid or shows a
 * message and closes the screen. The b1 handler stores the selected row's JSON text, while b2 and
 * Escape set selectedModel to "" before finishing.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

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
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONArray
import org.json.JSONObject

class bizonylat_tarhelyvalaszto : AppCompatActivity() {
    lateinit var bizonylat_tarhelyvalaszto_dg1: DataTable
    lateinit var leltar_tarhelyvalaszto_e1: EditText
    lateinit var leltar_tarhelyvalaszto_b1: Button
    lateinit var leltar_tarhelyvalaszto_b2: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Starts as a reply with an empty TYPE and DATA so that jsonObj can be built when the activity
     * is constructed, before any real reply arrives.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj: JSONObject = JSONObject(retJson)

    private var jsonArr = JSONArray()
    private var jsonType = ""
    private var cikkId = ""
    private var kitarMode = ""

    companion object {
        /**
         * Companion fields outlive the activity instance, so the value written here can still be
         * read after finish().
         */
        var selectedModel = ""
        var szavDatum = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.bizonylat_tarhelyvalaszto)

        bizonylat_tarhelyvalaszto_dg1 = findViewById(R.id.bizonylat_tarhelyvalaszto_dg1)
        leltar_tarhelyvalaszto_e1 = findViewById(R.id.leltar_tarhelyvalaszto_e1)
        leltar_tarhelyvalaszto_b1 = findViewById(R.id.leltar_tarhelyvalaszto_b1)
        leltar_tarhelyvalaszto_b2 = findViewById(R.id.leltar_tarhelyvalaszto_b2)

        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

        // The !! throws if the launching intent lacks either extra, so both extras must be
        // supplied.
        cikkId = intent.getStringExtra("cikkId")!!
        kitarMode =  intent.getStringExtra("kitarMode")!!
        // Keeps the on-screen keyboard from opening when this field takes focus.
        leltar_tarhelyvalaszto_e1.showSoftInputOnFocus = false

        // Shows an empty grid until the network reply arrives.
        bizonylat_tarhelyvalaszto_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        bizonylat_tarhelyvalaszto_dg1.setCellPadding(5, 0, 5, 0)

        // Swaps between the focused and unfocused drawables so keypad focus on the button is
        // visible.
        leltar_tarhelyvalaszto_b1.setOnFocusChangeListener { _, b ->
            if (b) {
                leltar_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
            }
            else
            {
                leltar_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        leltar_tarhelyvalaszto_b2.setOnFocusChangeListener { _, b ->
            if (b) {
                leltar_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
            }
            else
            {
                leltar_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        this.grid_load()
    }

    override fun onResume() {
        leltar_tarhelyvalaszto_e1.requestFocusFromTouch()
        super.onResume()
        // Replaces any earlier scan handler with one that does nothing, so scans have no effect
        // while this screen is in front.
        mySystem.scanCallback = {

        }
    }
    private fun grid_load()
    {
        // Example: cikkId 12 and kitarMode A give
        // {"TYPE":"KITAROLAS_GET_MASIK_TARHELY","DATA":{"cikkId":"12","kitarMode":"A"}}.
        val reqData = "{\"TYPE\":\"KITAROLAS_GET_MASIK_TARHELY\",\"DATA\":{\"cikkId\":\"" + cikkId + "\",\"kitarMode\":\"" + kitarMode + "\"}}"

        // All UI work inside this callback goes through runOnUiThread.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to reqData)) {
            Log.i("Main", it)

            retJson = it
            if (retJson != "") {
                jsonObj = JSONObject(retJson)

                // A reply with any other TYPE leads to no message, and the grid stays empty.
                if (jsonObj.getString("TYPE") == "KITAROLAS_GET_MASIK_TARHELY") {
                    jsonObj.getString("DATA")

                    // Kept as a field because the b1 handler indexes into it with the grid's
                    // selected row index.
                    jsonArr = jsonObj.getJSONArray("DATA")
                    // An empty list and an empty reply both show the same message, and the screen
                    // closes once that message is dismissed.
                    if (jsonArr.length() == 0)
                    {
                        runOnUiThread {
                            mySystem.showMessage("", "Nincs választható tárhely!", false, false,false,this) {
                                this.finish()
                            }
                        }
                    }
                    else
                    {
                        runOnUiThread {
                            bizonylat_tarhelyvalaszto_dg1.setDataSource(jsonObj, "DATA")
                        }
                    }
                }
            }
            else
            {
                runOnUiThread {
                    Log.i("SSSSSSSSSSSSSS", retJson)

                    mySystem.showMessage("", "Nincs választható tárhely!", false, false,false,this) {
                        this.finish()
                    }

                }
            }
        }
    }

    fun bizonylat_tarhelyvalaszto_b1_click(view: View) {

        // An index of -1 means no row is selected, so the handler shows a prompt and returns
        // without finishing.
        if (bizonylat_tarhelyvalaszto_dg1.getSelectedIndex() == -1) {
            mySystem.showMessage("", "Előbb válasz ki egy tételt a listáról!", false, false,false,this) {
            }
            return
        }

        // Example: if the selected index is 2, the JSON text of the array's third element is
        // stored.
        selectedModel = jsonArr.get(bizonylat_tarhelyvalaszto_dg1.getSelectedIndex()).toString()

        this.finish()
    }

    fun bizonylat_tarhelyvalaszto_b2_click(view: View) {
        selectedModel = ""

        this.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape key closes the screen without a selection
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            selectedModel = ""
            this.finish()
        }

        // Back is consumed by returning true, so the screen closes only through the buttons or
        // Escape. The Escape check runs first, so Escape still finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

}
