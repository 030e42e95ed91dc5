/*
 * Callback given to the VTR1 error message dialog; invoking it does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import kotlin.jvm.internal.Lambda

internal object raktar_vakbevet_termekrogzites_mennyisegEllenorzes_9_2_1_1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
