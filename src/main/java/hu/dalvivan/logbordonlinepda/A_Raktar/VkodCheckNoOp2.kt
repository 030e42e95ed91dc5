/*
 * Keeps a private, parameterless lambda that runs no code when invoked.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp2: () -> Unit = {}
