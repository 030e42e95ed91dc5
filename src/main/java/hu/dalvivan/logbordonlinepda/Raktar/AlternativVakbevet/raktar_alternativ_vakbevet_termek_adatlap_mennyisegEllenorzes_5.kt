/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

internal object raktar_alternativ_vakbevet_termek_adatlap_mennyisegEllenorzes_5 : () -> Unit {
    override fun invoke() {

    }
}
