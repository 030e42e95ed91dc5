/*
 * Collects a date from three spinners (year, month, day) and a quantity typed into a field, then
 * sends them, together with the item id from the launching intent, as one JSON command through
 * NET.httpRequest. Focus moves from year to month to day to quantity as each spinner gets a choice
 * other than its first entry, and Enter in the quantity field runs the same save as the first
 * button. The save sends nothing unless the quantity is filled in and the date is a real calendar
 * date. An exact "OK" reply closes the screen and any other reply is shown in a dialog, while the
 * second button or Escape closes without saving and Back is swallowed.
 */
package hu.dalvivan.logbordonlinepda.SzavidoKeszlet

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
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class uj_szav_ido : AppCompatActivity() {

    lateinit var uj_szav_ido_e1: EditText
    lateinit var uj_szav_ido_s1: Spinner
    lateinit var uj_szav_ido_s2: Spinner
    lateinit var uj_szav_ido_s3: Spinner
    lateinit var uj_szav_ido_b1: Button
    lateinit var uj_szav_ido_b2: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var currentDate: String = ""
    /**
     * Item id taken from the "cikkId" intent extra and sent, JSON-quoted, as the cikkId field of
     * the save command.
     */
    private var cikkId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.uj_szav_ido)

        uj_szav_ido_e1 = findViewById<EditText>(R.id.uj_szav_ido_e1)
        uj_szav_ido_s1 = findViewById<Spinner>(R.id.uj_szav_ido_s1)
        uj_szav_ido_s2 = findViewById<Spinner>(R.id.uj_szav_ido_s2)
        uj_szav_ido_s3 = findViewById<Spinner>(R.id.uj_szav_ido_s3)
        uj_szav_ido_b1 = findViewById<Button>(R.id.uj_szav_ido_b1)
        uj_szav_ido_b2 = findViewById<Button>(R.id.uj_szav_ido_b2)

        // Replaces the standard bar with the custom action_bar layout; its first line shows
        // mySystem.SEKID and USER_ROVID_NEV, and its second shows the activity title.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

        // The on-screen keyboard does not open when the quantity field takes focus, so the
        // quantity has to come from hardware keys.
        uj_szav_ido_e1.showSoftInputOnFocus = false

        // The !! throws if the extra is missing, so every caller that starts this activity must
        // put "cikkId" into the intent.
        cikkId = intent.getStringExtra("cikkId")!!

        // Inicializáljuk az aktuális dátumot yyyy/MM/dd hh:mm:ss formátumban
        val headerDateFormat = SimpleDateFormat("yyyy/MM/dd hh:mm:ss")
        currentDate = headerDateFormat.format(Date())

        currentDate.substring(0, 4)

        uj_szav_ido_s1.adapter = ArrayAdapter<Any>(
            this,
            android.R.layout.simple_spinner_item,
            mySystem.dateYears()
        )

        uj_szav_ido_s2.adapter = ArrayAdapter<Any>(
            this,
            android.R.layout.simple_spinner_item,
            mySystem.dateMonths()
        )

        uj_szav_ido_s3.adapter = ArrayAdapter<Any>(
            this,
            android.R.layout.simple_spinner_item,
            mySystem.dateDays()
        )

        // Limit the dropdown height of the year and day spinners
        val popupFieldS1 = Spinner::class.java.getDeclaredField("mPopup")
        // Spinner keeps its dropdown in the non-public field mPopup, so reflection is used to
        // reach it and cap the year list, and later the day list, at 300 pixels. The month list
        // keeps its default height.
        popupFieldS1.isAccessible = true
        val popupWindowS1 = popupFieldS1.get(uj_szav_ido_s1) as ListPopupWindow
        popupWindowS1.height = 300

        val popupFieldS3 = Spinner::class.java.getDeclaredField("mPopup")
        popupFieldS3.isAccessible = true
        val popupWindowS3 = popupFieldS3.get(uj_szav_ido_s3) as ListPopupWindow
        popupWindowS3.height = 300

        // Each focus listener below swaps to the _ft drawable on focus and back to _ff on blur, so
        // the control that has focus is marked.
        uj_szav_ido_s1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                uj_szav_ido_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                uj_szav_ido_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        uj_szav_ido_s2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                uj_szav_ido_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                uj_szav_ido_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        uj_szav_ido_s3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                uj_szav_ido_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                uj_szav_ido_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        uj_szav_ido_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                uj_szav_ido_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                uj_szav_ido_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }


        uj_szav_ido_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                uj_szav_ido_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                uj_szav_ido_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        uj_szav_ido_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                uj_szav_ido_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                uj_szav_ido_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }


        uj_szav_ido_e1.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            when {
                // Only the key-up of Enter saves, so one press sends one request. Every other
                // editor action also returns true, which means it is consumed and does nothing.
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP -> {
                    uj_szav_ido_b1_click(v)
                    return@OnEditorActionListener true
                }
                else -> return@OnEditorActionListener true
            }
        })


        uj_szav_ido_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // A choice at position 0 leaves focus where it is; any later position moves focus
                // to the month spinner, which in turn moves it to the day spinner.
                if(position != 0) {
                    uj_szav_ido_s2.setFocusableInTouchMode(true)
                    uj_szav_ido_s2.requestFocus();
                }
            }
        }

        uj_szav_ido_s2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if(position != 0) {
                    uj_szav_ido_s3.setFocusableInTouchMode(true)
                    uj_szav_ido_s3.requestFocus();
                }
            }
        }

        uj_szav_ido_s3.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}

            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if(position != 0) {
                    // A day choice other than position 0 sends focus on to the quantity field,
                    // ending the year, month, day, quantity chain.
                    uj_szav_ido_e1.setFocusable(true)
                    uj_szav_ido_e1.setFocusableInTouchMode(true)
                    uj_szav_ido_e1.requestFocus()
                }
            }
        }

        // The screen opens with focus on the year spinner, so entry can start without touching the
        // screen.
        uj_szav_ido_s1.setFocusableInTouchMode(true)
        uj_szav_ido_s1.requestFocus();
    }

    fun uj_szav_ido_b1_click(view: View) {

        // The year and day are taken from the text of the selected item.
        val d8 = uj_szav_ido_s1.getItemAtPosition(uj_szav_ido_s1.selectedItemPosition).toString()
        // The month is the item id, not the item text. For an ArrayAdapter the id equals the
        // position, so the third entry (position 2) gives "2".
        val d5 = uj_szav_ido_s2.getItemIdAtPosition(uj_szav_ido_s2.selectedItemPosition).toString()
        val d2 = uj_szav_ido_s3.getItemAtPosition(uj_szav_ido_s3.selectedItemPosition).toString()

        if (d8 == "" || d5 == "" || d2 == "") {
            mySystem.showMessage("", "Dátum nem megfelelő!", false, false, false, this) { Log.i("TESZT", mySystem.yes.toString()) }
        } else {
            if (uj_szav_ido_e1.text.isEmpty()) {
                runOnUiThread {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setMessage("Mennyiséget kötelező kitölteni!")
                    builder.setPositiveButton("OK") { dialogInterface, _ ->
                    }
                    val dialog: AlertDialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            } else {
                // Single-digit parts get a leading zero. For example, month "3" and day "7" become
                // "YYYY-03-07", the form the parser below and the server field expect.
                val d11 = if (d5.length == 1) "0$d5" else d5
                val d10 = if (d2.length == 1) "0$d2" else d2
                val d9 = "$d8-$d11-$d10"

                val formatter = SimpleDateFormat("yyyy-MM-dd")
                // With non-lenient parsing, impossible dates are rejected instead of rolled over.
                // For example, "YYYY-04-31" or month "00" raises ParseException rather than
                // becoming a date in the next or previous month.
                formatter.isLenient = false
                try {
                    val oldDate = formatter.parse(d9)
                } catch (e: ParseException) {
                    runOnUiThread {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                        builder.setMessage("A dátum érvénytelen!")
                        builder.setPositiveButton("OK") { dialogInterface, _ ->
                        }
                        val dialog: AlertDialog = builder.create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                    // Leaves the method after showing the invalid-date dialog, so no request is
                    // sent for a bad date.
                    return
                }

                val mennyiseg = uj_szav_ido_e1.text.toString()

                // The command is built by hand. cikkId and the quantity go through
                // JSONObject.quote so that quotes or backslashes in them stay valid JSON, while
                // the date is inserted as-is.
                var cmd = "{\"TYPE\":\"SZAVIDOKESZLET_UJ_ELEM_MENTES\",\"DATA\":{\"cikkId\":${JSONObject.quote(cikkId)},\"szavIdo\":\"$d9\",\"mennyiseg\":${JSONObject.quote(mennyiseg)}}}"

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to cmd)
                )
                { it ->
                    Log.i("Main", it)

                    // Only the exact reply "OK" counts as success and closes the screen. Any other
                    // text, including an error, is shown to the user and the form stays open for
                    // another try.
                    if (it == "OK") {
                        finish()
                    } else {
                        // runOnUiThread posts the dialog to the UI thread, whichever thread the
                        // request callback runs on.
                        runOnUiThread {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                            builder.setMessage(it)
                            builder.setPositiveButton("OK"){dialogInterface, _ ->
                            }
                            val dialog: AlertDialog = builder.create()
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.show()
                        }

                    }
                }

            }
        }
    }

    fun uj_szav_ido_b2_click(view: View) {
        // Cancel: closes the screen without sending anything.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (event.keyCode) {
            // Escape closes the screen on key-down. The event then still falls through to the Back
            // check and super.onKeyDown.
            KeyEvent.KEYCODE_ESCAPE -> if (event.action == KeyEvent.ACTION_DOWN) {
                finish()
            }
        }
        // Returning true for Back consumes the key here, so Back does not close the screen;
        // leaving is done through Escape, the second button or a successful save.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with an empty one, so any scan delivered through
        // mySystem.scanCallback is ignored while this screen is in the foreground.
        mySystem.scanCallback = {
        }
    }

}
