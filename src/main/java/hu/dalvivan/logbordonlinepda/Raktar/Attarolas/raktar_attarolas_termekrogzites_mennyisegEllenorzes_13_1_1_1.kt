/*
 * Final callback in the _13 error chain; invoking it does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_13_1_1_1: () -> Unit
{
    override fun invoke()
    {
    }
}
