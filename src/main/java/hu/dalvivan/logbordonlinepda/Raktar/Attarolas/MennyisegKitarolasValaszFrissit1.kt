/*
 * Stores the reply in retJson, then resumes mennyisegEllenorzesKitarolasContinue2 on the UI
 * thread; non-empty replies are also copied into the shared static frissitedModel.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

class
MennyisegKitarolasValaszFrissit1(
    private val activity: raktar_attarolas_termekrogzites,
    private val retJson: Ref.ObjectRef<String>,
    ) : (String) -> Unit
{
    override fun invoke(it: String)
    {
        retJson.element = it
        // An empty reply leaves the previous frissitedModel untouched.
        if (retJson.element != null && retJson.element != "")
        {
            raktar_attarolas_termekrogzites.frissitedModel = retJson.element
        }
        activity.runOnUiThread {
            activity.mennyisegEllenorzesKitarolasContinue2(retJson.element)
        }
    }
}
