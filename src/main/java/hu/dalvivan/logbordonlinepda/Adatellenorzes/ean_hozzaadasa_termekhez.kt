/*
 * Takes a barcode, either scanned through mySystem.scanCallback or typed into e1 and confirmed
 * with Enter, and passes it to vonalkod_tipus with mode "3" under request code 1. searchByVk is
 * the shared path for both kinds of input: it echoes the code into e1 and then starts the next
 * screen. onActivityResult clears e1 when request 1 returns, whatever the result code. The scan
 * callback is set again in every onResume.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

import android.content.Intent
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

/**
 * First step of adding a barcode to a product: scan or type the new barcode (+ Enter). The rest
 * (product code, barcode type, multiplier, save) is done by vonalkod_tipus in mode "3".
 */
class ean_hozzaadasa_termekhez : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var ean_hozzaadasa_termekhez_e1: EditText
    lateinit var ean_hozzaadasa_termekhez_b1: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ean_hozzaadasa_termekhez)
        ean_hozzaadasa_termekhez_e1 = findViewById(R.id.ean_hozzaadasa_termekhez_e1)
        ean_hozzaadasa_termekhez_b1 = findViewById(R.id.ean_hozzaadasa_termekhez_b1)

        // The custom action_bar layout replaces the default title bar. Its t1 shows mySystem.SEKID
        // and USER_ROVID_NEV joined by ": ", and its t2 shows the activity title.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The soft keyboard is suppressed, so input comes from the scanner or hardware keys.
        ean_hozzaadasa_termekhez_e1.showSoftInputOnFocus = false
        // The _ft background marks the focused state and _ff the unfocused one. The b1 listener
        // below uses the same pairing with red button drawables.
        ean_hozzaadasa_termekhez_e1.setOnFocusChangeListener { _, b ->
            if (b) ean_hozzaadasa_termekhez_e1.setBackgroundResource(R.drawable.edittext_bs_ft) else ean_hozzaadasa_termekhez_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
        ean_hozzaadasa_termekhez_b1.setOnFocusChangeListener { _, b ->
            if (b) ean_hozzaadasa_termekhez_b1.setBackgroundResource(R.drawable.button_red_ft) else ean_hozzaadasa_termekhez_b1.setBackgroundResource(R.drawable.button_red_ff)
        }

        // Only an Enter key-up event does anything here. A null event, as sent by an IME action,
        // and key-down events are ignored, but the listener still returns true, so they count as
        // handled.
        ean_hozzaadasa_termekhez_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (ean_hozzaadasa_termekhez_e1.text.length == 0) {
                    // With an empty field no lookup starts. The message gets a callback that puts
                    // focus back into e1.
                    mySystem.showMessage("", "Nem írtál be semmit a vonalkód mezőbe!", false, false, false, this) { ean_hozzaadasa_termekhez_e1.requestFocusFromTouch() }
                    return@setOnEditorActionListener true
                }
                searchByVk(ean_hozzaadasa_termekhez_e1.text.toString())
            }
            true
        }
    }

    override fun onResume() {
        // e1 is focused on every resume, including the return from vonalkod_tipus, so the next
        // keystroke lands in the field.
        ean_hozzaadasa_termekhez_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    /**
     * Writes the code into e1 with the cursor at its end. It then starts vonalkod_tipus with the
     * code under "vonalkod" and "3" under "mode". Request code 1 is what onActivityResult checks.
     */
    private fun searchByVk(vk: String) {
        ean_hozzaadasa_termekhez_e1.setText(vk)
        ean_hozzaadasa_termekhez_e1.setSelection(vk.length)
        val intent = Intent(this, vonalkod_tipus::class.java)
        intent.putExtra("vonalkod", vk)
        intent.putExtra("mode", "3")
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from vonalkod_tipus (saved or left): ready for the next barcode.
        if (requestCode == 1) ean_hozzaadasa_termekhez_e1.setText("")
    }

    fun ean_hozzaadasa_termekhez_b1_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed; the screen closes through b1 or Escape.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        // Escape finishes on key-down and still falls through to super.onKeyDown. Back never
        // reaches this line.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) finish()
        return super.onKeyDown(keyCode, event)
    }
}
