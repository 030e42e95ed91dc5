/*
 * Searches articles by name and returns the chosen article's id to the caller. The user types at
 * least three characters in the edit field and presses Enter, which sends a QUERY request and
 * fills the grid with the returned rows. Pressing Enter again copies the selected row's "id" into
 * leltar_rogzites.currentCikkszam and closes the screen. Escape or the button closes it without
 * choosing. The response fields start as an empty TYPE/DATA shape and are overwritten by each
 * response.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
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


class leltar_cikk_kereses : AppCompatActivity()
{

    // 1. Declare your variables here
    lateinit var leltar_cikk_kereses_e1 : EditText
    lateinit var leltar_cikk_kereses_dg1 : DataTable
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2 : TextView

    /**
     * The default text is parsed when the object is constructed, so jsonObj and jsonArr hold a
     * valid empty result before any request.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj = JSONObject(retJson)
    private var jsonType = ""
    private var jsonArr = jsonObj.getJSONArray("DATA")

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.leltar_cikk_kereses)

        // 2. Connect your elements to your variables here
        leltar_cikk_kereses_dg1 = findViewById(R.id.leltar_cikk_kereses_dg1)
        leltar_cikk_kereses_e1 = findViewById(R.id.leltar_cikk_kereses_e1)

        // The custom action bar layout must be set before the two title TextViews below can be
        // found.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title


        // 4. Code here for your components under
        // void onCreate(Bundle savedInstanceState) method
        leltar_cikk_kereses_e1.showSoftInputOnFocus = false
        // The grid starts from mySystem.empty_grid so it has a data source before the first
        // search.
        leltar_cikk_kereses_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")
        leltar_cikk_kereses_dg1.setCellPadding(8,8,8,8)
        // Only Enter key-up events trigger a search; a null event matches nothing. Returning true
        // consumes every editor action.
        leltar_cikk_kereses_e1.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
            {
                // For example, "ab" only shows the warning, while "abc" starts the search.
                if (leltar_cikk_kereses_e1.text.length < 3)
                    mySystem.showMessage("","Minimum 3 karaktert kell beírni!",false,false,false,this){
                    }
                else
                    gridLoad()
            }



            true
        }
    } // onCreate



    // 6. Other events here

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            // The "id" of the grid's selected row becomes the result that leltar_rogzites reads
            // after this screen finishes.
            leltar_rogzites.currentCikkszam = leltar_cikk_kereses_dg1.selectedItem.get("id").toString()
            finish()
        }
        if(event.getKeyCode()==KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
        {
            finish()
        }
        // Back is swallowed, so the screen closes only through Enter, Escape or the button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume(){
        // Focus goes back to the search field each time the screen returns to the front.
        leltar_cikk_kereses_e1.requestFocusFromTouch()
        super.onResume()
        // The shared scan callback is replaced with an empty lambda, so scans do nothing while
        // this screen is shown.
        mySystem.scanCallback = {

        }
    }



    // 7. Functions here
    private fun gridLoad(){
        // the search text is quoted and escaped so it stays a single JSON string value
        val gridParams = """{"TYPE":"GET_LELTAR_CIKK_KERESES_NEV_SZERINT","DATA":{"keresesString":"""+JSONObject.quote(leltar_cikk_kereses_e1.text.toString())+"""}}"""

        // All grid and message updates in this callback go through runOnUiThread.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to gridParams)) {

            Log.i("Main", it) // Log the received response for debugging
            retJson = it
            // An empty response is skipped, and any TYPE other than the search type falls through
            // the when unhandled.
            if(retJson != "") {
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")
                jsonArr = jsonObj.getJSONArray("DATA")
                when (jsonType) {
                    "GET_LELTAR_CIKK_KERESES_NEV_SZERINT" -> {
                        // With zero rows, the grid keeps its previous contents and only the "no
                        // hits" message appears.
                        if(jsonArr.length() == 0) {
                            runOnUiThread {
                                mySystem.showMessage("","Nincs találat!",false,false,false,this){
                                }
                            }
                        }
                        else
                            runOnUiThread {
                                leltar_cikk_kereses_dg1.setDataSource(jsonObj, "DATA")
                            }
                    }
                }
            }
        }

    }



    // 8. Functions which respond to events
    fun leltar_cikk_kereses_b1_click(view: View) {
        // Closes without setting currentCikkszam.
        finish()
    }

} // Activity
