package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {
    /**
     * Each focus listener shows the "_ft" drawable while its view has focus and the "_ff" drawable
     * otherwise.
     */
    private val b1FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b1.setBackgroundResource(R.drawable.button_turq_ft)
        } else {
            raktar_attarolas_termekrogzites_b1.setBackgroundResource(R.drawable.button_turq_ff)
        }
    }

    private val b2FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b2.setBackgroundResource(R.drawable.button_rust_ft)
        } else {
            raktar_attarolas_termekrogzites_b2.setBackgroundResource(R.drawable.button_rust_ff)
        }
    }

    private val b3FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b3.setBackgroundResource(R.drawable.button_turq_ft)
        } else {
            raktar_attarolas_termekrogzites_b3.setBackgroundResource(R.drawable.button_turq_ff)
        }
    }

    private val b4FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ft)
        } else {
            raktar_attarolas_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ff)
        }
    }

    private val b5FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b5.setBackgroundResource(R.drawable.button_green_ft)
        } else {
            raktar_attarolas_termekrogzites_b5.setBackgroundResource(R.drawable.button_green_ff)
        }
    }

    private val e1FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
        } else {
            raktar_attarolas_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    private val e2FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
        } else {
            raktar_attarolas_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    private val e3FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_bs_ft)
        } else {
            raktar_attarolas_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    private val e4FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val e5FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val e6FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val e7FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e7.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e7.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val s1FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ft)
        } else {
            raktar_attarolas_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private val s2FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ft)
        } else {
            raktar_attarolas_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private val s3FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ft)
        } else {
            raktar_attarolas_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    /**
     * This must be assigned before e3 gets a key event, or the preview throws
     * UninitializedPropertyAccessException.
     */
    lateinit var raktar_attarolas_termekrogzites_t13: TextView

    /**
     * DATAS starts without a "szorzo" key, and getString throws JSONException when a key is
     * absent. A product record holding "szorzo" as a number string must replace it before e3
     * receives any key event.
     */
    var DATAS: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")

    private var kitarolasMod: Boolean = false
    private var kiveszMod: Boolean = false


    private val e4KeyListener = View.OnKeyListener { v, keyCode, event ->
        if (((event.keyCode == KeyEvent.KEYCODE_ENTER)) && (event.action == KeyEvent.ACTION_UP)) {
            raktar_attarolas_termekrogzites_e5.requestFocus()
            raktar_attarolas_termekrogzites_e5.selectAll()
            // Enter is consumed here so it does not also insert text or move focus on its own.
            return@OnKeyListener true
        } else {
            // This auto-advances once e4 holds exactly 4 characters; e5 and e6 advance at 2. It is
            // checked on ACTION_UP so the count includes the key just typed. Returning false still
            // lets the key be handled. The fields chain e4 → e5 → e6 → e3.
            if (raktar_attarolas_termekrogzites_e4.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                raktar_attarolas_termekrogzites_e5.requestFocus()
                raktar_attarolas_termekrogzites_e5.selectAll()
            }
        }
        false
    }

    private val e5KeyListener = View.OnKeyListener { v, keyCode, event ->
        if (((event.keyCode == KeyEvent.KEYCODE_ENTER)) && (event.action == KeyEvent.ACTION_UP)) {
            raktar_attarolas_termekrogzites_e6.requestFocus()
            raktar_attarolas_termekrogzites_e6.selectAll()
            return@OnKeyListener true
        } else {
            if (raktar_attarolas_termekrogzites_e5.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                raktar_attarolas_termekrogzites_e6.requestFocus()
                raktar_attarolas_termekrogzites_e6.selectAll()
            }
        }
        false
    }

    private val e6KeyListener = View.OnKeyListener { v, keyCode, event ->
        if (((event.keyCode == KeyEvent.KEYCODE_ENTER)) && (event.action == KeyEvent.ACTION_UP)) {
            raktar_attarolas_termekrogzites_e3.requestFocus()
            raktar_attarolas_termekrogzites_e3.selectAll()
            return@OnKeyListener true
        } else {
            if (raktar_attarolas_termekrogzites_e6.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                raktar_attarolas_termekrogzites_e3.requestFocus()
                raktar_attarolas_termekrogzites_e3.selectAll()
            }
        }
        false
    }

    /**
     * Always returning true consumes every editor action, including non-Enter ones.
     */
    private val e7KeyListener = TextView.OnEditorActionListener { v, actionId, event ->
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    if (raktar_attarolas_termekrogzites_e7.text.length == 0) {
                        // In kiveszMod an empty LOT shows no message, but focus is still kept on
                        // e7 in both modes.
                        if (!kiveszMod) {
                            mySystem.showMessage("", "LOT számot kötelező kitölteni!", false,
                                false, false, this@raktar_attarolas_termekrogzites,
                                { raktar_attarolas_termekrogzites_e7.requestFocus() })
                        }
                        raktar_attarolas_termekrogzites_e7.requestFocus()
                    } else {
                        raktar_attarolas_termekrogzites_e3.requestFocus()
                    }
                }
                true
        }


    private val e1KeyListener = TextView.OnEditorActionListener { v, actionId, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // An empty barcode only shows the message; no search is started.
                if (raktar_attarolas_termekrogzites_e1.text.length == 0 ) {
                    mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!",false,
                        false, false, this@raktar_attarolas_termekrogzites, {})
                } else {
                    searchByVk(raktar_attarolas_termekrogzites_e1.text.toString())
                }
            }
            true
    }

    private val e2KeyListener = TextView.OnEditorActionListener { v, actionId, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_attarolas_termekrogzites_e2.text.length == 0 ) {
                    mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!",false,
                        false, false, this@raktar_attarolas_termekrogzites, {})
                } else {
                    // The storage-location lookup runs only for non-empty input on Enter key-up.
                    searchByTarhelyVk(raktar_attarolas_termekrogzites_e2.text.toString())
                }
            }
            true
    }


    /**
     * This runs on both key-down and key-up for every key, so the preview is recalculated on each
     * event. An OnKeyListener runs before the field handles the key, so only the key-up pass sees
     * the newly typed character.
     */
    private val e3KeyListener = View.OnKeyListener { v, keyCode, event ->
                // Show the entered quantity multiplied by the product's multiplier
                if (raktar_attarolas_termekrogzites_e3.text.length != 0 && raktar_attarolas_termekrogzites_e3.text.toString() != "-" && raktar_attarolas_termekrogzites_e3.text.toString() != "+") {
                    if (raktar_attarolas_termekrogzites_e3.text.toString() != "") {
                        // The sign is stripped and prepended again, so "-4" with szorzo "1.5"
                        // shows "-6.00". replace removes every '-', not just a leading one. "%.2f"
                        // uses the default locale, so the decimal separator may be a comma.
                        if (raktar_attarolas_termekrogzites_e3.text.contains('-')) {
                            val unsigned = raktar_attarolas_termekrogzites_e3.text.toString().replace("-","")
                            raktar_attarolas_termekrogzites_t13.setText("-" + "%.2f".format(unsigned.toDouble() * DATAS.getString("szorzo").toDouble()).toString())
                        } else {
                            // For example, "4" with szorzo "2.5" shows "10.00".
                            raktar_attarolas_termekrogzites_t13.setText("%.2f".format(raktar_attarolas_termekrogzites_e3.text.toString().toDouble() * DATAS.getString("szorzo").toDouble()).toString())
                        }
                    }
                } else {
                    raktar_attarolas_termekrogzites_t13.setText("")
                }
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    if (raktar_attarolas_termekrogzites_e2.text.length == 0) {
                        mySystem.showMessage(
                            "",
                            "Elöbb válassz tárhelyet!",
                            false,
                            false,
                            false,
                            this@raktar_attarolas_termekrogzites,
                            { raktar_attarolas_termekrogzites_e2.requestFocus() }
                        )
                        // Nothing is recorded without a storage location. The message's callback
                        // returns focus to e2.
                        return@OnKeyListener false
                    } else {
                        // The kitarolasMod flag alone decides which recording routine runs. Both
                        // flags start false.
                        if (kitarolasMod) {
                            processRogzitesKitarolas()
                        } else {
                            processRogzites()
                        }
                        return@OnKeyListener true
                    }
                }
                (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
    }
}
