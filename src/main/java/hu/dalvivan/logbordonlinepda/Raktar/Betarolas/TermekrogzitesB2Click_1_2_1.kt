/*
 * Closes the product-recording screen by clearing the static isOpened flag, setting the static
 * vege flag, then finishing the given activity.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal class TermekrogzitesB2Click_1_2_1(
  private val activity: raktar_betarolas_termekrogzites) : Function0<Unit> {
  override fun invoke() {
    raktar_betarolas_termekrogzites.isOpened = false
    raktar_betarolas_termekrogzites.vege = true
    activity.finish()
  }
}
