/*
 * Lets the user pick a material inventory identifier from a spinner filled by a server query,
 * shows the chosen entry's type, and opens the follow-up screens for it. onCreate binds the views
 * and the custom action bar, then calls load(), whose network callback fills jsonArr and the
 * spinner adapter. Spinner position 0 is a placeholder, so position p always maps to jsonArr index
 * p-1. The selection, key and button handlers all read the selected element through that mapping.
 * They reuse jsonObj as shared scratch space, overwriting it on each call.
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

class AnyagLeltarActivity : AppCompatActivity() {

    lateinit var anyag_leltar_s1 : Spinner
    lateinit var anyag_leltar_s2 : EditText
    lateinit var anyag_leltar_b2 : Button
    lateinit var anyag_leltar_b3 : Button
    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    /**
     * Starts with an empty DATA array, so jsonArr stays empty until the load() callback replaces
     * it; handlers check its length before indexing.
     */
    private var retJson       = "{\"TYPE\":\"\",\"DATA\":[]}"
    private var jsonObj       = JSONObject(retJson)
    private var jsonArr       = JSONArray()
    /**
     * Only searchByVk writes this; nothing in this class reads it back.
     */
    private var vonalkod      = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anyag_leltar)

        anyag_leltar_s1 = findViewById<Spinner>(R.id.anyag_leltar_s1)
        anyag_leltar_s2 = findViewById<EditText>(R.id.anyag_leltar_s2)
        anyag_leltar_b2 = findViewById<Button>(R.id.anyag_leltar_b2)
        anyag_leltar_b3 = findViewById<Button>(R.id.anyag_leltar_b3)

        // The action bar shows only the custom layout; action_bar_t1 and action_bar_t2 are looked
        // up after setCustomView has installed it.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // load() completes asynchronously, so the listeners below are registered before the
        // spinner has an adapter.
        load()

        // region anyag_leltar_s1
        anyag_leltar_s1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Each of the four focus listeners swaps its view's background between the _ft
                // drawable while focused and the _ff drawable otherwise; the buttons use green and
                // red variants.
                anyag_leltar_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                anyag_leltar_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        // endregion

        // region anyag_leltar_s2
        anyag_leltar_s2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                anyag_leltar_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                anyag_leltar_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }
        // endregion

        // region anyag_leltar_b2
        anyag_leltar_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                anyag_leltar_b2.setBackgroundResource(R.drawable.button_green_light_ft)
            } else {
                anyag_leltar_b2.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }
        // endregion

        // region anyag_leltar_b3
        anyag_leltar_b3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                anyag_leltar_b3.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                anyag_leltar_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        // endregion

        // region anyag_leltar_s1 onItemSelected
        anyag_leltar_s1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                // Position 0 is the placeholder and has no jsonArr element, so there is no type to
                // show.
                if (anyag_leltar_s1.selectedItemPosition == 0) {
                    return
                }

                if (jsonArr.length() != 0) {
                    fillLeltar_s2()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
        // endregion

        // region anyag_leltar_s1 OnKey Events
        anyag_leltar_s1.setOnKeyListener { v, keyCode, event ->
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Enter on a real item fills the type field and moves focus to b2. The Enter block
                // further down handles the same event too, so one Enter also opens the storage
                // screen.
                if (anyag_leltar_s1.selectedItemPosition == 0) {
                    return@setOnKeyListener true
                }
                if (jsonArr.length() != 0) {
                    fillLeltar_s2()
                    anyag_leltar_s1.clearFocus()
                    anyag_leltar_b2.requestFocus()
                }
            }

            // Tab is handled on key down, unlike the arrow keys, which act on key up.
            if (event.getKeyCode() == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_DOWN) {
                anyag_leltar_s1.clearFocus()
                anyag_leltar_b2.requestFocus()
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.action == KeyEvent.ACTION_UP) {
                // Down and Right step forward, clamped at the last item: with three entries (four
                // spinner items) the selection stops at 3. Each change fires onItemSelected, which
                // refills the type field.
                if (anyag_leltar_s1.selectedItemPosition < anyag_leltar_s1.adapter.count - 1) {
                    anyag_leltar_s1.setSelection(anyag_leltar_s1.selectedItemPosition + 1)
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_UP) {
                if (anyag_leltar_s1.selectedItemPosition < anyag_leltar_s1.adapter.count - 1) {
                    anyag_leltar_s1.setSelection(anyag_leltar_s1.selectedItemPosition + 1)
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.action == KeyEvent.ACTION_UP) {
                // Up and Left step back as far as the placeholder at 0, which onItemSelected
                // ignores, leaving the previous type in the field.
                if (anyag_leltar_s1.selectedItemPosition > 0) {
                    anyag_leltar_s1.setSelection(anyag_leltar_s1.selectedItemPosition - 1)
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_UP) {
                if (anyag_leltar_s1.selectedItemPosition > 0) {
                    anyag_leltar_s1.setSelection(anyag_leltar_s1.selectedItemPosition - 1)
                }
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (anyag_leltar_s1.selectedItemPosition == 0) {
                    return@setOnKeyListener true
                }
                anyag_leltar_b2_click(v)
            }

            // Every key event is consumed, so the spinner's default key handling never runs and
            // only the keys above have any effect.
            true
        }
        // endregion
    }

    override fun onResume() {
        super.onResume()
        // Replaces the shared scan callback with a no-op, so scans do nothing while this screen is
        // in front.
        mySystem.scanCallback = { }
    }

    /**
     * Stores the scanned code, and if an identifier is selected, copies that entry's id, bf_id,
     * egyseg, nev and tip into leltar's fields before opening the recording screen.
     */
    private fun searchByVk(vk: String) {
        vonalkod = vk

        if (leltarEll() != "") {
            val intent = Intent(this, leltar_rogzites::class.java)
            // Spinner position 2 maps to jsonArr index 1 because of the placeholder.
            jsonObj = JSONObject(jsonArr.get(anyag_leltar_s1.selectedItemPosition - 1).toString())

            leltar.leltarId    = jsonObj.getString("id")
            leltar.leltarBF_id = jsonObj.getString("bf_id")
            leltar.leltarSek   = jsonObj.getString("egyseg")
            leltar.leltarNev   = jsonObj.getString("nev")
            leltar.index       = jsonObj.getString("tip")

            startActivity(intent)
        }
    }

    /**
     * Sends {"TYPE":"GET_ANYAG_LELTAR_AZONOSITOK"} as the DATA field of a QUERY request. Parsing
     * happens in the callback, and only the adapter change is posted to the UI thread.
     */
    private fun load() {
        val json = JSONObject()
        json.put("TYPE", "GET_ANYAG_LELTAR_AZONOSITOK")

        val data = mutableMapOf("DATA" to json.toString())

        NET.httpRequest(this, "QUERY", data) {
            Log.i("Main", it)
            retJson = it
            var arraySpinner = arrayOf<String>()
            jsonObj = JSONObject(retJson)
            // getJSONArray throws a JSONException if the response has no DATA array.
            jsonArr = jsonObj.getJSONArray("DATA")

            // The placeholder keeps spinner positions one ahead of jsonArr: two server entries
            // give three spinner items.
            arraySpinner += "Kérem, válasszon!"

            for (i in 0..jsonArr.length() - 1) {
                jsonObj = JSONObject(jsonArr.get(i).toString())
                arraySpinner += jsonObj.getString("nev")
            }

            runOnUiThread {
                val adapter =
                    ArrayAdapter(this, android.R.layout.simple_spinner_item, arraySpinner)
                anyag_leltar_s1.adapter = adapter

                val popup = Spinner::class.java.getDeclaredField("mPopup")
                popup.isAccessible = true
                // Focus goes to the spinner once it has items, so the key listener receives input
                // at once.
                anyag_leltar_s1.requestFocus()
            }
        }
    }

    /**
     * Precondition: the selected position is at least 1 and jsonArr is non-empty; both callers
     * check this first.
     */
    fun fillLeltar_s2() {
        jsonObj = JSONObject(jsonArr.get(anyag_leltar_s1.selectedItemPosition - 1).toString())
        val s_anyag_leltar_s2 = jsonObj.getString("tip")
        anyag_leltar_s2.setText(s_anyag_leltar_s2)

    }

    /**
     * Returns the selected position as text, for example "3". It returns "" after showing a
     * message when the placeholder (0) or nothing (-1) is selected, and callers test only for "".
     */
    fun leltarEll(): String {
        if (anyag_leltar_s1.selectedItemPosition < 1) {
            mySystem.showMessage(
                "",
                "Leltározonosító kiválasztása kötelező",
                false,
                false,
                false,
                this
            ) {}
            return ""
        }
        return anyag_leltar_s1.selectedItemPosition.toString()
    }

    /**
     * Opens the overview screen without extras; it relies only on a valid selection.
     */
    fun anyag_leltar_b1_click(view: View) {
        if (leltarEll() != "") {
            startActivity(Intent(this, leltar_rogzites_attekintes::class.java))
        }
    }

    fun anyag_leltar_b2_click(view: View) {
        if (leltarEll() != "") {
            val intent = Intent(this, AnyagLeltarTarhelyActivity::class.java)
            jsonObj = JSONObject(jsonArr.get(anyag_leltar_s1.selectedItemPosition - 1).toString())
            // Only id and egyseg are passed to the storage screen; the other fields stay in
            // jsonArr.
            intent.putExtra("id", jsonObj.getString("id"))
            intent.putExtra("egyseg", jsonObj.getString("egyseg"))
            startActivity(intent)
        }
    }

    fun anyag_leltar_b3_click(view: View) {
        // Closes this screen and returns to the one that started it.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen, and the event still falls through to the checks below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        // The hardware Back key is consumed, so only Escape or b3 leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
