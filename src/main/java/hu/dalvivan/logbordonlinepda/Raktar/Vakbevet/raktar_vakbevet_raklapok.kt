/*
 * Activity that lists the rows belonging to one bizonylatId, fetched as JSON through
 * NET.httpRequest, and lets the user open, add, list, print and close them. load() fills both the
 * DataTable and the jsonArr field from the same response, and every handler that acts on a
 * selection indexes jsonArr with the grid's selectedIndex, so the two must stay in step. A row can
 * be opened by long click, the Enter key or a scanned code, and rows whose zartRaklap is "1" only
 * show a message. Child screens started with request code 2 trigger a reload on return, while
 * request code 1 first creates a new row on the server. Printing asks the server for FTP settings
 * and label content, then uploads that content on a separate thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import java.io.ByteArrayInputStream
import java.io.InputStream
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen bound to R.layout.raktar_vakbevet_raklapok; the b1…b6 click handlers below are public
 * methods taking a View, the signature a layout onClick attribute needs.
 */
class raktar_vakbevet_raklapok : AppCompatActivity() {

    lateinit var raktar_vakbevet_raklapok_dg1: DataTable
    lateinit var raktar_vakbevet_raklapok_b1: Button
    lateinit var raktar_vakbevet_raklapok_b2: Button
    lateinit var raktar_vakbevet_raklapok_b3: Button
    lateinit var raktar_vakbevet_raklapok_b4: Button
    lateinit var raktar_vakbevet_raklapok_b5: Button
    lateinit var raktar_vakbevet_raklapok_b6: Button

    private var bizonylatId: String = ""

    lateinit var action_bar2_t1: TextView
    lateinit var action_bar2_t2: TextView
    lateinit var action_bar2_t3: TextView

    /**
     * Starts with an empty DATA array so that jsonArr is a valid, zero-length array before the
     * first load() response arrives.
     */
    private var jsonObj: JSONObject = JSONObject("""{"TYPE":"","DATA":[]}""")
    /**
     * Holds the rows of the last successful load(); its order must match the grid rows, because
     * selectedIndex from the grid is used directly as an index here.
     */
    private var jsonArr: JSONArray  = jsonObj.getJSONArray("DATA")

    //FTP
    private var cimkeAdat:   String = ""
    /**
     * These FTP fields are filled from a PRINT_RAKLAP_OK response in b6_click and read by
     * FTPUpload, so they must be assigned before the upload thread starts.
     */
    private var celNyomtato: String = ""
    private var user:        String = ""
    private var passw:       String = ""
    private var fileName:    String = ""
    private var fileExt:     String = ""
    private var remoteDir:   String = ""

    companion object {
        /**
         * Set to "" before the product entry screen opens and to a fixed marker before the item
         * list opens; being in the companion, the value outlives this activity instance.
         */
        var tetelek: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_vakbevet_raklapok)

        raktar_vakbevet_raklapok_dg1 = findViewById(R.id.raktar_vakbevet_raklapok_dg1)
        raktar_vakbevet_raklapok_b1  = findViewById(R.id.raktar_vakbevet_raklapok_b1)
        raktar_vakbevet_raklapok_b2  = findViewById(R.id.raktar_vakbevet_raklapok_b2)
        raktar_vakbevet_raklapok_b3  = findViewById(R.id.raktar_vakbevet_raklapok_b3)
        raktar_vakbevet_raklapok_b4  = findViewById(R.id.raktar_vakbevet_raklapok_b4)
        raktar_vakbevet_raklapok_b5  = findViewById(R.id.raktar_vakbevet_raklapok_b5)
        raktar_vakbevet_raklapok_b6  = findViewById(R.id.raktar_vakbevet_raklapok_b6)

        //DataGrid Style
        raktar_vakbevet_raklapok_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")

