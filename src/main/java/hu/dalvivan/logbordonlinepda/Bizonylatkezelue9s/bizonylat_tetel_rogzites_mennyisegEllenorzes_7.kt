/*
 * No-op callback object; invoking it runs no code and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

internal object bizonylat_tetel_rogzites_mennyisegEllenorzes_7 : Function0<Unit> {
    override fun invoke() {
    }
}
