/*
 * Shows the stock lines of one article, looked up by a barcode of at least 8 characters that
 * arrives by Enter in the field or through mySystem.scanCallback. grid_load posts a
 * GET_SZAVIDOKESZLET query and fills the name and stock labels, cikkId and the grid from the
 * reply. model records whether an article is loaded: it is "true" after a good reply and ""
 * otherwise, and buttons b1 to b3 check it first. b1 and b2 open child screens with request codes
 * 1 and 2, and onActivityResult reloads the grid when either returns. b3 deletes the selected line
 * on the server after a confirmation.
 */
package hu.dalvivan.logbordonlinepda.SzavidoKeszlet

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Views are bound in onCreate, so no lateinit view may be touched before setContentView has run.
 */
class szavido_keszlet : AppCompatActivity() {
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var szavido_keszlet_dg1: DataTable
    lateinit var szavido_keszlet_e1: EditText
    lateinit var szavido_keszlet_b1: Button
    lateinit var szavido_keszlet_b2: Button
    lateinit var szavido_keszlet_b3: Button
    lateinit var szavido_keszlet_b4: Button
    lateinit var szavido_keszlet_t4: TextView
    lateinit var szavido_keszlet_t5: TextView
    /**
     * Flag kept as text: "" means no article is loaded, and "true" means the last lookup parsed
     * successfully.
     */
    var model = ""
    /**
     * Holds the cikkId from the last successful reply and is sent to both child screens and the
     * delete query; it stays unchanged when a later lookup fails.
     */
    var cikkId = ""
    /**
     * Holds the rows array of the last successful lookup, the same rows handed to the grid.
     */
    var jsonArr = JSONArray()
    private var grid_length = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.szavido_keszlet)
        this.szavido_keszlet_dg1 = findViewById<DataTable>(R.id.szavido_keszlet_dg1)
        this.szavido_keszlet_e1 = findViewById<EditText>(R.id.szavido_keszlet_e1)
        this.szavido_keszlet_b1 = findViewById<Button>(R.id.szavido_keszlet_b1)
        this.szavido_keszlet_b2 = findViewById<Button>(R.id.szavido_keszlet_b2)
        this.szavido_keszlet_b3 = findViewById<Button>(R.id.szavido_keszlet_b3)
        this.szavido_keszlet_b4 = findViewById<Button>(R.id.szavido_keszlet_b4)
        this.szavido_keszlet_t4 = findViewById<TextView>(R.id.szavido_keszlet_t4)
        this.szavido_keszlet_t5 = findViewById<TextView>(R.id.szavido_keszlet_t5)

        getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar()!!.setDisplayShowCustomEnabled(true);
        getSupportActionBar()!!.setCustomView(R.layout.action_bar);

        this.action_bar_t1 = findViewById(R.id.action_bar_t1);
        this.action_bar_t2 = findViewById(R.id.action_bar_t2);
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())

        // Focusing the field does not open the soft keyboard, so the code comes from hardware keys
        // or the scanner callback.
        this.szavido_keszlet_e1.setShowSoftInputOnFocus(false);
        // Starts the grid from the shared empty template under the "DATA" key, the same key
        // grid_load uses later.
        this.szavido_keszlet_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        this.szavido_keszlet_dg1.setCellPadding(5, 0, 5, 0)

        // The field and the four buttons below swap between an _ft background when focused and an
        // _ff background when not, so the focused control shows on a keypad device.
        this.szavido_keszlet_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this.szavido_keszlet_e1.setBackgroundResource(R.drawable.edittext_bs_ft);
            } else {
                this.szavido_keszlet_e1.setBackgroundResource(R.drawable.edittext_bs_ff);
            }
        }

        this.szavido_keszlet_b1.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                this.szavido_keszlet_b1.setBackgroundResource(R.drawable.button_green_ft);
            } else {
                this.szavido_keszlet_b1.setBackgroundResource(R.drawable.button_green_ff);
            }
        }

        this.szavido_keszlet_b2.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                this.szavido_keszlet_b2.setBackgroundResource(R.drawable.button_orange_light_ft);
            } else {
                this.szavido_keszlet_b2.setBackgroundResource(R.drawable.button_orange_light_ff);
            }
        }

         this.szavido_keszlet_b3.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                this.szavido_keszlet_b3.setBackgroundResource(R.drawable.button_blue_ft);
            } else {
                this.szavido_keszlet_b3.setBackgroundResource(R.drawable.button_blue_ff);
            }
        }

         this.szavido_keszlet_b4.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                this.szavido_keszlet_b4.setBackgroundResource(R.drawable.button_red_ft);
            } else {
                this.szavido_keszlet_b4.setBackgroundResource(R.drawable.button_red_ff);
            }
        }

        // Acts only on Enter key-up events with a non-null event and returns true for every
        // action, so the field never passes the action on.
        this.szavido_keszlet_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // Same 8-character minimum as searchByVk: "1234567" shows the warning and
                // "12345678" is stored in vonalkod and loaded.
                if (this.szavido_keszlet_e1.getText().length < 8) {
                    val dialogBuilder = AlertDialog.Builder(this)
                    dialogBuilder.setMessage("Minimum 8 karakternek kell lennie!").setPositiveButton("OK",  { dialog, which ->
                    })
                    val alertDialog = dialogBuilder.create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                } else {
                    vonalkod = this.szavido_keszlet_e1.getText().toString()
                    grid_load()
                }
            }
            true
        }

        // Back and Escape pressed while the grid has focus close the screen through the grid's own
        // listeners.
        this.szavido_keszlet_dg1.setOnBackClickListener { _: KeyEvent ->
            finish()
        }

        this.szavido_keszlet_dg1.setEscListener {
            finish()
        }
    }

    /**
     * The hardware back key is consumed and does nothing here; Escape closes the screen on
     * key-down and is still passed to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return true
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Focus goes to the barcode field on every resume, so a scan or typed code lands there first.
     */
    override fun onResume() {
        this.szavido_keszlet_e1.requestFocusFromTouch();
        super.onResume();

        // Replaces whatever mySystem.scanCallback held, on each resume, with a call to searchByVk.
        mySystem.scanCallback = { vonalkod ->
            searchByVk(vonalkod)
        }

        this.szavido_keszlet_dg1.updateWeights();
    }

    /**
     * Stores the scanned code, shows it in the field with the caret at its end, then applies the
     * 8-character check before loading.
     */
    private fun searchByVk(vk: String) {
        this.vonalkod = vk
        this.szavido_keszlet_e1.setText("");
        this.szavido_keszlet_e1.setText(vonalkod);
        this.szavido_keszlet_e1.setSelection(vonalkod.length);

        if (vonalkod.length < 8) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage("Minimum 8 karakternek kell lennie!").setPositiveButton("OK",  { dialog, which ->
            })
            val alertDialog = dialogBuilder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            // Show Alert Dialog box
            alertDialog.show()
        } else {
            grid_load()
        }
    }

    private var vonalkod: String = ""
    /**
     * Reads vonalkod, so that field must be set before this is called; it is called again to
     * refresh after a child screen returns or after a delete.
     */
    public fun grid_load() {
        var jsonStr = "";
        // JSONObject.quote adds the quotes and escaping, so the barcode 12345678 gives
        // {"TYPE":"GET_SZAVIDOKESZLET","DATA":{"vonalkod":"12345678"}}.
        val query = "{\"TYPE\":\"GET_SZAVIDOKESZLET\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(this.vonalkod) + "}}";
        var post = mutableMapOf<String, String>(
            "DATA" to query
        )

        // UI changes inside this callback are wrapped in runOnUiThread, while the fields model,
        // cikkId and jsonArr are set directly.
        hu.dalvivan.logbordonlinepda.NET.httpRequest(this, "QUERY", post) { result ->
            Log.i("Main", result)
            jsonStr = result;

            // An empty reply is ignored entirely: model, the labels and the grid keep their
            // previous state.
            if (jsonStr != "")
            {
                try {
                // model is set before parsing, so a JSONException or a no-article reply has to
                // reset it to "".
                this.model = "true"
                val jsonOBJ = JSONObject(jsonStr);

                // For the no-article reply only a dialog is shown; the labels and grid still show
                // the previously loaded article.
                if(jsonOBJ.getString("TYPE") == "GET_SZAVIDOKESZLET_NINCS_TERMEK")
                {
                    this.model = ""
                    runOnUiThread {
                        val dialogBuilder = AlertDialog.Builder(this)
                        dialogBuilder.setMessage("A rendszer nem talált a vonalkódhoz tartozó terméket!").setPositiveButton("OK",  { dialog, which ->
                        })
                        val alertDialog = dialogBuilder.create()
                        alertDialog.setCanceledOnTouchOutside(false)
                        // Show Alert Dialog box
                        alertDialog.show()
                    }
                }
                else
                {
                    // DATA is read as text and parsed into a second object holding szavIdok,
                    // cikkNev, cikkKeszlet and cikkId; a missing key throws JSONException and
                    // lands in the catch.
                    val DATA =jsonOBJ.getString("DATA");
                    val jsonOBJ2 = JSONObject(DATA);

                    val s = jsonOBJ2.getString("szavIdok")
                    // The szavIdok array text is wrapped under a "DATA" key because the grid takes
                    // an object plus a key name, so [{...}] becomes {"DATA":[{...}]}. b2 and b3
                    // read keszletId and szavIdo from its rows.
                    val dataJson = "{\"DATA\":" + s + "}"
                    val m2 = JSONObject(dataJson);
                    val dataString = m2.getJSONArray("DATA")
                    val cikkNev = jsonOBJ2.getString("cikkNev")
                    val cikkKeszlet = jsonOBJ2.getString("cikkKeszlet")
                    val cikkIdStr = jsonOBJ2.getString("cikkId")
                    this.jsonArr = dataString

                    runOnUiThread {
                        this.szavido_keszlet_t4.setText(cikkNev);
                        this.szavido_keszlet_t5.setText(cikkKeszlet);
                        this.cikkId = cikkIdStr;

                        if (dataJson != "") {
                            this.szavido_keszlet_dg1.setDataSource(JSONObject(dataJson),"DATA");
                        }
                    }

                }
                } catch (e: JSONException) {
                    // Any parse failure shows the raw reply text as the dialog message, so a
                    // plain-text server message reaches the user this way.
                    Log.e("Main", "GET_SZAVIDOKESZLET", e)
                    this.model = ""
                    runOnUiThread {
                        val dialogBuilder = AlertDialog.Builder(this)
                        dialogBuilder.setMessage(result).setPositiveButton("OK",  { dialog, which ->
                        })
                        val alertDialog = dialogBuilder.create()
                        alertDialog.setCanceledOnTouchOutside(false)
                        alertDialog.show()
                    }
                }
            }
        }
    }

    /**
     * Opens uj_szav_ido for the loaded article and needs only a loaded article, not a selected
     * row.
     */
    fun szavido_keszlet_b1_click(view: View) {

        if (this.model == "")
        {
            runOnUiThread {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setMessage("Előbb olvass le egy terméket!").setPositiveButton("OK",  { dialog, which ->
                })
                val alertDialog = dialogBuilder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                // Show Alert Dialog box
                alertDialog.show()
            }

            return
        }

        val intent = Intent(this, uj_szav_ido::class.java).apply {
            putExtra("cikkId", this@szavido_keszlet.cikkId)
        }
        // Request code 1 makes onActivityResult reload the grid when this screen returns.
        startActivityForResult(intent, 1)
    }

    /**
     * Opens mennyiseg_modositas for one stock line and needs both a loaded article and a selected
     * grid row, with index -1 meaning no selection.
     */
    fun szavido_keszlet_b2_click(view: View) {

        if (this.model == "")
        {
            runOnUiThread {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setMessage("Előbb olvass le egy terméket!").setPositiveButton("OK",  { dialog, which ->
                })
                val alertDialog = dialogBuilder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                // Show Alert Dialog box
                alertDialog.show()
            }

            return
        }

        if (this.szavido_keszlet_dg1.getSelectedIndex() == -1)
        {
            runOnUiThread {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setMessage("Előbb válasz ki egy tételt a listáról!").setPositiveButton("OK",  { dialog, which ->
                })
                val alertDialog = dialogBuilder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                // Show Alert Dialog box
                alertDialog.show()
            }

            return
        }

        val intent = Intent(this, mennyiseg_modositas::class.java).apply {
            putExtra("cikkId", this@szavido_keszlet.cikkId)
            // The selected row's keszletId is passed as text through a string template.
            putExtra("keszletId", "${this@szavido_keszlet.szavido_keszlet_dg1.getSelectedItem().get("keszletId")}")
        }
        startActivityForResult(intent, 2)
    }

    /**
     * resultCode is not checked, so the grid reloads whether the child screen saved or was
     * cancelled; the selection is cleared first, so b2 and b3 need a fresh choice after the
     * reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode === 1 || requestCode === 2) {
            this.szavido_keszlet_dg1.setSelectedIndex(-1)
            grid_load()
            return
        }
    }

    /**
     * Deletes the selected stock line after a Yes/No confirmation that names the row's szavIdo
     * value; it has the same article and selection checks as b2.
     */
    fun szavido_keszlet_b3_click(view: View) {

        var ee = this.szavido_keszlet_dg1.getSelectedIndex().toString()
        Log.i("IIIIIIIIIIIIIIIIIII", ee)

        if (this.model == "")
        {
            runOnUiThread {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setMessage("Előbb olvass le egy terméket!").setPositiveButton("OK",  { dialog, which ->
                })
                val alertDialog = dialogBuilder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                // Show Alert Dialog box
                alertDialog.show()
            }

            return
        }

        if (this.szavido_keszlet_dg1.getSelectedIndex() == -1)
        {
            runOnUiThread {
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setMessage("Előbb válasz ki egy tételt a listáról!").setPositiveButton("OK",  { dialog, which ->
                })
                val alertDialog = dialogBuilder.create()
                alertDialog.setCanceledOnTouchOutside(false)
                // Show Alert Dialog box
                alertDialog.show()
            }

            return
        }

        runOnUiThread {
            AlertDialog.Builder(this).apply {
                setTitle("Figyelmeztetés")
                setMessage("Tényleg törölni szeretnéd a " + this@szavido_keszlet.szavido_keszlet_dg1.getSelectedItem().get("szavIdo") as String + "?")
                // The delete query puts cikkId and the row's keszletId between literal quotes, and
                // the server is expected to answer exactly "OK".
                setPositiveButton("Yes",  { dialog, which ->
                    val query = "{\"TYPE\":\"SZAVIDOKESZLET_ELEM_TORLES\",\"DATA\":{\"cikkId\":\"" + this@szavido_keszlet.cikkId + "\",\"keszletId\":\"" + this@szavido_keszlet.szavido_keszlet_dg1.getSelectedItem().get("keszletId") as String + "\"}}";

                    var post = mutableMapOf<String, String>(
                        "DATA" to query
                    )

                    hu.dalvivan.logbordonlinepda.NET.httpRequest(this@szavido_keszlet, "QUERY", post) { result ->

                        Log.i("Main", result)
                        if (result == "OK") {
                            // When the deleted line was the grid's only line, the grid is reset to
                            // the empty template instead of being reloaded; model and cikkId stay
                            // set, so b1 still works.
                            if (this@szavido_keszlet.szavido_keszlet_dg1.getNumberOfLinesInDataSource() == 1) {
                                runOnUiThread {
                                    this@szavido_keszlet.szavido_keszlet_dg1.setDataSource(
                                        JSONObject(
                                            mySystem.empty_grid
                                        ),
                                        "DATA"
                                    )
                                }
                            } else {
                                // With more than one line the list is fetched again through
                                // grid_load using the stored vonalkod.
                                this@szavido_keszlet.grid_load()
                            }
                        } else {
                            runOnUiThread {
                                val dialogBuilder = AlertDialog.Builder(this@szavido_keszlet)
                                dialogBuilder.setMessage(result)
                                    .setPositiveButton("OK", { dialog, which -> })
                                val alertDialog = dialogBuilder.create()
                                alertDialog.show()
                            }
                        }
                    }
                })
                setNegativeButton("No",  { dialog, which ->
                })
                show()
            }
        }
    }

    /**
     * Closes the screen without any check.
     */
    fun szavido_keszlet_b4_click(view: View) {
        finish()
    }
}
