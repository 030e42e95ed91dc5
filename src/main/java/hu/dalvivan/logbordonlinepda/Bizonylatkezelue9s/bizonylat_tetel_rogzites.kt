/*
 * Records the line items of a document on a handheld screen. A code that is typed into e1, scanned
 * or passed in is sent to the server, and the item data in the reply fills the form and unlocks
 * it. Enter keys lead the user from the code field through the expiry date (spinners or three text
 * fields, as mySystem.selectDateBox decides) or the lot field to the quantity and, when the price
 * may be changed, to one price field. A save passes through processRogzites into
 * mennyisegEllenorzes, which check the date or lot, the quantity and the prices. Then it either
 * posts SAVE_BIZONYLAT_TETEL_ROGZITES at once, or first opens the selling-price screen or the
 * storage-place picker, whose results onActivityResult reads from static fields before it posts
 * the same save. All steps share the item of the last successful lookup in jsonObjData and the
 * computed quantity in ertek, and an OK reply clears the form for the next code.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Leltar.leltar_tarhelyvalasztas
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
 * One instance records items for the raklapAzonosito and kiszedesiSorrend passed in the intent.
 * Several items can be recorded in a row, because a successful save resets the form but leaves the
 * activity open, ready for the next code in e1.
 */
class bizonylat_tetel_rogzites : AppCompatActivity() {

    //TOOLBAR TEXTVIEWS
    lateinit var action_bar_t1: TextView;
    lateinit var action_bar_t2: TextView;

    /**
     * Set to true by any non-Enter key-up in e4 or e5.
     * Controls whether eladasiArMegadas triggers the selling-price screen; it is cleared after a
     * successful save.
     */
    private var arValtozas: Boolean = false;

    /**
     * b1 shows the sign of the next quantity, green with "+" or red with "-". It is kept in step
     * with isMinus by bizonylat_tetel_rogzites_b1_click, by processData and by every successful
     * save.
     */
    lateinit var bizonylat_tetel_rogzites_b1: Button;
    lateinit var bizonylat_tetel_rogzites_b2: Button;
    lateinit var bizonylat_tetel_rogzites_b3: Button;
    lateinit var bizonylat_tetel_rogzites_b4: Button;
    lateinit var bizonylat_tetel_rogzites_b5: Button;

    /**
     * e1 takes the barcode or article code. e2 takes the quantity and is enabled only after a
     * successful lookup. e4 and e5 hold the two document prices, and e6, e7 and e8 hold the year,
     * month and day when text fields are used for the date. e3 is a TextView that holds lot text
     * when szavatossagiIdoKell is "3".
     */
    lateinit var bizonylat_tetel_rogzites_e1: EditText;
    lateinit var bizonylat_tetel_rogzites_e2: EditText;
    lateinit var bizonylat_tetel_rogzites_e3: TextView;
    lateinit var bizonylat_tetel_rogzites_e4: EditText;
    lateinit var bizonylat_tetel_rogzites_e5: EditText;
    lateinit var bizonylat_tetel_rogzites_e6: EditText;
    lateinit var bizonylat_tetel_rogzites_e7: EditText;
    lateinit var bizonylat_tetel_rogzites_e8: EditText;


    /**
     * The year, month and day spinners are shown instead of e6 to e8 when mySystem.selectDateBox
     * is true. Their adapters come from mySystem.dateYears, dateMonths and dateDays.
     */
    lateinit var bizonylat_tetel_rogzites_s1: Spinner;
    lateinit var bizonylat_tetel_rogzites_s2: Spinner;
    lateinit var bizonylat_tetel_rogzites_s3: Spinner;

    /**
     * These labels are filled from the lookup reply: t1 from mee, t2 from megnevezes, t7 from
     * keszlet, t8 from marRogzitettMeny and t9 from arTipusNev. t10 shows the raklapAzonosito, t13
     * shows the quantity times szorzo, and t3 is turned red by processData. t11 and t12 are
     * written on a successful save.
     */
    lateinit var bizonylat_tetel_rogzites_t1: TextView;
    lateinit var bizonylat_tetel_rogzites_t2: TextView;
    lateinit var bizonylat_tetel_rogzites_t3: TextView;
    lateinit var bizonylat_tetel_rogzites_t4: TextView;
    lateinit var bizonylat_tetel_rogzites_t5: TextView;
    lateinit var bizonylat_tetel_rogzites_t6: TextView;
    lateinit var bizonylat_tetel_rogzites_t7: TextView;
    lateinit var bizonylat_tetel_rogzites_t8: TextView;
    lateinit var bizonylat_tetel_rogzites_t9: TextView;
    lateinit var bizonylat_tetel_rogzites_t10: TextView;
    lateinit var bizonylat_tetel_rogzites_t11: TextView;
    lateinit var bizonylat_tetel_rogzites_t12: TextView;
    lateinit var bizonylat_tetel_rogzites_t13: TextView;

    /**
     * Set on every invalid-date error; nothing clears it.
     */
    var datumeErvenytelenHiba: Boolean = false;

    /**
     * ertek is the quantity to save: e2 with the sign from isMinus, times szorzo.
     * mennyisegEllenorzes computes it, and the saves in onActivityResult read it later. It must
     * therefore keep its value while the selling-price screen or the storage picker is open.
     */
    private var ertek: Double = 0.0;



    /**
     * isMinus is true when the next quantity is negative. b1 toggles it, and each lookup and each
     * successful save set it back to false.
     */
    private var isMinus = false;

    /**
     * Both values come from the intent in onCreate. kiszedesiSorrend goes up by one after each
     * successful save, and b4 raises raklapAzonosito by one. Each must therefore stay integer
     * text, or toInt and parseInt throw NumberFormatException.
     */
    private var raklapAzonosito: String = ""
    private var kiszedesiSorrend: String = ""


    /**
     * cikkId starts from the intent extra cikkszam. Each lookup overwrites it with the text of e1,
     * and so do the results of the search and overview screens in onActivityResult.
     */
    private var cikkId: String = ""; //Aktuális cikkId
    /**
     * currentVonalkod holds the barcode of the most recent lookup, copied from cikkId in
     * processData.
     */
    private var currentVonalkod: String = "";

    private var cjel: String = "";
    /**
     * Properties initialise in declaration order, so this template must stay above jsonOBJ and
     * jsonObjData, which parse it while the activity is being constructed.
     * The default reply has an empty DATA object, so jsonObjData is non-null before the first
     * lookup, but reading any key from it throws JSONException.
     */
    private var retJson: String = """{"TYPE":"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD","DATA":{}}""";
    private var jsonOBJ: JSONObject = JSONObject(retJson);
    /**
     * getString returns the nested object as text, and parsing it again gives a separate empty
     * object. Later changes to jsonObjData do not show up in jsonOBJ.
     * Throws if jsonOBJ has no "DATA" string. Item settings and prices are read from it (szorzo,
     * updatee, arModosithato, arTipusJelleg, afaAlulrol, ...), and mennyisegEllenorzes writes
     * the typed prices back into it.
     * Each getString on this object throws a JSONException when the key is missing, so DATA must
     * hold szavatossagiIdoKell and szavatossagiNap.
     */
    private var jsonObjData: JSONObject = JSONObject(jsonOBJ.getString("DATA"));

    private var eladasiArNetto: String = "0";
    private var eladasiArBrutto: String = "0";
    /**
     * tarhelySzavIdo holds the expiry date picked in the storage-place picker and is sent as
     * szavatossagiIdo by the request-code-2 save. It is emptied just before each launch of the
     * picker.
     */
    private var tarhelySzavIdo: String = "";
    /**
     * tarhelyModel holds the JSON text of the picked storage place. Its tarhelyId goes into the
     * request-code-2 save, and an empty value ends that path without a save.
     */
    private var tarhelyModel: String = "";
    private var cikkszam: String = "";
    /**
     * megadottDate holds the date or lot text that the dated saves send as szavatossagiIdo. For
     * szavatossagiIdoKell "1" it is the checked yyyy-MM-dd date, for "3" it is the text of e3, and
     * otherwise it stays empty. mennyisegEllenorzes empties it first on every call.
     */
    private var megadottDate: String = "";

    private var raklapok : Array<StringBuilder> = arrayOf()

    private var tetelIndex = 0


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The layout is set first, because the lookups below search the view tree it creates.
        setContentView(R.layout.bizonylat_tetel_rogzites)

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

        // supportActionBar!! throws NullPointerException if the theme gives no action bar.
        // DISPLAY_SHOW_CUSTOM as the only display option replaces the title and home parts with
        // R.layout.action_bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These views are looked up after setCustomView, so the views inflated from
        // R.layout.action_bar are present.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // bizonylatlista is read for the document number shown here. Its bizonylatId is also sent
        // with every lookup and with the overview request of b3.
        action_bar_t2.text = "Bizonylat rögzítés (" + bizonylatlista.bizonylatSzam + ")"

        // With showSoftInputOnFocus false, the focus moves that the key handlers make do not bring
        // up the on-screen keyboard in these fields.
        bizonylat_tetel_rogzites_e1.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e2.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e3.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e4.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e5.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e6.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e7.showSoftInputOnFocus = false
        bizonylat_tetel_rogzites_e8.showSoftInputOnFocus = false

