/*
 * Does nothing when invoked; fills a slot that needs a () -> Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

internal object ProcessRogzitesNoop4 : () -> Unit {
    override fun invoke() {}
}
