/*
 * Test screen for the DataTable view. onCreate builds a JSON object whose "DATA" array holds
 * thirteen rows with ids "1" to "13" and binds it to the table. Click, Enter and Esc events on the
 * table are logged together with the view that currently has focus, and Esc also closes the
 * activity. The text view never opens the soft keyboard and changes its background drawable as it
 * gains or loses focus.
 */
package hu.dalvivan.logbordonlinepda.TESZT

import android.os.Bundle
import android.util.Log
import android.view.View.OnFocusChangeListener
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.vl_datatable_library.DataTable

import org.json.JSONObject

class teszt2 : AppCompatActivity() {
    private var count: Int=0
    lateinit var teszt2_t1:TextView
    lateinit var teszt2_dg1:DataTable
    private var lista: String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teszt2)
        teszt2_t1 = findViewById<TextView>(R.id.teszt2_t1)
        teszt2_dg1 = findViewById<DataTable>(R.id.teszt2_dg1)
        teszt2_t1.setShowSoftInputOnFocus(false);// API 21 -nél kevesebb verziókra nem fog befutni
        teszt2_t1.setText("")
        // Runs once per onCreate, so a newly created activity holds 1.
        count++
        lista="{\"DATA\""
        var temp="{\"id\":\"1\"}"
        // Appends rows 2 to 13 after row 1, giving {"id":"1"},{"id":"2"},...,{"id":"13"}.
        for(i in 2..13) {
            temp=temp+",{\"id\":\""+i+"\"}"
        }
        // Wraps the rows so that lista becomes {"DATA":[...]}.
        temp=":["+temp+"]}"
        lista=lista+temp
        // The second argument names the array inside the object that supplies the rows.
        teszt2_dg1.setDataSource(JSONObject(lista),"DATA")
        Log.i("QQQQQQQQQQQQQQ",lista)
        // Focus gained uses edittext_bs_ft and focus lost uses edittext_bs_ff.
        teszt2_t1.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                teszt2_t1.setBackgroundResource(R.drawable.edittext_bs_ft);
            } else {
                teszt2_t1.setBackgroundResource(R.drawable.edittext_bs_ff);
            }
        }
        teszt2_dg1.setOnItemClickListener {
            Log.i("CLIKK","CLIKK")
            Log.i("FOCUSSSSSSSSS", this.currentFocus.toString()+"")
        }
        teszt2_dg1.setOnEnterKeyListener{
            Log.i("ENTER","ENTER")
            Log.i("FOCUSSSSSSSSS", this.currentFocus.toString()+"")
        }
        // Esc is the only table event that closes the screen.
        teszt2_dg1.setEscListener{
            Log.i("ESC","ESC")
            Log.i("FOCUSSSSSSSSS", this.currentFocus.toString()+"")
            finish()
        }
    }


}
