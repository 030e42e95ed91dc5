/*
 * Singleton usable wherever a () -> Unit value is expected; invoking it changes no state.
 */
package hu.dalvivan.logbordonlinepda.Komissio

object KomissiozasMenuKomissio : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing
    }
}
