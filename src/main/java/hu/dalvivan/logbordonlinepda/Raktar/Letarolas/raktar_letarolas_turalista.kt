/*
 * Shows the list of tours that the server returns for the mode given in the intent. The user can
 * search the list, select a row and open that tour's detail screen. onCreate reads the intent
 * extras, wires up the views and calls load(). load() sets the grid's column weights and names for
 * the mode, then asks the server for the list and fills the grid on the UI thread. Button b1, the
 * Enter key and a long click on a row all go through raktar_letarolas_turalista_b1_click, which
 * starts a child screen with request code 1. When that screen returns, onActivityResult calls
 * load() again.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Letarolas

import android.content.Intent
import android.graphics.Color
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
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_raklapok_eastwind
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class raktar_letarolas_turalista : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var raktar_letarolas_turalista_b1: Button
    lateinit var raktar_letarolas_turalista_b2: Button
    lateinit var raktar_letarolas_turalista_dg1: DataTable
    lateinit var raktar_letarolas_turalista_e1: EditText
    lateinit var raktar_letarolas_turalista_e2: EditText
    private var grid_length: Int = 0
    /**
     * Read from the intent. It picks the search column, the column layout, the mode sent in the
     * server request and which screen a selected tour opens; the code checks for "L1" to "L4" and
     * "LE".
     */
    private var kitarMode = ""
    private var letarNev = ""
    /**
     * Shown as the second line of the custom action bar.
     */
    private var letarNev2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_letarolas_turalista)
        raktar_letarolas_turalista_dg1 = findViewById(R.id.raktar_letarolas_turalista_dg1) as DataTable
        raktar_letarolas_turalista_e1 = findViewById(R.id.raktar_letarolas_turalista_e1) as EditText
        raktar_letarolas_turalista_e2 = findViewById(R.id.raktar_letarolas_turalista_e2) as EditText
        raktar_letarolas_turalista_b1 = findViewById(R.id.raktar_letarolas_turalista_b1) as Button
        raktar_letarolas_turalista_b2 = findViewById(R.id.raktar_letarolas_turalista_b2) as Button
        // The soft keyboard stays hidden when these fields take focus, so text comes from hardware
        // keys.
        raktar_letarolas_turalista_e1.setShowSoftInputOnFocus(false)
        raktar_letarolas_turalista_e2.setShowSoftInputOnFocus(false)

        // The grid starts from mySystem.empty_grid so that columns 0 to 3 exist before load()
        // changes them by index and before any server reply arrives.
        raktar_letarolas_turalista_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )
        raktar_letarolas_turalista_dg1.setCellPadding(5, 0, 5, 0)
        raktar_letarolas_turalista_dg1.setGridSortable(true)

        // These fields are non-null Strings, so the caller must supply all three extras; a missing
        // one fails here with a null error.
        kitarMode = intent.getStringExtra("kitarMode")
        letarNev = intent.getStringExtra("letarNev")
        letarNev2 = intent.getStringExtra("letarNev2")

        //ACTION BAR
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2) as TextView

        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(letarNev2)

        //FOCUS CHANGE
        raktar_letarolas_turalista_b1.setOnFocusChangeListener { view, b ->
            if (b) {
                raktar_letarolas_turalista_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_letarolas_turalista_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        raktar_letarolas_turalista_b2.setOnFocusChangeListener { view, b ->
            if (b) {
                raktar_letarolas_turalista_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_letarolas_turalista_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        raktar_letarolas_turalista_e1.setOnFocusChangeListener { view, b ->
            if (b) {
                raktar_letarolas_turalista_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_letarolas_turalista_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        raktar_letarolas_turalista_e2.setOnFocusChangeListener { view, b ->
            if (b) {
                raktar_letarolas_turalista_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_letarolas_turalista_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        //EDITOR ACTION START
        raktar_letarolas_turalista_e1.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // A search runs only on the Enter key-up event, but the listener returns true for
                // every editor action, so all of them are consumed.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    var searchValue = ""
                    // Input shorter than 3 characters shows a message and does not search.
                    if (raktar_letarolas_turalista_e1.text.length < 3) {
                        mySystem.showMessage("","Minimum 3 karaktert kell beírni!",false,false,false,this@raktar_letarolas_turalista,{})
                    } else {
                        //FIND LOGIC
                        searchValue = raktar_letarolas_turalista_e1.text.toString()
                        var findResult: Boolean = false
                        // Mode L4 searches the storage place column (tarhely); every other mode
                        // searches the tour number (turaSzam). CONTAINS lets partial input such as
                        // "123" match "A1234".
                        if (kitarMode == "L4") {
                            findResult = raktar_letarolas_turalista_dg1.selectRowByValue("tarhely", searchValue, DataTable.SearchMatchType.CONTAINS)
                        } else {
                            findResult = raktar_letarolas_turalista_dg1.selectRowByValue("turaSzam", searchValue,DataTable.SearchMatchType.CONTAINS)
                        }
                        // When nothing matches, index -1 clears the selection, so a later b1 click
                        // reports that nothing is selected; focus goes back to the search field.
                        if (!findResult) {
                            raktar_letarolas_turalista_dg1.selectRowByIndex(-1)
                            mySystem.showMessage("","Nincs találat!",false,false,false,this@raktar_letarolas_turalista,{})
                            raktar_letarolas_turalista_e1.requestFocus()
                        }
                    }
                }
                return true
            }
        })

        raktar_letarolas_turalista_e2.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    var searchValue = ""
                    if (raktar_letarolas_turalista_e2.text.length < 3) {
                        mySystem.showMessage("","Minimum 3 karaktert kell beírni!",false,false,false,this@raktar_letarolas_turalista,{})
                    } else {
                        //FIND LOGIC
                        searchValue = raktar_letarolas_turalista_e2.text.toString().lowercase()
                        var findResult: Boolean = raktar_letarolas_turalista_dg1.selectRowByValue("turaNev", searchValue, DataTable.SearchMatchType.CONTAINS)

                        if (!findResult) {
                            raktar_letarolas_turalista_dg1.selectRowByIndex(-1)
                            mySystem.showMessage("","Nincs találat!",false,false,false,this@raktar_letarolas_turalista,{})
                            raktar_letarolas_turalista_e2.requestFocus()
                        }
                        // Focus goes back to the name field whether or not a row was found.
                        raktar_letarolas_turalista_e2.requestFocus()
                    }
                }
                return true
            }
        })

        raktar_letarolas_turalista_dg1.setOnItemClickListener {
            // A plain click scrolls the grid back to its left edge.
            raktar_letarolas_turalista_dg1.horizontalScrollReset()
        }

        raktar_letarolas_turalista_dg1.setOnItemLongClickListener {
            // A long click opens the selected tour in the same way as button b1.
            raktar_letarolas_turalista_b1_click(raktar_letarolas_turalista_b1)
        }

        load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter pressed at activity level opens the selected tour, as b1 does.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            raktar_letarolas_turalista_b1_click(raktar_letarolas_turalista_b1)
        }

        // Back is swallowed, so the screen can only be left with Escape or button b2.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // Focus goes to the first search field each time the screen comes back.
        raktar_letarolas_turalista_e1.requestFocusFromTouch()
        super.onResume()
        raktar_letarolas_turalista_dg1.updateWeights()
        // scans are ignored on this screen
        mySystem.scanCallback = { scannedData ->
        }
        raktar_letarolas_turalista_dg1.horizontalScrollReset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Both launches in raktar_letarolas_turalista_b1_click use request code 1. The list
            // reloads after the child screen returns, whatever its result code.
            1 -> {
                //TÚRATÉTELEK
                load()
            }
        }
    }

    private fun load() {
        // Eastwind modes L1 to L3 use weights 2,4,1,2. Other Eastwind modes rename column 2 to
        // "Csoport" and squeeze column 0 to 0.1. Outside Eastwind the weights are 2,1,2,2, and
        // mode LE also renames column 0 and the first field's hint to "Túraszám".
        if (mySystem.WMEastwindMode) {
            if ((kitarMode == "L1") || (kitarMode == "L2") || (kitarMode == "L3")) {
                raktar_letarolas_turalista_dg1.getColumns().get(0).set_weight("2")
                raktar_letarolas_turalista_dg1.getColumns().get(1).set_weight("4")
                raktar_letarolas_turalista_dg1.getColumns().get(2).set_weight("1")
                raktar_letarolas_turalista_dg1.getColumns().get(3).set_weight("2")
            } else {
                raktar_letarolas_turalista_dg1.getColumns().get(2).set_name("Csoport")

                raktar_letarolas_turalista_dg1.getColumns().get(0).set_weight("0.1")
                raktar_letarolas_turalista_dg1.getColumns().get(1).set_weight("2")
                raktar_letarolas_turalista_dg1.getColumns().get(2).set_weight("1")
                raktar_letarolas_turalista_dg1.getColumns().get(3).set_weight("1")
            }
        } else {
            raktar_letarolas_turalista_dg1.getColumns().get(0).set_weight("2")
            raktar_letarolas_turalista_dg1.getColumns().get(1).set_weight("1")
            raktar_letarolas_turalista_dg1.getColumns().get(2).set_weight("2")
            raktar_letarolas_turalista_dg1.getColumns().get(3).set_weight("2")
            if (kitarMode == "LE") {
                raktar_letarolas_turalista_dg1.getColumns().get(0).set_name("Túraszám")
                raktar_letarolas_turalista_e1.setHint("Túraszám")
            }
        }
        // Weight and name changes are applied together here, after both branches have set them.
        raktar_letarolas_turalista_dg1.updateWeights()
        raktar_letarolas_turalista_dg1.updateHeaderNames()
        //GET TÚRÁK
        val run = "{\"TYPE\":\"GET_KITAROLAS_TURALISTA\",\"DATA\":{\"kitarMode\":\"${kitarMode}\"}}"
        val params = mutableMapOf<String, String>("DATA" to run)
        NET.httpRequest(this@raktar_letarolas_turalista, "QUERY", params) { resp ->
            if (resp == "") {
                return@httpRequest
            }
            val json = JSONObject(resp)
            // Only a reply whose TYPE matches the request changes the grid; any other type is
            // ignored.
            when (json.getString("TYPE")) {
                "GET_KITAROLAS_TURALISTA" -> {
                    // The grid is changed through runOnUiThread because the response callback may
                    // run on another thread.
                    this@raktar_letarolas_turalista.runOnUiThread {
                        //STYLE FUNCTION
                        raktar_letarolas_turalista_dg1.setRowStyleFunction({ row ->
                            val sz_r = Integer.parseInt(row["szinR"]!!)
                            val sz_g = Integer.parseInt(row["szinG"]!!)
                            val sz_b = Integer.parseInt(row["szinB"]!!)
                            val color = Color.rgb(sz_r, sz_g, sz_b)
                            return@setRowStyleFunction color
                        })
                        // The row style function is set before the new rows are loaded.
                        raktar_letarolas_turalista_dg1.setDataSource(JSONObject(resp), "DATA")
                    }
                }
            }
        }
    }

    /* UI METHODS START */
    fun raktar_letarolas_turalista_b1_click(view: View) {
        // An index of -1 means no row is selected, for example after a failed search.
        if (raktar_letarolas_turalista_dg1.getSelectedIndex() == -1) {
            mySystem.showMessage("","Előbb válasz ki egy tételt a listáról!",false,false,false,this@raktar_letarolas_turalista,{})
        } else {
            val turaSzam =
                raktar_letarolas_turalista_dg1.getSelectedItem().get("turaSzam").toString()
            val turaNev =
                raktar_letarolas_turalista_dg1.getSelectedItem().get("turaNev").toString()
            // In Eastwind mode, L2 and L3 open the Eastwind pallet screen. Every other case opens
            // the tour items list, which also gets an empty raklapId.
            if (mySystem.WMEastwindMode && ((kitarMode == "L2") || (kitarMode == "L3"))) {
                val intent = Intent(this, raktar_vakbevet_raklapok_eastwind::class.java)
                intent.putExtra("turaSzam", turaSzam)
                intent.putExtra("bizNev", turaNev)
                intent.putExtra("kitarMode", kitarMode)
                startActivityForResult(intent, 1)
            } else {
                val intent = Intent(this, raktar_kitarolas_turatetelek_listaja::class.java)
                intent.putExtra("turaSzam", turaSzam)
                intent.putExtra("bizNev", turaNev)
                intent.putExtra("kitarMode", kitarMode)
                intent.putExtra("raklapId", "")
                startActivityForResult(intent, 1)
            }
        }
    }

    fun raktar_letarolas_turalista_b2_click(view: View) {
        // Closing with b2 is one of the two ways out, since Back is swallowed in onKeyDown.
        finish()
    }
    /* UI METHODS END */

}
