/*
 * Callback that, when invoked, requests input focus for the activity's bizonylat_tetel_rogzites_e2
 * view.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

internal class bizonylat_tetel_rogzites_processData_1_4_1(
    private val activity: bizonylat_tetel_rogzites
) : Function0<Unit> {

    override fun invoke() {
        activity.bizonylat_tetel_rogzites_e2.requestFocus()
    }
}
