/*
 * Nested click callback that does nothing: invoke only calls invokeBody, which returns at once.
 */
package hu.dalvivan.logbordonlinepda.Leltar

internal object LeltarTarhelyvalasztasB3ClickLambda2Nested1 : () -> Unit {
    override fun invoke(): Unit {
        this.invokeBody()
    }

    fun invokeBody() {
        return
    }
}
