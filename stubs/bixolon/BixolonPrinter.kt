// Stand-in for the Bluetooth receipt printer's SDK class BixolonPrinter (a device; the SDK is not served).
// It has the members Kassza calls and records what it is asked to print, so a run can show the ticket.
package hu.dalvivan.logbordonlinepda

import android.content.Context
import java.util.Collections

class BixolonPrinter(context: Context) {

    companion object {
        /** false: printerOpen fails, as with a printer that is switched off. */
        @JvmStatic var online = true
        /** Every line printed (texts as given, barcodes as "[BARCODE data]"), in order. */
        @JvmStatic val printed: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
        /** The name and address of the last printerOpen call. */
        @JvmStatic var openedName: String? = null
        @JvmStatic var openedAddress: String? = null
    }

    fun printerOpen(port: Int, logicalName: String?, address: String?, isAsyncMode: Boolean): Boolean {
        openedName = logicalName
        openedAddress = address
        return online
    }

    fun beginTransactionPrint() {}

    fun endTransactionPrint() {}

    fun printerClose() {}

    fun printText(text: String, alignment: Int, attribute: Int, size: Int) {
        printed.add(text)
    }

    fun printBarcode(data: String, symbology: Int, width: Int, height: Int, alignment: Int, textPosition: Int) {
        printed.add("[BARCODE $data]")
    }
}
