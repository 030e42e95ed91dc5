/*
 * Main menu screen: it holds nine buttons, colours each by focus, and opens a sub-menu screen
 * either by tap or by the matching digit key. onCreate binds the views, fills the custom action
 * bar from mySystem values, and uses mySystem.ENABLE_MENUS to decide whether button 7 is shown and
 * which warehouse menu it opens, storing that choice in raktar_menus. The click handlers and
 * onKeyDown both read raktar_menus to route item 7, so the two paths must be kept in step when a
 * menu is added or moved. onResume installs a scanner callback that only shows a toast, and back
 * and escape are swallowed so the screen is left only through item 9.
 */
package hu.dalvivan.logbordonlinepda

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_menu
import hu.dalvivan.logbordonlinepda.Adatellenorzes.adatellenorzes_menu
import hu.dalvivan.logbordonlinepda.Bevetelezes.bevetelezes_menu
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylatkezeles_menu
import hu.dalvivan.logbordonlinepda.Komissio.komissiozas_menu
import hu.dalvivan.logbordonlinepda.Leltar.leltar_menu
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import hu.dalvivan.logbordonlinepda.SET_automata.bizonylat_kezeles
import hu.dalvivan.logbordonlinepda.SzavidoKeszlet.szavido_keszlet

class FomenuActivity : AppCompatActivity(){

    /**
     * Which warehouse menu item 7 opens: "raktar", "WMS", or empty when neither is enabled, in
     * which case button 7 and key 7 do nothing.
     */
    private var raktar_menus = ""

    /**
     * Kept in the companion object, so these values are shared by every instance of the activity
     * and outlive any one of them.
     */
    companion object{
        var vevo_rendeles_szam = arrayOf<String>()
        var vevo_rendeles_szam_cikkNev = arrayOf<String>()
        var vevo_rendeles_lista = ""
    }
    /**
     * Bound in onCreate after setContentView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fomenu_b1 : Button
    lateinit var fomenu_b2 : Button
    lateinit var fomenu_b3 : Button
    lateinit var fomenu_b4 : Button
    lateinit var fomenu_b5 : Button
    lateinit var fomenu_b6 : Button
    lateinit var fomenu_b7 : Button
    lateinit var fomenu_b8 : Button
    lateinit var fomenu_b9 : Button

    lateinit var action_bar_t1 : TextView
    lateinit var action_bar_t2 : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fomenu)

        fomenu_b1 = findViewById<Button>(R.id.fomenu_b1)
        fomenu_b2 = findViewById<Button>(R.id.fomenu_b2)
        fomenu_b3 = findViewById<Button>(R.id.fomenu_b3)
        fomenu_b4 = findViewById<Button>(R.id.fomenu_b4)
        fomenu_b5 = findViewById<Button>(R.id.fomenu_b5)
        fomenu_b6 = findViewById<Button>(R.id.fomenu_b6)
        fomenu_b7 = findViewById<Button>(R.id.fomenu_b7)
        fomenu_b8 = findViewById<Button>(R.id.fomenu_b8)
        fomenu_b9 = findViewById<Button>(R.id.fomenu_b9)

        // The custom action bar layout must be set before the two findViewById calls below, which
        // look up its TextViews; the !! throws if the theme gives no support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        // Left label joins the session id and user name with ": ", so SEKID 12 and name X show as
        // "12: X"; the right label shows the activity title.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Button 7 starts hidden, keeping its layout space as INVISIBLE does, and appears only if
        // a warehouse menu is enabled. If both checks match, the WMS block runs last and wins, so
        // the label reads "7. Aut. Raktár" and raktar_menus is "WMS".
        fomenu_b7.visibility = View.INVISIBLE
        if (mySystem.ENABLE_MENUS.contains("raktar")){
            fomenu_b7.visibility = View.VISIBLE
            fomenu_b7.text = "7. Raktár"
            raktar_menus = "raktar"
        }
        if (mySystem.ENABLE_MENUS.contains("WMS")){
            fomenu_b7.visibility = View.VISIBLE
            fomenu_b7.text = "7. Aut. Raktár"
            raktar_menus = "WMS"
        }


        // Each listener swaps between a focused drawable (_ft) and an unfocused one (_ff) in the
        // button's colour, so key navigation shows the selected item; buttons 6 and 7 share
        // purple, and 8 and 9 share red.
        fomenu_b1.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b1.setBackgroundResource(R.drawable.button_orange_light_ft)
            else  fomenu_b1.setBackgroundResource(R.drawable.button_orange_light_ff)
        }
        fomenu_b2.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b2.setBackgroundResource(R.drawable.button_red_light_ft)
            else  fomenu_b2.setBackgroundResource(R.drawable.button_red_light_ff)
        }
        fomenu_b3.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b3.setBackgroundResource(R.drawable.button_white_ft)
            else  fomenu_b3.setBackgroundResource(R.drawable.button_white_ff)
        }
        fomenu_b4.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b4.setBackgroundResource(R.drawable.button_green_ft)
            else  fomenu_b4.setBackgroundResource(R.drawable.button_green_ff)
        }
        fomenu_b5.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b5.setBackgroundResource(R.drawable.button_blue_light_ft)
            else  fomenu_b5.setBackgroundResource(R.drawable.button_blue_light_ff)
        }
        fomenu_b6.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b6.setBackgroundResource(R.drawable.button_purple_ft)
            else  fomenu_b6.setBackgroundResource(R.drawable.button_purple_ff)
        }
        fomenu_b7.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b7.setBackgroundResource(R.drawable.button_purple_ft)
            else  fomenu_b7.setBackgroundResource(R.drawable.button_purple_ff)
        }
        fomenu_b8.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b8.setBackgroundResource(R.drawable.button_red_ft)
            else  fomenu_b8.setBackgroundResource(R.drawable.button_red_ff)
        }
        fomenu_b9.setOnFocusChangeListener { _ , b ->
            if(b) fomenu_b9.setBackgroundResource(R.drawable.button_red_ft)
            else  fomenu_b9.setBackgroundResource(R.drawable.button_red_ff)
        }
    }


    /**
     * Each click handler only starts its target activity and does not finish this one, so closing
     * the sub-menu returns here. The View argument is not read.
     */
    fun fomenu_b1_click(view:View){
        val menu1 = Intent(this, adatellenorzes_menu::class.java)
        startActivity(menu1)

    }

