/*
 * Private callback object; invoking it performs no action at all.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

private object raktar_attarolas_termekrogzites_mennyisegEllenorzes_4:()->Unit
{
    override fun invoke()
    {
    }
}
