/*
 * Collects a quantity to add to or take away from an already picked amount, which arrives as the
 * "eddig_komissiozott_keszlet" intent extra and is shown in t2. The companion fields carry the
 * result back: mennyiseg holds the accepted text, or "" on cancel, and plus holds the direction.
 * Enter in the field and b2 both check that the text parses as a number, then call processdata.
 * processdata rejects any result below zero, and otherwise stores the text and finishes. b3 and
 * Escape clear mennyiseg and finish.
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

class tura_rendeles_termek_mennyiseg_hozzaadas : AppCompatActivity() {

    lateinit var tura_rendeles_termek_mennyiseg_hozzaadas_t1: TextView
    lateinit var tura_rendeles_termek_mennyiseg_hozzaadas_t2: TextView
    lateinit var tura_rendeles_termek_mennyiseg_hozzaadas_e1: EditText
    lateinit var tura_rendeles_termek_mennyiseg_hozzaadas_b1: Button
    lateinit var tura_rendeles_termek_mennyiseg_hozzaadas_b2: Button
    lateinit var tura_rendeles_termek_mennyiseg_hozzaadas_b3: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var eddigKiszedettMennyiseg = ""

    /**
     * These fields are shared by all instances and outlive the activity, so they act as its return
     * channel. plus is never reset in onCreate, so the last chosen direction carries over to the
     * next opening.
     */
    companion object {
        var mennyiseg = ""
        var plus = true
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_termek_mennyiseg_hozzaadas)

        // findViewById
        tura_rendeles_termek_mennyiseg_hozzaadas_t1 =
            findViewById(R.id.tura_rendeles_termek_mennyiseg_hozzaadas_t1)
        tura_rendeles_termek_mennyiseg_hozzaadas_t2 =
            findViewById(R.id.tura_rendeles_termek_mennyiseg_hozzaadas_t2)
        tura_rendeles_termek_mennyiseg_hozzaadas_e1 =
            findViewById(R.id.tura_rendeles_termek_mennyiseg_hozzaadas_e1)
        tura_rendeles_termek_mennyiseg_hozzaadas_b1 =
            findViewById(R.id.tura_rendeles_termek_mennyiseg_hozzaadas_b1)
        tura_rendeles_termek_mennyiseg_hozzaadas_b2 =
            findViewById(R.id.tura_rendeles_termek_mennyiseg_hozzaadas_b2)
        tura_rendeles_termek_mennyiseg_hozzaadas_b3 =
            findViewById(R.id.tura_rendeles_termek_mennyiseg_hozzaadas_b3)

        // ActionBar
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The !! makes a launch without this extra throw NullPointerException.
        eddigKiszedettMennyiseg = intent.getStringExtra("eddig_komissiozott_keszlet")!!
        tura_rendeles_termek_mennyiseg_hozzaadas_t2.text = eddigKiszedettMennyiseg
        // Only the minus look is applied here, because plus may still be false from an earlier
        // use. The plus look is whatever the layout defines.
        if (!plus) {
            tura_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(R.drawable.button_red_ff)
            tura_rendeles_termek_mennyiseg_hozzaadas_b1.text = "-"
        }

        // Keeps the on-screen keyboard from opening when the field gains focus. The Enter handler
        // below reacts only to key events.
        tura_rendeles_termek_mennyiseg_hozzaadas_e1.showSoftInputOnFocus = false

        // listeners
        tura_rendeles_termek_mennyiseg_hozzaadas_e1.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tura_rendeles_termek_mennyiseg_hozzaadas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
                } else {
                    tura_rendeles_termek_mennyiseg_hozzaadas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
                }
            }

        // The colour follows the current direction, and the ft or ff variant follows the focus
        // state.
        tura_rendeles_termek_mennyiseg_hozzaadas_b1.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tura_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(if (plus) R.drawable.button_green_ft else R.drawable.button_red_ft)
                } else {
                    tura_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(if (plus) R.drawable.button_green_ff else R.drawable.button_red_ff)
                }
            }

        tura_rendeles_termek_mennyiseg_hozzaadas_b2.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tura_rendeles_termek_mennyiseg_hozzaadas_b2.setBackgroundResource(R.drawable.button_green_ft)
                } else {
                    tura_rendeles_termek_mennyiseg_hozzaadas_b2.setBackgroundResource(R.drawable.button_green_ff)
                }
            }

        tura_rendeles_termek_mennyiseg_hozzaadas_b3.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    tura_rendeles_termek_mennyiseg_hozzaadas_b3.setBackgroundResource(R.drawable.button_red_ft)
                } else {
                    tura_rendeles_termek_mennyiseg_hozzaadas_b3.setBackgroundResource(R.drawable.button_red_ff)
                }
            }

        // Only an Enter key-up with a non-null event is handled, so editor actions that come
        // without a KeyEvent do nothing. Returning true consumes every editor action, including
        // the Enter key-down.
        tura_rendeles_termek_mennyiseg_hozzaadas_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

                if (tura_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString().toDoubleOrNull() == null) {
                    mySystem.showMessage(
                        "",
                        "Nem írtál be mennyiséget!",
                        false,
                        false,
                        false,
                        this@tura_rendeles_termek_mennyiseg_hozzaadas
                    ) { }
                } else {
                    processdata()
                }
            }
            true
        }

        tura_rendeles_termek_mennyiseg_hozzaadas_e1.requestFocus()
    }

    /**
     * Flips the direction and repaints b1 with the unfocused variant of the new colour. The later
     * focus listener reads plus to pick its colour.
     */
    fun tura_rendeles_termek_mennyiseg_hozzaadas_b1_click(view: View) {
        if (plus) {
            plus = false

            tura_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(R.drawable.button_red_ff)
            tura_rendeles_termek_mennyiseg_hozzaadas_b1.text = "-"
        } else {
            plus = true

            tura_rendeles_termek_mennyiseg_hozzaadas_b1.setBackgroundResource(R.drawable.button_green_ff)
            tura_rendeles_termek_mennyiseg_hozzaadas_b1.text = "+"
        }
    }

    /**
     * Runs the same check as the Enter path, so both routes reach processdata only with parseable
     * text.
     */
    fun tura_rendeles_termek_mennyiseg_hozzaadas_b2_click(view: View) {
        if (tura_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString().toDoubleOrNull() == null) {
            mySystem.showMessage(
                "",
                "Nem írtál be mennyiséget!",
                false,
                false,
                false,
                this@tura_rendeles_termek_mennyiseg_hozzaadas
            ) { }
        } else {
            processdata()
        }
    }

    /**
     * Precondition: the field text already parses as a Double.
     */
    private fun processdata() {
        var mennyiseg = tura_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString()
        if (!plus) {
            // The sign is added only for this range check; the value stored at the end stays
            // unsigned.
            mennyiseg = "-$mennyiseg"
        }

        val dbDouble: Double = mennyiseg.toDouble()
        val eddigKiptrokomissiozottmennyisegDouble: Double = eddigKiszedettMennyiseg.toDouble()

        // Example: with an eddig amount of "5" in minus mode, entering 3 gives 5 + -3 = 2, which
        // is accepted. Entering 7 gives -2, so the message shows and the activity stays open.
        if (eddigKiptrokomissiozottmennyisegDouble + dbDouble < 0.0) {
            mySystem.showMessage(
                "",
                "A mennyiség nem lehet negatív!",
                false,
                false,
                false,
                this@tura_rendeles_termek_mennyiseg_hozzaadas
            ) { }
            return
        }

        // Stores the text as typed, without the minus sign. The caller has to read plus to know
        // the direction.
        tura_rendeles_termek_mennyiseg_hozzaadas.mennyiseg = tura_rendeles_termek_mennyiseg_hozzaadas_e1.text.toString()
        finish()
    }

    /**
     * An empty mennyiseg marks a cancel for whoever reads the companion field.
     */
    fun tura_rendeles_termek_mennyiseg_hozzaadas_b3_click(view: View) {
        mennyiseg = ""
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape clears the result and finishes, and then still falls through to the return below.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            mennyiseg = ""
            finish()
        }
        // Back is consumed and does nothing, so the screen closes only through b2, b3, Enter or
        // Escape.
        return if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    protected override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with a no-op, so scans do nothing while this screen is
        // in front.
        mySystem.scanCallback = { }
    }
}
