/*
 * Shows the same ATR2 error text as MennyisegHibaUzenet1, but passes MennyisegUresCallback12,
 * whose invoke does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

class
MennyisegHibaUzenet2(
    private val activity: raktar_attarolas_termekrogzites,
) : () -> Unit
{
    override fun invoke()
    {
        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, activity, MennyisegUresCallback12)
    }
}
