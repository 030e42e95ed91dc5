/*
 * Shows one scanned product line from a server reply and records the picked quantity for it.
 * onCreate reads the reply, barcode and pallet number from intent extras and fills the labels from
 * the reply's DATA object. It also chooses which date or text inputs to show from szavNapKelle and
 * the mySystem flags, and wires hardware-key navigation between the fields. Enter in the quantity
 * field e4, or a result from the add-quantity screen, calls processSave, which checks the date and
 * the quantity and posts a VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD request whose reply
 * ProcessSave10 handles. processSave depends on onCreate having set keszletVezetoMennyisegSzorzo,
 * szavNapKelle, rendelt_mennyiseg, BTE_id and dateArray first.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Must be started with the string extras retJson, vonalkod and raklapAzonosito; each is read with
 * !!, so a missing extra throws in onCreate.
 */
class vevoi_rendeles_termek : AppCompatActivity() {
    /**
     * Of the labels, t1, t2, t3, t5, t8 and t12 are filled from the reply, t13 shows an
     * ordered-to-carton ratio, t14 mirrors e4 times keszletVezetoMennyisegSzorzo, and t11 is shown
     * only while a year-month-day date is asked for.
     */
    lateinit var vevoi_rendeles_termek_t1: TextView
    lateinit var vevoi_rendeles_termek_t2: TextView
    lateinit var vevoi_rendeles_termek_t3: TextView
    lateinit var vevoi_rendeles_termek_t4: TextView
    lateinit var vevoi_rendeles_termek_t5: TextView
    lateinit var vevoi_rendeles_termek_t6: TextView
    lateinit var vevoi_rendeles_termek_t7: TextView
    lateinit var vevoi_rendeles_termek_t8: TextView
    lateinit var vevoi_rendeles_termek_t9: TextView
    lateinit var vevoi_rendeles_termek_t10: TextView
    lateinit var vevoi_rendeles_termek_t11: TextView
    lateinit var vevoi_rendeles_termek_t12: TextView
    lateinit var vevoi_rendeles_termek_t13: TextView
    lateinit var vevoi_rendeles_termek_t14: TextView
    lateinit var vevoi_rendeles_termek_t15: TextView
    lateinit var vevoi_rendeles_termek_t16: TextView
    /**
     * b1 opens the add-quantity screen (request 1), b2 opens the date list picker (request 2), and
     * b3 closes the screen.
     */
    lateinit var vevoi_rendeles_termek_b1: Button
    lateinit var vevoi_rendeles_termek_b2: Button
    lateinit var vevoi_rendeles_termek_b3: Button
    /**
     * Year (s1), month (s2) and day (s3) pickers, shown only outside FIFO mode when
     * mySystem.selectDateBox is true and szavNapKelle is "1".
     */
    lateinit var vevoi_rendeles_termek_s1: Spinner
    lateinit var vevoi_rendeles_termek_s2: Spinner
    lateinit var vevoi_rendeles_termek_s3: Spinner
    /**
     * e3, e1 and e2 take the year, month and day as typed text, e4 the quantity and e5 a free text
     * sent as szavDatum when szavNapKelle is "3".
     */
    lateinit var vevoi_rendeles_termek_e1: EditText
    lateinit var vevoi_rendeles_termek_e2: EditText
    lateinit var vevoi_rendeles_termek_e3: EditText
    lateinit var vevoi_rendeles_termek_e4: EditText
    lateinit var vevoi_rendeles_termek_e5: EditText
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * Raw reply string from the intent; its DATA member is itself a JSON string, so onCreate
     * parses it twice.
     */
    private var retJson = ""
    /**
     * Barcode from the intent; shown in t1 and sent through escapeJson in every save request.
     */
    private var vonalkod = ""
    private var DATA: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * Copied from vevoi_rendeles_lista.BF_id when the activity object is constructed, so later
     * changes to that value do not reach this screen.
     */
    private var BF_id: String = vevoi_rendeles_lista.BF_id
    /**
     * Taken from the reply and concatenated into the request as a quoted string.
     */
    private var BTE_id = ""
    /**
     * Factor applied to the e4 entry before it is compared with the ordered amount and before it
     * is sent as ertek; onCreate forces it to 1 when the reply's szorzo is 0 or vkodmgplue is 1.
     */
    private var keszletVezetoMennyisegSzorzo = 0.0
    /**
     * Parsed with toInt, so a non-numeric extra throws NumberFormatException in onCreate.
     */
    private var raklapAzonosito = 0
    /**
     * Amount already recorded for the line, kept as the reply's string; it is the base that
     * onActivityResult adds to or subtracts from.
     */
    private var eddig_komissiozott_keszlet = ""
    /**
     * "1" asks for a year-month-day date, "3" asks for the e5 text, and any other value asks for
     * neither; onCreate and processSave branch on the same values.
     */
    private var szavNapKelle = ""
    private var szorzo = ""
    private var rendelt_mennyiseg = ""
    /**
     * Filled only in FIFO mode from the reply's szavDatumok list and handed to the picker; each +=
     * builds a new array.
     */
    private var dateArray: Array<String> = arrayOf()

