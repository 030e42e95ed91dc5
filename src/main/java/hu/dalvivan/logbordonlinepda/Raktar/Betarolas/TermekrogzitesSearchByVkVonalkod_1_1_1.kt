/*
 * Empty callback passed with the network error message dialog.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal object TermekrogzitesSearchByVkVonalkod_1_1_1 : Function0<Unit> {
  override fun invoke() {
  }
}
