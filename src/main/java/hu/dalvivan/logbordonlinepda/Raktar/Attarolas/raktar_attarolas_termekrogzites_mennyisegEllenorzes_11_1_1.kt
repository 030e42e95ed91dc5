/*
 * Shows the ATR2 support error dialog on the activity it holds. It passes the empty _11_1_1_1
 * object to showMessage as the callback.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

private class raktar_attarolas_termekrogzites_mennyisegEllenorzes_11_1_1(
    val activity: raktar_attarolas_termekrogzites
):()->Unit
{
    override fun invoke()
{
    mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez!" +
            " Kérem jelezze a supportnak, hiba kód: ATR2!",
            false, false, false, activity, raktar_attarolas_termekrogzites_mennyisegEllenorzes_11_1_1_1)
    }
}
