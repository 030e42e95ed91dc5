/*
 * Callback that shows a fixed error message with support code ATR2 on the given activity through
 * mySystem.showMessage, with an empty first argument, all three flags false and an empty
 * completion lambda.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Lambda

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzes_9_2_1(private val activity: raktar_attarolas_termekrogzites) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        mySystem.showMessage(
            "",
            "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false,false, activity
        ) { }
    }
}
