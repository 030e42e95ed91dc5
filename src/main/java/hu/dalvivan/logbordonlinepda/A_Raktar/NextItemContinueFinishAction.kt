/*
 * Private extension lambda that closes the a_raktar_feladat_teteladatok screen through finish().
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val NextItemContinueFinishAction: a_raktar_feladat_teteladatok.() -> Unit = {
    finish()
}
