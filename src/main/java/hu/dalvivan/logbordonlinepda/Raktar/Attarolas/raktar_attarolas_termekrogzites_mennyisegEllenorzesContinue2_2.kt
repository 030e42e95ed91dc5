/*
 * Does nothing; a callback that ends the flow with no further action.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue2_2 : () -> Unit {
      override fun invoke() {
      }
  }
