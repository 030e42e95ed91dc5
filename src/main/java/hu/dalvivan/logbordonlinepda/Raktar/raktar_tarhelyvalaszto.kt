/*
 * Lets the user pick a storage location for an item from a server-supplied list. On opening, it
 * reads cikkszam, mode and kitarMode from the intent, builds a query that depends on mode, and
 * sends it through NET.httpRequest. The response fills the DataTable and is kept in jsonArr.
 * Confirming with b1 or Enter copies the selected row into the companion fields and closes the
 * screen; b2 or Escape close it without setting them. In "attar" mode no request is sent, and the
 * screen only shows a message and closes.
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
import org.json.JSONArray
import org.json.JSONObject

class raktar_tarhelyvalaszto : AppCompatActivity() {
    /**
     * Sent to the server as cikkId.
     */
    private var cikkszam:String = ""
    private var mode:String = ""
    /**
     * DATA array of the last response; its row indexes line up with the grid's selectedIndex
     * because both are filled from the same array.
     */
    private var jsonArr:JSONArray = JSONArray()
    /**
     * Only sent in "kitar" mode.
     */
    private var kitarMode:String = ""


    lateinit var  action_bar_t1 : TextView
    lateinit var  action_bar_t2 : TextView
    lateinit var raktar_tarhelyvalaszto_b1 : Button
    lateinit var raktar_tarhelyvalaszto_b2 : Button
    lateinit var  raktar_tarhelyvalaszto_dg1 : DataTable
    lateinit var raktar_tarhelyvalaszto_e1 : EditText

    /**
     * Static so the calling screen can read the chosen location after this one finishes. Only the
     * confirm button sets them; tarhelyVonalkod is cleared on opening, so cancelling leaves it empty.
     */
    companion object{
        var tarhelyVonalkodSelected : Int = 0
        var tarhelyVonalkod : String = ""
        var tarhelyDatum = ""
        var sor = ""
        var oszlop = ""
        var szint = ""
        var mennyiseg = ""
        var tarhelyId = ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_tarhelyvalaszto)
        raktar_tarhelyvalaszto_b1 = findViewById(R.id.raktar_tarhelyvalaszto_b1)
        raktar_tarhelyvalaszto_b2 = findViewById(R.id.raktar_tarhelyvalaszto_b2)
        raktar_tarhelyvalaszto_dg1 = findViewById(R.id.raktar_tarhelyvalaszto_dg1)
        raktar_tarhelyvalaszto_e1 = findViewById(R.id.raktar_tarhelyvalaszto_e1)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title


        // Focusing this field does not bring up the on-screen keyboard.
        raktar_tarhelyvalaszto_e1.setShowSoftInputOnFocus(false)

        // Gives the grid a source under the DATA key before the query returns.
        raktar_tarhelyvalaszto_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        raktar_tarhelyvalaszto_dg1.setCellPadding(5,0,5,0)





        // These three extras must be present, because casting a missing (null) extra to String
        // throws.
        cikkszam = intent.getStringExtra("cikkszam") as String
        mode = intent.getStringExtra("mode") as String

        kitarMode = intent.getStringExtra("kitarMode") as String
        // Cleared on every opening so a selection from an earlier visit cannot leak into a
        // cancelled one.
        tarhelyVonalkod = ""


        // Focused buttons use the "ft" drawable and unfocused ones the "ff" drawable, so the
        // highlight follows key navigation.
        raktar_tarhelyvalaszto_b1.setOnFocusChangeListener { view,hasFocus ->
            if (hasFocus) {
                raktar_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_tarhelyvalaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
            }

        }

        raktar_tarhelyvalaszto_b2.setOnFocusChangeListener { view,hasFocus ->
            if (hasFocus) {
                raktar_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_tarhelyvalaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
            }

        }

        load()


    }

    // Escape closes the screen, the back key is swallowed
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Releasing Enter confirms the grid selection, the same as tapping b1.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            raktar_tarhelyvalaszto_b1_click(raktar_tarhelyvalaszto_b1)
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onResume(){

        // Moves focus to the input field each time the screen comes back to the front.
        raktar_tarhelyvalaszto_e1.requestFocusFromTouch()


        super.onResume()

        // Replaces the shared scan handler with one that does nothing, so scans are ignored on
        // this screen.
        mySystem.scanCallback = { str -> }

    }

    private fun load(){
        var httpReqStr:String = ""

        if (mode == "betar"){
            // JSONObject.quote adds quotes and escapes, so cikkszam "A1" becomes "cikkId":"A1" and
            // a quote character inside it cannot break the JSON.
            httpReqStr ="{\"TYPE\":\"BETAROLAS_GET_MASIK_TARHELY\",\"DATA\":{\"cikkId\":"+JSONObject.quote(cikkszam)+",\"kitarMode2\":"+JSONObject.quote(mySystem.kitarMode2)+"}}"
        }
        if (mode == "attar"){
            mySystem.showMessage("","Nincs választható tárhely!",false,false,false,this@raktar_tarhelyvalaszto){finish()}
            return
        }
        if (mode == "kitar"){
            httpReqStr ="{\"TYPE\":\"KITAROLAS_GET_MASIK_TARHELY\",\"DATA\":{\"cikkId\":"+JSONObject.quote(cikkszam)+",\"kitarMode\":"+JSONObject.quote(kitarMode)+",\"kitarMode2\":"+JSONObject.quote(mySystem.kitarMode2)+"}}"
        }


        // The callback is not assumed to run on the UI thread, so every view change goes through
        // runOnUiThread. The branch is chosen by the TYPE echoed in the response, not by mode.
        NET.httpRequest(this@raktar_tarhelyvalaszto,"QUERY",mutableMapOf("DATA" to httpReqStr)){
            // With an empty DATA array the message closes the screen, but the matching TYPE branch
            // below still runs and loads the empty list.
            if (JSONObject(it).getJSONArray("DATA").length() == 0){
                runOnUiThread() {
                    mySystem.showMessage("", "Nincs választható tárhely!", false, false, false, this@raktar_tarhelyvalaszto) {
                        finish()
                    }
                }
            }
            if (JSONObject(it).getString("TYPE") == "BETAROLAS_GET_MASIK_TARHELY"){
                runOnUiThread(){
                    jsonArr = (JSONObject(it)).getJSONArray("DATA")


                    raktar_tarhelyvalaszto_dg1.setDataSource(JSONObject(it), "DATA")

                }

            }

            if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_MASIK_TARHELY"){
                runOnUiThread(){
                    jsonArr = (JSONObject(it)).getJSONArray("DATA")
                    raktar_tarhelyvalaszto_dg1.setDataSource(JSONObject(it), "DATA")

                }

            }

            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_MASIK_TARHELY"){
                runOnUiThread(){
                    jsonArr = (JSONObject(it)).getJSONArray("DATA")
                    raktar_tarhelyvalaszto_dg1.setDataSource(JSONObject(it), "DATA")

                }

            }




        }

    }

    public fun raktar_tarhelyvalaszto_b1_click(view:View){
        // selectedIndex -1 means no row is chosen, so a warning is shown and nothing is stored.
        if (raktar_tarhelyvalaszto_dg1.selectedIndex == -1){
            mySystem.showMessage("","Előbb válassz!",false,false,false,this@raktar_tarhelyvalaszto){
            }
            return
        }

        val sIndex = raktar_tarhelyvalaszto_dg1.selectedIndex
        // Each field comes from the row at sIndex. For example, choosing the third row sets
        // tarhelyVonalkodSelected to 2 and fills the others from jsonArr[2]. getString throws if a
        // row lacks any of these keys.
        tarhelyVonalkod = JSONObject(jsonArr.get(sIndex).toString()).getString("tarhelyVonalkod")
        tarhelyVonalkodSelected = sIndex;
        tarhelyDatum = JSONObject(jsonArr.get(sIndex).toString()).getString("szavDatum")
        sor = JSONObject(jsonArr.get(sIndex).toString()).getString("sor")
        oszlop = JSONObject(jsonArr.get(sIndex).toString()).getString("oszlop")
        szint = JSONObject(jsonArr.get(sIndex).toString()).getString("szint")
        mennyiseg = JSONObject(jsonArr.get(sIndex).toString()).getString("mennyiseg")
        tarhelyId = JSONObject(jsonArr.get(sIndex).toString()).getString("tarhelyId")
        finish()
    }
    /**
     * Cancel leaves the companion fields untouched, so tarhelyVonalkod stays empty from onCreate.
     */
    public fun raktar_tarhelyvalaszto_b2_click(view:View){
        finish()
    }
}
