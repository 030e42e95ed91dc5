/*
 * Stores the reply text in the shared retJson reference, then passes it to
 * mennyisegEllenorzesKitarolasContinue2 on the activity's UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

class
MennyisegKitarolasValasz(
    private val activity: raktar_attarolas_termekrogzites,
    private val retJson: Ref.ObjectRef<String>,
) : (String) -> Unit
{
    override fun invoke(it: String)
    {
        retJson.element = it
        activity.runOnUiThread {
            activity.mennyisegEllenorzesKitarolasContinue2(retJson.element)
        }
    }
}
