/*
 * Empty no-argument callback; invoking it does nothing and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Lambda

internal object SearchByVkEmpty5_2_1 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
