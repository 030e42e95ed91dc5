/*
 * On an empty response, calls owner.connectionLost and stops. Otherwise it stores the response in
 * the shared retJson holder and starts a_raktar_atvet_rakat_height with it and an empty mode,
 * using request code 3.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent

import kotlin.jvm.internal.Ref

internal class B2ClickStartAtvetAction(
    private val retJson: Ref.ObjectRef<String>,
    private val owner: a_raktar_termek_adatok
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == "") {
            owner.connectionLost()
            return
        }
        retJson.element = it
        val intent = Intent(owner, a_raktar_atvet_rakat_height::class.java)
        intent.putExtra("retJson", retJson.element)
        intent.putExtra("mode", "")
        owner.startActivityForResult(intent, 3)
    }
}
