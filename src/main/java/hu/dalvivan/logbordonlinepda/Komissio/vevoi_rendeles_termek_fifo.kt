/*
 * Shows the string array passed in the "fifo" intent extra as a grid, lets the user edit the
 * selected row's value in a text field, and hands the chosen value back through the companion
 * field selectedFifo. All row data lives in lista, a JSON text with a DATA array of {ID, fifo}
 * objects. load builds lista, the text watcher rewrites it and rebinds the grid on each edit, and
 * a grid click or the Enter key copies the selected row's value into the field. The back key is
 * swallowed in onKeyDown.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class vevoi_rendeles_termek_fifo : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var vevoi_rendeles_termek_fifo_dg1: DataTable
    lateinit var vevoi_rendeles_termek_fifo_e1: EditText

    /**
     * Values from the intent extra; row i of the grid shows fifo[i] with ID "i".
     */
    private var fifo =  Array(0){i->""}

    /**
     * The grid's only data source; each edit parses it, changes one row and stores it back as
     * text.
     */
    private var lista = ""

    /**
     * Row last written by the text watcher, which the Enter editor action reselects after focus
     * moves to the grid.
     */
    private var index = 0




    override    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_termek_fifo)

        vevoi_rendeles_termek_fifo_dg1 = findViewById(R.id.vevoi_rendeles_termek_fifo_dg1)
        vevoi_rendeles_termek_fifo_e1 = findViewById(R.id.vevoi_rendeles_termek_fifo_e1)

        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar);

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID+": "+mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // Keeps the soft keyboard from opening when the field takes focus.
        vevoi_rendeles_termek_fifo_e1.setShowSoftInputOnFocus(false)

        vevoi_rendeles_termek_fifo_dg1.setCellPadding(5, 0, 5, 0)

        // The !! throws if the extra is missing, so callers must pass a string array under "fifo".
        fifo = intent.getStringArrayExtra("fifo")!!

        // Binds an empty grid first; load replaces it once lista is built.
        vevoi_rendeles_termek_fifo_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        vevoi_rendeles_termek_fifo_e1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            }
            override fun afterTextChanged(arg0: Editable) {
                // writes the edited value back into the selected row of the list
                index = vevoi_rendeles_termek_fifo_dg1.getSelectedIndex()
                val error_value =  vevoi_rendeles_termek_fifo_e1.getText().toString()
                // Only the row at index is replaced; for example, typing "X" into row 1 turns
                // {"ID":"1","fifo":"B"} into {"ID":"1","fifo":"X"}, and the other rows keep their
                // values.
                var json_lista=JSONObject(lista)
                var lista_data=json_lista.getJSONArray("DATA")
                var lista_data_akt_json=JSONObject(lista_data.get(index).toString())
                lista_data_akt_json.put("fifo",  vevoi_rendeles_termek_fifo_e1.getText().toString())
                lista_data.put(index,lista_data_akt_json)
                val lista_kesz=JSONObject(lista).put("DATA",lista_data)
                lista=lista_kesz.toString()

                // After rebinding, the row is reselected, focus returns to the field and the
                // cursor goes to the end, so typing continues after the last character.
                vevoi_rendeles_termek_fifo_dg1.setDataSource(JSONObject(lista), "DATA")
                vevoi_rendeles_termek_fifo_dg1.selectRowByIndex(index)
                vevoi_rendeles_termek_fifo_e1.requestFocus()
                vevoi_rendeles_termek_fifo_e1.setSelection(vevoi_rendeles_termek_fifo_e1.getText().length)
            }
        })

        vevoi_rendeles_termek_fifo_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->

            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

                    vevoi_rendeles_termek_fifo_dg1.requestFocus()
                    vevoi_rendeles_termek_fifo_dg1.selectRowByIndex(index)
            }
            true
        })

        vevoi_rendeles_termek_fifo_dg1.setOnItemClickListener {
            // The setText also fires the watcher, which writes the same value back into the
            // clicked row.
            vevoi_rendeles_termek_fifo_e1.setText(vevoi_rendeles_termek_fifo_dg1.getSelectedItem().get("fifo") as CharSequence)
        }

        load()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter key-down with a selected row copies that row's value into the field and focuses
        // it.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN && vevoi_rendeles_termek_fifo_dg1.selectedIndex >= 0) {
            vevoi_rendeles_termek_fifo_e1.setText(vevoi_rendeles_termek_fifo_dg1.getSelectedItem().get("fifo") as CharSequence)
            vevoi_rendeles_termek_fifo_e1.requestFocus()
            vevoi_rendeles_termek_fifo_e1.setSelection(vevoi_rendeles_termek_fifo_e1.getText().length)

        }
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = {

        }
    }


    private fun load(){

        // Builds the JSON by concatenation; for example, fifo ["A","B"] gives
        // {"DATA":[{"ID":"0","fifo":"A"},{"ID":"1","fifo":"B"}]}, with the trailing comma cut off
        // by the substring.
        lista="{" + "\"DATA\""
        var lista_adat=""
        for(i in 0..(fifo.size-1)){ lista_adat += "{\"ID\":\""+i+"\",\"fifo\":\""+fifo[i]+"\"},"}
        lista_adat=lista_adat.substring(0,lista_adat.length-1)
        lista_adat=":[" + lista_adat + "]}"
        lista += lista_adat

        Log.i("LLLLLLLLLLLL",lista)
        vevoi_rendeles_termek_fifo_dg1.setDataSource(JSONObject(lista), "DATA")
        // Selects row 0 before setText, so the watcher it triggers writes back into row 0.
        vevoi_rendeles_termek_fifo_dg1.setSelectedIndex(0)
        var json_p=JSONObject(lista)
        var lista_data=json_p.getJSONArray("DATA")
        var s=JSONObject(lista_data.get(0).toString()).getString("fifo")
        vevoi_rendeles_termek_fifo_e1.setText(s)
    }

    fun vevoi_rendeles_termek_fifo_b1_click(view: View)
    {
        // Saves the selected row's value in the companion field for the caller to read after
        // finish.
        selectedFifo = vevoi_rendeles_termek_fifo_dg1.getSelectedItem().get("fifo").toString()
        finish()
    }

    companion object {
        /**
         * Shared by all instances; keeps the last value confirmed by the button until it is
         * overwritten.
         */
        var selectedFifo:String=""

    }
}
