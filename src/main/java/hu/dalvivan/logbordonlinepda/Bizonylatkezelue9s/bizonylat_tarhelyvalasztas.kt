/*
 * Lets the user scan or type a barcode for a tarhely, fills three date fields from the server's
 * answer and returns a yyyy-MM-dd date in the companion's selectedDate. A scan or Enter in e1
 * calls searchByVk, which clears the form and sends an EGYEB_BIZONYLAT_GET_TERMEK_TARHELY query;
 * the reply sets tarhelyModel, jsonArr and the date fields. Buttons b1 and b2 open a list of
 * locations or a date list, and onActivityResult copies their static results back into the form.
 * Button b3 checks the assembled date and only then finishes, since the back key is blocked.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat

import org.json.JSONArray
import org.json.JSONObject

class bizonylat_tarhelyvalasztas : AppCompatActivity() {
    /**
     * Required intent extra, passed on to the location list opened by b1.
     */
    private var cikkId = ""
    /**
     * Required intent extra; the invalid-date message in b3 is shown only while this is empty.
     */
    private var cjel = ""
    /**
     * Starts as a template with an empty DATA object so that jsonOBJ, jsonData and jsonOBJ2 below
     * are valid objects before the first server reply; each reply overwrites it.
     */
    private var retJson = "{\"TYPE\":\"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY\",\"DATA\":{}}"
    private var jsonOBJ = JSONObject(retJson)
    private var jsonData: String = jsonOBJ.getString("DATA")
    private var jsonOBJ2 = JSONObject(jsonData)

    /**
     * Kept in the companion, so these values outlive the activity instance and can be read without
     * one.
     */
    companion object {
        var tarhelyModel = ""
        var selectedDate = ""
        // Starts as an array holding one empty object; searchByVk replaces it with the reply's
        // datumok array.
        var jsonArr: JSONArray = JSONObject("{\"TYPE\":\"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY\",\"datumok\":[{}]}").getJSONArray("datumok")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_tarhelyvalasztas)
        bizonylat_tarhelyvalasztas_e1 = findViewById(R.id.bizonylat_tarhelyvalasztas_e1)
        bizonylat_tarhelyvalasztas_e2 = findViewById(R.id.bizonylat_tarhelyvalasztas_e2)
        bizonylat_tarhelyvalasztas_e3 = findViewById(R.id.bizonylat_tarhelyvalasztas_e3)
        bizonylat_tarhelyvalasztas_e4 = findViewById(R.id.bizonylat_tarhelyvalasztas_e4)
        bizonylat_tarhelyvalasztas_b1 = findViewById(R.id.bizonylat_tarhelyvalasztas_b1)
        bizonylat_tarhelyvalasztas_b2 = findViewById(R.id.bizonylat_tarhelyvalasztas_b2)
        bizonylat_tarhelyvalasztas_b3 = findViewById(R.id.bizonylat_tarhelyvalasztas_b3)
        bizonylat_tarhelyvalasztas_t1 = findViewById(R.id.bizonylat_tarhelyvalasztas_t1)
        // The !! throws if the theme supplies no support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        // Shows SEKID and USER_ROVID_NEV joined by ": ".
        action_bar_t1.text = mySystem.SEKID.toString() + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        // Both extras are required; a missing one throws here through !!.
        cikkId = intent.getStringExtra("cikkId")!!
        cjel = intent.getStringExtra("cjel")!!
        // Hidden until a reply carries more than one date to pick from.
        bizonylat_tarhelyvalasztas_b2.setVisibility(View.INVISIBLE)
        // The soft keyboard stays hidden when these fields take focus, so input comes from
        // hardware keys or the scanner.
        bizonylat_tarhelyvalasztas_e1.setShowSoftInputOnFocus(false)
        bizonylat_tarhelyvalasztas_e2.setShowSoftInputOnFocus(false)
        bizonylat_tarhelyvalasztas_e3.setShowSoftInputOnFocus(false)
        bizonylat_tarhelyvalasztas_e4.setShowSoftInputOnFocus(false)
        // Each focus listener swaps the view's background between its focused (ft) and unfocused
        // (ff) drawable.
        bizonylat_tarhelyvalasztas_b1.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                bizonylat_tarhelyvalasztas_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        bizonylat_tarhelyvalasztas_b2.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_b2.setBackgroundResource(R.drawable.button_orange_light_ft)
            } else {
                bizonylat_tarhelyvalasztas_b2.setBackgroundResource(R.drawable.button_orange_light_ff)
            }
        }
        bizonylat_tarhelyvalasztas_b3.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_b3.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                bizonylat_tarhelyvalasztas_b3.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        bizonylat_tarhelyvalasztas_e1.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                bizonylat_tarhelyvalasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        bizonylat_tarhelyvalasztas_e2.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bizonylat_tarhelyvalasztas_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        bizonylat_tarhelyvalasztas_e3.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bizonylat_tarhelyvalasztas_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        bizonylat_tarhelyvalasztas_e4.onFocusChangeListener = OnFocusChangeListener { view, b ->
            if (b) {
                bizonylat_tarhelyvalasztas_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                bizonylat_tarhelyvalasztas_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        // Acts only on a hardware Enter release; a null event, such as an on-screen IME action,
        // returns true without searching.
        bizonylat_tarhelyvalasztas_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // An empty barcode shows a message and returns false, so no request is sent.
                if (bizonylat_tarhelyvalasztas_e1.text.length == 0) {
                    mySystem.showMessage("", "Vonalkódot kötelező kitölteni!", false, false, false, this, {

                    })
                    return@setOnEditorActionListener false
                }
                searchByVk(bizonylat_tarhelyvalasztas_e1.text.toString())

            }
            true
        }
        // Enter moves on to e3; otherwise, once four characters are in on key release, focus also
        // moves on. Returning false lets the EditText handle the key itself.
        bizonylat_tarhelyvalasztas_e2.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tarhelyvalasztas_e3.requestFocus()
                bizonylat_tarhelyvalasztas_e3.selectAll()
                return@setOnKeyListener true
            }
            // Checked on ACTION_UP, after the character from ACTION_DOWN is already in the field,
            // so the fourth digit triggers the jump.
            if (bizonylat_tarhelyvalasztas_e2.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tarhelyvalasztas_e3.requestFocus()
                bizonylat_tarhelyvalasztas_e3.selectAll()
            }
            false
        }
        bizonylat_tarhelyvalasztas_e3.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tarhelyvalasztas_e4.requestFocus()
                bizonylat_tarhelyvalasztas_e4.selectAll()
                return@setOnKeyListener true
            }
            // Two characters complete this part and send focus to e4.
            if (bizonylat_tarhelyvalasztas_e3.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tarhelyvalasztas_e4.requestFocus()
                bizonylat_tarhelyvalasztas_e4.selectAll()
            }
            false
        }
        bizonylat_tarhelyvalasztas_e4.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tarhelyvalasztas_b3.requestFocus()
                bizonylat_tarhelyvalasztas_b3.requestFocusFromTouch()
                return@setOnKeyListener true
            }
            // Two characters complete the last part and move focus to b3, ready to confirm.
            if (bizonylat_tarhelyvalasztas_e4.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                bizonylat_tarhelyvalasztas_b3.requestFocusFromTouch()
            }
            false
        }
    }
    lateinit var bizonylat_tarhelyvalasztas_e1: EditText
    lateinit var bizonylat_tarhelyvalasztas_e2: EditText
    lateinit var bizonylat_tarhelyvalasztas_e3: EditText
    lateinit var bizonylat_tarhelyvalasztas_e4: EditText
    lateinit var bizonylat_tarhelyvalasztas_t1: TextView
    lateinit var bizonylat_tarhelyvalasztas_b1: Button
    lateinit var bizonylat_tarhelyvalasztas_b2: Button
    lateinit var bizonylat_tarhelyvalasztas_b3: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    /**
     * Assigning the callback replaces whatever was there, so scans made while this screen is in
     * front go to searchByVk.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { barcode -> searchByVk(barcode) }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back and Escape are consumed, so the screen can only be left through b3's finish().
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            //Nem csinalunk semmit mert tiltva van a vissza gomb!
            true
        } else super.onKeyDown(keyCode, event)
    }


    // valasztott: the location was picked from the list, whose row keeps its own model and date.
    private fun searchByVk(vk:String, valasztott: Boolean = false) {
        // The form is reset here, synchronously and before the request, so fields from an earlier
        // barcode never mix with the new reply.
        bizonylat_tarhelyvalasztas_e1.setText(vk)
        bizonylat_tarhelyvalasztas_e1.setSelection(vk.length)
        bizonylat_tarhelyvalasztas_b2.setVisibility(View.INVISIBLE)
        bizonylat_tarhelyvalasztas_e2.setText("")
        bizonylat_tarhelyvalasztas_e3.setText("")
        bizonylat_tarhelyvalasztas_e4.setText("")
        bizonylat_tarhelyvalasztas_t1.setText("")
        // JSONObject.quote escapes the barcode and adds its quotes, so characters such as " in a
        // scan cannot break the request JSON.
        val plusz = "{\"vonalkod\":${JSONObject.quote(vk)}}"
        val request: String = "{\"TYPE\":\"EGYEB_BIZONYLAT_GET_TERMEK_TARHELY\",\"DATA\":$plusz}"
        NET.httpRequest(this, "QUERY",
            mutableMapOf("DATA" to request)) {
            // Widget changes inside this callback go through runOnUiThread; an empty reply is
            // skipped.
            Log.i("Main", it)
            retJson = it
            if (retJson != "") {
                jsonOBJ = JSONObject(retJson)
                val type =  jsonOBJ.getString("TYPE")
                // This TYPE means the barcode matched no tarhely; a message is shown and the
                // fields stay cleared.
                if (type == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY_NINCS_TARHELY") {
                    runOnUiThread(Runnable {
                        mySystem.showMessage("", "Nincs ilyen tárhely!", false, false, false, this, {

                        })
                    })
                }
                if (type == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") {
                    jsonData = jsonOBJ.getString("DATA")
                    // When valasztott is true, the model taken from the list is kept instead of
                    // the reply's DATA.
                    if (!valasztott) tarhelyModel = jsonData
                    jsonOBJ2 = JSONObject(jsonData)
                    jsonArr = jsonOBJ2.getJSONArray("datumok")
                    if (jsonArr.length() > 0) {
                        // The first datumok entry is split on '-'; an entry such as "yyyy-05-17"
                        // fills e2, e3 and e4 with "yyyy", "05" and "17".
                        val arr = jsonArr.get(0).toString().split('-')
                        runOnUiThread(Runnable {
                            if (!valasztott) {
                                bizonylat_tarhelyvalasztas_e2.setText(arr[0])
                                bizonylat_tarhelyvalasztas_e3.setText(arr[1])
                                bizonylat_tarhelyvalasztas_e4.setText(arr[2])
                            }
                            // More than one date lets b2 open the date list.
                            if (jsonArr.length() > 1) {
                                bizonylat_tarhelyvalasztas_b2.setVisibility(View.VISIBLE)
                            }
                        })
                    }
                    runOnUiThread(Runnable {
                        // Shows sor, oszlop and szint joined by '-', e.g. "A", "3", "2" gives
                        // "A-3-2", then puts focus on e2.
                        bizonylat_tarhelyvalasztas_t1.setText(jsonOBJ2.getString("sor") + "-" + jsonOBJ2.getString("oszlop") + "-" + jsonOBJ2.getString("szint"))
                        bizonylat_tarhelyvalasztas_e2.requestFocus()
                        bizonylat_tarhelyvalasztas_e2.selectAll()
                    })

                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The list result is read from bizonylat_tarhelyvalaszto's static selectedModel;
        // resultCode is not checked, and an empty model is copied into tarhelyModel too but
        // changes no field.
        if (requestCode == 1) {
            val selectedModel = bizonylat_tarhelyvalaszto.selectedModel
            tarhelyModel = selectedModel
            if (selectedModel != "") {
                bizonylat_tarhelyvalasztas_e1.setText(JSONObject(selectedModel).getString("tarhelyVonalkod"))
                val vk = JSONObject(selectedModel).getString("tarhelyVonalkod")
                // searchByVk clears e2 to e4 synchronously, so the list row's szavDatum is written
                // after this call; valasztott = true keeps the reply from overwriting tarhelyModel
                // or these date fields later.
                searchByVk(vk, true)
                val hely = JSONObject(selectedModel).getString("szavDatum")
                val arr = hely.split('-')
                bizonylat_tarhelyvalasztas_e2.setText(arr[0])
                bizonylat_tarhelyvalasztas_e3.setText(arr[1])
                bizonylat_tarhelyvalasztas_e4.setText(arr[2])
                bizonylat_tarhelyvalasztas_e2.requestFocusFromTouch()
                bizonylat_tarhelyvalasztas_e2.selectAll()
            }
        }
        if (requestCode == 2) {
            // An empty kivalasztottDatum leaves the fields as they are; otherwise it is split on
            // '-' into e2, e3 and e4.
            if (bizonylatkezeles_datum_valaszto.kivalasztottDatum.length > 0) {
                val arr = bizonylatkezeles_datum_valaszto.kivalasztottDatum.split('-')
                bizonylat_tarhelyvalasztas_e2.setText(arr[0])
                bizonylat_tarhelyvalasztas_e3.setText(arr[1])
                bizonylat_tarhelyvalasztas_e4.setText(arr[2])
            }
        }
    }


    fun bizonylat_tarhelyvalasztas_b1_click(view: View) {

        // Request code 1 routes the result to the location branch of onActivityResult.
        val intent = Intent(this, bizonylat_tarhelyvalaszto::class.java)
        intent.putExtra("cikkId", cikkId)
        intent.putExtra("kitarMode", "")
        startActivityForResult(intent, 1)
    }

    fun bizonylat_tarhelyvalasztas_b2_click(view: View) {
        // Request code 2 routes the result to the date branch of onActivityResult.
        val intent2 = Intent(this, bizonylatkezeles_datum_valaszto::class.java)
        startActivityForResult(intent2, 2)
    }

    fun bizonylat_tarhelyvalasztas_b3_click(view: View) {
        val evHo = bizonylat_tarhelyvalasztas_e2.text.toString()
        var datum = ""
        // A one-digit month or day gets a leading zero, so "yyyy", "5" and "7" become
        // "yyyy-05-07".
        if (bizonylat_tarhelyvalasztas_e3.text.length == 1) {
            datum = "$evHo-0${bizonylat_tarhelyvalasztas_e3.text}"
        } else {
            datum = "$evHo-${bizonylat_tarhelyvalasztas_e3.text}"
        }
        if (bizonylat_tarhelyvalasztas_e4.text.length == 1) {
            datum = "$datum-0${bizonylat_tarhelyvalasztas_e4.text}"
        } else {
            datum = "$datum-${bizonylat_tarhelyvalasztas_e4.text}"
        }
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // With lenient parsing off, out-of-range parts such as month 13 or day 31 in a 30-day
        // month throw instead of rolling over into the next month.
        dateFormat.isLenient = false
        try {
            dateFormat.parse(datum)
        } catch (e: ParseException) {
            if (cjel == "" || cjel == "") {
                mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {
                    bizonylat_tarhelyvalasztas_e2.requestFocus()
                    bizonylat_tarhelyvalasztas_e2.selectAll()
                })
            }
            // The method returns on an invalid date whether or not the message was shown, so
            // selectedDate is not set and the screen stays open.
            return

        }
        // Only a date that passed the strict parse is stored before the activity closes.
        selectedDate = datum
        finish()
    }
}
