/*
 * Lets the user enter a quantity to add to or subtract from the amount already picked for a
 * product, then closes and hands the result back through shared companion state. onCreate reads
 * the picked-so-far amount from the launching intent and shows it. It also wires focus styling for
 * the field and buttons and handles the Enter key. The OK button and the Enter key both go through
 * the same numeric check into processdata, which validates the signed total, stores the entry and
 * finishes. Cancelling through b3 or Escape leaves mennyiseg empty; the caller reads mennyiseg and
 * plus after this screen closes.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class vevoi_rendeles_termek_mennyiseg_hozzaadas : AppCompatActivity() {

    /**
     * These fields are shared by every instance and outlive the activity, so the caller can read
     * them after finish() and plus keeps the last chosen sign for the next opening.
     */
    companion object
    {
        // This holds the result: the entered text without its sign on success, or an empty string
        // on cancel. onCreate does not reset it, so an earlier value stays until this screen
        // overwrites it.
        var mennyiseg = ""
        // This is the sign of the entry, where true means add. The caller needs it alongside
        // mennyiseg, because mennyiseg carries no minus sign.
        var plus =true
    }

    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_e1: EditText
    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_b1: Button
    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_b2: Button
    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_b3: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_t1: TextView
    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_t2: TextView
    lateinit var vevoi_rendeles_termek_mennyiseg_hozzaadas_t3: TextView

    private var eddigKiszedettMennyiseg : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_termek_mennyiseg_hozzaadas)

        vevoi_rendeles_termek_mennyiseg_hozzaadas_e1 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_e1)
        vevoi_rendeles_termek_mennyiseg_hozzaadas_b1 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_b1)
        vevoi_rendeles_termek_mennyiseg_hozzaadas_b2 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_b2)
        vevoi_rendeles_termek_mennyiseg_hozzaadas_b3 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_b3)
        vevoi_rendeles_termek_mennyiseg_hozzaadas_t1 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_t1)
        vevoi_rendeles_termek_mennyiseg_hozzaadas_t2 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_t2)
        vevoi_rendeles_termek_mennyiseg_hozzaadas_t3 = findViewById(R.id.vevoi_rendeles_termek_mennyiseg_hozzaadas_t3)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text  = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text  = title

        // The !! throws if the launching intent lacks this extra, so every caller must supply it.
        eddigKiszedettMennyiseg = intent.getStringExtra("eddig_komissiozott_keszlet")!!

        vevoi_rendeles_termek_mennyiseg_hozzaadas_t2.text = eddigKiszedettMennyiseg

        // plus may still be false from a previous visit, so b1 is restyled as the minus button
        // before the user sees it.
        if (!plus)
        {
            vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(R.drawable.button_red_ff)
            vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.text = "-"
        }

        // This stops the on-screen keyboard from opening on focus; the field still receives
        // hardware key input.
        vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.setShowSoftInputOnFocus(false)

        // The focus listeners swap between the focused (ft) and unfocused (ff) drawables; b1 also
        // picks green or red from the current sign.
        vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.setOnFocusChangeListener { _, hasFocus->
            if (hasFocus)
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }
            else
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.setOnFocusChangeListener { _, hasFocus->
            if (hasFocus)
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(if (plus) R.drawable.button_green_ft else R.drawable.button_red_ft)
            }
            else
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(if (plus) R.drawable.button_green_ff else R.drawable.button_red_ff)
            }
        }

        vevoi_rendeles_termek_mennyiseg_hozzaadas_b2.setOnFocusChangeListener { _, hasFocus->
            if (hasFocus)
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_b2.setBackgroundResource(R.drawable.button_green_ft)
            }
            else
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        vevoi_rendeles_termek_mennyiseg_hozzaadas_b3.setOnFocusChangeListener { _, hasFocus->
            if (hasFocus)
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_b3.setBackgroundResource(R.drawable.button_red_ft)
            }
            else
            {
                vevoi_rendeles_termek_mennyiseg_hozzaadas_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Returning true consumes every editor action, including the key-down half of Enter, so
        // only the release triggers validation.
        vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.setOnEditorActionListener{ _, _, event ->

            // Enter key released
            if (event != null && event.keyCode == 66 && event.action == 1)
            {
                if (vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString().toDoubleOrNull() == null)
                {
                    mySystem.showMessage("", "Nem írtál be mennyiséget!", false, false, false, this) {}
                }
                else
                {
                    processdata()
                }
            }

            true
        }
    }

    /**
     * This flips the shared sign and restyles b1 to match: red with "-" for subtract, green with
     * "+" for add. The new sign carries over to later openings.
     */
    fun vevoi_rendeles_termek_mennyiseg_hozzaadas_b1_click(view: View)
    {
        if (plus)
        {
            plus = false
            vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(R.drawable.button_red_ff)
            vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.text = "-"
        } else
        {
            plus = true
            vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(R.drawable.button_green_ff)
            vevoi_rendeles_termek_mennyiseg_hozzaadas_b1.text = "+"
        }
    }

    /**
     * The OK button runs the same validation as the Enter key path.
     */
    fun vevoi_rendeles_termek_mennyiseg_hozzaadas_b2_click(view: View) {

        if (vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString().toDoubleOrNull() == null) {
            mySystem.showMessage("", "Nem írtál be mennyiséget!", false, false, false, this) {}
        }
        else
        {
            processdata()
        }
    }

    /**
     * This checks that applying the signed entry would not take the picked amount below zero, then
     * stores the entry and closes.
     */
    private fun processdata()
    {
        var mennyiseg = vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString()

        if (!plus)
        {
            mennyiseg = "-$mennyiseg"
        }

        // For example, with 5 already picked, 7 entered with minus gives 5 + -7 = -2, so the
        // message shows and the screen stays open; minus 3 gives 2 and passes.
        if (eddigKiszedettMennyiseg.toDouble() + mennyiseg.toDouble() < 0)
        {
            mySystem.showMessage("", "A mennyiség nem lehet negatív!", false, false, false, this) {}
            return
        }

        // This stores the raw field text, not the signed local, so the caller combines it with
        // plus to know the direction.
        vevoi_rendeles_termek_mennyiseg_hozzaadas.mennyiseg = vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString()

        finish()
    }

    /**
     * Cancel empties the shared result so the caller can tell that nothing was entered.
     */
    fun vevoi_rendeles_termek_mennyiseg_hozzaadas_b3_click(view: View)
    {
        mennyiseg = ""
        finish()
    }

    /**
     * Escape cancels like b3, while Back is consumed and does nothing here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape key pressed
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
        {
            mennyiseg = ""
            finish()
        }

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // This replaces the shared scan handler with a no-op, so scans have no effect while this
        // screen is in front.
        mySystem.scanCallback = {

        }
    }
}
