/*
 * Shows one order line for checking, lets the user type a quantity and posts it to the server.
 * onCreate reads the line as JSON from the intent extra retJson, fills the labels, prefills the
 * quantity field e1 and installs a key listener. createNumber turns the typed quantity into a
 * multiplied figure in t12 each time a key reaches e1. On Enter the listener sends a
 * VEVOI_RENDELES_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD command through NET.httpRequest, stores a
 * matching reply in the companion fields and closes the screen. The back key is swallowed, so
 * Escape or button b1 close the screen.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

class vevoi_rendeles_ellenorzo_cikk_termek : AppCompatActivity() {
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t1: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t2: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t3: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t4: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t5: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t6: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t7: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t8: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t9: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t10: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t11: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t12: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t13: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t14: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t15: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t16: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_t17: TextView
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_e1: EditText
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_b1: Button
    lateinit var vevoi_rendeles_ellenorzo_cikk_termek_c1: CheckBox
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * Holds the intent extra at first, then is overwritten by each server reply in the Enter
     * handler.
     */
    var retJson = """{"TYPE":"","DATA":[]}"""
    private var jsonObj = JSONObject(retJson)
    private var jsonType = ""
    private var jsonData = ""
    private var jsonArr = JSONArray()
    private var BTE_id = ""
    /**
     * Factor applied to the typed quantity in createNumber; taken from szorzo, which ends up 1
     * when the vkodmgplue branch runs.
     */
    private var keszletVezetoMennyisegSzorzo = 0.0
    /**
     * Always reset to empty in onCreate and sent unchanged as vonalkod.
     */
    private var vonalkod = ""
    /**
     * Intent extra; "i" or "I" pre-checks c1 at the end of onCreate.
     */
    private var kh = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_ellenorzo_cikk_termek)
        vevoi_rendeles_ellenorzo_cikk_termek_e1 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_e1) as EditText)
        vevoi_rendeles_ellenorzo_cikk_termek_t1 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t1) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t2 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t2) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t3 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t3) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t4 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t4) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t5 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t5) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t6 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t6) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t7 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t7) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t8 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t8) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t9 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t9) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t10 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t10) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t11 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t11) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t12 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t12) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t13 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t13) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t14 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t14) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t15 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t15) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t16 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t16) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_t17 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_t17) as TextView)
        vevoi_rendeles_ellenorzo_cikk_termek_c1 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_c1) as CheckBox)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText("Termék(" + vevoi_rendeles_ellenorzo_cikklista.vevoiRendelesSzam + ")")
    // Keeps the on-screen keyboard from opening when e1 gains focus, so input comes from hardware
    // keys.
    vevoi_rendeles_ellenorzo_cikk_termek_e1 .showSoftInputOnFocus = false

        // Both extras are required: !! throws if either is absent.
        retJson = intent.getStringExtra("retJson")!!
        kh = intent.getStringExtra("kh")!!
        jsonObj = JSONObject(retJson)
        // DATA is read as a string and parsed again, so it must hold a JSON object rather than the
        // empty array of the default.
        jsonData = jsonObj.getString("DATA")
        val myObj = JSONObject(jsonData)
        // A szorzo of 0 becomes 1.0 so the factor is never zero; getDouble throws if the key is
        // missing.
        if (myObj.getDouble("szorzo") == 0.0)
            myObj.put("szorzo", 1.0)
        vevoi_rendeles_ellenorzo_cikk_termek_b1 =
            (findViewById(R.id.vevoi_rendeles_ellenorzo_cikk_termek_b1) as Button)
        vevoi_rendeles_ellenorzo_cikk_termek_b1.setOnClickListener(View.OnClickListener { finish() })
        var komissiozottMennyiseg : Double=0.0
        try {
            // Example: eddig_komissiozott_keszlet "3" and szorzo 6 with vkodmgplue 1 give 3 + 6 =
            // 9.0 in e1, and szorzo is then reset to 1.
            komissiozottMennyiseg = myObj.getString("eddig_komissiozott_keszlet").toDouble()
            if (myObj.getInt("vkodmgplue")==1) {
                komissiozottMennyiseg =
                    myObj.getString("eddig_komissiozott_keszlet").toDouble() + myObj.getString("szorzo").toDouble()
                myObj.put("szorzo", 1)
                keszletVezetoMennyisegSzorzo=myObj.getDouble("szorzo")
            }
        }catch (e: Exception) {
            // nothing to do
        }
        vevoi_rendeles_ellenorzo_cikk_termek_e1.setText(komissiozottMennyiseg.toString())
        var r_mennyiseg = 0.toDouble()
        try {
            r_mennyiseg = myObj.getString("rendelt_mennyiseg").toDouble()
        }catch (e: Exception) {
            // nothing to do
        }

        var karton_meny = 0
        try {
            // Parsed with toInt, so a value such as "6.0" fails and leaves 0, which skips the t11
            // update.
            karton_meny = myObj.getString("kartonos_mennyiseg").toInt()
        }catch (e: Exception) {
            // nothing to do
        }

        // Example: rendelt_mennyiseg "24" and kartonos_mennyiseg "6" put "4.0" in t11.
        if (r_mennyiseg > 0 && karton_meny > 0) {
            vevoi_rendeles_ellenorzo_cikk_termek_t11.setText((r_mennyiseg / karton_meny).toString())
        }
        if (myObj.getDouble("szorzo") == 0.0)
            myObj.put("szorzo", 1);
        vevoi_rendeles_ellenorzo_cikk_termek_t1.setText(myObj.getString("nev"))
        vevoi_rendeles_ellenorzo_cikk_termek_t2.setText(myObj.getString("cikkszam"))
        vevoi_rendeles_ellenorzo_cikk_termek_t4.setText(myObj.getString("kartonos_mennyiseg"))
        vevoi_rendeles_ellenorzo_cikk_termek_t7.setText(myObj.getString("elerheto_keszlet"))
        vevoi_rendeles_ellenorzo_cikk_termek_t8.setText(myObj.getString("rendelt_mennyiseg"))
        // optInt gives 0 for a missing key, so outside the vkodmgplue flow the raw string replaces
        // the Double text set earlier, e.g. "3" instead of "3.0".
        if (myObj.optInt("vkodmgplue") != 1)
            vevoi_rendeles_ellenorzo_cikk_termek_e1.setText(myObj.getString("eddig_komissiozott_keszlet"))
        keszletVezetoMennyisegSzorzo = myObj.getDouble("szorzo")
        BTE_id = myObj.getInt("BTE_id").toString()
        vonalkod = ""
        // A factor above 1 is flagged by a red background on the kartonos_mennyiseg label.
        if (keszletVezetoMennyisegSzorzo > 1) {
            vevoi_rendeles_ellenorzo_cikk_termek_t4.setBackgroundColor(resources.getColor(android.R.color.holo_red_dark))
        }
        // Fills t12 for the prefilled value before any key is pressed.
        createNumber()


        // Selecting the whole prefilled text means the first typed digit replaces it.
        vevoi_rendeles_ellenorzo_cikk_termek_e1.selectAll()
        vevoi_rendeles_ellenorzo_cikk_termek_e1.requestFocus()
        // Companion flag is cleared so a true left by an earlier instance is not read as a save
        // from this one.
        mentesVolt = false
        vevoi_rendeles_ellenorzo_cikk_termek_e1.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Runs for every key event on e1, both down and up, before the key is handled
                // below.
                createNumber()
                if (event!!.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Sending happens only on key up, so one Enter press gives one request.
                    if (event.action == KeyEvent.ACTION_UP) {
                        if (vevoi_rendeles_ellenorzo_cikk_termek_e1.text.length == 0) {
                            var title = ""
                            var message = "A mennyiséget ki kell tölteni!"
                            var showMessage: mySystem.mReturnWithOK = {
                            }
                            mySystem.showMessage(
                                title,
                                message,
                                false,
                                false,
                                false,
                                this@vevoi_rendeles_ellenorzo_cikk_termek, showMessage
                            )
                            return true
                        }
                        val ertek: String =
                            vevoi_rendeles_ellenorzo_cikk_termek_e1.text.toString()
                        // Stays empty unless mySystem.kitarolasHiany is set; then it carries "1"
                        // or "0" from c1.
                        var kitarolasHiany =""
                        if(mySystem.kitarolasHiany) {
                            kitarolasHiany= if (vevoi_rendeles_ellenorzo_cikk_termek_c1.isChecked) {
                                "1"
                            } else {
                                "0"
                            };
                        }
                        // ertek is placed without quotes, so the typed text goes in as a bare JSON
                        // number; kitarolasHiany carries the Boolean as "true" or "false", while
                        // kh carries the checkbox value.
                        val cmd =
                            "{\"TYPE\":\"VEVOI_RENDELES_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD\",\"DATA\":{\"BTE_id\":\"" + BTE_id + "\"" + ",\"ertek\":" + ertek + ",\"vonalkod\":\"" + vonalkod + "\"" + ",\"kitarolasHiany\":\"" + mySystem.kitarolasHiany+ "\"" + ",\"kh\":\"" + kitarolasHiany + "\"}}"
                        val postData: MutableMap<String, String> = HashMap()
                        postData["DATA"] = cmd
                        NET.httpRequest(this@vevoi_rendeles_ellenorzo_cikk_termek, "QUERY", postData) {
                            Log.i("Main", it)
                            retJson = it
                            // An empty reply does nothing and the screen stays open.
                            if (retJson == "") return@httpRequest
                            val jsonTypeArr = JSONObject(retJson)
                            val jsonType = jsonTypeArr.getString("TYPE")
                            // Replies of any other TYPE are ignored, leaving the screen open and
                            // mentesVolt false.
                            when (jsonType) {
                                "VEVOI_RENDELES_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD" -> {
                                    updatedretJson = retJson
                                    mentesVolt = true
                                    finish()
                                }
                            }

                        }
                        return true
                    }
                    // Enter down is consumed so the EditText does not act on it; other Enter
                    // actions return false.
                    return event.action == KeyEvent.ACTION_DOWN
                }
                // Non-Enter keys return false so the EditText still inserts them.
                return false
            }
        })
        // INVISIBLE keeps the checkbox's space in the layout while hiding it.
        if(mySystem.kitarolasHiany) {
            vevoi_rendeles_ellenorzo_cikk_termek_c1.visibility=View.VISIBLE
        }else{
            vevoi_rendeles_ellenorzo_cikk_termek_c1.visibility=View.INVISIBLE
        }
        if(kh.equals("i")||kh.equals("I")) {
            vevoi_rendeles_ellenorzo_cikk_termek_c1.isChecked=true
        }
    }


    private fun vevoi_rendeles_ellenorzo_cikk_termek_b1_click() {
        finish()
    }

    /**
     * Example: e1 "3" with factor 6 gives 18.0 shown as "18.0000"; String.format uses the default
     * locale, so the decimal separator may be a comma. Empty or non-numeric text clears t12.
     */
    private fun createNumber() {
        if (vevoi_rendeles_ellenorzo_cikk_termek_e1.text.length == 0) {
            vevoi_rendeles_ellenorzo_cikk_termek_t12.setText("")
        } else {
            val beirt = vevoi_rendeles_ellenorzo_cikk_termek_e1.text.toString().toDoubleOrNull()
            if (beirt == null) {
                vevoi_rendeles_ellenorzo_cikk_termek_t12.setText("")
                return
            }
            val mennyiseg =
                beirt * keszletVezetoMennyisegSzorzo
            val formated = String.format("%.4f", mennyiseg)
            vevoi_rendeles_ellenorzo_cikk_termek_t12.setText(formated)
        }
    }

    /**
     * Static state that outlives this activity and is shared by all its instances; a successful
     * save stores the reply and sets the flag.
     */
    companion object {
        var updatedretJson = """{"TYPE":"","DATA":[]}"""
        var mentesVolt = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed so it never closes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true // consume.
        }
        // Escape closes the screen on key down; the event then still goes to the superclass.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with an empty lambda, so whatever mySystem passes to
        // it does nothing while this screen is in front.
        mySystem.scanCallback = { }
    }
}
