package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

/**
 * This is passed with the "no such place" message. Invoking it does nothing.
 */
object raktar_attarolas_termekrogzites_searchByTarhelyVk_1_2_1:() -> Unit {
    override fun invoke() {

    }
}
