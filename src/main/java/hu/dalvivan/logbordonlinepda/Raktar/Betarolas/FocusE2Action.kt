/*
 * Gives the activity's e2 field focus, first with requestFocus and then with
 * requestFocusFromTouch, so touch mode does not block it.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

/** Moves the focus to e2. */
internal class FocusE2Action(private val activity: raktar_betarolas_termekrogzites) : () -> Unit {
    override fun invoke() {
        activity.raktar_betarolas_termekrogzites_e2.requestFocus()
        activity.raktar_betarolas_termekrogzites_e2.requestFocusFromTouch()
    }
}
