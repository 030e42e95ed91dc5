/*
 * Opens a_raktar_atvet_rakat_height for a result with request code 6, passing the received string
 * as retJson and the receiver's mode.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent

internal val NextItemContinueResultCallback: a_raktar_feladat_teteladatok.(String) -> Unit = { it: String ->
    val next_layout = Intent(this, a_raktar_atvet_rakat_height::class.java)
    next_layout.putExtra("retJson", it)
    next_layout.putExtra("mode", mode)
    startActivityForResult(next_layout, 6)
}
