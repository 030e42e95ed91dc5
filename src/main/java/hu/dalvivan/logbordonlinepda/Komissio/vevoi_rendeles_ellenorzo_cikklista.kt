/*
 * Shows the items of one customer order for checking, loads them from the server into a grid and
 * opens a product screen for the row the user picks. grid_load fetches the full list by BF_id and
 * builds a second copy holding only rows whose ellenorizve is 0, and szurt decides which copy the
 * grid shows. A typed or scanned barcode goes through processData, which asks the server for the
 * item's BTE_id, selects the matching row and calls kivalaszt. kivalaszt fetches that item's
 * details and starts vevoi_rendeles_ellenorzo_cikk_termek with request code 1, and
 * onActivityResult reloads the list when it returns. Companion fields and
 * FomenuActivity.vevo_rendeles_lista carry the selected BTE_id and the last saved item's name and
 * colour across screens and reloads, so BF_id must be copied in before the first grid_load.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.FomenuActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONObject

class vevoi_rendeles_ellenorzo_cikklista: AppCompatActivity() {
    /**
     * Raw text of the last list answer. It starts as an empty envelope so that the JSON fields
     * below can be parsed when the activity is constructed.
     */
    private var retJson: String = "{\"TYPE\":\"\",\"DATA\":[]}"
    /**
     * This string is never reassigned, so grid_load builds every filtered list from a fresh empty
     * DATA array.
     */
    private var retJson_szurt: String = "{\"TYPE\":\"\",\"DATA\":[]}"
    /**
     * When true the grid shows only unchecked rows (jsonObj_szurt), and when false it shows every
     * row (jsonObj). The b1 button toggles it, and a reload keeps the current mode.
     */
    private var szurt: Boolean = true
    private var jsonObj: JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")
    private var jsonObj_szurt: JSONObject = JSONObject(retJson_szurt)
    private var jsonArr_szurt: JSONArray = JSONObject(retJson_szurt).getJSONArray("DATA")

    lateinit var vevoi_rendeles_ellenorzo_cikklista_dg1: DataTable
    lateinit var vevoi_rendeles_ellenorzo_cikklista_e1: EditText
    lateinit var vevoi_rendeles_ellenorzo_cikklista_b1: Button
    lateinit var vevoi_rendeles_ellenorzo_cikklista_b2: Button
    lateinit var vevoi_rendeles_ellenorzo_cikklista_b3: Button
    lateinit var vevoi_rendeles_ellenorzo_cikklista_t1: TextView
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * These static fields outlive the activity. BTE_id is set by kivalaszt and read by grid_load
     * after a save, and the colour and name fields keep the last saved item's values between
     * reloads.
     */
    companion object {
        var BF_id: String = ""
        var BTE_id: String = ""
        var vevoiRendelesSzam: String = ""
        var szinR: String = ""
        var szinG: String = ""
        var szinB: String = ""
        var cikkNev: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_ellenorzo_cikklista)

        vevoi_rendeles_ellenorzo_cikklista_dg1 = findViewById(R.id.vevoi_rendeles_ellenorzo_cikklista_dg1)
        vevoi_rendeles_ellenorzo_cikklista_e1 = findViewById(R.id.vevoi_rendeles_ellenorzo_cikklista_e1)
        vevoi_rendeles_ellenorzo_cikklista_b1 = findViewById(R.id.vevoi_rendeles_ellenorzo_cikklista_b1)
        vevoi_rendeles_ellenorzo_cikklista_b2 = findViewById(R.id.vevoi_rendeles_ellenorzo_cikklista_b2)
        vevoi_rendeles_ellenorzo_cikklista_b3 = findViewById(R.id.vevoi_rendeles_ellenorzo_cikklista_b3)
        vevoi_rendeles_ellenorzo_cikklista_t1 = findViewById(R.id.vevoi_rendeles_ellenorzo_cikklista_t1)

        // The !! throws if the theme supplies no support action bar. The two title views are
        // looked up only after setCustomView has inflated action_bar.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV

        vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        vevoi_rendeles_ellenorzo_cikklista_dg1.setCellPadding(5,0,5,0)

        // The !! throws if the intent that started the screen lacks the "vevoi_rendeles_szam"
        // extra. The number labels the title and keys the entries in
        // FomenuActivity.vevo_rendeles_lista.
        vevoiRendelesSzam = intent.getStringExtra("vevoi_rendeles_szam")!!
        action_bar_t2.text = "Ellenőrző cikklista(" + vevoiRendelesSzam + ")"

        vevoi_rendeles_ellenorzo_cikklista_e1.setShowSoftInputOnFocus(false)//szoftbillentyûzet letiltása

        // BF_id is copied from the list screen and sent by grid_load, processData and the exit
        // request, so it has to be set before grid_load runs.
        BF_id = vevoi_rendeles_ellenorzo_lista.BF_id

        grid_load()

        // Only a key-up of Enter with a non-null event starts a lookup, so IME actions that
        // deliver a null event are ignored. The listener returns true on every path, which
        // consumes the action.
        vevoi_rendeles_ellenorzo_cikklista_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {//beolvasás vizsgálata
                if(vevoi_rendeles_ellenorzo_cikklista_e1.text.length == 0) {
                    mySystem.showMessage("", "Nincs kitöltve a cikkszám!", false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                    }//callBAck kilépés
                    return@OnEditorActionListener true
                }
                processData(vevoi_rendeles_ellenorzo_cikklista_e1.text.toString())
            }
            true
        })

        // TÁBLÁZAT EVENTJEI
        vevoi_rendeles_ellenorzo_cikklista_dg1.setOnItemClickListener {
            // kivalaszt does nothing when no row is selected, so a click that leaves no selection
            // has no effect.
            kivalaszt()
        }

        if(!mySystem.kitarolasHiany){
            (vevoi_rendeles_ellenorzo_cikklista_dg1.columns[0] as DataTable.Column)._weight = "0"//első oszlop szélessége
        }else{
            (vevoi_rendeles_ellenorzo_cikklista_dg1.columns[0] as DataTable.Column)._weight = "0.5"//első oszlop szélessége
        }
    }

    /**
     * Enter opens the selected row. Back is swallowed by returning true, so the screen can only be
     * left through the Escape key or the b3 exit dialog.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if(event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP){//táblázat kiválasztás ENTER-el
            kivalaszt()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true
        if(event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_UP){//visszagombra
            vevoi_rendeles_ellenorzo_cikklista_b3_click(vevoi_rendeles_ellenorzo_cikklista_b3)
        }
        return super.onKeyUp(keyCode, event)//forwarding
    }

    /**
     * Only request code 1, the product screen started by kivalaszt, triggers a reload. The result
     * code and data are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)//visszatérés más ablakból
    {
        if (requestCode == 1)
        {
            grid_load()
        }
    }

    override fun onResume()//háttérbõl visszatéréskor
    {
        vevoi_rendeles_ellenorzo_cikklista_e1.requestFocusFromTouch()//focus beállítása
        super.onResume()
        // The scanner callback is re-registered on every resume, so scans reach whichever screen
        // was resumed last.
        mySystem.scanCallback = {vk ->
            searchByVk(vk)
        }
        // This reapplies column weights, including the first-column weight set in onCreate.
        vevoi_rendeles_ellenorzo_cikklista_dg1.updateWeights()
    }

    private fun searchByVk(vk: String)//keresés számazott bizonylatokban
    {
        // A scanned code is written into the field and looked up the same way as typed input.
        vevoi_rendeles_ellenorzo_cikklista_e1.setText(vk)
        processData(vk)
    }

    private fun grid_load(){
        // The grid is cleared before the request is sent. An empty answer returns early and leaves
        // the grid empty.
        vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")//üres legyen a grid
        val postData = """{"TYPE":"GET_VEVOI_RENDELES_ELLENORZES_CIKK_LISTA","DATA":{"BF_id":"""" + BF_id + """"}}"""
        NET.httpRequest(this@vevoi_rendeles_ellenorzo_cikklista, "QUERY", mutableMapOf("DATA" to postData)) {
            Log.i("Main", it)
            retJson = it
            if(retJson == ""){
                return@httpRequest
            }
            // If no item is left to check, a message is shown and the screen closes once it is
            // acknowledged.
            if(JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_CIKK_LISTA_NOT_FOUND"){
                runOnUiThread{
                    mySystem.showMessage("", "Nincs jelenleg ellenőrizhető cikk!", false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                        finish()
                    }//callBAck kilépés
                }
            }
            if(JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_CIKK_LISTA"){
                jsonObj = JSONObject(retJson)
                jsonArr = jsonObj.getJSONArray("DATA")

                // The filtered object is rebuilt from the unchanged empty template. Without this,
                // each reload would append the same unchecked rows again.
                jsonObj_szurt = JSONObject(retJson_szurt)
                jsonArr_szurt = jsonObj_szurt.getJSONArray("DATA")
                // For example, three rows with ellenorizve 0, 1 and 0 give a filtered list of rows
                // one and three. An empty DATA array gives the range 0..-1, so the loop body never
                // runs.
                for(i in 0..(jsonArr.length() - 1)){
                    val obj: JSONObject = JSONObject(jsonArr.get(i).toString())
                    if(obj.getInt("ellenorizve") == 0) {
                        jsonArr_szurt.put(jsonArr.get(i))
                    }
                }
                jsonObj_szurt.put("DATA",jsonArr_szurt)

                runOnUiThread{
                    // Each row's background comes from its szinR, szinG and szinB strings.
                    // parseInt throws if any of them is missing or not numeric.
                    vevoi_rendeles_ellenorzo_cikklista_dg1.setRowStyleFunction { rowMap ->
                        Color.rgb(Integer.parseInt(rowMap["szinR"]!!), Integer.parseInt(rowMap["szinG"]!!), Integer.parseInt(rowMap["szinB"]!!))
                    }
                    // The data source follows the current szurt, so a reload does not switch the
                    // filter mode.
                    if(szurt){
                        vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj_szurt, "DATA")
                    }else{
                        vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj, "DATA")
                    }

                    // A NULLÁRÓL VALÓ FELTÖLTÉSHEZ:
                    // A háttérszín és cikknév felvitele
                    if(vevoi_rendeles_ellenorzo_cikk_termek.mentesVolt){//ha volt mentés
                        // After a save in the product screen, BTE_id (set when the row was opened)
                        // gives the item; the reload has cleared the grid's selection. Its name and
                        // colour are looked up in the full list, so a row already checked is found
                        // too. If several rows match, the last one wins.
                        for (i in 0..(jsonArr.length()-1)) {
                            // If no row matches BTE_id, the companion colour and name keep the
                            // values they already had.
                            val obj: JSONObject = JSONObject(jsonArr.get(i).toString())
                            if(obj.getString("BTE_id") == BTE_id){
                                szinR = obj.getString("szinR")
                                szinG = obj.getString("szinG")
                                szinB = obj.getString("szinB")
                                cikkNev = obj.getString("termek_nev")
                            }
                        }
                        // The label shows the saved item's name on its own row colour.
                        vevoi_rendeles_ellenorzo_cikklista_t1.setText(cikkNev)
                        vevoi_rendeles_ellenorzo_cikklista_t1.setBackgroundColor(Color.rgb(Integer.parseInt(szinR), Integer.parseInt(szinG), Integer.parseInt(szinB)))
                        // Clearing the flag means the next reload without a save takes the else
                        // branch and reads the remembered entry instead.
                        vevoi_rendeles_ellenorzo_cikk_termek.mentesVolt = false
                        if(FomenuActivity.vevo_rendeles_lista == ""){
                            // Entries have the form order|name|R|G|B and are joined with "||", for
                            // example "123|X|255|0|0||124|Y|0|255|0". Every save appends a new
                            // entry, even for the same order.
                            FomenuActivity.vevo_rendeles_lista = vevoiRendelesSzam + "|" + cikkNev + "|" + szinR + "|" + szinG + "|" + szinB
                        }else{
                            FomenuActivity.vevo_rendeles_lista = FomenuActivity.vevo_rendeles_lista + "||" + vevoiRendelesSzam + "|" + cikkNev + "|" + szinR + "|" + szinG + "|" + szinB
                        }
                    }else{//ha nem volt mentés
                        if(FomenuActivity.vevo_rendeles_lista != ""){
                            // All entries are scanned and each match overwrites the label, so the
                            // last entry saved for this order number is the one shown.
                            val arr = FomenuActivity.vevo_rendeles_lista.split("||")
                            for (j in 0..(arr.size-1)){
                                val arr2 = arr[j].split("|")
                                if(vevoiRendelesSzam == arr2[0]){
                                    vevoi_rendeles_ellenorzo_cikklista_t1.setText(arr2[1])
                                    vevoi_rendeles_ellenorzo_cikklista_t1.setBackgroundColor(Color.rgb(Integer.parseInt(arr2[2]), Integer.parseInt(arr2[3]), Integer.parseInt(arr2[4])))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The button text names the mode being switched into: "Mind" when all rows are shown and
     * "Szürt" when only unchecked rows are shown.
     */
    fun vevoi_rendeles_ellenorzo_cikklista_b1_click(view: View) {//szûr-mind
        if(szurt){
            vevoi_rendeles_ellenorzo_cikklista_b1.setText("Mind")
            szurt = false
            vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj, "DATA")

        }else{
            vevoi_rendeles_ellenorzo_cikklista_b1.setText("Szürt")
            szurt = true
            // An empty filtered list is shown through the shared empty grid rather than through
            // the empty filtered object.
            if(jsonObj_szurt.getJSONArray("DATA").length() == 0){//ha szûrve üres
                vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
            }else{
                vevoi_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj_szurt, "DATA")
            }
        }
    }

    fun vevoi_rendeles_ellenorzo_cikklista_b2_click(view: View) {//frissítés
        grid_load()
    }

    // KILÉPÉS(Elküldjük, hogy kiléptünk)
    fun vevoi_rendeles_ellenorzo_cikklista_b3_click(view: View){
        // The flag is set just around the showMessage call and cleared right after that call
        // returns.
        mySystem.vevoi_rendeles_ellenorzo_cikklista_b3_click_Kilepes = true
        vevoi_rendeles_ellenorzo_cikklista_b3.setFocusableInTouchMode(true)
        mySystem.showMessage("Figyelmeztetés", "Kész van az ellenőrzéssel?", true, true, true, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
            // The dialog callback reads the answer from mySystem.cancel, yes and no. Cancel keeps
            // the screen open, No closes it without a request, and Yes sends the exit request
            // first.
            if(mySystem.cancel){//megszakít
                return@showMessage
            }
            if(mySystem.yes){//IGEN
                val postData = """{"TYPE":"KILEPES_VEVOI_RENDELES_ELLENORZES_CIKK","DATA":{"BF_id":"""" + BF_id + """"}}"""
                // This local variable shadows the field, so the exit answer does not overwrite the
                // stored list answer.
                var retJson: String = ""
                NET.httpRequest(this@vevoi_rendeles_ellenorzo_cikklista, "QUERY", mutableMapOf("DATA" to postData)) {
                    retJson = it
                    // A non-empty answer is shown as raw text before the screen closes. An empty
                    // answer closes the screen at once.
                    if (retJson.length > 0) {
                        runOnUiThread {
                            mySystem.showMessage("", retJson, false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                                finish()
                            }//callBAck kilépés
                        }
                    } else {
                        finish()
                    }
                }
            }
            if(mySystem.no){//NEM
                finish()
            }
        }//callBAck kilépés
        mySystem.vevoi_rendeles_ellenorzo_cikklista_b3_click_Kilepes = false
    }

    private fun processData(vk: String){//keresés vonalkód alapján
        // The request is built with JSONObject, so quotes or backslashes in the barcode are
        // escaped, unlike the string templates used elsewhere.
        val postData = JSONObject()
            .put("TYPE", "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK_BY_VONALKOD")
            .put("DATA", JSONObject().put("vonalkod", vk).put("BF_id", BF_id))
            .toString()//A SZERVER VISSZATÉRÍTŐ TYPE A KÉRÉSI TYPE-VAL EGYEZIK
        var retJson_vk: String = ""
        NET.httpRequest(this@vevoi_rendeles_ellenorzo_cikklista, "QUERY", mutableMapOf("DATA" to postData)) {
            Log.i("Main", it)
            retJson_vk = it
            if(retJson_vk == ""){
                return@httpRequest
            }
            // The two error TYPEs each show their own message. Any other TYPE is ignored except
            // the success type.
            if(JSONObject(retJson_vk).getString("TYPE") == "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK_BY_VONALKOD_ERROR_NINCS_A_BIZONYLATON"){
                runOnUiThread{
                    mySystem.showMessage("", "Ez a cikk nincs a bizonylaton!", false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                    }//callBAck kilépés
                }
            }
            if(JSONObject(retJson_vk).getString("TYPE") == "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK_BY_VONALKOD_ERROR_VONALKODHOZ_NINCS_CIKK"){
                runOnUiThread{
                    mySystem.showMessage("", "Vonalkódhoz nem található cikk!", false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                    }//callBAck kilépés
                }
            }
            if(JSONObject(retJson_vk).getString("TYPE") == "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK_BY_VONALKOD"){
                val jsonObj = JSONObject(retJson_vk)
                // A success answer can still carry an error code in EXTRA_MSG, and that code is
                // shown to the user unchanged.
                if(jsonObj.getString("EXTRA_MSG") == "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK_BY_VONALKOD_ERROR"){
                    runOnUiThread{
                        mySystem.showMessage("", jsonObj.getString("EXTRA_MSG"), false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                        }//callBAck kilépés
                    }
                }else{
                    // DATA comes back as a string holding JSON, so it is parsed a second time to
                    // read BTE_id.
                    val jsonObj2 = JSONObject(jsonObj.getString("DATA"))
                    val bte_id: String = jsonObj2.getString("BTE_id")

                    var exist: Boolean = false
                    val vk: String = vevoi_rendeles_ellenorzo_cikklista_e1.text.toString()
                    this@vevoi_rendeles_ellenorzo_cikklista.runOnUiThread {
                        // The search runs only over the rows currently bound to the grid. In
                        // filtered mode an item that is already checked is not found and nothing
                        // happens.
                        exist = vevoi_rendeles_ellenorzo_cikklista_dg1.selectRowByValue("BTE_id", bte_id, DataTable.SearchMatchType.EQUAL)
                        if(exist){//ha a vonalkód megtalálható a táblázatban, akkor kiválaszt
                            Log.i("VVVVVVVVVVVVVVVVVVVV","0000000000000000000000")
                            kivalaszt()
                        }
                    }
                }
            }
        }
    }

    fun kivalaszt(){
        // An index of -1 means no row is selected, so there is nothing to open.
        if (vevoi_rendeles_ellenorzo_cikklista_dg1.getSelectedIndex() == -1) return
        val cikksz: String = vevoi_rendeles_ellenorzo_cikklista_dg1.getSelectedItem()["cikkszam"] as String
        // This is stored in the companion so that grid_load can find the same item's name and
        // colour after the product screen saves.
        BTE_id = vevoi_rendeles_ellenorzo_cikklista_dg1.getSelectedItem()["BTE_id"].toString()
        val postData = """{"TYPE":"SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK","DATA":{"BTE_id":"""" + BTE_id + """"}}"""
        // This local variable shadows the field, so the product answer is not stored as list data.
        var retJson = ""
        NET.httpRequest(this@vevoi_rendeles_ellenorzo_cikklista, "QUERY", mutableMapOf("DATA" to postData)) {
            retJson = it
            if(retJson == ""){
                return@httpRequest
            }
            if(JSONObject(retJson).getString("TYPE") == "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK"){
                // When stock is not available, the message is shown first and the product screen
                // still opens after it is acknowledged.
                if(JSONObject(retJson).getString("EXTRA_MSG") == "SELECT_VEVOI_RENDELES_ELLENORZES_TERMEK_NINCS_ELERHETO_KESZLET"){
                    runOnUiThread{
                        mySystem.showMessage("", JSONObject(retJson).getString("EXTRA_MSG"), false, false, false, this@vevoi_rendeles_ellenorzo_cikklista) {//callBack belépés
                            val intent = Intent(this@vevoi_rendeles_ellenorzo_cikklista, vevoi_rendeles_ellenorzo_cikk_termek::class.java)
                            intent.putExtra("retJson", retJson)
                            // kh is read from the selection at the time the answer arrives and is
                            // passed as text next to the raw product answer.
                            intent.putExtra("kh", vevoi_rendeles_ellenorzo_cikklista_dg1.getSelectedItem()["kh"].toString())//kh átvétele
                            startActivityForResult(intent, 1)
                        }//callBAck kilépés
                    }
                }else{
                    val intent = Intent(this@vevoi_rendeles_ellenorzo_cikklista, vevoi_rendeles_ellenorzo_cikk_termek::class.java)
                    intent.putExtra("retJson", retJson)
                    intent.putExtra("kh", vevoi_rendeles_ellenorzo_cikklista_dg1.getSelectedItem()["kh"].toString())//kh átvétele
                    // Request code 1 makes onActivityResult reload the list when the product
                    // screen closes.
                    startActivityForResult(intent, 1)
                }
            }
        }
    }


}
