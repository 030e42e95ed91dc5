/*
 * Screen that checks a scanned or typed code against th_vkod, which arrives in the starting
 * intent. A scan through mySystem.scanCallback and Enter in the field both lead to searchByVk. On
 * a match it sets the shared success flag and opens the quantity screen, passing on menny,
 * jobitem_id and mode. When that screen returns, this one finishes too. The back key is swallowed,
 * so button b1 is the other way out, and it clears the flag.
 */
package hu.dalvivan.logbordonlinepda

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_feladat_tetel_adatok_menny

@SuppressLint("Registered")
@RequiresApi(Build.VERSION_CODES.M)
class a_raktar_rakat_azonosito_olvasas : AppCompatActivity() {

    //Objectumok2
    lateinit var a_raktar_rakat_azonosito_olvasas_e1: EditText
    lateinit var a_raktar_rakat_azonosito_olvasas_b1: Button

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    //Globalis változók
    private var menny : String = ""
    /**
     * Filled from intent extras in onCreate. th_vkod is the expected code, and the other values
     * are forwarded unchanged to the quantity screen.
     */
    private var jobitem_id : String = ""
    private var mode : String = ""
    private var th_vkod : String = ""


    companion object{

        /**
         * This flag lives in the companion object, so it outlives this activity instance. It is
         * set true only on a matching code and false when b1 closes the screen. A mismatch leaves
         * it unchanged.
         */
        var a_raktar_rakat_azonosito_olvasas_sikeres_azonositas = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_rakat_azonosito_olvasas)

        a_raktar_rakat_azonosito_olvasas_e1 = findViewById(R.id.a_raktar_rakat_azonosito_olvasas_e1)
        a_raktar_rakat_azonosito_olvasas_b1 = findViewById(R.id.a_raktar_rakat_azonosito_olvasas_b1)

        //Custom ActionBar
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // The soft keyboard stays hidden when the field gets focus. Codes arrive through the scan
        // callback or a hardware Enter.
        a_raktar_rakat_azonosito_olvasas_e1.setShowSoftInputOnFocus(false)

        a_raktar_rakat_azonosito_olvasas_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_rakat_azonosito_olvasas_b1.setBackgroundResource(R.drawable.button_blue_ft)
            } else {
                a_raktar_rakat_azonosito_olvasas_b1.setBackgroundResource(R.drawable.button_blue_ff)
            }
        }

        a_raktar_rakat_azonosito_olvasas_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_rakat_azonosito_olvasas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_rakat_azonosito_olvasas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        //Enter felengedésekor a beírt vonalkód keresése
        a_raktar_rakat_azonosito_olvasas_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, _, event ->
            if (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER)
            {
                //enter billenytűre frissít
                if (event == null || event.action == KeyEvent.ACTION_UP)
                {
                    //Ha a beolvasott vonalkód null akkor focus
                    if(a_raktar_rakat_azonosito_olvasas_e1.text.toString() == "")
                    {
                        // With an empty field nothing is searched. Focus stays on the field and
                        // the action is consumed.
                        a_raktar_rakat_azonosito_olvasas_e1.requestFocus()
                        return@OnEditorActionListener true
                    }

                    // A null event (an IME action) or an Enter key-up triggers the search, so one
                    // Enter press searches once rather than on both key-down and key-up.
                    searchByVk(a_raktar_rakat_azonosito_olvasas_e1.text.toString())
                }
                return@OnEditorActionListener true
            }
            // Every other key action is consumed as well, so the default editor action never runs.
            return@OnEditorActionListener true
        })

        menny = intent.getStringExtra("menny")

        jobitem_id = intent.getStringExtra("jobitem_id")

        mode = intent.getStringExtra("mode")

        th_vkod = intent.getStringExtra("th_vkod")

        a_raktar_rakat_azonosito_olvasas_e1.requestFocus()

    }

    override fun onResume() {
        super.onResume()

        // The callback is re-registered on each resume, so scans reach this screen's search again
        // after returning from a screen that may have replaced the shared callback.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    /**
     * Puts the code in the field with the cursor at its end, then compares it exactly with
     * th_vkod. Nothing is trimmed, so "123 " against "123" is a mismatch.
     */
    private fun searchByVk(vk: String) {
        a_raktar_rakat_azonosito_olvasas_e1.setText(vk)
        a_raktar_rakat_azonosito_olvasas_e1.setSelection(vk.length)

        if(vk != th_vkod)
        {
            // On a mismatch a message is shown and focus returns to the field for another scan.
            mySystem.showMessage(
                    "",
                    "A feladat tétel nem szerepel az azonosított rakaton!",
                    false,
                    false,
                    false,
                    this
            )  {

            }

            a_raktar_rakat_azonosito_olvasas_e1.requestFocus()

            return
        }

        a_raktar_rakat_azonosito_olvasas_sikeres_azonositas = true

        val intent1 = Intent(this@a_raktar_rakat_azonosito_olvasas, a_raktar_feladat_tetel_adatok_menny::class.java)
        intent1.putExtra("menny", menny)
        intent1.putExtra("jobitem_id", jobitem_id)
        intent1.putExtra("mode", mode)
        // Request code 1 is handled in onActivityResult, which finishes this screen whatever the
        // result code is.
        startActivityForResult(intent1, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware back key is swallowed here, so other keys still reach the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels the check: it clears the shared success flag, then closes without opening the
     * quantity screen.
     */
    fun a_raktar_rakat_azonosito_olvasas_b1_click(v: View)
    {
        a_raktar_rakat_azonosito_olvasas_sikeres_azonositas = false
        finish()
    }
}
