/*
 * Provides a private callback; invoking it has no effect whatsoever.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

private object raktar_attarolas_termekrogzites_mennyisegEllenorzes_10_1_1 : () -> Unit
{
    override fun invoke()
    {
    }
}
