/*
 * Turns a string reply into UI action: exactly "OK" calls the activity's b4 click handler with its
 * b4 view.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem

internal class B2ClickCallback(
    private val activity: raktar_vakbevet_termekrogzites
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == "OK"){
            activity.raktar_vakbevet_termekrogzites_b4_click(activity.raktar_vakbevet_termekrogzites_b4)
        }else{
            // Any other text, even an empty one, is shown on the UI thread.
            activity.runOnUiThread {
                mySystem.showMessage("",it,false,false,false,
                    activity) {}
            }
        }
    }
}
