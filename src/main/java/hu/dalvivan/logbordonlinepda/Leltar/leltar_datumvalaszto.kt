/*
 * Lets the user pick a year from a spinner and stores the choice in the companion field
 * kivalasztottDatum of leltar_tarhelyvalasztas. onCreate builds the layout, the custom action bar
 * and the year list from mySystem.dateYears(). It also sets focus listeners that switch each
 * control's background between a focused and an unfocused drawable. The confirm button only stores
 * the selection and leaves this screen open, while the cancel button or the Escape key closes it
 * and the hardware Back key is swallowed. onResume replaces the shared scan callback, so scans do
 * nothing while this screen is in front.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class leltar_datumvalaszto : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var leltar_datumvalaszto_b1: Button
    lateinit var leltar_datumvalaszto_b2: Button
    lateinit var leltar_datumvalaszto_s1: Spinner

    private var datumok: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_datumvalaszto)
        leltar_datumvalaszto_s1 = findViewById(R.id.leltar_datumvalaszto_s1)
        leltar_datumvalaszto_b1 = findViewById(R.id.leltar_datumvalaszto_b1)
        leltar_datumvalaszto_b2 = findViewById(R.id.leltar_datumvalaszto_b2)
        getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        getSupportActionBar()!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        // The first action bar line is SEKID and USER_ROVID_NEV joined by ": ", and the second
        // line is the activity title.
        action_bar_t1.setText(mySystem.Companion!!.SEKID + ": " + mySystem.Companion!!.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())
        // Because of the non-null assertion, starting this activity without a "datumok" string
        // extra throws here.
        datumok = getIntent().getStringExtra("datumok")!!
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                mySystem.Companion!!.dateYears()
            )
        leltar_datumvalaszto_s1.setAdapter(adapter)

        //lefelé görgőssé tesszük a spinner listát
        val popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true
        val popupWindow = popup.get(leltar_datumvalaszto_s1) as ListPopupWindow
        // ListPopupWindow height is in pixels, so the list is capped at 300 px and longer year
        // lists scroll inside it.
        popupWindow.height = 300
        leltar_datumvalaszto_s1.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_datumvalaszto_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                leltar_datumvalaszto_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        leltar_datumvalaszto_b1.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_datumvalaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                leltar_datumvalaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        leltar_datumvalaszto_b2.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_datumvalaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                leltar_datumvalaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
    }

    /**
     * Stores the text of the currently selected item, such as one of the dateYears() entries, for
     * the next screen to read; the view argument is not used.
     */
    fun leltar_datumvalaszto_b1_click(view: View) {
        leltar_tarhelyvalasztas.Companion!!.kivalasztottDatum = leltar_datumvalaszto_s1.getItemAtPosition(leltar_datumvalaszto_s1.getSelectedItemPosition()).toString()
    }

    fun leltar_datumvalaszto_b2_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape finishes the activity but still falls through to the checks below; returning true
        // for Back consumes that key, so it does nothing here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) finish()
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The empty lambda replaces any scan handler a previous screen installed, so scans are
        // ignored while this screen is shown.
        mySystem.Companion!!.scanCallback = { }
    }
}
