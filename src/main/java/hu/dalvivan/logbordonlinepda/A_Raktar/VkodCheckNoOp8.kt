/*
 * Defines a private () -> Unit lambda whose body is left empty.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp8: () -> Unit = {}
