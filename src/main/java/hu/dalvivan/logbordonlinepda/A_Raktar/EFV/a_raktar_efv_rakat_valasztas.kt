/*
 * Drives an inspection job screen: it reads bf_id, msg, job_id and rakat_list from the launching
 * intent and collects barcodes from the e1 field or from the global mySystem.scanCallback. Each
 * barcode goes to searchByVk, which sends one of two requests depending on the current text of b1.
 * The button handlers send further QUERY requests through NET.httpRequest, and each branches on
 * the returned TYPE to show a message, finish, or open a follow-up activity with request code 1 to
 * 4. onActivityResult handles codes 2, 3 and 4, and the shared companion flag marks when the code
 * 2 screen is open.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

/**
 * The XML layout calls the b1 to b5 click handlers by name, so renaming one breaks its button.
 */
class a_raktar_efv_rakat_valasztas : AppCompatActivity() {


    /**
     * These are bound in onCreate by findViewById and are unusable before that, because lateinit
     * throws if read unassigned.
     */
    lateinit var a_raktar_efv_rakat_valasztas_dg1:DataTable
    lateinit var a_raktar_efv_rakat_valasztas_e1:EditText
    lateinit var a_raktar_efv_rakat_valasztas_b1:Button
    lateinit var a_raktar_efv_rakat_valasztas_b2:Button
    lateinit var a_raktar_efv_rakat_valasztas_b3:Button
    lateinit var a_raktar_efv_rakat_valasztas_b4:Button
    lateinit var a_raktar_efv_rakat_valasztas_b5:Button
    lateinit var a_raktar_efv_rakat_valasztas_t1:TextView
    lateinit var a_raktar_efv_rakat_valasztas_hb1:LinearLayout

    /**
     * These come from the launching intent and are interpolated into every request body, so they
     * must be set before any handler or scan runs.
     */
    private var bf_id=""
    private var msg=""
    private var job_id=""
    private var rakat_list=""

    companion object {
        /**
         * Set to true just before the screen opened with request code 2 starts, and reset when
         * that result returns; being in a companion object, it can be read from other classes
         * without an instance.
         */
        var EFVRakatValasztasElteroTetelek=false
    }

