/*
 * Shows one ordered item of a tour order check and records the quantity picked for it. onCreate
 * parses the "DATA" object of the JSON passed in the "retJson" intent extra, fills the labels and
 * pre-fills the quantity field. Every keystroke refreshes t12 with the entered quantity times the
 * multiplier. Enter sends the quantity to the server, stores the reply in the companion object and
 * closes the screen.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

class tura_rendeles_ellenorzo_cikk_termek : AppCompatActivity() {

    /**
     * Starts as an empty reply so the field has a valid value before onCreate replaces it with the
     * intent extra, and later with the server's reply.
     */
    private var retJson: String = """{"TYPE":"","DATA":[]}"""
    private var jsonObj: JSONObject = JSONObject(retJson)
    private var jsonType: String = ""
    private var jsonData: String = ""
    private var jsonArr: JSONArray = JSONArray()

    /**
     * Set once in onCreate from the integer "BTE_id" and sent back quoted in the save request.
     */
    private var BTE_id: String = ""
    /**
     * Always empty here, yet still sent as "vonalkod" in the save request.
     */
    private var vonalkod: String = ""

    // Szorzó, amellyel a megadott mennyiséget meg kell szorozni; az eredmény a t12 mezőben jelenik meg.
    private var keszletVezetoMennyisegSzorzo: Double = 0.0

    lateinit   var tura_rendeles_ellenorzo_cikk_termek_e1: EditText
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t1: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t2: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t3: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t4: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t5: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t6: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t7: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t8: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t9: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t10: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t11: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t12: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t13: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t14: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t15: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t16: TextView
    lateinit   var tura_rendeles_ellenorzo_cikk_termek_t17: TextView



    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_ellenorzo_cikk_termek)

        tura_rendeles_ellenorzo_cikk_termek_e1=findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_e1)
        tura_rendeles_ellenorzo_cikk_termek_t1 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t1)
        tura_rendeles_ellenorzo_cikk_termek_t2 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t2)
        tura_rendeles_ellenorzo_cikk_termek_t3 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t3)
        tura_rendeles_ellenorzo_cikk_termek_t4 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t4)
        tura_rendeles_ellenorzo_cikk_termek_t5 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t5)
        tura_rendeles_ellenorzo_cikk_termek_t6 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t6)
        tura_rendeles_ellenorzo_cikk_termek_t7 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t7)
        tura_rendeles_ellenorzo_cikk_termek_t8 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t8)
        tura_rendeles_ellenorzo_cikk_termek_t9 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t9)
        tura_rendeles_ellenorzo_cikk_termek_t10 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t10)
        tura_rendeles_ellenorzo_cikk_termek_t11 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t11)
        tura_rendeles_ellenorzo_cikk_termek_t12 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t12)
        tura_rendeles_ellenorzo_cikk_termek_t13 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t13)
        tura_rendeles_ellenorzo_cikk_termek_t14 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t14)
        tura_rendeles_ellenorzo_cikk_termek_t15 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t15)
        tura_rendeles_ellenorzo_cikk_termek_t16 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t16)
        tura_rendeles_ellenorzo_cikk_termek_t17 = findViewById(R.id.tura_rendeles_ellenorzo_cikk_termek_t17)

        // CUSTOM ACTIONBAR
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // BF_id is read from the tura_rendeles_ellenorzo_cikklista companion object, so it must
        // already be set when this screen opens.
        action_bar_t2.text = "Termék(" + tura_rendeles_ellenorzo_cikklista.BF_id + ")"

        // Keeps the on-screen keyboard from opening when the field gets focus, so input comes from
        // the device's hardware keys.
        tura_rendeles_ellenorzo_cikk_termek_e1.showSoftInputOnFocus = false

        // The caller must supply this extra. If it is missing, the !! throws. "DATA" must hold a
        // JSON object string, and it needs "szorzo", "BTE_id" and the text fields read below,
        // since getString, getInt and getDouble throw when a key is absent.
        retJson = intent.getStringExtra("retJson")!!
        jsonObj = JSONObject(retJson)
        jsonData = jsonObj.getString("DATA")

        val dataObj = JSONObject(jsonData)
        // A zero multiplier is replaced with 1.0 before it is read at the next step, so the t12
        // preview shows the entered quantity unchanged rather than always 0.
        if (dataObj.getDouble("szorzo") == 0.0) {
            dataObj.put("szorzo", 1.0)
        }

        tura_rendeles_ellenorzo_cikk_termek_t1.text = dataObj.getString("nev")
        tura_rendeles_ellenorzo_cikk_termek_t2.text = dataObj.getString("cikkszam")
        tura_rendeles_ellenorzo_cikk_termek_t4.text = dataObj.getString("kartonos_mennyiseg")
        tura_rendeles_ellenorzo_cikk_termek_t7.text = dataObj.getString("elerheto_keszlet")
        tura_rendeles_ellenorzo_cikk_termek_t8.text = dataObj.getString("rendelt_mennyiseg")
        tura_rendeles_ellenorzo_cikk_termek_e1.setText(dataObj.getString("eddig_komissiozott_keszlet"))

        keszletVezetoMennyisegSzorzo = dataObj.getDouble("szorzo")

        var rendeltErtek: Double = 0.0
        var kartonErtek : Int = 0

        // A value that fails to parse leaves the default 0, which only disables the t11 ratio
        // below.
        try {
            rendeltErtek = dataObj.getString("rendelt_mennyiseg").toDouble()
        }
        catch (e: Exception) { }

        try {
            // toInt rejects decimal text, so "6.5" cartons leaves kartonErtek at 0 and t11 stays
            // unset.
            kartonErtek = dataObj.getString("kartonos_mennyiseg").toInt()
        }
        catch (e: Exception) { }

        // Both values must be positive. For example, rendelt "24" and kartonos "6" give 24.0 / 6
        // and t11 shows "4.0".
        if (rendeltErtek > 0 && kartonErtek >0) {
            tura_rendeles_ellenorzo_cikk_termek_t11.text ="${(rendeltErtek / kartonErtek).toString()}"
        }


        BTE_id = dataObj.getInt("BTE_id").toString()
        vonalkod = ""

        // Only multipliers above 1.0 mark t4 in red. The replaced zero, now 1.0, does not.
        if (keszletVezetoMennyisegSzorzo>1.0){
            tura_rendeles_ellenorzo_cikk_termek_t4.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark))
        }

        createNumber()

        tura_rendeles_ellenorzo_cikk_termek_e1.requestFocus()
        tura_rendeles_ellenorzo_cikk_termek_e1.selectAll()

        // The listener runs for both key-down and key-up events, so the key-up pass recomputes t12
        // after the EditText has applied the key. Text that is not a number blanks t12 instead of
        // throwing.
        tura_rendeles_ellenorzo_cikk_termek_e1.setOnKeyListener { _, _, event ->
            if (tura_rendeles_ellenorzo_cikk_termek_e1.text.toString().toDoubleOrNull()==null)
                tura_rendeles_ellenorzo_cikk_termek_t12.text=""
            else
                tura_rendeles_ellenorzo_cikk_termek_t12.text="%.4f".format(tura_rendeles_ellenorzo_cikk_termek_e1.text.toString().toDouble() * keszletVezetoMennyisegSzorzo)

            // Non-Enter key-downs return false so the EditText still handles them. Enter and every
            // non-down event are consumed.
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        processSave()
                    }
                    else -> return@setOnKeyListener false
                }
            }
            true
        }
        tura_rendeles_ellenorzo_cikk_termek_e1.requestFocus()
    }

    fun processSave() {
        // An empty field only shows a message. Nothing is sent and the screen stays open.
        if (tura_rendeles_ellenorzo_cikk_termek_e1.text.length==0) {
            mySystem.showMessage("","A mennyiséget ki kell tölteni!", false, false, false, this) {}

        } else {

            val ertek: String = tura_rendeles_ellenorzo_cikk_termek_e1.text.toString()

            // The request JSON is built by string interpolation. ertek goes in unquoted as a JSON
            // number, while BTE_id and vonalkod are quoted strings.
            val requestData = """{"TYPE":"TURA_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD","DATA":{"BTE_id":"${BTE_id}","ertek":${ertek},"vonalkod":"${vonalkod}"}}"""
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to requestData )) {
                Log.i("Main", it)
                retJson = it
                // Copying the reply into the companion object keeps it readable after finish()
                // destroys this activity.
                updatedretJson = retJson
                finish()
            }
        }
    }


    /**
     * Back is consumed and ignored. Escape on key-down closes the screen, and the event still
     * reaches super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if ( (event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Holds the last save reply across activity instances. It starts as an empty TYPE/DATA
         * object until a save succeeds.
         */
        var updatedretJson: String = """{"TYPE":"","DATA":[]}"""
    }

    /**
     * Each resume replaces whatever scanCallback an earlier screen installed with a no-op.
     */
    override fun onResume() {
        super.onResume()

        // Ezen a képernyőn a beolvasott kód nem kerül feldolgozásra
        mySystem.scanCallback = { barcode: String ->
        }
    }

    /**
     * Called once in onCreate on the pre-filled value. It blanks t12 only when the field is empty.
     * Otherwise it prints value times multiplier with four decimals, for example "3" with
     * multiplier 2.5 gives "7.5000".
     */
    private fun createNumber() {
        if (tura_rendeles_ellenorzo_cikk_termek_e1.text.length==0)
            tura_rendeles_ellenorzo_cikk_termek_t12.text=""
        else
            tura_rendeles_ellenorzo_cikk_termek_t12.text="%.4f".format(tura_rendeles_ellenorzo_cikk_termek_e1.text.toString().toDouble() * keszletVezetoMennyisegSzorzo)
    }

}
