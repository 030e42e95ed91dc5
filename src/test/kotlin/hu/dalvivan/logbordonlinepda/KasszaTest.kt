/*
 * Drives the cash register screen (kassza_rogzites) from the main menu in two modes: "nyugta",
 * which writes the recorded items to an import file on external storage, and "vissza", which sends
 * a KASSZA_SAVE request and prints a ticket on the Bluetooth printer chosen earlier. Each test
 * logs in, opens the screen through bizonylatkezeles_menu, records items by scan and quantity,
 * then saves. Screens started for a result (product search, printing) are built by hand from the
 * intent the register started, and their result is handed back with receiveResult. Server replies
 * come from replies/kassza.json, and the requests the screens sent are read back through
 * server.last.
 */
package hu.dalvivan.logbordonlinepda

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylatkezeles_menu
import hu.dalvivan.logbordonlinepda.Kassza.kassza_cikk_kereses
import hu.dalvivan.logbordonlinepda.Kassza.kassza_print
import hu.dalvivan.logbordonlinepda.Kassza.kassza_rogzites
import hu.dalvivan.logbordonlinepda.Kassza.kassza_rogzitett_tetelek
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

/** Cash register: sale "nyugta", packaging return "vissza", printer. Data: replies/kassza.json. */
class KasszaTest : AppTest() {

    private val SOR = "5992002100018"      // KA2001 Sör 0,5 l, 236.22 / 300.00
    private val VIZ = "5992002100025"      // KA2002 Ásványvíz 1,5 l, 157.48 / 200.00
    private val REKESZ = "5992002100032"   // KA2003 Rekesz (göngyöleg): its return is refused

    /** Main menu 2 → bizonylatkezeles_menu, then key 2 (sale, "nyugta") or key 3 (return, "vissza"). */
    private fun openKassza(key: Int, mode: String): kassza_rogzites {
        // Main menu button b2 opens bizonylatkezeles_menu. The key passed in picks the register
        // mode, which the screen receives as the "mode" extra.
        login().fomenu_b2.performClick()
        follow(bizonylatkezeles_menu::class.java).key(key)
        val screen = follow(kassza_rogzites::class.java)
        assertEquals(mode, screen.intent.getStringExtra("mode"))
        return screen
    }

    /**
     * Records one item the way a user does it: scan the barcode, wait for the product lookup, then
     * type the quantity. It waits until t4 shows the product name and the quantity field e2 has
     * focus, because the quantity is only taken after the lookup reply has arrived.
     */
    private fun kassza_rogzites.record(barcode: String, qty: String, name: String) {
        scan(barcode)
        idleMainLooperUntil { kassza_rogzites_t4.text.toString() == name && kassza_rogzites_e2.isFocused }
        kassza_rogzites_e2.typeEnter(qty)
        // t1 names the last recorded product, so this checks that the Enter on e2 really recorded
        // the line.
        assertEquals("Utoljára rögzített: $name", kassza_rogzites_t1.text.toString())
    }

    /**
     * The sale mode writes its items to this path under external storage; the tests read it back
     * to check what was saved.
     */
    private fun importFile() = File(Environment.getExternalStorageDirectory(), "IMPORT/import.txt")

