/*
 * Lets the user pick one of up to five modes, each a numbered button or digit key, before moving
 * on to the tour list screen. onCreate reads a comma-separated list of mode names from the
 * launching intent, then load splits it into modes and labels and shows one button per entry. A
 * click or digit key stores the chosen 1-based position in mySystem.kitarMode2 and starts
 * raktar_kitarolas_turalista. The red sixth button and the Escape key close this screen without
 * choosing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class raktar_kitarolas_mod_valaszto : AppCompatActivity() {
    /**
     * Raw comma-separated mode list taken from the intent extra "tobbKitarModes"; load splits it
     * into modes.
     */
    private var tobbKitarModes: String = ""

    /**
     * Starts as the split of an empty string, which is a one-element list holding "", so size
     * checks work even before load runs.
     */
    private var modes: List<String> =  "".split(',')

    lateinit var raktar_kitarolas_mod_valaszto_b1: Button
    lateinit var raktar_kitarolas_mod_valaszto_b2: Button
    lateinit var raktar_kitarolas_mod_valaszto_b3: Button
    lateinit var raktar_kitarolas_mod_valaszto_b4: Button
    lateinit var raktar_kitarolas_mod_valaszto_b5: Button
    lateinit var raktar_kitarolas_mod_valaszto_b6: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * The custom action bar views are looked up only after setCustomView, because that call is
     * what puts them into the view hierarchy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_mod_valaszto)

        raktar_kitarolas_mod_valaszto_b1 = findViewById(R.id.raktar_kitarolas_mod_valaszto_b1)
        raktar_kitarolas_mod_valaszto_b2 = findViewById(R.id.raktar_kitarolas_mod_valaszto_b2)
        raktar_kitarolas_mod_valaszto_b3 = findViewById(R.id.raktar_kitarolas_mod_valaszto_b3)
        raktar_kitarolas_mod_valaszto_b4 = findViewById(R.id.raktar_kitarolas_mod_valaszto_b4)
        raktar_kitarolas_mod_valaszto_b5 = findViewById(R.id.raktar_kitarolas_mod_valaszto_b5)
        raktar_kitarolas_mod_valaszto_b6 = findViewById(R.id.raktar_kitarolas_mod_valaszto_b6)

        //region ACTIONBAR
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // The first title line shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by ": ",
        // and the second shows the activity title.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        //endregion ACTIONBAR

        tobbKitarModes = intent.getStringExtra("tobbKitarModes")!!

        // Each green button switches to its _ft drawable when focused and back to _ff when focus
        // leaves, so key navigation shows which option is selected; b6 does the same with red
        // drawables.
        raktar_kitarolas_mod_valaszto_b1.setOnFocusChangeListener() { view, b -> if(b) raktar_kitarolas_mod_valaszto_b1.setBackgroundResource(R.drawable.button_green_ft) else raktar_kitarolas_mod_valaszto_b1.setBackgroundResource(R.drawable.button_green_ff) }
        raktar_kitarolas_mod_valaszto_b2.setOnFocusChangeListener() { view, b -> if(b) raktar_kitarolas_mod_valaszto_b2.setBackgroundResource(R.drawable.button_green_ft) else raktar_kitarolas_mod_valaszto_b2.setBackgroundResource(R.drawable.button_green_ff) }
        raktar_kitarolas_mod_valaszto_b3.setOnFocusChangeListener() { view, b -> if(b) raktar_kitarolas_mod_valaszto_b3.setBackgroundResource(R.drawable.button_green_ft) else raktar_kitarolas_mod_valaszto_b3.setBackgroundResource(R.drawable.button_green_ff) }
        raktar_kitarolas_mod_valaszto_b4.setOnFocusChangeListener() { view, b -> if(b) raktar_kitarolas_mod_valaszto_b4.setBackgroundResource(R.drawable.button_green_ft) else raktar_kitarolas_mod_valaszto_b4.setBackgroundResource(R.drawable.button_green_ff) }
        raktar_kitarolas_mod_valaszto_b5.setOnFocusChangeListener() { view, b -> if(b) raktar_kitarolas_mod_valaszto_b5.setBackgroundResource(R.drawable.button_green_ft) else raktar_kitarolas_mod_valaszto_b5.setBackgroundResource(R.drawable.button_green_ff) }
        raktar_kitarolas_mod_valaszto_b6.setOnFocusChangeListener() { view, b -> if(b) raktar_kitarolas_mod_valaszto_b6.setBackgroundResource(R.drawable.button_red_ft) else raktar_kitarolas_mod_valaszto_b6.setBackgroundResource(R.drawable.button_red_ff) }

        // load must run after tobbKitarModes is set, since it parses that field.
        load()
    }

    /**
     * Makes buttons visible and labels them in order, one per entry. For example, "A,B,C" gives
     * three entries, and b1 to b3 show "1. A", "2. B" and "3. C". A list with six or more entries
     * matches no branch, so no button is made visible. An empty extra still yields one empty
     * entry, so b1 appears labelled "1. ". This method never hides a button.
     */
    private fun load() {
        modes = tobbKitarModes.split(',')

        if(modes.size == 1)
        {
            raktar_kitarolas_mod_valaszto_b1.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b1.text = "1. " + modes[0]
        }

        if(modes.size == 2)
        {
            raktar_kitarolas_mod_valaszto_b1.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b1.text = "1. " + modes[0]

            raktar_kitarolas_mod_valaszto_b2.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b2.text = "2. " + modes[1]
        }

        if(modes.size == 3)
        {
            raktar_kitarolas_mod_valaszto_b1.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b1.text = "1. " + modes[0]

            raktar_kitarolas_mod_valaszto_b2.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b2.text = "2. " + modes[1]

            raktar_kitarolas_mod_valaszto_b3.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b3.text = "3. " + modes[2]
        }

        if(modes.size == 4)
        {
            raktar_kitarolas_mod_valaszto_b1.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b1.text = "1. " + modes[0]

            raktar_kitarolas_mod_valaszto_b2.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b2.text = "2. " + modes[1]

            raktar_kitarolas_mod_valaszto_b3.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b3.text = "3. " + modes[2]

            raktar_kitarolas_mod_valaszto_b4.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b4.text = "4. " + modes[3]
        }

        if(modes.size == 5)
        {
            raktar_kitarolas_mod_valaszto_b1.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b1.text = "1. " + modes[0]

            raktar_kitarolas_mod_valaszto_b2.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b2.text = "2. " + modes[1]

            raktar_kitarolas_mod_valaszto_b3.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b3.text = "3. " + modes[2]

            raktar_kitarolas_mod_valaszto_b4.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b4.text = "4. " + modes[3]

            raktar_kitarolas_mod_valaszto_b5.visibility = VISIBLE
            raktar_kitarolas_mod_valaszto_b5.text = "5. " + modes[4]
        }
    }

    /**
     * Digit keys 1 to 5 act like pressing the matching button, and each handler checks modes.size
     * itself, so a digit with no matching mode does nothing. Escape closes the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN)
            raktar_kitarolas_mod_valaszto_b1_click(raktar_kitarolas_mod_valaszto_b1)

        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN)
            raktar_kitarolas_mod_valaszto_b2_click(raktar_kitarolas_mod_valaszto_b2)

        if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN)
            raktar_kitarolas_mod_valaszto_b3_click(raktar_kitarolas_mod_valaszto_b3)

        if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN)
            raktar_kitarolas_mod_valaszto_b4_click(raktar_kitarolas_mod_valaszto_b4)

        if (event.keyCode == KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN)
            raktar_kitarolas_mod_valaszto_b5_click(raktar_kitarolas_mod_valaszto_b5)

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
            finish()

        // Back is consumed and returns true, so the hardware back key cannot leave this screen;
        // only Escape or b6 can. Every other key, digits and Escape included, still reaches the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return true
        return super.onKeyDown(keyCode, event)
    }

    /**
     * There is no size check here because splitting always yields at least one entry, so position
     * 1 always exists. The View parameter is not read.
     */
    fun raktar_kitarolas_mod_valaszto_b1_click(view: View) {
        mySystem.kitarMode2 = "1"
        mode_valaszt()
    }

    fun raktar_kitarolas_mod_valaszto_b2_click(view: View) {
        // Ignores the press when fewer than two modes were parsed, so an unused slot can never be
        // selected through its digit key; b3 to b5 follow the same rule with their own counts.
        if(modes.size < 2) return
        mySystem.kitarMode2 = "2"
        mode_valaszt()
    }

    fun raktar_kitarolas_mod_valaszto_b3_click(view: View) {
        if(modes.size < 3) return
        mySystem.kitarMode2 = "3"
        mode_valaszt()
    }

    fun raktar_kitarolas_mod_valaszto_b4_click(view: View) {
        if(modes.size < 4) return
        mySystem.kitarMode2 = "4"
        mode_valaszt()
    }

    fun raktar_kitarolas_mod_valaszto_b5_click(view: View) {
        if(modes.size < 5) return
        mySystem.kitarMode2 = "5"
        mode_valaszt()
    }

    /**
     * Starts the tour list screen without calling finish, so returning from it lands back on this
     * chooser. The chosen mode reaches the next screen only through the shared
     * mySystem.kitarMode2, not through the intent.
     */
    private fun mode_valaszt() {
        startActivity(
            Intent(
                this,
                raktar_kitarolas_turalista::class.java
            )
        )
    }

    /**
     * b6 has no digit key, so it is reached only by touch or focus navigation.
     */
    fun raktar_kitarolas_mod_valaszto_b6_click(view: View) {
        finish()
    }
}
