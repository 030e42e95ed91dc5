/*
 * Shows a list of orders fetched from the server in a grid, lets the user pick a row by scanning
 * or typing, and opens raktar_alternativ_vakbevet_termekvalasztas for that row together with a
 * tarhely value. load() sends the query through NET.httpRequest, keeps the raw reply in retJson
 * and fills the grid on the UI thread. searchByVk receives input from the first edit's Enter
 * handler and from the scanner callback set in onResume, and either fills the tarhely field or
 * selects a grid row. Enter in onKeyDown finds the selected row's full JSON entry in retJson and
 * starts the next screen for a result. When that screen returns, the tarhely field is cleared and
 * the list is loaded again.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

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
import org.json.JSONArray
import org.json.JSONObject

class raktar_alternativ_vakbevetvalasztas : AppCompatActivity() {
    /**
     * Raw reply of the last load(). It stays empty until the first reply arrives, and until then
     * onKeyDown finds no matching entry and opens nothing.
     */
    private var retJson: String = ""
    lateinit var raktar_alternativ_vakbevetvalasztas_dg1: DataTable
    lateinit var raktar_alternativ_vakbevetvalasztas_e1: EditText
    lateinit var raktar_alternativ_vakbevetvalasztas_e2: EditText
    lateinit var raktar_alternativ_vakbevetvalasztas_b1: Button
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_alternativ_vakbevetvalasztas)

        raktar_alternativ_vakbevetvalasztas_dg1 = findViewById<DataTable>(R.id.raktar_alternativ_vakbevetvalasztas_dg1)
        raktar_alternativ_vakbevetvalasztas_e1 = findViewById<EditText>(R.id.raktar_alternativ_vakbevetvalasztas_e1)
        raktar_alternativ_vakbevetvalasztas_e2 = findViewById<EditText>(R.id.raktar_alternativ_vakbevetvalasztas_e2)
        raktar_alternativ_vakbevetvalasztas_b1 = findViewById<Button>(R.id.raktar_alternativ_vakbevetvalasztas_b1)

        //------ Az ActionBar testreszabása
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        //------ DataTable formázása
        raktar_alternativ_vakbevetvalasztas_dg1.setCellPadding(5, 0, 5, 0)

        // The soft keyboard is suppressed on both fields, so input is expected from the scanner
        // callback or a hardware keyboard.
        raktar_alternativ_vakbevetvalasztas_e1.setShowSoftInputOnFocus(false);
        raktar_alternativ_vakbevetvalasztas_e2.setShowSoftInputOnFocus(false);

        //------ Üres DataTable feltöltése
        raktar_alternativ_vakbevetvalasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")

        //------ Gomb fókusz szín váltása
        raktar_alternativ_vakbevetvalasztas_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_alternativ_vakbevetvalasztas_b1.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                raktar_alternativ_vakbevetvalasztas_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        //------ Edit fókusz szín váltása
        raktar_alternativ_vakbevetvalasztas_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_alternativ_vakbevetvalasztas_e1.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_alternativ_vakbevetvalasztas_e1.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        //------ Edit fókusz szín váltása
        raktar_alternativ_vakbevetvalasztas_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                raktar_alternativ_vakbevetvalasztas_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                raktar_alternativ_vakbevetvalasztas_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        //------ 1. Edit - Enter lenyomás kezelő
        raktar_alternativ_vakbevetvalasztas_e1.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Only the Enter key-up event triggers a search, and fewer than 3 characters shows
                // a message instead. The listener returns true on every path, so all editor
                // actions, including key-down, are consumed here.
                if (raktar_alternativ_vakbevetvalasztas_e1.text.length >= 3) {
                    searchByVk(raktar_alternativ_vakbevetvalasztas_e1.text.toString())
                } else {
                    mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this, {  })
                    return@OnEditorActionListener true
                }
            }
            return@OnEditorActionListener true
        })

        raktar_alternativ_vakbevetvalasztas_e2.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                // Enter in the tarhely field only moves focus back to e1, leaving the typed
                // tarhely in place for onKeyDown to read.
                raktar_alternativ_vakbevetvalasztas_e1.requestFocus()
            }
            return@OnEditorActionListener true
        })

        // Runs after all listeners are attached, so the first reply already finds the handlers and
        // focus rules in place.
        load()
    } //---- oncreate

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {

            var v1 = raktar_alternativ_vakbevetvalasztas_dg1.selectedItem.get("szallito_rendeles_szam").toString()
            val v2 = raktar_alternativ_vakbevetvalasztas_dg1.selectedItem.get("tarhely").toString()
            // If nothing has loaded yet, an empty object is used, so jsonArr is empty and the
            // search below yields "".
            var jsonObj = if (retJson != "") JSONObject(retJson) else JSONObject()
            val jsonArr = jsonObj.optJSONArray("DATA") ?: JSONArray()

            // The first entry with the same szallito_rendeles_szam is passed on as a JSON string.
            // If no entry matches, nothing is opened.
            var jsonSubobject = run {
                var retEtiketList: String = ""
                for (i in 0..jsonArr.length() - 1) {
                    // Each entry is parsed again and compared by szallito_rendeles_szam, and the
                    // first match wins. If two entries share the number 5001, only the earlier one
                    // is passed on.
                    if (v1 == JSONObject(jsonArr.get(i).toString()).getString("szallito_rendeles_szam")) {
                        retEtiketList = jsonArr.get(i).toString()
                        break
                    }
                }
                return@run retEtiketList
            }
            if (jsonSubobject == "") return true

            // The selected row's own tarhely takes precedence, and the e2 text is read only when
            // the row's value is empty.
            if (v2.length > 0) {
                val intent = Intent(this, raktar_alternativ_vakbevet_termekvalasztas::class.java)
                intent.putExtra("DATAS", jsonSubobject)
                intent.putExtra("tarhely", v2)
                startActivityForResult(intent, 1)
            } else {
                // If both the row and e2 lack a tarhely, a message is shown and focus returns to
                // e2 once it is dismissed.
                if (raktar_alternativ_vakbevetvalasztas_e2.text.length == 0) {
                    mySystem.showMessage("", "Tárhely kitöltése kötelező!", false, false, false, this, {
                        run {
                            raktar_alternativ_vakbevetvalasztas_e2.requestFocusFromTouch()
                        }
                    })
                } else {
                    val intent = Intent(this, raktar_alternativ_vakbevet_termekvalasztas::class.java)
                    intent.putExtra("DATAS", jsonSubobject)
                    intent.putExtra("tarhely", raktar_alternativ_vakbevetvalasztas_e2.text.toString())
                    startActivityForResult(intent, 1)
                }
            }
        }

        // The Back key is swallowed, so only Escape or the b1 button closes this screen. A handled
        // Enter still falls through to the checks below and to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) return true

        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both startActivityForResult calls use request code 1. resultCode and data are ignored,
        // so any return, including a cancel, clears tarhely and reloads the list.
        if (requestCode == 1) {
            raktar_alternativ_vakbevetvalasztas_e2.setText("")
            load()
        }
    }

    override fun onResume() {
        super.onResume()
        // The scanner callback is installed again on each resume, so scans reach searchByVk while
        // this screen is in front.
        mySystem.scanCallback = {
            run {
                searchByVk(it)
            }
        }
        raktar_alternativ_vakbevetvalasztas_dg1.updateWeights()
    }

    private fun searchByVk(vk: String) {

        // Which field has focus decides what a scanned or typed value means: with e2 focused it
        // becomes the tarhely, otherwise it is the order number to search for.
        if (raktar_alternativ_vakbevetvalasztas_e2.hasFocus()) {
            raktar_alternativ_vakbevetvalasztas_e2.setText(vk)
            // Places the cursor after the inserted text.
            raktar_alternativ_vakbevetvalasztas_e2.setSelection(vk.length)
            raktar_alternativ_vakbevetvalasztas_e1.requestFocus()
            return
        } else {
            raktar_alternativ_vakbevetvalasztas_e1.setText(vk)
            raktar_alternativ_vakbevetvalasztas_e1.setSelection(vk.length)
            // The match is a substring match, so entering "123" selects a row whose
            // szallito_rendeles_szam is "AB12345".
            val result = raktar_alternativ_vakbevetvalasztas_dg1.selectRowByValue(
                "szallito_rendeles_szam", vk, DataTable.SearchMatchType.CONTAINS
            )
            if (!result) {
                mySystem.showMessage("", "Nincs találat!", false, false, false, this, {  })
                raktar_alternativ_vakbevetvalasztas_e1.requestFocus()
            }
        }
    }

    private fun load() {
        // Focus first goes to e1 so that the edits' focus listeners reset their backgrounds.
        raktar_alternativ_vakbevetvalasztas_e1.requestFocusFromTouch()

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"GET_ALTERNATIV_VAKBEVET_LISTA\"}")) {

            // retJson is overwritten before the TYPE checks, so a NOT_FOUND reply also replaces
            // the previous list used by onKeyDown.
            retJson = it

            if (retJson != "" && retJson != null) {

                // On NOT_FOUND a message is shown and the grid is emptied.
                if (JSONObject(retJson).getString("TYPE") == "GET_ALTERNATIV_VAKBEVET_LISTA_NOT_FOUND") {
                    runOnUiThread(Runnable {
                        mySystem.showMessage("", "Nincs rendelés lista!", false, false, false, this, {  })
                        raktar_alternativ_vakbevetvalasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
                    })

                }

                if (JSONObject(retJson).getString("TYPE") == "GET_ALTERNATIV_VAKBEVET_LISTA") {

                    // An empty DATA array is handled like a missing list: a message is shown and
                    // the grid is reset to the empty layout.
                    if (JSONObject(retJson).getJSONArray("DATA").length() == 0) {
                        runOnUiThread(Runnable {
                            mySystem.showMessage("", "Nincs találat!", false, false, false, this, {  })
                            raktar_alternativ_vakbevetvalasztas_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
                        })
                    } else {

                        runOnUiThread(Runnable {

                            // Each row must carry szinR, szinG and szinB as decimal integer
                            // strings. For example, "255", "0" and "0" paint the row red.
                            raktar_alternativ_vakbevetvalasztas_dg1.setRowStyleFunction { data ->
                                val r: Int = Integer.parseInt(data["szinR"]!!)
                                val g: Int = Integer.parseInt(data["szinG"]!!)
                                val b: Int = Integer.parseInt(data["szinB"]!!)
                                Color.rgb(r, g, b)
                            }

                            // The style function is set before the data source, so the rows are
                            // coloured as soon as they are bound.
                            raktar_alternativ_vakbevetvalasztas_dg1.setDataSource(JSONObject(retJson), "DATA")
                        })

                    }
                }
            }
        }
        // This runs right after the request is issued, so e2 ends up focused and the next scan
        // fills the tarhely field before an order is searched.
        raktar_alternativ_vakbevetvalasztas_e2.requestFocus()
    }

    //--------------------------------------------------------------------
    //----------------------------- Gombok kezelések --------------------
    //--------------------------------------------------------------------

    fun raktar_alternativ_vakbevetvalasztas_b1_click(view: View) {
        // Closes the screen, the same effect as Escape in onKeyDown.
        finish()
    }
}
