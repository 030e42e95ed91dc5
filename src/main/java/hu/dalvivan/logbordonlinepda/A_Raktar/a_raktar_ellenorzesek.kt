/*
 * Shows a menu of warehouse check screens and opens the chosen one, either when one of eight
 * buttons is touched or when a number key is pressed. onCreate wires up the buttons, the custom
 * action bar and the focus colouring, and onKeyDown turns digit keys into calls of the same click
 * methods the buttons use. Two buttons open their own check activities, five open
 * a_raktar_ellenorzesek_rakatpozkiv and differ only in the "mode" string extra they send, and the
 * last closes the menu. The screen reads shared state from mySystem (SEKID, USER_ROVID_NEV,
 * WMBizNelkul) and replaces the global scan callback each time it resumes.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes.raktar_cikk_ellenorzes
import hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes.raktar_tarhely_ellenorzes
import hu.dalvivan.logbordonlinepda.mySystem

/**
 * The activity keeps no state of its own besides view references. All of them are lateinit and
 * assigned in onCreate after setContentView, so reading one before that throws.
 */
class a_raktar_ellenorzesek : AppCompatActivity() {

    lateinit var a_raktar_ellenorzesek_b1: Button
    lateinit var a_raktar_ellenorzesek_b2: Button
    lateinit var a_raktar_ellenorzesek_b3: Button
    lateinit var a_raktar_ellenorzesek_b4: Button
    lateinit var a_raktar_ellenorzesek_b5: Button
    lateinit var a_raktar_ellenorzesek_b6: Button
    lateinit var a_raktar_ellenorzesek_b7: Button
    lateinit var a_raktar_ellenorzesek_b8: Button

