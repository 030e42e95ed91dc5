/*
 * Drives the product-entry screen for one pallet of a blind goods receipt, which is an intake
 * recorded without a preset item list. The document and pallet ids arrive in the launch intent. A
 * scanned or typed barcode, a chosen item number, or a line picked from the pallet item list goes
 * to searchByVk. That method asks the server for the product, and searchByVkContinue2 stores the
 * reply in DATAS and szavatossagiIdoKell and shows the expiry-date, LOT or quantity fields that
 * fit. Pressing Enter in the quantity field then runs the chain processRogzites,
 * mennyisegEllenorzes, the packaging query, mennyisegEllenorzesComtinue and
 * mennyisegEllenorzesComtinueEnd. That chain checks the date, sends VAKBEVET_SAVE_TERMEK and
 * resets the form for the next scan.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import android.content.Intent
import android.os.Bundle
import android.os.Handler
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
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Date entry uses one of two layouts, chosen by mySystem.selectDateBox: the spinners s1/s2/s3
 * (year, month, day) or the text fields e2/e3/e4. Every date check below branches on that flag, so
 * both paths have to be kept in step when the rules change.
 */
class raktar_vakbevet_termekrogzites : AppCompatActivity() {

    /**
     * The three text views of the custom action bar: the user line, the screen title and the
     * document number with the partner name.
     */
    lateinit var  action_bar2_t1 : TextView
    lateinit var  action_bar2_t2 : TextView
    lateinit var  action_bar2_t3 : TextView

    /**
     * e1 holds the barcode or item number, e2/e3/e4 the year, month and day when typed, e5 the LOT
     * number and e6 the quantity; the yyyy-MM-dd string assembled later from e2-e3-e4 fixes that
     * order.
     */
    lateinit var raktar_vakbevet_termekrogzites_e1 :EditText
    lateinit var raktar_vakbevet_termekrogzites_e2 :EditText
    lateinit var raktar_vakbevet_termekrogzites_e3 :EditText
    lateinit var raktar_vakbevet_termekrogzites_e4 :EditText
    lateinit var raktar_vakbevet_termekrogzites_e5 :EditText
    lateinit var raktar_vakbevet_termekrogzites_e6 :EditText

    /**
     * The year, month and day spinners. Position 0 counts as "nothing chosen" everywhere, and the
     * month and day positions are used directly as their numbers.
     */
    lateinit var raktar_vakbevet_termekrogzites_s1 : Spinner
    lateinit var raktar_vakbevet_termekrogzites_s2 : Spinner
    lateinit var raktar_vakbevet_termekrogzites_s3 : Spinner

     /**
      * b1 opens the item search (request code 1), b2 closes the pallet, b3 opens or leaves the
      * pallet item list and b4 closes this screen.
      */
     lateinit var raktar_vakbevet_termekrogzites_b1 : Button
     lateinit var raktar_vakbevet_termekrogzites_b2 : Button
     lateinit var raktar_vakbevet_termekrogzites_b3 : Button
     lateinit var raktar_vakbevet_termekrogzites_b4 : Button


    /**
     * t1, t2, t4, t6 and t8 show the current product's name, item number, unit, multiplier and
     * packing; t14 shows the name of a previously handled product.
     */
    lateinit var raktar_vakbevet_termekrogzites_t1 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t2 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t3 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t4 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t5 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t6 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t7 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t8 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t9 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t10 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t11 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t13 : TextView
    lateinit var raktar_vakbevet_termekrogzites_t14 : TextView

    private var ujVonalkod : Boolean = false;
    /**
     * Document, pallet and item-line ids taken from the intent; bizonylatId and raklapId are sent
     * with every save and with the pallet-finished request.
     */
    private var bizonylatId : String = "";
    private var raklapId : String = "";
    /**
     * When not empty, pdakId makes searchByVk use the per-line query; it is replaced by a pick
     * from the item list and cleared after each successful save.
     */
    private var pdakId : String = "";
    /**
     * Only setCikkszam writes this value, and load checks it once at startup to trigger a lookup.
     */
    private var autoLoadCikkszam : String = "";
    private var raklapVonalkod : String = "";
    private var datumeErvenytelenHiba : Boolean = false;

    /**
     * Holds the last parsed reply of a save request; its TYPE is compared with
     * VAKBEVET_SAVE_TERMEK to decide success.
     */
    private var jsonObj : JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * The DATA object of the last product lookup. processRogzites, mennyisegEllenorzes and the
     * save calls read szavatossagiNap, szorzo, cikkszam and nev from it, so a lookup has to
     * succeed before Enter in the quantity field; before that, the getInt calls throw because the
     * key is missing.
     */
    private var DATAS : JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    private var jsonArr : JSONArray = jsonObj.getJSONArray("DATA")
    private var elozoCikkNev : String = "";
    /**
     * Expiry mode from the last lookup, compared as a string: "0" means no date, "3" means a LOT
     * number, and "1" or any other value leads to the date path in processRogzites. Only "1"
     * builds and sends a date in mennyisegEllenorzes, though.
     */
    private var szavatossagiIdoKell : String = "";

