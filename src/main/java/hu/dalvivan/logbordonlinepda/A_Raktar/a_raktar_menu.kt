/*
 * Shows a warehouse main menu of nine buttons and turns each button, or a digit key on the device,
 * into either a server query or a jump to another screen. Query handlers send a JSON body with a
 * TYPE field through NET.httpRequest under "QUERY" and branch on the TYPE of the reply: some open
 * the next activity with the raw reply as the "retJson" extra, and others show the reply's MSG.
 * State is shared with other screens through mySystem flags and through the retJson2 field. The b3
 * job flow is split in two: a new-device reply starts device selection for request code 1, and
 * onActivityResult then fetches the job item and opens the header screen.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rendeles_lista
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

/**
 * The _click methods take a View so they match a click-handler signature, and onKeyDown calls them
 * directly with their own button.
 */
class a_raktar_menu : AppCompatActivity() {

    lateinit var a_raktar_menu_b1: Button
    lateinit var a_raktar_menu_b2: Button
    lateinit var a_raktar_menu_b3: Button
    lateinit var a_raktar_menu_b4: Button
    lateinit var a_raktar_menu_b5: Button
    lateinit var a_raktar_menu_b6: Button
    lateinit var a_raktar_menu_b7: Button
    lateinit var a_raktar_menu_b8: Button
    lateinit var a_raktar_menu_b9: Button

