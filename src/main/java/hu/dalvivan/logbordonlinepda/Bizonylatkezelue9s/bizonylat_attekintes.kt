/*
 * Shows the JSON rows passed in the "retJson" extra in a DataTable grid and lets the user find a
 * row by its cikkszam, typed into the field or scanned. Picking a row, by grid click or the Enter
 * key, copies its raklapAzonosito, kiszedesiSorrend and cikkszam into the companion fields. If the
 * activity was started with isOpened true, it then simply finishes so the caller can read those
 * fields. Otherwise it opens bizonylat_tetel_rogzites with the three values as extras. onResume
 * points mySystem.scanCallback at the same search the text field uses.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONArray
import org.json.JSONObject

class bizonylat_attekintes : AppCompatActivity() {

    /**
     * These values live in the companion object, so they are shared by all instances and stay
     * readable after this activity finishes; a caller that set isOpened reads its result from
     * here.
     */
    companion object {
        var isOpened = false
        var raklapAzonosito = ""
        var kiszedesiSorrend = ""
        var cikkszam    = ""
    }

    lateinit var bizonylat_attekintes_b1: Button
    lateinit var bizonylat_attekintes_e1: EditText
    lateinit var bizonylat_attekintes_dg1: DataTable
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * A valid empty payload, so jsonOBJ and jsonArr can be built before onCreate replaces them
     * with the intent data.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonOBJ: JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = jsonOBJ.getJSONArray("DATA")
    private var jsonData = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_attekintes)

        bizonylat_attekintes_dg1 = findViewById(R.id.bizonylat_attekintes_dg1)
        bizonylat_attekintes_e1 = findViewById(R.id.bizonylat_attekintes_e1)
        bizonylat_attekintes_b1 = findViewById(R.id.bizonylat_attekintes_b1)

        //ActionBar
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title


        // The grid starts with the empty layout from mySystem.empty_grid and is only rebound below
        // when DATA has at least one row, so an empty array leaves this empty grid in place.
        bizonylat_attekintes_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")


        bizonylat_attekintes_dg1.setCellPadding(5, 0, 5, 0)

        // The !! throws if the caller did not put a "retJson" extra, so every launcher must supply
        // it.
        retJson = intent.getStringExtra("retJson")!!
        isOpened = intent.getBooleanExtra("isOpened", false)

        jsonOBJ = JSONObject(retJson)
        jsonArr = jsonOBJ.getJSONArray("DATA")

        if (jsonArr.length() > 0) {
            bizonylat_attekintes_dg1.setDataSource(jsonOBJ, "DATA")
        }

        // The on-screen keyboard is kept hidden; text is expected from hardware keys or the
        // scanner.
        bizonylat_attekintes_e1.showSoftInputOnFocus = false

        bizonylat_attekintes_e1.onFocusChangeListener = View.OnFocusChangeListener({ _, hasFocus ->
            if (hasFocus)
                bizonylat_attekintes_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            else
                bizonylat_attekintes_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        })

        bizonylat_attekintes_b1.onFocusChangeListener = View.OnFocusChangeListener({ _, hasFocus ->
            if (hasFocus)
                bizonylat_attekintes_b1.setBackgroundResource(R.drawable.button_red_ft)
            else
                bizonylat_attekintes_b1.setBackgroundResource(R.drawable.button_red_ff)
        })



        bizonylat_attekintes_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (bizonylat_attekintes_e1.text.length < 3)
                    mySystem.showMessage("", "Minimum 3 karaktert kell megadni!", false, false, false, this) {}
                else
                    searchByVk(bizonylat_attekintes_e1.text.toString())
            }
            return@OnEditorActionListener true
        })

        bizonylat_attekintes_dg1.setOnItemClickListener  {
            raklapAzonosito = bizonylat_attekintes_dg1.selectedItem.get("raklapAzonosito").toString()
            kiszedesiSorrend = bizonylat_attekintes_dg1.selectedItem.get("kiszedesiSorrend").toString()
            cikkszam = bizonylat_attekintes_dg1.selectedItem.get("cikkszam").toString()

            // In lookup mode the selection is left in the companion fields for the caller instead
            // of opening the entry screen.
            if (isOpened)
                this.finish()
            else {
                val intent = Intent(this, bizonylat_tetel_rogzites::class.java)
                intent.putExtra("cikkszam", cikkszam)
                intent.putExtra("raklapAzonosito", raklapAzonosito)
                intent.putExtra("kiszedesiSorrend", kiszedesiSorrend)
                startActivity(intent)
            }
        }
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter key-down with a selected row repeats the grid-click logic; selectedIndex below
        // zero means no row, so nothing is read.
        if (event.keyCode==KeyEvent.KEYCODE_ENTER && event.action==KeyEvent.ACTION_DOWN
            && bizonylat_attekintes_dg1.selectedIndex >= 0) {
            raklapAzonosito = bizonylat_attekintes_dg1.selectedItem.get("raklapAzonosito").toString()
            kiszedesiSorrend = bizonylat_attekintes_dg1.selectedItem.get("kiszedesiSorrend").toString()
            cikkszam = bizonylat_attekintes_dg1.selectedItem.get("cikkszam").toString()

            if (isOpened)
                this.finish()
            else {
                val intent = Intent(this, bizonylat_tetel_rogzites::class.java)
                intent.putExtra("cikkszam", cikkszam)
                intent.putExtra("raklapAzonosito", raklapAzonosito)
                intent.putExtra("kiszedesiSorrend", kiszedesiSorrend)
                startActivity(intent)
            }
        }
        // Back is swallowed, so the screen only closes through Escape, the button or a row choice.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) this.finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        bizonylat_attekintes_e1.requestFocusFromTouch()
        super.onResume()

        // The callback is reassigned on every resume, so scans go to whichever screen set it last.
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
            bizonylat_attekintes_dg1.updateWeights()
        }
    }

    private fun searchByVk(vk: String) {
        bizonylat_attekintes_e1.setText(vk)
        val newVal = bizonylat_attekintes_e1.text.toString()
        var positionIsFound = false

        // Each index is selected in turn and tested with a CONTAINS match on cikkszam, stopping at
        // the first call that returns true; with zero rows the range 0..-1 is empty and the "Nincs
        // találat!" message follows.
        for (i in 0..+(bizonylat_attekintes_dg1.getNumberOfLinesInDataSource()-1)) {
            bizonylat_attekintes_dg1.selectRowByIndex(i)
            if (bizonylat_attekintes_dg1.selectRowByValue("cikkszam", newVal, DataTable.SearchMatchType.CONTAINS)) {
                positionIsFound = true
                break
            }
        }
        if (!positionIsFound) {
            // After the message is dismissed, focus goes back to the input field for the next try.
            mySystem.showMessage("", "Nincs találat!", false, false, false, this) {
                bizonylat_attekintes_e1.isFocusableInTouchMode = true
                bizonylat_attekintes_e1.requestFocus() }
        }
    }

    /**
     * Closes without picking a row, so the companion fields keep whatever they held before.
     */
    fun bizonylat_attekintes_b1_click(view: View) {
        this.finish()
    }

}
