/*
 * Shows a two-option menu screen whose custom action bar shows the session fields from mySystem
 * and the activity title. The first option opens bizonylat_valasztas and the second closes this
 * screen, and the 1 and Escape keys do the same. The back key is swallowed and scanner reads are
 * ignored while this screen is in front.
 */
package hu.dalvivan.logbordonlinepda.SET_automata

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

class bizonylat_kezeles : AppCompatActivity() {

    /**
     * These lateinit views are set only in onCreate, so reading them earlier throws.
     */
    lateinit var action_bar_t1:TextView
    lateinit var action_bar_t2:TextView
    lateinit var bizonylat_kezeles_b1:Button
    lateinit var bizonylat_kezeles_b2:Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_kezeles)


        //*****
        //*        A LISTA GOMBJAINAK A HOZZÁRENDELÉSE:
        bizonylat_kezeles_b1  = findViewById<Button>(R.id.bizonylat_kezeles_b1)
        bizonylat_kezeles_b2 = findViewById<Button>(R.id.bizonylat_kezeles_b2)



        //*********
        //*************
        //**********            A FEJLÉC KIALAKÍTÁÁSA:
        //**
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        // These IDs come from the action_bar layout, so the lookup works only after setCustomView
        // on the line above.
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": "+mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title )
        //****
        //*   A GOMB-EK SZÜNŐ ELEMEI:
        bizonylat_kezeles_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)bizonylat_kezeles_b1.setBackgroundResource(R.drawable.button_white_ft)
            else bizonylat_kezeles_b1.setBackgroundResource(R.drawable.button_white_ff)
        }
        // Each button swaps between a focused and an unfocused drawable, white for the first and
        // red for the second.
        bizonylat_kezeles_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus)bizonylat_kezeles_b2.setBackgroundResource(R.drawable.button_red_ft)
            else bizonylat_kezeles_b2.setBackgroundResource(R.drawable.button_red_ff)
        }
    }

    fun bizonylat_kezeles_b1_click(view:View){
        // This screen stays on the back stack, so finishing the new screen returns here.
        val intent = Intent(this, bizonylat_valasztas::class.java)
        startActivity(intent)

    }
    fun bizonylat_kezeles_b2_click(view:View){
        finish()

    }

    override fun onResume() {
        super.onResume()
        // a beolvasások itt nem csinálnak semmit
        mySystem.scanCallback = {
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_1) {
            if (event.action == KeyEvent.ACTION_DOWN)
                // The key is not consumed here and still falls through to super.onKeyDown below.
                bizonylat_kezeles_b1_click(view = bizonylat_kezeles_b1)
        }
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN)
                finish()
        }
        // a vissza (back) gomb kezelése:
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)

    }
}
