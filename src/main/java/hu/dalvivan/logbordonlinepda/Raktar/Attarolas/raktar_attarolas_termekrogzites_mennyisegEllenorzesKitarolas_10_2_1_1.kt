/*
 * Does nothing; closing the ATR2 error dialog triggers no further action.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzesKitarolas_10_2_1_1 : () -> Unit {
                      override fun invoke() {
                      }
                  }
