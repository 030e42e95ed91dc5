/*
 * Shared no-argument callback; invoking it has no effect and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_5 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
