/*
 * An Android screen that makes the operator confirm a storage location by barcode before it
 * closes. Pressing the button reveals the hidden input, sends a WM_GET_JOB_END_INFO query through
 * NET.httpRequest and stores the expected barcode from the reply. Scans delivered through
 * mySystem.scanCallback and typed entries confirmed with Enter both go to searchByVk, which calls
 * finish only on a match.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class a_raktar_tarhelyvalasztas_3 : AppCompatActivity() {

    lateinit var a_raktar_tarhelyvalasztas_3_e1: EditText
    lateinit var a_raktar_tarhelyvalasztas_3_t1: TextView
    lateinit var a_raktar_tarhelyvalasztas_3_t2: TextView
    lateinit var a_raktar_tarhelyvalasztas_3_b1: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Expected barcode, assigned only from the server reply in the button handler; until then
     * searchByVk compares against this initial value.
     */
    private var vonalkod = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_tarhelyvalasztas_3)

        a_raktar_tarhelyvalasztas_3_e1 = findViewById(R.id.a_raktar_tarhelyvalasztas_3_e1)
        a_raktar_tarhelyvalasztas_3_t1 = findViewById(R.id.a_raktar_tarhelyvalasztas_3_t1)
        a_raktar_tarhelyvalasztas_3_t2 = findViewById(R.id.a_raktar_tarhelyvalasztas_3_t2)
        a_raktar_tarhelyvalasztas_3_b1 = findViewById(R.id.a_raktar_tarhelyvalasztas_3_b1)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text =
            mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = getTitle()

        // Keeps the on-screen keyboard from opening, so the field takes scanner or hardware-key
        // input.
        a_raktar_tarhelyvalasztas_3_e1.showSoftInputOnFocus = false

        // Stays hidden until the button handler makes it visible.
        a_raktar_tarhelyvalasztas_3_e1.visibility = View.INVISIBLE

        // The prompt depends on a flag held by a_raktar_feladat_tetel_adatok_menny.
        if (a_raktar_feladat_tetel_adatok_menny.FeladatTetelAdatMennyRaklapBetelt) {
            a_raktar_tarhelyvalasztas_3_t1.text = mySystem.FeladatTeteladatRaklapBeteltMSG
        } else {
            a_raktar_tarhelyvalasztas_3_t1.text = mySystem.feladatAtvetelMSG
        }

        // Only a key-up Enter with a non-null KeyEvent starts a search; the listener returns true
        // for every other editor action, so those are consumed.
        a_raktar_tarhelyvalasztas_3_e1.setOnEditorActionListener { _, _, keyEvent ->
            if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
                // An empty field shows a prompt and returns false, leaving the event unconsumed.
                if (a_raktar_tarhelyvalasztas_3_e1.length() == 0) {
                    mySystem.showMessage("", "Kérem, adjon meg vonalkódot!", false, false, false, this) {}
                    return@setOnEditorActionListener false
                }

                searchByVk(a_raktar_tarhelyvalasztas_3_e1.text.toString())
            }
            true
        }
    }

    override fun onResume() {
        a_raktar_tarhelyvalasztas_3_e1.requestFocusFromTouch()
        super.onResume()
        // Reassigned on every resume, so hardware scans are routed to this screen while it is in
        // front.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    private fun searchByVk(vk: String) {
        // Scanned values are written into the field so both input paths compare the same text
        // below.
        a_raktar_tarhelyvalasztas_3_e1.setText(vk)

        // The expected barcode may list several accepted values separated by commas
        if (vonalkod.contains(',')) {
            // Example: with vonalkod "A1,A2", scanning "A2" matches and closes the screen, while
            // "A3" shows the error; pieces are compared exactly, without trimming spaces.
            val tarhelyek = vonalkod.split(',')
            var talalat = false

            for (i in 0..(tarhelyek.size - 1)) {
                if (tarhelyek[i] == a_raktar_tarhelyvalasztas_3_e1.text.toString()) {
                    talalat = true
                    break;
                }
            }

            if (!talalat) {
                mySystem.showMessage("", "Hibás vonalkód!", false, false, false, this) {}
            } else {
                finish()
            }
        } else {
            // A single expected value needs exact string equality.
            if (vonalkod != a_raktar_tarhelyvalasztas_3_e1.text.toString()) {
                mySystem.showMessage("", "Hibás vonalkód!", false, false, false, this) {}
            } else {
                finish()
            }
        }
    }

    fun a_raktar_tarhelyvalasztas_3_b1_click(view: View) {
        a_raktar_tarhelyvalasztas_3_e1.visibility = View.VISIBLE
        a_raktar_tarhelyvalasztas_3_e1.requestFocus()

        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf("DATA" to "{\"TYPE\":\"WM_GET_JOB_END_INFO\"}"), { s ->
                runOnUiThread {
                    // The DATA field of the reply is itself a JSON string, parsed a second time to
                    // read vonalkod.
                    a_raktar_tarhelyvalasztas_3_t2.text = JSONObject(s).getString("MSG")
                    vonalkod = JSONObject(JSONObject(s).getString("DATA")).getString("vonalkod")
                    // Disabling the button after a reply stops the query from being sent again.
                    a_raktar_tarhelyvalasztas_3_b1.isEnabled = false
                }
            })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is swallowed on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming back means leaving this screen goes through a matching barcode.
            return true
        }

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_UP) {
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
