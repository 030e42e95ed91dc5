package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

/**
 * Answer of the "Készlet kezelés" question in mennyisegEllenorzesKitarolasContinue1Callback: hands
 * the values to MennyisegKitarolasKuldes (no → clears kitarolas_folyamatban, otherwise
 * KITAROLAS_SAVE_TERMEK → mennyisegEllenorzesKitarolasContinue2).
 */
internal class mennyisegEllenorzesKitarolasContinue1Confirm(
    private val host: raktar_attarolas_termekrogzites,
    private val requestJson: String?,
    private val ertek: Double,
    private val datum: String?,
    private val retJson: String?
) : () -> Unit {
    override fun invoke() {
        val requestRef = Ref.ObjectRef<String>()
        requestRef.element = requestJson
        val datumRef = Ref.ObjectRef<String>()
        datumRef.element = datum
        val retRef = Ref.ObjectRef<String>()
        retRef.element = retJson
        MennyisegKitarolasKuldes(host, requestRef, ertek, datumRef, retRef).invoke()
    }
}
