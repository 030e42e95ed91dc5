/*
 * Takes a barcode for a new pallet, either typed into the field or delivered through
 * mySystem.scanCallback, and passes it on through the shared vonalkod field before closing.
 * onCreate clears vonalkod, wires the focus highlights and the Enter key, and onResume installs
 * the scan callback. The Enter key, a scan and the green button all end in searchByVk, which
 * stores the code and finishes. The red button and Escape close with vonalkod left empty.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class raktar_vakbevet_uj_raklap : AppCompatActivity() {
    companion object{
        /**
         * Shared across instances. It holds the last accepted barcode and stays empty until
         * searchByVk runs.
         */
        var vonalkod : String = "";
    }
    lateinit var  action_bar_t1: TextView
    lateinit var  action_bar_t2: TextView
    lateinit var raktar_vakbevet_uj_raklap_e1 : EditText
    lateinit var raktar_vakbevet_uj_raklap_b1 : Button
    lateinit var raktar_vakbevet_uj_raklap_b2 : Button

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_vakbevet_uj_raklap)

        raktar_vakbevet_uj_raklap_e1 = findViewById<EditText>(R.id.raktar_vakbevet_uj_raklap_e1)
        raktar_vakbevet_uj_raklap_b1 = findViewById<Button>(R.id.raktar_vakbevet_uj_raklap_b1)
        raktar_vakbevet_uj_raklap_b2 = findViewById<Button>(R.id.raktar_vakbevet_uj_raklap_b2)
        // No barcode until one is taken, so cancelling creates no pallet.
        vonalkod = ""

        // The soft keyboard stays closed when the field gains focus. Hardware keys and scanner
        // text still reach the field.
        raktar_vakbevet_uj_raklap_e1.showSoftInputOnFocus = false

        // The `!!` throws if the theme provides no action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        supportActionBar!!.setDisplayShowCustomEnabled(true);
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        action_bar_t1.setText(mySystem.SEKID+ ": "+ mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(getTitle())

        // These listeners swap background drawables so the focused control looks highlighted. Both
        // buttons use the same pattern with their own colours.
        raktar_vakbevet_uj_raklap_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                raktar_vakbevet_uj_raklap_e1.setBackgroundResource(R.drawable.edittext_bs_ft)}
            else {
                raktar_vakbevet_uj_raklap_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        raktar_vakbevet_uj_raklap_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                raktar_vakbevet_uj_raklap_b1.setBackgroundResource(R.drawable.button_green_ft)}
            else {
                raktar_vakbevet_uj_raklap_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        raktar_vakbevet_uj_raklap_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                raktar_vakbevet_uj_raklap_b2.setBackgroundResource(R.drawable.button_red_ft)}
            else {
                raktar_vakbevet_uj_raklap_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        // Only the release of an Enter key acts. An editor action with a null event does nothing.
        // The lambda always returns true, so every action is consumed. Empty text shows a message
        // and keeps the screen open.
        raktar_vakbevet_uj_raklap_e1.setOnEditorActionListener { v, actionId, event->
            if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                if (raktar_vakbevet_uj_raklap_e1.text.length == 0){
                    mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!!", false,false,false,this) {};
                    true
                } else {
                    searchByVk(raktar_vakbevet_uj_raklap_e1.text.toString())
                }
            }
            true
        }

        raktar_vakbevet_uj_raklap_e1.requestFocus()
    }

    override fun onResume() {
        super.onResume()

        // The callback is reassigned on each resume so scanner output reaches this screen while it
        // is in front. A scan skips the empty-text check.
        mySystem.scanCallback = { output : String ->
            searchByVk(output)
        }
    }
    /**
     * Clearing and then setting the field shows exactly the accepted code, with the cursor at its
     * end; for example, "ABC" puts the selection at 3. The code is then stored and the list
     * screen's selectedCikkszam is cleared before closing.
     */
    private fun searchByVk(vk : String) {
        raktar_vakbevet_uj_raklap_e1.setText("")
        raktar_vakbevet_uj_raklap_e1.setText(vk)
        raktar_vakbevet_uj_raklap_e1.setSelection(vk.length)
        vonalkod = vk
        raktar_vakbevet_raklap_tetelek_lista.selectedCikkszam = ""
        finish()
    }
    fun raktar_vakbevet_uj_raklap_b1_click(view : View){
        if (raktar_vakbevet_uj_raklap_e1.text.length == 0){
            // Unlike the Enter path, this message's callback returns focus to the field.
            mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!!", false,false,false,this) {raktar_vakbevet_uj_raklap_e1.requestFocus()};
        } else {
            searchByVk(raktar_vakbevet_uj_raklap_e1.text.toString())
        }
    }

    fun raktar_vakbevet_uj_raklap_b2_click(view: View){
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent ): Boolean {

        // Escape closes on key-down. The event still goes on to the back check and the super call.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish()
        }

        // The back key is swallowed; leaving goes through Escape or the buttons
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
