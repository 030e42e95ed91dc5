/*
 * Checkout item-recording screen: a barcode is typed, scanned or picked through the search screen,
 * looked up on the server, and then the operator enters a quantity. Each confirmed item is added
 * to three parallel JSON lists held in the companion object, so the lists outlive this activity
 * and other screens can read them. Closing with b5 takes one of two paths. In mode "vissza" it
 * sends the list to the server and, once saved, prints a slip on the saved Bluetooth printer and
 * opens kassza_print. In any other mode it writes an import file to external storage. The usual
 * order is load, then tetelRogzites, then b5, then kassza_rogzites_b5_click_continue, then print,
 * then kassza_print, and its result (request code 3) closes this screen.
 */
package hu.dalvivan.logbordonlinepda.Kassza

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.BixolonPrinter
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.bluetooth_device_select
import hu.dalvivan.logbordonlinepda.mySystem

import java.io.File

import org.json.JSONObject

class kassza_rogzites : AppCompatActivity() {
    /**
     * Last confirmed quantity as typed; kept as text because it is stored and printed as a string.
     */
    private var mennyiseg = ""
    /**
     * Taken from the intent extra "mode" in onCreate; "vissza" selects the server save and print
     * path, and any other value selects the file export.
     */
    private var mode = ""
    /**
     * Templates parsed fresh for each item, so every appended record is a new JSONObject rather
     * than a shared one.
     */
    private val jsonStr = """{"cikkszam":"","nev":"","mennyiseg":""}"""
    private val jsonStr3 = """{"cikkszam":"","mennyiseg":""}"""
    private val jsonStr4 = """{"nev":"","mennyiseg":""}"""
    /**
     * Filled by loadPrinterConfig in print(); print reads the "name" and "address" keys.
     */
    private var saveDevice: Map<String, String> = mutableMapOf()
    /**
     * Receipt serial returned by the server save, printed as a barcode and passed on to
     * kassza_print.
     */
    private var sorszam = ""

    lateinit var kassza_rogzites_e1: EditText
    lateinit var kassza_rogzites_e2: EditText
    lateinit var kassza_rogzites_b1: Button
    lateinit var kassza_rogzites_b2: Button
    lateinit var kassza_rogzites_b3: Button
    lateinit var kassza_rogzites_b4: Button
    lateinit var kassza_rogzites_b5: Button
    lateinit var kassza_rogzites_b6: Button
    lateinit var kassza_rogzites_t1: TextView
    lateinit var kassza_rogzites_t2: TextView
    lateinit var kassza_rogzites_t3: TextView
    lateinit var kassza_rogzites_t4: TextView
    lateinit var kassza_rogzites_t5: TextView
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Static state shared by all instances and by other screens, so values persist between
     * launches unless onCreate or the export path resets them.
     */
    companion object{
        /**
         * Set only after a successful barcode lookup; tetelRogzites refuses to record an item
         * while it is false.
         */
        var exist_product = false
        /**
         * Full item records (cikkszam, nev, mennyiseg, ean); the file export reads the ean and
         * mennyiseg fields, and a non-empty list makes the exit button ask for confirmation.
         */
        var jsonOBJCikk = JSONObject("""{"TYPE":"","DATA":[]}""")
        /**
         * Item records holding just cikkszam and mennyiseg; they are used to build the server save
         * string and to check whether anything was recorded.
         */
        var tetelek = JSONObject("""{"DATA":[]}""")
        /**
         * Item records holding just nev and mennyiseg; print() walks these to lay out the slip
         * lines.
         */
        var tetelek_print = JSONObject("""{"DATA":[]}""")
        /**
         * False from a successful lookup until a quantity is recorded, so b5 can warn that the
         * last product still has no quantity.
         */
        var rogzitett = false
        /**
         * Details of the current product, set by load. onActivityResult with request code 1 also
         * reads nev, brutto and ean, so the search screen must fill them before it returns.
         */
        var cikkszam = ""
        var nev = ""
        var netto = ""
        var brutto = ""
        /**
         * Length of the longest quantity string recorded so far, used to right-align quantities on
         * the printed slip.
         */
        var maxMennyLength = 0
        var ean = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kassza_rogzites)

