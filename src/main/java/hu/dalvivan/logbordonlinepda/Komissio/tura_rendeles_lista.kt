/*
 * Shows a list of orders from the JSON passed in the launching intent, lets the operator find a
 * row by typing or scanning a code, and on selection asks the server where that order's picking
 * starts. The table is filled once in onCreate, while onResume points the scanner callback at
 * searchByVk. kivalaszt sends a SELECT_TURA query, stores the two parsed numbers in the companion
 * fields and opens tura_rendeles_termek_leolvasas. When that activity returns under request code
 * 1, this screen closes as well.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class tura_rendeles_lista : AppCompatActivity() {
    lateinit var tura_rendeles_lista_dg1: DataTable
    lateinit var tura_rendeles_lista_e1: EditText
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    private var retJson = ""

    /**
     * Class-level fields shared by every instance. kivalaszt sets them before opening the next
     * activity, so they hold the values of the last selected row.
     */
    companion object {
        var BF_id = ""
        var vevoiRendelesSzam = ""
        var raklapAzonosito = 0
        var kiszedesiSorrend = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tura_rendeles_lista)
        tura_rendeles_lista_dg1 = findViewById(R.id.tura_rendeles_lista_dg1)
        tura_rendeles_lista_e1 = findViewById(R.id.tura_rendeles_lista_e1)

        supportActionBar!!.setDisplayOptions(androidx.appcompat.app.ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text =
            mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        tura_rendeles_lista_e1.setShowSoftInputOnFocus(false)

        retJson = intent.getStringExtra("retJson")

        //Beállitjuk a sormátumot
        tura_rendeles_lista_dg1.setRowStyleFunction { row ->

            val szinR = row["szinR"]!!.toInt()
            val szinG = row["szinG"]!!.toInt()
            val szinB = row["szinB"]!!.toInt()


            // Each row is coloured from its own szinR, szinG and szinB columns, e.g. 255, 0, 0
            // gives red.
            val ret: Int = Color.rgb(szinR, szinG, szinB)
            ret
        }

        // Rows come from the array under the "DATA" key of the extra.
        tura_rendeles_lista_dg1.setDataSource(JSONObject(retJson), "DATA")

        tura_rendeles_lista_dg1.setCellPadding(5, 0, 5, 0)


        // Only the Enter release is handled, and the lambda returns true so every editor action is
        // consumed. Input shorter than 3 characters, e.g. "12", only shows a message.
        tura_rendeles_lista_e1.setOnEditorActionListener { v, actionId, event ->
            if ((event != null) && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                if (tura_rendeles_lista_e1.text.length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert meg kell adni!!", false, false, false, this) {}
                } else {
                    searchByVk(tura_rendeles_lista_e1.text.toString())
                }
            }
            true
        }


        tura_rendeles_lista_dg1.setOnItemClickListener {
            Log.i("TTTTTTTTTTTTTTTTTTTTTTTT", "0000000000000000000000")
            kivalaszt()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The Back key is swallowed, so the screen can only be left with Escape, the button
        // handler or the follow-up activity's return.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) return true

        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        //Belép vagy Add mobilon egyaránt
        if (event!!.keyCode == KeyEvent.KEYCODE_ENTER) {
            Log.i("TTTTTTTTTTTTTTTTTTTTTTTT", "1111111111111111111")
            kivalaszt()
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        // Focus is given to the search field before the scanner callback is installed.
        tura_rendeles_lista_e1.requestFocusFromTouch()
        super.onResume()
        // Scanned codes are searched in the list
        mySystem.scanCallback = { vk->
            searchByVk(vk)
        }

        tura_rendeles_lista_dg1.updateWeights()
    }


    private fun kivalaszt() {
        // The selected row's BF_id is kept in the companion field and sent as the query key.
        BF_id = tura_rendeles_lista_dg1.getSelectedItem()["BF_id"].toString()

        val szervizinfo =
            "{\"TYPE\":\"SELECT_TURA\",\"DATA\":{\"BF_id\":\"${BF_id}\"}}"
        var retJson = ""
        NET.httpRequest(this,
            "QUERY", mutableMapOf(Pair("DATA", szervizinfo))
        ) { s ->
            Log.i("Main",s)
            retJson = s
            // A reply without a colon is treated as a message and shown as is.
            if (retJson.indexOf(':') == -1) {
                mySystem.showMessage("", retJson, false, false, false, this) {}
            } else {
                // Response format: "<raklapAzonosito>:<kiszedesiSorrend>"
                val parts: List<String> = retJson.split(':')
                // A reply such as "12:3" gives raklapAzonosito 12 and kiszedesiSorrend 3.
                raklapAzonosito = parts[0].toInt()
                kiszedesiSorrend = parts[1].toInt()
                val intent =
                    Intent(this, tura_rendeles_termek_leolvasas::class.java)
                startActivityForResult(intent, 1)
            }
        }
    }

    private fun searchByVk(s: String) {
        tura_rendeles_lista_e1.setText(s)
        tura_rendeles_lista_e1.setSelection(s.length)
        // CONTAINS matching means a partial code such as "123" also selects a row whose BF_id is
        // "A1234".
        val m = tura_rendeles_lista_dg1.selectRowByValue("BF_id", s, DataTable.SearchMatchType.CONTAINS)
        // With no match, the field is cleared once the message closes and focus goes back to it.
        if (!m) {
            mySystem.showMessage("", "Nincs találat!!", false, false, false, this) {
                tura_rendeles_lista_e1.setText("")
            }
            tura_rendeles_lista_e1.requestFocus()
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is used only by kivalaszt. Any result, whatever resultCode holds, also
        // closes this list.
        if (requestCode == 1) {
            finish()
        }
    }

    /**
     * Closes the screen the same way as Escape.
     */
    fun tura_rendeles_lista_b1_click(v: View) {
        finish()
    }

}
