/*
 * Calls mySystem.showMessage with the fixed ATR2 error text, the activity and three false flags,
 * passing MennyisegUresCallback11 last.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

class
MennyisegHibaUzenet1(
    private val activity: raktar_attarolas_termekrogzites,
) : () -> Unit
{
    override fun invoke()
    {
        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, activity, MennyisegUresCallback11)
    }
}
