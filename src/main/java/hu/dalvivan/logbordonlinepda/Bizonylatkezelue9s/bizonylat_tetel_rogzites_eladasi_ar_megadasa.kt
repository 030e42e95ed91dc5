/*
 * A screen for entering an item's sale price in two linked fields, e1 and e2. Both start from
 * intent extras, and the two rate strings afaAlulrol and afaFelulrol are used to keep the fields
 * in step. Typing a digit or deleting in one field rewrites the other. Enter moves focus from e1
 * to e2, and then from e2 to the b1 handler. That handler checks that neither field is empty,
 * copies both texts into the companion fields and finishes. Escape also finishes the screen, while
 * the back key is swallowed.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class bizonylat_tetel_rogzites_eladasi_ar_megadasa : AppCompatActivity() {

    lateinit var bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1: EditText
    lateinit var bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2: EditText
    lateinit var bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1: Button
    lateinit var bizonylat_tetel_rogzites_eladasi_ar_megadasa_t1: TextView
    lateinit var bizonylat_tetel_rogzites_eladasi_ar_megadasa_t2: TextView
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * These are companion (static) fields, so they stay readable after finish(). They hold the
     * incoming extras until b1 overwrites the two price values.
     */
    companion object {
        var afaAlulrol = ""
        var afaFelulrol = ""
        var eladasiArNetto = ""
        var eladasiArBrutto = ""
    }

    /**
     * These hold the last text read from e1 and e2. Only the key listeners below use them.
     */
    private var nettoAr = ""
    private var brAr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_tetel_rogzites_eladasi_ar_megadasa)

        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1 = findViewById(R.id.bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1)
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2 = findViewById(R.id.bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2)
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1 = findViewById(R.id.bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1)
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_t1 = findViewById(R.id.bizonylat_tetel_rogzites_eladasi_ar_megadasa_t1)
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_t2 = findViewById(R.id.bizonylat_tetel_rogzites_eladasi_ar_megadasa_t2)

        //region action bar
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        // The custom action bar layout has to be set before its views exist, so the two action_bar
        // finds below depend on this order.
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // Shows the session id and user name from mySystem, and the activity title.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        //endregion

        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.showSoftInputOnFocus = false
        // With the soft keyboard disabled on focus, input is expected from hardware keys, which is
        // what the key listeners below handle.
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.showSoftInputOnFocus = false

        // All four extras are required. If one is missing, !! throws and the screen fails in
        // onCreate.
        afaAlulrol = intent.getStringExtra("afaAlulrol")!!
        afaFelulrol = intent.getStringExtra("afaFelulrol")!!
        eladasiArNetto = intent.getStringExtra("eladasiArNetto")!!
        eladasiArBrutto = intent.getStringExtra("eladasiArBrutto")!!

        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setText(eladasiArNetto)
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setText(eladasiArBrutto)
        // Puts the cursor after the prefilled e1 text so typed digits are appended.
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setSelection(bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.length())

        // Swaps the drawable on focus gain or loss to mark the active control. e2 and b1 do the
        // same below.
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setOnKeyListener { v, keyCode, event ->
            Log.i("DDDDDDDDDDDDDDDDDD", event.keyCode.toString())
            // Only the key-up of Enter moves focus to e2. selectAll lets the next typed value
            // replace e2's text.
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.requestFocus()
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.selectAll()

                return@setOnKeyListener true
            }

            // Runs for both down and up events of a digit key. The up event sees the text with the
            // new digit, so the other field ends up matching. Delete keys are handled the same
            // way. Any other key skips the recalculation.
            if (mySystem.keyCodeNumbers.contains(event.keyCode) ||
                event.keyCode == KeyEvent.KEYCODE_DEL || event.keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                // Both checks test the same condition. If e1 is empty, e2 is set to "0" instead of
                // being computed.
                if (bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.text.isNotEmpty() &&
                    bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.text.toString() != ""
                ) {
                    nettoAr = bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.text.toString()
                    // e2 = e1 × (1 + afaAlulrol/100). For example, e1 = "1000" and afaAlulrol =
                    // "27" give 1000 × 1.27, which Double.toString writes as "1270.0".
                    bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setText(
                        (nettoAr.toDouble() * ((afaAlulrol.toDouble() / 100) + 1)).toString())
                } else
                    bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setText("0")
            }
            // Returning false leaves the key unconsumed, so the EditText still inserts or deletes
            // the character itself.
            return@setOnKeyListener false
        }
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Pressing Enter in e2 runs the same path as tapping b1, passing b1 as the view.
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1_click(bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1)
                return@setOnKeyListener true
            }

            if (mySystem.keyCodeNumbers.contains(event.keyCode) ||
                event.keyCode == KeyEvent.KEYCODE_DEL || event.keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                if (bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.text.isNotEmpty() &&
                    bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.text.toString() != ""
                ) {
                    // e1 = e2 − e2 × afaFelulrol/100. For example, e2 = "1270" and afaFelulrol =
                    // "20" give 1270 − 254, which is written to e1 as "1016.0".
                    brAr = bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.text.toString()
                    bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setText(
                        (brAr.toDouble() - brAr.toDouble() * afaFelulrol.toDouble() / 100).toString())
                } else
                    bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.setText("0")
            }
            return@setOnKeyListener false
        }

        // Tab on key-up sends focus back to e1, and Enter on key-up runs the b1 handler. Returning
        // true consumes every editor action on b1, including those with a null event.
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.requestFocus()

                return@setOnEditorActionListener true
            }

            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1_click(bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1)
            }

            true
        }
    }

    override fun onResume() {
        // Focus on e1 is requested before super.onResume, so typing starts in the first field each
        // time the screen resumes.
        bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.requestFocusFromTouch()
        super.onResume()

        // Replaces mySystem's scan callback with an empty lambda while this screen is in front.
        mySystem.scanCallback = {
        }
    }

    /**
     * Validates, stores the result and closes the screen. It is the single exit for both Enter in
     * e2 and b1.
     */
    fun bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1_click(view: View) {
        var errorMsg = ""
        if (bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.text.toString() == "" ||
            bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.text.toString() == ""
        )
            errorMsg += "Jelenlegi terméknél az eladási árat kötelező megadni! "

        if (errorMsg != "") {
            // The dialog shows a fixed text rather than errorMsg. Its empty callback means closing
            // the dialog just leaves the user on this screen.
            mySystem.showMessage(
                "",
                "Jelenlegi terméknél az eladási árat kötelező megadni!",
                false,
                false,
                false,
                this
            ) {

            }
            return
        }

        // Writes the field texts as they are (for example "1270.0") into the companion fields,
        // replacing the incoming extras.
        eladasiArNetto = bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1.text.toString()
        eladasiArBrutto = bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.text.toString()

        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // Escape closes the screen on key-down without validating or writing the companion fields,
        // so they keep the values loaded in onCreate.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
            finish()

        // Returning true for BACK consumes it, so the back key never reaches super and never
        // closes the screen this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) // to disable physical back key
            return true
        return super.onKeyDown(keyCode, event)
    }
}
