/*
 * Empty callback for the ATR2 dialog; its invoke has no body.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_11_1_1_1 : () -> Unit
{
    override fun invoke()
    {
    }
}
