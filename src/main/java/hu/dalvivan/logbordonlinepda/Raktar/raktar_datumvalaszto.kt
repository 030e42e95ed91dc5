/*
 * Shows the dates passed in the launching Intent's "datumok" string array in a spinner and returns
 * the user's choice through the companion's shared kivalasztottDatum. The confirm button stores
 * the selected item's text, while the cancel button and the Escape key store an empty string; each
 * of these then finishes the activity. The Back key is consumed, so those three handlers are the
 * ways out. Focus listeners swap drawables to mark the focused control, and the dropdown opens by
 * itself half a second after creation.
 */
package hu.dalvivan.logbordonlinepda.Raktar

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class raktar_datumvalaszto : AppCompatActivity() {

    companion object {
        /**
         * Lives in the companion, so it outlives this activity and is shared by every instance. It
         * keeps its previous value until one of the finishing handlers overwrites it.
         */
        var kivalasztottDatum=""
    }

    lateinit var raktar_datumvalaszto_b1: Button
    lateinit var raktar_datumvalaszto_b2: Button
    lateinit var raktar_datumvalaszto_s1: Spinner

    //ActionBar
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var h: Handler? = null

    private var datumok = arrayOf<String>()

    /**
     * Steps run in this order: bind views, set up the custom action bar, fill the spinner, cap the
     * popup height, attach focus listeners, then schedule performClick 500 ms later to open the
     * list without a tap.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_datumvalaszto)

        raktar_datumvalaszto_b1 = findViewById<View>(R.id.raktar_datumvalaszto_b1) as Button
        raktar_datumvalaszto_b2 = findViewById<View>(R.id.raktar_datumvalaszto_b2) as Button
        raktar_datumvalaszto_s1 = findViewById<View>(R.id.raktar_datumvalaszto_s1) as Spinner

        //Action bar
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        //Action bar beállítása
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView
        // Left text shows the session id and the user's short name, and the right text shows the
        // activity title.
        action_bar_t1.text= mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text=title

        // The launcher must put a "datumok" string array in the Intent, and its order is the order
        // shown in the spinner.
        datumok = intent.getStringArrayExtra("datumok")
        val adapter = ArrayAdapter(this,
                            android.R.layout.simple_spinner_item, datumok)
        raktar_datumvalaszto_s1.adapter=adapter

        // Reflection reads Spinner's private mPopup field, which holds a ListPopupWindow only in
        // dropdown mode, so its height can be fixed.
        val popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true

        // Get private mPopup member variable and try cast to ListPopupWindow
        val popupWindow = popup.get(raktar_datumvalaszto_s1) as ListPopupWindow

        // Set popupWindow height to 400px
        popupWindow.height = 400

        // Each focus listener uses the _ft drawable while its view has focus and the _ff drawable
        // otherwise.
        raktar_datumvalaszto_b1.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus) {
                raktar_datumvalaszto_b1.setBackgroundResource(R.drawable.button_green_ft)
            }
            else  {
                raktar_datumvalaszto_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        raktar_datumvalaszto_b2.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus) {
                raktar_datumvalaszto_b2.setBackgroundResource(R.drawable.button_red_ft)
            }
            else  {
                raktar_datumvalaszto_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_datumvalaszto_s1.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus) {
                raktar_datumvalaszto_s1.setBackgroundResource(R.drawable.spinner_ft)
            }
            else  {
                raktar_datumvalaszto_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        // Az új Runnable objektum példányosítása
        Handler().postDelayed({ raktar_datumvalaszto_s1.performClick() }, 500.toLong())

    }

    //beadás
    fun raktar_datumvalaszto_b1_click(view: View) {
        // Stores the adapter item's string form at the current selection.
        kivalasztottDatum=raktar_datumvalaszto_s1.getItemAtPosition(raktar_datumvalaszto_s1.selectedItemPosition).toString()
        this.finish()
    }

    //mégsem
    fun raktar_datumvalaszto_b2_click(view: View) {
        kivalasztottDatum=""
        this.finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //111:esc
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            kivalasztottDatum=""
            this.finish()
        }
        // Escape is handled above but is not consumed, so it still reaches super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Back gomb letiltása
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Every resume replaces the shared mySystem.scanCallback with an empty lambda, overwriting
        // whatever an earlier screen installed.
        mySystem.scanCallback = { }
    }

}
