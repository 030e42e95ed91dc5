/*
 * Runs a picking screen for weight-coded items, where each scanned barcode carries a weight that
 * is added to a running total and checked against a required quantity passed in the starting
 * Intent. onCreate binds the views, reads the Intent extras and calls load(), which seeds the grid
 * and the total from the article's own barcode. onResume points mySystem.scanCallback at
 * searchByVk, which either appends a row and adds its weight or, in the remove mode toggled by b2,
 * deletes a matching row and subtracts it. Both load and searchByVk relabel b1 by comparing
 * eddig_menny with szuks_menny. Pressing b1 sends SAVE_JOBITEM_PART, then SAVE_JOBITEM, and closes
 * the screen on SAVE_JOBITEM_OK.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_sulykodos_termekek : AppCompatActivity() {

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    lateinit var a_raktar_sulykodos_termekek_dg1: DataTable

    lateinit var a_raktar_sulykodos_termekek_b1: Button
    lateinit var a_raktar_sulykodos_termekek_b2: Button

    lateinit var a_raktar_sulykodos_termekek_t1: TextView
    lateinit var a_raktar_sulykodos_termekek_t2: TextView
    lateinit var a_raktar_sulykodos_termekek_t3: TextView
    lateinit var a_raktar_sulykodos_termekek_t4: TextView
    lateinit var a_raktar_sulykodos_termekek_t5: TextView

    /**
     * Running total of the scanned weights, in grams divided by 1000. load() starts it from
     * cikk_vk's own weight, and b1's click sends it as sikerult_menny.
     */
    var eddig_menny: Double = 0.0
    /**
     * Required quantity parsed from the "menny" extra; reaching it turns b1 into the red "Kész"
     * button.
     */
    private var szuks_menny: Double = 0.0

    /**
     * The article barcode. Its first 6 characters must match every scan, and the 5 characters
     * before its last one hold its weight.
     */
    private var cikk_vk: String = ""

    var jobitem_id: String = ""
    var th_id: String = ""

    private var mode: String = ""

    /**
     * True means scans add rows, false means scans remove a matching row. Only b2's click flips
     * it, and b2's focus colors follow it.
     */
    private var plus = true

    /**
     * Backing JSON for the grid. Its DATA array is changed in place by load and searchByVk and
     * then handed to the grid again.
     */
    private var jsGrid = "{\"DATA\":[]}"
    private var jsObjGrid = JSONObject(jsGrid)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_sulykodos_termekek)

        a_raktar_sulykodos_termekek_dg1 = findViewById(R.id.a_raktar_sulykodos_termekek_dg1)

        a_raktar_sulykodos_termekek_b1 = findViewById(R.id.a_raktar_sulykodos_termekek_b1)
        a_raktar_sulykodos_termekek_b2 = findViewById(R.id.a_raktar_sulykodos_termekek_b2)

        a_raktar_sulykodos_termekek_t1 = findViewById(R.id.a_raktar_sulykodos_termekek_t1)
        a_raktar_sulykodos_termekek_t2 = findViewById(R.id.a_raktar_sulykodos_termekek_t2)
        a_raktar_sulykodos_termekek_t3 = findViewById(R.id.a_raktar_sulykodos_termekek_t3)
        a_raktar_sulykodos_termekek_t4 = findViewById(R.id.a_raktar_sulykodos_termekek_t4)
        a_raktar_sulykodos_termekek_t5 = findViewById(R.id.a_raktar_sulykodos_termekek_t5)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID  + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Swaps the drawable on focus, using ft when focused and ff otherwise.
        a_raktar_sulykodos_termekek_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) a_raktar_sulykodos_termekek_b1.setBackgroundResource(R.drawable.button_green_ft)
            else a_raktar_sulykodos_termekek_b1.setBackgroundResource(R.drawable.button_green_ff)

        }
        // The color set depends on the current mode, so a focus change keeps b2 green in add mode
        // and red in remove mode.
        a_raktar_sulykodos_termekek_b2.setOnFocusChangeListener { _, hasFocus ->
            if (plus) {
                if (hasFocus) a_raktar_sulykodos_termekek_b2.setBackgroundResource(R.drawable.button_green_ft)
                else a_raktar_sulykodos_termekek_b2.setBackgroundResource(R.drawable.button_green_ff)
            } else {
                if (hasFocus) a_raktar_sulykodos_termekek_b2.setBackgroundResource(R.drawable.button_red_ft)
                else a_raktar_sulykodos_termekek_b2.setBackgroundResource(R.drawable.button_red_ff)
            }

        }

        a_raktar_sulykodos_termekek_dg1.setDataSource(
            JSONObject(mySystem.empty_grid),
            "DATA"
        )

        cikk_vk = intent.getStringExtra("cikk_vk")!!
        jobitem_id = intent.getStringExtra("jobitem_id")!!
        th_id = intent.getStringExtra("th_id")!!
        mode = intent.getStringExtra("mode")!!
        szuks_menny = intent.getStringExtra("menny")!!.toDouble()



         // Has to run after the extras are read, because load uses cikk_vk and szuks_menny.
         load()
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume rather than once in onCreate, so each time the screen comes back to
        // the front, scanned codes go to searchByVk again.
        mySystem.scanCallback = { code ->
            var cb_code = code
            searchByVk(cb_code)

        }

    }

    /**
     * Worked example: cikk_vk "2123450012508" has length 13, so substring(7, 12) is "01250",
     * giving 1250 / 1000 = 1.25. The grid row then gets vk "212345" and menny "1.25".
     */
    private fun load(){

        // a vonalkód utolsó előtti 5 jegye a súly grammban
        eddig_menny = cikk_vk.substring(cikk_vk.length - 6,cikk_vk.length - 1).toDouble() / 1000
        // Both values are shown with Double.toString here, unlike the "%.4f" format that
        // searchByVk uses later.
        a_raktar_sulykodos_termekek_t2.text = szuks_menny.toString()
        a_raktar_sulykodos_termekek_t4.text = eddig_menny.toString()

        val menny =  (cikk_vk.substring(cikk_vk.length - 6,cikk_vk.length - 1).toDouble() / 1000).toString()

        val jsArrGrid = jsObjGrid.getJSONArray("DATA")
        // Every grid row has the same two string fields, vk and menny.
        val rowObj = JSONObject("{\"vk\":\"\",\"menny\":\"\"}")


        rowObj.put("vk", cikk_vk.substring(0,6))
        rowObj.put("menny", menny)

        // Putting at index length() appends the row at the end of the array.
        jsArrGrid.put(jsArrGrid.length(), rowObj)

        a_raktar_sulykodos_termekek_dg1.setDataSource(jsObjGrid,"DATA")

        // If the article's own weight already covers the requirement, the button offers "Kész" at
        // once.
        if(eddig_menny >= szuks_menny) {
            a_raktar_sulykodos_termekek_b1.setBackgroundResource(R.drawable.button_red_ff)
            a_raktar_sulykodos_termekek_b1.text = "Kész"
        }
        else{
            a_raktar_sulykodos_termekek_b1.setBackgroundResource(R.drawable.button_green_ff)
            a_raktar_sulykodos_termekek_b1.text = "Nincs több"
        }


    }

    private fun searchByVk(vk: String){

        // Only the first 6 characters must match the article's barcode. A scanned code shorter
        // than 6 characters, or without a numeric weight, is refused here.
        if (vk.length < 6 || vk.substring(vk.length - 6,vk.length - 1).toDoubleOrNull() == null){
            mySystem.showMessage("", "Nem a cikkhez tartozó vonalkód!",false,false,false,this){ }
        }
        else if (cikk_vk.substring(0,6) != vk.substring(0,6)){
            mySystem.showMessage("", "Nem a cikkhez tartozó vonalkód!",false,false,false,this){ }
        }
        else {
            // For example, scanning "2123450007503" with the same "212345" prefix gives tomb
            // "00750" and menny 0.75. In add mode that brings a total of 1.25 up to 2.0.
            val vk_cikk =vk.substring(0,6)
            val tomb = vk.substring(vk.length - 6,vk.length - 1)
            val menny =  tomb.toDouble() / 1000
            val jsArrGrid = jsObjGrid.getJSONArray("DATA")
            if(plus != false) {
                // Double sums can drift, for example 0.1 + 0.2 gives 0.30000000000000004, so the
                // total is rounded to whole grams before the final "Kész" test below.
                eddig_menny = Math.round((eddig_menny + menny) * 1000) / 1000.0
                // String.format without a Locale uses the device's default locale, so the decimal
                // separator can differ from the one Double.toString shows in load().
                a_raktar_sulykodos_termekek_t4.setText(String.format("%.4f", eddig_menny))
                val rowObj = JSONObject("{\"vk\":\"\",\"menny\":\"\"}")
                rowObj.put("vk", vk_cikk.toString())
                rowObj.put("menny", menny.toString())
                jsArrGrid.put(jsArrGrid.length(), rowObj)
                a_raktar_sulykodos_termekek_dg1.setDataSource(jsObjGrid,"DATA")
            }
            else {


                // Linear search for the first row whose menny string equals menny.toString(). That
                // includes the row load() created, because it was stored in the same string form.
                // Only one row is removed per scan. If nothing matches, the loop ends at the last
                // index and neither the grid nor the total changes.
                var i: Int = 0
                // Skips the search when the grid has no rows.
                if (jsArrGrid.length() - 1 >= 0) {
                    while (true) {
                        // Reads a copy of the row, parsed from its string form.
                        val obj = JSONObject(jsArrGrid.get(i).toString())
                        if (obj.getString("menny") == menny.toString()){
                            jsArrGrid.remove(i)
                            a_raktar_sulykodos_termekek_dg1.setDataSource(
                                JSONObject(mySystem.empty_grid),
                                "DATA"
                            )
                            a_raktar_sulykodos_termekek_dg1.setDataSource(jsObjGrid,"DATA")
                            // Rounded to whole grams for the same drift reason as in the add
                            // branch.
                            eddig_menny = Math.round((eddig_menny - menny) * 1000) / 1000.0
                            a_raktar_sulykodos_termekek_t4.setText(String.format("%.4f", eddig_menny))
                            break
                        }
                        if (i == jsArrGrid.length()-1) break
                        i = i + 1
                    }
                }

            }
            // The same threshold test as in load(), now applied after an add or a removal.
            if(eddig_menny >= szuks_menny) {
                a_raktar_sulykodos_termekek_b1.setBackgroundResource(R.drawable.button_red_ff)
                a_raktar_sulykodos_termekek_b1.text = "Kész"
            }
            else{
                a_raktar_sulykodos_termekek_b1.setBackgroundResource(R.drawable.button_green_ff)
                a_raktar_sulykodos_termekek_b1.text = "Nincs több"
            }

        }
    }


    /**
     * Asks for confirmation first. Only the dialog's callback builds and sends the requests, with
     * the JSON assembled by string concatenation and eddig_menny written in its Double.toString
     * form.
     */
    fun a_raktar_sulykodos_termekek_b1_click(view: View) {
        var JSONData = ""

        mySystem.showMessage("", "Kész van a kiszedéssel!",false,false,false,this){
            // SAVE_JOBITEM_PART json kérése
            JSONData = "{\"TYPE\":\"SAVE_JOBITEM_PART\","
            JSONData = JSONData + "\"DATA\":"
            JSONData = JSONData + "{"
            JSONData = JSONData + "\"sikerult_menny\":\"" + eddig_menny  + "\","
            JSONData = JSONData + "\"mode\":\"" + "sulyos"  + "\""
            JSONData = JSONData + "}"
            JSONData = JSONData + "}"

            // SAVE_JOBITEM is sent only from the SAVE_JOBITEM_PART response callback, so the two
            // requests stay in order, and not at all when the first gets no reply.
            NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to JSONData)){
                it1->
                if (it1 == "") {
                    runOnUiThread(Runnable {
                        mySystem.showMessage("", "A folyamat megszakadt!",false,false,false,this){ }
                    })
                    return@httpRequest
                }

                // SAVE_JOBITEM json kérése
                JSONData = "{\"TYPE\":\"SAVE_JOBITEM\","
                JSONData = JSONData + "\"DATA\":"
                JSONData = JSONData + "{"
                JSONData = JSONData + "\"jobitem_id\":\"" + jobitem_id  + "\","
                JSONData = JSONData + "\"th_id\":\"" + th_id  + "\","
                JSONData = JSONData + "\"mode\":\"" + "sulyos"  + "\""
                JSONData = JSONData + "}"
                JSONData = JSONData + "}"

                // JSON szétbontása és feldolgozása
                NET.httpRequest(this,"QUERY",mutableMapOf("DATA" to JSONData)){
                        it2->

                    Log.i("RRRRRRRRrrrrrrrrrrrrrrrrrRRRRRR","retJson")
                    // An empty reply to SAVE_JOBITEM ends the flow silently, and the screen stays
                    // open.
                    if (it2 == "") return@httpRequest

                    // Ha Üres a köteg
                    if (JSONObject(it2).getString("TYPE") == "SAVE_JOBITEM_EMPTY") {

                        runOnUiThread(Runnable {
                            mySystem.showMessage("Figyelmeztetés", JSONObject(it2).getString("MSG"), true,true, false, this) {
                                if (mySystem.yes) {


                                    JSONData = "{\"TYPE\":\"SAVE_JOBITEM_EMPTY_YES\"}"
                                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to JSONData)) {
                                        it3 ->
                                        runOnUiThread(Runnable {

                                        })
                                    }

                                } else {

                                    JSONData = "{\"TYPE\":\"SAVE_JOBITEM_EMPTY_NO\"}"

                                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to JSONData)) {
                                        it4 ->
                                        runOnUiThread(Runnable {


                                        })
                                    }
                                }
                            }
                        })
                    }
                    // Only this TYPE closes the activity. Any other value leaves the screen open.
                    if (JSONObject(it2).getString("TYPE") == "SAVE_JOBITEM_OK") {
                        finish()
                    }
                }
            }

        }
    }

    /**
     * Toggles between remove mode (red "-" button, t5 "Tétel törlése") and add mode (green "+"
     * button, t5 "Tétel felvétele"). Later focus changes keep b2's color in line with the new
     * mode.
     */
    fun a_raktar_sulykodos_termekek_b2_click(view: View) {
        if(plus != false){
            plus = false
            a_raktar_sulykodos_termekek_b2.setBackgroundResource(R.drawable.button_red_ff)
            a_raktar_sulykodos_termekek_b2.text = "-"
            a_raktar_sulykodos_termekek_t5.text = "Tétel törlése"
        }
        else {
            plus = true
            a_raktar_sulykodos_termekek_b2.setBackgroundResource(R.drawable.button_green_ff)
            a_raktar_sulykodos_termekek_b2.text = "+"
            a_raktar_sulykodos_termekek_t5.text = "Tétel felvétele"
        }
    }




}
