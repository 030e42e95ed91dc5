/*
 * Shows a dropdown of dates and records the one the user picks for other code to read. The list is
 * built from bizonylat_tarhelyvalasztas.jsonArr, with an empty first entry as a placeholder.
 * Choosing any entry other than the first, or pressing b1, runs kivalaszt. kivalaszt copies the
 * entry into the shared companion field kivalasztottDatum and closes the screen, or shows a
 * message if nothing is chosen. The b2 button and Escape close the screen without touching that
 * field, while the back key is ignored.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import java.lang.reflect.Field

class bizonylatkezeles_datum_valaszto : AppCompatActivity() {
    lateinit var bizonylatkezeles_datum_valaszto_s1: Spinner
    lateinit var bizonylatkezeles_datum_valaszto_b1: Button
    lateinit var bizonylatkezeles_datum_valaszto_b2: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    private var jsonData = ""

    companion object {
        /**
         * Static, so it outlives this activity. Only kivalaszt assigns it, so closing through b2
         * or Escape leaves whatever value an earlier pick stored.
         */
        var kivalasztottDatum = ""
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylatkezeles_datum_valaszto)
        bizonylatkezeles_datum_valaszto_s1 =
            findViewById<Spinner>(R.id.bizonylatkezeles_datum_valaszto_s1)
        bizonylatkezeles_datum_valaszto_b1 =
            findViewById<Button>(R.id.bizonylatkezeles_datum_valaszto_b1)
        bizonylatkezeles_datum_valaszto_b2 =
            findViewById<Button>(R.id.bizonylatkezeles_datum_valaszto_b2)

        // Assigning displayOptions replaces every flag with DISPLAY_SHOW_CUSTOM, so the default
        // title is hidden. The activity title is shown in action_bar_t2 instead.
        supportActionBar!!.displayOptions =
            ActionBar.DISPLAY_SHOW_CUSTOM // a titlebaron megjelenjen a TextView
        supportActionBar!!.setDisplayShowCustomEnabled(true) // titlebar assigns
        supportActionBar!!.setCustomView(R.layout.action_bar) // the custom view
        // These views live in the custom action bar layout, so they can only be found after
        // setCustomView has inflated it.
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        // a titlebar szöveg
        action_bar_t1.text =
            "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text = title

        // elkészítem az adapter szöveget, ami megjelenik a spinner-bennn
        var datum_adapter = arrayOf<String>()
        // Index 0 is an empty placeholder, so positions in the spinner are one higher than the
        // matching jsonArr indices. If jsonArr is empty, the list holds only this entry.
        datum_adapter += ""
        for (i in 0..bizonylat_tarhelyvalasztas.jsonArr.length()-1) {
            datum_adapter += bizonylat_tarhelyvalasztas.jsonArr.get(i).toString()
        }

        // meghívom az adaptert
        var adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, datum_adapter)
        bizonylatkezeles_datum_valaszto_s1.adapter = adapter

        // ezzel állítom be, hogy hány elem jelenjen meg a spinner-listában, kisebbre állítom a listát, hogy ne kelljen görgetni a legkisebb képernyőn sem
        val popup: Field = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true

        // Get private mPopup member variable and try cast to ListPopupWindow
        val popupWindow = popup.get(bizonylatkezeles_datum_valaszto_s1) as ListPopupWindow
        // a magasság
        popupWindow.height = 300

        bizonylatkezeles_datum_valaszto_s1.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Position 0 is the placeholder and is ignored, including when the spinner reports
                // its starting selection. Picking any real date finishes the screen at once,
                // without pressing b1.
                if (position != 0) {
                    kivalaszt()
                }
            }
        }


        // spinner grafikája a fókusz szerint
        bizonylatkezeles_datum_valaszto_s1.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_datum_valaszto_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                bizonylatkezeles_datum_valaszto_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        // gomb háttér grafika a fókusz szerint
        bizonylatkezeles_datum_valaszto_b1.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_datum_valaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                bizonylatkezeles_datum_valaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        // gomb háttér grafika a fókusz szerint
        bizonylatkezeles_datum_valaszto_b2.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_datum_valaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                bizonylatkezeles_datum_valaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

    }


    fun bizonylatkezeles_datum_valaszto_b1_click(view: View) {
        kivalaszt()
    }

    private fun kivalaszt() {
        // Reads the text of the selected entry. For the placeholder this is the empty string,
        // which leads to the message branch below.
        kivalasztottDatum =
            bizonylatkezeles_datum_valaszto_s1.getItemAtPosition(bizonylatkezeles_datum_valaszto_s1.selectedItemPosition)
                .toString()
        if (kivalasztottDatum == "") {
            mySystem.showMessage("", "Előbb válassz dátumot!", false, false, false,
                this) {

            }
        } else {
            finish()
        }
    }

    fun bizonylatkezeles_datum_valaszto_b2_click(view: View) {
        finish()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen without setting a date, unlike the back key,
        // which is swallowed below.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            // There is no return here, so the call goes on and ends in super.onKeyDown, because
            // Escape is not the back key.
            finish()
        }

        // The back key is consumed, so this screen can only be left through b2, Escape or a
        // completed selection.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Disable the back button
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

        // itt a beolvasott vonalkóddal nem kell semmit csinálni
        mySystem.scanCallback = { barcodeStr: String ->

        }
    }

}
