/*
 * Menu screen with five buttons: four open other activities and the fifth, b4, closes the menu.
 * onCreate inflates the layout, binds the buttons, installs a custom action bar that shows
 * mySystem.SEKID and mySystem.USER_ROVID_NEV next to the activity title, and makes each button's
 * background change with focus. Number keys 1 to 4 start the same activities as b1, b2, b3 and b5,
 * while 5 and Escape finish the screen. The hardware Back key is swallowed. Each time the screen
 * resumes, the shared mySystem.scanCallback is set to an empty lambda.
 */
package hu.dalvivan.logbordonlinepda.Adatellenorzes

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

class adatellenorzes_menu : AppCompatActivity()
{
  /**
   * These are bound in onCreate. Reading any of them before their findViewById call throws
   * UninitializedPropertyAccessException.
   */
  lateinit var adatellenorzes_menu_b1: Button
  lateinit var adatellenorzes_menu_b2: Button
  lateinit var adatellenorzes_menu_b3: Button
  lateinit var adatellenorzes_menu_b4: Button
  lateinit var adatellenorzes_menu_b5: Button
  /**
   * These views belong to the custom action bar layout, so they can only be found after
   * setCustomView has run.
   */
  lateinit var action_bar_t1: TextView
  lateinit var action_bar_t2: TextView


  override fun onCreate(savedInstanceState: Bundle?)
  { super.onCreate(savedInstanceState)
    setContentView(R.layout.adatellenorzes_menu)

    adatellenorzes_menu_b1 = findViewById(R.id.adatellenorzes_menu_b1)
    adatellenorzes_menu_b2 = findViewById(R.id.adatellenorzes_menu_b2)
    adatellenorzes_menu_b3 = findViewById(R.id.adatellenorzes_menu_b3)
    adatellenorzes_menu_b4 = findViewById(R.id.adatellenorzes_menu_b4)
    adatellenorzes_menu_b5 = findViewById(R.id.adatellenorzes_menu_b5)

    // Only the custom view is shown, so the default title is hidden. The !! requires the activity
    // theme to supply an action bar.
    supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
    supportActionBar!!.setDisplayShowCustomEnabled(true)
    supportActionBar!!.setCustomView(R.layout.action_bar)
    action_bar_t1 = findViewById(R.id.action_bar_t1)
    action_bar_t2 = findViewById(R.id.action_bar_t2)
    action_bar_t1.text = mySystem.SEKID.toString() + ": " + mySystem.USER_ROVID_NEV
    action_bar_t2.text = title



    // A focused button gets its ft drawable and an unfocused one its ff drawable, so the button
    // selected with the keypad stands out. b1 to b3 use orange and b4 and b5 use red.
    adatellenorzes_menu_b1.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) { adatellenorzes_menu_b1.setBackgroundResource(R.drawable.button_orange_light_ft) }
      else { adatellenorzes_menu_b1.setBackgroundResource(R.drawable.button_orange_light_ff) }
    }
    adatellenorzes_menu_b2.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) { adatellenorzes_menu_b2.setBackgroundResource(R.drawable.button_orange_light_ft) }
      else { adatellenorzes_menu_b2.setBackgroundResource(R.drawable.button_orange_light_ff)  }
    }
    adatellenorzes_menu_b3.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) { adatellenorzes_menu_b3.setBackgroundResource(R.drawable.button_orange_light_ft) }
      else { adatellenorzes_menu_b3.setBackgroundResource(R.drawable.button_orange_light_ff)  }
    }
    adatellenorzes_menu_b4.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) { adatellenorzes_menu_b4.setBackgroundResource(R.drawable.button_red_ft) }
      else { adatellenorzes_menu_b4.setBackgroundResource(R.drawable.button_red_ff) }
    }
    adatellenorzes_menu_b5.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) { adatellenorzes_menu_b5.setBackgroundResource(R.drawable.button_red_ft) }
      else { adatellenorzes_menu_b5.setBackgroundResource(R.drawable.button_red_ff) }
    }
  }

  override fun onResume()
  { super.onResume()
    // Replaces any handler previously stored in the shared scan callback with a no-op each time
    // this menu returns to the front.
    mySystem.scanCallback = {}
  }

  /**
   * Each digit match still falls through to super.onKeyDown after acting. Back instead returns
   * true, so it never reaches the default key handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean
  {
    if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) { adatellenorzes_menu_b1_click(adatellenorzes_menu_b1) }
    if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) { adatellenorzes_menu_b2_click(adatellenorzes_menu_b2) }
    if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) { adatellenorzes_menu_b3_click(adatellenorzes_menu_b3) }
    // Key 4 triggers b5's action, not b4's. b4's action, finishing the screen, is reached with key
    // 5.
    if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) { adatellenorzes_menu_b5_click(adatellenorzes_menu_b5) }
    if (event.keyCode == KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN) { finish() }
    if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) { finish() }

    if (keyCode == KeyEvent.KEYCODE_BACK) { return true }
    return super.onKeyDown(keyCode, event)
  }


  /**
   * The View argument is unused here. It fits the click-handler signature, and onKeyDown passes
   * the matching button.
   */
  fun adatellenorzes_menu_b1_click(view: View)
  { val oIntent = Intent(this, arellenorzes::class.java)
    startActivity(oIntent)
  }

  fun adatellenorzes_menu_b2_click(view: View)
  { val oIntent = Intent(this, ean_ellenorzes::class.java)
    startActivity(oIntent)
  }

  fun adatellenorzes_menu_b3_click(view: View)
  { val oIntent = Intent(this, tarhely_ellenorzes::class.java)
    startActivity(oIntent)
  }

  fun adatellenorzes_menu_b5_click(view: View)
  { val oIntent = Intent(this, ean_hozzaadasa_termekhez::class.java)
    startActivity(oIntent)
  }

  /**
   * Finishes this menu, so the screen beneath it in the back stack shows again.
   */
  fun adatellenorzes_menu_b4_click(view: View)
  { finish() }
}
