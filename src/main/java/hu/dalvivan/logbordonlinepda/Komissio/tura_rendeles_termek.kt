/*
 * Shows the product data from a scan reply, lets the user enter a quantity and, when the reply
 * asks for it, a date or a lot text, then sends one record and closes. onCreate reads the reply,
 * barcode and raklapAzonosito from the Intent, fills the labels and works out a default quantity.
 * It uses szavNapKelle to choose which date or lot inputs are shown. Pressing Enter in e4, or
 * coming back from the adjustment screen opened by b1, runs processSave. processSave checks the
 * inputs, asks for confirmation when the multiplied quantity differs from the ordered one, and
 * posts the JSON built by mennyisegRecord through NET.httpRequest. The counter
 * tura_rendeles_termek_leolvasas.kiszedesiSorrend is read for each save and goes up only after a
 * non-empty reply.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class tura_rendeles_termek : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var tura_rendeles_termek_t1: TextView
    lateinit var tura_rendeles_termek_t2: TextView
    lateinit var tura_rendeles_termek_t3: TextView
    lateinit var tura_rendeles_termek_t4: TextView
    lateinit var tura_rendeles_termek_t5: TextView
    lateinit var tura_rendeles_termek_t6: TextView
    lateinit var tura_rendeles_termek_t7: TextView
    lateinit var tura_rendeles_termek_t8: TextView
    lateinit var tura_rendeles_termek_t9: TextView
    lateinit var tura_rendeles_termek_t10: TextView
    lateinit var tura_rendeles_termek_t11: TextView
    lateinit var tura_rendeles_termek_t12: TextView
    lateinit var tura_rendeles_termek_t13: TextView
    lateinit var tura_rendeles_termek_t14: TextView
    lateinit var tura_rendeles_termek_t15: TextView
    lateinit var tura_rendeles_termek_t16: TextView
    lateinit var tura_rendeles_termek_e1: EditText
    lateinit var tura_rendeles_termek_e2: EditText
    lateinit var tura_rendeles_termek_e3: EditText
    lateinit var tura_rendeles_termek_e4: EditText
    lateinit var tura_rendeles_termek_e5: EditText
    lateinit var tura_rendeles_termek_s1: Spinner
    lateinit var tura_rendeles_termek_s2: Spinner
    lateinit var tura_rendeles_termek_s3: Spinner
    lateinit var tura_rendeles_termek_b1: Button
    /**
     * Raw text of the "retJson" extra. onCreate parses its DATA entry again as its own JSON
     * object, and that object supplies every product field on this screen.
     */
    private var retJson = ""
    /**
     * Barcode from the Intent. It is shown in t1 and sent unchanged in every record.
     */
    private var vonalkod = ""
    private var DATA = JSONObject("""
        {"TYPE":"","DATA":[]}
    """.trimIndent())

    /**
     * Copied from tura_rendeles_lista.BF_id when the activity object is constructed.
     * mennyisegRecord writes it as text.
     */
    private var BF_id = tura_rendeles_lista.BF_id
    private var BTE_id = "" //rendeléstétel ID
    /**
     * Quantity already recorded for this item, kept as text. onCreate uses it as the default for
     * e4, and onActivityResult adds the adjustment screen's result to it, so at that point it must
     * parse as a number.
     */
    private var eddig_komissiozott_keszlet = ""
    /**
     * Factor that the number in e4 is multiplied by, both for the t14 preview and for the ertek
     * value that is sent. onCreate turns 0 into 1, and vkodmgplue 1 also forces it to 1.
     */
    private var keszletVezetoMennyisegSzorzo = 0.0
    /**
     * "1" asks for a date, "3" for a lot text, and any other value for neither. onCreate and
     * processSave branch on the same three cases.
     */
    private var szavNapKelle = ""
    private var szorzo = ""
    private var rendelt_mennyiseg = ""
    /**
     * Set with toInt from the "raklapAzonosito" extra, so a missing or non-integer extra throws in
     * onCreate.
     */
    private var raklapAzonosito = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_termek)
        tura_rendeles_termek_e1 = findViewById(R.id.tura_rendeles_termek_e1)
        tura_rendeles_termek_e2 = findViewById(R.id.tura_rendeles_termek_e2)
        tura_rendeles_termek_e3 = findViewById(R.id.tura_rendeles_termek_e3)
        tura_rendeles_termek_e4 = findViewById(R.id.tura_rendeles_termek_e4)
        tura_rendeles_termek_e5 = findViewById(R.id.tura_rendeles_termek_e5)
        tura_rendeles_termek_s1 = findViewById(R.id.tura_rendeles_termek_s1)
        tura_rendeles_termek_s2 = findViewById(R.id.tura_rendeles_termek_s2)
        tura_rendeles_termek_s3 = findViewById(R.id.tura_rendeles_termek_s3)
        tura_rendeles_termek_b1 = findViewById(R.id.tura_rendeles_termek_b1)
        tura_rendeles_termek_t1 = findViewById(R.id.tura_rendeles_termek_t1)
        tura_rendeles_termek_t2 = findViewById(R.id.tura_rendeles_termek_t2)
        tura_rendeles_termek_t3 = findViewById(R.id.tura_rendeles_termek_t3)
        tura_rendeles_termek_t4 = findViewById(R.id.tura_rendeles_termek_t4)
        tura_rendeles_termek_t5 = findViewById(R.id.tura_rendeles_termek_t5)
        tura_rendeles_termek_t6 = findViewById(R.id.tura_rendeles_termek_t6)
        tura_rendeles_termek_t7 = findViewById(R.id.tura_rendeles_termek_t7)
        tura_rendeles_termek_t8 = findViewById(R.id.tura_rendeles_termek_t8)
        tura_rendeles_termek_t9 = findViewById(R.id.tura_rendeles_termek_t9)
        tura_rendeles_termek_t10 = findViewById(R.id.tura_rendeles_termek_t10)
        tura_rendeles_termek_t11 = findViewById(R.id.tura_rendeles_termek_t11)
        tura_rendeles_termek_t12 = findViewById(R.id.tura_rendeles_termek_t12)
        tura_rendeles_termek_t13 = findViewById(R.id.tura_rendeles_termek_t13)
        tura_rendeles_termek_t14 = findViewById(R.id.tura_rendeles_termek_t14)
        tura_rendeles_termek_t15 = findViewById(R.id.tura_rendeles_termek_t15)
        tura_rendeles_termek_t16 = findViewById(R.id.tura_rendeles_termek_t16)
        // The custom action bar layout has to be installed before action_bar_t1 and action_bar_t2
        // are looked up, otherwise findViewById would not find them.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1!!.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2!!.setText("Termék(" + tura_rendeles_lista.BF_id + ")")
        //Hide system keyboard for editing edit boxes
        tura_rendeles_termek_e1.setShowSoftInputOnFocus(false)
        tura_rendeles_termek_e2.setShowSoftInputOnFocus(false)
        tura_rendeles_termek_e3.setShowSoftInputOnFocus(false)
        tura_rendeles_termek_e4.setShowSoftInputOnFocus(false)
        tura_rendeles_termek_e5.setShowSoftInputOnFocus(false)
        retJson = getIntent().getStringExtra("retJson")
        vonalkod = getIntent().getStringExtra("vonalkod")
        var dateYearsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        tura_rendeles_termek_s1!!.setAdapter(dateYearsAdapter)
        var dateMonthsAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        tura_rendeles_termek_s2!!.setAdapter(dateMonthsAdapter)
        var dateDaysAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        tura_rendeles_termek_s3!!.setAdapter(dateDaysAdapter)
        // Reads Spinner's private mPopup field by reflection. For a spinner in dropdown mode it
        // holds a ListPopupWindow, whose height is then set to 300 pixels. Only s1 and s3 get
        // this, so s2 keeps its default popup height.
        val popup = Spinner::class.java.getDeclaredField("mPopup")!!
        popup.isAccessible = true

        // magasság beállítása
        val popupWindow = popup.get(tura_rendeles_termek_s1)
        (popupWindow as ListPopupWindow).height = 300

        val popup2 = Spinner::class.java.getDeclaredField("mPopup")!!
        popup2.isAccessible = true

        // magasság beállítása
        val popupWindow2 = popup2.get(tura_rendeles_termek_s3)
        (popupWindow2 as ListPopupWindow).height = 300

        raklapAzonosito = getIntent().getStringExtra("raklapAzonosito").toInt()
        // Each listener below swaps between a focused and an unfocused drawable, so the focused
        // control stays visible on a device driven by keys rather than touch.
        tura_rendeles_termek_b1.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_b1.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                tura_rendeles_termek_b1.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }
        tura_rendeles_termek_e4.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_e4.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                tura_rendeles_termek_e4.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        tura_rendeles_termek_e1.onFocusChangeListener = View.OnFocusChangeListener{ v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                tura_rendeles_termek_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        tura_rendeles_termek_e2.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                tura_rendeles_termek_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        tura_rendeles_termek_e3.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                tura_rendeles_termek_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        tura_rendeles_termek_e5.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                tura_rendeles_termek_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        tura_rendeles_termek_s1.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                tura_rendeles_termek_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        tura_rendeles_termek_s2.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                tura_rendeles_termek_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        tura_rendeles_termek_s3.onFocusChangeListener = View.OnFocusChangeListener { v, gainFocus ->
            if (gainFocus) {
                tura_rendeles_termek_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                tura_rendeles_termek_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        // DATA is read as text and parsed into a second JSONObject. getString and getDouble throw
        // on a missing key, so nam, cikkszam, kartonos_mennyiseg, elerheto_keszlet,
        // rendelt_mennyiseg, szorzo, eddig_komissiozott_keszlet, BTE_id and szavNapKelle are all
        // required.
        var DATA_ = JSONObject(retJson).getString("DATA")
        var DATA_JSON = JSONObject(DATA_)
        tura_rendeles_termek_t1.setText(vonalkod)
        tura_rendeles_termek_t2.setText(DATA_JSON.getString("nev"))
        tura_rendeles_termek_t3.setText(DATA_JSON.getString("cikkszam"))
        tura_rendeles_termek_t5.setText(DATA_JSON.getString("kartonos_mennyiseg"))
        tura_rendeles_termek_t8.setText(DATA_JSON.getString("elerheto_keszlet"))
        rendelt_mennyiseg = DATA_JSON.getString("rendelt_mennyiseg")
        tura_rendeles_termek_t12.setText(rendelt_mennyiseg)
        keszletVezetoMennyisegSzorzo = DATA_JSON.getDouble("szorzo")
        eddig_komissiozott_keszlet = DATA_JSON.getString("eddig_komissiozott_keszlet")
        BTE_id = DATA_JSON.getString("BTE_id")
        // The default quantity starts as the amount already recorded. Any parse failure or missing
        // key inside the try leaves whatever value was set before it failed, and 0.0 if the first
        // line fails.
        var defaultValue = 0.0
        try {
            defaultValue = DATA_JSON.getString("eddig_komissiozott_keszlet").toDouble()
            // With vkodmgplue 1 the multiplier is added to the default, and the multiplier itself
            // becomes 1. For example, a recorded amount of 2 and szorzo 6 put 8.0 in e4, and the
            // later calculations use a factor of 1.
            if (DATA_JSON.getInt("vkodmgplue") == 1) {
                var eddigKomissiozott = DATA_JSON.getString("eddig_komissiozott_keszlet").toDouble()
                defaultValue = eddigKomissiozott + DATA_JSON.getString("szorzo").toDouble()
                DATA_JSON.remove("szorzo")
                DATA_JSON.put("szorzo", 1)
                keszletVezetoMennyisegSzorzo = DATA_JSON.getDouble("szorzo")
            }
        } catch (t: Exception) {
        }
        tura_rendeles_termek_e4.setText(defaultValue.toString())
        // t13 shows ordered amount divided by carton size, for example 24 / 6 gives 4.0. It is
        // left unchanged when either value is zero or negative or does not parse;
        // kartonos_mennyiseg must be an integer string, so "6.0" counts as zero here.
        var rendeltMennyiseg = 0.0
        var kartonosMennyiseg = 0
        try {
            rendeltMennyiseg = DATA_JSON.getString("rendelt_mennyiseg").toDouble()
        } catch (t: Exception) {
        }
        try {
            kartonosMennyiseg = DATA_JSON.getString("kartonos_mennyiseg").toInt()
        } catch (t: Exception) {
        }
        if (rendeltMennyiseg > 0 && kartonosMennyiseg > 0) {
            tura_rendeles_termek_t13.setText((rendeltMennyiseg / kartonosMennyiseg).toString())
        }
        // A zero multiplier is treated as 1, both for the highlight check that follows and for
        // the quantity that is shown and sent.
        if (DATA_JSON.getDouble("szorzo") == 0.0) {
            DATA_JSON.remove("szorzo")
            DATA_JSON.put("szorzo", 1)
            keszletVezetoMennyisegSzorzo = DATA_JSON.getDouble("szorzo")
        }
        // A factor above 1 colours t5 red. After the vkodmgplue case the factor is already 1, so
        // that case never colours it.
        if (DATA_JSON.getDouble("szorzo") > 1) {
            tura_rendeles_termek_t5.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark))
        }
        val col_szavNapKelle = DATA_JSON.getString("szavNapKelle")
        szavNapKelle = col_szavNapKelle
        // Shows exactly one input path: s1 to s3 or e3, e1 and e2 for a date, e5 for a lot text,
        // or only e4. Focus goes to the first field of the chosen path.
        if (col_szavNapKelle == "1") { //dátum bekérése
            tura_rendeles_termek_e5.setVisibility(View.GONE)
            tura_rendeles_termek_t11.setVisibility(View.VISIBLE)
            if (mySystem.selectDateBox) {
                tura_rendeles_termek_s1.setVisibility(View.VISIBLE)
                tura_rendeles_termek_s2.setVisibility(View.VISIBLE)
                tura_rendeles_termek_s3.setVisibility(View.VISIBLE)
                tura_rendeles_termek_e1.setVisibility(View.GONE)
                tura_rendeles_termek_e2.setVisibility(View.GONE)
                tura_rendeles_termek_e3.setVisibility(View.GONE)
                tura_rendeles_termek_s1.setFocusableInTouchMode(true)
            } else {
                tura_rendeles_termek_s1.setVisibility(View.GONE)
                tura_rendeles_termek_s2.setVisibility(View.GONE)
                tura_rendeles_termek_s3.setVisibility(View.GONE)
                tura_rendeles_termek_e1.setVisibility(View.VISIBLE)
                tura_rendeles_termek_e2.setVisibility(View.VISIBLE)
                tura_rendeles_termek_e3.setVisibility(View.VISIBLE)
                tura_rendeles_termek_e3.requestFocus()
            }
        } else if (col_szavNapKelle == "3") { //text lot szám
            tura_rendeles_termek_e5.setVisibility(View.VISIBLE)
            tura_rendeles_termek_t11.setVisibility(View.GONE)
            tura_rendeles_termek_s1.setVisibility(View.GONE)
            tura_rendeles_termek_s2.setVisibility(View.GONE)
            tura_rendeles_termek_s3.setVisibility(View.GONE)
            tura_rendeles_termek_e1.setVisibility(View.GONE)
            tura_rendeles_termek_e2.setVisibility(View.GONE)
            tura_rendeles_termek_e3.setVisibility(View.GONE)
            tura_rendeles_termek_e5.requestFocus()
        } else {
            Log.i("saaaaaaaaaaaaaaaaaaa", "aaaaaaaaaaaaaaaaa")
            tura_rendeles_termek_t11.setVisibility(View.GONE)
            tura_rendeles_termek_s1.setVisibility(View.GONE)
            tura_rendeles_termek_s2.setVisibility(View.GONE)
            tura_rendeles_termek_s3.setVisibility(View.GONE)
            tura_rendeles_termek_e1.setVisibility(View.GONE)
            tura_rendeles_termek_e2.setVisibility(View.GONE)
            tura_rendeles_termek_e3.setVisibility(View.GONE)
            tura_rendeles_termek_e5.setVisibility(View.GONE)
            // Selecting all lets the first digit pressed replace the default, through the
            // selection branch of e4's key listener.
            tura_rendeles_termek_e4.selectAll()
            tura_rendeles_termek_e4.requestFocus()
        }
        // Manual date entry runs e3 (year, 4 characters), then e1 (month,
        // 2), then e2 (day, 2), then e4. Each box also advances on key up once it reaches its
        // length.
        tura_rendeles_termek_e3.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                tura_rendeles_termek_e1.requestFocus()
                tura_rendeles_termek_e1.selectAll()
                return@setOnKeyListener true
            }
            // This check runs on every key up, including a delete that brings the text down to
            // four characters. It moves focus but returns false, so the view still handles the
            // key. The Enter branch above returns true and consumes the key.
            if (tura_rendeles_termek_e3.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                tura_rendeles_termek_e1.requestFocus()
                tura_rendeles_termek_e1.selectAll()
            }
            false
        }
        tura_rendeles_termek_e1.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                tura_rendeles_termek_e2.requestFocus()
                tura_rendeles_termek_e2.selectAll()
                return@setOnKeyListener true
            }
            // Same as for e3, but with a length of 2. With the whole text of e2 selected, typing a
            // second digit lands there.
            if (tura_rendeles_termek_e1.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                tura_rendeles_termek_e2.requestFocus()
                tura_rendeles_termek_e2.selectAll()
            }
            false
        }
        tura_rendeles_termek_e2.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                tura_rendeles_termek_e4.requestFocus()
                tura_rendeles_termek_e4.selectAll()
                return@setOnKeyListener true
            }
            // Once the day is complete, focus goes to e4 with its text selected, ready for the
            // quantity.
            if (tura_rendeles_termek_e2.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                tura_rendeles_termek_e4.requestFocus()
                tura_rendeles_termek_e4.selectAll()
            }
            false
        }
        // Position 0 never moves focus, and that also covers the callback a spinner makes for its
        // first selection. Any other pick moves focus along s1, s2, s3 and then e4.
        tura_rendeles_termek_s1!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                if (position != 0) {
                    tura_rendeles_termek_s2!!.setFocusableInTouchMode(true)
                    tura_rendeles_termek_s2.requestFocus()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        })
        tura_rendeles_termek_s2!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                if (position != 0) {
                    tura_rendeles_termek_s3!!.setFocusableInTouchMode(true)
                    tura_rendeles_termek_s3.requestFocus()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        })
        tura_rendeles_termek_s3!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                if (position != 0) {
                    // e4 is made focusable before the request so the focus move from the spinner
                    // takes effect.
                    tura_rendeles_termek_e4.setFocusable(true)
                    tura_rendeles_termek_e4.setFocusableInTouchMode(true)
                    tura_rendeles_termek_e4.requestFocus()
                    tura_rendeles_termek_e4.selectAll()
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {}
        })
        // Runs for both key down and key up. It refreshes t14 from the current text before the key
        // is acted on, so t14 shows the new value only after the key up.
        tura_rendeles_termek_e4.setOnKeyListener { v, keyCode, event ->
            if (tura_rendeles_termek_e4.text.toString().toDoubleOrNull() == null) {
                tura_rendeles_termek_t14.setText("")
            } else {
                // For example, 2 with factor 6 gives 12.0, shown as "12.0000". String.format uses
                // the default locale, so the decimal separator can be a comma.
                var mennyiseg = tura_rendeles_termek_e4.text.toString().toDouble() * keszletVezetoMennyisegSzorzo
                var mennyisegnewformat = String.format("%.4f", mennyiseg)
                tura_rendeles_termek_t14.setText(mennyisegnewformat)
            }

            // On key down: Enter saves. Without a selection, false lets the EditText insert the
            // character as usual. With a selection, a key in mySystem.keyCodeNumbers replaces the
            // whole text with that digit.
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    Log.i("AAAAAAAAAAAAAAAAAAAAAAA", "AAAAAAAAAAAAAAAAAAAAAAA")
                    processSave()
                } else if (!tura_rendeles_termek_e4.hasSelection()) {
                    Log.i("BBBBBBBBBBBBBBBBBb", "BBBBBBBBBBBBBBBBBb")
                    return@setOnKeyListener false
                } else {    // has any selection
                    Log.i("CCCCCCCCCCCCCC", "CCCCCCCCCCCCCC")
                    if (mySystem.keyCodeNumbers.contains(event.keyCode)) {
                        // For example, "8.0" fully selected and the key 5 give "5" with the cursor
                        // at the end. Later digits then append through the no-selection branch.
                        tura_rendeles_termek_e4.setText(event.keyCharacterMap.getNumber(event.keyCode).toString())
                        tura_rendeles_termek_e4.setSelection(tura_rendeles_termek_e4.text.length)
                    } else {
                        return@setOnKeyListener false
                    }
                }
                return@setOnKeyListener true
            }
            // Every non-down event, key up included, is consumed here after the preview refresh.
            true
        }
    }

    /**
     * Runs each time the screen comes back, also after the adjustment screen closes, so the empty
     * handler replaces whatever an earlier screen left in mySystem.scanCallback.
     */
    override fun onResume() {
        super.onResume()
        // Scanned values are not used on this screen
        mySystem.scanCallback = {
        }
    }

    /**
     * Back is swallowed, so Escape is the only key that closes this screen. Escape calls finish
     * and then still falls through to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }


    /**
     * Passes the already recorded amount and uses request code 1, the only code that
     * onActivityResult acts on.
     */
    fun tura_rendeles_termek_b1_click(view: View) {
        val intent = Intent(this, tura_rendeles_termek_mennyiseg_hozzaadas::class.java)
        intent.putExtra("eddig_komissiozott_keszlet", eddig_komissiozott_keszlet)
        startActivityForResult(intent, 1)
    }

    /**
     * The result is read from tura_rendeles_termek_mennyiseg_hozzaadas.mennyiseg and .plus rather
     * than from the Intent, and resultCode is not checked. An empty mennyiseg means there is
     * nothing to apply.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            val mennyiseg: String = tura_rendeles_termek_mennyiseg_hozzaadas.mennyiseg
            if (mennyiseg.length > 0) {
                val aktualis_kivett_keszlet: String
                aktualis_kivett_keszlet = if (!tura_rendeles_termek_mennyiseg_hozzaadas.plus) {
                    "-$mennyiseg"
                } else {
                    mennyiseg
                }
                // A minus sign is put in front when plus is false. For example, a recorded 4 with
                // mennyiseg "2" and plus false gives 4 + -2 = 2.0, which is written to e4 and
                // saved at once.
                var uj: String = (eddig_komissiozott_keszlet.toDouble() + aktualis_kivett_keszlet.toDouble()).toString()!!
                tura_rendeles_termek_e4.setText(uj)
                tura_rendeles_termek_e4.selectAll()
                tura_rendeles_termek_e4.requestFocus()
                processSave()
            }
        }
    }

    /**
     * Checks run in order: date or lot text, then whether the quantity parses, then the comparison
     * with the ordered amount. Each failure shows a message and returns before anything is sent.
     * szavDatum carries the date, the lot text or "" depending on szavNapKelle.
     */
    private fun processSave() {
        var szavDatum = ""
        if (szavNapKelle == "1") {
            var year = ""
            var month = ""
            var day = ""
            if (mySystem.selectDateBox) {
                // A spinner still on its "" item counts as no date entered.
                if (tura_rendeles_termek_s1.selectedItem.toString() == "" || tura_rendeles_termek_s2.selectedItem.toString() == "" || tura_rendeles_termek_s3.selectedItem.toString() == "") {
                    mySystem.showMessage("", "Dátum megadása kötelező!", false, false, false, this, {
                        tura_rendeles_termek_s1.requestFocus()
                    })
                    return
                }
                year = tura_rendeles_termek_s1.selectedItem.toString()
                // Month and day are their positions, as their lists start with "" at position 0.
                // The year is taken from the item text itself. Single digits are padded, so 3
                // becomes "03".
                month = tura_rendeles_termek_s2.selectedItemPosition.toString()
                day = tura_rendeles_termek_s3.selectedItemPosition.toString()
                if (month.length == 1) {
                    month = "0${month}"
                }
                if (day.length == 1) {
                    day = "0${day}"
                }
            } else {
                if (tura_rendeles_termek_e3.text.toString() == "" || tura_rendeles_termek_e1.text.toString() == ""
                        || tura_rendeles_termek_e2.text.toString() == "") {
                    mySystem.showMessage("", "Dátum megadása kötelező!", false, false, false, this, {
                        tura_rendeles_termek_e3.requestFocus()
                    })
                    return
                }
                year = tura_rendeles_termek_e3.text.toString()
                month = tura_rendeles_termek_e1.text.toString()
                day = tura_rendeles_termek_e2.text.toString()
            }
            // Pads the values from e1 and e2. Spinner values are already two digits here, so this
            // has no effect on them.
            if (month.length == 1) {
                month = "0${month}"
            }
            if (day.length < 2) {
                day = "0${day}"
            }
            // Non-lenient parsing rejects impossible dates such as month 13 or day 30 of February
            // instead of rolling them over into the next month.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            df.setLenient(false)
            val date = "${year}-${month}-${day}"
            Log.i("DDDDDDDDDDDDDDDDDDDd", "${date}")
            try {
                df.parse(date)
            } catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {
                    if (mySystem.selectDateBox) {
                        tura_rendeles_termek_s1.requestFocus()
                    } else {
                        tura_rendeles_termek_e1.requestFocus()
                    }
                })
                return
            }
            // Both sides are in yyyy-MM-dd format with fixed widths, so comparing the strings
            // orders them like dates. A date equal to today gives 0 and is rejected, so only a
            // later day passes.
            val curDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            val compareResult = curDate.compareTo(date)
            if (compareResult >= 0) {
                mySystem.showMessage("", "A dátum nem lehet a múltban!", false, false, false, this, {
                    if (mySystem.selectDateBox) {
                        tura_rendeles_termek_s1.requestFocus()
                    } else {
                        tura_rendeles_termek_e1.requestFocus()
                    }
                })
                return
            }
            szavDatum = "${year}-${month}-${day}"
        } else if (szavNapKelle == "3") {
            // Here the lot text is the only requirement. It is sent in the szavDatum field.
            if (tura_rendeles_termek_e5.text.length == 0) {
                mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this, { })
                tura_rendeles_termek_e5.requestFocus()
                return
            }
            szavDatum = tura_rendeles_termek_e5.text.toString()
        }
        // The quantity box must parse as a Double. An empty box or text such as "1,5" stops the
        // save here.
        if (tura_rendeles_termek_e4.text.toString().toDoubleOrNull() == null) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni", false, false, false, this, { })
            tura_rendeles_termek_e4.requestFocus()
            return
        }
        // The warning appears whenever ordered amount and factor times entry are not exactly
        // equal. For example, ordered 12 with factor 6 and entry 2 saves directly, while entry 1.5
        // gives 9 and asks first.
        if (rendelt_mennyiseg.toDouble() < keszletVezetoMennyisegSzorzo*tura_rendeles_termek_e4.text.toString().toDouble() || rendelt_mennyiseg.toDouble() > keszletVezetoMennyisegSzorzo*tura_rendeles_termek_e4.text.toString().toDouble()) {
            var kiszedettMennyiseg = tura_rendeles_termek_e4.text.toString()
            // The message quotes the raw e4 text, not the multiplied value that is compared and
            // sent.
            mySystem.showMessage("Figyelmeztetés", "A kiszedett mennyiség: " + kiszedettMennyiseg + " eltér a rendelt mennyiségtől: " + rendelt_mennyiseg + "\nHelyes a mennyiség?",
                true, true, false, this, {
                    // Only a yes answer sends the record. Otherwise the screen stays open with the
                    // values unchanged.
                    if (mySystem.yes) {
                        // kiszedesiSorrend is a counter shared through
                        // tura_rendeles_termek_leolvasas. It advances and the screen closes only
                        // inside the request callback, so one save uses one order number; an
                        // empty reply (the request failed) keeps both. The !! throws if the
                        // counter was never set.
                        var kiszedesi: Int = tura_rendeles_termek_leolvasas.kiszedesiSorrend!!
                        var DATA = mennyisegRecord(kiszedettMennyiseg, kiszedesi, szavDatum)
                        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to DATA)) {
                            if (it == "") {
                                runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this, { }) }
                                return@httpRequest
                            }
                            kiszedesi += 1
                            tura_rendeles_termek_leolvasas.kiszedesiSorrend = kiszedesi
                            finish()
                        }
                    }
                })
        } else {
            var kiszedettMennyiseg = tura_rendeles_termek_e4.text.toString()
            // The same flow as the confirmed path: the counter is read with !!, goes up only after
            // a non-empty reply, and the screen closes there.
            var kiszedesi: Int = tura_rendeles_termek_leolvasas.kiszedesiSorrend!!
            var DATA = mennyisegRecord(kiszedettMennyiseg, kiszedesi, szavDatum)
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to DATA)) {
                if (it == "") {
                    runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this, { }) }
                    return@httpRequest
                }
                kiszedesi += 1
                tura_rendeles_termek_leolvasas.kiszedesiSorrend = kiszedesi
                finish()
            }
        }
    }

    /**
     * Builds {"TYPE":"TURA_TERMEK_MENNYISEG_RECORD","DATA":{...}} as text. Every field except
     * ertek is put in as a string.
     */
    private fun mennyisegRecord(kiszedettMennyiseg: String, kiszedesi: Int, szavDatum: String): String {
        val data = JSONObject()
        data.put("BF_id", "$BF_id")
        data.put("BTE_id", BTE_id)
        // ertek is the factor times the entered number. For example, factor 6 and "2" give 12.0,
        // while a factor forced to 1 sends the number as typed.
        data.put("ertek", keszletVezetoMennyisegSzorzo * kiszedettMennyiseg.toDouble())
        data.put("kiszedesiSorrend", kiszedesi.toString())
        data.put("raklapAzonosito", raklapAzonosito.toString())
        data.put("vonalkod", vonalkod)
        data.put("szavDatum", szavDatum)
        val record = JSONObject()
        record.put("TYPE", "TURA_TERMEK_MENNYISEG_RECORD")
        record.put("DATA", data)
        return record.toString()
    }

}
