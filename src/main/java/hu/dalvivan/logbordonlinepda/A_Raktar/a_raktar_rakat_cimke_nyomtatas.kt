/*
 * Sends a print request to the server and uploads the returned label content as a file to a
 * printer over FTP. onCreate reads the required "mode" extra. The button handler sends it in a
 * PRINT_RAKAT query through NET.httpRequest. On an OK reply, the first DATA element supplies the
 * host, credentials, file name and content, which are stored in fields. A background thread then
 * runs FTPUpload, which reads those fields, finishes the screen on success and shows an error
 * dialog on the UI thread on failure.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import java.io.InputStream

import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.json.JSONObject

class a_raktar_rakat_cimke_nyomtatas : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var msg: String = ""
    private var mode: String = ""

    private var DATAS = JSONObject(JSONObject("""{"TYPE":"","DATA":{}}""").getString("DATA"))

    companion object {
        // Shared by all instances through the companion object; set to "PRINT_RAKAT_OK" after
        // either OK reply type, and never reset in this class.
        var Rakat_print = ""
    }

    private var cimkeAdat = ""
    private var celNyomtato = ""
    private var user = ""
    private var passw = ""
    private var fileName = ""
    private var fileExt = ""
    private var remoteDir = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_rakat_cimke_nyomtatas)

        //Egyedi fejléc létrehozása
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = (findViewById<View>(R.id.action_bar_t1) as TextView)
        action_bar_t2 = (findViewById<View>(R.id.action_bar_t2) as TextView)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        //global var kitöltése activityk között
        msg = intent.getStringExtra("msg")!!
        // Both extras are required, because the !! throws if the starting intent omits one.
        mode = intent.getStringExtra("mode")!!

    }

    fun a_raktar_rakat_cimke_nyomtatas_b1_click(view: View){

        // Request JSON is built by string template with TYPE PRINT_RAKAT and the mode taken from
        // the intent.
        val s = "{\"TYPE\":\"PRINT_RAKAT\",\"DATA\":{\"mode\":\"$mode\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to s
        ), fun(it: String) {

            // An empty response string is treated as a network failure and reported through
            // runOnUiThread.
            if(it==""){
                runOnUiThread {
                    mySystem.showMessage("", "Hálózati hiba, e-erp nem érhető el!", false, false, false, this, fun(){})
                    }
                return
                }

            // Reply TYPE values other than the two OK types fall through the when and give no
            // feedback.
            when(JSONObject(it).getString("TYPE")){

                 "PRINT_RAKAT_OK", "PRINT_RAKAT_TOBBLET_OK"  ->  {
                     Rakat_print="PRINT_RAKAT_OK"
                     // Only the first element of the DATA array is used, and each key read below
                     // must exist or getString throws a JSONException.
                     var DATA2 = JSONObject(it).getJSONArray("DATA").get(0).toString()

                     cimkeAdat = JSONObject(DATA2).getString("cimkeAdat")
                     celNyomtato = JSONObject(DATA2).getString("celNyomtato")
                     user = JSONObject(DATA2).getString("user")
                     passw = JSONObject(DATA2).getString("passw")
                     fileName = JSONObject(DATA2).getString("fileName")
                     fileExt = JSONObject(DATA2).getString("fileExt")
                     remoteDir = JSONObject(DATA2).getString("remoteDir")

                     // Runs the upload on a separate thread; it reads the fields assigned just
                     // above, so they must be set before start.
                     Thread {
                         FTPUpload(
                             fileName,
                             cimkeAdat
                         )
                     }.start()
                     }

                }
            })

        }//end a_raktar_rakat_cimke_nyomtatas_b1_click


    private fun FTPUpload(fileName: String, fileContent: String) {
        val client: FTPClient = FTPClient()
        try {
            // Port comes from the system property onlinepda.ftp.port, defaulting to 21 when it is
            // unset or not an integer.
            client.connect(celNyomtato, Integer.getInteger("onlinepda.ftp.port", 21))
        } catch (e: Exception) {
            println("181" + e.message)
            uploadFailed()
            return
        }
        try {
            if (!client.login(user, passw)){
                client.disconnect()
                println("FTP Login Error")
                uploadFailed()
                return
            }
        } catch (e: Exception) {
            try { client.disconnect() } catch (ignored: Exception) { }
            println("FTP Login Error " + e.message)
            uploadFailed()
            return
        }
        // Checks that the reply code of the last command, the login, is a 2xx completion.
        if (!FTPReply.isPositiveCompletion(client.replyCode)) {
            client.disconnect()
            println("Connection Error")
            uploadFailed()
            return
        }
        // Passive mode is set before the transfer, so the data connection is opened from this
        // side.
        client.enterLocalPassiveMode()
        var Status = false
        try {
            val inputStream: InputStream = fileContent.byteInputStream()
            // String bytes come from Kotlin's byteInputStream, which defaults to UTF-8.
            Status = client.storeFile(fileName, inputStream)
            if (Status) println("File Upload Successfull") else println("File Upload Error")
            inputStream.close()
        } catch (e: Exception) {
            // An exception here leaves Status false, so the code below reports failure instead of
            // closing the screen.
            println("210" + e.message)
        }
        try { client.logout() } catch (e: Exception) { println("FTP Logout Error " + e.message) }
        client.disconnect()
        // The screen closes once the label is on the printer; a failed upload keeps it open for
        // another try.
        if (Status) finish() else uploadFailed()
    }
    //end FTPUpload

    private fun uploadFailed() {
        // Needed because FTPUpload runs on the worker thread, and the dialog must be shown on the
        // UI thread.
        runOnUiThread {
            mySystem.showMessage("", "Címke nyomtatás sikertelen!", false, false, false, this, fun(){})
        }
    }

    //tiltjuk a vissza billentyűt
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key keeps the user on this screen until an upload succeeds and calls
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }//end onKeyDown



    //scan interfész leállítása
    override fun onResume() {
        super.onResume()
        // Replaces the global scan callback with a no-op, so scans are ignored while this screen
        // is in front.
        mySystem.scanCallback= fun(it:String){

        }

   }//end onResume


}//end class a_raktar_rakat_cimke_nyomtatas : AppCompatActivity() {