        // Replaces the default bar with action_bar2, whose three texts show the user, the activity
        // title and the document chosen earlier on raktar_vakbevet_bizonylatvalasztas; the !!
        // throws if the theme provides no support action bar.
        this.supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        this.supportActionBar!!.setDisplayShowCustomEnabled(true);
        this.supportActionBar!!.setCustomView(R.layout.action_bar2)
        this.action_bar2_t1 = this.findViewById(R.id.action_bar2_t1)
        this.action_bar2_t2 = this.findViewById(R.id.action_bar2_t2)
        this.action_bar2_t3 = this.findViewById(R.id.action_bar2_t3)
        this.action_bar2_t1.text = mySystem.SEKID  + ": " + mySystem.USER_ROVID_NEV
        this.action_bar2_t2.text = getTitle()
        this.action_bar2_t3.text = raktar_vakbevet_bizonylatvalasztas.bizSzam + " - " + raktar_vakbevet_bizonylatvalasztas.paNev

        // The caller must supply the bizonylatId extra; without it the !! throws and the activity
        // fails to start.
        bizonylatId       = intent.getStringExtra("bizonylatId")!!

        // When the flag is off, b4 stays hidden for good, because load() only changes b4
        // visibility while the same flag is on.
        if(!mySystem.vakbevetVisibleKeszButton) {
            raktar_vakbevet_raklapok_b4.visibility = View.INVISIBLE
        }

        raktar_vakbevet_raklapok_dg1.setCellPadding(5,0,5,0)

