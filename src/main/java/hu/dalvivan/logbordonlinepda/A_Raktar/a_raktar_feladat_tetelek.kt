/*
 * Loads a list of job items from the server into a data grid, colors each row by its
 * szinR/szinG/szinB values, and lets the user pick one. Picking a row stores its jobitemid and
 * tarhely in the companion fields, asks the server for that item using the "mode" extra, and
 * closes the screen once any non-empty reply arrives. onCreate sets up the grid and its listeners
 * before load() fills it. An empty list shows a message and then closes the screen.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_feladat_tetelek : AppCompatActivity() {
/**
 * These fields outlive the activity, so the selection and the last reply stay readable after
 * finish(); nincsAdat is only ever set to false here.
 */
companion object {
    var jobitemid :String = ""
    var THid :String = ""
    var retJson :String = ""
    var nincsAdat :Boolean = true
}
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var a_raktar_feladat_telek_dg1: DataTable
    lateinit var a_raktar_feladat_telek_e1: EditText
    private var mode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_feladat_telek)

        a_raktar_feladat_telek_dg1 = findViewById(R.id.a_raktar_feladat_telek_dg1)
        a_raktar_feladat_telek_e1 = findViewById(R.id.a_raktar_feladat_telek_e1)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text= mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text= title

        // ################ PARAMÉTEREK FELDOLGOZÁSA #################
        mode = intent.getStringExtra("mode")!!

        // Keeps the soft keyboard from opening when the field gains focus.
        a_raktar_feladat_telek_e1.showSoftInputOnFocus=false

        // The grid gets an empty source first, because load() fills it only when the asynchronous
        // reply arrives.
        a_raktar_feladat_telek_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        a_raktar_feladat_telek_dg1.setCellPadding(5, 0, 5, 0)
        a_raktar_feladat_telek_dg1.setOnItemClickListener {
            jobitemid = a_raktar_feladat_telek_dg1.getSelectedItem()["jobitemid"].toString()
            THid = a_raktar_feladat_telek_dg1.getSelectedItem()["tarhely"].toString()

            // Built by string interpolation, so mode and jobitemid go into the request as they
            // are.
            val json = """{"TYPE":"GET_JOBITEM","DATA":{"mode":"$mode","mode2":"SELECT","jobitem":"$jobitemid"}}"""

            NET.httpRequest(
                this,
                "QUERY",
                mutableMapOf("DATA" to json)
            ) { json ->
                retJson = json
                // An empty reply leaves the screen open, while any other reply closes it. Only a
                // GET_JOBITEM_OK type clears nincsAdat.
                if (retJson!="") {
                    val data = JSONObject(retJson)
                    val type = data.getString("TYPE")
                    if (type == "GET_JOBITEM_OK") {
                        nincsAdat = false
                    }
                    finish()
                }
            }
        }
        a_raktar_feladat_telek_dg1.setOnBackClickListener {
        }

        load()
    }

    private fun load() {
        NET.httpRequest(
            this, "QUERY",
            mutableMapOf(
                "DATA" to """{"TYPE":"GET_JOBITEM_LIST"}"""
            )
        ) { json ->
            if (json == "") return@httpRequest
            val data = JSONObject(json)
            val type = data.getString("TYPE")
            if (type == "GET_JOBITEM_LIST_OK") {

                if (JSONObject(json).getJSONArray("DATA").length()==0) {//üres tabla
                    runOnUiThread {
                        mySystem.showMessage("","Nincs megjeleníthető adat!",false,false,false,this) {
                            finish()
                        }

                    }
                }else{//van adat
                    runOnUiThread {
                        with(a_raktar_feladat_telek_dg1) {
                            // Each row's szinR, szinG and szinB must be present and parse as Int,
                            // otherwise the color function throws. For example, values of 255, 0
                            // and 0 give red.
                            setRowStyleFunction { row ->
                                Color.rgb(
                                    row["szinR"]!!.toInt(),
                                    row["szinG"]!!.toInt(),
                                    row["szinB"]!!.toInt()
                                )
                            }

                            setDataSource(JSONObject(json), "DATA")
                            // Preselects the first row, which exists because the empty case was
                            // handled above.
                            selectRowByIndex(0)
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming Back means the screen closes only through a selection or the empty-list
        // message.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // While this screen is in front, scanned codes go to a callback that does nothing with
        // them.
        mySystem.scanCallback = { code -> }
    }
}
