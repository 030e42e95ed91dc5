/*
 * Opens raktar_kitarolas_auto_betarolas_tarhely for result with request code 5, choosing the
 * optTarhely extra from host state.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista

internal class onActivityResult32Launch(private val host: raktar_attarolas_termekrogzites) : () -> Unit {

    override fun invoke() {
        val intent = Intent(host, raktar_kitarolas_auto_betarolas_tarhely::class.java)
        // Only when kitarolasMod is false and kiveszMod is true is optTarhely empty; otherwise
        // optimalisTarhely is sent unless javitasVan is set, which adds no extra.
        if (!host.kitarolasMod && host.kiveszMod) {
            intent.putExtra("optTarhely", "")
        } else {
            if (!raktar_kitarolas_javit_lista.javitasVan) {
                intent.putExtra(
                    "optTarhely",
                    host.DATAS.getString("optimalisTarhely")
                )
            }
        }
        host.startActivityForResult(intent, 5)
    }
}
