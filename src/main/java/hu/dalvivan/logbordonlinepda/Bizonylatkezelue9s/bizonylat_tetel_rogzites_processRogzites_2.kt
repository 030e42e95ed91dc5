/*
 * Validates a date split into year, month and day strings held in shared Ref holders. When all
 * three are non-empty it calls activity.mennyisegEllenorzes. Otherwise it sets
 * datumeErvenytelenHiba and shows an error message.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

internal class bizonylat_tetel_rogzites_processRogzites_2(
    private val ev: Ref.ObjectRef<String>,
    private val honap: Ref.ObjectRef<String>,
    private val nap: Ref.ObjectRef<String>,
    private val activity: bizonylat_tetel_rogzites
) : Function0<Unit> {

    override fun invoke() {
        // The Ref holders are read at invoke time, so later writes count; one empty part fails
        // all.
        if (ev.element != "" && honap.element != "" && nap.element != "") {
            activity.mennyisegEllenorzes()
            return
        }
        activity.datumeErvenytelenHiba = true
        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, activity,
            bizonylat_tetel_rogzites_processRogzites_2_1(activity))
    }
}