        kassza_rogzites_e1 = findViewById(R.id.kassza_rogzites_e1)
        kassza_rogzites_e2 = findViewById(R.id.kassza_rogzites_e2)
        kassza_rogzites_b1 = findViewById(R.id.kassza_rogzites_b1)
        kassza_rogzites_b2 = findViewById(R.id.kassza_rogzites_b2)
        kassza_rogzites_b3 = findViewById(R.id.kassza_rogzites_b3)
        kassza_rogzites_b4 = findViewById(R.id.kassza_rogzites_b4)
        kassza_rogzites_b5 = findViewById(R.id.kassza_rogzites_b5)
        kassza_rogzites_b6 = findViewById(R.id.kassza_rogzites_b6)
        kassza_rogzites_t1 = findViewById(R.id.kassza_rogzites_t1)
        kassza_rogzites_t2 = findViewById(R.id.kassza_rogzites_t2)
        kassza_rogzites_t3 = findViewById(R.id.kassza_rogzites_t3)
        kassza_rogzites_t4 = findViewById(R.id.kassza_rogzites_t4)
        kassza_rogzites_t5 = findViewById(R.id.kassza_rogzites_t5)

        // The two action bar TextViews are looked up only after setCustomView has put the custom
        // layout in place; before that, findViewById would not find them.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The on-screen keyboard stays hidden on both fields, so input comes from the scanner and
        // the hardware keys.
        kassza_rogzites_e1.showSoftInputOnFocus = false
        kassza_rogzites_e2.showSoftInputOnFocus = false

        // The !! makes a missing "mode" extra throw here, so callers must always supply it.
        mode = intent.getStringExtra("mode")!!

        // The shared lists are reset each time the screen is created, so a new session starts with
        // no items even though the companion object keeps its old values.
        jsonOBJCikk = JSONObject("""{"TYPE":"","DATA":[]}""")
        tetelek = JSONObject("""{"DATA":[]}""")
        tetelek_print = JSONObject("""{"DATA":[]}""")

