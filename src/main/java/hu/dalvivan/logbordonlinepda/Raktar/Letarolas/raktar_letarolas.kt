/*
 * A menu screen of five buttons: the first four start raktar_letarolas_turalista with a mode code
 * from L1 to L4 and two label strings, and the fifth closes the screen. The number keys 1 to 4
 * call the same click handlers that the buttons use, and Escape also closes the screen. Each
 * button swaps between two background drawables as it gains or loses focus, so the focused button
 * looks different during key navigation. The action bar shows mySystem.SEKID and USER_ROVID_NEV
 * next to the activity title. onResume replaces mySystem.scanCallback with a handler that ignores
 * scans.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Letarolas

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class raktar_letarolas : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var raktar_letarolas_b1: Button
    lateinit var raktar_letarolas_b2: Button
    lateinit var raktar_letarolas_b3: Button
    lateinit var raktar_letarolas_b4: Button
    lateinit var raktar_letarolas_b5: Button



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_letarolas)

        //view
        raktar_letarolas_b1 = findViewById(R.id.raktar_letarolas_b1)
        raktar_letarolas_b2 = findViewById(R.id.raktar_letarolas_b2)
        raktar_letarolas_b3 = findViewById(R.id.raktar_letarolas_b3)
        raktar_letarolas_b4 = findViewById(R.id.raktar_letarolas_b4)
        raktar_letarolas_b5 = findViewById(R.id.raktar_letarolas_b5)

        // The custom view has to be set before the two lookups below, because action_bar_t1 and
        // action_bar_t2 come from R.layout.action_bar and not from the activity layout.
        // supportActionBar!! throws if the theme gives the activity no action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title






        // Each button has its own colour pair: the _ft drawable is shown while the button has
        // focus and the _ff drawable otherwise.
        raktar_letarolas_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_letarolas_b1.setBackgroundResource(R.drawable.button_green_light_ft)
            } else {
                raktar_letarolas_b1.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }

        raktar_letarolas_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_letarolas_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                raktar_letarolas_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        raktar_letarolas_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_letarolas_b3.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                raktar_letarolas_b3.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }
        raktar_letarolas_b4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_letarolas_b4.setBackgroundResource(R.drawable.button_rust_ft)
            } else {
                raktar_letarolas_b4.setBackgroundResource(R.drawable.button_rust_ff)
            }
        }
        raktar_letarolas_b5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_letarolas_b5.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_letarolas_b5.setBackgroundResource(R.drawable.button_red_ff)
            }
        }






    }//onCreate

    override fun onResume() {
        super.onResume()
        // The empty lambda is assigned again on every resume. A barcode scanned while this screen
        // is in front therefore does nothing, and any callback set by the previous screen is
        // overwritten.
        mySystem.scanCallback = { barcode ->

        }
    }


    /**
     * Keys 1 to 4 call the click handlers directly, so they work whichever button has focus. No
     * key is mapped to b5, but Escape ends the screen the same way. The checks are separate ifs
     * rather than else-if, and a handled digit or Escape still falls through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_letarolas_b1_click(raktar_letarolas_b1)
        }
        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_letarolas_b2_click(raktar_letarolas_b2)
        }
        if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_letarolas_b3_click(raktar_letarolas_b3)
        }
        if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_letarolas_b4_click(raktar_letarolas_b4)
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // Returning true consumes the hardware back key, so it never closes this screen. Leaving
        // is only possible through Escape or b5.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }



    fun raktar_letarolas_b1_click(view: View) {
        load("L1", "Letárolás", "Letárolás optimális tárhelyre csoportlista")
    }

    fun raktar_letarolas_b2_click(view: View) {
        load("L2", "Letárolás In/Out", "Letárolás gyüjt.tárhelyre csoportlista")
    }

    fun raktar_letarolas_b3_click(view: View) {
        load("L3", "Letárolás pltf", "Letárolás gy.helyre platformról csoportlista")
    }

    fun raktar_letarolas_b4_click(view: View) {
        load("L4", "Letárolás egész raklap", "Letárolás raklapos csoportlista")
    }

    /**
     * Does the same as Escape in onKeyDown.
     */
    fun raktar_letarolas_b5_click(view: View) {
        finish()
    }

    /**
     * The extra keys are string literals, so the receiving activity must read them with exactly
     * the same spelling. For example, b2 sends kitarMode "L2" and letarNev "Letárolás In/Out".
     */
    private fun load(kitarMode: String, letarNev: String, letarNev2: String) {
        val intent = Intent(this, raktar_letarolas_turalista::class.java)
        intent.putExtra("kitarMode", kitarMode)
        intent.putExtra("letarNev", letarNev)
        intent.putExtra("letarNev2", letarNev2)
        startActivity(intent)
    }


}//class
