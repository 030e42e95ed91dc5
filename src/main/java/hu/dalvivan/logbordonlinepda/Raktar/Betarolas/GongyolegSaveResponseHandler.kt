package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import kotlin.jvm.internal.Ref

/**
 * Handles the BETAROLAS_SAVE_TERMEK reply when the packaging was recorded with the product: the same
 * handling as a plain product save.
 */
internal class GongyolegSaveResponseHandler(
    retJson: Ref.ObjectRef<String?>,
    msg: Ref.ObjectRef<String?>,
    activity: raktar_betarolas_termekrogzites
) : (String) -> Unit by TermekSaveResponseHandler(retJson, msg, activity)
