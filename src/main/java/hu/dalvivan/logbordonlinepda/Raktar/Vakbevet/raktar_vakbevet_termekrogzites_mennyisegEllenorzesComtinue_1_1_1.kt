/*
 * Callback given to the BTFJ2 error dialog; invoking it does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import kotlin.jvm.internal.Lambda

internal object raktar_vakbevet_termekrogzites_mennyisegEllenorzesComtinue_1_1_1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
