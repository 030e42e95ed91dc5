/*
 * Stateless no-argument callback; calling it does nothing at all.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_7 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