  /**
   * Binds the views, fills the action bar, reads the four required intent extras, fills the date
   * spinners, wires focus styling, focus chaining and Enter handlers, and then calls load() to
   * decide the first field or lookup.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.raktar_vakbevet_termekrogzites)

      raktar_vakbevet_termekrogzites_e1 = findViewById<EditText>(R.id.raktar_vakbevet_termekrogzites_e1)
      raktar_vakbevet_termekrogzites_e2 = findViewById<EditText>(R.id.raktar_vakbevet_termekrogzites_e2)
      raktar_vakbevet_termekrogzites_e3 = findViewById<EditText>(R.id.raktar_vakbevet_termekrogzites_e3)
      raktar_vakbevet_termekrogzites_e4 = findViewById<EditText>(R.id.raktar_vakbevet_termekrogzites_e4)
      raktar_vakbevet_termekrogzites_e5 = findViewById<EditText>(R.id.raktar_vakbevet_termekrogzites_e5)
      raktar_vakbevet_termekrogzites_e6 = findViewById<EditText>(R.id.raktar_vakbevet_termekrogzites_e6)

      raktar_vakbevet_termekrogzites_s1= findViewById<Spinner>(R.id.raktar_vakbevet_termekrogzites_s1)
      raktar_vakbevet_termekrogzites_s2= findViewById<Spinner>(R.id.raktar_vakbevet_termekrogzites_s2)
      raktar_vakbevet_termekrogzites_s3= findViewById<Spinner>(R.id.raktar_vakbevet_termekrogzites_s3)

      raktar_vakbevet_termekrogzites_b1 = findViewById<Button>(R.id.raktar_vakbevet_termekrogzites_b1)
      raktar_vakbevet_termekrogzites_b2 = findViewById<Button>(R.id.raktar_vakbevet_termekrogzites_b2)
      raktar_vakbevet_termekrogzites_b3 = findViewById<Button>(R.id.raktar_vakbevet_termekrogzites_b3)
      raktar_vakbevet_termekrogzites_b4 = findViewById<Button>(R.id.raktar_vakbevet_termekrogzites_b4)

      raktar_vakbevet_termekrogzites_t1 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t1)
      raktar_vakbevet_termekrogzites_t2 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t2)
      raktar_vakbevet_termekrogzites_t3 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t3)
      raktar_vakbevet_termekrogzites_t4 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t4)
      raktar_vakbevet_termekrogzites_t5 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t5)
      raktar_vakbevet_termekrogzites_t6 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t6)
      raktar_vakbevet_termekrogzites_t7 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t7)
      raktar_vakbevet_termekrogzites_t8 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t8)
      raktar_vakbevet_termekrogzites_t9 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t9)
      raktar_vakbevet_termekrogzites_t10 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t10)
      raktar_vakbevet_termekrogzites_t11 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t11)
      raktar_vakbevet_termekrogzites_t13 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t13)
      raktar_vakbevet_termekrogzites_t14 = findViewById<TextView>(R.id.raktar_vakbevet_termekrogzites_t14)


    // Replaces the standard title with the action_bar2 layout; the action_bar2_t* views are looked
    // up only after this, because they belong to that custom view.
    supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    supportActionBar!!.setDisplayShowCustomEnabled(true);
    supportActionBar!!.setCustomView(R.layout.action_bar2);


    action_bar2_t1 = findViewById<TextView>(R.id.action_bar2_t1);
    action_bar2_t2 = findViewById<TextView>(R.id.action_bar2_t2);
    action_bar2_t3 = findViewById<TextView>(R.id.action_bar2_t3);

    action_bar2_t1.setText(mySystem.SEKID +": "+ mySystem.USER_ROVID_NEV)
    action_bar2_t2.setText(title);
    // Shows the static document number and partner name kept by the document-selection screen, so
    // this screen depends on that screen having set them.
    action_bar2_t3.setText(raktar_vakbevet_bizonylatvalasztas.bizSzam+" - "+raktar_vakbevet_bizonylatvalasztas.paNev);

      // Turns off the on-screen keyboard on focus for every input, so entry comes from the
      // hardware keys and the scanner callback.
      raktar_vakbevet_termekrogzites_e1!!.setShowSoftInputOnFocus(false)
      raktar_vakbevet_termekrogzites_e2!!.setShowSoftInputOnFocus(false)
      raktar_vakbevet_termekrogzites_e3!!.setShowSoftInputOnFocus(false)
      raktar_vakbevet_termekrogzites_e4!!.setShowSoftInputOnFocus(false)
      raktar_vakbevet_termekrogzites_e5!!.setShowSoftInputOnFocus(false)
      raktar_vakbevet_termekrogzites_e6!!.setShowSoftInputOnFocus(false)

      // Each of the four extras must be present in the launching intent; the !! throws a
      // NullPointerException if one is missing.
      this.bizonylatId = getIntent().getStringExtra("bizonylatId")!!
      this.raklapId = getIntent().getStringExtra("raklapId")!!
      this.pdakId = getIntent().getStringExtra("pdakId")!!
      this.raklapVonalkod = getIntent().getStringExtra("raklapVonalkod")!!

      // Marks this screen as open in the companion flag that other screens can read; b4 and Escape
      // set it back to false.
      isOpened = true;


      // The spinner contents come from mySystem. Later code assumes year position 0 is a
      // placeholder and position 1 is the current year, and that month and day positions equal
      // their numbers.
      val adapter: ArrayAdapter<String> =
          ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mySystem.dateYears())
      raktar_vakbevet_termekrogzites_s1.setAdapter(adapter)

    val adapter1: ArrayAdapter<String> =
        ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mySystem.dateMonths())
    raktar_vakbevet_termekrogzites_s2.setAdapter(adapter1)

    val adapter2: ArrayAdapter<String> =
        ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mySystem.dateDays())
    raktar_vakbevet_termekrogzites_s3.setAdapter(adapter2)

      //NAGYOBB SPINNER
      val popup = Spinner::class.java.getDeclaredField("mPopup")
      popup.setAccessible(true)
      // Reads the Spinner's private mPopup field by reflection and sets the dropdown height of the
      // year spinner to 300 pixels; the cast to ListPopupWindow fails if the spinner's popup is of
      // another type. The day spinner gets the same treatment below, the month spinner does not.
      val popupWindow: ListPopupWindow = popup.get(raktar_vakbevet_termekrogzites_s1) as ListPopupWindow
      popupWindow.setHeight(300)

      val popup3 = Spinner::class.java.getDeclaredField("mPopup")
      popup3.setAccessible(true)
      val popupWindow3: ListPopupWindow = popup3.get(raktar_vakbevet_termekrogzites_s3) as ListPopupWindow
      popupWindow3.setHeight(300)

      // Every button, text field and spinner swaps between a focused (_ft) and an unfocused (_ff)
      // drawable, so the focused control is visible on a keyboard-driven device.
      raktar_vakbevet_termekrogzites_b1!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_b1.setBackgroundResource(R.drawable.button_blue_ft);
          } else
              raktar_vakbevet_termekrogzites_b1.setBackgroundResource(R.drawable.button_blue_ff);
      }
      raktar_vakbevet_termekrogzites_b2!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_b2.setBackgroundResource(R.drawable.button_green_ft);
          } else
              raktar_vakbevet_termekrogzites_b2.setBackgroundResource(R.drawable.button_green_ff);
      }
      raktar_vakbevet_termekrogzites_b3!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_b3.setBackgroundResource(R.drawable.button_turq_ft);
          } else
              raktar_vakbevet_termekrogzites_b3.setBackgroundResource(R.drawable.button_turq_ff);
      }
      raktar_vakbevet_termekrogzites_b4!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ft);
          } else
              raktar_vakbevet_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ff);
      }

      raktar_vakbevet_termekrogzites_e1!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ft);
          } else
              raktar_vakbevet_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ff);
      }

      raktar_vakbevet_termekrogzites_e2!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_ft);
          } else
              raktar_vakbevet_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_ff);
      }
      raktar_vakbevet_termekrogzites_e3!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_ft);
          } else
              raktar_vakbevet_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_ff);
      }
      raktar_vakbevet_termekrogzites_e4!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ft);
          } else
              raktar_vakbevet_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ff);
      }
      raktar_vakbevet_termekrogzites_e5!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ft);
          } else
              raktar_vakbevet_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ff);
      }
      raktar_vakbevet_termekrogzites_e6!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_bs_ft);
          } else
              raktar_vakbevet_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_bs_ff);
      }
      raktar_vakbevet_termekrogzites_s1!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ft);
          } else
              raktar_vakbevet_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ff);
      }
      raktar_vakbevet_termekrogzites_s2!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ft);
          } else
              raktar_vakbevet_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ff);
      }
      raktar_vakbevet_termekrogzites_s3!!.setOnFocusChangeListener{ view, hasFocus->
          if (hasFocus==true) {
              raktar_vakbevet_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ft);
          } else
              raktar_vakbevet_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ff);
      }

      // Links the year field to the month field with 4, the month to the day with 2, and the day
      // to the quantity field with 2, which matches the yyyy, MM and dd parts of the date built
      // later.
      mySystem.dateTextChange(raktar_vakbevet_termekrogzites_e2, raktar_vakbevet_termekrogzites_e3, 4);
      mySystem.dateTextChange(raktar_vakbevet_termekrogzites_e3, raktar_vakbevet_termekrogzites_e4, 2);
      mySystem.dateTextChange(raktar_vakbevet_termekrogzites_e4, raktar_vakbevet_termekrogzites_e6, 2);

      // Choosing a real year moves focus to the month spinner, and the next two listeners continue
      // to the day spinner and then to the quantity field. Position 0 does not advance, so the
      // reset to 0 after a save does not move the focus.
      raktar_vakbevet_termekrogzites_s1!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
          override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
              if (position!=0) {
                  raktar_vakbevet_termekrogzites_s2!!.isFocusableInTouchMode = true
                  raktar_vakbevet_termekrogzites_s2!!.requestFocus()
              }
          }
          override fun onNothingSelected(parent: AdapterView<*>) {
          }
      }

      raktar_vakbevet_termekrogzites_s2!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
          override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
              if (position!=0) {
                  raktar_vakbevet_termekrogzites_s3!!.isFocusableInTouchMode = true
                  raktar_vakbevet_termekrogzites_s3!!.requestFocus()
              }
          }

          override fun onNothingSelected(parent: AdapterView<*>) {
          }
      }

      // After the day is picked, the focus goes to the quantity with its text selected, so the
      // next digits overwrite the value.
      raktar_vakbevet_termekrogzites_s3!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
          override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
              if (position!=0) {
                  raktar_vakbevet_termekrogzites_e6!!.setFocusable(true)
                  raktar_vakbevet_termekrogzites_e6!!.isFocusableInTouchMode = true
                  raktar_vakbevet_termekrogzites_e6!!.requestFocus();
                  raktar_vakbevet_termekrogzites_e6!!.selectAll()
              }
          }

          override fun onNothingSelected(parent: AdapterView<*>) {
          }
      }

      // Only the key-up event of Enter triggers a lookup. Returning true consumes every other
      // event on this field, including key-down and IME actions without an event.
      raktar_vakbevet_termekrogzites_e1!!.setOnEditorActionListener { textView, actionId, event  ->
          if (event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER && event.getAction() === KeyEvent.ACTION_UP) {

              // An empty field shows a message and returns false instead of sending an empty
              // barcode to the server.
              if (raktar_vakbevet_termekrogzites_e1.text.length ==0) {
                  mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!",false,false,false,this, {
                      return@showMessage;
                  })
                  return@setOnEditorActionListener false
              }
              searchByVk(raktar_vakbevet_termekrogzites_e1.text.toString() )

          }
          true
      }

      // Enter in the quantity field starts the whole validation and save chain; this is the only
      // way processRogzites is reached.
      raktar_vakbevet_termekrogzites_e6!!.setOnEditorActionListener { textView, actionId, event ->
          if (event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER && event.getAction() === KeyEvent.ACTION_UP) {
              //mennyiség rögzítés
              processRogzites()
          }
          true
      }

      // Enter in the LOT field only moves to the quantity with its text selected; the LOT value
      // itself is checked later in mennyisegEllenorzes.
      raktar_vakbevet_termekrogzites_e5!!.setOnEditorActionListener { textView, actionId, event ->
          if (event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER && event.getAction() === KeyEvent.ACTION_UP) {
              raktar_vakbevet_termekrogzites_e6.selectAll()
              raktar_vakbevet_termekrogzites_e6.requestFocus()
          }
          true
      }


      load();


  }

    /**
     * Hides whichever date layout is not in use, hides the item-search button unless it is
     * allowed, and then starts a lookup from autoLoadCikkszam or from a line preselected in the
     * pallet item list, falling back to focusing the barcode field.
     */
    private fun load() {
        // Hiding by selectDateBox here only sets the start state; searchByVkContinue2 sets the
        // visibility again for each product.
        if (mySystem.selectDateBox==true) {
            raktar_vakbevet_termekrogzites_e2.visibility = View.GONE;
            raktar_vakbevet_termekrogzites_e3.visibility = View.GONE;
            raktar_vakbevet_termekrogzites_e4.visibility = View.GONE;
        } else {
            raktar_vakbevet_termekrogzites_s1.visibility = View.GONE;
            raktar_vakbevet_termekrogzites_s2.visibility = View.GONE;
            raktar_vakbevet_termekrogzites_s3.visibility = View.GONE;
        }

        // b1 leads to the item search, so hiding it takes away the request code 1 path in
        // onActivityResult.
        if (mySystem.allRaktarRogzitesCikkKereso==false) raktar_vakbevet_termekrogzites_b1.visibility=View.GONE;

        // This branch calls searchByVk with autoLoadCikkszam itself; searchByVk then writes that
        // value into e1.
        if (autoLoadCikkszam.length>0) {
            raktar_vakbevet_termekrogzites_e1.setText("autoLoadCikkszam")
            searchByVk(autoLoadCikkszam);
        }
        // When the pallet list keeps items and a line was chosen there, its item number and pdakId
        // are reused, so the first lookup uses the per-line query.
        if (raktar_vakbevet_raklapok.tetelek != "") {
            if (raktar_vakbevet_raklap_tetelek_lista.selectedCikkszam.length>0) {
                raktar_vakbevet_termekrogzites_e1.setText(raktar_vakbevet_raklap_tetelek_lista.selectedCikkszam)
                pdakId = raktar_vakbevet_raklap_tetelek_lista.pdakId
                searchByVk(raktar_vakbevet_termekrogzites_e1.text.toString() )
            }else
            Tarhelyfocus();
        }else
            Tarhelyfocus();
    }

