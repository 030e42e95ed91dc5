/*
 * Shows a four-button menu, also driven by number keys, under a custom action bar holding session
 * and user text. Button one queries the server via NET.httpRequest and opens bizonylatrogzites
 * when the reply is not empty. Buttons two and four open kassza_rogzites with different "mode"
 * extras, and button three closes the screen. The key and click handlers rely on the lateinit
 * fields that onCreate assigns.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.Kassza.kassza_rogzites
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class bizonylatkezeles_menu : AppCompatActivity() {
    lateinit var bizonylatkezeles_menu_b1: Button
    lateinit var bizonylatkezeles_menu_b2: Button
    lateinit var bizonylatkezeles_menu_b3: Button
    lateinit var bizonylatkezeles_menu_b4: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylatkezeles_menu)

        bizonylatkezeles_menu_b1 =
            findViewById<View>(R.id.bizonylatkezeles_menu_b1) as (Button)
        bizonylatkezeles_menu_b2 =
            findViewById<View>(R.id.bizonylatkezeles_menu_b2) as (Button)
        bizonylatkezeles_menu_b3 =
            findViewById<View>(R.id.bizonylatkezeles_menu_b3) as (Button)
        bizonylatkezeles_menu_b4 =
            findViewById<View>(R.id.bizonylatkezeles_menu_b4) as (Button)
        // setCustomView must run before the action_bar_t1 and action_bar_t2 lookups below, because
        // those TextViews exist only inside R.layout.action_bar; looked up earlier, the non-null
        // casts would throw.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById<View>(R.id.action_bar_t1) as (TextView)
        action_bar_t2 = findViewById<View>(R.id.action_bar_t2) as (TextView)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title


        // Each listener swaps to an _ft drawable on focus and back to an _ff drawable when focus
        // leaves; b1 and b2 use the red_light pair, b3 and b4 the plain red pair.
        bizonylatkezeles_menu_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_menu_b1.setBackgroundResource(R.drawable.button_red_light_ft)

            } else {
                bizonylatkezeles_menu_b1.setBackgroundResource(R.drawable.button_red_light_ff)
            }
        }

        bizonylatkezeles_menu_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_menu_b2.setBackgroundResource(R.drawable.button_red_light_ft)

            } else {
                bizonylatkezeles_menu_b2.setBackgroundResource(R.drawable.button_red_light_ff)
            }
        }

        bizonylatkezeles_menu_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_menu_b3.setBackgroundResource(R.drawable.button_red_ft)

            } else {
                bizonylatkezeles_menu_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        bizonylatkezeles_menu_b4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylatkezeles_menu_b4.setBackgroundResource(R.drawable.button_red_ft)

            } else {
                bizonylatkezeles_menu_b4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }


    }

    /**
     * These methods take a View, the signature an android:onClick layout binding requires;
     * onKeyDown also calls the b2 and b4 ones directly.
     */
    fun bizonylatkezeles_menu_b1_click(view: View) {
        load()

    }

    fun bizonylatkezeles_menu_b2_click(view: View) {
        val intent = Intent(this, kassza_rogzites::class.java)
        intent.putExtra("mode", "nyugta")
        startActivity(intent)
    }

    fun bizonylatkezeles_menu_b4_click(view: View) {
        val intent = Intent(this, kassza_rogzites::class.java)
        intent.putExtra("mode", "vissza")
        startActivity(intent)
    }

    fun bizonylatkezeles_menu_b3_click(view: View) {
        finish()
    }

    /**
     * The empty callback is installed on every resume rather than once in onCreate, so it is back
     * in place each time this screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()

        // Scans are ignored on this screen
        mySystem.scanCallback = {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys 1 and 2 match buttons b1 and b2, but key 3 runs the b4 action and key 4 the b3
        // action of closing; these keys still fall through to super.onKeyDown.
        if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            load()
        }
        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            bizonylatkezeles_menu_b2_click(this.bizonylatkezeles_menu_b2)
        }

        if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            bizonylatkezeles_menu_b4_click(this.bizonylatkezeles_menu_b4)
        }

        if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        // The hardware back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true keeps Back from reaching super.onKeyDown, so the screen is left only
            // through key 4, Escape or button b3.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun load() {
        // The request body is a single "DATA" entry holding a hand-built JSON string with the
        // query TYPE and a mode of bizonylat_kezeles.
        var jo = mutableMapOf<String, String>()

        jo["DATA"] = "{\"TYPE\":\"GET_BIZONLYAT_ROGZITES_GAZDASAGI_ESEMENYEK\",\"DATA\":{\"mode\":\"bizonylat_kezeles\"}}";

        NET.httpRequest(this, "QUERY", jo) {
            Log.i("Main", it)

            // An empty reply counts as a failed request; runOnUiThread builds the dialog on the
            // main thread whatever thread the callback runs on.
            if (it == "") {
                runOnUiThread({
                    mySystem.showMessage("", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: BKM1", false, false, false, this) {

                    }
                })
            } else {
                // The raw reply is passed on unparsed as the "retJson" extra.
                val intent = Intent(this, bizonylatrogzites::class.java)
                intent.putExtra("retJson", it)
                startActivity(intent)
            }

        }
    }

}
