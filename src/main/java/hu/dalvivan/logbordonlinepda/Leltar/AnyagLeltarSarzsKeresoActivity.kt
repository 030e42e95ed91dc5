/*
 * Lets the user pick an entry from a grid for one anyag_id, check it with the server and open the
 * recording screen for it, or add a new entry instead. onCreate copies the five context values
 * from the Intent extras into fields, shows an empty grid and calls gridLoad, which sends a
 * GET_ANYAG_LELTAR_SARZS_LIST query and fills the grid from the reply. Pressing Enter on a grid
 * row, long-clicking it, or a hardware Enter key calls ellenorzes, which sends the selected row's
 * id and nev with the context. It then starts AnyagLeltarRogzitesActivity from the reply. Both
 * screens started from here use request code 3, and an OK result from either closes this screen
 * with OK as well.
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
import hu.dalvivan.logbordonlinepda.databinding.ActivityAnyagLeltarSarzsKeresoBinding
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

class AnyagLeltarSarzsKeresoActivity : AppCompatActivity() {


    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var items: ActivityAnyagLeltarSarzsKeresoBinding

    /**
     * These stay empty strings unless the Intent carries extras; they are sent unchanged in the
     * check query and in every Intent started here.
     */
    var anyag_id: String = ""
    var anyag_nev: String = ""
    var leltar_id: String = ""
    var tarhely_id: String = ""
    var tarhely_nev: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = ActivityAnyagLeltarSarzsKeresoBinding.inflate(layoutInflater)
        val view = items.root
        setContentView(view)

        // Adatok a bejövő Intent extra-iból

        intent.extras?.let { bundle ->
            leltar_id = bundle.getString("leltar_id")!!
            // Each value is forced with !!, so a bundle missing any of the five keys throws
            // NullPointerException; with no extras bundle at all the block is skipped.
            tarhely_id = bundle.getString("tarhely_id")!!
            tarhely_nev = bundle.getString("tarhely_nev")!!
            anyag_id = bundle.getString("anyag_id")!!
            anyag_nev = bundle.getString("anyag_nev")!!
        }

        // Egyedi title bar beállítása
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar)

        // Title bar komponenseinek elérése, értékeinek beállítása
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        // These lookups depend on setCustomView having inflated R.layout.action_bar first, so the
        // order of the steps above matters.
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // The first line shows SEKID and USER_ROVID_NEV joined by a colon and a space; the second
        // shows the activity title.
        action_bar_t1.setText(mySystem.SEKID + ": " +  mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // Üres grid betöltése, ez az alapértelmezett
        items.anyagLeltarSarzsKeresoDg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        // This empty grid remains whenever the list query returns an empty response, a different
        // TYPE or no rows.
        items.anyagLeltarSarzsKeresoDg1.setCellPadding(8, 8, 8, 8)

        // Új sarzs felvitele gombra klikk
        items.anyagLeltarSarzsKeresoB2.setOnClickListener {
            val intent = Intent(this, AnyagLeltarSarzsUjActivity::class.java)
            intent.putExtra("anyag_id", anyag_id)
            intent.putExtra("anyag_nev", anyag_nev)
            intent.putExtra("leltar_id", leltar_id)
            intent.putExtra("tarhely_id", tarhely_id)
            intent.putExtra("tarhely_nev", tarhely_nev)
            // Request code 3 is the same one ellenorzes uses, so onActivityResult treats a result
            // from either screen the same way.
            startActivityForResult(intent,3)
        }

        // ENTER-t lekezelő esemény a gridre ("Tovább")
        items.anyagLeltarSarzsKeresoDg1.setOnEnterKeyListener {
            // The Enter handler, the long-click handler and onKeyDown all take the selected row's
            // "id" and "nev" as strings and call ellenorzes with them.
            val id = items.anyagLeltarSarzsKeresoDg1.selectedItem["id"].toString()
            val nev = items.anyagLeltarSarzsKeresoDg1.selectedItem["nev"].toString()
            ellenorzes(id, nev)
        }

        // Grid hosszú kattintásos eseménykezelése
        items.anyagLeltarSarzsKeresoDg1.setOnItemLongClickListener {
            val id = items.anyagLeltarSarzsKeresoDg1.selectedItem["id"].toString()
            val nev = items.anyagLeltarSarzsKeresoDg1.selectedItem["nev"].toString()
            ellenorzes(id, nev)
         }

        // Vissza gombra klikk
        items.anyagLeltarSarzsKeresoB1.setOnClickListener() {
            finish()
        }

        gridLoad()
    }

    /**
     * Enter and Escape are matched only on ACTION_DOWN events. The Back key is consumed by
     * returning true, so this screen closes only through B1, Escape or a successful result from a
     * child screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // ENTER / Tovább gombnyomás
        if(event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN){
            val id = items.anyagLeltarSarzsKeresoDg1.selectedItem["id"].toString()
            val nev = items.anyagLeltarSarzsKeresoDg1.selectedItem["nev"].toString()
            ellenorzes(id, nev)
        }

        // ESCAPE / Vissza gombnyomás
        if(event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN){
            finish()
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
        // Ezen a képernyőn a vonalkód olvasás nem csinál semmit
        mySystem.scanCallback = { }
    }


    // Függvények
    private fun ellenorzes(id: String, nev: String) {
        // The check request combines the selected row with the stored context. When the reply's
        // TYPE matches, it opens the recording screen with the extra values the server returned.
        var retJson = ""
        var jsonType = ""
        var jsonObj = JSONObject()
        var jsonArr = JSONArray()


        // Kiküldeni
        val queryJson = JSONObject()
        queryJson.put("TYPE", "GET_ANYAG_LELTAR_SARZS_ELLENORZES")

        val queryData = JSONObject()
        queryData.put("nev", nev)
        queryData.put("sarzs_id", id)
        queryData.put("anyag_id", anyag_id)
        queryData.put("leltar_id", leltar_id)
        queryData.put("tarhely_id", tarhely_id)
        // The TYPE and DATA pair is serialized into a single "DATA" form field of a "QUERY"
        // request; gridLoad uses the same structure.
        queryJson.put("DATA", queryData)



        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf(
                "DATA" to queryJson.toString()
            )
        ) {
            Log.i("Main", it)
            retJson = it

            // An empty response is ignored without any message. Otherwise TYPE and DATA must be
            // present, because getString and getJSONArray throw JSONException when a key is
            // missing.
            if (retJson != "") {
                // JSON szétbontás
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")
                jsonArr = jsonObj.getJSONArray("DATA")

                if (jsonType == "GET_ANYAG_LELTAR_SARZS_ELLENORZES") {
                    // Összeállítom a következő "screenre"
                    val json = JSONObject(jsonArr.get(0).toString())
                    val ind_m = json.getString("ind_m")
                    val lel_m = json.getString("lel_m")
                    val szavido = json.getString("szavido")
                    val lelt_id = json.getString("lelt_id")
                    val intent = Intent(this, AnyagLeltarRogzitesActivity::class.java)
                    intent.putExtra("sarzs_id", id)
                    intent.putExtra("sarzs_nev", nev)
                    intent.putExtra("lelt_id", lelt_id)
                    intent.putExtra("anyag_id", anyag_id)
                    intent.putExtra("anyag_nev", anyag_nev)
                    intent.putExtra("leltar_id", leltar_id)
                    intent.putExtra("tarhely_id", tarhely_id)
                    intent.putExtra("tarhely_nev", tarhely_nev)
                    intent.putExtra("lel_m", lel_m)
                    intent.putExtra("ind_m", ind_m)
                    intent.putExtra("szavido", szavido)
                    startActivityForResult(intent, 3)
                }
            }
        }
    }

    private fun gridLoad() {
        // OAK grid:
        // Cellák színezése a "szinR", "szinG", "szinB" mezők figyelésével
        items.anyagLeltarSarzsKeresoDg1.setRowStyleFunction { row: Map<String, String> ->
            val szinR = Integer.parseInt(row["szinR"]!!)
            val szinG = Integer.parseInt(row["szinG"]!!)
            val szinB = Integer.parseInt(row["szinB"]!!)
            Color.rgb(szinR, szinG, szinB)
        }

        var retJson = ""
        var jsonType = ""
        var jsonObj = JSONObject()
        var jsonArr = JSONArray()


        // Kiküldeni
        val queryJson = JSONObject()
        queryJson.put("TYPE", "GET_ANYAG_LELTAR_SARZS_LIST")

        val queryData = JSONObject()
        // The list is filtered by anyag_id only; leltar_id and tarhely_id are not sent.
        queryData.put("anyag_id", anyag_id)
        queryJson.put("DATA", queryData)


        NET.httpRequest(
            this,
            "QUERY",
            mutableMapOf(
                "DATA" to queryJson.toString()
            )
        ) {
            Log.i("Main", it)
            retJson = it

            if (retJson != "") {
                // JSON szétbontás
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")
                jsonArr = jsonObj.getJSONArray("DATA")

                if (jsonType == "GET_ANYAG_LELTAR_SARZS_LIST") {
                    // Találat nélkül üzenet, az üres grid marad
                    if (jsonArr.length() == 0) {
                        runOnUiThread( Runnable {
                            mySystem.showMessage("", "Nincs találat!",false,false, false, this) {

                            }
                        })
                    } else {
                        runOnUiThread( Runnable {
                              items.anyagLeltarSarzsKeresoDg1.setDataSource(jsonObj, "DATA")
                        })
                    }
                }
            }
        }
    }


    // Rögzítés után a result továbbítása az előző képernyőnek, majd bezárás
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // An OK result from either child screen sends RESULT_OK with an empty Intent to this
        // screen's caller and closes it. Any other result keeps the screen open with its current
        // grid.
        if (requestCode === 3 && resultCode === Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
