/*
 * Holds a private empty lambda; invoking it returns Unit without effect.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val VkodCheckNoOp4: () -> Unit = {}
