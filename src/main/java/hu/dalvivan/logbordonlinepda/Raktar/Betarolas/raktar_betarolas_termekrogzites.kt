/*
 * Records one product against the raklapId passed in, and lets the user close that raklapId or
 * open the item list. A product barcode goes to the server through NET.httpRequest; the first
 * returned object is kept in jsonData, and its szavatossagiIdoKell, szavatossagiNap and datumok
 * values decide which date, lot and quantity inputs processVk and processVkContinue show, enable
 * and prefill. A location barcode then fills tarhelyModel, and Enter in the quantity field runs
 * processRogzites and then mennyisegEllenorzes, which asks the server before saving.
 * mySystem.selectDateBox picks spinners or text fields as the date input, and static fields carry
 * state between screens.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.logbordonlinepda.Raktar.raktar_tarhelyvalaszto
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * One instance per opened screen. The lateinit view fields are bound in onCreate, and touching
 * them before setContentView has run throws UninitializedPropertyAccessException.
 */
class raktar_betarolas_termekrogzites : AppCompatActivity() {

    /**
     * Companion fields belong to the class rather than to one instance, so their values outlive
     * finish() and carry into the next launch; bizonylatSzam, tarhely and modosit are overwritten
     * from the launching intent in every onCreate.
     */
    companion object {
        /**
         * Set true in onCreate and at the start of the b3 handler; set false by b4, by Escape, and
         * in the b3 branches that find the item list already open.
         */
        var isOpened: Boolean = false
        var vege : Boolean = false
        /**
         * Only read here, when the item list returns in mode "igen", to rebuild the action-bar
         * subtitle; nothing in this class assigns it.
         */
        var tarhely2 : String = ""
        var bizonylatSzam : String = ""
        /**
         * Starts as the "tarhely" extra and is shown in the action bar and in t11. The location
         * chooser's tarhelyVonalkod replaces it on requestCode 3, even when that value is empty.
         */
        var tarhely : String = ""
        /**
         * Holds the "mode" extra. The value "igen" makes load() look up selectedCikkszam at once,
         * makes processVkContinue prefill javasoltMennyiseg, and turns on the product reload when
         * the item list returns.
         */
        var modosit : String = ""
    }

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var raktar_betarolas_termekrogzites_b1: Button
    lateinit var raktar_betarolas_termekrogzites_b2: Button
    lateinit var raktar_betarolas_termekrogzites_b3: Button
    lateinit var raktar_betarolas_termekrogzites_b4: Button
    lateinit var raktar_betarolas_termekrogzites_e1: EditText
    lateinit var raktar_betarolas_termekrogzites_e2: EditText
    lateinit var raktar_betarolas_termekrogzites_e3: EditText
    lateinit var raktar_betarolas_termekrogzites_e4: EditText
    lateinit var raktar_betarolas_termekrogzites_e5: EditText
    lateinit var raktar_betarolas_termekrogzites_e6: EditText
    lateinit var raktar_betarolas_termekrogzites_e7: EditText
    lateinit var raktar_betarolas_termekrogzites_s1: Spinner
    lateinit var raktar_betarolas_termekrogzites_s2: Spinner
    lateinit var raktar_betarolas_termekrogzites_s3: Spinner
    lateinit var raktar_betarolas_termekrogzites_t1: TextView
    lateinit var raktar_betarolas_termekrogzites_t2: TextView
    lateinit var raktar_betarolas_termekrogzites_t3: TextView
    lateinit var raktar_betarolas_termekrogzites_t4: TextView
    lateinit var raktar_betarolas_termekrogzites_t5: TextView
    lateinit var raktar_betarolas_termekrogzites_t6: TextView
    lateinit var raktar_betarolas_termekrogzites_t7: TextView
    lateinit var raktar_betarolas_termekrogzites_t8: TextView
    lateinit var raktar_betarolas_termekrogzites_t9: TextView
    lateinit var raktar_betarolas_termekrogzites_t10: TextView
    lateinit var raktar_betarolas_termekrogzites_t11: TextView
    lateinit var raktar_betarolas_termekrogzites_t12: TextView
    lateinit var raktar_betarolas_termekrogzites_t13: TextView

    /**
     * Only forwarded to the item list screen from the b3 handler.
     */
    internal var bizonylatId: String = ""
    /**
     * Sent in both product lookups and in the BETAROLAS_KESZ request, and forwarded to the item
     * list.
     */
    internal var raklapId: String = ""
    /**
     * An empty string or the literal text "null" counts as no pdakId. In that case the product
     * lookup uses BETAROLAS_GET_TERMEK instead of BETAROLAS_GET_TERMEK_AND_PDAKID, and
     * processVkContinue makes different prefill and focus choices.
     */
    private var pdakId: String = ""

    /**
     * JSON text of the first location returned by searchByVkTarhely. An empty value means no
     * location is chosen, and Enter in the quantity field then refuses to save. processVk clears
     * it for every new product, so a location has to be resolved once per product.
     */
    internal var tarhelyModel: String = ""
    /**
     * Barcode from the "selectedCikkszam" extra; load() looks it up only in mode "igen".
     */
    private var selectedCikkszam : String = ""
    private var datumeErvenytelenHiba = false
    /**
     * JSON text of the first product object from the last successful product lookup, and empty
     * until then. The b1 handler checks for empty. processRogzites, mennyisegEllenorzes and
     * processVkContinue parse it directly, so they depend on a product having been loaded.
     */
    internal var jsonData = ""

