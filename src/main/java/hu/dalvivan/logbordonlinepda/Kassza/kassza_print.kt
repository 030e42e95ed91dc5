/*
 * Shows a confirmation screen for a cash register entry and, on request, prints a ticket for it on
 * the saved Bluetooth printer. onCreate fills the custom action bar and reads the nev, mennyiseg
 * and sorszam extras. The second button reads the printer settings file and opens the printer. It
 * then prints a header, the sorszam barcode and one padded line per item in
 * kassza_rogzites.tetelek_print, followed by a footer. The first button only raises the shared
 * printOk flag and closes the screen.
 */
package hu.dalvivan.logbordonlinepda.Kassza

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.BixolonPrinter
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import java.io.File

import org.json.JSONObject

class kassza_print : AppCompatActivity()
{
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Start from the intent extras; print() overwrites nev and mennyiseg with the padded text of
     * the last item it prints.
     */
    private var nev = ""
    private var mennyiseg = ""
    private var sorszam = ""

    //Nyomtató vezérlés
    private var saveDevice = mutableMapOf<String, String>()

    companion object
    {
        // Lives in the companion, so it outlives the activity; it is set to true here and never
        // reset in this class.
        var printOk = false
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kassza_print)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        //Action bar beállítása
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        this.action_bar_t2.text = this.title

        // The !! throws if the starting intent lacks any of these three extras, so callers must
        // always supply all of them.
        nev = intent.getStringExtra("nev")!!
        mennyiseg = intent.getStringExtra("mennyiseg")!!
        sorszam = intent.getStringExtra("sorszam")!!
    }

    fun kassza_print_b1_click(view: View)
    {
        printOk = true
        finish()
    }

    fun kassza_print_b2_click(view: View)
    {
        print()
    }

    @SuppressLint("ShowToast")
    private fun print()
    {
        var maxNevLength = 1

        // Reloaded on every print, so changes to the settings file apply without reopening the
        // screen.
        saveDevice = loadPrinterConfig()

        if (saveDevice.containsKey("name"))
        {
            val printer = BixolonPrinter(this)
            // The returned flag decides everything below; when it is false the user gets a message
            // and nothing is printed.
            val connectionOk = printer.printerOpen(0, saveDevice["name"], saveDevice["address"], true)

            if (!connectionOk)//Nem csatlakozott a nyomtató
            {
                runOnUiThread {
                    mySystem.showMessage("", "Lehet, hogy a nyomtatóeszköz nincs bekapcsolva!", false, false, false, this, {})
                }
                return
            }

            if (connectionOk)//Csatlakozott a nyomtató
            {
                printer.beginTransactionPrint()//Tranzakció indítása

                val listData = kassza_rogzites.tetelek_print.getJSONArray("DATA")

                // Keeps the first ten characters of mySystem.currentDate and replaces slashes with
                // dashes.
                val date = mySystem.currentDate.substring(0, 10).replace('/', '-')

                printer.printText("Minta Kereskedő Bt.\n", 0x02, 0x01, 0x09)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)

                printer.printText("Göngyölegjegy\n", 0x02, 0x01, 0x09)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)

                // The barcode encodes the sorszam extra.
                printer.printBarcode(sorszam, 0x6D, 0x04, 100, 0x02, -13)

                printer.printText("\n", 0x01, 0x01, 0x01)

                //Kiíratni termék darabonként

                for (i in 0..(listData.length() - 1))
                {
                    if (JSONObject(listData.get(i).toString()).getString("nev").length > maxNevLength)
                    {
                        maxNevLength = JSONObject(listData.get(i).toString()).getString("nev").length
                    }
                }

                // Caps the alignment width at 34 characters, the same limit used to cut long names
                // below.
                if (maxNevLength > 34)//Legfeljebb 34 karakter
                {
                    maxNevLength = 34
                }

                for (i in 0..(listData.length() - 1))
                {
                    // Names over 34 characters are cut to 34 and printed without padding.
                    if (JSONObject(listData.get(i).toString()).getString("nev").length > 34)
                    {
                        nev = JSONObject(listData.get(i).toString()).getString("nev").substring(0, 34)
                    }
                    else
                    {
                        // Left-pads with spaces up to maxNevLength; for example, with maxNevLength
                        // 10, "Alma" gets 6 spaces in front and takes 10 characters.
                        nev = "                                        ".substring(0, maxNevLength - JSONObject(listData.get(i).toString()).getString("nev").length) + JSONObject(listData.get(i).toString()).getString("nev")
                    }

                    mennyiseg = JSONObject(listData.get(i).toString()).getString("mennyiseg")
                    // Left-pads the quantity to kassza_rogzites.maxMennyLength; for example, with
                    // width 3, "5" becomes two spaces followed by 5.
                    mennyiseg = "                                        ".substring(0, kassza_rogzites.maxMennyLength - mennyiseg.length) + mennyiseg

                    // Line numbers count from 1, so the first item prints as "1.  name: qty db".
                    printer.printText("${(i + 1)}.  ${nev}: ${mennyiseg} db" + "\n", 0x02, 0x01, 0x01)
                }

                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("Nyomtatás dátuma: $date" + "\n", 0x02, 0x01, 0x0A)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("Csak a kiállítás napján érvényes" + "\n", 0x02, 0x01, 0x0A)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("Nem adóügyi bizonylat" + "\n", 0x02, 0x01, 0x0A)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)
                printer.printText("\n", 0x01, 0x01, 0x01)

                // The transaction is ended before the connection is closed, and the order matters.
                printer.endTransactionPrint()//Tranzakció lezárása

                printer.printerClose()//Kapcsolat lezárása
            }
            else
            {
                Toast.makeText(this, "Nem sikerült a párosítás.", Toast.LENGTH_LONG).show()
            }
        }
        else//Nincs mentett nyomtató
        {
            Toast.makeText(this, "Nincs mentett Bluetooth Nyomtató", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Reads Settings/BT_device.txt from the app's files directory. The file holds CRLF-separated
     * lines of key#value. For example, "name#X" stores X under "name". print() uses the "name" and
     * "address" keys. If the file does not exist, the map returned is empty.
     */
    private fun loadPrinterConfig() : MutableMap<String, String>
    {
        val root = this.getFilesDir()
        val dir = File(root, "Settings")
        val deviceFile = File(dir, "BT_device.txt")
        var deviceData: MutableMap<String, String> = mutableMapOf()

        if (deviceFile.exists())
        {
            deviceFile.inputStream().bufferedReader().use { text ->
                val configFileData = text.readText().split("\r\n")
                configFileData.forEach {
                    val data = it.split("#")
                    // A line without a # makes data[1] throw; for a repeated key, the last value
                    // wins.
                    deviceData[data[0]] = data[1]
                }
            }
        }

        return deviceData
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
    {
        // Consumes the Escape key-down event so it triggers no default action.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE)
        {
            if (event.action == KeyEvent.ACTION_DOWN)
            {
                return true
            }
        }

        // The Back key is consumed, so the screen can only be left through the first button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume()
    {
        super.onResume()

        // Replaces the shared mySystem.scanCallback with a lambda that does nothing each time this
        // screen comes to the front.
        mySystem.scanCallback = { }
    }

}
