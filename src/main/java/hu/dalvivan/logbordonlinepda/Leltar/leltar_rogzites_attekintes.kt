/*
 * Loads a summary of recordings for the current leltar values into a DataTable grid. onCreate sets
 * up the custom action bar, gives the grid an empty source, hides the two tarhely columns when
 * mySystem.leltarTarhely is false, and then calls grid_load. grid_load sends a "QUERY" request
 * built from fields of leltar and puts the reply's DATA into the grid when its TYPE matches. The
 * Back key is consumed, while Escape (from the activity or the grid) and the grid's back listener
 * close the screen.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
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

class leltar_rogzites_attekintes: AppCompatActivity() {

    lateinit var leltar_rogzites_attekintes_dg1: DataTable
    lateinit var leltar_rogzites_attekintes_e1: EditText
    /**
     * This starting value keeps jsonObj parseable before any reply arrives; each reply overwrites
     * retJson, jsonObj and jsonType.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj = JSONObject(retJson)
    private var jsonArr = JSONArray()
    private var jsonType = ""

    lateinit var action_bar_t1: TextView;
    lateinit var action_bar_t2: TextView;

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_rogzites_attekintes)
        leltar_rogzites_attekintes_dg1 = findViewById(R.id.leltar_rogzites_attekintes_dg1)
        leltar_rogzites_attekintes_e1 = findViewById(R.id.leltar_rogzites_attekintes_e1)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 =findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 =findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Keeps the on-screen keyboard from opening when this field takes focus.
        leltar_rogzites_attekintes_e1.setShowSoftInputOnFocus(false)
        // The grid gets an empty data source first so it has something to show until the network
        // reply replaces it.
        leltar_rogzites_attekintes_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")
        leltar_rogzites_attekintes_dg1.setCellPadding(8,8,8,8)
        // Columns are hidden before grid_load runs, so the loaded data never shows them.
        if(!mySystem.leltarTarhely) {
            leltar_rogzites_attekintes_dg1.setVisibility("tarhelySzavIdo","false")
            leltar_rogzites_attekintes_dg1.setVisibility("tarhelyId","false")
        }
        grid_load()
        leltar_rogzites_attekintes_dg1.setOnBackClickListener { finish() }
        leltar_rogzites_attekintes_dg1.setEscListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        leltar_rogzites_attekintes_dg1.updateWeights()

        // Scans are ignored on this screen
        mySystem.scanCallback = { _: String -> }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent):Boolean {
        // Returning true consumes Back, so only Escape or the grid's listeners finish this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true
        }
        if(event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode,event)
    }

    @SuppressLint("SetTextI18n")
    private fun grid_load() {
        // Each value is wrapped in quotes as a JSON string, e.g. a leltarId of 5 becomes
        // "leltarAzonosito":"5".
        var ss = "{\"TYPE\":\"GET_LELTAR_ROGZITES_ATTEKINTES\"," +
        "\"DATA\":{\"leltarAzonosito\":\""+ leltar.leltarId + "\"," +
        "\"leltarTipus\":\""+ leltar.index + "\"," +
        "\"leltarRogzitesTipus\":\""+ leltar.leltarTip + "\"," +
        "\"leltarTarhely\":\""+ leltar.tarhely + "\"," +
        "\"leltarBfid\":\""+ leltar.leltarBF_id + "\"" +
        "}}"
        val map = mutableMapOf<String, String>("DATA" to ss)
        NET.httpRequest(
           this,
            "QUERY",
            map
        ) { jsonObjectReceived: String ->
            retJson = jsonObjectReceived
            jsonObj = JSONObject(retJson)
            jsonType = jsonObj.getString("TYPE")
            // A reply with any other TYPE still overwrites the fields above but leaves the grid
            // unchanged.
            if(jsonType == "GET_LELTAR_ROGZITES_ATTEKINTES")
                // Posting to the UI thread lets the grid be updated whatever thread NET invokes
                // this callback on.
                runOnUiThread {
                    leltar_rogzites_attekintes_dg1.setDataSource(jsonObj,"DATA")
                }
        }
    }
}
