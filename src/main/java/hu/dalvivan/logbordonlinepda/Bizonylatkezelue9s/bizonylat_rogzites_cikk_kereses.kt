/*
 * Lets the user search articles by name and pick one from a grid, handing the result back through
 * companion-object fields. An Enter release in the text field clears the grid, sends a name query
 * with NET.httpRequest, and fills the grid from the reply's DATA array, or shows a no-result
 * message. Enter key-down and the second button store the selected row's article number in
 * cikkSzam and close the screen. Escape and the first button close it with kilepes set to true.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.annotation.SuppressLint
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

import org.json.JSONObject

class bizonylat_rogzites_cikk_kereses : AppCompatActivity() {

    lateinit var  action_bar_t1 : TextView
    lateinit var  action_bar_t2 : TextView

    lateinit var  bizonylat_rogzites_cikk_kereses_dg1 : DataTable
    lateinit var  bizonylat_rogzites_cikk_kereses_e1 : EditText
    lateinit var  bizonylat_rogzites_cikk_kereses_b1 : Button
    lateinit var  bizonylat_rogzites_cikk_kereses_b2 : Button

    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.bizonylat_rogzites_cikk_kereses)

        bizonylat_rogzites_cikk_kereses_dg1 = findViewById(R.id.bizonylat_rogzites_cikk_kereses_dg1)
        bizonylat_rogzites_cikk_kereses_e1 = findViewById(R.id.bizonylat_rogzites_cikk_kereses_e1)
        bizonylat_rogzites_cikk_kereses_b1 = findViewById(R.id.bizonylat_rogzites_cikk_kereses_b1)
        bizonylat_rogzites_cikk_kereses_b2 = findViewById(R.id.bizonylat_rogzites_cikk_kereses_b2)

        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        bizonylat_rogzites_cikk_kereses_e1.setShowSoftInputOnFocus(false) //bevitelkor nem nyitja ki a billenytyzetet

        // Gives the grid an empty data source at start, so it has one before any search.
        bizonylat_rogzites_cikk_kereses_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        bizonylat_rogzites_cikk_kereses_dg1.setCellPadding(5,0,5,0)

        // Each control swaps to a different drawable while it has focus, so the focused control
        // can be told apart.
        bizonylat_rogzites_cikk_kereses_e1.setOnFocusChangeListener(View.OnFocusChangeListener { view, b -> if(b)  bizonylat_rogzites_cikk_kereses_e1.setBackgroundResource(R.drawable.edittext_bs_ft)else bizonylat_rogzites_cikk_kereses_e1.setBackgroundResource(R.drawable.edittext_bs_ff) })
        bizonylat_rogzites_cikk_kereses_b1.setOnFocusChangeListener(View.OnFocusChangeListener { view, b -> if(b)  bizonylat_rogzites_cikk_kereses_b1.setBackgroundResource(R.drawable.button_red_ft)else bizonylat_rogzites_cikk_kereses_b1.setBackgroundResource(R.drawable.button_red_ff) })
        bizonylat_rogzites_cikk_kereses_b2.setOnFocusChangeListener(View.OnFocusChangeListener { view, b -> if(b)  bizonylat_rogzites_cikk_kereses_b2.setBackgroundResource(R.drawable.button_blue_light_ft)else bizonylat_rogzites_cikk_kereses_b2.setBackgroundResource(R.drawable.button_blue_light_ff) })

        // Only an Enter key-up runs the search, so editor actions with a null key event do
        // nothing. The listener still returns true for every action, consuming it.
        bizonylat_rogzites_cikk_kereses_e1.setOnEditorActionListener() { view, i, keyEvent ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {

                // The old results are cleared first, so they do not stay on screen when the reply
                // is empty or has no match.
                bizonylat_rogzites_cikk_kereses_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

                // the search text is quoted so it cannot break the JSON request
                var jsonData = """{"TYPE":"BIZONYLAT_TETEL_ROGZITES_SEARCH_CIKK_BY_NEV","DATA":{"cikkNev":${JSONObject.quote(bizonylat_rogzites_cikk_kereses_e1.text.toString())}}}"""

                // Grid and message updates inside the callback are posted with runOnUiThread.
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsonData), fun(response: String) {
                    Log.i("Main", response)
                    // An empty reply leaves the grid empty and shows no message.
                    if (response == "") {
                        return
                    }
                    if (response != "") {
                        val jObj = JSONObject(response)
                        // A reply of any other TYPE is ignored.
                        if (jObj.getString("TYPE") == "BIZONYLAT_TETEL_ROGZITES_SEARCH_CIKK_BY_NEV") {
                            // For example, a DATA array of length 0 shows "Nincs találat!" instead
                            // of filling the grid.
                            if (jObj.getJSONArray("DATA").length()>0) {
                                runOnUiThread(java.lang.Runnable {
                                    bizonylat_rogzites_cikk_kereses_dg1.setDataSource(jObj, "DATA")

                                })
                            }else{
                                runOnUiThread(){
                                    mySystem.showMessage("", "Nincs találat!", false,false,false,this,{})
                                }

                            }
                        }
                    }
                })
            }
            true
        }
    }

    override fun onResume() {

        // Focus returns to the search field each time the screen resumes.
        bizonylat_rogzites_cikk_kereses_e1.requestFocusFromTouch()

        super.onResume()

        // Replaces the shared scanCallback with one that does nothing.
        mySystem.scanCallback = { }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Enter key-down acts like the second button, then the event still goes on to
        // super.onKeyDown.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            bizonylat_rogzites_cikk_kereses_b2_click(bizonylat_rogzites_cikk_kereses_b2)
        }

        //vissza gomb nem működik
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        // Escape key-down acts like the first button.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            bizonylat_rogzites_cikk_kereses_b1_click(bizonylat_rogzites_cikk_kereses_b1)
        }

        return super.onKeyDown(keyCode, event)
    }

    fun bizonylat_rogzites_cikk_kereses_b1_click(view: View) {
        // Marks a close without a selection. cikkSzam keeps whatever value it had before.
        kilepes = true
        finish()
    }

    fun bizonylat_rogzites_cikk_kereses_b2_click(view: View) {
        // kilepes is cleared before the selection check, so it stays false even when no row is
        // selected and the screen stays open.
        kilepes = false
        kivalaszt()
    }

    fun kivalaszt() {
        // A negative selectedIndex means no grid row is selected.
        if (bizonylat_rogzites_cikk_kereses_dg1.selectedIndex < 0) {

            mySystem.showMessage("", "Előbb válasz ki egy terméket!", false, false, false, this, { })

        } else {
            // The value comes from the selected row's "cikkszam" column, converted to a string.
            cikkSzam = bizonylat_rogzites_cikk_kereses_dg1.selectedItem["cikkszam"].toString()
            finish()
        }
    }

    /**
     * These values live in the companion object, so they keep their values after the activity
     * finishes and are shared by every instance.
     */
    companion object {
        var kilepes = false
        var cikkSzam = ""
    }
}
