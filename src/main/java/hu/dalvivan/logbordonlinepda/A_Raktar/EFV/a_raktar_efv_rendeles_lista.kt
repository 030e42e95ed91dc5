/*
 * Shows a list of orders, received as JSON in the "retJson" intent extra, in a DataTable grid,
 * colours each row from its szinR, szinG and szinB fields, and hides columns 0, 6, 7 and 8. Each
 * edit of the text field filters the grid to rows whose szallito_rendeles_szam contains the typed
 * text, starting again from the full retJson every time. The b2 button stores the selected row's
 * job in mySystem.raktarRendelesLista_JOB and opens a_raktar_efv_rakat_valasztas with the row's
 * values. When that screen returns with request code 1, this one finishes as well.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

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
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class a_raktar_efv_rendeles_lista : AppCompatActivity() {
    /**
     * Unfiltered list JSON from the intent; the filter reads it on every edit and never changes
     * it.
     */
    private var retJson = ""
    lateinit var a_raktar_efv_rendeles_lista_dg1: DataTable
    lateinit var a_raktar_efv_rendeles_lista_e1: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rendeles_lista)

        a_raktar_efv_rendeles_lista_dg1 = findViewById(R.id.a_raktar_efv_rendeles_lista_dg1)
        a_raktar_efv_rendeles_lista_e1 = findViewById(R.id.a_raktar_efv_rendeles_lista_e1)

        with(supportActionBar!!) {
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setDisplayShowCustomEnabled(true)
            setCustomView(R.layout.action_bar)
        }

        val actionbar_t1 = findViewById<View>(R.id.action_bar_t1) as TextView
        val actionbar_t2 = findViewById<View>(R.id.action_bar_t2) as TextView
        actionbar_t1.text = "${mySystem.SEKID}: ${mySystem.USER_ROVID_NEV}"
        actionbar_t2.text = title

        // The field gains focus in onResume, and this keeps the on-screen keyboard from opening
        // when it does.
        a_raktar_efv_rendeles_lista_e1.setShowSoftInputOnFocus(false);

        a_raktar_efv_rendeles_lista_dg1.setDataSource(JSONObject( mySystem.empty_grid), "DATA")
        a_raktar_efv_rendeles_lista_dg1.setCellPadding(5,0,5,0)

        // The !! throws if the starting intent carries no "retJson" extra.
        retJson = intent.getStringExtra("retJson")!!

        // Any row missing one of the three colour fields, or holding a non-numeric value, throws
        // here while the grid is drawn.
        a_raktar_efv_rendeles_lista_dg1.setRowStyleFunction {
                row ->
            Color.rgb(row["szinR"]!!.toInt(), row["szinG"]!!.toInt(), row["szinB"]!!.toInt())
        }
        a_raktar_efv_rendeles_lista_dg1.setDataSource(JSONObject( retJson), "DATA")

        (a_raktar_efv_rendeles_lista_dg1.getColumns().get(0) as DataTable.Column).set_visible("false")
        (a_raktar_efv_rendeles_lista_dg1.getColumns().get(6) as DataTable.Column).set_visible("false")
        (a_raktar_efv_rendeles_lista_dg1.getColumns().get(7) as DataTable.Column).set_visible("false")
        (a_raktar_efv_rendeles_lista_dg1.getColumns().get(8) as DataTable.Column).set_visible("false")
        // Applies the four hidden columns set just above.
        a_raktar_efv_rendeles_lista_dg1.updateVisibility()

        // Every editor action is consumed; the key event is only read
        a_raktar_efv_rendeles_lista_e1.setOnEditorActionListener { _, _, event ->
            event?.action

            true
        }

        a_raktar_efv_rendeles_lista_e1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                var list_json = retJson
                val data_array = JSONObject(list_json).getJSONArray("DATA")
                // Parsed a second time so that removals from new_data_array leave data_array whole
                // for reading by index.
                val new_data_array = JSONObject(list_json).getJSONArray("DATA")

                var tete = if (data_array.length() > 0) JSONObject(data_array.get(0).toString()) else JSONObject()

                var keresendo = a_raktar_efv_rendeles_lista_e1.text.toString()

                // Walk backwards so removals don't shift the indices still to be checked
                var i = data_array.length() - 1
                // With an empty DATA array, i is -1 and the loop is skipped, so the grid is
                // reloaded with an empty list.
                if (i >= 0) {
                    do {
                        var tete = JSONObject(data_array.get(i).toString())

                        val szallito_rendeles_szam = tete.getString("szallito_rendeles_szam")
                        // Plain substring match, case-sensitive: "12345" is kept for "234", and an
                        // empty search keeps every row because contains("") is true.
                        if (!szallito_rendeles_szam.contains(keresendo)) {
                            new_data_array.remove(i)
                        }

                        --i
                    } while (i >= 0)
                }

                // Only DATA is replaced; the other top-level keys of retJson stay as they are.
                list_json = JSONObject(list_json).put("DATA", new_data_array).toString()
                a_raktar_efv_rendeles_lista_dg1.setDataSource(JSONObject( list_json), "DATA")


            }
        })

    }

    override fun onResume() {
        // Runs on every resume, so key input goes to the filter field again after returning from
        // another screen.
        a_raktar_efv_rendeles_lista_e1.requestFocusFromTouch()
        super.onResume()
        a_raktar_efv_rendeles_lista_dg1.updateWeights()
        // Replaces the shared scan callback with one that does nothing while this list is shown.
        mySystem.scanCallback = { }
    }

    fun a_raktar_efv_rendeles_lista_b1_click(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed, so only ESC or the b1 button closes the list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //do nothing
            return true
        }
        // Only ACTION_DOWN counts, so ESC finishes once per press.
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }
        return false or super.onKeyDown(keyCode, event)
    }

    fun a_raktar_efv_rendeles_lista_b2_click(view: View) {
        // Nothing happens until a row is selected.
        if (a_raktar_efv_rendeles_lista_dg1.getSelectedIndex() == -1) {
            return
        }
        val BF_id = a_raktar_efv_rendeles_lista_dg1.selectedItem["BF_id"].toString()
        val job_id = a_raktar_efv_rendeles_lista_dg1.selectedItem["job"].toString()
        val msg = a_raktar_efv_rendeles_lista_dg1.selectedItem["MSG"].toString()
        val rakat_list = a_raktar_efv_rendeles_lista_dg1.selectedItem["rakat_list"].toString()

        mySystem.raktarRendelesLista_JOB = job_id

        val intent = Intent(this, a_raktar_efv_rakat_valasztas::class.java)
        intent.putExtra("bf_id", BF_id)
        intent.putExtra("msg", msg)
        intent.putExtra("job_id", job_id)
        intent.putExtra("rakat_list", rakat_list)
        // Request code 1 is the one that onActivityResult checks.
        startActivityForResult(intent, 1)
    }
    override fun onActivityResult(requestCode: Int, @Suppress("UNUSED_PARAMETER") resultCode: Int, @Suppress("UNUSED_PARAMETER") data: Intent?) {
        // resultCode is not checked, so returning from the next screen by any route closes this
        // list too.
        if (requestCode==1) {
            finish()
        }
    }


}
