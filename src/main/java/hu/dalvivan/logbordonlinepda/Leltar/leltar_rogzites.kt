/*
 * Records one inventory count line for a storage slot: an item is looked up by a typed, scanned or
 * searched code, its details fill the screen, and a quantity typed into the second field is
 * checked, signed, multiplied and sent as a SAVE_LELTAR_ROGZITES request. The inventory values
 * (id, types, storage, unit) are copied from leltar when the activity instance is created and go
 * into every request. When mySystem.leltarTarhely is set, the save waits for
 * leltar_tarhelyvalasztas to return with request code 2, may ask the packaging question, and goes
 * through LELTAR_VAN_GONGYOLEG; otherwise it is sent at once. An OK or ERROR save reply opens
 * leltar_rogzites_mb with request code 3, and its return resets the panel for the next item.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.content.Intent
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
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject

class leltar_rogzites : AppCompatActivity() {

    lateinit var leltar_rogzites_e1: EditText
    lateinit var leltar_rogzites_e2: EditText

    lateinit var leltar_rogzites_b1: Button
    lateinit var leltar_rogzites_b2: Button
    lateinit var leltar_rogzites_b3: Button
    lateinit var leltar_rogzites_b4: Button

    lateinit var leltar_rogzites_t1: TextView
    lateinit var leltar_rogzites_t2: TextView
    lateinit var leltar_rogzites_t3: TextView
    lateinit var leltar_rogzites_t4: TextView
    lateinit var leltar_rogzites_t5: TextView
    lateinit var leltar_rogzites_t6: TextView
    lateinit var leltar_rogzites_t7: TextView
    lateinit var leltar_rogzites_t8: TextView
    lateinit var leltar_rogzites_t9: TextView
    lateinit var leltar_rogzites_t10: TextView
    lateinit var leltar_rogzites_t11: TextView

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Raw JSON text of the item found by the last successful processData lookup. While it is
     * empty, Enter in e2 does nothing; the quantity checks and the save read meny, szorzo, id,
     * cjel and szavnap from it.
     */
    private var currentCikk = ""

    /**
     * Last raw server reply. The default is a parseable empty reply, so jsonObj and jsonArr can be
     * built when the instance is created.
     */
    var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    var jsonObj: JSONObject = JSONObject(retJson)
    var jsonType = ""
    /**
     * Replaced by each lookup's DATA array: index 0 is the item and index 1, when present, is the
     * attached (tapado) record.
     */
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")

    /**
     * Sign set by b2. When true, the typed quantity is negated before it is multiplied. It is
     * cleared after each accepted Enter in e2 and after each successful lookup.
     */
    private var isMinus = false

    private var vonalkod = ""

    /**
     * These are read from leltar once, when the instance is created, so later assignments to
     * leltar are not seen by this screen. Note the mapping in the requests: eredetiTip is sent as
     * leltarTipus and leltarTipus as leltarRogzitesTipus.
     */
    private var leltarAzonosito = leltar.leltarId
    private var eredetiTip = leltar.index
    private var leltarTipus = leltar.leltarTip
    private var tarhely = leltar.tarhely
    private var leltarBfId = leltar.leltarBF_id
    private var leltarEgyseg = leltar.leltarSek

    /**
     * Quantity with its sign, multiplied by szorzo, as text. It is set by the e2 handler and read
     * later by the direct save, the packaging check and LELTAR_VAN_GONGYOLEG, so it must be set
     * before request code 2 returns.
     */
    private var temp = ""
    /**
     * Unit of the loaded item. The value "DB" forbids a decimal point in the quantity.
     */
    private var mee = ""
    private var numbers="0123456789"

    /**
     * Shared by all instances. b3 clears currentCikkszam before opening the search, so a non-empty
     * value on return with code 1 is taken as the picked item.
     */
    companion object {
        var currentCikkszam = ""
        var currentTapado = ""
        var currentCikkId = ""
        var currentCikkCjel = ""
        var currentCikkSzavnap = ""
    }

    /**
     * All views are lateinit, so they are bound here before any listener or callback can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar_rogzites)

        leltar_rogzites_e1 = findViewById(R.id.leltar_rogzites_e1)
        leltar_rogzites_e2 = findViewById(R.id.leltar_rogzites_e2)

        leltar_rogzites_b1 = findViewById(R.id.leltar_rogzites_b1)
        leltar_rogzites_b2 = findViewById(R.id.leltar_rogzites_b2)
        leltar_rogzites_b3 = findViewById(R.id.leltar_rogzites_b3)
        leltar_rogzites_b4 = findViewById(R.id.leltar_rogzites_b4)

        leltar_rogzites_t1 = findViewById(R.id.leltar_rogzites_t1)
        leltar_rogzites_t2 = findViewById(R.id.leltar_rogzites_t2)
        leltar_rogzites_t3 = findViewById(R.id.leltar_rogzites_t3)
        leltar_rogzites_t4 = findViewById(R.id.leltar_rogzites_t4)
        leltar_rogzites_t5 = findViewById(R.id.leltar_rogzites_t5)
        leltar_rogzites_t6 = findViewById(R.id.leltar_rogzites_t6)
        leltar_rogzites_t7 = findViewById(R.id.leltar_rogzites_t7)
        leltar_rogzites_t8 = findViewById(R.id.leltar_rogzites_t8)
        leltar_rogzites_t9 = findViewById(R.id.leltar_rogzites_t9)
        leltar_rogzites_t10 = findViewById(R.id.leltar_rogzites_t10)
        leltar_rogzites_t11 = findViewById(R.id.leltar_rogzites_t11)

        // The !! calls need a theme that provides an action bar. action_bar_t1 and action_bar_t2
        // can be found only after setCustomView has inflated the custom layout.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        // Example: tarhely "A12", leltarTipus "1" and name "X" give "Fach: A12 Elsőd. - X". Any
        // other leltarTipus value shows "Ell." instead.
        val fach = "Fach: $tarhely ${if (leltarTipus == "1") "Elsőd." else "Ell."} - ${leltar.leltarNev}"
        action_bar_t2.text = "Leltár rögzítés: $fach"

        // The soft keyboard stays closed on focus. Text arrives by hardware keys, by scanCallback
        // or by setText.
        leltar_rogzites_e1.showSoftInputOnFocus = false
        leltar_rogzites_e2.showSoftInputOnFocus = false

        // Each focus listener swaps the control's _ft and _ff drawables to mark the focused
        // control. Each button keeps its own color pair.
        leltar_rogzites_e1.setOnFocusChangeListener { view, b ->
            if(b){
                leltar_rogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }else{
                leltar_rogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        leltar_rogzites_e2.setOnFocusChangeListener { view, b ->
            if(b){
                leltar_rogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            }else{
                leltar_rogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        leltar_rogzites_b1.setOnFocusChangeListener { view, b ->
            if(b){
                leltar_rogzites_b1.setBackgroundResource(R.drawable.button_purple_ft)
            }else{
                leltar_rogzites_b1.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }
        leltar_rogzites_b2.setOnFocusChangeListener { view, b ->
            if(b){
                leltar_rogzites_b2.setBackgroundResource(R.drawable.button_green_ft)
            }else{
                leltar_rogzites_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        leltar_rogzites_b3.setOnFocusChangeListener { view, b ->
            if(b){
                leltar_rogzites_b3.setBackgroundResource(R.drawable.button_green_light_ft)
            }else{
                leltar_rogzites_b3.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }
        leltar_rogzites_b4.setOnFocusChangeListener { view, b ->
            if(b){
                leltar_rogzites_b4.setBackgroundResource(R.drawable.button_red_ft)
            }else{
                leltar_rogzites_b4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        //e1 entered
        leltar_rogzites_e1.setOnEditorActionListener { v, actionId, event ->
            if(event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Only the Enter key-up starts a lookup, so the key-down of the same press does
                // nothing. For example, "ab" shows the minimum-length message and "abc" is stored
                // and looked up. Unlike a scan, typed text is not limited to digits.
                if (leltar_rogzites_e1.text.length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this) {}
                    return@setOnEditorActionListener true
                }
                else
                {
                    currentCikkszam = leltar_rogzites_e1.text.toString()
                    processData() }

            }
            // True is returned for every event, including the Enter key-down and IME actions whose
            // event is null, so all of them are consumed.
            return@setOnEditorActionListener true
        }

        //e2 entered
        leltar_rogzites_e2.setOnEditorActionListener { v, actionId, event ->

            if(event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP && currentCikk != "" && leltar_rogzites_e2.text.toString()!="") {
                // Darabos mennyiseget nem lehet tizedes ponttal rogzíteni.
                if (mee=="DB" &&  leltar_rogzites_e2.text.toString().contains(".")) {
                    mySystem.showMessage("", "Darabos mennyiségnél egész értékű mennyiséget kell megadni!!", false, false, false, this)
                    {
                        leltar_rogzites_e2.requestFocus()
                        leltar_rogzites_e2.selectAll()
                    }
                    return@setOnEditorActionListener true
                }

                if (leltar_rogzites_e2.text.toString().toDoubleOrNull() == null) {
                    leltar_rogzites_e2.selectAll()
                    return@setOnEditorActionListener true
                }

                //Maximum 5-jegyű mennyisegű lehet.
                if (leltar_rogzites_e2.text.toString().toDouble().roundToInt().toString().length>5) {
                    // The digit count is taken after rounding. For example, 12345.4 rounds to
                    // 12345 (five digits, accepted), while 99999.6 rounds to 100000 (six digits,
                    // refused).
                    mySystem.showMessage("", "Túl nagy a mennyiség!", false, false, false, this)
                    {
                        leltar_rogzites_e2.requestFocus()
                        leltar_rogzites_e2.selectAll()
                    }
                    return@setOnEditorActionListener true
                }

                // kivonasnál rákeresünk, a szornál nem lehet negativ értékre.
                if (((JSONObject(currentCikk).getString("meny").toDoubleOrNull() ?: 0.0) + (if(!isMinus) leltar_rogzites_e2.text.toString().toDouble() else (leltar_rogzites_e2.text.toString().toDouble()*-1))) < 0)
                {
                    // This check uses the typed value before szorzo is applied. With meny "3" and
                    // minus on, typing 5 gives 3 + (-5) = -2 and is refused. An empty or
                    // non-numeric meny counts as 0.
                    mySystem.showMessage("", "Mínusz leltári érték nem lehet!", false, false, false, this)
                    {

                    }
                    return@setOnEditorActionListener true
                }

                // ha mínusz van előtte szarozzunk (-1-el)
                temp=leltar_rogzites_e2.text.toString()
                if(isMinus)	temp="-"+temp
                // For example, minus on, text "2" and szorzo "1.5" give "-2" and then -3.0, stored
                // as "-3.0". szorzo must parse as a number at this point.
                temp = ( temp.toDouble()* JSONObject(currentCikk).getString("szorzo").toDouble()).toString()

                // Minusszá nem lehet módosítani
                if(JSONObject(currentCikk).getString("meny")!="" && JSONObject(currentCikk).getString("meny")!="0"){
                    // This repeats the check with the multiplied value, only when meny is neither
                    // empty nor "0". For example, meny "4" and temp "-6.0" give -2, which is
                    // refused.
                    if (JSONObject(currentCikk).getString("meny").toDouble() + temp.toDouble() < 0) {
                        mySystem.showMessage("", "Minuszba nem lehet modósítani!", false, false, false, this) {}
                        return@setOnEditorActionListener true
                    }
                }

                // tapado id
                var tid = if(currentTapado!="") JSONObject(currentTapado).getString("id") else "-1"

                // currentCikkId is the value that the save and the packaging requests send as the
                // item number.
                currentCikkId = JSONObject(currentCikk).getString("id")
                currentCikkCjel = JSONObject(currentCikk).getString("cjel")
                currentCikkSzavnap = JSONObject(currentCikk).getString("szavnap")

                // With storage selection on, the save is deferred. leltar_tarhelyvalasztas opens
                // in leltar mode, and onActivityResult with code 2 continues with the temp and
                // currentCikkId set above.
                if ( mySystem.leltarTarhely )
                {
                    startActivityForResult(
                        Intent(this, leltar_tarhelyvalasztas::class.java).apply {
                            putExtra("mode","leltar")
                        },
                        2
                    )
                }
                else
                {
                    // On this direct path the storage date and id are sent empty and kellGongyoleg
                    // is sent as "false".
                    var request = """{"TYPE":"SAVE_LELTAR_ROGZITES","DATA":{"leltarAzonosito":"${leltarAzonosito}","leltarTipus":"${eredetiTip}","leltarRogzitesTipus":"${leltarTipus}","leltarTarhely":"${tarhely}","leltarBfId":"${leltarBfId}","leltarEgyseg":"${leltarEgyseg}","leltarCikkSzam":"${currentCikkId}","leltarMennyiseg":"${temp}","tapadoId":"${tid}","tarhelySzavIdo":"","tarhelyId":"","kellGongyoleg":"false"}}"""

                    // An empty reply, or a TYPE other than the two checked, shows nothing. An OK
                    // or ERROR reply opens leltar_rogzites_mb with code 3, and its return clears
                    // the panel. UI work here is wrapped in runOnUiThread.
                    NET.httpRequest( this, "QUERY", mutableMapOf("DATA" to request)) { response ->
                        Log.i("Main", response)
                        retJson = response
                        if(retJson == "") return@httpRequest

                        jsonObj = JSONObject(retJson)
                        jsonType = jsonObj.getString("TYPE")

                        if (jsonType == "SAVE_LELTAR_ROGZITES_OK") {
                            runOnUiThread {
                                startActivityForResult(Intent(this, leltar_rogzites_mb::class.java).apply {
                                    putExtra("msg","Rögzités sikeres volt!")
                                    putExtra("color","green") }, 3)
                                }
                        }

                        if (jsonType == "SAVE_LELTAR_ROGZITES_ERROR") {
                            runOnUiThread {
                                startActivityForResult(Intent(this, leltar_rogzites_mb::class.java).apply {
                                    putExtra("msg","Rögzités közben hiba lépett fel!")
                                    putExtra("color","red") }, 3)
                                }
                        }
                    }
                }

                // These lines run right after the request is started, not after its reply: focus
                // goes back to e2 and the sign returns to plus, so each entry starts positive.
                leltar_rogzites_e2.requestFocus()
                isMinus = false
                leltar_rogzites_b2.setBackgroundResource(R.drawable.button_green_ff)
                leltar_rogzites_b2.text = "+"

            }
            return@setOnEditorActionListener true
        }
    }

    /**
     * Saves after the packaging check with the chosen date and storage. It reuses currentCikkId
     * and temp from the last accepted entry.
     */
    fun LELTAR_VAN_GONGYOLEG(tarhelySzavIdo: String, tarhelyId: String, kellGongyoleg: Boolean)
    {
        // Tapado id
        var tid = if(currentTapado!="") JSONObject(currentTapado).getString("id") else "-1"

        // the response is kept locally, the activity's retJson stays untouched
        var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
        // This is the same payload as the direct save, with the chosen date, storage id and
        // packaging flag added. currentTapado is read again here, so it reflects the latest
        // lookup.
        var request = """{"TYPE":"SAVE_LELTAR_ROGZITES","DATA":{"leltarAzonosito":"${leltarAzonosito}","leltarTipus":"${eredetiTip}","leltarRogzitesTipus":"${leltarTipus}","leltarTarhely":"${tarhely}","leltarBfId":"${leltarBfId}","leltarEgyseg":"${leltarEgyseg}","leltarCikkSzam":"${currentCikkId}","leltarMennyiseg":"${temp}","tapadoId":"${tid}","tarhelySzavIdo":"${tarhelySzavIdo}","tarhelyId":"${tarhelyId}","kellGongyoleg":"${kellGongyoleg}"}}"""

        NET.httpRequest( this, "QUERY", mutableMapOf("DATA" to request)) { response ->
            Log.i("Main", response)
            retJson = response
            if(retJson == "") return@httpRequest

            // jsonObj and jsonType are the activity's fields, so this reply overwrites them even
            // though retJson is local.
            jsonObj = JSONObject(retJson)
            jsonType = jsonObj.getString("TYPE")

            if (jsonType == "SAVE_LELTAR_ROGZITES_OK") {
                runOnUiThread {
                    startActivityForResult(Intent(this, leltar_rogzites_mb::class.java).apply {
                        putExtra("msg","Rögzités sikeres volt!")
                        putExtra("color","green") }, 3)
                }
            }

            if (jsonType == "SAVE_LELTAR_ROGZITES_ERROR") {
                runOnUiThread {
                    startActivityForResult(Intent(this, leltar_rogzites_mb::class.java).apply {
                        putExtra("msg","Rögzités közben hiba lépett fel!")
                        putExtra("color","red") }, 3)
                }
            }
        }

    }

    /**
     * Each time the screen resumes, it registers itself as the receiver of scans; nothing here
     * removes the callback on pause.
     */
    override fun onResume()
    {
        super.onResume();
        mySystem.scanCallback = { vk ->
            searchByVk (vk );
        }
    }

    /**
     * Puts the scanned code into e1 and looks it up. It uses the same minimum length as typed
     * entry, plus a digits-only rule. For example, "123" is looked up, while "12A45" shows the
     * not-found message without sending a request.
     */
    private fun searchByVk (vk:String )
    {
        vonalkod = vk;
        leltar_rogzites_e1.setText(vonalkod)
        if (leltar_rogzites_e1.text.length < 3 ) {
            mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this) {}
            return
        }
        else
        {
            currentCikkszam = leltar_rogzites_e1.text.toString();

            // scanned codes may contain digits only
            if ( currentCikkszam.any{ !it.isDigit() } )
            {
                mySystem.showMessage("", "Nem találom a cikket!", false, false, false, this) { }
                return;
            }
            processData()
        }
    }

    // b1 torles
    fun leltar_rogzites_b1_click(v : View)
    {
        // Only the code field is cleared; the loaded item, the panel texts and e2 keep their
        // values.
        leltar_rogzites_e1.setText("")
        leltar_rogzites_e1.requestFocus()
    }

    // b2 polarity
    fun leltar_rogzites_b2_click(v : View)
    {
        // Only isMinus and the button's look change here. The sign is applied to the quantity when
        // Enter is pressed in e2.
        if(!isMinus) {
            isMinus = true
            leltar_rogzites_b2.setBackgroundResource(R.drawable.button_red_ff)
            leltar_rogzites_b2.text = "-"
        } else {
            isMinus = false
            leltar_rogzites_b2.setBackgroundResource(R.drawable.button_green_ff)
            leltar_rogzites_b2.text = "+"
        }
        leltar_rogzites_e2.requestFocus()
    }

    // b3 cikk kereses
    fun leltar_rogzites_b3_click(v : View)
    {
        currentCikkszam = ""
        // Request code 1; the picked item comes back through the companion's currentCikkszam, not
        // through the result Intent.
        startActivityForResult(
            Intent(this, leltar_cikk_kereses::class.java),
            1
        )
    }


    /**
     * Dispatches on requestCode alone. resultCode and data are never read, and the results of
     * codes 1 and 2 are read from static fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //cikk kereses visszater terke
        if(requestCode == 1 && currentCikkszam != "") {
            // The code is shown in e1 exactly as if it had been typed, and the normal lookup runs.
            leltar_rogzites_e1.setText(currentCikkszam)
            processData()
        }

        //dátum választó vissza terkese
        if(requestCode == 2  )
        {
            // Date and storage come from leltar_tarhelyvalasztas statics. kilepett being true
            // means the user stepped back: nothing is sent, and temp keeps its value.
            var kivalasztottDatumStr = leltar_tarhelyvalasztas.selectedDate;
            var kivalasztottTarhelyStr = leltar_tarhelyvalasztas.selectedModel;

            // ha visszajott a dateselectorbol az azaz viszalepes, itt megallunk.
            if ( leltar_tarhelyvalasztas.kilepett == true ) return;

            // selectedModel must be JSON text containing a tarhelyId field.
            var tarhelyId = JSONObject(kivalasztottTarhelyStr).getString("tarhelyId")

            // Gongyolegvizsgalat?
            var kellGongyoleg = false;

            // When the packaging check is on, saving waits for the LELTAR_VAN_GONGYOLEG reply. It
            // is sent with the same currentCikkId and the already multiplied temp. Every answer
            // saves once, with the chosen date and storage.
            if ( mySystem.leltarTarhelyKellGongyoleg )
            {
                // Sends the already multiplied quantity in temp, so the server sees the same value
                // that the save will carry.
                var request = """{"TYPE":"LELTAR_VAN_GONGYOLEG","DATA":{"cikkszam":"${currentCikkId}","mennyiseg":"${temp}"}}""";
                NET.httpRequest( this, "QUERY", mutableMapOf("DATA" to request)) { response ->
                    Log.i("Main", response)
                    // Unlike LELTAR_VAN_GONGYOLEG, this callback writes the activity's retJson.
                    retJson = response
                    // "NEM": no packaging belongs to the item.
                    if (retJson == "NEM") {
                        runOnUiThread { LELTAR_VAN_GONGYOLEG(kivalasztottDatumStr, tarhelyId, false) }
                    }
                    // Any other non-empty reply without "IGEN:" shows an error, and the dialog
                    // callback then saves.
                    else if( retJson.contains("IGEN:")==false && retJson!="" && retJson!="null" ){
                        runOnUiThread {
                            mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this) {
                                LELTAR_VAN_GONGYOLEG(kivalasztottDatumStr, tarhelyId, false)
                            }
                        }
                    }

                    // An empty reply or the literal "null" means the check gave no answer; this
                    // shows error LR1 and then saves.
                    else if (retJson!="" && retJson!="null") {
                        // Only replies containing "IGEN:" get here, so this test holds. The text
                        // between the first and second colon appears in the question; for example,
                        // "IGEN:2 láda" shows "(2 láda)".
                        if ( retJson.contains("IGEN") )
                        {
                            var elem = retJson.split(':');

                            runOnUiThread {
                                mySystem.showMessage("A termékhez tartozik göngyöleg, kivánja rögzíteni? ("+elem[1]+")", "Göngyöleg kezelés", true, true, false, this) {
                                    // mySystem.yes holds the yes/no answer of the dialog when this
                                    // callback runs, and it becomes the packaging flag sent with
                                    // the save.
                                    kellGongyoleg = mySystem.yes;
                                    LELTAR_VAN_GONGYOLEG(kivalasztottDatumStr, tarhelyId, kellGongyoleg)
                                }
                            }
                        }
                    }
                    else
                    {
                        // This branch receives an empty reply or the literal "null". The save
                        // still runs after the message, with the packaging flag false.
                        runOnUiThread {
                            mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: LR1!", false, false, false, this) {
                                LELTAR_VAN_GONGYOLEG(kivalasztottDatumStr, tarhelyId, false)
                            }
                        }
                    }
                   }
            }
            else
            {
                // tapado id
                var tid = if(currentTapado!="") JSONObject(currentTapado).getString("id") else "-1"
                // kellGongyoleg is changed only in the packaging branch, so on this path "false"
                // is always sent.
                var kellGongyolegStr = if(kellGongyoleg) "true" else "false";

                // Like the direct save, but with the chosen date and storage id filled in.
                var request = """{"TYPE":"SAVE_LELTAR_ROGZITES","DATA":{"leltarAzonosito":"${leltarAzonosito}","leltarTipus":"${eredetiTip}","leltarRogzitesTipus":"${leltarTipus}","leltarTarhely":"${tarhely}","leltarBfId":"${leltarBfId}","leltarEgyseg":"${leltarEgyseg}","leltarCikkSzam":"${currentCikkId}","leltarMennyiseg":"${temp}","tapadoId":"${tid}","tarhelySzavIdo":"${kivalasztottDatumStr}","tarhelyId":"${tarhelyId}","kellGongyoleg":"${kellGongyolegStr}"}}""";

                NET.httpRequest( this, "QUERY", mutableMapOf("DATA" to request)) { response ->
                    Log.i("Main", response)
                    retJson = response
                    if (retJson == "") return@httpRequest

                    jsonObj = JSONObject(retJson)
                    jsonType = jsonObj.getString("TYPE")

                    if (jsonType == "SAVE_LELTAR_ROGZITES_OK") {
                        runOnUiThread {
                            startActivityForResult(Intent(this, leltar_rogzites_mb::class.java).apply {
                                putExtra("msg","Rögzités sikeres volt!")
                                putExtra("color","green") }, 3)
                        }
                    }

                    if (jsonType == "SAVE_LELTAR_ROGZITES_ERROR") {
                        runOnUiThread {
                            startActivityForResult(Intent(this, leltar_rogzites_mb::class.java).apply {
                                putExtra("msg","Rögzités közben hiba lépett fel!")
                                putExtra("color","red") }, 3)
                        }
                    }
                }
            }
        }

        //info mb:  (visszaterkor ujra kezdunk)
        if(requestCode == 3 ) {
            // Reached after the message screen from any handled save reply, OK or ERROR.
            panelReset ()
        }

    }

    // keresni, fetch the data
    private fun processData()
    {
        // keresesString is the only value passed through JSONObject.quote, which adds the quotes
        // and escapes quote and backslash characters, so any typed or scanned code keeps the
        // request valid JSON.
        var request = """{"TYPE":"GET_LELTAR_ROGZITES_KERESES_VONALKOD_VAGY_CIKKSZAM","DATA":{"leltarAzonosito":"${leltarAzonosito}","leltarTipus":"${eredetiTip}","leltarRogzitesTipus":"${leltarTipus}","leltarTarhely":"${tarhely}","keresesString":${JSONObject.quote(currentCikkszam)},"leltarBfId":"${leltarBfId}"}}"""

        NET.httpRequest( this, "QUERY", mutableMapOf("DATA" to request)) { response ->
            Log.i("Main", response)
            retJson = response
            if(retJson == "") return@httpRequest

            jsonObj = JSONObject(retJson)
            jsonType = jsonObj.getString("TYPE")
            // DATA must be a JSON array in this reply; only the lookup TYPE is handled below.
            jsonArr = jsonObj.getJSONArray("DATA")

            if (jsonType == "GET_LELTAR_ROGZITES_KERESES_VONALKOD_VAGY_CIKKSZAM") {
                // Element 0 decides the outcome. An id of "-1" means no match, and its nev holds
                // the text shown to the user.
                jsonObj =JSONObject(jsonArr.get(0).toString());
                if (jsonObj.getString("id") == "-1") {
                    runOnUiThread {
                        var nev = jsonObj.getString("nev");
                        mySystem.showMessage("", nev, false, false, false, this) {}
                    }
                }
                else
                {
                    currentCikk = jsonArr.get(0).toString()
                    // Exactly two elements means the item has an attached record, shown in t3 with
                    // a leading "+"; for example, nev "X" shows "+ X". Any other count clears it.
                    if(jsonArr.length() == 2)
                    {
                        runOnUiThread {
                            // tapado id
                            currentTapado = jsonArr.get(1).toString()
                            leltar_rogzites_t3.text = "+ ${JSONObject(currentTapado).getString("nev")}"
                        }
                    }
                    else
                    {
                        runOnUiThread {
                            currentTapado = ""
                            leltar_rogzites_t3.text = ""
                        }
                    }
                    runOnUiThread {
                        // Each newly found item starts with a plus sign, an empty and enabled e2,
                        // and fresh detail labels.
                        isMinus = false
                        leltar_rogzites_b2.setBackgroundResource(R.drawable.button_green_ff)
                        leltar_rogzites_b2.text = "+"

                        leltar_rogzites_e2.setText("")
                        leltar_rogzites_e2.isEnabled = true

                        leltar_rogzites_t2.text = JSONObject(currentCikk).getString("nev")
                        mee = JSONObject(currentCikk).getString("mee")
                        // Shows the unit and the multiplier; for example, mee "KG" and szorzo
                        // "1000" show "KG / 1000".
                        leltar_rogzites_t6.text = "$mee / ${JSONObject(currentCikk).getString("szorzo")}"
                        // A price given as the text "null" is shown blank, so a missing net price
                        // shows " / 250" when the gross is "250".
                        var nettoAr = if (JSONObject(currentCikk).getString("netto_ar") == "null") "" else JSONObject(currentCikk).getString("netto_ar")
                        var bruttoAr = if (JSONObject(currentCikk).getString("brutto_ar") == "null") "" else JSONObject(currentCikk).getString("brutto_ar")
                        leltar_rogzites_t7.text = "$nettoAr / $bruttoAr"
                        // t10 shows meny, the same stored quantity that the e2 checks add the new
                        // value to.
                        leltar_rogzites_t10.text = JSONObject(currentCikk).getString("meny")

                        // A non-empty merosMennyiseg prefills e2 and selects it, so Enter accepts
                        // it and any typed value replaces it.
                        var merosMennyiseg = JSONObject(currentCikk).getString("merosMennyiseg")
                        if (merosMennyiseg != "" && merosMennyiseg.length > 0)
                        {
                            leltar_rogzites_e2.setText( merosMennyiseg )
                            leltar_rogzites_e2.selectAll()
                        }

                        leltar_rogzites_e2.requestFocus()
                    }
                }
            }
        }
    }

    //kepernyo reset (visszaterkor)
    private fun panelReset ()
    {
        // Puts back the four placeholder labels, empties both fields and focuses e1 for the next
        // code. t3 and the stored item JSON are not changed here; the next lookup replaces them.
        leltar_rogzites_e1.setText("")

        leltar_rogzites_t2.text = "Megnevezés";
        leltar_rogzites_t6.text = "Mennyiség egys.";
        leltar_rogzites_t7.text = "Eladási ár";
        leltar_rogzites_t10.text = "Már lelt.menny.";

        leltar_rogzites_e2.setText("");
        leltar_rogzites_e1.requestFocus();
    }

    // b4 kilep
    fun leltar_rogzites_b4_click(v : View)
    {
        // Closes the screen without saving anything still in e2.
        finish()
    }

    /**
     * An Escape key-down finishes the activity and still falls through to super. Back returns true
     * without calling super, so the default back handling started in onKeyDown does not run, and
     * only Escape or b4 leave the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN)
        {
            finish();
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
