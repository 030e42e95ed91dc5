/*
 * Shows a grid of rows taken from the JSON string passed in the "retJson" intent extra and lets
 * the user find and open one row by its BF_id. Each row is coloured from its szinR, szinG and
 * szinB columns. A row is located either by typing at least 3 characters and pressing Enter, or by
 * a scan delivered through mySystem.scanCallback, which onResume points at searchByVk. Clicking a
 * row or pressing Enter opens raktar_kitarolas_ellenorzo_cikklista for that row's BF_id. When that
 * screen returns, this one finishes as well.
 */
package hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class raktar_kitarolas_ellenorzo_lista : AppCompatActivity() {

    /**
     * Raw JSON for the grid; onCreate reads it with !!, so starting this activity without a
     * "retJson" extra throws.
     */
    private var retJson = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var raktar_kitarolas_ellenorzes_lista_b1: Button
    lateinit var raktar_kitarolas_ellenorzes_lista_e1: EditText

    lateinit var raktar_kitarolas_ellenorzes_lista_dg1: DataTable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_ellenorzes_lista)

        raktar_kitarolas_ellenorzes_lista_dg1 = findViewById<View>(R.id.raktar_kitarolas_ellenorzes_lista_dg1) as DataTable
        raktar_kitarolas_ellenorzes_lista_e1 = findViewById<View>(R.id.raktar_kitarolas_ellenorzes_lista_e1) as EditText

        raktar_kitarolas_ellenorzes_lista_b1 = findViewById<View>(R.id.raktar_kitarolas_ellenorzes_lista_b1) as Button

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title


        // Focus on the field does not pop up the on-screen keyboard, so input comes from hardware
        // keys or the scan callback.
        raktar_kitarolas_ellenorzes_lista_e1.setShowSoftInputOnFocus(false)


        // Placeholder empty grid until load() replaces it with the real data.
        raktar_kitarolas_ellenorzes_lista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        raktar_kitarolas_ellenorzes_lista_dg1.setCellPadding(5, 0, 5, 0)

        retJson = intent.getStringExtra("retJson")!!

        raktar_kitarolas_ellenorzes_lista_e1.setOnFocusChangeListener { view, b ->
            if (b)
                raktar_kitarolas_ellenorzes_lista_e1.setBackgroundResource(R.drawable.edittext_ft)
            else
                raktar_kitarolas_ellenorzes_lista_e1.setBackgroundResource(R.drawable.edittext_ff)
        }

        raktar_kitarolas_ellenorzes_lista_b1.setOnFocusChangeListener { view, b ->
            if (b)
                raktar_kitarolas_ellenorzes_lista_b1.setBackgroundResource(R.drawable.button_red_ft)
            else
                raktar_kitarolas_ellenorzes_lista_b1.setBackgroundResource(R.drawable.button_red_ff)
        }

        // A search runs only on the release of Enter; input under 3 characters, e.g. "AB", just
        // shows a message. Every event returns true, so the field consumes all of them, including
        // the Enter press.
        raktar_kitarolas_ellenorzes_lista_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                if (event.action == KeyEvent.ACTION_UP) {

                    if (raktar_kitarolas_ellenorzes_lista_e1.text.length < 3) {
                        mySystem.showMessage("", "Minimum 3 karaktert meg kell adni!!", false, false, false, this@raktar_kitarolas_ellenorzo_lista) { }
                        return@setOnEditorActionListener true
                    }
                    //Keressük meg
                    searchByVk(raktar_kitarolas_ellenorzes_lista_e1.text.toString())
                }

            true
        }

        raktar_kitarolas_ellenorzes_lista_dg1.setOnItemClickListener { kivalaszt() }

        load()
    }

    /**
     * Enter press opens the selected row; Back returns true, so it is swallowed and does not leave
     * the screen; only Escape or the button closes it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            kivalaszt()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // Reassigned on every resume, so after returning from another screen, scans again go to
        // this activity's search.
        mySystem.scanCallback = { data -> searchByVk(data) }

        raktar_kitarolas_ellenorzes_lista_dg1.updateWeights()
    }

    /**
     * Request code 1 comes only from kivalaszt; the result code is ignored and this screen closes
     * whenever that child returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1)
            finish()
    }

    private fun searchByVk(vk: String) {
        raktar_kitarolas_ellenorzes_lista_e1.setText(vk)
        raktar_kitarolas_ellenorzes_lista_e1.setSelection(vk.length)

        // CONTAINS matching means "123" also selects a row whose BF_id is "A1234"; the field keeps
        // the text either way.
        if (!raktar_kitarolas_ellenorzes_lista_dg1.selectRowByValue("BF_id", vk, DataTable.SearchMatchType.CONTAINS)) {
            mySystem.showMessage("", "Nincs találat!!", false, false, false, this as Context) { }
            raktar_kitarolas_ellenorzes_lista_e1.requestFocus()
        }
    }

    private fun load() {
        // A missing colour column throws through !!, and non-numeric text throws
        // NumberFormatException from parseInt.
        raktar_kitarolas_ellenorzes_lista_dg1.setRowStyleFunction { row ->
            val colorR = Integer.parseInt(row["szinR"]!!)
            val colorG = Integer.parseInt(row["szinG"]!!)
            val colorB = Integer.parseInt(row["szinB"]!!)

            Color.rgb(colorR, colorG, colorB)
        }
        // The style function is set before the data source.
        raktar_kitarolas_ellenorzes_lista_dg1.setDataSource(JSONObject(retJson), "DATA")
        raktar_kitarolas_ellenorzes_lista_e1.requestFocus()
    }

    fun raktar_kitarolas_ellenorzes_lista_b1_click (view:View)
    {
        finish()
    }


    /**
     * Takes BF_id from the currently selected row, so a search or click must have selected one
     * first.
     */
    private fun kivalaszt() {
        val intent = Intent(this@raktar_kitarolas_ellenorzo_lista, raktar_kitarolas_ellenorzo_cikklista::class.java)
        intent.putExtra("BF_id", raktar_kitarolas_ellenorzes_lista_dg1.selectedItem["BF_id"])
        startActivityForResult(intent, 1)
    }
}
