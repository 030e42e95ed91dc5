/*
 * Singleton callback that does nothing, for places requiring a callback.
 */
package hu.dalvivan.logbordonlinepda.Komissio

object ProcessSaveNoOpSecond : () -> Unit {
    override fun invoke() {
        // Nincs teendő
    }
}
