/*
 * No-argument callback that does nothing when invoked.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import kotlin.jvm.internal.Lambda

internal object vevoi_rendeles_termek_processSave_8 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {

    }
}
