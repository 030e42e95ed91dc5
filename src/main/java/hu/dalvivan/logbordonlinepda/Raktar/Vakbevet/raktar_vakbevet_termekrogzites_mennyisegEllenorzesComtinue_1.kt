/*
 * Takes a string result in invoke and stores it in the shared retJson holder. On the activity's UI
 * thread it then picks one of three outcomes: a fixed error message with code BTFJ2, a call to
 * mennyisegEllenorzesComtinueEnd when the string is empty, or the string itself shown as a
 * message. The dialog callbacks are the empty objects _1_1_1 and _1_3_1.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class raktar_vakbevet_termekrogzites_mennyisegEllenorzesComtinue_1(
	private val retJson: Ref.ObjectRef<String?>,
	private val activity: raktar_vakbevet_termekrogzites

) : Lambda<Unit>(1), Function1<String, Unit> {
	override fun invoke(it: String) {
		retJson.element=it
		when {
			retJson.element == null -> activity.runOnUiThread {
				showUnknownError(
					activity
				)
			}
			// An empty result lets the activity finish the step, and any other text is shown to
			// the user instead.
			retJson.element!!.isEmpty() -> activity.runOnUiThread {
				continueEnd(
					activity
				)
			}
			else -> activity.runOnUiThread {
				showRetJson(
					retJson,
					activity
				)
			}
		}
	}
	private fun showUnknownError(activity: raktar_vakbevet_termekrogzites){
		mySystem.showMessage(
			"", "Ismeretlen hiba! Hiba kód: BTFJ2", false,
			false,
			false,
			activity,raktar_vakbevet_termekrogzites_mennyisegEllenorzesComtinue_1_1_1)
	}
	private fun continueEnd(activity: raktar_vakbevet_termekrogzites){
		activity.mennyisegEllenorzesComtinueEnd()
	}
	private fun showRetJson(retJson:Ref.ObjectRef<String?>,activity: raktar_vakbevet_termekrogzites){
		mySystem.showMessage("", retJson.element as String, false, false,
			false, activity,raktar_vakbevet_termekrogzites_mennyisegEllenorzesComtinue_1_3_1)
	}
}
