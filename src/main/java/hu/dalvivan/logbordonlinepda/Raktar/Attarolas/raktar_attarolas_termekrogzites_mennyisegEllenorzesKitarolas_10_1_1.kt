/*
 * Does nothing; a callback that ends the flow with no further action.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzesKitarolas_10_1_1 : () -> Unit {
      override fun invoke() {
      }
  }