    /**
     * Order matters here: views are bound first, then intent extras are read, listeners attached,
     * and finally load() fills the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rakat_valasztas)


        a_raktar_efv_rakat_valasztas_dg1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_dg1)
        a_raktar_efv_rakat_valasztas_e1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_e1)
        a_raktar_efv_rakat_valasztas_b1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_b1)
        a_raktar_efv_rakat_valasztas_b2 = findViewById(R.id.a_raktar_efv_rakat_valasztas_b2)
        a_raktar_efv_rakat_valasztas_b3 = findViewById(R.id.a_raktar_efv_rakat_valasztas_b3)
        a_raktar_efv_rakat_valasztas_b4 = findViewById(R.id.a_raktar_efv_rakat_valasztas_b4)
        a_raktar_efv_rakat_valasztas_b5 = findViewById(R.id.a_raktar_efv_rakat_valasztas_b5)
        a_raktar_efv_rakat_valasztas_t1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_t1)
        a_raktar_efv_rakat_valasztas_hb1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_hb1)


        //************ACTION BAR**********************************************************
        this.supportActionBar!!.displayOptions = android.app.ActionBar.DISPLAY_SHOW_CUSTOM
        // The custom action_bar layout replaces the default title bar, so its two TextViews only
        // exist after setCustomView.
        this.supportActionBar!!.setDisplayShowCustomEnabled(true)

        this.supportActionBar!!.setCustomView(R.layout.action_bar)

        val action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        val action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        // The first action bar line shows the global SEKID and user name, and the second repeats
        // the activity title.
        action_bar_t1.text="${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        action_bar_t2.text=title

        //*****************************************************************************ACTION BAR


        a_raktar_efv_rakat_valasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")
        // The grid starts from mySystem.empty_grid, read under the "DATA" key; this file never
        // reloads it.
        a_raktar_efv_rakat_valasztas_dg1.setCellPadding(5,0,5,0)

        // The soft keyboard stays hidden on focus because barcodes normally come from the scanner
        // or a hardware Enter key.
        a_raktar_efv_rakat_valasztas_e1.setShowSoftInputOnFocus(false)


        // The !! operator makes the activity throw during onCreate if the caller omitted any of
        // these four extras.
        bf_id=intent.getStringExtra("bf_id")!!
        msg=intent.getStringExtra("msg")!!
        job_id=intent.getStringExtra("job_id")!!
        rakat_list=intent.getStringExtra("rakat_list")!!



        // b1 has two colour schemes tied to its mode text: turquoise while it reads "Ellenőriz",
        // purple otherwise. This matches the backgrounds b1_click sets when it toggles.
        a_raktar_efv_rakat_valasztas_b1.setOnFocusChangeListener( { _, hasFocus ->
            if (a_raktar_efv_rakat_valasztas_b1.getText()=="Ellenőriz") {
                if (hasFocus==true) a_raktar_efv_rakat_valasztas_b1.setBackgroundResource(R.drawable.button_turq_ft)
                else a_raktar_efv_rakat_valasztas_b1.setBackgroundResource(R.drawable.button_turq_ff)
            } else {
                if (hasFocus==true) a_raktar_efv_rakat_valasztas_b1.setBackgroundResource(R.drawable.button_purple_ft)
                else a_raktar_efv_rakat_valasztas_b1.setBackgroundResource(R.drawable.button_purple_ff)
            }
        })

        // The other buttons and e1 just swap between a focused (_ft) and unfocused (_ff) drawable
        // of a fixed colour.
        a_raktar_efv_rakat_valasztas_b2.setOnFocusChangeListener( { _, hasFocus ->
            if (hasFocus==true) a_raktar_efv_rakat_valasztas_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
            else a_raktar_efv_rakat_valasztas_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
        })

        a_raktar_efv_rakat_valasztas_b3.setOnFocusChangeListener( { _, hasFocus ->
            if (hasFocus==true) a_raktar_efv_rakat_valasztas_b3.setBackgroundResource(R.drawable.button_red_ft)
            else a_raktar_efv_rakat_valasztas_b3.setBackgroundResource(R.drawable.button_red_ff)
        })

        a_raktar_efv_rakat_valasztas_b4.setOnFocusChangeListener( { _, hasFocus ->
            if (hasFocus==true) a_raktar_efv_rakat_valasztas_b4.setBackgroundResource(R.drawable.button_green_ft)
            else a_raktar_efv_rakat_valasztas_b4.setBackgroundResource(R.drawable.button_green_ff)
        })

        a_raktar_efv_rakat_valasztas_b5.setOnFocusChangeListener( { _, hasFocus ->
            if (hasFocus==true) a_raktar_efv_rakat_valasztas_b5.setBackgroundResource(R.drawable.button_turq_ft)
            else a_raktar_efv_rakat_valasztas_b5.setBackgroundResource(R.drawable.button_turq_ff)
        })




        a_raktar_efv_rakat_valasztas_e1.setOnFocusChangeListener( { _, hasFocus ->
            if (hasFocus==true) a_raktar_efv_rakat_valasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            else a_raktar_efv_rakat_valasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        })

        // Only a non-null key event for Enter on key-up triggers a search, so IME actions without
        // an event do nothing. Returning true consumes every editor action.
        a_raktar_efv_rakat_valasztas_e1.setOnEditorActionListener( { view, actionId, event ->
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // An empty field shows a prompt dialog instead of sending a request with an empty
                // barcode.
                if (a_raktar_efv_rakat_valasztas_e1.text.length==0) {
                    mySystem.showMessage("", "Kérem, adjon meg vonalkódot!", false, false, false, this@a_raktar_efv_rakat_valasztas) {
                    }
                } else {
                    searchByVk(a_raktar_efv_rakat_valasztas_e1.text.toString())
                }
            }
            true
        })


        // Back and Esc on the grid close the screen directly, without the cancel request that
        // onKeyDown sends for Escape.
        a_raktar_efv_rakat_valasztas_dg1.setOnBackClickListener {
            finish()
        }

        a_raktar_efv_rakat_valasztas_dg1.setEscListener {
            finish()
        }



        load()
    }


    /**
     * Shows the intent's msg text and focuses the barcode field. In Eastwind mode it hides manual
     * entry (e1, b1, b2) and shows hb1 and the b5 button.
     */
    private fun load() {
        a_raktar_efv_rakat_valasztas_t1.text=msg
        a_raktar_efv_rakat_valasztas_e1.requestFocus()

        if (mySystem.WMEastwindMode==true) {
            a_raktar_efv_rakat_valasztas_e1.setVisibility(View.GONE)
            a_raktar_efv_rakat_valasztas_b1.setVisibility(View.GONE)
            a_raktar_efv_rakat_valasztas_b2.setVisibility(View.GONE)
            a_raktar_efv_rakat_valasztas_hb1.setVisibility(View.VISIBLE)
            a_raktar_efv_rakat_valasztas_b5.setVisibility(View.VISIBLE)



            val _rakat_list=rakat_list.split('?')

            for (x in 0 until _rakat_list.size) {
                val _xrakat=_rakat_list[x].split(',')

                if (x==_rakat_list.size-1) break
            }



        }
    }



