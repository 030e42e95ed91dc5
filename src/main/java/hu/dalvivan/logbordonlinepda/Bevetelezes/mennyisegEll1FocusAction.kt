/*
 * Function object that, when invoked, moves focus on the given activity to s1 if
 * mySystem.selectDateBox is set, otherwise to e3.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

import hu.dalvivan.logbordonlinepda.mySystem

internal class mennyisegEll1FocusAction(
    private val activity: bevetelezes_szallitoi_termek_adatlap,
) : () -> Unit {
    override operator fun invoke() {
        if (mySystem.selectDateBox) {
            activity.bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
            // Only the s1 branch also enables focus in touch mode; e3 is left unchanged.
            activity.bevetelezes_szallitoi_termek_adatlap_s1.setFocusableInTouchMode(true)
        } else {
            activity.bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
        }
    }
}
