/*
 * Lets the user send a pallet label print job from the server to a network printer over FTP. A
 * button click sends a PRINT_RAKAT query. On an accepted reply, the fields take the label content,
 * printer host, login and file name from the first element of the reply's DATA array. A background
 * thread then connects, logs in, stores the content as a file, logs out and closes the screen only
 * if the store succeeded. Failure messages are posted to the UI thread because the query callback
 * and the upload thread are not assumed to run on it.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import java.io.ByteArrayInputStream
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.json.JSONObject

class a_raktar_efv_rakat_cimke_nyomtatas : AppCompatActivity()  {
    private var msg: String = ""
    /**
     * Evaluates to an empty JSONObject, the inner DATA object of the literal.
     */
    private var DATAS: JSONObject = JSONObject(JSONObject("{\"TYPE\":\"\",\"DATA\":{}}").getString("DATA"))

    private var cimkeAdat: String = ""
    private var celNyomtato: String = ""
    private var user: String = ""
    private var passw: String = ""
    private var fileName: String = ""
    private var fileExt: String = ""
    private var remoteDir: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rakat_cimke_nyomtatas)

        this.supportActionBar!!.setDisplayShowCustomEnabled(true)
        this.supportActionBar!!.setCustomView(R.layout.action_bar)
        val actionBarT1 =  findViewById<TextView>(R.id.action_bar_t1)
        val actionBarT2 =  findViewById<TextView>(R.id.action_bar_t2)
        actionBarT1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        actionBarT2.setText(title)

        // The launching intent must carry a "msg" extra; without it the non-null assertion throws
        // and onCreate fails.
        msg = intent.getStringExtra("msg")!!

    }

    fun a_raktar_efv_rakat_cimke_nyomtatas_b1_click(view: View) {
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"PRINT_RAKAT\",\"DATA\":{\"mode\":\"\"}}")) { result ->
            if (result == "") {
                runOnUiThread { mySystem.showMessage("", "Hálózati hiba, e-erp nem érhető el!", false, false, false, this, {}) }
                return@httpRequest
            }
            // Both the normal and the surplus ("TOBBLET") print replies are accepted; any other
            // TYPE is reported as a failed print.
            if (JSONObject(result).getString("TYPE") == "PRINT_RAKAT_OK" || JSONObject(result).getString("TYPE") == "PRINT_RAKAT_TOBBLET_OK") {
                var cimkek = JSONObject(result).getJSONArray("DATA")

                // Only the first element of DATA is read, even if the reply lists several labels.
                cimkeAdat = JSONObject(cimkek.get(0).toString()).getString("cimkeAdat")
                celNyomtato = JSONObject(cimkek.get(0).toString()).getString("celNyomtato")
                user = JSONObject(cimkek.get(0).toString()).getString("user")
                passw = JSONObject(cimkek.get(0).toString()).getString("passw")
                fileName  = JSONObject(cimkek.get(0).toString()).getString("fileName")
                fileExt = JSONObject(cimkek.get(0).toString()).getString("fileExt")
                remoteDir = JSONObject(cimkek.get(0).toString()).getString("remoteDir")
                // The upload runs on its own thread. The fields it uses are all assigned before
                // start(), so the thread sees their values.
                Thread {
                    FTPUpload(fileName, cimkeAdat)
                }.start()

            } else {
                runOnUiThread { mySystem.showMessage("", "Címke nyomtatás sikertelen!", false, false, false, this, {}) }
            }
        }
    }

    private fun FTPUpload(fileName: String, fileContent: String) {
        // The printer listens on port 21; the system property onlinepda.ftp.port (tests, start) overrides it.
        val portNumber = Integer.getInteger("onlinepda.ftp.port", 21)

        val ftpClient = FTPClient()
        try {
            ftpClient.connect(celNyomtato, portNumber)
        } catch (ex: Exception) {
            println("181" + ex.message)
            runOnUiThread { mySystem.showMessage("", "A nyomtató nem érhető el!", false, false, false, this, {}) }
            return
        }

        // A false return and an exception are handled alike: disconnect and return with only a
        // console print, so the user gets no message here.
        val loginOk = try {
            ftpClient.login(user, passw)
        } catch (ex: Exception) {
            println("FTP Login Error " + ex.message)
            false
        }
        if (!loginOk) {
            try {
                ftpClient.disconnect()
            } catch (ex: Exception) {
                println("FTP Disconnect Error " + ex.message)
            }
            println("FTP Login Error")
            return
        }

        /* Check the server's reply */
        val rc = ftpClient.getReplyCode()
        // Checks the reply code of the last command, which is the login, before any data is sent.
        if (!FTPReply.isPositiveCompletion(rc)) {
            ftpClient.disconnect()
            println("Connection Error")
            return
        }

        /* Upload Data */
        ftpClient.enterLocalPassiveMode()
        var uploadOk = false
        try {
            // Kotlin's toByteArray() encodes as UTF-8. The file is stored under fileName relative
            // to the server's current directory.
            val ftpInputStream = ByteArrayInputStream(fileContent.toByteArray())
            val bool = ftpClient.storeFile(fileName, ftpInputStream)
            if (bool) {
                println("File Upload Successfull")
                uploadOk = true
            } else {
                println("File Upload Error")
            }
            ftpInputStream.close()
        } catch (ex: Exception) {
            println("210" + ex.message)
        }

        /* Logout and Disconnect */
        try {
            ftpClient.logout()
        } catch (ex: Exception) {
            println("FTP Logout Error " + ex.message)
        }
        ftpClient.disconnect()

        // Only a successful store closes the activity. A failed store or an exception keeps the
        // screen open for another try.
        if (!uploadOk) {
            runOnUiThread { mySystem.showMessage("", "Címke nyomtatás sikertelen!", false, false, false, this, {}) }
            return
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Replaces any scan handler from another screen with a no-op, so barcode scans do nothing
        // here.
        mySystem.scanCallback = {}
    }
}
