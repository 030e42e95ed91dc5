/*
 * Singleton () -> Unit callback whose invoke returns at once, doing nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal object OnCreateNoOp16 : () -> Unit { override fun invoke() {} }
