/*
 * Runs the receiving step for one supplier order: it reads the order's identifiers from the
 * launching Intent, sends a status request at start, and then turns each barcode into a product
 * lookup. A barcode comes either from Enter in the input field or from the scanner callback set in
 * onResume, and both paths send the same query. A miss shows a message and clears the field. A hit
 * opens bevetelezes_szallitoi_termek_adatlap with request code 1, and onActivityResult clears the
 * field when it returns. Back and Escape lead to the finish dialog in b1_click, which can close
 * the order on the server before the screen finishes.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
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
import org.json.JSONArray
import org.json.JSONObject

class bevetelezes_szallitoi_termek_valasztas : AppCompatActivity() {

    lateinit var bevetelezes_szallitoi_termek_valasztas_e1:EditText
    lateinit var action_bar2_t1:TextView
    lateinit var action_bar2_t2:TextView
    lateinit var action_bar2_t3:TextView
    lateinit var bevetelezes_szallitoi_termek_valasztas_b1:Button
    lateinit var bevetelezes_szallitoi_termek_valasztas_b2:Button

    /**
     * Filled only in onCreate from Intent extras and then used in every request this screen sends.
     */
    private var BF_id = ""
    private var szallito_rendeles_szam = ""
    private var szallito_nev = ""
    private var szallitasi_datum = ""
    @Override
    override protected fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate( savedInstanceState)
        setContentView(R.layout.bevetelezes_szallitoi_termek_valasztas)

        bevetelezes_szallitoi_termek_valasztas_e1 = findViewById<EditText>(R.id.bevetelezes_szallitoi_termek_valasztas_e1)
        bevetelezes_szallitoi_termek_valasztas_b1 = findViewById<Button>(R.id.bevetelezes_szallitoi_termek_valasztas_b1)
        bevetelezes_szallitoi_termek_valasztas_b2 = findViewById<Button>(R.id.bevetelezes_szallitoi_termek_valasztas_b2)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar2)
        action_bar2_t1 = findViewById<TextView>(R.id.action_bar2_t1)
        action_bar2_t2 = findViewById<TextView>(R.id.action_bar2_t2)
        action_bar2_t3 = findViewById<TextView>(R.id.action_bar2_t3)
        action_bar2_t1.text = mySystem.SEKID+": "+ mySystem.USER_ROVID_NEV
        action_bar2_t2.text = getTitle()
        // The !! makes a missing extra throw at once, so every caller must pass BF_id,
        // szallito_rendeles_szam, szallito_nev and szallitasi_datum.
        BF_id = getIntent().getStringExtra("BF_id")!!
        szallito_rendeles_szam = getIntent().getStringExtra("szallito_rendeles_szam")!!
        szallito_nev = getIntent().getStringExtra("szallito_nev")!!
        action_bar2_t3.text = szallito_rendeles_szam+"  "+szallito_nev
        // The size is in raw pixels rather than sp, so this line does not scale with the user's
        // font setting.
        action_bar2_t3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20F)
        szallitasi_datum = getIntent().getStringExtra("szallitasi_datum")!!
        // Runs after action_bar2_t2 has copied the title, so the custom bar shows the plain title
        // while the activity title gets ":" plus the order number appended.
        setTitle(getTitle().toString()+":"+szallito_rendeles_szam.toString())
        // The soft keyboard stays hidden on focus, so barcodes are expected from a hardware
        // keyboard or the scanner.
        bevetelezes_szallitoi_termek_valasztas_e1.setShowSoftInputOnFocus(false)

        bevetelezes_szallitoi_termek_valasztas_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                bevetelezes_szallitoi_termek_valasztas_b1.setBackgroundResource(R.drawable.button_red_ft)
            }else{
                bevetelezes_szallitoi_termek_valasztas_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        };


        bevetelezes_szallitoi_termek_valasztas_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                bevetelezes_szallitoi_termek_valasztas_b2.setBackgroundResource(R.drawable.button_red_ft)
            }else{
                bevetelezes_szallitoi_termek_valasztas_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        };

         bevetelezes_szallitoi_termek_valasztas_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                bevetelezes_szallitoi_termek_valasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            }else{
                bevetelezes_szallitoi_termek_valasztas_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        };

        // On the key-up of Escape or Back, a set kileptunk flag on the data sheet class is cleared
        // and the key is swallowed without a dialog. This consumes one such key-up after that flag
        // is raised; otherwise the finish dialog opens.
        bevetelezes_szallitoi_termek_valasztas_e1.setOnKeyListener { v, keyCode, event ->
        if ((event.keyCode === KeyEvent.KEYCODE_ESCAPE || event.keyCode === KeyEvent.KEYCODE_BACK) && event.action === KeyEvent.ACTION_UP) {
            if (bevetelezes_szallitoi_termek_adatlap.kileptunk){
                bevetelezes_szallitoi_termek_adatlap.kileptunk = false;
            }else {
                bevetelezes_szallitoi_termek_valasztas_b1_click(bevetelezes_szallitoi_termek_valasztas_b1)
            }
            true
        }else {
            false
        }
        }

        // The button refocuses itself after the dialog call so that later key events keep reaching
        // this listener.
        bevetelezes_szallitoi_termek_valasztas_b1.setOnKeyListener { v, keyCode, event ->
            if ((event.keyCode === KeyEvent.KEYCODE_ESCAPE || event.keyCode === KeyEvent.KEYCODE_BACK) && event.action === KeyEvent.ACTION_UP) {

                bevetelezes_szallitoi_termek_valasztas_b1_click(bevetelezes_szallitoi_termek_valasztas_b1);

                bevetelezes_szallitoi_termek_valasztas_b1.requestFocus()
                bevetelezes_szallitoi_termek_valasztas_b1.requestFocusFromTouch();
                true
            }else {
                false
            }
        }

        // Runs after BF_id has been read from the Intent, because the request embeds it.
        load()

        //adatlap indítás
        bevetelezes_szallitoi_termek_valasztas_e1.setOnEditorActionListener{v, actionId, event ->
        if (event != null && event.getKeyCode() === KeyEvent.KEYCODE_ENTER && event.action === KeyEvent.ACTION_UP){

            //indítjuk az adatlapot
            var jsonString:String = ""
            var vk:String = bevetelezes_szallitoi_termek_valasztas_e1.text.toString()
            // JSONObject.quote escapes the barcode and adds its quotes, so a scanned value
            // containing " or \ still yields valid JSON.
            var json_request_data = "{\"TYPE\":\"SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK\",\"DATA\":{\"BF_id\":\""+BF_id+"\",\"vonalkod\":"+JSONObject.quote(vk)+"}}"
        NET.httpRequest(this@bevetelezes_szallitoi_termek_valasztas,"QUERY", mutableMapOf("DATA" to json_request_data))
           {
               jsonString = it
               // model ends as "true" on a hit and "" on a miss.
               model = "true"

                // A reply that is not a JSON object, or that has no TYPE, makes this line or the
                // next throw inside the callback.
                var jsonObject = JSONObject(jsonString)
               // Only this exact error TYPE counts as a miss; any other TYPE is handled as a hit
               // and its DATA is forwarded.
               if (jsonObject.getString("TYPE") == "SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_ERROR"){
                    model = ""
                   runOnUiThread {
                       mySystem.showMessage("", "Nincs találat!", false, false, false,this@bevetelezes_szallitoi_termek_valasztas) {
                           bevetelezes_szallitoi_termek_valasztas_e1.setText("")
                       }
                   }
               } else {
                   var jsonData = jsonObject.getString("DATA")
                   // An array is unwrapped to its first element, so a one-element array arrives
                   // as the bare object: "[{"a":1}]" turns into "{"a":1}". Values are kept as sent.
                   jsonData = firstElement(jsonData)
                   Log.i("DDDDDDDDDDDDDDDDDD",jsonData.toString())
                   val intent = Intent(this@bevetelezes_szallitoi_termek_valasztas, bevetelezes_szallitoi_termek_adatlap::class.java)
                   intent.putExtra("jsonData", jsonData);
                   intent.putExtra("vonalkod", vk);
                   // Request code 1 is what onActivityResult checks to clear the field for the
                   // next scan.
                   startActivityForResult(intent, 1)
              }
           }
            true
        }else{
            true
        }
        }
    }

    /**
     * Tells the server that this BF_id has been selected. The reply is only logged and does not
     * change any state on this screen.
     */
    fun load(){
        var jsonString:String = ""
        var json_request_data = "{\"TYPE\":\"SET_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_STATUS_KIVALASZT\",\"DATA\":{\"BF_id\":\""+BF_id+"\"}}"
        NET.httpRequest(this@bevetelezes_szallitoi_termek_valasztas,"QUERY", mutableMapOf("DATA" to json_request_data))
        {
            jsonString = it
            Log.i("Main", jsonString)

        }

    }

    var model:String = ""

    /**
     * Runs on every resume, including the return from the data sheet, so this screen's searchByVk
     * becomes the scanner handler again and replaces whatever was registered before.
     */
    override protected fun onResume(){
        bevetelezes_szallitoi_termek_valasztas_e1.requestFocusFromTouch()
        super.onResume()
        mySystem.scanCallback = ::searchByVk
    }

    @Override
    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        // The field is cleared whatever the resultCode, so a cancelled data sheet also resets the
        // input.
        if (requestCode == 1){
                bevetelezes_szallitoi_termek_valasztas_e1.setText("")
        }
    }

    /**
     * A value that does not start with "[" is returned untrimmed, so " {...}" keeps its leading
     * space. An empty array "[]" gives "", which the data sheet then receives as jsonData.
     */
    private fun firstElement(jsonData: String): String {
        val trimmed = jsonData.trim()
        if (!trimmed.startsWith("[")) return jsonData
        val array = JSONArray(trimmed)
        return if (array.length() > 0) array.get(0).toString() else ""
    }

    /**
     * Puts the scanned code into the field with the caret at its end, then repeats the Enter-path
     * lookup. A change to the query or to how the reply is handled must be made in both places.
     */
    private fun searchByVk(vk: String) {
        bevetelezes_szallitoi_termek_valasztas_e1.setText("")
        bevetelezes_szallitoi_termek_valasztas_e1.setText(vk)
        bevetelezes_szallitoi_termek_valasztas_e1.setSelection(vk.length)
        var jsonString:String = ""
        // The value sent is read back from the field, so it is what the EditText actually holds
        // after setText.
        var vkL:String = bevetelezes_szallitoi_termek_valasztas_e1.text.toString()
        var json_request_data = "{\"TYPE\":\"SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK\",\"DATA\":{\"BF_id\":\""+BF_id+"\",\"vonalkod\":"+JSONObject.quote(vkL)+"}}"
        NET.httpRequest(this@bevetelezes_szallitoi_termek_valasztas,"QUERY", mutableMapOf("DATA" to json_request_data))
        {
            jsonString = it
            model = "true"
            var jsonObject = JSONObject(jsonString)
            if (jsonObject.getString("TYPE") == "SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_ERROR"){
                model = ""
                runOnUiThread {
                    mySystem.showMessage("", "Nincs találat!", false, false, false,this@bevetelezes_szallitoi_termek_valasztas) {
                        bevetelezes_szallitoi_termek_valasztas_e1.setText("")
                    }
                }
            } else {
                var jsonData = jsonObject.getString("DATA")
                jsonData = firstElement(jsonData)
                val intent = Intent(this@bevetelezes_szallitoi_termek_valasztas, bevetelezes_szallitoi_termek_adatlap::class.java)
                intent.putExtra("jsonData", jsonData)
                intent.putExtra("vonalkod", vkL)
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * Opens the order's item list with plain startActivity, so no result comes back and the
     * barcode field is not cleared on return.
     */
    fun bevetelezes_szallitoi_termek_valasztas_b2_click(v:View)
    {
        val intent = Intent (this, bevetelezes_szallitoi_rendeles_cikklista::class.java)
        intent.putExtra("BF_id", BF_id);
        intent.putExtra("szallito_rendeles_szam",szallito_rendeles_szam);
        intent.putExtra("szallito_nev",szallito_nev);
        startActivity(intent)
    }


    /**
     * The button is made focusable in touch mode so it can hold focus when the dialog closes. In
     * the dialog callback, yes sends the close request and finishes only once the reply arrives.
     * No finishes at once without telling the server. Cancel leaves the screen open.
     */
    fun bevetelezes_szallitoi_termek_valasztas_b1_click(v:View)
    {
        bevetelezes_szallitoi_termek_valasztas_b1.setFocusableInTouchMode(true);
        var title_msg = "Figyelmeztetés"
        var message = "Kész van a bevételezéssel?"
        var is_yes_no:Boolean = true
        var is_cancel:Boolean = true
        var set_focus:Boolean = true
        mySystem.showMessage(title_msg, message, is_yes_no, is_cancel, set_focus, this@bevetelezes_szallitoi_termek_valasztas) {
            if (mySystem.yes){
                var jsonString:String = ""
                var json_request_data = "{\"TYPE\":\"BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_KILEPES\",\"DATA\":{\"BF_id\":\""+BF_id+"\"}}"
                NET.httpRequest(this@bevetelezes_szallitoi_termek_valasztas,"QUERY", mutableMapOf("DATA" to json_request_data))
                {
                    jsonString = it
                    Log.i("Main", jsonString)
                    finish()
                }
            }
            if (mySystem.no){
                finish()
            }
            if (mySystem.cancel){
            }
        }
    }

    /**
     * Back is swallowed here, so the system never finishes the activity on its own. Leaving goes
     * through the dialog, which the key listeners open on key-up.
     */
    @Override
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK )
        {
            return true
        }
        // Escape opens the dialog on key-down. The event is then still passed to super rather than
        // consumed.
        if (event.keyCode === KeyEvent.KEYCODE_ESCAPE && event.action === KeyEvent.ACTION_DOWN){
            bevetelezes_szallitoi_termek_valasztas_b1_click(bevetelezes_szallitoi_termek_valasztas_b1)
        }
        return super.onKeyDown(keyCode, event);
    }
}