    /**
     * Binds the views, reads the launch extras, fills the date spinners, and installs focus, Enter
     * and digit handling on each input, then calls load(). Every handler installed here reads the
     * fields bound at the top, so the binding has to stay first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_betarolas_termekrogzites)

        raktar_betarolas_termekrogzites_e1 = findViewById(R.id.raktar_betarolas_termekrogzites_e1)
        raktar_betarolas_termekrogzites_e2 = findViewById(R.id.raktar_betarolas_termekrogzites_e2)
        raktar_betarolas_termekrogzites_e3 = findViewById(R.id.raktar_betarolas_termekrogzites_e3)
        raktar_betarolas_termekrogzites_e4 = findViewById(R.id.raktar_betarolas_termekrogzites_e4)
        raktar_betarolas_termekrogzites_e5 = findViewById(R.id.raktar_betarolas_termekrogzites_e5)
        raktar_betarolas_termekrogzites_e6 = findViewById(R.id.raktar_betarolas_termekrogzites_e6)
        raktar_betarolas_termekrogzites_e7 = findViewById(R.id.raktar_betarolas_termekrogzites_e7)
        raktar_betarolas_termekrogzites_b1 = findViewById(R.id.raktar_betarolas_termekrogzites_b1)
        raktar_betarolas_termekrogzites_b2 = findViewById(R.id.raktar_betarolas_termekrogzites_b2)
        raktar_betarolas_termekrogzites_b3 = findViewById(R.id.raktar_betarolas_termekrogzites_b3)
        raktar_betarolas_termekrogzites_b4 = findViewById(R.id.raktar_betarolas_termekrogzites_b4)
        raktar_betarolas_termekrogzites_s1 = findViewById(R.id.raktar_betarolas_termekrogzites_s1)
        raktar_betarolas_termekrogzites_s2 = findViewById(R.id.raktar_betarolas_termekrogzites_s2)
        raktar_betarolas_termekrogzites_s3 = findViewById(R.id.raktar_betarolas_termekrogzites_s3)
        raktar_betarolas_termekrogzites_t1 = findViewById(R.id.raktar_betarolas_termekrogzites_t1)
        raktar_betarolas_termekrogzites_t2 = findViewById(R.id.raktar_betarolas_termekrogzites_t2)
        raktar_betarolas_termekrogzites_t3 = findViewById(R.id.raktar_betarolas_termekrogzites_t3)
        raktar_betarolas_termekrogzites_t4 = findViewById(R.id.raktar_betarolas_termekrogzites_t4)
        raktar_betarolas_termekrogzites_t5 = findViewById(R.id.raktar_betarolas_termekrogzites_t5)
        raktar_betarolas_termekrogzites_t6 = findViewById(R.id.raktar_betarolas_termekrogzites_t6)
        raktar_betarolas_termekrogzites_t7 = findViewById(R.id.raktar_betarolas_termekrogzites_t7)
        raktar_betarolas_termekrogzites_t8 = findViewById(R.id.raktar_betarolas_termekrogzites_t8)
        raktar_betarolas_termekrogzites_t9 = findViewById(R.id.raktar_betarolas_termekrogzites_t9)
        raktar_betarolas_termekrogzites_t10 = findViewById(R.id.raktar_betarolas_termekrogzites_t10)
        raktar_betarolas_termekrogzites_t11 = findViewById(R.id.raktar_betarolas_termekrogzites_t11)
        raktar_betarolas_termekrogzites_t12 = findViewById(R.id.raktar_betarolas_termekrogzites_t12)
        raktar_betarolas_termekrogzites_t13 = findViewById(R.id.raktar_betarolas_termekrogzites_t13)

        // Replaces the standard title with the custom action_bar layout. action_bar_t1 and
        // action_bar_t2 can only be found after setCustomView has inflated that layout.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        isOpened = true

        // With showSoftInputOnFocus off, focusing these fields opens no on-screen keyboard, so
        // input arrives as hardware key events and scans, which the key listeners below are
        // written for.
        raktar_betarolas_termekrogzites_e1.showSoftInputOnFocus = false
        raktar_betarolas_termekrogzites_e2.showSoftInputOnFocus = false
        raktar_betarolas_termekrogzites_e3.showSoftInputOnFocus = false
        raktar_betarolas_termekrogzites_e4.showSoftInputOnFocus = false
        raktar_betarolas_termekrogzites_e5.showSoftInputOnFocus = false
        raktar_betarolas_termekrogzites_e6.showSoftInputOnFocus = false
        raktar_betarolas_termekrogzites_e7.showSoftInputOnFocus = false

        // Each of the seven extras is unwrapped with !!, so launching this screen without any one
        // of them throws NullPointerException here.
        bizonylatId = intent.getStringExtra("bizonylatId")!!
        raklapId = intent.getStringExtra("raklapId")!!
        pdakId = intent.getStringExtra("pdakId")!!
        bizonylatSzam = intent.getStringExtra("bizonylatSzam")!!
        tarhely = intent.getStringExtra("tarhely")!!
        selectedCikkszam = intent.getStringExtra("selectedCikkszam")!!
        modosit = intent.getStringExtra("mode")!!

        // Any tarhely containing "null", such as "null-null-null", is shown as an empty location.
        // The check is a substring match, so a value with "null" anywhere in it is hidden as well.
        if(tarhely.contains("null") == false) {
            action_bar_t2.text = "Bsz: " + bizonylatSzam + " TH.: " + tarhely
        } else {
            action_bar_t2.text = "Bsz: " + bizonylatSzam + " TH.: "
        }

        // Inside the anonymous OnKeyListener objects below, this refers to the listener, so act
        // keeps the Activity available as the Context for showMessage.
        val act: Context = this

        // feltoltjuk a spinner-eket
        raktar_betarolas_termekrogzites_s1.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        // All three spinners use simple_spinner_item rows over the lists from mySystem; s1
        // receives this directly, and s2 and s3 receive the same Context through act.
        raktar_betarolas_termekrogzites_s2.adapter = ArrayAdapter(act, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        raktar_betarolas_termekrogzites_s3.adapter = ArrayAdapter(act, android.R.layout.simple_spinner_item, mySystem.dateDays())

        // Reads Spinner's private mPopup field by reflection to cap the year and day dropdowns at
        // a height of 300; the month spinner keeps its default height. The cast to ListPopupWindow
        // requires the spinners to be in dropdown mode; otherwise a ClassCastException stops
        // onCreate.
        val popup1 = Spinner::class.java.getDeclaredField("mPopup")
        popup1.isAccessible = true
        val popupWindow1 = popup1.get(raktar_betarolas_termekrogzites_s1) as ListPopupWindow
        popupWindow1.height = 300
        val popup3 = Spinner::class.java.getDeclaredField("mPopup")
        popup3.isAccessible = true
        val popupWindow3 = popup3.get(raktar_betarolas_termekrogzites_s3) as ListPopupWindow
        popupWindow3.height = 300

        // Each button, edit field and spinner switches to an _ft drawable while focused and back
        // to an _ff drawable otherwise, so the focused control stands out when moving through the
        // screen with keys.
        raktar_betarolas_termekrogzites_b1.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_b1.setBackgroundResource(R.drawable.button_turq_ft)
            } else {
                raktar_betarolas_termekrogzites_b1.setBackgroundResource(R.drawable.button_turq_ff)
            }
        }

        raktar_betarolas_termekrogzites_b2.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_b2.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_betarolas_termekrogzites_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        raktar_betarolas_termekrogzites_b3.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_b3.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                raktar_betarolas_termekrogzites_b3.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        raktar_betarolas_termekrogzites_b4.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_betarolas_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_betarolas_termekrogzites_e1.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_betarolas_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_betarolas_termekrogzites_e2.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_betarolas_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_betarolas_termekrogzites_s1.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_betarolas_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        raktar_betarolas_termekrogzites_s2.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_betarolas_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        raktar_betarolas_termekrogzites_s3.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_betarolas_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        raktar_betarolas_termekrogzites_e3.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_betarolas_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        raktar_betarolas_termekrogzites_e4.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_betarolas_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        raktar_betarolas_termekrogzites_e5.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_betarolas_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        raktar_betarolas_termekrogzites_e6.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_betarolas_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        raktar_betarolas_termekrogzites_e7.setOnFocusChangeListener { v, f ->
            if (f) {
                raktar_betarolas_termekrogzites_e7.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_betarolas_termekrogzites_e7.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Acts only on the key-up of a hardware Enter; editor actions that arrive with a null
        // KeyEvent, such as a soft keyboard action, are ignored. Every path returns true, so the
        // action is always consumed, and an empty field only shows a message without starting a
        // lookup.
        raktar_betarolas_termekrogzites_e1.setOnEditorActionListener { v, a, kevent ->
            if(kevent != null && kevent.getKeyCode() == KeyEvent.KEYCODE_ENTER && kevent.action == KeyEvent.ACTION_UP) {
                if(raktar_betarolas_termekrogzites_e1.text.length == 0) {
                    mySystem.showMessage("", "Nem írtál be semmit a vonalkód mezőbe!", false, false, false, this) {}
                    return@setOnEditorActionListener true
                }
                searchByVkVonalkod(raktar_betarolas_termekrogzites_e1.text.toString())
            }
            return@setOnEditorActionListener true
        }

        // Handled the same way as the barcode field, but the text is looked up as a location
        // through searchByVkTarhely.
        raktar_betarolas_termekrogzites_e2.setOnEditorActionListener { v, a, kevent ->
            if(kevent != null && kevent.getKeyCode() == KeyEvent.KEYCODE_ENTER && kevent.action == KeyEvent.ACTION_UP) {
                if(raktar_betarolas_termekrogzites_e2.text.length == 0) {
                    mySystem.showMessage("", "Nem írtál be semmit a vonalkód mezőbe!", false, false, false, this) {}
                    return@setOnEditorActionListener true
                }
                searchByVkTarhely(raktar_betarolas_termekrogzites_e2.text.toString())
            }
            return@setOnEditorActionListener true
        }

        // Enter key-up saves only when e2 has text and tarhelyModel holds a resolved location.
        // Otherwise a message sends focus back to e2 and the event is not consumed. For other
        // keys, when the text is selected, a key listed in mySystem.keyCodeNumbers replaces the
        // whole text with its number and puts the cursor at the end. For example, with "12"
        // selected, pressing a key whose number is 5 leaves "5". Without a selection, the key is
        // left to normal typing. An Enter key-down matches neither branch and is consumed.
        raktar_betarolas_termekrogzites_e7.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if(raktar_betarolas_termekrogzites_e2.text.length == 0 || tarhelyModel == "") {
                        mySystem.showMessage("", "Előbb válassz tárhelyet!", false, false, false, act) {
                            raktar_betarolas_termekrogzites_e2.requestFocus()
                        }
                        return false
                    }
                    processRogzites()
                    return true
                } else if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    if(!raktar_betarolas_termekrogzites_e7.hasSelection()) {
                        return false
                    }

                    if (mySystem.keyCodeNumbers.contains(event.keyCode)) {
                        raktar_betarolas_termekrogzites_e7.setText(event.keyCharacterMap.getNumber(event.keyCode).toString())
                        raktar_betarolas_termekrogzites_e7.setSelection(raktar_betarolas_termekrogzites_e7.text.length)
                    } else {
                        return false
                    }
                }
                return true
            }
        })

        // The year field passes focus to the month field on Enter, or on the key-up that leaves it
        // four characters long, so typing four digits moves on by itself. Returning false in the
        // second case still lets the key edit the text.
        raktar_betarolas_termekrogzites_e3.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    raktar_betarolas_termekrogzites_e4.requestFocus()
                    return true
                }
                if(raktar_betarolas_termekrogzites_e3.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                    raktar_betarolas_termekrogzites_e4.requestFocus()
                }
                return false
            }
        })

        // Same rule for the month field: Enter, or reaching two characters, moves focus to the day
        // field.
        raktar_betarolas_termekrogzites_e4.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    raktar_betarolas_termekrogzites_e5.requestFocus()
                    return true
                }
                if(raktar_betarolas_termekrogzites_e4.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                    raktar_betarolas_termekrogzites_e5.requestFocus()
                }
                return false
            }
        })

        // The day field moves on to the quantity field after two characters and selects all of its
        // text first. The first digit typed there then replaces the prefilled quantity through the
        // e7 listener.
        raktar_betarolas_termekrogzites_e5.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    raktar_betarolas_termekrogzites_e7.requestFocus()
                    return true
                }
                if(raktar_betarolas_termekrogzites_e5.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                    raktar_betarolas_termekrogzites_e7.selectAll()
                    raktar_betarolas_termekrogzites_e7.requestFocus()
                }
                return false
            }
        })

        load()
    }

    /**
     * Called once at the end of onCreate. It focuses the product barcode field and shows either
     * the three spinners or the three text fields as the date input, according to
     * mySystem.selectDateBox. In mode "igen" it starts the lookup of selectedCikkszam through
     * searchByVk, which routes the code by whichever field holds focus.
     */
    private fun load() {
        raktar_betarolas_termekrogzites_e1.requestFocus()

        if (mySystem.selectDateBox == true) {
            raktar_betarolas_termekrogzites_s1.visibility = View.VISIBLE
            raktar_betarolas_termekrogzites_s2.visibility = View.VISIBLE
            raktar_betarolas_termekrogzites_s3.visibility = View.VISIBLE
            raktar_betarolas_termekrogzites_e3.visibility = View.GONE
            raktar_betarolas_termekrogzites_e4.visibility = View.GONE
            raktar_betarolas_termekrogzites_e5.visibility = View.GONE
        } else {
            raktar_betarolas_termekrogzites_s1.visibility = View.GONE
            raktar_betarolas_termekrogzites_s2.visibility = View.GONE
            raktar_betarolas_termekrogzites_s3.visibility = View.GONE
            raktar_betarolas_termekrogzites_e3.visibility = View.VISIBLE
            raktar_betarolas_termekrogzites_e4.visibility = View.VISIBLE
            raktar_betarolas_termekrogzites_e5.visibility = View.VISIBLE
        }

        if(modosit == "igen") {
            searchByVk(selectedCikkszam)
        }
    }

