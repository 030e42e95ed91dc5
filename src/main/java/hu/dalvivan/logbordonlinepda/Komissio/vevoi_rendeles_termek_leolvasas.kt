/*
 * An activity where a barcode, typed or delivered through scanCallback, is sent as a
 * SELECT_VEVOI_RENDELES_TERMEK query together with vevoi_rendeles_lista.BF_id. The server's reply
 * decides what follows: a message, a confirmation that the item was already picked, or the start
 * of vevoi_rendeles_termek with the reply, the barcode and the current raklapAzonosito. The
 * companion values are copied from vevoi_rendeles_lista in onCreate, and b2 increments
 * raklapAzonosito. Back is swallowed, so the screen is left through the b4 or Escape dialog, which
 * may send a KILEPES_VEVOI_RENDELES_TERMEK query before finish. b5 fetches label data for the
 * pallet and stores it over FTP on a worker thread.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.annotation.SuppressLint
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

import hu.dalvivan.logbordonlinepda.NET.Companion.httpRequest
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem.Companion.CEGID
import hu.dalvivan.logbordonlinepda.mySystem.Companion.SEKID
import hu.dalvivan.logbordonlinepda.mySystem.Companion.USER_ROVID_NEV
import hu.dalvivan.logbordonlinepda.mySystem.Companion.cancel
import hu.dalvivan.logbordonlinepda.mySystem.Companion.no
import hu.dalvivan.logbordonlinepda.mySystem.Companion.scanCallback
import hu.dalvivan.logbordonlinepda.mySystem.Companion.showMessage
import hu.dalvivan.logbordonlinepda.mySystem.Companion.yes

import java.io.ByteArrayInputStream

import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.json.JSONObject

/**
 * onCreate reads raklapAzonosito, kiszedesiSorrend and vevoiRendelesSzam from
 * vevoi_rendeles_lista's companion, and later steps read BF_id from it, so those values must be
 * set before this activity starts.
 */
class vevoi_rendeles_termek_leolvasas : AppCompatActivity() {

    /**
     * These views belong to the custom action bar layout, and findViewById can resolve them only
     * after setCustomView has run in onCreate.
     */
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * t3 shows the current raklapAzonosito, e1 holds the barcode last searched, and b1 to b4 are
     * the targets of the *_click methods below.
     */
    lateinit var vevoi_rendeles_termek_leolvasas_t1: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_t2: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_t3: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_e1: EditText
    lateinit var vevoi_rendeles_termek_leolvasas_b1: Button
    lateinit var vevoi_rendeles_termek_leolvasas_b2: Button
    lateinit var vevoi_rendeles_termek_leolvasas_b3: Button
    lateinit var vevoi_rendeles_termek_leolvasas_b4: Button

