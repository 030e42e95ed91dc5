/*
 * Logs a user in from a barcode and a selected item, then hands over to the version check.
 * onCreate reads a JSON payload and a barcode from the launching intent and fills the spinner from
 * the payload's DATA array. Picking an item or pressing the green button runs load(), which sends
 * a BELEPTETES2 query through NET.httpRequest. The reply fills session, user and permission fields
 * on mySystem and sets mySystem.beleptetes. A message then starts version_check for request code
 * 1, and when that returns this activity finishes.
 */
package hu.dalvivan.logbordonlinepda

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import org.json.JSONObject

class beleptetes : AppCompatActivity() {
    lateinit var beleptetes_b1 : Button
    lateinit var beleptetes_s1 : Spinner
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * Both come from intent extras in onCreate; vonalkod is later put into every login query built
     * by load().
     */
    private var retJson:String = ""
    private var vonalkod:String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.beleptetes)

        beleptetes_b1 = findViewById(R.id.beleptetes_b1)
        beleptetes_s1 = findViewById(R.id.beleptetes_s1)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These lookups must come after setCustomView, because both TextViews live in the custom
        // action_bar layout.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t2.text = title;

        val intent = getIntent()
        retJson = intent.getStringExtra("retJson")
        vonalkod = intent.getStringExtra("vonalkod")

        retJson = retJson.replace('"', '"')
        // The payload is expected as {"TYPE":…, "DATA":[…]}; a missing DATA array makes
        // getJSONArray throw here, inside onCreate.
        val jsonq = JSONObject(retJson)
        val TYPE = jsonq.getString("TYPE")
        val list: JSONArray = jsonq.getJSONArray("DATA")
        val len = list.length()
        // Each array element becomes its toString() text, so DATA ["A","B"] gives spinner items
        // "A" and "B", and an object element would show as its JSON text.
        val ar = Array<String>(len, { list.get(it).toString()})
        val spinner = findViewById<View>(R.id.beleptetes_s1) as Spinner
        val adapter = ArrayAdapter(this,android.R.layout.simple_spinner_item,ar)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.adapter =  adapter
        // Both setup helpers get load as their callback, so a login can start either from the
        // spinner or from the button.
        mySystem.SetupSpinner(this, beleptetes_s1, ar, 500, {load()})
        mySystem.SetupButton(beleptetes_b1, "green", {load()})
    }

    /**
     * Has the (View) signature that XML onClick handlers use, and does the same thing as the
     * button callback.
     */
    fun beleptetes_b1_click(view: View){
        load()
    }

    private fun load() {
        var ret:String = ""
        // JSONObject.quote wraps each value in quotes and escapes it, so a barcode such as 12"3 is
        // sent as "12\"3" and the query stays valid JSON. sekid is the text of the spinner's
        // current item.
        var query:String = "{\"TYPE\":\"BELEPTETES2\",\"DATA\":{\"vonalkod\":${JSONObject.quote(vonalkod)},\"sekid\":${JSONObject.quote(beleptetes_s1.getItemAtPosition(beleptetes_s1.selectedItemPosition).toString())}}}"

        // This is sent before any session exists, so the id fields are fixed, SESSIONID is empty
        // and NEWSESSIONSTORE is true.
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf<String, String>("USERID" to "000", "SEKID" to "000", "CEGID" to "000", "MAC" to "000", "SESSIONID" to "", "NEWSESSIONSTORE" to "true", "DATA" to query),
            {
                ret = it
                // An empty reply does nothing, and the user stays on this screen and can try
                // again.
                if (ret != "") {
                    val jsonq = JSONObject(ret)
                    val TYPE = jsonq.getString("TYPE")
                    // DATA, JOGOK and FUNCTIONS are read with getString and parsed again.
                    // Android's org.json turns any value into text here, so each may come either
                    // as an embedded JSON string or as a nested object.
                    val DATA = jsonq.getString("DATA")
                    val JOGOK = jsonq.getString("JOGOK")
                    val jsonq2 = JSONObject(DATA)
                    val jsonq3 = JSONObject(JOGOK)
                    val jsonq4 = JSONObject(jsonq3.getString("FUNCTIONS"))
                    var ENABLE_MENUS = jsonq3.getString("ENABLE_MENUS")

                    // All required keys from here on use getString or getBoolean with no guard. A
                    // missing key throws, which stops the callback partway through: earlier fields
                    // stay assigned and beleptetes is not set.
                    mySystem.SESSIONID = jsonq2.getString("SESSIONID")
                    mySystem.USERID = jsonq2.getString("USERID")
                    mySystem.SEKID = jsonq2.getString("SEKID")
                    mySystem.CEGID = jsonq2.getString("CEGID")
                    mySystem.USER_TELJES_NEV = jsonq2.getString("USER_TELJES_NEV")
                    mySystem.USER_ROVID_NEV = jsonq2.getString("USER_ROVID_NEV")
                    mySystem.CURRENTDATE = jsonq2.getString("CURRENTDATE")
                    mySystem.CURRENTTIME = jsonq2.getString("CURRENTTIME")
                    mySystem.ENABLE_MENUS = ENABLE_MENUS
                    mySystem.arEllenorzesMindehol = jsonq4.getBoolean("arEllenorzesMindehol")
                    mySystem.selectDateBox = jsonq4.getBoolean("selectDateBox")
                    mySystem.szavatossagiNapErrorMessageBox = jsonq4.getBoolean("szavatossagiNapErrorMessageBox")
                    mySystem.allRaktarRogzitesCikkKereso = jsonq4.getBoolean("allRaktarRogzitesCikkKereso")
                    mySystem.alternativVakbevet = jsonq4.getBoolean("alternativVakbevet")
                    mySystem.alternativVakbevetCikklistaRMColumnVisible = jsonq4.getBoolean("alternativVakbevetCikklistaRMColumnVisible")
                    mySystem.turaKomissio = jsonq4.getBoolean("turaKomissio")
                    mySystem.vakbevetVisibleKeszButton = jsonq4.getBoolean("vakbevetVisibleKeszButton")
                    mySystem.leltarTarhely = jsonq4.getBoolean("leltarTarhely")
                    mySystem.autoRekeszTobbEseten = jsonq4.getBoolean("autoRekeszTobbEseten")
                    mySystem.attarolasKiveszModAutoBetarolas = jsonq4.getBoolean("attarolasKiveszModAutoBetarolas")
                    mySystem.kitarolasCsakSajatFrissites = jsonq4.getBoolean("kitarolasCsakSajatFrissites")
                    mySystem.WMatvetRakatVkCheck = jsonq4.getBoolean("WMatvetRakatVkCheck")
                    mySystem.WMatvetRakatMagassag = jsonq4.getBoolean("WMatvetRakatMagassag")
                    mySystem.WMEastwindMode = jsonq4.getBoolean("WMEastwindMode")
                    mySystem.jobitemSelect = jsonq4.getBoolean("jobitemSelect")
                    mySystem.WMBizNelkul = jsonq4.getBoolean("WMBizNelkul")
                    mySystem.fifoSzavdatum = jsonq4.getBoolean("fifoSzavdatum")
                    mySystem.tobbKitarMode = jsonq4.getBoolean("tobbKitarMode")
                    mySystem.tobbKitarModes = jsonq4.getString("tobbKitarModes")
                    mySystem.tomegesWMAtvet = jsonq4.getBoolean("tomegesWMAtvet")
                    mySystem.depoMode = jsonq4.getBoolean("depoMode")
                    mySystem.depoModeTh = jsonq4.getString("depoModeTh")
                    mySystem.eanEllenorzesSzigoruan = jsonq4.getString("eanEllenorzesSzigoruan")
                    mySystem.bizonylatMegj = jsonq4.getBoolean("bizonylatMegj")
                    mySystem.boraBizonylatalapuKitarolas = jsonq4.getBoolean("boraBizonylatalapuKitarolas")
                    // These keys are optional. When one is absent the exception is swallowed and
                    // the current mySystem value stays.
                    try {
                        mySystem.kitarExtraGongyTilt = jsonq4.getBoolean("kitarExtraGongyTilt")
                    } catch(e:Exception) { }
                    try {
                        mySystem.leltarTarhelyKellGongyoleg = jsonq4.getBoolean("leltarTarhelyKellGongyoleg")
                    } catch(e:Exception) { }
                    try {
                        mySystem.autoRekeszCsakTortUzenet = jsonq4.getBoolean("autoRekeszCsakTortUzenet")
                    } catch(e:Exception) { }
                    try {
                        mySystem.tarhelyKeszletTiltottUserek = jsonq4.getString("tarhelyKeszletTiltottUserek")
                    } catch(e:Exception) { }
                    try {
                        mySystem.kitarolasHiany = jsonq4.getBoolean("kitarolasHiany")
                    } catch(e:Exception) { }
                    try {
                        mySystem.helyettesitoTermekKezeles = jsonq4.getBoolean("helyettesitoTermekKezeles")
                    } catch(e:Exception) { }
                    try {
                        mySystem.kitarolasCsakVonalkoddal = jsonq4.getBoolean("kitarolasCsakVonalkoddal")
                    } catch(e:Exception) { }
                    // has() does the same job as the try blocks around it, but keeps an existing
                    // value only when the key is absent.
                    if(jsonq4.has("gyartasLeltar")) {
                        mySystem.gyartasLeltar = jsonq4.getBoolean("gyartasLeltar")
                    }
                    try {
                        mySystem.kiszedesTermeklistaVonalkod = jsonq4.getString("kiszedesTermeklistaVonalkod")
                    } catch(e:Exception) { }
                    // updateVersion is required again and has no guard.
                    mySystem.pda_php_ver = jsonq4.getString("updateVersion")
                    // This value is fetched by mySystem.getJson from the serialized FUNCTIONS
                    // object, not read directly.
                    mySystem.szavnapNelkuliekDefaultNap = mySystem.getJson(jsonq4.toString(), "szavnapNelkuliekDefaultNap")
                    // This is set last, so it only becomes true once every required field has been
                    // read.
                    mySystem.beleptetes = true

                    runOnUiThread {
                        // The message's callback starts version_check with request code 1, which
                        // onActivityResult matches below.
                        mySystem.showMessage("", "Belépett felhasználó:" + mySystem.USER_TELJES_NEV + "(" + mySystem.USER_ROVID_NEV + ")",false,false,false,this, { var intent = Intent(this, version_check::class.java); startActivityForResult(intent, 1) })
                    }
                }
            })
    }

    /**
     * Returning true consumes the key, so Escape and Back cannot close the login screen through
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // ESC és vissza gomb tiltása
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Any result code for request 1 closes this activity once version_check returns. Other request
     * codes are ignored, and super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            1-> {
                finish()
            }
        }
    }
}
