/*
 * Shows the supplier orders from the "retJson" extra in a grid whose rows are coloured by the
 * reply, narrows them by order number as e1 changes, and hands the chosen row's job to the product
 * screen. retJson always keeps the full latest reply, and filter() rebuilds the grid from it, so a
 * refreshed list keeps the typed filter. When the product screen returns, flags in mySystem decide
 * whether this screen closes or fetches the list again. A not-found reply to that fetch also
 * closes it, leaving the type and message in mySystem.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

/**
 * Supplier orders to receive (the GET_WM_SUP_ORDER_LIST reply, extra "retJson"). e1 filters on
 * szallito_rendeles_szam, b2 opens a_raktar_termek_adatok for the selected row's "job", b1 closes.
 * Rows: BF_id, szallito_rendeles_szam, szallito_nev, szallitasi_datum, job, szinR, szinG, szinB.
 */
class a_raktar_rendeles_lista : AppCompatActivity() {
    /**
     * The full, unfiltered reply; filter() always reads this and never the grid, so removed rows
     * come back when the filter text shrinks.
     */
    private var retJson = ""
    lateinit var a_raktar_rendeles_lista_dg1: DataTable
    lateinit var a_raktar_rendeles_lista_e1: EditText

    companion object {
        /** JOB_id of the chosen order; a_raktar_termek_adatok sends it with WM_ATVET_CHECK/OK/SUSPEND. */
        var job = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_rendeles_lista)

        a_raktar_rendeles_lista_dg1 = findViewById(R.id.a_raktar_rendeles_lista_dg1)
        a_raktar_rendeles_lista_e1 = findViewById(R.id.a_raktar_rendeles_lista_e1)

        with(supportActionBar!!) {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.action_bar)
        }

        val actionbar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        val actionbar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView
        actionbar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        actionbar_t2.text = title

        a_raktar_rendeles_lista_e1.setShowSoftInputOnFocus(false)

        a_raktar_rendeles_lista_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        a_raktar_rendeles_lista_dg1.setCellPadding(5, 0, 5, 0)

        // The menu starts this screen only with a GET_WM_SUP_ORDER_LIST reply.
        retJson = intent.getStringExtra("retJson")!!

        // Each row's background comes from its szinR/szinG/szinB strings parsed with toInt, e.g.
        // "255","200","0" gives Color.rgb(255, 200, 0); a missing or non-numeric value throws.
        a_raktar_rendeles_lista_dg1.setRowStyleFunction { row ->
            Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt())
        }
        a_raktar_rendeles_lista_dg1.setDataSource(JSONObject(retJson), "DATA")

        // Returning true consumes every editor action such as Enter, so filtering happens only
        // through the TextWatcher below.
        a_raktar_rendeles_lista_e1.setOnEditorActionListener { _, _, _ -> true }

        a_raktar_rendeles_lista_e1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each change reparses retJson and rebuilds the grid, one pass per keystroke.
                filter()
            }
        })
    }

    /** Shows the rows of retJson whose szallito_rendeles_szam contains e1's text (all rows for ""). */
    private fun filter() {
        // Two separate parses: rows are read from data_array by their original index while they
        // are removed only from new_data_array.
        val data_array = JSONObject(retJson).getJSONArray("DATA")
        val new_data_array = JSONObject(retJson).getJSONArray("DATA")
        val keresendo = a_raktar_rendeles_lista_e1.text.toString()
        // Walk backwards so removals don't shift the indices still to be checked
        for (i in data_array.length() - 1 downTo 0) {
            // A case-sensitive substring test, e.g. "12" keeps both "R-0012" and "1203".
            if (!JSONObject(data_array.get(i).toString()).getString("szallito_rendeles_szam").contains(keresendo)) {
                new_data_array.remove(i)
            }
        }
        // The other keys of the reply carry over; only DATA is replaced by the filtered rows.
        a_raktar_rendeles_lista_dg1.setDataSource(JSONObject(retJson).put("DATA", new_data_array), "DATA")
    }

    override fun onResume() {
        a_raktar_rendeles_lista_e1.requestFocusFromTouch()
        super.onResume()
        a_raktar_rendeles_lista_dg1.updateWeights()
        // An empty handler, so scans on this screen do nothing instead of reaching the previous
        // screen's handler.
        mySystem.scanCallback = { }
    }

    fun a_raktar_rendeles_lista_b1_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The Back key is swallowed; only b1 or Escape close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    fun a_raktar_rendeles_lista_b2_click(view: View) {
        // -1 means no row is selected, and the button then does nothing.
        if (a_raktar_rendeles_lista_dg1.getSelectedIndex() == -1) {
            return
        }
        // The job is stored twice: in the companion field and in mySystem.raktarRendelesLista_JOB.
        job = a_raktar_rendeles_lista_dg1.selectedItem["job"].toString()
        mySystem.raktarRendelesLista_JOB = job

        val intent = Intent(this, a_raktar_termek_adatok::class.java)
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from receiving: when the receipt's own list query (B2ClickContinueRequest) found no
        // order left, this screen closes and the menu shows the stored message (rendelesListaNull);
        // otherwise the list is fetched again.
        if (requestCode == 1) {
            if (mySystem.rendelesListaNull) {
                finish()
                return
            }
            // The reply handler calls runOnUiThread for its UI work, because it is not assumed to
            // run on the main thread.
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_WM_SUP_ORDER_LIST\"}")) {
                // An empty reply leaves the current list and flags unchanged.
                if (it == "") return@httpRequest
                val jSonRet = JSONObject(it)
                // No orders are left: the type and the server's MSG are stored for the caller, and
                // rendelesListaNull is set before the screen closes.
                if (jSonRet.getString("TYPE") == "GET_WM_SUP_ORDER_LIST_NOT_FOUND") {
                    mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST_NOT_FOUND"
                    mySystem.autRaktarRendelesekListaHibaModel_MSG = jSonRet.getString("MSG")
                    mySystem.termekAdatokVissza = false
                    mySystem.rendelesListaNull = true
                    runOnUiThread { finish() }
                }
                if (jSonRet.getString("TYPE") == "GET_WM_SUP_ORDER_LIST") {
                    mySystem.autRaktarRendelesekLista_MSG = "GET_WM_SUP_ORDER_LIST"
                    mySystem.termekAdatokVissza = false
                    mySystem.rendelesListaNull = false
                    runOnUiThread {
                        // retJson is replaced on the UI thread before filter(), so the new list
                        // appears already narrowed by e1's current text.
                        retJson = it
                        filter()
                    }
                }
            }
        }
    }
}
