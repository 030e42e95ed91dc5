/*
 * Activity where the user picks an item from a server-provided list in the first spinner, picks a
 * type in the second spinner, then types or scans a value into the text field before opening one
 * of two follow-up screens. load() fetches the list asynchronously and fills leltar_s1. Choosing
 * an item there calls fillLeltar_s2, and choosing in leltar_s2 moves focus to leltar_e1. Every
 * path that opens a follow-up screen first goes through leltarEll, which validates all three
 * inputs and copies the chosen item's fields into the companion object. Spinner position p always
 * maps to DATA index p - 1, because position 0 holds a placeholder entry.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Field

class leltar : AppCompatActivity() {
    lateinit var leltar_e1: EditText
    lateinit var leltar_b1: Button
    lateinit var leltar_b2: Button
    lateinit var leltar_b3: Button
    lateinit var leltar_s1: Spinner
    lateinit var leltar_s2: Spinner
    /**
     * Starts as JSON with an empty DATA array so jsonObj can be built before the network reply
     * arrives; jsonArr stays empty until the load callback replaces it.
     */
    private var retJson: String? = "{\"TYPE\":\"\",\"DATA\":[]}"
    /**
     * Scratch object that load, fillLeltar_s2 and leltarEll each overwrite, so its contents depend
     * on whichever ran last.
     */
    private var jsonObj: JSONObject = JSONObject(retJson)
    private var jsonArr = JSONArray()
    private var vonalkod = "";

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Static values that outlive this activity; only leltarEll writes them, so they hold the
     * selection from the last successful validation.
     */
    companion object{
        var leltarId = ""
        var leltarBF_id = ""
        var leltarSek = ""
        var leltarNev = ""
        var leltarTip = ""
        var tarhely = ""
        /**
         * Receives the chosen item's "tip"; leltarEll returns it and callers treat a non-empty
         * value as success.
         */
        var index = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.leltar)
        leltar_e1 = findViewById(R.id.leltar_e1)
        leltar_s1 = findViewById(R.id.leltar_s1)
        leltar_s2 = findViewById(R.id.leltar_s2)
        leltar_b1 = findViewById(R.id.leltar_b1)
        leltar_b2 = findViewById(R.id.leltar_b2)
        leltar_b3 = findViewById(R.id.leltar_b3)

        // The !! operators throw if the activity's theme supplies no action bar.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

        // Keeps the soft keyboard hidden; input comes from the scanner callback or hardware keys.
        leltar_e1.showSoftInputOnFocus = false

        // load returns before the reply arrives, so the listeners below are attached while
        // leltar_s1 still has no adapter.
        load()

        // Each view swaps between its _ft drawable while focused and its _ff drawable otherwise.
        leltar_s1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) leltar_s1.setBackgroundResource(R.drawable.spinner_ft) else leltar_s1.setBackgroundResource(R.drawable.spinner_ff) }
        leltar_s2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) leltar_s2.setBackgroundResource(R.drawable.spinner_ft) else leltar_s2.setBackgroundResource(R.drawable.spinner_ff) }
        leltar_e1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) leltar_e1.setBackgroundResource(R.drawable.edittext_ft) else leltar_e1.setBackgroundResource(R.drawable.edittext_ff) }
        leltar_b1.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) leltar_b1.setBackgroundResource(R.drawable.button_orange_light_ft) else leltar_b1.setBackgroundResource(R.drawable.button_orange_light_ff) }
        leltar_b2.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) leltar_b2.setBackgroundResource(R.drawable.button_green_light_ft) else leltar_b2.setBackgroundResource(R.drawable.button_green_light_ff) }
        leltar_b3.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) leltar_b3.setBackgroundResource(R.drawable.button_red_ft) else leltar_b3.setBackgroundResource(R.drawable.button_red_ff) }

        leltar_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                // Position 0 is the placeholder, so selecting it leaves leltar_s2 and the focus
                // untouched.
                if (leltar_s1.selectedItemPosition == 0) return;

                // Guards against a selection made before the load callback has filled jsonArr.
                if (jsonArr.length() == 0) return

                // Installs a new adapter in leltar_s2, which resets its selection to the
                // placeholder.
                fillLeltar_s2()
                leltar_s1.clearFocus()
                leltar_s2.requestFocus()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        leltar_s2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                if (leltar_s2.selectedItemPosition == 0) return;

                leltar_s2.clearFocus()
                // Makes leltar_e1 focusable here before asking for focus, so the focus change can
                // take effect.
                leltar_e1.isFocusable = true
                leltar_e1.isFocusableInTouchMode = true
                leltar_e1.requestFocus()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // Acts only on ACTION_UP and always returns true, so every key is consumed, including
        // unhandled ones. Enter fills leltar_s2 like a selection does.
        leltar_s1.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP){
                if (leltar_s1.selectedItemPosition == 0) return@OnKeyListener true;

                if (jsonArr.length() == 0) return@OnKeyListener true

                fillLeltar_s2()
                leltar_s1.clearFocus()
                leltar_s2.requestFocus()
            }
            // Tab moves focus to leltar_s2 without calling fillLeltar_s2, so leltar_s2 keeps
            // whatever adapter it already had.
            if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP){
                if (leltar_s1.selectedItemPosition == 0) return@OnKeyListener true;

                leltar_s1.clearFocus()
                leltar_s2.requestFocus()
            }
            // Arrow keys step the selection by one within bounds: with 4 entries, Down from
            // position 2 selects 3, and Down from 3 stays at 3. Each step fires onItemSelected,
            // which fills leltar_s2 for any position above 0.
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && event.action == KeyEvent.ACTION_UP){
                if (leltar_s1.selectedItemPosition < leltar_s1.adapter.count - 1){
                    leltar_s1.setSelection(leltar_s1.selectedItemPosition + 1)
                }
            }
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && event.action == KeyEvent.ACTION_UP){
                if (leltar_s1.selectedItemPosition > 0){
                    leltar_s1.setSelection(leltar_s1.selectedItemPosition - 1)
                }
            }
            return@OnKeyListener true
        })

        // Enter and Tab behave the same here: either moves focus to leltar_e1 once a
        // non-placeholder type is chosen. This listener also consumes every key.
        leltar_s2.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (leltar_s2.selectedItemPosition == 0) return@OnKeyListener true;

                leltar_s2.clearFocus()
                leltar_e1.isFocusable = true
                leltar_e1.isFocusableInTouchMode = true
                leltar_e1.requestFocus()
            }
            if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP) {
                if (leltar_s2.selectedItemPosition == 0) return@OnKeyListener true;

                leltar_s2.clearFocus()
                leltar_e1.isFocusable = true
                leltar_e1.isFocusableInTouchMode = true
                leltar_e1.requestFocus()
            }
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && event.action == KeyEvent.ACTION_UP) {
                if (leltar_s2.selectedItemPosition < leltar_s2.adapter.count - 1) {
                    leltar_s2.setSelection(leltar_s2.selectedItemPosition + 1)
                }
            }
            if ((event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && event.action == KeyEvent.ACTION_UP) {
                if (leltar_s2.selectedItemPosition > 0) {
                    leltar_s2.setSelection(leltar_s2.selectedItemPosition - 1)
                }
            }
            return@OnKeyListener true
        })

        // Only Tab is consumed here; every other key returns false so normal text entry keeps
        // working.
        leltar_e1.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_UP) {
                leltar_e1.clearFocus()
                leltar_b1.requestFocus()
                leltar_b1.isFocusableInTouchMode = true
                return@OnKeyListener true
            }

            return@OnKeyListener false
        })

        // The event is null for soft-keyboard actions, so the safe call makes the check false and
        // only a hardware Enter triggers the same path as the leltar_b2 button. The action is
        // always reported as handled.
        leltar_e1.setOnEditorActionListener { v, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP){
                leltar_b2_click(v)
            }
            return@setOnEditorActionListener true
        }
    }

    override fun onResume() {
        // Focus is requested before super.onResume runs.
        leltar_e1.requestFocusFromTouch()
        super.onResume()

        // Re-registered on every resume so scans arriving while this screen is in front go to
        // searchByVk.
        mySystem.scanCallback = { searchByVk(it) }
    }

    private fun searchByVk(vk: String) {
        // The scanned code replaces the field's text, so leltarEll validates it as the tarhely
        // value.
        vonalkod = vk
        leltar_e1.setText(vonalkod)

        // This local variable shadows the companion index, which leltarEll sets itself; a
        // non-empty result opens the same screen as leltar_b2.
        var index = leltarEll()
        if (index != ""){
            startActivity(Intent(this, leltar_rogzites::class.java))
        }
    }

    private fun load() {
        // Sends a single DATA field holding the request JSON. The reply must be an object with a
        // DATA array whose items have a "nev" key; otherwise the JSON calls throw inside the
        // callback.
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_LELTAR_AZONOSITOK\"}"),
                fun(result: String) {
                    Log.i("Main", result)
                    retJson = result
                    var Arr = arrayOf<String>()

                    jsonObj = JSONObject(retJson)
                    jsonArr = jsonObj.getJSONArray("DATA")

                    // The placeholder takes position 0, so DATA item i appears at spinner position
                    // i + 1.
                    Arr += "Kérem, válasszon!"
                    for (i in 0..jsonArr.length() - 1) {
                        var item = jsonArr[i].toString()
                        jsonObj = JSONObject(item)
                        Arr += jsonObj.getString("nev")
                    }

                    // Adapter changes are posted to the UI thread because the callback is not
                    // assumed to run on it.
                    runOnUiThread(Runnable {
                        val adapter = ArrayAdapter(
                                this,
                                android.R.layout.simple_spinner_item, Arr
                        )

                        leltar_s1.setAdapter(adapter)

                        val popup: Field = Spinner::class.java.getDeclaredField("mPopup")
                        popup.setAccessible(true)

                        // Gives leltar_s1 focus as soon as the list is available, so key
                        // navigation starts there.
                        leltar_s1.requestFocus()
                    })
                })
    }

    fun fillLeltar_s2(){
        var index = leltar_s1.selectedItemPosition
        // Callers only reach this with position ≥ 1, so index - 1 stays within jsonArr.
        var item = jsonArr[index - 1].toString()
        jsonObj = JSONObject(item)
        var tip = jsonObj.getString("tip")
        var Arr = arrayOf<String>()

        // 0: Kérem, válasszon!
        // 1: Elsődleges
        // 2: Ellenőrző

        // "1"-es típusnál csak az elsődleges leltár választható

        Arr += "Kérem, válasszon!"
        Arr += "Elsődleges"
        // An item whose tip is "1" yields two entries (placeholder and one type); any other tip
        // yields three, so leltarTip later becomes "1" or "2".
        if (tip != "1"){
            Arr += "Ellenőrző"
        }
        val adapter = ArrayAdapter(
                this,
                android.R.layout.simple_spinner_item, Arr
        )

        leltar_s2.setAdapter(adapter)

        val popup: Field = Spinner::class.java.getDeclaredField("mPopup")
        popup.setAccessible(true)
    }

    fun leltarEll(): String {
        // The checks run in this order and stop at the first failure; each shows a message and
        // returns "" so callers stay on this screen.
        if (leltar_s1.selectedItemPosition < 1) {
            mySystem.showMessage("", "Leltárazonosító kiválasztása kötelező", false, false, false, this) { }
            return ""
        }

        if (leltar_s2.selectedItemPosition < 1) {
            mySystem.showMessage("", "Leltár típus kiválasztása kötelező!", false, false, false, this) { }
            return ""
        }

        if (leltar_e1.text.toString() == "") {
            mySystem.showMessage("", "Tárhely kitöltése kötelező!", false, false, false, this) { }
            return ""
        }

        var position: Int = leltar_s1.selectedItemPosition
        // Same mapping as fillLeltar_s2: spinner position 3 reads DATA[2].
        var item = jsonArr[position - 1].toString()
        jsonObj = JSONObject(item)

        leltarId = jsonObj.getString("id")
        leltarBF_id = jsonObj.getString("bf_id")
        leltarSek = jsonObj.getString("egyseg")
        leltarNev = jsonObj.getString("nev")
        // Stores the leltar_s2 position, not its text: "1" for the first type and "2" for the
        // second.
        leltarTip = leltar_s2.selectedItemPosition.toString()
        // The return value is the item's tip, not the leltar_s2 choice; callers only check that it
        // is non-empty.
        index = jsonObj.getString("tip");

        tarhely = leltar_e1.text.toString()
        return index
    }

    /**
     * This local leltarTip holds leltarEll's return value, not the companion field of the same
     * name.
     */
    fun leltar_b1_click(view: View) {
        val leltarTip = leltarEll()
        if (leltarTip != ""){
            startActivity(Intent(this, leltar_rogzites_attekintes::class.java))
        }
    }

    fun leltar_b2_click(view: View) {
        val leltarTip = leltarEll()
        if (leltarTip != ""){
            startActivity(Intent(this, leltar_rogzites::class.java))
        }
    }

    fun leltar_b3_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen on key down, then still falls through to the Back check below.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        // A vissza gomb nem zárja be az ablakot
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so only Escape or leltar_b3 can close this screen; all other keys
            // get the default handling.
            return true
        } else super.onKeyDown(keyCode, event)
    }
}
