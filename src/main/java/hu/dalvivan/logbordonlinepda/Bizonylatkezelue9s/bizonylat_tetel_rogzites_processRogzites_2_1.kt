/*
 * Given as the callback to the invalid-date message, this moves focus to view s1 when
 * mySystem.selectDateBox is set, otherwise to view e6.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import hu.dalvivan.logbordonlinepda.mySystem

internal class bizonylat_tetel_rogzites_processRogzites_2_1(
    private val activity: bizonylat_tetel_rogzites
) : Function0<Unit> {

    override fun invoke() {
        if (mySystem.selectDateBox) {
            activity.bizonylat_tetel_rogzites_s1.requestFocus()
            // Plain requestFocus may not take effect in touch mode, so focus is requested from
            // touch as well.
            activity.bizonylat_tetel_rogzites_s1.requestFocusFromTouch()
        } else {
            activity.bizonylat_tetel_rogzites_e6.requestFocus()
        }
    }
}
