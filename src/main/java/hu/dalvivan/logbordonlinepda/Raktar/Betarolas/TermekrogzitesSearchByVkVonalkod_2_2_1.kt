/*
 * Empty callback given with this lookup's "Nem található termék!" dialog.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal object TermekrogzitesSearchByVkVonalkod_2_2_1 : Function0<Unit> {
  override fun invoke() {
  }
}
