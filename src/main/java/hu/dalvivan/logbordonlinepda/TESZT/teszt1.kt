/*
 * Test screen that, while in the foreground, takes control of the device's barcode scanner service
 * through broadcast intents and logs every scan it receives. onResume registers
 * barcodeDataReceiver for ACTION_BARCODE_DATA and then calls claimScanner. That claim asks the
 * service to send decoded scans as broadcasts with that same action. onPause sends the matching
 * release broadcast. The receiver turns the extras of each scan intent into one text block, with
 * the raw bytes rendered by bytesToHexString, and writes it to the log.
 */
package hu.dalvivan.logbordonlinepda.TESZT

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R

class teszt1 : AppCompatActivity() {
    lateinit var textView:EditText
    lateinit var button:Button
    private var updateConversationHandler: Handler? = null
    private val TAG = "IntentApiSample"


    private val EXTRA_CONTROL = "com.honeywell.aidc.action.ACTION_CONTROL_SCANNER"

    private val EXTRA_SCAN = "com.honeywell.aidc.extra.EXTRA_SCAN"

    /**
     * Read once when the activity object is created; onCreate writes it into the text field.
     */
    var sdkVersion = Build.VERSION.SDK_INT
    var model = Build.MODEL


    private val ACTION_CLAIM_SCANNER = "com.honeywell.aidc.action.ACTION_CLAIM_SCANNER"
    val ACTION_RELEASE_SCANNER = "com.honeywell.aidc.action.ACTION_RELEASE_SCANNER"
    val EXTRA_SCANNER = "com.honeywell.aidc.extra.EXTRA_SCANNER"

    val EXTRA_PROFILE = "com.honeywell.aidc.extra.EXTRA_PROFILE"

    val EXTRA_PROPERTIES = "com.honeywell.aidc.extra.EXTRA_PROPERTIES"
    private val ACTION_BARCODE_DATA = "com.honeywell.sample.action.MY_BARCODE_DATA"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teszt1)
        val textView: EditText =findViewById(R.id.textView)
        val button: Button=findViewById(R.id.button)
        textView.setText("sdk version: "+sdkVersion)
        // The lambda returns true for every editor action, so all of them are consumed; only an
        // Enter key-up event with a non-null KeyEvent reaches the log line.
        textView.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                Log.i("EEEEEEEEEEEEEEEEEEEE","0000000000000000")
            }
            true
        }
        Log.i("00000000000000000","0000000000000000")
    }
    override fun onResume() {
        super.onResume()
        // register the broadcast receiver to receive the scanned barcode data
        Log.i("00000000000000000","111111111111111111111")
        // The filter must use the same action string that claimScanner hands to the service, or
        // scans are broadcast but never delivered here.
        val filter = IntentFilter()
        filter.addAction(ACTION_BARCODE_DATA)
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        registerReceiver(barcodeDataReceiver, filter)
        // Claiming after registerReceiver means the receiver is already listening when the first
        // scan arrives.
        claimScanner()
        Log.d("IntentApiSample: ", "onResume")
    }
    override fun onPause() {
        super.onPause()
        // the claim would keep the scan broadcasts away from the app's other screens
        sendBroadcast(Intent(ACTION_RELEASE_SCANNER).setPackage("com.intermec.datacollectionservice"))
    }
    /**
     * Claims the imager scanner with the "DEFAULT" profile. The properties bundle switches on
     * intent delivery and names ACTION_BARCODE_DATA as the action for scan broadcasts. It is sent
     * to the service package only, so no other app receives the claim.
     */
    private fun claimScanner() {
        Log.i("00000000000000000","22222222222222222222222")
        val properties = Bundle()
        properties.putBoolean("DPR_DATA_INTENT", true)
        properties.putString("DPR_DATA_INTENT_ACTION", ACTION_BARCODE_DATA)
        sendBroadcast(
            Intent(ACTION_CLAIM_SCANNER).setPackage("com.intermec.datacollectionservice")
                .putExtra(EXTRA_SCANNER, "dcs.scanner.imager")
                .putExtra(EXTRA_PROFILE, "DEFAULT")
                .putExtra(EXTRA_PROPERTIES, properties)
        )
    }
    // create the broadcast receiver to receive the scanned barcode data
    private val barcodeDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i("00000000000000000","VVVVVVVVVVVVVVVVVVVvvv")
            // Only scan broadcasts are handled; any other action reaching this receiver is ignored
            // apart from the first log line.
            if (intent.action == ACTION_BARCODE_DATA) {
                val version = intent.getIntExtra("version", 0)
                val aimId = intent.getStringExtra("aimId")
                val charset = intent.getStringExtra("charset")
                val codeId = intent.getStringExtra("codeId")
                val data = intent.getStringExtra("data")
                val dataBytes = intent.getByteArrayExtra("dataBytes")
                // dataBytes may be absent; the helper turns null into "[]".
                val data_byte = bytesToHexString(dataBytes)
                val timestamp = intent.getStringExtra("timestamp")
                // Missing string extras are formatted as the text "null", so the block always has
                // all six labelled lines.
                val sb =
                    String.format(
                        "Data:%s\nCharset:%s\nBytes:%s\nAimId:%s\nCodeId:%s\nTimestamp:%s\n",
                        data,
                        charset,
                        data_byte,
                        aimId,
                        codeId,
                        timestamp
                    )
                Log.e(TAG, "Received the scanned barcode")
                Log.i("00000000000000000",sb)
            }
        }
    }

    // convert byte[] to Hex String
    private fun bytesToHexString(bytes: ByteArray?): String {
        // Builds "[0x.., 0x.., ]" and then trims it. For example, bytes 0x41 and 0x0A first give
        // "[0x41, 0xa, " and end as "[0x41, 0xa]". Digits are lower case with no zero padding.
        var s = "["
        Log.i("00000000000000000","77777777777777777")
        if (bytes != null && bytes.isNotEmpty()) {
            for (b in bytes) {
                s += "0x" + Integer.toHexString(b.toInt()) + ", "
            }
            // Cuts the trailing ", " (two characters) left by the loop. This happens only when
            // there is at least one byte, so the cut always has something to remove.
            s = s.substring(0, s.length - 2) + "]"
        } else {
            // Null and empty input both give "[]".
            s = "[]"
        }
        return s
    }
}
