/*
 * A menu activity that either opens leltar or AnyagLeltarActivity or closes itself, through three
 * buttons or the number keys 1 to 3. The gyartasLeltar flag is read once in onCreate to hide b1
 * and show b3. Each number key works only while its matching button is visible, so a hidden
 * button's key does nothing. Focus listeners switch each button between a focused and an unfocused
 * drawable. onResume clears the shared scan callback while the menu is in front.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class leltar_menu : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var leltar_menu_b1: Button
    lateinit var leltar_menu_b2: Button
    lateinit var leltar_menu_b3: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_menu)

        leltar_menu_b1 = findViewById<Button>(R.id.leltar_menu_b1)
        leltar_menu_b2 = findViewById<Button>(R.id.leltar_menu_b2)
        leltar_menu_b3 = findViewById<Button>(R.id.leltar_menu_b3)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        // The action bar shows SEKID and USER_ROVID_NEV joined by ": " on the first line and the
        // activity title on the second.
        action_bar_t1.text = mySystem.Companion!!.SEKID + ": " + mySystem.Companion!!.USER_ROVID_NEV
        action_bar_t2.text = title
        leltar_menu_b1.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_menu_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                leltar_menu_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        leltar_menu_b2.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_menu_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                leltar_menu_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        leltar_menu_b3.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                leltar_menu_b3.setBackgroundResource(R.drawable.button_orange_ft)
            } else {
                leltar_menu_b3.setBackgroundResource(R.drawable.button_orange_ff)
            }
        }
        // This flag is checked only once, when the activity is created, so changing gyartasLeltar
        // later does not swap the buttons; b2's visibility is never changed here.
        if (mySystem.Companion!!.gyartasLeltar) {
            leltar_menu_b1.setVisibility(View.GONE)
            leltar_menu_b3.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Starting the child screen leaves this menu on the back stack, so finishing the child returns
     * here; the view argument is unused in all three click handlers.
     */
    fun leltar_menu_b3_click(view: View) {
        val ujKeret = Intent(this, AnyagLeltarActivity::class.java)
        this.startActivity(ujKeret)
    }

    fun leltar_menu_b1_click(view: View) {
        val ujKeret = Intent(this, leltar::class.java)
        this.startActivity(ujKeret)
    }

    fun leltar_menu_b2_click(view: View) {
        finish()
    }

    /**
     * Each key test is a separate if, so a handled number key still goes on to the Back check and
     * to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Number keys act as shortcuts. Key 1 opens leltar only while b1 is visible.
        if (event.getKeyCode() == KeyEvent.KEYCODE_1 && event.getAction() == KeyEvent.ACTION_DOWN && leltar_menu_b1.getVisibility() == View.VISIBLE) {
            this.startActivity(Intent(this, leltar::class.java))
        }
        // Key 2 mirrors b2 and closes the menu while b2 is visible.
        if (event.getKeyCode() == KeyEvent.KEYCODE_2 && event.getAction() == KeyEvent.ACTION_DOWN && leltar_menu_b2.getVisibility() == View.VISIBLE) {
            finish()
        }
        // Key 3 works only while b3 is visible, and in the shown code b3 is made visible only when
        // gyartasLeltar is true.
        if (event.getKeyCode() == KeyEvent.KEYCODE_3 && event.getAction() == KeyEvent.ACTION_DOWN && leltar_menu_b3.getVisibility() == View.VISIBLE) {
            this.startActivity(Intent(this, AnyagLeltarActivity::class.java))
        }
        // Escape closes the menu, while Back returns true and is consumed, so Back never leaves
        // this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) finish()
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The empty lambda replaces the scan handler a previous screen set, so scans do nothing
        // while the menu is shown.
        mySystem.Companion!!.scanCallback = { }
    }
}
