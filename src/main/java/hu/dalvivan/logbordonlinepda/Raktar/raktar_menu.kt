/*
 * Shows the warehouse menu as an activity with thirteen buttons, each opening another warehouse
 * screen. The on-screen buttons and the number keys (through onKeyDown) call the same handler
 * methods. onCreate must run first: it assigns the lateinit button fields, sets a focus colour for
 * each button, and picks from mySystem flags which of b1, b10, b12 and b13 are visible. Buttons
 * b5, b6 and b7 first send a JSON "QUERY" through NET.httpRequest; the callback either opens a
 * list screen, passing the raw response as the "retJson" extra, or shows a message. Other buttons
 * open their screen at once, sometimes choosing it from mySystem flags.
 */
package hu.dalvivan.logbordonlinepda.Raktar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylatrogzites
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet.raktar_alternativ_vakbevetvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.Attarolas.raktar_attarolas_cikklista
import hu.dalvivan.logbordonlinepda.Raktar.Betarolas.raktar_betarolas_bizonylatvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes.raktar_cikk_ellenorzes
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_mod_valaszto
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turalista
import hu.dalvivan.logbordonlinepda.Raktar.Letarolas.raktar_letarolas
import hu.dalvivan.logbordonlinepda.Raktar.Letarolas.raktar_letarolas_turalista
import hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes.raktar_tarhely_ellenorzes
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_bizonylatvalasztas
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.logbordonlinepda.Komissio.tura_rendeles_ellenorzo_lista
import hu.dalvivan.logbordonlinepda.Komissio.vevoi_rendeles_ellenorzo_lista
import hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzo_lista

import org.json.JSONObject

class raktar_menu : AppCompatActivity() {

