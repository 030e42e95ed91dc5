/*
 * A no-op callback whose invoke takes no arguments and does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

object raktar_attarolas_termekrogzites_processRogzitesKitarolas_2:() -> Unit {
    override fun invoke() {

    }
}
