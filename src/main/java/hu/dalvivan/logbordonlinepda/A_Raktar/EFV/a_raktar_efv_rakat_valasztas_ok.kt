/*
 * Lets the user mark each rakat row of a JSON list as staying or not staying by scanning barcodes,
 * then hands the marked list to the next activity. The only state is the JSON text in retJson,
 * taken from the starting intent. searchByVk rewrites one row's marad and color fields in that
 * text and reloads the grid from it, and the grid paints each row from those fields. The b1 and b2
 * handlers pick the mode by showing t1 or t2, so what a scan means depends on which button was
 * pressed last. b3 stops while any row still has marad "0"; otherwise it starts the next screen
 * with request code 1 and closes when that screen returns.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject
import java.util.Objects

class a_raktar_efv_rakat_valasztas_ok : AppCompatActivity() {

    lateinit var a_raktar_efv_rakat_valasztas_ok_dg1: DataTable
    lateinit var a_raktar_efv_rakat_valasztas_ok_e1: EditText
    lateinit var a_raktar_efv_rakat_valasztas_ok_b1: Button
    lateinit var a_raktar_efv_rakat_valasztas_ok_b2: Button
    lateinit var a_raktar_efv_rakat_valasztas_ok_b3: Button
    lateinit var a_raktar_efv_rakat_valasztas_ok_t1: TextView
    lateinit var a_raktar_efv_rakat_valasztas_ok_t2: TextView
    /**
     * Whole JSON text with a "DATA" array of rows; each scan replaces it, and b3 forwards it to
     * the next activity.
     */
    private var retJson: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_efv_rakat_valasztas_ok)

        a_raktar_efv_rakat_valasztas_ok_dg1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_dg1)
        a_raktar_efv_rakat_valasztas_ok_e1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_e1)
        a_raktar_efv_rakat_valasztas_ok_b1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_b1)
        a_raktar_efv_rakat_valasztas_ok_b2 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_b2)
        a_raktar_efv_rakat_valasztas_ok_b3 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_b3)
        a_raktar_efv_rakat_valasztas_ok_t1 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_t1)
        a_raktar_efv_rakat_valasztas_ok_t2 = findViewById(R.id.a_raktar_efv_rakat_valasztas_ok_t2)

        // The !! calls throw if the theme gives this activity no support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        var action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        var action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text=mySystem.SEKID+": "+mySystem.USER_ROVID_NEV
        action_bar_t2.text= title

        // Keeps the on-screen keyboard from opening when the field gets focus; barcodes arrive
        // through the scanner callback or hardware keys instead.
        a_raktar_efv_rakat_valasztas_ok_e1.showSoftInputOnFocus=false

        // Shows an empty grid first; load() swaps in the real data at the end of onCreate.
        a_raktar_efv_rakat_valasztas_ok_dg1.setDataSource(JSONObject(mySystem.empty_grid), "DATA")
        a_raktar_efv_rakat_valasztas_ok_dg1.setCellPadding(5,0,5,0)


        // Throws if the caller did not put "retJson" in the intent.
        retJson= intent.getStringExtra("retJson")!!

        // Each of these focus listeners swaps between a focused and an unfocused drawable, so the
        // focused control is visible without a touch screen.
        a_raktar_efv_rakat_valasztas_ok_b1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_ok_b1.setBackgroundResource(R.drawable.button_green_light_ft)
            } else {
                a_raktar_efv_rakat_valasztas_ok_b1.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }

        a_raktar_efv_rakat_valasztas_ok_b2.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_ok_b2.setBackgroundResource(R.drawable.button_rust_ft)
            } else {
                a_raktar_efv_rakat_valasztas_ok_b2.setBackgroundResource(R.drawable.button_rust_ff)
            }
        }

        a_raktar_efv_rakat_valasztas_ok_b3.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_ok_b3.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                a_raktar_efv_rakat_valasztas_ok_b3.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        a_raktar_efv_rakat_valasztas_ok_e1.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_rakat_valasztas_ok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_efv_rakat_valasztas_ok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Acts only on the Enter key-up event and returns true for every editor action, so no
        // action reaches the default handling.
        a_raktar_efv_rakat_valasztas_ok_e1.setOnEditorActionListener { _, _, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP)
                {
                    // An empty entry only shows a prompt; anything else is looked up.
                    if (a_raktar_efv_rakat_valasztas_ok_e1.text.length==0)
                    {
                        mySystem.showMessage("","Kérem, adjon meg vonalkódot!",false,false,false,this){}
                    }
                    else
                    {
                        searchByVk(a_raktar_efv_rakat_valasztas_ok_e1.text.toString())
                    }
                }
            }
            true
        }

        // The grid's own back and Esc handlers close the screen, because the activity's onKeyDown
        // swallows Back.
        a_raktar_efv_rakat_valasztas_ok_dg1.setOnBackClickListener {

            finish()

        }

        a_raktar_efv_rakat_valasztas_ok_dg1.setEscListener {

            finish()

        }

        load()


    }

    private fun load()
    {
        // Row color comes from the row's szinR/szinG/szinB strings; a row lacking any of them
        // makes requireNonNull throw, and a non-numeric value makes toInt throw.
        a_raktar_efv_rakat_valasztas_ok_dg1.setRowStyleFunction{dt -> Color.rgb(Objects.requireNonNull<String>(dt["szinR"]).toInt(), Objects.requireNonNull<String>(dt["szinG"]).toInt(), Objects.requireNonNull<String>(dt["szinB"]).toInt())}
        a_raktar_efv_rakat_valasztas_ok_dg1.setDataSource(JSONObject(retJson), "DATA")
        a_raktar_efv_rakat_valasztas_ok_e1.visibility= INVISIBLE
        // Starts in the staying mode (t1 visible), so the first scan sets marad to "1".
        a_raktar_efv_rakat_valasztas_ok_b1_click(a_raktar_efv_rakat_valasztas_ok_b1)
    }

    override fun onResume() {
        // Puts focus on the entry field each time the screen comes back to the front.
        a_raktar_efv_rakat_valasztas_ok_e1.requestFocusFromTouch()
        super.onResume()
        a_raktar_efv_rakat_valasztas_ok_dg1.updateWeights()
        // Sends hardware scanner reads to searchByVk while this activity is in front.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    // Marks the row with the scanned barcode as staying (1) or not staying (-1) and recolors it
    private fun searchByVk(vk:String)
    {
        // Echoes the scanned code into the field even when it came from the scanner callback.
        a_raktar_efv_rakat_valasztas_ok_e1.setText(vk)
        a_raktar_efv_rakat_valasztas_ok_e1.setSelection(vk.length)
        val marad: String
        val szinek: String
        // The visible label decides the mode: t1 means staying, with marad "1" and light green,
        // and otherwise marad "-1" and orange.
        if (a_raktar_efv_rakat_valasztas_ok_t1.visibility== VISIBLE)
        {
            marad="1"
            szinek="144, 238, 144"
        }
        else
        {
            marad="-1"
            szinek="255, 165, 0"
        }
        // Splitting on ", " gives three parts, which are written as szinR, szinG and szinB for the
        // matched row.
        val wordList :List<String> = szinek.split(", ")
        val JO = JSONObject(retJson).getJSONArray("DATA")
        val DATA = JSONObject(retJson).getJSONArray("DATA").optJSONObject(0)
        var hanyadik = 0
        var marad_elsotol=false
        // Finds the first row whose vonalkod equals the code; a later duplicate is never marked.
        for (i in 0..JO.length()-1) {
            val dt = JSONObject(JO[i].toString())
            if (dt.getString("vonalkod") == vk) {
                marad_elsotol=true
                hanyadik=i
                break
            }
            // Reached only when the last row did not match, because the match test runs first.
            if (i==JO.length()-1) {
                hanyadik=0
                break
            }
        }
        if (marad_elsotol == false) {
            hanyadik=0
        }
        if (marad_elsotol) {

            val JO = JSONObject(retJson).getJSONArray("DATA")
            val dt = JSONObject(JO[hanyadik].toString())
            dt.put("marad",marad)
            dt.put("szinR",wordList.get(0))
            dt.put("szinG",wordList.get(1))
            dt.put("szinB",wordList.get(2))
            // Writes the changed row back into its own copy of the array, then rebuilds retJson
            // from it. For example, a scan in staying mode leaves that row with marad "1" and
            // color 144, 238, 144.
            JO.put(hanyadik,dt)
            retJson=JSONObject(retJson).put("DATA",JO).toString()
            // Sets the row style again and reloads the whole grid so the new color shows.
            a_raktar_efv_rakat_valasztas_ok_dg1.setRowStyleFunction{dt1 -> Color.rgb(Objects.requireNonNull<String>(dt1["szinR"]).toInt(), Objects.requireNonNull<String>(dt1["szinG"]).toInt(), Objects.requireNonNull<String>(dt1["szinB"]).toInt())}
            a_raktar_efv_rakat_valasztas_ok_dg1.setDataSource(JSONObject(retJson), "DATA")

        } else {
            mySystem.showMessage("","Nincs ilyen vonalkód!",false,false,false,this){}

        }
    }

    /**
     * Switches to the staying mode, clears the field for the next scan, and shows only the b2
     * button for switching back.
     */
    fun a_raktar_efv_rakat_valasztas_ok_b1_click(view: View)
    {
        a_raktar_efv_rakat_valasztas_ok_t1.visibility=VISIBLE
        a_raktar_efv_rakat_valasztas_ok_t2.visibility= INVISIBLE
        a_raktar_efv_rakat_valasztas_ok_e1.visibility= VISIBLE
        a_raktar_efv_rakat_valasztas_ok_e1.setText("")
        a_raktar_efv_rakat_valasztas_ok_e1.requestFocus()
        a_raktar_efv_rakat_valasztas_ok_b1.visibility= INVISIBLE
        a_raktar_efv_rakat_valasztas_ok_b2.visibility= VISIBLE

    }

    /**
     * Mirror of b1: switches to the not-staying mode (t2 visible) and shows only b1.
     */
    fun a_raktar_efv_rakat_valasztas_ok_b2_click(view: View)
    {
        a_raktar_efv_rakat_valasztas_ok_t1.visibility= INVISIBLE
        a_raktar_efv_rakat_valasztas_ok_t2.visibility= VISIBLE
        a_raktar_efv_rakat_valasztas_ok_e1.visibility= VISIBLE
        a_raktar_efv_rakat_valasztas_ok_e1.setText("")
        a_raktar_efv_rakat_valasztas_ok_e1.requestFocus()
        a_raktar_efv_rakat_valasztas_ok_b1.visibility= VISIBLE
        a_raktar_efv_rakat_valasztas_ok_b2.visibility= INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when (requestCode) {
            // Code 1 is the next activity started by b3; this screen closes however that activity
            // ended.
            1 -> finish()
        }
        return
    }

    fun a_raktar_efv_rakat_valasztas_ok_b3_click(view: View)
    {
        var rakat_array=""
        // With no rows, 0..-1 is empty and an empty rakat_array is sent.
        val sor_max= (a_raktar_efv_rakat_valasztas_ok_dg1.numberOfLinesInDataSource-1)
        for (sor in 0..sor_max)
        {
            a_raktar_efv_rakat_valasztas_ok_dg1.selectRowByIndex(sor)
            // Builds "rakat_id,marad;" per row. Rows 5 (staying) and 7 (not staying) give
            // "5,1;7,-1" once the trailing ";" is removed.
            rakat_array+=a_raktar_efv_rakat_valasztas_ok_dg1.selectedItem["rakat_id"] as String +","+a_raktar_efv_rakat_valasztas_ok_dg1.selectedItem["marad"] as String+";"
            // Any row still at "0" has been neither scanned as staying nor as not staying, so the
            // list is not sent.
            if (a_raktar_efv_rakat_valasztas_ok_dg1.selectedItem["marad"].toString()=="0") {
                mySystem.showMessage("","Kérem, adja meg a maradó/nem maradó rakatokat!",false,false,false,this){}
                a_raktar_efv_rakat_valasztas_ok_e1.setText("")
                a_raktar_efv_rakat_valasztas_ok_e1.requestFocus()
                return
            }
        }
        rakat_array=rakat_array.removeSuffix(";")
        val intent = Intent(this, a_raktar_efv_rakat_valasztas_ok_east_wind::class.java)
        intent.putExtra("rakat_array",rakat_array)
        intent.putExtra("retJson",retJson)
        // Request code 1 is what onActivityResult matches to close this screen afterwards.
        startActivityForResult(intent, 1)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back is consumed, so the screen can close only through Esc or the grid's own
            // handlers.
            KeyEvent.KEYCODE_BACK -> return true
        }
        // Esc closes on key-down, and the event still goes on to the default handling.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }


}
