/*
 * Shows the ean_ellenorzes layout and replaces the action bar with the custom action_bar view. The
 * first line of that view shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by a colon, and
 * the second line shows the activity title.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class ean_ellenorzes : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ean_ellenorzes)
        supportActionBar!!.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.action_bar)
        }
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        // Example: SEKID 12 and USER_ROVID_NEV AB give the text 12: AB.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
    }
}
