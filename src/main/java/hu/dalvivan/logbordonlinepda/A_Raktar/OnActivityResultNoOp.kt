/*
 * Keeps a private lambda with no parameters whose body is empty.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val OnActivityResultNoOp: () -> Unit = {}