    /**
     * Both views live in the custom action bar layout, so they can be found only after
     * setCustomView has run. t1 shows the session id and user name; t2 shows the activity title.
     */
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_menu)

        // Every later step in onCreate and every key handler reads these lateinit fields, so these
        // lookups must come first; reading one before it is assigned throws
        // UninitializedPropertyAccessException.
        raktar_menu_b1 = findViewById(R.id.raktar_menu_b1)
        raktar_menu_b2 = findViewById(R.id.raktar_menu_b2)
        raktar_menu_b3 = findViewById(R.id.raktar_menu_b3)
        raktar_menu_b4 = findViewById(R.id.raktar_menu_b4)
        raktar_menu_b5 = findViewById(R.id.raktar_menu_b5)
        raktar_menu_b6 = findViewById(R.id.raktar_menu_b6)
        raktar_menu_b7 = findViewById(R.id.raktar_menu_b7)
        raktar_menu_b8 = findViewById(R.id.raktar_menu_b8)
        raktar_menu_b9 = findViewById(R.id.raktar_menu_b9)
        raktar_menu_b10 = findViewById(R.id.raktar_menu_b10)
        raktar_menu_b11 = findViewById(R.id.raktar_menu_b11)
        raktar_menu_b12 = findViewById(R.id.raktar_menu_b12)
        raktar_menu_b13 = findViewById(R.id.raktar_menu_b13)

        // supportActionBar!! throws if the theme supplies no action bar. The custom layout must be
        // set before the two findViewById calls below, or they find nothing.
        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())

        // Each focus listener swaps between the _ft drawable while the button has focus (p1 true)
        // and the _ff drawable otherwise; p0 is unused. Colours repeat: b1, b7, b12 and b13 share
        // purple, and b8 and b10 share light orange.
        raktar_menu_b1.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b1.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                raktar_menu_b1.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        raktar_menu_b2.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b2.setBackgroundResource(R.drawable.button_red_light_ft)
            } else {
                raktar_menu_b2.setBackgroundResource(R.drawable.button_red_light_ff)
            }
        }

        raktar_menu_b3.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b3.setBackgroundResource(R.drawable.button_green_light_ft)
            } else {
                raktar_menu_b3.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }

        raktar_menu_b4.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b4.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                raktar_menu_b4.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        raktar_menu_b5.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b5.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                raktar_menu_b5.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        raktar_menu_b6.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b6.setBackgroundResource(R.drawable.button_orange_ft)
            } else {
                raktar_menu_b6.setBackgroundResource(R.drawable.button_orange_ff)
            }
        }

        raktar_menu_b7.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b7.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                raktar_menu_b7.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        raktar_menu_b8.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b8.setBackgroundResource(R.drawable.button_orange_light_ft)
            } else {
                raktar_menu_b8.setBackgroundResource(R.drawable.button_orange_light_ff)
            }
        }

        raktar_menu_b9.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b9.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                raktar_menu_b9.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }

        raktar_menu_b10.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b10.setBackgroundResource(R.drawable.button_orange_light_ft)
            } else {
                raktar_menu_b10.setBackgroundResource(R.drawable.button_orange_light_ff)
            }
        }

        raktar_menu_b11.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b11.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_menu_b11.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        raktar_menu_b12.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b12.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                raktar_menu_b12.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        raktar_menu_b13.setOnFocusChangeListener { p0, p1 ->
            if (p1) {
                raktar_menu_b13.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                raktar_menu_b13.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        // When alternativVakbevet is set, b1 is hidden and b12 (alternative) and b13 (standard)
        // are shown, so both entry screens can be reached. Otherwise only b1 shows, and its
        // handler branches on the same flag.
        if (mySystem.alternativVakbevet) {
            raktar_menu_b1.visibility = View.GONE
            raktar_menu_b12.visibility = View.VISIBLE
            raktar_menu_b13.visibility = View.VISIBLE
        } else {
            raktar_menu_b1.visibility = View.VISIBLE
            raktar_menu_b12.visibility = View.GONE
            raktar_menu_b13.visibility = View.GONE
        }

        // INVISIBLE keeps b10's space in the layout, whereas GONE would collapse it. The button is
        // shown if ENABLE_MENUS contains "letarolas", which also sets the shared letarolasMode to
        // "LE", or if WMEastwindMode is on. Nothing in this class resets letarolasMode, so once it
        // is "LE" it stays "LE".
        raktar_menu_b10.visibility = View.INVISIBLE
        if (mySystem.ENABLE_MENUS.contains("letarolas")) {
            letarolasMode = "LE"
            raktar_menu_b10.visibility = View.VISIBLE
        } else {
            if (mySystem.WMEastwindMode) {
                raktar_menu_b10.visibility = View.VISIBLE
            } else {
                raktar_menu_b10.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Replacing scanCallback with an empty lambda each time the menu comes to the front means a
     * scan delivered while the menu is showing does nothing, instead of reaching whatever callback
     * was set before.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { }
    }

    /**
     * Only key-down events trigger a menu item. Key 1 calls the b1 handler even when b1
     * is hidden, and that handler branches on the same flag itself.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Digits 1 to 9 call the b1 to b9 handlers directly, without checking whether each button
        // is visible.
        if (event.getKeyCode() === KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b1_click(raktar_menu_b1)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b2_click(raktar_menu_b2)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b3_click(raktar_menu_b3)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b4_click(raktar_menu_b4)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b5_click(raktar_menu_b5)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_6 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b6_click(raktar_menu_b6)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_7 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b7_click(raktar_menu_b7)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_8 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b8_click(raktar_menu_b8)
        }
        if (event.getKeyCode() === KeyEvent.KEYCODE_9 && event.action == KeyEvent.ACTION_DOWN) {
            raktar_menu_b9_click(raktar_menu_b9)
        }
        // Key 0 is checked against b10's visibility, so the keypad cannot reach the b10 handler
        // while the button is hidden. b12 and b13 have no key.
        if (event.getKeyCode() === KeyEvent.KEYCODE_0 && event.action == KeyEvent.ACTION_DOWN && raktar_menu_b10.visibility == View.VISIBLE) {
            raktar_menu_b10_click(raktar_menu_b10)
        }
        // Escape closes the menu the same way as b11.
        if (event.getKeyCode() === KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // The back key-down is consumed here rather than passed to the default handling. Every
        // other key, including digits already handled above, still goes to super.onKeyDown, and
        // its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    lateinit var raktar_menu_b1: Button
    /**
     * Opens the alternative entry screen or the standard one, depending on alternativVakbevet; b12
     * and b13 open the same two screens directly.
     */
    fun raktar_menu_b1_click(view: View) {
        if (mySystem.alternativVakbevet) {
            val intent : Intent = Intent(this, raktar_alternativ_vakbevetvalasztas::class.java)
            startActivity(intent)
        } else {
            val intent : Intent = Intent(this, raktar_vakbevet_bizonylatvalasztas::class.java)
            startActivity(intent)
        }

    }

    lateinit var raktar_menu_b2: Button
    fun raktar_menu_b2_click(view: View) {
        val intent : Intent = Intent(this, raktar_betarolas_bizonylatvalasztas::class.java)
        startActivity(intent)
    }

    lateinit var raktar_menu_b3: Button
    fun raktar_menu_b3_click(view: View) {
        val intent : Intent = Intent(this, raktar_attarolas_cikklista::class.java)
        startActivity(intent)
    }

    lateinit var raktar_menu_b4: Button
    fun raktar_menu_b4_click(view: View) {
        // Three cases. With tobbKitarMode and boraBizonylatalapuKitarolas both true, the tour list
        // opens. With tobbKitarMode true and the other false, the mode chooser opens with
        // tobbKitarModes as the "tobbKitarModes" extra. With tobbKitarMode false, the tour list
        // opens whatever the other flag is.
        if (mySystem.tobbKitarMode) {
            if (mySystem.boraBizonylatalapuKitarolas) {
                val intent : Intent = Intent(this, raktar_kitarolas_turalista::class.java)
                startActivity(intent)
            } else {
                val intent : Intent = Intent(this, raktar_kitarolas_mod_valaszto::class.java)
                intent.putExtra("tobbKitarModes", mySystem.tobbKitarModes)
                startActivity(intent)
            }
        } else {
            val intent : Intent = Intent(this, raktar_kitarolas_turalista::class.java)
            startActivity(intent)
        }
    }

    lateinit var raktar_menu_b5: Button
    fun raktar_menu_b5_click(view: View) {
        // Filled in by the request callback, not by this method's own flow.
        var retJson: String = ""
        // In WMEastwindMode the request type is the customer-order check list, or the tour check
        // list when turaKomissio is set. Outside that mode, the outbound check list is requested
        // instead.
        if (mySystem.WMEastwindMode) {
            var DATA: String = "{\"TYPE\":\"GET_VEVOI_RENDELES_ELLENORZES_LISTA\"}"
            if (mySystem.turaKomissio) {
                DATA = "{\"TYPE\":\"GET_TURA_ELLENORZES_LISTA\"}"
            }
            val sendDATA = mutableMapOf(
                "DATA" to DATA
            )
            NET.httpRequest(this, "QUERY", sendDATA) {
                Log.i("Main", it)
                retJson = it
                // An empty response is ignored silently, unlike in load. A body that is not JSON,
                // or that has no TYPE, makes JSONObject or getString throw JSONException.
                if ((retJson != "") && (retJson != null)) {
                    // A TYPE ending in _NOT_FOUND shows a message; a TYPE equal to the request
                    // name opens the matching list screen with the whole response. Any other TYPE
                    // does nothing. For example, a TYPE of "GET_TURA_ELLENORZES_LISTA" opens
                    // tura_rendeles_ellenorzo_lista.
                    if (JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_LISTA_NOT_FOUND" || JSONObject(retJson).getString("TYPE") == "GET_TURA_ELLENORZES_LISTA_NOT_FOUND") {
                        // showMessage is wrapped in runOnUiThread, so the dialog is built on the
                        // main thread whatever thread NET uses for the callback. startActivity is
                        // called without that wrapper.
                        runOnUiThread{
                            mySystem.showMessage("", "Nincs jelenleg ellenőrizhető rendelés!", false, false, false, this){ }
                        }

                    }

                    if (JSONObject(retJson).getString("TYPE") == "GET_VEVOI_RENDELES_ELLENORZES_LISTA") {
                        val intent : Intent = Intent(this, vevoi_rendeles_ellenorzo_lista::class.java)
                        intent.putExtra("retJson", retJson)
                        startActivity(intent)
                    }

                    if (JSONObject(retJson).getString("TYPE") == "GET_TURA_ELLENORZES_LISTA") {
                        val intent : Intent = Intent(this, tura_rendeles_ellenorzo_lista::class.java)
                        intent.putExtra("retJson", retJson)
                        startActivity(intent)
                    }
                }
            }
        } else {
            val DATA: String = "{\"TYPE\":\"GET_KITAROLAS_ELLENORZES_LISTA\"}"
            val sendDATA = mutableMapOf(
                "DATA" to DATA
            )
            NET.httpRequest(this, "QUERY", sendDATA) {
                Log.i("Main", it)
                retJson = it
                if ((retJson != "") && (retJson != null)) {
                    // Same handling as in the WMEastwindMode branch, but with a single request
                    // type and raktar_kitarolas_ellenorzo_lista as the target.
                    if (JSONObject(retJson).getString("TYPE") == "GET_KITAROLAS_ELLENORZES_LISTA_NOT_FOUND") {
                        runOnUiThread{
                            mySystem.showMessage("", "Nincs jelenleg ellenőrizhető rendelés!", false, false, false, this){ }
                        }

                    }

                    if (JSONObject(retJson).getString("TYPE") == "GET_KITAROLAS_ELLENORZES_LISTA") {
                        val intent : Intent = Intent(this, raktar_kitarolas_ellenorzo_lista::class.java)
                        intent.putExtra("retJson", retJson)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    lateinit var raktar_menu_b6: Button
    fun raktar_menu_b6_click(view: View) {
        // b6 and b7 differ only in the mode string that load sends to the server.
        load("egyeb_bevet")
    }

    lateinit var raktar_menu_b7: Button
    fun raktar_menu_b7_click(view: View) {
        load("egyeb_kivet")
    }

    lateinit var raktar_menu_b8: Button
    fun raktar_menu_b8_click(view: View) {
        val intent : Intent = Intent(this, raktar_tarhely_ellenorzes::class.java)
        startActivity(intent)
    }

    lateinit var raktar_menu_b9: Button
    fun raktar_menu_b9_click(view: View) {
        val intent : Intent = Intent(this, raktar_cikk_ellenorzes::class.java)
        startActivity(intent)
    }

    lateinit var raktar_menu_b10: Button
    fun raktar_menu_b10_click(view: View) {
        // With the "letarolas" menu enabled, the tour list opens in "LE" mode, with the display
        // name passed twice. Otherwise b10 is visible only through WMEastwindMode and opens the
        // plain raktar_letarolas screen.
        if (mySystem.ENABLE_MENUS.contains("letarolas")) {
            val intent : Intent = Intent(this, raktar_letarolas_turalista::class.java)
            intent.putExtra("kitarMode", "LE")
            intent.putExtra("letarNev", "Letárolás")
            intent.putExtra("letarNev2", "Letárolás")
            startActivity(intent)
        } else {
            val intent : Intent = Intent(this, raktar_letarolas::class.java)
            startActivity(intent)
        }
    }

    lateinit var raktar_menu_b11: Button
    fun raktar_menu_b11_click(view: View) {
        // Closing the activity returns to the screen below it; the menu has no other exit except
        // Escape.
        finish()
    }

    lateinit var raktar_menu_b12: Button
    /**
     * Unlike b1, b12 and b13 always open a fixed screen without checking alternativVakbevet.
     */
    fun raktar_menu_b12_click(view: View) {
        val intent : Intent = Intent(this, raktar_alternativ_vakbevetvalasztas::class.java)
        startActivity(intent)
    }

    lateinit var raktar_menu_b13: Button
    fun raktar_menu_b13_click(view: View) {
        val intent : Intent = Intent(this, raktar_vakbevet_bizonylatvalasztas::class.java)
        startActivity(intent)
    }

    companion object {
        /**
         * As a companion property it belongs to the class, not to an instance, so it survives the
         * activity being recreated. It starts empty and is only ever set to "LE" in this class.
         */
        var letarolasMode: String = ""
    }

    /**
     * Asks the server for the movement types available for the given mode. The response decides
     * between an error message, a "nothing assigned" message, and opening bizonylatrogzites.
     */
    private fun load(mode: String) {
        // mode is pasted between quotes without escaping, so it must not contain a quote or a
        // backslash. For "egyeb_bevet" the payload is
        // {"TYPE":"GET_BIZONLYAT_ROGZITES_GAZDASAGI_ESEMENYEK","DATA":{"mode":"egyeb_bevet"}}.
        val DATA: String = "{\"TYPE\":\"GET_BIZONLYAT_ROGZITES_GAZDASAGI_ESEMENYEK\",\"DATA\":{\"mode\":\"" + mode + "\"}}";
        val sendDATA = mutableMapOf(
            "DATA" to DATA
        )
        NET.httpRequest(this, "QUERY", sendDATA) {
            Log.i("Main", it)
            // An empty body is shown as a connection error with code RM1.
            if (it == "") {
                runOnUiThread{
                    mySystem.showMessage("", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: RM1", false, false, false, this){ }
                }

            } else {
                val mdJson: JSONObject = JSONObject(it)
                // getJSONArray throws if DATA is missing or is not an array. A response of
                // {"DATA":[]} has length 0 and only shows the message, while one or more entries
                // open bizonylatrogzites with the full response as "retJson".
                if (mdJson.getJSONArray("DATA").length() === 0) {
                    runOnUiThread{
                        mySystem.showMessage("", "Nincs megfelelő PDA-hoz rendelt mozgás!", false, false, false, this){ }
                    }

                } else {
                    val intent : Intent = Intent(this, bizonylatrogzites::class.java)
                    intent.putExtra("retJson", it)
                    startActivity(intent)
                }
            }
        }
    }

}