    /**
     * Runs from Enter in the quantity field once a location is resolved. It collects the date
     * parts and then branches on the product's codes. szavatossagiIdoKell "0" and "3" go straight
     * to mennyisegEllenorzes. szavatossagiNap "0" needs all three date parts. Any other value
     * except "-1" needs a valid date and may ask for confirmation. "-1" goes straight on. Every
     * failed check shows a message and returns without saving.
     */
    private fun processRogzites() {

        var selectedYear = ""
        var selectedMonth = ""
        var selectedDay = ""

        // In spinner mode, year and day are the texts of the selected items, but the month is the
        // item id, which an ArrayAdapter reports as the position; selecting the third month entry
        // therefore gives "2".
        if(mySystem.selectDateBox == true) {
            selectedYear = raktar_betarolas_termekrogzites_s1.getItemAtPosition(raktar_betarolas_termekrogzites_s1.selectedItemPosition).toString()
            selectedMonth = raktar_betarolas_termekrogzites_s2.getItemIdAtPosition(raktar_betarolas_termekrogzites_s2.selectedItemPosition).toString()
            selectedDay = raktar_betarolas_termekrogzites_s3.getItemAtPosition(raktar_betarolas_termekrogzites_s3.selectedItemPosition).toString()

        } else {
            selectedYear = raktar_betarolas_termekrogzites_e3.text.toString()
            selectedMonth = raktar_betarolas_termekrogzites_e4.text.toString()
            selectedDay = raktar_betarolas_termekrogzites_e5.text.toString()
        }

        // Each check parses jsonData again. getString throws JSONException when a key is missing,
        // so the product object must carry szavatossagiIdoKell and szavatossagiNap.
        if(JSONObject(jsonData).getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzes()
            return
        }
        if(JSONObject(jsonData).getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzes()
            return
        }

        // With szavatossagiNap "0", mySystem.szavatossagiNapErrorMessageBox turns the missing day
        // count into a blocking error. Otherwise only the presence of all three date parts is
        // checked, with no parsing and no range check.
        if(JSONObject(jsonData).getString("szavatossagiNap") == "0") {
            if(mySystem.szavatossagiNapErrorMessageBox == true) {
                mySystem.showMessage("", "A cikknél nincs beállítva szavatossági nap!", false, false, false, this) {}
                return
            }
            if(mySystem.selectDateBox == true) {
                // In spinner mode these are the texts of the selected entries, so only an entry
                // whose text is empty fails here; the month, being a number, is never empty.
                if(selectedYear == "" || selectedMonth == "" || selectedDay == "") {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {
                        raktar_betarolas_termekrogzites_s1.requestFocus()
                        raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
                    }
                    return
                }
            } else if(raktar_betarolas_termekrogzites_e3.text.toString() == "" || raktar_betarolas_termekrogzites_e4.text.toString() == "" || raktar_betarolas_termekrogzites_e5.text.toString() == "") {
                datumeErvenytelenHiba = true
                mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {
                    raktar_betarolas_termekrogzites_e3.requestFocus()
                    raktar_betarolas_termekrogzites_e3.selectAll()
                }
                return
            }
            mennyisegEllenorzes()
        } else if(JSONObject(jsonData).getString("szavatossagiNap") != "-1") {
            if(mySystem.selectDateBox == true) {
                if(selectedYear == "" || selectedMonth == "" || selectedDay == "") {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {
                        raktar_betarolas_termekrogzites_s1.requestFocus()
                        raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
                    }
                    return
                }
            } else if(raktar_betarolas_termekrogzites_e3.text.toString() == "" || raktar_betarolas_termekrogzites_e4.text.toString() == "" || raktar_betarolas_termekrogzites_e5.text.toString() == "") {
                datumeErvenytelenHiba = true
                mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {
                    raktar_betarolas_termekrogzites_e3.requestFocus()
                    raktar_betarolas_termekrogzites_e3.selectAll()
                }
                return
            }

            if(mySystem.selectDateBox != true) {
                selectedYear = raktar_betarolas_termekrogzites_e3.text.toString()
                selectedMonth = raktar_betarolas_termekrogzites_e4.text.toString()
                selectedDay = raktar_betarolas_termekrogzites_e5.text.toString()
            }

            // With isLenient off, a day that does not exist in its month, such as day "30" in
            // month "2", throws ParseException instead of rolling over into the next month. A
            // one-character month or day is padded with a leading zero, so "3" and "7" become "03"
            // and "07"; the year is not padded.
            val format = SimpleDateFormat("yyyy-MM-dd")
            format.isLenient = false
            val megadottDatum = selectedYear + "-" + (if (selectedMonth.length == 1) "0" + selectedMonth else selectedMonth) + "-" + (if (selectedDay.length == 1) "0" + selectedDay else selectedDay)
            try {
                // The parsed Date is discarded. The parse only validates, and the string
                // megadottDatum is what gets compared below.
                format.parse(megadottDatum)
            } catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this) {}
                return
            }

