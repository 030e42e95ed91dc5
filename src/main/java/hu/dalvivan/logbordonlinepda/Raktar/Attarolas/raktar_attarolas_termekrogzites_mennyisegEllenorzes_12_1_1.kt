/*
 * Empty callback object for the ATR2 dialog; invoking it does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_12_1_1 : () -> Unit
{
    override fun invoke()
    {
    }
}
