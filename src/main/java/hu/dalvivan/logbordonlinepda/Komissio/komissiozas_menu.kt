/*
 * An Android menu screen for order picking, with five buttons that are mirrored by number keys 1
 * to 5. Options 1 and 2 send a QUERY through NET.httpRequest. Its DATA type depends on
 * mySystem.turaKomissio, and the TYPE field of the JSON reply decides what happens next: either a
 * "nothing available" message is shown, or a list activity is started with the raw reply as the
 * "retJson" extra. Options 3 and 4 open other activities directly, and option 5 or Escape closes
 * the menu. onCreate must run first, because it fills the lateinit request queue and view fields.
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

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONObject

class komissiozas_menu : AppCompatActivity() {

    lateinit var request: RequestQueue
    lateinit var komissiozas_menu_b1: Button
    lateinit var komissiozas_menu_b2: Button
    lateinit var komissiozas_menu_b3: Button
    lateinit var komissiozas_menu_b4: Button
    lateinit var komissiozas_menu_b5: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    
    fun postHttp(url: String, body: String) {
            // The same body goes out twice: as the DATA query parameter here and as the POST body
            // through getBody. For example, url "u" and body "{}" give
            // "u?type=QUERY&DATA={}&USERID=…" followed by the session fields from mySystem.
            val mUrl = "$url?type=QUERY&DATA=$body&USERID=${mySystem.USERID}&SEKID=${mySystem.SEKID}&CEGID=${mySystem.CEGID}&MAC=${mySystem.MAC}&SESSIONID=${mySystem.SESSIONID}&NEWSESSIONSTORE=true"
            // jsonRequest is null, so the overridden getBody supplies the payload instead. A
            // response is only logged, and errors are dropped.
            val putRequest: JsonObjectRequest = object : JsonObjectRequest(Method.POST, mUrl, null,
                Response.Listener { response ->
                    Log.i("Volley response:", response.toString())
                },
                Response.ErrorListener { error ->
                }
            ) {
                override fun getBody(): ByteArray {
                    return body.toByteArray(Charsets.UTF_8)
                }

                override fun getBodyContentType(): String {
                    return "application/json; charset= utf-8"
                }
            }

            // request is only assigned in onCreate, so calling this earlier throws
            // UninitializedPropertyAccessException.
            request.add(putRequest);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.komissiozas_menu)

        // Each instance of this activity creates its own Volley queue.
        request = Volley.newRequestQueue(this);

        komissiozas_menu_b1 = findViewById(R.id.komissiozas_menu_b1)
        komissiozas_menu_b2 = findViewById(R.id.komissiozas_menu_b2)
        komissiozas_menu_b3 = findViewById(R.id.komissiozas_menu_b3)
        komissiozas_menu_b4 = findViewById(R.id.komissiozas_menu_b4)
        komissiozas_menu_b5 = findViewById(R.id.komissiozas_menu_b5)


        // supportActionBar!! throws if the theme provides no action bar. The custom layout set
        // here replaces the standard title.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // These TextViews belong to the custom action bar view, so the lookups only work after
        // setCustomView on the line above.
        action_bar_t1 =  findViewById(R.id.action_bar_t1);
        action_bar_t2 =  findViewById(R.id.action_bar_t2);

        // The name is shown after the SEKID and a colon; for example, SEKID "3" gives "3: "
        // followed by USER_ROVID_NEV.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV;
        // title is the activity's own title, taken over from the standard action bar that the
        // custom view hides.
        action_bar_t2.text = title;

        // Each button swaps between its "ft" drawable while focused and its "ff" drawable
        // otherwise. b1 and b2 use light blue, b3 and b4 blue, and b5 red, so the focused item
        // stays visible during key navigation.
        komissiozas_menu_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                komissiozas_menu_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            }
            else{
                komissiozas_menu_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        komissiozas_menu_b2.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                komissiozas_menu_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            }
            else{
                komissiozas_menu_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }
        komissiozas_menu_b3.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                komissiozas_menu_b3.setBackgroundResource(R.drawable.button_blue_ft)
            }
            else{
                komissiozas_menu_b3.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }
        komissiozas_menu_b4.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                komissiozas_menu_b4.setBackgroundResource(R.drawable.button_blue_ft)
            }
            else{
                komissiozas_menu_b4.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }
        komissiozas_menu_b5.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                komissiozas_menu_b5.setBackgroundResource(R.drawable.button_red_ft)
            }
            else{
                komissiozas_menu_b5.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Focus starts on the first option. Making it focusable in touch mode keeps the highlight
        // after the screen is touched.
        komissiozas_menu_b1.requestFocus()
        komissiozas_menu_b1.setFocusableInTouchMode(true)
    }

    override fun onResume() {
        super.onResume()
        // Replaces whatever scan handler a previous screen installed with an empty lambda, so a
        // scan callback invoked while this menu is in front does nothing.
        mySystem.scanCallback = {}
    }

    /**
     * The checks are independent ifs rather than else-ifs, but a key event has a single keycode,
     * so at most one action fires. Keys 1 to 4 still fall through to super.onKeyDown and return
     * its result.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            komissio()
        }
        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            komissio_ellenorzes()
        }
        if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            napi_kom_teljesitmeny()
        }
        if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            vezetett_komissio()
        }
        if (event.keyCode == KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // Consuming BACK means the hardware back key never closes this menu; only key 5, Escape or
        // b5 call finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Public with a single View parameter, which is the signature that android:onClick handlers
     * require. Each handler just forwards to the same action as its number key.
     */
    fun komissiozas_menu_b1_click(view: View) {
        komissio()
    }

    fun komissiozas_menu_b2_click(view: View) {
        komissio_ellenorzes()
    }

    fun komissiozas_menu_b3_click(view: View) {
        napi_kom_teljesitmeny()
    }

    fun komissiozas_menu_b4_click(view: View) {
        vezetett_komissio()
    }

    fun komissiozas_menu_b5_click(view: View) {
        finish()
    }

    private fun komissio() {
        var retJson = ""
        // For example, turaKomissio true sends {"TYPE":"GET_TURA_LISTA"}, and false sends the
        // customer order list request.
        var h_data = if(mySystem.turaKomissio) "{\"TYPE\":\"GET_TURA_LISTA\"}" else "{\"TYPE\":\"GET_VEVOI_RENDELES_LISTA\"}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to h_data), {
            Log.i("Main", it)
            retJson = it
            // An empty reply is ignored silently. A non-empty reply that is not JSON, or that
            // lacks TYPE, makes JSONObject or getString throw. A TYPE matching none of the three
            // checks does nothing.
            if (retJson != "") {
                if (JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_LISTA_NOT_FOUND" || JSONObject(retJson).getString("TYPE") == "GET_TURA_LISTA_NOT_FOUND") {
                    // The message and focus change touch views, so they are posted to the UI
                    // thread whichever thread runs the callback.
                    runOnUiThread {
                        // Focus is put back on b1 so that its highlight returns when the message
                        // closes.
                        komissiozas_menu_b1.requestFocusFromTouch()
                        mySystem.showMessage("", "Nincs jelenleg összeszedhető rendelés!", false, false, false, this, { })
                    }
                }
                if (JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_LISTA") {
                    // ugrás vevoi_rendeles_lista oldalra
                    val intent = Intent(this@komissiozas_menu, vevoi_rendeles_lista::class.java)
                    // The list screen receives the reply as an unparsed string and does its own
                    // parsing.
                    intent.putExtra("retJson", retJson)
                    startActivity(intent)
                }
                if (JSONObject(retJson).getString("TYPE") == "GET_TURA_LISTA") {
                    // ugrás tura_rendeles_lista oldalra
                    val intent = Intent(this@komissiozas_menu, tura_rendeles_lista::class.java)
                    intent.putExtra("retJson", retJson)
                    startActivity(intent)
                }
            }
        })
    }

    private fun komissio_ellenorzes() {
        var retJson = ""
        // Same flow as komissio, but it asks for the lists awaiting checking. Its not-found reply
        // refocuses b2 instead of b1.
        var h_data = if(mySystem.turaKomissio) "{\"TYPE\":\"GET_TURA_ELLENORZES_LISTA\"}" else "{\"TYPE\":\"GET_VEVOI_RENDELES_ELLENORZES_LISTA\"}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to h_data), {
            Log.i("Main", it)
            retJson = it
            if (retJson != "") {
                if (JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_LISTA_NOT_FOUND" || JSONObject(retJson).getString("TYPE") == "GET_TURA_ELLENORZES_LISTA_NOT_FOUND") {
                    runOnUiThread {
                        komissiozas_menu_b2.requestFocusFromTouch()
                        mySystem.showMessage("", "Nincs jelenleg ellenőrizhető rendelés!", false, false, false, this, { })
                    }
                }
                if (JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_LISTA") {
                    // ugrás vevoi_rendeles_ellenorzo_lista oldalra
                    val intent = Intent(this@komissiozas_menu, vevoi_rendeles_ellenorzo_lista::class.java)
                    intent.putExtra("retJson", retJson)
                    startActivity(intent)
                }
                if (JSONObject(retJson).getString("TYPE") == "GET_TURA_ELLENORZES_LISTA") {
                    // ugrás tura_rendeles_ellenorzo_lista oldalra
                    val intent = Intent(this@komissiozas_menu, tura_rendeles_ellenorzo_lista::class.java)
                    intent.putExtra("retJson", retJson)
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Options 3 and 4 send no query; the opened screens load their own data.
     */
    private fun napi_kom_teljesitmeny() {
        // ugrás komissio_napi_teljesitmeny oldalra
        val intent = Intent(this, komissio_napi_teljesitmeny::class.java)
        startActivity(intent)
    }

    private fun vezetett_komissio() {
        val intent = Intent(this, vezetett_komissio_rendeles_lista::class.java)
        startActivity(intent)
    }
}
