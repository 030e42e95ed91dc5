/*
 * Callback taking one string: logs it at info level under tag Main, then finishes the activity.
 */
package hu.dalvivan.logbordonlinepda.Bevetelezes

import android.util.Log

internal class mennyisegEll5FinishAction(
    private val activity: bevetelezes_szallitoi_termek_adatlap,
) : (String) -> Unit {
    override operator fun invoke(it: String) {
        Log.i("Main", it)
        activity.finish()
    }
}
