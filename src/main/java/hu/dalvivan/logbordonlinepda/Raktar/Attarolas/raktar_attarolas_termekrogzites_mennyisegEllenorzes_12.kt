/*
 * Routes the text reply of a packaging check and stores it in the shared retJson holder. An empty
 * reply shows the ATR2 support error. A reply starting with "IGEN:" or equal to "NEM" resumes the
 * quantity check through mennyisegEllenorzesContinue. Any other reply shows a packaging-check
 * error whose callback then shows ATR2. Each branch runs on the activity's UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzes_12(
    val retJson: Ref.ObjectRef<String>,
    val activity: raktar_attarolas_termekrogzites,
    val megadottDate: Ref.ObjectRef<String?>,
    val ertek: Ref.DoubleRef
):(String)->kotlin.Unit
{
override fun invoke(it:String)
{
    retJson.element = it
    if( retJson.element == "" || retJson.element == null )
    {
        activity.runOnUiThread {
            mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez!" +
                    " Kérem jelezze a supportnak, hiba kód: ATR2!",
                    false, false, false, activity, raktar_attarolas_termekrogzites_mennyisegEllenorzes_12_1_1)
        }
    }
    else if( retJson.element.startsWith("IGEN:") || retJson.element.equals( "NEM" ) )
    {
        //IGEN: vagy NEM válasz esetén folytatjuk az ellenőrzést
        activity.runOnUiThread {
            // megadottDate.element must be set by now, or the !! throws.
            activity.mennyisegEllenorzesContinue( retJson.element, megadottDate.element!!, ertek.element )
        }
    }
    else
    {
        activity.runOnUiThread {
            mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!",
                    false, false, false, activity, raktar_attarolas_termekrogzites_mennyisegEllenorzes_12_2_1(activity))
        }
    }
}
}
