/*
 * Reads a stream line by line and returns the lines joined together. Both a plain join and a
 * CRLF-prefixed join are built, and the check below picks which one is returned.
 */
@file:JvmName("NETKt")

package hu.dalvivan.logbordonlinepda

import android.util.Log
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

fun ConvertToString(inStream: InputStream): String {
    val reader = BufferedReader(InputStreamReader(inStream))
    var line: String? = ""
    var ResultLine = ""
    var responseWithLineBreaks : String = ""
    try {
        while (reader.readLine().also({ line = it }) != null) {
            ResultLine += line!!
            responseWithLineBreaks += "\r\n" +line!!         }
    }
    catch (e: Exception) {
        // A read error is logged and passed on to the caller.
        Log.e("NET", ("Error in ConvertToString " + e.printStackTrace()))
        throw e
    }
    // Lines "a" and "b" give "ab" normally, but "\r\na\r\nb" when the text has this phrase and
    // lacks "TYPE".
    if(!ResultLine.contains("TYPE") && ResultLine.contains("Van még eltérő tétel")){
        return responseWithLineBreaks
    }
    return ResultLine
    // Convert stream to a string

}
