/*
 * Moves input focus to the host's raktar_attarolas_termekrogzites_e2 field each time it is
 * invoked.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal class onCreate22Focus(
    private val host: raktar_attarolas_termekrogzites
) : () -> Unit {
    override fun invoke() {
        host.raktar_attarolas_termekrogzites_e2.requestFocus()
    }
}
