/*
 * Shows the stack info passed in by the caller and stays open until a barcode read matches the
 * expected stack id from the intent. A code arrives either typed into the edit field and confirmed
 * with Enter, or from the hardware scanner through mySystem.scanCallback, which onResume points at
 * this screen. Both paths end in searchByVk. A match finishes the activity, a mismatch shows an
 * error message, and the back key is swallowed so only a matching code can leave.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class a_raktar_rakat_vonalkod_olvasas : AppCompatActivity() {

    lateinit var a_raktar_rakat_vonalkod_olvasas_t1: TextView
    lateinit var a_raktar_rakat_vonalkod_olvasas_e1: EditText
    /**
     * Expected barcode; searchByVk compares the read value to it by exact string equality, so any
     * difference in case or whitespace counts as a mismatch.
     */
    private var rakat_id_2: String = ""
    private var rakat_id_2_info: String = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_rakat_vonalkod_olvasas)

        a_raktar_rakat_vonalkod_olvasas_t1 = findViewById(R.id.a_raktar_rakat_vonalkod_olvasas_t1)
        a_raktar_rakat_vonalkod_olvasas_e1 =
            findViewById(R.id.a_raktar_rakat_vonalkod_olvasas_e1)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Missing extras fall back to empty strings instead of null, so the later comparison and
        // text assignment need no null checks.
        rakat_id_2 = intent.getStringExtra("rakat_id_2") ?: ""
        rakat_id_2_info = intent.getStringExtra("rakat_id_2_info") ?: ""
        a_raktar_rakat_vonalkod_olvasas_t1.text = rakat_id_2_info

        // Swaps the field background between two drawables as focus enters and leaves the field.
        a_raktar_rakat_vonalkod_olvasas_e1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                a_raktar_rakat_vonalkod_olvasas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_rakat_vonalkod_olvasas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        a_raktar_rakat_vonalkod_olvasas_e1.setOnEditorActionListener { textView, i, keyEvent ->
            when (keyEvent?.keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    // Only the key-up of Enter is acted on, so one press triggers one check rather
                    // than two; an editor action with a null event matches no branch and does
                    // nothing.
                    if (keyEvent?.action == KeyEvent.ACTION_UP) {
                        if (a_raktar_rakat_vonalkod_olvasas_e1.text.isEmpty()) {
                            mySystem.showMessage(
                                "",
                                "Kérem, adjon meg vonalkódot!",
                                false,
                                false,
                                false,
                                this
                            ) {
                            }
                        } else {
                            searchByVk(a_raktar_rakat_vonalkod_olvasas_e1.text.toString())
                        }
                    }
                }
            }
            // The listener always reports the action as handled, so the default editor action
            // never runs.
            return@setOnEditorActionListener true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is swallowed
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }

        when (event.keyCode) {
            KeyEvent.KEYCODE_ESCAPE -> {
                when (event.action) {
                    KeyEvent.ACTION_UP -> {
                    }
                    KeyEvent.ACTION_DOWN -> {
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // Focus returns to the edit field on every resume, so typing after coming back to this
        // screen goes straight into it.
        a_raktar_rakat_vonalkod_olvasas_e1.requestFocusFromTouch()
        super.onResume()
        // Rebinds the shared scanner callback on every resume, so scans go to whichever activity
        // set it most recently.
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    private fun searchByVk(vk: String) {
        if (vk != rakat_id_2) {
            mySystem.showMessage("", "Nem megfelelő vonalkód!", false, false, false, this) { }
        } else {
            finish()
        }
    }
}
