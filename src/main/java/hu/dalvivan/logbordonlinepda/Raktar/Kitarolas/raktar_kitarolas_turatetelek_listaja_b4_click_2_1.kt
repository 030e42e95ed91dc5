/*
 * Handles a text result for the list activity in three ways. Empty text shows an error message
 * with code KTTL1. The text OKENDTH starts a_raktar_tarhelyvalasztas_2 for a result. Any other
 * text is shown in a message whose callback finishes the activity.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.content.Intent

import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_tarhelyvalasztas_2
import hu.dalvivan.logbordonlinepda.mySystem

internal class raktar_kitarolas_turatetelek_listaja_b4_click_2_1(
    private val activity: raktar_kitarolas_turatetelek_listaja
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == "") {
            // Messages are posted with runOnUiThread, so they are shown on the UI thread whichever
            // thread calls invoke.
            activity.runOnUiThread {
                mySystem.showMessage(
                    "",
                    "Hiba! K\u00E9rem jelezze a supportnak! Hiba k\u00F3d: KTTL1",
                    false,
                    false,
                    false,
                    activity,
                    raktar_kitarolas_turatetelek_listaja_b4_click_2_1_1_1
                )
            }
            return
        }
        if (it.length > 0) {
            if (it == "OKENDTH") {
                val i: Intent = Intent(
                    activity,
                    a_raktar_tarhelyvalasztas_2::class.java
                )
                // kitarMode and raklapId are read from the activity at this moment, and mode is
                // always the text 1.
                i.putExtra("kitarMode", activity.kitarMode)
                i.putExtra("raklapId", activity.raklapId)
                i.putExtra("mode", "1")
                // Android hands request code 3 back with the result in onActivityResult.
                activity.startActivityForResult(i, 3)
                return
            }
            activity.runOnUiThread {
                // The activity is finished only when showMessage runs this callback, not right
                // away.
                mySystem.showMessage("", it, false, false, false, activity, raktar_kitarolas_turatetelek_listaja_b4_click_2_1_2_1(activity))
            }
        } else {
            activity.finish()
        }
    }
}
