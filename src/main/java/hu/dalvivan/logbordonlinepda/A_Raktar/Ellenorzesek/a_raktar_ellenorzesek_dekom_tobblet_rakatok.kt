/*
 * Lists the items the server returns for one rakat, colours each row, and sends the user to a
 * follow-up screen for an item picked by a scanned or typed code or by a selected grid row.
 * rakat_id and mode come from the launching intent and go into every request, each a JSON string
 * posted through NET.httpRequest whose reply TYPE picks the branch taken. Child screens started
 * with request code 1 come back to a cleared field and a reloaded grid, while the one started with
 * code 2 either closes this screen or reloads, depending on the shared companion flag. The back
 * key is swallowed, so the screen closes through the finish() calls in the b1 and b3 flows or
 * after request code 2.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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

import org.json.JSONObject

class a_raktar_ellenorzesek_dekom_tobblet_rakatok : AppCompatActivity() {

    /**
     * Item grid: bound to the empty_grid JSON at start, refilled by load(), and its selected row
     * feeds kivalaszt().
     */
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1: DataTable

    /**
     * Code input. searchByVk fills it for scanner input, its Enter key-up runs a search, and it is
     * cleared whenever a request-code-1 child returns.
     */
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1: EditText
    /**
     * b1 sends WM_TOBBLET_FELBEHAGY and closes the screen, b2 opens the selected row, and b3 runs
     * the WM_TOBBLET_MARADEK_SAVE flow, relabelled "Befejez" in kezibetar mode.
     */
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1: Button
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2: Button
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3: Button

    /**
     * Read from the "rakat_vk" extra, not "rakat_id", and put into the rakat_id field of every
     * request.
     */
    private var rakat_id = ""
    /**
     * "kezibetar" changes the second title, the b3 label and how b3 handles the save check reply.
     * Any other value takes the dekom2 path.
     */
    private var mode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_dekom_tobblet_rakatok)

        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2 = findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3 = findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3)

        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        val actionbarTitle = findViewById<TextView>(R.id.action_bar_t1)
        val actionbarTitle2 = findViewById<TextView>(R.id.action_bar_t2)

        actionbarTitle.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV

        // Binds an empty "DATA" source so the grid has data before the first load() reply arrives.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.setCellPadding(5, 0, 5, 0)

        val intent = intent

        // Both extras are required, because `!!` throws if the launching intent lacks "rakat_vk"
        // or "mode".
        rakat_id = intent.getStringExtra("rakat_vk")!!
        mode = intent.getStringExtra("mode")!!

        if(mode == "kezibetar") {
            actionbarTitle2.text = "Kézi polcos tételek"
            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3.text = "Befejez"
        }

        // No soft keyboard opens on focus, so codes arrive from hardware keys or from the scanner
        // callback set in onResume.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setShowSoftInputOnFocus(false)

        // Each focus listener swaps its control between the _ft drawable (focused) and the _ff
        // drawable, so the focused control stands out during key navigation.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Only an Enter key-up with a non-null event searches. IME actions without an event and
        // the Enter key-down fall through, yet the lambda returns true for every case and consumes
        // them.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setOnEditorActionListener { _, _, event ->
            when {
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP -> {

                    // With an empty field no request is sent and focus stays on the field.
                    if (a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.text.isEmpty()) {
                        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.requestFocus()
                        return@setOnEditorActionListener true
                    }

                    searchByVk(a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.text.toString())
                }
            }
            true
        }

        // A row click runs the same path as b2, including its selectedIndex check.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.setOnItemClickListener {
            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2_click(a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2)
        }

        load()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // An Enter key-down that reaches the activity also triggers b2, before the back-key check.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2_click(a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2)
        }

        // Returning true consumes the back key, so it never reaches the default handling that
        // would close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun load() {
        // Asks the server for the item list of this rakat in this mode. An empty reply or any
        // other TYPE leaves the grid as it is, and a non-empty reply that is not JSON with a TYPE
        // throws.
        val str = "{\"TYPE\":\"WM_GET_TOBBLET_TETELEK\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) { ret ->
            if (ret != "") {
                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETELEK") {
                    // The grid is touched only inside runOnUiThread, because the reply callback is
                    // not assumed to run on the UI thread.
                    runOnUiThread {
                        // The row colour comes from the szinR, szinG and szinB string fields; for
                        // example "255", "200", "0" gives Color.rgb(255, 200, 0). A missing key
                        // throws through `!!`, and a non-numeric value throws
                        // NumberFormatException.
                        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.setRowStyleFunction { item ->
                        Color.rgb(
                        item["szinR"]!!.toInt(),
                        item["szinG"]!!.toInt(),
                        item["szinB"]!!.toInt()
                        )
                        }
                        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.setDataSource(JSONObject(ret), "DATA")
                    }
                }
            }
        }
    }

    override fun onResume() {
        // Focus returns to the code field each time the screen comes to the foreground.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.requestFocusFromTouch()
        super.onResume()

        // The scanner hook is a single shared callback, so it is set again on every resume to send
        // scans to this screen's searchByVk after a child screen returns.
        mySystem.scanCallback = { vk: String ->
            searchByVk(vk)
        }
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.updateWeights()
    }

    /**
     * resultCode and data are ignored. Code 1 comes from the searchByVk and kivalaszt children:
     * clear the field, refocus it and reload the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setText("")
            a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.requestFocus()
            load()
        }

        // Code 2 comes from the dekom2 screen opened by b3. The companion flag decides between
        // closing this screen and reloading; this class only reads the flag.
        if (requestCode == 2) {
            if (dekomissioDekom2Mode) {
                finish()
            } else
                load()
        }
    }

    /**
     * Posts the code, JSON-quoted, with rakat_id and mode as WM_GET_TOBBLET_TETEL_BY_VK, then
     * reacts to the reply TYPE: show the error MSG, open the multi-match list, open dekom1, or
     * open the rakat screen. An empty reply or an unknown TYPE does nothing.
     */
    private fun searchByVk(vk: String) {
        // Shows the code in the field, including codes that arrive from the scanner.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_e1.setText(vk)
        // the scanned/typed code is quoted so it cannot break the JSON request
        val str = "{\"TYPE\":\"WM_GET_TOBBLET_TETEL_BY_VK\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"vk\":" + JSONObject.quote(vk) + ",\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) { ret ->
            if (ret != "") {
                // Each TYPE check is a separate if that parses the reply again, and the TYPE
                // values are distinct, so at most one branch runs.
                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETEL_BY_VK_ERROR") {
                    runOnUiThread{
                        val retErrMsg = JSONObject(ret).getString("MSG")
                        mySystem.showMessage("", retErrMsg, false,false,false, this
                        ) {}
                    }
                }
                // Several matches: the whole reply goes to the list screen, together with rakat_id
                // and mode.
                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETEL_BY_VK_MULTI") {
                    val intent = Intent(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi::class.java)
                    intent.putExtra("retJson", ret)
                    intent.putExtra("rakat_id", rakat_id)
                    intent.putExtra("mode", mode)
                    startActivityForResult(intent, 1)
                }
                // dekom1 started by a code. rakatkesz_id carries this screen's rakat_id and MSG
                // carries the marker "dekomVK".
                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETEL_DEKOM") {
                    val intent = Intent(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, a_raktar_ellenorzesek_dekom::class.java)
                    intent.putExtra("retJson", ret)
                    intent.putExtra("rakatkesz_id", rakat_id)
                    intent.putExtra("dekom_mode2", "dekom1")
                    intent.putExtra("MSG", "dekomVK")
                    intent.putExtra("mode", mode)
                    startActivityForResult(intent, 1)
                }
                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETEL_RAKAT") {
                    val intent = Intent(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, a_raktar_ellenorzesek_dekom_rakat::class.java)
                    intent.putExtra("retJson", ret)
                    // Here the reply's MSG field holds the rakatkesz_id to open.
                    intent.putExtra("rakatkesz_id", JSONObject(ret).getString("MSG"))
                    intent.putExtra("mode", mode)
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    fun a_raktar_ellenorzesek_dekom_tobblet_rakatok_b1_click(view: View) {
        val str = "{\"TYPE\":\"WM_TOBBLET_FELBEHAGY\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"mode\":\"" + mode + "\"}}"
        // The screen closes in the reply callback whatever the reply contains, an empty one
        // included.
        NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) {
            finish()
        }
    }

    fun a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2_click(view: View) {
        // selectedIndex is -1 when no row is selected. Focus moves to b2 and the user is told to
        // pick an item first.
        if (a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.selectedIndex == -1) {
            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2.requestFocusFromTouch()
            mySystem.showMessage("", "Előbb válassz ki egy tételt a listáról!", false, false, false, this)  {}
            return
        }

        kivalaszt()
    }

    /**
     * Final save step: sends WM_TOBBLET_MARADEK_SAVE_END with an empty th_id and closes the screen
     * whatever the reply is.
     */
    fun a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3_click_continue() {

        val str = "{\"TYPE\":\"WM_TOBBLET_MARADEK_SAVE_END\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"th_id\":\"\",\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) {
            finish()
        }

    }

    /**
     * Both modes post the same WM_TOBBLET_MARADEK_SAVE check and differ only in how they handle
     * the reply.
     */
    fun a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3_click(view: View) {
        if(mode == "kezibetar") {
            val str = "{\"TYPE\":\"WM_TOBBLET_MARADEK_SAVE\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"mode\":\"" + mode + "\"}}"
            NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) { ret ->
                if (ret.isNotEmpty()) {
                    // In kezibetar mode PRE_ERROR only warns: once the message is dismissed, its
                    // callback still runs the final save.
                    if (JSONObject(ret).getString("TYPE") == "WM_TOBBLET_MARADEK_SAVE_PRE_ERROR") {
                        runOnUiThread {
                            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3.requestFocusFromTouch()
                            val retErrMsg = JSONObject(ret).getString("MSG")
                            mySystem.showMessage("", retErrMsg, false, false, false, this)
                            {
                                a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3_click_continue()
                            }
                        }
                    }

                    // Both OK variants go straight to the final save.
                    if (JSONObject(ret).getString("TYPE") == "WM_TOBBLET_MARADEK_SAVE_PRE_OK") {
                        runOnUiThread {
                            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3_click_continue()
                        }
                    }

                    if (JSONObject(ret).getString("TYPE") == "WM_TOBBLET_MARADEK_SAVE_PRE_OK_KEZIBETAR") {
                        runOnUiThread {
                            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3_click_continue()
                        }
                    }
                }
                else
                {
                    // An empty reply also goes on to the final save.
                    a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3_click_continue()
                }
            }
        }
        else
        {
            val str = "{\"TYPE\":\"WM_TOBBLET_MARADEK_SAVE\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"mode\":\"" + mode + "\"}}"
            NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) { ret ->
                if (ret.isNotEmpty()) {
                    // In the other mode PRE_ERROR stops here: the message callback is empty and
                    // the user stays on the screen.
                    if (JSONObject(ret).getString("TYPE") == "WM_TOBBLET_MARADEK_SAVE_PRE_ERROR") {
                        runOnUiThread {
                            a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3.requestFocusFromTouch()
                            val retErrMsg = JSONObject(ret).getString("MSG")
                            mySystem.showMessage("", retErrMsg, false, false, false, this)
                            {}
                        }
                    }

                    // PRE_OK opens dekom2 with the reply's MSG under request code 2, so
                    // onActivityResult then applies the dekomissioDekom2Mode check.
                    if (JSONObject(ret).getString("TYPE") == "WM_TOBBLET_MARADEK_SAVE_PRE_OK") {
                            val intent = Intent(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, a_raktar_ellenorzesek_dekom::class.java)
                            intent.putExtra("retJson", ret)
                            intent.putExtra("rakatkesz_id", rakat_id)
                            intent.putExtra("dekom_mode2", "dekom2")
                            intent.putExtra("MSG", JSONObject(ret).getString("MSG"))
                            intent.putExtra("mode", mode)
                            startActivityForResult(intent, 2)
                    }

                    if (JSONObject(ret).getString("TYPE") == "WM_TOBBLET_MARADEK_SAVE_PRE_OK_KEZIBETAR") {
                    }
                }
            }
        }
    }

    /**
     * Posts WM_GET_TOBBLET_TETEL_BY_ID for the selected row and opens dekom1 or the rakat screen
     * according to the reply TYPE. An empty reply or any other TYPE does nothing.
     */
    private fun kivalaszt(){
        // Callers reach this only after b2 has checked that a row is selected.
        val rakatkesz_id = a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.selectedItem.get("rakatkesz_id")
        val str = "{\"TYPE\":\"WM_GET_TOBBLET_TETEL_BY_ID\",\"DATA\":{\"rakat_id\":\"" + rakat_id + "\",\"rakatkesz_id\":\"" + rakatkesz_id + "\",\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, "QUERY", mutableMapOf("DATA" to str)) { ret ->
            if (ret.isNotEmpty()) {
                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETEL_DEKOM") {
                    val intent = Intent(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, a_raktar_ellenorzesek_dekom::class.java)
                    intent.putExtra("retJson", ret)
                    // Unlike the code search, this passes the row's own rakatkesz_id and the
                    // marker "dekomKivalaszt".
                    intent.putExtra("rakatkesz_id", rakatkesz_id)
                    intent.putExtra("dekom_mode2", "dekom1")
                    intent.putExtra("MSG", "dekomKivalaszt")
                    intent.putExtra("mode", mode)
                    startActivityForResult(intent, 1)
                }

                if (JSONObject(ret).getString("TYPE") == "WM_GET_TOBBLET_TETEL_RAKAT") {
                    val intent = Intent(this@a_raktar_ellenorzesek_dekom_tobblet_rakatok, a_raktar_ellenorzesek_dekom_rakat::class.java)
                    // The whole reply goes into the companion's retJsonPublic instead of a
                    // "retJson" extra, and rakatkesz_id is taken from the reply's MSG.
                    retJsonPublic = ret
                    intent.putExtra("rakatkesz_id", JSONObject(ret).getString("MSG"))
                    intent.putExtra("mode", mode)
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Static fields shared across all instances for the whole process. dekomissioDekom2Mode is
     * read in onActivityResult for request code 2, and retJsonPublic is written by kivalaszt
     * before it opens the rakat screen.
     */
    companion object {
        public var dekomissioDekom2Mode = false
        public var retJsonPublic: String = ""
    }
}
