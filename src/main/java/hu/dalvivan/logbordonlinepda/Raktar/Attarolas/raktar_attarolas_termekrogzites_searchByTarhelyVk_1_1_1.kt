package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

/**
 * This is passed with the ATR2 error message. Invoking it does nothing.
 */
object raktar_attarolas_termekrogzites_searchByTarhelyVk_1_1_1:() -> Unit {
    override fun invoke() {

    }
}
