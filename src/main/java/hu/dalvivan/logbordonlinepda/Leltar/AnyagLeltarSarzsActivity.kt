/*
 * Shows the batch rows of one storage location within a stock count, lets the user pick a row to
 * record a counted amount, and lets the user close the location. The count and location ids arrive
 * as intent extras. They are sent with every server query and passed on to the child screens.
 * gridLoad fetches the list and binds it to the grid. A row is opened through kivalaszt, which
 * starts the recording screen for a result. A successful result from either child screen triggers
 * gridLoad again, so the list is refreshed after each change.
 */
package hu.dalvivan.logbordonlinepda.Leltar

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
import hu.dalvivan.logbordonlinepda.databinding.ActivityAnyagLeltarSarzsBinding
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONArray
import org.json.JSONObject

class AnyagLeltarSarzsActivity : AppCompatActivity() {

    private lateinit var items: ActivityAnyagLeltarSarzsBinding
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    private val gridList = JSONArray()

    /**
     * These three values stay empty strings when the intent has no extras, and the requests are
     * then sent with empty ids.
     */
    var leltar_id  : String = ""
    var tarhely_id : String = ""
    var tarhely_nev : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        items = ActivityAnyagLeltarSarzsBinding.inflate(layoutInflater)
        setContentView(items.root)

        val extras = intent.extras
        if(extras != null) {
            // If an extras bundle exists but any of the three keys is missing, the !! throws and
            // the activity crashes on start.
            leltar_id = extras.getString("leltar_id")!!
            tarhely_id = extras.getString("tarhely_id")!!
            tarhely_nev = extras.getString("tarhely_nev")!!
        }

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Focusing this field does not open the on-screen keyboard, but keys still reach it.
        items.anyagLeltarSarzsE1.showSoftInputOnFocus = false
        items.anyagLeltarSarzsDg1.setCellPadding(8,8,8,8)

        items.anyagLeltarSarzsB5.setOnClickListener {
            finish()
        }

        items.anyagLeltarSarzsB3.setOnClickListener {
            val intent = Intent(this, AnyagLeltarAnyagKeresesActivity::class.java)
            intent.putExtra("leltar_id", leltar_id)
            intent.putExtra("tarhely_id", tarhely_id)
            intent.putExtra("tarhely_nev", tarhely_nev)
            // Request code 1 is handled in onActivityResult, which reloads the list when the
            // search screen returns RESULT_OK.
            startActivityForResult(intent, 1)
        }

        // Pressing Enter in the grid and long-pressing a row both take the same route as the
        // hardware Enter key in onKeyDown.
        items.anyagLeltarSarzsDg1.setOnEnterKeyListener  {
            kivalaszt()
        }
        items.anyagLeltarSarzsDg1.setOnItemLongClickListener {
            kivalaszt()
        }

