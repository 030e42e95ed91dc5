/*
 * Holds a private lambda taking no arguments, with nothing in its body.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp5: () -> Unit = {}
