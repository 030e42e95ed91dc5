/*
 * Dialog callback: if mySystem.yes is true, it continues with the reply held in retJson; otherwise
 * it finishes the activity.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

class ConfirmRecommissionCallback(
    private val activity: vezetett_komissio_termek,
    private val retJson: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        if (mySystem.yes) {
            activity.getNextTermekContinue(retJson.element)
        } else {
            activity.finish()
        }
    }
}