    /**
     * Order matters here: views are bound first, then the reply is parsed and the layout branch
     * chooses visible inputs and initial focus, and only after that are the key and selection
     * listeners installed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_termek)

        vevoi_rendeles_termek_e1 = findViewById(R.id.vevoi_rendeles_termek_e1) as EditText
        vevoi_rendeles_termek_e2 = findViewById(R.id.vevoi_rendeles_termek_e2) as EditText
        vevoi_rendeles_termek_e3 = findViewById(R.id.vevoi_rendeles_termek_e3) as EditText
        vevoi_rendeles_termek_e4 = findViewById(R.id.vevoi_rendeles_termek_e4) as EditText
        vevoi_rendeles_termek_e5 = findViewById(R.id.vevoi_rendeles_termek_e5) as EditText
        vevoi_rendeles_termek_b1 = findViewById(R.id.vevoi_rendeles_termek_b1) as Button
        vevoi_rendeles_termek_b2 = findViewById(R.id.vevoi_rendeles_termek_b2) as Button
        vevoi_rendeles_termek_b3 = findViewById(R.id.vevoi_rendeles_termek_b3) as Button
        vevoi_rendeles_termek_s1 = findViewById(R.id.vevoi_rendeles_termek_s1) as Spinner
        vevoi_rendeles_termek_s2 = findViewById(R.id.vevoi_rendeles_termek_s2) as Spinner
        vevoi_rendeles_termek_s3 = findViewById(R.id.vevoi_rendeles_termek_s3) as Spinner

        vevoi_rendeles_termek_t1 = findViewById(R.id.vevoi_rendeles_termek_t1) as TextView
        vevoi_rendeles_termek_t2 = findViewById(R.id.vevoi_rendeles_termek_t2) as TextView
        vevoi_rendeles_termek_t3 = findViewById(R.id.vevoi_rendeles_termek_t3) as TextView
        vevoi_rendeles_termek_t4 = findViewById(R.id.vevoi_rendeles_termek_t4) as TextView
        vevoi_rendeles_termek_t5 = findViewById(R.id.vevoi_rendeles_termek_t5) as TextView
        vevoi_rendeles_termek_t6 = findViewById(R.id.vevoi_rendeles_termek_t6) as TextView
        vevoi_rendeles_termek_t7 = findViewById(R.id.vevoi_rendeles_termek_t7) as TextView
        vevoi_rendeles_termek_t8 = findViewById(R.id.vevoi_rendeles_termek_t8) as TextView
        vevoi_rendeles_termek_t9 = findViewById(R.id.vevoi_rendeles_termek_t9) as TextView
        vevoi_rendeles_termek_t10 = findViewById(R.id.vevoi_rendeles_termek_t10) as TextView
        vevoi_rendeles_termek_t11 = findViewById(R.id.vevoi_rendeles_termek_t11) as TextView
        vevoi_rendeles_termek_t12 = findViewById(R.id.vevoi_rendeles_termek_t12) as TextView
        vevoi_rendeles_termek_t13 = findViewById(R.id.vevoi_rendeles_termek_t13) as TextView
        vevoi_rendeles_termek_t14 = findViewById(R.id.vevoi_rendeles_termek_t14) as TextView
        vevoi_rendeles_termek_t15 = findViewById(R.id.vevoi_rendeles_termek_t15) as TextView
        vevoi_rendeles_termek_t16 = findViewById(R.id.vevoi_rendeles_termek_t16) as TextView

        // supportActionBar!! throws if the theme provides no action bar; the custom layout must be
        // set before its two labels can be found with findViewById.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1) as TextView
        action_bar_t2 = findViewById(R.id.action_bar_t2) as TextView

        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)

        action_bar_t2.setText("Termék(" + vevoi_rendeles_termek_leolvasas.vevoiRendelesSzam + ")")

        // The soft keyboard stays closed when these fields take focus, so input arrives as
        // hardware key events, which the key listeners below act on.
        vevoi_rendeles_termek_e1.setShowSoftInputOnFocus(false)
        vevoi_rendeles_termek_e2.setShowSoftInputOnFocus(false)
        vevoi_rendeles_termek_e3.setShowSoftInputOnFocus(false)
        vevoi_rendeles_termek_e4.setShowSoftInputOnFocus(false)
        vevoi_rendeles_termek_e5.setShowSoftInputOnFocus(false)

        retJson = intent.getStringExtra("retJson")!!
        vonalkod = intent.getStringExtra("vonalkod")!!

        // The selection code further down maps the current year to position 1, so the order of
        // mySystem.dateYears decides which year a position means.
        val adapterYear = ArrayAdapter<Any>(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        vevoi_rendeles_termek_s1.setAdapter(adapterYear)

        // processSave uses the selected position itself as the month number, so position N must
        // stand for month N.
        val adapterMonth =
            ArrayAdapter<Any>(this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        vevoi_rendeles_termek_s2.setAdapter(adapterMonth)

        // As with months, the selected position is used directly as the day number.
        val adapterDay = ArrayAdapter<Any>(this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        vevoi_rendeles_termek_s3.setAdapter(adapterDay)

        // Limit the dropdown height of the year and day spinners through the private popup field
        var popup: Field = Spinner::class.java.getDeclaredField("mPopup")
        // The field is private, so access must be enabled before get; the 300 passed to setHeight
        // is in pixels and the cast expects the dropdown-style popup.
        popup.setAccessible(true)

        (popup.get(vevoi_rendeles_termek_s1) as ListPopupWindow).setHeight(300)

        // The month picker s2 keeps its default dropdown height.
        popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.setAccessible(true)

        (popup.get(vevoi_rendeles_termek_s3) as ListPopupWindow).setHeight(300)

        raklapAzonosito = intent.getStringExtra("raklapAzonosito")!!.toInt()

        // Each focus listener swaps a control's background between two drawables so the focused
        // control is visibly marked; b2 gets no such listener.
        vevoi_rendeles_termek_b1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_b1.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                vevoi_rendeles_termek_b1.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        vevoi_rendeles_termek_b3.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_b3.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                vevoi_rendeles_termek_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        vevoi_rendeles_termek_e4.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_e4.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                vevoi_rendeles_termek_e4.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        vevoi_rendeles_termek_e1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_e1.setBackgroundResource(R.drawable.edittext_ft);
            } else {
                vevoi_rendeles_termek_e1.setBackgroundResource(R.drawable.edittext_ff);
            }
        }

        vevoi_rendeles_termek_e2.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_e2.setBackgroundResource(R.drawable.edittext_ft);
            } else {
                vevoi_rendeles_termek_e2.setBackgroundResource(R.drawable.edittext_ff);
            }
        }

        vevoi_rendeles_termek_e3.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_e3.setBackgroundResource(R.drawable.edittext_ft);
            } else {
                vevoi_rendeles_termek_e3.setBackgroundResource(R.drawable.edittext_ff);
            }
        }

        vevoi_rendeles_termek_e5.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_e5.setBackgroundResource(R.drawable.edittext_ft);
            } else {
                vevoi_rendeles_termek_e5.setBackgroundResource(R.drawable.edittext_ff);
            }
        }

        vevoi_rendeles_termek_s1.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_s1.setBackgroundResource(R.drawable.spinner_ft);
            } else {
                vevoi_rendeles_termek_s1.setBackgroundResource(R.drawable.spinner_ff);
            }
        }

        vevoi_rendeles_termek_s2.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_s2.setBackgroundResource(R.drawable.spinner_ft);
            } else {
                vevoi_rendeles_termek_s2.setBackgroundResource(R.drawable.spinner_ff);
            }
        }

        vevoi_rendeles_termek_s3.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_s3.setBackgroundResource(R.drawable.spinner_ft);
            } else {
                vevoi_rendeles_termek_s3.setBackgroundResource(R.drawable.spinner_ff);
            }
        }

        // Returns true for every editor action, consuming it; the listener assigned after the
        // layout branch replaces this one, because a TextView keeps only one editor action
        // listener.
        vevoi_rendeles_termek_e5.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vevoi_rendeles_termek_e4.requestFocus()
            }
            true
        }

        // getString throws JSONException when a key is missing, so every key read below must be
        // present in the reply.
        val dataString = JSONObject(retJson).getString("DATA")
        val DATA = JSONObject(dataString)

        vevoi_rendeles_termek_t1.setText(vonalkod)
        vevoi_rendeles_termek_t2.setText(DATA.getString("nev"))
        vevoi_rendeles_termek_t3.setText(DATA.getString("cikkszam"))
        vevoi_rendeles_termek_t5.setText(DATA.getString("kartonos_mennyiseg"))
        vevoi_rendeles_termek_t8.setText(DATA.getString("elerheto_keszlet"))

        rendelt_mennyiseg = DATA.getString("rendelt_mennyiseg")
        vevoi_rendeles_termek_t12.setText(rendelt_mennyiseg)

        // getDouble also accepts a numeric string, so "6" and 6 give the same factor.
        keszletVezetoMennyisegSzorzo = DATA.getDouble("szorzo")
        eddig_komissiozott_keszlet =
            DATA.getString("eddig_komissiozott_keszlet")

        BTE_id = DATA.getString("BTE_id");

        // Starting quantity for e4: eddig_komissiozott_keszlet, plus szorzo when vkodmgplue is 1,
        // after which the factor becomes 1 so e4 is sent unchanged. Example: eddig 4, szorzo 6,
        // vkodmgplue 1 gives 10.0. A parse failure leaves PL at 0.0, and a missing vkodmgplue
        // leaves it at eddig alone.
        var PL = 0.0;

        try {
            PL = DATA.getString("eddig_komissiozott_keszlet").toDouble()
            if (DATA.getInt("vkodmgplue") == 1) {
                PL =
                    DATA.getString("eddig_komissiozott_keszlet").toDouble() +
                            DATA.getString("szorzo").toDouble()
                DATA.remove("szorzo");
                DATA.put("szorzo", 1);
                keszletVezetoMennyisegSzorzo = DATA.getDouble("szorzo");
            }
        } catch (e: Exception) {
        }

        // Double.toString always adds a decimal part, so e4 starts as text such as "10.0".
        vevoi_rendeles_termek_e4.setText(PL.toString())

        // A value that does not parse stays 0, which skips the ratio below.
        var mennyiseg = 0.0;
        try {
            mennyiseg = DATA.getString("rendelt_mennyiseg").toDouble();
        } catch (e: Exception) {
        }

        var kartonos = 0;
        try {
            kartonos = DATA.getString("kartonos_mennyiseg").toInt();
        } catch (e: Exception) {
        }

        // Double divided by Int gives a Double: ordered 24 with carton 6 shows "4.0", and 25 with
        // 6 shows "4.166666666666667".
        if ((mennyiseg > 0) && (kartonos > 0)) {
            vevoi_rendeles_termek_t13.setText((mennyiseg / kartonos).toString());
        }

        // A zero szorzo is treated as 1, both for the highlight check below and for the quantity
        // that is compared and sent.
        if (DATA.getDouble("szorzo") == 0.0) {
            DATA.remove("szorzo");
            DATA.put("szorzo", 1);
            keszletVezetoMennyisegSzorzo = DATA.getDouble("szorzo");
        }

        // Runs after the zero case has become 1, so only a factor above 1 marks t5 red.
        if (DATA.getDouble("szorzo") > 1) {
            vevoi_rendeles_termek_t5.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark));
        }
        szavNapKelle = DATA.getString("szavNapKelle");
        // In FIFO mode the pickers stay hidden and the date always comes from the text fields; b2
        // opens the list of dates from the reply.
        if (mySystem.fifoSzavdatum == true) {
            vevoi_rendeles_termek_b2.visibility = View.VISIBLE;
            vevoi_rendeles_termek_s1.visibility = View.GONE;
            vevoi_rendeles_termek_s2.visibility = View.GONE;
            vevoi_rendeles_termek_s3.visibility = View.GONE;
            // "1" shows the three date fields and t11, "3" shows only e5, and any other value
            // hides all of them.
            if (szavNapKelle == "1") {
                vevoi_rendeles_termek_e5.visibility = View.GONE;
                vevoi_rendeles_termek_t11.visibility = View.VISIBLE;
                vevoi_rendeles_termek_e1.visibility = View.VISIBLE;
                vevoi_rendeles_termek_e2.visibility = View.VISIBLE;
                vevoi_rendeles_termek_e3.visibility = View.VISIBLE;
            } else if (szavNapKelle == "3") {
                vevoi_rendeles_termek_e5.visibility = View.VISIBLE;
                vevoi_rendeles_termek_t11.visibility = View.INVISIBLE;
                vevoi_rendeles_termek_e1.visibility = View.GONE;
                vevoi_rendeles_termek_e2.visibility = View.GONE;
                vevoi_rendeles_termek_e3.visibility = View.GONE;
            } else {
                vevoi_rendeles_termek_t11.visibility = View.INVISIBLE;
                vevoi_rendeles_termek_e1.visibility = View.GONE;
                vevoi_rendeles_termek_e2.visibility = View.GONE;
                vevoi_rendeles_termek_e3.visibility = View.GONE;
                vevoi_rendeles_termek_e5.visibility = View.GONE;
            }

            // Every entry is kept as a string for the picker, and the first entry prefills the
            // inputs. For "1" an entry of the form year-month-day is split on "-" with parts 0, 1
            // and 2 going to e3, e1 and e2; an entry with fewer than three parts throws.
            val tombDataFifo = JSONObject(dataString).getJSONArray("szavDatumok");

            if (tombDataFifo != null) {
                if (tombDataFifo.length() > 0) {
                    for (i in 0..tombDataFifo.length() - 1) {
                        dateArray += tombDataFifo.get(i).toString();
                    }
                    if (szavNapKelle == "1") {
                        var tombSzavDatum = tombDataFifo.get(0).toString().split("-");
                        vevoi_rendeles_termek_e3.setText(tombSzavDatum[0]);
                        vevoi_rendeles_termek_e1.setText(tombSzavDatum[1]);
                        vevoi_rendeles_termek_e2.setText(tombSzavDatum[2]);
                    } else if (szavNapKelle == "3") {
                        vevoi_rendeles_termek_e5.setText(tombDataFifo.get(0).toString());
                    }
                    vevoi_rendeles_termek_e4.requestFocus();
                    vevoi_rendeles_termek_e4.selectAll();
                } else {
                    // With no dates in the reply, "0" starts on the quantity and every other value
                    // starts on the year field e3.
                    if (szavNapKelle == "0") {
                        vevoi_rendeles_termek_e4.requestFocus();
                        vevoi_rendeles_termek_e4.selectAll();
                    } else {
                        vevoi_rendeles_termek_e3.requestFocus();
                    }
                }
            }
        } else {
            // Outside FIFO mode there is no date list, so b2 is hidden but keeps its space.
            vevoi_rendeles_termek_b2.visibility = View.INVISIBLE;
            szavNapKelle = DATA.getString("szavNapKelle");
            if (szavNapKelle == "1") {
                vevoi_rendeles_termek_e5.visibility = View.GONE;
                vevoi_rendeles_termek_t11.visibility = View.VISIBLE;
                if (mySystem.selectDateBox) {
                    vevoi_rendeles_termek_s1.visibility = View.VISIBLE;
                    vevoi_rendeles_termek_s2.visibility = View.VISIBLE;
                    vevoi_rendeles_termek_s3.visibility = View.VISIBLE;
                    vevoi_rendeles_termek_e1.visibility = View.GONE;
                    vevoi_rendeles_termek_e2.visibility = View.GONE;
                    vevoi_rendeles_termek_e3.visibility = View.GONE;
                } else {
                    vevoi_rendeles_termek_s1.visibility = View.GONE;
                    vevoi_rendeles_termek_s2.visibility = View.GONE;
                    vevoi_rendeles_termek_s3.visibility = View.GONE;
                    vevoi_rendeles_termek_e1.visibility = View.VISIBLE;
                    vevoi_rendeles_termek_e2.visibility = View.VISIBLE;
                    vevoi_rendeles_termek_e3.visibility = View.VISIBLE;
                }
                // For CEGID "114" with a stored vk_DATE, the date is read as yyyyMMdd through
                // substrings 0-4, 4-6 and 6-8; a shorter string throws. The year position is year
                // minus the current year plus 1, so this year maps to 1 and next year to 2, and
                // the month "07" maps to position 7.
                if (mySystem.CEGID == "114" && vevoi_rendeles_termek_leolvasas.vk_DATE != "") {
                    var date = vevoi_rendeles_termek_leolvasas.vk_DATE;
                    if (mySystem.selectDateBox) {
                        vevoi_rendeles_termek_s1.setSelection(
                            date.substring(0, 4)
                                .toInt() - SimpleDateFormat("yyyy").format(Date())
                                .toInt() + 1
                        );
                        vevoi_rendeles_termek_s2.setSelection(date.substring(4, 6).toInt());
                        vevoi_rendeles_termek_s3.setSelection(date.substring(6, 8).toInt());
                    } else {
                        vevoi_rendeles_termek_e3.setText(date.substring(0, 4));
                        vevoi_rendeles_termek_e1.setText(date.substring(4, 6));
                        vevoi_rendeles_termek_e2.setText(date.substring(6, 8));
                    }
                    // e4 starts with its text selected so that the e4 key listener replaces it
                    // with the first digit typed.
                    vevoi_rendeles_termek_e4.selectAll();
                    vevoi_rendeles_termek_e4.requestFocus();
                } else {
                    // Without a stored date, picker mode only makes s1 focusable by touch and
                    // requests no focus, while text mode starts on the year field.
                    if (mySystem.selectDateBox) {
                        vevoi_rendeles_termek_s1.setFocusableInTouchMode(true);
                    } else {
                        vevoi_rendeles_termek_e3.requestFocus();
                    }
                }
            } else if (szavNapKelle == "3") {
                // The e5 text is the only extra input, so it takes focus first.
                vevoi_rendeles_termek_e5.visibility = View.VISIBLE;
                vevoi_rendeles_termek_t11.visibility = View.INVISIBLE;
                vevoi_rendeles_termek_s1.visibility = View.GONE;
                vevoi_rendeles_termek_s2.visibility = View.GONE;
                vevoi_rendeles_termek_s3.visibility = View.GONE;
                vevoi_rendeles_termek_e1.visibility = View.GONE;
                vevoi_rendeles_termek_e2.visibility = View.GONE;
                vevoi_rendeles_termek_e3.visibility = View.GONE;
                vevoi_rendeles_termek_e5.requestFocus();
            } else {
                // With no date input the quantity field e4 is focused directly with its text
                // selected.
                vevoi_rendeles_termek_t11.visibility = View.INVISIBLE;
                vevoi_rendeles_termek_s1.visibility = View.GONE;
                vevoi_rendeles_termek_s2.visibility = View.GONE;
                vevoi_rendeles_termek_s3.visibility = View.GONE;
                vevoi_rendeles_termek_e1.visibility = View.GONE;
                vevoi_rendeles_termek_e2.visibility = View.GONE;
                vevoi_rendeles_termek_e3.visibility = View.GONE;
                vevoi_rendeles_termek_e5.visibility = View.GONE;
                vevoi_rendeles_termek_e4.selectAll();
                vevoi_rendeles_termek_e4.requestFocus();
            }
        }

        // This is the e5 listener that stays in effect: Enter on key-up selects all of e4 and
        // moves focus there, and every action is consumed.
        vevoi_rendeles_termek_e5.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vevoi_rendeles_termek_e4.selectAll()
                vevoi_rendeles_termek_e4.requestFocus()
            }
            true
        }

        // Runs on both key-down and key-up, and first refreshes t14 as e4 times the factor to four
        // decimals, e.g. "3" with factor 12 gives 36.0000 (the decimal separator follows the
        // default locale). Because the down event comes before the key changes the text, the up
        // event is the one that shows the current value.
        vevoi_rendeles_termek_e4.setOnKeyListener { v, keyCode, event ->
            if (vevoi_rendeles_termek_e4.text.length == 0) {
                vevoi_rendeles_termek_t14.text = ""
            } else {
                try {
                    vevoi_rendeles_termek_t14.text = String.format(
                        "%.4f",
                        vevoi_rendeles_termek_e4.text.toString().toDouble() * keszletVezetoMennyisegSzorzo
                    )
                } catch (e: Exception) {
                }
            }
            // Enter on key-down saves. Any other key-down while e4 has a selection replaces the
            // whole text with that digit when mySystem.keyCodeNumbers contains the key, and
            // returns true so the EditText does not insert it again. Non-digits, and typing with
            // no selection, return false and get normal editing.
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Log.i("AAAAAAAAAAAAAAAAAAAAAAA", "AAAAAAAAAAAAAAAAAAAAAAA")
                    processSave()
                } else {
                    if (vevoi_rendeles_termek_e4.hasSelection() == true) {
                        Log.i("CCCCCCCCCCCCCC", "CCCCCCCCCCCCCC")
                        if (mySystem.keyCodeNumbers.contains(event.keyCode)) {
                            vevoi_rendeles_termek_e4.setText(
                                event.getKeyCharacterMap().getNumber(
                                    event.keyCode
                                ).toString()
                            )
                            vevoi_rendeles_termek_e4.setSelection(vevoi_rendeles_termek_e4.text.length)
                        } else {
                            return@setOnKeyListener false
                        }
                    } else {
                        Log.i("BBBBBBBBBBBBBBBBBb", "BBBBBBBBBBBBBBBBBb")
                        return@setOnKeyListener false
                    }
                }
            }
            true
        }

        // A non-zero position moves focus on through s1, s2, s3 and then e4. Position 0 is
        // ignored, so a report of the first item does not move focus. setFocusableInTouchMode
        // comes first because requestFocus does nothing in touch mode otherwise.
        vevoi_rendeles_termek_s1.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    vevoi_rendeles_termek_s2.setFocusableInTouchMode(true);
                    vevoi_rendeles_termek_s2.requestFocus();
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        vevoi_rendeles_termek_s2.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    vevoi_rendeles_termek_s3.setFocusableInTouchMode(true);
                    vevoi_rendeles_termek_s3.requestFocus();
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // The last picker ends the chain on e4, made focusable and with its text selected for
        // replacement.
        vevoi_rendeles_termek_s3.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (position != 0) {
                    vevoi_rendeles_termek_e4.setFocusable(true)
                    vevoi_rendeles_termek_e4.setFocusableInTouchMode(true)
                    vevoi_rendeles_termek_e4.requestFocus()
                    vevoi_rendeles_termek_e4.selectAll()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // e3, e1 and e2 move focus forward on Enter key-up, or on key-up once the field holds 4
        // (year) or 2 (month, day) characters. Other keys return false, so the character is
        // inserted on key-down before the key-up checks the length; Enter returns true and is
        // consumed.
        vevoi_rendeles_termek_e3.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vevoi_rendeles_termek_e1.requestFocus()
                vevoi_rendeles_termek_e1.setSelection(vevoi_rendeles_termek_e1.length())
                return@setOnKeyListener true
            } else {
                if (vevoi_rendeles_termek_e3.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                    vevoi_rendeles_termek_e1.requestFocus()
                    vevoi_rendeles_termek_e1.setSelection(vevoi_rendeles_termek_e1.length())
                }
            }
            false
        }

        vevoi_rendeles_termek_e1.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vevoi_rendeles_termek_e2.requestFocus()
                vevoi_rendeles_termek_e2.setSelection(vevoi_rendeles_termek_e2.length())
                return@setOnKeyListener true
            } else {
                if (vevoi_rendeles_termek_e1.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                    vevoi_rendeles_termek_e2.requestFocus()
                    vevoi_rendeles_termek_e2.setSelection(vevoi_rendeles_termek_e2.length())
                }
            }
            false
        }

        vevoi_rendeles_termek_e2.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                vevoi_rendeles_termek_e4.requestFocus()
                vevoi_rendeles_termek_e4.selectAll()
                return@setOnKeyListener true
            } else {
                if (vevoi_rendeles_termek_e2.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                    vevoi_rendeles_termek_e4.requestFocus()
                    vevoi_rendeles_termek_e4.selectAll()
                }
            }
            false
        }
    }

    /**
     * The add-quantity screen receives the amount already recorded; its answer is handled under
     * request code 1 in onActivityResult.
     */
    fun vevoi_rendeles_termek_b1_click(view: View) {
        val intent = Intent(this, vevoi_rendeles_termek_mennyiseg_hozzaadas::class.java)
        intent.putExtra("eddig_komissiozott_keszlet", eddig_komissiozott_keszlet)
        this.startActivityForResult(intent, 1)
    }

