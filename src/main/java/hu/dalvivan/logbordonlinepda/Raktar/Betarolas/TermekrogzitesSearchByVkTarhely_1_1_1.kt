/*
 * Does nothing when invoked and serves as an empty no-argument callback.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal object TermekrogzitesSearchByVkTarhely_1_1_1 : Function0<Unit> {
  override fun invoke() {
  }
}