    /**
     * Requests focus on the barcode field 300 ms later through a Handler on the calling thread's
     * looper. The delay lets the focus request run after the layout has been shown.
     */
    private fun Tarhelyfocus() {
        val handler = Handler()
        handler.postDelayed(Runnable() {
            raktar_vakbevet_termekrogzites_e1.requestFocus()
        }, 300)

    }

    /**
     * Stores an item number for load() to look up; only load reads it, once, in onCreate.
     */
    private fun setCikkszam(s : String) {
        autoLoadCikkszam = s;
    }

    /**
     * Puts the chosen item number into the barcode field and looks it up, as if it had been
     * scanned; onActivityResult calls it after the item search.
     */
    private fun setModel(m: String) {
        raktar_vakbevet_termekrogzites_e1.setText(m)
        searchByVk(m);
    }

    /**
     * Registers the scan callback on every resume, so scans go to this screen while it is in
     * front. it!! throws if the scanner delivers a null.
     */
    override fun onResume(){
        super.onResume()
        mySystem.scanCallback = {
            searchByVk(it!!);
        }
    }


    /**
     * Writes the barcode into e1 with the cursor at the end, sends one of two queries, and hands
     * the reply to the right continuation on the UI thread. A scan from the scanner callback also
     * arrives here and so replaces whatever was typed.
     */
    private fun searchByVk(vk : String) {

        raktar_vakbevet_termekrogzites_e1.setText(vk)
        raktar_vakbevet_termekrogzites_e1.setSelection(vk.length);
        var retJson : String = "";
        var s : String;
        // A non-empty pdakId, set when an item was picked from the pallet item list, switches to
        // the per-item query. An empty reply means the barcode is unknown. Otherwise the reply
        // TYPE tells searchByVkContinue2 which layout to apply. The barcode is put into the JSON
        // text as a quoted JSON string.
        if (pdakId != "") {
            s = """{"TYPE":"VAKBEVET_GET_TERMEK_BY_CIKKSZAM_AND_PDAKID","DATA":{"vonalkod":"""+JSONObject.quote(vk)+""","pdakId":"${pdakId}"}}""";
            NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to s),{
                retJson = it;
                runOnUiThread {
                    if (retJson == "") {
                        searchByVkContinue(vk);
                    } else {
                        searchByVkContinue2(retJson);
                    }
                }
            });
        } else {
            s = """{"TYPE":"VAKBEVET_GET_TERMEK","DATA":{"vonalkod":""" + JSONObject.quote(vk) + """}}""";
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to s), {
                retJson = it;
                runOnUiThread {
                    if (retJson == "") {
                        searchByVkContinue(vk);
                    } else {
                        searchByVkContinue2(retJson);
                    }
                }
            });
        }
    }

    /**
     * Called when the lookup found nothing: offers to register the unknown barcode and, after a
     * yes, opens the barcode-type screen with the barcode and the mode "vakbevét".
     */
    internal fun searchByVkContinue(vk : String) {

        // When mySystem.CEGID is "231", an unknown barcode is silently ignored: no prompt and no
        // further screen.
        if (mySystem.CEGID=="231") return;

        ujVonalkod=true;
        // The prompt quotes the text of e1, which searchByVk has already set to the searched
        // barcode.
        mySystem.showMessage("", "Akarja a vonalkódot rögzíteni a rendszerben? (" + raktar_vakbevet_termekrogzites_e1.text + ")", true, true, false, this, {
                    if (mySystem.yes==true) {
                        val myIntent = Intent(this, raktar_vakbevet_vonalkod_tipus::class.java);
                        myIntent.putExtra("vonalkod", raktar_vakbevet_termekrogzites_e1.text.toString())
                        myIntent.putExtra("mode", "vakbevét")
                        this.startActivity(myIntent);
                    }
                }
        );
    }

    /**
     * Applies a product reply. It fills the info labels, then chooses the date layout from
     * szavatossagiIdoKell: hidden or disabled dates for "0", the LOT field for "3", and enabled
     * date inputs for anything else. The per-line reply also fills the previously recorded
     * quantity, LOT or date.
     */
    internal fun searchByVkContinue2(retJson : String) {
        // DATA arrives as a nested JSON object; getString returns its text, which is then parsed
        // again into DATAS. A reply that is not JSON, or that lacks DATA or one of the keys read
        // below, throws here.
        val jsonData = JSONObject(retJson).getString("DATA");
        DATAS = JSONObject(jsonData)
        // The product's expiry mode is kept in a field because processRogzites,
        // mennyisegEllenorzes and the save step all branch on it later.
        szavatossagiIdoKell = DATAS.getString("szavatossagiIdoKell");
        raktar_vakbevet_termekrogzites_t1.setText(DATAS.getString("nev"));
        raktar_vakbevet_termekrogzites_t2.setText(DATAS.getString("cikkszam"));
        raktar_vakbevet_termekrogzites_t4.setText(DATAS.getString("mennyisegi_egyseg"));
        raktar_vakbevet_termekrogzites_t6.setText(DATAS.getString("szorzo"));
        raktar_vakbevet_termekrogzites_t8.setText(DATAS.getString("kartonos_mennyiseg"));
        // t14 first shows the name saved by an earlier per-line lookup;
        // mennyisegEllenorzesComtinueEnd overwrites it with the current name after a save.
        if (elozoCikkNev!="") raktar_vakbevet_termekrogzites_t14.setText(elozoCikkNev);

        // Generic lookup by barcode: the same layout decisions as the per-line branch below,
        // without prefilling the quantity or the date.
        if (JSONObject(retJson).getString("TYPE") == "VAKBEVET_GET_TERMEK") {

            // With spinner dates, the error box turned off and szavatossagiNap equal to -1, the
            // hidden text fields get fixed values and are disabled. In every other case the text
            // fields are enabled again, because the previous product may have disabled them.
            if (mySystem.selectDateBox == true && mySystem.szavatossagiNapErrorMessageBox==false && DATAS.getInt("szavatossagiNap")==-1) {
                raktar_vakbevet_termekrogzites_e2.setText("2100")
                raktar_vakbevet_termekrogzites_e3.setText("12")
                raktar_vakbevet_termekrogzites_e4.setText("31")
                raktar_vakbevet_termekrogzites_e2.setEnabled(false);
                raktar_vakbevet_termekrogzites_e3.setEnabled(false);
                raktar_vakbevet_termekrogzites_e4.setEnabled(false);
            } else {
                raktar_vakbevet_termekrogzites_e2.setEnabled(true);
                raktar_vakbevet_termekrogzites_e3.setEnabled(true);
                raktar_vakbevet_termekrogzites_e4.setEnabled(true);
            }
            // No expiry date: the date inputs stay visible but disabled and the focus goes
            // straight to the quantity.
            if (szavatossagiIdoKell=="0") {
                //SZAVATOSSÁGI IDŐ NEM KELL

                raktar_vakbevet_termekrogzites_e4.visibility=View.GONE;
                // In this branch the day field e4 is hidden first and then made visible again in
                // the text-field layout below.
                if (mySystem.selectDateBox == true) {
                    raktar_vakbevet_termekrogzites_s1.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s2.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s3.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s1.setEnabled(false);
                    raktar_vakbevet_termekrogzites_s2.setEnabled(false);
                    raktar_vakbevet_termekrogzites_s3.setEnabled(false);
                } else
                {
                    raktar_vakbevet_termekrogzites_e2.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e3.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e4.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e2.setEnabled(false);
                    raktar_vakbevet_termekrogzites_e3.setEnabled(false);
                    raktar_vakbevet_termekrogzites_e4.setEnabled(false);
                }
                raktar_vakbevet_termekrogzites_e6!!.requestFocus()
                raktar_vakbevet_termekrogzites_e6!!.selectAll()

            } else if (szavatossagiIdoKell=="3") {
                //LOT szám kell
                raktar_vakbevet_termekrogzites_s1.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_s2.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_s3.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e2.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e3.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e4.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e5.visibility=View.VISIBLE;
                // mySystem.getJson is used as a guard so that the LOT field is filled only when
                // the reply carries a non-empty szavatossagi_datum; for LOT products that key
                // holds the LOT number.
                if (mySystem.getJson(jsonData, "szavatossagi_datum")!=""){
                    raktar_vakbevet_termekrogzites_e5.setText(DATAS.getString("szavatossagi_datum"))
                }
                raktar_vakbevet_termekrogzites_e5!!.requestFocus()

            } else {
                //SZAVATOSSÁGI IDŐ KELL

                raktar_vakbevet_termekrogzites_e5.visibility=View.GONE;
                // Expiry date required: the active date layout is enabled and focused, and its
                // contents are left as they were after the previous reset.
                if (mySystem.selectDateBox == true) {
                    raktar_vakbevet_termekrogzites_s1.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s2.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s3.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s1.setEnabled(true);
                    raktar_vakbevet_termekrogzites_s2.setEnabled(true);
                    raktar_vakbevet_termekrogzites_s3.setEnabled(true);
                    raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                } else
                {
                    raktar_vakbevet_termekrogzites_e2.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e3.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e4.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e2.setEnabled(true);
                    raktar_vakbevet_termekrogzites_e3.setEnabled(true);
                    raktar_vakbevet_termekrogzites_e4.setEnabled(true);
                    raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                }
            }


        }
        // Per-line lookup, used when pdakId is set: the layout is the same, and in addition the
        // stored quantity, LOT or date of that line is filled in for correction.
        if (JSONObject(retJson).getString("TYPE")=="VAKBEVET_GET_TERMEK_BY_CIKKSZAM_AND_PDAKID") {

            if (mySystem.selectDateBox == true && mySystem.szavatossagiNapErrorMessageBox==false && DATAS.getInt("szavatossagiNap")==-1) {
                raktar_vakbevet_termekrogzites_e2.setText("2100")
                raktar_vakbevet_termekrogzites_e3.setText("12")
                raktar_vakbevet_termekrogzites_e4.setText("31")
                raktar_vakbevet_termekrogzites_e2.setEnabled(false);
                raktar_vakbevet_termekrogzites_e3.setEnabled(false);
                raktar_vakbevet_termekrogzites_e4.setEnabled(false);
            } else {
                raktar_vakbevet_termekrogzites_e2.setEnabled(true);
                raktar_vakbevet_termekrogzites_e3.setEnabled(true);
                raktar_vakbevet_termekrogzites_e4.setEnabled(true);
            }
            if (szavatossagiIdoKell=="0") {
                //SZAVATOSSÁGI IDŐ NEM KELL

                raktar_vakbevet_termekrogzites_e4.visibility=View.GONE;
                if (mySystem.selectDateBox == true) {
                    raktar_vakbevet_termekrogzites_s1.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s2.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s3.visibility = View.VISIBLE;
                    raktar_vakbevet_termekrogzites_s1.setEnabled(false);
                    raktar_vakbevet_termekrogzites_s2.setEnabled(false);
                    raktar_vakbevet_termekrogzites_s3.setEnabled(false);
                } else
                {
                    raktar_vakbevet_termekrogzites_e2.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e3.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e4.visibility=View.VISIBLE;
                    raktar_vakbevet_termekrogzites_e2.setEnabled(false);
                    raktar_vakbevet_termekrogzites_e3.setEnabled(false);
                    raktar_vakbevet_termekrogzites_e4.setEnabled(false);
                }
                // The quantity already recorded on this line is loaded into e6 and selected, so
                // typing replaces it.
                raktar_vakbevet_termekrogzites_e6!!.setText(DATAS.getString("marRogzitettMennyiseg"))
                raktar_vakbevet_termekrogzites_e6!!.requestFocus()
                raktar_vakbevet_termekrogzites_e6!!.selectAll()

            } else if (szavatossagiIdoKell=="3") {
                //LOT szám kell
                raktar_vakbevet_termekrogzites_s1.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_s2.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_s3.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e2.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e3.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e4.visibility=View.GONE;
                raktar_vakbevet_termekrogzites_e5.visibility=View.VISIBLE;
                raktar_vakbevet_termekrogzites_e5.setText(DATAS.getString("szavatossagi_datum"))
                raktar_vakbevet_termekrogzites_e5!!.requestFocus()

            } else {
                //SZAVATOSSÁGI IDŐ KELL

                raktar_vakbevet_termekrogzites_e5.visibility=View.GONE;
                if (mySystem.selectDateBox == true) {
                    raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                } else
                {
                    raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                }

                // The stored date is expected as three dash-separated numeric parts,
                // year-month-day; fewer parts or non-numeric parts throw here.
                val megadottDatum = DATAS.getString("szavatossagi_datum")
                val futureDateArray = megadottDatum.split("-")
                if (mySystem.selectDateBox == true) {
                    // Year position = stored year − current year + 1, because position 0 is the
                    // placeholder. For example, a year two after the current one selects position
                    // 3. A year before the current one gives a negative or zero position.
                    raktar_vakbevet_termekrogzites_s1.setSelection(
                        futureDateArray[0].toInt()-SimpleDateFormat("yyyy").format(Date()).toInt()+1
                    )
                    raktar_vakbevet_termekrogzites_s2.setSelection(
                        futureDateArray[1].toInt()
                    )
                    raktar_vakbevet_termekrogzites_s3.setSelection(
                        futureDateArray[2].toInt()
                    )
                } else {

                    raktar_vakbevet_termekrogzites_e2.setText(futureDateArray[0])
                    raktar_vakbevet_termekrogzites_e3.setText(futureDateArray[1])
                    raktar_vakbevet_termekrogzites_e4.setText(futureDateArray[2])
                }
            }


            // Only per-line lookups update the remembered name; it is shown in t14 on the next
            // lookup.
            elozoCikkNev = DATAS.getString("nev");
        }
    }


    /**
     * First date check, run on Enter in the quantity field. It reads the expiry mode and
     * szavatossagiNap from DATAS, validates the date as needed, and either stops with a message
     * and refocuses the date, asks for confirmation, or goes on to mennyisegEllenorzes.
     */
    private fun processRogzites() {
        var megadottDate : String = "";
        // For "0" and "3" nothing date-related is checked here; mennyisegEllenorzes handles the
        // LOT check.
        if (szavatossagiIdoKell=="0") {
            //SZAVATOSSÁGI IDŐ NEM KELL
            mennyisegEllenorzes();
        } else if (szavatossagiIdoKell=="3") {
            //LOT KELL
            mennyisegEllenorzes();
        } else {
            // szavatossagiNap 0: the optional warning appears if enabled. After that, a complete
            // date is still required, and the parse and future checks run only in WMEastwindMode.
            if (DATAS.getInt("szavatossagiNap")==0) {
                // This message has no callback, so the checks below run right away without waiting
                // for the user.
                if (mySystem.szavatossagiNapErrorMessageBox==true) {
                    mySystem.showMessage("", "A cikknél nincs beállítva szavatossági nap!", false, false, false, this, {});
                }
                if (mySystem.selectDateBox == true) {
                    // Any spinner left at position 0 counts as a missing date.
                    if (raktar_vakbevet_termekrogzites_s1.selectedItemPosition == 0 || raktar_vakbevet_termekrogzites_s2.selectedItemPosition == 0 || raktar_vakbevet_termekrogzites_s3.selectedItemPosition == 0) {
                        datumeErvenytelenHiba = true;
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                        raktar_vakbevet_termekrogzites_s1!!.requestFocusFromTouch()
                        return;
                    }
                } else {
                    if (raktar_vakbevet_termekrogzites_e2.text.length == 0 || raktar_vakbevet_termekrogzites_e3.text.length == 0 || raktar_vakbevet_termekrogzites_e4.text.length == 0) {
                        datumeErvenytelenHiba = true;
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                        raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                        return;
                    }
                }

                // Only in this mode is the date with szavatossagiNap 0 parsed and required to lie
                // after today; otherwise the presence check above is the only date test.
                if (mySystem.WMEastwindMode == true) {


                    if (mySystem.selectDateBox == true) {
                        megadottDate =
                            raktar_vakbevet_termekrogzites_s1.selectedItem.toString();
                        megadottDate = megadottDate + "-";
                        // The month position is its number, zero-padded to two digits: position 5
                        // gives "05", position 11 gives "11". The day is built the same way below.
                        if (raktar_vakbevet_termekrogzites_s2.selectedItemPosition.toString().length == 1) megadottDate = megadottDate + "0";
                        megadottDate =
                            megadottDate + raktar_vakbevet_termekrogzites_s2.selectedItemPosition
                        megadottDate = megadottDate + "-";
                        if (raktar_vakbevet_termekrogzites_s3.selectedItemPosition.toString().length == 1) megadottDate = megadottDate + "0";
                        megadottDate =
                            megadottDate + raktar_vakbevet_termekrogzites_s3.selectedItemPosition
                    } else
                        megadottDate =
                            raktar_vakbevet_termekrogzites_e2.text.toString() + "-" + raktar_vakbevet_termekrogzites_e3.text.toString() + "-" + raktar_vakbevet_termekrogzites_e4.text.toString();

                    // setLenient(false) makes out-of-range parts fail: month 13 or day 31 in a
                    // 30-day month throws ParseException instead of rolling over into the next
                    // month.
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    format.setLenient(false)

                    try {
                        format.parse(megadottDate);
                    } catch (pe: ParseException) {
                        mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                        if (mySystem.selectDateBox == true) {
                            raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                        } else
                            raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                        return;
                    }

                    // yyyy-MM-dd strings of equal width sort in date order, so a plain string
                    // comparison works. Today itself counts as too early (>= 0).
                    if (SimpleDateFormat("yyyy-MM-dd").format(Date()).compareTo(megadottDate) >= 0) {
                        mySystem.showMessage("", "A lejárati dátum a mai napnál korábbi!", false, false, false, this, {})
                        if (mySystem.selectDateBox == true) {
                            raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                        } else
                            raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                        return;
                    }

                }
                mennyisegEllenorzes();

            } else if (DATAS.getInt("szavatossagiNap")!=-1) {

                // Any other szavatossagiNap except -1: the same presence and parse checks,
                // followed by the two-thirds warning below.
                if (mySystem.selectDateBox==true) {
                    if (raktar_vakbevet_termekrogzites_s1.selectedItemPosition==0 || raktar_vakbevet_termekrogzites_s2.selectedItemPosition==0 || raktar_vakbevet_termekrogzites_s3.selectedItemPosition==0) {
                        datumeErvenytelenHiba=true;
                        mySystem.showMessage("","A dátum nem megfelelő!",false,false,false,this, {});
                        raktar_vakbevet_termekrogzites_s1!!.requestFocusFromTouch()
                        return;
                    }
                } else {
                    if (raktar_vakbevet_termekrogzites_e2.text.length==0 || raktar_vakbevet_termekrogzites_e3.text.length==0 || raktar_vakbevet_termekrogzites_e4.text.length==0) {
                        datumeErvenytelenHiba=true;
                        mySystem.showMessage("","A dátum nem megfelelő!",false,false,false,this, {});
                        raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                        return;
                    }
                }

                // Month and day are taken from the spinner positions, zero-padded; the year is
                // taken from the spinner's text.
                if (mySystem.selectDateBox==true) {
                    megadottDate =raktar_vakbevet_termekrogzites_s1.selectedItem.toString();
                    megadottDate=megadottDate+"-";
                    //ha kisebb mint 10 akkor 0-val kiegészíteni
                    if (raktar_vakbevet_termekrogzites_s2.selectedItemPosition.toString().length==1) megadottDate+="0";
                    megadottDate+=raktar_vakbevet_termekrogzites_s2.selectedItemPosition.toString()


                    megadottDate=megadottDate+"-";
                    if (raktar_vakbevet_termekrogzites_s3.selectedItemPosition.toString().length==1) megadottDate+="0";
                    megadottDate+=raktar_vakbevet_termekrogzites_s3.selectedItemPosition.toString()

                } else
                    megadottDate=raktar_vakbevet_termekrogzites_e2.text.toString()+"-"+raktar_vakbevet_termekrogzites_e3.text.toString() + "-" + raktar_vakbevet_termekrogzites_e4.text.toString();

                // A non-lenient parse rejects impossible dates before any comparison is made.
                val format = SimpleDateFormat("yyyy-MM-dd")
                format.setLenient(false)

                try {
                    format.parse(megadottDate)
                } catch (pe: ParseException) {
                    mySystem.showMessage("","A dátum érvénytelen!",false,false,false,this, {})
                    if (mySystem.selectDateBox==true) {
                        raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                    }else
                        raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                    return;
                }

                // Two thirds of the product's shelf-life days, truncated: 10 days gives 10*2/3 =
                // 6.67, and toInt() gives 6.
                var xNapmulva : Double= DATAS.getInt("szavatossagiNap").toDouble();
                xNapmulva = xNapmulva * 2   /3;
                // The limit date is the result of mySystem.getDaysAgo for that day count,
                // formatted yyyy-MM-dd, so that it compares as a string with megadottDate.
                var xNapmulvaDate : String = SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(xNapmulva.toInt()));

                // A date at or before the limit only warns. A yes goes on to mennyisegEllenorzes,
                // and a no refocuses the date without saving.
                if (xNapmulvaDate.compareTo(megadottDate)>=0) {
                    mySystem.showMessage("Figyelmeztetés","Figyelem szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?",true,true,false, this, {
                        if (mySystem.yes==true) {
                            mennyisegEllenorzes();
                        } else {
                            datumeErvenytelenHiba=true;
                            if (mySystem.selectDateBox==true) {
                                raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                            }else
                                raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                        }
                    });
                } else mennyisegEllenorzes();
            } else {
                // szavatossagiNap -1 skips every check here; for mode "1", mennyisegEllenorzes
                // checks only that the date fields are filled.
                mennyisegEllenorzes();
            }
        }
    }

    private fun processRogzitesDateCheck() {

    }

    /**
     * Second check and packaging query. For mode "1" it rebuilds the date, parses it, requires it
     * to lie after today and, with a positive szavatossagiNap, not beyond the getDaysAgo limit;
     * for "3" it requires a LOT number. It then asks the server about packaging and passes the
     * scaled quantity and the date or LOT on to mennyisegEllenorzesComtinue.
     */
    private fun mennyisegEllenorzes() {
        var megadottDate: String = "";
        val format = SimpleDateFormat("yyyy-MM-dd")
        format.setLenient(false)

        // Only mode "1" builds a date here. Any other mode than "0" and "3" skips this block,
        // leaves megadottDate empty, and is later saved with the no-date placeholder.
        if (szavatossagiIdoKell=="1") {

            // With szavatossagiNap -1, processRogzites did no date check, so this is the only
            // presence check for those products.
            if (DATAS.getInt("szavatossagiNap")==-1) {
                if (mySystem.selectDateBox==true) {
                    // The spinner values are compared with the empty string, not with position 0,
                    // as in processRogzites.
                    if (raktar_vakbevet_termekrogzites_s1.selectedItem=="" || raktar_vakbevet_termekrogzites_s2.selectedItem=="" || raktar_vakbevet_termekrogzites_s3.selectedItem=="") {
                        mySystem.showMessage("","A dátum érvénytelen!",false,false,false,this, {})
                        raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                        return;
                    }
                } else {
                    if (raktar_vakbevet_termekrogzites_e2.text.length==0 || raktar_vakbevet_termekrogzites_e3.text.length==0 || raktar_vakbevet_termekrogzites_e4.text.length==0) {
                        mySystem.showMessage("","A dátum érvénytelen!",false,false,false,this, {})
                        raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                        return;
                    }
                }
            }


            // The date is rebuilt here because processRogzites keeps its copy local; for mode "1"
            // this string is the value that gets saved.
            if (mySystem.selectDateBox==true) {
                megadottDate =raktar_vakbevet_termekrogzites_s1.selectedItem.toString();
                megadottDate=megadottDate+"-";

                if (raktar_vakbevet_termekrogzites_s2.selectedItemPosition.toString().length==1) megadottDate+="0";
                megadottDate+=raktar_vakbevet_termekrogzites_s2.selectedItemPosition.toString()


                megadottDate=megadottDate+"-";
                if (raktar_vakbevet_termekrogzites_s3.selectedItemPosition.toString().length==1) megadottDate+="0";
                megadottDate+=raktar_vakbevet_termekrogzites_s3.selectedItemPosition.toString()
            } else
                megadottDate=raktar_vakbevet_termekrogzites_e2.text.toString()+"-"+raktar_vakbevet_termekrogzites_e3.text.toString() + "-" + raktar_vakbevet_termekrogzites_e4.text.toString();




            // The same non-lenient parse as in processRogzites, repeated because the path through
            // szavatossagiNap -1 has not parsed the date yet.
            try {
                format.parse(megadottDate)
            } catch (pe: ParseException) {
                mySystem.showMessage("","A dátum érvénytelen!",false,false,false,this, {})
                if (mySystem.selectDateBox==true) {
                    raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                } else
                    raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                return;
            }

            // Today or any earlier date is rejected, because the string comparison uses >= 0.
            val now = SimpleDateFormat("yyyy-MM-dd").format(Date());
            if (now.compareTo(megadottDate)>=0) {
                datumeErvenytelenHiba=true;
                mySystem.showMessage("","Dátum nem lehet a múltban!",false,false,false,this, {})
                if (mySystem.selectDateBox==true) {
                    raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                } else
                    raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                return;
            }




            // With a positive szavatossagiNap, the date may not be later than the date that
            // mySystem.getDaysAgo returns for that many days.
            if (DATAS.getInt("szavatossagiNap")>0) {
                val SzavatossagiNap = mySystem.getDaysAgo(DATAS.getInt("szavatossagiNap"))


                val futureDate2 = SimpleDateFormat("yyyy-MM-dd").format(SzavatossagiNap);
                if (megadottDate.compareTo(futureDate2)>0) {
                    mySystem.showMessage("","A megadott dátum a mai dátum plussz +"+DATAS.getInt("szavatossagiNap")+" napnál nem lehet nagyobb!",false,false,false,this, {})
                    if (mySystem.selectDateBox==true) {
                        raktar_vakbevet_termekrogzites_s1!!.requestFocus()
                    }else
                        raktar_vakbevet_termekrogzites_e2!!.requestFocus()
                    return;
                }
            }

        } else if (szavatossagiIdoKell=="3") {
            // For LOT products the LOT text is carried in megadottDate and sent in the same
            // szavatossagiNap field as a date would be.
            if (raktar_vakbevet_termekrogzites_e5.length()==0) {
                mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this, {})
                return;
            }
            megadottDate = raktar_vakbevet_termekrogzites_e5.text.toString()


        }


        if (raktar_vakbevet_termekrogzites_e6.length()==0) {
            mySystem.showMessage("","A mennyiséget ki kell tölteni!",false,false,false,this, {});
            return;
        }
        if (raktar_vakbevet_termekrogzites_e6.length()==0) {
            mySystem.showMessage("","A mennyiséget ki kell tölteni!",false,false,false,this, {});
            return;
        }

        //MENNYISÉG ELLENŐRZÉS
        var ertek : Double = raktar_vakbevet_termekrogzites_e6.text.toString().toDouble();
        // The entered quantity is scaled by the product's integer szorzo before it is queried and
        // saved: 3 entered with szorzo 12 gives 36.0, which is sent as "36.0".
        ertek = ertek * DATAS.getInt("szorzo")
        var kellGongyoleg: Boolean = false;

        //KI KELL E HOZATNI GÖNGYÖLEGET
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf(
                "DATA" to "{\"TYPE\":\"VAKVEBET_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"" + DATAS.getString("cikkszam") + "\",\"mennyiseg\":\"" + ertek + "\"}}"
            )
        ) {
            // The reply is a plain string, not JSON: empty means the server could not decide,
            // "IGEN:<text>" means packaging exists, and exactly "NEM" means there is none.
            if (it == "") {
                //Hiba, nem tudja meghatározni hogy tartozik-e gongyoleg hozz
                runOnUiThread {
                    mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: VTR1", false, false, false, this, {
                        return@showMessage;
                    })
                }
                return@httpRequest;
            }

            // Any other reply, including "NEM" followed by more text, shows an error and stops. So
            // the NEM branch below is only ever reached with exactly "NEM".
            if (!it.startsWith("IGEN:") && it != "NEM") {
                runOnUiThread {
                    mySystem.showMessage("","Hiba a göngyöleg vizsgálat közben!",false,false,false,this, {
                        raktar_vakbevet_termekrogzites_e6!!.requestFocus()
                    })
                }
                return@httpRequest;
            }

            if (it.startsWith("IGEN:")) {
                runOnUiThread {
                    // The text after the first colon is shown in the prompt: "IGEN:2" shows 2, and
                    // "IGEN:" shows an empty value.
                    val result = it.split(':');

                    mySystem.showMessage("Göngyöleg kezelés", "A termékhez tartozik göngyöleg, kivánja rögzíteni? (${result[1]})", true, true, false, this, {
                        if (mySystem.yes == true) {
                            kellGongyoleg = true;

                        } else {
                            kellGongyoleg = false;
                        }
                        mennyisegEllenorzesComtinue(ertek, kellGongyoleg, megadottDate);
                    });
                }
            } else if (it.startsWith("NEM") ) {
                // No packaging: the save goes ahead with kellGongyoleg still false and no prompt.
                runOnUiThread {
                    mennyisegEllenorzesComtinue(ertek,kellGongyoleg,megadottDate)
                }
            }
        }
    }

    /**
     * Sends VAKBEVET_SAVE_TERMEK with the scaled quantity, the date, LOT or no-date placeholder in
     * szavatossagiNap, the item number, the document and pallet ids and the packaging choice. On
     * success it resets the form.
     */
    internal fun mennyisegEllenorzesComtinue(ertek : Double, kellGongyoleg: Boolean, megadottDate: String) {
        var retJson : String = "";
        // Mode "1" sends the yyyy-MM-dd date built in mennyisegEllenorzes.
        if (szavatossagiIdoKell=="1") {
            //SZAVATOSSÁGI DÁTUM KELL
            NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to """{"TYPE":"VAKBEVET_SAVE_TERMEK","DATA":{"ertek":"${ertek}","szavatossagiNap":"${megadottDate}","cikkszam":"${DATAS.getString("cikkszam")}","bizonylatId":"${bizonylatId}","raklapId":"${raklapId}","kellGongyoleg":"${kellGongyoleg}"}}""")){

                retJson = it;
                // The reply is parsed off the UI thread; views are only touched inside
                // runOnUiThread.
                if (retJson != "") jsonObj = JSONObject(retJson);
                // Success requires a non-empty reply whose TYPE echoes VAKBEVET_SAVE_TERMEK. Any
                // other reply shows an error and puts the focus back on the quantity, which is
                // kept for a retry.
                if (retJson == "" || jsonObj.getString("TYPE")!="VAKBEVET_SAVE_TERMEK") {
                    runOnUiThread {
                        mySystem.showMessage("", "A rögzítésnél hiba történt!", false, false, false, this, {
                            raktar_vakbevet_termekrogzites_e6!!.requestFocus()
                            raktar_vakbevet_termekrogzites_e6!!.selectAll()
                        });
                    }
                    return@httpRequest;
                }

                runOnUiThread {
                    mennyisegEllenorzesComtinueEnd();
                }
            }
        } else  if (szavatossagiIdoKell=="3") {
            //LOT SZÁM KELL
            NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to """{"TYPE":"VAKBEVET_SAVE_TERMEK","DATA":{"ertek":"${ertek}","szavatossagiNap":${JSONObject.quote(megadottDate)},"cikkszam":"${DATAS.getString("cikkszam")}","bizonylatId":"${bizonylatId}","raklapId":"${raklapId}","kellGongyoleg":"${kellGongyoleg}"}}""")){

                // The LOT branch sends the LOT text through JSONObject.quote, so quotes and
                // backslashes in it stay valid JSON.
                retJson = it;
                if (retJson != "") jsonObj = JSONObject(retJson);
                if (retJson == "" || jsonObj.getString("TYPE")!="VAKBEVET_SAVE_TERMEK") {
                    runOnUiThread {
                        mySystem.showMessage("", "A rögzítésnél hiba történt!", false, false, false, this, {
                            raktar_vakbevet_termekrogzites_e6!!.requestFocus()
                            raktar_vakbevet_termekrogzites_e6!!.selectAll()
                        });
                    }
                    return@httpRequest;
                }
                runOnUiThread {
                    mennyisegEllenorzesComtinueEnd();
                }
            }
        } else {
            //SZAVATOSSÁGI DÁTUM NEM KELL
            NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to """{"TYPE":"VAKBEVET_SAVE_TERMEK","DATA":{"ertek":"${ertek}","szavatossagiNap":"0000-00-00","cikkszam":"${DATAS.getString("cikkszam")}","bizonylatId":"${bizonylatId}","raklapId":"${raklapId}","kellGongyoleg":"${kellGongyoleg}"}}""")){
                // Any mode other than "1" and "3" is saved with the fixed no-date placeholder in
                // szavatossagiNap.
                retJson = it;
                if (retJson != "") jsonObj = JSONObject(retJson);
                if (retJson == "" || jsonObj.getString("TYPE")!="VAKBEVET_SAVE_TERMEK") {
                    runOnUiThread {
                        mySystem.showMessage("", "A rögzítésnél hiba történt!", false, false, false, this, {
                            raktar_vakbevet_termekrogzites_e6!!.requestFocus()
                            raktar_vakbevet_termekrogzites_e6!!.selectAll()
                        });
                    }
                    return@httpRequest;
                }

                runOnUiThread {
                    mennyisegEllenorzesComtinueEnd();
                }
            }
        }

    }

    /**
     * Runs after a confirmed save: shows the saved product's name in t14, restores the label
     * captions, clears the barcode, date, LOT and quantity fields, and focuses the barcode field
     * for the next scan.
     */
    fun mennyisegEllenorzesComtinueEnd() {
        raktar_vakbevet_termekrogzites_t14.setText(DATAS.getString("nev"));
        raktar_vakbevet_termekrogzites_e6.setEnabled(true);
        raktar_vakbevet_termekrogzites_t1.setText("Termék megnevezése");
        raktar_vakbevet_termekrogzites_t2.setText("Termék cikkszáma");
        raktar_vakbevet_termekrogzites_t4.setText("Mennyiségi egység");
        raktar_vakbevet_termekrogzites_t6.setText("Váltószám");
        raktar_vakbevet_termekrogzites_t8.setText("Kiszerelés");
        raktar_vakbevet_termekrogzites_t13.setText("");
        raktar_vakbevet_termekrogzites_e1.setText("");
        raktar_vakbevet_termekrogzites_e1.requestFocus();

        // Resetting the spinners to position 0 does not chain the focus, because the selection
        // listeners ignore position 0.
        if (mySystem.selectDateBox==true) {
            raktar_vakbevet_termekrogzites_s1.setSelection(0);
            raktar_vakbevet_termekrogzites_s2.setSelection(0);
            raktar_vakbevet_termekrogzites_s3.setSelection(0);
        } else {
            raktar_vakbevet_termekrogzites_e2.setText("");
            raktar_vakbevet_termekrogzites_e3.setText("");
            raktar_vakbevet_termekrogzites_e4.setText("");
        }
        raktar_vakbevet_termekrogzites_e5.setText("");
        raktar_vakbevet_termekrogzites_e6.setText("");
        // Clearing pdakId makes the next lookup use the generic barcode query unless another line
        // is picked from the list.
        pdakId="";



    }

    /**
     * Results come back through static fields of the called screens, not through the result
     * intent. resultCode and data are ignored, so these values are used even when the user
     * cancelled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 comes from the item search opened by b1.
        if (requestCode==1 && raktar_cikk_kereses.cikkSzam != "") {
            setModel(raktar_cikk_kereses.cikkSzam);
        }
        // Request code 2 comes from the pallet item list opened by b3; the chosen line's pdakId
        // switches to the per-line query.
        if (requestCode == 2 && raktar_vakbevet_raklap_tetelek_lista.selectedCikkszam.length>0) {
            raktar_vakbevet_termekrogzites_e1.setText(raktar_vakbevet_raklap_tetelek_lista.selectedCikkszam)
            pdakId = raktar_vakbevet_raklap_tetelek_lista.pdakId
            searchByVk(raktar_vakbevet_termekrogzites_e1.text.toString() )
        }
    }

    /**
     * Opens the item search; the choice comes back in onActivityResult with request code 1.
     */
    fun raktar_vakbevet_termekrogzites_b1_click(view: View) {
        val myIntent = Intent(this, raktar_cikk_kereses::class.java);
        startActivityForResult(myIntent, 1);
    }

    /**
     * After a yes, reports the pallet as finished and closes this screen.
     */
    fun raktar_vakbevet_termekrogzites_b2_click(view: View) {
        mySystem.showMessage("Figyelmeztetés!","Biztos hogy kész a raklap?",true,true,false,this, {
            if (mySystem.yes==true) {
                // The screen closes as soon as any reply arrives, and the content of the reply is
                // not examined.
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to """{"TYPE":"VAKBEVET_RAKLAP_KESZ","DATA":{"bizonylatId":"${bizonylatId}","raklapId":"${raklapId}"}}""")) {
                    runOnUiThread {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Works as a toggle. When the pallet item list is already marked open, this screen closes
     * through b4; otherwise the list opens for this pallet, not as a closed one, with request code
     * 2.
     */
    fun raktar_vakbevet_termekrogzites_b3_click(view: View) {
        if (raktar_vakbevet_raklap_tetelek_lista.isOpened==true) {
            raktar_vakbevet_termekrogzites_b4_click(raktar_vakbevet_termekrogzites_b4)
        } else {
            val myIntent = Intent(this, raktar_vakbevet_raklap_tetelek_lista::class.java);
            myIntent.putExtra("bizonylatId", bizonylatId)
            myIntent.putExtra("raklapId", raklapId)
            myIntent.putExtra("raklapVonalkod", raklapVonalkod)
            myIntent.putExtra("isZart", false)
            startActivityForResult(myIntent,2);
        }
    }

    /**
     * Clears the open flag before finishing, so other screens that check it see this screen as
     * closed.
     */
    fun raktar_vakbevet_termekrogzites_b4_click(view: View) {
        isOpened = false;
        finish();
    }


    /**
     * A process-wide flag that says this screen is showing; it is kept in a static field, so it is
     * shared by every instance and outlives the activity.
     */
    companion object {
        var isOpened : Boolean = false;
    }

    /**
     * A key-down of Escape closes the screen the same way as b4, while Back does nothing on this
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // After Escape, the event still goes on to super.onKeyDown, because only Back returns
        // early.
        if (event.keyCode === KeyEvent.KEYCODE_ESCAPE && event.action === KeyEvent.ACTION_DOWN) {
            isOpened = false;
            finish();
        }
        // the back button is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
