package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

/**
 * Passed with the ATR2 message of SearchByTarhelyVkCallback. Invoking it does nothing.
 */
internal object SearchByTarhelyVkEmpty : () -> Unit {
    override fun invoke() {
    }
}
