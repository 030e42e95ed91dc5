/*
 * Defines a private lambda with no parameters and an empty body.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp10: () -> Unit = {}
