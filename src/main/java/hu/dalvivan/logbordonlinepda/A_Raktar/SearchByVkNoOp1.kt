/*
 * Holds a private no-argument lambda whose body does nothing at all.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

private val SearchByVkNoOp1: () -> Unit = {}
