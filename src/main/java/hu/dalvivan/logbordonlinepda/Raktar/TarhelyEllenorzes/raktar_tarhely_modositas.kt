/*
 * Edits or records one stock entry at a storage location. A RAKAT_KESZLET_GET_TERMEK query looks
 * the product up by barcode, the form then shows whichever expiry input the reply asks for, and
 * RAKAT_KESZLET_SAVE_TERMEK sends the quantity and expiry. onCreate copies the storage barcode and
 * keszthid from raktar_tarhely_ellenorzes. In "modosit" mode it looks up that screen's product
 * code at once, and the intent's szavido and menny prefill the form. The shared state lives in
 * package-level vars, and searchByVkContinue must have set szavatossagiIdoKell and cikkszam before
 * processRogzites can build a complete save request.
 */
package hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes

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

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

/**
 * Package-level mutable state: every value starts empty or zero and lives as long as the process.
 */
var retJson:String = ""
/**
 * Third ;-separated part of the vonalkod key in both requests. onCreate clears it outside
 * "modosit" mode, so there the key ends in an empty part.
 */
var keszthid:String = ""
/**
 * Expiry text from the intent, read by searchByVkContinue to prefill the date or text inputs.
 * processRogzites builds its own local value under the same name.
 */
var szavido:String = ""
/**
 * Quantity from the intent, put into e6 only in "modosit" mode.
 */
var menny:String = ""
/**
 * Barcode last passed to searchByVk, used as the middle part of the lookup key.
 */
var cikvk:String = ""
/**
 * Product code from the lookup reply, used as the middle part of the save key. A save made before
 * any successful lookup sends this part empty.
 */
var cikkszam:String = ""
/**
 * Set from the reply's szavatossagiIdoKell: 1 is a date, 3 is free text, 0 means no expiry. It
 * decides which inputs searchByVkContinue shows and which ones processRogzites reads.
 */
var szavatossagiIdoKell:Int = 0
var mode:String = ""
/**
 * First part of both request keys, read from raktar_tarhely_ellenorzes.
 */
var tarhelyVK:String = ""

