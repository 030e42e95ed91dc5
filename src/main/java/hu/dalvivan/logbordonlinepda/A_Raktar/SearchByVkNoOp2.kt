/*
 * Holds a second private no-argument lambda, also with an empty body.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val SearchByVkNoOp2: () -> Unit = {}
