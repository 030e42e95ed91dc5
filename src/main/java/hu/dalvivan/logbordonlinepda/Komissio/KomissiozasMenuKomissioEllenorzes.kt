/*
 * Singleton passable wherever a () -> Unit is required; each invocation simply returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Komissio

object KomissiozasMenuKomissioEllenorzes : Function0<Unit> {
    override fun invoke() {
        // Intentionally does nothing
    }
}
