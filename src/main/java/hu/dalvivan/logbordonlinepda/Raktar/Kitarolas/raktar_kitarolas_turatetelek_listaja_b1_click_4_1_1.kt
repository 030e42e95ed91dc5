/*
 * Turns the szinR, szinG and szinB text entries of a map into an opaque Android color int.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Kitarolas

import android.graphics.Color

internal object raktar_kitarolas_turatetelek_listaja_b1_click_4_1_1 : (Map<String, String>) -> Int {
    override fun invoke(it: Map<String, String>): Int {
        val rText: String? = it["szinR"]
        // A missing key throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        val red: Int = Integer.parseInt(rText!!)
        val gText: String? = it["szinG"]
        val green: Int = Integer.parseInt(gText!!)
        val bText: String? = it["szinB"]
        val blue: Int = Integer.parseInt(bText!!)
        // For 255, 0 and 0, the result is 0xFFFF0000, which is opaque red.
        return Color.rgb(red, green, blue)
    }
}
