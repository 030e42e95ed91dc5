/*
 * Holds a private callback object whose invoke does nothing at all.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

private object raktar_attarolas_termekrogzites_kitarolasDatumAblakTarhely_1 : () -> Unit
{
    override fun invoke()
    {
    }
}
