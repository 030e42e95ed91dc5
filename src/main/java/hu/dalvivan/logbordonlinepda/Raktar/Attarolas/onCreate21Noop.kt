package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

/**
 * An empty callback, so the dialog closes without any follow-up action.
 */
internal object onCreate21Noop : () -> Unit {
    override fun invoke() {
        // Nothing to do
    }
}
