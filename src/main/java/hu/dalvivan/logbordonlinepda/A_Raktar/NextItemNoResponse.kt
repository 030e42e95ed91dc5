/*
 * Handles the reply to a save request by calling next_item_continue on the UI thread, ignoring the
 * reply text.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

internal val NextItemNoResponse: a_raktar_feladat_teteladatok.(String) -> Unit = { it: String ->
    runOnUiThread {
        next_item_continue()
    }
}
