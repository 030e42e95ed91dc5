/*
 * Callback holding one activity; each invocation calls that activity's init method.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

internal class bizonylat_tetel_rogzites_processData_1_3_1(
    private val activity: bizonylat_tetel_rogzites
) : Function0<Unit> {

    override fun invoke() {
        activity.init()
    }
}
