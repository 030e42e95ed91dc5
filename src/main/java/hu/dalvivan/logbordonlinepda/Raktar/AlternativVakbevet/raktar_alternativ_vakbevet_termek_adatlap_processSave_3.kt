/*
 * Callback that checks the date parts held in the shared ev, honap and nap references. If all
 * three are non-empty, it continues with owner.mennyisegEllenorzes. Otherwise it shows a date
 * error through mySystem.showMessage, whose callback focuses the owner's e3 field and selects its
 * text.
 */
package hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet

import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref

internal class raktar_alternativ_vakbevet_termek_adatlap_processSave_3(
    private val ev: Ref.ObjectRef<String>,
    private val honap: Ref.ObjectRef<String>,
    private val nap: Ref.ObjectRef<String>,
    private val owner: raktar_alternativ_vakbevet_termek_adatlap
) : () -> Unit {

    override fun invoke() {

        // All three parts must be filled. For example, if ev and honap are set but nap is "",
        // control goes to the error message.
        if (ev.element != "" && honap.element != "" && nap.element != "") {

            owner.mennyisegEllenorzes()
        } else {

            mySystem.showMessage(
                "",
                "A dátum nem megfelelő!",
                false,
                false,
                false,
                owner
            ) {

                with(owner.raktar_alternativ_vakbevet_termek_adatlap_e3) {
                    requestFocus()
                    selectAll()
                }

            }
        }
    }
}