        items.anyagLeltarSarzsB4.setOnClickListener {
            // A reply is acted on only when its TYPE echoes CLOSE_ANYAG_LELTAR_TARHELY, and then
            // the screen closes. An empty reply or any other TYPE leaves the screen open with no
            // message.
            var jReq = JSONObject()
            jReq.put("TYPE", "CLOSE_ANYAG_LELTAR_TARHELY")
            var jData = JSONObject()
            jData.put("leltar_id", leltar_id)
            jData.put("tarhely_id", tarhely_id)
            jReq.put("DATA", jData)
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jReq.toString())) {
                Log.i("Main", it)
                if (it == "") {
                    return@httpRequest
                }
                val obj = JSONObject(it)
                val type = obj.getString("TYPE")
                when (type) {
                    "CLOSE_ANYAG_LELTAR_TARHELY"  -> {
                        finish()
                    }
                }
             }
        }

        gridLoad() // Lista betoltes

    }

    /**
     * Only codes 1 (search) and 3 (recording) combined with RESULT_OK reload the list. A cancelled
     * child screen leaves the current rows as they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 3 && resultCode == RESULT_OK -> {
                gridLoad() // Lista frissitese
            }
            requestCode == 1 && resultCode == RESULT_OK -> {
                gridLoad() // Lista frissitese
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN)) {
            kivalaszt()
        }
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN)) {
            finish()
        }
        // The back key is swallowed; the screen is left via its own buttons
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Reads the selected grid row's columns as strings and forwards them, together with this
     * screen's count and location ids, to the recording screen.
     */
    private fun kivalaszt() {
        val anyag_id  = items.anyagLeltarSarzsDg1.selectedItem["anyag_id"].toString()
        val lelt_id   = items.anyagLeltarSarzsDg1.selectedItem["lelt_id"].toString()
        val sarzs_id  = items.anyagLeltarSarzsDg1.selectedItem["sarzs_id"].toString()
        val lel_m     = items.anyagLeltarSarzsDg1.selectedItem["lel_m"].toString()
        val ind_m     = items.anyagLeltarSarzsDg1.selectedItem["ind_m"].toString()
        val anyag_nev = items.anyagLeltarSarzsDg1.selectedItem["anyag_nev"].toString()
        val sarzs_nev = items.anyagLeltarSarzsDg1.selectedItem["sarzs_nev"].toString()
        val szavido   = items.anyagLeltarSarzsDg1.selectedItem["szavido"].toString()

        // A row without a batch id is not opened; the user gets a message instead.
        if(sarzs_id == "") {
            runOnUiThread {
                mySystem.showMessage("", "Nincs kiválasztva sarzs!", false, false, false, this) { }
            }
        } else {
            val intent = Intent(this, AnyagLeltarRogzitesActivity::class.java)
            intent.putExtra("sarzs_id", sarzs_id)
            intent.putExtra("sarzs_nev", sarzs_nev)
            intent.putExtra("lelt_id", lelt_id)
            intent.putExtra("anyag_id", anyag_id)
            intent.putExtra("anyag_nev", anyag_nev)
            intent.putExtra("leltar_id", leltar_id)
            intent.putExtra("tarhely_id", tarhely_id)
            intent.putExtra("tarhely_nev", tarhely_nev)
            intent.putExtra("lel_m", lel_m)
            intent.putExtra("ind_m", ind_m)
            intent.putExtra("szavido", szavido)
            // Request code 3 makes onActivityResult reload the list after a successful recording,
            // so changed quantities and row colours show up.
            startActivityForResult(intent, 3)
        }
    }

    /**
     * Installs the row colouring, then requests the batch list for the current count and location
     * and binds the reply to the grid.
     */
    private fun gridLoad() {

        // Row colour comes from the szinR/szinG/szinB columns
        items.anyagLeltarSarzsDg1.setRowStyleFunction {
            // Each colour column must hold an integer string, or toInt throws. Color.rgb expects
            // each part to be in 0–255. For example, 255, 255 and 0 colour the row yellow.
            val r: Int = it["szinR"]!!.toInt()
            val g: Int = it["szinG"]!!.toInt()
            val b: Int = it["szinB"]!!.toInt()

            return@setRowStyleFunction Color.rgb(r, g, b)
        }

        var jReq = JSONObject()
        jReq.put("TYPE", "GET_ANYAG_LELTAR_SARZS_LISTA")
        var jData = JSONObject()
        jData.put("leltar_id", leltar_id)
        jData.put("tarhely_id", tarhely_id)
        jReq.put("DATA", jData)
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jReq.toString())) {

            Log.i("Main", it)
            if (it == "") {
                return@httpRequest
            }
            val obj = JSONObject(it)
            val type = obj.getString("TYPE")
            // Every non-empty reply must carry a DATA array, or getJSONArray throws before the
            // TYPE is checked.
            val data = obj.getJSONArray("DATA")

            when (type) {
                "GET_ANYAG_LELTAR_SARZS_LISTA"  -> {
                    // The grid is updated only inside runOnUiThread, because the network callback
                    // does not write to views directly.
                    runOnUiThread {
                        items.anyagLeltarSarzsDg1.setDataSource(obj, "DATA")
                    }
                }
                "GET_ANYAG_LELTAR_SARZS_LISTA_NOT_FOUND"  -> {
                    // The not-found case still binds its DATA array, so the rows from the previous
                    // load are replaced rather than kept on screen.
                    runOnUiThread {
                        mySystem.showMessage("", "Nincs találat!", false, false, false, this) { }
                        items.anyagLeltarSarzsDg1.setDataSource(obj, "DATA")
                    }
                }
            }
        }
    }
}
