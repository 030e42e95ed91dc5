/*
 * Bulk receipt screen: a barcode, scanned or typed into the first field, is checked against the
 * comma-separated list passed in the "vonalkodok" extra. A match enables and focuses the quantity
 * field. On Enter, the quantity is checked against an upper limit, stored in the companion object,
 * and the activity finishes. Scans reach searchByVk through mySystem.scanCallback, which onResume
 * sets, so scanned and typed codes take the same path. The red button instead marks the result as
 * cancelled and finishes.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class a_raktar_tomeges_atvet : AppCompatActivity() {

    lateinit var a_raktar_tomeges_atvet_e1: EditText
    lateinit var a_raktar_tomeges_atvet_e2: EditText
    lateinit var a_raktar_termek_adatok_e2: EditText
    lateinit var a_raktar_tomeges_atvet_b1: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var tobbazonos: String = ""
    /**
     * Comma-separated accepted barcodes, filled from the intent in onCreate before any search can
     * run.
     */
    private var vonalkodok: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_tomeges_atvet)

        a_raktar_tomeges_atvet_e1 = findViewById(R.id.a_raktar_tomeges_atvet_e1)
        a_raktar_tomeges_atvet_e2 = findViewById(R.id.a_raktar_tomeges_atvet_e2)
        a_raktar_termek_adatok_e2 = findViewById(R.id.a_raktar_termek_adatok_e2)
        a_raktar_tomeges_atvet_b1 = findViewById(R.id.a_raktar_tomeges_atvet_b1)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Focusing these fields does not open the on-screen keyboard, so input comes from hardware
        // keys or the scan callback.
        a_raktar_tomeges_atvet_e1.showSoftInputOnFocus = false
        a_raktar_tomeges_atvet_e2.showSoftInputOnFocus = false

        // The extra must be present, since !! throws when it is missing.
        vonalkodok = intent.getStringExtra("vonalkodok")!!
        megsem = false

        // The focus listeners only swap backgrounds so the active control stands out.
        a_raktar_tomeges_atvet_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_tomeges_atvet_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }
            else {
                a_raktar_tomeges_atvet_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        a_raktar_tomeges_atvet_e2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_tomeges_atvet_e2.setBackgroundResource(R.drawable.edittext_ft)
            }
            else {
                a_raktar_tomeges_atvet_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_tomeges_atvet_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_tomeges_atvet_b1.setBackgroundResource(R.drawable.button_red_ft)
            }
            else {
                a_raktar_tomeges_atvet_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Only Enter key-up triggers a search. Empty text returns false so the event is not
        // consumed, and every other event is swallowed by returning true.
        a_raktar_tomeges_atvet_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_tomeges_atvet_e1.text.isEmpty())
                    return@setOnEditorActionListener false

                searchByVk(a_raktar_tomeges_atvet_e1.text.toString())
            }
            true
        }

        a_raktar_tomeges_atvet_e2.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_tomeges_atvet_e2.text.isEmpty())
                    return@setOnEditorActionListener false

                // The entered count is multiplied by a_raktar_rakat_valaszto.menny and compared to
                // max_menny. For example, menny "2.5" times 4 gives 10.0, so with max_menny "8"
                // the message appears and focus stays on this field.
                if (a_raktar_rakat_valaszto.menny.toDouble() * a_raktar_tomeges_atvet_e2.text.toString().toInt() > a_raktar_termek_adatok.max_menny.toDouble()) {
                    mySystem.showMessage(
                        "",
                        "Mennyiség több, mint a rendelt mennyiség. Átvehető: " + a_raktar_termek_adatok.max_menny,
                        false,
                        false,
                        false,
                        this,
                        {})
                    a_raktar_tomeges_atvet_e2.requestFocus()
                    return@setOnEditorActionListener false
                }
                // The accepted count is stored before finish so the caller can read it after this
                // activity is gone.
                menny = a_raktar_tomeges_atvet_e2.text.toString().toInt()
                finish()
            }
            true
        }

        a_raktar_tomeges_atvet_e1.requestFocus()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            val action = event.action
            when (action) {
                KeyEvent.ACTION_DOWN -> {

                }
                KeyEvent.ACTION_UP -> {

                }
            }
        }

        // Back is consumed, so the screen closes only through a valid quantity or the red button.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume so that scans go to this screen whenever it returns to the
        // foreground.
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    // The scanned code is accepted only if it is in the comma-separated list passed in the intent
    private fun searchByVk(vk: String) {
        // The code is shown in the field with the cursor at its end, whether it was typed or
        // scanned.
        a_raktar_tomeges_atvet_e1.setText(vk)
        a_raktar_tomeges_atvet_e1.setSelection(vk.length)

        var vanVk = false
        // Matching is exact and case-sensitive, with no trimming. The list "A, B" yields " B", so
        // a scanned "B" is rejected.
        val vks = vonalkodok.split(',')

        for (i in vks)
            if (i == vk)
                vanVk = true

        if (vanVk) {
            a_raktar_tomeges_atvet_e2.isEnabled = true
            a_raktar_tomeges_atvet_e2.requestFocus()
        } else {
            mySystem.showMessage("", "Nem megfelelő vonalkód!", false,
                false, false, this, {
                    // After the message is dismissed, quantity entry is disabled so no count can
                    // be given for a rejected code.
                    a_raktar_tomeges_atvet_e1.requestFocus()
                    a_raktar_tomeges_atvet_e2.isEnabled = false
                })
        }
    }

    fun a_raktar_tomeges_atvet_b1_click(view: View) {
        // Leaves menny unchanged. Only the flag tells the caller this was a cancel.
        megsem = true
        finish()
    }

    /**
     * Results for the caller, kept on the class so they outlive the finished activity: megsem
     * marks a cancel (reset at each start) and menny holds the accepted quantity.
     */
    companion object {
        var megsem: Boolean = false
        var menny: Int = 0
    }
}
