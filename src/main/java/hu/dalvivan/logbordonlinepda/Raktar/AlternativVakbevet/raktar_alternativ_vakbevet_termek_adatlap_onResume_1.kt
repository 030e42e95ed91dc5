/*
 * A callback that takes a String, ignores it, and does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

internal object raktar_alternativ_vakbevet_termek_adatlap_onResume_1 : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
