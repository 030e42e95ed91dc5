/*
 * Singleton () -> Unit with an empty invoke, usable wherever a callback is required.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

internal object ProcessRogzitesNoOp : () -> Unit { override fun invoke() {} }
