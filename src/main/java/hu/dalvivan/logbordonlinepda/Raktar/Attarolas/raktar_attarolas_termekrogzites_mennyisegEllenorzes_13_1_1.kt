/*
 * Shows the ATR2 support error on the held activity. The _13 handler passes it as the callback of
 * its general packaging-check error dialog, and it hands the empty _13_1_1_1 object on in turn.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzes_13_1_1(
    val activity: raktar_attarolas_termekrogzites
):()->Unit
{
    override fun invoke()

    {
        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez!" +
                " Kérem jelezze a supportnak, hiba kód: ATR2!",
                false, false, false, activity, raktar_attarolas_termekrogzites_mennyisegEllenorzes_13_1_1_1)
    }
}