        // processData later selects spinner entries by computed position. The order of the lists
        // that mySystem returns therefore decides which year, month and day ends up shown.
        val spinnerAdapter_1: ArrayAdapter<String> = ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, mySystem.dateYears())
        bizonylat_tetel_rogzites_s1.adapter = spinnerAdapter_1

        val spinnerAdapter_2: ArrayAdapter<String> = ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        bizonylat_tetel_rogzites_s2.adapter = spinnerAdapter_2

        val spinnerAdapter_3: ArrayAdapter<String> = ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, mySystem.dateDays())
        bizonylat_tetel_rogzites_s3.adapter = spinnerAdapter_3

        // Limit the dropdown height of the year and day spinners through the hidden popup field
        val popup_1: Field = Spinner::class.java.getDeclaredField("mPopup")
        // The field is private, so the access check must be lifted before it is read.
        // getDeclaredField throws NoSuchFieldException if the Spinner class has no field of that
        // name.
        popup_1.isAccessible = true
        val popupWindow_1 : ListPopupWindow = popup_1[bizonylat_tetel_rogzites_s1] as ListPopupWindow
        // ListPopupWindow.height is in pixels, so the dropdown is 300 px tall at any screen
        // density. s2 keeps its default popup height.
        popupWindow_1.height = 300

        val popup_3: Field = Spinner::class.java.getDeclaredField("mPopup")
        popup_3.isAccessible = true
        val popupWindow_3 : ListPopupWindow = popup_3[bizonylat_tetel_rogzites_s3] as ListPopupWindow
        popupWindow_3.height = 300


        // The !! makes each extra mandatory: a missing raklapAzonosito, kiszedesiSorrend or
        // cikkszam throws NullPointerException here. cikkszam may be empty, and then load skips
        // the automatic lookup.
        raklapAzonosito = intent.getStringExtra("raklapAzonosito")!!
        kiszedesiSorrend = intent.getStringExtra("kiszedesiSorrend")!!
        cikkId = intent.getStringExtra("cikkszam")!!

        // b4 writes the same label format again after it raises the number, and init() clears it.
        bizonylat_tetel_rogzites_t10.text = "Raklap: " + raklapAzonosito

        // A disabled e2 cannot take focus from the user, so its focus and key listeners below act
        // only once processData enables it for a found item.
        bizonylat_tetel_rogzites_e2.isEnabled = false

        // This focus request comes before e1's focus listener is set, so e1 keeps its default
        // background until it next gains focus.
        bizonylat_tetel_rogzites_e1.requestFocus()

        // The focus handlers only swap the background between the focused and unfocused drawables.
        // e6, e7 and e8 get no focus handler.
        bizonylat_tetel_rogzites_e1.setOnFocusChangeListener(::onFocusE1)
        bizonylat_tetel_rogzites_e2.setOnFocusChangeListener(::onFocusE2)
        bizonylat_tetel_rogzites_e3.setOnFocusChangeListener(::onFocusE3)
        bizonylat_tetel_rogzites_e4.setOnFocusChangeListener(::onFocusE4)
        bizonylat_tetel_rogzites_e5.setOnFocusChangeListener(::onFocusE5)
        bizonylat_tetel_rogzites_s1.setOnFocusChangeListener(::onFocusS1)
        bizonylat_tetel_rogzites_s2.setOnFocusChangeListener(::onFocusS2)
        bizonylat_tetel_rogzites_s3.setOnFocusChangeListener(::onFocusS3)

        // Enter chain: s1 goes to s2, then s3, then e2. onKeyS3 drives s2 and onKeyS2 drives s3,
        // so they are wired by what their bodies do, not by their names.
        bizonylat_tetel_rogzites_s1.setOnKeyListener(::onKeyS1)
        bizonylat_tetel_rogzites_s2.setOnKeyListener(::onKeyS3)
        bizonylat_tetel_rogzites_s3.setOnKeyListener(::onKeyS2)
        // e6 to e8 get key listeners that move focus along after a full year, month or day has
        // been typed, and on Enter.
        bizonylat_tetel_rogzites_e6.setOnKeyListener(::onKeyE6)
        bizonylat_tetel_rogzites_e7.setOnKeyListener(::onKeyE7)
        bizonylat_tetel_rogzites_e8.setOnKeyListener(::onKeyE8)
        bizonylat_tetel_rogzites_e2.setOnKeyListener(::onKeyE2)
        bizonylat_tetel_rogzites_e4.setOnKeyListener(::onKeyE4)
        bizonylat_tetel_rogzites_e5.setOnKeyListener(::onKeyE5)

        // With a hardware Enter, the TextView calls these editor-action handlers when its own key
        // listener did not consume the key. Enter in e1 starts the lookup, and Enter in e4 or e5
        // saves.
        bizonylat_tetel_rogzites_e1.setOnEditorActionListener(::onKeyE1)
        bizonylat_tetel_rogzites_e4.setOnEditorActionListener(::onSubmitFirst)
        bizonylat_tetel_rogzites_e5.setOnEditorActionListener(::onSubmitSecond)
        bizonylat_tetel_rogzites_e6.setOnEditorActionListener(::onKeyE6Next)
        bizonylat_tetel_rogzites_e7.setOnEditorActionListener(::onKeyE7Next)
        bizonylat_tetel_rogzites_e8.setOnEditorActionListener(::onKeyE8Next)

        // load runs last because it reads cikkId, which is set from the intent above, and may
        // look the item up at once.
        load()
    }

    private fun loadRaklapadatok(elem : Int)  {

    }

    override fun onDestroy() {
        super.onDestroy()
        supportActionBar!!.show()
    }

    /**
     * The view argument is not used. The handler always repaints e1, the only view it is
     * registered on.
     */
    private fun onFocusE1(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e1

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE2(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e2

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE3(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e3

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE4(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e4

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE5(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e5

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL


    /**
     * The spinner handlers use the same pattern as the EditText handlers, with the spinner_ft and
     * spinner_ff drawables.
     */
    private fun onFocusS1(v: View, hasFocus: Boolean){
        var spinnerInput = bizonylat_tetel_rogzites_s1

        if(hasFocus){
            spinnerInput.setBackgroundResource(R.drawable.spinner_ft)
        }else{
            spinnerInput.setBackgroundResource(R.drawable.spinner_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusS2(v: View, hasFocus: Boolean){
        var spinnerInput = bizonylat_tetel_rogzites_s2

        if(hasFocus){
            spinnerInput.setBackgroundResource(R.drawable.spinner_ft)
        }else{
            spinnerInput.setBackgroundResource(R.drawable.spinner_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusS3(v: View, hasFocus: Boolean){
        var spinnerInput = bizonylat_tetel_rogzites_s3

        if(hasFocus){
            spinnerInput.setBackgroundResource(R.drawable.spinner_ft)
        }else{
            spinnerInput.setBackgroundResource(R.drawable.spinner_ff)
        }
    }//ON_FOCUS_NORMAL



    /**
     * Enter moves focus to s2, the DPAD keys step the year selection by one within the adapter's
     * range, and Escape closes the screen. The handler returns true for every key, so the
     * spinner's own key handling, including opening its dropdown from a key, does not run.
     */
    private fun onKeyS1(v: View, keyCode: Int, event: KeyEvent) :Boolean{

        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){
            // Making s2 focusable in touch mode lets requestFocus succeed even when the device is
            // in touch mode.
            bizonylat_tetel_rogzites_s2.setFocusableInTouchMode(true)
            bizonylat_tetel_rogzites_s2.requestFocus()
        }

        if( ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) && (event.action == KeyEvent.ACTION_UP)){
            // The bound check stops at the last entry: with 10 years in the adapter, position 9 is
            // the last, and a further down press leaves the selection there.
            if (bizonylat_tetel_rogzites_s1.getSelectedItemPosition() < bizonylat_tetel_rogzites_s1.getAdapter().getCount() - 1) {
                bizonylat_tetel_rogzites_s1.setSelection(bizonylat_tetel_rogzites_s1.getSelectedItemPosition() + 1)
            }
        }
        if( ((event.keyCode == KeyEvent.KEYCODE_DPAD_UP) || (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) && (event.action == KeyEvent.ACTION_UP)) {
            if (bizonylat_tetel_rogzites_s1.getSelectedItemPosition() > 0) {
                bizonylat_tetel_rogzites_s1.setSelection(bizonylat_tetel_rogzites_s1.getSelectedItemPosition() - 1)
            }
        }


        // Escape on key-up closes the screen without saving the item in progress.
        if((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_UP)){
            this.finish()
        }

        return true
    }


    private fun onKeyS3(v: View, keyCode: Int, event: KeyEvent) :Boolean{

        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_s3.setFocusableInTouchMode(true)
            bizonylat_tetel_rogzites_s3.requestFocus()
        }
        if( ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) && (event.action == KeyEvent.ACTION_UP)){
            if (bizonylat_tetel_rogzites_s2.getSelectedItemPosition() < bizonylat_tetel_rogzites_s2.getAdapter().getCount() - 1) {
                bizonylat_tetel_rogzites_s2.setSelection(bizonylat_tetel_rogzites_s2.getSelectedItemPosition() + 1)
            }
        }
        if( ((event.keyCode == KeyEvent.KEYCODE_DPAD_UP) || (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) && (event.action == KeyEvent.ACTION_UP)) {
            if (bizonylat_tetel_rogzites_s2.getSelectedItemPosition() > 0) {
                bizonylat_tetel_rogzites_s2.setSelection(bizonylat_tetel_rogzites_s2.getSelectedItemPosition() - 1)
            }
        }
        if((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_UP)){
            this.finish()
        }

        return true
    }

    private fun onKeyS2(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        // Enter from the day spinner lands on the quantity field e2, which ends the spinner date
        // chain.
        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e2.requestFocus()
        }
        if( ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) || (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) && (event.action == KeyEvent.ACTION_UP)){
            if (bizonylat_tetel_rogzites_s3.getSelectedItemPosition() < bizonylat_tetel_rogzites_s3.getAdapter().getCount() - 1) {
                bizonylat_tetel_rogzites_s3.setSelection(bizonylat_tetel_rogzites_s3.getSelectedItemPosition() + 1)
            }
        }
        if( ((event.keyCode == KeyEvent.KEYCODE_DPAD_UP) || (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) && (event.action == KeyEvent.ACTION_UP)) {
            if (bizonylat_tetel_rogzites_s3.getSelectedItemPosition() > 0) {
                bizonylat_tetel_rogzites_s3.setSelection(bizonylat_tetel_rogzites_s3.getSelectedItemPosition() - 1)
            }
        }
        if((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_UP)){
            this.finish()
        }
        return true
    }


    // Jumps to the next date field once the year is complete
    private fun onKeyE6(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        // Enter is consumed by returning true, so the field does not act on it. Focus moves to e7
        // with the cursor after its text.
        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e7.requestFocus()
            bizonylat_tetel_rogzites_e7.setSelection(bizonylat_tetel_rogzites_e7.length())
            return true
        }
        // After the fourth digit is typed, that key's up event sees length 4 and focus moves on.
        // Any other key-up while the field holds 4 characters also moves on. Returning false lets
        // the key reach the field, so digits are still typed.
        if(bizonylat_tetel_rogzites_e6.text.length == 4 && event.action == KeyEvent.ACTION_UP){
            bizonylat_tetel_rogzites_e7.requestFocus()
            bizonylat_tetel_rogzites_e7.setSelection(bizonylat_tetel_rogzites_e7.length())
        }
        return false
    }

    /**
     * Works like onKeyE6, but a two-character month moves focus to e8.
     */
    private fun onKeyE7(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e8.requestFocus()
            bizonylat_tetel_rogzites_e8.setSelection(bizonylat_tetel_rogzites_e8.length())
            return true
        }
        if(bizonylat_tetel_rogzites_e7.text.length == 2 && event.action == KeyEvent.ACTION_UP){
            bizonylat_tetel_rogzites_e8.requestFocus()
            bizonylat_tetel_rogzites_e8.setSelection(bizonylat_tetel_rogzites_e8.length())
        }
        return false
    }

    private fun onKeyE8(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e2.requestFocus()
            bizonylat_tetel_rogzites_e2.setSelection(bizonylat_tetel_rogzites_e2.length())
            return true
        }
        // A two-character day sends focus on to the quantity field e2, which ends the text-field
        // date chain.
        if(bizonylat_tetel_rogzites_e8.text.length == 2 && event.action == KeyEvent.ACTION_UP){
            bizonylat_tetel_rogzites_e2.requestFocus()
            bizonylat_tetel_rogzites_e2.setSelection(bizonylat_tetel_rogzites_e2.length())
        }
        return false
    }

    /**
     * 66 is KeyEvent.KEYCODE_ENTER. IME actions that carry no key event arrive with a null event
     * and do nothing, but the handler still consumes them by returning true.
     */
    private fun onKeyE1(v: TextView, keyCode: Int, event: KeyEvent?) :Boolean{
        if((event?.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){


            // A code shorter than 3 characters is refused before any request is sent. For example,
            // "12" only shows the message.
            if (bizonylat_tetel_rogzites_e1.text.length < 3) {
                mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this, {})
                return true
            }
            processData()
        }
        return true
    }


    /**
     * Runs for every key event in e2, key-down and key-up, before the field handles it. t13
     * therefore shows the product for the text before the key on key-down, and for the text after
     * it on key-up.
     */
    private fun onKeyE2(v: View, keyCode: Int, event: KeyEvent) :Boolean{



        if(bizonylat_tetel_rogzites_e2.text.toString() != "") {

            // toInt throws NumberFormatException if e2 holds anything but a whole number, and
            // getInt throws JSONException if the reply had no szorzo. For example, e2 "3" with
            // szorzo 12 gives t13 "36".
            bizonylat_tetel_rogzites_t13.setText((
                    (bizonylat_tetel_rogzites_e2.text.toString()).toInt() * jsonObjData.getInt("szorzo")
                    ).toString()
            )


            // t13 turns red when the product is above 1 and white otherwise. For example, 1 × 1 =
            // 1 stays white and 2 × 1 = 2 turns red.
            if((if(bizonylat_tetel_rogzites_t13.text.toString().length == 0) "0" else bizonylat_tetel_rogzites_t13.text.toString()).toDouble() > 1F){
                bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_red_ff)
            }else{
                bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
            }
        }


        // Enter on key-up picks the next step. An item in correction mode (updatee "1") is saved
        // at once. Otherwise, when arModosithato is 1, focus goes to the editable price field: e4
        // for arTipusJelleg "B", e5 for "E", and any other value leaves focus where it is. When
        // arModosithato is not 1, the item is saved.
        if((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){

            if(jsonObjData.getString("updatee") == "1"){
                processRogzites()
            }
            else{
                val arModosithato = jsonObjData.getString("arModosithato")
                if(Integer.parseInt(arModosithato) == 1){
                    when (jsonObjData.getString("arTipusJelleg")) {
                        "B" -> {
                            bizonylat_tetel_rogzites_e4.requestFocus()
                            bizonylat_tetel_rogzites_e4.selectAll()
                        }
                        "E" -> {
                            bizonylat_tetel_rogzites_e5.requestFocus()
                            bizonylat_tetel_rogzites_e5.selectAll()
                        }
                    }

                }else{
                    processRogzites()
                }
            }
            return true
        }
        // Enter key-down is consumed so that only the key-up above acts. Other keys return false
        // and reach the field, so digits are typed normally.
        return ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN))
    }


    /**
     * Enter in e4 saves. mennyisegEllenorzes copies the price typed here into jsonObjData only
     * when the item allows price changes and is not in correction mode.
     */
    private fun onSubmitFirst(v: TextView, actionId: Int, event: KeyEvent?) :Boolean{
        if((event?.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            processRogzites()
        }
        return true
    }

    private fun onSubmitSecond(v: TextView, keyCode: Int, event: KeyEvent?) :Boolean{
        if((event?.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            processRogzites()
        }
        return true
    }

    // Recomputes the price in e5 from e4 by adding the VAT rate
    private fun onKeyE4(v: View, keyCode: Int, event: KeyEvent) :Boolean{




        // Enter returns false, so the TextView hands it on to onSubmitFirst. Other key-ups see the
        // text after the typed character and recompute e5. For example, e4 "100" with afaAlulrol
        // "25" gives 100 × (1 + 25/100) = 125.0. setText on e5 raises no key event, so the two
        // price listeners do not trigger each other.
        if((event.keyCode != KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){

                arValtozas = true
                if (bizonylat_tetel_rogzites_e4.text.length == 0) {
                    bizonylat_tetel_rogzites_e5.setText("0")
                } else {

                    val ar_brutto =
                        (if (bizonylat_tetel_rogzites_e4.text.length == 0) "0" else
                            bizonylat_tetel_rogzites_e4.text.toString()).toDouble()

                    val ar_netto = ar_brutto * (1F + (jsonObjData.getString("afaAlulrol").toDouble()) / 100)


                    bizonylat_tetel_rogzites_e5.setText(ar_netto.toString())
                }


                return true
        }
        return false
    }

    // Recomputes the price in e4 from e5 by removing the VAT rate
    private fun onKeyE5(v: View, keyCode: Int, event: KeyEvent) :Boolean{

        if((event.keyCode != KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)){

            arValtozas = true
            if (bizonylat_tetel_rogzites_e5.text.length == 0) {
                bizonylat_tetel_rogzites_e4.setText("0")
            } else {
                val ar_netto = (if (bizonylat_tetel_rogzites_e5.text.length == 0) "0" else bizonylat_tetel_rogzites_e5.text.toString()).toDouble()

                val ar_brutto = ar_netto / (1.0 + jsonObjData.getString("afaAlulrol").toDouble() / 100)
                bizonylat_tetel_rogzites_e4.setText(ar_brutto.toString())

            }
            return true
        }
        return false
    }

    private fun onKeyE6Next(v: TextView, keyCode: Int, event: KeyEvent?) :Boolean{
        if((event?.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e7.requestFocus()
        }
        return true
    }

    private fun onKeyE7Next(v: TextView, keyCode: Int, event: KeyEvent?) :Boolean{
        if((event?.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e8.requestFocus()
        }
        return true
    }

    private fun onKeyE8Next(v: TextView, keyCode: Int, event: KeyEvent?) :Boolean{
        if((event?.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e2.requestFocus()
        }
        return true
    }


    /**
     * Shows one kind of date input and hides the other, following mySystem.selectDateBox. When a
     * code was passed in, it is looked up at once.
     */
    private fun load() {

        if(mySystem.selectDateBox) {
            bizonylat_tetel_rogzites_s1.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_s2.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_s3.visibility    = View.VISIBLE

            bizonylat_tetel_rogzites_e6.visibility    = View.GONE
            bizonylat_tetel_rogzites_e7.visibility    = View.GONE
            bizonylat_tetel_rogzites_e8.visibility    = View.GONE
        }
        else{
            bizonylat_tetel_rogzites_s1.visibility    = View.GONE
            bizonylat_tetel_rogzites_s2.visibility    = View.GONE
            bizonylat_tetel_rogzites_s3.visibility    = View.GONE

            bizonylat_tetel_rogzites_e6.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_e7.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_e8.visibility    = View.VISIBLE
        }


        // A non-empty cikkszam extra is put into e1 and looked up the same way as a scanned code.
        if(cikkId != ""){

            bizonylat_tetel_rogzites_e1.setText(cikkId)
            processData()
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume points mySystem.scanCallback at searchByVk, so a scan on this screen
        // replaces the code in e1 and starts a lookup.
        mySystem.scanCallback = { searchByVk(it) }
    }

    /**
     * Scanned text skips the three-character minimum that Enter in e1 enforces.
     */
    private fun searchByVk(vk: String) {
        bizonylat_tetel_rogzites_e1.setText(vk)
        processData()
    }

    // Barcode lookup of a line item: fills or clears the form fields from the response.
    private fun processData(){
        // A new lookup forgets earlier price edits, so eladasiArMegadas can open the selling-price
        // screen only after a price key is pressed for this item.
        arValtozas = false

        cikkId = bizonylat_tetel_rogzites_e1.getText().toString() //Vonalkód

        if(cikkId!="" && cikkId!!.length>0) {

            bizonylat_tetel_rogzites_e1.setText(cikkId)
            currentVonalkod = cikkId
            var vonalkod = currentVonalkod
            // JSONObject.quote adds the surrounding quotes to the barcode and escapes any quotes
            // and backslashes in it. The two ids are placed between literal quotes.
            var data = "{\"TYPE\":\"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"gazdasagiEsemenyTetelId\":\"" + bizonylat_tetelfej_rogzites.gazdasagiEsemenyTetelId + "\",\"bizonylatId\":\"" + bizonylatlista.bizonylatId + "\"}}"
            var valaszok: MutableMap<String, String> = mutableMapOf("DATA" to data)
            // The reply handler runs when the request completes, and every UI change in it is
            // posted through runOnUiThread. Each reply overwrites retJson and jsonOBJ, whether or
            // not the item was found.
            NET.httpRequest(this,"QUERY",valaszok)
            { it ->

                retJson = it

                // An empty reply clears and disables the form through init() without a message.
                if (retJson == "") {
                    runOnUiThread(java.lang.Runnable {
                        init()
                    })
                }else{

                    // A reply that is not JSON makes the JSONObject constructor throw
                    // JSONException, and so does a reply without TYPE when getString reads it.
                    jsonOBJ = JSONObject(retJson)
                    var type: String = jsonOBJ.getString("TYPE")
                    // Both not-found replies show a message and then clear and disable the form
                    // through init(). Any other TYPE is ignored.
                    if(type=="GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK_KOZPONTBAN"){
                        runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage("","A termék nincs a másik egységhez rendelve!",false,false,false,this,
                                bizonylat_tetel_rogzites_processData_1_2_1(this))
                        })
                    }
                    if(type=="GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK"){
                        runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage("","Nem található a termék",false,false,false,this,
                                bizonylat_tetel_rogzites_processData_1_3_1(this))
                        })
                    }

                    if(type=="GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD"){

                        // Only a found item replaces jsonObjData, so after a not-found reply it
                        // still holds the previous item.
                        jsonObjData = JSONObject(jsonOBJ.getString("DATA")) //Itt van visszaadva a termékkor minden adata

                        runOnUiThread(java.lang.Runnable {
                            // The form is reset for the new item: the quantity and hint are
                            // emptied, the sign goes back to +, and the labels are filled from the
                            // reply. Each getString here throws JSONException if the reply lacks
                            // that key.
                            bizonylat_tetel_rogzites_e2.setText("") // Üres a mennyiség mező

                            bizonylat_tetel_rogzites_t13.setText("") //ár hint
                            bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)

                            bizonylat_tetel_rogzites_e2.setEnabled(true) // Mennyiség mező engedélyezése
                            bizonylat_tetel_rogzites_e4.setEnabled(true) //Ár mező engedélyezése
                            bizonylat_tetel_rogzites_e5.setEnabled(true) //Ár mező engedélyezése

                            bizonylat_tetel_rogzites_e6.setEnabled(true)
                            bizonylat_tetel_rogzites_e7.setEnabled(true)
                            bizonylat_tetel_rogzites_e8.setEnabled(true)

                            bizonylat_tetel_rogzites_s1.setEnabled(true)
                            bizonylat_tetel_rogzites_s2.setEnabled(true)
                            bizonylat_tetel_rogzites_s3.setEnabled(true)

                            bizonylat_tetel_rogzites_t7.setText(jsonObjData.getString("keszlet")) //Leltári készlet

                            // The 1 is written back into jsonObjData, so onKeyE2 and
                            // mennyisegEllenorzes both multiply by 1 instead of 0.
                            if(jsonObjData.getInt("szorzo")==0){ // HA 0 jön akkor 1 lesz
                                jsonObjData.put("szorzo", 1)
                            }

                             bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                             bizonylat_tetel_rogzites_b1.setText("+")
                             isMinus = false

                            bizonylat_tetel_rogzites_t1.setText(jsonObjData.getString("mee")) //Mennyiségi egység

                            bizonylat_tetel_rogzites_t2.setText(jsonObjData.getString("megnevezes")) //Megnevezés
                            bizonylat_tetel_rogzites_t9.setText(jsonObjData.getString("arTipusNev")) //Ár típus

                            // e4 is filled from bizonylatiArNetto and e5 from bizonylatiArBrutto.
                            // onKeyE4 and onKeyE5 keep the pair in step through afaAlulrol as
                            // either one is edited.
                            bizonylat_tetel_rogzites_e4.setText(jsonObjData.getString("bizonylatiArNetto"))
                            bizonylat_tetel_rogzites_e5.setText(jsonObjData.getString("bizonylatiArBrutto"))

                            bizonylat_tetel_rogzites_t8.setText(jsonObjData.getString("marRogzitettMeny"))

                            bizonylat_tetel_rogzites_e2.setText("") // Üres a mennyiség mező

                            bizonylat_tetel_rogzites_e2.setEnabled(true) // Mennyiség mező engedélyezése
                            // Both price fields end up disabled with the yellow background. Below,
                            // only the field that matches arTipusJelleg is opened again, and only
                            // when arModosithato is 1. An empty arModosithato keeps both locked.
                            bizonylat_tetel_rogzites_e4.setEnabled(false) // Ár mező letiltása
                            bizonylat_tetel_rogzites_e4.setBackgroundResource(R.drawable.button_yellow_ff)
                            bizonylat_tetel_rogzites_e5.setEnabled(false) // Ár mező letiltása
                            bizonylat_tetel_rogzites_e5.setBackgroundResource(R.drawable.button_yellow_ff)

                            if (jsonObjData.getString("arModosithato")!="") {
                                if (jsonObjData.getString("arModosithato").toInt() == 1) {
                                    if (jsonObjData.getString("arTipusJelleg") == "B"){
                                        bizonylat_tetel_rogzites_e4.setEnabled(true) // Ár mező engedélyezése
                                        bizonylat_tetel_rogzites_e4.setBackgroundResource(R.drawable.edittext_ff)
                                    }else
                                        if (jsonObjData.getString("arTipusJelleg") == "E"){
                                            bizonylat_tetel_rogzites_e5.setEnabled(true) // Ár mező engedélyezése
                                            bizonylat_tetel_rogzites_e5.setBackgroundResource(R.drawable.edittext_ff)
                                        }
                                }
                            }

                            // t3 is painted red whenever szavatossagiNap is anything but "-1".
                            if(jsonObjData.getString("szavatossagiNap") != "-1"){
                                bizonylat_tetel_rogzites_t3.setBackgroundResource(R.drawable.button_red_ff)
                            }
                            // A stored expiry date in yyyy-MM-dd form is split on '-' and copied
                            // into whichever date input is in use. "0000-00-00" leaves the inputs
                            // as they are.
                            if(jsonObjData.getString("szavatossagiIdo")!="0000-00-00"){
                                var szavatossagiIdo:String = jsonObjData.getString("szavatossagiIdo")
                                var datum = szavatossagiIdo.split('-')
                                if (mySystem.selectDateBox){
                                    // The year's position is its distance from the current year
                                    // plus one: the current year selects position 1, and the year
                                    // after selects position 2. Month and day text select the
                                    // position with the same number, so "06" selects position 6.
                                    bizonylat_tetel_rogzites_s1.setSelection(datum[0].toInt() - SimpleDateFormat("yyyy").format(
                                        Date()).toInt() + 1)

                                    bizonylat_tetel_rogzites_s2.setSelection(datum[1].toInt())
                                    bizonylat_tetel_rogzites_s3.setSelection(datum[2].toInt())
                                }else {  //Ha nincs spinner
                                    bizonylat_tetel_rogzites_e6.setText(datum[0]) //ev
                                    bizonylat_tetel_rogzites_e7.setText(datum[1]) //Honap
                                    bizonylat_tetel_rogzites_e8.setText(datum[2]) //Nap

                                }
                            }


                            //Ellenőrizni kell hogy ezt a cikket lehet e javitani?
                            if(jsonObjData.getString("updatee")=="1"){
                                // Correction mode disables the date and price inputs. The
                                // szavatossagiIdoKell block below runs afterwards, though, and
                                // enables the date inputs again when that value is neither "0" nor
                                // "3".
                                bizonylat_tetel_rogzites_s1.setEnabled(false)
                                bizonylat_tetel_rogzites_s2.setEnabled(false)
                                bizonylat_tetel_rogzites_s3.setEnabled(false)

                                bizonylat_tetel_rogzites_e6.setEnabled(false)
                                bizonylat_tetel_rogzites_e7.setEnabled(false)
                                bizonylat_tetel_rogzites_e8.setEnabled(false)

                                bizonylat_tetel_rogzites_e4.setEnabled(false)
                                bizonylat_tetel_rogzites_e5.setEnabled(false)

                                // This already runs inside runOnUiThread, so the message is shown
                                // directly. Closing it sends focus to the quantity field e2.
                                mySystem.showMessage("","Tétel javítási módban van! Jelenleg csak a mennyiséget módosíthatja!",false,false,false,this,
                                    bizonylat_tetel_rogzites_processData_1_4_1(this))


                            }

                            // szavatossagiIdoKell picks the expiry input. "0" shows the date
                            // inputs but disabled. "3" hides them and shows the lot field e3. Any
                            // other value shows and enables the chosen kind of date input. The
                            // block after this one runs later and decides the final focus.
                            if(jsonObjData.getString("szavatossagiIdoKell")=="0"){
                                if (mySystem.selectDateBox) {
                                    bizonylat_tetel_rogzites_s1.visibility = VISIBLE
                                    bizonylat_tetel_rogzites_s2.visibility = VISIBLE
                                    bizonylat_tetel_rogzites_s3.visibility = VISIBLE
                                    bizonylat_tetel_rogzites_s1.isEnabled = false
                                    bizonylat_tetel_rogzites_s2.isEnabled = false
                                    bizonylat_tetel_rogzites_s3.isEnabled = false
                                }else{
                                    bizonylat_tetel_rogzites_e6.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e7.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e8.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e6.isEnabled   = false
                                    bizonylat_tetel_rogzites_e7.isEnabled   = false
                                    bizonylat_tetel_rogzites_e8.isEnabled   = false
                                }

                                bizonylat_tetel_rogzites_e3.visibility   = GONE
                                 bizonylat_tetel_rogzites_e2.requestFocus()

                            }else{
                                if(jsonObjData.getString("szavatossagiIdoKell")=="3"){

                                    bizonylat_tetel_rogzites_s1.visibility = GONE
                                    bizonylat_tetel_rogzites_s2.visibility = GONE
                                    bizonylat_tetel_rogzites_s3.visibility = GONE
                                    bizonylat_tetel_rogzites_e6.visibility = GONE
                                    bizonylat_tetel_rogzites_e7.visibility = GONE
                                    bizonylat_tetel_rogzites_e8.visibility = GONE

                                    bizonylat_tetel_rogzites_e3.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e3.isEnabled   = true

                                    bizonylat_tetel_rogzites_e2.requestFocus()

                                }else{

                                    if (mySystem.selectDateBox) {
                                        bizonylat_tetel_rogzites_s1.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_s2.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_s3.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_s1.isEnabled = true
                                        bizonylat_tetel_rogzites_s2.isEnabled = true
                                        bizonylat_tetel_rogzites_s3.isEnabled = true
                                    }else {
                                        bizonylat_tetel_rogzites_e6.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_e7.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_e8.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_e6.isEnabled = true
                                        bizonylat_tetel_rogzites_e7.isEnabled = true
                                        bizonylat_tetel_rogzites_e8.isEnabled = true
                                    }

                                    bizonylat_tetel_rogzites_e3.visibility   = GONE

                                }
                            }

                            // Final focus: correction mode and "0" go to the quantity, "3" goes to
                            // the lot field e3, and everything else goes to the first date input.
                            // For example, updatee "0" and szavatossagiIdoKell "1" with spinners
                            // focus s1, which is first made focusable in touch mode so that
                            // requestFocus succeeds.
                            if(jsonObjData.getString("updatee") == "1"){
                                bizonylat_tetel_rogzites_e2.requestFocus()
                            }else if(jsonObjData.getString("szavatossagiIdoKell")=="0"){
                                bizonylat_tetel_rogzites_e2.requestFocus()
                            }else if(jsonObjData.getString("szavatossagiIdoKell")=="3"){
                                bizonylat_tetel_rogzites_e3.requestFocus()
                            }else{
                                if (mySystem.selectDateBox) {
                                    bizonylat_tetel_rogzites_s1.isFocusableInTouchMode = true
                                    bizonylat_tetel_rogzites_s1.requestFocus()
                                }else {
                                    bizonylat_tetel_rogzites_e6.requestFocus()
                                }
                            }
                        })

                    }
                }


            }
        }
    }

    /**
     * Empties the item labels, the quantity, the lot and the prices, and disables the quantity,
     * price and date inputs. e1, the texts of e6 to e8, the spinner selections and jsonObjData
     * stay as they are. It also empties t10, the raklap label, until b4 writes it again.
     */
    internal fun init(){

                    bizonylat_tetel_rogzites_t2.setText("") // Megnevezés
                    bizonylat_tetel_rogzites_t7.setText("") // Leltári készlet
                    bizonylat_tetel_rogzites_t8.setText("")

                    bizonylat_tetel_rogzites_t9.setText("")
                    bizonylat_tetel_rogzites_t10.setText("")

                    bizonylat_tetel_rogzites_t13.setText("") //ár hint
                    bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)

                    bizonylat_tetel_rogzites_e2.setText("") //Mennyiség

                    bizonylat_tetel_rogzites_e3.setText("") //Szavatossági dátum

                    bizonylat_tetel_rogzites_e4.setText("")
                    bizonylat_tetel_rogzites_e5.setText("")

                    bizonylat_tetel_rogzites_e2.setEnabled(false)
                    bizonylat_tetel_rogzites_e4.setEnabled(false)
                    bizonylat_tetel_rogzites_e5.setEnabled(false)

                    bizonylat_tetel_rogzites_s1.setEnabled(false)
                    bizonylat_tetel_rogzites_s2.setEnabled(false)
                    bizonylat_tetel_rogzites_s3.setEnabled(false)

                    bizonylat_tetel_rogzites_e6.setEnabled(false)
                    bizonylat_tetel_rogzites_e7.setEnabled(false)
                    bizonylat_tetel_rogzites_e8.setEnabled(false)
    }

    // Saving a line item reads the entered expiry date, checks the quantity and the expiry date,
    // and shows the matching messages.
    private fun processRogzites() {

        // The date parts come from the text fields, or from the selected spinner entries when
        // spinners are in use.
        var ev : String
        var ho : String
        var nap : String

        if (!mySystem.selectDateBox) {
            ev = bizonylat_tetel_rogzites_e6.text.toString()
            ho = bizonylat_tetel_rogzites_e7.text.toString()
            nap = bizonylat_tetel_rogzites_e8.text.toString()
        }
        else  {
            ev = bizonylat_tetel_rogzites_s1.getItemAtPosition(bizonylat_tetel_rogzites_s1.selectedItemPosition).toString()
            // getItemIdAtPosition returns the item id, which ArrayAdapter defines as the position.
            // ho is therefore the selected index as text, not the shown entry.
            ho = bizonylat_tetel_rogzites_s2.getItemIdAtPosition(bizonylat_tetel_rogzites_s2.selectedItemPosition).toString()
            nap = bizonylat_tetel_rogzites_s3.getItemAtPosition(bizonylat_tetel_rogzites_s3.selectedItemPosition).toString()
        }


        // An empty quantity stops here, before any date check.
        if (bizonylat_tetel_rogzites_e2.text.length == 0) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this) {
            }
            return
        }

        // szavatossagiIdoKell "0" and "3" skip the date checks below. mennyisegEllenorzes handles
        // the lot for "3".
        if (this.jsonObjData.getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzes()
            return
        }

        if (this.jsonObjData.getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzes()
            return
        }

        // szavatossagiNap picks the date rule. "0" shows a message and passes ev, ho and nap to
        // the callback, each wrapped in a kotlin.jvm.internal.Ref.ObjectRef holder with its
        // current value. "-1" goes on without these checks. Any other value requires a complete,
        // valid date that passes the two-thirds check.
        if (this.jsonObjData.getString("szavatossagiNap") == "0") {
            // without expiry days only a complete date is required
            mySystem.showMessage("", "A cikknél nincs beállítva szavatossági nap!", false, false,  false, this,
                bizonylat_tetel_rogzites_processRogzites_2(Ref.ObjectRef<String>().apply { element = ev },
                    Ref.ObjectRef<String>().apply { element = ho }, Ref.ObjectRef<String>().apply { element = nap }, this))

        }
        else
            if (this.jsonObjData.getString("szavatossagiNap") != "-1") {
                // Missing parts are reported before parsing. The callback given to showMessage
                // moves focus back to the first date input.
                if (ev == "" || ho == "" || nap == "") {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage("", "A dátum nem megfelelő!", false, false,  false, this) {
                        if (mySystem.selectDateBox) {
                            bizonylat_tetel_rogzites_s1.requestFocus()
                            bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                        } else {
                            bizonylat_tetel_rogzites_e6.requestFocus()
                        }
                    }
                    return
                }

                val df = SimpleDateFormat("yyyy-MM-dd")
                df.isLenient = false  // reject impossible dates such as 2023-02-30
                // Single-digit month and day are padded so that the string compares correctly as
                // text later: month 3 and day 5 become "03" and "05".
                if (ho.length==1) ho="0"+ho
                if (nap.length==1) nap="0"+nap

                val dateStr = ev + "-" + ho + "-" + nap

                try {
                    // The parse only validates, and its Date result is discarded. A ParseException
                    // is the sole failure handled here.
                    df.parse(dateStr)
                } catch (e: ParseException) {
                    // Unlike the missing-part case, focus moves to the date input at once, not
                    // from the message callback.
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this) {
                    }
                    datumeErvenytelenHiba = true
                    if (mySystem.selectDateBox) {
                        bizonylat_tetel_rogzites_s1.requestFocus()
                        bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                    } else {
                        bizonylat_tetel_rogzites_e6.requestFocus()
                    }
                    return
                }


                // This is integer arithmetic: szavatossagiNap 90 gives 90 × 2 / 3 = 60, and 100
                // gives 200 / 3 = 66, with the fraction dropped. toInt throws
                // NumberFormatException for text that is not a number.
                val szavtossagi_nap = this.jsonObjData.getString("szavatossagiNap").toInt() * 2 / 3
                // The date from mySystem.getDaysAgo is formatted as yyyy-MM-dd and compared with
                // dateStr as text. Zero-padded strings of this form sort like dates, so a result
                // of 0 or less means dateStr is on or after that date, and the save continues
                // without asking.
                if (SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavtossagi_nap)).compareTo(dateStr) <= 0) {

                    mennyisegEllenorzes()
                    return
                } else {
                    // An anonymous function is passed, so each return inside it leaves only this
                    // callback. mySystem.yes is read after the dialog to choose between saving and
                    // going back to the date input.
                    mySystem.showMessage("Figyelmeztetés!", "A szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?", true, true, false, this, fun () {
                        if (mySystem.yes) {
                            mennyisegEllenorzes()
                            return
                        } else {
                            datumeErvenytelenHiba = true
                            if (mySystem.selectDateBox) {
                                bizonylat_tetel_rogzites_s1.requestFocus()
                                bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                            } else {
                                bizonylat_tetel_rogzites_e6.requestFocus()
                            }
                            return
                        }
                    }
                    )
                }
            } else {
                mennyisegEllenorzes()
                return
            }
    }

    /**
     * Second check stage: it checks the expiry date or lot against szavatossagiIdoKell and
     * szavatossagiNap, copies edited prices into jsonObjData and checks them, and computes ertek.
     * Then it opens the selling-price screen (request 1), opens the storage picker (request 2), or
     * sends the save. Each failed check shows a message and returns before anything is sent.
     */
    fun mennyisegEllenorzes() {
        // lotEment is 1 when a date must be checked and sent, and 0 when an optional date was left
        // fully empty.
        var lotNum = ""
        var lotEment = 0
        var lotEv: String
        var lotHo: String
        var lotNap: String
        megadottDate = ""
        if (mySystem.selectDateBox) {
            lotEv = bizonylat_tetel_rogzites_s1.getItemAtPosition(bizonylat_tetel_rogzites_s1.selectedItemPosition)
                .toString()
            // The month is read by position through getItemIdAtPosition, the same way
            // processRogzites reads it.
            lotHo = bizonylat_tetel_rogzites_s2.getItemIdAtPosition(bizonylat_tetel_rogzites_s2.selectedItemPosition).toString()
            lotNap = bizonylat_tetel_rogzites_s3.getItemAtPosition(bizonylat_tetel_rogzites_s3.selectedItemPosition)
                .toString()
        } else {
            lotEv = bizonylat_tetel_rogzites_e6.text.toString()
            lotHo = bizonylat_tetel_rogzites_e7.text.toString()
            lotNap = bizonylat_tetel_rogzites_e8.text.toString()
        }

        /**
         * A tétel szavatossagi kezelésétől függő ellenőrzések, leellenőrzi, hogy felkell e tölteni a lot/szavatossági dátumot,ha igen akkor validálja.
         */
        if (jsonObjData.getString("szavatossagiIdoKell") == "1") {
            // With szavatossagiNap "-1" the date is optional but must be complete once started:
            // three empty parts give lotEment 0, and one or two filled parts are an error. Any
            // other szavatossagiNap makes the date required. Empty parts then build "--", which
            // fails the parse below.
            if (jsonObjData.getString("szavatossagiNap") == "-1") {
                if (lotEv == "" && lotHo == "" && lotNap == "") {
                    lotEment = 0
                } else {
                    if (lotEv == "" || lotHo == "" || lotNap == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this) {
                            if (mySystem.selectDateBox) {
                                bizonylat_tetel_rogzites_s1.requestFocus()
                                bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                            }else{
                                bizonylat_tetel_rogzites_e6.requestFocus()
                            }
                        }
                        return
                    } else {
                        lotEment = 1
                    }
                }
            } else {
                lotEment = 1
            }

            if (lotEment == 1) {
                //A hónapot 2 számjegyúvá alakítja. Ha egyjegyű akkor elé 0-t fűz.
                lotHo = if (lotHo.length == 1) {
                    "0$lotHo"
                } else {
                    lotHo
                }

                //A napot 2 számjegyúvá alakítja. Ha egyjegyű akkor elé 0-t fűz.
                lotNap = if (lotNap.length == 1) {
                    "0$lotNap"
                } else {
                    lotNap
                }
                // The year is used as typed or selected, without padding. Only month and day are
                // padded.
                lotNum = "$lotEv-$lotHo-$lotNap"

                val formatter = SimpleDateFormat("yyyy-MM-dd")
                formatter.isLenient = false

                // megadottDate is set before the parse, so it keeps the rejected text when parsing
                // fails until the next call empties it.
                megadottDate = lotNum

                try {
                    formatter.parse(megadottDate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this) {}
                    datumeErvenytelenHiba = true
                    if (mySystem.selectDateBox) {
                        bizonylat_tetel_rogzites_s1.requestFocus()
                        bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                    }else{
                        bizonylat_tetel_rogzites_e6.requestFocus()
                    }
                    return
                }
            }
            val mySdf = SimpleDateFormat("yyyy-MM-dd")
            val curDate = mySdf.format(Date())
            // Today's date is stored in mySystem.currentDate, a field outside this screen, and
            // used by the past check below.
            mySystem.currentDate = curDate.toString()
            val szavNap = jsonObjData.getString("szavatossagiNap").toInt()
            // Both sides are yyyy-MM-dd strings, so < compares them as dates, and a date before
            // today is refused. With lotEment 0 the check is skipped.
            if (lotEment == 1 && megadottDate < mySystem.currentDate) {
                mySystem.showMessage("", "Dátum nem lehet a múltban!", false, false, false, this) {
                    if (mySystem.selectDateBox) {
                        bizonylat_tetel_rogzites_s1.requestFocus()
                        bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                    }else{
                        bizonylat_tetel_rogzites_e6.requestFocus()
                    }
                }
                return
            } else {
                // Only a positive szavatossagiNap sets an upper limit. A megadottDate that sorts
                // after the formatted mySystem.getDaysAgo(szavNap) date is refused, and the
                // callback moves focus back to the first date input.
                if (jsonObjData.getString("szavatossagiNap").toInt() > 0) {
                    if (megadottDate.compareTo(mySdf.format(mySystem.getDaysAgo(szavNap))) > 0) {
                        mySystem.showMessage("", "A megadott dátum a mai dátum plussz " + jsonObjData.getString("szavatossagiNap") + " napnál nem lehet nagyobb!", false, false, false, this) {
                            if (mySystem.selectDateBox) {
                                bizonylat_tetel_rogzites_s1.requestFocus()
                                bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
                            }else{
                                bizonylat_tetel_rogzites_e6.requestFocus()
                            }
                        }
                        return
                    }
                }
            }
        } else {
            // Lot mode: when extraTarhelyKell is not 1, the lot text in e3 is required and becomes
            // megadottDate. When it is 1, no lot is asked here, and the save for request code 2
            // sends the picker's date. getInt throws JSONException if the key is missing.
            if (jsonObjData.getString("szavatossagiIdoKell") == "3") {
                if (jsonObjData.getInt("extraTarhelyKell") != 1) {
                    if (bizonylat_tetel_rogzites_e3.text.isEmpty()) {
                        mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this) {
                            bizonylat_tetel_rogzites_e3.isEnabled = true
                            bizonylat_tetel_rogzites_e3.requestFocus()
                        }
                        return
                    } else {
                        megadottDate = bizonylat_tetel_rogzites_e3.text.toString()
                    }
                }
            }
        }

        if (bizonylat_tetel_rogzites_e2.text.isEmpty()) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this) {}
            return
        } else {
            // The prices from e4 and e5 replace the reply's values only for a price-editable item
            // outside correction mode. Otherwise the prices from the lookup are sent unchanged.
            if (jsonObjData.getString("arModosithato") == "1") {
                if (jsonObjData.getString("updatee") == "0") {
                    // Kivesszuk az e-bol a szükséges informaciokat
                    jsonObjData.put("bizonylatiArNetto", bizonylat_tetel_rogzites_e4.text.toString())
                    jsonObjData.put("bizonylatiArBrutto", bizonylat_tetel_rogzites_e5.text.toString())
                }
            }
        }

        // A price of "" or "0", whether from the reply or typed in, stops the save. The net price
        // is checked first, then the gross price.
        if (jsonObjData.getString("bizonylatiArNetto").isEmpty() || jsonObjData.getString("bizonylatiArNetto") == "0") {
            mySystem.showMessage("", "Bizonylati ár nem lehet nulla!", false, false, false, this) {}
            return
        } else {
            if (jsonObjData.getString("bizonylatiArBrutto").isEmpty() || jsonObjData.getString("bizonylatiArBrutto") == "0") {
                mySystem.showMessage("", "Bizonylati ár nem lehet nulla!", false, false, false, this) {}
                return
            }
        }

        ertek = bizonylat_tetel_rogzites_e2.text.toString().let {
            if (isMinus)
                "-$it"
            else
                it
        }.toDouble() * jsonObjData.getString("szorzo").toDouble()

        // Reset so that a save that skips the selling-price screen sends 0.0 as both new selling
        // prices.
        eladasiArNetto = "0"
        eladasiArBrutto = "0"
        // && binds tighter than ||, so the screen opens when eladasiArMegadasMindig is 1, or when
        // eladasiArMegadas is 1 and a price key was pressed since the last lookup or save. For
        // example, eladasiArMegadasMindig 0, eladasiArMegadas 1 and arValtozas false go straight
        // on to the picker or the save.
        if (jsonObjData.getInt("eladasiArMegadasMindig") == 1 || jsonObjData.getInt("eladasiArMegadas") == 1 && arValtozas) {
            // The result comes back in onActivityResult under request code 1, which then goes on
            // to the picker or the save.
            val eladasiArIntent = Intent(this, bizonylat_tetel_rogzites_eladasi_ar_megadasa::class.java)
            eladasiArIntent.putExtra("afaAlulrol", jsonObjData.getString("afaAlulrol"))
            eladasiArIntent.putExtra("afaFelulrol", jsonObjData.getString("afaFelulrol"))
            eladasiArIntent.putExtra("eladasiArNetto", jsonObjData.getString("eladasiArNetto"))
            eladasiArIntent.putExtra("eladasiArBrutto", jsonObjData.getString("eladasiArBrutto"))
            startActivityForResult(eladasiArIntent, 1)
        } else {
            tarhelySzavIdo = ""
            // The picker reads the item through the companion's currentCikk* fields, so they are
            // set before the launch. Its choice comes back under request code 2.
            if (jsonObjData.getInt("extraTarhelyKell") == 1) {
                val intent = Intent(this, leltar_tarhelyvalasztas::class.java)
                currentCikkId = jsonObjData.getString("cikkId")
                currentCikkCjel = jsonObjData.getString("cjel")
                currentCikkSzavnap = jsonObjData.getString("szavatossagiNap")
                intent.putExtra("mode", "bizonylat")
                startActivityForResult(intent, 2)
            } else {
                // Items with a date or lot send megadottDate as szavatossagiIdo, and all others
                // send "0000-00-00". JSONObject escapes every value it writes, and each getString
                // throws JSONException if the reply lacked that key.
                if (jsonObjData.getString("szavatossagiIdoKell") == "1" || jsonObjData.getString("szavatossagiIdoKell") == "3") {
                    var saveRequest = JSONObject()
                        .put("TYPE", "SAVE_BIZONYLAT_TETEL_ROGZITES")
                        .put("DATA", JSONObject()
                            .put("raklapAzonosito", this.raklapAzonosito)
                            .put("kiszedesiSorrend", this.kiszedesiSorrend)
                            .put("szavatossagiIdo", megadottDate)
                            .put("updtee", jsonObjData.getString("updatee"))
                            .put("bizonylatId", jsonObjData.getString("bizonylatId"))
                            .put("gazdasaiEsemenyTetelId", jsonObjData.getString("gazdasaiEsemenyTetelId"))
                            .put("cikkId", jsonObjData.getString("cikkId"))
                            .put("megnevezes", jsonObjData.getString("megnevezes"))
                            .put("arTipusKod", jsonObjData.getString("arTipusKod"))
                            .put("meeKod", jsonObjData.getString("meeKod"))
                            .put("mee", jsonObjData.getString("mee"))
                            .put("mennyiseg", ertek.toString())
                            .put("bizonylatiAlapArNetto", jsonObjData.getString("bizonylatiAlapArNetto"))
                            .put("bizonylatiAlapArBrutto", jsonObjData.getString("bizonylatiAlapArBrutto"))
                            .put("afaKod", jsonObjData.getString("afaKod"))
                            .put("bizonylatiArNetto", jsonObjData.getString("bizonylatiArNetto").toDouble().toString())
                            .put("bizonylatiArBrutto", jsonObjData.getString("bizonylatiArBrutto").toDouble().toString())
                            .put("kedvId", jsonObjData.getString("kedvId"))
                            .put("marRogzitettMeny", jsonObjData.getString("marRogzitettMeny"))
                            .put("bizonylatTetelId", jsonObjData.getString("bizonylatTetelId"))
                            .put("ujEladasiArNetto", eladasiArNetto.toDouble().toString())
                            .put("ujEladasiArBrutto", eladasiArBrutto.toDouble().toString())
                            .put("eladasiArTipus", jsonObjData.getString("eladasiArTipus"))
                        ).toString()
                    // Only the reply text "OK" counts as success. Any other text is shown to the
                    // user as the error message.
                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to saveRequest)) { retJson ->
                        if (retJson == "null") {
                            runOnUiThread {
                                mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this) {}
                            }
                        } else if (retJson == "OK") {
                            runOnUiThread {
                                // On success the form is reset for the next item: kiszedesiSorrend
                                // goes up by one, the sign returns to +, the inputs are emptied
                                // and disabled, the date spinners go to position 0, and focus
                                // returns to e1 for the next code. In this branch t12 keeps
                                // showing the saved quantity.
                                this.kiszedesiSorrend = "${this.kiszedesiSorrend.toInt() + 1}"
                                arValtozas = false
                                bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                                bizonylat_tetel_rogzites_t12.text = ertek.toString()
                                isMinus = false
                                bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                                bizonylat_tetel_rogzites_b1.text = "+"
                                bizonylat_tetel_rogzites_e1.setText("")
                                bizonylat_tetel_rogzites_e1.requestFocus()
                                bizonylat_tetel_rogzites_t2.text = ""
                                bizonylat_tetel_rogzites_t7.text = ""
                                bizonylat_tetel_rogzites_t9.text = ""
                                bizonylat_tetel_rogzites_t8.text = ""
                                bizonylat_tetel_rogzites_t11.text = ""
                                bizonylat_tetel_rogzites_t13.text = ""
                                bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                                bizonylat_tetel_rogzites_s1.isEnabled = false
                                bizonylat_tetel_rogzites_s1.setSelection(0)
                                bizonylat_tetel_rogzites_s2.isEnabled = false
                                bizonylat_tetel_rogzites_s2.setSelection(0)
                                bizonylat_tetel_rogzites_s3.isEnabled = false
                                bizonylat_tetel_rogzites_s3.setSelection(0)
                                bizonylat_tetel_rogzites_e2.setText("")
                                bizonylat_tetel_rogzites_e4.setText("")
                                bizonylat_tetel_rogzites_e5.setText("")
                                bizonylat_tetel_rogzites_e6.setText("")
                                bizonylat_tetel_rogzites_e7.setText("")
                                bizonylat_tetel_rogzites_e8.setText("")
                                bizonylat_tetel_rogzites_e2.isEnabled = false
                                bizonylat_tetel_rogzites_e4.isEnabled = false
                                bizonylat_tetel_rogzites_e5.isEnabled = false
                            }
                        } else {
                            runOnUiThread {
                                mySystem.showMessage("", retJson, false, false, false, this) {}
                            }
                        }
                    }
                } else {
                    // Same request as the dated branch, for items without a date or lot, with
                    // szavatossagiIdo fixed to "0000-00-00".
                    var saveRequest = JSONObject()
                        .put("TYPE", "SAVE_BIZONYLAT_TETEL_ROGZITES")
                        .put("DATA", JSONObject()
                            .put("raklapAzonosito", this.raklapAzonosito)
                            .put("kiszedesiSorrend", this.kiszedesiSorrend)
                            .put("szavatossagiIdo", "0000-00-00")
                            .put("updtee", jsonObjData.getString("updatee"))
                            .put("bizonylatId", jsonObjData.getString("bizonylatId"))
                            .put("gazdasaiEsemenyTetelId", jsonObjData.getString("gazdasaiEsemenyTetelId"))
                            .put("cikkId", jsonObjData.getString("cikkId"))
                            .put("megnevezes", jsonObjData.getString("megnevezes"))
                            .put("arTipusKod", jsonObjData.getString("arTipusKod"))
                            .put("meeKod", jsonObjData.getString("meeKod"))
                            .put("mee", jsonObjData.getString("mee"))
                            .put("mennyiseg", ertek.toString())
                            .put("bizonylatiAlapArNetto", jsonObjData.getString("bizonylatiAlapArNetto"))
                            .put("bizonylatiAlapArBrutto", jsonObjData.getString("bizonylatiAlapArBrutto"))
                            .put("afaKod", jsonObjData.getString("afaKod"))
                            .put("bizonylatiArNetto", jsonObjData.getString("bizonylatiArNetto").toDouble().toString())
                            .put("bizonylatiArBrutto", jsonObjData.getString("bizonylatiArBrutto").toDouble().toString())
                            .put("kedvId", jsonObjData.getString("kedvId"))
                            .put("marRogzitettMeny", jsonObjData.getString("marRogzitettMeny"))
                            .put("bizonylatTetelId", jsonObjData.getString("bizonylatTetelId"))
                            .put("ujEladasiArNetto", eladasiArNetto.toDouble().toString())
                            .put("ujEladasiArBrutto", eladasiArBrutto.toDouble().toString())
                            .put("eladasiArTipus", jsonObjData.getString("eladasiArTipus"))
                        ).toString()
                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to saveRequest)) { retJson ->
                        if (retJson == null) {
                            runOnUiThread {
                                mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this) {}
                            }
                        } else if (retJson == "OK") {
                            runOnUiThread {
                                // Same reset as the dated branch, except that t12 is set to ertek
                                // and then cleared again.
                                this.kiszedesiSorrend = "${this.kiszedesiSorrend.toInt() + 1}"
                                arValtozas = false
                                bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                                bizonylat_tetel_rogzites_t12.text = ertek.toString()
                                isMinus = false
                                bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                                bizonylat_tetel_rogzites_b1.text = "+"
                                bizonylat_tetel_rogzites_e1.setText("")
                                bizonylat_tetel_rogzites_e1.requestFocus()
                                bizonylat_tetel_rogzites_t2.text = ""
                                bizonylat_tetel_rogzites_t7.text = ""
                                bizonylat_tetel_rogzites_t9.text = ""
                                bizonylat_tetel_rogzites_t8.text = ""
                                bizonylat_tetel_rogzites_t11.text = ""
                                bizonylat_tetel_rogzites_t13.text = ""
                                bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                                bizonylat_tetel_rogzites_t12.text = ""
                                bizonylat_tetel_rogzites_s1.isEnabled = false
                                bizonylat_tetel_rogzites_s1.setSelection(0)
                                bizonylat_tetel_rogzites_s2.isEnabled = false
                                bizonylat_tetel_rogzites_s2.setSelection(0)
                                bizonylat_tetel_rogzites_s3.isEnabled = false
                                bizonylat_tetel_rogzites_s3.setSelection(0)
                                bizonylat_tetel_rogzites_e2.setText("")
                                bizonylat_tetel_rogzites_e4.setText("")
                                bizonylat_tetel_rogzites_e5.setText("")
                                bizonylat_tetel_rogzites_e6.setText("")
                                bizonylat_tetel_rogzites_e7.setText("")
                                bizonylat_tetel_rogzites_e8.setText("")
                                bizonylat_tetel_rogzites_e2.isEnabled = false
                                bizonylat_tetel_rogzites_e4.isEnabled = false
                                bizonylat_tetel_rogzites_e5.isEnabled = false
                            }
                        } else {
                            runOnUiThread {
                                mySystem.showMessage("", retJson, false, false, false, this) {}
                            }
                        }
                    }
                }
            }
        }
    }

    // Handles the results of the sale price (1), storage place (2), article search (3)
    // and overview (4) screens; the item is saved on the server where needed.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The selling-price screen reports through static fields of
        // bizonylat_tetel_rogzites_eladasi_ar_megadasa. resultCode and data are not read, so this
        // branch runs however that screen was left. A new price is taken only when it differs from
        // the item's current one; otherwise the "0" set in mennyisegEllenorzes stays.
        if (requestCode == 1) {
            if (jsonObjData.getString("eladasiArNetto") != bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArNetto) {
                eladasiArNetto = bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArNetto
            }
            if (jsonObjData.getString("eladasiArBrutto") != bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArBrutto) {
                eladasiArBrutto = bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArBrutto
            }
            // From here the flow matches the end of mennyisegEllenorzes: the storage picker when
            // extraTarhelyKell is 1, otherwise a save with the date or lot, or with "0000-00-00".
            tarhelySzavIdo = ""

            if (jsonObjData.getInt("extraTarhelyKell") == 1) {
                val intent = Intent(this, leltar_tarhelyvalasztas::class.java)
                currentCikkId = jsonObjData.getString("cikkId")
                currentCikkCjel = jsonObjData.getString("cjel")
                currentCikkSzavnap = jsonObjData.getString("szavatossagiNap")
                intent.putExtra("mode", "bizonylat")
                startActivityForResult(intent, 2)
            } else if (jsonObjData.getString("szavatossagiIdoKell") == "1" || jsonObjData.getString("szavatossagiIdoKell") == "3") {
                // Values are interpolated into the JSON text; the typed lot or date and the product
                // name are quoted, as they may hold quotes. A Double renders with a decimal part, so
                // ertek 5 goes out as "5.0" and a price of "12" as "12.0".
                val jsondata = "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"raklapAzonosito\":\"$raklapAzonosito\",\"kiszedesiSorrend\":\"$kiszedesiSorrend\",\"szavatossagiIdo\":${JSONObject.quote(megadottDate)},\"updtee\":\"${jsonObjData.getString("updatee")}\",\"bizonylatId\":\"${jsonObjData.getString("bizonylatId")}\",\"gazdasaiEsemenyTetelId\":\"${jsonObjData.getString("gazdasaiEsemenyTetelId")}\",\"cikkId\":\"${jsonObjData.getString("cikkId")}\",\"megnevezes\":${JSONObject.quote(jsonObjData.getString("megnevezes"))},\"arTipusKod\":\"${jsonObjData.getString("arTipusKod")}\",\"meeKod\":\"${jsonObjData.getString("meeKod")}\",\"mee\":\"${jsonObjData.getString("mee")}\",\"mennyiseg\":\"${ertek}\",\"bizonylatiAlapArNetto\":\"${jsonObjData.getString("bizonylatiAlapArNetto")}\",\"bizonylatiAlapArBrutto\":\"${jsonObjData.getString("bizonylatiAlapArBrutto")}\",\"afaKod\":\"${jsonObjData.getString("afaKod")}\",\"bizonylatiArNetto\":\"${jsonObjData.getString("bizonylatiArNetto").toDouble()}\",\"bizonylatiArBrutto\":\"${jsonObjData.getString("bizonylatiArBrutto").toDouble()}\",\"kedvId\":\"${jsonObjData.getString("kedvId")}\",\"marRogzitettMeny\":\"${jsonObjData.getString("marRogzitettMeny")}\",\"bizonylatTetelId\":\"${jsonObjData.getString("bizonylatTetelId")}\",\"ujEladasiArNetto\":\"${eladasiArNetto.toDouble()}\",\"ujEladasiArBrutto\":\"${eladasiArBrutto.toDouble()}\",\"eladasiArTipus\":\"${jsonObjData.getString("eladasiArTipus")}\"}}"

                // A null reply shows error code BTFJ2 and returns from the handler before the OK
                // check.
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsondata), { responseData ->
                    if (responseData == null) {
                        runOnUiThread { mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this, {}) }
                        return@httpRequest
                    }

                    // Only the exact text "OK" counts as success. Any other text is shown to the
                    // user as an error message.
                    if (responseData == "OK") {
                        runOnUiThread {
                            // Same post-save reset as in mennyisegEllenorzes, with t12 left
                            // showing ertek.
                            kiszedesiSorrend = (kiszedesiSorrend.toInt() + 1).toString()
                            arValtozas = false
                            bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                            bizonylat_tetel_rogzites_t12.text = ertek.toString()
                            isMinus = false
                            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                            bizonylat_tetel_rogzites_b1.text = "+"
                            bizonylat_tetel_rogzites_e1.setText("")
                            bizonylat_tetel_rogzites_e1.requestFocus()
                            bizonylat_tetel_rogzites_t2.text = ""
                            bizonylat_tetel_rogzites_t7.text = ""
                            bizonylat_tetel_rogzites_t9.text = ""
                            bizonylat_tetel_rogzites_t8.text = ""
                            bizonylat_tetel_rogzites_t11.text = ""
                            bizonylat_tetel_rogzites_t13.text = ""
                            bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                            bizonylat_tetel_rogzites_s1.isEnabled = false
                            bizonylat_tetel_rogzites_s1.setSelection(0)
                            bizonylat_tetel_rogzites_s2.isEnabled = false
                            bizonylat_tetel_rogzites_s2.setSelection(0)
                            bizonylat_tetel_rogzites_s3.isEnabled = false
                            bizonylat_tetel_rogzites_s3.setSelection(0)
                            bizonylat_tetel_rogzites_e2.setText("")
                            bizonylat_tetel_rogzites_e4.setText("")
                            bizonylat_tetel_rogzites_e5.setText("")
                            bizonylat_tetel_rogzites_e6.setText("")
                            bizonylat_tetel_rogzites_e7.setText("")
                            bizonylat_tetel_rogzites_e8.setText("")
                            bizonylat_tetel_rogzites_e2.isEnabled = false
                            bizonylat_tetel_rogzites_e4.isEnabled = false
                            bizonylat_tetel_rogzites_e5.isEnabled = false
                        }
                    } else {
                        runOnUiThread {
                            mySystem.showMessage("", responseData, false, false, false, this, {})
                        }
                    }
                })
            } else {

                // Save for items without a date or lot. The text has the same layout as the dated
                // branch, with szavatossagiIdo fixed to "0000-00-00".
                val jsondata = "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"raklapAzonosito\":\"$raklapAzonosito\",\"kiszedesiSorrend\":\"$kiszedesiSorrend\",\"szavatossagiIdo\":\"0000-00-00\",\"updtee\":\"${jsonObjData.getString("updatee")}\",\"bizonylatId\":\"${jsonObjData.getString("bizonylatId")}\",\"gazdasaiEsemenyTetelId\":\"${jsonObjData.getString("gazdasaiEsemenyTetelId")}\",\"cikkId\":\"${jsonObjData.getString("cikkId")}\",\"megnevezes\":${JSONObject.quote(jsonObjData.getString("megnevezes"))},\"arTipusKod\":\"${jsonObjData.getString("arTipusKod")}\",\"meeKod\":\"${jsonObjData.getString("meeKod")}\",\"mee\":\"${jsonObjData.getString("mee")}\",\"mennyiseg\":\"${ertek}\",\"bizonylatiAlapArNetto\":\"${jsonObjData.getString("bizonylatiAlapArNetto")}\",\"bizonylatiAlapArBrutto\":\"${jsonObjData.getString("bizonylatiAlapArBrutto")}\",\"afaKod\":\"${jsonObjData.getString("afaKod")}\",\"bizonylatiArNetto\":\"${jsonObjData.getString("bizonylatiArNetto").toDouble()}\",\"bizonylatiArBrutto\":\"${jsonObjData.getString("bizonylatiArBrutto").toDouble()}\",\"kedvId\":\"${jsonObjData.getString("kedvId")}\",\"marRogzitettMeny\":\"${jsonObjData.getString("marRogzitettMeny")}\",\"bizonylatTetelId\":\"${jsonObjData.getString("bizonylatTetelId")}\",\"ujEladasiArNetto\":\"${eladasiArNetto.toDouble()}\",\"ujEladasiArBrutto\":\"${eladasiArBrutto.toDouble()}\",\"eladasiArTipus\":\"${jsonObjData.getString("eladasiArTipus")}\"}}"

                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsondata), { responseData ->
                    if (responseData == null) {
                        runOnUiThread { mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this, {}) }
                        return@httpRequest
                    }

                    if (responseData == "OK") {
                        runOnUiThread {
                            // Same post-save reset, here with t12 cleared after it is set.
                            kiszedesiSorrend = (kiszedesiSorrend.toInt() + 1).toString()
                            arValtozas = false
                            bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                            bizonylat_tetel_rogzites_t12.text = ertek.toString()
                            isMinus = false
                            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                            bizonylat_tetel_rogzites_b1.text = "+"
                            bizonylat_tetel_rogzites_e1.setText("")
                            bizonylat_tetel_rogzites_e1.requestFocus()
                            bizonylat_tetel_rogzites_t2.text = ""
                            bizonylat_tetel_rogzites_t7.text = ""
                            bizonylat_tetel_rogzites_t9.text = ""
                            bizonylat_tetel_rogzites_t8.text = ""
                            bizonylat_tetel_rogzites_t11.text = ""
                            bizonylat_tetel_rogzites_t12.text = ""
                            bizonylat_tetel_rogzites_t13.text = ""
                            bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                            bizonylat_tetel_rogzites_s1.isEnabled = false
                            bizonylat_tetel_rogzites_s1.setSelection(0)
                            bizonylat_tetel_rogzites_s2.isEnabled = false
                            bizonylat_tetel_rogzites_s2.setSelection(0)
                            bizonylat_tetel_rogzites_s3.isEnabled = false
                            bizonylat_tetel_rogzites_s3.setSelection(0)
                            bizonylat_tetel_rogzites_e2.setText("")
                            bizonylat_tetel_rogzites_e4.setText("")
                            bizonylat_tetel_rogzites_e5.setText("")
                            bizonylat_tetel_rogzites_e6.setText("")
                            bizonylat_tetel_rogzites_e7.setText("")
                            bizonylat_tetel_rogzites_e8.setText("")
                            bizonylat_tetel_rogzites_e2.isEnabled = false
                            bizonylat_tetel_rogzites_e4.isEnabled = false
                            bizonylat_tetel_rogzites_e5.isEnabled = false
                        }
                    } else {
                        runOnUiThread {
                            mySystem.showMessage("", responseData, false, false, false, this, {})
                        }
                    }
                })
            }
        }


        // The storage picker result is read from static fields of leltar_tarhelyvalasztas. Leaving
        // the picker (kilepett) or picking no model ends here, and nothing is saved.
        if (requestCode == 2) {

            if (leltar_tarhelyvalasztas.kilepett == true) {
                return
            }

            tarhelySzavIdo = leltar_tarhelyvalasztas.selectedDate
            tarhelyModel = leltar_tarhelyvalasztas.selectedModel
            var tarhelyId = ""
            if (tarhelyModel == "") {
                return
            } else {
                JSONObject(tarhelyModel).getString("tarhelyId")
                // getString throws JSONException when the selected model is not JSON or has no
                // tarhelyId.
                tarhelyId = JSONObject(tarhelyModel).getString("tarhelyId")
            }

            // Unlike the other saves, this one also sends tarhelyId and takes szavatossagiIdo from
            // the picker's date instead of megadottDate.
            val jsondata = "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"tarhelyId\":\"$tarhelyId\",\"raklapAzonosito\":\"$raklapAzonosito\",\"kiszedesiSorrend\":\"$kiszedesiSorrend\",\"szavatossagiIdo\":${JSONObject.quote(tarhelySzavIdo)},\"updtee\":\"${jsonObjData.getString("updatee")}\",\"bizonylatId\":\"${jsonObjData.getString("bizonylatId")}\",\"gazdasaiEsemenyTetelId\":\"${jsonObjData.getString("gazdasaiEsemenyTetelId")}\",\"cikkId\":\"${jsonObjData.getString("cikkId")}\",\"megnevezes\":${JSONObject.quote(jsonObjData.getString("megnevezes"))},\"arTipusKod\":\"${jsonObjData.getString("arTipusKod")}\",\"meeKod\":\"${jsonObjData.getString("meeKod")}\",\"mee\":\"${jsonObjData.getString("mee")}\",\"mennyiseg\":\"${ertek}\",\"bizonylatiAlapArNetto\":\"${jsonObjData.getString("bizonylatiAlapArNetto")}\",\"bizonylatiAlapArBrutto\":\"${jsonObjData.getString("bizonylatiAlapArBrutto")}\",\"afaKod\":\"${jsonObjData.getString("afaKod")}\",\"bizonylatiArNetto\":\"${jsonObjData.getString("bizonylatiArNetto").toDouble()}\",\"bizonylatiArBrutto\":\"${jsonObjData.getString("bizonylatiArBrutto").toDouble()}\",\"kedvId\":\"${jsonObjData.getString("kedvId")}\",\"marRogzitettMeny\":\"${jsonObjData.getString("marRogzitettMeny")}\",\"bizonylatTetelId\":\"${jsonObjData.getString("bizonylatTetelId")}\",\"ujEladasiArNetto\":\"${eladasiArNetto.toDouble()}\",\"ujEladasiArBrutto\":\"${eladasiArBrutto.toDouble()}\",\"eladasiArTipus\":\"${jsonObjData.getString("eladasiArTipus")}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsondata), { responseData ->
                if (responseData == null) {
                    runOnUiThread { mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this, {}) }
                    return@httpRequest
                }

                if (responseData == "OK") {

                    runOnUiThread {

                        // Same post-save reset, with t12 cleared after it is set.
                        kiszedesiSorrend = (kiszedesiSorrend.toInt() + 1).toString()
                        arValtozas = false
                        bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                        bizonylat_tetel_rogzites_t12.text = ertek.toString()
                        isMinus = false
                        bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                        bizonylat_tetel_rogzites_b1.text = "+"
                        bizonylat_tetel_rogzites_e1.setText("")
                        bizonylat_tetel_rogzites_e1.requestFocus()
                        bizonylat_tetel_rogzites_t2.text = ""
                        bizonylat_tetel_rogzites_t7.text = ""
                        bizonylat_tetel_rogzites_t9.text = ""
                        bizonylat_tetel_rogzites_t8.text = ""
                        bizonylat_tetel_rogzites_t11.text = ""
                        bizonylat_tetel_rogzites_t12.text = ""
                        bizonylat_tetel_rogzites_t13.text = ""
                        bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                        bizonylat_tetel_rogzites_s1.isEnabled = false
                        bizonylat_tetel_rogzites_s1.setSelection(0)
                        bizonylat_tetel_rogzites_s2.isEnabled = false
                        bizonylat_tetel_rogzites_s2.setSelection(0)
                        bizonylat_tetel_rogzites_s3.isEnabled = false
                        bizonylat_tetel_rogzites_s3.setSelection(0)
                        bizonylat_tetel_rogzites_e2.setText("")
                        bizonylat_tetel_rogzites_e4.setText("")
                        bizonylat_tetel_rogzites_e5.setText("")
                        bizonylat_tetel_rogzites_e6.setText("")
                        bizonylat_tetel_rogzites_e7.setText("")
                        bizonylat_tetel_rogzites_e8.setText("")
                        bizonylat_tetel_rogzites_e2.isEnabled = false
                        bizonylat_tetel_rogzites_e4.isEnabled = false
                        bizonylat_tetel_rogzites_e5.isEnabled = false


                    }

                } else {

                    runOnUiThread {
                        mySystem.showMessage("", responseData, false, false, false, this, {})
                    }

                }
            })
        }

        // Article search result: the chosen code is put into e1 even when the search was left. A
        // lookup runs only when the search was not left and the code is not empty.
        if (requestCode == 3) {
            cikkId = bizonylat_rogzites_cikk_kereses.cikkSzam
            bizonylat_tetel_rogzites_e1.setText(cikkId)
            if(bizonylat_rogzites_cikk_kereses.kilepes == true){
                return
            }else{
                if (cikkId.length > 0) {
                    processData()

                }
            }

        }

        // Overview result: a non-empty bizonylat_attekintes.cikkszam is looked up, and an empty
        // one only empties e1.
        if (requestCode == 4) {
            cikkId = bizonylat_attekintes.cikkszam
            bizonylat_tetel_rogzites_e1.setText(cikkId)
            if (cikkId.length > 0) {
                processData()
            }
        }


    }

    /**
     * Flips the sign of the next quantity. While isMinus is true, mennyisegEllenorzes negates the
     * typed amount when it computes ertek.
     */
    fun bizonylat_tetel_rogzites_b1_click(view: View){

        if(isMinus == false){
            isMinus = true

            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_red_ff)
            bizonylat_tetel_rogzites_b1.text = "-"
        }
        else{
            isMinus = false

            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
            bizonylat_tetel_rogzites_b1.text = "+"
        }

    }

    /**
     * Opens the article search, whose result is handled under request code 3.
     */
    fun bizonylat_tetel_rogzites_b2_click(view: View){
        val intent= Intent(this,bizonylat_rogzites_cikk_kereses::class.java)
        startActivityForResult(intent,3)
    }

    /**
     * Fetches the item list of the current bizonylatId and opens the overview with the raw reply
     * text as the retJson extra. An empty reply shows error code BTFJ1 instead. The chosen item
     * comes back under request code 4.
     */
    fun bizonylat_tetel_rogzites_b3_click(view: View){
        val sendJson: String = "{\"TYPE\":\"GET_BIZONYLAT_CIKK_LIST_BY_BIZONYLATI_LISTA_ID\",\"DATA\":{\"bizonylatId\":\"" + bizonylatlista.bizonylatId + "\"}}"
        NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to sendJson),{
                result ->
            if (result == "")
                runOnUiThread {mySystem.showMessage("", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: BTFJ1!", false, false, false, this,
                    { })}
            else{
                val intent=Intent(this, bizonylat_attekintes::class.java)
                intent.putExtra("retJson",result)
                intent.putExtra("isOpened",true)
                startActivityForResult(intent,4)
            }

        })
    }

    /**
     * Moves on to the next raklapAzonosito, so "7" becomes "8". parseInt throws
     * NumberFormatException if the text is not an integer. kiszedesiSorrend is left unchanged.
     */
    fun bizonylat_tetel_rogzites_b4_click(view: View){
        raklapAzonosito = ((Integer.parseInt(raklapAzonosito) + 1).toString())
        bizonylat_tetel_rogzites_t10.text = "Raklap: " + raklapAzonosito
    }

    private fun save_bizonylat_rogzites(){

    }
    // Escape closes the activity; the back key is swallowed
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape on key-down closes the screen, then falls through to super.onKeyDown.
        if(  event.getKeyCode()== KeyEvent.KEYCODE_ESCAPE &&  event.getAction()==KeyEvent.ACTION_DOWN) {
            finish()
        }
        if(  keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Closes the screen and drops any item that is not yet saved.
     */
    fun bizonylat_tetel_rogzites_b5_click(view: View){
        finish()

    }

    /**
     * These values belong to the class, not to one screen instance. They are shared by every
     * instance and keep their values after the activity is destroyed, for as long as the process
     * runs. The currentCikk* values are filled just before the storage place picker is launched,
     * which reads them (Leltar/leltar_tarhelyvalasztas), so they are not private.
     */
    companion object {
        var isOpened:Boolean = false
        var currentCikkId:String = ""
        var currentCikkCjel:String = ""
        var currentCikkSzavnap:String = ""
    }

}