            // a szavatossagi napok ketharmada
            val ketharmad = JSONObject(jsonData).getString("szavatossagiNap").toInt() * 2 / 3
            // ketharmad is two thirds of szavatossagiNap by integer division: 90 gives 60 and 100
            // gives 66. The date that mySystem.getDaysAgo returns for that count is formatted as
            // yyyy-MM-dd and compared as a string with megadottDatum. For four-digit years with
            // zero-padded month and day, string order matches calendar order. When that date sorts
            // after the entered one, the user must confirm. toInt throws NumberFormatException if
            // szavatossagiNap is not an integer.
            if(SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(ketharmad)) > megadottDatum) {
                // The two true flags make this a question dialog. The callback runs after the
                // answer and reads mySystem.yes, so only yes continues to mennyisegEllenorzes; no
                // sends focus back to the date input without saving.
                mySystem.showMessage("Figyelmeztetés!", "A szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?", true, true, false, this) {
                    if(mySystem.yes == true) {
                        mennyisegEllenorzes()
                    } else {
                        datumeErvenytelenHiba = true
                        if(mySystem.selectDateBox == true) {
                            raktar_betarolas_termekrogzites_s1.requestFocus()
                            raktar_betarolas_termekrogzites_s1.isFocusableInTouchMode = true
                        } else {
                            raktar_betarolas_termekrogzites_e3.requestFocus()
                            raktar_betarolas_termekrogzites_e3.selectAll()
                        }
                    }
                }
            } else {
                mennyisegEllenorzes()
            }
        } else {
            mennyisegEllenorzes()
        }
    }

    /**
     * Second validation stage and the outgoing request. It derives szavatossag from the entered
     * date for code "1" or from the lot field for code "3", requires a quantity, multiplies it by
     * szorzo, and sends BETAROLAS_VAN_GONGYOLEG. The date string, szavatossag and converted
     * quantity are handed on to MennyisegEllenorzesCallback. For other codes, such as "0",
     * szavatossag stays empty and megadottDate stays today's date.
     */
    private fun mennyisegEllenorzes() {
        // Defaults to today as yyyy-MM-dd; only code "1" replaces it with the entered date.
        var megadottDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        var szavatossag = ""

        var selectedYear = ""
        var selectedMonth = ""
        var selectedDay = ""

        if(mySystem.selectDateBox == true) {
            selectedYear = raktar_betarolas_termekrogzites_s1.getItemAtPosition(raktar_betarolas_termekrogzites_s1.selectedItemPosition).toString()
            selectedMonth = raktar_betarolas_termekrogzites_s2.getItemIdAtPosition(raktar_betarolas_termekrogzites_s2.selectedItemPosition).toString()
            selectedDay = raktar_betarolas_termekrogzites_s3.getItemAtPosition(raktar_betarolas_termekrogzites_s3.selectedItemPosition).toString()
        } else {
            selectedYear = raktar_betarolas_termekrogzites_e3.text.toString()
            selectedMonth = raktar_betarolas_termekrogzites_e4.text.toString()
            selectedDay = raktar_betarolas_termekrogzites_e5.text.toString()
        }

        val format = SimpleDateFormat("yyyy-MM-dd")
        format.isLenient = false

        // For szavatossagiNap "-1", code "1" repeats the presence check that processRogzites
        // skipped, then parses strictly and checks the range. Here the message callbacks are empty
        // and focus moves at once, whereas processRogzites moves focus only after the message is
        // closed.
        if(JSONObject(jsonData).getString("szavatossagiIdoKell") == "1") {
            if(JSONObject(jsonData).getString("szavatossagiNap") == "-1") {
                if(mySystem.selectDateBox == true) {
                    if(selectedYear == "" || selectedMonth == "" || selectedDay == "") {
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {}
                        raktar_betarolas_termekrogzites_s1.requestFocus()
                        raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
                        return
                    }
                } else if(selectedYear == "" || selectedMonth == "" || selectedDay == "") {
                    mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {}
                    raktar_betarolas_termekrogzites_e3.requestFocus()
                    raktar_betarolas_termekrogzites_e3.selectAll()
                    return
                }
            }

            megadottDate = selectedYear + "-" + (if (selectedMonth.length == 1) "0" + selectedMonth else selectedMonth) + "-" + (if (selectedDay.length == 1) "0" + selectedDay else selectedDay)
            try {
                format.parse(megadottDate)
            } catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this) {}
                return
            }

            val maiDatum = SimpleDateFormat("yyyy-MM-dd").format(Date())
            val szavnap = JSONObject(jsonData).getString("szavatossagiNap").toInt()
            // The comparison is on yyyy-MM-dd strings, so a date equal to today is rejected as
            // well as any earlier one; only dates from tomorrow onward pass.
            if(maiDatum.compareTo(megadottDate) >= 0) {
                mySystem.showMessage("", "Dátum nem lehet a múltban!", false, false, false, this) {}
                if(mySystem.selectDateBox == true) {
                    raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
                } else {
                    raktar_betarolas_termekrogzites_e3.requestFocus()
                    raktar_betarolas_termekrogzites_e3.selectAll()
                }
                return
            }

            // Only a positive szavatossagiNap sets an upper bound: the entered date must not sort
            // after the date mySystem.getDaysAgo returns for szavnap. With 0 or -1 there is no
            // upper bound.
            if(JSONObject(jsonData).getString("szavatossagiNap").toInt() > 0) {
                val maxDatum = SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavnap))
                if(megadottDate.compareTo(maxDatum) > 0) {
                    mySystem.showMessage("", "A megadott dátum a mai dátum plussz" + szavnap + " napnál nem lehet nagyobb!", false, false, false, this) {}
                    if(mySystem.selectDateBox == true) {
                        raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
                    } else {
                        raktar_betarolas_termekrogzites_e3.requestFocus()
                        raktar_betarolas_termekrogzites_e3.selectAll()
                    }
                    return
                }
            }
            szavatossag = megadottDate
        } else if(JSONObject(jsonData).getString("szavatossagiIdoKell") == "3") {
            // Code "3" needs non-empty lot text in e6, which becomes szavatossag exactly as typed.
            if(raktar_betarolas_termekrogzites_e6.text.toString() == "") {
                mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this) {}
                return
            }
            szavatossag = raktar_betarolas_termekrogzites_e6.text.toString()
        }

        if(raktar_betarolas_termekrogzites_e7.text.toString() == "") {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this) {}
            return
        }

        val mennyisegSzoveg = raktar_betarolas_termekrogzites_e7.text.toString()
        // The entered amount is multiplied by the product's szorzo, so 3 with szorzo "12" gives
        // 36.0. The Double goes into the request text as "36.0", decimal part included.
        val mennyiseg = mennyisegSzoveg.toDouble() * JSONObject(jsonData).getString("szorzo").toDouble()
        var retJson = ""
        var gongyolegKeres = ""
        gongyolegKeres = "{\"TYPE\":\"BETAROLAS_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"" + JSONObject(jsonData).getString("cikkszam") + "\",\"mennyiseg\":\"" + mennyiseg + "\"}}"
        // An empty reply is treated as a network failure. Otherwise MennyisegEllenorzesCallback
        // reads the plain-text reply ("IGEN:<text>" asks about the packaging) and saves the item
        // with BETAROLAS_SAVE_TERMEK. UI work from these callbacks is posted with runOnUiThread.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to gongyolegKeres), { ss ->
            retJson = ss
            if(retJson == "") {
                runOnUiThread {
                    mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this) {}
                }
                return@httpRequest
            }
            // The callback object is built with Kotlin Ref holders, the same wrappers Kotlin uses
            // for captured variables. Only the date, szavatossag and converted-quantity holders
            // are filled; the rest start empty. The object is created and immediately invoked with
            // the reply text ss.
            MennyisegEllenorzesCallback(Ref.ObjectRef(), Ref.ObjectRef(), this, Ref.ObjectRef<String>().apply { element = megadottDate },
                Ref.ObjectRef<String?>().apply { element = szavatossag }, Ref.ObjectRef(), Ref.DoubleRef().apply { element = mennyiseg }, Ref.BooleanRef())(ss)
        })
    }

    /**
     * Installs this screen's handler in mySystem.scanCallback on every resume, replacing whatever
     * another screen put there, so scans that arrive while this screen is in front go to
     * searchByVk.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    /**
     * Routes a scanned code by focus. The barcode field disables b1 and runs a product lookup, the
     * location field runs a location lookup, and any other focus falls back to a product lookup
     * without disabling b1. processVk, or an empty or unmatched product reply, enables b1 again.
     */
    private fun searchByVk(vk: String) {
        if(raktar_betarolas_termekrogzites_e1.isFocused == true) {
            raktar_betarolas_termekrogzites_b1.isEnabled = false
            raktar_betarolas_termekrogzites_e1.setText(vk)
            raktar_betarolas_termekrogzites_e1.setSelection(vk.length)
            searchByVkVonalkod(vk)
        } else if(raktar_betarolas_termekrogzites_e2.isFocused == true) {
            raktar_betarolas_termekrogzites_e2.setText(vk)
            raktar_betarolas_termekrogzites_e2.setSelection(vk.length)
            searchByVkTarhely(vk)
        } else {
            raktar_betarolas_termekrogzites_e1.setText(vk)
            raktar_betarolas_termekrogzites_e1.setSelection(vk.length)
            searchByVkVonalkod(vk)
        }
    }

    /**
     * The code is escaped with JSONObject.quote before it goes into the request text. An empty
     * reply shows the network error, and a reply with another TYPE is ignored. An empty DATA array
     * clears e2 and keeps focus there. Otherwise the first location becomes tarhelyModel, t11
     * shows its sor, oszlop and szint joined by "-", and the quantity field is selected and
     * focused so the next digit replaces it.
     */
    private fun searchByVkTarhely(vk: String) {
        val netData = "{\"TYPE\":\"BETAROLAS_GET_TERMEK_TARHELY\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + "}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to netData), { ss ->
            if(ss == "" || ss == null) {
                runOnUiThread {
                    mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this) {}
                }
                return@httpRequest
            }
            if(JSONObject(ss).getString("TYPE") == "BETAROLAS_GET_TERMEK_TARHELY") {
                runOnUiThread {
                    if(JSONObject(ss).getJSONArray("DATA").length() == 0) {
                        mySystem.showMessage("", "Nincs ilyen tárhely!!", false, false, false, this) {}
                        raktar_betarolas_termekrogzites_e2.setText("")
                        raktar_betarolas_termekrogzites_e2.requestFocus()
                    } else {
                        tarhelyModel = JSONObject(ss).getJSONArray("DATA").get(0).toString()
                        raktar_betarolas_termekrogzites_t11.setText("Tárhely: " + JSONObject(tarhelyModel).getString("sor") + "-" + JSONObject(tarhelyModel).getString("oszlop") + "-" + JSONObject(tarhelyModel).getString("szint"))
                        raktar_betarolas_termekrogzites_e7.selectAll()
                        raktar_betarolas_termekrogzites_e7.requestFocus()
                    }
                }
            }
        })
    }

    /**
     * Sends one of two product queries. With a usable pdakId it uses
     * BETAROLAS_GET_TERMEK_AND_PDAKID and sends both raklapId and pdakId; otherwise it uses
     * BETAROLAS_GET_TERMEK with raklapId only. In both cases only the first DATA element is used:
     * it is stored in jsonData inside the reply callback, and processVk then runs on the UI
     * thread. An empty reply or empty DATA re-enables b1 and shows a message, and a reply with
     * another TYPE changes nothing.
     */
    private fun searchByVkVonalkod(vk: String) {
        var retJson = ""
        var netData = ""
        // pdakId is a non-null String, so toString() returns the same text; this test treats the
        // literal text "null" like an empty value.
        if(pdakId.toString() != "null" && pdakId != "") {
            netData = "{\"TYPE\":\"BETAROLAS_GET_TERMEK_AND_PDAKID\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"raklapId\":\"" + raklapId + "\",\"pdakId\":\"" + pdakId + "\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to netData), { ss ->
                retJson = ss
                if(retJson == "") {
                    runOnUiThread {
                        raktar_betarolas_termekrogzites_b1.isEnabled = true
                        mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this) {}
                    }
                    return@httpRequest
                }
                if(JSONObject(retJson).getString("TYPE") == "BETAROLAS_GET_TERMEK_AND_PDAKID") {
                    if(JSONObject(retJson).getJSONArray("DATA").length() == 0) {
                        runOnUiThread {
                            raktar_betarolas_termekrogzites_b1.isEnabled = true
                            mySystem.showMessage("", "Nincs ilyen termék!", false, false, false, this) {}
                        }
                        return@httpRequest
                    } else {
                        jsonData = JSONObject(retJson).getJSONArray("DATA").get(0).toString()
                        runOnUiThread {
                            processVk(jsonData)
                        }
                    }
                }
            })
        } else {
            netData = "{\"TYPE\":\"BETAROLAS_GET_TERMEK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"raklapId\":\"" + raklapId + "\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to netData), { ss ->
                retJson = ss
                if(retJson == "") {
                    runOnUiThread {
                        raktar_betarolas_termekrogzites_b1.isEnabled = true
                        mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this) {}
                    }
                    return@httpRequest
                }
                if(JSONObject(retJson).getString("TYPE") == "BETAROLAS_GET_TERMEK") {
                    if(JSONObject(retJson).getJSONArray("DATA").length() == 0) {
                        runOnUiThread {
                            raktar_betarolas_termekrogzites_b1.isEnabled = true
                            mySystem.showMessage("", "Nincs ilyen termék!", false, false, false, this) {}
                        }
                        return@httpRequest
                    } else {
                        jsonData = JSONObject(retJson).getJSONArray("DATA").get(0).toString()
                        runOnUiThread {
                            processVk(jsonData)
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the product, resets the location, then works out which expiry value to prefill from
     * the datumok array. With more than one entry, the date chooser opens under requestCode 2;
     * processVkContinue runs right away with an empty string and runs again from onActivityResult
     * with the chosen value. A single entry is used directly, and an empty array gives an empty
     * string.
     */
    internal fun processVk(jsonData: String) {
        // Re-enables b1, which searchByVk disabled when the scan came into the barcode field.
        raktar_betarolas_termekrogzites_b1.isEnabled = true

        raktar_betarolas_termekrogzites_t1.text = JSONObject(jsonData).getString("nev")
        raktar_betarolas_termekrogzites_t2.text = JSONObject(jsonData).getString("cikkszam")
        raktar_betarolas_termekrogzites_t4.text = JSONObject(jsonData).getString("mennyisegi_egyseg")
        raktar_betarolas_termekrogzites_t6.text = JSONObject(jsonData).getString("szorzo")
        raktar_betarolas_termekrogzites_t8.text = JSONObject(jsonData).getString("kartonos_mennyiseg")
        raktar_betarolas_termekrogzites_t11.text = "Tárhely: " + tarhely

        var hasDatumok : String = ""
        // Clearing e2 and tarhelyModel means a location has to be resolved again for this product
        // before Enter in the quantity field can save.
        raktar_betarolas_termekrogzites_e2.setText("")
        raktar_betarolas_termekrogzites_e2.requestFocus()
        tarhelyModel = ""

        val jsonArray = JSONObject(jsonData).getJSONArray("datumok")
        if (jsonArray.length() > 1) {
            var kellDatumok = arrayOf<String>()
            for (i in 0..(jsonArray.length() - 1)) {
                kellDatumok += jsonArray.get(i).toString()
            }

            val intent = Intent(this, raktar_datumvalaszto::class.java)
            // The Kotlin Array<String> is passed as a String[] extra under "datumok".
            intent.putExtra("datumok", kellDatumok)
            startActivityForResult(intent, 2)

        } else if(jsonArray.length() == 1){
            hasDatumok = jsonArray.get(0).toString()
        }

        processVkContinue(hasDatumok)
    }

    /**
     * Sets up the date, lot and quantity inputs for the product in jsonData, in this order:
     * enabling of the text date fields, switching off the active date input, the
     * szavatossagiIdoKell branch with its visibility and prefill, the quantity prefill, and
     * finally the focus choice. hasDatumok is a single datumok value or an empty string.
     */
    private fun processVkContinue(hasDatumok: String) {
        // In spinner mode with szavatossagiNapErrorMessageBox false, szavatossagiNap -1 fills the
        // text date fields with the fixed parts 2100, 12 and 31 and locks them. getInt throws if
        // the value is not an integer.
        if(mySystem.selectDateBox == true && mySystem.szavatossagiNapErrorMessageBox == false) {
            if(JSONObject(jsonData).getInt("szavatossagiNap") == -1) {
                raktar_betarolas_termekrogzites_e3.setText("2100")
                raktar_betarolas_termekrogzites_e4.setText("12")
                raktar_betarolas_termekrogzites_e5.setText("31")
                raktar_betarolas_termekrogzites_e3.isEnabled = false
                raktar_betarolas_termekrogzites_e4.isEnabled = false
                raktar_betarolas_termekrogzites_e5.isEnabled = false
            } else {
                raktar_betarolas_termekrogzites_e3.isEnabled = true
                raktar_betarolas_termekrogzites_e4.isEnabled = true
                raktar_betarolas_termekrogzites_e5.isEnabled = true
            }
        } else {
            raktar_betarolas_termekrogzites_e3.isEnabled = true
            raktar_betarolas_termekrogzites_e4.isEnabled = true
            raktar_betarolas_termekrogzites_e5.isEnabled = true
        }

        // The active date input is switched off here; of the branches below, only the last one
        // switches it on again.
        if(pdakId != "null" || pdakId != "")  {
            if(mySystem.selectDateBox == true) {
                raktar_betarolas_termekrogzites_s1.isEnabled = false
                raktar_betarolas_termekrogzites_s2.isEnabled = false
                raktar_betarolas_termekrogzites_s3.isEnabled = false
            } else {
                raktar_betarolas_termekrogzites_e3.isEnabled = false
                raktar_betarolas_termekrogzites_e4.isEnabled = false
                raktar_betarolas_termekrogzites_e5.isEnabled = false
            }
        }

        // Code "0": the lot field is hidden, the date input is shown but locked, and focus goes to
        // the quantity. processRogzites skips the date checks for this code.
        if(JSONObject(jsonData).getString("szavatossagiIdoKell") == "0") {
            raktar_betarolas_termekrogzites_e6.visibility = View.GONE
            if(mySystem.selectDateBox == true) {
                raktar_betarolas_termekrogzites_s1.visibility = View.VISIBLE
                raktar_betarolas_termekrogzites_s2.visibility = View.VISIBLE
                raktar_betarolas_termekrogzites_s3.visibility = View.VISIBLE
                raktar_betarolas_termekrogzites_s1.isEnabled = false
                raktar_betarolas_termekrogzites_s2.isEnabled = false
                raktar_betarolas_termekrogzites_s3.isEnabled = false
            } else {
                raktar_betarolas_termekrogzites_e3.visibility = View.VISIBLE
                raktar_betarolas_termekrogzites_e4.visibility = View.VISIBLE
                raktar_betarolas_termekrogzites_e5.visibility = View.VISIBLE
                raktar_betarolas_termekrogzites_e3.isEnabled = false
                raktar_betarolas_termekrogzites_e4.isEnabled = false
                raktar_betarolas_termekrogzites_e5.isEnabled = false
            }
            raktar_betarolas_termekrogzites_e7.requestFocus()
        } else if(JSONObject(jsonData).getString("szavatossagiIdoKell") == "3") {
            // datum helyett lot szam mezo aktivizalasa
            raktar_betarolas_termekrogzites_s1.visibility = View.GONE
            raktar_betarolas_termekrogzites_s2.visibility = View.GONE
            raktar_betarolas_termekrogzites_s3.visibility = View.GONE
            raktar_betarolas_termekrogzites_e3.visibility = View.GONE
            raktar_betarolas_termekrogzites_e4.visibility = View.GONE
            raktar_betarolas_termekrogzites_e5.visibility = View.GONE
            // For code "3", e6 is the only remaining input besides the quantity, and
            // mennyisegEllenorzes requires it to be non-empty.
            raktar_betarolas_termekrogzites_e6.visibility = View.VISIBLE

            // ha van bejovo tarhely akkor azt irja ki
            if(tarhely != "null-null-null") {
                raktar_betarolas_termekrogzites_t11.setText("Tárhely: " + tarhely)
            }

            // ha van datum akkor azt kitolti
            if(JSONObject(jsonData).getJSONArray("datumok").length() != 0) {
                raktar_betarolas_termekrogzites_e6.setText(JSONObject(jsonData).getJSONArray("datumok").get(0).toString())
            }
        } else {
            // Any other code, such as "1": the date input is enabled and focused for entry.
            raktar_betarolas_termekrogzites_e6.visibility = View.GONE

            if(mySystem.selectDateBox == true) {
                raktar_betarolas_termekrogzites_s1.isEnabled = true
                raktar_betarolas_termekrogzites_s2.isEnabled = true
                raktar_betarolas_termekrogzites_s3.isEnabled = true
                raktar_betarolas_termekrogzites_s1.requestFocus()
                raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
            } else {
                raktar_betarolas_termekrogzites_e3.isEnabled = true
                raktar_betarolas_termekrogzites_e4.isEnabled = true
                raktar_betarolas_termekrogzites_e5.isEnabled = true
                raktar_betarolas_termekrogzites_e3.requestFocus()
                raktar_betarolas_termekrogzites_e3.requestFocusFromTouch()
            }
            // hasDatumok is split on "-". In spinner mode, the year position is the year minus the
            // current year plus one, so a year two after the current one selects position 3; the
            // month and day parts select positions equal to their numbers, so "07" gives 7. Text
            // mode copies the three parts into the fields and skips a value that contains no "-".
            // toInt throws on parts that are not numbers.
            if(pdakId != "null" || hasDatumok.length > 0) {
                "-".split("-")
                if(mySystem.selectDateBox == true) {
                    if(hasDatumok.length > 0) {
                        val datumok = hasDatumok.split("-")

                        val evSzam: Int = datumok[0].toInt()
                        val akt = SimpleDateFormat("yyyy").format(Date())
                        val evMempos: Int = akt.toInt()
                        val evekszama: Int = evSzam - evMempos

                        raktar_betarolas_termekrogzites_s1!!.setSelection(evekszama + 1)
                        raktar_betarolas_termekrogzites_s2!!.setSelection(datumok[1].toInt())
                        raktar_betarolas_termekrogzites_s3!!.setSelection(datumok[2].toInt())
                    }
                } else {
                    if(hasDatumok.length > 0) {
                        val datumok = hasDatumok.split("-")
                        if (datumok.size != 1) {
                            raktar_betarolas_termekrogzites_e3!!.setText(datumok[0])
                            raktar_betarolas_termekrogzites_e4!!.setText(datumok[1])
                            raktar_betarolas_termekrogzites_e5!!.setText(datumok[2])
                        }
                    }
                }
            }
        }

        // Mode "igen" prefills javasoltMennyiseg. Otherwise mennyiseg is used, replaced by
        // javasoltMennyiseg when there is no pdakId and that value is non-empty. getString throws
        // if javasoltMennyiseg is missing.
        if(modosit == "igen") {
            raktar_betarolas_termekrogzites_e7.setText(mySystem.getJson(jsonData, "javasoltMennyiseg"))
        } else {
            raktar_betarolas_termekrogzites_e7.setText(mySystem.getJson(jsonData, "mennyiseg"))

            if((pdakId == "null" || pdakId == "") && JSONObject(jsonData).getString("javasoltMennyiseg").length > 0) {
                raktar_betarolas_termekrogzites_e7.setText(JSONObject(jsonData).getString("javasoltMennyiseg"))
            }

            // Putting tarhelyVK into e2 does not resolve the location: tarhelyModel stays empty
            // until Enter or a scan in e2 calls searchByVkTarhely.
            raktar_betarolas_termekrogzites_e2.setText(mySystem.getJson(jsonData, "tarhelyVK"))
            // Both focus requests here are followed by another one in the block below, and the
            // last requestFocus decides which field ends up focused.
            if(hasDatumok.length > 0) {
                raktar_betarolas_termekrogzites_e7.requestFocus()
            }
            raktar_betarolas_termekrogzites_e2.requestFocus()
        }

        // Final focus choice. With a pdakId, focus goes to the quantity field when tarhely is
        // non-empty and to the date input otherwise; without one, it goes to the location field.
        if(pdakId != "null" && pdakId != "") {
            if(tarhely != "") {
                raktar_betarolas_termekrogzites_e7.requestFocus()
            } else if(mySystem.selectDateBox == true) {
                raktar_betarolas_termekrogzites_s1.requestFocus()
                raktar_betarolas_termekrogzites_s1.requestFocusFromTouch()
            } else {
                raktar_betarolas_termekrogzites_e3.requestFocus()
                raktar_betarolas_termekrogzites_e3.selectAll()
            }
        } else {
            raktar_betarolas_termekrogzites_e2.requestFocus()
        }
    }

    /**
     * resultCode and data are not read; each launched screen's result is taken from that screen's
     * static field, and super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Item list (requestCode 1): in mode "igen", the product is reloaded from
        // raktar_betarolas_tetelek_listaja.selectedCikkszam and the subtitle uses tarhely2. The
        // focus request on e7 runs before the reply arrives, and processVk moves focus again
        // later.
        if(requestCode == 1) {
            if(modosit == "igen") {
                raktar_betarolas_termekrogzites_e1.setText(raktar_betarolas_tetelek_listaja.selectedCikkszam)
                action_bar_t2.text = "Bsz: " + bizonylatSzam + " TH.: " + tarhely2
                searchByVkVonalkod(raktar_betarolas_termekrogzites_e1.text.toString())
                raktar_betarolas_termekrogzites_e7.requestFocus()
            }
        }

        // Date chooser (requestCode 2): the chosen value, or an empty string, completes the setup
        // that processVk began.
        if(requestCode == 2) {
            var hasDatumok = ""
            val selectedDate: String = raktar_datumvalaszto.kivalasztottDatum
            if (selectedDate.length > 0) {
                hasDatumok = selectedDate
            }

            processVkContinue(hasDatumok)
        }

        // Location chooser (requestCode 3): tarhely takes tarhelyVonalkod even when it is empty;
        // only a non-empty code is put into e2 and looked up.
        if(requestCode == 3) {
            tarhely = raktar_tarhelyvalaszto.tarhelyVonalkod
            if(tarhely != "") {
                raktar_betarolas_termekrogzites_e2.setText(tarhely)
                searchByVkTarhely(tarhely)
            }
        }
    }

    /**
     * Opens the location chooser for the loaded product's cikkszam, with mode "betar" and an empty
     * kitarMode; the result arrives as requestCode 3.
     */
    fun raktar_betarolas_termekrogzites_b1_click(view: View) {
        if(jsonData == "") {
            mySystem.showMessage("", "Előbb olvass be egy terméket!", false, false, false, this) {}
            return
        }
        val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
        intent.putExtra("cikkszam", JSONObject(jsonData).getString("cikkszam"))
        intent.putExtra("mode", "betar")
        intent.putExtra("kitarMode", "")
        startActivityForResult(intent, 3)
    }

    /**
     * Closes the pallet with BETAROLAS_KESZ. Any reply other than "OK" is shown as the error text,
     * an empty one as the network error. The screen finishes only after the success message is
     * acknowledged.
     */
    fun raktar_betarolas_termekrogzites_b2_click(view: View) {
        val netData = "{\"TYPE\":\"BETAROLAS_KESZ\",\"DATA\":{\"raklapId\":\"" + raklapId + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to netData), { s1 ->
            if(s1 != "OK") {
                runOnUiThread {
                    raktar_betarolas_termekrogzites_b2.requestFocusFromTouch()
                    mySystem.showMessage("", if (s1 == "") mySystem.netErrorMsg else s1, false, false, false, this) {}
                }
            } else {
                runOnUiThread {
                    mySystem.showMessage("", "Lezárás sikeres volt", false, false, false, this) {
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Decides between starting the item list and returning to it, using
     * raktar_betarolas_tetelek_listaja.isOpened and
     * raktar_betarolas_bizonylatvalasztas.tetelek_listaja. If the list reports open and the flag
     * is true, the flag is cleared and a new list is started under requestCode 1. If the list is
     * open and the flag is false, this screen finishes. If the list is not open, the flag is
     * cleared and the list is started. isOpened ends false only in the branches where the list was
     * open.
     */
    fun raktar_betarolas_termekrogzites_b3_click(view: View) {
        isOpened = true
        if(raktar_betarolas_tetelek_listaja.isOpened == true) {
            isOpened = false
            if(raktar_betarolas_bizonylatvalasztas.tetelek_listaja == true) {
                raktar_betarolas_bizonylatvalasztas.tetelek_listaja = false
                val intent = Intent(this, raktar_betarolas_tetelek_listaja::class.java)
                intent.putExtra("bizonylatId", bizonylatId)
                intent.putExtra("raklapId", raklapId)
                intent.putExtra("bizonylatSzam", bizonylatSzam)
                startActivityForResult(intent, 1)
            } else {
                finish()
            }
        } else {
            raktar_betarolas_bizonylatvalasztas.tetelek_listaja = false
            val intent = Intent(this, raktar_betarolas_tetelek_listaja::class.java)
            intent.putExtra("bizonylatId", bizonylatId)
            intent.putExtra("raklapId", raklapId)
            intent.putExtra("bizonylatSzam", bizonylatSzam)
            startActivityForResult(intent, 1)
        }

    }

    /**
     * Clears the shared isOpened flag and finishes without sending any request, so input that has
     * not been saved is dropped.
     */
    fun raktar_betarolas_termekrogzites_b4_click(view: View) {
        isOpened = false
        finish()
    }

    /**
     * An Escape key-down does the same as b4, and the method then still returns super's result for
     * Escape. Back is consumed by returning true, so the hardware Back key does not leave this
     * screen. Every other key gets the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            isOpened = false
            finish()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true
        return super.onKeyDown(keyCode, event)
    }
}
