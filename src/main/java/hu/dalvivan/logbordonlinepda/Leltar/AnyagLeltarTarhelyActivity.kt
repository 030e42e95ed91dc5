/*
 * Shows the storage locations of one inventory count as a colour-coded grid and passes the chosen
 * location on to the batch screen. onCreate reads the inventory id and wires grid selection
 * (Enter, long click, hardware Enter) and barcode entry to tarhelyKivalast. gridLoad then fetches
 * the rows through NET.httpRequest and fills the grid on the UI thread. gridList keeps the last
 * response's rows so that searchByVk can match a scanned barcode against each row's "vkod". Every
 * result coming back to this screen reloads the grid.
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
import hu.dalvivan.logbordonlinepda.databinding.ActivityAnyagLeltarTarhelyBinding
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONArray
import org.json.JSONObject

class AnyagLeltarTarhelyActivity : AppCompatActivity() {

    private lateinit var items : ActivityAnyagLeltarTarhelyBinding
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Holds the DATA array of the latest server response and is empty until the first one arrives,
     * so a scan before then always ends in the not-found message.
     */
    private var gridList=JSONArray();
    var leltar_id="";
    var leltar_nev="";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = ActivityAnyagLeltarTarhelyBinding.inflate(layoutInflater)
        setContentView(items.root)

        val extras = intent.extras
        if (extras != null) {
            // If extras exist but carry no "id", the !! throws; without any extras, leltar_id
            // stays "".
            leltar_id = extras.getString("id")!!;
        }

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1=findViewById(R.id.action_bar_t1)
        action_bar_t2=findViewById(R.id.action_bar_t2)
        action_bar_t1.text=mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text= getTitle()


        // Keeps the soft keyboard from opening when the field gets focus.
        items.anyagLeltarTarhelyE1.setShowSoftInputOnFocus(false);
        items.anyagLeltarTarhelyDg1.setCellPadding(8,8,8,8)

        items.anyagLeltarTarhelB1.setOnClickListener {
            finish();
        }

        items.anyagLeltarTarhelyDg1.setOnEnterKeyListener {
            var tarhely_id="${items.anyagLeltarTarhelyDg1.getSelectedItem().get("id")}"
            var tarhely_nev="${items.anyagLeltarTarhelyDg1.getSelectedItem().get("nev")}"
            tarhelyKivalast(tarhely_id,tarhely_nev)
        }

        items.anyagLeltarTarhelyDg1.setOnItemLongClickListener {
            var tarhely_id="${items.anyagLeltarTarhelyDg1.getSelectedItem().get("id")}"
            var tarhely_nev="${items.anyagLeltarTarhelyDg1.getSelectedItem().get("nev")}"
            tarhelyKivalast(tarhely_id,tarhely_nev)
        }

        items.anyagLeltarTarhelyE1.setOnEditorActionListener { v, actionId, event ->
            if ((event?.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP) ) {
                var cikkod=items.anyagLeltarTarhelyE1.text.toString();
                if(cikkod!="")
                    searchByVk(cikkod);
            }
            true
        }

        gridLoad();
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A hardware Enter opens the grid's selected row, the same as the grid's Enter and
        // long-click listeners.
        if ((event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_DOWN) ) {
            var tarhely_id="${items.anyagLeltarTarhelyDg1.getSelectedItem().get("id")}"
            var tarhely_nev="${items.anyagLeltarTarhelyDg1.getSelectedItem().get("nev")}"
            tarhelyKivalast(tarhely_id,tarhely_nev)
        }
        if ((event.keyCode == KeyEvent.KEYCODE_ESCAPE) && (event.action == KeyEvent.ACTION_DOWN) ) {
            finish()
        }

        // The back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        items.anyagLeltarTarhelyE1.requestFocusFromTouch()
        super.onResume()
        // Re-registered on each resume, so scanned codes go to searchByVk while this screen is in
        // front.
        mySystem.scanCallback=(::searchByVk);
    }

    private fun gridLoad(){
        val search=items.anyagLeltarTarhelyE1.text.toString();
        // Colours each row from its "szinR", "szinG" and "szinB" strings, so "255", "0", "0" gives
        // red. A missing key fails the !!, and a non-numeric value fails toInt.
        items.anyagLeltarTarhelyDg1.setRowStyleFunction {obj->
            val szinR:Int=obj.get("szinR")!!.toInt()
            val szinG:Int=obj.get("szinG")!!.toInt()
            val szinB:Int=obj.get("szinB")!!.toInt()

            Color.rgb(szinR, szinG, szinB)
        }

        val send=JSONObject();
        send.put("TYPE","GET_ANYAG_LELTAR_TATHELY")
        val param=JSONObject()
        param.put("id",leltar_id)
        send.put("DATA",param)


        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to send.toString())) { result ->
            Log.i("Main", result)
            // An empty response is ignored. gridList is replaced before TYPE is checked, so it
            // follows any response that has a DATA array.
            if (result == "") return@httpRequest
            val jsonObj = JSONObject(result);
            val type = jsonObj.getString("TYPE");
            gridList = jsonObj.getJSONArray("DATA");

            if(type== "GET_ANYAG_LELTAR_TATHELY")
            {
                // With no rows, only a message is shown and the grid keeps its previous content.
                if(gridList.length()==0){
                    // The callback may run off the main thread, so UI work is posted with
                    // runOnUiThread.
                    runOnUiThread(java.lang.Runnable {
                        mySystem.showMessage("", "Nincs találat!", false,false,false,this, {
                        })
                    })
                }else{
                    runOnUiThread(java.lang.Runnable {
                        items.anyagLeltarTarhelyDg1.setDataSource(jsonObj, "DATA")
                    })
                }

            }
        }
    }

    private fun searchByVk(vk : String) {
        val len = gridList.length()
        var tarhely_id=""
        var tarhely_nev=""

        // The loop does not stop at the first match, so the last matching row wins. With two rows
        // whose vkod is "A1", the second row's id and nev are used.
        for (i in 0 until len) {
            val jsonObject: JSONObject = gridList.getJSONObject(i)
            if (jsonObject.getString("vkod") == vk) {
                tarhely_id=jsonObject.getString("id");
                tarhely_nev=jsonObject.getString("nev");
            }
        }
        // A match whose id is "" is treated as not found.
        if (tarhely_id=="") {
            runOnUiThread(java.lang.Runnable {
                mySystem.showMessage("", "Nincs ilyen vonalkódú tárhely!", false, false, false, this, {
                })
            })
        } else {
            tarhelyKivalast(tarhely_id,tarhely_nev);
        }
    }

    fun tarhelyKivalast(id:String,nev:String){
        val intent = Intent(this, AnyagLeltarSarzsActivity::class.java)
        intent.putExtra("leltar_id", leltar_id)
        intent.putExtra("tarhely_id", id)
        intent.putExtra("tarhely_nev", nev)
        // Opens the batch screen with request code 3, passing the inventory id and the chosen
        // location.
        startActivityForResult(intent, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                items.anyagLeltarTarhelyE1.setText("")
            }
        }
        // Runs for every request code and result, so the grid always reflects changes made on the
        // batch screen.
        gridLoad();
    }



}
