/*
 * Shows the operator's daily commissioning performance, fetched from the server. onCreate binds
 * the views, fills the custom action bar and gives the three buttons focus-dependent backgrounds.
 * It then calls load() once, which sends one QUERY request and writes two counts and their sum
 * into text views. Buttons b1 and b2, or keys 1 and 2, open the two detail screens; b3, key 3 or
 * Escape closes this one. onResume replaces the shared scan callback with one that ignores every
 * result.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class komissio_napi_teljesitmeny : AppCompatActivity() {
    /**
     * b1 and b2 start the komissio and bizonylatok detail activities through their click handlers
     * below; b3 finishes this activity.
     */
    lateinit var komissio_napi_teljesitmeny_b1 : Button
    lateinit var komissio_napi_teljesitmeny_b2 : Button
    lateinit var komissio_napi_teljesitmeny_b3 : Button

    /**
     * Only t2, t4 and t6 are written by load(); t1, t3 and t5 are bound but never changed in this
     * class.
     */
    lateinit var komissio_napi_teljesitmeny_t1 : TextView
    lateinit var komissio_napi_teljesitmeny_t2 : TextView
    lateinit var komissio_napi_teljesitmeny_t3 : TextView
    lateinit var komissio_napi_teljesitmeny_t4 : TextView
    lateinit var komissio_napi_teljesitmeny_t5 : TextView
    lateinit var komissio_napi_teljesitmeny_t6 : TextView

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.komissio_napi_teljesitmeny)
        komissio_napi_teljesitmeny_b1 = findViewById(R.id.komissio_napi_teljesitmeny_b1)
        komissio_napi_teljesitmeny_b2 = findViewById(R.id.komissio_napi_teljesitmeny_b2)
        komissio_napi_teljesitmeny_b3 = findViewById(R.id.komissio_napi_teljesitmeny_b3)

        komissio_napi_teljesitmeny_t1 = findViewById(R.id.komissio_napi_teljesitmeny_t1)

        komissio_napi_teljesitmeny_t2 = findViewById(R.id.komissio_napi_teljesitmeny_t2)
        komissio_napi_teljesitmeny_t3 = findViewById(R.id.komissio_napi_teljesitmeny_t3)

        komissio_napi_teljesitmeny_t4 = findViewById(R.id.komissio_napi_teljesitmeny_t4)
        komissio_napi_teljesitmeny_t5 = findViewById(R.id.komissio_napi_teljesitmeny_t5)

        komissio_napi_teljesitmeny_t6 = findViewById(R.id.komissio_napi_teljesitmeny_t6)

        // The !! throws if the activity's theme provides no support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        // These lookups must come after setCustomView, because the ids live in the custom action
        // bar layout, not in the content view.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        this.action_bar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        this.action_bar_t2.text = this.title

        // When a button gains focus it gets its _ft drawable, and when it loses focus its _ff
        // drawable; b1 is light blue, b2 blue and b3 red.
        komissio_napi_teljesitmeny_b1.setOnFocusChangeListener { v, b ->
            if (b) {
                komissio_napi_teljesitmeny_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                komissio_napi_teljesitmeny_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        komissio_napi_teljesitmeny_b2.setOnFocusChangeListener { v, b ->
            if (b) {
                komissio_napi_teljesitmeny_b2.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                komissio_napi_teljesitmeny_b2.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }

        komissio_napi_teljesitmeny_b3.setOnFocusChangeListener { v, b ->
            if (b) {
                komissio_napi_teljesitmeny_b3.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                komissio_napi_teljesitmeny_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // load() runs only here, so counts are not refreshed when the user returns from a detail
        // screen.
        load()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys 1, 2 and 3 mirror buttons b1, b2 and b3. Each acts only on the
        // key-down action.
        if (event.keyCode == KeyEvent.KEYCODE_1) { if (event.action == KeyEvent.ACTION_DOWN) { val intent = Intent(this, komissio_napi_teljesitmeny_komissio::class.java); startActivity(intent) } }
        if (event.keyCode == KeyEvent.KEYCODE_2) { if (event.action == KeyEvent.ACTION_DOWN) { val intent = Intent(this, komissio_napi_teljesitmeny_bizonylatok::class.java); startActivity(intent) } }
        if (event.keyCode == KeyEvent.KEYCODE_3) { if (event.action == KeyEvent.ACTION_DOWN) { finish() } }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) { if (event.action == KeyEvent.ACTION_DOWN) { finish() } }
        // The hardware Back key is consumed, so this screen closes only through key 3, Escape or
        // b3.
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true }
        return super.onKeyDown(keyCode, event)
    }

    fun komissio_napi_teljesitmeny_b1_click(v: View) { val intent = Intent(this, komissio_napi_teljesitmeny_komissio::class.java); startActivity(intent) }
    fun komissio_napi_teljesitmeny_b2_click(v: View) { val intent = Intent(this, komissio_napi_teljesitmeny_bizonylatok::class.java); startActivity(intent) }
    fun komissio_napi_teljesitmeny_b3_click(v: View) { finish() }

    override fun onResume() {
        super.onResume()
        // The lambda ignores `res`, so any scan delivered through mySystem.scanCallback has no
        // effect while this screen is resumed.
        mySystem.scanCallback = { res ->
        }
    }

    private fun load() {
        var retJson = ""
        // The request carries one form field, DATA, whose value is a JSON text with TYPE set and
        // an empty DATA object.
        val send = mutableMapOf("DATA" to "{\"TYPE\":\"KOMISSIO_NAPI_TELJESITMENY\",\"DATA\":{}}")
        NET.httpRequest(this, "QUERY", send) { res ->
            Log.i("Main", res)
            retJson = res
            // An empty response ends the callback silently, leaving the text views as the layout
            // defined them.
            if (retJson == "") { return@httpRequest }
            val data = JSONObject(retJson)
            val type = data.getString("TYPE")
            // DATA is read as text and parsed again below, so it must hold a JSON object with both
            // count keys.
            val data_s = data.getString("DATA")
            // A response with any other TYPE is logged but otherwise ignored.
            if (type == "KOMISSIO_NAPI_TELJESITMENY") {
                val datas = JSONObject(data_s)
                // The views are updated inside runOnUiThread, so the callback may run on any
                // thread.
                runOnUiThread {
                    komissio_napi_teljesitmeny_t2.text = datas.getString("komissiozottTetelekSzama")
                    komissio_napi_teljesitmeny_t4.text = datas.getString("bizonylatonRogzitettTetelekSzama")
                    // t6 shows the sum, for example "12" and "30" give "42". A missing key throws
                    // JSONException, and non-integer text throws NumberFormatException.
                    komissio_napi_teljesitmeny_t6.text = (datas.getString("komissiozottTetelekSzama").toInt() + datas.getString("bizonylatonRogzitettTetelekSzama").toInt()).toString()
                }
            }
        }
    }


}
