/*
 * Drives one screen of an Android inventory-count flow: a product code typed into e1 or delivered
 * through mySystem.scanCallback goes to searchByVk, which asks the server (GET_WM_CIKK_LELTAR) for
 * the product and fills the labels and date or batch fields from the first returned record. The
 * lookup leaves cikk_id, cikk_szavnap and sarzs in fields that the save handler later reads, so a
 * save always refers to the last successful lookup. The user then enters a quantity, optionally
 * flips its sign with b1, and b4 posts SAVE_WM_LELTAR and resets the form for the next product. b3
 * sends WM_LELTAR_CHECK for the whole stack, and b2 (or Escape) sets the shared companion flag and
 * closes. The mode extra from the launching intent decides which date and batch inputs are
 * enabled, where focus jumps after the quantity, and what the cancel flag becomes.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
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
import hu.dalvivan.logbordonlinepda.mySystem

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * onCreate must bind every view, install all listeners and only then call load(), because load()
 * and the later network callbacks touch these lateinit views and fire spinner selection listeners.
 */
class a_raktar_ellenorzesek_leltar_termek_adatok : AppCompatActivity() {

    /**
     * e1 holds the product code, e2 the quantity, e3 a free-text batch, and e4, e5 and e6 the
     * year, month and day that the save handler joins with hyphens into sarzs.
     */
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_e1:EditText
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_e2:EditText
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_e3:EditText
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_e4:EditText
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_e5:EditText
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_e6:EditText

    /**
     * Year, month and day spinners that replace e4 to e6 whenever mySystem.selectDateBox is true;
     * load() shows one set and hides the other.
     */
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_s1:Spinner
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_s2:Spinner
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_s3:Spinner

    /**
     * b1 toggles the quantity sign, b2 cancels, b3 runs the stack check and b4 saves; each is
     * wired through the *_click methods below.
     */
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_b1: Button
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_b2: Button
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_b3: Button
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_b4: Button

    /**
     * t1, t2 and t6 show the cikk_nev, felvett_m and tipus values of the last lookup, and t4 is
     * shown or hidden together with the batch field e3.
     */
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_t1:TextView
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_t2:TextView
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_t3:TextView
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_t4:TextView
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_t5:TextView
    lateinit var a_raktar_ellenorzesek_leltar_termek_adatok_t6:TextView

    /**
     * True when the next save must send a negative quantity; b1 toggles it and clearFields resets
     * it to false.
     */
    private var isMinus= false

    /**
     * These values come from the launching intent and are copied unchanged into every request this
     * screen sends.
     */
    private var rakat_vk= ""
    private var th_vk= ""
    private var th_id= ""
    private var mode= ""
    private var spec_raklap= ""

