/*
 * Shows the header data of a job passed in as two JSON extras and makes the operator confirm it by
 * scanning or typing a value equal to its rakat_id before a_raktar_feladat_teteladatok opens.
 * onCreate parses the extras into DATAS and DATAS2 before load() fills the views and sets rakat_id
 * and job_id; the button handlers, the Enter handler and the scan callback installed in onResume
 * all read those fields. The header shows DATAS2 when mySystem.fejadatMSG is "GET_JOB_UJESZKOZ",
 * otherwise DATAS. Printing asks the server for label data and sends it by FTP on a background
 * thread, cancelling sends SET_JOB_CANCEL and closes, and results from the child screens decide
 * whether this screen closes too.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.json.JSONObject
import java.io.ByteArrayInputStream

/**
 * Each view field below is bound in onCreate, so none of them may be touched before setContentView
 * and the findViewById calls have run.
 */
class a_raktar_feladat_fejadatok : AppCompatActivity() {
    /**
     * Filled by load() from DATAS "jobitem_id" in both branches and sent as "job" by the cancel
     * request.
     */
    private var job_id = ""
    /**
     * Compared by exact string equality in searchByVk; when it is empty, e1 stays hidden and no
     * match is asked for.
     */
    private var rakat_id = ""
    private var mode = ""
    /**
     * The raw JSON extra forwarded to a_raktar_feladat_teteladatok; the result of request code 2
     * can replace it.
     */
    private var retJson = ""
    private var retJson2 = ""
    /**
     * DATAS and DATAS2 hold the first element of the "DATA" array of retJson and retJson2.
     */
    private var DATAS = JSONObject()
    private var DATAS2 = JSONObject()
    private var DATAS3 = JSONObject()
    /**
     * The fields from cimkeAdat to remoteDir are filled from a PRINT_RAKAT_OK reply before
     * FTPUpload runs.
     */
    private var cimkeAdat = ""
    private var celNyomtato = ""
    private var user = ""
    private var passw = ""
    private var fileName = ""
    private var fileExt = ""
    private var remoteDir = ""


    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var a_raktar_feladat_fejadatok_e1: EditText

    lateinit var a_raktar_feladat_fejadatok_b1:Button
    lateinit var a_raktar_feladat_fejadatok_b2:Button
    lateinit var a_raktar_feladat_fejadatok_b3:Button
    lateinit var a_raktar_feladat_fejadatok_b4:Button

