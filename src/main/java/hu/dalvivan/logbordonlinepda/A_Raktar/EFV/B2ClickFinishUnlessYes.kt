/*
 * Finishes the held activity when invoked, except when the shared mySystem.yes flag is true.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import hu.dalvivan.logbordonlinepda.mySystem

internal class B2ClickFinishUnlessYes(
    private val activity: a_raktar_efv_termek_adatok,
) : () -> Unit {

    override fun invoke() {
        if (mySystem.yes) {
            return
        }
        activity.finish()
    }
}
