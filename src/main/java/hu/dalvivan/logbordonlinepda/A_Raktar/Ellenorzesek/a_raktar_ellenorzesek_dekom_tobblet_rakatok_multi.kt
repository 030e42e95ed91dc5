/*
 * Shows the rows of a JSON payload handed over by the calling screen, lets the user pick one, and
 * queries the server about it. onCreate reads the Intent extras and fills the grid through load. A
 * grid tap, the b2 button or the Enter key leads to kivalaszt. kivalaszt sends rakat_id, the row's
 * rakatkesz_id and mode, then opens one of two follow-up screens depending on the reply's TYPE.
 * When that screen returns with request code 1, this one closes as well.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi : AppCompatActivity() {

    /**
     * Raw JSON from the Intent; load expects a "DATA" table and a "MSG" string in it.
     */
    private var retJson=""
    private var rakat_id=""
    private var MSG=""
    /**
     * Passed through unchanged to the query and to both follow-up screens.
     */
    private var mode=""
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1: DataTable
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_e1: TextView
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_t1: TextView
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1: Button
    lateinit var a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2: Button



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi)

        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1=findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_e1=findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_e1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_t1=findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_t1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1=findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1)
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2=findViewById(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2)

        //custom action bar
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        val textviewTitle = findViewById<View>(R.id.action_bar_t1) as TextView
        val textviewTitle2 = findViewById<View>(R.id.action_bar_t2) as TextView
        textviewTitle.text =  mySystem.SEKID+": "+ mySystem.USER_ROVID_NEV
        textviewTitle2.text = title


        // Keeps the on-screen keyboard from opening when e1 gets focus.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_e1.setShowSoftInputOnFocus(false)

        // Gives the grid an empty data source first; load replaces it with retJson at the end of
        // onCreate.
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1.setDataSource(JSONObject(mySystem.empty_grid),"DATA")
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1.setCellPadding(5,0,5,0)

        // The !! throws if an extra is missing, so the caller must always supply retJson, rakat_id
        // and mode.
        retJson=intent.getStringExtra("retJson")!!
        rakat_id=intent.getStringExtra("rakat_id")!!
        mode=intent.getStringExtra("mode")!!


        //focus change
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1.setOnFocusChangeListener { _, state ->
            if(state)
            {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1.setBackgroundResource(R.drawable.button_red_ft)
            }
            else
            {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2.setOnFocusChangeListener { _, state ->
            if(state)
            {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2.setBackgroundResource(R.drawable.button_green_ft)
            }
            else
            {
                a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        //itemclick
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1.setOnItemClickListener {
            kivalaszt()
        }

        load()
    }

    /**
     * Enter on key-down acts like pressing b2, and the event then still reaches super.onKeyDown.
     * Back is consumed by returning true, so it does not close the screen. Escape closes it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        //enter
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {

            a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2_click(a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2)

            }


        //vissza
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        //escape
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }

        return super.onKeyDown(keyCode, event)
    }


    /**
     * Parses retJson twice. A missing "MSG" key makes getString throw a JSONException.
     */
    private fun load(){
        //grid feltöltés
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1.setDataSource(JSONObject(retJson),"DATA")
        a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_t1.text=JSONObject(retJson).getString("MSG")
    }

    fun a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b1_click(view : View)
    {
            finish()
    }

    fun a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_b2_click(view : View)
    {
        // An index of -1 means no row is selected, so a message is shown and no request is sent.
        if(a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1.getSelectedIndex()==-1)
        {
            mySystem.showMessage("","Először válassz ki egy tételt a listáról!",false, false, false,this){}
            return
        }
        kivalaszt()
    }


    private fun kivalaszt()
    {
        // Reads the rakatkesz_id column of the selected row.
        val rakatkesz_id=a_raktar_ellenorzesek_dekom_tobblet_rakatok_multi_dg1.getSelectedItem()["rakatkesz_id"]

        // The request is built by string concatenation. For example, rakat_id "12", rakatkesz_id
        // "34" and mode "X" give
        // {"TYPE":"WM_GET_TOBBLET_TETEL_BY_ID","DATA":{"rakat_id":"12","rakatkesz_id":"34","mode":"X"}}.
        val adat ="{\"TYPE\":\"WM_GET_TOBBLET_TETEL_BY_ID\",\"DATA\":{\"rakat_id\":\""+ rakat_id +"\",\"rakatkesz_id\":\""+ rakatkesz_id +"\",\"mode\":\""+ mode +"\"}}"
        NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to adat)) { result ->
            if(result.isNullOrEmpty()){ return@httpRequest }
            // A DEKOM reply opens the dekom screen with the reply, the row's rakatkesz_id,
            // dekom_mode2 "dekom1", an empty MSG and mode.
            if(JSONObject(result).getString("TYPE")=="WM_GET_TOBBLET_TETEL_DEKOM")
            {
                val intent = Intent(this, a_raktar_ellenorzesek_dekom::class.java)
                intent.putExtra("retJson", result)
                intent.putExtra("rakatkesz_id",rakatkesz_id)
                intent.putExtra("dekom_mode2","dekom1")
                intent.putExtra("MSG","")
                intent.putExtra("mode",mode)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, 1)
            }
            // For a RAKAT reply, rakatkesz_id is taken from the reply's MSG field rather than from
            // the grid row. Any other TYPE starts no screen.
            if(JSONObject(result).getString("TYPE")=="WM_GET_TOBBLET_TETEL_RAKAT")
            {
                val intent = Intent(this,a_raktar_ellenorzesek_dekom_rakat::class.java)
                intent.putExtra("retJson", result)
                intent.putExtra("rakatkesz_id",JSONObject(result).getString("MSG"))
                intent.putExtra("mode",mode)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, 1)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // Every result code for request 1 closes this list, so coming back from either follow-up
        // screen also leaves it.
        if (requestCode == 1){
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Replaces scanCallback with a no-op each time the screen comes to the front, so scans do
        // nothing while it is shown.
        mySystem.scanCallback = {  }
    }
}