    lateinit var a_raktar_feladat_fejadatok_t1: TextView
    lateinit var a_raktar_feladat_fejadatok_t2: TextView
    lateinit var a_raktar_feladat_fejadatok_t3: TextView
    lateinit var a_raktar_feladat_fejadatok_t4: TextView
    lateinit var a_raktar_feladat_fejadatok_t5: TextView
    lateinit var a_raktar_feladat_fejadatok_t6: TextView
    lateinit var a_raktar_feladat_fejadatok_t7: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_feladat_fejadatok)

        a_raktar_feladat_fejadatok_e1 = findViewById<EditText>(R.id.a_raktar_feladat_fejadatok_e1)

        a_raktar_feladat_fejadatok_b1 = findViewById<Button>(R.id.a_raktar_feladat_fejadatok_b1)
        a_raktar_feladat_fejadatok_b2 = findViewById<Button>(R.id.a_raktar_feladat_fejadatok_b2)
        a_raktar_feladat_fejadatok_b3 = findViewById<Button>(R.id.a_raktar_feladat_fejadatok_b3)
        a_raktar_feladat_fejadatok_b4 = findViewById<Button>(R.id.a_raktar_feladat_fejadatok_b4)

        a_raktar_feladat_fejadatok_t1 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t1)
        a_raktar_feladat_fejadatok_t2 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t2)
        a_raktar_feladat_fejadatok_t3 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t3)
        a_raktar_feladat_fejadatok_t4 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t4)
        a_raktar_feladat_fejadatok_t5 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t5)
        a_raktar_feladat_fejadatok_t6 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t6)
        a_raktar_feladat_fejadatok_t7 = findViewById<TextView>(R.id.a_raktar_feladat_fejadatok_t7)

        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar);
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.Companion.SEKID+": "+mySystem.Companion.USER_ROVID_NEV
        action_bar_t2.text = title

        // Focusing e1 does not raise the soft keyboard, so input comes from the scan callback or
        // hardware key events.
        a_raktar_feladat_fejadatok_e1.setShowSoftInputOnFocus(false)

        // The !! operators throw if a caller leaves out retJson, retJson2 or mode, so all three
        // extras are required.
        retJson = intent.getStringExtra("retJson")!!
        retJson2 = intent.getStringExtra("retJson2")!!
        mode = intent.getStringExtra("mode")!!
        Log.i("RRRRRRRR---------retJson", retJson)
        Log.i("RRRRRRRR--------retJson2", retJson2)
        // Throws a JSONException if "DATA" is missing or empty. For
        // {"DATA":[{"task_nev":"A","rakat_id":"R1"}]}, element 0 is turned into a string and
        // parsed again, giving {"task_nev":"A","rakat_id":"R1"}.
        DATAS = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString())
        DATAS2 = JSONObject(JSONObject(retJson2).getJSONArray("DATA").get(0).toString())


        // Every button and e1 get a listener that swaps between an "_ft" background when focused
        // and an "_ff" one otherwise, so key-driven focus stays visible.
        a_raktar_feladat_fejadatok_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_fejadatok_b1.setBackgroundResource(R.drawable.button_purple_ft)
            }
            else {
                a_raktar_feladat_fejadatok_b1.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        a_raktar_feladat_fejadatok_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_fejadatok_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            }
            else {
                a_raktar_feladat_fejadatok_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        a_raktar_feladat_fejadatok_b3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_fejadatok_b3.setBackgroundResource(R.drawable.button_red_ft)
            }
            else {
                a_raktar_feladat_fejadatok_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_feladat_fejadatok_b4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_fejadatok_b4.setBackgroundResource(R.drawable.button_green_ft)
            }
            else {
                a_raktar_feladat_fejadatok_b4.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

       a_raktar_feladat_fejadatok_e1.setOnFocusChangeListener { _, hasFocus ->
           if (hasFocus) {
                a_raktar_feladat_fejadatok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
           }
            else {
               a_raktar_feladat_fejadatok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
           }
       }

        // Acts only on an Enter key-up that comes with a KeyEvent and leaves empty text alone;
        // returning true consumes every editor action, including the key-down.
        a_raktar_feladat_fejadatok_e1.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_feladat_fejadatok_e1.text.length != 0) {
                    searchByVk(a_raktar_feladat_fejadatok_e1.text.toString())
                }
            }
            true
        }

        // Must come after DATAS and DATAS2 are parsed, because load() reads both.
        load()
    }

    private fun load(){

        // The flag is kept in mySystem and is cleared by the cancel handler.
        if (mySystem.Companion.feladatFejadatNoData) {
            a_raktar_feladat_fejadatok_b4.visibility = INVISIBLE
        }
        else {
            a_raktar_feladat_fejadatok_b4.visibility = VISIBLE
        }

        if (mySystem.Companion.jobitemSelect) {
            a_raktar_feladat_fejadatok_b1.visibility = VISIBLE
        }
        else {
            a_raktar_feladat_fejadatok_b1.visibility = INVISIBLE
        }

        // Every header view, e1 and b2 start hidden; each is shown below only when its JSON value
        // allows it, so old visibility never carries over.
        a_raktar_feladat_fejadatok_t1.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_t2.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_t3.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_t4.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_t5.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_t6.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_t7.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_e1.visibility = INVISIBLE
        a_raktar_feladat_fejadatok_b2.visibility = INVISIBLE

        // Only the display source changes with fejadatMSG; job_id is read from DATAS in both
        // branches.
        if (mySystem.Companion.fejadatMSG.equals("GET_JOB_UJESZKOZ")) {
            DATAS2?.apply {
                // getString throws when a key is absent, so every key read here must exist; an
                // empty string just keeps its view hidden.
                if (DATAS2.getString("task_nev")!="") {
                    a_raktar_feladat_fejadatok_t1.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t1.text = DATAS2.getString("task_nev")
                }
                if (DATAS2.getString("partner_nev")!="") {
                    a_raktar_feladat_fejadatok_t2.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t2.text = DATAS2.getString("partner_nev")
                }
                if (DATAS2.getString("p_egys_nev")!="") {
                    a_raktar_feladat_fejadatok_t3.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t3.text = DATAS2.getString("p_egys_nev")
                }
                if (DATAS2.getString("bizonylat")!="") {
                    a_raktar_feladat_fejadatok_t4.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t4.text = DATAS2.getString("bizonylat")
                }
                if (DATAS2.getString("tura")!="") {
                    a_raktar_feladat_fejadatok_t5.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t5.text = DATAS2.getString("tura")
                }
                if (DATAS2.getString("tura_desc")!="") {
                    a_raktar_feladat_fejadatok_t6.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t6.text = DATAS2.getString("tura_desc")
                }
                // A non-empty rakat_id shows and focuses e1, which makes searchByVk demand a
                // match.
                if (DATAS2.getString("rakat_id")!="") {
                    a_raktar_feladat_fejadatok_t7.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t7.text = DATAS2.getString("rakat_id")
                    a_raktar_feladat_fejadatok_e1.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_e1.requestFocus()
                }
                // b2 appears only when the value is exactly the string "1".
                if (DATAS2.getString("cimke_print_button")=="1") {
                    a_raktar_feladat_fejadatok_b2.visibility = VISIBLE
                }
                rakat_id = DATAS2.getString("rakat_id")
            }
            job_id = DATAS.getString("jobitem_id")
        } else {
            DATAS?.apply{
                if (DATAS.getString("task_nev")!="") {
                    a_raktar_feladat_fejadatok_t1.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t1.text = DATAS.getString("task_nev")
                }
                if (DATAS.getString("partner_nev")!="") {
                    a_raktar_feladat_fejadatok_t2.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t2.text = DATAS.getString("partner_nev")
                }
                if (DATAS.getString("p_egys_nev")!="") {
                    a_raktar_feladat_fejadatok_t3.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t3.text = DATAS.getString("p_egys_nev")
                }
                if (DATAS.getString("bizonylat")!="") {
                    a_raktar_feladat_fejadatok_t4.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t4.text = DATAS.getString("bizonylat")
                }
                if (DATAS.getString("tura")!="") {
                    a_raktar_feladat_fejadatok_t5.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t5.text = DATAS.getString("tura")
                }
                if (DATAS.getString("tura_desc")!="") {
                    a_raktar_feladat_fejadatok_t6.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t6.text = DATAS.getString("tura_desc")
                }
                if (DATAS.getString("rakat_id")!="") {
                    a_raktar_feladat_fejadatok_t7.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_t7.text = DATAS.getString("rakat_id")
                    a_raktar_feladat_fejadatok_e1.visibility = VISIBLE
                    a_raktar_feladat_fejadatok_e1.requestFocus()
                }
                if (DATAS.getString("cimke_print_button")=="1") {
                    a_raktar_feladat_fejadatok_b2.visibility = VISIBLE
                }
                rakat_id = DATAS.getString("rakat_id")
            }
            job_id = DATAS.getString("jobitem_id")
        }
    }

    /**
     * The callback is set again on every resume, so scans go to this screen's searchByVk once a
     * child screen returns.
     */
    override fun onResume() {
        a_raktar_feladat_fejadatok_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.Companion.scanCallback = { result: String->
            searchByVk(result)
        }
    }

    /**
     * When e1 is visible, the value is written into it with the caret at the end and must equal
     * rakat_id exactly: with rakat_id "R12", "R12" opens the item screen and "r12" shows a
     * message. When e1 is hidden, the item screen opens without any check.
     */
    private fun searchByVk(vk: String){
        if (a_raktar_feladat_fejadatok_e1.visibility == VISIBLE) {
            a_raktar_feladat_fejadatok_e1.setText(vk)
            a_raktar_feladat_fejadatok_e1.setSelection(vk.length)
            if (vk == rakat_id) {
                // Request code 1 is handled in onActivityResult.
                val myIntent = Intent(this, a_raktar_feladat_teteladatok::class.java)
                myIntent.putExtra("retJson", retJson)
                myIntent.putExtra("mode", mode)
                startActivityForResult(myIntent, 1)
            }
            else {
                // On a mismatch a message is shown and the screen stays open for another scan.
                mySystem.Companion.showMessage("","Nincs ilyen rakat!",
                    false,
                    false,
                    false,
                    this){

                }
            }
        }
        else {
            val myIntent = Intent(this, a_raktar_feladat_teteladatok::class.java)
            myIntent.putExtra("retJson", retJson)
            myIntent.putExtra("mode", mode)
            startActivityForResult(myIntent, 1)
        }
    }

    /**
     * Submits whatever e1 holds; empty text never matches, because a visible e1 means rakat_id is
     * non-empty.
     */
    fun a_raktar_feladat_fejadatok_b4_click(view:View) {
        searchByVk(a_raktar_feladat_fejadatok_e1.text.toString())
    }

    /**
     * Request code 1 reads flags that the child screens leave in shared companion state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            if (a_raktar_feladat_teteladatok.feladatTeteladatVissza) {
                // The static flag is reset before finish() so that the next instance of this
                // screen does not close at once.
                a_raktar_feladat_teteladatok.feladatTeteladatVissza = false
                finish()
            }
            else  {
                // Without the return flag, this screen still closes when
                // mySystem.sendFeladatJobIdMSG is "GET_JOB_END".
                if (mySystem.Companion.sendFeladatJobIdMSG.equals("GET_JOB_END")) {
                    finish()
                }
            }
        }
        if (requestCode == 2) {
            // Later searches forward the replaced retJson, but DATAS, the header views and
            // rakat_id are not read again from it.
            if (!a_raktar_feladat_tetelek.nincsAdat) retJson = a_raktar_feladat_tetelek.retJson
        }
    }

    /**
     * Opens the item list with mode only; its result comes back as request code 2.
     */
    fun a_raktar_feladat_fejadatok_b1_click(view:View) {
        val myIntent = Intent(this, a_raktar_feladat_tetelek::class.java)
        myIntent.putExtra("mode", mode)
        startActivityForResult(myIntent, 2)
    }

    fun a_raktar_feladat_fejadatok_b2_click(view:View) {
        // The request body has the form {"TYPE":"PRINT_RAKAT","DATA":{"mode":...}}.
        val q = "{\"TYPE\":\"PRINT_RAKAT\",\"DATA\":{\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to q)) {
            // An empty reply means the network call failed; the message is posted with
            // runOnUiThread and no upload follows.
            if (it.equals("")) {
                runOnUiThread {
                    mySystem.Companion.showMessage(
                        "",
                        "Hálózati hiba, e-erp nem érhető el!",
                        false,
                        false,
                        false,
                        this
                    ) {}
                }
                return@httpRequest
            }

            // Only the reply type PRINT_RAKAT_OK leads to a print, and any other type ends here
            // with no message. getString throws if the first DATA element lacks any of the keys
            // read.
            if (JSONObject(it).getString("TYPE").equals("PRINT_RAKAT_OK")) {
                val DATAS = JSONObject(it).getJSONArray("DATA").get(0).toString()
                cimkeAdat = JSONObject(DATAS).getString("cimkeAdat")
                celNyomtato = JSONObject(DATAS).getString("celNyomtato")
                user = JSONObject(DATAS).getString("user")
                passw = JSONObject(DATAS).getString("passw")
                fileName = JSONObject(DATAS).getString("fileName")
                fileExt = JSONObject(DATAS).getString("fileExt")
                remoteDir = JSONObject(DATAS).getString("remoteDir")
                // The upload runs on its own thread because FTP I/O blocks, and Android does not
                // allow network calls on the main thread.
                Thread(Runnable {
                    FTPUpload(fileName, cimkeAdat)
                }).start();
            }
        }
     }

    /**
     * Connect, login, reply or store failures show a message and leave the activity open. finish()
     * is reached only after the label is stored.
     */
    private fun FTPUpload(fileName:String, fileContent:String) {
        // The steps run in order: connect, log in, check the reply code, passive mode, store, log
        // out, disconnect. Each early failure disconnects where a connection exists and goes
        // through uploadFailed.
        val client: FTPClient = FTPClient()
        try {
        // celNyomtato is used as the FTP host; the port is read from the system property
        // "onlinepda.ftp.port" and is 21 when that is unset.
        client.connect(celNyomtato, Integer.getInteger("onlinepda.ftp.port", 21))
        } catch (e: Exception) {
            println("181" +e.message)
            uploadFailed()
            return
        }
        // login returns false when the server rejects the credentials and throws on I/O errors;
        // both paths end in uploadFailed.
        val loggedIn = try {
            client.login(user, passw)
        } catch (e: Exception) {
            try { client.disconnect() } catch (e2: Exception) {}
            println("FTP Login Error " + e.message)
            uploadFailed()
            return
        }
        if (!loggedIn) {
            client.disconnect()
            println("FTP Login Error")
            uploadFailed()
            return
        }
        // The reply code of the last command, the login, must be a 2xx completion before any
        // transfer.
        if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
            client.disconnect()
            println("Connection Error")
            uploadFailed()
            return
        }
        // Passive mode makes the client open the data connection to the server.
        client.enterLocalPassiveMode()
        var done = false
        try {
            // Kotlin's toByteArray encodes the label text as UTF-8; storeFile writes it under
            // fileName relative to the server's working directory.
            val inputStream = ByteArrayInputStream(fileContent.toByteArray())
            done = client.storeFile(fileName, inputStream)
            if (done) {
                println("File Upload Successfull");
            }else{
                println("File Upload Error");
            }
            inputStream.close()
        } catch (e: Exception) {
            // A thrown exception leaves done false, so the screen reports failure below.
            println("210" + e.message)
        }

        // A failed logout is only logged, and disconnect still runs.
        try { client.logout() } catch (e: Exception) { println("FTP Logout Error " + e.message) }
        client.disconnect()
        if (done) finish() else uploadFailed()
    }

    /** The label did not reach the printer: says so, and the screen stays open for another try. */
    private fun uploadFailed() {
        runOnUiThread { mySystem.showMessage("", "Címke nyomtatás sikertelen!", false, false, false, this) {} }
    }

    /**
     * The flag is cleared before the request, so the next screen that reads it sees b4 as shown.
     */
    fun a_raktar_feladat_fejadatok_b3_click(view: View) {
        mySystem.Companion.feladatFejadatNoData = false
        // The request body has the form {"TYPE":"SET_JOB_CANCEL","DATA":{"job":...}}.
        val q = "{\"TYPE\":\"SET_JOB_CANCEL\",\"DATA\":{\"job\":\"" + job_id + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to q)) {
            // Closes whatever the reply is, even an empty one.
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is swallowed, so this screen closes only through cancel, a child result or
        // a finished upload.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Escape on key-down acts like pressing b3; the event is still passed to the superclass
        // afterwards.
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            a_raktar_feladat_fejadatok_b3_click(a_raktar_feladat_fejadatok_b3)
        }
        return super.onKeyDown(keyCode, event)
    }
}
