/*
 * Sets up a data-entry screen with seven edit fields, five field-like controls b1 to b5, three
 * date spinners, a checkbox and a custom action bar, then wires them to shared state in mySystem.
 * Mode flags and identifiers come from the launching intent and decide the title, the packaging
 * mode and whether e1 is prefilled and searched with searchByVk(). Focus, key and editor-action
 * listeners copy field contents into mySystem fields and then call modositas(), beallitasok() or
 * betarolas(). requestJson and raklap_arr are read but not declared here. onCreate must bind the
 * views first, because every later step uses them, and it calls load() last.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import android.widget.Spinner
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Definitions
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.Vibrator
import hu.dalvivan.logbordonlinepda.mySystem

/**
 * Silences the shadowing and redundant SAM-constructor warnings raised by the lambdas below, such
 * as the explicit java.lang.Runnable wrappers passed to runOnUiThread.
 */
@Suppress("NAME_SHADOWING", "RedundantSamConstructor")

class raktar_attarolas_termekrogzites : AppCompatActivity() {

    /**
     * Set from the intent, then overwritten with e2's text by the e2 focus handler. In kitarolas
     * mode with gongyolegMode "0" it is put into e1 and passed to searchByVk().
     */
    private var cikkszam = ""
    internal var turaSzam = ""
    private var pdakId = ""
    /**
     * Stays "" unless raktar_kitarolas_javit_lista.javitasVan is true when the screen opens.
     */
    private var tarhelyVk = ""
    /**
     * Changes the action-bar title and turns on the date-code comparison in the e6 Enter handler.
     */
    internal var kiveszMod = false
    private var beteszMod = false
    internal var kitarolasMod = false
    private var tarhely = ""
    internal var kitarMode = ""
    internal var raklapId = ""
    /**
     * Raw string flag from the intent. Only the exact text "true" switches gongyolegMode to "1".
     */
    private var kitarGongyNotEastWind = ""
    /**
     * "1" or "0". In mode "0" the Enter handlers of e4, e5 and e6 may copy requestJson values into
     * the form, and opening in kitarolas mode prefills e1.
     */
    private var gongyolegMode = ""
    /**
     * Filled only when kitarolasMod and mySystem.kitarolasHiany are both true. The value "i"
     * pre-ticks c1.
     */
    private var kh = ""
    /**
     * Both quantities stay "" unless the kitarolasHiany branch in onCreate reads them from the
     * intent.
     */
    private var kitaroltMennyiseg = ""
    private var rendeltMennyiseg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the findViewById calls below, or those lookups find
        // no views.
        setContentView(R.layout.raktar_attarolas_termekrogzites)

