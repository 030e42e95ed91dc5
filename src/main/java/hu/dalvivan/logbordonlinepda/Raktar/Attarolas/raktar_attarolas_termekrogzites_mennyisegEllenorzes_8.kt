/*
 * Shared no-argument callback; each call simply returns Unit, nothing else.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_8 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
