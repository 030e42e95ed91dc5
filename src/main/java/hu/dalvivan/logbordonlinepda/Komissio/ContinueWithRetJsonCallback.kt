/*
 * Dialog callback that always continues with the reply in retJson, reading it when invoked rather
 * than when constructed.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import kotlin.jvm.internal.Ref

class ContinueWithRetJsonCallback(
    private val activity: vezetett_komissio_termek,
    private val retJson: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        activity.getNextTermekContinue(retJson.element)
    }
}
