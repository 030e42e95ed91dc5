/*
 * Lets the user search by a typed string, pick one result row and pass it on to
 * AnyagLeltarSarzsKeresoActivity. onCreate copies three ids from the starting intent and wires the
 * text field, grid and button. Enter in the field runs gridLoad, which sends a QUERY request and
 * fills the grid from the reply's DATA array. Grid Enter, a long click or a hardware Enter calls
 * kivalaszt, which starts the next screen with request code 3. When that screen returns RESULT_OK,
 * this one also returns RESULT_OK and closes.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.databinding.ActivityAnyagLeltarAnyagKeresesBinding
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

class AnyagLeltarAnyagKeresesActivity : AppCompatActivity() {

    lateinit var items: ActivityAnyagLeltarAnyagKeresesBinding
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * leltar_id, tarhely_id and tarhely_nev are only read from the starting intent and passed
     * unchanged to the next screen. They stay empty if the intent carries no extras.
     */
    var leltar_id = ""
    var tarhely_id = ""
    var tarhely_nev = ""

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        items = ActivityAnyagLeltarAnyagKeresesBinding.inflate(layoutInflater)
        setContentView(items.root)

        val extras = getIntent().extras
        if (extras != null) {
            leltar_id = extras.getString("leltar_id")!!
            tarhely_id = extras.getString("tarhely_id")!!
            tarhely_nev = extras.getString("tarhely_nev")!!
        }

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1!!.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2!!.setText(title)

        // Stops the soft keyboard from opening when the field gets focus.
        items.anyagLeltarAnyagKeresesE1.setShowSoftInputOnFocus(false)

        // Gives the grid the mySystem.empty_grid JSON before any search, with rows read from its
        // DATA key.
        items.anyagLeltarAnyagKeresesDg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        items.anyagLeltarAnyagKeresesDg1.setCellPadding(8, 8, 8, 8)

        // The search runs only for an Enter key-up event. The listener returns true for every
        // editor action, so it consumes them all.
        items.anyagLeltarAnyagKeresesE1.setOnEditorActionListener { view, actionId, event ->

            if((event?.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {

                // Example: "ab" shows the message and stops, while "abc" goes on to gridLoad.
                if (items.anyagLeltarAnyagKeresesE1.getText().length < 3) {
                    mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this) {}
                    return@setOnEditorActionListener true
                }

                gridLoad()
            }

            true
        }

        items.anyagLeltarAnyagKeresesB1.setOnClickListener {
            finish()
        }

        items.anyagLeltarAnyagKeresesDg1.setOnEnterKeyListener {
            kivalaszt()
        }

        items.anyagLeltarAnyagKeresesDg1.setOnItemLongClickListener {
            kivalaszt()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // A hardware Enter key-down selects the current grid row, and Escape closes the screen.
        // Both still fall through to super.onKeyDown.
        if((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)){
            kivalaszt()
        }

        if((event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) && (event.getAction() == KeyEvent.ACTION_DOWN)){
            finish()
        }

        // Returning true swallows Back, so the screen closes only through the button, Escape or a
        // returned result.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        // Puts focus back on the search field on every resume, including after the next screen
        // returns.
        items.anyagLeltarAnyagKeresesE1.requestFocusFromTouch()
        super.onResume()
        // Replaces any earlier scanCallback with an empty lambda, so scans reported through
        // mySystem do nothing here.
        mySystem.scanCallback = {
        }
    }

    private fun kivalaszt(){

        val anyag_id = items.anyagLeltarAnyagKeresesDg1.getSelectedItem().get("id").toString()
        val anyag_nev = items.anyagLeltarAnyagKeresesDg1.getSelectedItem().get("nev").toString()

        // An empty id in the selected row counts as no selection.
        if(anyag_id == ""){

            runOnUiThread(){
                mySystem.showMessage("", "Nincs kiválasztva anyag!", false, false, false, this) {}
            }

        }else{

            // AnyagLeltarSarzsKeresoActivity:

            val intent = Intent(this, AnyagLeltarSarzsKeresoActivity::class.java)
            intent.putExtra("anyag_id", anyag_id)
            intent.putExtra("anyag_nev", anyag_nev)
            intent.putExtra("leltar_id", leltar_id)
            intent.putExtra("tarhely_id", tarhely_id)
            intent.putExtra("tarhely_nev", tarhely_nev)

            // onActivityResult checks for request code 3.
            startActivityForResult(intent, 3)

        }

    }

    private fun gridLoad() {

        //Set row color
        items.anyagLeltarAnyagKeresesDg1.setRowStyleFunction { row ->

            val r = row.get("szinR")!!.toInt()
            val g = row.get("szinG")!!.toInt()
            val b = row.get("szinB")!!.toInt()

            Color.rgb(r,g,b)
        }

        // Create and send request

        var ret_json: String = ""
        var json_type = ""
        var json_obj = JSONObject()
        var json_dt = JSONArray()

        val keres = items.anyagLeltarAnyagKeresesE1.text.toString()

        // Builds
        // {"TYPE":"GET_ANYAG_LELTAR_ANYAG_KERESES_NEV_SZERINT","DATA":{"keresesString":keres}} and
        // sends it as the DATA field of a QUERY request.
        val obj_1 = JSONObject()
        obj_1.put("TYPE", "GET_ANYAG_LELTAR_ANYAG_KERESES_NEV_SZERINT")

        val obj_1_1 = JSONObject()
        obj_1_1.put("keresesString", keres)
        obj_1.put("DATA", obj_1_1)

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to obj_1.toString())) {
            Log.i("Main", it)
            ret_json  = it

            // An empty reply ends the callback and leaves the grid unchanged.
            if(ret_json == "") return@httpRequest

            json_obj = JSONObject(ret_json)
            json_type = json_obj.getString("TYPE")
            json_dt = json_obj.getJSONArray("DATA")

            // The reply is used only if its TYPE matches the request type.
            if(json_type == "GET_ANYAG_LELTAR_ANYAG_KERESES_NEV_SZERINT"){

                // With no matches, the previous grid rows stay and only a message is shown.
                if(json_dt.length() == 0){
                    runOnUiThread(){
                        mySystem.showMessage("", "Nincs találat!", false, false, false, this) {}
                    }
                }
                else{

                    // The grid is updated through runOnUiThread instead of directly inside the
                    // NET.httpRequest callback.
                    runOnUiThread(){
                        items.anyagLeltarAnyagKeresesDg1.setDataSource(json_obj, "DATA")
                    }

                }
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result leaves this screen open for a new search.
        if(requestCode == 3 && resultCode == Activity.RESULT_OK){
            val returnIntent = Intent()
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

}