        raktar_attarolas_termekrogzites_c1 = findViewById(R.id.raktar_attarolas_termekrogzites_c1)
        raktar_attarolas_termekrogzites_e1 = findViewById(R.id.raktar_attarolas_termekrogzites_e1)
        raktar_attarolas_termekrogzites_e2 = findViewById(R.id.raktar_attarolas_termekrogzites_e2)
        raktar_attarolas_termekrogzites_e3 = findViewById(R.id.raktar_attarolas_termekrogzites_e3)
        raktar_attarolas_termekrogzites_e4 = findViewById(R.id.raktar_attarolas_termekrogzites_e4)
        raktar_attarolas_termekrogzites_e5 = findViewById(R.id.raktar_attarolas_termekrogzites_e5)
        raktar_attarolas_termekrogzites_e6 = findViewById(R.id.raktar_attarolas_termekrogzites_e6)
        raktar_attarolas_termekrogzites_e7 = findViewById(R.id.raktar_attarolas_termekrogzites_e7)
        raktar_attarolas_termekrogzites_b1 = findViewById(R.id.raktar_attarolas_termekrogzites_b1)
        raktar_attarolas_termekrogzites_b2 = findViewById(R.id.raktar_attarolas_termekrogzites_b2)
        raktar_attarolas_termekrogzites_b3 = findViewById(R.id.raktar_attarolas_termekrogzites_b3)
        raktar_attarolas_termekrogzites_b4 = findViewById(R.id.raktar_attarolas_termekrogzites_b4)
        raktar_attarolas_termekrogzites_b5 = findViewById(R.id.raktar_attarolas_termekrogzites_b5)
        raktar_attarolas_termekrogzites_s1 = findViewById(R.id.raktar_attarolas_termekrogzites_s1)
        raktar_attarolas_termekrogzites_s2 = findViewById(R.id.raktar_attarolas_termekrogzites_s2)
        raktar_attarolas_termekrogzites_s3 = findViewById(R.id.raktar_attarolas_termekrogzites_s3)
        raktar_attarolas_termekrogzites_t1 = findViewById(R.id.raktar_attarolas_termekrogzites_t1)
        raktar_attarolas_termekrogzites_t2 = findViewById(R.id.raktar_attarolas_termekrogzites_t2)
        raktar_attarolas_termekrogzites_t3 = findViewById(R.id.raktar_attarolas_termekrogzites_t3)
        raktar_attarolas_termekrogzites_t4 = findViewById(R.id.raktar_attarolas_termekrogzites_t4)
        raktar_attarolas_termekrogzites_t5 = findViewById(R.id.raktar_attarolas_termekrogzites_t5)
        raktar_attarolas_termekrogzites_t6 = findViewById(R.id.raktar_attarolas_termekrogzites_t6)
        raktar_attarolas_termekrogzites_t7 = findViewById(R.id.raktar_attarolas_termekrogzites_t7)
        raktar_attarolas_termekrogzites_t8 = findViewById(R.id.raktar_attarolas_termekrogzites_t8)
        raktar_attarolas_termekrogzites_t9 = findViewById(R.id.raktar_attarolas_termekrogzites_t9)
        raktar_attarolas_termekrogzites_t10 = findViewById(R.id.raktar_attarolas_termekrogzites_t10)
        raktar_attarolas_termekrogzites_t11 = findViewById(R.id.raktar_attarolas_termekrogzites_t11)
        raktar_attarolas_termekrogzites_t12 = findViewById(R.id.raktar_attarolas_termekrogzites_t12)
        raktar_attarolas_termekrogzites_t13 = findViewById(R.id.raktar_attarolas_termekrogzites_t13)
        raktar_attarolas_termekrogzites_t14 = findViewById(R.id.raktar_attarolas_termekrogzites_t14)

        // The !! requires a theme that provides an action bar. The custom layout replaces the
        // standard title area.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These views live in the custom action-bar layout, so they can only be found after
        // setCustomView above.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // Starts as the activity title. The kiveszMod/beteszMod branch further down may replace
        // it.
        action_bar_t2.text = this.title

        // Keeps the on-screen keyboard from opening when any of the seven fields gains focus.
        raktar_attarolas_termekrogzites_e1.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e2.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e3.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e4.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e5.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e6.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e7.setShowSoftInputOnFocus(false)

        // Boolean extras default to false when absent.
        kiveszMod = intent.getBooleanExtra("kiveszMod", false)
        beteszMod = intent.getBooleanExtra("beteszMod", false)
        // Each !! here makes the extra mandatory: if the caller leaves out pdakId, cikkszam,
        // turaSzam, tarhely, kitarMode, raklapId or kitarGongyNotEastWind, getStringExtra returns
        // null and onCreate throws.
        pdakId = intent.getStringExtra("pdakId")!!
        kitarolasMod = intent.getBooleanExtra("kitarolasMod", false)
        cikkszam = intent.getStringExtra("cikkszam")!!
        turaSzam = intent.getStringExtra("turaSzam")!!
        tarhely = intent.getStringExtra("tarhely")!!
        kitarMode = intent.getStringExtra("kitarMode")!!
        raklapId = intent.getStringExtra("raklapId")!!
        kitarGongyNotEastWind = intent.getStringExtra("kitarGongyNotEastWind")!!

        // kh and the two quantities are mandatory extras only in this case. Otherwise they are
        // never read and keep "".
        if (kitarolasMod && mySystem.kitarolasHiany) {
            kh = intent.getStringExtra("kh")!!
            // Only the exact value "i" ticks c1. Any other value leaves the checkbox as the layout
            // defines it.
            if (kh == "i") {
                raktar_attarolas_termekrogzites_c1!!.isChecked = true
            }
            kitaroltMennyiseg =intent.getStringExtra("kitaroltMennyiseg")!!
            rendeltMennyiseg = intent.getStringExtra("rendeltMennyiseg")!!
        }

