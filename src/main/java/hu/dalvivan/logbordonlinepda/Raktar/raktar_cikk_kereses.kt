/*
 * A search screen for the item called cikk. Text typed or scanned into the editor goes to
 * searchCikk, which posts a QUERY request through NET.httpRequest and loads the reply's DATA into
 * the grid. Choosing a row with b2 or Enter puts that row's cikkszam into the shared companion
 * field cikkSzam and closes the screen. b1 or Escape clears the field and closes the screen.
 * Because cikkSzam lives in the companion object, it keeps its value after this activity finishes.
 */
package hu.dalvivan.logbordonlinepda.Raktar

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

class raktar_cikk_kereses : AppCompatActivity() {
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView
    lateinit var raktar_cikk_kereses_dg1: DataTable
    lateinit var raktar_cikk_kereses_e1: EditText
    lateinit var raktar_cikk_kereses_b1: Button
    lateinit var raktar_cikk_kereses_b2: Button



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.raktar_cikk_kereses)
        raktar_cikk_kereses_dg1 = findViewById(R.id.raktar_cikk_kereses_dg1)
        raktar_cikk_kereses_e1 = findViewById(R.id.raktar_cikk_kereses_e1)
        raktar_cikk_kereses_b1 = findViewById(R.id.raktar_cikk_kereses_b1)
        raktar_cikk_kereses_b2 = findViewById(R.id.raktar_cikk_kereses_b2)

        // The !! operators throw if the theme provides no support action bar.
        this.getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        this.getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        this.getSupportActionBar()!!.setCustomView(R.layout.action_bar)
        // These ids belong to the custom action bar layout set just above, so the lookup has to
        // come after setCustomView.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID+": "+mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(this.getTitle())

        // Input comes from hardware keys or the scanner, so focusing the editor must not open the
        // soft keyboard.
        raktar_cikk_kereses_e1.setShowSoftInputOnFocus(false) //hide virtual keyboard

        raktar_cikk_kereses_dg1.setCellPadding(5, 5, 5, 5)
        raktar_cikk_kereses_dg1.setGridSortable(true)
        // The grid starts with the empty template until the first search returns.
        raktar_cikk_kereses_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")

        // Each focusable view swaps its background on focus, so key-driven navigation shows which
        // control is active.
        raktar_cikk_kereses_b1.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                raktar_cikk_kereses_b1.setBackgroundResource(R.drawable.button_red_ft)
            }else{
                raktar_cikk_kereses_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        raktar_cikk_kereses_b2.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                raktar_cikk_kereses_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            }else{
                raktar_cikk_kereses_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        raktar_cikk_kereses_e1.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                raktar_cikk_kereses_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }else{
                raktar_cikk_kereses_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }


        // Barcode esemenykezelo +++++++++++++++++
        raktar_cikk_kereses_e1.setOnEditorActionListener { v, actionId, event ->
            if(event != null && event.keyCode==KeyEvent.KEYCODE_ENTER && event.action==KeyEvent.ACTION_UP){

                searchCikk(raktar_cikk_kereses_e1.text.toString())

            }
            true
        }
        // /Barcode esemenykezelo end +++++++++++++++++

    }

    /**
     * Escape does not return here, so after finish() it still falls through to super.onKeyDown. An
     * Enter key-down confirms the selected row, just like b2.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handle key presses before passing them on to the GUI widgets
        if(event.keyCode==KeyEvent.KEYCODE_ESCAPE && event.action==KeyEvent.ACTION_DOWN){
            cikkSzam = ""
            finish()
        }
        if(event.keyCode==KeyEvent.KEYCODE_ENTER && event.action==KeyEvent.ACTION_DOWN){
            raktar_cikk_kereses_b2_click(raktar_cikk_kereses_b2)
            return true
        }
        // With Back swallowed, the screen can only be left through b1, b2 or Escape.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Disable the Back button
            return true
        }
        // Pass the event to the super class
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // Focus goes back to the editor on every resume so that the next scan lands there.
        raktar_cikk_kereses_e1.requestFocusFromTouch()
        super.onResume()

        //set onScan callback fuggveny
        mySystem.scanCallback = {

        }
    }

    private fun searchCikk(cikkNev: String){

        // Echoing the text and moving the cursor to its end keeps the editor showing exactly what
        // was searched.
        raktar_cikk_kereses_e1.setText(cikkNev)
        raktar_cikk_kereses_e1.setSelection(cikkNev.length);

        // The JSON has this shape: TYPE plus a DATA object holding cikkNev and kitarMode2. It is
        // sent as the single form field DATA.
        val jsonData = JSONObject()
            .put("TYPE", "VAKBEVET_ROGZITES_SEARCH_CIKK_BY_NEV")
            .put("DATA", JSONObject()
                .put("cikkNev", cikkNev)
                .put("kitarMode2", mySystem.kitarMode2.toString()))
            .toString()
        val POSTDATA: MutableMap<String, String> = mutableMapOf("DATA" to jsonData)
        NET.httpRequest(this, "QUERY", POSTDATA) { retJson ->

            if (retJson.toString() == "") {
                runOnUiThread { mySystem.showMessage("", "Nincs ilyen cikk!", false, false, false, this@raktar_cikk_kereses) {} }
            }

            else if (JSONObject(retJson.toString()).getString("TYPE") == "VAKBEVET_ROGZITES_SEARCH_CIKK_BY_NEV") {
                runOnUiThread {
                    raktar_cikk_kereses_dg1.setDataSource(JSONObject(retJson.toString()),"DATA")
                }
            }

        }

    }


    fun raktar_cikk_kereses_b1_click(view: View) {
        cikkSzam = ""
        finish()
    }

    fun raktar_cikk_kereses_b2_click(view: View) {

        // An index of -1 means no row is selected, so the screen shows a message and stays open.
        if(raktar_cikk_kereses_dg1.getSelectedIndex() == -1){
            mySystem.showMessage("", "Előbb válassz egy cikket!", false, false, false, this) {}
            return
        }
        cikkSzam = raktar_cikk_kereses_dg1.getSelectedItem().get("cikkszam").toString()
        finish()

    }

    companion object {

        /**
         * Result of this screen: b1 and Esc leave it empty, b2 sets it to the selected row's
         * cikkszam, in each case just before finish().
         */
        var cikkSzam = ""

    }


}
