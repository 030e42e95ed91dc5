/*
 * Reads mySystem.yes and then resumes the check by passing ertek, kellGongyoleg and
 * megadottDateString to the activity's mennyisegEllenorzesComtinue.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class raktar_vakbevet_termekrogzites_mennyisegEllenorzes_9_3_1(
	private val kellGongyoleg: Ref.BooleanRef,
	private val activity: raktar_vakbevet_termekrogzites,
	private val ertek: Ref.DoubleRef,
	private val megadottDateString: Ref.ObjectRef<String>
) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		// A true value sets the shared kellGongyoleg flag before continuing, which its creator
		// also sees; false or null passes the flag's current value unchanged.
		if (mySystem.yes == true) {
			kellGongyoleg.element = true
			activity.mennyisegEllenorzesComtinue(ertek.element, kellGongyoleg.element, megadottDateString.element)
		} else {
			activity.mennyisegEllenorzesComtinue(ertek.element, kellGongyoleg.element, megadottDateString.element)
		}
	}
}
