/*
 * Callback bound to a vevoi_rendeles_termek screen that ignores its string argument, advances the
 * pick order, clears vk_DATE and finishes the screen.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class vevoi_rendeles_termek_processSave_10(private val kiszedesiSorrend: Ref.IntRef, private val owner: vevoi_rendeles_termek) :
    Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(it: String) {
        // The IntRef is shared, so any other holder of it sees the increment.
        kiszedesiSorrend.element++
        vevoi_rendeles_termek_leolvasas.kiszedesiSorrend = kiszedesiSorrend.element
        vevoi_rendeles_termek_leolvasas.vk_DATE = ""
        owner.finish()
    }
}