    /**
     * Holds the raw GET_JOB_UJESZKOZ reply saved by a_raktar_menu_b3_click. onActivityResult for
     * request code 1 sends it on as the "retJson2" extra. It stays empty until such a reply has
     * arrived.
     */
    private var retJson2: String = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.a_raktar_menu)

        a_raktar_menu_b1 = findViewById(R.id.a_raktar_menu_b1)
        a_raktar_menu_b2 = findViewById(R.id.a_raktar_menu_b2)
        a_raktar_menu_b3 = findViewById(R.id.a_raktar_menu_b3)
        a_raktar_menu_b4 = findViewById(R.id.a_raktar_menu_b4)
        a_raktar_menu_b5 = findViewById(R.id.a_raktar_menu_b5)
        a_raktar_menu_b6 = findViewById(R.id.a_raktar_menu_b6)
        a_raktar_menu_b7 = findViewById(R.id.a_raktar_menu_b7)
        a_raktar_menu_b8 = findViewById(R.id.a_raktar_menu_b8)
        a_raktar_menu_b9 = findViewById(R.id.a_raktar_menu_b9)

        // The custom action bar layout is set before the two TextView lookups below, which find
        // views that this layout supplies.
        supportActionBar!!.displayOptions = (androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // The first line shows SEKID and the user name; the second shows the activity title.
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // Every button swaps between its _ft drawable while focused and its _ff drawable
        // otherwise, so the focused button stands out when moving with keys. b1 and b8 share the
        // same green pair.
        a_raktar_menu_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_menu_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_menu_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b2.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                a_raktar_menu_b2.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }

        a_raktar_menu_b3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b3.setBackgroundResource(R.drawable.button_red_light_ft)
            } else {
                a_raktar_menu_b3.setBackgroundResource(R.drawable.button_red_light_ff)
            }
        }

        a_raktar_menu_b4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b4.setBackgroundResource(R.drawable.button_rust_ft)
            } else {
                a_raktar_menu_b4.setBackgroundResource(R.drawable.button_rust_ff)
            }
        }

        a_raktar_menu_b5.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b5.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                a_raktar_menu_b5.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        a_raktar_menu_b6.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b6.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                a_raktar_menu_b6.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        a_raktar_menu_b7.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b7.setBackgroundResource(R.drawable.button_green_light_ft)
            } else {
                a_raktar_menu_b7.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }

        a_raktar_menu_b8.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b8.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_menu_b8.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_menu_b9.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_menu_b9.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_menu_b9.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

    }

    /**
     * Maps keypad digits to buttons: 1→b1, 2→b2, 3→b3, 4→b5, 5→b6, 6→b7, 9→b8. b4 and b9 have no
     * key. The checks are independent ifs, but a key code can match only one of them. event is
     * asserted non-null with !!.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        if (event!!.getKeyCode() == KeyEvent.KEYCODE_1 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b1_click(a_raktar_menu_b1) }
        if (event.getKeyCode() == KeyEvent.KEYCODE_2 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b2_click(a_raktar_menu_b2) }
        if (event.getKeyCode() == KeyEvent.KEYCODE_3 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b3_click(a_raktar_menu_b3) }
        if (event.getKeyCode() == KeyEvent.KEYCODE_4 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b5_click(a_raktar_menu_b5) }
        if (event.getKeyCode() == KeyEvent.KEYCODE_5 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b6_click(a_raktar_menu_b6) }
        if (event.getKeyCode() == KeyEvent.KEYCODE_6 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b7_click(a_raktar_menu_b7) }
        if (event.getKeyCode() == KeyEvent.KEYCODE_9 && event.getAction() == KeyEvent.ACTION_DOWN) { a_raktar_menu_b8_click(a_raktar_menu_b8) }

        // ESC closes the menu, then still falls through to super.onKeyDown below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) { finish() }

        // Consuming BACK keeps the hardware back key from closing the menu; ESC or b9 are the ways
        // out.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Request code 1 returns from the device selection started by a_raktar_menu_b3_click.
     * resultCode is not checked, so the job item is requested on every return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if(requestCode == 1) {

            var sJsonRet = ""

            // The device id comes from a static on a_raktar_bejelentkezes_eszkozre. For an id of
            // 17 the body is {"TYPE":"GET_JOBITEM","DATA":{"eszkoz_id":"17"}}.
            sJsonRet = "{\"TYPE\":\"GET_JOBITEM\",\"DATA\":{\"eszkoz_id\":\"" + a_raktar_bejelentkezes_eszkozre.getJobUjEszkoz_id + "\"}}"

            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to sJsonRet)) {

                sJsonRet = it

                // An empty reply ends the flow without any message.
                if(sJsonRet == "") return@httpRequest

                val jSonRet = JSONObject(sJsonRet)

                // Only GET_JOBITEM_OK opens the header screen, and any other TYPE is ignored. The
                // new reply goes as "retJson", and the earlier GET_JOB_UJESZKOZ reply saved in
                // retJson2 goes as "retJson2".
                if(jSonRet.getString("TYPE").equals("GET_JOBITEM_OK")) {
                    val intent = Intent(this, a_raktar_feladat_fejadatok::class.java)
                    intent.putExtra("retJson", sJsonRet)
                    intent.putExtra("retJson2", retJson2)
                    intent.putExtra("mode", "")
                    startActivity(intent)
                }
            }

        }

        // Request code 2 returns from the order list opened by a_raktar_menu_b2_click. If
        // rendelesListaNull is set, the flag is cleared before the stored error text is shown, so
        // the message appears once per set.
        if(requestCode == 2) {
            a_raktar_rakat_valaszto.connectionOK = ""
            if(mySystem.rendelesListaNull) {
                mySystem.rendelesListaNull = false
                mySystem.showMessage("", mySystem.autRaktarRendelesekListaHibaModel_MSG, false, false, false, this) {
                }
            }
        }

    }

    /**
     * fejadatMSG is cleared first because only a_raktar_menu_b3_click sets it again. The device
     * list is then requested.
     */
    fun a_raktar_menu_b1_click(view: View) {

        mySystem.fejadatMSG = ""

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_ESZKOZ_LIST\"}")) {

            var sJsonRet = ""
            sJsonRet = it

            // An empty reply is taken as no device. bejelentkezesEszkozre is cleared and the
            // "Nincs eszköz!" message is shown on the UI thread.
            if(sJsonRet == "") {
                mySystem.bejelentkezesEszkozre = false
                runOnUiThread(Runnable {
                    mySystem.showMessage("", "Nincs eszköz!", false, false, false, this@a_raktar_menu) {
                    }
                })
                return@httpRequest
            }

            // A non-empty reply must be a JSON object with a TYPE string; otherwise JSONObject or
            // getString throws JSONException.
            val jSonRet = JSONObject(sJsonRet)

            if(jSonRet.getString("TYPE").equals("GET_ESZKOZ_LIST")) {
                // bejelentkezesEszkozre is set to true before the device login screen opens.
                // a_raktar_menu_b3_click sets it to false for its new-device path.
                mySystem.bejelentkezesEszkozre = true
                val intent = Intent(this, a_raktar_bejelentkezes_eszkozre::class.java)
                intent.putExtra("retJson", sJsonRet)
                startActivity(intent)
            }
        }
    }

    fun a_raktar_menu_b2_click(view: View) {

        // Requests the order list. A NOT_FOUND reply and a list reply each leave their TYPE in
        // autRaktarRendelesekLista_MSG.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_WM_SUP_ORDER_LIST\"}")) {

            var sJsonRet = ""
            sJsonRet = it

            if(sJsonRet == "") return@httpRequest

            var jSonRet = JSONObject(sJsonRet)

            if(jSonRet.getString("TYPE").equals("GET_WM_SUP_ORDER_LIST_NOT_FOUND")) {
                mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST_NOT_FOUND"
                // When termekAdatokVissza is set, the server MSG is only stored in
                // autRaktarRendelesekListaHibaModel_MSG, which onActivityResult shows for request
                // code 2. Otherwise it is shown at once.
                if(mySystem.termekAdatokVissza) mySystem.autRaktarRendelesekListaHibaModel_MSG = jSonRet.getString("MSG")
                else runOnUiThread(Runnable {
                    mySystem.showMessage("", jSonRet.getString("MSG"), false, false, false, this@a_raktar_menu) {
                    }
                })
            }

            if(jSonRet.getString("TYPE").equals("GET_WM_SUP_ORDER_LIST")) {
                mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST"
                val intent = Intent(this, a_raktar_rendeles_lista::class.java)
                intent.putExtra("retJson", sJsonRet)
                // The list is started for result 2 so that onActivityResult can reset connectionOK
                // and report an empty list afterwards.
                startActivityForResult(intent, 2)
            }

        }

    }

    fun a_raktar_menu_b3_click(view: View) {

        // Requests a job with an empty mode. Each of the three handled reply types records itself
        // in fejadatMSG, and any other TYPE does nothing.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_JOB\",\"DATA\":{\"mode\":\"\"}}")) {

            var sJsonRet = ""
            sJsonRet = it

            if(sJsonRet == "") return@httpRequest

            var jSonRet = JSONObject(sJsonRet)

            if(jSonRet.getString("TYPE").equals("GET_JOB_ERROR")) {
                mySystem.fejadatMSG = "GET_JOB_ERROR"
                runOnUiThread(Runnable {
                    mySystem.showMessage("", jSonRet.getString("MSG"), false, false, false, this@a_raktar_menu) {
                    }
                })
            }

            if(jSonRet.getString("TYPE").equals("GET_JOBITEM_OK")) {
                mySystem.fejadatMSG = "GET_JOBITEM_OK"
                val intent = Intent(this, a_raktar_feladat_fejadatok::class.java)
                intent.putExtra("retJson", sJsonRet)
                // A job that exists already sends the same reply as both "retJson" and "retJson2".
                // The two-step path in onActivityResult sends two different replies instead.
                intent.putExtra("retJson2", sJsonRet)
                intent.putExtra("mode", "")
                startActivity(intent)
            }

            // The server needs a device first. Both device flags are cleared, the reply is kept in
            // retJson2 for onActivityResult, and device selection starts for request code 1.
            if(jSonRet.getString("TYPE").equals("GET_JOB_UJESZKOZ")) {
                mySystem.fejadatMSG = "GET_JOB_UJESZKOZ"
                mySystem.feladatFejadatNoData = false
                mySystem.bejelentkezesEszkozre = false
                val intent = Intent(this, a_raktar_bejelentkezes_eszkozre::class.java)
                Log.i("retJsonretJsonretJsonretJsonretJson", sJsonRet)
                retJson2 = sJsonRet
                intent.putExtra("retJson", retJson2)
                startActivityForResult(intent, 1)
            }

        }

    }

    /**
     * Opens the pallet-position screen in "kezibetar" mode without a server call. No key shortcut
     * leads here.
     */
    fun a_raktar_menu_b4_click(view: View) {

                val intent = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
                intent.putExtra("mode", "kezibetar")
                startActivity(intent)

    }

    fun a_raktar_menu_b5_click(view: View) {

        // Requests the inspection list. A NOT_FOUND reply shows the server MSG, and a list reply
        // opens the EFV order list with the raw reply.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_WM_INSP_LIST\"}")) {

           var sJsonRet = ""
            sJsonRet = it

            if(sJsonRet == "") return@httpRequest

            var jSonRet = JSONObject(sJsonRet)

            if(jSonRet.getString("TYPE").equals("GET_WM_INSP_LIST_NOT_FOUND")) {
                runOnUiThread(Runnable {
                    mySystem.showMessage("", jSonRet.getString("MSG"), false, false, false, this@a_raktar_menu) {
                    }
                })
            }

            if(jSonRet.getString("TYPE").equals("GET_WM_INSP_LIST")) {
                val intent = Intent(this, a_raktar_efv_rendeles_lista::class.java)
                intent.putExtra("retJson", sJsonRet)
                startActivity(intent)
            }

        }

    }

    fun a_raktar_menu_b6_click(view: View) {
       // Sends SET_ESZKOZ_CLEAR and ignores the reply, so the user gets no feedback.
       NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"SET_ESZKOZ_CLEAR\"}")) {
       }
    }

    fun a_raktar_menu_b7_click(view: View) {
        // The static RB_Mode is set before the activity starts so that the started screen sees
        // "def_mode" along with the "leltár" mode extra.
        a_raktar_ellenorzesek_rakatpozkiv.RB_Mode = "def_mode"
        val intent = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
        intent.putExtra("mode", "leltár")
        startActivity(intent)
    }

    fun a_raktar_menu_b8_click(view: View) {
        val intent = Intent(this, a_raktar_ellenorzesek::class.java)
        startActivity(intent)
    }

    /**
     * Closes the menu, the same as ESC; b9 has no digit key.
     */
    fun a_raktar_menu_b9_click(view: View) {
        this.finish()
    }

    override fun onResume() {
        super.onResume()

        // Replaces any scan handler left by another screen with one that does nothing, so a scan
        // on this menu has no effect.
        mySystem.scanCallback = {}

    }
}
