/*
 * Drives the article list for checking one tour document, identified by BF_id. The screen loads
 * the list from the server and can show either all rows or only the unchecked ones. A scanned or
 * typed barcode selects the matching row, and the detail screen for a row opens either by hand or,
 * in strict mode, right after a scan. grid_load fills jsonObj and jsonObj_szurt, which the filter
 * button later swaps into the grid without calling the server again. The strict flag
 * mySystem.eanEllenorzesSzigoruan == "1" turns off typed entry and row clicks, so in that mode the
 * only path to the detail screen is the scanner callback.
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
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONArray
import org.json.JSONObject

class tura_rendeles_ellenorzo_cikklista : AppCompatActivity() {

    /**
     * Both values sit on the companion, so there is one copy shared by every instance of this
     * screen, and each onCreate overwrites them.
     */
    companion object{ var BF_id: String = ""
    var vevoiRendelesSzam: String = ""
    }

    lateinit var tura_rendeles_ellenorzo_cikklista_b1: Button
    lateinit var tura_rendeles_ellenorzo_cikklista_b2: Button
    lateinit var tura_rendeles_ellenorzo_cikklista_b3: Button
    lateinit var tura_rendeles_ellenorzo_cikklista_dg1: DataTable
    lateinit var tura_rendeles_ellenorzo_cikklista_e1: EditText
    /**
     * Holds the raw text of the last list response; grid_load overwrites it each time.
     * retJson_szurt is never reassigned, so it serves as an empty template for rebuilding the
     * filtered list.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var retJson_szurt = "{\"TYPE\":\"\",\"DATA\":[]}"
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    /**
     * True means the grid shows only unchecked rows. grid_load and the b1 toggle both follow this
     * flag when they choose which list to display.
     */
    private var szurt: Boolean = true
    /**
     * These start as empty DATA arrays, so toggling the filter before the first response arrives
     * just shows an empty grid.
     */
    private var jsonObj: JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = jsonObj.getJSONArray("DATA")
    private var jsonObj_szurt: JSONObject = JSONObject(retJson_szurt)
    private var jsonArr_szurt: JSONArray = jsonObj_szurt.getJSONArray("DATA")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_ellenorzo_cikklista)
        tura_rendeles_ellenorzo_cikklista_dg1 = findViewById<DataTable>(R.id.tura_rendeles_ellenorzo_cikklista_dg1)
        tura_rendeles_ellenorzo_cikklista_e1 = findViewById<EditText>(R.id.tura_rendeles_ellenorzo_cikklista_e1)
        tura_rendeles_ellenorzo_cikklista_b1 = findViewById<Button>(R.id.tura_rendeles_ellenorzo_cikklista_b1)
        tura_rendeles_ellenorzo_cikklista_b2 = findViewById<Button>(R.id.tura_rendeles_ellenorzo_cikklista_b2)
        tura_rendeles_ellenorzo_cikklista_b3 = findViewById<Button>(R.id.tura_rendeles_ellenorzo_cikklista_b3)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        // The !! throws if the caller did not pass the "tura_rendeles_szam" extra.
        vevoiRendelesSzam = intent.getStringExtra("tura_rendeles_szam")!!
        // The grid shows an empty table until the asynchronous load in grid_load answers.
        tura_rendeles_ellenorzo_cikklista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        // The on-screen keyboard is suppressed because input is expected from the scanner or
        // hardware keys.
        tura_rendeles_ellenorzo_cikklista_e1.setShowSoftInputOnFocus(false)
        tura_rendeles_ellenorzo_cikklista_dg1.setCellPadding(5, 0, 5, 0)
        // Copies the document id from the list screen's companion, so that value must be set
        // before this activity starts.
        BF_id = tura_rendeles_ellenorzo_lista.BF_id
        action_bar_t2.text = "Ellenőrző cikklista(${BF_id})"

        grid_load()

        // Acts only on an Enter key-up that carries a KeyEvent; editor actions with a null event
        // are ignored. The listener always returns true, so the event is consumed.
        tura_rendeles_ellenorzo_cikklista_e1.setOnEditorActionListener { _, _, event ->

            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // In strict mode typed codes are ignored here, and lookups happen only through the
                // scanner callback.
                if (mySystem.eanEllenorzesSzigoruan != "1") {
                    if (tura_rendeles_ellenorzo_cikklista_e1.text.length == 0) {
                        mySystem.showMessage("", "Nincs kitöltve a cikkszám!", false, false, false, this) {

                        }
                        return@setOnEditorActionListener true
                    } else {
                         val vonalkod = tura_rendeles_ellenorzo_cikklista_e1.text.toString()
                                        processData(vonalkod)
                    }

                }
            }
            true
        }

        // A row tap opens the detail screen only when strict mode is off.
        tura_rendeles_ellenorzo_cikklista_dg1.setOnItemClickListener {
            if (mySystem.eanEllenorzesSzigoruan != "1") kivalaszt()
        }

        tura_rendeles_ellenorzo_cikklista_e1.requestFocus()
    }

    /**
     * Enter key-down opens the currently selected row, and Escape leads to the same confirmation
     * as the exit button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            if (mySystem.eanEllenorzesSzigoruan != "1") kivalaszt()
        }

        // Swallowing Back means the screen can only be left through the exit confirmation or the
        // not-found message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            tura_rendeles_ellenorzo_cikklista_b3_click(tura_rendeles_ellenorzo_cikklista_b3)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Request code 1 is the detail screen started in kivalaszt. The list is reloaded whatever the
     * result code, so changed check states appear when the user returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            grid_load()
            tura_rendeles_ellenorzo_cikklista_e1.requestFocus()
        }
    }

    /**
     * The scanner callback is reassigned on every resume, so scans are routed to whichever screen
     * last resumed.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
        }
        tura_rendeles_ellenorzo_cikklista_dg1.updateWeights()
    }

    /**
     * Puts the scanned code in the field and then runs the same lookup as manual entry.
     */
    private fun searchByVk(vk: String) {
        tura_rendeles_ellenorzo_cikklista_e1.setText(vk)
        processData(vk)
    }

    /**
     * Does nothing without a selected row. Otherwise it fetches the article detail by the row's
     * BTE_id and hands the whole response to tura_rendeles_ellenorzo_cikk_termek.
     */
    fun kivalaszt() {
        if (tura_rendeles_ellenorzo_cikklista_dg1.getSelectedIndex() == -1) return

        val tcikkszam = tura_rendeles_ellenorzo_cikklista_dg1.getSelectedItem().get("cikkszam") as String
        // With BTE_id 42 the query becomes
        // {"TYPE":"SELECT_TURA_ELLENORZES_TERMEK","DATA":{"BTE_id":"42"}}.
        val query = "{\"TYPE\":\"SELECT_TURA_ELLENORZES_TERMEK\",\"DATA\":{"
            .plus("\"BTE_id\":\"" + tura_rendeles_ellenorzo_cikklista_dg1.getSelectedItem().get("BTE_id"))
            .plus("\"}}")

        var retJson = ""

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf(
                "DATA" to query
            )
        ){
            retJson = it
            // An empty response ends the callback with no message and no navigation.
            if (retJson == "") return@httpRequest
            if (JSONObject(retJson).getString("TYPE") == "SELECT_TURA_ELLENORZES_TERMEK") {
                // When there is no available stock, the message is shown first, and the detail
                // screen opens only after it is dismissed; any other EXTRA_MSG opens the detail
                // screen directly.
                if (
                    JSONObject(retJson).getString("EXTRA_MSG") == "SELECT_TURA_ELLENORZES_TERMEK_NINCS_ELERHETO_KESZLET") {
                        runOnUiThread{
                            val msgErr = JSONObject(retJson).getString("EXTRA_MSG")
                            mySystem.showMessage("", msgErr, false, false, false, this) {
                                val intent = Intent(this, tura_rendeles_ellenorzo_cikk_termek::class.java)
                                intent.putExtra("retJson", retJson)
                                startActivityForResult(intent, 1)
                            }
                        }
                } else {
                    val intent = Intent(this, tura_rendeles_ellenorzo_cikk_termek::class.java)
                    intent.putExtra("retJson", retJson)
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Asks the server for the article list of BF_id, then rebuilds both the full list and the
     * filtered list from the response.
     */
    private fun grid_load() {
        val session = BF_id

        val query =
            "{\"TYPE\":\"GET_TURA_ELLENORZES_CIKK_LISTA\",\"DATA\":{" + "\"BF_id\":\"" + session + "\"}}"

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf(
                "DATA" to query
            )
        ){
            Log.i("Main", it)
            retJson = it
            if (retJson == "")                 return@httpRequest

            // The not-found case shows a message and closes the screen once it is dismissed.
            if (JSONObject(retJson).getString("TYPE") == "GET_TURA_ELLENORZES_CIKK_LISTA_NOT_FOUND") {
                runOnUiThread{
                    mySystem.showMessage("", "Nincs jelenleg ellenőrizhető cikk!", false, false, false, this) {
                        finish()
                    }
                }
            }
            if (JSONObject(retJson).getString("TYPE") == "GET_TURA_ELLENORZES_CIKK_LISTA") {
                jsonObj = JSONObject(retJson)
                jsonArr = jsonObj.getJSONArray("DATA")
                // Rebuilding from the unchanged empty template keeps filtered rows from earlier
                // loads from piling up.
                jsonObj_szurt = JSONObject(retJson_szurt)
                jsonArr_szurt = jsonObj_szurt.getJSONArray("DATA")
                // The filtered list only holds the rows not yet checked
                for (i in 0..(jsonArr.length() - 1)) {
                    // Only rows with ellenorizve 0 are kept. For example, rows with 0, 1 and 0
                    // leave the first and third in the filtered list.
                    if (JSONObject(jsonArr.get(i).toString()).getInt("ellenorizve") == 0)
                        jsonArr_szurt.put(jsonArr.get(i))
                }
                jsonObj_szurt.put("DATA", jsonArr_szurt)
                runOnUiThread {
                    // Each row gets its colour from the string fields szinR, szinG and szinB, so
                    // "255", "0", "0" gives red. A missing field makes the !! throw.
                    tura_rendeles_ellenorzo_cikklista_dg1.setRowStyleFunction {
                        Color.rgb(Integer.parseInt(it["szinR"]!!), Integer.parseInt(it["szinG"]!!), Integer.parseInt(it["szinB"]!!))
                    }

                    // The grid shows whichever list matches the current toggle, so a reload keeps
                    // the chosen view.
                    if (szurt == true) tura_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj_szurt, "DATA")
                    else tura_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj, "DATA")
                }
            }
        }
    }

    /**
     * Switches between the two lists from the last load without a network call. The button text
     * shows the mode now displayed.
     */
    fun tura_rendeles_ellenorzo_cikklista_b1_click(view: View) {
        if (szurt == true) {
            tura_rendeles_ellenorzo_cikklista_b1.text = "Mind"
            szurt = false
            tura_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj, "DATA")
        } else {
            tura_rendeles_ellenorzo_cikklista_b1.text = "Szűrt"
            szurt = true
            tura_rendeles_ellenorzo_cikklista_dg1.setDataSource(jsonObj_szurt, "DATA")
        }
    }

    /**
     * Reloads the list from the server.
     */
    fun tura_rendeles_ellenorzo_cikklista_b2_click(view: View) {
        grid_load()
    }

    /**
     * Asks whether checking is finished. Cancel stays on the screen. Yes tells the server the
     * check is over and closes the screen once any response arrives. No closes the screen without
     * notifying the server.
     */
    fun tura_rendeles_ellenorzo_cikklista_b3_click(view: View) {
        tura_rendeles_ellenorzo_cikklista_b3.setFocusableInTouchMode(true)
        mySystem.showMessage(
            "Figyelmeztetés",
            "Készen van az ellenőrzéssel?",
            true,
            true,
            true,
            this
        ) {
            if (mySystem.cancel) return@showMessage

            if (mySystem.yes) {
                val query =
                    "{\"TYPE\":\"KILEPES_TURA_ELLENORZES_CIKK\",\"DATA\":{" + "\"BF_id\":\"" + BF_id + "\"}}"
                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf(
                        "DATA" to query
                    )
                ){
                    finish()
                }
            }
            if (mySystem.no) finish()
        }
    }

    /**
     * Looks up a barcode within the document BF_id. The barcode goes through JSONObject.quote, so
     * quotes and backslashes in it are escaped, while BF_id is inserted as it stands.
     */
    private fun processData(vk: String) {
            val query = "{\"TYPE\":\"SELECT_TURA_ELLENORZES_TERMEK_BY_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vk) + ",\"BF_id\":\"" + BF_id + "\"}}"
            var retJson_vk = ""

            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf(
                    "DATA" to query
                )
            ){
                Log.i("Main", it)
                retJson_vk = it
                if (retJson_vk == "")
                    return@httpRequest

                // The barcode belongs to an article that is not on this document.
                if (JSONObject(retJson_vk).getString("TYPE") == "SELECT_TURA_ELLENORZES_TERMEK_BY_VONALKOD_ERROR_NINCS_A_BIZONYLATON") {
                    runOnUiThread{
                        mySystem.showMessage("", "Ez a cikk nincs a bizonylaton!", false, false, false, this) {
                        }
                    }
                }
                // No article belongs to this barcode.
                if (JSONObject(retJson_vk).getString("TYPE") == "SELECT_TURA_ELLENORZES_TERMEK_BY_VONALKOD_ERROR_VONALKODHOZ_NINCS_CIKK") {
                    runOnUiThread{
                        mySystem.showMessage("", "Vonalkódhoz nem található cikk!", false, false, false, this) {
                        }
                    }
                }
                if (JSONObject(retJson_vk).getString("TYPE") == "SELECT_TURA_ELLENORZES_TERMEK_BY_VONALKOD") {
                    val jsonObj_vk = JSONObject(retJson_vk)

                    // A success TYPE can still carry an error in EXTRA_MSG, and that text is shown
                    // as it stands.
                    if (jsonObj_vk.getString("EXTRA_MSG") == "SELECT_TURA_ELLENORZES_TERMEK_BY_VONALKOD_ERROR") {
                        runOnUiThread{
                            val msgErr = jsonObj_vk.getString("EXTRA_MSG")
                            mySystem.showMessage("", msgErr, false, false, false, this) {
                            }
                        }
                    } else {
                        // DATA is read as a string and parsed again to get at BTE_id.
                        val jsonData = jsonObj_vk.getString("DATA")
                        val jsonObj_data = JSONObject(jsonData)
                        val BTE_id = jsonObj_data.getString("BTE_id")
                        var exist = false
                        // selectRowByValue searches only the rows the grid currently shows. In the
                        // filtered view, an already checked article is therefore not found and
                        // nothing gets selected.
                        runOnUiThread {
                            exist = tura_rendeles_ellenorzo_cikklista_dg1.selectRowByValue(
                                "BTE_id",
                                BTE_id,
                                DataTable.SearchMatchType.EQUAL
                            )
                            if (exist == true) {
                                Log.i("qqqqqqqqqqqqqqqqqqqqqq","asd")
                                Log.i("qqqqqqqqqqqqqqqqqqqqqq",tura_rendeles_ellenorzo_cikklista_dg1.getSelectedIndex().toString())
                                // Clearing the focus here follows a row being selected by the
                                // scan.
                                tura_rendeles_ellenorzo_cikklista_e1.clearFocus()
                                // In strict mode, a successful scan opens the detail screen at
                                // once, because typed entry and row clicks are disabled in that
                                // mode.
                                if (mySystem.eanEllenorzesSzigoruan == "1") kivalaszt()
                            }
                        }
                    }                }
            }
        }
    }
