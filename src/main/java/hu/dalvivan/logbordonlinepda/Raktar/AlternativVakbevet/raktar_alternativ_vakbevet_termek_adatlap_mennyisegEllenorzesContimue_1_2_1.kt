/*
 * Callback that, only when mySystem.yes is true, sets the shared kellGongyoleg flag to true and
 * passes it on to owner.mennyisegEllenorzesContimue2.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

internal class raktar_alternativ_vakbevet_termek_adatlap_mennyisegEllenorzesContimue_1_2_1(
    private val kellGongyoleg: Ref.BooleanRef,
    private val owner: raktar_alternativ_vakbevet_termek_adatlap
) : () -> Unit {

    override fun invoke() {

        // When mySystem.yes is false, the flag keeps its earlier value and the owner is not
        // called.
        if (mySystem.yes) {
            kellGongyoleg.element = true
            owner.mennyisegEllenorzesContimue2(kellGongyoleg.element)
        }

    }
}
