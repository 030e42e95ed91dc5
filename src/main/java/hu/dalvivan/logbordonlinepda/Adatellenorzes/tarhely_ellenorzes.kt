/*
 * Looks up stock for one code, which is either typed and confirmed with Enter or delivered through
 * mySystem.scanCallback. The code is stored in vonalkod, and load() sends it through
 * NET.httpRequest as a RAKTAR_CIKK_KESZLET_CHECK query. The TYPE of the reply picks the outcome:
 * the error type clears the eight result views and shows a message, while the success type fills
 * them with kod, nev and up to six location lines. Any other TYPE leaves the screen unchanged. The
 * json fields hold the latest reply between these steps, and the Back key is swallowed, so only
 * Escape or tarhely_ellenorzes_b1_click closes the screen.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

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

import org.json.JSONArray
import org.json.JSONObject

class tarhely_ellenorzes : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var tarhely_ellenorzes_e1: EditText
    lateinit var tarhely_ellenorzes_b1: Button
    /**
     * These are the eight result views in the order t1 to t8. load() fills indexes 0 and 1 from
     * kod and nev, and indexes 2 to 7 from the cikkek array.
     */
    lateinit var tarhely_ellenorzes_t: List<TextView>

    /**
     * This initial reply text is parsed into jsonObj at construction. Each reply in load()
     * replaces both.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj = JSONObject(retJson)
    private var jsonArr = JSONArray()

    private var jsonType: String = ""
    private var jsonData: String = ""
    private var vonalkod = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tarhely_ellenorzes)

        tarhely_ellenorzes_e1 = findViewById(R.id.tarhely_ellenorzes_e1)
        tarhely_ellenorzes_b1 = findViewById(R.id.tarhely_ellenorzes_b1)
        tarhely_ellenorzes_t = listOf(R.id.tarhely_ellenorzes_t1, R.id.tarhely_ellenorzes_t2, R.id.tarhely_ellenorzes_t3, R.id.tarhely_ellenorzes_t4,
            R.id.tarhely_ellenorzes_t5, R.id.tarhely_ellenorzes_t6, R.id.tarhely_ellenorzes_t7, R.id.tarhely_ellenorzes_t8).map { findViewById<TextView>(it) }
        supportActionBar!!.apply {
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.action_bar)
        }
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title
        //-------- e1 -------------------------------------------------------------------------------------------------------------------------------------------------------

        tarhely_ellenorzes_e1.showSoftInputOnFocus = false
        // Swaps the field background between the focused and unfocused drawables. The button
        // listener below does the same with its red drawables.
        tarhely_ellenorzes_e1.setOnFocusChangeListener { _, b ->
            when (b) {
                true -> tarhely_ellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
                else -> tarhely_ellenorzes_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        tarhely_ellenorzes_b1.setOnFocusChangeListener { v, b ->
            if (b) {
                tarhely_ellenorzes_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                tarhely_ellenorzes_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        // Acts only on the ACTION_UP event of the Enter key, so one key press runs a single
        // lookup. Every other editor action is still consumed, because each path returns true.
        tarhely_ellenorzes_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && event.action == KeyEvent.ACTION_UP) {
                // An empty field shows a required-field message and sends no request.
                if (tarhely_ellenorzes_e1.text.isEmpty()) {
                    mySystem.showMessage("", "A vonalkód kitöltése kötelező!", false, false, false, this@tarhely_ellenorzes, {})
                    return@setOnEditorActionListener true
                }else{
                    vonalkod = tarhely_ellenorzes_e1.text.toString()
                    load()
                }

            }
            true
        }
    }

    /**
     * The field is refocused each time the screen returns. The shared mySystem.scanCallback is
     * reassigned on every resume, so it points at searchByVk again even if another screen replaced
     * it meanwhile.
     */
    override fun onResume() {
        tarhely_ellenorzes_e1.requestFocusFromTouch()
        super.onResume()

        mySystem.scanCallback = { item ->
            searchByVk(item)
        }
    }
    /**
     * Mirrors a scanned code into the field with the cursor at its end, then runs the same lookup
     * as a manual Enter. Example: vk 123 sets the text to 123 with the selection at 3.
     */
    private fun searchByVk(vk:String){
        vonalkod = vk
        tarhely_ellenorzes_e1.setText("")
        tarhely_ellenorzes_e1.setText(vonalkod)
        tarhely_ellenorzes_e1.setSelection(vonalkod.length)
        load()
    }

    private fun load(){
        // Example: vonalkod ABC gives
        // {"TYPE":"RAKTAR_CIKK_KESZLET_CHECK","DATA":{"vonalkod":"ABC"}}.
        var str = "{\"TYPE\":\"RAKTAR_CIKK_KESZLET_CHECK\",\"DATA\":{\"vonalkod\":\"" + vonalkod + "\"}}"
        val items: MutableMap<String, String> = mutableMapOf(
            "USERID" to mySystem.USERID,
            "SEKID" to mySystem.SEKID,
            "CEGID" to mySystem.CEGID,
            "MAC" to mySystem.MAC,
            "SESSIONID" to mySystem.SESSIONID,
            "NEWSESSIONSTORE" to "true",
            "DATA" to str)
        NET.httpRequest(this, "QUERY", items) {
            retJson = it
            jsonObj = JSONObject(retJson)
            jsonType = jsonObj.getString("TYPE")
            if(jsonType == "RAKTAR_CIKK_KESZLET_CHECK_HIBA"){
                // View changes are posted with runOnUiThread, so they run on the UI thread
                // whichever thread delivers the callback.
                runOnUiThread{
                    tarhely_ellenorzes_t.forEach { it.text = "" }
                    mySystem.showMessage("", "Nincs ilyen cikk!", false, false, false, this@tarhely_ellenorzes, {})
                }
            }else if(jsonType == "RAKTAR_CIKK_KESZLET_CHECK"){
                runOnUiThread{
                    // t1 code, t2 name, t3..t8 the first six locations as "sor-oszlop-szint: mennyiseg".
                    jsonData = jsonObj.getString("DATA")
                    jsonArr = JSONObject(jsonData).getJSONArray("cikkek")
                    tarhely_ellenorzes_t[0].text = JSONObject(jsonData).getString("kod")
                    tarhely_ellenorzes_t[1].text = JSONObject(jsonData).getString("nev")
                    // Example: with three entries in cikkek, indexes 2 to 4 get lines such as
                    // 1-2-3: 10 from entries 0 to 2. Indexes 5 to 7 are cleared because
                    // optJSONObject returns null past the end, and any entry after the sixth is
                    // not shown.
                    for (i in 2 until 8) {
                        val sor = jsonArr.optJSONObject(i - 2)
                        tarhely_ellenorzes_t[i].text = if (sor == null) "" else sor.getString("sor") + "-" + sor.getString("oszlop") + "-" + sor.getString("szint") + ": " + sor.getString("mennyiseg")
                    }
                }
            }
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    fun tarhely_ellenorzes_b1_click(view: View){
        finish()
    }

    /**
     * Back is consumed and does nothing. Escape closes the screen on key-down, and every key other
     * than Back still reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
