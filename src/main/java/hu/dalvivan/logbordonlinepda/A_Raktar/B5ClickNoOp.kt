/*
 * Holds a private lambda that takes no arguments and does nothing.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val B5ClickNoOp: () -> Unit = {}
