/*
 * When invoked, shows a fixed support error message with code VTR1 on the given activity through
 * mySystem.showMessage. The empty object _9_2_1_1 is passed as the dialog callback.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Lambda

internal class raktar_vakbevet_termekrogzites_mennyisegEllenorzes_9_2_1(
	private val activity: raktar_vakbevet_termekrogzites

) : Lambda<Unit>(0), Function0<Unit> {
	override fun invoke() {
		mySystem.showMessage(
			"",
			"Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: VTR1",
			false,
			false,
			false,
			activity,
			raktar_vakbevet_termekrogzites_mennyisegEllenorzes_9_2_1_1
		)
	}
}
