/*
 * Defines a private parameterless lambda; calling it has no side effects.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp6: () -> Unit = {}
