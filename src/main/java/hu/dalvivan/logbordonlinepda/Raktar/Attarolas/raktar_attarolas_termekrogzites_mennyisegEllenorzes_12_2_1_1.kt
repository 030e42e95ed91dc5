/*
 * Callback passed with the chained ATR2 dialog; its invoke is empty.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_12_2_1_1 : () -> Unit
{
    override fun invoke()
    {
    }
}
