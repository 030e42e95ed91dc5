/*
 * Runs a screen that adds a packaging item to a document by barcode. A scan, or Enter in e1, sends
 * a GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD lookup flagged with gongyolege "1", and the reply is
 * kept in retJson. A successful reply fills the name and price views, enables b1 and moves focus
 * to the quantity field e2. The not-packaging, not-found and empty replies disable b1 instead.
 * Saving, from b1 or Enter in e2, parses retJson again and copies its item fields and the quantity
 * into a SAVE_BIZONYLAT_TETEL_ROGZITES request, so a lookup must succeed before any save goes out;
 * an empty or OK answer closes the screen.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONObject

class tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa : AppCompatActivity() {
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1:Button
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2:Button
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1:EditText
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2:EditText
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t1:TextView
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2:TextView
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t3:TextView
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4:TextView
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t5:TextView
    lateinit var                                          tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6:TextView
    lateinit var                                          action_bar_t1:TextView
    lateinit var                                          action_bar_t2:TextView
    /**
     * Copied in onCreate from tura_rendeles_termek_leolvasas and sent unchanged as raklapAzonosito
     * in the save request.
     */
    private var                                           raklapAzonosito:Int=0
    /**
     * Copied in onCreate from tura_rendeles_termek_leolvasas and sent unchanged as
     * kiszedesiSorrend in the save request.
     */
    private var                                           kiszedesiSorrend:Int=0
    /**
     * When equal to "1", turaSzam is used as the document id in both the lookup and the save; the
     * value is also echoed as wmMode in the save request.
     */
    private var                                           wmMode:String=""
    private var                                           turaSzam:String=""
    /**
     * Raw text of the latest lookup reply; processdata builds the save from this reply, not from
     * the current text of e1.
     */
    private var                                           retJson=""
    /**
     * Document id from the launching intent, used as bizonylatId in the lookup whenever wmMode is
     * not "1".
     */
    private var                                           BF_id:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t1 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t1)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t3 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t3)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t5 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t5)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6 = findViewById(R.id.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6)
        // Both values are read once, at creation, into fields of this screen, so later changes in
        // tura_rendeles_termek_leolvasas do not reach this screen.
        raklapAzonosito=tura_rendeles_termek_leolvasas.raklapAzonosito
        kiszedesiSorrend=tura_rendeles_termek_leolvasas.kiszedesiSorrend
        // The launching intent must carry a "BF_id" string extra; without it the !! throws a
        // NullPointerException and onCreate fails.
        BF_id=this!!.intent.getStringExtra("BF_id")!!
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        // These views belong to the custom action_bar layout, so they can be found only after
        // setCustomView has inflated it.
        action_bar_t1=findViewById(R.id.action_bar_t1)
        action_bar_t2=findViewById(R.id.action_bar_t2)
        // The bar shows mySystem.SEKID and mySystem.USER_ROVID_NEV joined by a colon, and t2 shows
        // the activity title.
        action_bar_t1.setText(mySystem.SEKID+": "+mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)



        // Keeps the on-screen keyboard from opening when either field takes focus, so the fields
        // are filled by scans or hardware keys.
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setShowSoftInputOnFocus(false)
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setShowSoftInputOnFocus(false)
        // Each field and button swaps to its _ft drawable on gaining focus and back to its _ff
        // drawable on losing it, so the focused control is visible.
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setOnFocusChangeListener { v,hasFocus -> if (hasFocus)tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setBackgroundResource(R.drawable.edittext_ft) else tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setBackgroundResource(R.drawable.edittext_ff) }
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setOnFocusChangeListener { v,hasFocus -> if (hasFocus)tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setBackgroundResource(R.drawable.edittext_ft) else tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setBackgroundResource(R.drawable.edittext_ff) }
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.setOnFocusChangeListener { v,hasFocus -> if (hasFocus)tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.setBackgroundResource(R.drawable.button_green_ft) else tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.setBackgroundResource(R.drawable.button_green_ff) }
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2.setOnFocusChangeListener { v,hasFocus -> if (hasFocus)tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2.setBackgroundResource(R.drawable.button_red_ft) else tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2.setBackgroundResource(R.drawable.button_red_ff) }
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setOnEditorActionListener { v, actionId, event ->
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // An empty barcode field sends nothing.
                    if(tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.text.length==0)
                    {
                        return@setOnEditorActionListener true
                    }
                    searchByVk(tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.text.toString())
                }
                true
            }
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP && tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled) {
                processdata()
            }
            true
        }
    }

    override fun onResume() {
        // Focus returns to the barcode field each time the screen comes to the front.
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.requestFocusFromTouch()
        super.onResume()
        // Set on every resume so that, once this screen is back in front, scanned text goes
        // through searchByVk.
        mySystem.scanCallback = { txt ->
            searchByVk(txt)
        }
    }

    // Escapes a value for embedding inside a JSON string literal
    private fun jsonEscape(value: String): String {
        // For the value ab"c, quote returns "ab\"c" with its outer quotes, and the substring drops
        // the first and last characters to give ab\"c, ready to sit between the quotes of a
        // hand-built template.
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    private fun searchByVk(vk: String) {
        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setText(vk)
        val data="{\"TYPE\":\"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD\",\"DATA\":{\"gongyolege\":\"1\",\"vonalkod\":\"@P1\",\"gazdasagiEsemenyTetelId\":\"\",\"bizonylatId\":\"@P2\"}}"
        var data2=""

        if(wmMode=="1")
        {
            data2=data.replace("@P2",turaSzam).replace("@P1",jsonEscape(vk))
        }else
        {
            data2=data.replace("@P2",BF_id).replace("@P1",jsonEscape(vk))
        }

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to data2)) {
            // Stored before parsing, so a not-found reply also replaces the previous one, and
            // processdata then refuses to save.
            retJson=it
            if(retJson!="") {
                val jsonOBJ = JSONObject(retJson)
                val TYPE = jsonOBJ.getString("TYPE")
                // For both refusal types, b1 is disabled inside the showMessage callback rather
                // than at once.
                if (TYPE == "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_GONGYOLEG_A_TERMEK") {
                    runOnUiThread {
                        mySystem.showMessage("", "Nem göngyöleg a termék!", false,false,false,this) {
                            tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = false
                        }
                    }
                }
                if (TYPE == "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK") {
                    runOnUiThread {
                        mySystem.showMessage("", "Nem található a termék!", false,false,false,this) {
                            tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = false
                        }
                    }
                }
                if (TYPE == "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD") {
                    // DATA is read as text and parsed again as an object of its own.
                    val DATA = jsonOBJ.getString("DATA")
                    val jsonOBJ2 = JSONObject(DATA)
                    runOnUiThread()
                    {
                        // Shows the name and the net and gross base prices; b1 is then enabled and
                        // e2 takes focus so the quantity can be typed next.
                        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2.setText(jsonOBJ2.getString("megnevezes"))
                        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4.setText(jsonOBJ2.getString("bizonylatiAlapArNetto"))
                        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6.setText(jsonOBJ2.getString("bizonylatiAlapArBrutto"))
                        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = true
                        tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.requestFocus()
                    }

                }
            }else
            {
                // An empty reply shows no message and only disables b1.
                runOnUiThread {
                    tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = false
                }
            }
        }
    }

    /**
     * Public and taking a View, the signature an XML onClick handler needs; it saves just as Enter
     * in e2 does.
     */
    fun tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1_click(view: View)
    {
        processdata()
    }

    private fun processdata()
    {
        // An empty quantity only shows the message and returns, without sending anything.
        if(tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.text.length==0)
        {
            mySystem.showMessage( "", "Mennyiséget kötelező kitölteni!", false,false,false,this) {
            }
            return
        }
        val vsz=tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.text.toString()
        // Only a reply of the success type lets the save go on; a missing or refused lookup
        // returns without any message.
        if (retJson == "" || JSONObject(retJson).optString("TYPE") != "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD") return
        val DATA = JSONObject(retJson).getString("DATA")
        val jsonOBJ2 = JSONObject(DATA)
        // Each text value is escaped before it is placed between quotes in the hand-built request
        // below.
        val szavatossagiIdo=jsonEscape(jsonOBJ2.getString("szavatossagiIdo"))
        val updatee=jsonEscape(jsonOBJ2.getString("updatee"))
        val gazdasaiEsemenyTetelId=jsonEscape(jsonOBJ2.getString("gazdasaiEsemenyTetelId"))
        val cikkId=jsonEscape(jsonOBJ2.getString("cikkId"))
        val megnevezes=jsonEscape(jsonOBJ2.getString("megnevezes"))
        val arTipusKod=jsonEscape(jsonOBJ2.getString("arTipusKod"))
        val meeKod=jsonEscape(jsonOBJ2.getString("meeKod"))
        val mee=jsonEscape(jsonOBJ2.getString("mee"))
        val bizonylatiAlapArNetto=jsonEscape(jsonOBJ2.getString("bizonylatiAlapArNetto"))
        val bizonylatiAlapArBrutto=jsonEscape(jsonOBJ2.getString("bizonylatiAlapArBrutto"))
        val afaKod=jsonEscape(jsonOBJ2.getString("afaKod"))
        val kedvId=jsonEscape(jsonOBJ2.getString("kedvId"))
        val bizonylatTetelId=jsonEscape(jsonOBJ2.getString("bizonylatTetelId"))
        val eladasiArNetto=jsonEscape(jsonOBJ2.getString("eladasiArNetto"))
        val marRogzitettMeny=jsonEscape(jsonOBJ2.getString("marRogzitettMeny"))
        val eladasiArBrutto=jsonEscape(jsonOBJ2.getString("eladasiArBrutto"))
        val eladasiArTipus=jsonEscape(jsonOBJ2.getString("eladasiArTipus"))
        val bizonylatiArNetto=jsonOBJ2.getString("bizonylatiArNetto")
        val bizonylatiArBrutto=jsonOBJ2.getString("bizonylatiArBrutto")
        val mEB=jsonEscape(tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.text.toString())

        // This local shadows the field: when wmMode is "1", this.turaSzam is used, otherwise the
        // bizonylatId from the lookup reply.
        val turaSzam=jsonEscape(if(wmMode=="1") this.turaSzam else jsonOBJ2.getString("bizonylatId"))
        // Every value is sent as a JSON string except gongyolege, which is the number 1 here but
        // the string "1" in the lookup; for example, a raklapAzonosito of 5 goes out as "5".
        val data =
            "{" +
                    "\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\"," +
                    "\"DATA\":{" +
                    "\"raklapAzonosito\":\"$raklapAzonosito\","+
                    "\"kiszedesiSorrend\":\"$kiszedesiSorrend\","+
                    "\"gongyolege\":1,"+
                    "\"szavatossagiIdo\":\"$szavatossagiIdo\","+
                    "\"updtee\":\"$updatee\","+
                    "\"bizonylatId\":\"$turaSzam\","+
                    "\"gazdasaiEsemenyTetelId\":\"$gazdasaiEsemenyTetelId\","+
                    "\"cikkId\":\"$cikkId\","+
                    "\"megnevezes\":\"$megnevezes\","+
                    "\"arTipusKod\":\"$arTipusKod\","+
                    "\"meeKod\":\"$meeKod\","+
                    "\"mee\":\"$mee\","+
                    "\"mennyiseg\":\"$mEB\","+
                    "\"bizonylatiAlapArNetto\":\"$bizonylatiAlapArNetto\","+
                    "\"bizonylatiAlapArBrutto\":\"$bizonylatiAlapArBrutto\","+
                    "\"afaKod\":\"$afaKod\","+
                    "\"bizonylatiArNetto\":\"${bizonylatiArNetto.toDouble()}\","+
                    "\"bizonylatiArBrutto\":\"${bizonylatiArBrutto.toDouble()}\","+
                    "\"kedvId\":\"$kedvId\","+
                    "\"marRogzitettMeny\":\"$marRogzitettMeny\","+
                    "\"bizonylatTetelId\":\"$bizonylatTetelId\","+
                    "\"ujEladasiArNetto\":\"$eladasiArNetto\","+
                    "\"ujEladasiArBrutto\":\"$eladasiArBrutto\","+
                    "\"eladasiArTipus\":\"$eladasiArTipus\","+
                    "\"wmMode\":\"$wmMode\""+
                    "}"+
                    "}"

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) {
            Log.i("Main",it)
            // The length test adds nothing to the empty check, so an empty answer closes the
            // screen just like OK.
            if(it=="" && it.length<=0)
            {
                this@tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.finish()
            }else
            {
                if(it=="OK")
                {
                    this@tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.finish()
                }else
                {
                    // Any other answer is shown as the message text, and focus then goes back to
                    // the quantity field so the value can be corrected and sent again.
                    runOnUiThread {
                        mySystem.showMessage( "", it, false,false,false,this) {
                            tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.requestFocus()
                        }
                    }
                }
            }
        }
    }

    fun tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2_click(view: View)
    {
        // Closes the screen without saving anything.
        finish()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen on key-down; the method still falls through, so the result
        // comes from the checks below.
        if(event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action== KeyEvent.ACTION_DOWN){
            finish()
        }
        // Returning true swallows the Back key, so the screen closes only
        // through Escape or the b2 button.
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true }
        return super.onKeyDown(keyCode, event)
    }

}
