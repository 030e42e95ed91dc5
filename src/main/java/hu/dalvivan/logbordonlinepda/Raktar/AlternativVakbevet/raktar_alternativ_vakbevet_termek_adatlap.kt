/*
 * An Android screen that shows one product's record, passed in as a JSON string together with a
 * barcode, and collects a quantity plus either a year/month/day date or a lot text, depending on
 * the record's szavatossagiIdoKell value. Control runs from Enter in the quantity field through
 * processSave and mennyisegEllenorzes, which validate the input and may ask for confirmation. It
 * then goes through mennyisegEllenorzesContimue, which sends a first QUERY and settles the
 * göngyöleg flag, and ends in mennyisegEllenorzesContimue2, which sends the record and closes the
 * screen unless a warning comes back. Each step continues inside a mySystem.showMessage callback
 * or an NET.httpRequest callback, reading mySystem.yes for Yes/No answers. The steps share the
 * DATAS, megadottDate, requestJson and retJson fields.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.widget.ArrayAdapter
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
import org.json.JSONException
import org.json.JSONObject

class raktar_alternativ_vakbevet_termek_adatlap : AppCompatActivity() {
    /**
     * Product record as a JSON string, read from the "DATAS" intent extra and re-parsed with
     * JSONObject on every access. load() rewrites it only to turn a szorzo of "0" into "1".
     */
    private var DATAS: String = ""
    /**
     * Barcode from the "vonalkod" intent extra; it is only displayed in t0.
     */
    private var vonalkod: String = ""
    /**
     * Body of the most recent request; both requests overwrite it before sending.
     */
    var requestJson: String = ""
    /**
     * Raw reply of the most recent request, overwritten by each response callback.
     */
    var retJson: String = ""
    /**
     * Value sent as "szavatossagiNap" by mennyisegEllenorzesContimue2. mennyisegEllenorzes sets it
     * to the padded "year-month-day" from e3–e5, or to the e1 text in mode "3", so it must run
     * before the second request is built.
     */
    var megadottDate: String = ""

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with a lambda that does nothing while this screen is
        // in front.
        mySystem.scanCallback = { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_alternativ_vakbevet_termek_adatlap)

        // Binds every view field. All of them are lateinit, so nothing may touch them before this
        // block runs.
        raktar_alternativ_vakbevet_termek_adatlap_e1 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_e1)
        raktar_alternativ_vakbevet_termek_adatlap_e2 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_e2)
        raktar_alternativ_vakbevet_termek_adatlap_e3 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_e3)
        raktar_alternativ_vakbevet_termek_adatlap_e4 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_e4)
        raktar_alternativ_vakbevet_termek_adatlap_e5 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_e5)
        raktar_alternativ_vakbevet_termek_adatlap_s1 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_s1)
        raktar_alternativ_vakbevet_termek_adatlap_s2 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_s2)
        raktar_alternativ_vakbevet_termek_adatlap_s3 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_s3)
        raktar_alternativ_vakbevet_termek_adatlap_t0 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t0)
        raktar_alternativ_vakbevet_termek_adatlap_t1 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t1)
        raktar_alternativ_vakbevet_termek_adatlap_t2 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t2)
        raktar_alternativ_vakbevet_termek_adatlap_t3 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t3)
        raktar_alternativ_vakbevet_termek_adatlap_t4 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t4)
        raktar_alternativ_vakbevet_termek_adatlap_t5 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t5)
        raktar_alternativ_vakbevet_termek_adatlap_t6 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t6)
        raktar_alternativ_vakbevet_termek_adatlap_t7 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t7)
        raktar_alternativ_vakbevet_termek_adatlap_t8 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t8)
        raktar_alternativ_vakbevet_termek_adatlap_t9 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t9)
        raktar_alternativ_vakbevet_termek_adatlap_t10 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t10)
        raktar_alternativ_vakbevet_termek_adatlap_t11 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t11)
        raktar_alternativ_vakbevet_termek_adatlap_t12 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t12)
        raktar_alternativ_vakbevet_termek_adatlap_t13 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t13)
        raktar_alternativ_vakbevet_termek_adatlap_t14 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t14)
        raktar_alternativ_vakbevet_termek_adatlap_t15 = findViewById(R.id.raktar_alternativ_vakbevet_termek_adatlap_t15)

        // The !! throws if the activity's theme provides no support action bar.
        getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true)
        getSupportActionBar()!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // Custom action bar header: session id and user name on the left, activity title on the
        // right. load() later replaces the title.
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())

        // Date and quantity fields don't open the on-screen keyboard when focused; input is
        // expected from a hardware keyboard.
        raktar_alternativ_vakbevet_termek_adatlap_e2.setShowSoftInputOnFocus(false)
        raktar_alternativ_vakbevet_termek_adatlap_e3.setShowSoftInputOnFocus(false)
        raktar_alternativ_vakbevet_termek_adatlap_e4.setShowSoftInputOnFocus(false)
        raktar_alternativ_vakbevet_termek_adatlap_e5.setShowSoftInputOnFocus(false)

        // Both extras are mandatory; a missing one makes the !! throw and onCreate fails.
        DATAS = getIntent().getStringExtra("DATAS")!!
        vonalkod = getIntent().getStringExtra("vonalkod")!!

        raktar_alternativ_vakbevet_termek_adatlap_e1

        // Spinners and edit texts swap between a focused (_ft) and an unfocused (_ff) background
        // drawable.
        raktar_alternativ_vakbevet_termek_adatlap_s1.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        })
        raktar_alternativ_vakbevet_termek_adatlap_s2.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        })
        raktar_alternativ_vakbevet_termek_adatlap_s3.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        })

        raktar_alternativ_vakbevet_termek_adatlap_e1.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        })

        raktar_alternativ_vakbevet_termek_adatlap_e1.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_e1.setBackgroundResource(R.drawable.edittext_bs_ft);
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_e1.setBackgroundResource(R.drawable.edittext_bs_ff);
            }
        })

        raktar_alternativ_vakbevet_termek_adatlap_e3.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        })
        raktar_alternativ_vakbevet_termek_adatlap_e4.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        })
        raktar_alternativ_vakbevet_termek_adatlap_e5.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus==true) {
                raktar_alternativ_vakbevet_termek_adatlap_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_alternativ_vakbevet_termek_adatlap_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        })

        // The three spinners get the year, month and day lists from mySystem as plain string
        // adapters.
        var adapter = ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item,
            mySystem.dateYears()
        )
        raktar_alternativ_vakbevet_termek_adatlap_s1.setAdapter(adapter)

        adapter = ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item,
            mySystem.dateMonths()
        )
        raktar_alternativ_vakbevet_termek_adatlap_s2.setAdapter(adapter)

        adapter = ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item,
            mySystem.dateDays()
        )
        raktar_alternativ_vakbevet_termek_adatlap_s3.setAdapter(adapter)

        // Limit the dropdown height of the year and day spinners
        var ob: Any = Spinner::class.java.getDeclaredField("mPopup")
        (ob as Field).setAccessible(true)
        // Reads Spinner's private mPopup field by reflection and sets its height to 300 pixels for
        // s1 and s3. getDeclaredField throws NoSuchFieldException if the platform Spinner has no
        // such field.
        ob = ob.get(raktar_alternativ_vakbevet_termek_adatlap_s1)
        (ob as ListPopupWindow).setHeight(300)
        ob = Spinner::class.java.getDeclaredField("mPopup")
        ob.setAccessible(true)
        ob = ob.get(raktar_alternativ_vakbevet_termek_adatlap_s3)
        (ob as ListPopupWindow).setHeight(300)

        // Links year → month → day → quantity through mySystem.dateTextChange2, passing the
        // lengths 4, 2 and 2 for the year, month and day fields.
        mySystem.dateTextChange2(raktar_alternativ_vakbevet_termek_adatlap_e3, raktar_alternativ_vakbevet_termek_adatlap_e4, 4)
        mySystem.dateTextChange2(raktar_alternativ_vakbevet_termek_adatlap_e4, raktar_alternativ_vakbevet_termek_adatlap_e5, 2)
        mySystem.dateTextChange2(raktar_alternativ_vakbevet_termek_adatlap_e5, raktar_alternativ_vakbevet_termek_adatlap_e2, 2)

        // Key handling for the quantity field; every branch acts on one phase of the key event
        // only.
        raktar_alternativ_vakbevet_termek_adatlap_e2.setOnKeyListener(OnKeyListener { v, keyCode, event ->
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Save runs on the key-down of Enter only. The matching key-up is consumed
                    // further below, so one press triggers one save.
                    processSave()
                    return@OnKeyListener true
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
                    // TAB key-down is swallowed so the default focus move doesn't happen; the jump
                    // to the year field is done on key-up.
                    return@OnKeyListener true
                }
                return@OnKeyListener false
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
                    // TAB release wraps focus back to the year field with its text selected for
                    // overwriting.
                    raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                    raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                    return@OnKeyListener true
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Consumes the Enter release so it produces no second action after
                    // processSave.
                    return@OnKeyListener true
                }
                return@OnKeyListener false
            }
            // Any other action (for example ACTION_MULTIPLE) is consumed as well.
            true
        })

        // Runs after all listeners are attached, so the focus requests inside load() already
        // trigger the background changes.
        load();
    }

    /*** A dátum, időpont stb. bekérése
     * Terméklista alapján*/
    @Throws(JSONException::class)
    private fun load() {
        // Replaces the title set above with "Termék (<cikkszam>)". Any missing key makes getString
        // throw JSONException, which propagates out of onCreate.
        action_bar_t2.setText("Termék (" + JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("cikkszam") + ")")
        // A szorzo of "0" is stored back as "1" so the later multiplications don't zero the
        // quantity. For example, quantity 5 with szorzo "0" is compared and sent as 5 × 1 = 5.
        if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szorzo") == "0") {
            DATAS = JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).put("szorzo", "1").toString()
        }
        // Any szavatossagi_nap other than -1 paints t10 dark red.
        if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getInt("szavatossagi_nap") != -1) {
            raktar_alternativ_vakbevet_termek_adatlap_t10.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark))
        }
        raktar_alternativ_vakbevet_termek_adatlap_t0.setText(vonalkod)
        raktar_alternativ_vakbevet_termek_adatlap_t1.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("nev"))
        raktar_alternativ_vakbevet_termek_adatlap_t2.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("cikkszam"))
        raktar_alternativ_vakbevet_termek_adatlap_t4.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("mennyisegi_egyseg"))
        raktar_alternativ_vakbevet_termek_adatlap_t6.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szorzo"))
        raktar_alternativ_vakbevet_termek_adatlap_t8.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("kartonos_mennyiseg"))
        raktar_alternativ_vakbevet_termek_adatlap_t13.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("rendelt_mennyiseg"))
        raktar_alternativ_vakbevet_termek_adatlap_t14.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("rendelt_mennyiseg_kartonban"))
        // The quantity field starts with the amount already recorded for this item.
        raktar_alternativ_vakbevet_termek_adatlap_e2.setText(JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("eddig_komissiozott_keszlet"))
        // In every mode except "3", the date fields are filled from szavatossagi_datum, or with
        // today's date when that is empty.
        if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagiIdoKell") != "3") {
            if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagi_datum") != "") {
                val datum = JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagi_datum")
                // Expects "yyyy-MM-dd". A value with fewer than two dashes makes ido_array[2]
                // throw IndexOutOfBoundsException.
                val ido_array = datum.split(*charArrayOf('-'))
                raktar_alternativ_vakbevet_termek_adatlap_e3.setText(ido_array[0]) //Év
                raktar_alternativ_vakbevet_termek_adatlap_e4.setText(ido_array[1]) //Hónap
                raktar_alternativ_vakbevet_termek_adatlap_e5.setText(ido_array[2]) //Nap
            } else {
                // Today's date in the device's default time zone, split the same way.
                val datum = SimpleDateFormat("yyyy-MM-dd").format(
                    Date()
                )
                val ido_array = datum.split(*charArrayOf('-'))
                raktar_alternativ_vakbevet_termek_adatlap_e3.setText(ido_array[0]) //Év
                raktar_alternativ_vakbevet_termek_adatlap_e4.setText(ido_array[1]) //Hónap
                raktar_alternativ_vakbevet_termek_adatlap_e5.setText(ido_array[2]) //Nap
            }
        } else {
            // Mode "3" puts szavatossagi_datum into the free-text field e1 instead of the split
            // date fields.
            raktar_alternativ_vakbevet_termek_adatlap_e1.setText(JSONObject(DATAS).getString("szavatossagi_datum"))
        }
        // Mode "0": the date fields are disabled, e1 is hidden, and focus goes straight to the
        // quantity with its text selected.
        if (JSONObject(DATAS).getString("szavatossagiIdoKell") == "0") {
            mySystem.dateTextVisibility(
                raktar_alternativ_vakbevet_termek_adatlap_e3, raktar_alternativ_vakbevet_termek_adatlap_e4, raktar_alternativ_vakbevet_termek_adatlap_e5, ""
            )
            mySystem.dateTextEnable(
                raktar_alternativ_vakbevet_termek_adatlap_e3, raktar_alternativ_vakbevet_termek_adatlap_e4, raktar_alternativ_vakbevet_termek_adatlap_e5, false
            )
            raktar_alternativ_vakbevet_termek_adatlap_e1.setVisibility(View.GONE)
            raktar_alternativ_vakbevet_termek_adatlap_e2.requestFocus()
            raktar_alternativ_vakbevet_termek_adatlap_e2.selectAll()
        } else if (JSONObject(DATAS).getString("szavatossagiIdoKell") == "3") {
            mySystem.dateTextVisibility(
                raktar_alternativ_vakbevet_termek_adatlap_e3, raktar_alternativ_vakbevet_termek_adatlap_e4, raktar_alternativ_vakbevet_termek_adatlap_e5, ""
            )
            raktar_alternativ_vakbevet_termek_adatlap_e1.setVisibility(View.VISIBLE)
            raktar_alternativ_vakbevet_termek_adatlap_e1.requestFocus()
        } else {
            // Any other mode (including "1"): date fields enabled, e1 hidden, focus on the year
            // field.
            mySystem.dateTextVisibility(
                raktar_alternativ_vakbevet_termek_adatlap_e3, raktar_alternativ_vakbevet_termek_adatlap_e4, raktar_alternativ_vakbevet_termek_adatlap_e5, ""
            )
            mySystem.dateTextEnable(
                raktar_alternativ_vakbevet_termek_adatlap_e3, raktar_alternativ_vakbevet_termek_adatlap_e4, raktar_alternativ_vakbevet_termek_adatlap_e5, true
            )
            raktar_alternativ_vakbevet_termek_adatlap_e1.setVisibility(View.GONE)
            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
        }

        // INVISIBLE rather than GONE, so t13 still keeps its place in the layout.
        if (!mySystem.alternativVakbevetCikklistaRMColumnVisible) {
            raktar_alternativ_vakbevet_termek_adatlap_t13.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * BACK is swallowed entirely. ESC on key-down closes the screen, and the event still goes on
     * to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }



    /**
     * First validation stage, started by Enter in the quantity field. It checks the quantity, then
     * the date against szavatossagi_nap, before handing over to mennyisegEllenorzes.
     */
    private fun processSave() {
        // The message callbacks here are empty and the focus change happens right away. Each
        // failed check returns, so later steps never run.
        if (raktar_alternativ_vakbevet_termek_adatlap_e2.getText().toString() == "") {
            mySystem.showMessage(
                "",
                "Mennyiség kitöltése kötelező!",
                false,
                false,
                false,
                this@raktar_alternativ_vakbevet_termek_adatlap,
                {}
            )
            raktar_alternativ_vakbevet_termek_adatlap_e2.requestFocus()
            return
        }
        // The comparison is on the text, so only the exact string "0" is caught here.
        if (raktar_alternativ_vakbevet_termek_adatlap_e2.getText().toString() == "0") {
            mySystem.showMessage(
                "",
                "Nullától eltérő mennyiséget adjon meg!!",
                false,
                false,
                false,
                this@raktar_alternativ_vakbevet_termek_adatlap,
                {}
            )
            raktar_alternativ_vakbevet_termek_adatlap_e2.selectAll()
            raktar_alternativ_vakbevet_termek_adatlap_e2.requestFocus()
            return
        }

        // Raw year, month and day text. The callbacks below capture these values as they are at
        // this moment.
        var year = raktar_alternativ_vakbevet_termek_adatlap_e3.getText().toString()
        var month = raktar_alternativ_vakbevet_termek_adatlap_e4.getText().toString()
        var day = raktar_alternativ_vakbevet_termek_adatlap_e5.getText().toString()

        // Modes "0" and "3" skip the shelf-life checks of this stage.
        if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagiIdoKell") == "0" || JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzes()
        } else {
            // szavatossagi_nap 0 only shows a notice. After it is dismissed, the flow continues
            // only if all three date parts are filled; otherwise focus returns to the year field.
            if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getInt("szavatossagi_nap") == 0) {
                mySystem.showMessage(
                    "",
                    "A cikknél nincs beállítva szavatossági nap!",
                    false,
                    false,
                    false,
                    this@raktar_alternativ_vakbevet_termek_adatlap,
                    {
                        if (year == "" || month == "" || day == "") {
                            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                        } else {
                            mennyisegEllenorzes()
                        }
                    }
                )
            } else if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getInt("szavatossagi_nap") != -1) {
                // Any szavatossagi_nap other than 0 and -1 requires a complete, strictly valid
                // date.
                if (year == "" || month == "" || day == "") {
                    mySystem.showMessage(
                        "",
                        "A dátum nem megfelelő!",
                        false,
                        false,
                        false,
                        this@raktar_alternativ_vakbevet_termek_adatlap,
                        {
                            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                        })
                    return
                }

                val format = SimpleDateFormat("yyyy-MM-dd")
                // Non-lenient parsing rejects impossible dates such as month 13 or day 31 in a
                // 30-day month, instead of rolling them over.
                format.isLenient = false

                // Zero-padding month and day makes the later string comparisons of "yyyy-MM-dd"
                // values match their date order. For example, "5" becomes "05", so "…-05-…" sorts
                // before "…-10-…".
                if (month.length == 1) month = "0$month"
                if (day.length == 1) day = "0$day"
                val datum_str = "$year-$month-$day"

                try {
                    val test: java.util.Date? = format.parse(datum_str)
                } catch (e: ParseException) {
                    mySystem.showMessage(
                        "",
                        "A dátum érvénytelen!",
                        false,
                        false,
                        false,
                        this@raktar_alternativ_vakbevet_termek_adatlap,
                        {
                            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                        })
                    return
                }

                val szavatossagiNap = JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagi_nap")
                // The day count given to mySystem.getDaysAgo is szavatossagi_nap × 2 / 3 in
                // integer arithmetic, so 100 gives 66. The warning appears when that formatted
                // date sorts after the entered date.
                if (SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavatossagiNap.toInt()*2/3)).compareTo(datum_str) > 0) {
                    // Yes/No dialog: Yes continues to the quantity check, No sends the user back
                    // to the year field.
                    mySystem.showMessage("Figyelmeztetés!","A szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?",true,true,false,this@raktar_alternativ_vakbevet_termek_adatlap,{
                        if (mySystem.yes) {
                            mennyisegEllenorzes()
                        } else {
                            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                        }
                    })
                } else {
                    mennyisegEllenorzes()
                }
            } else {
                // szavatossagi_nap -1 skips this stage's date checks; mennyisegEllenorzes
                // validates the date for that case in mode "1".
                mennyisegEllenorzes()
            }
        }
    }

    /**
     * Second validation stage. It fixes megadottDate, applies the mode "1" date rules and the mode
     * "3" lot rule, then compares the quantity with the ordered amount before the network steps.
     */
    internal fun mennyisegEllenorzes() {

        val format = SimpleDateFormat(
            "yyyy-MM-dd"
        )
        format.isLenient = false

        var year = raktar_alternativ_vakbevet_termek_adatlap_e3.getText().toString()
        var month = raktar_alternativ_vakbevet_termek_adatlap_e4.getText().toString()
        var day = raktar_alternativ_vakbevet_termek_adatlap_e5.getText().toString()

        if (month.length == 1) month = "0$month"
        if (day.length == 1) day = "0$day"
        // megadottDate is built from the fields in every mode; mode "3" overwrites it below. With
        // empty fields it would be just "--".
        megadottDate = "$year-$month-$day"

        // Only mode "1" applies the future-date and upper-limit checks here.
        if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagiIdoKell") == "1") {
            // With szavatossagi_nap -1, processSave did not check the date, so the completeness
            // and strict parse checks are done here.
            if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getInt("szavatossagi_nap") == -1) {
                if (year == "" || month == "" || day == "") {
                    mySystem.showMessage(
                        "",
                        "A dátum nem megfelelő!",
                        false,
                        false,
                        false,
                        this@raktar_alternativ_vakbevet_termek_adatlap,
                        {
                            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                        })
                    return
                }

                if (month.length == 1) month = "0$month"
                if (day.length == 1) day = "0$day"
                var datum: String = "$year-$month-$day"
                try {
                    val test: java.util.Date? = format.parse(datum)
                } catch (e: ParseException) {
                    mySystem.showMessage(
                        "",
                        "A dátum érvénytelen!",
                        false,
                        false,
                        false,
                        this@raktar_alternativ_vakbevet_termek_adatlap,
                        {
                            raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                        })
                    return
                }
            }
                // Today compared with the entered date as strings. Equal counts as a failure, so
                // in mode "1" the date must be strictly after today.
                if (SimpleDateFormat(
                        "yyyy-MM-dd"
                    ).format(Date()).compareTo(megadottDate) >= 0
                ) {
                    mySystem.showMessage(
                        "",
                        "Dátum nem lehet a múltban!",
                        false,
                        false,
                        false,
                        this@raktar_alternativ_vakbevet_termek_adatlap,
                        {}
                    )
                    // Focus moves immediately, without waiting for the message to be dismissed.
                    raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                    raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                    return
                }

                //Szemét ellenorzés
                if ((mySystem.CEGID != "111") && (JSONObject(
                        this@raktar_alternativ_vakbevet_termek_adatlap.DATAS
                    ).getInt("szavatossagi_nap") > 0)
                ) {
                    // Unless mySystem.CEGID equals "111" and only when szavatossagi_nap is
                    // positive, rejects a megadottDate that sorts at or after the date formatted
                    // from mySystem.getDaysAgo(szavatossagi_nap).
                    if (megadottDate.compareTo(
                            SimpleDateFormat("yyyy-MM-dd").format(
                                mySystem.getDaysAgo(
                                    (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getInt(
                                        "szavatossagi_nap"
                                    ))
                                )
                            )
                        ) >= 0
                    ) {
                        // The message appends the raw szavatossagi_nap value after "+".
                        mySystem.showMessage(
                            "",
                            "A megadott dátum a mai dátum plussz +" + (JSONObject(
                                this@raktar_alternativ_vakbevet_termek_adatlap.DATAS
                            ).getInt(
                                "szavatossagi_nap"
                            )).toString() + "",
                            false,
                            false,
                            false,
                            this@raktar_alternativ_vakbevet_termek_adatlap,
                            {
                                raktar_alternativ_vakbevet_termek_adatlap_e3.selectAll()
                                raktar_alternativ_vakbevet_termek_adatlap_e3.requestFocus()
                            })
                        return
                    }
                }
        } else if (JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szavatossagiIdoKell") == "3") {
            // Mode "3" requires a non-empty e1, and its text is then sent in place of the date.
            if (raktar_alternativ_vakbevet_termek_adatlap_e1.getText().toString() == "") {
                mySystem.showMessage(
                    "",
                    "Lotszám kitöltése kötelező!",
                    false,
                    false,
                    false,
                    this@raktar_alternativ_vakbevet_termek_adatlap,
                    {}
                )
                raktar_alternativ_vakbevet_termek_adatlap_e1.requestFocus()
                return
            }
            megadottDate = raktar_alternativ_vakbevet_termek_adatlap_e1.getText().toString()
        }

        //A mennyiség ellenőrzése(rendelés/rendelt kartonban)
        val ertek =
            raktar_alternativ_vakbevet_termek_adatlap_e2.getText().toString().toDouble()
        val szorzo = JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("szorzo")
        val cikkszam = JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("cikkszam")
        val rendeltSzam = JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString("rendelt_mennyiseg")
        // Expected amount = szorzo × entered quantity. For example, szorzo "6" and quantity 2 give
        // 12.0, which matches rendelt_mennyiseg "12" with no prompt; 3 would give 18.0 and ask for
        // confirmation.
        if ((rendeltSzam.toDouble() != szorzo.toDouble() * ertek)) {
            val uzenet =
                "A kiszedett mennyiség: " + ertek + " eltér a rendelt mennyiségtől: " + rendeltSzam + "\nHelyes a mennyiség?"
            mySystem.showMessage(
                "Figyelmeztetés",
                uzenet,
                true,
                true,
                false,
                this@raktar_alternativ_vakbevet_termek_adatlap,
                {
                    if (mySystem.yes) {
                        // The unmultiplied entered quantity is passed on, not szorzo × ertek.
                        mennyisegEllenorzesContimue(cikkszam, ertek)
                    } else {
                        raktar_alternativ_vakbevet_termek_adatlap_e2.requestFocusFromTouch()
                        raktar_alternativ_vakbevet_termek_adatlap_e2.selectAll()
                    }
                })
        } else {
            mennyisegEllenorzesContimue(cikkszam, ertek)
        }
    }

    /**
     * Sends the first QUERY with the item number and quantity. From the reply it decides, possibly
     * by asking the user, the göngyöleg flag that mennyisegEllenorzesContimue2 sends.
     */
    private fun mennyisegEllenorzesContimue(
        cikkszam: String,
        mennyiseg: Double
    ) {
        var kellGongyoleg = false
        // The JSON is assembled by string concatenation. mennyiseg is a Double, so it appears with
        // a decimal part, such as "2.0".
        requestJson = "{" +
                "\"TYPE\":\"ALTERNATIV_VAKVEBET_VAN_GONGYOLEG\"," +
                "\"DATA\":{" +
                "\"cikkszam\":\"" + cikkszam + "\"," +
                "\"mennyiseg\":\"" + mennyiseg + "\"" +
                "}" +
                "}"

        // Everything after this call runs in the response callback. Dialogs are posted with
        // runOnUiThread, while the direct calls to mennyisegEllenorzesContimue2 run in the
        // callback itself.
        NET.httpRequest(
            this@raktar_alternativ_vakbevet_termek_adatlap,
            "QUERY", mutableMapOf("DATA" to requestJson)
        ) { json_string: String ->
            retJson = json_string

            if ((retJson == null) || (retJson == "")) {
            }

            // A non-empty reply that doesn't start with "IGEN:" shows an error and ends the chain.
            // An empty reply falls through to the else branch and continues with kellGongyoleg
            // false.
            if ((retJson != "") && (!(retJson.startsWith("IGEN:"))) && (retJson != "")) {
                runOnUiThread(
                    Runnable {
                        mySystem.showMessage(
                            "",
                            "Hiba a gömgyöleg vizsgálata közben!",
                            false,
                            false,
                            false,
                            this@raktar_alternativ_vakbevet_termek_adatlap,
                            {}
                        )
                    })
            } else {
                if (retJson.startsWith("IGEN:")) {
                    // Kotlin's split keeps empty parts, and a reply starting with "IGEN:" always
                    // yields at least two parts, so items[1] exists. It is appended to both prompt
                    // texts.
                    var items: List<String?> = retJson.split(*charArrayOf(':'))
                    var message_gongy =
                        "Ki szeretné venni az extra göngyöleget is a tárhelyről? " + items[1]
                    val gongyUzenet = "A termékhez tartozik göngyöleg, kívánja rögzíteni? " + items[1]

                    // With autoRekeszTobbEseten off, the user is always asked.
                    if (mySystem.autoRekeszTobbEseten) {
                        // A reply of exactly four colon-separated parts, such as "IGEN:a:b:1", is
                        // needed for the automatic handling. Any other count continues with false
                        // without asking.
                        if (items.size == 4) {
                            // A fourth part of "1" means the user is asked; any other fourth part
                            // sets the flag to true without a dialog.
                            if (items[3] == "1") {
                                // autoRekeszCsakTortUzenet only picks the wording of the question;
                                // both dialogs set the flag from mySystem.yes.
                                if (mySystem.autoRekeszCsakTortUzenet) {
                                    runOnUiThread(Runnable {
                                        mySystem.showMessage(
                                            "Göngyöleg kezelés",
                                            message_gongy,
                                            true,
                                            true,
                                            false,
                                            this@raktar_alternativ_vakbevet_termek_adatlap,
                                            {
                                                kellGongyoleg = mySystem.yes
                                                mennyisegEllenorzesContimue2(kellGongyoleg)
                                            }
                                        )
                                    })
                                } else {
                                    runOnUiThread(Runnable {
                                        mySystem.showMessage(
                                            "Göngyöleg kezelés",
                                            gongyUzenet,
                                            true,
                                            true,
                                            false,
                                            this@raktar_alternativ_vakbevet_termek_adatlap,
                                            {
                                                kellGongyoleg = mySystem.yes
                                                mennyisegEllenorzesContimue2(kellGongyoleg)
                                            }
                                        )
                                    })
                                }
                            } else {
                                kellGongyoleg = true
                                mennyisegEllenorzesContimue2(kellGongyoleg)
                            }
                        }  else {
                            mennyisegEllenorzesContimue2(kellGongyoleg)
                        }
                    } else {
                        runOnUiThread(Runnable {
                            mySystem.showMessage(
                                "Göngyöleg kezelés",
                                gongyUzenet,
                                true,
                                true,
                                false,
                                this@raktar_alternativ_vakbevet_termek_adatlap,
                                {
                                    kellGongyoleg = mySystem.yes
                                    mennyisegEllenorzesContimue2(kellGongyoleg)
                                }
                            )
                        })
                    }
                } else {
                    // A reply that is empty sends false without asking.
                    mennyisegEllenorzesContimue2(kellGongyoleg)
                }
            }
        }
    }

    /**
     * Sends the final record. An empty reply or any TYPE other than the warning type closes the
     * screen; a warning keeps it open so the user can adjust and press Enter again.
     */
    internal fun mennyisegEllenorzesContimue2(
        kellGongyoleg: Boolean
    ) {
        // ertek is the entered quantity multiplied by szorzo read with getInt, and szavatossagiNap
        // carries megadottDate, which is the padded date or, in mode "3", the lot text.
        requestJson = "{" +
                "\"TYPE\":\"SELECT_ALTERNATIV_VAKBEVET_TERMEK_RECORD\"," +
                "\"DATA\":{" +
                "\"BTE_id\":\"" + JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getString(
            "BTE_id"
        ) + "\"," +
                "\"ertek\":\"" + (raktar_alternativ_vakbevet_termek_adatlap_e2.getText()
            .toString()
            .toDouble() * JSONObject(this@raktar_alternativ_vakbevet_termek_adatlap.DATAS).getInt("szorzo")) + "\"," +
                "\"szavatossagiNap\":\"" + megadottDate + "\"," +
                "\"kellGongyoleg\":\"" + kellGongyoleg + "\"" +
                "}" +
                "}"

        NET.httpRequest(
            this@raktar_alternativ_vakbevet_termek_adatlap,
            "QUERY",
            mutableMapOf("DATA" to requestJson)
        ) { json_string: String ->
            retJson = json_string
            // An empty reply also closes the screen.
            if ((retJson == null) || (retJson.length <= 0)) {
                finish();
            } else {
                // A reply that is not valid JSON or lacks TYPE makes the JSONObject calls throw
                // JSONException inside this callback.
                if ((JSONObject(retJson).getString("TYPE") == "SELECT_ALTERNATIV_VAKBEVET_TERMEK_RECORD_WARNING")) {
                    runOnUiThread(Runnable {
                        mySystem.showMessage(
                            "",
                            JSONObject(retJson).getString("EXTRA_MSG"),
                            false,
                            false,
                            false,
                            this@raktar_alternativ_vakbevet_termek_adatlap,
                            {}
                        )
                    })
                } else finish();
            }
        }
    }

    /**
     * Views of the custom action bar layout, bound after setCustomView in onCreate.
     */
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * e1 is the free-text field used in mode "3", e2 holds the quantity, and e3, e4 and e5 hold
     * the year, month and day.
     */
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_e1: EditText
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_e2: EditText
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_e3: EditText
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_e4: EditText
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_e5: EditText

    //Spinner
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_s1: Spinner
    /**
     * s1–s3 use the year, month and day adapters from onCreate; s1 and s3 have their dropdown
     * height limited.
     */
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_s2: Spinner
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_s3: Spinner

    /**
     * Read-only product fields filled by load(); t10 is also recoloured and t13 may be hidden
     * there.
     */
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t0: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t1: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t2: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t3: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t4: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t5: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t6: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t7: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t8: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t9: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t10: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t11: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t12: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t13: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t14: TextView
    lateinit var raktar_alternativ_vakbevet_termek_adatlap_t15: TextView
}