class raktar_tarhely_modositas : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * e1 holds the barcode and e2–e4 the three dash-separated date parts. e5 takes a free-text
     * expiry and e6 the quantity.
     */
    lateinit var raktar_tarhely_modositas_e1: EditText
    lateinit var raktar_tarhely_modositas_e2: EditText
    lateinit var raktar_tarhely_modositas_e3: EditText
    lateinit var raktar_tarhely_modositas_e4: EditText
    lateinit var raktar_tarhely_modositas_e5: EditText
    lateinit var raktar_tarhely_modositas_e6: EditText

    /**
     * s1, s2 and s3 list mySystem.dateYears, dateMonths and dateDays. The listeners below treat
     * position 0 as "nothing chosen".
     */
    lateinit var raktar_tarhely_modositas_s1: Spinner
    lateinit var raktar_tarhely_modositas_s2: Spinner
    lateinit var raktar_tarhely_modositas_s3: Spinner

    lateinit var raktar_tarhely_modositas_t1: TextView
    lateinit var raktar_tarhely_modositas_t2: TextView
    lateinit var raktar_tarhely_modositas_t3: TextView
    lateinit var raktar_tarhely_modositas_t4: TextView
    lateinit var raktar_tarhely_modositas_t5: TextView
    lateinit var raktar_tarhely_modositas_t6: TextView
    lateinit var raktar_tarhely_modositas_t7: TextView
    lateinit var raktar_tarhely_modositas_t9: TextView

    lateinit var raktar_tarhely_modositas_b1: Button
    lateinit var raktar_tarhely_modositas_b2: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_tarhely_modositas)

        raktar_tarhely_modositas_e1=findViewById(R.id.raktar_tarhely_modositas_e1)
        raktar_tarhely_modositas_e2=findViewById(R.id.raktar_tarhely_modositas_e2)
        raktar_tarhely_modositas_e3=findViewById(R.id.raktar_tarhely_modositas_e3)
        raktar_tarhely_modositas_e4=findViewById(R.id.raktar_tarhely_modositas_e4)
        raktar_tarhely_modositas_e5=findViewById(R.id.raktar_tarhely_modositas_e5)
        raktar_tarhely_modositas_e6=findViewById(R.id.raktar_tarhely_modositas_e6)

        raktar_tarhely_modositas_s1=findViewById(R.id.raktar_tarhely_modositas_s1)
        raktar_tarhely_modositas_s2=findViewById(R.id.raktar_tarhely_modositas_s2)
        raktar_tarhely_modositas_s3=findViewById(R.id.raktar_tarhely_modositas_s3)

        raktar_tarhely_modositas_t1=findViewById(R.id.raktar_tarhely_modositas_t1)
        raktar_tarhely_modositas_t2=findViewById(R.id.raktar_tarhely_modositas_t2)
        raktar_tarhely_modositas_t3=findViewById(R.id.raktar_tarhely_modositas_t3)
        raktar_tarhely_modositas_t4=findViewById(R.id.raktar_tarhely_modositas_t4)
        raktar_tarhely_modositas_t5=findViewById(R.id.raktar_tarhely_modositas_t5)
        raktar_tarhely_modositas_t6=findViewById(R.id.raktar_tarhely_modositas_t6)
        raktar_tarhely_modositas_t7=findViewById(R.id.raktar_tarhely_modositas_t7)
        raktar_tarhely_modositas_t9=findViewById(R.id.raktar_tarhely_modositas_t9)

        raktar_tarhely_modositas_b1=findViewById(R.id.raktar_tarhely_modositas_b1)
        raktar_tarhely_modositas_b2=findViewById(R.id.raktar_tarhely_modositas_b2)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar);

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID+": "+mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // The soft keyboard is suppressed in every field, so input comes from the scanner or
        // hardware keys.
        raktar_tarhely_modositas_e1.setShowSoftInputOnFocus(false)
        raktar_tarhely_modositas_e2.setShowSoftInputOnFocus(false)
        raktar_tarhely_modositas_e3.setShowSoftInputOnFocus(false)
        raktar_tarhely_modositas_e4.setShowSoftInputOnFocus(false)
        raktar_tarhely_modositas_e5.setShowSoftInputOnFocus(false)
        raktar_tarhely_modositas_e6.setShowSoftInputOnFocus(false)

        var spinnerArrayAdapter1 = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        raktar_tarhely_modositas_s1.setAdapter(spinnerArrayAdapter1)
        var spinnerArrayAdapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        raktar_tarhely_modositas_s2.setAdapter(spinnerArrayAdapter2)
        var spinnerArrayAdapter3 = ArrayAdapter(this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        raktar_tarhely_modositas_s3.setAdapter(spinnerArrayAdapter3)

        // Reads the Spinner's private mPopup field by reflection to cap the dropdown of s1 and s3
        // at 300 pixels high. s2 keeps its default popup height.
        val popupField = Spinner::class.java.getDeclaredField("mPopup")
        popupField.isAccessible = true
        val popupWindow = popupField.get(raktar_tarhely_modositas_s1) as ListPopupWindow
        popupWindow.height = 300

        val popupField2 = Spinner::class.java.getDeclaredField("mPopup")
        popupField2.isAccessible = true
        val popupWindow2 = popupField2.get(raktar_tarhely_modositas_s3) as ListPopupWindow
        popupWindow2.height = 300

        // b1 uses red focus drawables and b2 green ones. Among the fields, e1 and e6 use the
        // edittext_bs_* pair and e2–e5 the plain edittext_* pair.
        raktar_tarhely_modositas_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_tarhely_modositas_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        raktar_tarhely_modositas_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_b2.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_tarhely_modositas_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        raktar_tarhely_modositas_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_tarhely_modositas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        raktar_tarhely_modositas_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_tarhely_modositas_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        raktar_tarhely_modositas_e3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_tarhely_modositas_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        raktar_tarhely_modositas_e4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_tarhely_modositas_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        raktar_tarhely_modositas_e5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_tarhely_modositas_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        raktar_tarhely_modositas_e6.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_e6.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                raktar_tarhely_modositas_e6.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        raktar_tarhely_modositas_s1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_tarhely_modositas_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        raktar_tarhely_modositas_s2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_tarhely_modositas_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        raktar_tarhely_modositas_s3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_tarhely_modositas_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_tarhely_modositas_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        // Choosing a non-zero year moves focus to s2. Position 0 leaves focus where it is, so the
        // placeholder entry never advances the form.
        raktar_tarhely_modositas_s1.onItemSelectedListener=object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if(position!=0){
                    raktar_tarhely_modositas_s2.setFocusableInTouchMode(true);
                    raktar_tarhely_modositas_s2.requestFocus();
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // The same chaining for the month: a non-zero choice moves focus on to s3.
        raktar_tarhely_modositas_s2.onItemSelectedListener=object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if(position!=0){
                    raktar_tarhely_modositas_s3.setFocusableInTouchMode(true);
                    raktar_tarhely_modositas_s3.requestFocus();
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // A non-zero day ends the date entry. Focus goes to e6 with its text selected, so the next
        // input overwrites the quantity.
        raktar_tarhely_modositas_s3.onItemSelectedListener=object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if(position!=0){
                    raktar_tarhely_modositas_e6.setFocusable(true)
                    raktar_tarhely_modositas_e6.setFocusableInTouchMode(true);
                    raktar_tarhely_modositas_e6.requestFocus();
                    raktar_tarhely_modositas_e6.selectAll();
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // Enter key-up moves to e3 and consumes the key. Otherwise, once e2 reaches 4 characters
        // on any key-up, focus also moves to e3, but false is returned so the key is still
        // processed normally. For example, the key-up of the fourth digit typed jumps to e3.
        raktar_tarhely_modositas_e2.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e3.requestFocus();raktar_tarhely_modositas_e3.selectAll();
                return@setOnKeyListener true
            }
            if (raktar_tarhely_modositas_e2.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e3.requestFocus();raktar_tarhely_modositas_e3.selectAll();
            }
            return@setOnKeyListener false
        }

        // Same rule for the second part: Enter, or 2 characters on key-up, moves focus to e4.
        raktar_tarhely_modositas_e3.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e4.requestFocus();raktar_tarhely_modositas_e4.selectAll();
                return@setOnKeyListener true
            }
            if (raktar_tarhely_modositas_e3.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e4.requestFocus();raktar_tarhely_modositas_e4.selectAll();
            }
            return@setOnKeyListener false
        }

        // The last date part leads straight to e6, skipping e5, which stays hidden in date mode.
        raktar_tarhely_modositas_e4.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e6.requestFocus();raktar_tarhely_modositas_e6.selectAll();
                return@setOnKeyListener true
            }
            if (raktar_tarhely_modositas_e4.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e6.requestFocus();raktar_tarhely_modositas_e6.selectAll();
            }
            return@setOnKeyListener false
        }

        // In text-expiry mode, Enter moves from e5 to the quantity field. Every editor action is
        // reported as handled.
        raktar_tarhely_modositas_e5.setOnEditorActionListener { textView, i, event ->
            if (event != null && event.keyCode==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                raktar_tarhely_modositas_e6.requestFocus();raktar_tarhely_modositas_e6.selectAll();
            }
            return@setOnEditorActionListener true
        }

        // With an empty field this listener shows a message, returns false and starts no lookup.
        // Otherwise it runs the barcode lookup.
        raktar_tarhely_modositas_e1.setOnEditorActionListener { textView, i, event ->
            if (event != null && event.keyCode==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_tarhely_modositas_e1.text.length == 0) {
                    mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!",false,false,false,this) {}
                    return@setOnEditorActionListener false
                }
                searchByVk(raktar_tarhely_modositas_e1.text.toString())
            }
            return@setOnEditorActionListener true
        }
        
        // Enter in the quantity field saves, the same as pressing b1.
        raktar_tarhely_modositas_e6.setOnEditorActionListener { textView, i, event ->
            if (event != null && event.keyCode==KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                processRogzites()
            }
            return@setOnEditorActionListener true
        }

        // All expiry inputs start hidden. searchByVkContinue reveals only the ones the product's
        // reply asks for.
        raktar_tarhely_modositas_e2.visibility=View.GONE
        raktar_tarhely_modositas_e3.visibility=View.GONE
        raktar_tarhely_modositas_e4.visibility=View.GONE
        raktar_tarhely_modositas_s1.visibility=View.GONE
        raktar_tarhely_modositas_s2.visibility=View.GONE
        raktar_tarhely_modositas_s3.visibility=View.GONE
        raktar_tarhely_modositas_e5.visibility=View.GONE

        // The !! makes onCreate throw if the caller left out any of the mode, szavido or menny
        // extras.
        mode = this.intent.getStringExtra("mode")!!
        szavido = this.intent.getStringExtra("szavido")!!
        menny = this.intent.getStringExtra("menny")!!

        keszthid = raktar_tarhely_ellenorzes.keszthid
        tarhelyVK = raktar_tarhely_ellenorzes.tarhelyVK
        cikkszam = ""

        raktar_tarhely_modositas_e1.requestFocusFromTouch()

        // In "modosit" mode the product code stored by raktar_tarhely_ellenorzes is used as the
        // barcode and looked up at once. In any other mode keszthid is emptied.
        if (mode=="modosit"){ cikvk = raktar_tarhely_ellenorzes.cikkszam; searchByVk(cikvk) } else keszthid=""
    }

    override fun onResume() {
        super.onResume()
        // Scanned codes go through the same searchByVk path as text typed into e1.
        mySystem.scanCallback = ::searchByVk
    }
    /**
     * Echoes the code into e1 and stores it in cikvk. It then sends the key
     * "tarhelyVK;cikvk;keszthid" in the vonalkod field. JSONObject.quote escapes quotes and
     * backslashes in the scanned text, so they cannot break the request JSON.
     */
    private fun searchByVk(vk:String){

        raktar_tarhely_modositas_e1.setText(vk)
        raktar_tarhely_modositas_e1.setSelection(vk.length)
        cikvk = raktar_tarhely_modositas_e1.text.toString()

        var retvaltozok: MutableMap<String,String> = mutableMapOf()
        var adattozo = ""
        adattozo = "{\"TYPE\":\"RAKAT_KESZLET_GET_TERMEK\",\"DATA\":{\"vonalkod\":"+JSONObject.quote(tarhelyVK+";"+cikvk+";"+keszthid)+"}}"
        retvaltozok.put("DATA",adattozo)

        NET.httpRequest(this, "QUERY",retvaltozok){
            retJson=it
            // An empty reply is ignored without a message. Of the TYPE values, "not found" shows a
            // message, RAKAT_KESZLET_GET_TERMEK fills the form, and any other TYPE does nothing. A
            // reply that is not JSON makes the JSONObject constructor throw.
            if(retJson!="" && retJson!=null){
                if(JSONObject(retJson).getString("TYPE")=="VAKBEVET_GET_TERMEK_NEM_TALALHATO_A_TERMEK"){
                    runOnUiThread {
                        mySystem.showMessage("", "Nem található a termék!", false, false, false, this@raktar_tarhely_modositas , {})
                    }
                }

                if(JSONObject(retJson).getString("TYPE")=="RAKAT_KESZLET_GET_TERMEK"){
                    runOnUiThread {
                        searchByVkContinue(retJson)
                    }
                }

            }
        }
    }

    /**
     * DATA arrives as a string that holds JSON, so it is parsed a second time. The reply sets the
     * shared szavatossagiIdoKell and cikkszam, picks and focuses the expiry input, and fills in
     * the name and product code labels.
     */
    private fun searchByVkContinue(retJson:String){

        var data = JSONObject(retJson).getString("DATA")
        var jsonObj = JSONObject(data)

        szavatossagiIdoKell = jsonObj.getInt("szavatossagiIdoKell") ;           //szavatossági idő kell-e (0, 1, 3) - 1:dátum, 3:szöveges
        cikkszam = jsonObj.getString("cikkszam") //termékkód

        // For a date expiry, mySystem.selectDateBox chooses between the three spinners and the
        // three text fields.
        if (szavatossagiIdoKell == 1){
            if (mySystem.selectDateBox){
                raktar_tarhely_modositas_s1.visibility = View.VISIBLE
                raktar_tarhely_modositas_s2.visibility = View.VISIBLE
                raktar_tarhely_modositas_s3.visibility = View.VISIBLE
                // Prefilling needs three dash-separated numeric parts. s1's index is the expiry
                // year minus the current year plus 1, so the current year is index 1 and next year
                // index 2. The month and day numbers are used directly as indexes, so month 5
                // selects s2 index 5.
                if(mode=="modosit" && szavido.split('-').size==3 && szavido.split('-').all { it.toIntOrNull()!=null }){
                    raktar_tarhely_modositas_s1.setSelection(Integer.parseInt(szavido.split('-')[0]) - Integer.parseInt(SimpleDateFormat("yyyy").format(Date())) + 1)
                    raktar_tarhely_modositas_s2.setSelection(Integer.parseInt(szavido.split('-')[1]))
                    raktar_tarhely_modositas_s3.setSelection(Integer.parseInt(szavido.split('-')[2]))
                }
                raktar_tarhely_modositas_s1.requestFocus()
                raktar_tarhely_modositas_s1.requestFocusFromTouch()
            } else {
                raktar_tarhely_modositas_e2.visibility = View.VISIBLE
                raktar_tarhely_modositas_e3.visibility = View.VISIBLE
                raktar_tarhely_modositas_e4.visibility = View.VISIBLE
                // The text-field path only needs three parts. It copies them unchanged, without
                // checking that they are numbers.
                if(mode=="modosit" && szavido.split('-').size==3){
                    raktar_tarhely_modositas_e2.setText(szavido.split('-')[0])
                    raktar_tarhely_modositas_e3.setText(szavido.split('-')[1])
                    raktar_tarhely_modositas_e4.setText(szavido.split('-')[2])
                }
                raktar_tarhely_modositas_e2.selectAll()
                raktar_tarhely_modositas_e2.requestFocus()
                raktar_tarhely_modositas_e2.requestFocusFromTouch()
            }
        }


        // Text expiry: e5 is shown with szavido preselected, so the user can keep or overwrite it.
        // This prefill happens in every mode.
        if (szavatossagiIdoKell == 3){
            raktar_tarhely_modositas_e5.visibility = View.VISIBLE              //szavatossági idő kérés
            raktar_tarhely_modositas_e5.setText(szavido)
            raktar_tarhely_modositas_e5.selectAll()
            raktar_tarhely_modositas_e5.requestFocus()
            raktar_tarhely_modositas_e5.requestFocusFromTouch()
        }

        // With no expiry, focus goes straight to the quantity field.
        if (szavatossagiIdoKell == 0) {              //ha a szavatossági idő nem kell(nem kér semmit)
            raktar_tarhely_modositas_e6.requestFocus()         //kész mennyiség mező szelektálása
            raktar_tarhely_modositas_e6.requestFocusFromTouch()
            raktar_tarhely_modositas_e6.selectAll()
        }

        raktar_tarhely_modositas_t1.setText(jsonObj.getString("nev"))
        raktar_tarhely_modositas_t2.setText("" + jsonObj.getString("cikkszam"))

        // Only when modifying is the existing quantity placed into e6. A new entry starts with e6
        // empty.
        if(mode == "modosit") {
            raktar_tarhely_modositas_e6.setText(menny)
        }
    }

    fun raktar_tarhely_modositas_b1_click(view: View) {
        processRogzites()
    }

    /**
     * Builds the expiry from whichever inputs the reply enabled. Type 1 joins the three parts with
     * '-', so parts Y, M and D become "Y-M-D". Type 3 takes e5 unchanged, and type 0 sends an
     * empty string. The quantity is sent exactly as typed.
     */
    private fun processRogzites() {
        var szavido = ""

        var keszmeny  = raktar_tarhely_modositas_e6.text.toString()
        if (szavatossagiIdoKell == 1) {
            if (mySystem.selectDateBox) szavido = raktar_tarhely_modositas_s1.selectedItem.toString()+"-"+raktar_tarhely_modositas_s2.selectedItem.toString()+"-"+raktar_tarhely_modositas_s3.selectedItem.toString()
            else szavido = raktar_tarhely_modositas_e2.text.toString()+"-"+raktar_tarhely_modositas_e3.text.toString()+"-"+raktar_tarhely_modositas_e4.text.toString()
        }
        if (szavatossagiIdoKell == 3) szavido = raktar_tarhely_modositas_e5.text.toString()

        var retvaltozok: MutableMap<String,String> = mutableMapOf()
        var adattozo = ""
        // Uses the same ;-separated key as the lookup, but with cikkszam from the reply in place
        // of the scanned barcode.
        adattozo = "{\"TYPE\":\"RAKAT_KESZLET_SAVE_TERMEK\",\"DATA\":{\"vonalkod\":"+JSONObject.quote(tarhelyVK+";"+cikkszam+";"+keszthid)+",\"ertek\":"+JSONObject.quote(keszmeny)+",\"szavatossagiNap\":"+JSONObject.quote(szavido)+"}}"
        retvaltozok.put("DATA",adattozo)

        NET.httpRequest(this, "QUERY",retvaltozok){
            retJson=it
            // An empty reply shows "Sikertelen mentés!" and keeps the screen open, so the user can
            // try again. Any non-empty reply closes the screen without its content being
            // inspected.
            if (retJson == "") {
                runOnUiThread { mySystem.showMessage("", "Sikertelen mentés!", false, false, false, this, {}) }
                return@httpRequest
            }
            finish() //activity bezárása
        }
    }

    /**
     * Closes the screen without saving.
     */
    fun raktar_tarhely_modositas_b2_click(view: View) {
        finish() //activity bezárása
    }

    /**
     * Escape is checked first and finishes on key-down. Back is consumed and does nothing, so this
     * screen closes only through b2, Escape or a successful save.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode==KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) finish()
        if (keyCode == KeyEvent.KEYCODE_BACK) return true  //vissza gomb letiltva
        return super.onKeyDown(keyCode, event)
    }

}
