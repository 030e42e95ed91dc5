/*
 * Callback that copies mySystem.yes into the shared kellGongyoleg reference and then calls
 * owner.mennyisegEllenorzesContimue2 with that value.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

internal class raktar_alternativ_vakbevet_termek_adatlap_mennyisegEllenorzesContimue_1_3_1(
    private val kellGongyoleg: Ref.BooleanRef,
    private val owner: raktar_alternativ_vakbevet_termek_adatlap
) : () -> Unit {

    override fun invoke() {

        // Both branches call the owner, so the next step runs for a yes or a no. The Ref is
        // written first, so any other holder of the same reference sees the new value.
        if (mySystem.yes) {

            kellGongyoleg.element = true
            owner.mennyisegEllenorzesContimue2(kellGongyoleg.element)

        } else {

            kellGongyoleg.element = false
            owner.mennyisegEllenorzesContimue2(kellGongyoleg.element)

        }

    }
}
