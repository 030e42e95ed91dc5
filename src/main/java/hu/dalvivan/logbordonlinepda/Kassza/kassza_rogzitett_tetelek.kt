/*
 * Lists the items already recorded in kassza_rogzites.jsonOBJCikk in a DataTable and lets the user
 * delete one of them or close the screen. Deletion works on three arrays held by kassza_rogzites
 * (jsonOBJCikk, tetelek and tetelek_print), which are treated as parallel, so one table row index
 * addresses the same item in all three. A second table is bound to an empty grid and stays hidden
 * until the last item is removed, when it replaces the first table. While this screen is resumed,
 * barcode scans are ignored and the back key is swallowed.
 */
package hu.dalvivan.logbordonlinepda.Kassza

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import org.json.JSONObject

class kassza_rogzitett_tetelek : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var kassza_rogzitett_tetelek_dg1: DataTable
    lateinit var kassza_rogzitett_tetelek_dg2: DataTable
    private var retJ: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kassza_rogzitett_tetelek)

        // UI referenciák inicializálása és értékadása változónak
        kassza_rogzitett_tetelek_dg1 = (this.findViewById(R.id.kassza_rogzitett_tetelek_dg1) as DataTable)
        kassza_rogzitett_tetelek_dg2 = (this.findViewById(R.id.kassza_rogzitett_tetelek_dg2) as DataTable)
        // supportActionBar!! throws if the theme provides no action bar. The custom layout must be
        // set before its two TextViews can be found below.
        this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        this.supportActionBar!!.setDisplayShowCustomEnabled(true)
        this.supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = (this.findViewById(R.id.action_bar_t1) as TextView)
        action_bar_t2 = (this.findViewById(R.id.action_bar_t2) as TextView)
        // The first title line shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by a colon,
        // and the second shows the activity title.
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(this.title)
        // a 2. tábla üres adatforrást kap és el van rejtve
        kassza_rogzitett_tetelek_dg2.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        // dg2 stays hidden until kassza_rogzitett_tetelek_b1_click deletes the last item.
        kassza_rogzitett_tetelek_dg2.visibility=View.GONE
        kassza_rogzitett_tetelek_dg2.updateVisibility()
        // cellapadding
        kassza_rogzitett_tetelek_dg1.setCellPadding(5, 0, 5, 0)
        // üres válasz JSON
        retJ = "{\"TYPE\":\"\",\"DATA\":[]}"
        // ha nincs rögzített tétel, az 1. tábla üres adatforrást kap
        if (kassza_rogzites.jsonOBJCikk.getJSONArray("DATA").length() == 0) {
            kassza_rogzitett_tetelek_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
            return
        }
        // a rögzített tételek megjelenítése az 1. táblában
        kassza_rogzitett_tetelek_dg1.setDataSource(kassza_rogzites.jsonOBJCikk, "DATA")
    }

    /**
     * Escape closes the screen on key-down. Back returns true without any action, so it cannot
     * leave the screen. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 111 = escape
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN)
                finish()
        }
        //capture the back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        } else// back button capture
            return super.onKeyDown(keyCode, event)// pass on to be processed as normal
        return true
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with one that does nothing, so a scan made while this
        // screen is in front is discarded.
        mySystem.scanCallback = {barcode->
        }
    }
    // tétel törlése gombra katt
    public fun kassza_rogzitett_tetelek_b1_click(view: View) {
        // ha üres, ne próbáljon meg törölni
        if (kassza_rogzites.jsonOBJCikk.getJSONArray("DATA").length() == 0)
            return
        // selectedIndex is -1 when no row is selected, and a message asks the user to pick one
        // first.
        if(kassza_rogzitett_tetelek_dg1.selectedIndex==-1){
            mySystem.showMessage("","Előbb jelölj ki egy tételt!",false, false, false,this){
                Log.i("TESZT",mySystem.yes.toString())
            }
            return
        }
        // ha csak egy tétel van a törlés előtt, az 1. tábla helyett az üres 2. tábla látszik
        if (kassza_rogzites.jsonOBJCikk.getJSONArray("DATA").length() == 1) {
            kassza_rogzitett_tetelek_dg2.visibility=View.VISIBLE
            kassza_rogzitett_tetelek_dg1.visibility=View.GONE
            kassza_rogzitett_tetelek_dg2.updateVisibility()
        }
        // a kijelölt tétel törlése mindhárom listából
        val jo: JSONArray = kassza_rogzites.jsonOBJCikk.getJSONArray("DATA")
        val jo_tetelek: JSONArray = kassza_rogzites.tetelek.getJSONArray("DATA")
        val jo_tetelek_print: JSONArray = kassza_rogzites.tetelek_print.getJSONArray("DATA")
        // The same index is removed from all three arrays so they stay aligned. For example, with
        // three items and index 1 selected, each array keeps its former rows 0 and 2, which move
        // to indices 0 and 1.
        jo.remove(kassza_rogzitett_tetelek_dg1.selectedIndex)
        jo_tetelek.remove(kassza_rogzitett_tetelek_dg1.selectedIndex)
        jo_tetelek_print.remove(kassza_rogzitett_tetelek_dg1.selectedIndex)
        kassza_rogzites.jsonOBJCikk.put("DATA", jo)
        // Rebinding refreshes the table with the shortened list.
        kassza_rogzitett_tetelek_dg1.setDataSource(kassza_rogzites.jsonOBJCikk, "DATA")
        kassza_rogzites.tetelek.put("DATA", jo_tetelek)
        kassza_rogzites.tetelek_print.put("DATA", jo_tetelek_print)
    }

    // ablak bezárás
    public fun kassza_rogzitett_tetelek_b2_click(view: View) {
        finish()
    }
}
