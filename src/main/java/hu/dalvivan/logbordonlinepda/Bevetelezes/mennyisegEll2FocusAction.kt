/*
 * Same logic as mennyisegEll1FocusAction: invoking it focuses s1 when mySystem.selectDateBox is
 * true, else e3.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

import hu.dalvivan.logbordonlinepda.mySystem

internal class mennyisegEll2FocusAction(
    private val activity: bevetelezes_szallitoi_termek_adatlap,
) : () -> Unit {
    override operator fun invoke() {
        if (mySystem.selectDateBox) {
            activity.bevetelezes_szallitoi_termek_adatlap_s1.requestFocus()
            // The flag is read at each call, so its current value picks the branch.
            activity.bevetelezes_szallitoi_termek_adatlap_s1.setFocusableInTouchMode(true)
        } else {
            activity.bevetelezes_szallitoi_termek_adatlap_e3.requestFocus()
        }
    }
}
