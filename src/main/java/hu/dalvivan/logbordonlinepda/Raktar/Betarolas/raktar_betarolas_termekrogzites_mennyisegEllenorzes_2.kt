/*
 * Holds a no-argument callback whose invoke does nothing and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

object raktar_betarolas_termekrogzites_mennyisegEllenorzes_2: () -> Unit {
        override fun invoke(

        ) {
        }
    }