    /**
     * Does nothing when the reply held no dates, which is always the case outside FIFO mode since
     * dateArray is filled only there.
     */
    fun vevoi_rendeles_termek_b2_click(view: View) {
        if (dateArray.size == 0) return
        val intent = Intent(this, vevoi_rendeles_termek_fifo::class.java)
        intent.putExtra("fifo", dateArray)
        this.startActivityForResult(intent, 2)
    }

    fun vevoi_rendeles_termek_b3_click(view: View) {
        finish()
    }

    /**
     * Both results are read from fields on the other two screens, not from data, and resultCode is
     * not checked. For request 1, an empty amount changes nothing. Otherwise plus == false negates
     * it and it is added to eddig_komissiozott_keszlet, e.g. 5 with "2" and plus false gives 3.0.
     * e4 then shows that value and processSave runs at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            var mennyiseg = vevoi_rendeles_termek_mennyiseg_hozzaadas.mennyiseg
            if (mennyiseg.length > 0) {
                if (vevoi_rendeles_termek_mennyiseg_hozzaadas.plus == false) {
                    mennyiseg = "-" + mennyiseg
                }
                mennyiseg = (eddig_komissiozott_keszlet.toDouble() + mennyiseg.toDouble()).toString()
                vevoi_rendeles_termek_e4.setText(mennyiseg)
                processSave()
            }
        }
        if (requestCode == 2) {
            // The chosen date goes through the same split or copy as the prefill in onCreate.
            if (szavNapKelle == "1") {
                var tombSzavDatum = vevoi_rendeles_termek_fifo.selectedFifo.toString().split("-");
                vevoi_rendeles_termek_e3.setText(tombSzavDatum[0]);
                vevoi_rendeles_termek_e1.setText(tombSzavDatum[1]);
                vevoi_rendeles_termek_e2.setText(tombSzavDatum[2]);
            } else if (szavNapKelle == "3") {
                vevoi_rendeles_termek_e5.setText(vevoi_rendeles_termek_fifo.selectedFifo);
            }
            vevoi_rendeles_termek_e4.requestFocus();
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume replaces mySystem.scanCallback with an empty lambda, so a callback set by an
        // earlier screen is no longer used while this one is in front.
        mySystem.scanCallback = { }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so this screen closes only through b3 or a reply handled in
        // ProcessSave10.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Escape clears the stored vk_DATE, so the CEGID "114" prefill in onCreate is skipped next
        // time, and the key still goes on to default handling.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            vevoi_rendeles_termek_leolvasas.vk_DATE = ""
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles the server reply to the quantity record. The second when overrides the message for
     * VEVOI_RENDELES_LEIRAS, so that reply both finishes the activity and shows its text. Any
     * other TYPE is a saved line: the pick order advances and the screen closes. A missing TYPE
     * makes getString throw.
     */
    inner class ProcessSave10(var kiszedesiSorrend: Int) : (String) -> Unit {
        /**
         * kiszedesiSorrend is the value captured when the request was built, so the reply uses the
         * same value even if vevoi_rendeles_termek_leolvasas.kiszedesiSorrend has changed since.
         */
        override fun invoke(JSON: String) {
            // An empty reply (the request failed) saved nothing: it is reported and the line stays.
            if (JSON == "") {
                runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this@vevoi_rendeles_termek) { } }
                return
            }
            val json = JSONObject(JSON)
            Log.i("QUERY", JSON)
            var message = "";
            // NAGYSAGIHIBA shows the server's own DATA text, and
            // VEVOI_RENDELES_TERMEK_MENNYISEG_MAR_KESZ shows the type name itself as the message.
            when (json.getString("TYPE")) {
                "NAGYSAGIHIBA" -> {
                    message = json.getString("DATA");
                }
                "VEVOI_RENDELES_TERMEK_MENNYISEG_NAGYSAGIHIBA" -> {
                    message = "A mennyiség nagyobb mint a rendelt mennyiség!";
                }
                "VEVOI_RENDELES_LEIRAS" -> {
                    finish()
                }
                "VEVOI_RENDELES_TERMEK_MENNYISEG_MAR_KESZ" -> {
                    message = "VEVOI_RENDELES_TERMEK_MENNYISEG_MAR_KESZ"
                }
                else -> vevoi_rendeles_termek_processSave_9_1(Ref.IntRef().also { it.element = kiszedesiSorrend }, this@vevoi_rendeles_termek).invoke(JSON)
            }
            when (json.getString("TYPE")) {
                "VEVOI_RENDELES_LEIRAS" -> {
                    message = "Átment a jegyzőkönyvbe."
                }
            }
            // For the saved-line branch the message stays empty, so no dialog is shown.
            if (message.isNotEmpty()) {
                mySystem.showMessage("", message, false, false, false, this@vevoi_rendeles_termek) { }
            }
        }
    }

    // Escapes a value for use inside a JSON string literal
    private fun escapeJson(value: String): String {
        // quote wraps the value in double quotes and escapes quotes, backslashes and control
        // characters; dropping the outer quotes leaves text ready to sit between the quotes
        // already in the request. Example: a"b becomes a\"b.
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    /**
     * First builds szavDatum from the inputs that szavNapKelle and FIFO mode select, then
     * validates the quantity and sends it according to mySystem.kiszedesTermeklistaVonalkod. Each
     * failed check shows a message and returns early, with a callback that puts focus back on the
     * field to correct. Modes other than "0", "1" and "2" send nothing.
     */
    private fun processSave() {
        var szavDatum = "";
        // FIFO mode reads only the text fields and checks no emptiness; an empty field fails the
        // strict parse below instead.
        if (mySystem.fifoSzavdatum == true) {
            if (szavNapKelle == "1") {
                var valYear = vevoi_rendeles_termek_e3.text.toString();
                var valMonth = vevoi_rendeles_termek_e1.text.toString();
                var valDay = vevoi_rendeles_termek_e2.text.toString();
                // Padding makes month "3" into "03"; an empty day becomes "0", which then fails to
                // parse.
                if (valMonth.length == 1) {
                    valMonth = "0${valMonth}";
                }
                if (valDay.length < 2) {
                    valDay = "0${valDay}";
                }
                val sdf = SimpleDateFormat("yyyy-MM-dd");
                // With lenient parsing off, a month of 13 or a day past the month's end throws
                // ParseException instead of rolling into the next month or year.
                sdf.setLenient(false);
                val validDate = "${valYear}-${valMonth}-${valDay}"
                Log.i("DDDDDDDDDDDDDDDDDDDd", validDate)
                try {
                    sdf.parse(validDate);
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this) { vevoi_rendeles_termek_e3.requestFocus() }
                    return
                }
                val dateFormatStr = SimpleDateFormat("yyyy-MM-dd").format(Date());
                // Both strings are zero-padded yyyy-MM-dd, so comparing them as text orders them
                // by date; >= 0 rejects today as well, so only a date after today passes.
                if (dateFormatStr.compareTo(validDate) >= 0) {
                    mySystem.showMessage("", "A dátum nem lehet a múltban!", false, false, false, this) { vevoi_rendeles_termek_e3.requestFocus() }
                    return
                }
                szavDatum = "${valYear}-${valMonth}-${valDay}"
            } else if (szavNapKelle == "3") {
                szavDatum = vevoi_rendeles_termek_e5.text.toString();
            }
        } else {
            // Outside FIFO mode a "1" date comes from the pickers or from the text fields, as
            // selectDateBox chooses, and it must be filled in.
            var valMonth = "";
            var valYear = "";
            var valDay = "";
            if (szavNapKelle == "1") {
                if (mySystem.selectDateBox) {
                    // An item whose text is empty counts as no choice.
                    if (vevoi_rendeles_termek_s1.selectedItem.toString() == "" || vevoi_rendeles_termek_s2.selectedItem.toString() == "" || vevoi_rendeles_termek_s3.selectedItem.toString() == "") {
                        mySystem.showMessage("", "Dátum megadása kötelező!", false, false, false, this) { vevoi_rendeles_termek_s1.requestFocus() }
                        return
                    } else {
                        valYear = vevoi_rendeles_termek_s1.selectedItem.toString();
                        // The month and day come from the picker positions and the year from the
                        // item text; position 7 gives "7", which is padded to "07".
                        valMonth = vevoi_rendeles_termek_s2.selectedItemPosition.toString();
                        valDay = vevoi_rendeles_termek_s3.selectedItemPosition.toString();
                    }
                } else {
                    if (vevoi_rendeles_termek_e3.text.toString() == "" || vevoi_rendeles_termek_e1.text.toString() == "" || vevoi_rendeles_termek_e2.text.toString() == "") {
                        mySystem.showMessage("", "Dátum megadása kötelező!", false, false, false, this) { vevoi_rendeles_termek_e3.requestFocus() }
                        return
                    } else {
                        valYear = vevoi_rendeles_termek_e3.text.toString();
                        valMonth = vevoi_rendeles_termek_e1.text.toString();
                        valDay = vevoi_rendeles_termek_e2.text.toString();
                    }
                }
                if (valMonth.length == 1) {
                    valMonth = "0${valMonth}";
                }
                if (valDay.length < 2) {
                    valDay = "0${valDay}";
                }
                val sdf = SimpleDateFormat("yyyy-MM-dd");
                sdf.setLenient(false);
                val validDate = "${valYear}-${valMonth}-${valDay}"
                Log.i("DDDDDDDDDDDDDDDDDDDd", validDate)
                try {
                    sdf.parse(validDate);
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this) { if (mySystem.selectDateBox) vevoi_rendeles_termek_s1.requestFocus() else vevoi_rendeles_termek_e3.requestFocus() }
                    return
                }
                val dateFormatStr = SimpleDateFormat("yyyy-MM-dd").format(Date());
                if (dateFormatStr.compareTo(validDate) >= 0) {
                    mySystem.showMessage("", "A dátum nem lehet a múltban!", false, false, false, this) { if (mySystem.selectDateBox) vevoi_rendeles_termek_s1.requestFocus() else vevoi_rendeles_termek_e3.requestFocus() }
                    return
                }
                szavDatum = "${valYear}-${valMonth}-${valDay}"
            } else if (szavNapKelle == "3") {
                // For "3" the e5 text is required and sent unchanged.
                if (vevoi_rendeles_termek_e5.text.length == 0) {
                    mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this) { vevoi_rendeles_termek_e5.requestFocus() }
                    vevoi_rendeles_termek_e5.requestFocus()
                    return
                } else {
                    szavDatum = vevoi_rendeles_termek_e5.text.toString();
                }
            }
        }

        // Mode "0" compares the ordered amount with factor times e4; the two tests together mean
        // "not equal". Example: ordered 24, factor 6 and e4 4 gives 24, which is sent directly,
        // while e4 3 gives 18 and asks for confirmation first.
        if (mySystem.kiszedesTermeklistaVonalkod == "0") {
            if (vevoi_rendeles_termek_e4.text.toString().toDoubleOrNull() == null) {
                mySystem.showMessage("", "A mennyiséget ki kell tölteni", false, false, false, this) { }
                vevoi_rendeles_termek_e4.requestFocus()
                return
            }
            if ((rendelt_mennyiseg.toDouble() < (keszletVezetoMennyisegSzorzo * vevoi_rendeles_termek_e4.text.toString().toDouble())) ||
                (rendelt_mennyiseg.toDouble() > (keszletVezetoMennyisegSzorzo * vevoi_rendeles_termek_e4.text.toString().toDouble()))
            ) {
                val mennyiseg = vevoi_rendeles_termek_e4.text.toString()
                val message =
                    "A kiszedett mennyiség: ".plus(mennyiseg).plus(" eltér a rendelt mennyiségtől: ".plus(rendelt_mennyiseg + "\nHelyes a mennyiség?"))
                mySystem.showMessage("Figyelmeztetés", message, true, true, false, this) {
                    // mySystem.yes holds the answer to the confirmation dialog, and nothing is
                    // sent unless it is true.
                    if (mySystem.yes) {
                        val kiszedesiSorrend = vevoi_rendeles_termek_leolvasas.kiszedesiSorrend
                        // Built by concatenation: ertek is an unquoted number in Double.toString
                        // form such as 24.0, kiszedesiSorrend and raklapAzonosito are quoted, and
                        // only vonalkod and szavDatum pass through escapeJson.
                        val DATA = "{\"TYPE\":\"VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD\""+
                                ",\"DATA\":{\"BF_id\":\""+BF_id+
                                "\",\"BTE_id\":\""+BTE_id+
                                "\",\"ertek\":"+(keszletVezetoMennyisegSzorzo * mennyiseg.toDouble())+
                                ",\"kiszedesiSorrend\":\""+kiszedesiSorrend+
                                "\",\"raklapAzonosito\":\""+raklapAzonosito+
                                "\",\"vonalkod\":\""+escapeJson(vonalkod)+
                                "\",\"szavDatum\":\""+escapeJson(szavDatum)+"\"}" +
                                "}";

                        // The reply is handled by ProcessSave10, which receives the same
                        // kiszedesiSorrend that went into the request.
                        NET.httpRequest(
                            this,
                            "QUERY",
                            mutableMapOf("DATA" to DATA),
                            ProcessSave10(kiszedesiSorrend));

                    }
                }
            } else {
                // Equal amounts need no confirmation; the request carries the same fields as in
                // the confirmed case.
                val kiszedesiSorrend = vevoi_rendeles_termek_leolvasas.kiszedesiSorrend
                val DATA = "{\"TYPE\":\"VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD\""+
                        ",\"DATA\":{\"BF_id\":\""+BF_id+
                        "\",\"BTE_id\":\""+BTE_id+
                        "\",\"ertek\":"+(keszletVezetoMennyisegSzorzo * vevoi_rendeles_termek_e4.text.toString().toDouble())+
                        ",\"kiszedesiSorrend\":\""+kiszedesiSorrend+
                        "\",\"raklapAzonosito\":\""+raklapAzonosito+
                        "\",\"vonalkod\":\""+escapeJson(vonalkod)+
                        "\",\"szavDatum\":\""+escapeJson(szavDatum)+"\"}" +
                        "}";
                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to DATA),
                    ProcessSave10(kiszedesiSorrend));
            }
        }

        // Mode "1" compares the raw e4 value, without the factor, with the t8 label; t8 text that
        // does not parse as a number throws.
        if (mySystem.kiszedesTermeklistaVonalkod == "1") {
            if (vevoi_rendeles_termek_e4.text.toString().toDoubleOrNull() == null) {
                mySystem.showMessage("", "A mennyiséget ki kell tölteni", false, false, false, this) { }
                vevoi_rendeles_termek_e4.requestFocus()
                return
            }
            // Only a smaller amount asks for confirmation: with t8 at 10, entering 8 asks first
            // and 12 is sent directly.
            if (vevoi_rendeles_termek_e4.text.toString().toDouble() < vevoi_rendeles_termek_t8.text.toString().toDouble()) {
                val mennyiseg = vevoi_rendeles_termek_e4.text.toString()
                val message =
                    "A kiszedett mennyiség: ".plus(mennyiseg).plus(" eltér az elérhető készlet mennyiségtől: ".plus(vevoi_rendeles_termek_t8.text.toString() + "\nHelyes a mennyiség?"))
                mySystem.showMessage("Figyelmeztetés", message, true, true, false, this) {
                    if (mySystem.yes) {
                        val kiszedesiSorrend = vevoi_rendeles_termek_leolvasas.kiszedesiSorrend
                        val DATA = "{\"TYPE\":\"VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD\"" +
                                ",\"DATA\":{\"BF_id\":\"" + BF_id +
                                "\",\"BTE_id\":\"" + BTE_id +
                                "\",\"ertek\":" + (keszletVezetoMennyisegSzorzo * mennyiseg.toDouble()) +
                                ",\"kiszedesiSorrend\":\"" + kiszedesiSorrend +
                                "\",\"raklapAzonosito\":\"" + raklapAzonosito +
                                "\",\"vonalkod\":\"" + escapeJson(vonalkod) +
                                "\",\"szavDatum\":\"" + escapeJson(szavDatum) + "\"}" +
                                "}";

                        NET.httpRequest(
                            this,
                            "QUERY",
                            mutableMapOf("DATA" to DATA),
                            ProcessSave10(kiszedesiSorrend)
                        );
                    }
                }
            } else {
                // An amount equal to or above t8 is sent directly, with ertek still multiplied by
                // the factor.
                val kiszedesiSorrend = vevoi_rendeles_termek_leolvasas.kiszedesiSorrend
                val DATA = "{\"TYPE\":\"VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD\""+
                        ",\"DATA\":{\"BF_id\":\""+BF_id+
                        "\",\"BTE_id\":\""+BTE_id+
                        "\",\"ertek\":"+(keszletVezetoMennyisegSzorzo * vevoi_rendeles_termek_e4.text.toString().toDouble())+
                        ",\"kiszedesiSorrend\":\""+kiszedesiSorrend+
                        "\",\"raklapAzonosito\":\""+raklapAzonosito+
                        "\",\"vonalkod\":\""+escapeJson(vonalkod)+
                        "\",\"szavDatum\":\""+escapeJson(szavDatum)+"\"}" +
                        "}";

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to DATA),
                    ProcessSave10(kiszedesiSorrend));
            }
        }

        // Mode "2" only checks: if e4 differs from t8, a plain message is shown and focus returns
        // to e4, and this branch builds no request.
        if (mySystem.kiszedesTermeklistaVonalkod == "2") {
            if (vevoi_rendeles_termek_e4.text.toString().toDoubleOrNull() == null) {
                mySystem.showMessage("", "A mennyiséget ki kell tölteni", false, false, false, this) { }
                vevoi_rendeles_termek_e4.requestFocus()
                return
            }
            if (vevoi_rendeles_termek_e4.text.toString().toDouble() != vevoi_rendeles_termek_t8.text.toString().toDouble()) {
                val message = "A kiszedett mennyiség: ".plus(vevoi_rendeles_termek_e4.text.toString()).plus(" eltér az elérhető készlet mennyiségtől:".plus(vevoi_rendeles_termek_t8.text.toString() + "."))
                mySystem.showMessage("Figyelmeztetés", message, false, false, false, this) { vevoi_rendeles_termek_e4.requestFocus() }
            }
        }
    }

}
