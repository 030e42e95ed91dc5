/*
 * Stores a reply string in the shared ref, then on the UI thread either calls
 * mennyisegEllenorzesComtinueEnd for an empty reply or shows a non-empty reply as a message.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

internal class MennyisegEllenorzesComtinueCallback(
    private val retJson: Ref.ObjectRef<String>,
    private val activity: raktar_vakbevet_termekrogzites
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The caller keeps the same ref, so it can read the last reply after invoke.
        retJson.element = it
        if (retJson.element==null){
            activity.runOnUiThread {
                mySystem.showMessage("","Ismeretlen hiba! Hiba kód: BTFJ2",false,false,false, activity) {}
            }
        }else if (retJson.element!!.isEmpty()){
            // An empty response lets the check go on
            activity.runOnUiThread {
                activity.mennyisegEllenorzesComtinueEnd()
            }
        }else{
            // A non-empty reply is shown word for word as the message text.
            activity.runOnUiThread {
                mySystem.showMessage("", retJson.element!!,false,false,false,activity) {}
            }
        }
    }
}
