/*
 * Lets the user pick one of the phone's paired Bluetooth devices and saves its name and address to
 * `Settings/BT_device.txt` under the app's files directory. `onCreate` leaves if there is no
 * adapter, asks the system to enable Bluetooth when it is off, and wires up the refresh button and
 * the list clicks. `onResume` schedules a single list refresh after two seconds, and `onPause`
 * cancels it. `pairedDeviceList` rebuilds `list` and `list2` side by side, so a clicked row
 * position indexes the matching device. `loadPrinterConfig` reads the saved file back into a
 * key/value map.
 */
package hu.dalvivan.logbordonlinepda

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import kotlin.concurrent.schedule
import kotlin.jvm.Throws

/**
 * Silences lint warnings about the missing Bluetooth permission checks around the adapter and
 * device calls in this class.
 */
@SuppressLint("MissingPermission")
class bluetooth_device_select : AppCompatActivity() {
    /**
     * Assigned only by `pairedDeviceList`; until the first refresh it is uninitialized.
     */
    lateinit var m_pairedDevices: Set<BluetoothDevice>
    /**
     * Request code for the enable-Bluetooth prompt, matched again in `onActivityResult`.
     */
    val REQUEST_ENABLED_BLUETOTTH = 1

    var m_bluetoothAdapter: BluetoothAdapter? = null
    lateinit var select_device_list : ListView
    lateinit var selected_device_refresh : Button
    /**
     * Kept in the same order as `list2`, so the row at position i shows the name of `list[i]`;
     * both lists are replaced on every refresh.
     */
    var list = ArrayList<BluetoothDevice>()
    var list2 = ArrayList<String>()
    /**
     * Holds the pending one-shot refresh created in `onResume`; it is null while the activity is
     * paused.
     */
    private var refreshTimer: Timer? = null

    var saveDevice = mutableMapOf<String, String>()
    companion object{
        val EXTRA_ADDRESS : String = "device_address"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bluetooth_device_select)

        select_device_list = findViewById(R.id.select_device_list)
        selected_device_refresh = findViewById(R.id.selected_device_refresh)

        m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Returns right after `finish` so the code below never dereferences a null adapter.
        if(m_bluetoothAdapter == null){
            //the device has no Bluetooth adapter
            Toast.makeText(this, "Ez az eszköz nem tartalmaz Bluetooth adaptert", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The enable prompt is asynchronous; the device list is still filled by the delayed
        // refresh in `onResume`, not by this request.
        if(!m_bluetoothAdapter!!.isEnabled){
            val bluetoothIntenet = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

            startActivityForResult(bluetoothIntenet, REQUEST_ENABLED_BLUETOTTH)
        }

        selected_device_refresh.setOnClickListener{
            pairedDeviceList()
        }

        select_device_list.setOnItemClickListener { parent, view, i, id ->

            var device = list[i]
            val address : String = device.address
            // A device with no name is shown and saved as an empty string.
            val title_nev : String = device.name ?: ""

            val ad = AlertDialog.Builder(this)
            ad.setTitle("Bluetooth eszköz kiválasztása")
            ad.setMessage("Biztos ezt az ezközt szeretné kiválasztani?: $title_nev")

            ad.setCancelable(false)
            //kozos kezelo mindket gombhoz
            val listener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val fileDir = filesDir
                        val directory = File(fileDir, "Settings")
                        directory.mkdirs()
                        val filename = "BT_device.txt"
                        val file = File(directory, filename)

                        // `FileOutputStream` overwrites any earlier choice. For example, name P1
                        // and address 00:11:22:33:44:55 produce the two lines `name#P1` and
                        // `address#00:11:22:33:44:55`. `use` closes the stream even when the write
                        // throws.
                        FileOutputStream(file).use{
                            it.write("name#${title_nev}\r\naddress#$address".toByteArray())
                        }
                        this.finish()
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        Toast.makeText(this, "Negative/No button clicked.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            ad.setPositiveButton("Igen", listener)
            // The cancel button is registered as neutral, so it reaches the listener as
            // `BUTTON_NEUTRAL`, matches neither branch, and the dialog closes without saving.
            ad.setNeutralButton("Mégse", listener)
            val alertDialog: AlertDialog = ad.create()
            alertDialog.show()
        }

    }//oncreate vege

    override fun onResume() {
        // Cancels any earlier timer first, so repeated resumes never leave two refreshes pending.
        refreshTimer?.cancel()
        refreshTimer = Timer("GridHeaderSetup", false)
        // Runs once after 2000 ms; the work is posted back to the UI thread because the timer
        // thread cannot touch the `ListView`.
        refreshTimer!!.schedule(2000) {
            runOnUiThread {
                pairedDeviceList()
            }
        }
        super.onResume()
    }//ONRESUME VÉGE

    override fun onPause() {
        // Stops a refresh that has not yet fired from running while the activity is in the
        // background.
        refreshTimer?.cancel()
        refreshTimer = null
        super.onPause()
    }

    fun pairedDeviceList(){
        // Relies on the adapter being non-null, which `onCreate` ensures by finishing when it is
        // missing.
        m_pairedDevices = m_bluetoothAdapter!!.bondedDevices
        list = ArrayList()
        list2 = ArrayList()

        if(!m_pairedDevices.isEmpty()){
            for (device : BluetoothDevice in m_pairedDevices){
                list.add((device))
                list2.add(device.name)
                Log.i("device",""+device)
            }
        }
        else{
            Toast.makeText(this,"Nincs párosított Bluetooth eszköz", Toast.LENGTH_LONG).show()
        }

        // A new adapter is built on each refresh from the freshly built `list2`.
        val adapter = ArrayAdapter(this, R.layout.list_item_bluetooth, list2)
        select_device_list.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_ENABLED_BLUETOTTH){
            when(resultCode){
                Activity.RESULT_OK -> {
                    // Checks the adapter's real state even when the result is OK, instead of
                    // trusting the result code alone.
                    if (m_bluetoothAdapter!!.isEnabled){
                        Toast.makeText(this,"Bluetooth bekapcsolva", Toast.LENGTH_LONG).show()
                    }
                    else{
                        Toast.makeText(this,"Bluetooth nincs bekacsolva", Toast.LENGTH_LONG).show()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(this,"Bluetooth nincs bekacsolva", Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    /**
     * Declares the checked `IOException` for Java callers; Kotlin callers are not forced to catch
     * it.
     */
    @Throws(IOException::class)
    fun loadPrinterConfig(): Map<String, String> {
        val fileDir = filesDir
        val directory = File(fileDir, "Settings")
        val filename = "BT_device.txt"
        val file = File(directory, filename)

        val configMap = mutableMapOf<String, String>()

        // When no device has been saved yet, an empty map is returned.
        if (file.exists()) {
            file.inputStream().bufferedReader().use { reader ->
                reader.readText().split("\r\n").forEach { line ->
                    with(line.split("#")) {
                        configMap[this[0]] = this[1]
                    }
                }
            }
        }

        return configMap
    }
}//VEGE
