/*
 * A no-argument callback that makes the given activity's b2 view invisible, while the view still
 * keeps its layout space.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.View

class raktar_attarolas_termekrogzites_searchByTarhelyVk_2_2_1(private val activity: raktar_attarolas_termekrogzites): () -> Unit {
    override fun invoke() {
        activity.raktar_attarolas_termekrogzites_b2.visibility = View.INVISIBLE
    }
}
