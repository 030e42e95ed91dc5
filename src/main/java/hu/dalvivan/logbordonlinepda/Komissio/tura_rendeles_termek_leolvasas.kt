/*
 * Runs the product-scanning screen for one tour order's picking, with the order's identifiers
 * taken from tura_rendeles_lista when the screen is created. A barcode reaches searchByVk from the
 * edit field's Enter key or from mySystem.scanCallback. searchByVk sends a SELECT_TURA_TERMEK
 * query through NET.httpRequest and, depending on the reply's TYPE and EXTRA_PARANCS, either shows
 * a message or opens tura_rendeles_termek with the reply. Request codes 1, 2 and 3 tell
 * onActivityResult which child screen returned, so it can clear the field, refocus it, or search
 * again. Leaving the screen goes through the b4 confirmation, which Esc also triggers.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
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
import org.json.JSONObject

class tura_rendeles_termek_leolvasas : AppCompatActivity() {

    lateinit var tura_rendeles_termek_leolvasas_b1: Button //cikk hozzáadása
    lateinit var tura_rendeles_termek_leolvasas_b2: Button //Új raklap azonosító
    lateinit var tura_rendeles_termek_leolvasas_b3: Button //Göngyöleg hozzáadása
    lateinit var tura_rendeles_termek_leolvasas_b4: Button //Vissza
    lateinit var tura_rendeles_termek_leolvasas_t1: TextView
    lateinit var tura_rendeles_termek_leolvasas_t2: TextView
    lateinit var tura_rendeles_termek_leolvasas_t3: TextView //Raklap azonosító
    lateinit var tura_rendeles_termek_leolvasas_e1: EditText //Vonalkód leolvasás


    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    private var retJson = ""

    /**
     * Shared by every instance of this screen. onCreate overwrites all three from
     * tura_rendeles_lista, so a pallet number raised with b2 is replaced when the screen is
     * created again.
     */
    companion object {
        var kiszedesiSorrend = 0
        var raklapAzonosito = 0
        var vevoiRendelesSzam = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_termek_leolvasas)
        tura_rendeles_termek_leolvasas_b1 =
            findViewById<Button>(R.id.tura_rendeles_termek_leolvasas_b1)
        tura_rendeles_termek_leolvasas_b2 =
            findViewById<Button>(R.id.tura_rendeles_termek_leolvasas_b2)
        tura_rendeles_termek_leolvasas_b3 =
            findViewById<Button>(R.id.tura_rendeles_termek_leolvasas_b3)
        tura_rendeles_termek_leolvasas_b4 =
            findViewById<Button>(R.id.tura_rendeles_termek_leolvasas_b4)
        tura_rendeles_termek_leolvasas_t1 =
            findViewById<TextView>(R.id.tura_rendeles_termek_leolvasas_t1)
        tura_rendeles_termek_leolvasas_t2 =
            findViewById<TextView>(R.id.tura_rendeles_termek_leolvasas_t2)
        tura_rendeles_termek_leolvasas_t3 =
            findViewById<TextView>(R.id.tura_rendeles_termek_leolvasas_t3)
        tura_rendeles_termek_leolvasas_e1 =
            findViewById<EditText>(R.id.tura_rendeles_termek_leolvasas_e1)

        // The pallet number is shown in t3 at once and is sent along as a string with every
        // product screen opened from here.
        raklapAzonosito = tura_rendeles_lista.raklapAzonosito
        kiszedesiSorrend = tura_rendeles_lista.kiszedesiSorrend
        tura_rendeles_termek_leolvasas_t3.text = raklapAzonosito.toString()
        vevoiRendelesSzam = tura_rendeles_lista.vevoiRendelesSzam

        //action bar
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        // The custom action bar layout is set before its two TextViews are looked up, because the
        // lookup only finds them once that layout is in place.
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = "Termékleolvasás (" + tura_rendeles_lista.BF_id + ")"

        //ne dobjon fel billentyűzetet
        tura_rendeles_termek_leolvasas_e1.showSoftInputOnFocus = false


        // These listeners swap each control's background between a focused and an unfocused
        // drawable, so the control that has focus stays visible when the device is driven by keys.
        tura_rendeles_termek_leolvasas_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                tura_rendeles_termek_leolvasas_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                tura_rendeles_termek_leolvasas_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        tura_rendeles_termek_leolvasas_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                tura_rendeles_termek_leolvasas_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                tura_rendeles_termek_leolvasas_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        tura_rendeles_termek_leolvasas_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                tura_rendeles_termek_leolvasas_b2.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                tura_rendeles_termek_leolvasas_b2.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        tura_rendeles_termek_leolvasas_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                tura_rendeles_termek_leolvasas_b3.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                tura_rendeles_termek_leolvasas_b3.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        tura_rendeles_termek_leolvasas_b4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                tura_rendeles_termek_leolvasas_b4.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                tura_rendeles_termek_leolvasas_b4.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Only an Enter key event starts a search, and only on ACTION_UP, so one press (DOWN then
        // UP) searches once. Events with a null KeyEvent and every other key are still consumed
        // because the listener returns true.
        tura_rendeles_termek_leolvasas_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    // An empty field shows a warning and stops, so no empty barcode is ever sent
                    // to the server.
                    if (tura_rendeles_termek_leolvasas_e1.text.length == 0) {
                        mySystem.showMessage(
                            "",
                            "Nem írtál be vonalkódot!",
                            false, false, false,
                            this@tura_rendeles_termek_leolvasas,
                            {
                            }
                        )
                        return@OnEditorActionListener true
                    }
                    searchByVk(tura_rendeles_termek_leolvasas_e1.text.toString())
                }
            }
            true
        })
        Log.i("AAAAAAAAAAAAAAAAAAa", "AAAAAAAAAAAAAAAA")
        tura_rendeles_termek_leolvasas_e1.requestFocus()

    }

    /**
     * Back is consumed and does nothing, so b4's confirmation is the only way out. Esc on key-down
     * runs that flow and then still falls through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //Back
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        //Esc
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            tura_rendeles_termek_leolvasas_b4_click(tura_rendeles_termek_leolvasas_b4)
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // The scanner callback is set again on every resume, so scans are routed back to this
        // screen's search after a child screen closes.
        mySystem.scanCallback = { barcode -> searchByVk(barcode) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // When the window regains focus, for example after a dialog closes, the barcode field
        // takes focus again so the next scan or Enter lands there.
        if (hasFocus) {
            tura_rendeles_termek_leolvasas_e1.requestFocus()
            tura_rendeles_termek_leolvasas_e1.requestFocusFromTouch()
        }
    }

    /**
     * The barcode is written into the field with the cursor at its end, so scanner input and a
     * list-picked article number look the same as typed input.
     */
    private fun searchByVk(vonalkod: String) {
        tura_rendeles_termek_leolvasas_e1.setText(vonalkod)
        tura_rendeles_termek_leolvasas_e1.setSelection(vonalkod.length)

        // JSONObject.quote escapes the barcode, so a value such as ab"c is sent as "ab\"c". BF_id
        // is concatenated between literal quotes without escaping.
        val js =
            "{\"TYPE\":\"SELECT_TURA_TERMEK\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"BF_id\":\"" + tura_rendeles_lista.BF_id + "\"}}"
        var retJson = ""
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to js)) {
            retJson = it

            // An empty reply ends the callback silently and leaves the barcode in the field.
            if (retJson == "") return@httpRequest

            // For the fatal-error type, MSG is shown and the field is cleared only after the
            // dialog is dismissed.
            if (JSONObject(retJson).getString("TYPE") == "SELECT_TURA_TERMEK_VEGZETES_HIBA") {
                runOnUiThread {
                    mySystem.showMessage(
                        "",
                        JSONObject(retJson).getString("MSG"),
                        false, false, false,
                        this,
                        {
                            tura_rendeles_termek_leolvasas_e1.setText("")
                        }
                    )
                }
            } else if (JSONObject(retJson).getString("TYPE") == "SELECT_TURA_TERMEK") {
                //check key
                if (JSONObject(retJson).getString("EXTRA_PARANCS") == "SELECT_TURA_TERMEK_NINCS_ELERHETO_KESZLET") {
                    runOnUiThread {
                        mySystem.showMessage(
                            "",
                            JSONObject(retJson).getString("EXTRA_MSG"),
                            false, false, false,
                            this,
                            {
                                // DATA is itself a JSON string and is parsed a second time.
                                // eddig_komissiozott_keszlet must be an integer string, for
                                // example "3" leads to the re-pick question while "0" opens the
                                // product screen directly.
                                var jo = JSONObject(JSONObject(retJson).getString("DATA"))
                                if (Integer.parseInt(jo.getString("eddig_komissiozott_keszlet")) != 0) {
                                    runOnUiThread {
                                        mySystem.showMessage(
                                            "Figyelmeztetés",
                                            "Ez a termék már komissiozva lett:\n" +
                                                    jo.getString("nev") + "\n" +
                                                    "Rendeleve:" +
                                                    jo.getString("rendelt_mennyiseg") + "\n" +
                                                    "Eddig kiszedve:" +
                                                    jo.getString("eddig_komissiozott_keszlet") + "\n" +
                                                    "Szeretnéd újra komissiozni?",
                                            true, true, false,
                                            this,
                                            {
                                                // Yes opens the product screen as in the other
                                                // branches. No only clears the field, leaving the
                                                // pallet number and scan state unchanged.
                                                if (mySystem.yes) {
                                                    var intent = Intent(
                                                        this,
                                                        tura_rendeles_termek::class.java
                                                    )
                                                    // The product screen gets the raw reply, the current
                                                    // pallet number as text and the scanned barcode. Its
                                                    // request code 1 makes onActivityResult clear the
                                                    // field on return.
                                                    intent.putExtra("retJson", retJson)
                                                    intent.putExtra(
                                                        "raklapAzonosito",
                                                        raklapAzonosito.toString()
                                                    )
                                                    intent.putExtra("vonalkod", vonalkod)
                                                    startActivityForResult(intent, 1)
                                                } else {
                                                    tura_rendeles_termek_leolvasas_e1.setText("")
                                                }
                                            }
                                        )
                                    }
                                } else {
                                    var intent = Intent(this, tura_rendeles_termek::class.java)
                                    intent.putExtra("retJson", retJson)
                                    intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                                    intent.putExtra("vonalkod", vonalkod)
                                    startActivityForResult(intent, 1)
                                }
                            }
                        )
                    }
                } else {
                    // Any other EXTRA_PARANCS value opens the product screen straight away without
                    // a dialog.
                    var intent = Intent(this, tura_rendeles_termek::class.java)
                    intent.putExtra("retJson", retJson)
                    intent.putExtra("raklapAzonosito", raklapAzonosito.toString())
                    intent.putExtra("vonalkod", vonalkod)
                    startActivityForResult(intent, 1)
                }
            }
        }
    }

    /**
     * Only requestCode is used. resultCode and data are ignored, so returning by cancel or by
     * success is handled the same way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            tura_rendeles_termek_leolvasas_e1.setText("")
        }

        if (requestCode == 2) {
            tura_rendeles_termek_leolvasas_e1.requestFocus()
        }


        // An article chosen in the list screen is searched as if it were a scanned barcode. An
        // empty cikkszam does nothing.
        if (requestCode == 3 && tura_rendeles_cikklista.cikkszam != "") {
            searchByVk(tura_rendeles_cikklista.cikkszam)
        }
    }

    /**
     * Opens the article list with request code 3, whose result feeds searchByVk through
     * onActivityResult.
     */
    fun tura_rendeles_termek_leolvasas_b1_click(view: View) {
        var intent = Intent(this, tura_rendeles_cikklista::class.java)
        startActivityForResult(intent, 3);
    }

    /**
     * The shared pallet number is raised before the dialog appears, for example from 5 to 6. The
     * label and the cleared field update only after the dialog is dismissed.
     */
    fun tura_rendeles_termek_leolvasas_b2_click(view: View) {
        ++raklapAzonosito
        mySystem.showMessage(
            "",
            "Új raklap azonosító: " + raklapAzonosito,
            false, false, false,
            this,
            {
                tura_rendeles_termek_leolvasas_t3.text = raklapAzonosito.toString()
                tura_rendeles_termek_leolvasas_e1.setText("")
            }
        )
    }

    /**
     * Opens the packaging screen for the same BF_id. Request code 2 only returns focus to the
     * barcode field afterwards.
     */
    fun tura_rendeles_termek_leolvasas_b3_click(view: View) {
        var intent = Intent(this, tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa::class.java)
        intent.putExtra("BF_id", tura_rendeles_lista.BF_id)
        startActivityForResult(intent, 2);
    }

    /**
     * The button is focused from touch mode first so its highlight shows while the yes/no/cancel
     * dialog is open.
     */
    fun tura_rendeles_termek_leolvasas_b4_click(view: View) {
        tura_rendeles_termek_leolvasas_b4.requestFocusFromTouch()
        mySystem.showMessage(
            "Figyelmeztetés",
            "Készen van a kiszedéssel?",
            true, true, true,
            this,
            {
                // Cancel keeps the screen open. Yes sends KILEPES_TURA_TERMEK and No sends
                // nothing, but both then finish the screen.
                if (mySystem.cancel) return@showMessage
                if (mySystem.yes) {
                    var js =
                        "{\"TYPE\":\"KILEPES_TURA_TERMEK\",\"DATA\":{\"BF_id\":\"" + tura_rendeles_lista.BF_id + "\"}}"

                    // The reply is ignored and finish() does not wait for it.
                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to js)) {
                    }
                }
                finish()
            }
        )
    }

}