    /**
     * Focus goes back to e1 on every resume, for example when a child activity returns.
     */
    override fun onResume() {
        a_raktar_efv_rakat_valasztas_e1.requestFocusFromTouch()
        super.onResume()

        // scanCallback is a single global slot, so scans go to whichever activity last set it in
        // onResume.
        mySystem.scanCallback={ data ->
            searchByVk(data)
        }

        // Grid column weights are recalculated on each resume.
        a_raktar_efv_rakat_valasztas_dg1.updateWeights()
    }


    /**
     * Echoes the barcode into e1 and puts the cursor after the last character; for "ABC123" the
     * selection is 6. Which request is sent depends on b1's current text.
     */
    private fun searchByVk(vk:String) {
        a_raktar_efv_rakat_valasztas_e1.setText(vk)
        var char_index = vk.length
        a_raktar_efv_rakat_valasztas_e1.setSelection(char_index)


        if (a_raktar_efv_rakat_valasztas_b1.getText()=="Ellenőriz") {
            // The request is a JSON string built by interpolation, sent as the DATA form field of
            // a QUERY call.
            var sqlStr = """{"TYPE":"GET_WM_INSP_RAKAT","DATA":{"vonalkod":"${vk}","bf_id":"${bf_id}","job_id":"${job_id}"}}"""

            NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", sqlStr)), { retJson ->


                if (JSONObject(retJson).getString("TYPE") == "GET_WM_INSP_RAKAT_ERROR") {
                    // The message dialog is posted with runOnUiThread, and dismissing it closes
                    // this activity.
                    runOnUiThread {
                        var msg = JSONObject(retJson).getString("MSG")
                        mySystem.showMessage("", "${msg}", false, false, false, this@a_raktar_efv_rakat_valasztas) {
                            finish()
                        }
                    }
                }


                if (JSONObject(retJson).getString("TYPE") == "GET_WM_INSP_RAKAT_OK") {
                    val intent = Intent(this, a_raktar_efv_termek_adatok::class.java)
                    // DATA in the response is itself a JSON string, so it is parsed a second time
                    // and its rakat field is passed on as a string extra.
                    intent.putExtra("rakat", JSONObject(JSONObject(retJson).getString("DATA")).getString("rakat"))
                    // onActivityResult has no branch for request code 1, so nothing here changes
                    // when that screen returns.
                    startActivityForResult(intent, 1)
                }
            })
        } else {
            // In "Kihagy" mode the barcode is sent as SET_WM_INSP_RAKAT_AUTO_DONE. Only the _OK
            // reply shows its MSG; any other reply is silent.
            var sqlStr = """{"TYPE":"SET_WM_INSP_RAKAT_AUTO_DONE","DATA":{"vonalkod":"${vk}","bf_id":"${bf_id}","job_id":"${job_id}"}}"""

            NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", sqlStr)), { retJson ->
                if (JSONObject(retJson).getString("TYPE") == "SET_WM_INSP_RAKAT_AUTO_DONE_OK") {
                    runOnUiThread {
                        var msg = JSONObject(retJson).getString("MSG")
                        mySystem.showMessage("", "${msg}", false, false, false, this@a_raktar_efv_rakat_valasztas) {
                        }
                    }
                }
            })
        }


    }



    /**
     * Toggles b1 between "Ellenőriz" and "Kihagy", which switches the request searchByVk sends.
     * The focused drawable is set because the button holds focus while it is clicked.
     */
    fun a_raktar_efv_rakat_valasztas_b1_click(view: View) {
        if (a_raktar_efv_rakat_valasztas_b1.getText()=="Ellenőriz") {
            a_raktar_efv_rakat_valasztas_b1.setText("Kihagy")
            a_raktar_efv_rakat_valasztas_b1.setBackgroundResource(R.drawable.button_purple_ft)
        } else {
            a_raktar_efv_rakat_valasztas_b1.setText("Ellenőriz")
            a_raktar_efv_rakat_valasztas_b1.setBackgroundResource(R.drawable.button_turq_ft)

        }
    }

    fun a_raktar_efv_rakat_valasztas_b2_click(view: View) { //HIÁNY KÖZLÉS
        // The reply is judged only by the size of its DATA array, not by its TYPE.
        var sqlStr = """{"TYPE":"WM_INSP_DONE_HIANY_CHECK","DATA":{"bf_id":"${bf_id}"}}"""

        NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", sqlStr)), { retJson ->

            if (JSONObject(retJson).getJSONArray("DATA").length() == 0) {
                runOnUiThread {
                    var msg = JSONObject(retJson).getString("MSG")
                    mySystem.showMessage("", "${msg}", false, false, false, this@a_raktar_efv_rakat_valasztas) {
                    }
                }
            } else {
                EFVRakatValasztasElteroTetelek=true
                val intent = Intent(this, a_raktar_efv_rakat_valasztas_hiany::class.java)
                intent.putExtra("retJson", retJson)
                startActivityForResult(intent, 2)
            }
        })
    }


    fun a_raktar_efv_rakat_valasztas_b3_click(view: View) { //MEGSZAKIT
        // Any reply, whatever its content, closes this activity once the request callback runs.
        var sqlStr = """{"TYPE":"SET_INSP_CANCEL","DATA":{"job_id":"${job_id}"}}"""

        NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", sqlStr)), { retJson ->
            finish()
        })
    }

    /**
     * The Back key is swallowed so the screen cannot be left that way. Escape on key-down sends
     * the cancel request, and the event is still passed to super afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) { return true }

        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && event.getAction() == KeyEvent.ACTION_DOWN) {
            a_raktar_efv_rakat_valasztas_b3_click(a_raktar_efv_rakat_valasztas_b3)
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Only requestCode is checked; resultCode and the returned intent are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode==2) {
           // Clears the flag set in b2_click now that the screen opened with code 2 has returned.
           EFVRakatValasztasElteroTetelek=false
           //ELTERŐ TÉTELEK
        }


        if (requestCode==3) { //MUNKA RÉSZLEGES BEFEJEZÉS/HIÁNY KÖZLÉS
            // After code 3 the barcode field is emptied and refocused so the next scan starts
            // clean.
            a_raktar_efv_rakat_valasztas_e1.setText("")
            a_raktar_efv_rakat_valasztas_e1.requestFocus()
        }

        if (requestCode==4) { //TELJES BEFEJELSÉS ÉS MUNKABEJEGYZÉS ZÁRÁS FELÉ
                // Code 4 is used by both the packaging screen and the completion screens opened
                // from b4, so returning from either closes this activity.
                finish()
        }
    }

    fun a_raktar_efv_rakat_valasztas_b4_click(view: View) { //BEFEJEZ
        // The WM_INSP_DONE reply's TYPE picks the outcome: NOT_OK shows MSG and then finishes,
        // HIANY opens the shortage screen with code 3, GONGY opens the packaging screen with code
        // 4, and OK opens a completion screen with code 4.
        var sqlStr = """{"TYPE":"WM_INSP_DONE","DATA":{"bf_id":"${bf_id}"}}"""

        NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", sqlStr)), { retJson ->
            if (JSONObject(retJson).getString("TYPE") == "WM_INSP_DONE_NOT_OK") {
                runOnUiThread {
                    var msg = JSONObject(retJson).getString("MSG")
                    mySystem.showMessage("", "${msg}", false, false, false, this@a_raktar_efv_rakat_valasztas) {
                        finish()
                    }
                }
            }

            if (JSONObject(retJson).getString("TYPE") == "WM_INSP_DONE_HIANY") {
                val intent = Intent(this, a_raktar_efv_rakat_valasztas_hiany::class.java)
                intent.putExtra("retJson", retJson)
                startActivityForResult(intent, 3)
            }


            if (JSONObject(retJson).getString("TYPE") == "WM_INSP_DONE_GONGY") {
                val intent = Intent(this, a_raktar_efv_rakat_valasztas_gongy::class.java)
                intent.putExtra("retJson", retJson)
                // The packaging screen is opened here with empty rakat and gongy extras.
                intent.putExtra("rakat", "")
                intent.putExtra("gongy","")
                startActivityForResult(intent, 4)

            }
            if (JSONObject(retJson).getString("TYPE") == "WM_INSP_DONE_OK") {
                // In Eastwind mode the Eastwind completion screen also gets an empty rakat_array
                // extra. Both variants receive the raw reply.
                if (mySystem.WMEastwindMode==true) {
                    val intent = Intent(this, a_raktar_efv_rakat_valasztas_ok_east_wind::class.java)
                    intent.putExtra("rakat_array", "")
                    intent.putExtra("retJson", retJson)
                    startActivityForResult(intent, 4)
                } else {
                    val intent = Intent(this, a_raktar_efv_rakat_valasztas_ok::class.java)
                    intent.putExtra("retJson", retJson)
                    startActivityForResult(intent, 4)
                }
            }
        })
    }

    fun a_raktar_efv_rakat_valasztas_b5_click(view: View) { //TÉTELEK
        // Sends the same request as the "Ellenőriz" path of searchByVk but with an empty barcode,
        // and handles the reply the same way.
        var sqlStr = """{"TYPE":"GET_WM_INSP_RAKAT","DATA":{"vonalkod":"","bf_id":"${bf_id}","job_id":"${job_id}"}}"""


        NET.httpRequest(this, "QUERY", mutableMapOf(Pair("DATA", sqlStr)), { retJson ->


            if (JSONObject(retJson).getString("TYPE") == "GET_WM_INSP_RAKAT_ERROR") {
                runOnUiThread {
                    var msg = JSONObject(retJson).getString("MSG")
                    mySystem.showMessage("", "${msg}", false, false, false, this@a_raktar_efv_rakat_valasztas) {
                        finish()
                    }
                }
            }


            if (JSONObject(retJson).getString("TYPE") == "GET_WM_INSP_RAKAT_OK") {
                val intent = Intent(this, a_raktar_efv_termek_adatok::class.java)
                intent.putExtra("rakat", JSONObject(JSONObject(retJson).getString("DATA")).getString("rakat"))
                startActivityForResult(intent, 1)
            }
        })
    }
}
