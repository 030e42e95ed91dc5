/*
 * Stateless no-argument callback whose invoke has an empty body.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzes_9_1_1 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
