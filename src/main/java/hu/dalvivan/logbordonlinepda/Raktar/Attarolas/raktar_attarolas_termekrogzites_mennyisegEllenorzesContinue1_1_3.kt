package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_3(private val retJson: Ref.ObjectRef<String>, private val activity: raktar_attarolas_termekrogzites) : Lambda<Unit>(1), (String) -> Unit {
    /**
     * A null or empty reply skips frissitedModel, yet mennyisegEllenorzesContinue2 still runs
     * on the UI thread.
     */
    override fun invoke(it: String) {
        retJson.element = it
        if (retJson.element != null && retJson.element != "") {
            raktar_attarolas_termekrogzites.frissitedModel = retJson.element
        }
        activity.runOnUiThread {
            activity.mennyisegEllenorzesContinue2(retJson.element)
        }
    }
}
