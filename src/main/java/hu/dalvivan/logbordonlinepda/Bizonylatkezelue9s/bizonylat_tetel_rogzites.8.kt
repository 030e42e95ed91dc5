package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class bizonylat_tetel_rogzites : AppCompatActivity() {

    companion object {
        var isOpened:Boolean = false
        var currentCikkId:String = ""
        var currentCikkCjel:String = ""
        var currentCikkSzavnap:String = ""
    }

    private var raklapAzonosito: String = ""

    private var isMinus: Boolean = false

    fun bizonylat_tetel_rogzites_b1_click(view: View){

        // Each tap flips the sign, and the button shows red "-" or green "+" to match isMinus.
        if(isMinus == false){
            isMinus = true

            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_red_ff)
            bizonylat_tetel_rogzites_b1.text = "-"
        }
        else{
            isMinus = false

            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
            bizonylat_tetel_rogzites_b1.text = "+"
        }

    }

    fun bizonylat_tetel_rogzites_b2_click(view: View){
        val intent= Intent(this,bizonylat_rogzites_cikk_kereses::class.java)
        startActivityForResult(intent,3)
    }

    fun bizonylat_tetel_rogzites_b3_click(view: View){
        // Asks for the item list of the document held in bizonylatlista.bizonylatId.
        val sendJson: String = "{\"TYPE\":\"GET_BIZONYLAT_CIKK_LIST_BY_BIZONYLATI_LISTA_ID\",\"DATA\":{\"bizonylatId\":\"" + bizonylatlista.bizonylatId + "\"}}"
        // An empty result counts as a network failure, and the error dialog is posted through
        // runOnUiThread because this callback may run off the UI thread.
        NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to sendJson),{
                result ->
            if (result == "")
                runOnUiThread {mySystem.showMessage("", "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: BTFJ1!", false, false, false, this,
                    { })}
            else{
                val intent=Intent(this, bizonylat_attekintes::class.java)
                intent.putExtra("retJson",result)
                intent.putExtra("isOpened",true)
                // Request code 4 tells the overview's result apart from the item search's 3.
                startActivityForResult(intent,4)
            }

        })
    }

    fun bizonylat_tetel_rogzites_b4_click(view: View){
        // raklapAzonosito must already hold a decimal integer, or parseInt throws; "41" becomes
        // "42" and the label shows "Raklap: 42".
        raklapAzonosito = ((Integer.parseInt(raklapAzonosito) + 1).toString())
        bizonylat_tetel_rogzites_t10.text = "Raklap: " + raklapAzonosito
    }

    private fun save_bizonylat_rogzites(){

    }
    // Escape closes the activity; the back key is swallowed
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(  event.getKeyCode()== KeyEvent.KEYCODE_ESCAPE &&  event.getAction()==KeyEvent.ACTION_DOWN) {
            finish()
        }
        if(  keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }

        return super.onKeyDown(keyCode, event)
    }


    fun bizonylat_tetel_rogzites_b5_click(view: View){
        finish()

    }


}
