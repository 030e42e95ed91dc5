package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.View

/**
 * Passed with the "Nincs ilyen tárhely!" message of SearchByTarhelyVkCallback; hides b2.
 */
internal class SearchByTarhelyVkNoMatch(private val activity: raktar_attarolas_termekrogzites) : () -> Unit {
    override fun invoke() {
        activity.raktar_attarolas_termekrogzites_b2.visibility = View.INVISIBLE
    }
}
