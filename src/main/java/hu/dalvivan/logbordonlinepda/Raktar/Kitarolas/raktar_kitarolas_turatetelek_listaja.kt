/*
 * Lists the line items of one tour (turaSzam) for picking or, in the L modes, for put-away, and
 * sends the worker from a chosen item to the item-recording screen. onCreate reads the tour, mode,
 * pallet and document name from the intent and sets up the widgets. It then calls load, which
 * fills the storage-group spinner from the server. The first button fetches the items, using the
 * three spinner filters, into the grid and into tetelek; the row, barcode and F2 handlers read
 * tetelek back by cikkszam or by index. Child screens return through onActivityResult: request
 * code 1 or 2 clears the grid and reloads it through the first button's handler, and code 3 closes
 * this screen. Settings flags, the scan callback and the companion fields are shared with the rest
 * of the program.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import android.content.Intent
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Komissio.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa
import hu.dalvivan.logbordonlinepda.NET.Companion.httpRequest
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.Attarolas.raktar_attarolas_termekrogzites
import hu.dalvivan.logbordonlinepda.mySystem.Companion.CEGID
import hu.dalvivan.logbordonlinepda.mySystem.Companion.SEKID
import hu.dalvivan.logbordonlinepda.mySystem.Companion.USER_ROVID_NEV
import hu.dalvivan.logbordonlinepda.mySystem.Companion.empty_grid
import hu.dalvivan.logbordonlinepda.mySystem.Companion.kitarExtraGongyTilt
import hu.dalvivan.logbordonlinepda.mySystem.Companion.kitarMode2
import hu.dalvivan.logbordonlinepda.mySystem.Companion.kitarolasCsakSajatFrissites
import hu.dalvivan.logbordonlinepda.mySystem.Companion.kitarolasCsakVonalkoddal
import hu.dalvivan.logbordonlinepda.mySystem.Companion.kitarolasHiany
import hu.dalvivan.logbordonlinepda.mySystem.Companion.no
import hu.dalvivan.logbordonlinepda.mySystem.Companion.scanCallback
import hu.dalvivan.logbordonlinepda.mySystem.Companion.showMessage
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONArray
import org.json.JSONObject

class raktar_kitarolas_turatetelek_listaja : AppCompatActivity() {

    private var utolsoCikkId = ""
    /**
     * Tour number from the intent extra; it is sent in every server request and passed to every
     * child screen.
     */
    private var turaSzam = ""
    /**
     * Mode code from the intent. L1, L2, L3, L4 and LE switch the title to Letárolás, and the code
     * goes to the server together with the global kitarMode2.
     */
    var kitarMode = ""
    /**
     * Pallet id from the intent. It is sent with the item and finish requests, and the second
     * button turns it into an Int when it is not empty.
     */
    var raklapId = ""
    /**
     * Grid row index saved when a row is opened from the grid, used to reselect that row after the
     * list is reloaded.
     */
    private var gridSelectedIndex = 0
    /**
     * Set on every return from a child screen; once it is true, each later list load reselects
     * gridSelectedIndex.
     */
    private var gridSelectedIndexCheck  = false
    /**
     * Document name from the intent, shown in the action bar title and passed to the info screen.
     */
    private var bizNev = ""
    private var kitarGongyNotEastWind = false
    /**
     * Item rows of the last list response, each with an added tarhely field. It starts as an empty
     * array parsed from a template, so it is never null before the first load; the row-open
     * handlers scan it by cikkszam.
     */
    private var tetelek :JSONArray=JSONObject("{\"TYPE\":\"\",\"DATA\":[]}").getJSONArray("DATA")
    /**
     * DATA array taken from the grid source built at the last list load; the own-refresh branch of
     * onActivityResult searches this array by cikkszam and removes rows from it.
     */
    private var tetelek_cikkszam_kitSajFriss :JSONArray=JSONObject("{\"TYPE\":\"\",\"DATA\":[]}").getJSONArray("DATA")
    /**
     * cikkszam of the row last opened from the grid or by barcode; onActivityResult uses it to
     * find the row to update or remove.
     */
    private var cikkszam_kitSajFriss =""
    /**
     * Raw text of the last list response, used as the base object when the grid source is rebuilt
     * with a changed DATA array.
     */
    private var retJson_kitSajFriss =""

    /**
     * Grid source of the last list load, with DATA as its row array. The fourth button's shortage
     * check reads it, and an empty list response resets it to an empty DATA array.
     */
    private var kitarolasHianyGridLista = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")

    companion object {
        // globalis valtozok
        var raklapAzonosito : Int = 0
        // Set to 0 by the second button just before it opens the packaging screen, when
        // raklapAzonosito above also gets the pallet id as an Int, or 0 when raklapId is empty.
        var kiszedesiSorrend : Int = 0
        // Set to "igen" by the third button before the correction list opens; nothing in this
        // class resets it.
        var javit = ""
        // Set by load to the id field of the first storage group the server returns, whatever the
        // spinner selects later.
        var tarhely_csop = ""
        // True after any non-empty barcode lookup response, even when no product is found, and
        // false when a row is opened from the grid; it is public, so code outside this class can
        // read it.
        var VK_olvasassalMentunk = false
    }

    //**********************************************************************************************
    // elemek
    //**********************************************************************************************
    lateinit var raktar_kitarolas_turatetelek_listaja_dg1 : DataTable
    lateinit var raktar_kitarolas_turatetelek_listaja_e1 : EditText

    // buttonok
    lateinit var raktar_kitarolas_turatetelek_listaja_b1 : Button
    /**
     * b1 loads the list, b2 adds packaging, b3 opens corrections, b4 finishes the stack, b5 leaves
     * and b6 opens the info screen; each has a matching _click method below.
     */
    lateinit var raktar_kitarolas_turatetelek_listaja_b2 : Button
    lateinit var raktar_kitarolas_turatetelek_listaja_b3 : Button
    lateinit var raktar_kitarolas_turatetelek_listaja_b4 : Button
    lateinit var raktar_kitarolas_turatetelek_listaja_b5 : Button
    lateinit var raktar_kitarolas_turatetelek_listaja_b6 : Button

    // textviewk
    lateinit var raktar_kitarolas_turatetelek_listaja_t1 : TextView
    lateinit var raktar_kitarolas_turatetelek_listaja_t2 : TextView
    lateinit var raktar_kitarolas_turatetelek_listaja_t3 : TextView
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    // spinnerek
    lateinit var raktar_kitarolas_turatetelek_listaja_s1 : Spinner
    /**
     * s1 holds "Nincs szűrés" plus the storage groups, s2 the stock-watch choices and s3 the
     * picked-state choices. Their positions, not their texts, go into the list request.
     */
    lateinit var raktar_kitarolas_turatetelek_listaja_s2 : Spinner
    lateinit var raktar_kitarolas_turatetelek_listaja_s3 : Spinner

    //**********************************************************************************************
    // onCreate
    //**********************************************************************************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_kitarolas_turatetelek_listaja)

        // elemek
        raktar_kitarolas_turatetelek_listaja_dg1 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_dg1)
        raktar_kitarolas_turatetelek_listaja_e1 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_e1)

        // buttonok
        raktar_kitarolas_turatetelek_listaja_b1 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_b1)
        raktar_kitarolas_turatetelek_listaja_b2 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_b2)
        raktar_kitarolas_turatetelek_listaja_b3 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_b3)
        raktar_kitarolas_turatetelek_listaja_b4 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_b4)
        raktar_kitarolas_turatetelek_listaja_b5 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_b5)
        raktar_kitarolas_turatetelek_listaja_b6 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_b6)

        // textviewk
        raktar_kitarolas_turatetelek_listaja_t1 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_t1)
        raktar_kitarolas_turatetelek_listaja_t2 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_t2)
        raktar_kitarolas_turatetelek_listaja_t3 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_t3)

        // spinnerek
        raktar_kitarolas_turatetelek_listaja_s1 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_s1)
        raktar_kitarolas_turatetelek_listaja_s2 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_s2)
        raktar_kitarolas_turatetelek_listaja_s3 = findViewById(R.id.raktar_kitarolas_turatetelek_listaja_s3)

        //******************************************************************************************
        // custom action bar
        //******************************************************************************************
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        //*****************************************************************************************

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // The left title shows SEKID and the user's short name from the global settings.
        action_bar_t1.text = SEKID + ": " + USER_ROVID_NEV
        // The entry field does not open the on-screen keyboard when it gets focus.
        raktar_kitarolas_turatetelek_listaja_e1.showSoftInputOnFocus = false

        // Each string extra is read in turn into its field; the local named Bundle only holds one
        // String at a time.
        var Bundle = intent.getStringExtra("turaSzam")
        turaSzam = Bundle

        Bundle = intent.getStringExtra("kitarMode")
        kitarMode = Bundle

        Bundle = intent.getStringExtra("raklapId")
        raklapId = Bundle

        Bundle = intent.getStringExtra("bizNev")
        bizNev = Bundle

        // The default title says Kitárolás, and the mode check below can replace it.
        action_bar_t2.text = "Kitárolás: $bizNev"
        raktar_kitarolas_turatetelek_listaja_dg1.setCellPadding(5, 0, 5, 0)
        // In the put-away modes the title changes to Letárolás and the packaging button is hidden.
        // L1 alone shows the button again on the next line, so only L2, L3, L4 and LE lose it.
        if (kitarMode == "L1" || kitarMode == "L2" || kitarMode == "L3" || kitarMode == "L4" || kitarMode == "LE") {
            action_bar_t2.text = "Letárolás: $bizNev"
            raktar_kitarolas_turatetelek_listaja_b2.visibility = View.INVISIBLE
        }

        if (kitarMode == "L1") raktar_kitarolas_turatetelek_listaja_b2.visibility = View.VISIBLE

        //******************************************************************************************
        // buttonok, listener
        //******************************************************************************************

        raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(JSONObject(empty_grid), "DATA")
        raktar_kitarolas_turatetelek_listaja_dg1.setGridSortable(true)

        // s2 gets IGEN/NEM and s3 gets four picked-state choices. s1 has no adapter until load
        // answers, so until then its position reads -1 and the first button refuses to run.
        val adapter2 = ArrayAdapter(this, android.R.layout.simple_spinner_item, keszlet())
        raktar_kitarolas_turatetelek_listaja_s2.adapter = adapter2

        val adapter3 = ArrayAdapter(this, android.R.layout.simple_spinner_item, kiszedettek())
        raktar_kitarolas_turatetelek_listaja_s3.adapter = adapter3

        // a legorulo dropdown lista hosszanak beállítása
        var popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.setAccessible(true)
        var popupWindow = popup.get(raktar_kitarolas_turatetelek_listaja_s1)
        (popupWindow as ListPopupWindow).height = 200

        popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.setAccessible(true)
        popupWindow = popup.get(raktar_kitarolas_turatetelek_listaja_s2)
        (popupWindow as ListPopupWindow).height = 100

        popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.setAccessible(true)
        popupWindow = popup.get(raktar_kitarolas_turatetelek_listaja_s3)
        (popupWindow as ListPopupWindow).height = 200

        // Start with s2 at position 0, which is IGEN, and s3 at position 1, which is NEM.
        raktar_kitarolas_turatetelek_listaja_s2.setSelection(0)  // DEFAULT
        raktar_kitarolas_turatetelek_listaja_s3.setSelection(1)  // DEFAULT

        // Each button and spinner below shows its _ft background while it has focus and its _ff
        // background otherwise.
        raktar_kitarolas_turatetelek_listaja_b1.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b)  raktar_kitarolas_turatetelek_listaja_b1.setBackgroundResource(R.drawable.button_green_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        raktar_kitarolas_turatetelek_listaja_b2.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_b2.setBackgroundResource(R.drawable.button_purple_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_b2.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }
        raktar_kitarolas_turatetelek_listaja_b3.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_b3.setBackgroundResource(R.drawable.button_orange_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_b3.setBackgroundResource(R.drawable.button_orange_ff)
            }
        }
        raktar_kitarolas_turatetelek_listaja_b4.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_b4.setBackgroundResource(R.drawable.button_green_light_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_b4.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }
        raktar_kitarolas_turatetelek_listaja_b5.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_b5.setBackgroundResource(R.drawable.button_red_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_b5.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_kitarolas_turatetelek_listaja_s1.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_s1.setBackgroundResource(R.drawable.spinner_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        raktar_kitarolas_turatetelek_listaja_s2.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_s2.setBackgroundResource(R.drawable.spinner_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        raktar_kitarolas_turatetelek_listaja_s3.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) raktar_kitarolas_turatetelek_listaja_s3.setBackgroundResource(R.drawable.spinner_ft)
            else {
                raktar_kitarolas_turatetelek_listaja_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        // A long press on a row opens it, the same as Enter does in onKeyDown.
        raktar_kitarolas_turatetelek_listaja_dg1.setOnItemLongClickListener {
            gridSelect()
        }

        // Focus goes to the entry field, then load starts the storage-group request; the items are
        // not fetched until the first button runs.
        raktar_kitarolas_turatetelek_listaja_e1.requestFocus()
        load()
    }

    //**********************************************************************************************
    // END ONCREATE
    //**********************************************************************************************

    private fun tarhelyCsop(): Array<String> {
        return arrayOf()
    }

    //**********************************************************************************************
    // Tárhelycsoport adatok betöltése a spinner számára
    //**********************************************************************************************
    private fun load() {
        // The request carries the tour, the mode and the global kitarMode2; the TYPE of the reply
        // decides whether groups or an error message follow.
        val requestJson = "{\"TYPE\":\"KITAROLAS_TURALISTA_GET_TARHELY_CSOPORT\",\"DATA\":{\"turaSzam\":\"$turaSzam\",\"kitarMode\":\"$kitarMode\",\"kitarMode2\":\"$kitarMode2\"}}"

        // The callback receives the response body as a string, and every widget change inside it
        // goes through runOnUiThread.
        httpRequest(this, "QUERY", mutableMapOf("DATA" to requestJson)) {
            // An empty string is the failed-request case: an error with code KTTLTCS1 is shown and
            // nothing else changes.
            if(it=="") {
                runOnUiThread{ showMessage("", "Hiba a tárhelycsoportok betöltésénél! Hiba kód: KTTLTCS1", false, false, false, this, fun() {}) }
                return@httpRequest
            }

            // Position 0 of the spinner is always the "Nincs szűrés" entry, and group names follow
            // in server order, so spinner position p stands for group p-1. With groups X and Y,
            // positions 0, 1 and 2 mean no filter, X and Y.
            if (JSONObject(it).getString("TYPE") == "KITAROLAS_TURALISTA_GET_TARHELY_CSOPORT") {
                val tarhelyCsop = JSONObject(it).getJSONArray("DATA")

                var spinner1 = arrayOf<String>()
                spinner1 += "Nincs szűrés" // placeholder for nincs szuro

                // With no groups the spinner still gets the single no-filter entry, so the list
                // can still be loaded after the KTTLCS2 warning.
                if(tarhelyCsop.length()==0) {
                    runOnUiThread {
                        showMessage("", "Nem található tárhelycsoport! Kérem jelezze a supportnak! Hiba kód: KTTLCS2", false, false, false,this, fun() {})
                        val adapter1 = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinner1)
                        raktar_kitarolas_turatetelek_listaja_s1.adapter = adapter1
                    }
                } else {
                    runOnUiThread {
                        // Only the first group's id is kept globally; the spinner itself stores
                        // names, not ids.
                        tarhely_csop = JSONObject(tarhelyCsop.get(0).toString()).getString("id")

                        for (i in 0 until tarhelyCsop.length()) {
                            val tarhelyNev = JSONObject(tarhelyCsop.get(i).toString())
                            val tarhelyCsopNev = tarhelyNev.getString("nev")
                            spinner1 += tarhelyCsopNev
                        }
                        val adapter1 = ArrayAdapter(this, android.R.layout.simple_spinner_item, spinner1)
                        raktar_kitarolas_turatetelek_listaja_s1.adapter = adapter1
                    }
                }
            }
            // Error reply: DATA holds a JSON string with MSG, and an empty MSG falls back to a
            // fixed text. In both cases the screen closes when the message is dismissed.
            if (JSONObject(it).getString("TYPE") == "KITAROLAS_TURALISTA_GET_TARHELY_CSOPORT_ERROR") {
                runOnUiThread {
                    var msg = JSONObject(JSONObject(it).getString("DATA")).getString("MSG")
                    if(msg=="") showMessage("", "A bizonylat már komissió alatt", false, false, false,this, fun() { finish() })
                    else showMessage("",msg,false,false,false,this, fun() { finish() })
                }
            }
        }
    }

    //**********************************************************************************************
    // GRID selItem tulajdonsagnak beallitasa focusra
    //**********************************************************************************************

    private fun gridSellectedTimer() {
        // The Handler binds to the calling thread's looper, which is the UI thread here because
        // the caller runs inside runOnUiThread. The saved row is selected 50 ms later, after the
        // grid has taken its new source and whichever row was selected just before.
        Handler().postDelayed({
            raktar_kitarolas_turatetelek_listaja_dg1.selectRowByIndex(gridSelectedIndex)
        }, 50)
    }

    override fun onResume() {
        super.onResume()

        // Every resume points the shared scanCallback at this screen's barcode search, taking it
        // back from whichever screen set it last.
        scanCallback = {
            searchByVk(it)
        }

        raktar_kitarolas_turatetelek_listaja_dg1.updateWeights()

    }

    /**
     * Handles a scanned barcode: it asks the server for the product, selects the product's row in
     * the grid and opens the item screen for it.
     */
    private fun searchByVk(vk: String) {
        // A scan is rejected while the grid is empty, which includes the time before the first
        // button has loaded anything.
        if(raktar_kitarolas_turatetelek_listaja_dg1.numberOfLinesInDataSource == 0){
            showMessage("","Üres a tárhely vagy nem töltötted még be a tárhely tételeit!",false,false,false,this, fun(){})
            return
        }
        var lvk=vk
        // A code longer than 30 characters is cut to indexes 3 through 15, which is 13 characters;
        // a 32-character code keeps its 4th through 16th characters. Shorter codes are sent as
        // scanned.
        if(lvk.length>30) lvk=lvk.substring(3,16)
        val requestJson = "{\"TYPE\":\"KITAROLAS_GET_TERMEKID_BY_VONALKOD\",\"DATA\":{\"vonalkod\":\"$lvk\",\"kitarMode\":\"$kitarMode\",\"kitarMode2\":\"$kitarMode2\"}}"
        httpRequest(this, "QUERY", mutableMapOf("DATA" to requestJson)){
            // An empty response ends the search silently, with no message.
            if(it=="") return@httpRequest

                // This is set before the reply TYPE is checked, so it turns true even when no
                // product is found.
                VK_olvasassalMentunk = true

                if(JSONObject(it).getString("TYPE")=="KITAROLAS_GET_TERMEKID_BY_VONALKOD_NEM_TALALHATO_A_TERMEK"){
                    runOnUiThread{
                        showMessage("","A vonalkódhoz nem található termék!", false,false,false,this, fun(){})
                    }
                }

                if(JSONObject(it).getString("TYPE")=="KITAROLAS_GET_TERMEKID_BY_VONALKOD"){
                    val data = JSONObject(it)
                    val cik = data.getJSONArray("DATA")
                    // Only the cikkszam of the first DATA entry is used, even when the barcode
                    // matches several products.
                    val cik_id = JSONObject(cik.get(0).toString()).getString("cikkszam")

                    runOnUiThread{
                        // Selecting the grid row with this cikkszam both marks the row and reports
                        // whether the product is on this list; false leads to the not-in-list
                        // message.
                        val valasztas=raktar_kitarolas_turatetelek_listaja_dg1.selectRowByValue("cikkszam", cik_id, DataTable.SearchMatchType.EQUAL)

                        if(valasztas == true){
                            // grid selecteltItem
                            var tarhely_term = ""

                            var s_szin = ""
                            var o_szin = ""
                            var sz_szin = ""
                            var ttevk_term = ""
                            var kh_term = ""
                            var nKM_term = ""

                            val a =tetelek.length()-1

                            // The loop goes through all of tetelek without stopping, so when
                            // several rows share the cikkszam the fields come from the last one.
                            // kh is read only when kitarolasHiany is on.
                            if(a>=0){
                                for(i in 0..a){
                                    if(cik_id == JSONObject(tetelek.get(i).toString()).getString("cikkszam")) {
                                        s_szin = JSONObject(tetelek.get(i).toString()).getString("sor")
                                        o_szin = JSONObject(tetelek.get(i).toString()).getString("oszlop")
                                        sz_szin = JSONObject(tetelek.get(i).toString()).getString("szint")
                                        ttevk_term = JSONObject(tetelek.get(i).toString()).getString("tarhelyVk")
                                        if(kitarolasHiany){
                                            kh_term = JSONObject(tetelek.get(i).toString()).getString("kh")
                                        }
                                        nKM_term = JSONObject(tetelek.get(i).toString()).getString("kitaroltMennyiseg")
                                    }
                                }
                            }

                            // The location is passed space-separated: sor A, oszlop 3, szint 2
                            // gives "A 3 2", unlike the hyphenated tarhely column of the grid.
                            tarhely_term = "$s_szin $o_szin $sz_szin"

                            // Remembered so that onActivityResult can find this row after the item
                            // screen returns.
                            cikkszam_kitSajFriss = cik_id
                            // The extras match gridSelect's, except that rendeltMennyiseg goes
                            // empty and kh is added only when kitarolasHiany is on. Request code 1
                            // leads back to the reload in onActivityResult.
                            val intent = Intent(this, raktar_attarolas_termekrogzites::class.java)
                            intent.putExtra("kitarolasMod", true)
                            intent.putExtra("cikkszam", cik_id)
                            intent.putExtra("tarhelyVk", ttevk_term)
                            intent.putExtra("turaSzam", turaSzam)
                            intent.putExtra("pdakId", "")
                            intent.putExtra("tarhely", tarhely_term)
                            intent.putExtra("kitarMode", kitarMode)
                            intent.putExtra("raklapId", raklapId)
                            intent.putExtra("kitarGongyNotEastWind", "false")
                            if(kitarolasHiany) intent.putExtra("kh",kh_term)
                            intent.putExtra("kitaroltMennyiseg", nKM_term)
                            intent.putExtra("rendeltMennyiseg", "")
                            startActivityForResult(intent, 1)
                        }else{
                            showMessage("","Vonalkódhoz nem tartozik termék a listában!", false,false,false,this, fun(){})
                        }
                    }
                }
        }
    }

    /**
     * Opens the item screen for the selected grid row, filling the extras from the tetelek entry
     * with the same cikkszam.
     */
    private fun gridSelect() {
        // With no row selected, or with the setting that allows opening items only by barcode, the
        // method ends here without a message.
        if (raktar_kitarolas_turatetelek_listaja_dg1.selectedIndex==-1) return
        if (kitarolasCsakVonalkoddal) return
        // Kept so the row can be reselected after the reload that follows the item screen.
        gridSelectedIndex = raktar_kitarolas_turatetelek_listaja_dg1.selectedIndex
        val cikkszam = raktar_kitarolas_turatetelek_listaja_dg1.selectedItem.get("cikkszam").toString()

        var tarhely_term = ""

        var s_szin = ""
        var o_szin = ""
        var sz_szin = ""
        var ttevk_term = ""
        var kh_term = ""
        var nKM_term = ""
        var nRM_term = ""

        // Finds the tetelek row with the grid row's cikkszam; with no break, the last match wins.
        // A row without kh yields an empty kh instead of an exception.
        val a =tetelek.length()-1

        if(a>=0){
            for(i in 0..a){
                if(cikkszam == JSONObject(tetelek.get(i).toString()).getString("cikkszam")) {
                    s_szin = JSONObject(tetelek.get(i).toString()).getString("sor")
                    o_szin = JSONObject(tetelek.get(i).toString()).getString("oszlop")
                    sz_szin = JSONObject(tetelek.get(i).toString()).getString("szint")
                    ttevk_term = JSONObject(tetelek.get(i).toString()).getString("tarhelyVk")
                    kh_term = try {
                        JSONObject(tetelek.get(i).toString()).getString("kh")
                    } catch (e:Exception){
                        ""
                    }
                    nKM_term = JSONObject(tetelek.get(i).toString()).getString("kitaroltMennyiseg")
                    nRM_term = JSONObject(tetelek.get(i).toString()).getString("rendeltMennyiseg")
                }
            }
        }
        // The location is space-separated, the same as in the barcode path.
        tarhely_term = "$s_szin $o_szin $sz_szin"

        cikkszam_kitSajFriss = cikkszam
        // Opens the item screen with request code 1; kitarGongyNotEastWind always goes as the
        // string "false" and pdakId goes empty.
        val intent = Intent(this, raktar_attarolas_termekrogzites::class.java)
        intent.putExtra("kitarolasMod", true)
        intent.putExtra("cikkszam", cikkszam)
        intent.putExtra("tarhelyVk", ttevk_term)
        intent.putExtra("turaSzam", turaSzam)
        intent.putExtra("pdakId", "")
        intent.putExtra("tarhely", tarhely_term)
        intent.putExtra("kitarMode", kitarMode)
        intent.putExtra("raklapId", raklapId)
        intent.putExtra("kitarGongyNotEastWind", "false")
        intent.putExtra("kh",kh_term)
        intent.putExtra("kitaroltMennyiseg", nKM_term)
        intent.putExtra("rendeltMennyiseg", nRM_term)
        // Cleared so the flag shows that this item screen was opened from the grid, not by a scan.
        VK_olvasassalMentunk = false
        startActivityForResult(intent, 1)
    }

    //**********************************************************************************************
    // VISSZA nyomogomb tiltásánál használt függvény
    //**********************************************************************************************
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter opens the selected row but does not return, so the key still reaches the checks
        // below and super.onKeyDown.
        if( (event.keyCode == KeyEvent.KEYCODE_ENTER)&&(event.action == KeyEvent.ACTION_DOWN) ) gridSelect()

        // Back is consumed and does nothing; the screen closes through the fifth button or Escape.
        if(keyCode == KeyEvent.KEYCODE_BACK) return true

        // F2 shows a summary of the selected row. Row data is taken from tetelek at the
        // grid's selected index.
        if(keyCode == KeyEvent.KEYCODE_F2) {
            if(raktar_kitarolas_turatetelek_listaja_dg1.selectedIndex==-1) {
                showMessage("","Előbb válasz ki egy tételt a listáról!",false,false,false, this, fun(){})
            }
            else {
                val a = raktar_kitarolas_turatetelek_listaja_dg1.selectedIndex
                val b = tetelek.get(a)
                val c = JSONObject(b.toString())
                var nev = ""
                var sor = ""
                var oszlop = ""
                var szint = ""
                var pickedLine = ""
                var orderedLine = ""
                var articleLine = ""

                // sor, oszlop and szint are joined with no separator, so A, 3 and 2 show as
                // "Tárhely: A32".
                nev = c.getString("nev") + "\n"
                sor = "Tárhely: " + c.getString("sor")
                oszlop = c.getString("oszlop")
                szint = c.getString("szint")
                // The message shows "nRM" with rendeltMennyiseg and "nKM" with kitaroltMennyiseg,
                // in that order.
                orderedLine = "\nnRM: " + c.getString("rendeltMennyiseg")
                pickedLine = "\nnKM: " + c.getString("kitaroltMennyiseg")
                articleLine = "\nn#: " + c.getString("cikkszam")

                showMessage("","$nev$sor$oszlop$szint$orderedLine$pickedLine$articleLine", false,false,false, this, fun(){})
            }

        }

        // Escape on key-down closes the screen without the confirmation that the fifth button asks
        // for in L1 to L4.
        if( (event.keyCode == KeyEvent.KEYCODE_ESCAPE)&&(event.action == KeyEvent.ACTION_DOWN) ) {
            finish()
        }
        // Keys not consumed above go to the default handling.
        return super.onKeyDown(keyCode, event)
    }
    //**********************************************************************************************
    // END VISSZA nyomogomb tiltásánál
    //**********************************************************************************************

    private fun kiszedettek(): Array<String> {
        // Spinner texts for the kiszedettek filter; the request sends the position, 0 to 3, and 1
        // (NEM) is preselected.
        return arrayOf("IGEN", "NEM", "Csak saját magam átlal kiszedett", "Részleges")
    }

    /**
     * Texts for the stock-watch filter: position 0 is IGEN and 1 is NEM, and the position is what
     * the request sends.
     */
    private fun keszlet(): Array<String> {
        return arrayOf("IGEN", "NEM")
    }

    //**********************************************************************************************
    // OnActivityResultArray
    //**********************************************************************************************
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any return from a child screen turns on row reselection for later list loads. resultCode
        // and data are never read, so cancelled and completed children are handled alike.
        gridSelectedIndexCheck = true

        //*****************--------->*****************
        if(requestCode == 1){
            // Request code 1 comes from the item screen and from the packaging button.
            // frissitedModel is a static field of the item screen, and an empty string skips the
            // local grid edit.
            val frissitedModel = raktar_attarolas_termekrogzites.frissitedModel

            // With own-refresh on, the grid is first edited locally: an update entry in
            // frissitedModel overwrites the matching row, otherwise the row is removed. Both paths
            // then clear the grid and reload it from the server, just as the else branch does.
            if (kitarolasCsakSajatFrissites){ // a sajat magam által kiszedett tételeket kiszedi a gridből
                if (frissitedModel != "") {
                    var updateCount = 0
                    var cs_id = 0
                    try {
                        // cs_id becomes 1 only when DATA.update could be read. A missing or
                        // unparsable update throws and leaves updateCount at 0, so the row is removed
                        // instead of updated.
                        updateCount = JSONObject(JSONObject(frissitedModel).getString("DATA")).getJSONArray("update").length()
                        cs_id = 1
                    } catch (ex: Exception) {
                        updateCount = 0
                    }
                    if(cs_id != 0 && updateCount > 0) {
                        // Only the first update entry is applied.
                        var update = JSONObject(JSONObject(JSONObject(frissitedModel).getString("DATA")).getJSONArray("update").get(0).toString())
                        var deletesor = 0
                        val a = tetelek.length() - 1
                        if (a >= 0) {
                            for (i in 0..a) {
                                if (JSONObject(tetelek_cikkszam_kitSajFriss.get(i).toString()).getString("cikkszam") == cikkszam_kitSajFriss) {
                                    deletesor = i
                                    break
                                }
                            }
                        }
                        // The row fields are replaced from the update, and tarhely is rebuilt
                        // hyphenated: sor A, oszlop 3, szint 2 gives "A-3-2", the same form the
                        // list load writes.
                        val cel = JSONObject(tetelek_cikkszam_kitSajFriss.get(deletesor).toString())
                        cel.put("kitaroltMennyiseg", update.getString("kitaroltMennyiseg"))
                        cel.put("rendeltMennyiseg", update.getString("rendeltMennyiseg"))
                        cel.put("oszlop", update.getString("oszlop"))
                        cel.put("sor", update.getString("sor"))
                        cel.put("szint", update.getString("szint"))
                        cel.put("tarhelyId", update.getString("tarhelyId"))
                        cel.put("tarhelyVk", update.getString("tarhelyVk"))
                        cel.put("szinR", update.getString("szinR"))
                        cel.put("szinG", update.getString("szinG"))
                        cel.put("szinB", update.getString("szinB"))
                        cel.put("tarhely", "${update.getString("sor")}-${update.getString("oszlop")}-${update.getString("szint")}")
                        tetelek.put(deletesor, cel)

                        // The row style needs szinR, szinG and szinB as integer strings, because
                        // toInt throws otherwise; Color.rgb takes 0 to 255 per channel, so 255, 0,
                        // 0 paints the row red.
                        raktar_kitarolas_turatetelek_listaja_dg1.setRowStyleFunction {
                            // sor színe a szinR, szinG, szinB mezőkből
                            Color.rgb(it["szinR"].toString().toInt(), it["szinG"].toString().toInt(), it["szinB"].toString().toInt())
                        }
                        // The saved raw response is the base object, with DATA replaced by the
                        // edited array.
                        var mutMod = JSONObject(retJson_kitSajFriss).put("DATA", tetelek)
                        raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(mutMod, "DATA")
                    } else {
                        var deletesor = 0
                        val a = tetelek_cikkszam_kitSajFriss.length() - 1
                        if (a >= 0) {
                            for (i in 0..a) {
                                if (JSONObject(tetelek_cikkszam_kitSajFriss.get(i).toString()).getString("cikkszam") == cikkszam_kitSajFriss) {
                                    deletesor = i
                                    break
                                }
                            }
                        }
                        // With no update entry, the row with the remembered cikkszam is taken out
                        // of the grid array.
                        tetelek_cikkszam_kitSajFriss.remove(deletesor)
                        val mutMod = JSONObject(retJson_kitSajFriss).put("DATA", tetelek_cikkszam_kitSajFriss)
                        raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(mutMod, "DATA")
                    }
                }
                // Whatever the local edit did, the grid is cleared and refilled by the list
                // request using the current spinner filters.
                raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(JSONObject(empty_grid), "DATA")
                raktar_kitarolas_turatetelek_listaja_b1_click(raktar_kitarolas_turatetelek_listaja_b1)
            } else {
                raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(JSONObject(empty_grid), "DATA")
                raktar_kitarolas_turatetelek_listaja_b1_click(raktar_kitarolas_turatetelek_listaja_b1)
            }
        }
        //*****************<---------*****************

        //*****************--------->*****************
        if(requestCode == 2){
            // Request code 2 comes from the third button's correction list. The list reloads;
            // then, if the grid holds more rows than the saved index plus 3, the row three below
            // the saved index is selected, followed by the row just below it.
            raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(JSONObject(empty_grid), "DATA")
            raktar_kitarolas_turatetelek_listaja_b1_click(raktar_kitarolas_turatetelek_listaja_b1)

            if (kitarolasCsakSajatFrissites) {

            }

            if (gridSelectedIndex + 3 < raktar_kitarolas_turatetelek_listaja_dg1.numberOfLinesInDataSource) {
                raktar_kitarolas_turatetelek_listaja_dg1.selectRowByIndex(gridSelectedIndex + 3)
                raktar_kitarolas_turatetelek_listaja_dg1.selectRowByIndex(gridSelectedIndex + 1)
            }
        }
        //*****************<---------*****************

        if (requestCode == 3) {
            // Request code 3 closes this screen as soon as its child returns.
            finish()
        }
    }
    //**********************************************************************************************
    // END - OnActivityResultArray
    //**********************************************************************************************

    //**********************************************************************************************
    // 1 buttonClick
    //**********************************************************************************************
    fun raktar_kitarolas_turatetelek_listaja_b1_click(view: View) {
        // Each spinner must have a selection. -1 is the position before an adapter is set, which
        // for s1 lasts until load answers.
        val check1=raktar_kitarolas_turatetelek_listaja_s1.selectedItemPosition
        if(check1==-1){
            showMessage("","Elöbb válassz tárhely csoportot!",false,false,false, this, fun(){})
            return
        }

        val check2=raktar_kitarolas_turatetelek_listaja_s2.selectedItemPosition
        if(check2==-1){
            showMessage("","Elöbb válassz Készlet figyelést!",false,false,false, this, fun(){})
            return
        }

        val check3=raktar_kitarolas_turatetelek_listaja_s3.selectedItemPosition
        if(check3==-1){
            showMessage("","Elöbb válassz Kiszedettek lenyiló listából!",false,false,false, this, fun(){})
            return
        }

        val tarhelyCsopInt = raktar_kitarolas_turatetelek_listaja_s1.selectedItemPosition
        val keszlet = raktar_kitarolas_turatetelek_listaja_s2.selectedItemPosition
        val kiszedett = raktar_kitarolas_turatetelek_listaja_s3.selectedItemPosition
        // Spinner position 0 is the no-filter entry, so the group value sent is the position minus
        // 1: no filter sends -1 and the first group sends 0.
        val tarhelyCsopID = tarhelyCsopInt - 1

        // Cleared before the request so stale rows do not show while waiting; a failed or empty
        // response leaves it empty.
        raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(JSONObject(empty_grid), "DATA")

        // keszletFigyeles and kiszedettek go as spinner positions, so IGEN and NEM become "0" and
        // "1".
        var requestJson = "{\"TYPE\":\"KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA\",\"DATA\":{\"turaSzam\":\"$turaSzam\",\"tarhelyCsoportId\":\"$tarhelyCsopID\",\"keszletFigyeles\":\"$keszlet\",\"kiszedettek\":\"$kiszedett\",\"kitarMode\":\"$kitarMode\",\"raklapId\":\"$raklapId\",\"kitarMode2\":\"$kitarMode2\"}}"
        httpRequest(this,"QUERY",mutableMapOf("DATA" to requestJson)) { it ->
            if(it=="") return@httpRequest
            val data = JSONObject(it)
            // An empty DATA array ends here with the grid already cleared. tetelek and the
            // shortage-check list are emptied as well.
            if(data.getJSONArray("DATA").length()==0) {
                runOnUiThread {
                    tetelek = JSONArray()
                    kitarolasHianyGridLista = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
                }
                return@httpRequest
            }

            // The reply TYPE must match. The array is stored, and each row gets a tarhely field
            // "sor-oszlop-szint", the column that the grid and the shortage check use; an item
            // with empty sor, oszlop and szint gets "--".
            if(JSONObject(it).getString("TYPE")=="KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA") {
                val data = JSONObject(it)
                tetelek = data.getJSONArray("DATA")
                utolsoCikkId = JSONObject(it).getString("utolsoCikkId")

                runOnUiThread {
                    JSONObject(tetelek.get(0).toString())

                    val a = tetelek.length() - 1
                    if (a >= 0) {
                        for (i in 0..a) {
                            val s_szin = JSONObject(tetelek.get(i).toString()).getString("sor")
                            val o_szin = JSONObject(tetelek.get(i).toString()).getString("oszlop")
                            val sz_szin = JSONObject(tetelek.get(i).toString()).getString("szint")
                            var tarhely_term = "$s_szin-$o_szin-$sz_szin"
                            val cel = JSONObject(tetelek.get(i).toString())
                            cel.put("tarhely", tarhely_term)
                            tetelek.put(i, cel)
                        }
                    }

                    // Row colours come from the szinR, szinG and szinB fields of each row.
                    raktar_kitarolas_turatetelek_listaja_dg1.setRowStyleFunction{
                        // sor színe a szinR, szinG, szinB mezőkből
                        Color.rgb(it["szinR"].toString().toInt(), it["szinG"].toString().toInt(), it["szinB"].toString().toInt())
                    }
                    // The reply keeps its other fields and gets the edited rows as DATA. The raw
                    // text and the row array are saved for the own-refresh edit in
                    // onActivityResult, and the whole object is saved for the shortage check.
                    val mutMod = JSONObject(it).put("DATA", tetelek)
                    retJson_kitSajFriss = it
                    tetelek_cikkszam_kitSajFriss = mutMod.getJSONArray("DATA")
                    // a végleges gridAdatok globalisan
                    kitarolasHianyGridLista = mutMod
                    raktar_kitarolas_turatetelek_listaja_dg1.setDataSource(mutMod, "DATA")

                    // After a return from a child screen, the row three below the saved one is
                    // selected first if the grid has more rows than the index plus 3.
                    // gridSellectedTimer then moves the selection back to the saved row 50 ms
                    // later. With saved index 4 in a 10-row grid, row 7 is selected, then row 4.
                    if (gridSelectedIndexCheck) {
                        if (raktar_kitarolas_turatetelek_listaja_dg1.numberOfLinesInDataSource > gridSelectedIndex + 3) {
                            raktar_kitarolas_turatetelek_listaja_dg1.selectRowByIndex(gridSelectedIndex + 3)
                        }
                        gridSellectedTimer()
                    }
                }
            }
        }

    }
    //**********************************************************************************************
    //END 1 buttonClick
    //**********************************************************************************************

    //**********************************************************************************************
    // 2 buttonClick - göngyöleg hozzáadása
    //**********************************************************************************************
    fun raktar_kitarolas_turatetelek_listaja_b2_click(view: View) {
        // A global flag switches the packaging function off.
        if (kitarExtraGongyTilt){
            showMessage("","A funkció jelenleg nem elérhető!",false,false,false, this, fun(){})
            return
        }
        // Both companion values, and the target's static wmMode of "1", are set before the target
        // screen is created. raklapId must be numeric when it is not empty, because toInt throws
        // otherwise.
        raklapAzonosito = 0
        if (raklapId != "") raklapAzonosito = raklapId.toInt()
        kiszedesiSorrend = 0
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.wmMode = "1"
        val intent = Intent(this, vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa::class.java)
        intent.putExtra("turaSzam", turaSzam)
        // Request code 1 brings the return into the same reload that the item screen uses.
        startActivityForResult(intent, 1)
    }
    //**********************************************************************************************
    //END 2 buttonClick
    //**********************************************************************************************

    //**********************************************************************************************
    //3 buttonClick - termék javítása - Javítási termék listás leolvasása
    //**********************************************************************************************
    fun raktar_kitarolas_turatetelek_listaja_b3_click(view: View) {
        if(raktar_kitarolas_turatetelek_listaja_dg1.selectedIndex==-1) {
            showMessage("","Előbb válasz ki egy tételt a listáról!",false,false,false,this, fun(){})
            return
        }

        // An empty kitaroltMennyiseg means the item has not been picked yet, so there is nothing
        // to correct. Any other value, "0" included, opens the correction list with request code
        // 2.
        if(raktar_kitarolas_turatetelek_listaja_dg1.selectedItem.get("kitaroltMennyiseg").toString()==""){
            showMessage("","A kiválasztott termék még nincsen kiszedve!",false,false,false,this, fun(){})
        }else{
            javit = "igen"
            val intent = Intent(this, raktar_kitarolas_javit_lista::class.java)
            intent.putExtra("cikkszam", raktar_kitarolas_turatetelek_listaja_dg1.selectedItem.get("cikkszam").toString())
            intent.putExtra("turaSzam", turaSzam)
            intent.putExtra("kitarMode", kitarMode)
            intent.putExtra("raklapId", raklapId)
            startActivityForResult(intent, 2)
        }
    }
    //**********************************************************************************************
    //END 3 buttonClick - termék javítása - Javítási termék listás leolvasása
    //**********************************************************************************************

    //**********************************************************************************************
    // 4 buttonClick - Kész a rakat
    //**********************************************************************************************

    fun raktar_kitarolas_turatetelek_listaja_b4_click(view: View) {
        // With kitarolasHiany on, finishing is refused while a row is unpicked: kitaroltMennyiseg
        // "0", kh not "i" (a missing kh counts as empty), cikkJelleg "A" and a real location. Rows
        // with no sor, oszlop and szint carry tarhely "--" and are skipped.
        if(kitarolasHiany){
            var hianyKpui = false
            // The rows come from the last list load, so countLimit is -1 and nothing is checked
            // until items have been fetched.
            val countLimit = kitarolasHianyGridLista.getJSONArray("DATA").length() - 1
            if (countLimit >= 0) {
                for (i in 0..countLimit) {
                    val kh = try {
                        JSONObject(kitarolasHianyGridLista.getJSONArray("DATA").get(i).toString()).getString("kh")
                    } catch (e:Exception){
                        ""
                    }
                    val kitarolt = JSONObject(kitarolasHianyGridLista.getJSONArray("DATA").get(i).toString()).getString("kitaroltMennyiseg")
                    val cikkJelleg = JSONObject(kitarolasHianyGridLista.getJSONArray("DATA").get(i).toString()).getString("cikkJelleg")
                    val tarhely = JSONObject(kitarolasHianyGridLista.getJSONArray("DATA").get(i).toString()).getString("tarhely")
                    if(kitarolt == "0" && kh != "i" && cikkJelleg == "A" && tarhely != "--"){
                        showMessage("Figyelmeztetés!","Van még készlettel rendelkező tétel a listában, ami nincs kitárolva!",false,false,false,this, fun(){})
                        hianyKpui = true
                        break
                    }
                }
            }
            if(hianyKpui) return
        }
        // The user confirms first. The global no flag is true when the user declined, and the
        // finish request is sent only otherwise.
        showMessage("Figyelem!","Biztosan befejezi a rakatot?",true,true,false, this, fun(){
            if(no) return
            var requestJson ="{\"TYPE\":\"KITAROLAS_KESZ\",\"DATA\":{\"turaSzam\":\"$turaSzam\",\"kitarMode\":\"$kitarMode\",\"raklapId\":\"$raklapId\",\"kitarMode2\":\"$kitarMode2\"}}"
            // Handling of the reply is passed to
            // raktar_kitarolas_turatetelek_listaja_b4_click_2_1, built with this activity.
            httpRequest(this,"QUERY",mutableMapOf("DATA" to requestJson), raktar_kitarolas_turatetelek_listaja_b4_click_2_1(this))
        })
    }
    //**********************************************************************************************
    //END 4 buttonClick - Kész a rakat
    //**********************************************************************************************

    //**********************************************************************************************
    // 5 buttonClick - kilépés a kitárolás műveletből
    //**********************************************************************************************
    fun raktar_kitarolas_turatetelek_listaja_b5_click(view: View) {
        // Leaving asks for confirmation in L1 to L4 only; every other mode, LE included, closes at
        // once.
        if(kitarMode == "L1" || kitarMode == "L2" || kitarMode == "L3" || kitarMode == "L4"){
            showMessage("Figyelmeztetés","Biztos, hogy félbehagyja a munkát?",true,true,false, this, fun(){
                    if(no) return
                    this.finish()})
        }else finish()
    }
    //**********************************************************************************************
    //END 5 buttonClick
    //**********************************************************************************************

    //**********************************************************************************************
    // 6 buttonClick - info
    //**********************************************************************************************
    fun raktar_kitarolas_turatetelek_listaja_b6_click(view: View) {
        // For CEGID "231" the info button does nothing.
        if (CEGID == "231") return
        // The info screen is started without a request code, so returning from it does not reload
        // the list.
        val intent = Intent(this, raktar_kitarolas_info::class.java)
        intent.putExtra("turaSzam", turaSzam)
        intent.putExtra("bizNev", bizNev)
        intent.putExtra("raklapId", raklapId)
        startActivity(intent)
    }
    //**********************************************************************************************
    //END 6 buttonClick
    //**********************************************************************************************
}
