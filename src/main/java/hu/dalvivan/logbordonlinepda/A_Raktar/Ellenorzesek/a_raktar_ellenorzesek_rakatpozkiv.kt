/*
 * Shows a server-fed list in a DataTable and routes a scanned or selected code to a follow-up
 * activity chosen by the "mode" string in the starting intent. onCreate sets the title, the
 * checkbox and button visibility and the first column header from mode, then calls gridLoad;
 * onResume points mySystem.scanCallback at searchByVk. searchByVk has the server check the code
 * with WM_GET_LELTAR_RAKAT_LIST_VK, and on OK, or on a warning the user confirms,
 * searchByVkContinue opens the next activity with a request code. onActivityResult uses that code
 * to reload the grid or chain the next step. The fields mode, mind, rakat_vk and the companion
 * RB_Mode carry state between these calls, and each request is a JSON string sent under the "DATA"
 * key of a QUERY call.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_bejelentkezes_eszkozre
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_feladat_fejadatok
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rakat_cimke_nyomtatas
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

/**
 * One activity class serves every mode; the mode string decides the request payloads, the next
 * screen and whether Back or Esc may close it.
 */
class a_raktar_ellenorzesek_rakatpozkiv : AppCompatActivity() {

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances and keeps its value across
         * launches; in "leltár" mode onCreate restores the checkbox state from it, and it replaces
         * mode in the requests and in the extra passed on.
         */
        var RB_Mode = ""
    }

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var a_raktar_ellenorzesek_rakatpozkiv_dg1: DataTable
    lateinit var a_raktar_ellenorzesek_rakatpozkiv_rb1: CheckBox
    lateinit var a_raktar_ellenorzesek_rakatpozkiv_rb2: CheckBox
    lateinit var a_raktar_ellenorzesek_rakatpozkiv_rb3: CheckBox
    lateinit var a_raktar_ellenorzesek_rakatpozkiv_hb2: LinearLayout
    lateinit var a_raktar_ellenorzesek_rakatpozkiv_b1: Button
    lateinit var a_raktar_ellenorzesek_rakatpozkiv_b2: Button

    /**
     * Sent as the "all" field of the list request; "0" by default, set to "1" by b1 outside
     * "rakatra_szedes", and set back to "0" by the checkbox handlers and by most returns from
     * child activities.
     */
    private var mind = "0"

    /**
     * Copied from the intent in onCreate, but onActivityResult may switch it to "uresth" at
     * runtime, which changes every later request and the Back and Esc handling.
     */
    private var mode = ""
    /**
     * The last scanned or selected code; searchByVkContinue forwards it as the "rakat_vk" extra.
     */
    private var rakat_vk = ""
    /**
     * Holds the code returned by WM_SET_NEW_KEZIRAKAT so that it can be opened after the label
     * screen (request 4) returns.
     */
    private var rakat_vk_rakatra_szedes = ""

    /**
     * Keeps the GET_JOB_UJESZKOZ response while the device login screen is open, so that request 7
     * can forward it as "retJson2".
     */
    private var retJson2 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_rakatpozkiv)

        a_raktar_ellenorzesek_rakatpozkiv_dg1 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_dg1)

        a_raktar_ellenorzesek_rakatpozkiv_rb1 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_rb1)
        a_raktar_ellenorzesek_rakatpozkiv_rb2 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_rb2)
        a_raktar_ellenorzesek_rakatpozkiv_rb3 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_rb3)
        a_raktar_ellenorzesek_rakatpozkiv_hb2 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_hb2)
        a_raktar_ellenorzesek_rakatpozkiv_b1 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_b1)
        a_raktar_ellenorzesek_rakatpozkiv_b2 =
            findViewById(R.id.a_raktar_ellenorzesek_rakatpozkiv_b2)

        // A custom action bar layout replaces the default title; its two TextViews are found only
        // after setCustomView, so the order of these calls matters.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Starts with the shared empty grid, so the columns exist before column 0 is renamed below
        // and before gridLoad's data arrives.
        a_raktar_ellenorzesek_rakatpozkiv_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )
        a_raktar_ellenorzesek_rakatpozkiv_dg1.setCellPadding(5, 0, 5, 0)

        // The !! means the activity throws if it is started without a "mode" extra.
        mode = intent.getStringExtra("mode")!!

        // leltár
        if (mode == "leltár") {
            // Only one of the three checkboxes ends up checked; if RB_Mode holds none of the three
            // values, all keep their layout defaults.
            if (RB_Mode == "def_mode") {
                a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked = true
                a_raktar_ellenorzesek_rakatpozkiv_rb2.isChecked = false
                a_raktar_ellenorzesek_rakatpozkiv_rb3.isChecked = false
            }
            if (RB_Mode == "chk_mode") {
                a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked = false
                a_raktar_ellenorzesek_rakatpozkiv_rb2.isChecked = true
                a_raktar_ellenorzesek_rakatpozkiv_rb3.isChecked = false
            }
            if (RB_Mode == "final_mode") {
                a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked = false
                a_raktar_ellenorzesek_rakatpozkiv_rb2.isChecked = false
                a_raktar_ellenorzesek_rakatpozkiv_rb3.isChecked = true
            }
        }

        // The flags of activitySettings are rb1, rb2, rb3, b1, b2 in that order; for example
        // "uresth" shows only rb1, and "rakatra_szedes" shows both buttons.
        if (mode == "kezibetar") {
            activitySettings("Kézi polcos rakatok", false, false, false, false, true)
        }
        if (mode == "osszetarolas") {
            activitySettings("Összetárolási feladatok", false, false, false, false, true)
        }
        if (mode == "uresth") {
            activitySettings("Üres tárhelyek", true, false, false, false, false)
            a_raktar_ellenorzesek_rakatpozkiv_rb1.setText("Ellenőrizendő")
        }
        // An empty title makes activitySettings keep the activity title already written to
        // action_bar_t2.
        if (mode == "tobblet") {
            activitySettings("", false, false, false, false, true)
        }
        if (mode == "egyedi_betar") {
            activitySettings("Egyedileg betárolható rakatlista", false, false, false, false, true)
        }
        if (mode == "egyedi_kitar") {
            activitySettings("Egyedileg kitárolható rakatlista", false, false, false, false, true)
        }
        if (mode == "rakatra_szedes") {
            activitySettings("Rakatok", false, false, false, true, true)
            a_raktar_ellenorzesek_rakatpozkiv_b1.setText("Új rakat")
        }

        // The hb2 row is used only in "leltár" mode; GONE also gives up its layout space.
        if (mode != "leltár") {
            a_raktar_ellenorzesek_rakatpozkiv_hb2.visibility = View.GONE
        }

        // The header of the first column follows what the rows hold in each mode: "Tárhely" for
        // "uresth", "Feladat" for "osszetarolas", "Rakat" for every other mode.
        if (mode == "uresth") {
            (a_raktar_ellenorzesek_rakatpozkiv_dg1.columns[0] as DataTable.Column).set_name("Tárhely")
        } else {
            if (mode == "osszetarolas") {
                (a_raktar_ellenorzesek_rakatpozkiv_dg1.columns[0] as DataTable.Column).set_name("Feladat")
            } else {
                (a_raktar_ellenorzesek_rakatpozkiv_dg1.columns[0] as DataTable.Column).set_name("Rakat")
            }
        }
        // set_name changes only the column object; this call pushes the new names to the visible
        // header.
        a_raktar_ellenorzesek_rakatpozkiv_dg1.updateHeaderNames()

        // These focus listeners, like the four that follow, swap each control's background between
        // its _ft drawable while focused and its _ff drawable otherwise, so that key navigation
        // shows which control is current.
        a_raktar_ellenorzesek_rakatpozkiv_rb1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_rakatpozkiv_rb1.setBackgroundResource(R.drawable.radio_button_ft)
            } else {
                a_raktar_ellenorzesek_rakatpozkiv_rb1.setBackgroundResource(R.drawable.radio_button_ff)
            }
        }

        a_raktar_ellenorzesek_rakatpozkiv_rb2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_rakatpozkiv_rb2.setBackgroundResource(R.drawable.radio_button_ft)
            } else {
                a_raktar_ellenorzesek_rakatpozkiv_rb2.setBackgroundResource(R.drawable.radio_button_ff)
            }
        }

        a_raktar_ellenorzesek_rakatpozkiv_rb3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_rakatpozkiv_rb3.setBackgroundResource(R.drawable.radio_button_ft)
            } else {
                a_raktar_ellenorzesek_rakatpozkiv_rb3.setBackgroundResource(R.drawable.radio_button_ff)
            }
        }

        a_raktar_ellenorzesek_rakatpozkiv_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_rakatpozkiv_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_ellenorzesek_rakatpozkiv_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_ellenorzesek_rakatpozkiv_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_rakatpozkiv_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_ellenorzesek_rakatpozkiv_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Tapping a row acts only in "osszetarolas" and "TH_re_rak" modes; in any other mode the
        // tap does nothing.
        a_raktar_ellenorzesek_rakatpozkiv_dg1.setOnItemClickListener {
            if (mode == "osszetarolas" || mode == "TH_re_rak") {
                // Reads the "rakat_id" field of the tapped row and stores it in rakat_vk, so
                // searchByVkContinue forwards it the same way it forwards a scanned code.
                rakat_vk =
                    a_raktar_ellenorzesek_rakatpozkiv_dg1.selectedItem["rakat_id"].toString()

                // Same check request as searchByVk, with mode sent as the mode and "all" fixed at
                // "0"; the code is concatenated into the string without JSONObject.quote.
                var DATA: String =
                    "{\"TYPE\":\"WM_GET_LELTAR_RAKAT_LIST_VK\",\"DATA\":{\"vonalkod\":\"" + rakat_vk + "\",\"mode\":\"" + mode + "\",\"all\":\"0\"}}"
                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf<String, String>("DATA" to DATA),
                    {
                        // An empty response ends the callback silently, before any JSON parsing.
                        if (it == "") {
                            return@httpRequest
                        }

                        // The response is parsed again for each TYPE test; at most one of the
                        // three branches can match.
                        if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST_VK_OK") {
                            this@a_raktar_ellenorzesek_rakatpozkiv?.runOnUiThread(java.lang.Runnable {
                                searchByVkContinue()
                            })
                        }

                        // A NOTOK reply is a warning, not a refusal: the dialog offers a choice,
                        // and the flow continues only if mySystem.yes is set when the callback
                        // runs.
                        if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST_VK_NOTOK") {
                            this@a_raktar_ellenorzesek_rakatpozkiv?.runOnUiThread(java.lang.Runnable {
                                mySystem.showMessage(
                                    "Figyelmeztetés",
                                    JSONObject(it).getString("MSG"),
                                    true,
                                    true,
                                    false,
                                    this,
                                    {
                                        if (mySystem.yes) {
                                            searchByVkContinue()
                                        }
                                    }
                                )
                            })
                        }

                        // An ERROR reply only shows the message; rakat_vk keeps the new code, but
                        // no next screen is opened.
                        if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST_VK_ERROR") {
                            this@a_raktar_ellenorzesek_rakatpozkiv?.runOnUiThread(java.lang.Runnable {
                                mySystem.showMessage(
                                    "",
                                    JSONObject(it).getString("MSG"),
                                    false,
                                    false,
                                    false,
                                    this,
                                    {
                                    }
                                )
                            })
                        }
                    })
            }
        }

        // In "uresth" mode the grid's Back and Esc do not close the screen; the flow leaves only
        // through searchByVkContinue, which finishes after a scan.
        a_raktar_ellenorzesek_rakatpozkiv_dg1.setOnBackClickListener { v ->
            if (mode != "uresth") {
                finish()
            }
        }

        a_raktar_ellenorzesek_rakatpozkiv_dg1.setEscListener {
            if (mode != "uresth") {
                finish()
            }
        }

        gridLoad()
    }

    /**
     * Each Boolean flag makes its control VISIBLE when true and GONE when false, so hidden
     * controls also give up their layout space.
     */
    private fun activitySettings(
        title: String,
        rb1: Boolean,
        rb2: Boolean,
        rb3: Boolean,
        b1: Boolean,
        b2: Boolean
    ) {
        // An empty title leaves the current action bar title as it is.
        if (title != "") {
            action_bar_t2.text = title
        }
        if (rb1) {
            a_raktar_ellenorzesek_rakatpozkiv_rb1.visibility = View.VISIBLE
        } else {
            a_raktar_ellenorzesek_rakatpozkiv_rb1.visibility = View.GONE
        }
        if (rb2) {
            a_raktar_ellenorzesek_rakatpozkiv_rb2.visibility = View.VISIBLE
        } else {
            a_raktar_ellenorzesek_rakatpozkiv_rb2.visibility = View.GONE
        }
        if (rb3) {
            a_raktar_ellenorzesek_rakatpozkiv_rb3.visibility = View.VISIBLE
        } else {
            a_raktar_ellenorzesek_rakatpozkiv_rb3.visibility = View.GONE
        }
        if (b1) {
            a_raktar_ellenorzesek_rakatpozkiv_b1.visibility = View.VISIBLE
        } else {
            a_raktar_ellenorzesek_rakatpozkiv_b1.visibility = View.GONE
        }
        if (b2) {
            a_raktar_ellenorzesek_rakatpozkiv_b2.visibility = View.VISIBLE
        } else {
            a_raktar_ellenorzesek_rakatpozkiv_b2.visibility = View.GONE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the hardware Back key, so it never reaches super and never
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        // Esc closes the screen on key-down unless in "uresth" mode, and the event is then still
        // passed to super.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (mode != "uresth") {
                    finish()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, replacing whatever callback mySystem held, so that scans reach
        // searchByVk while this screen is in front.
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    /**
     * Builds the check request for the scanned code from mode; in "leltár" mode RB_Mode is sent
     * instead, and for "osszetarolas", "TH_re_rak" or any unlisted mode DATA stays empty and is
     * still sent.
     */
    private fun searchByVk(vk: String) {
        rakat_vk = vk
        var DATA: String = ""

        if (mode == "leltár") {
            // JSONObject.quote escapes the code and adds the quotes, so a code with quote marks
            // still yields valid JSON.
            DATA =
                "{\"TYPE\":\"WM_GET_LELTAR_RAKAT_LIST_VK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(rakat_vk) + ",\"mode\":\"" + RB_Mode + "\",\"all\":\"0\"}}"
        }

        if (mode == "tobblet" || mode == "kezibetar" || mode == "egyedi_betar" || mode == "egyedi_kitar" || mode == "rakatra_szedes") {
            DATA =
                "{\"TYPE\":\"WM_GET_LELTAR_RAKAT_LIST_VK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(rakat_vk) + ",\"mode\":\"" + mode + "\",\"all\":\"0\"}}"
        }
        // "all" follows rb1 here: rb1 checked gives "1", unchecked gives "0", and mind is not
        // used.
        if (mode == "uresth") {
            var all: String
            if (a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked) {
                all = "1"
            } else {
                all = "0"
            }
            DATA =
                "{\"TYPE\":\"WM_GET_LELTAR_RAKAT_LIST_VK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(rakat_vk) + ",\"mode\":\"" + mode + "\",\"all\":\"" + all + "\"}}"
        }

        // The response handling matches the row-tap handler in onCreate: empty returns, OK
        // continues, NOTOK asks and continues only on yes, ERROR only shows the message.
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf<String, String>(
                "DATA" to DATA
            ),
            {
                if (it == "") {
                    return@httpRequest
                }

                if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST_VK_OK") {
                    this@a_raktar_ellenorzesek_rakatpozkiv?.runOnUiThread(java.lang.Runnable {
                        searchByVkContinue()
                    })
                }

                if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST_VK_NOTOK") {
                    this@a_raktar_ellenorzesek_rakatpozkiv?.runOnUiThread(java.lang.Runnable {
                        mySystem.showMessage(
                            "Figyelmeztetés",
                            JSONObject(it).getString("MSG"),
                            true,
                            true,
                            false,
                            this,
                            {
                                if (mySystem.yes) {
                                    searchByVkContinue()
                                }
                            }
                        )
                    })
                }

                if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST_VK_ERROR") {
                    this@a_raktar_ellenorzesek_rakatpozkiv?.runOnUiThread(java.lang.Runnable {
                        mySystem.showMessage(
                            "",
                            JSONObject(it).getString("MSG"),
                            false,
                            false,
                            false,
                            this,
                            {
                            }
                        )
                    })
                }
            })
    }

    /**
     * Dispatches on mode to the next step; each request code set here is read by onActivityResult,
     * so changing a code means changing both places.
     */
    fun searchByVkContinue() {
        if (mode == "leltár") {
            // "leltár" opens the position screen with RB_Mode, not mode, as its "mode" extra;
            // request 1 reloads the grid when it returns.
            val intent = Intent(
                this,
                a_raktar_ellenorzesek_leltarpozkiv::class.java
            )
            intent.putExtra("rakat_vk", rakat_vk)
            intent.putExtra("mode", RB_Mode)
            startActivityForResult(intent, 1)
        }

        // "tobblet" and "kezibetar" open the same activity; "tobblet" sends an empty mode,
        // "kezibetar" sends its own mode, and they return as request 2 and 3.
        if (mode == "tobblet") {
            val intent = Intent(
                this,
                a_raktar_ellenorzesek_dekom_tobblet_rakatok::class.java
            )
            intent.putExtra("rakat_vk", rakat_vk)
            intent.putExtra("mode", "")
            startActivityForResult(intent, 2)
        }

        if (mode == "kezibetar") {
            val intent = Intent(
                this,
                a_raktar_ellenorzesek_dekom_tobblet_rakatok::class.java
            )
            intent.putExtra("rakat_vk", rakat_vk)
            intent.putExtra("mode", mode)
            startActivityForResult(intent, 3)
        }

        // In "uresth" mode a successful scan closes the screen, with no result set here.
        if (mode == "uresth") {
            finish()
        }

        // For both "egyedi" modes the server is asked for a job with GET_JOB; only GET_JOB_ERROR
        // and GET_JOB_UJESZKOZ replies are handled, and any other TYPE is ignored.
        if (mode == "egyedi_betar" || mode == "egyedi_kitar") {
            var DATA = "{\"TYPE\":\"GET_JOB\",\"DATA\":{\"mode\":\"" + mode + "\"}}"
            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf<String, String>(
                    "DATA" to DATA
                ),
                {
                    if (JSONObject(it).getString("TYPE") == "GET_JOB_ERROR") {
                        // mySystem.fejadatMSG records the last job reply type for other screens to
                        // read.
                        mySystem.fejadatMSG = "GET_JOB_ERROR"
                        this?.runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage(
                                "",
                                JSONObject(it).getString("MSG"),
                                false,
                                false,
                                false,
                                this,
                                {
                                }
                            )
                        })
                    }
                    if (JSONObject(it).getString("TYPE") == "GET_JOB_UJESZKOZ") {
                        mySystem.fejadatMSG = "GET_JOB_UJESZKOZ"
                        // Both flags are cleared before the device login screen opens, so that
                        // screen starts without a previous result.
                        mySystem.feladatFejadatNoData = false
                        mySystem.bejelentkezesEszkozre = false

                        val intent = Intent(
                            this,
                            hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_bejelentkezes_eszkozre::class.java
                        )
                        // The reply is kept in retJson2 as well as passed on, because request 7
                        // forwards it again after login.
                        retJson2 = it
                        intent.putExtra("retJson", retJson2)
                        startActivityForResult(intent, 7)
                    }
                })
        }

        // "rakatra_szedes" scans open the position screen as request 5, whose return checks the
        // LeltarTermekadatokReturn flag.
        if (mode == "rakatra_szedes") {
            val intent = Intent(
                this,
                a_raktar_ellenorzesek_leltarpozkiv::class.java
            )
            intent.putExtra("rakat_vk", rakat_vk)
            intent.putExtra("mode", mode)
            startActivityForResult(intent, 5)
        }

        // For "osszetarolas", GET_JOB can reply GET_JOBITEM_OK directly; the task screen then
        // opens without device login.
        if (mode == "osszetarolas") {
            var DATA = "{\"TYPE\":\"GET_JOB\",\"DATA\":{\"mode\":\"" + mode + "\"}}"
            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf<String, String>(
                    "DATA" to DATA
                ),
                {
                    if (JSONObject(it).getString("TYPE") == "GET_JOB_ERROR") {
                        mySystem.fejadatMSG = "GET_JOB_ERROR"
                        this?.runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage(
                                "",
                                JSONObject(it).getString("MSG"),
                                false,
                                false,
                                false,
                                this,
                                {
                                }
                            )
                        })
                    }
                    if (JSONObject(it).getString("TYPE") == "GET_JOBITEM_OK") {
                        mySystem.fejadatMSG = "GET_JOBITEM_OK"

                        val intent = Intent(
                            this,
                            a_raktar_feladat_fejadatok::class.java
                        )
                        // No separate job reply exists on this path, so the same response goes
                        // into both "retJson" and "retJson2".
                        intent.putExtra("retJson", it)
                        intent.putExtra("retJson2", it)
                        intent.putExtra("mode", mode)
                        startActivityForResult(intent, 6)
                    }
                })
        }

        // "TH_re_rak" opens the position screen as request 8, which reloads the grid like requests
        // 1 to 3.
        if (mode == "TH_re_rak") {
            val intent = Intent(
                this,
                a_raktar_ellenorzesek_leltarpozkiv::class.java
            )
            intent.putExtra("rakat_vk", rakat_vk)
            intent.putExtra("mode", mode)
            startActivityForResult(intent, 8)
        }
    }

    /**
     * resultCode and data are never read; each branch runs on any return, including a cancelled
     * child.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a plain check the list goes back to "all" = "0" and is fetched again.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 8) {
            mind = "0"
            gridLoad()
        }
        // After the label screen, the newly created code opens the position screen as request 5,
        // the same as a scanned code in "rakatra_szedes" mode.
        if (requestCode == 4) { // rakatra szedes
            val intent = Intent(
                this,
                a_raktar_ellenorzesek_leltarpozkiv::class.java
            )
            intent.putExtra("rakat_vk", rakat_vk_rakatra_szedes)
            intent.putExtra("mode", mode)
            startActivityForResult(intent, 5)
        }

        if (requestCode == 5) {
            // The static flag set by a_raktar_ellenorzesek_leltar_termek_adatok decides the
            // follow-up: false just reloads, true turns this screen into "uresth" mode in place.
            if (!a_raktar_ellenorzesek_leltar_termek_adatok.LeltarTermekadatokReturn) {
                gridLoad()
            } else {
                mind = "0"
                // From here on scans finish the screen and Back and Esc no longer close it, as if
                // it had been started with "uresth".
                mode = "uresth"
                action_bar_t2.text = "Üres tárhelyek"
                // INVISIBLE, unlike the GONE of activitySettings, keeps each control's layout
                // space; hb2 and the column header keep their earlier state.
                a_raktar_ellenorzesek_rakatpozkiv_rb1.visibility = View.INVISIBLE
                a_raktar_ellenorzesek_rakatpozkiv_rb2.visibility = View.INVISIBLE
                a_raktar_ellenorzesek_rakatpozkiv_rb3.visibility = View.INVISIBLE
                a_raktar_ellenorzesek_rakatpozkiv_b1.visibility = View.INVISIBLE
                a_raktar_ellenorzesek_rakatpozkiv_b2.visibility = View.INVISIBLE

                // rb1 is shown again as the "Ellenőrizendő" switch, whose checked state searchByVk
                // sends as "all".
                a_raktar_ellenorzesek_rakatpozkiv_rb1.visibility = View.VISIBLE
                a_raktar_ellenorzesek_rakatpozkiv_rb1.setText("Ellenőrizendő")

                gridLoad()
            }
        }
        // The task screen, opened from either path, just reloads the list when it returns.
        if (requestCode == 6) {
            gridLoad()
        }
        if (requestCode == 7) {

            // Request 7 returns from device login. The job item is fetched for the device id left
            // in a_raktar_bejelentkezes_eszkozre.getJobUjEszkoz_id and forwarded with the saved
            // GET_JOB_UJESZKOZ response in retJson2.
            var DATA =
                "{\"TYPE\":\"GET_JOBITEM\",\"DATA\":{\"eszkoz_id\":\"" + a_raktar_bejelentkezes_eszkozre.getJobUjEszkoz_id + "\"}}"
            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf<String, String>(
                    "DATA" to DATA
                ),
                {
                    // Only GET_JOBITEM_OK is handled; any other reply leaves the screen unchanged
                    // with no message.
                    if (JSONObject(it).getString("TYPE") == "GET_JOBITEM_OK") {
                        val intent = Intent(
                            this,
                            a_raktar_feladat_fejadatok::class.java
                        )
                        intent.putExtra("retJson", it)
                        intent.putExtra("retJson2", retJson2)
                        intent.putExtra("mode", mode)
                        startActivityForResult(intent, 6)
                    }
                })
        }
    }

    /**
     * Fetches the list for the current mode and mind; a reply whose TYPE differs or that is empty
     * leaves the grid empty.
     */
    private fun gridLoad() {
        // Clearing first means that old rows are not shown while the request runs or after a
        // failed reply.
        a_raktar_ellenorzesek_rakatpozkiv_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )

        // Example: in "leltár" mode with RB_Mode "chk_mode" and mind "0", the payload carries
        // "mode":"chk_mode","all":"0"; in "kezibetar" mode it carries "mode":"kezibetar".
        var DATA: String
        if (mode == "leltár") {
            DATA =
                "{\"TYPE\":\"WM_GET_LELTAR_RAKAT_LIST\",\"DATA\":{\"mode\":\"" + RB_Mode + "\",\"all\":\"" + mind + "\"}}"
        } else {
            DATA =
                "{\"TYPE\":\"WM_GET_LELTAR_RAKAT_LIST\",\"DATA\":{\"mode\":\"" + mode + "\",\"all\":\"" + mind + "\"}}"
        }

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf<String, String>(
                "DATA" to DATA
            ),
            {
                if (it == "") {
                    return@httpRequest
                }

                // The success TYPE is the request name itself, with no _OK suffix.
                if (JSONObject(it).getString("TYPE") == "WM_GET_LELTAR_RAKAT_LIST") {
                    this?.runOnUiThread(java.lang.Runnable {
                        // row colour comes from the szinR / szinG / szinB fields
                        a_raktar_ellenorzesek_rakatpozkiv_dg1.setRowStyleFunction { hash ->
                            Color.rgb(
                                hash["szinR"]!!.toInt(),
                                hash["szinG"]!!.toInt(),
                                hash["szinB"]!!.toInt()
                            )
                        }

                        // The style function is set before the data, so the new rows are colored
                        // when they are drawn.
                        a_raktar_ellenorzesek_rakatpozkiv_dg1.setDataSource(JSONObject(it), "DATA")
                    })
                }

            })
    }

    /**
     * Takes a View, the signature of a click handler; the three checkboxes are kept exclusive by
     * hand, since CheckBox does not do it.
     */
    fun a_raktar_ellenorzesek_rakatpozkiv_rb1_click(view: View) {
        // In "uresth" mode rb1 is the "all" switch, so a click resets mind without reloading, and
        // searchByVk reads the checked state itself.
        if (mode == "uresth") {
            mind = "0"
        } else {
            a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked = true
            a_raktar_ellenorzesek_rakatpozkiv_rb2.isChecked = false
            a_raktar_ellenorzesek_rakatpozkiv_rb3.isChecked = false
            // The new RB_Mode is kept in the companion, so the next "leltár" launch opens with
            // this checkbox checked.
            RB_Mode = "def_mode"
            mind = "0"
            gridLoad()
        }
    }

    /**
     * Same as rb1 outside "uresth": check only this box, store "chk_mode", reset mind and reload.
     */
    fun a_raktar_ellenorzesek_rakatpozkiv_rb2_click(view: View) {
        a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked = false
        a_raktar_ellenorzesek_rakatpozkiv_rb2.isChecked = true
        a_raktar_ellenorzesek_rakatpozkiv_rb3.isChecked = false
        RB_Mode = "chk_mode"
        mind = "0"
        gridLoad()
    }

    /**
     * Same pattern with "final_mode".
     */
    fun a_raktar_ellenorzesek_rakatpozkiv_rb3_click(view: View) {
        a_raktar_ellenorzesek_rakatpozkiv_rb1.isChecked = false
        a_raktar_ellenorzesek_rakatpozkiv_rb2.isChecked = false
        a_raktar_ellenorzesek_rakatpozkiv_rb3.isChecked = true
        RB_Mode = "final_mode"
        mind = "0"
        gridLoad()
    }

    /**
     * b1 is "Új rakat" in "rakatra_szedes" mode; in every other mode it reloads the list with
     * "all" = "1".
     */
    fun a_raktar_ellenorzesek_rakatpozkiv_b1_click(view: View) {
        if (mode == "rakatra_szedes") { // új rakat
            val DATA = "{\"TYPE\":\"WM_SET_NEW_KEZIRAKAT\",\"DATA\":{\"mode\":\"" + mode + "\"}}"
            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf<String, String>(
                    "DATA" to DATA
                ),
                {
                    // Only the OK reply is handled; on any other reply nothing happens and no
                    // message is shown.
                    if (JSONObject(it).getString("TYPE") == "WM_SET_NEW_KEZIRAKAT_OK") {

                        // The OK reply carries the new code in MSG; it is saved because request 4
                        // opens it after the label screen returns.
                        rakat_vk_rakatra_szedes = JSONObject(it).getString("MSG")

                        val intent = Intent(
                            this,
                            a_raktar_rakat_cimke_nyomtatas::class.java
                        )
                        intent.putExtra("msg", "Nyomtatás szükséges!")
                        intent.putExtra("mode", mode)
                        startActivityForResult(intent, 4)
                    }
                })
        } else {
            // mind stays "1" until a checkbox click or a child return resets it, so reloads in
            // between also ask for "all" = "1".
            mind = "1"
            gridLoad()
        }
    }

    /**
     * Closes the screen with no result set and no check of mode, so it works even in "uresth"
     * mode, where Back and Esc are blocked.
     */
    fun a_raktar_ellenorzesek_rakatpozkiv_b2_click(view: View) {
        finish()
    }
}
