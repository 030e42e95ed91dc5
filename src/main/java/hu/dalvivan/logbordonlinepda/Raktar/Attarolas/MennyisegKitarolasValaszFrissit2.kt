package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

class
MennyisegKitarolasValaszFrissit2(
    private val activity: raktar_attarolas_termekrogzites,
    private val retJson: Ref.ObjectRef<String>,
    ) : (String) -> Unit
{
    override fun invoke(it: String)
    {
        retJson.element = it
        // An empty reply skips frissitedModel but still reaches the continuation on the UI
        // thread.
        if (retJson.element != null && retJson.element != "")
        {
            raktar_attarolas_termekrogzites.frissitedModel = retJson.element
        }
        activity.runOnUiThread {
            activity.mennyisegEllenorzesKitarolasContinue2(retJson.element)
        }
    }
}
