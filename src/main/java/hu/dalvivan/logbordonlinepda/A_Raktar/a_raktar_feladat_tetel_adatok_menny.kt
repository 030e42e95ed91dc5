/*
 * Activity where the user enters a quantity for a job item and reports it to the server in one of
 * several ways. It takes menny, jobitem_id and mode from the starting intent, and mode goes into
 * every request it sends. b1 and b2 save the typed quantity under two different request types, and
 * b4 sends a save-error request after showing a message. b3 asks the server to cease the job and
 * then runs a chain of child screens through startActivityForResult, where onActivityResult moves
 * the chain forward and finally closes this screen. Outcomes are also written into shared mySystem
 * companion fields.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.NET.Companion.httpRequest
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem.Companion.feladatTetelAdatokMennyisegVisszalep
import hu.dalvivan.logbordonlinepda.mySystem.Companion.FeladatTeteladatNemTeljMSG
import hu.dalvivan.logbordonlinepda.mySystem.Companion.FeladatTeteladatRaklapBeteltMSG
import hu.dalvivan.logbordonlinepda.mySystem.Companion.SEKID
import hu.dalvivan.logbordonlinepda.mySystem.Companion.USER_ROVID_NEV
import hu.dalvivan.logbordonlinepda.mySystem.Companion.scanCallback
import hu.dalvivan.logbordonlinepda.mySystem.Companion.showMessage
import org.json.JSONObject

class a_raktar_feladat_tetel_adatok_menny : AppCompatActivity() {

    companion object {
        /**
         * Held in the companion, so it outlives this activity instance; this class only ever sets
         * it to true, in b3's success path.
         */
        var FeladatTetelAdatMennyRaklapBetelt: Boolean = false
    }


    lateinit var  a_raktar_feladat_tetel_adatok_menny_b1: Button
    lateinit var  a_raktar_feladat_tetel_adatok_menny_b2: Button
    lateinit var  a_raktar_feladat_tetel_adatok_menny_b3: Button
    lateinit var  a_raktar_feladat_tetel_adatok_menny_b4: Button
    lateinit var  a_raktar_feladat_tetel_adatok_menny_b5: Button

    lateinit var  a_raktar_feladat_tetel_adatok_menny_e1: EditText

    lateinit var  action_bar_t1: TextView
    lateinit var  action_bar_t2: TextView

    /**
     * Prefills the input and decides whether b1 to b3 are shown.
     */
    private  var menny:String=""
    /**
     * Read only by b4's request.
     */
    private  var jobitem_id:String=""
    /**
     * Pasted straight into every request's JSON text as a string value.
     */
    private  var mode:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.a_raktar_feladat_tetel_adatok_menny)

        a_raktar_feladat_tetel_adatok_menny_e1 = findViewById(R.id.a_raktar_feladat_tetel_adatok_menny_e1)
        a_raktar_feladat_tetel_adatok_menny_b1 = findViewById(R.id.a_raktar_feladat_tetel_adatok_menny_b1)
        a_raktar_feladat_tetel_adatok_menny_b2 = findViewById(R.id.a_raktar_feladat_tetel_adatok_menny_b2)
        a_raktar_feladat_tetel_adatok_menny_b3 = findViewById(R.id.a_raktar_feladat_tetel_adatok_menny_b3)
        a_raktar_feladat_tetel_adatok_menny_b4 = findViewById(R.id.a_raktar_feladat_tetel_adatok_menny_b4)
        a_raktar_feladat_tetel_adatok_menny_b5 = findViewById(R.id.a_raktar_feladat_tetel_adatok_menny_b5)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = SEKID+": "+ USER_ROVID_NEV
        action_bar_t2.text = this.title

        // Keeps the on-screen keyboard from opening when the field takes focus.
        a_raktar_feladat_tetel_adatok_menny_e1.showSoftInputOnFocus = false


        // The !! throws if the caller left out any of the three extras, so all of them must be
        // supplied, even as empty strings.
        menny = intent.getStringExtra("menny")!!
        jobitem_id = intent.getStringExtra("jobitem_id")!!
        mode = intent.getStringExtra("mode")!!

        a_raktar_feladat_tetel_adatok_menny_e1.setText(menny)
        a_raktar_feladat_tetel_adatok_menny_e1.requestFocus()

        // With no starting quantity only b4 and b5 stay usable; INVISIBLE hides b1 to b3 but keeps
        // their layout space.
        if (menny=="") {
            a_raktar_feladat_tetel_adatok_menny_b1.visibility = View.INVISIBLE
            a_raktar_feladat_tetel_adatok_menny_b2.visibility = View.INVISIBLE
            a_raktar_feladat_tetel_adatok_menny_b3.visibility = View.INVISIBLE
        }
        else {
            a_raktar_feladat_tetel_adatok_menny_b1.visibility = View.VISIBLE
            a_raktar_feladat_tetel_adatok_menny_b2.visibility = View.VISIBLE
            a_raktar_feladat_tetel_adatok_menny_b3.visibility = View.VISIBLE
        }

        // Each focus listener swaps the control's background between its _ft and _ff drawable, so
        // the focused control stands out during key navigation.
        a_raktar_feladat_tetel_adatok_menny_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_tetel_adatok_menny_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_feladat_tetel_adatok_menny_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        a_raktar_feladat_tetel_adatok_menny_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_tetel_adatok_menny_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                a_raktar_feladat_tetel_adatok_menny_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        a_raktar_feladat_tetel_adatok_menny_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_tetel_adatok_menny_b3.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_feladat_tetel_adatok_menny_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        a_raktar_feladat_tetel_adatok_menny_b4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_tetel_adatok_menny_b4.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                a_raktar_feladat_tetel_adatok_menny_b4.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }
        a_raktar_feladat_tetel_adatok_menny_b5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_tetel_adatok_menny_b5.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                a_raktar_feladat_tetel_adatok_menny_b5.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }
        a_raktar_feladat_tetel_adatok_menny_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_tetel_adatok_menny_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_feladat_tetel_adatok_menny_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so b5 is the only way out that sets
        // feladatTetelAdatokMennyisegVisszalep.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a vissza gomb itt nem csinal semmit
        } else {
            // Every key other than Back gets the default handling.
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onResume() {
        // Focus is put back on the quantity field each time the screen returns, for example after
        // a child screen closes.
        a_raktar_feladat_tetel_adatok_menny_e1.requestFocusFromTouch()
        super.onResume()
        // Replaces the shared scan handler with a no-op, so scans made while this screen is in
        // front are ignored.
        scanCallback = { s ->
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is not checked, so the chain moves on however the child screen closed. Code 1
        // comes from the rakat height screen and leads to the position check in "uresth" mode.
        if (requestCode==1) {
            val intent : Intent = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
            intent.putExtra("mode", "uresth")
            startActivityForResult(intent, 2)
        }
        // Code 2 is used for the last screen of both b3 paths, and its return closes this screen.
        if (requestCode==2) {
            this.finish()
        }
    }

    /**
     * Saves a partial quantity (SAVE_JOBITEM_PART) and closes the screen in the httpRequest
     * callback, not right after sending.
     */
    fun a_raktar_feladat_tetel_adatok_menny_b1_click(view: View) {
        //quärg
        if (a_raktar_feladat_tetel_adatok_menny_e1.text.toString()=="") {
            showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this) {
            }
        }
        else {
            // Cleared before sending, so any earlier "raklap betelt" marker from b3 is dropped.
            FeladatTeteladatNemTeljMSG = ""
            // JSONObject.quote makes the typed text a JSON string, so input 12 gives
            // "sikerult_menny":"12" followed by the mode.
            val l9002 = "{\"TYPE\":\"SAVE_JOBITEM_PART\",\"DATA\":{\"sikerult_menny\":" + JSONObject.quote(a_raktar_feladat_tetel_adatok_menny_e1.text.toString()) + ",\"mode\":\""+mode+"\"}}"
            httpRequest(this, "QUERY", mutableMapOf("DATA" to l9002)) {
                this.finish()
            }
        }
    }

    /**
     * Same flow as b1, but the request type is SAVE_JOBITEM_PART_TELI.
     */
    fun a_raktar_feladat_tetel_adatok_menny_b2_click(view: View) {
        //qtelj
        if (a_raktar_feladat_tetel_adatok_menny_e1.text.toString()=="") {
            showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this) {
            }
        }
        else {
            FeladatTeteladatNemTeljMSG = ""
            val l9003 = "{\"TYPE\":\"SAVE_JOBITEM_PART_TELI\",\"DATA\":{\"sikerult_menny\":" + JSONObject.quote(a_raktar_feladat_tetel_adatok_menny_e1.text.toString()) + ",\"mode\":\""+mode+"\"}}"
            httpRequest(this, "QUERY", mutableMapOf("DATA" to l9003)) {
                this.finish()
            }
        }
    }

    fun a_raktar_feladat_tetel_adatok_menny_b3_click(view: View) {
        // Only used to carry the server's MSG into the shared field.
        var RetJson:String = ""


        //raklap betelt
        val l9004 = "{\"TYPE\":\"SET_JOB_CEASE\",\"DATA\":{\"mode\":\""+mode+"\"}}"
        httpRequest(this, "QUERY", mutableMapOf("DATA" to l9004)) {
            // The reply is parsed as JSON. Any TYPE other than SET_JOB_CEASE_END does nothing, and
            // the screen stays open.
            if (JSONObject(it).getString("TYPE")=="SET_JOB_CEASE_END") {
                //Osszetarolas v.e.?
                if (mode!="osszetarolas") {
                    RetJson = JSONObject(it).getString("MSG")
                    FeladatTeteladatRaklapBeteltMSG = RetJson
                    FeladatTeteladatNemTeljMSG = "raklap betelt"
                }
                FeladatTetelAdatMennyRaklapBetelt = true
                a_raktar_feladat_tetel_adatok_menny_b3_click_continue()
            }
        }
    }
    /**
     * Picks the next screen. osszetarolas first fetches the rakat height and opens
     * a_raktar_atvet_rakat_height (code 1), which onActivityResult follows with the position check
     * (code 2). Any other mode opens a_raktar_tarhelyvalasztas_3 directly with code 2.
     */
    private fun a_raktar_feladat_tetel_adatok_menny_b3_click_continue() {
            if (mode=="osszetarolas") {
                    val l9002A = "{\"TYPE\":\"WM_GET_ATVET_RAKAT_HEIGHT\",\"DATA\":{\"mode\":\""+mode+"\"}}"
                    httpRequest(this, "QUERY", mutableMapOf("DATA" to l9002A)) { retJson ->
                        val intent2: Intent = Intent(this, a_raktar_atvet_rakat_height::class.java)
                        // The raw reply text is passed on unparsed for the child screen to read.
                        intent2.putExtra("retJson", retJson)
                        intent2.putExtra("mode", mode)
                        startActivityForResult(intent2, 1)
                    }
                }
            else {
                val intent: Intent = Intent(this, a_raktar_tarhelyvalasztas_3::class.java)
                startActivityForResult(intent, 2)
            }
    }

    /**
     * The save-error request is sent only from the message's callback, so nothing goes to the
     * server until that callback runs.
     */
    fun a_raktar_feladat_tetel_adatok_menny_b4_click(view: View) {
        //gyüjtöben
        showMessage("", "Vigye a speciális gyűjtőterületre!", false, false, false, this) {
            // Unlike the quantity in b1 and b2, jobitem_id is pasted between quotes without
            // JSONObject.quote.
            val l9005 = "{\"TYPE\":\"SAVE_JOBITEM_TH_ERROR\",\"DATA\":{\"jobitem_id\":\"" + jobitem_id + "\",\"mode\":\""+mode+"\"}}"
            httpRequest(this, "QUERY", mutableMapOf("DATA" to l9005)) {
                this.finish()
            }
        }
    }

    fun a_raktar_feladat_tetel_adatok_menny_b5_click(view: View) {
        //vissza
        feladatTetelAdatokMennyisegVisszalep = true
        this.finish()
    }

}
