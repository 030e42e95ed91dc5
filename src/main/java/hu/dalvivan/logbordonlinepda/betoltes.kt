/*
 * Shows a loading screen that closes itself once the shared flag `mySystem.betoltes_fut` turns
 * false, unless the heap was found to be nearly full when the screen was created. The companion
 * flags are shared by all instances: `onCreate` sets `onCreateOpen`, and the memory check may set
 * `memoriaTulterheltseg`, which stops the timer from closing the screen. The timer starts when the
 * instance is constructed, so it already polls before `onCreate` runs, and `onDestroy` stops it.
 * `isOnline` reports whether the active network uses a cellular, Wi-Fi or ethernet transport.
 */
package hu.dalvivan.logbordonlinepda

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import kotlin.concurrent.fixedRateTimer

class betoltes : AppCompatActivity() {

    /**
     * GLOBAL VALTOZOK
     */
    companion object {
        /**
         * Once true, the polling timer no longer closes the screen, and nothing in this class sets
         * it back to false.
         */
        var memoriaTulterheltseg = false
        /**
         * Stays true after the first `onCreate`, because nothing in this class resets it.
         */
        var onCreateOpen = false
        var NETvan = true
    }

    //bezarja az oldalt, ha a betoltes mar nem fut
    private val myTimer = fixedRateTimer("timer", false, 0L, 50L) {
        if (!mySystem.betoltes_fut && onCreateOpen && !memoriaTulterheltseg) {
            finish()
        }
    }
    private val rt = Runtime.getRuntime()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.betoltes)
        onCreateOpen = true

        /**
        MEMORIA MERET ELLENORZESE
         */
        val maxMemory: Long = rt.maxMemory()//allokalhato max memoria
        val totalMemory: Long = rt.totalMemory()//jelenleg lefoglalt memoria
        val freeMemory = rt.freeMemory()//szabad memoria a lefoglaltbol
        val usedMemory: Long = totalMemory - freeMemory
        Log.i("BBBBBBBBBBBBBBB maxMemory", maxMemory.toString())
        Log.i("BBBBBBBBBBBBBBB usedMemory", usedMemory.toString())
        // Compares used memory with the maximum heap, not with the currently allocated heap; for
        // example, 230 MB used of a 256 MB maximum gives about 0.90 and triggers the warning.
        val memoryUsedPercentage = usedMemory.toDouble() / maxMemory
        if (memoryUsedPercentage > 0.85) {
            memoriaTulterheltseg = true
            // The close callback passed here finishes the screen, because the timer will no longer
            // do so once the flag above is set.
            mySystem.showMessage("Figyelmeztetés!", "Memória felszabadítása érdekében, kérjük lépjen ki a bejelentkező oldalig.",false,false,false, this) {finish()}
        }
    }//Oncreate vége

    /**
     * NETWORK VIZSGALAT
     */
     fun isOnline(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null result, meaning no active network or no capabilities, falls through and returns
        // false.
        val netInfo = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (netInfo != null) {
            if (netInfo.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                return true
            } else if (netInfo.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                return true
            } else if (netInfo.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Cancelled before `super.onDestroy` so that no further polls call `finish` on a destroyed
        // activity.
        myTimer.cancel()
        super.onDestroy()
    }//ONDESTROY VÉGE
}//CLASS VÉGE
