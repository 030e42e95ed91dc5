/*
 * Does nothing; a callback that ends the flow with no further step.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzesKitarolas_11_2_1_1 : () -> Unit {
                      override fun invoke() {
                      }
                  }