    /**
     * Filled by searchByVk from the server record and by the save handler from the inputs;
     * cikk_szavnap equal to "-1" switches the screen to the free-text batch field e3 instead of a
     * date.
     */
    private var cikk_id= ""
    private var mennyiseg= ""
    private var sarzs= ""
    private var cikk_szavnap= ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_leltar_termek_adatok)

        a_raktar_ellenorzesek_leltar_termek_adatok_e1= findViewById<EditText>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e1)
        a_raktar_ellenorzesek_leltar_termek_adatok_e2= findViewById<EditText>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e2)
        a_raktar_ellenorzesek_leltar_termek_adatok_e3= findViewById<EditText>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e3)
        a_raktar_ellenorzesek_leltar_termek_adatok_e4= findViewById<EditText>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e4)
        a_raktar_ellenorzesek_leltar_termek_adatok_e5= findViewById<EditText>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e5)
        a_raktar_ellenorzesek_leltar_termek_adatok_e6= findViewById<EditText>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_e6)


        a_raktar_ellenorzesek_leltar_termek_adatok_b1= findViewById<Button>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b1)
        a_raktar_ellenorzesek_leltar_termek_adatok_b2= findViewById<Button>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b2)
        a_raktar_ellenorzesek_leltar_termek_adatok_b3= findViewById<Button>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b3)
        a_raktar_ellenorzesek_leltar_termek_adatok_b4= findViewById<Button>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_b4)

        a_raktar_ellenorzesek_leltar_termek_adatok_s1= findViewById<Spinner>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_s1)
        a_raktar_ellenorzesek_leltar_termek_adatok_s2= findViewById<Spinner>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_s2)
        a_raktar_ellenorzesek_leltar_termek_adatok_s3= findViewById<Spinner>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_s3)

        a_raktar_ellenorzesek_leltar_termek_adatok_t1= findViewById<TextView>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t1)
        a_raktar_ellenorzesek_leltar_termek_adatok_t2= findViewById<TextView>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t2)
        a_raktar_ellenorzesek_leltar_termek_adatok_t3= findViewById<TextView>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t3)
        a_raktar_ellenorzesek_leltar_termek_adatok_t4= findViewById<TextView>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t4)
        a_raktar_ellenorzesek_leltar_termek_adatok_t5= findViewById<TextView>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t5)
        a_raktar_ellenorzesek_leltar_termek_adatok_t6= findViewById<TextView>(R.id.a_raktar_ellenorzesek_leltar_termek_adatok_t6)


        // Replaces the default action bar title with the custom action_bar layout, whose two
        // TextViews are filled below.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar);

        val title1= findViewById<TextView>(R.id.action_bar_t1)
        val title2= findViewById<TextView>(R.id.action_bar_t2)
        title1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        title2.setText(getTitle())

        // Focusing these fields does not open the on-screen keyboard, so input comes from device
        // keys or from the scan callback.
        a_raktar_ellenorzesek_leltar_termek_adatok_e1.setShowSoftInputOnFocus(false)
        a_raktar_ellenorzesek_leltar_termek_adatok_e2.setShowSoftInputOnFocus(false)
        a_raktar_ellenorzesek_leltar_termek_adatok_e3.setShowSoftInputOnFocus(false)
        a_raktar_ellenorzesek_leltar_termek_adatok_e4.setShowSoftInputOnFocus(false)
        a_raktar_ellenorzesek_leltar_termek_adatok_e5.setShowSoftInputOnFocus(false)
        a_raktar_ellenorzesek_leltar_termek_adatok_e6.setShowSoftInputOnFocus(false)

        this.rakat_vk= intent.getStringExtra("rakat_vk")
        this.th_vk= intent.getStringExtra("th_vk")
        this.th_id= intent.getStringExtra("th_id")
        // mode values this screen tests include rakatra_szedes, final_mode, def_mode, chk_mode and
        // TH_re_rak; any other value leaves all date and batch inputs enabled.
        this.mode= intent.getStringExtra("mode")
        this.spec_raklap= intent.getStringExtra("spec_raklap")
        // Default for the shared flag; only the cancel handler changes it, based on mode, before
        // finishing.
        LeltarTermekadatokReturn= true


        // Each spinner gets its list from mySystem; load(), clearFields and searchByVk choose
        // entries by position, so they rely on the order of these lists.
        var adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                mySystem.dateYears())
        a_raktar_ellenorzesek_leltar_termek_adatok_s1.adapter= adapter

        adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                mySystem.dateMonths())
        a_raktar_ellenorzesek_leltar_termek_adatok_s2.adapter= adapter

        adapter = ArrayAdapter(this,
                android.R.layout.simple_spinner_item,
                mySystem.dateDays())
        a_raktar_ellenorzesek_leltar_termek_adatok_s3.adapter= adapter


        // a legördülő lista magasságának korlátozása reflexióval
        val popup: Field =  Spinner::class.java.getDeclaredField("mPopup")
        // The Spinner field is private, so reflection makes it readable before its popup height is
        // set.
        popup.setAccessible(true)
        // The cast only works while the spinner uses drop-down mode, whose popup is a
        // ListPopupWindow; the fixed height of 300 pixels keeps a long year list from filling the
        // screen.
        val popupWindow: ListPopupWindow = popup.get(a_raktar_ellenorzesek_leltar_termek_adatok_s1) as ListPopupWindow
        popupWindow.height= 300

        // Only the year spinner s1 and the day spinner s3 get the limited height; the month
        // spinner s2 keeps the default popup.
        val popup2: Field =  Spinner::class.java.getDeclaredField("mPopup")
        popup2.setAccessible(true)
        val popupWindow2: ListPopupWindow = popup2.get(a_raktar_ellenorzesek_leltar_termek_adatok_s3) as ListPopupWindow
        popupWindow2.height= 300

        // b1 shows a green background while its text is "+" and a red one while it is "-", using
        // the _ft drawable when focused and _ff otherwise, so the highlight always matches the
        // current sign.
        a_raktar_ellenorzesek_leltar_termek_adatok_b1.setOnFocusChangeListener { view, b ->

            if (a_raktar_ellenorzesek_leltar_termek_adatok_b1.getText().toString()== "+")
            {
                if (b== true)
                {
                    a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ft)
                }else
                {
                    a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
                }
            }else
            {
                if (b== true)
                {
                    a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ft)
                }else
                {
                    a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ff)
                }
            }
        }

        a_raktar_ellenorzesek_leltar_termek_adatok_b2.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b2.setBackgroundResource(R.drawable.button_red_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_b3.setOnFocusChangeListener { view, b ->

            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b3.setBackgroundResource(R.drawable.button_yellow_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b3.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        a_raktar_ellenorzesek_leltar_termek_adatok_b4.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.setBackgroundResource(R.drawable.button_green_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        // e1 uses the edittext_bs drawables while the other inputs use plain edittext ones; every
        // view below switches between an _ft drawable on focus and an _ff drawable when it loses
        // focus.
        a_raktar_ellenorzesek_leltar_termek_adatok_e1.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        a_raktar_ellenorzesek_leltar_termek_adatok_e2.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e2.setBackgroundResource(R.drawable.edittext_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_e3.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_e4.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_e5.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_e6.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_ellenorzesek_leltar_termek_adatok_s1.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_s1.setBackgroundResource(R.drawable.spinner_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_s2.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_s2.setBackgroundResource(R.drawable.spinner_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_s3.setOnFocusChangeListener { view, b ->
            if (b== true)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_s3.setBackgroundResource(R.drawable.spinner_ft)
            }else
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }


        // Enter in an empty batch field returns false so the key is not consumed and focus stays;
        // once a batch is present, Enter jumps straight to save.
        a_raktar_ellenorzesek_leltar_termek_adatok_e3.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->

            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP)
            {
                if (a_raktar_ellenorzesek_leltar_termek_adatok_e3.text.length == 0) return@OnKeyListener false //ha nincs sarzs akkor false
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocus() //a harmadik mező kitöltése után a mentés gombra lépünk
                return@OnKeyListener true
            }
            return@OnKeyListener false

        })

        // Enter moves from the year field to the month field and selects its text, so typing there
        // overwrites the old value instead of appending to it.
        a_raktar_ellenorzesek_leltar_termek_adatok_e4.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->

            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e5.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_e5.selectAll()
                return@OnKeyListener true
            }

            //automatikusan továbblép a következő mezőre, ha elértük a hossz limitet (4 karakter)
            if (a_raktar_ellenorzesek_leltar_termek_adatok_e4.text.length == 4 && keyEvent.action == KeyEvent.ACTION_UP)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e5.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_e5.selectAll()
            }

            return@OnKeyListener false
        })

        a_raktar_ellenorzesek_leltar_termek_adatok_e5.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->

            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e6.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_e6.selectAll();
                return@OnKeyListener true
            }

            //automatikusan továbblép a következő mezőre, ha elértük a hossz limitet (2 karakter)
            if (a_raktar_ellenorzesek_leltar_termek_adatok_e5.text.length == 2 && keyEvent.action == KeyEvent.ACTION_UP)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_e6.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_e6.selectAll()
            }

            return@OnKeyListener false
        })

        a_raktar_ellenorzesek_leltar_termek_adatok_e6.setOnKeyListener(View.OnKeyListener { view, i, keyEvent ->

            if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP)
            {
                // requestFocusFromTouch is called as well so the save button shows as focused even
                // when the device is in touch mode.
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocusFromTouch()
                return@OnKeyListener true
            }

            //automatikusan továbblép a mentés gombra, ha elértük a hossz limitet (2 karakter)
            if (a_raktar_ellenorzesek_leltar_termek_adatok_e6.text.length == 2 && keyEvent.action == KeyEvent.ACTION_UP)
            {
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocusFromTouch()
            }

            return@OnKeyListener false
        })

        // Only a hardware Enter release starts a lookup; IME actions with a null event are
        // ignored, and the listener always returns true so the action never falls through to
        // default handling.
        a_raktar_ellenorzesek_leltar_termek_adatok_e1.setOnEditorActionListener { v, actionId, event ->

            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {

                // An empty code does nothing, leaving the previous product on screen.
                if (a_raktar_ellenorzesek_leltar_termek_adatok_e1.text.length == 0) return@setOnEditorActionListener true
                searchByVk(a_raktar_ellenorzesek_leltar_termek_adatok_e1.text.toString())
            }
            return@setOnEditorActionListener true
        }

        a_raktar_ellenorzesek_leltar_termek_adatok_e2.setOnEditorActionListener { v, actionId, event ->

            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {


                // Quantity validation on Enter: an empty field shows a message and keeps focus,
                // and an exact "0" shows a different message without moving focus.
                if (a_raktar_ellenorzesek_leltar_termek_adatok_e2.text.toString() == "")
                {
                    mySystem.showMessage( "", "Kérem, adjon meg mennyiséget!!", false, false, false, this, {
                    }
                    )
                    return@setOnEditorActionListener true
                }

                if (a_raktar_ellenorzesek_leltar_termek_adatok_e2.text.toString() == "0")
                {
                    mySystem.showMessage( "", "Nullától eltérő mennyiséget adjon meg!", false, false, false, this, {
                    })
                }else
                {
                    // In rakatra_szedes mode the date and batch inputs are disabled by load(), so
                    // focus goes directly to save.
                    if (mode== "rakatra_szedes")
                        a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocus() //rögtön a mentés gombra lépünk
                    else
                    {
                        // Otherwise focus moves to whichever date input set load() made visible:
                        // the year spinner or the year text field.
                        if (mySystem.selectDateBox) {
                                a_raktar_ellenorzesek_leltar_termek_adatok_s1.requestFocus()
                        } else {
                            a_raktar_ellenorzesek_leltar_termek_adatok_e4.selectAll()
                            a_raktar_ellenorzesek_leltar_termek_adatok_e4.requestFocus()
                        }
                    }
                    // This check runs last and overrides the jump above, so when the product uses
                    // a batch, the date inputs are skipped in every mode.
                    if (a_raktar_ellenorzesek_leltar_termek_adatok_e3.visibility == View.VISIBLE)
                    {
                        a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocus() //ha a sarzs mező látszik, a mentés gombra lépünk
                    }
                }
            }
            return@setOnEditorActionListener true
        }

        // Choosing any day other than position 0 moves focus to save, but only once both the
        // product code and the quantity are filled in.
        a_raktar_ellenorzesek_leltar_termek_adatok_s3.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                if (position != 0 &&
                        (a_raktar_ellenorzesek_leltar_termek_adatok_e1.text.toString() != ""
                        && a_raktar_ellenorzesek_leltar_termek_adatok_e2.text.toString()!=""))
                    a_raktar_ellenorzesek_leltar_termek_adatok_b4.requestFocusFromTouch()

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        load()
    }


    /**
     * Sets which inputs are enabled from mode, which date input set is visible from
     * mySystem.selectDateBox, selects today's date in the spinners and focuses e1; searchByVk
     * calls it again to restore the date inputs.
     */
    private fun load() {

        // In rakatra_szedes and final_mode the date and batch inputs stay read-only, so the saved
        // sarzs comes from the server or from what the lookup filled in.
        if ((mode != "rakatra_szedes") && (mode != "final_mode"))
        {
            a_raktar_ellenorzesek_leltar_termek_adatok_s1.isEnabled = true
            a_raktar_ellenorzesek_leltar_termek_adatok_s2.isEnabled = true
            a_raktar_ellenorzesek_leltar_termek_adatok_s3.isEnabled = true

            a_raktar_ellenorzesek_leltar_termek_adatok_e4.isEnabled = true
            a_raktar_ellenorzesek_leltar_termek_adatok_e5.isEnabled = true
            a_raktar_ellenorzesek_leltar_termek_adatok_e6.isEnabled = true
            a_raktar_ellenorzesek_leltar_termek_adatok_e3.isEnabled = true
        } else
        {
            a_raktar_ellenorzesek_leltar_termek_adatok_s1.isEnabled = false
            a_raktar_ellenorzesek_leltar_termek_adatok_s2.isEnabled = false
            a_raktar_ellenorzesek_leltar_termek_adatok_s3.isEnabled = false

            a_raktar_ellenorzesek_leltar_termek_adatok_e4.isEnabled = false
            a_raktar_ellenorzesek_leltar_termek_adatok_e5.isEnabled = false
            a_raktar_ellenorzesek_leltar_termek_adatok_e6.isEnabled = false
            a_raktar_ellenorzesek_leltar_termek_adatok_e3.isEnabled = false
        }



        if (mySystem.selectDateBox)
        {
            a_raktar_ellenorzesek_leltar_termek_adatok_s1.visibility = View.VISIBLE
            a_raktar_ellenorzesek_leltar_termek_adatok_s2.visibility = View.VISIBLE
            a_raktar_ellenorzesek_leltar_termek_adatok_s3.visibility = View.VISIBLE

            a_raktar_ellenorzesek_leltar_termek_adatok_e4.visibility = View.GONE
            a_raktar_ellenorzesek_leltar_termek_adatok_e5.visibility = View.GONE
            a_raktar_ellenorzesek_leltar_termek_adatok_e6.visibility = View.GONE
        }else
        {
            a_raktar_ellenorzesek_leltar_termek_adatok_s1.visibility = View.GONE
            a_raktar_ellenorzesek_leltar_termek_adatok_s2.visibility = View.GONE
            a_raktar_ellenorzesek_leltar_termek_adatok_s3.visibility = View.GONE

            a_raktar_ellenorzesek_leltar_termek_adatok_e4.visibility = View.VISIBLE
            a_raktar_ellenorzesek_leltar_termek_adatok_e5.visibility = View.VISIBLE
            a_raktar_ellenorzesek_leltar_termek_adatok_e6.visibility = View.VISIBLE
        }

        // The current date is split into year, month and day strings so each part can pick a
        // spinner position.
        val cdate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val cdates = cdate.split('-')

        val selected_1= Integer.parseInt(cdates[0])
        val cyear= SimpleDateFormat("yyyy").format(Date())
        // Because selected_1 and cyear both come from the current date, this always selects year
        // position 1; the month and day positions equal their numbers, so day "07" selects
        // position 7.
        a_raktar_ellenorzesek_leltar_termek_adatok_s1.setSelection(selected_1-Integer.parseInt(cyear) + 1)
        a_raktar_ellenorzesek_leltar_termek_adatok_s2.setSelection(Integer.parseInt(cdates[1]))
        a_raktar_ellenorzesek_leltar_termek_adatok_s3.setSelection(Integer.parseInt(cdates[2]))
        // requestFocusFromTouch makes the focus visible even when the screen is in touch mode.
        a_raktar_ellenorzesek_leltar_termek_adatok_e1.requestFocus()
        a_raktar_ellenorzesek_leltar_termek_adatok_e1.requestFocusFromTouch()
    }
    
    override fun onResume()
    {
        super.onResume()
        // Installed on every resume so that scans go to this screen's lookup again after another
        // screen has replaced the shared callback.
        mySystem.scanCallback = { searchByVk(it) }
    }

    /**
     * Shows the code in e1, clears the previous product, and then sends the lookup; the labels,
     * the shared fields and the focus are set only when the response arrives.
     */
    private fun searchByVk(vk: String)
    {
        a_raktar_ellenorzesek_leltar_termek_adatok_e1.setText(vk)

        // Puts the cursor after the inserted code; it is skipped for an empty code.
        if (vk != "") a_raktar_ellenorzesek_leltar_termek_adatok_e1.setSelection(vk.length)
        clearFields()

        // The request is built as a JSON string by hand, and every value goes through jsonText so
        // quotes or backslashes in a scanned code cannot break the JSON.
        val cmd =
            "{\"TYPE\":\"GET_WM_CIKK_LELTAR\",\"DATA\":" +
                    "{\"vonalkod\":\"" + jsonText(vk) + "\",\"rakat_id\":\"" + jsonText(rakat_vk) + "\",\"th_id\":\"" + jsonText(th_id) + "\",\"mode\":\"" + jsonText(mode) + "\",\"spec_raklap\":\"" + jsonText(spec_raklap) + "\"}}"


        // The response arrives in this callback, and every view change inside it is posted with
        // runOnUiThread.
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to cmd)
        )
        { data ->

            if (data == "")
            {
                runOnUiThread {
                    a_raktar_ellenorzesek_leltar_termek_adatok_e1.requestFocus()
                }
                return@httpRequest
            }

            if (JSONObject(data).getString("TYPE") == "GET_WM_CIKK_LELTAR") {

                // Only the first element of the DATA array is used, and getString throws if any of
                // the read keys is missing.
                val j : JSONObject = JSONObject(JSONObject(data).getJSONArray("DATA").get(0).toString())

                runOnUiThread {

                    a_raktar_ellenorzesek_leltar_termek_adatok_t1.setText(j.getString("cikk_nev"))
                    a_raktar_ellenorzesek_leltar_termek_adatok_t2.setText(j.getString("felvett_m"))
                    a_raktar_ellenorzesek_leltar_termek_adatok_t6.setText(j.getString("tipus"))

                    cikk_id= j.getString("cikk_id")
                    cikk_szavnap= j.getString("szavnap")
                    sarzs= j.getString("sarzs")


                    // A cikk_szavnap value of "-1" marks a product tracked by free-text batch,
                    // which is prefilled from the server value.
                    if (cikk_szavnap== "-1") //ha nem szavatossági
                    {
                        a_raktar_ellenorzesek_leltar_termek_adatok_t4.setVisibility(View.VISIBLE)
                        a_raktar_ellenorzesek_leltar_termek_adatok_e3.setVisibility(View.VISIBLE)
                        a_raktar_ellenorzesek_leltar_termek_adatok_e3.setText(sarzs)

                        // In these three modes the date inputs are hidden completely so the batch
                        // field is the only extra input; in other modes they stay as load() left
                        // them.
                        if ((mode == "def_mode") ||
                                (mode == "chk_mode") ||
                                (mode == "final_mode"))
                        {
                            a_raktar_ellenorzesek_leltar_termek_adatok_s1.visibility = View.GONE
                            a_raktar_ellenorzesek_leltar_termek_adatok_s2.visibility = View.GONE
                            a_raktar_ellenorzesek_leltar_termek_adatok_s3.visibility = View.GONE

                            a_raktar_ellenorzesek_leltar_termek_adatok_e4.visibility = View.GONE
                            a_raktar_ellenorzesek_leltar_termek_adatok_e5.visibility = View.GONE
                            a_raktar_ellenorzesek_leltar_termek_adatok_e6.visibility = View.GONE
                        }
                    }else
                    {
                        load()   // shows the date fields again that an earlier batch product hid
                        // INVISIBLE rather than GONE keeps the space of the batch row, so the
                        // layout below it does not shift between products.
                        a_raktar_ellenorzesek_leltar_termek_adatok_t4.setVisibility(View.INVISIBLE)
                        a_raktar_ellenorzesek_leltar_termek_adatok_e3.setVisibility(View.INVISIBLE)

                        // A stored sarzs such as "YYYY-MM-DD" is split on hyphens to prefill the
                        // date; it needs at least three parts, or the index lookups throw.
                        if (sarzs != "")
                        {
                            val dateParts = sarzs.split('-')
                            if (mySystem.selectDateBox)
                            {
                                val selected_1= Integer.parseInt(dateParts[0])
                                val cyear= SimpleDateFormat("yyyy").format(Date())
                                // The year position is the stored year minus the current year plus
                                // 1, so a date one year ahead selects position 2 and a date in the
                                // current year selects position 1.
                                a_raktar_ellenorzesek_leltar_termek_adatok_s1.setSelection(selected_1-Integer.parseInt(cyear) + 1 )
                                a_raktar_ellenorzesek_leltar_termek_adatok_s2.setSelection(Integer.parseInt(dateParts[1]))
                                a_raktar_ellenorzesek_leltar_termek_adatok_s3.setSelection(Integer.parseInt(dateParts[2]))
                            }else
                            {
                                a_raktar_ellenorzesek_leltar_termek_adatok_e4.setText(dateParts[0])
                                a_raktar_ellenorzesek_leltar_termek_adatok_e5.setText(dateParts[1])
                                a_raktar_ellenorzesek_leltar_termek_adatok_e6.setText(dateParts[2])
                            }

                        }else //üresen vissza az időket
                        {
                            a_raktar_ellenorzesek_leltar_termek_adatok_e4.setText("")
                            a_raktar_ellenorzesek_leltar_termek_adatok_e5.setText("")
                            a_raktar_ellenorzesek_leltar_termek_adatok_e6.setText("")
                        }
                    }

                    // The last step in the UI update, so focus ends on the quantity field even
                    // though load() has just focused e1.
                    a_raktar_ellenorzesek_leltar_termek_adatok_e2.requestFocus()
                }

            }


            // A GET_WM_CIKK_LELTAR_ERROR response shows the server's MSG, and on dismissal selects
            // the code in e1 so the next scan replaces it; a response with any other TYPE changes
            // nothing.
            if (JSONObject(data).getString("TYPE") == "GET_WM_CIKK_LELTAR_ERROR") {
                runOnUiThread {

                    val msg = JSONObject(data).getString("MSG")
                    mySystem.showMessage( "", msg, false, false, false, this,
                        {
                            a_raktar_ellenorzesek_leltar_termek_adatok_e1.requestFocus()
                            a_raktar_ellenorzesek_leltar_termek_adatok_e1.selectAll()
                        }
                    )
                }
            }
        }
    }

    /**
     * JSONObject.quote escapes the value and wraps it in double quotes, and the substring removes
     * those outer quotes, so a value of a"b becomes a\"b and fits between the quotes already in
     * the template.
     */
    private fun jsonText(value: String): String
    {
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * Resets the product labels, the date fields and the sign to "+" and the date spinners to
     * today; e1, e2 and e3 are not touched here, so callers clear those themselves if needed.
     */
    private fun clearFields()
    {
        a_raktar_ellenorzesek_leltar_termek_adatok_t1.setText("")
        a_raktar_ellenorzesek_leltar_termek_adatok_t2.setText("")
        a_raktar_ellenorzesek_leltar_termek_adatok_t6.setText("")
        // t6 gets a white background back in case a product type display had changed its color.
        a_raktar_ellenorzesek_leltar_termek_adatok_t6.setBackgroundResource(android.R.color.white)
        a_raktar_ellenorzesek_leltar_termek_adatok_e4.setText("")
        a_raktar_ellenorzesek_leltar_termek_adatok_e5.setText("")
        a_raktar_ellenorzesek_leltar_termek_adatok_e6.setText("")

        a_raktar_ellenorzesek_leltar_termek_adatok_t4.setVisibility(View.VISIBLE)

        isMinus = false
        a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
        a_raktar_ellenorzesek_leltar_termek_adatok_b1.setText("+")

        // Uses the same position rule as load(): year position 1, month and day positions equal to
        // their numbers.
        val cdate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val cdates = cdate.split('-')
        val selected_1= Integer.parseInt(cdates[0])
        val cyear= SimpleDateFormat("yyyy").format(Date())
        a_raktar_ellenorzesek_leltar_termek_adatok_s1.setSelection(selected_1-Integer.parseInt(cyear) + 1)
        a_raktar_ellenorzesek_leltar_termek_adatok_s2.setSelection(Integer.parseInt(cdates[1]))
        a_raktar_ellenorzesek_leltar_termek_adatok_s3.setSelection(Integer.parseInt(cdates[2]))
    }
    
    /**
     * Toggles between "+" and "-", setting the text and the unfocused color together so the b1
     * focus listener keeps picking the matching color; focus goes back to the quantity.
     */
    fun a_raktar_ellenorzesek_leltar_termek_adatok_b1_click(view: View)
    {
        if (isMinus == false)
        {
            isMinus = true
            a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ff)
            a_raktar_ellenorzesek_leltar_termek_adatok_b1.setText("-")
        } else
        {
            isMinus = false
            a_raktar_ellenorzesek_leltar_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
            a_raktar_ellenorzesek_leltar_termek_adatok_b1.setText("+")
        }
        a_raktar_ellenorzesek_leltar_termek_adatok_e2.requestFocus()
    }


    /**
     * Cancel sets the shared return flag to false for rakatra_szedes and TH_re_rak and to true for
     * every other mode, and then closes the screen.
     */
    fun a_raktar_ellenorzesek_leltar_termek_adatok_b2_click(view: View)
    {
        if ((mode == "rakatra_szedes") || (mode == "TH_re_rak"))
        {
            LeltarTermekadatokReturn= false
        }else
        {
            LeltarTermekadatokReturn= true
        }

        finish()
    }

    /**
     * Asks the server to check the stack identified by rakat_vk and spec_raklap; it does not use
     * the product or quantity on screen.
     */
    fun a_raktar_ellenorzesek_leltar_termek_adatok_b3_click(view: View)
    {

        val cmd =
            "{\"TYPE\":\"WM_LELTAR_CHECK\",\"DATA\":" +
                    "{\"rakat_id\":\"" + jsonText(rakat_vk) + "\",\"spec_raklap\":\"" + jsonText(spec_raklap) + "\",\"mode\":\"" + jsonText(mode) + "\"}}"

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to cmd)
        )
        { data ->

            if (data == "")
            {
                runOnUiThread {
                    mySystem.showMessage( "", mySystem.netErrorMsg, false, false, false, this,
                        {
                        }
                    )
                }
                return@httpRequest
            }

            // On success the server's message is shown, and the screen closes only after that
            // message is dismissed.
            if (JSONObject(data).getString("TYPE") == "WM_LELTAR_CHECK_OK")
            {
                runOnUiThread {
                    val msg = JSONObject(data).getString("MSG")
                    mySystem.showMessage( "", msg, false, false, false, this,
                        {
                            finish()
                        }
                    )
                }
            }


            // An error message is shown without closing, so the user can go on counting and check
            // again; a response with any other TYPE shows nothing.
            if (JSONObject(data).getString("TYPE") == "WM_LELTAR_CHECK_ERROR")
            {
                runOnUiThread {
                    val msg = JSONObject(data).getString("MSG")
                    mySystem.showMessage( "", msg, false, false, false, this,
                        {
                        }
                    )
                }
            }


        }

    }
    

    /**
     * Validates that a code and a quantity are present, builds mennyiseg and sarzs, and posts them
     * with cikk_id from the last successful lookup.
     */
    fun a_raktar_ellenorzesek_leltar_termek_adatok_b4_click(view:View)
    {

        if (a_raktar_ellenorzesek_leltar_termek_adatok_e1.text.length== 0) {
            mySystem.showMessage( "", "Kérem, olvasson le egy terméket!", false, false, false, this,
                {
                }
            )

            return
        }
        if (a_raktar_ellenorzesek_leltar_termek_adatok_e2.text.length== 0) {mySystem.showMessage( "", "Kérem, adjon meg mennyiséget!", false, false, false, this,
            {
            }
        )

            return
        }

        mennyiseg = a_raktar_ellenorzesek_leltar_termek_adatok_e2.text.toString()

        // For a batch-tracked product the batch is read from e3; for dated products the date is
        // rebuilt from whichever input set is visible.
        if (cikk_szavnap== "-1") //ha nem szavatossági
        {
            sarzs = a_raktar_ellenorzesek_leltar_termek_adatok_e3.text.toString()
        }else
        {
            // In rakatra_szedes mode sarzs keeps the value returned by the lookup, because the
            // date inputs are disabled there.
            if (mode !="rakatra_szedes")
            {
                if (mySystem.selectDateBox)
                {
                    // Joins the three spinner entries with hyphens, so month and day appear
                    // exactly as the spinner lists spell them.
                    sarzs = a_raktar_ellenorzesek_leltar_termek_adatok_s1.getItemAtPosition(a_raktar_ellenorzesek_leltar_termek_adatok_s1.selectedItemPosition).toString() + "-" +
                            a_raktar_ellenorzesek_leltar_termek_adatok_s2.getItemAtPosition(a_raktar_ellenorzesek_leltar_termek_adatok_s2.selectedItemPosition).toString() + "-" +
                            a_raktar_ellenorzesek_leltar_termek_adatok_s3.getItemAtPosition(a_raktar_ellenorzesek_leltar_termek_adatok_s3.selectedItemPosition).toString()
                }else
                {
                    // The text fields are joined as typed, so a month entered as "3" is sent as
                    // "3" and is not padded to "03".
                    sarzs = a_raktar_ellenorzesek_leltar_termek_adatok_e4.text.toString() + "-" +
                            a_raktar_ellenorzesek_leltar_termek_adatok_e5.text.toString() + "-" +
                            a_raktar_ellenorzesek_leltar_termek_adatok_e6.text.toString()
                }
            }
        }

        // The sign is applied only to the copy being sent, so an entry of 5 with minus on is sent
        // as "-5" while e2 still shows 5.
        if (isMinus == true) mennyiseg= "-" + mennyiseg

        val cmd =
            "{\"TYPE\":\"SAVE_WM_LELTAR\",\"DATA\":" +
                    "{\"cikk\":\"" + jsonText(cikk_id) + "\",\"menny\":\"" + jsonText(mennyiseg) + "\",\"sarzs\":\"" + jsonText(sarzs) + "\",\"th_id\":\"" + jsonText(th_id) + "\",\"rakat_id\":\"" + jsonText(rakat_vk) + "\",\"mode\":\"" + jsonText(mode) + "\",\"spec_raklap\":\"" + jsonText(spec_raklap) + "\"}}"

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to cmd)
        )
        { data ->

            if (data == "")
            {
                runOnUiThread {
                    mySystem.showMessage( "", mySystem.netErrorMsg, false, false, false, this,
                        {
                        }
                    )
                }
                return@httpRequest
            }

            // On a save error the server message is shown and the inputs are kept, and the return
            // stops the reset below from running.
            if (JSONObject(data).getString("TYPE") == "SAVE_WM_LELTAR_ERROR")
            {
                runOnUiThread {
                    val msg = JSONObject(data).getString("MSG")
                    mySystem.showMessage( "", msg, false, false, false, this,
                        {
                        }
                    )
                }
                return@httpRequest
            }

            // Any other non-empty response counts as saved: the product details, the sign, the
            // code and the quantity are cleared, and focus returns to e1 for the next scan.
            runOnUiThread {
                clearFields()
                a_raktar_ellenorzesek_leltar_termek_adatok_e1.requestFocus()
                a_raktar_ellenorzesek_leltar_termek_adatok_e1.setText("")
                a_raktar_ellenorzesek_leltar_termek_adatok_e2.setText("")

            }
        }
    }

    /**
     * Back is consumed and ignored, so this screen can only be left through b2, Escape, or a
     * successful stack check.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true //"Tiltjuk" a vissza gombot

        // Escape acts on key-down like the cancel button, including setting the return flag; the
        // event is still passed on to the superclass afterwards.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE
            && event.action == KeyEvent.ACTION_DOWN)
            a_raktar_ellenorzesek_leltar_termek_adatok_b2_click(a_raktar_ellenorzesek_leltar_termek_adatok_b2)

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The flag lives in the companion object, so it keeps its value after this screen finishes and
     * is shared by every instance of the class.
     */
    companion object
    {
        var LeltarTermekadatokReturn= false
    }
}
