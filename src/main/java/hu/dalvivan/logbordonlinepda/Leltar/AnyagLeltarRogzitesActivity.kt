/*
 * Records a stocktake quantity for one material batch at one storage location and sends it to the
 * server. onCreate fills the fields from the launching intent's extras and wires the input field
 * and buttons to rogzites. rogzites builds a GET_ANYAG_LELTAR_ROGZITES JSON request and posts it
 * through NET.httpRequest. The sign toggle flips isMinus, which picks the request's "irany" value.
 * On success the screen either opens AnyagLeltarSarzsKeresoActivity to pick another batch, or
 * returns the new lel_m to its caller with RESULT_OK and closes.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.databinding.ActivityAnyagLeltarRogzitesBinding
import hu.dalvivan.logbordonlinepda.mySystem

import java.text.DecimalFormat

import org.json.JSONArray
import org.json.JSONObject

class AnyagLeltarRogzitesActivity : AppCompatActivity() {

    private lateinit var items: ActivityAnyagLeltarRogzitesBinding
    /**
     * The identifiers and display texts below are copied from the intent extras in onCreate. They
     * stay "" when the intent carries no extras, and are then sent that way in the request.
     */
    private var sarzs_id: String = ""
    private var lelt_id: String = ""
    var anyag_id: String = ""
    var leltar_id: String = ""
    private var leltarAzonosito = ""
    var tarhely_id: String = ""
    var tarhely_nev: String = ""
    private var ind_m: String = ""
    private var lel_m: String = ""
    private var anyag_nev: String = ""
    private var sarzs_nev: String = ""
    private var szavido: String = ""

    private var currentCikk = ""
    private val retJson = """{"TYPE":"","DATA":[]}"""
    private var jsonObj = JSONObject(retJson)
    private var jsonType: String = ""
    private var jsonArr = jsonObj.getJSONArray("DATA")
    private var vonalkod: String = ""
    private var temp: String = ""
    private var mee: String = ""
    private var numbers: String = "0123456789"

    /**
     * Chooses the request direction: false sends "toblet", true sends "hiany". It starts false and
     * changes only in leltar_rogzites_b2_click.
     */
    private var isMinus: Boolean = false

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = ActivityAnyagLeltarRogzitesBinding.inflate(layoutInflater)

        setContentView(items.root)


        val bundle: Bundle? = this.intent.extras
        if (bundle != null) {
            // When extras exist, every key read here must be present, because a missing key makes
            // getString return null and the !! throws.
            sarzs_id = bundle.getString("sarzs_id")!!
            lelt_id = bundle.getString("lelt_id")!!
            anyag_id = bundle.getString("anyag_id")!!

            leltar_id = bundle.getString("leltar_id")!!
            leltarAzonosito = bundle.getString("leltar_id")!!
            tarhely_id = bundle.getString("tarhely_id")!!
            tarhely_nev = bundle.getString("tarhely_nev")!!
            ind_m = bundle.getString("ind_m")!!
            lel_m = bundle.getString("lel_m")!!
            anyag_nev = bundle.getString("anyag_nev")!!
            sarzs_nev = bundle.getString("sarzs_nev")!!
            szavido = bundle.getString("szavido")!!
            items.anyagLeltarRogzitesT3.text = anyag_nev
            items.anyagLeltarRogzitesT13.text = sarzs_nev
            items.anyagLeltarRogzitesT10.text = ind_m
            items.anyagLeltarRogzitesT7.text = lel_m
            items.anyagLeltarRogzitesT14.text = szavido
            // The shortage button B5 is offered only when no recorded quantity (lel_m) was passed
            // in.
            if (lel_m == "") {
                items.anyagLeltarRogzitesB5.visibility=View.VISIBLE
            } else {
                items.anyagLeltarRogzitesB5.visibility=View.INVISIBLE
            }
        }

        // The !! requires the activity theme to provide a support action bar; the custom layout's
        // two TextViews are looked up right after it is set.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        var th: String = "TH: " + tarhely_nev + " - " + leltar_id
        action_bar_t2.text = "Anyag Leltár rögzítés: " + th

        // The on-screen keyboard stays hidden when the field gains focus, so input comes from
        // hardware keys. Focusing the field first lets the first Enter reach its editor listener.
        items.anyagLeltarRogzitesE2.setShowSoftInputOnFocus(false)
        items.anyagLeltarRogzitesE2.requestFocus()


        items.anyagLeltarRogzitesE2.setOnFocusChangeListener { _, hasfocus ->
            if (hasfocus) {
                items.anyagLeltarRogzitesE2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                items.anyagLeltarRogzitesE2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        items.anyagLeltarRogzitesB4.setOnFocusChangeListener { _, hasfocus ->
            if (hasfocus) {
                items.anyagLeltarRogzitesB4.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                items.anyagLeltarRogzitesB4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }


        // Only a non-null key event for Enter on key-up triggers saving, so each key press saves
        // once. Returning true consumes every editor action, including the ones ignored here.
        items.anyagLeltarRogzitesE2.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                rogzites(items.anyagLeltarRogzitesE2.text.toString())
            }
            true
        }

        items.anyagLeltarRogzitesB6.setOnClickListener {
            // Answering yes records quantity "0" in mode "tovabb", so after a successful save the
            // batch search screen opens instead of returning to the caller.
            mySystem.showMessage("Figyelmeztetés", "Biztosan sarzsot vált?", true, true, false, this) {
                if (!mySystem.cancel) {
                    if (mySystem.yes) {
                        rogzites("0", "tovabb")
                    }
                    if (mySystem.no) {
                    }
                }

            }
        }
        items.anyagLeltarRogzitesB7.setOnClickListener {
            rogzites(items.anyagLeltarRogzitesE2.text.toString())
        }
        // HIÁNY
        items.anyagLeltarRogzitesB5.setOnClickListener {
            mySystem.showMessage("Figyelmeztetés", "Biztosan rögzíti a hiányt?", true, true, false, this) {
                if (!mySystem.cancel) {
                    if (mySystem.yes) {
                        // The comparison is on the exact text "0.000". In that case no request is
                        // sent and the batch search opens directly; any other text records a zero
                        // with mode "vissza".
                        if (items.anyagLeltarRogzitesT7.text.toString() == "0.000") {
                            val newintent = Intent(this, AnyagLeltarSarzsKeresoActivity::class.java)
                            newintent.putExtra("anyag_id", anyag_id)
                            newintent.putExtra("anyag_nev", anyag_nev)
                            newintent.putExtra("leltar_id", leltar_id)
                            newintent.putExtra("tarhely_id", tarhely_id)
                            newintent.putExtra("tarhely_nev", tarhely_nev)
                            startActivityForResult(newintent, 3)
                        } else {
                            rogzites("0", "vissza")
                        }
                    }
                    if (mySystem.no) {
                    }
                }

            }
        }


    }

    /**
     * aktualis is the entered quantity as text. mode "tovabb" leads to the batch search after
     * success, and any other value returns lel_m to the caller.
     */
    fun rogzites(aktualis: String = "0", mode: String = "") {
        var response = ""
        var responseObj = JSONObject()
        var responseType = ""
        var responseArr = JSONArray()
        val milyen: String

        // Both parses fail on empty or non-numeric text, so an empty field shows a message
        // before any request.
        val ertek1 = items.anyagLeltarRogzitesT10.text.toString().toDoubleOrNull()
        // T10 shows ind_m. It only has to parse as a number; only aktualis goes into the request.
        val ertek2 = aktualis.toDoubleOrNull()
        if (ertek1 == null || ertek2 == null) {
            mySystem.showMessage("Figyelmeztetés", "Érvénytelen mennyiség!", false, false, false, this) {
            }
            return
        }
        val aktualis = aktualis.toDouble()
        // The quantity is sent with four decimals. For example, 12.5 becomes "12.5000" and 1234.5
        // becomes "1,234.5000" with English symbols. Grouping and decimal separators follow the
        // device's default locale.
        val df = DecimalFormat("###,##0.0000")
        milyen = if (isMinus) "hiany" else "toblet"
        val entipus = "GET_ANYAG_LELTAR_ROGZITES"

        val obj = JSONObject()
        obj.put("TYPE", entipus)

        val data = JSONObject()
        data.put("anyag_id", anyag_id)
        data.put("sarzs_id", sarzs_id)
        data.put("leltar_id", leltar_id)
        data.put("tarhely_id", tarhely_id)
        data.put("irany", milyen)
        data.put("lelt_id", lelt_id)
        data.put("mennyiseg", df.format(aktualis))
        obj.put("DATA", data)

        // The callback shows its dialogs inside runOnUiThread, so they reach the main thread
        // whatever thread the response arrives on.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to obj.toString())) { res ->
            Log.i("Main", res)
            response = res

            // An empty response ends the callback with no message to the user, and the screen
            // stays open.
            if (response == "") {
                return@httpRequest
            }

            responseObj = JSONObject(response)

            responseType = responseObj.getString("TYPE")
            responseArr = responseObj.getJSONArray("DATA")

            // Only the first element of DATA is read. An empty DATA array makes get(0) throw.
            val o = JSONObject(
                responseArr.get(0).toString()
            )

            // A success object must contain both "Res" and "lel_m", otherwise getString throws.
            // The presence of an "error" key alone selects the failure branch.
            if (!o.has("error")) {
                val resMsg = o.getString("Res")
                val lelM = o.getString("lel_m")
                if (mode == "tovabb") {
                    val newintent = Intent(this, AnyagLeltarSarzsKeresoActivity::class.java)
                    newintent.putExtra("anyag_id", anyag_id)
                    newintent.putExtra("anyag_nev", anyag_nev)
                    newintent.putExtra("leltar_id", leltar_id)
                    newintent.putExtra("tarhely_id", tarhely_id)
                    newintent.putExtra("tarhely_nev", tarhely_nev)
                    startActivityForResult(newintent, 3)
                } else {
                    runOnUiThread {
                        mySystem.showMessage("", resMsg, false, false, false, this) {
                            val returnIntent = Intent()
                            returnIntent.putExtra("lel_m", lelM)
                            // The caller gets the server's lel_m only after the user dismisses the
                            // result message.
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }
                }
            } else {
                // On failure the screen stays open with the same input, so the user can correct it
                // and send again.
                val msg = o.getString("error")
                runOnUiThread {
                    mySystem.showMessage(
                        "Feldolgozási Hiba!",
                        msg,
                        false,
                        false,
                        false,
                        this
                    ) {

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, the shared scan callback is replaced with a lambda that
        // does nothing with the scanned data.
        mySystem.scanCallback = { data -> }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen on key-down. Back is swallowed, so only Escape or button B4
        // close it.
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Toggles between shortage (red "-") and surplus (green "+"). It then puts focus back on the
     * quantity field so the next Enter saves.
     */
    fun leltar_rogzites_b2_click(view: View) {
        if (!isMinus) {
            isMinus = true
            items.anyagLeltarRogzitesB2.setBackgroundResource(R.drawable.button_red_ff)
            items.anyagLeltarRogzitesB2.text = "-"
        } else {
            isMinus = false
            items.anyagLeltarRogzitesB2.setBackgroundResource(R.drawable.button_green_ff)
            items.anyagLeltarRogzitesB2.text = "+"
        }
        items.anyagLeltarRogzitesE2.requestFocus()
    }

    /**
     * Closes the screen without calling setResult, so the caller gets Android's default cancelled
     * result.
     */
    fun leltar_rogzites_b4_click(view: View) {
        finish()
    }
}
