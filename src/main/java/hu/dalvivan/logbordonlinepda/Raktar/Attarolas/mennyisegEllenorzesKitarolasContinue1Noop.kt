package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

/**
 * Passed with the KTR1 message of mennyisegEllenorzesKitarolasContinue1Callback. Invoking it does
 * nothing.
 */
internal object mennyisegEllenorzesKitarolasContinue1Noop : () -> Unit {
    override fun invoke() {
    }
}
