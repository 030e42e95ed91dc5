/*
 * Message callback that does nothing; invoke calls an empty invokeBody.
 */
package hu.dalvivan.logbordonlinepda.Leltar

internal object OnActivityResultLambda2Nested1 : () -> Unit {
    override fun invoke(): Unit {
        this.invokeBody()
    }

    fun invokeBody() {
        return
    }
}
