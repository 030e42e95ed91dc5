/*
 * Empty callback passed with the "Nincs raklapon a termék!" message dialog.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal object TermekrogzitesSearchByVkVonalkod_1_3_1 : Function0<Unit> {
  override fun invoke() {
  }
}
