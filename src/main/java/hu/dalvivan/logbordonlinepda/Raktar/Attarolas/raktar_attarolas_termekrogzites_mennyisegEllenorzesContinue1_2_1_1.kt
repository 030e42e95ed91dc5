/*
 * Does nothing; used as the dismissal callback of the network-error dialog.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_2_1_1 : () -> Unit {
      override fun invoke() {
      }
  }
