/*
 * Shows a two-option menu screen: the first option opens bevetelezes_szallitoi_valasztas and the
 * second closes this screen. Each option can be chosen by tapping its button or by pressing
 * hardware key 1 or 2, and Escape also closes the screen. The custom action bar shows
 * mySystem.SEKID and mySystem.USER_ROVID_NEV with the activity title. Each time the screen returns
 * to the foreground, it replaces the shared mySystem.scanCallback with an empty handler.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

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

class bevetelezes_menu : AppCompatActivity() {
    lateinit  var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView
    lateinit var bevetelezes_menu_b1: Button
    lateinit var bevetelezes_menu_b2: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bevetelezes_menu)
        bevetelezes_menu_b1 = findViewById(R.id.bevetelezes_menu_b1)
        bevetelezes_menu_b2 = findViewById(R.id.bevetelezes_menu_b2)

        // The custom action bar layout must be installed before its text views are looked up,
        // because action_bar_t1 and action_bar_t2 live in that layout.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

            var hasFocus = bevetelezes_menu_b1.hasFocus()

            // Buttons swap their background depending on focus
            bevetelezes_menu_b1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    bevetelezes_menu_b1.setBackgroundResource(R.drawable.button_green_ft);
                } else {
                    bevetelezes_menu_b1.setBackgroundResource(R.drawable.button_green_ff);
                }
            };

            bevetelezes_menu_b2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    bevetelezes_menu_b2.setBackgroundResource(R.drawable.button_red_ft);
                } else {
                    bevetelezes_menu_b2.setBackgroundResource(R.drawable.button_red_ff);
                }
            };

    }

    /**
     * Has the same effect as pressing key 1 in onKeyDown.
     */
    fun bevetelezes_menu_b1_click(view: View) {
        startActivity(Intent(this, bevetelezes_szallitoi_valasztas::class.java))
    }
    fun bevetelezes_menu_b2_click(view: View) {
        finish()
    }

    /**
     * Keys 1, 2 and Escape act only on ACTION_DOWN and still fall through to super, so the default
     * key handling runs after them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            startActivity(Intent(this, bevetelezes_szallitoi_valasztas::class.java))
        }
        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        // The back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }



        return super.onKeyDown(keyCode, event)
    }


    /**
     * This runs again whenever the screen comes back from the screen it opened, so any scan
     * handler left in the shared callback is cleared.
     */
    override fun onResume() {
        super.onResume()
        // Scanned codes are ignored on this screen
        mySystem.scanCallback = { }
    }



}
