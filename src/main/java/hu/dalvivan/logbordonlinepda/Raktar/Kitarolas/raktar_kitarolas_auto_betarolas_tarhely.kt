/*
 * Collects a storage-location code from a scanner, the Enter key or a button, and hands it back
 * through companion-object fields instead of an activity result. onCreate reads the suggested
 * location from the intent unless a correction is running, then picks the prompt by mode. In
 * Eastwind mode with "betarEastwind" it shows the b2 button and a whole-pallet prompt. In "LE"
 * mode it shows a plain prompt, and otherwise the prompt labels are hidden. Accepting a value
 * finishes with visszaleptunk false, while b2 or Escape finish with it true.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import hu.dalvivan.logbordonlinepda.mySystem

class raktar_kitarolas_auto_betarolas_tarhely : AppCompatActivity() {
    lateinit var raktar_kitarolas_auto_betarolas_tarhely_e1: EditText
    lateinit var raktar_kitarolas_auto_betarolas_tarhely_t3: TextView
    lateinit var raktar_kitarolas_auto_betarolas_tarhely_t2: TextView
    lateinit var raktar_kitarolas_auto_betarolas_tarhely_t1: TextView
    lateinit var raktar_kitarolas_auto_betarolas_tarhely_b1: Button
    lateinit var raktar_kitarolas_auto_betarolas_tarhely_b2: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * Stays "" when raktar_kitarolas_javit_lista.javitasVan is true, so t2 and t3 then show
     * nothing and the Eastwind check never matches "betarEastwind".
     */
    private var optTarhely: String = ""

    // Result read by the calling screen after this activity finishes
    companion object {
        /**
         * These are static, so they outlive the activity; after a back-out tarhely still holds
         * whatever value was set last.
         */
        var visszaleptunk: Boolean = false
        var tarhely: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_auto_betarolas_tarhely)
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        raktar_kitarolas_auto_betarolas_tarhely_e1 = findViewById<EditText>(R.id.raktar_kitarolas_auto_betarolas_tarhely_e1)
        raktar_kitarolas_auto_betarolas_tarhely_b1 = findViewById<Button>(R.id.raktar_kitarolas_auto_betarolas_tarhely_b1)
        raktar_kitarolas_auto_betarolas_tarhely_b2 = findViewById<Button>(R.id.raktar_kitarolas_auto_betarolas_tarhely_b2)
        raktar_kitarolas_auto_betarolas_tarhely_t1 = findViewById<TextView>(R.id.raktar_kitarolas_auto_betarolas_tarhely_t1)
        raktar_kitarolas_auto_betarolas_tarhely_t2 = findViewById<TextView>(R.id.raktar_kitarolas_auto_betarolas_tarhely_t2)
        raktar_kitarolas_auto_betarolas_tarhely_t3 = findViewById<TextView>(R.id.raktar_kitarolas_auto_betarolas_tarhely_t3)
        // With the soft keyboard suppressed on focus, the field takes its input from the scanner
        // or hardware keys.
        raktar_kitarolas_auto_betarolas_tarhely_e1.showSoftInputOnFocus = false
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        if (!raktar_kitarolas_javit_lista.javitasVan) {
            // When no correction is running, the launcher must supply "optTarhely"; a missing
            // extra throws at the !!.
            optTarhely = intent.getStringExtra("optTarhely")!!
        }
        raktar_kitarolas_auto_betarolas_tarhely_t3.text = optTarhely
        raktar_kitarolas_auto_betarolas_tarhely_t2.text = optTarhely
        // b2 is hidden by default and only the Eastwind "betarEastwind" branch shows it, so
        // elsewhere Escape is the only way to report a step back.
        raktar_kitarolas_auto_betarolas_tarhely_b2.visibility = View.GONE
        if (mySystem.WMEastwindMode) {
            if (optTarhely == "betarEastwind") {
                raktar_kitarolas_auto_betarolas_tarhely_b2.visibility = View.VISIBLE
                raktar_kitarolas_auto_betarolas_tarhely_t3.text = ""
                raktar_kitarolas_auto_betarolas_tarhely_t1.text = "Adja meg az egész raklap betárolási"
                raktar_kitarolas_auto_betarolas_tarhely_t2.text = "tárhely kódját!"
            } else {
                raktar_kitarolas_auto_betarolas_tarhely_b2.visibility = View.GONE
                raktar_kitarolas_auto_betarolas_tarhely_t1.text = "Adja meg a tárhely azonosítót!"
                raktar_kitarolas_auto_betarolas_tarhely_t2.text = ""
            }
        } else if (raktar_menu.letarolasMode == "LE") {
            raktar_kitarolas_auto_betarolas_tarhely_b2.visibility = View.GONE
            raktar_kitarolas_auto_betarolas_tarhely_t1.text = "Adja meg a tárhely azonosítót!"
            raktar_kitarolas_auto_betarolas_tarhely_t2.text = ""
        } else {
            // In this branch only the entry field and the buttons stay visible.
            raktar_kitarolas_auto_betarolas_tarhely_t1.visibility = View.GONE
            raktar_kitarolas_auto_betarolas_tarhely_t2.visibility = View.GONE
            raktar_kitarolas_auto_betarolas_tarhely_t3.visibility = View.GONE
        }
        // A value is accepted only on the Enter key-up event. Returning true consumes every editor
        // action, including the key-down, so the keyboard's default action never runs.
        raktar_kitarolas_auto_betarolas_tarhely_e1.setOnEditorActionListener(TextView.OnEditorActionListener { view, i, keyEvent ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // The literal "Tárhely" is rejected just like an empty field, matching the check
                // in the b1 handler.
                if (raktar_kitarolas_auto_betarolas_tarhely_e1.text.length != 0 && raktar_kitarolas_auto_betarolas_tarhely_e1.text.toString() != "Tárhely") {
                    tarhely = raktar_kitarolas_auto_betarolas_tarhely_e1.text.toString()
                    visszaleptunk = false
                    finish()
                } else {
                    mySystem.showMessage("", "Tárhely kitöltése kötelező!", false, false, false, this@raktar_kitarolas_auto_betarolas_tarhely) {}
                }
            }
            true
        })
    }

    override fun onResume() {
        raktar_kitarolas_auto_betarolas_tarhely_e1.requestFocusFromTouch()
        super.onResume()
        // The callback is re-registered each time the screen returns to the foreground, so scans
        // go here while it is visible.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    /**
     * Scanning "A-01-02" fills the field with that text, puts the cursor at its end and runs the
     * b1 check, which stores the code in tarhely and finishes.
     */
    private fun searchByVk(vk: String) {
        raktar_kitarolas_auto_betarolas_tarhely_e1.setText(vk)
        raktar_kitarolas_auto_betarolas_tarhely_e1.setSelection(vk.length)
        raktar_kitarolas_auto_betarolas_tarhely_b1_click(raktar_kitarolas_auto_betarolas_tarhely_b1)
    }

    fun raktar_kitarolas_auto_betarolas_tarhely_b1_click(view: View) {
        if (raktar_kitarolas_auto_betarolas_tarhely_e1.text.length != 0 && raktar_kitarolas_auto_betarolas_tarhely_e1.text.toString() != "Tárhely") {
            tarhely = raktar_kitarolas_auto_betarolas_tarhely_e1.text.toString()
            visszaleptunk = false
            finish()
        } else {
            // Focus moves to the button before the warning is shown, leaving the field as it was.
            raktar_kitarolas_auto_betarolas_tarhely_b1.requestFocusFromTouch()
            mySystem.showMessage("", "Tárhely kitöltése kötelező!", false, false, false, this@raktar_kitarolas_auto_betarolas_tarhely) {}
        }
    }

    fun raktar_kitarolas_auto_betarolas_tarhely_b2_click(view: View) {
        visszaleptunk = true
        finish()
    }

    /**
     * Back is swallowed entirely, so the user cannot leave without a value except through Escape
     * or b2.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        // Escape is handled on key-down and still falls through to super after finish().
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            visszaleptunk = true
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
