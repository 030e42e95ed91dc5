/*
 * Runs an Android activity that collects one line of data on a screen driven by hardware keys
 * rather than the on-screen keyboard. onCreate binds every view, builds a custom action bar, fills
 * three date spinners and reads three required string extras from the starting intent, then calls
 * load() to fill e1 from per0008 data. Focus, key and editor-action listeners chain the fields:
 * Enter moves s1 to s2 to s3 to e6 to e7 to e8, and Enter on e8 clicks b3. Every editor listener
 * shares the t9 label for its empty-field warning. Several focus listeners run only once and then
 * remove themselves.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import java.lang.reflect.Field

class bizonylat_tetel_rogzites : AppCompatActivity() {

    /**
     * All view fields are lateinit and assigned only in onCreate, so reading one before those
     * assignments throws UninitializedPropertyAccessException. e3 is declared as a TextView, so
     * only TextView members are used on it.
     */
    lateinit var bizonylat_tetel_rogzites_e1 : EditText
    lateinit var bizonylat_tetel_rogzites_e2 : EditText
    lateinit var bizonylat_tetel_rogzites_e3 : TextView
    lateinit var bizonylat_tetel_rogzites_e4 : EditText
    lateinit var bizonylat_tetel_rogzites_e5 : EditText
    lateinit var bizonylat_tetel_rogzites_e6 : EditText
    lateinit var bizonylat_tetel_rogzites_e7 : EditText
    lateinit var bizonylat_tetel_rogzites_e8 : EditText
    lateinit var bizonylat_tetel_rogzites_t1 : TextView
    lateinit var bizonylat_tetel_rogzites_t2 : TextView
    lateinit var bizonylat_tetel_rogzites_t3 : TextView
    lateinit var bizonylat_tetel_rogzites_t4 : TextView
    lateinit var bizonylat_tetel_rogzites_t5 : TextView
    lateinit var bizonylat_tetel_rogzites_t6 : TextView
    lateinit var bizonylat_tetel_rogzites_t7 : TextView
    lateinit var bizonylat_tetel_rogzites_t8 : TextView
    lateinit var bizonylat_tetel_rogzites_t9 : TextView
    lateinit var bizonylat_tetel_rogzites_t10 : TextView
    lateinit var bizonylat_tetel_rogzites_t11 : TextView
    lateinit var bizonylat_tetel_rogzites_t12 : TextView
    lateinit var bizonylat_tetel_rogzites_t13 : TextView
    lateinit var bizonylat_tetel_rogzites_b1 : Button
    lateinit var bizonylat_tetel_rogzites_b2 : Button
    lateinit var bizonylat_tetel_rogzites_b3 : Button
    lateinit var bizonylat_tetel_rogzites_b4 : Button
    lateinit var bizonylat_tetel_rogzites_b5 : Button
    lateinit var bizonylat_tetel_rogzites_s1 : Spinner
    lateinit var bizonylat_tetel_rogzites_s2 : Spinner
    lateinit var bizonylat_tetel_rogzites_s3 : Spinner

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    /**
     * These three fields are filled from intent extras in onCreate and stay empty strings until
     * then. raklapAzonosito is what load() passes to per0008.
     */
    private var raklapAzonosito : String = ""
    private var kiszedesiSorrend : String = ""
    private var cikkId : String = ""

    private var raklapok : Array<StringBuilder> = arrayOf()

    private var tetelIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // This must run before the findViewById calls below, because they look up ids inside this
        // inflated layout.
        setContentView(R.layout.bizonylat_tetel_rogzites)

        // Each id must exist in the layout with a view type that matches its field, because the
        // generic result is cast at the assignment and a mismatch throws ClassCastException.
        bizonylat_tetel_rogzites_e1 = findViewById(R.id.bizonylat_tetel_rogzites_e1)
        bizonylat_tetel_rogzites_e2 = findViewById(R.id.bizonylat_tetel_rogzites_e2)
        bizonylat_tetel_rogzites_e3 = findViewById(R.id.bizonylat_tetel_rogzites_e3)
        bizonylat_tetel_rogzites_e4 = findViewById(R.id.bizonylat_tetel_rogzites_e4)
        bizonylat_tetel_rogzites_e5 = findViewById(R.id.bizonylat_tetel_rogzites_e5)
        bizonylat_tetel_rogzites_e6 = findViewById(R.id.bizonylat_tetel_rogzites_e6)
        bizonylat_tetel_rogzites_e7 = findViewById(R.id.bizonylat_tetel_rogzites_e7)
        bizonylat_tetel_rogzites_e8 = findViewById(R.id.bizonylat_tetel_rogzites_e8)
        bizonylat_tetel_rogzites_t1 = findViewById(R.id.bizonylat_tetel_rogzites_t1)
        bizonylat_tetel_rogzites_t2 = findViewById(R.id.bizonylat_tetel_rogzites_t2)
        bizonylat_tetel_rogzites_t3 = findViewById(R.id.bizonylat_tetel_rogzites_t3)
        bizonylat_tetel_rogzites_t4 = findViewById(R.id.bizonylat_tetel_rogzites_t4)
        bizonylat_tetel_rogzites_t5 = findViewById(R.id.bizonylat_tetel_rogzites_t5)
        bizonylat_tetel_rogzites_t6 = findViewById(R.id.bizonylat_tetel_rogzites_t6)
        bizonylat_tetel_rogzites_t7 = findViewById(R.id.bizonylat_tetel_rogzites_t7)
        bizonylat_tetel_rogzites_t8 = findViewById(R.id.bizonylat_tetel_rogzites_t8)
        bizonylat_tetel_rogzites_t9 = findViewById(R.id.bizonylat_tetel_rogzites_t9)
        bizonylat_tetel_rogzites_t10 = findViewById(R.id.bizonylat_tetel_rogzites_t10)
        bizonylat_tetel_rogzites_t11 = findViewById(R.id.bizonylat_tetel_rogzites_t11)
        bizonylat_tetel_rogzites_t12 = findViewById(R.id.bizonylat_tetel_rogzites_t12)
        bizonylat_tetel_rogzites_t13 = findViewById(R.id.bizonylat_tetel_rogzites_t13)
        bizonylat_tetel_rogzites_b1 = findViewById(R.id.bizonylat_tetel_rogzites_b1)
        bizonylat_tetel_rogzites_b2 = findViewById(R.id.bizonylat_tetel_rogzites_b2)
        bizonylat_tetel_rogzites_b3 = findViewById(R.id.bizonylat_tetel_rogzites_b3)
        bizonylat_tetel_rogzites_b4 = findViewById(R.id.bizonylat_tetel_rogzites_b4)
        bizonylat_tetel_rogzites_b5 = findViewById(R.id.bizonylat_tetel_rogzites_b5)
        bizonylat_tetel_rogzites_s1 = findViewById(R.id.bizonylat_tetel_rogzites_s1)
        bizonylat_tetel_rogzites_s2 = findViewById(R.id.bizonylat_tetel_rogzites_s2)
        bizonylat_tetel_rogzites_s3 = findViewById(R.id.bizonylat_tetel_rogzites_s3)

        // The double-bang throws if the activity theme provides no action bar. These three calls
        // replace the default title with the action_bar layout.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These ids belong to the custom action bar view inflated just above, so these lookups
        // work only after setCustomView.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // The title embeds the value from bizonylatlista.getBizonylatSzam(), read once when the
        // screen is created.
        action_bar_t2.text = "Bizonylat rögzítés (" + bizonylatlista.getBizonylatSzam() + ")"

        // Focusing a field does not open the on-screen keyboard, so Enter and other input arrive
        // as hardware key events, which the key listeners below intercept before the fields handle
        // them.
        bizonylat_tetel_rogzites_e1.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e2.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e3.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e4.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e5.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e6.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e7.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e8.showSoftInputOnFocus = false

        // The spinner contents come from mySystem lists. s2 gets no height limit below, so its
        // dropdown keeps the default size.
        val spinnerAdapter_1: ArrayAdapter<String> = ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        bizonylat_tetel_rogzites_s1.adapter = spinnerAdapter_1

        val spinnerAdapter_2: ArrayAdapter<String> = ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        bizonylat_tetel_rogzites_s2.adapter = spinnerAdapter_2

        val spinnerAdapter_3: ArrayAdapter<String> = ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        bizonylat_tetel_rogzites_s3.adapter = spinnerAdapter_3

        // Limit the dropdown height of the year and day spinners through the hidden popup field
        val popup_1: Field = Spinner::class.java.getDeclaredField("mPopup")
        popup_1.isAccessible = true
        // The cast succeeds only when mPopup holds a ListPopupWindow, which is the case for a
        // spinner in dropdown mode. ListPopupWindow.height is in pixels, so 300 gives a different
        // physical size on each screen density.
        val popupWindow_1 : ListPopupWindow = popup_1[bizonylat_tetel_rogzites_s1] as ListPopupWindow
        popupWindow_1.height = 300

        // This repeats the same reflection lookup for the day spinner s3.
        val popup_3: Field = Spinner::class.java.getDeclaredField("mPopup")
        popup_3.isAccessible = true
        val popupWindow_3 : ListPopupWindow = popup_3[bizonylat_tetel_rogzites_s3] as ListPopupWindow
        popupWindow_3.height = 300


        // Each double-bang throws NullPointerException if the extra is absent, so the caller must
        // supply raklapAzonosito, kiszedesiSorrend and cikkszam. The cikkszam extra is stored in
        // cikkId.
        raklapAzonosito = intent.getStringExtra("raklapAzonosito")!!
        kiszedesiSorrend = intent.getStringExtra("kiszedesiSorrend")!!
        cikkId = intent.getStringExtra("cikkszam")!!

        bizonylat_tetel_rogzites_t10.text = "Raklap: " + raklapAzonosito

        // e2 is disabled here, yet it still gets a focus listener and a key listener below.
        bizonylat_tetel_rogzites_e2.isEnabled = false

        // Focus is requested before e1's focus listener is attached on the next statement, so this
        // first focus does not trigger the jump to e6.
        bizonylat_tetel_rogzites_e1.requestFocus()


        // These eight focus listeners each run only once. The first time a source view gains
        // focus, they send focus on and remove themselves: e1, e4 and s1 go to e6; e2, e5 and s2
        // go to e7; e3 and s3 go to e8. Example: if e4 gains focus after setup, focus moves to e6
        // and e4's listener becomes null, so a later focus on e4 stays on e4.
        bizonylat_tetel_rogzites_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e6.requestFocus()
                bizonylat_tetel_rogzites_e1.setOnFocusChangeListener(null)

            }
        }

        bizonylat_tetel_rogzites_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e7.requestFocus()
                bizonylat_tetel_rogzites_e2.setOnFocusChangeListener(null)
            }
        }

        bizonylat_tetel_rogzites_e3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e8.requestFocus()
                bizonylat_tetel_rogzites_e3.setOnFocusChangeListener(null)
            }
        }

        bizonylat_tetel_rogzites_e4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e6.requestFocus()
                bizonylat_tetel_rogzites_e4.setOnFocusChangeListener(null)
            }
        }

        bizonylat_tetel_rogzites_e5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e7.requestFocus()
                bizonylat_tetel_rogzites_e5.setOnFocusChangeListener(null)
            }
        }

        bizonylat_tetel_rogzites_s1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e6.requestFocus()
                bizonylat_tetel_rogzites_s1.setOnFocusChangeListener(null)
            }
        }

        bizonylat_tetel_rogzites_s2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e7.requestFocus()
                bizonylat_tetel_rogzites_s2.setOnFocusChangeListener(null)
            }
        }

        // Pressing Enter on s2 can replace this listener before it fires, and then s3 no longer
        // forwards focus to e8.
        bizonylat_tetel_rogzites_s3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                bizonylat_tetel_rogzites_e8.requestFocus()
                bizonylat_tetel_rogzites_s3.setOnFocusChangeListener(null)
            }
        }

        // Enter chain: s1 goes to s2, then s3, then e6, e7 and e8, and Enter on e8 raises its
        // editor action. The s1 to s3 lambdas return true for every key and every action, so
        // those views consume all key events they receive, not only Enter. The e6 to e8 lambdas
        // consume only Enter.
        bizonylat_tetel_rogzites_s1.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Focus moves only when s1 itself is focused. The inner true is only the value of
                // the when expression and is discarded, so the lambda's result comes from the
                // return statement below.
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_s1.isFocused -> {
                            bizonylat_tetel_rogzites_s2.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener true
        }

        bizonylat_tetel_rogzites_s2.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_s2.isFocused -> {
                            // Each Enter on s2 installs a new s3 focus listener, which overwrites
                            // any earlier one. When s3 gains focus and e8 is not empty, the
                            // listener opens s3's dropdown through performClick and removes
                            // itself. While e8 is empty, it stays installed and fires on a later
                            // focus gain instead.
                            bizonylat_tetel_rogzites_s3.setOnFocusChangeListener { _, hasFocus ->
                                if (hasFocus && bizonylat_tetel_rogzites_e8.text.toString() != "") {
                                    bizonylat_tetel_rogzites_s3.performClick()
                                    bizonylat_tetel_rogzites_s3.setOnFocusChangeListener(null)
                                }
                            }

                            // Focus is requested after the listener is installed, so this focus
                            // change already reaches it. Example: if e8 contains 5, Enter on s2
                            // focuses s3 and opens its dropdown at once; if e8 is empty, s3 is
                            // only focused.
                            bizonylat_tetel_rogzites_s3.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener true
        }

        bizonylat_tetel_rogzites_s3.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_s3.isFocused -> {
                            // Enter on s3 leaves the spinners and moves to the first of the e6, e7
                            // and e8 text fields.
                            bizonylat_tetel_rogzites_e6.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener true
        }

        bizonylat_tetel_rogzites_e6.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        // Focus moves forward only on the press. Returning true for the release as
                        // well stops e6's own Enter handling from running.
                        bizonylat_tetel_rogzites_e6.isFocused -> {
                            bizonylat_tetel_rogzites_e7.requestFocus()
                            true
                        }
                    }
                }
            }
            // Keys other than Enter return false, so the EditText still handles them as normal.
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_ENTER
        }

        bizonylat_tetel_rogzites_e7.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_e7.isFocused -> {
                            // e7 forwards Enter to e8 in the same way that e6 forwards it to e7.
                            bizonylat_tetel_rogzites_e8.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_ENTER
        }

        bizonylat_tetel_rogzites_e8.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_e8.isFocused -> {
                            // onEditorAction takes an action code, and KeyEvent.ACTION_DOWN and
                            // EditorInfo.IME_ACTION_UNSPECIFIED are both 0. So this call reaches
                            // e8's editor-action listener with IME_ACTION_UNSPECIFIED and a null
                            // event.
                            bizonylat_tetel_rogzites_e8.onEditorAction(KeyEvent.ACTION_DOWN)
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_ENTER
        }

        // An empty field shows the warning, keeps focus on e1 and returns false, so the default
        // editor handling still runs. A filled field advances to e6 only for
        // IME_ACTION_UNSPECIFIED with a key-down event, and every other action code or event
        // returns false.
        bizonylat_tetel_rogzites_e1.setOnEditorActionListener { _, keyCode, event ->
            if (bizonylat_tetel_rogzites_e1.text.toString() == "") {
                // t9 is shared by every editor listener on this screen. Alpha 1 shows the warning
                // and alpha 0 hides it, so a later successful action on any field clears a warning
                // raised by another field.
                bizonylat_tetel_rogzites_t9.alpha = 1f
                bizonylat_tetel_rogzites_t9.text = "Mezőt nem töltöttél ki!"
                bizonylat_tetel_rogzites_t9.setTextColor(Color.RED)
                bizonylat_tetel_rogzites_e1.requestFocus()

                false
            } else {
                when (keyCode) {
                    // event.action is read directly here. Only the e8 listener falls back to
                    // ACTION_DOWN when no event is passed.
                    EditorInfo.IME_ACTION_UNSPECIFIED -> when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            bizonylat_tetel_rogzites_e6.requestFocus()
                            bizonylat_tetel_rogzites_t9.alpha = 0f
                            true
                        }
                        else -> false
                    }

                    else -> false
                }
            }
        }

        // This listener returns true for every key, so e2 consumes all hardware keys. Enter
        // pressed while e2 is focused moves focus to e7.
        bizonylat_tetel_rogzites_e2.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_e2.isFocused -> {
                            bizonylat_tetel_rogzites_e7.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener true
        }

        // The e4 listener repeats e1's validation, and on success it also moves focus to e6.
        bizonylat_tetel_rogzites_e4.setOnEditorActionListener { _, keyCode, event ->
            if (bizonylat_tetel_rogzites_e4.text.toString() == "") {
                bizonylat_tetel_rogzites_t9.alpha = 1f
                bizonylat_tetel_rogzites_t9.text = "Mezőt nem töltöttél ki!"
                bizonylat_tetel_rogzites_t9.setTextColor(Color.RED)
                bizonylat_tetel_rogzites_e4.requestFocus()

                false
            } else {
                when (keyCode) {
                    EditorInfo.IME_ACTION_UNSPECIFIED -> when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            bizonylat_tetel_rogzites_e6.requestFocus()
                            bizonylat_tetel_rogzites_t9.alpha = 0f
                            true
                        }
                        else -> false
                    }

                    else -> false
                }
            }
        }

        // The e5 listener repeats the same validation, but on success it moves focus to e7,
        // matching e5's one-shot focus redirect.
        bizonylat_tetel_rogzites_e5.setOnEditorActionListener { _, keyCode, event ->
            if (bizonylat_tetel_rogzites_e5.text.toString() == "") {
                bizonylat_tetel_rogzites_t9.alpha = 1f
                bizonylat_tetel_rogzites_t9.text = "Mezőt nem töltöttél ki!"
                bizonylat_tetel_rogzites_t9.setTextColor(Color.RED)
                bizonylat_tetel_rogzites_e5.requestFocus()

                false
            } else {
                when (keyCode) {
                    EditorInfo.IME_ACTION_UNSPECIFIED -> when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            bizonylat_tetel_rogzites_e7.requestFocus()
                            bizonylat_tetel_rogzites_t9.alpha = 0f
                            true
                        }
                        else -> false
                    }

                    else -> false
                }
            }
        }

        // As with e2, this listener returns true for every key, so e4 receives no hardware key
        // input. Enter moves focus to e6.
        bizonylat_tetel_rogzites_e4.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_e4.isFocused -> {
                            bizonylat_tetel_rogzites_e6.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener true
        }

        // e5 consumes every key in the same way, and Enter moves focus to e7.
        bizonylat_tetel_rogzites_e5.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> when {
                        bizonylat_tetel_rogzites_e5.isFocused -> {
                            bizonylat_tetel_rogzites_e7.requestFocus()
                            true
                        }
                    }
                }
            }
            return@setOnKeyListener true
        }

        // When e6 passes validation, it hides the warning and moves focus to e7.
        bizonylat_tetel_rogzites_e6.setOnEditorActionListener { _, keyCode, event ->
            if (bizonylat_tetel_rogzites_e6.text.toString() == "") {
                bizonylat_tetel_rogzites_t9.alpha = 1f
                bizonylat_tetel_rogzites_t9.text = "Mezőt nem töltöttél ki!"
                bizonylat_tetel_rogzites_t9.setTextColor(Color.RED)
                bizonylat_tetel_rogzites_e6.requestFocus()

                false
            } else {
                when (keyCode) {
                    EditorInfo.IME_ACTION_UNSPECIFIED -> when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            bizonylat_tetel_rogzites_e7.requestFocus()
                            bizonylat_tetel_rogzites_t9.alpha = 0f
                            true
                        }
                        else -> false
                    }

                    else -> false
                }
            }
        }

        // When e7 passes validation, it hides the warning and moves focus to e8, the last field in
        // the chain.
        bizonylat_tetel_rogzites_e7.setOnEditorActionListener { _, keyCode, event ->
            if (bizonylat_tetel_rogzites_e7.text.toString() == "") {
                bizonylat_tetel_rogzites_t9.alpha = 1f
                bizonylat_tetel_rogzites_t9.text = "Mezőt nem töltöttél ki!"
                bizonylat_tetel_rogzites_t9.setTextColor(Color.RED)
                bizonylat_tetel_rogzites_e7.requestFocus()

                false
            } else {
                when (keyCode) {
                    EditorInfo.IME_ACTION_UNSPECIFIED -> when (event.action) {
                        KeyEvent.ACTION_DOWN -> {
                            bizonylat_tetel_rogzites_e8.requestFocus()
                            bizonylat_tetel_rogzites_t9.alpha = 0f
                            true
                        }
                        else -> false
                    }

                    else -> false
                }
            }
        }

        // This is the end of the Enter chain. Enter on e8 reaches here through onEditorAction with
        // a null event, and the elvis fallback below treats null as a press. Example: if e8 holds
        // 12, the trace is IME_ACTION_UNSPECIFIED, then a null event becoming ACTION_DOWN, then
        // the warning is hidden, then b3 is clicked. If e8 is empty, the warning appears and b3 is
        // not clicked.
        bizonylat_tetel_rogzites_e8.setOnEditorActionListener { _, keyCode, event ->
            if (bizonylat_tetel_rogzites_e8.text.toString() == "") {
                bizonylat_tetel_rogzites_t9.alpha = 1f
                bizonylat_tetel_rogzites_t9.text = "Mezőt nem töltöttél ki!"
                bizonylat_tetel_rogzites_t9.setTextColor(Color.RED)
                bizonylat_tetel_rogzites_e8.requestFocus()

                false
            } else {
                when (keyCode) {
                    EditorInfo.IME_ACTION_UNSPECIFIED -> when (event?.action ?: KeyEvent.ACTION_DOWN) {
                        KeyEvent.ACTION_DOWN -> {
                            bizonylat_tetel_rogzites_t9.alpha = 0f
                            // The step after entry is handed to b3, so whatever click listener b3
                            // has decides what happens to the entered values.
                            bizonylat_tetel_rogzites_b3.performClick()
                            true
                        }
                        else -> false
                    }

                    else -> false
                }
            }
        }

        load()
    }

    private fun load() {
        // This passes the raklapAzonosito extra to per0008.Bizonylat_raklapok_getall. elementAt(0)
        // throws IndexOutOfBoundsException when the result is empty, so the call must return at
        // least one element.
        home@ val tetelek = per0008.Bizonylat_raklapok_getall(raklapAzonosito)

        // e1 becomes a read-only display of the size of the first returned element. Example: if
        // that element holds 3 entries, e1 shows 3.
        bizonylat_tetel_rogzites_e1.isEnabled = false
        bizonylat_tetel_rogzites_e1.setText(tetelek.elementAt(0).size.toString())

        // Only the text color of t2 is set here. Its text comes from the layout.
        bizonylat_tetel_rogzites_t2.setTextColor(Color.RED)
    }

    private fun loadRaklapadatok(elem : Int)  {

    }

    /**
     * The double-bang throws if no action bar exists, so onDestroy has the same requirement as
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        supportActionBar!!.show()
    }
}
