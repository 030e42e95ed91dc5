/*
 * Callback given to the dialog that shows returned text; does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import kotlin.jvm.internal.Lambda

internal object raktar_vakbevet_termekrogzites_mennyisegEllenorzesComtinue_2_3_1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
