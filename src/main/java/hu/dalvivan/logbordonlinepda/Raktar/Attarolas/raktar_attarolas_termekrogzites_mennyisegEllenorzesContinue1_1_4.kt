/*
 * Reply callback that stores the reply in the shared retJson holder, then passes it unchecked to
 * mennyisegEllenorzesContinue2 on the UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_4(private val retJson: Ref.ObjectRef<String>, private val activity: raktar_attarolas_termekrogzites) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(it: String) {
        retJson.element = it
        activity.runOnUiThread {
            activity.mennyisegEllenorzesContinue2(
                retJson.element
            )
        }
    }
}