    /**
     * Finds the first TextView whose text equals [text] with a depth-first search, then clicks its
     * parent, the grid row. With long set it long-clicks instead, which the search screen needs to
     * hand back a product.
     */
    private fun tapRow(root: View, text: String, long: Boolean = false) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The !! fails the test at once if no cell shows the text.
        val row = find(root)!!.parent as View
        if (long) row.performLongClick() else row.performClick()
        idle()
    }

    @Test
    fun sale_twoItemsAreWrittenToTheImportFile() {
        val screen = openKassza(KeyEvent.KEYCODE_2, "nyugta")
        screen.record(SOR, "2", "Sör 0,5 l")
        // t2 and t3 follow quantity × unit price: 2 × 236.22 = 472.44 and 2 × 300.00 = 600.00.
        assertEquals(listOf("472.44", "600.00"), listOf(screen.kassza_rogzites_t2.text.toString(), screen.kassza_rogzites_t3.text.toString()))
        screen.kassza_rogzites_e1.typeEnter(VIZ)
        idleMainLooperUntil { screen.kassza_rogzites_t5.text.toString() == "Bruttó: 200.00" }
        screen.kassza_rogzites_e2.typeEnter("3")
        // t3 holds only the last line, not a running total: 3 × 200.00 = 600.00 for the water. A
        // sum with the beer line would read 1200.00.
        assertEquals("600.00", screen.kassza_rogzites_t3.text.toString())

        screen.kassza_rogzites_b5.performClick()
        // One ITEM per recorded line, in recording order, with EAN and MENNY. Every line ends in
        // CRLF.
        assertEquals("<HEAD DEVICE=\"PDA\" DOCUMENT=\"123\" USER=\"17\">\r\n<ITEM EAN=\"$SOR\" MENNY=\"2\"/>\r\n<ITEM EAN=\"$VIZ\" MENNY=\"3\"/>\r\n</HEAD>\r\n</EPPOS>\r\n",
            importFile().readText())
        // A sale only writes the file; no KASSZA_SAVE request is sent.
        assertEquals(null, server.last("KASSZA_SAVE"))
    }

    @Test
    fun sale_savedTwice_theSecondSaveKeepsTheImportFile() {
        val screen = openKassza(KeyEvent.KEYCODE_2, "nyugta")
        screen.record(SOR, "2", "Sör 0,5 l")
        screen.kassza_rogzites_b5.performClick()
        val written = importFile().readText()
        screen.kassza_rogzites_b5.performClick()
        // The first save empties the recorded items, so a second save finds nothing and leaves the
        // file as it was.
        message("Nem került tétel rögzítésre!").press()
        assertEquals(written, importFile().readText())
    }

    @Test
    fun return_choosesThePairedPrinter_savesAndPrintsTheTicket() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Robolectric gets a granted BLUETOOTH_CONNECT permission, an enabled adapter and exactly
        // one bonded device, so the device list shows a single entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val printer = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC")
        shadowOf(printer).setName("SPP-R310")
        shadowOf(adapter).setEnabled(true)
        shadowOf(adapter).setBondedDevices(setOf(printer))

        val screen = openKassza(KeyEvent.KEYCODE_3, "vissza")
        screen.findViewById<Button>(R.id.button6).performClick()
        val select = follow(bluetooth_device_select::class.java)
        idleMainLooperUntil { select.select_device_list.count == 1 }   // the list fills 2 s after opening
        select.select_device_list.performItemClick(select.select_device_list.getChildAt(0), 0, 0)
        awaitDialog { it.messageText == "Biztos ezt az ezközt szeretné kiválasztani?: SPP-R310" }.press("Igen")
        assertTrue(select.isFinishing)
        // The chosen printer is kept in a settings file as "name#" and "address#" lines joined by
        // CRLF, and the save later reads it back to open the printer.
        assertEquals("name#SPP-R310\r\naddress#00:11:22:AA:BB:CC", File(screen.filesDir, "Settings/BT_device.txt").readText())

        screen.record(SOR, "2", "Sör 0,5 l")
        screen.record(VIZ, "3", "Ásványvíz 1,5 l")
        screen.kassza_rogzites_b5.performClick()
        val printIntent = awaitStarted(kassza_print::class.java)
        assertEquals(mapOf("mode" to "vissza", "tetelek" to "KA2001/2,KA2002/3"),
            server.last("KASSZA_SAVE").let { s -> s.keys().asSequence().associateWith { s.getString(it) } })
        assertEquals("GJ2025000123", printIntent.getStringExtra("sorszam"))
        assertEquals("SPP-R310" to "00:11:22:AA:BB:CC", BixolonPrinter.openedName to BixolonPrinter.openedAddress)
        // Lines that are only a newline are dropped, so the comparison sees just the text, the
        // barcode and the item lines.
        val ticket = BixolonPrinter.printed.filter { it != "\n" }
        assertEquals(listOf("Minta Kereskedés\n", "Göngyölegjegy\n", "[BARCODE GJ2025000123]",
            "1.        Sör 0,5 l: 2 db\n", "2.  Ásványvíz 1,5 l: 3 db\n", "Nyomtatás dátuma: 2025-06-02\n",
            "Csak a kiállítás napján érvényes\n", "Nem adóügyi bizonylat\n"), ticket)

        // Robolectric records started activities without launching them, so the print screen is
        // built from the captured intent.
        val print = Robolectric.buildActivity(kassza_print::class.java, printIntent).setup().get()
        print.findViewById<Button>(R.id.kassza_print_b1).performClick()
        assertTrue(print.isFinishing)
        // Once the print screen finishes, the register closes too.
        shadowOf(screen).receiveResult(printIntent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun nameSearch_needsThreeLetters_findsAndHandsBackTheProduct() {
        val screen = openKassza(KeyEvent.KEYCODE_2, "nyugta")
        screen.kassza_rogzites_b2.performClick()
        val searchIntent = awaitStarted(kassza_cikk_kereses::class.java)
        val search = Robolectric.buildActivity(kassza_cikk_kereses::class.java, searchIntent).setup().get()

        search.kassza_cikk_kereses_e1.typeEnter("Ás")
        message("Minimum 3 karaktert meg kell adni!").press()
        // Two letters fail the three-letter check before any request is made.
        assertEquals(null, server.last("KASSZA_GET_CIKK_BY_NEV"))
        search.kassza_cikk_kereses_e1.typeEnter("Kóla")
        message("Nincs találat!").press()
        search.kassza_cikk_kereses_e1.typeEnter("Ásv")
        idleMainLooperUntil { search.kassza_cikk_kereses_dg1.numberOfLinesInDataSource == 1 }
        assertEquals("Ásv", server.last("KASSZA_GET_CIKK_BY_NEV").getString("cikkNev"))
        // A long tap on the row returns the product to the register.
        tapRow(search.kassza_cikk_kereses_dg1, "KA2002", long = true)
        assertTrue(search.isFinishing)

        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_CANCELED, null)
        // The returned product fills the barcode field, the name and the gross unit price, so only
        // the quantity is left to type.
        assertEquals(listOf(VIZ, "Ásványvíz 1,5 l", "200.00"),
            listOf(screen.kassza_rogzites_e1, screen.kassza_rogzites_t4, screen.kassza_rogzites_t5).map { it.text.toString() })
        screen.kassza_rogzites_e2.typeEnter("4")
        // 4 × 200.00 = 800.00.
        assertEquals("800.00", screen.kassza_rogzites_t3.text.toString())
        screen.kassza_rogzites_b5.performClick()
        assertTrue(importFile().readText().contains("<ITEM EAN=\"$VIZ\" MENNY=\"4\"/>\r\n</HEAD>"))
    }

    @Test
    fun recordedItems_deleteOne_thenSaveWithoutAPrinter() {
        val screen = openKassza(KeyEvent.KEYCODE_3, "vissza")
        screen.record(SOR, "2", "Sör 0,5 l")
        screen.record(VIZ, "3", "Ásványvíz 1,5 l")
        screen.kassza_rogzites_b4.performClick()
        val items = follow(kassza_rogzitett_tetelek::class.java)
        assertEquals(2, items.kassza_rogzitett_tetelek_dg1.numberOfLinesInDataSource)
        items.findViewById<Button>(R.id.kassza_rogzitett_tetelek_b1).performClick()
        message("Előbb jelölj ki egy tételt!").press()
        // A plain tap selects the row; the earlier delete without a selection only shows a
        // message.
        tapRow(items.kassza_rogzitett_tetelek_dg1, "KA2001")
        items.findViewById<Button>(R.id.kassza_rogzitett_tetelek_b1).performClick()
        // The delete takes out the selected KA2001 line and leaves one item.
        assertEquals(1, items.kassza_rogzitett_tetelek_dg1.numberOfLinesInDataSource)
        items.findViewById<Button>(R.id.kassza_rogzitett_tetelek_b2).performClick()
        assertTrue(items.isFinishing)

        // saved, but no printer was ever chosen: a message instead of a crash on the reply's thread
        screen.kassza_rogzites_b5.performClick()
        idleMainLooperUntil { ShadowToast.getTextOfLatestToast() == "Nincs mentett Bluetooth Nyomtató" }
        // Only the item left after the delete is sent.
        assertEquals("KA2002/3", server.last("KASSZA_SAVE").getString("tetelek"))
        // The screen stays open when no printer is stored.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun checks_emptyBarcode_unknownThenNoProduct_emptyAndZeroQuantity_unsavedItem_refusedSave() {
        val screen = openKassza(KeyEvent.KEYCODE_3, "vissza")
        // Saving with nothing recorded is refused before any request is made.
        screen.kassza_rogzites_b5.performClick()
        message("Nem került tétel rögzítésre!").press()
        screen.kassza_rogzites_e1.typeEnter("")
        message("Adjon meg vonalkódot!").press()
        scan("5992002999993")
        message("Nem található a termék").press()
        // A quantity with no product found shows a message instead of recording.
        screen.kassza_rogzites_e2.typeEnter("1")
        message("Előbb válassz egy terméket!").press()

        scan(REKESZ)
        idleMainLooperUntil { screen.kassza_rogzites_t4.text.toString() == "Rekesz (göngyöleg)" }
        // An empty and a zero quantity are each refused. The crate is then recorded with quantity
        // 1.
        screen.kassza_rogzites_e2.typeEnter("")
        message("Adjál meg mennyiséget!").press()
        screen.kassza_rogzites_e2.typeEnter("0")
        message("Nullától eltérő mennyiséget adjál meg!").press()
        screen.kassza_rogzites_e2.typeEnter("1")

        // a product looked up but not recorded: "Nem" saves without it
        scan(SOR)
        idleMainLooperUntil { screen.kassza_rogzites_t4.text.toString() == "Sör 0,5 l" }
        screen.kassza_rogzites_b5.performClick()
        // The beer was looked up but has no quantity. Answering "Nem" saves only the recorded
        // lines, and the server's reply is shown as a failed save.
        message("Az utolsó tételhez nem adott meg mennyiséget! Akarja rögzíteni?").press("Nem")
        message("Sikertelen mentés").press()
        // The request carries only the crate line; the beer that was looked up but not recorded is
        // left out.
        assertEquals("KA2003/1", server.last("KASSZA_SAVE").getString("tetelek"))

        // Escape with recorded items asks for confirmation first, and "Igen" closes the screen
        // without saving.
        screen.onKeyDown(KeyEvent.KEYCODE_ESCAPE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        awaitDialog { it.messageText.startsWith("Már rögzítettél terméket, de nem zártad le!") }.press("Igen")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun printerChoice_withoutABluetoothAdapter_closesWithAMessage() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        val screen = openKassza(KeyEvent.KEYCODE_2, "nyugta")
        screen.findViewById<Button>(R.id.button6).performClick()
        // created only: an activity that finishes in onCreate gets no onResume
        val select = Robolectric.buildActivity(bluetooth_device_select::class.java, awaitStarted(bluetooth_device_select::class.java)).create().get()
        // Without an adapter the device screen finishes at once and says why in a toast.
        assertTrue(select.isFinishing)
        assertEquals("Ez az eszköz nem tartalmaz Bluetooth adaptert", ShadowToast.getTextOfLatestToast())
    }
}
