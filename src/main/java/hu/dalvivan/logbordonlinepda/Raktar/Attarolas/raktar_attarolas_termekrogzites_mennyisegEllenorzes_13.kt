/*
 * Same routing as the _12 handler, except that an empty reply is ignored: nothing is shown and the
 * check does not continue. A reply prefixed "IGEN:" or exactly "NEM" resumes
 * mennyisegEllenorzesContinue on the UI thread. Any other reply shows the packaging-check error,
 * chained to the ATR2 error.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzes_13(
    val retJson: Ref.ObjectRef<String>,
    val activity: raktar_attarolas_termekrogzites,
    val megadottDate: Ref.ObjectRef<String?>,
    val ertek: Ref.DoubleRef
):(String) ->kotlin.Unit
{
override fun invoke(it:String)
{
    retJson.element = it
    //Üres válasz esetén nem történik semmi
    if (retJson.element != "" && retJson.element != null)
    {
        if (retJson.element.startsWith("IGEN:") || retJson.element.equals("NEM"))
        {
            activity.runOnUiThread {
                // Throws if megadottDate.element is still null here.
                activity.mennyisegEllenorzesContinue(retJson.element, megadottDate.element!!, ertek.element)
            }
        }
        else
        {
            activity.runOnUiThread {
                mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!",
                        false, false, false, activity, raktar_attarolas_termekrogzites_mennyisegEllenorzes_13_1_1(activity))
            }
        }
    }
}
}
