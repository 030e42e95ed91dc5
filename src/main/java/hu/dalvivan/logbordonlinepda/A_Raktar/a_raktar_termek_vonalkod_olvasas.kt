/*
 * Makes the user confirm a product barcode and closes the screen only when it matches the expected
 * code. onCreate reads the intent extras "retJson" and "RakatMSG", takes the expected code from
 * "rakat_vk" in the first DATA entry, shows the message and wires the input field. Typed codes (on
 * Enter) and scanner codes (through mySystem.scanCallback, set in onResume) both go to searchByVk.
 * A mismatch shows an error and keeps the screen open; the back key is swallowed, so finish is
 * called only on a match.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class a_raktar_termek_vonalkod_olvasas : AppCompatActivity() {

    private var retJson:String="";
    private var RakatMSG:String="";
    private var rakat_vk:String="";

    lateinit var a_raktar_termek_vonalkod_olvasas_t1: TextView
    lateinit var a_raktar_termek_vonalkod_olvasas_e1: EditText
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_termek_vonalkod_olvasas)

        a_raktar_termek_vonalkod_olvasas_t1 = findViewById(R.id.a_raktar_termek_vonalkod_olvasas_t1) as TextView
        a_raktar_termek_vonalkod_olvasas_e1 = findViewById(R.id.a_raktar_termek_vonalkod_olvasas_e1) as EditText

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1=findViewById(R.id.action_bar_t1) as TextView
        action_bar_t2=findViewById(R.id.action_bar_t2) as TextView

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Both extras are required: the !! throws if the caller left either one out.
        retJson = intent.getStringExtra("retJson")!!
        RakatMSG = intent.getStringExtra("RakatMSG")!!

        // Only the first DATA element is read, so {"DATA":[{"rakat_vk":"123"}]} gives rakat_vk
        // "123". A missing key or an empty array throws JSONException.
        val `object` = JSONObject(retJson)
        val failList = `object`.getJSONArray("DATA")
        val jsonObjectFail = JSONObject(failList.get(0).toString())
        rakat_vk= jsonObjectFail.getString("rakat_vk").toString()
        a_raktar_termek_vonalkod_olvasas_t1.text=RakatMSG
        // The soft keyboard stays hidden because input is expected from the scanner.
        a_raktar_termek_vonalkod_olvasas_e1.setShowSoftInputOnFocus(false)
        a_raktar_termek_vonalkod_olvasas_e1.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus)
            {
                a_raktar_termek_vonalkod_olvasas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }else
            {
                a_raktar_termek_vonalkod_olvasas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        })
        // Only an ENTER key-up with a non-null event runs the check. Returning true consumes every
        // editor action, including the ones it ignores.
        a_raktar_termek_vonalkod_olvasas_e1.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_termek_vonalkod_olvasas_e1!!.text.length == 0) {
                    mySystem.showMessage("", "Kérem, adjon meg vonalkódot!", false, false, false, this@a_raktar_termek_vonalkod_olvasas, {

                    })
                } else {
                    searchByVk(a_raktar_termek_vonalkod_olvasas_e1!!.text.toString());
                }
            }
            true
        }
    }

    override fun onResume() {
        a_raktar_termek_vonalkod_olvasas_e1.requestFocusFromTouch()
        super.onResume()
        // This is set on each resume and replaces any earlier callback, so scans reach this
        // screen's check.
        mySystem.scanCallback = { barcode -> searchByVk(barcode); }
    }
    private fun searchByVk(vk: String) {
        // The scanned code is echoed into the field with the caret at the end, so the user sees
        // which value was compared.
        a_raktar_termek_vonalkod_olvasas_e1?.setText(vk)
        a_raktar_termek_vonalkod_olvasas_e1?.setSelection(vk.length)

        // An exact, case-sensitive string comparison against the expected code.
        if (vk!=rakat_vk){
            mySystem.showMessage("", "Nem megfelelő vonalkód!", false, false, false, this@a_raktar_termek_vonalkod_olvasas, {                        })
        }
        else
        {
            finish();
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            event.action
        }

        // Consuming BACK blocks leaving until a matching code is read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
}
