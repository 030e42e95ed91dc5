/*
 * Shared no-argument callback that ignores its call and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_6 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
