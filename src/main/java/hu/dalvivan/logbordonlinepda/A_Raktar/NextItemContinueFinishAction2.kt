/*
 * Private extension lambda that, like its twin, just calls finish() on the receiver.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val NextItemContinueFinishAction2: a_raktar_feladat_teteladatok.() -> Unit = {
    finish()
}
