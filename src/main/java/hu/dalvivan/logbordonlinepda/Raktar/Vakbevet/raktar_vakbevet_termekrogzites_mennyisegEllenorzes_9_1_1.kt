/*
 * Callback object whose invoke does nothing and which holds no state.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Vakbevet

import kotlin.jvm.internal.Lambda

internal object raktar_vakbevet_termekrogzites_mennyisegEllenorzes_9_1_1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