    private var retJson = ""
    /**
     * Filled by b5 from the first element of the server's DATA array; FTPUpload reads celNyomtato,
     * user and passw from these fields and gets fileName and cimkeAdat as arguments.
     */
    private var cimkeAdat = ""
    private var celNyomtato = ""
    private var user = ""
    private var passw = ""
    private var fileName = ""
    private var fileExt = ""
    private var remoteDir = ""

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_termek_leolvasas)

        vevoi_rendeles_termek_leolvasas_t1 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_t1)
        vevoi_rendeles_termek_leolvasas_t2 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_t2)
        vevoi_rendeles_termek_leolvasas_t3 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_t3)
        vevoi_rendeles_termek_leolvasas_e1 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_e1)
        vevoi_rendeles_termek_leolvasas_b1 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_b1)
        vevoi_rendeles_termek_leolvasas_b2 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_b2)
        vevoi_rendeles_termek_leolvasas_b3 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_b3)
        vevoi_rendeles_termek_leolvasas_b4 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_b4)

        // Each onCreate overwrites this activity's companion copy with the value
        // vevoi_rendeles_lista holds at that moment, so increments made here by b2 are replaced
        // when the screen is created again.
        raklapAzonosito = vevoi_rendeles_lista.raklapAzonosito
        kiszedesiSorrend = vevoi_rendeles_lista.kiszedesiSorrend
        vevoi_rendeles_termek_leolvasas_t3.text = raklapAzonosito.toString()

        vevoiRendelesSzam = vevoi_rendeles_lista.vevoiRendelesSzam
        // The !! throws if the activity's theme provides no support action bar.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = SEKID + ": " + USER_ROVID_NEV
        action_bar_t2.text = "Termékleolvasás ($vevoiRendelesSzam)"

        // Keeps the on-screen keyboard closed when e1 gains focus; text arrives from hardware keys
        // or from scanCallback.
        vevoi_rendeles_termek_leolvasas_e1.showSoftInputOnFocus = false
        // The focus listeners give e1 and each button an *_ft background while focused and an *_ff
        // background otherwise, so the focused control is visible during key navigation.
        vevoi_rendeles_termek_leolvasas_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_leolvasas_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }
        vevoi_rendeles_termek_leolvasas_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_leolvasas_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        vevoi_rendeles_termek_leolvasas_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_leolvasas_b2.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_b2.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }
        vevoi_rendeles_termek_leolvasas_b3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_leolvasas_b3.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_b3.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }
        vevoi_rendeles_termek_leolvasas_b4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vevoi_rendeles_termek_leolvasas_b4.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_b4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Only the key-up (action 1) of KEYCODE_ENTER (66) triggers a search; IME actions with a
        // null event do nothing, and the listener returns true for every editor action.
        vevoi_rendeles_termek_leolvasas_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == 66 && event.action == 1) {
                // An empty field shows a message and sends no request.
                if (vevoi_rendeles_termek_leolvasas_e1.length() == 0) {
                    showMessage("", "Nem írtál be vonalkódot!", false, false, false, this) { }
                    return@setOnEditorActionListener true
                }

                searchByVk(vevoi_rendeles_termek_leolvasas_e1.text.toString())
            }
            true
        }
    }

    /**
     * Back is consumed and never reaches super, so the only way out of the screen is the finish
     * dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Escape opens the same finish dialog as b4.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            vevoi_rendeles_termek_leolvasas_b4_click(vevoi_rendeles_termek_leolvasas_b4)
        }
        // All other keys, Escape included after its dialog has opened, still go to the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // Focus returns to e1 each time the activity resumes, including after the child activities
        // started below finish.
        vevoi_rendeles_termek_leolvasas_e1.requestFocusFromTouch()
        super.onResume()

        // scanCallback is a single shared slot in mySystem's companion, so reassigning it on every
        // resume routes scans to whichever activity resumed last.
        scanCallback = { barcode ->
            searchByVk(barcode)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun searchByVk(vk: String) {
        // The scanned value is written back into e1 and the cursor is placed at its end, so scans
        // and typed input look the same.
        vevoi_rendeles_termek_leolvasas_e1.setText(vk)
        vevoi_rendeles_termek_leolvasas_e1.setSelection(vk.length)
        var barcode =  vk
        // for company 114, the EAN and the date are taken from the bracketed barcode segments
        if (CEGID == "114" && barcode.contains('(')) {
            // For company 114, a bracketed scan is split at the literal "(2)". The EAN is the text
            // after the first ')' of the head part, and the date is whatever follows "(2)". For
            // example, "(a)123(2)456" gives vk_EAN = "123" and vk_DATE = "456". Only "123" is then
            // sent to the server. Without a ')' the whole head part is the EAN, and without "(2)"
            // the date is empty.
            var list = barcode.split("(2)")
            vk_EAN =  list[0].split(')').getOrElse(1) { list[0] }
            // vk_EAN and vk_DATE live in the companion; for other companies or scans without '('
            // they keep the values from the last split scan.
            vk_DATE = list.getOrElse(1) { "" }
            barcode = vk_EAN
        }

        // For company 114 the barcode sent here is the extracted EAN, and the same value is later
        // passed to vevoi_rendeles_termek as vonalkod.
        val data = "{\"TYPE\":\"SELECT_VEVOI_RENDELES_TERMEK\",\"DATA\":{\"vonalkod\":\"${barcode}\",\"BF_id\":\"${vevoi_rendeles_lista.BF_id}\"}}"
        var retJson = ""
        httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) {
            Log.i("Main", it)
            retJson = it
            // An empty reply ends the callback silently, and the barcode stays in e1.
            if (retJson == "")
                return@httpRequest
            // The reply's TYPE selects the path: the VEGZETES_HIBA type shows MSG and clears e1 on
            // dismissal, SELECT_VEVOI_RENDELES_TERMEK continues below, and any other TYPE is
            // ignored.
            val obj = JSONObject(retJson)
            val type = obj.getString("TYPE")
                if (type.equals("SELECT_VEVOI_RENDELES_TERMEK_VEGZETES_HIBA")) {
                    runOnUiThread {
                        val obj = JSONObject(retJson)
                        val msg = obj.getString("MSG")
                        showMessage("", msg, false, false, false, this) {
                            vevoi_rendeles_termek_leolvasas_e1.setText("")
                        }
                    }
                } else if (type.equals("SELECT_VEVOI_RENDELES_TERMEK")) {
                    val obj = JSONObject(retJson)
                    // getString throws a JSONException if EXTRA_PARANCS is missing from the reply.
                    val param = obj.getString("EXTRA_PARANCS")
                    // With this command the EXTRA_MSG message is shown first, and the same
                    // already-picked check as in the else branch runs only after it is dismissed.
                    if (param == "SELECT_VEVOI_RENDELES_TERMEK_NINCS_ELERHETO_KESZLET") {
                        runOnUiThread {
                            val obj2 = JSONObject(retJson)
                            val msg2 = obj2.getString("EXTRA_MSG")
                            showMessage("", msg2, false, false, false, this) {
                                val obj1 = JSONObject(retJson)
                                val data = obj1.getString("DATA")
                                val jsonObject = JSONObject(data)
                                // A missing or non-integer eddig_komissiozott_keszlet leaves
                                // prev_count at 0 because the exception is swallowed; for example
                                // "3" gives 3 and leads to the confirmation, while "2.5" fails to
                                // parse and opens the product screen directly.
                                var prev_count = 0
                                try {
                                    prev_count =
                                        Integer.parseInt(jsonObject.getString("eddig_komissiozott_keszlet"))
                                } catch (e: Exception) {
                                }
                                Log.i("qqqqqqqqqqqqqqqqqqqq", prev_count.toString())
                                // A nonzero count asks for confirmation, showing nev,
                                // rendelt_mennyiseg and eddig_komissiozott_keszlet; yes opens the
                                // product screen, and any other answer clears e1.
                                if (prev_count != 0) {
                                    runOnUiThread {
                                        val termekNev = jsonObject.getString("nev")
                                        val rendelt = jsonObject.getString("rendelt_mennyiseg")
                                        val eddigKiszedve =
                                            jsonObject.getString("eddig_komissiozott_keszlet")
                                        showMessage(
                                            "Figyelmeztetés",
                                            "Ez a termék már komissiozva lett:\n${termekNev}\nRendeleve:${rendelt}\nEddig kiszedve:${eddigKiszedve}\nSzeretnéd újra komissiozni?",
                                            true,
                                            true,
                                            false,
                                            this
                                        ) {
                                            if (yes) {
                                                // Passes the raw reply, raklapAzonosito as a string
                                                // and the barcode sent to the server; request code 1
                                                // makes onActivityResult clear e1 when that screen
                                                // returns.
                                                val intent = Intent(this, vevoi_rendeles_termek::class.java)
                                                intent.putExtra("retJson", retJson)
                                                intent.putExtra(
                                                    "raklapAzonosito",
                                                    raklapAzonosito.toString()
                                                )
                                                intent.putExtra("vonalkod", barcode)
                                                startActivityForResult(intent, 1)
                                            } else {
                                                vevoi_rendeles_termek_leolvasas_e1.setText("")
                                            }
                                        }
                                    }
                                } else {
                                    val intent = Intent(this, vevoi_rendeles_termek::class.java)
                                    intent.putExtra("retJson", retJson)
                                    intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                                    intent.putExtra("vonalkod", barcode)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        }
                    } else {
                        // Same decision as inside the message callback above, without the
                        // preceding message.
                        val obj1 = JSONObject(retJson)
                        val data = obj1.getString("DATA")
                        val jsonObject = JSONObject(data)
                        var prev_count = 0
                        try {
                            prev_count = Integer.parseInt(jsonObject.getString("eddig_komissiozott_keszlet"))
                        } catch (e: Exception) {
                        }
                        Log.i("qqqqqqqqqqqqqqqqqqqq", prev_count.toString())
                        if (prev_count != 0) {
                            runOnUiThread {
                                val termekNev = jsonObject.getString("nev")
                                val rendelt = jsonObject.getString("rendelt_mennyiseg")
                                val eddigKiszedve = jsonObject.getString("eddig_komissiozott_keszlet")
                                showMessage(
                                    "Figyelmeztetés",
                                    "Ez a termék már komissiozva lett:\n${termekNev}\nRendeleve:${rendelt}\nEddig kiszedve:${eddigKiszedve}\nSzeretnéd újra komissiozni?",
                                    true,
                                    true,
                                    false,
                                    this
                                ) {
                                    if (yes) {
                                        val intent = Intent(this, vevoi_rendeles_termek::class.java)
                                        intent.putExtra("retJson", retJson)
                                        intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                                        intent.putExtra("vonalkod", barcode)
                                        startActivityForResult(intent, 1)
                                    } else {
                                        vevoi_rendeles_termek_leolvasas_e1.setText("")
                                    }
                                }
                            }
                        } else {
                            val intent = Intent(this, vevoi_rendeles_termek::class.java)
                            intent.putExtra("retJson", retJson)
                            intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                            intent.putExtra("vonalkod", barcode)
                            startActivityForResult(intent, 1)
                        }
                    }
                }
        }
    }

    /**
     * Only the request code matters: 1 (vevoi_rendeles_termek) clears e1, 2 (the b3 screen)
     * refocuses it, and resultCode and data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            vevoi_rendeles_termek_leolvasas_e1.setText("")
        }
        if (requestCode == 2) {
            vevoi_rendeles_termek_leolvasas_e1.requestFocus()
        }
    }

    /**
     * Started without a request code, so its return triggers nothing here beyond onResume.
     */
    fun vevoi_rendeles_termek_leolvasas_b1_click(view: View) {
        val intent = Intent(this, vevoi_rendeles_cikklista::class.java)
        startActivity(intent)
    }

    @SuppressLint("SetTextI18n")
    fun vevoi_rendeles_termek_leolvasas_b2_click(view: View) {
        // The counter is raised before the dialog appears, but t3 and e1 change only on dismissal;
        // for example, at 4 the message says 5 while t3 still shows 4 until it is closed.
        raklapAzonosito++
        showMessage(
            "",
            "Új raklap azonosító: $raklapAzonosito",
            false,
            false,
            false,
            this
        ) {
            vevoi_rendeles_termek_leolvasas_t3.text = raklapAzonosito.toString()
            vevoi_rendeles_termek_leolvasas_e1.setText("")
        }
    }

    fun vevoi_rendeles_termek_leolvasas_b3_click(view: View) {
        // Request code 2 ties the return of this screen to the refocus in onActivityResult.
        val intent = Intent(this, vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa::class.java)
        intent.putExtra("BF_id", vevoi_rendeles_lista.BF_id)
        startActivityForResult(intent, 2)
    }

    /**
     * The callback reads the shared yes and cancel flags: cancel keeps the screen open, yes sends
     * the exit query and finishes, and any other answer finishes without a request.
     */
    fun vevoi_rendeles_termek_leolvasas_b4_click(view: View) {
        showMessage(
            "Figyelmeztetés",
            "Készen van a kiszedéssel?",
            true,
            true,
            true,
            this
        ) {
            if (cancel) {
                return@showMessage
            }
            if (yes) {
                // finish runs right after the request is issued, without waiting for its reply,
                // which is only logged.
                val data = "{\"TYPE\":\"KILEPES_VEVOI_RENDELES_TERMEK\",\"DATA\":{\"BF_id\":\"${vevoi_rendeles_lista.BF_id}\"}}"
                httpRequest(this, "QUERY", mutableMapOf("DATA" to data)) {
                    Log.i("Main", it)
                }
            }
            no
            finish()
        }
    }

    fun vevoi_rendeles_termek_leolvasas_b5_click(view: View) {

        // raklap_sorsz is the current raklapAzonosito, so the label is requested for the pallet
        // shown in t3.
        val data = "{\"TYPE\":\"PRINT_RAKLAP_B2C\",\"DATA\":{\"bf_id\":\"${vevoi_rendeles_lista.BF_id}\",\"raklap_sorsz\":\"${raklapAzonosito}\"}}"

        httpRequest(
            this,
            "QUERY", mutableMapOf("DATA" to data)
        ) {
            // An empty reply, any TYPE other than PRINT_RAKLAP_B2C_OK, or an empty DATA array ends
            // this silently, with nothing printed or shown.
            if (it=="") return@httpRequest

            val obj = JSONObject(it)
            val type = obj.getString("TYPE")

            if (type.equals("PRINT_RAKLAP_B2C_OK")) {
                val obj = JSONObject(it)
                val dataArray = obj.getJSONArray("DATA")

                if (dataArray.length()!=0)  {

                    // Only the first array element is used, and each getString below throws if its
                    // key is absent.
                    val obj_2 = dataArray.get(0).toString()


                    cimkeAdat = JSONObject(obj_2).getString("cimkeAdat")
                    celNyomtato = JSONObject(obj_2).getString("celNyomtato")
                    user = JSONObject(obj_2).getString("user")
                    passw = JSONObject(obj_2).getString("passw")
                    fileName = JSONObject(obj_2).getString("fileName")
                    fileExt = JSONObject(obj_2).getString("fileExt")
                    remoteDir = JSONObject(obj_2).getString("remoteDir")

                    // The FTP work runs on a new thread because Android forbids network I/O on the
                    // main thread; the fields are assigned before start, so the thread sees them.
                    Thread {
                        FTPUpload(fileName, cimkeAdat)
                    }.start()
                }
            }
        }
    }

    /**
     * The label text is stored over FTP on port 21 of celNyomtato as a file named fileName. A
     * failure is printed and shown to the user; the caller gets no result.
     */
    private fun FTPUpload(fileName: String, fileContent: String) {
        // Steps run in this order: connect, login, reply check, passive mode, store, logout,
        // disconnect; each early return disconnects where a connection exists.
        var fc = FTPClient()
        try {
            // The printer listens on port 21; the system property onlinepda.ftp.port (tests, start) overrides it.
            fc.connect(celNyomtato, Integer.getInteger("onlinepda.ftp.port", 21))
        } catch (e: Exception) {
            println("181"+e.message)
            uploadFailed()
            return
        }

        // A login exception is treated like a refused login.
        val loggedIn = try { fc.login(user, passw) } catch (e: Exception) { false }
        if(!loggedIn){
            fc.disconnect()
            println("FTP Login Error")
            uploadFailed()
            return
        }
        if(!FTPReply.isPositiveCompletion(fc.replyCode)){
            fc.disconnect()
            println("Connection Error")
            return
        }
        // In passive mode the client opens the data connection to the server instead of waiting
        // for the server to connect back.
        fc.enterLocalPassiveMode()

        var stored = false
        try {
            // Kotlin's toByteArray encodes the label text as UTF-8.
            val buffer = fileContent.toByteArray()
            var bufferStream = ByteArrayInputStream(buffer)
            // storeFile returns false when the server refuses the file, and an exception skips the
            // assignment, so in both cases stored stays false and uploadFailed runs at the end.
            stored = fc.storeFile(fileName,bufferStream)
            if (stored)
                println("File Upload Successfull")
            else
                println("File Upload Error")
            bufferStream.close()
        } catch (e: Exception) {
            println("210"+e.message)
        }
        // A logout failure is only printed, so disconnect still runs afterwards.
        try { fc.logout() } catch (e: Exception) { println("FTP Logout Error " + e.message) }
        fc.disconnect()
        if (!stored) uploadFailed()
    }

    /** The label did not reach the printer: says so. */
    private fun uploadFailed() {
        // Posted to the UI thread because FTPUpload runs on the worker thread started by b5.
        runOnUiThread { showMessage("", "Címke nyomtatás sikertelen!", false, false, false, this) { } }
    }

    companion object {
        /**
         * Companion fields are shared by every instance and readable from other classes; they keep
         * their values for as long as the process lives.
         */
        var raklapAzonosito: Int = 0
        var kiszedesiSorrend: Int = 0
        var vevoiRendelesSzam = ""
        var vk_EAN = ""
        var vk_DATE = ""
    }
}
