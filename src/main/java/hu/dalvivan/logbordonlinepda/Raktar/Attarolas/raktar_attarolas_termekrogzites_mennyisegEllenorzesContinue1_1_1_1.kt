/*
 * A shared no-argument callback whose invoke does nothing and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_1_1 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
