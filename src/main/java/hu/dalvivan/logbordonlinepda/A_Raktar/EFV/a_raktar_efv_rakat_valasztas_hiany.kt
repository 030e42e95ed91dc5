/*
 * Shows the result held in the "retJson" intent extra: its MSG text goes in a label, and its DATA
 * rows go in a grid, each row colored from its own szinR, szinG and szinB values. The user can go
 * back, by button, by the grid's back or ESC, or by the ESC key, which clears the shared flag
 * a_raktar_efv_rakat_valasztas.EFVRakatValasztasElteroTetelek and finishes. When that flag is set
 * as the screen loads, the send button is hidden. Sending posts a WM_INSP_DONE_HIANY_SAVE query
 * and opens a follow-up screen for result based on the response TYPE. When that screen returns
 * with request code 1, this one closes too.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_efv_rakat_valasztas_hiany : AppCompatActivity() {
    lateinit var a_raktar_efv_rakat_valasztas_hiany_b2: Button
    lateinit var a_raktar_efv_rakat_valasztas_hiany_t1: TextView
    lateinit var a_raktar_efv_rakat_valasztas_hiany_dg1: DataTable
    lateinit var a_raktar_efv_rakat_valasztas_hiany_b1: Button
    lateinit var a_raktar_efv_rakat_valasztas_hiany_e1: EditText
    /**
     * The raw JSON text from the launching intent; load parses it twice, once for MSG and once as
     * the grid's data source.
     */
    private var retJson = ""
    private var JavitGombVisible = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rakat_valasztas_hiany)
        a_raktar_efv_rakat_valasztas_hiany_dg1 =
            findViewById(R.id.a_raktar_efv_rakat_valasztas_hiany_dg1)
        a_raktar_efv_rakat_valasztas_hiany_e1 =
            findViewById(R.id.a_raktar_efv_rakat_valasztas_hiany_e1)
        a_raktar_efv_rakat_valasztas_hiany_t1 =
            findViewById(R.id.a_raktar_efv_rakat_valasztas_hiany_t1)
        a_raktar_efv_rakat_valasztas_hiany_b1 =
            findViewById(R.id.a_raktar_efv_rakat_valasztas_hiany_b1)
        a_raktar_efv_rakat_valasztas_hiany_b2 = findViewById(R.id.a_raktar_efv_rakat_valasztas_hiany_b2)

        // Action bar beállítás
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        val actionBar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        val actionBar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        actionBar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        actionBar_t2.text = title



        // datagrid
        a_raktar_efv_rakat_valasztas_hiany_dg1!!.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        // The grid starts from mySystem.empty_grid and only gets real rows when load, called last
        // in onCreate, sets retJson as its source.
        a_raktar_efv_rakat_valasztas_hiany_dg1!!.setCellPadding(5, 0, 5, 0)


        // keyboard nem jelenik meg az editeken
        a_raktar_efv_rakat_valasztas_hiany_e1!!.setShowSoftInputOnFocus(false)

        // The !! throws if the launcher did not supply "retJson", and it must be read before load
        // runs, since load parses it.
        retJson = intent.getStringExtra("retJson")!!


        // gomb focus
        a_raktar_efv_rakat_valasztas_hiany_b1!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) a_raktar_efv_rakat_valasztas_hiany_b1!!.setBackgroundResource(R.drawable.button_turq_ft) else a_raktar_efv_rakat_valasztas_hiany_b1!!.setBackgroundResource(
                R.drawable.button_turq_ff
            )
        }

        // Both buttons swap between a focused (ft) and unfocused (ff) background, turquoise for
        // back and green for send.
        a_raktar_efv_rakat_valasztas_hiany_b2!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) a_raktar_efv_rakat_valasztas_hiany_b2!!.setBackgroundResource(R.drawable.button_green_ft) else a_raktar_efv_rakat_valasztas_hiany_b2!!.setBackgroundResource(
                R.drawable.button_green_ff
            )
        }


        // Vissza gomb lenyomás datagridre
        a_raktar_efv_rakat_valasztas_hiany_dg1!!.setOnBackClickListener {
            // Leaving through the grid's back clears the shared flag before finishing, as the back
            // button and both ESC handlers also do.
            a_raktar_efv_rakat_valasztas.EFVRakatValasztasElteroTetelek = false
            finish()
        }
        // ESC billentyű lenyomás
        a_raktar_efv_rakat_valasztas_hiany_dg1!!.setEscListener {
            a_raktar_efv_rakat_valasztas.EFVRakatValasztasElteroTetelek = false
            finish()
        }


        load()

    }


    private fun load() {

        // Eltérő tételeknél csak vissza lehet lépni
        if (a_raktar_efv_rakat_valasztas.EFVRakatValasztasElteroTetelek) {
            // INVISIBLE hides the send button but keeps its place in the layout, so only going
            // back remains possible.
            a_raktar_efv_rakat_valasztas_hiany_b2!!.visibility = View.INVISIBLE
        }

        val jsonObject = JSONObject(retJson)
        // getString throws a JSONException if the response has no MSG key.
        a_raktar_efv_rakat_valasztas_hiany_t1!!.text = jsonObject.getString("MSG")

        // Each row's color is built from three string fields parsed as integers; for example szinR
        // "255", szinG "0", szinB "0" gives pure red. A missing field fails at !!, and a
        // non-numeric one throws NumberFormatException.
        a_raktar_efv_rakat_valasztas_hiany_dg1!!.setRowStyleFunction { row ->
            Color.rgb(
                Integer.parseInt(row["szinR"]!!),
                Integer.parseInt(row["szinG"]!!),
                Integer.parseInt(row["szinB"]!!)
            )
        }


        a_raktar_efv_rakat_valasztas_hiany_dg1!!.setDataSource(JSONObject(retJson), "DATA")

    }


    // activiti callback
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All three follow-up screens use request code 1, and resultCode and data are ignored, so
        // any return from them closes this screen as well.
        if (requestCode == 1) {
            finish()
        }
    }


    // Vissza gomb
    fun a_raktar_efv_rakat_valasztas_hiany_b1_click(view: View) {
        a_raktar_efv_rakat_valasztas.EFVRakatValasztasElteroTetelek = false
        finish()
    }


    //elküldés
    fun a_raktar_efv_rakat_valasztas_hiany_b2_click(view: View) {
        // Indítás
        NET.httpRequest(
            this@a_raktar_efv_rakat_valasztas_hiany,
            "QUERY",
            mutableMapOf("DATA" to "{\"TYPE\":\"WM_INSP_DONE_HIANY_SAVE\"}")
        ) { responseContent ->

            // Göngyöleg
            if (JSONObject(responseContent).getString("TYPE") == "WM_INSP_DONE_GONGY") {
                // A WM_INSP_DONE_GONGY response opens the gongy screen with the full response and
                // empty rakat and gongy extras. The response is parsed again for each TYPE check,
                // and a TYPE matching neither check starts nothing.
                val i = Intent(
                    this@a_raktar_efv_rakat_valasztas_hiany,
                    a_raktar_efv_rakat_valasztas_gongy::class.java
                )
                i.putExtra("retJson", responseContent)
                i.putExtra("rakat", "")
                i.putExtra("gongy", "")
                startActivityForResult(i, 1)
            }

            // Minden ok
            if (JSONObject(responseContent).getString("TYPE") == "WM_INSP_DONE_OK") {

                // For WM_INSP_DONE_OK, mySystem.WMEastwindMode picks between two OK screens; only
                // the east-wind one also gets an empty rakat_array extra.
                if (mySystem.WMEastwindMode) {
                    val i = Intent(
                        this@a_raktar_efv_rakat_valasztas_hiany,
                        a_raktar_efv_rakat_valasztas_ok_east_wind::class.java
                    )
                    i.putExtra("rakat_array", "")
                    i.putExtra("retJson", responseContent)
                    startActivityForResult(i, 1)

                } else {
                    val i = Intent(
                        this@a_raktar_efv_rakat_valasztas_hiany,
                        a_raktar_efv_rakat_valasztas_ok::class.java
                    )
                    i.putExtra("retJson", responseContent)
                    startActivityForResult(i, 1)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A hardware back press is consumed by returning true, so it does not close the screen.
        // ESC on key-down clears the flag and finishes, then still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {

            //Vissza
            a_raktar_efv_rakat_valasztas.EFVRakatValasztasElteroTetelek = false
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen resumes, an empty callback is placed in mySystem.scanCallback,
        // replacing whatever a previous screen had set.
        mySystem.scanCallback = { }
    }

}
