/*
 * Shows a full-window message taken from the "msg" intent extra, with the window background chosen
 * by the "color" extra. The same custom action bar as the other screens is filled from mySystem.
 * The Back key is consumed, and Escape or leltar_rogzites_mb_b1_click closes the screen.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class leltar_rogzites_mb: AppCompatActivity() {
    lateinit var leltar_rogzites_mb_t1: TextView
    lateinit var action_bar_t1: TextView;
    lateinit var action_bar_t2: TextView;
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_rogzites_mb)
        leltar_rogzites_mb_t1 = findViewById(R.id.leltar_rogzites_mb_t1)
        val message: String? = this.getIntent().getStringExtra("msg")
        val color: String? = this.getIntent().getStringExtra("color")

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 =findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 =findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        val view: View = getWindow().getDecorView()
        // Only the exact string "green" gives the green background; any other value, including a
        // missing extra (null), gives red.
        if(color == "green") view.setBackgroundColor(resources.getColor(android.R.color.holo_green_dark)) else view.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark))
        leltar_rogzites_mb_t1.setText(message)
    }

    fun leltar_rogzites_mb_b1_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent):Boolean {
        // Escape calls finish but still falls through to super.onKeyDown.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // Back returns true here, so it never reaches the default handling that would close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true
        }
        return super.onKeyDown(keyCode,event)
    }

    override fun onResume() {
        super.onResume()
        // A no-op scan callback makes scans do nothing while this screen is in front.
        mySystem.scanCallback = { }
    }
}