        // Depends on a static flag of another screen, so tarhelyVk must be in the intent whenever
        // that flag is set.
        if (raktar_kitarolas_javit_lista.javitasVan) {
            tarhelyVk = intent.getStringExtra("tarhelyVk")!!

        }

        // For example, "true" gives "1", while "True", "false" or "" all give "0".
        if (kitarGongyNotEastWind == "true") gongyolegMode = "1"
        else gongyolegMode = "0"

        // kiveszMod is tested first, so if both flags are set the Kivesz title wins. If neither is
        // set, the activity title stays.
        if (kiveszMod) {
            action_bar_t2.text = "Átárolás rögzítés (Kivesz mód)"
        } else if (beteszMod) {
            action_bar_t2.text = "Átárolás rögzítés (Betesz mód)"
        }

        // Each spinner lists its mySystem values in the order given. Their selectedItem strings
        // are later joined into LEJARATI_IDO.
        var dateContext = this
        var datepicker1Adapter = ArrayAdapter<String>(dateContext, android.R.layout.simple_spinner_item, mySystem.dateYears())
        raktar_attarolas_termekrogzites_s1.adapter = datepicker1Adapter

        var datepicker2Adapter = ArrayAdapter<String>(dateContext, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        raktar_attarolas_termekrogzites_s2.adapter = datepicker2Adapter

        var datepicker3Adapter = ArrayAdapter<String>(dateContext, android.R.layout.simple_spinner_item, mySystem.dateDays())
        raktar_attarolas_termekrogzites_s3.adapter = datepicker3Adapter

        // Limit the dropdown height of the year and day spinners
        var popup1        = Spinner::class.java.getDeclaredField("mPopup")
        // mPopup is a private field of Spinner, so it is read by reflection after making it
        // accessible. The cast works only when the spinner uses dropdown mode. The height of 300
        // is in pixels, and the month spinner s2 is left unlimited.
        popup1.isAccessible = true
        var popupWindow1  = popup1.get(raktar_attarolas_termekrogzites_s1) as ListPopupWindow
        popupWindow1.height = 300

        var popup3        = Spinner::class.java.getDeclaredField("mPopup")
        popup3.isAccessible = true
        var popupWindow3  = popup3.get(raktar_attarolas_termekrogzites_s3) as ListPopupWindow
        popupWindow3.height = 300

        // Same pattern for b1 to b5: on gaining focus with BETAROLO_EAN set, an empty raklap_arr
        // calls beallitasok(); otherwise the control's text goes into one mySystem field and
        // modositas() runs. Without BETAROLO_EAN, gaining focus calls betarolas() directly.
        raktar_attarolas_termekrogzites_b1.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (raklap_arr.size == 0) {
                        beallitasok()
                    } else {
                        // Empty or non-numeric text is taken as 0.
                        mySystem.DARAB = raktar_attarolas_termekrogzites_b1.text.toString().toIntOrNull() ?: 0
                        modositas()
                    }
                } else {
                    betarolas()
                }
            }
        }

        raktar_attarolas_termekrogzites_b2.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (raklap_arr.size == 0){
                        beallitasok()
                    } else {
                        // Uses toInt() rather than the toIntOrNull() fallback that b1 uses.
                        mySystem.CSOMAG = raktar_attarolas_termekrogzites_b2.text.toString().toInt()
                        modositas()
                    }
                } else {
                    betarolas()
                }
            }
        }

        raktar_attarolas_termekrogzites_b3.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (raklap_arr.size == 0){
                        beallitasok()
                    } else {
                        // SULY is stored as a whole number parsed from b3's text.
                        mySystem.SULY = raktar_attarolas_termekrogzites_b3.text.toString().toInt()
                        modositas()
                    }
                } else {
                    betarolas()
                }
            }
        }

        raktar_attarolas_termekrogzites_b4.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (raklap_arr.size == 0){
                        beallitasok()
                    } else {
                        // GYARTASIDO takes b4's text as is, without parsing or format checking.
                        mySystem.GYARTASIDO = raktar_attarolas_termekrogzites_b4.text.toString()
                        modositas()
                    }
                } else {
                    betarolas()
                }
            }
        }

        raktar_attarolas_termekrogzites_b5.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (raklap_arr.size == 0){
                        beallitasok()
                    } else {
                        // LEJARATI_IDO from b5 replaces any value built earlier from the date
                        // spinners, and the spinner handlers overwrite it again.
                        mySystem.LEJARATI_IDO = raktar_attarolas_termekrogzites_b5.text.toString()
                        modositas()
                    }
                } else {
                    betarolas()
                }
            }
        }

        // Focusing e1 starts a new entry: when raklap_arr has items, it stores the location and
        // clears every other mySystem entry value before calling modositas().
        raktar_attarolas_termekrogzites_e1.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (raklap_arr.size == 0) {
                        beallitasok()
                    } else {
                        // HELY is the e1 text without its last character. For example, "A01-02X"
                        // becomes "A01-02". An empty field gives "".
                        mySystem.HELY = raktar_attarolas_termekrogzites_e1.text.toString().dropLast(1)
                        // The article number, quantities and dates are zeroed, so modositas() sees
                        // only the location for a "HELY" step.
                        mySystem.CIKKSZAM = ""
                        mySystem.BETAROL_TIPUS = "HELY"
                        mySystem.BEOLVASAS_TIPUSA = "KOD"
                        mySystem.DARAB = 0
                        mySystem.CSOMAG = 0
                        mySystem.SULY = 0
                        mySystem.GYARTASIDO = ""
                        mySystem.LEJARATI_IDO = ""
                        mySystem.HIBAS_DARAB = 0
                        modositas()
                        // e2 is reset after modositas(), so a code left there from an earlier
                        // entry is not reused.
                        reset(raktar_attarolas_termekrogzites_e2)
                    }
                } else {
                    betarolas()
                }
            }
        }

        // e2 is accepted only after an e1 step has set HELY. With HELY empty, e2 is just reset.
        raktar_attarolas_termekrogzites_e2.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    if (mySystem.HELY != "") {
                        // Text starting with "eez" is rejected with a vibration and the field is
                        // cleared.
                        if (raktar_attarolas_termekrogzites_e2.text.toString().startsWith("eez")) {
                            Vibrator().VibrateFunction()
                            reset(raktar_attarolas_termekrogzites_e2)
                            return@OnFocusChangeListener
                        } else {
                            // HELY is replaced with e2's text minus its last character, while
                            // CIKKSZAM keeps the full text. For example, "ABC" gives HELY "AB" and
                            // CIKKSZAM "ABC".
                            mySystem.HELY = raktar_attarolas_termekrogzites_e2.text.toString()
                                .dropLast(1)
                            mySystem.CIKKSZAM = raktar_attarolas_termekrogzites_e2.text.toString()
                            // Unlike the e1 step, this one is marked "VEGE" and carries the
                            // article number.
                            mySystem.BETAROL_TIPUS = "VEGE"
                            mySystem.BEOLVASAS_TIPUSA = "KOD"
                            mySystem.DARAB = 0
                            mySystem.CSOMAG = 0
                            mySystem.SULY = 0
                            mySystem.GYARTASIDO = ""
                            mySystem.LEJARATI_IDO = ""
                            mySystem.HIBAS_DARAB = 0
                            // cikkszam is set both before and after modositas(), so it holds e2's
                            // text afterwards whatever modositas() does to the field.
                            cikkszam = raktar_attarolas_termekrogzites_e2.text.toString()
                            modositas()
                            cikkszam = raktar_attarolas_termekrogzites_e2.text.toString()
                        }
                    } else {
                        reset(raktar_attarolas_termekrogzites_e2)
                    }
                } else {
                    betarolas()
                }
            }
        }

        raktar_attarolas_termekrogzites_e3.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                }
            }
        }

        raktar_attarolas_termekrogzites_e4.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                }
            }
        }

        raktar_attarolas_termekrogzites_e5.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                }
            }
        }

        raktar_attarolas_termekrogzites_e6.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                }
            }
        }

        raktar_attarolas_termekrogzites_e7.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                }
            }
        }

        // When s1, s2 or s3 gains focus, LEJARATI_IDO is rebuilt from all three current
        // selections, whichever spinner took focus.
        raktar_attarolas_termekrogzites_s1.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    // The parts are year, then "-", then month and day joined with nothing between
                    // them.
                    mySystem.LEJARATI_IDO = raktar_attarolas_termekrogzites_s1.selectedItem.toString() + "-" + raktar_attarolas_termekrogzites_s2.selectedItem.toString() + "" + raktar_attarolas_termekrogzites_s3.selectedItem.toString()
                    modositas()
                }
            }
        }

        raktar_attarolas_termekrogzites_s2.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    mySystem.LEJARATI_IDO =
                        raktar_attarolas_termekrogzites_s1.selectedItem.toString() + "-" + raktar_attarolas_termekrogzites_s2.selectedItem.toString() + "" + raktar_attarolas_termekrogzites_s3.selectedItem.toString()
                    modositas()
                }
            }
        }

        raktar_attarolas_termekrogzites_s3.onFocusChangeListener = View.OnFocusChangeListener { v, focused ->
            if (focused) {
                if (mySystem.BETAROLO_EAN) {
                    mySystem.LEJARATI_IDO =
                        raktar_attarolas_termekrogzites_s1.selectedItem.toString() + "-" + raktar_attarolas_termekrogzites_s2.selectedItem.toString() + "" + raktar_attarolas_termekrogzites_s3.selectedItem.toString()
                    modositas()
                }
            }
        }

        // Enter on e4 reacts to both key-down and key-up, since the action is not checked. It only
        // acts in packaging mode "0".
        raktar_attarolas_termekrogzites_e4.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (gongyolegMode == "0") {
                    // Needs c1 unticked and a requestJson whose error_code is exactly "ok". The
                    // null check comes first, so the later !! cannot meet null.
                    if (raktar_attarolas_termekrogzites_c1.isChecked == false && requestJson != null && (requestJson)!!.getString(
                            ("error_code")
                        ) == "ok"
                    ) {
                        // Key listeners already run on the UI thread, so runOnUiThread runs the
                        // block at once instead of posting it.
                        this.runOnUiThread(java.lang.Runnable {
                            // Dots are stripped from the server values, so "1.250" is shown as
                            // "1250".
                            raktar_attarolas_termekrogzites_t1!!.text =
                                (requestJson)!!.getString("farkas")
                                    .replace(".", "")
                            raktar_attarolas_termekrogzites_t2!!.text =
                                (requestJson)!!.getString("rendeltmennyiseg")
                            raktar_attarolas_termekrogzites_e2!!.setText("")
                            raktar_attarolas_termekrogzites_e5!!.setText("")
                            raktar_attarolas_termekrogzites_e6!!.setText(
                                (requestJson)!!.getString(
                                    "mennyiseg"
                                ).replace(".", "")
                            )
                            raktar_attarolas_termekrogzites_e7!!.setText("")
                        })
                    }
                }
                true
            }
            false
        }

        // Same as the e4 handler, except that e5 itself is not cleared.
        raktar_attarolas_termekrogzites_e5.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (gongyolegMode == "0") {
                    if (raktar_attarolas_termekrogzites_c1.isChecked == false && requestJson != null && (requestJson)!!.getString(
                            ("error_code")
                        ) == "ok"
                    ) {
                        this.runOnUiThread(java.lang.Runnable {
                            raktar_attarolas_termekrogzites_t1!!.text =
                                (requestJson)!!.getString("farkas")
                                    .replace(".", "")
                            raktar_attarolas_termekrogzites_t2!!.text =
                                (requestJson)!!.getString("rendeltmennyiseg")
                            raktar_attarolas_termekrogzites_e2!!.setText("")
                            raktar_attarolas_termekrogzites_e6!!.setText(
                                (requestJson)!!.getString(
                                    "mennyiseg"
                                ).replace(".", "")
                            )
                            raktar_attarolas_termekrogzites_e7!!.setText("")
                        })
                    }
                }
                true
            }
            false
        }

        // This handler checks ACTION_DOWN, so one Enter press acts once. It also refreshes t1, t2
        // and the cleared fields but leaves e6's own text unchanged.
        raktar_attarolas_termekrogzites_e6.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                if (gongyolegMode == "0") {
                    if (raktar_attarolas_termekrogzites_c1.isChecked == false && requestJson != null && (requestJson)!!.getString(
                            ("error_code")
                        ) == "ok"
                    ) {
                        this.runOnUiThread(java.lang.Runnable {
                            raktar_attarolas_termekrogzites_t1!!.text =
                                (requestJson)!!.getString("farkas")
                                    .replace(".", "")
                            raktar_attarolas_termekrogzites_t2!!.text =
                                (requestJson)!!.getString("rendeltmennyiseg")
                            raktar_attarolas_termekrogzites_e2!!.setText("")
                            raktar_attarolas_termekrogzites_e5!!.setText("")
                            raktar_attarolas_termekrogzites_e7!!.setText("")
                        })
                    }
                }
                // In Kivesz mode the date code in e4 is compared with the one shown in t1 before
                // betarolas() may run.
                if (kiveszMod) {
                    // The step is refused when t1 and e4 differ and either t1 has two or fewer
                    // non-space characters or e4 does not start with "L..". For example, t1
                    // "L..12" with e4 "L..12" goes on to betarolas(), while e4 "X12" triggers the
                    // alert.
                    if ((raktar_attarolas_termekrogzites_t1!!.text.toString().replace(" ", "")
                            .length <= 2
                                || !raktar_attarolas_termekrogzites_e4!!.text.toString().startsWith(
                            "L.."
                        )) && (raktar_attarolas_termekrogzites_t1!!.text.toString()
                        != raktar_attarolas_termekrogzites_e4!!.text.toString())
                    ) {
                        // The vibration and the dialog show the two codes side by side so the user
                        // can see both values.
                        Vibrator().VibrateFunction()
                        val def: Definitions = Definitions()
                        def.ShowInfoAlertDialog(
                            "Eltérő lejáratok!",
                            "A Betaroláshoz használt lejárati kód nem egyezik\na kitároláshoz használtal!\n\nA kitaroláshoz használt lejárati kód:\n" + raktar_attarolas_termekrogzites_t1!!.text.toString() + "\n\nA betaroláshoz használt lejárati kód:\n" + raktar_attarolas_termekrogzites_e4!!.text.toString() + "\n"
                        )
                        // e4 ends up with TYPE_NULL input, emptied and focused, so the next code
                        // is entered there again.
                        raktar_attarolas_termekrogzites_e4!!.inputType =
                            InputType.TYPE_CLASS_TEXT
                        raktar_attarolas_termekrogzites_e4!!.inputType = InputType.TYPE_NULL
                        raktar_attarolas_termekrogzites_e4!!.setText("")
                        raktar_attarolas_termekrogzites_e4!!.requestFocus()
                    } else {
                        betarolas()
                    }
                } else betarolas()
                // The event is marked as consumed, so Enter does not also move focus or reach
                // other handlers.
                return@setOnKeyListener true
            }
            false
        }

        // e7, e1 and e2 call betarolas() when the editor reports the Go action.
        raktar_attarolas_termekrogzites_e7.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                betarolas()
                true
            }
            false
        }

        raktar_attarolas_termekrogzites_e1.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                betarolas()
                true
            }
            false
        }

        raktar_attarolas_termekrogzites_e2.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                betarolas()
                true
            }
            false
        }

        // Enter on e3 is handled on key-down only and is consumed after betarolas() is called.
        raktar_attarolas_termekrogzites_e3.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                betarolas()
                return@setOnKeyListener true
            }
            false
        }

        // In kitarolas mode with packaging mode "0", e1 is prefilled with the passed article
        // number and a search is started with it at once.
        if (kitarolasMod) {
            if (gongyolegMode == "0") {
                // setText does not give e1 focus, so the e1 focus listener does not run because of
                // this prefill.
                raktar_attarolas_termekrogzites_e1.setText(
                    cikkszam
                )
                searchByVk(cikkszam)
            }
        }

        if (kitarolasMod) {
            // Only when CEGID equals "230" is t14 given a yellow background and bold text.
            // Otherwise it keeps its layout style.
            if (mySystem.CEGID == "230") {
                raktar_attarolas_termekrogzites_t14.setBackgroundResource(R.drawable.button_yellow_ff)
                raktar_attarolas_termekrogzites_t14.setTypeface(raktar_attarolas_termekrogzites_t14.getTypeface(), Typeface.BOLD)
            }
        }

        // load() runs after all views, listeners and prefills are in place.
        load()
    }

}
