/*
 * Lists the items on one pallet of a blind-receipt document in a grid filled from the server, and
 * opens the product-recording screen for a tapped row. onCreate reads the document id, pallet id,
 * pallet barcode and closed flag from the launching intent, sets up the custom action bar and the
 * grid, then calls grid_load. grid_load posts a GET_VAKVEBET_RAKLAP_TETELEK query and swaps the
 * grid source on the UI thread. The companion fields share the open state, the chosen item number
 * and pdakId beyond this instance. isOpened is set true at creation and cleared on every exit path
 * shown here.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import android.content.Intent
import android.os.Bundle
import android.util.Log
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

class raktar_vakbevet_raklap_tetelek_lista : AppCompatActivity() {

    private var bizonylatId: String = ""
    /**
     * Defaults to false when the extra is missing; when true, row taps are ignored and the list is
     * read-only.
     */
    private var isZart: Boolean = false
    /**
     * A value of "-1" is replaced by the tapped row's raklapVk on the first tap, and that value is
     * then kept for later taps and reloads.
     */
    private var raklapId: String = ""
    lateinit var action_bar2_t1: TextView
    lateinit var action_bar2_t2: TextView
    private var raklapVonalkod:String=""
    lateinit var action_bar2_t3: TextView
    /**
     * selectedCikkszam and pdakId are overwritten on each row tap while the document is not
     * closed.
     */
    companion object{
         var isOpened=false
        var selectedCikkszam:String=""
        var pdakId:String=""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_vakbevet_raklap_tetelek_lista)
        raktar_vakbevet_raklap_tetelek_lista_t1 = findViewById(R.id.raktar_vakbevet_raklap_tetelek_lista_t1)
        raktar_vakbevet_raklap_tetelek_lista_dg1 = findViewById(R.id.raktar_vakbevet_raklap_tetelek_lista_dg1)
        raktar_vakbevet_raklap_tetelek_lista_e1 = findViewById(R.id.raktar_vakbevet_raklap_tetelek_lista_e1)
        raktar_vakbevet_raklap_tetelek_lista_b1 = findViewById(R.id.raktar_vakbevet_raklap_tetelek_lista_b1)
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar2)

        action_bar2_t1 = findViewById(R.id.action_bar2_t1)
        action_bar2_t2 = findViewById(R.id.action_bar2_t2)
        action_bar2_t3 = findViewById(R.id.action_bar2_t3)
        action_bar2_t1.text=mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar2_t2.text=title
        action_bar2_t3.text=raktar_vakbevet_bizonylatvalasztas.bizSzam+" - "+raktar_vakbevet_bizonylatvalasztas.paNev
        // The !! makes onCreate throw if any of these three string extras is absent from the
        // intent.
        bizonylatId = intent.getStringExtra("bizonylatId")!!
        raklapId  = intent.getStringExtra("raklapId")!!
        raklapVonalkod  = intent.getStringExtra("raklapVonalkod")!!
        isZart = intent.getBooleanExtra("isZart", false)
        raktar_vakbevet_raklap_tetelek_lista_t1.text="Raklap: "+raklapVonalkod
        // Keeps the soft keyboard from opening when this field takes focus.
        raktar_vakbevet_raklap_tetelek_lista_e1.showSoftInputOnFocus = false


        // Gives the grid a valid empty source before the server answers.
        raktar_vakbevet_raklap_tetelek_lista_dg1.setDataSource(
            JSONObject(
                mySystem.empty_grid
            ), "DATA"
        )
        raktar_vakbevet_raklap_tetelek_lista_dg1.setCellPadding(5, 0, 5, 0)
        raktar_vakbevet_raklap_tetelek_lista_dg1.setOnItemClickListener {
            if(isZart) return@setOnItemClickListener
           selectedCikkszam =
                raktar_vakbevet_raklap_tetelek_lista_dg1.selectedItem["cikkszam"].toString()
            if(raklapId  == "-1"){
                raklapId = raktar_vakbevet_raklap_tetelek_lista_dg1.selectedItem["raklapVk"].toString()
            }
           pdakId =
                raktar_vakbevet_raklap_tetelek_lista_dg1.selectedItem["pdakId"].toString()
            Log.i("PPPPPPPPPPPPPPPPPPPPPPPP", pdakId)
            Log.i("SSSSSSSSSSSSSSSSS","SSSSSSSSSSSSSSSSS")
            // If the recording screen is already open, this list just closes through the button
            // handler instead of starting another copy.
            if(raktar_vakbevet_termekrogzites.isOpened){
                raktar_vakbevet_raklap_tetelek_lista_b1_click(raktar_vakbevet_raklap_tetelek_lista_b1)
            }else {
                val intent = Intent(this, raktar_vakbevet_termekrogzites::class.java)
                intent.putExtra("bizonylatId", bizonylatId)
                intent.putExtra("raklapId", raklapId)
                intent.putExtra("raklapVonalkod", raklapVonalkod)
                intent.putExtra("pdakId", pdakId)
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1)
            }
        }



        // Back and ESC from the grid clear isOpened before finishing, like the button handler.
        raktar_vakbevet_raklap_tetelek_lista_dg1.setOnBackClickListener {
            isOpened=false
            finish()
        }
        raktar_vakbevet_raklap_tetelek_lista_dg1.setEscListener {
            isOpened=false
            finish()
        }
        isOpened=true
        grid_load()
    }

    // The back key is swallowed; ESC closes the list.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key; an ESC key-down finishes and still falls through
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        } else if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            isOpened=false
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
    lateinit var raktar_vakbevet_raklap_tetelek_lista_t1: TextView
    lateinit var raktar_vakbevet_raklap_tetelek_lista_dg1: DataTable
    lateinit var raktar_vakbevet_raklap_tetelek_lista_e1: EditText
    lateinit var raktar_vakbevet_raklap_tetelek_lista_b1: Button

    override fun onResume() {
        super.onResume()
        raktar_vakbevet_raklap_tetelek_lista_dg1.updateWeights()
        // Sets a no-op scan callback, so scans do nothing while this list is in front.
        mySystem.scanCallback = {  }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // When the recording screen returns, the list closes if that screen still reports itself
        // open, otherwise it reloads its rows.
        if (requestCode == 1) {
            if(raktar_vakbevet_termekrogzites.isOpened){
                raktar_vakbevet_raklap_tetelek_lista_b1_click(raktar_vakbevet_raklap_tetelek_lista_b1)
            }
            else {
                grid_load()
            }
        }
    }
    private fun grid_load() {

        // For example, bizonylatId 12 and raklapId -1 give
        // {"TYPE":"GET_VAKVEBET_RAKLAP_TETELEK","DATA":{"bizonylatId":"12","raklapId":"-1"}}.
        val postData = "{\"TYPE\":\"GET_VAKVEBET_RAKLAP_TETELEK\",\"DATA\":{\"bizonylatId\":\"" + bizonylatId +"\",\"raklapId\":\""+raklapId+"\"}}"
        NET.httpRequest(
            this, "QUERY", mutableMapOf(Pair("DATA", postData))
        ) { it ->
            if (it == "") {
                // An empty response leaves the grid unchanged.
                return@httpRequest
            }
            val json: JSONObject = JSONObject(it)

            // Only a reply echoing the request TYPE updates the grid; runOnUiThread keeps the grid
            // update on the UI thread whichever thread NET calls back on.
            if (json.getString("TYPE") == "GET_VAKVEBET_RAKLAP_TETELEK") {

                runOnUiThread(Runnable {
                    raktar_vakbevet_raklap_tetelek_lista_dg1.setDataSource(JSONObject(it), "DATA")
                })


            }
        }
    }

    /**
     * Also called directly from row taps and onActivityResult, passing the button as the view.
     */
    fun raktar_vakbevet_raklap_tetelek_lista_b1_click(view: View) {
        isOpened=false
        finish()
    }
}
