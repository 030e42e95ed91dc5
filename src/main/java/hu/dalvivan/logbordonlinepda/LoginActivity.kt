/*
 * Runs the login screen: it shows an image for four seconds, then reveals a text field, a label
 * and a button so the user can identify with a code of at least 13 characters. The code arrives
 * either typed and confirmed with Enter, or from a scanner broadcast that the receiver passes to
 * mySystem.onScanCallback. onResume points mySystem.scanCallback at searchByVk, which fills the
 * field and calls load. load posts a JSON request through NET.httpRequest, then either shows the
 * returned MSG or opens beleptetes with the reply and the code. Child results, Escape and the
 * button end the process with System.exit.
 */
package hu.dalvivan.logbordonlinepda

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.databinding.ActivityLoginBinding
import java.net.NetworkInterface
import java.util.Collections
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    lateinit var login_e1: EditText
    lateinit var login_t1: TextView
    lateinit var login_b1: Button

    private lateinit var items: ActivityLoginBinding
    private var retJson: String = ""
    private var vonalkod:String = ""
    private var excMess: String = ""

    public var permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES
    )

    companion object {
        fun teszt()
        {

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        items = ActivityLoginBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
         setContentView(R.layout.activity_login)


        login_e1 = findViewById(R.id.login_e1)
        login_t1 = findViewById(R.id.login_t1)
        login_b1 = findViewById(R.id.login_b1)

        // Any uncaught exception on any thread lands here: its message is kept, with "null" when
        // it has none, and ErrorActivity is opened with request code 1. onActivityResult then
        // clears the field and exits with status 1.
        Thread.setDefaultUncaughtExceptionHandler { t, ex ->
            excMess = ex?.message.toString()
            t?.interrupt()
            val intent = Intent(this, ErrorActivity::class.java)
            intent.putExtra("MSG", excMess)
            this.startActivityForResult(intent, 1)
        }

        // engedélyek ellenőrzése
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //A kért jogosultságok engedélyezése
            if (!checkPermisions(permissions)) {
                // The request is made only when at least one listed permission is currently
                // denied; below API 23 this block is skipped entirely.
                requestPermissions(permissions, 1000)
            }
        }

        // This filter is registered in onCreate and removed in onDestroy. The EDA51K filter added
        // in onResume uses the same receiver object, so that single unregisterReceiver call drops
        // both filters.
        val filter = IntentFilter()
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        filter.addAction(resources.getString(R.string.scan_action))

        registerReceiver(myBroadcastReceiver, filter)

        // The non-null assertion throws if the activity's theme provides no action bar.
        supportActionBar!!.let{
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayShowCustomEnabled(true)
            it.setCustomView(R.layout.action_bar)
        }

        var action_bar_t2 = findViewById<View>(R.id.action_bar_t2)
        (action_bar_t2 as TextView).text = title

        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        val macAddress = wifiManager.connectionInfo.macAddress
        // The address is stored globally because load appends it to every login code it sends.
        mySystem.MAC = getMacAddr();

        login_e1.let {
            // The on-screen keyboard stays hidden on focus, so input comes from hardware keys or
            // the scanner.
            it.showSoftInputOnFocus = false
        }
        val imgview:ImageView = findViewById(R.id.imageView1)
        initElement(imgview, login_e1, login_t1, login_b1)

        // These are raw pixel sizes, not dp. They are set before the first layout pass, so they
        // take effect without requestLayout.
        imgview.layoutParams.height = 640
        imgview.layoutParams.width = 480
        // The Handler is created on the main thread, so after 4000 ms the visibility swap, the
        // title change and the focus request all run there.
        Handler().postDelayed({

            initElement2(imgview, login_e1, login_t1, login_b1)
            action_bar_t2.text = "Felhasználó azonosítása"
            login_e1.requestFocusFromTouch()
        }, 4000)

        login_e1.let {
            it.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if( hasFocus) {
                    it.setBackgroundResource(R.drawable.edittext_bs_ft);
                } else {
                    it.setBackgroundResource(R.drawable.edittext_bs_ff);
                }
            }
        }
        login_b1.let {
            it.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                if( hasFocus) {
                    it.setBackgroundResource(R.drawable.button_red_ft);
                } else {
                    it.setBackgroundResource(R.drawable.button_red_ff);
                }
            }
        }

        // Only an Enter key-up event acts. IME actions with a null event fail the check but are
        // still consumed, because every branch returns true. For example, a 12-character entry
        // shows the warning, while a 13-character entry calls load.
        login_e1.setOnEditorActionListener { view, actionId, event ->
            if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                if (login_e1.text.length < 13) {
                    mySystem.showMessage("Figyelmeztetés ", "Minimum 13 karaktert kell beírni!",
                        false, false, false, this@LoginActivity)
                    { }
                } else {
                    load()
                }
            }
            return@setOnEditorActionListener true
        }
        mySystem.deviceModel = android.os.Build.MODEL
    }

    /**
     * The method scans the interfaces for "wlan0" and prints each byte as two uppercase hex digits
     * followed by a colon, then drops the last colon. Bytes 0x0A and 0xFF become "0A:FF". A null
     * hardware address returns "". A missing interface or any exception falls through to the fixed
     * fallback string.
     */
    fun getMacAddr(): String {
        try {
            val all =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (nif.getName().equals("wlan0")) {
                    val macBytes =
                        nif.getHardwareAddress() ?: return ""
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        res1.append(String.format("%02X:", b))
                    }
                    if (res1.length > 0) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            }
        } catch (ex: Exception) {
        }
        return "02:00:00:00:00:00"
    }


    /**
     * Request code 1 covers both ErrorActivity and beleptetes, so returning from either ends the
     * process with status 1. Code 2 exits with status 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == 1) {
            login_e1.let {
                it.setText("")
            }
            System.exit(1)
        }
        if(requestCode == 2) {
            this@LoginActivity.finish()
            System.exit(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(myBroadcastReceiver)
    }

    private val ACTION_BARCODE_DATA = "hu.dalvivan.SCAN"
    private var honeywellVk: String = ""
    private var honeywellFilterRegistered = false
    /**
     * On model EDA51K, only hu.dalvivan.SCAN intents whose "version" extra is at least 1 are used;
     * a missing extra counts as 0. A missing "data" extra formats to "null". Trailing whitespace
     * is trimmed before the callback. Other models match the scan_action resource instead. Only
     * Error throwables from the callback are caught; Exception subclasses still propagate.
     */
    private var myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (mySystem.deviceModel == "EDA51K") {
                if (action.equals(ACTION_BARCODE_DATA)) {

                    val version = intent.getIntExtra("version", 0)
                    if (version >= 1) {
                        val barcode = intent.getStringExtra("data")
                        val HoneyVk = String.format("%s", barcode)
                        honeywellVk = HoneyVk
                        try {
                            mySystem.onScanCallback.invoke(honeywellVk.trimEnd().toString())
                        } catch (e: Error) {

                        }
                    }
                }
            } else {
                if (action == resources.getString(R.string.scan_action)) {

                    var vk: String = intent.getStringExtra(resources.getString(R.string.scan_data))

                    try {
                        mySystem.onScanCallback.invoke(vk)
                    } catch (e: Error) {

                    }
                }
            }
        }
    }

    private fun bytesToHexString(arr: ByteArray?): String? {
        var content = "[]"
        if (null != arr) {
            content = "["
            for (b in arr) content += "0x" + Integer.toHexString(b.toInt()) + ", "
            content = content.substring(0, content.length - 2)
            content += "]"
        }
        return content
    }

    override fun onResume() {
        super.onResume()
        // The flag ensures the second filter is registered only once, even though onResume runs on
        // every return to the foreground.
        if (mySystem.deviceModel== "EDA51K" && !honeywellFilterRegistered) {
            honeywellFilterRegistered = true
            val filter = IntentFilter()
            filter.addAction(ACTION_BARCODE_DATA)
            filter.addCategory(Intent.CATEGORY_DEFAULT)
            registerReceiver(myBroadcastReceiver, filter)
        }
        // The callback is reassigned on each resume, so scans route to searchByVk again after
        // another activity has replaced it.
        mySystem.scanCallback = { searchByVk(it) }
    }

    /**
     * The same length check and load call as the Enter path are repeated here; the cursor is moved
     * to the end of the scanned text.
     */
    private fun searchByVk(vk: String) {
        vonalkod = vk
        login_e1.setText(vonalkod)
        login_e1.setSelection(vonalkod.length)
        if (login_e1.text.length < 13) {
            mySystem.showMessage("Figyelmeztetés", "Minimum 13 karaktert kell beírni!", false, false, false, this@LoginActivity) { }
        } else {
            load()
        }

    }

    /**
     * The sent code is the field text, then "ANDROID", then the stored MAC. For example,
     * "1234567890123" with MAC "0A:FF" gives "1234567890123ANDROID0A:FF". JSONObject.quote escapes
     * it and wraps it in quotes inside the request.
     */
    fun load()  {
        var user:String = login_e1.text.toString()
        var usermac:String = user + "ANDROID" + mySystem.MAC

        var sPostRequest:String?
        sPostRequest = "{\"TYPE\":\"BELEPTETES\"," +
                "\"DATA\":{" +
                "\"vonalkod\":" + JSONObject.quote(usermac) +
                "}}"

        var requestMap = mutableMapOf<String,String>()
        requestMap.put("DATA", sPostRequest )
        NET.httpRequest(this,"QUERY", requestMap) {
            retJson = it
            // An empty reply is ignored. A reply without TYPE makes getString throw a
            // JSONException. Any TYPE other than BELEPTETES_ERROR is treated as success.
            if(retJson != "") {
                retJson = retJson.replace('"', '"');
                val obj = JSONObject(retJson)
                when (obj.getString("TYPE")) {
                    "BELEPTETES_ERROR" -> {
                        var jsonMSG: String = obj.getString("MSG")

                        runOnUiThread {

                            mySystem.showMessage("Figyelmeztetés", jsonMSG, false, false, false, this@LoginActivity) { }
                        }
                    }
                    else -> {
                        val intent = Intent(this, beleptetes::class.java)
                        intent.putExtra("retJson", retJson)
                        intent.putExtra("vonalkod", login_e1.text.toString())
                        this.startActivityForResult(intent, 1)
                    }
                }
            }
        }
    }


    /**
     * INVISIBLE hides a view but keeps its layout space, so swapping between the two states does
     * not shift the screen.
     */
    fun initElement(view1:View, view2:View, view3:View, view4:View) {
        view1.visibility = View.VISIBLE
        view2.visibility = View.INVISIBLE
        view3.visibility = View.INVISIBLE
        view4.visibility = View.INVISIBLE
    }

    fun initElement2(view1:View, view2:View, view3:View, view4:View) {
        view1.visibility = View.INVISIBLE
        view2.visibility = View.VISIBLE
        view3.visibility = View.VISIBLE
        view4.visibility = View.VISIBLE
    }

    /**
     * On EDA51K with the honeywellScan flag set, a press only clears that flag. Any other press
     * finishes the activity and exits with status 0.
     */
    fun login_b1_click(view: View)
    {
        if((mySystem.deviceModel== "EDA51K") && (mySystem.honeywellScan)) {
            mySystem.honeywellScan = false ;
        } else {
            this@LoginActivity.finish()
            System.exit(0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val act = event!!.action
        val keyc = event!!.keyCode

        // Escape quits the process on key-down. The Back key is swallowed by returning true, so it
        // never closes this screen.
        if(keyc == KeyEvent.KEYCODE_ESCAPE && act == KeyEvent.ACTION_DOWN) {
            this@LoginActivity.finish()
            System.exit(0)

        }
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Returns false if any entry is denied; an empty array returns true.
     */
    private fun checkPermisions(permissionArray: Array<String>): Boolean {
        var allSuccess = true
        for (i in permissionArray.indices) {
            if (checkCallingOrSelfPermission(permissionArray[i]) == PackageManager.PERMISSION_DENIED)
                allSuccess = false
        }
        return allSuccess
    }
}