        // Each focus listener swaps the view between its focused (_ft) and unfocused (_ff)
        // drawable, giving a visible highlight when navigating with keys.
        kassza_rogzites_e1.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                kassza_rogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ff)  // border color
            }
        }
        kassza_rogzites_b1.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                kassza_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)  // border color
            }
        }
        kassza_rogzites_b2.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_b2.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                kassza_rogzites_b2.setBackgroundResource(R.drawable.button_green_ff)  // border color
            }
        }
        kassza_rogzites_e2.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                kassza_rogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ff)  // border color
            }
        }
        kassza_rogzites_b3.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_b3.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                kassza_rogzites_b3.setBackgroundResource(R.drawable.button_green_ff)  // border color
            }
        }
        kassza_rogzites_b4.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_b4.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                kassza_rogzites_b4.setBackgroundResource(R.drawable.button_blue_light_ff)  // border color
            }
        }
        kassza_rogzites_b5.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_b5.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                kassza_rogzites_b5.setBackgroundResource(R.drawable.button_green_ff)  // border color
            }
        }
        kassza_rogzites_b6.setOnFocusChangeListener { view, b ->
            if (b) {
                kassza_rogzites_b6.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                kassza_rogzites_b6.setBackgroundResource(R.drawable.button_red_ff)  // border color
            }
        }

        // Only a hardware Enter acts here, and only on ACTION_UP, so one key press runs the lookup
        // once and not on both the down and up events. Returning true consumes the action.
        kassza_rogzites_e1.setOnEditorActionListener TextView@{ v, actionId, event ->
            if (event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() === KeyEvent.ACTION_UP) {
                    if(kassza_rogzites_e1.text.length<1){
                        mySystem.showMessage("", "Adjon meg vonalkódot!",false, false, false, this, {})
                        kassza_rogzites_e1.requestFocus()

                        return@TextView true
                    }
                    load(kassza_rogzites_e1.text.toString())
                }
            }
            true
        }
        // Enter in the quantity field records the item, with the same single trigger on key
        // release.
        kassza_rogzites_e2.setOnEditorActionListener TextView@{ v, actionId, event ->
            if (event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() === KeyEvent.ACTION_UP) {
                    tetelRogzites()
                }
            }
            true
        }
    }
    override fun onResume() {
        super.onResume()
        // While this screen is in front, every barcode from the scanner goes straight to load, the
        // same as typing it and pressing Enter.
        mySystem.scanCallback = {vk: String ->
            load(vk)
        }
    }
    /**
     * Sends a barcode lookup and fills the current-product fields from the reply. The reply is
     * handled in a callback that uses runOnUiThread for every view change.
     */
    fun load(vk: String){
        // Labels and exist_product are reset before the request, so an item cannot be recorded
        // against the previous product while the reply is still pending.
        kassza_rogzites_t4.text = "Termék név"
        kassza_rogzites_t5.text = "Termék ár"
        exist_product = false
        // JSONObject.quote adds the quotes and escapes the barcode, so any characters in it still
        // give valid JSON.
        val contentRequestContent =  """{"TYPE":"KASSZA_GET_CIKK_BY_VONALKOD","DATA":{"vonalkod":${JSONObject.quote(vk)}}}"""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to contentRequestContent), { result: String ->
            if (result == ""){
                runOnUiThread {
                    mySystem.showMessage("", "Hiba az adatok küldése közben! Kérem jelezze a supportnak! Hiba kód: KGCBV1",false,false, false, this, {})
                }
            }

            if (result != "") {
                val jsonStr = result
                val jsonObject = JSONObject(jsonStr)
                var type = jsonObject.getString("TYPE")
                // The two TYPE values are the not-found reply and the found reply; any other TYPE
                // is ignored without a message.
                if(type  == "KASSZA_GET_CIKK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK"){
                    runOnUiThread {
                        mySystem.showMessage("", "Nem található a termék",false, false, false, this, {})
                    }
                }
                if(type  == "KASSZA_GET_CIKK_BY_VONALKOD") {
                    exist_product = true
                    rogzitett = false
                    var data = jsonObject.getString("DATA")
                    val jsonObject1 = JSONObject(data)
                    cikkszam = jsonObject1.getString("cikkszam")
                    nev = jsonObject1.getString("nev")
                    // The scanned barcode is the item's EAN, as the name search sets it.
                    ean = vk
                    runOnUiThread {
                        netto = jsonObject1.getString("netto")
                        brutto = jsonObject1.getString("brutto")
                        kassza_rogzites_t4.text = nev
                        kassza_rogzites_t5.text = "Bruttó: "+brutto
                        kassza_rogzites_e2.requestFocus()
                    }
                }
            }
        })
    }
    /**
     * Checks that a product is loaded and that a quantity was entered, then appends one record to
     * each of the three shared lists. It shows the line totals, clears the inputs for the next
     * scan and sets rogzitett.
     */
    fun tetelRogzites(){
        if(!exist_product){
            mySystem.showMessage("", "Előbb válassz egy terméket!",false, false, false, this, {})
            return
        }
        if(kassza_rogzites_e2.text.toString()==""){
            mySystem.showMessage("", "Adjál meg mennyiséget!",false, false, false, this, {})
            return
        }
        if(kassza_rogzites_e2.text.toString()=="0"){
            mySystem.showMessage("", "Nullától eltérő mennyiséget adjál meg!",false, false, false, this, {})
            return
        }

        // Each list gets its own shape of record. Only jsonObject gets the extra "ean" key, which
        // the file export needs.
        val jsonObject = JSONObject(jsonStr)
        val jsonObject3 = JSONObject(jsonStr3)
        val jsonObject4 = JSONObject(jsonStr4)
        val jsonArray = jsonOBJCikk.getJSONArray("DATA")
        val jsonArray1 = tetelek.getJSONArray("DATA")
        val jsonArray2 = tetelek_print.getJSONArray("DATA")
        mennyiseg = kassza_rogzites_e2.text.toString()
        // maxMennyLength only grows. For example, after quantities "5" and "12" it is 2, so
        // print() pads "5" to " 5".
        if(mennyiseg.length>maxMennyLength){
            maxMennyLength = mennyiseg.length
        }

        jsonObject.put("cikkszam", cikkszam)
        jsonObject.put("nev", nev)
        jsonObject.put("mennyiseg", mennyiseg)
        jsonObject.put("ean", ean)
        jsonObject3.put("cikkszam", cikkszam)
        jsonObject3.put("mennyiseg", mennyiseg)
        jsonObject4.put("nev", nev)
        jsonObject4.put("mennyiseg", mennyiseg)

        // Putting at index length() appends to the end of the array.
        jsonArray.put(jsonArray.length(), jsonObject)
        jsonArray1.put(jsonArray1.length(), jsonObject3)
        jsonArray2.put(jsonArray2.length(), jsonObject4)
        jsonOBJCikk.put("DATA",jsonArray)
        tetelek.put("DATA",jsonArray1)
        tetelek_print.put("DATA",jsonArray2)

        kassza_rogzites_t1.text = "Utoljára rögzített: "+nev
        // Totals are net and gross price times quantity. For example, netto "100.5" and quantity
        // "3" show 301.50. String.format uses the default locale, which decides the decimal
        // separator.
        kassza_rogzites_t2.text = String.format("%.2f", netto.toDouble() * mennyiseg.toDouble())
        kassza_rogzites_t3.text = String.format("%.2f", brutto.toDouble() * mennyiseg.toDouble())

        kassza_rogzites_e1.setText("")
        kassza_rogzites_e2.setText("")
        kassza_rogzites_e1.requestFocus()
        kassza_rogzites_t4.text = ""
        kassza_rogzites_t5.text = ""

        // Marks the loaded product as recorded; the next load clears this again.
        rogzitett = true
    }

    /**
     * Same action as Enter in the barcode field: it refuses an empty barcode, otherwise it runs
     * the lookup.
     */
    fun kassza_rogzites_b1_click(view: View) {
        if(kassza_rogzites_e1.text.length<1){
            mySystem.showMessage("", "Adjon meg vonalkódot!",false, false, false, this, {})
            kassza_rogzites_e1.requestFocus()
            return
        }
        load(kassza_rogzites_e1.text.toString())
    }

    fun kassza_rogzites_b2_click(view: View) {
        startActivityForResult(Intent(this, kassza_cikk_kereses::class.java), 1)
    }
    /**
     * Request code 1 returns from kassza_cikk_kereses, and the companion fields are shown whatever
     * resultCode is. The EAN goes into the barcode field and focus moves to the quantity field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode==1){
            kassza_rogzites_t4.text = nev
            kassza_rogzites_t5.text = brutto
            kassza_rogzites_e1.setText(ean)
            kassza_rogzites_e2.setText("")
            kassza_rogzites_e2.requestFocusFromTouch()
        }
        if(requestCode==2){
            // The save here sends only the mode. The reply's DATA is parsed as an object holding
            // "sorszam", unlike the array that the b5 save path reads.
            var contentRequestContent =  """{"TYPE":"KASSZA_SAVE","DATA":{"mode":"${mode}"}}"""
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to contentRequestContent), { result: String ->
                val jsonObject = JSONObject(result)
                var type = jsonObject.getString("TYPE")
                if (type == "KASSZA_SAVE_NOTOK") {
                    runOnUiThread {
                        mySystem.showMessage("", "Sikertelen mentés", false, false, false, this, {})
                    }
                }
                if (type == "KASSZA_SAVE_OK") {
                    sorszam = JSONObject(JSONObject(result).getString("DATA")).getString("sorszam")
                    print()


                }
            })

        }
        // Request code 3 is the return from kassza_print, started at the end of print(), and it
        // closes this screen.
        if(requestCode==3){
            finish()
        }
    }

    /**
     * Opens the saved Bluetooth printer and prints a slip: a header, the receipt serial as a
     * barcode, one line per item in tetelek_print and a footer with the date. It then opens
     * kassza_print. It shows a message and stops if no printer is saved or the printer cannot be
     * opened.
     */
    private fun print() {
        saveDevice = loadPrinterConfig()
        if (saveDevice.containsKey("name")) {
            val context = this
            val printer = BixolonPrinter(context)
            val openResult = printer.printerOpen(0, saveDevice["name"], saveDevice["address"], true)
            if (!openResult) {
                runOnUiThread {
                    mySystem.showMessage("", "Lehet, hogy a nyomtatóeszköz nincs bekapcsolva!",false, false, false, this, {})
                }
                return
            }
            if (openResult) {
                printer.beginTransactionPrint();

                val printTetelek = tetelek_print.getJSONArray("DATA")

                val currentDateTime = mySystem.currentDate
                // Keeps the first ten characters of mySystem.currentDate and turns each slash into
                // a dash for the footer line.
                val currentDate = currentDateTime.substring(0,10)
                val currentDate2 = currentDate.replace('/','-')

                //header
                printer.printText("Minta Kereskedés\n", 2, 1, 9)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)
                printer.printText("Göngyölegjegy\n", 2, 1, 9)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)

                printer.printBarcode(sorszam, 0x6d, 4, 100, 2, -13)
                printer.printText("\n", 1, 1, 1)
                // Finds the longest item name, starting from 1, and caps it at 34 so that every
                // slip line fits the same column width.
                var maxNevLength = 1
                for (i in 0 until printTetelek.length()) {
                    if(JSONObject(printTetelek.get(i).toString()).getString("nev").length>maxNevLength){
                        maxNevLength = JSONObject(printTetelek.get(i).toString()).getString("nev").length
                    }
                }
                var maxNevLength2 = 34
                if(maxNevLength>maxNevLength2){
                    maxNevLength = maxNevLength2
                }
                var cikkNev = ""
                var cikkMennyiseg = ""
                for (i in 0 until printTetelek.length()) {
                    // Names longer than 34 characters are cut to 34. Shorter names are padded on
                    // the left to the widest name. For example, with a widest name of 10, "Tej"
                    // gets 7 spaces in front.
                    if(JSONObject(printTetelek.get(i).toString()).getString("nev").length>maxNevLength2){
                        cikkNev = JSONObject(printTetelek.get(i).toString()).getString("nev").substring(0, maxNevLength2)
                    }else {
                        cikkNev = " ".repeat(maxNevLength - JSONObject(printTetelek.get(i).toString()).getString("nev").length) + JSONObject(printTetelek.get(i).toString()).getString("nev")
                    }

                    cikkMennyiseg = JSONObject(printTetelek.get(i).toString()).getString("mennyiseg")

                    // Quantities are padded on the left to maxMennyLength using the space literal.
                    // For example, with maxMennyLength 3, "5" becomes "  5".
                    cikkMennyiseg = "                             ".substring(0,  maxMennyLength - cikkMennyiseg.length) + cikkMennyiseg
                    // Each item line reads "<n>.  <name>: <qty> db", numbered from 1.
                    printer.printText("${i+1}.  "+cikkNev+": "+cikkMennyiseg+" db\n", 2, 1, 1)
                }
                printer.printText("\n", 1, 1, 1)
                printer.printText("Nyomtatás dátuma: ${currentDate2}\n", 2, 1, 10)
                printer.printText("\n", 1, 1, 1)
                printer.printText("Csak a kiállítás napján érvényes\n", 2, 1, 10)
                printer.printText("\n", 1, 1, 1)
                printer.printText("Nem adóügyi bizonylat\n", 2, 1, 10)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)
                printer.printText("\n", 1, 1, 1)

                printer.endTransactionPrint()
                printer.printerClose()

                // cikkNev and cikkMennyiseg still hold the values from the last loop pass, so
                // kassza_print gets the last item's name and quantity along with the serial.
                val intent = Intent(this, kassza_print::class.java)
                intent.putExtra("nev", cikkNev)
                intent.putExtra("mennyiseg", cikkMennyiseg)
                intent.putExtra("sorszam", sorszam)
                startActivityForResult(intent, 3)
            } else {
                runOnUiThread { Toast.makeText(context, "Nem sikerült a párosítás.", Toast.LENGTH_LONG).show() }
            }
        }
        else{
            // print() runs on the reply's network thread, so the Toast goes through the UI thread.
            runOnUiThread { Toast.makeText(this, "Nincs mentett Bluetooth Nyomtató", Toast.LENGTH_LONG).show() }
        }
    }

    /**
     * Reads Settings/BT_device.txt from internal storage. Lines are separated by CRLF, each
     * written as key#value. A missing file gives an empty map, which print() treats as no saved
     * printer.
     */
    private fun loadPrinterConfig(): Map<String, String> {
        val folder = File(filesDir, "Settings")
        val file = File(folder, "BT_device.txt")

        val config = mutableMapOf<String, String>()
        if (file.exists()) {
            val lines = file.readText(Charsets.UTF_8).split("\r\n")
            for (line in lines) {
                val parts = line.split("#")
                config[parts[0]] = parts[1]
            }
        }

        return config
    }

    fun kassza_rogzites_b3_click(view: View) {
        tetelRogzites()
    }

    fun kassza_rogzites_b4_click(view: View) {
        startActivity(Intent(this, kassza_rogzitett_tetelek::class.java))
    }
    /**
     * Opens the Bluetooth device selection screen.
     */
    fun kassza_rogzites_b7_click(view: View){
        startActivity(Intent(this, bluetooth_device_select::class.java))
    }


    /**
     * Closing checks that at least one item is recorded. If the last looked-up product has no
     * quantity yet, it asks: Yes returns focus to the quantity field, and No closes without that
     * product.
     */
    fun kassza_rogzites_b5_click(view: View) {
        if(tetelek.getJSONArray("DATA").length()==0){
            mySystem.showMessage("", "Nem került tétel rögzítésre!",false, false, false, this, {})
            return
        }
        if(!rogzitett){
            mySystem.showMessage("", "Az utolsó tételhez nem adott meg mennyiséget! Akarja rögzíteni?",true, true, false, this, {
                if(mySystem.yes) {
                    kassza_rogzites_e2.requestFocus()
                    return@showMessage
                }
                if(mySystem.no) {
                    kassza_rogzites_b5_click_continue()
                    return@showMessage
                }
            })
        }else{
            kassza_rogzites_b5_click_continue()
        }


    }

    private fun kassza_rogzites_b5_click_continue() {
        var contentRequestContent = ""
        val tetelekJson = tetelek.toString()
        // Cuts the 8-character prefix {"DATA": and the final brace from the JSON text, leaving the
        // array text alone.
        contentRequestContent = tetelekJson.substring(8, tetelek.toString().length-1)

        var tetelekStr = ""
        // Builds a "cikkszam/mennyiseg" list joined by commas. For example, items A1 with quantity
        // 2 and B7 with quantity 5 give "A1/2,B7/5".
        for (i in 0 until tetelek.getJSONArray("DATA").length()) {
            if(tetelekStr == ""){
                tetelekStr = JSONObject(tetelek.getJSONArray("DATA").get(i).toString()).getString("cikkszam")+"/"+JSONObject(tetelek.getJSONArray("DATA").get(i).toString()).getString("mennyiseg")
            }else{
                tetelekStr += ","+JSONObject(tetelek.getJSONArray("DATA").get(i).toString()).getString("cikkszam")+"/"+JSONObject(tetelek.getJSONArray("DATA").get(i).toString()).getString("mennyiseg")
            }
        }
        if (mode == "vissza"){
            var contentRequestContent =
                """{"TYPE":"KASSZA_SAVE","DATA":{"mode":"${mode}","tetelek":"${tetelekStr}"}}"""
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to contentRequestContent), { result: String ->
                if (result == "") {
                    runOnUiThread {
                        mySystem.showMessage("", "Sikertelen mentés", false, false, false, this, {})
                    }
                    return@httpRequest
                }
                val jsonObject = JSONObject(result)
                var type = jsonObject.getString("TYPE")
                if (type == "KASSZA_SAVE_NOTOK") {
                    runOnUiThread {
                        mySystem.showMessage("", "Sikertelen mentés", false, false, false, this, {})
                    }
                }
                if (type == "KASSZA_SAVE_OK") {
                    // In this reply DATA is an array, and the serial comes from its first element.
                    // Printing follows directly, on the callback's thread.
                    sorszam = JSONObject(JSONObject(result).getJSONArray("DATA").get(0).toString()).getString("sorszam")
                    print()
                }
            })
        }
        else {
            val jsonArray = jsonOBJCikk.getJSONArray("DATA")
            // The export text is one HEAD line that carries mySystem.USERID, then the ITEM lines,
            // then the closing tags, each ending with CRLF.
            var str = """<HEAD DEVICE="PDA" DOCUMENT="123" USER="${mySystem.USERID}">""" + "\r\n"
            //creating header

            // One ITEM line per recorded item: its EAN and quantity.
            for (i in 0 until jsonArray.length()) {
                str += """<ITEM EAN="${jsonArray.getJSONObject(i).getString("ean")}" MENNY="${jsonArray.getJSONObject(i).getString("mennyiseg")}"/>""" + "\r\n"
            }
            str += """</HEAD>""" + "\r\n"
            str += """</EPPOS>""" + "\r\n"


            //folder + file
            val fname = "import.txt"
            // Writes IMPORT/import.txt under external storage. mkdir has no effect when the folder
            // already exists, and outputStream replaces any earlier file.
            val path = Environment.getExternalStorageDirectory().path
            val folder = File(path, "IMPORT")
            folder.mkdir()
            val file = File(folder, fname)
            file.outputStream().use {
                it.write(str.toByteArray())
            }
            //clear json
            jsonOBJCikk = JSONObject("""{"TYPE":"","DATA":[]}""")
            tetelek = JSONObject("""{"DATA":[]}""")
            tetelek_print = JSONObject("""{"DATA":[]}""")
        }
    }

    /**
     * Leaving with items in jsonOBJCikk asks for confirmation, because the items exist only in
     * memory and are lost on exit.
     */
    fun kassza_rogzites_b6_click(view: View) {
        if(jsonOBJCikk.getJSONArray("DATA").length()>0){
            mySystem.showMessage("Figyelmeztetés","Már rögzítettél terméket, de nem zártad le! Mégis ki akarsz lépni? (kilépés esetén a rögzített termékek elvesznek!)",true, true, false, this, {
                if(mySystem.yes) {
                    finish()
                    return@showMessage
                }
                if(mySystem.no) {
                    return@showMessage
                }
            })
        }else{
            finish()
        }
    }
    /**
     * A hardware Escape press runs the exit button logic. Back is consumed by returning true, so
     * it never closes the screen, and every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN){
            kassza_rogzites_b6_click(kassza_rogzites_b6)
        }
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        }else super.onKeyDown(keyCode, event)
    }
}