        //Focus
        raktar_vakbevet_raklapok_b1.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                raktar_vakbevet_raklapok_b1.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                raktar_vakbevet_raklapok_b1.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }
        raktar_vakbevet_raklapok_b2.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                raktar_vakbevet_raklapok_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                raktar_vakbevet_raklapok_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        raktar_vakbevet_raklapok_b3.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                raktar_vakbevet_raklapok_b3.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                raktar_vakbevet_raklapok_b3.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }
        raktar_vakbevet_raklapok_b4.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                raktar_vakbevet_raklapok_b4.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_vakbevet_raklapok_b4.setBackgroundResource(R.drawable.button_green_ff)
            }
        }
        raktar_vakbevet_raklapok_b5.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                raktar_vakbevet_raklapok_b5.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_vakbevet_raklapok_b5.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        raktar_vakbevet_raklapok_b6.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus) {
                raktar_vakbevet_raklapok_b6.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_vakbevet_raklapok_b6.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        //DataTable
        raktar_vakbevet_raklapok_dg1.setOnItemLongClickListener {
            // Ignores the long click when the grid is empty or nothing is selected, which also
            // keeps the jsonArr lookup below from going out of range.
            if (raktar_vakbevet_raklapok_dg1.numberOfLinesInDataSource == 0 || raktar_vakbevet_raklapok_dg1.selectedIndex == -1) return@setOnItemLongClickListener

            // A row with zartRaklap "1" is only reported, never opened; any other value opens
            // product entry with the row's raklapId and vonalkod and an empty pdakId.
            if(JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString("zartRaklap")=="1") {
                mySystem.showMessage("","A raklap zárt!",
                    false,
                    false,
                    false,
                    this,
                    {
                        //Yes
                    })
                return@setOnItemLongClickListener
            } else {
                tetelek = ""
                val intent = Intent(this, raktar_vakbevet_termekrogzites::class.java)
                intent.putExtra("bizonylatId", bizonylatId)
                intent.putExtra(
                    "raklapId",
                    JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString(
                        "raklapId"
                    )
                )
                intent.putExtra(
                    "raklapVonalkod",
                    JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString(
                        "vonalkod"
                    )
                )
                intent.putExtra("pdakId", "")
                // Request code 2 makes onActivityResult call load() again when the entry screen
                // returns.
                startActivityForResult(intent, 2)
            }
        }

        // Runs last in onCreate, after bizonylatId is read and the listeners exist, because the
        // request body needs the id and the response fills the grid.
        load()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Enter on key down behaves like a long click on the selected row; after opening a screen
        // it falls through to the later checks and returns the result of super.onKeyDown.
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {

            if (raktar_vakbevet_raklapok_dg1.numberOfLinesInDataSource == 0 || raktar_vakbevet_raklapok_dg1.selectedIndex == -1) return true

            if(JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString("zartRaklap")=="1") {
                mySystem.showMessage("","A raklap zárt!",
                    false,
                    false,
                    false,
                    this,
                    {
                        //Yes
                    })
                return true
            } else {
                tetelek = ""
                val intent = Intent(this, raktar_vakbevet_termekrogzites::class.java)
                intent.putExtra("bizonylatId", bizonylatId)
                intent.putExtra(
                    "raklapId",
                    JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString(
                        "raklapId"
                    )
                )
                intent.putExtra(
                    "raklapVonalkod",
                    JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString(
                        "vonalkod"
                    )
                )
                intent.putExtra("pdakId", "")
                startActivityForResult(intent, 2)
            }
        }

        // Returning true swallows Back, so this screen can only be left through Escape, b5, or a
        // successful b4 request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // consume back key
            return true
        }

        // Escape closes the activity, but the key is still passed on to super.onKeyDown.
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish();
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // switch Sreen - Scanner key handler
        mySystem.scanCallback = { vk: String -> searchByVk(vk)  }
        raktar_vakbevet_raklapok_dg1.updateWeights()
    }

    /**
     * Finds the grid row whose vonalkod equals the scanned text exactly, selects it, then applies
     * the same zartRaklap check and screen launch as the long click and Enter paths.
     */
    private fun searchByVk(vk: String) {
        val result = raktar_vakbevet_raklapok_dg1.selectRowByValue("vonalkod", vk, DataTable.SearchMatchType.EQUAL)

        // A false result means no row matched; the current selection is not used, and only a
        // message is shown.
        if (!result) {
            mySystem.showMessage("","A megadott vonalkóddal nem található raklap!",
                false,
                false,
                false,
                this,
                {
                    //Yes
                })
            return
        } else {
            // megnyílik a termékrögzítő
            if(JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString("zartRaklap")=="1") {
                mySystem.showMessage("","A raklap zárt!",
                    false,
                    false,
                    false,
                    this,
                    {
                        //Yes
                    })
                return
            } else {
                tetelek = ""
                val intent = Intent(this, raktar_vakbevet_termekrogzites::class.java)
                intent.putExtra("bizonylatId", bizonylatId)
                intent.putExtra(
                    "raklapId",
                    JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString(
                        "raklapId"
                    )
                )
                intent.putExtra(
                    "raklapVonalkod",
                    JSONObject(jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()).getString(
                        "vonalkod"
                    )
                )
                intent.putExtra("pdakId", "")
                startActivityForResult(intent, 2)
            }
        }

    }

    /**
     * Requests the rows for bizonylatId and, in the callback, toggles buttons and rebuilds the
     * grid; every view change is wrapped in runOnUiThread.
     */
    private fun load() {
        val post   = JSONObject()
            .put("TYPE", "GET_VAKBEVET_BIZONYLAT_RAKLAPOK")
            .put("DATA", JSONObject().put("bizonylatId", this.bizonylatId))
            .toString()
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to post),
            {
                // The empty-string test comes first and short-circuits, so JSONObject is never
                // built from an empty response; an empty response or an empty DATA hides b2 and
                // b3.
                if ((it == "") || (JSONObject(it).getJSONArray("DATA").length() == 0)) {
                    this.runOnUiThread {
                        raktar_vakbevet_raklapok_b2.visibility = View.INVISIBLE
                        raktar_vakbevet_raklapok_b3.visibility = View.INVISIBLE
                    }
                } else {
                    if (JSONObject(it).getJSONArray("DATA").length() > 0) {
                        this.runOnUiThread {
                            raktar_vakbevet_raklapok_b2.visibility = View.VISIBLE
                            raktar_vakbevet_raklapok_b3.visibility = View.VISIBLE
                        }
                    }
                }
                // The grid is only rebuilt when TYPE echoes the request type; any other response
                // leaves the previous rows and jsonArr in place.
                if (it != "" && JSONObject(it).getString("TYPE") == "GET_VAKBEVET_BIZONYLAT_RAKLAPOK") {
                    //Van Adat
                    this.runOnUiThread {
                        //BIZ ZÁRÁS Gombvillantás:
                        if(mySystem.vakbevetVisibleKeszButton) {
                            // zarhato 1 shows the b4 button and any other value hides it; getInt
                            // throws if the response lacks that key.
                            if(JSONObject(it).getInt("zarhato")==1) {
                                raktar_vakbevet_raklapok_b4.visibility = View.VISIBLE
                            } else {
                                raktar_vakbevet_raklapok_b4.visibility = View.INVISIBLE
                            }
                        }
                        // jsonArr is replaced in the same UI block as setDataSource, keeping the
                        // index alignment that the selection handlers rely on.
                        jsonArr = JSONObject(it).getJSONArray("DATA")
                        // Colours each row from its szinR, szinG and szinB strings, each expected
                        // in 0–255, e.g. "255","0","0" gives red; a missing column makes !! throw.
                        raktar_vakbevet_raklapok_dg1.setRowStyleFunction { row ->
                            Color.rgb(row["szinR"]!!.toInt(),row["szinG"]!!.toInt(),row["szinB"]!!.toInt())
                        }
                        raktar_vakbevet_raklapok_dg1.setDataSource(JSONObject(it),"DATA")
                        // With exactly one row, it is selected automatically so Enter, b2 or b6
                        // work without touching the list.
                        if (raktar_vakbevet_raklapok_dg1.numberOfLinesInDataSource == 1) {
                            raktar_vakbevet_raklapok_dg1.selectRowByIndex(0)
                        }
                    }
                }
            }
        )
    }

    /**
     * Scans every row's sorszam and returns the largest plus one as text; e.g. sorszam values 3
     * and 7 give "8", and an empty jsonArr gives "1". A non-numeric sorszam makes Integer.parseInt
     * throw.
     */
    private fun getMaxSorszamPlusOne():String {

        var maxSorszam = -1
        for (sor in 0..jsonArr.length()-1) {
            if(Integer.parseInt(JSONObject(jsonArr[sor].toString()).getString("sorszam"))>maxSorszam) {
                maxSorszam = Integer.parseInt(JSONObject(jsonArr[sor].toString()).getString("sorszam"))
            }
        }
        // Raises the -1 sentinel to 0 so that an empty list numbers its first new row 1.
        if (maxSorszam==-1) {
            maxSorszam = 0
        }
        //Ez pedig maxSorszam+1, mint visszaadott leendő új record sorszama.
        return (maxSorszam+1).toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the new-row screen; resultCode is not checked, and the barcode is read
        // from raktar_vakbevet_uj_raklap.vonalkod, so an empty value means nothing is created.
        if (requestCode == 1) {
            var vonalkod = raktar_vakbevet_uj_raklap.vonalkod
                if(vonalkod.length>0) {
                    // The new row's sorszam is computed locally from the currently loaded rows, so
                    // it depends on load() having run.
                    val post   = JSONObject()
                        .put("TYPE", "VAKBEVET_UJ_RAKLAP")
                        .put("DATA", JSONObject()
                            .put("sorszam", getMaxSorszamPlusOne())
                            .put("bizonylatId", bizonylatId)
                            .put("vonalkod", vonalkod))
                        .toString()
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to post),
                        {
                            if (it.length > 0) {
                                // A reply containing "OK" is split on ':' and the part after the
                                // first colon must parse as an integer id; e.g. "OK:123" opens
                                // product entry with raklapId "123", while "OK:" or "OK:abc" shows
                                // the VBR1 message.
                                if (it.indexOf("OK")>-1) {
                                    val err = it.split(':')
                                    var isError = false
                                    if (err[1].length==0) {
                                        isError = true
                                    } else {
                                        try {
                                            Integer.parseInt(err[1])
                                        } catch (e: Exception) {
                                            isError = true
                                        }
                                    }
                                    if (isError) {
                                        this.runOnUiThread {
                                            mySystem.showMessage("", "Hiba: Az új raklap id lekérdezése közben! Hiba kód: VBR1",
                                                false,
                                                false,
                                                false,
                                                this,
                                                {
                                                    //Yes
                                                })
                                        }
                                    } else {
                                        //Hozzá is adjuk ennek a raklapnak a tétel dialogot
                                        val intent = Intent(this,raktar_vakbevet_termekrogzites::class.java)
                                        intent.putExtra("bizonylatId",bizonylatId)
                                        intent.putExtra("raklapId",err[1])
                                        intent.putExtra("pdakId","")
                                        intent.putExtra("raklapVonalkod",vonalkod)
                                        // The new row goes straight to product entry; its return
                                        // with request code 2 triggers load(), which then shows
                                        // the new row.
                                        startActivityForResult(intent,2)
                                    }
                                } else {
                                    // Any non-empty reply without "OK" is shown to the user as it
                                    // came, followed by the VBR2 code; an empty reply shows
                                    // nothing.
                                    this.runOnUiThread {
                                        mySystem.showMessage("", it + " Hiba kód: VBR2",
                                            false,
                                            false,
                                            false,
                                            this,
                                            {
                                                //Yes
                                            })
                                    }
                                }
                            }
                        }
                    )
                }
        }
        // Every screen started with code 2 returns here, and the list is reloaded so closed flags,
        // colours and b4 visibility reflect changes made there.
        if (requestCode == 2) {
            load()
            //ActivityResult frissítés kell
        }
    }

    fun raktar_vakbevet_raklapok_b1_click(view: View) {
        // Request code 1 routes the result to the new-row branch of onActivityResult.
        val intent = Intent(this,raktar_vakbevet_uj_raklap::class.java)
        startActivityForResult(intent, 1)
    }

    fun raktar_vakbevet_raklapok_b2_click(view: View) {
        // Needs a selected row; the row's values are read from grid.selectedItem here rather than
        // from jsonArr.
        if(raktar_vakbevet_raklapok_dg1.selectedIndex == -1 ) {
            mySystem.showMessage("","Előbb válassz ki egy tételt a listáról!",
                false,
                false,
                false,
                this,
                {
                    //Yes
                })
            return
        } else {
            val isZart: Boolean
            val s = raktar_vakbevet_raklapok_dg1.selectedItem.get("zartRaklap").toString()
            // isZart is true only when zartRaklap is exactly "1"; it is passed to the list screen
            // together with the row's raklapId and vonalkod.
            isZart  = if(s == "1") true else false
            tetelek = "vakbevet raklapok tetelek"
            val intent = Intent(this, raktar_vakbevet_raklap_tetelek_lista::class.java)
            intent.putExtra("bizonylatId",bizonylatId)
            intent.putExtra("raklapId",raktar_vakbevet_raklapok_dg1.selectedItem.get("raklapId").toString())
            intent.putExtra("raklapVonalkod",raktar_vakbevet_raklapok_dg1.selectedItem.get("vonalkod").toString())
            intent.putExtra("isZart",isZart)
            startActivityForResult(intent, 2)
        }
    }

    fun raktar_vakbevet_raklapok_b3_click(view: View) {
        // Opens the same list screen as b2 but with raklapId "-1", an empty vonalkod and isZart
        // always true, so no row selection is needed.
        val isZart = true
        val intent = Intent(this,raktar_vakbevet_raklap_tetelek_lista::class.java)
        intent.putExtra("bizonylatId",bizonylatId)
        intent.putExtra("raklapId","-1")
        intent.putExtra("raklapVonalkod","")
        intent.putExtra("isZart",isZart)
        startActivityForResult(intent, 2)
    }

    fun raktar_vakbevet_raklapok_b4_click(view: View) {
        // Sends VAKBEVET_KESZ for the whole bizonylatId; any non-empty reply is shown as a message
        // and the screen stays open, while an empty reply closes it.
        val post   = JSONObject()
            .put("TYPE", "VAKBEVET_KESZ")
            .put("DATA", JSONObject().put("bizonylatId", bizonylatId))
            .toString()
        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to post),
            {
                if (it.length>0) {
                    mySystem.showMessage("", it,
                        false,
                        false,
                        false,
                        this,
                        {
                            //Yes
                        })
                } else {
                    //Na és mit szoktál kapni akkor ha sikeres volt, hát semmit
                    finish()
                }
            }
        )
    }

    fun raktar_vakbevet_raklapok_b6_click(view: View) {
        // Printing needs a selected row; without one a message is shown and no request is sent.
        if (raktar_vakbevet_raklapok_dg1.selectedIndex == -1) {
            mySystem.showMessage("","Kérem, jelöljön ki egy tételt!",
                false,
                false,
                false,
                this,
                {
                    //Yes
                })
            return
        }
        // Only rows with a non-empty sorszam are printed; otherwise the method ends without any
        // message.
        if ((raktar_vakbevet_raklapok_dg1.selectedItem.get("sorszam").toString() != "") && (raktar_vakbevet_raklapok_dg1.selectedItem.get("sorszam")  != null)) {
            // The raklap_id field of the request carries the selected row's vonalkod value, read
            // from jsonArr at the grid's selectedIndex.
            val post = JSONObject()
                .put("TYPE", "PRINT_RAKLAP")
                .put("DATA", JSONObject().put("raklap_id", JSONObject(
                    jsonArr[raktar_vakbevet_raklapok_dg1.selectedIndex].toString()
                ).getString("vonalkod")))
                .toString()
            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf("DATA" to post),
                {
                    // An empty reply is reported as a network error; the next check then also
                    // fails, so nothing is uploaded.
                    if (it == "") {
                        this.runOnUiThread {
                            mySystem.showMessage(
                                "",
                                "Hálózati hiba, e-erp nem érhető el!",
                                false,
                                false,
                                false,
                                this,
                                {
                                    //Yes
                                })
                        }
                    }
                    if (it != "" && JSONObject(it).getString("TYPE") == "PRINT_RAKLAP_OK") {
                        // Only the first element of DATA is used; it supplies the label content
                        // and the FTP host, login and file settings stored in the fields.
                        val tetel = JSONObject(it).getJSONArray("DATA")[0].toString()
                        cimkeAdat = JSONObject(tetel).getString("cimkeAdat")

                        celNyomtato = JSONObject(tetel).getString("celNyomtato")
                        user = JSONObject(tetel).getString("user")
                        passw = JSONObject(tetel).getString("passw")
                        fileName = JSONObject(tetel).getString("fileName")
                        fileExt = JSONObject(tetel).getString("fileExt")
                        remoteDir = JSONObject(tetel).getString("remoteDir")
                        // The upload runs on a new thread; FTPUpload reads celNyomtato, user and
                        // passw from the fields assigned just above, so this must stay the last
                        // step.
                        Thread { FTPUpload(fileName, cimkeAdat) }.start()
                    }
                }
            )
        }
    }

    /**
     * Connects to the host in celNyomtato, logs in, switches to passive mode and stores
     * fileContent as UTF-8 bytes under fileName; only a failed connect is shown to the user, and
     * other failures are printed to standard output.
     */
    private fun FTPUpload(fileName: String, fileContent: String) {
        val ftp = FTPClient()
        try {
            // The port comes from the JVM system property onlinepda.ftp.port via
            // Integer.getInteger, and is 21 when the property is unset.
            ftp.connect(celNyomtato, Integer.getInteger("onlinepda.ftp.port", 21))
        } catch (e: java.lang.Exception) {
            println("181" + e.message)
            this.runOnUiThread { mySystem.showMessage("", "A nyomtató nem érhető el!", false, false, false, this, {}) }
            return
        }
        try {
        val res = ftp.login(user, passw)
        if (!res) {
            ftp.disconnect()
            println("FTP Login Error")
            return
        } else {
            // After a successful login, the last reply code must still be a positive completion
            // (2xx) before any transfer is attempted.
            val reply = ftp.replyCode
            if(!FTPReply.isPositiveCompletion(reply)) {
                ftp.disconnect()
                println("Connection Error")
                return
            } else {
                // Passive mode makes the client open the data connection to the server.
                ftp.enterLocalPassiveMode()
                try {
                    val input: InputStream = ByteArrayInputStream(
                        fileContent.toByteArray(charset("UTF-8"))
                    )
                    // storeFile writes into the server's current working directory under the given
                    // name; a false result is only printed.
                    if (ftp.storeFile(fileName, input)) {
                        println("File Upload Successfull")
                    } else {
                        println("File Upload Error")
                    }
                    input.close()
                } catch (e: java.lang.Exception) {
                    println("210" + e.message)
                }
            }
        }
        // Logout and disconnect run only when the upload path finished; the early returns above
        // disconnect without logging out.
        ftp.logout()
        ftp.disconnect()
        } catch (e: java.lang.Exception) {
            println("FTP Error " + e.message)
            // Any exception thrown outside the inner upload try still gets a disconnect attempt,
            // and a failure there is ignored.
            try { ftp.disconnect() } catch (e2: java.lang.Exception) { }
        }
    }

    fun raktar_vakbevet_raklapok_b5_click(view: View) {
        // b5 closes the screen without contacting the server, unlike b4, which closes it only
        // after an empty reply.
        finish()
    }

}
