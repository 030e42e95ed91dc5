/*
 * Keeps a private no-argument lambda that returns Unit and does nothing.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp9: () -> Unit = {}
