/*
 * Opens raktar_kitarolas_auto_betarolas_tarhely with request code 5, always passing host.opth as
 * optTarhely, unlike onActivityResult32Launch, which picks the value from mode flags.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely

internal class onActivityResult33Launch(private val host: raktar_attarolas_termekrogzites) : () -> Unit {
        override fun invoke() {
            val intent = Intent(host, raktar_kitarolas_auto_betarolas_tarhely::class.java)
            intent.putExtra("optTarhely", host.opth)
            host.startActivityForResult(intent, 5)
        }
    }
