/*
 * Callback that takes one string and does nothing with it.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import kotlin.jvm.internal.Lambda

internal object vevoi_rendeles_termek_onResume_1 : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {

    }
}
