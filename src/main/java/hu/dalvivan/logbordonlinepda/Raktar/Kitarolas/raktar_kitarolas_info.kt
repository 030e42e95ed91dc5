/*
 * Shows a tour's order and weight figures, fetched once from the server, and lets the user print a
 * pallet label. onCreate reads bizNev, turaSzam and raklapId from the launching intent, then
 * load() queries the server and fills the value text views on the UI thread. Pressing b2 asks the
 * server for the label text and the printer's FTP host and login, stores them in fields, and
 * starts a background thread that runs FTPUpload. FTPUpload writes the label as a file on the
 * printer host and closes the screen once it is stored. b1 and the Escape key close the screen.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.json.JSONObject

class raktar_kitarolas_info : AppCompatActivity() {

    /**
     * Only the even-numbered views t2 to t14 are written by load(); the odd-numbered ones are
     * never set in this class.
     */
    lateinit var raktar_kitarolas_info_t1: TextView
    lateinit var raktar_kitarolas_info_t2: TextView
    lateinit var raktar_kitarolas_info_t3: TextView
    lateinit var raktar_kitarolas_info_t4: TextView
    lateinit var raktar_kitarolas_info_t5: TextView
    lateinit var raktar_kitarolas_info_t6: TextView
    lateinit var raktar_kitarolas_info_t7: TextView
    lateinit var raktar_kitarolas_info_t8: TextView
    lateinit var raktar_kitarolas_info_t9: TextView
    lateinit var raktar_kitarolas_info_t10: TextView
    lateinit var raktar_kitarolas_info_t11: TextView
    lateinit var raktar_kitarolas_info_t12: TextView
    lateinit var raktar_kitarolas_info_t13: TextView
    lateinit var raktar_kitarolas_info_t14: TextView
    lateinit var raktar_kitarolas_info_b1: Button
    lateinit var raktar_kitarolas_info_b2: Button

    lateinit var action_bar2_t1: TextView
    lateinit var action_bar2_t2: TextView
    lateinit var action_bar2_t3: TextView

    /**
     * Set from the intent in onCreate before load() runs; both requests splice these values into
     * their JSON text as they are.
     */
    private var turaSzam = ""
    private var bizNev = ""
    private var raklapId = ""
    private var mode = ""
    /**
     * These fields are filled from the print reply on the network callback thread, then read by
     * FTPUpload on the thread started right after.
     */
    private var cimkeAdat = ""
    private var celNyomtato = ""
    private var user = ""
    private var passw = ""
    private var fileName = ""
    private var fileExt = ""
    private var remoteDir = ""

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_info)

        raktar_kitarolas_info_t1 = findViewById(R.id.raktar_kitarolas_info_t1)
        raktar_kitarolas_info_t2 = findViewById(R.id.raktar_kitarolas_info_t2)
        raktar_kitarolas_info_t3 = findViewById(R.id.raktar_kitarolas_info_t3)
        raktar_kitarolas_info_t4 = findViewById(R.id.raktar_kitarolas_info_t4)
        raktar_kitarolas_info_t5 = findViewById(R.id.raktar_kitarolas_info_t5)
        raktar_kitarolas_info_t6 = findViewById(R.id.raktar_kitarolas_info_t6)
        raktar_kitarolas_info_t7 = findViewById(R.id.raktar_kitarolas_info_t7)
        raktar_kitarolas_info_t8 = findViewById(R.id.raktar_kitarolas_info_t8)
        raktar_kitarolas_info_t9 = findViewById(R.id.raktar_kitarolas_info_t9)
        raktar_kitarolas_info_t10 = findViewById(R.id.raktar_kitarolas_info_t10)
        raktar_kitarolas_info_t11 = findViewById(R.id.raktar_kitarolas_info_t11)
        raktar_kitarolas_info_t12 = findViewById(R.id.raktar_kitarolas_info_t12)
        raktar_kitarolas_info_t13 = findViewById(R.id.raktar_kitarolas_info_t13)
        raktar_kitarolas_info_t14 = findViewById(R.id.raktar_kitarolas_info_t14)
        raktar_kitarolas_info_b1 = findViewById(R.id.raktar_kitarolas_info_b1)
        raktar_kitarolas_info_b2 = findViewById(R.id.raktar_kitarolas_info_b2)

        //ActionBar Title
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar2)

        // These ids belong to action_bar2, so they can be found only after setCustomView has
        // attached that layout.
        action_bar2_t1 = findViewById(R.id.action_bar2_t1)
        action_bar2_t2 = findViewById(R.id.action_bar2_t2)
        action_bar2_t3 = findViewById(R.id.action_bar2_t3)

        action_bar2_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // title is the activity's own title.
        action_bar2_t2.text = title

        // Each button swaps between an _ft background while focused and an _ff background
        // otherwise, so key navigation shows which button is active.
        raktar_kitarolas_info_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_kitarolas_info_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                raktar_kitarolas_info_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        raktar_kitarolas_info_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                raktar_kitarolas_info_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_kitarolas_info_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        var intent = intent
        // The !! means a launch missing bizNev, turaSzam or raklapId throws NullPointerException
        // here in onCreate.
        bizNev = intent.getStringExtra("bizNev")!!
        action_bar2_t3.text = bizNev

        turaSzam = intent.getStringExtra("turaSzam")!!
        raklapId = intent.getStringExtra("raklapId")!!

        // Must come after turaSzam is read, because the request is built from it.
        load()
    }

    override fun onResume() {
        super.onResume()

        // Installs an empty scan handler, replacing whatever an earlier screen set, so scans do
        // nothing while this screen is in front.
        mySystem.scanCallback = {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen. Back is consumed below and never reaches super, so it does
        // nothing.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun load() {

        val DATA: String

        // The info query is keyed by turaSzam only; raklapId is not sent.
        DATA = "{\"TYPE\":\"KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA_INFO\",\"DATA\":{\"turaSzam\":\"" + turaSzam + "\"}}"

        val params = mutableMapOf<String, String>()
        params["DATA"] = DATA

        NET.httpRequest(this, "QUERY", params) { response: String ->
            if (response == "") {
                runOnUiThread {
                    mySystem.showMessage("", "Hálózati hiba, Acmesoft nem érhető el!", false, false, false, this@raktar_kitarolas_info) {
                    }
                }
                return@httpRequest
            }
            runOnUiThread {
                // The reply's DATA is itself a JSON string, so it is parsed twice. For example,
                // {"DATA":"{\"partner\":\"X\",...}"} sets t2 to " X". getString throws
                // JSONException if any of the seven keys is missing.
                val data = JSONObject(JSONObject(response).getString("DATA"))
                raktar_kitarolas_info_t2.text = " " + data.getString("partner")
                raktar_kitarolas_info_t4.text = " " + data.getString("bizonylatszam")
                raktar_kitarolas_info_t6.text = " " + data.getString("tura")
                raktar_kitarolas_info_t8.text = " " + data.getString("rendelt")
                raktar_kitarolas_info_t10.text = " " + data.getString("kiszedett")
                raktar_kitarolas_info_t12.text = " " + data.getString("rendeltSuly")
                raktar_kitarolas_info_t14.text = " " +data.getString("kiszedettSuly")
            }

        }
    }

    fun raktar_kitarolas_info_b2_click(view: View) {
        val DATA: String


        // bf_id gets the tour number, and raklap_sorsz this screen's raklapId.
        DATA = "{\"TYPE\":\"PRINT_RAKLAP_B2C\",\"DATA\":{\"bf_id\":\"" + turaSzam + "\",\"raklap_sorsz\":\"" + raklapId + "\"}}"

        val params = mutableMapOf<String, String>()
        params["DATA"] = DATA

        NET.httpRequest(this, "QUERY", params) { response: String ->

            if (response == "") {
                runOnUiThread {
                    mySystem.showMessage("", "Hálózati hiba, Acmesoft nem érhető el!", false, false, false, this@raktar_kitarolas_info) {
                    }
                }
                return@httpRequest
            }

            // This parse runs in the network callback, not on the UI thread. If TYPE is anything
            // other than PRINT_RAKLAP_B2C_OK, the callback ends and nothing is shown.
            val responseObject1 = JSONObject(response)

            if (responseObject1.getString("TYPE") == "PRINT_RAKLAP_B2C_OK") {
                // Only the first element of the DATA array is used; an empty array makes get(0)
                // throw.
                val data = responseObject1.getJSONArray("DATA").get(0).toString()

                cimkeAdat = JSONObject(data).getString("cimkeAdat")
                celNyomtato = JSONObject(data).getString("celNyomtato")
                user = JSONObject(data).getString("user")
                passw = JSONObject(data).getString("passw")
                fileName = JSONObject(data).getString("fileName")
                fileExt = JSONObject(data).getString("fileExt")
                remoteDir = JSONObject(data).getString("remoteDir")

                // The blocking FTP calls get their own thread. An exception that escapes FTPUpload
                // is only printed, and the screen stays open.
                Thread { try { FTPUpload(fileName, cimkeAdat) } catch (e: Exception) { println("FTP Error ${e.message}") } }.start()
            }
        }
    }

    /**
     * Logs in to the printer host celNyomtato on port 21 and stores the label text as fileName in
     * the login directory. The screen closes only once the label is stored; if the printer can't be
     * reached or the upload fails, a message says so and the screen stays open.
     */
    private fun FTPUpload(fileName: String, fileContent: String) {
        val ftp = FTPClient()
        var connected: Boolean

        try {
            connected = true
            // Integer.getInteger reads the system property onlinepda.ftp.port and falls back to 21
            // when it is absent or not a number.
            ftp.connect(celNyomtato, Integer.getInteger("onlinepda.ftp.port", 21))
        } catch (e: Exception) {
            // With connected false, the whole upload block is skipped, so the dialog above is the
            // only result.
            connected = false
            println("181${e.message}")
            runOnUiThread { mySystem.showMessage("", "A nyomtató nem érhető el!", false, false, false, this, {}) }
        }

        if (connected) {
            // A rejected login disconnects and returns after only a log line: no dialog is shown
            // and the screen stays open.
            if (!ftp.login(user, passw)) {
                ftp.disconnect()
                println("FTP Login Error")
                return
            }
            // Checks the reply code left by the login exchange before any transfer is tried.
            if (!FTPReply.isPositiveCompletion(ftp.replyCode)) {
                ftp.disconnect()
                println("Connection Error")
                return
            }
            // In passive mode the client opens the data connection to the port the server
            // announces.
            ftp.enterLocalPassiveMode()
            val fileStream: InputStream
            var stored = false
            try {
                fileStream = ByteArrayInputStream(fileContent.toByteArray())
                // storeFile returns false on a negative server reply. If it throws instead, stored
                // stays false and the failure dialog below is shown.
                stored = ftp.storeFile(fileName, fileStream)
                if(stored) println("File Upload Successfull") else println("File Upload Error")
                fileStream.close()
            } catch (e: Exception) {
                println("210${e.message}")
            }
            // A failed logout is only logged, so disconnect still runs and the result depends only
            // on stored.
            try { ftp.logout() } catch (e: Exception) { println("FTP Logout Error ${e.message}") }
            ftp.disconnect()

            // finish() is called from this worker thread, while the failure dialog is posted to
            // the UI thread.
            if (stored) finish() else runOnUiThread { mySystem.showMessage("", "Címke nyomtatás sikertelen!", false, false, false, this, {}) }
        }
    }

    fun raktar_kitarolas_info_b1_click(view: View) {
        // Closes the screen without printing.
        finish()
    }

}
