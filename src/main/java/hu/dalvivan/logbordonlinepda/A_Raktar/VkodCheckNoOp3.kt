/*
 * Keeps a private lambda of type () -> Unit that does nothing.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp3: () -> Unit = {}