    /**
     * These two TextViews belong to the custom action bar layout, not to the activity layout.
     */
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek)

        a_raktar_ellenorzesek_b1= findViewById(R.id.a_raktar_ellenorzesek_b1)
        a_raktar_ellenorzesek_b2= findViewById(R.id.a_raktar_ellenorzesek_b2)
        a_raktar_ellenorzesek_b3= findViewById(R.id.a_raktar_ellenorzesek_b3)
        a_raktar_ellenorzesek_b4= findViewById(R.id.a_raktar_ellenorzesek_b4)
        a_raktar_ellenorzesek_b5= findViewById(R.id.a_raktar_ellenorzesek_b5)
        a_raktar_ellenorzesek_b6= findViewById(R.id.a_raktar_ellenorzesek_b6)
        a_raktar_ellenorzesek_b7= findViewById(R.id.a_raktar_ellenorzesek_b7)
        a_raktar_ellenorzesek_b8= findViewById(R.id.a_raktar_ellenorzesek_b8)

        // The custom view has to be installed before the lookups below, because action_bar_t1 and
        // action_bar_t2 only exist once R.layout.action_bar is inflated into the action bar.
        // supportActionBar is asserted non-null, so a theme without an action bar throws here.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // -- action_bar TextView vezérlők meghatározása:
        action_bar_t1 = findViewById(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById(R.id.action_bar_t2) as TextView

        // -- action_bar felirat kezelés csak ebben a formban:
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // title is the activity's own title, so the right label names the screen. The left one
        // joins SEKID and the user name with ": ", e.g. SEKID 12 gives "12: " followed by the
        // name.
        action_bar_t2.text = title

        // -- button méret és szin kezelés
        a_raktar_ellenorzesek_b1.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            else a_raktar_ellenorzesek_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        // This follows the same pattern as b1: true means the button gained focus and gets its _ft
        // drawable, and false restores _ff. Only the colour differs per button.
        a_raktar_ellenorzesek_b2.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b2.setBackgroundResource(R.drawable.button_green_ft)
            else a_raktar_ellenorzesek_b2.setBackgroundResource(R.drawable.button_green_ff)
        }
        a_raktar_ellenorzesek_b3.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b3.setBackgroundResource(R.drawable.button_blue_ft)
            else a_raktar_ellenorzesek_b3.setBackgroundResource(R.drawable.button_blue_ff)
        }
        a_raktar_ellenorzesek_b4.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b4.setBackgroundResource(R.drawable.button_rust_ft)
            else a_raktar_ellenorzesek_b4.setBackgroundResource(R.drawable.button_rust_ff)
        }
        a_raktar_ellenorzesek_b5.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b5.setBackgroundResource(R.drawable.button_yellow_ft)
            else a_raktar_ellenorzesek_b5.setBackgroundResource(R.drawable.button_yellow_ff)
        }
        a_raktar_ellenorzesek_b6.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b6.setBackgroundResource(R.drawable.button_orange_ft)
            else a_raktar_ellenorzesek_b6.setBackgroundResource(R.drawable.button_orange_ff)
        }
        a_raktar_ellenorzesek_b7.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b7.setBackgroundResource(R.drawable.button_red_light_ft)
            else a_raktar_ellenorzesek_b7.setBackgroundResource(R.drawable.button_red_light_ff)
        }
        a_raktar_ellenorzesek_b8.setOnFocusChangeListener { _, b ->
            if (b) a_raktar_ellenorzesek_b8.setBackgroundResource(R.drawable.button_red_ft)
            else a_raktar_ellenorzesek_b8.setBackgroundResource(R.drawable.button_red_ff)
        }

        // -- ellenőrzési tranzakciók kezelése:
        if (mySystem.WMBizNelkul) {
            // The flag is read once, here in onCreate, so a change to mySystem.WMBizNelkul while
            // this screen stays open has no effect until the activity is created again.
            a_raktar_ellenorzesek_b7.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps b7's space in the layout, so the buttons around it do not shift.
            a_raktar_ellenorzesek_b7.visibility = View.INVISIBLE
        }
    }

    // -- számbillentyűk a gombokhoz, vissza gomb letiltva, ESC kilép
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Each digit test is a separate if and none of them returns, so after a screen is started
        // the event still falls through to super.onKeyDown. event is asserted non-null, and only
        // ACTION_DOWN events count.
        if (event!!.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_ellenorzesek_b1_click(a_raktar_ellenorzesek_b1);
        }
        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_ellenorzesek_b2_click(a_raktar_ellenorzesek_b2);
        }
        if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_ellenorzesek_b3_click(a_raktar_ellenorzesek_b3);
        }
        if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_ellenorzesek_b4_click(a_raktar_ellenorzesek_b4);
        }
        if (event.keyCode == KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_ellenorzesek_b5_click(a_raktar_ellenorzesek_b5);
        }
        if (event.keyCode == KeyEvent.KEYCODE_6 && event.action == KeyEvent.ACTION_DOWN) {
            // Key 6 starts the "rakatra_szedes" check, the same one as b7 ("6. Rakatra szedés"),
            // only while b7 is shown. b6 and b8 have no number key here.
            if (a_raktar_ellenorzesek_b7.visibility == View.VISIBLE) a_raktar_ellenorzesek_b7_click(a_raktar_ellenorzesek_b7);
        }
        // Returning true consumes the Back key so the system does not close the menu. Within this
        // class, ESC and b8 are the ways out.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        // finish() ends this activity and returns to the screen below it in the task.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // Keys not handled above, and the digit keys after their handling, go to the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The View parameter is not used; the key handler passes the matching button. This opens
     * raktar_tarhely_ellenorzes with no extras.
     */
    fun a_raktar_ellenorzesek_b1_click(view: View) {
        val i = Intent(this, raktar_tarhely_ellenorzes::class.java)
        startActivity(i)
    }

    fun a_raktar_ellenorzesek_b2_click(view: View) {
        val i = Intent(this, raktar_cikk_ellenorzes::class.java)
        startActivity(i)
    }

    /**
     * b3 to b7 all open a_raktar_ellenorzesek_rakatpozkiv, and the only difference is the "mode"
     * extra, here "tobblet". The key and values are plain literals with no shared constant, so
     * changing one here needs the same change wherever the extra is read.
     */
    fun a_raktar_ellenorzesek_b3_click(view: View) {
        val i = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
        i.putExtra("mode", "tobblet")
        startActivity(i)
    }

    fun a_raktar_ellenorzesek_b4_click(view: View) {
        val i = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
        i.putExtra("mode", "osszetarolas")
        startActivity(i)
    }

    fun a_raktar_ellenorzesek_b5_click(view: View) {
        val i = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
        i.putExtra("mode", "egyedi_betar")
        startActivity(i)
    }

    /**
     * b6 sends "egyedi_kitar", the fourth of the five mode values.
     */
    fun a_raktar_ellenorzesek_b6_click(view: View) {
        val i = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
        i.putExtra("mode", "egyedi_kitar")
        startActivity(i)
    }

    fun a_raktar_ellenorzesek_b7_click(view: View) {
        val i = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
        i.putExtra("mode", "rakatra_szedes")
        startActivity(i)
    }

    /**
     * This closes the menu the same way ESC does in onKeyDown.
     */
    fun a_raktar_ellenorzesek_b8_click(view: View) {
        finish()
    }

    /**
     * This sets mySystem.scanCallback to an empty handler every time the screen comes to the
     * front, so any scan routed through that shared callback is dropped here instead of reaching a
     * handler set by another screen. Doing it in onResume rather than onCreate also resets the
     * callback after returning from a check screen that set its own.
     */
    override fun onResume() {
        super.onResume()
        // ** Add callback **
        mySystem.scanCallback = { _: String ->
        }
    }

}
