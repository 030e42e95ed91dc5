/*
 * Defines a private lambda that takes nothing and performs no action.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp1: () -> Unit = {}