    fun fomenu_b2_click(view:View){
        val menu2 = Intent(this, bizonylatkezeles_menu::class.java)
        startActivity(menu2)
    }

    fun fomenu_b3_click(view:View){
        val menu2 = Intent(this, bizonylat_kezeles::class.java)
        startActivity(menu2)
    }

    fun fomenu_b4_click(view:View){
        val menu3 = Intent(this, bevetelezes_menu::class.java)
        startActivity(menu3)
    }

    fun fomenu_b5_click(view:View){
        val menu4 = Intent(this, komissiozas_menu::class.java)
        startActivity(menu4)
    }

    fun fomenu_b6_click(view:View){
        val menu5 = Intent(this, leltar_menu::class.java)
        startActivity(menu5)
    }

    /**
     * Same routing as key 7 in onKeyDown; with raktar_menus empty neither branch runs.
     */
    fun fomenu_b7_click(view:View){

        if (raktar_menus == "raktar"){
            val menu6 = Intent(this, raktar_menu::class.java)
            startActivity(menu6)
        }
        if (raktar_menus == "WMS"){
            val menu6 = Intent(this, a_raktar_menu::class.java)
            startActivity(menu6)
        }
    }

    fun fomenu_b8_click(view:View){
        val menu7 = Intent(this, szavido_keszlet::class.java)
        startActivity(menu7)
    }
    /**
     * Opens the same screen as key 0 in onKeyDown.
     */
    fun fomenu_b10_click(view:View){
        val menu7 = Intent(this, autraktar_menu::class.java)
        startActivity(menu7)
    }

    /**
     * Closes the main menu; since back and escape are consumed in onKeyDown, this and key 9 are
     * the only ways out of this screen.
     */
    fun fomenu_b9_click(view:View){
        this.finish()
    }

    /**
     * Digit keys 1 to 9 mirror the buttons and 0 opens autraktar_menu. The checks are separate ifs
     * and a handled digit does not return true, so the event still reaches super.onKeyDown at the
     * end.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            val menu1 = Intent(this, adatellenorzes_menu::class.java)
            startActivity(menu1)
        }
        if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            val menu2 = Intent(this, bizonylatkezeles_menu::class.java)
            startActivity(menu2)
        }
        if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            val menu2 = Intent(this, bizonylat_kezeles::class.java)
            startActivity(menu2)
        }
        if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            val menu3 = Intent(this, bevetelezes_menu::class.java)
            startActivity(menu3)
        }
        if (event.keyCode == KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN) {
            val menu4 = Intent(this, komissiozas_menu::class.java)
            startActivity(menu4)
        }
        if (event.keyCode == KeyEvent.KEYCODE_6 && event.action == KeyEvent.ACTION_DOWN) {
            val menu5 = Intent(this, leltar_menu::class.java)
            startActivity(menu5)
        }
        // Key 7 is checked even while button 7 is hidden, but with raktar_menus empty neither
        // branch matches.
        if (event.keyCode == KeyEvent.KEYCODE_7 && event.action == KeyEvent.ACTION_DOWN) {
            if (raktar_menus == "raktar"){
                val menu6 = Intent(this, raktar_menu::class.java)
                startActivity(menu6)
            }
            if (raktar_menus == "WMS"){
                val menu6 = Intent(this, a_raktar_menu::class.java)
                startActivity(menu6)
            }
        }
        if (event.keyCode == KeyEvent.KEYCODE_8 && event.action == KeyEvent.ACTION_DOWN) {
            val menu7 = Intent(this, szavido_keszlet::class.java)
            startActivity(menu7)
        }
        if (event.keyCode == KeyEvent.KEYCODE_9 && event.action == KeyEvent.ACTION_DOWN) {
            this.finish()
        }
        if (event.keyCode == KeyEvent.KEYCODE_0 && event.action == KeyEvent.ACTION_DOWN) {
            val menu8 = Intent(this, autraktar_menu::class.java)
            startActivity(menu8)
        }


        // Escape and back return true to consume the event, so neither one closes the main menu.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {//esc
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {//back
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Set in onResume rather than onCreate so the handler is put back each time this screen
     * returns to the foreground, after a sub-menu may have installed its own scanCallback.
     */
    override fun onResume() {
        super.onResume()
        // The main menu does not accept scanner input
        mySystem.scanCallback = {
            Toast.makeText(this, "Ezen a képernyőn nem használunk vonalkódolvasót!", Toast.LENGTH_LONG).show()
        }
    }
}
