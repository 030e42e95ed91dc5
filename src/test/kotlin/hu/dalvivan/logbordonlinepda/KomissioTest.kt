/*
 * Walks the order-picking screens reached from main menu button b5: the customer-order and tour
 * scan flows with their line, packaging and +/- quantity screens, the order check, guided picking,
 * and the daily figures. Each test logs in on a site, follows the screens it opens and checks the
 * requests recorded by server, usually the last one of a type or a count per type. Screens opened
 * for a result go through openForResult and answer back through closed, so the caller's
 * onActivityResult runs in the test. The pick order is kept in static kiszedesiSorrend fields on
 * the scan screens and moves on only after a successful save.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import hu.dalvivan.logbordonlinepda.Komissio.*
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Order picking (komissiozas_menu, Fomenu b5): customer order, tour, check, guided, daily figures. */
class KomissioTest : AppTest() {

    private fun menu(site: Int): komissiozas_menu {
        login(BADGE_RAKTAR, site).fomenu_b5.performClick()
        return follow(komissiozas_menu::class.java)
    }

    /** A screen started for a result, and the intent to answer it with. */
    private fun <T : Activity> openForResult(cls: Class<T>): Pair<T, Intent> {
        // awaitStarted gives the intent the caller started. The screen is built and set up from
        // that intent, and the intent is kept so closed can answer it later.
        val intent = awaitStarted(cls)
        return Robolectric.buildActivity(cls, intent).setup().get() to intent
    }

    /** The started screen closed without a result (finish): its caller's onActivityResult runs. */
    private fun Activity.closed(intent: Intent) {
        // RESULT_CANCELED with no data mirrors a plain finish(). idle() then lets the caller's
        // reload or save run.
        shadowOf(this).receiveResult(intent, Activity.RESULT_CANCELED, null)
        idle()
    }

    private fun customerOrder(): vevoi_rendeles_termek_leolvasas {
        menu(SITE_01).komissiozas_menu_b1.performClick()
        // The first row of the customer-order list opens the scan screen for that order.
        follow(vevoi_rendeles_lista::class.java).vevoi_rendeles_lista_dg1.tapRow(0)
        return follow(vevoi_rendeles_termek_leolvasas::class.java)
    }

    @Test
    fun customerOrderLineIsSavedAndAdvancesPickOrder() {
        val scanScreen = customerOrder()
        // Opening the order sends SELECT_VEVOI_RENDELES with BF_id; t3 then shows "3", the value
        // the record later carries as raklapAzonosito.
        assertEquals("5001", server.last("SELECT_VEVOI_RENDELES")!!.getString("BF_id"))
        assertEquals("3", scanScreen.vevoi_rendeles_termek_leolvasas_t3.text.toString())

        scan("5990000000011")
        val line = follow(vevoi_rendeles_termek::class.java)
        assertEquals("Ásványvíz szénsavas 1,5 l", line.vevoi_rendeles_termek_t2.text.toString())
        line.vevoi_rendeles_termek_e4.typeEnter("2")

        idleMainLooperUntil { line.isFinishing }
        val rec = server.last("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD")!!
        assertEquals("70011", rec.getString("BTE_id"))
        // The typed 2 is saved as 12: the product's multiplier of 6 times 2 (see the +/- comment
        // below), which equals the 12 ordered, so no question is asked.
        assertEquals(12.0, rec.getDouble("ertek"), 0.0)
        assertEquals("7", rec.getString("kiszedesiSorrend"))
        assertEquals("3", rec.getString("raklapAzonosito"))
        assertEquals("", rec.getString("szavDatum"))
        // The record carries pick order 7. Only after the successful save does the static counter
        // move on to 8.
        assertEquals(8, vevoi_rendeles_termek_leolvasas.kiszedesiSorrend)

        LabelPrinter.start()                                              // "Nyomtatás" (no id): the pallet label
        // The print button has no id, so it is found by its text; single() asserts there is
        // exactly one.
        ArrayList<android.view.View>().also { scanScreen.window.decorView.findViewsWithText(it, "Nyomtatás", android.view.View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        idleMainLooperUntil { LabelPrinter.label("raklap_5001.zpl") == "^XA^FO50,50^FDVR-1001 raklap^FS^XZ" }
    }

    @Test
    fun customerOrderLineWithZeroMultiplierSavesTheTypedQuantity() {
        customerOrder()
        scan("5990000000042")
        val line = follow(vevoi_rendeles_termek::class.java)
        line.vevoi_rendeles_termek_e4.typeEnter("12")
        idleMainLooperUntil { line.isFinishing }                          // 12 of 12 ordered: no question
        assertEquals(12.0, server.last("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD")!!.getDouble("ertek"), 0.0)
    }

    @Test
    fun customerOrderLineWithoutAnswerToTheSaveStaysOpen() {
        customerOrder()
        scan("5990000000011")
        val line = follow(vevoi_rendeles_termek::class.java)
        line.vevoi_rendeles_termek_e4.typeEnter("1")
        // Typed 1 × 6 = 6 is not the 12 ordered, so the screen asks. The message shows the typed
        // value, not the multiplied one.
        awaitDialog { it.messageText == "A kiszedett mennyiség: 1 eltér a rendelt mennyiségtől: 12\nHelyes a mennyiség?" }.press("Igen")
        awaitDialog { it.messageText == "Sikertelen mentés!" }.press()
        assertFalse(line.isFinishing)
        // The failed save leaves the pick order at 7.
        assertEquals(7, vevoi_rendeles_termek_leolvasas.kiszedesiSorrend)
    }

    @Test
    fun customerOrderChecksBarcodeDateAndQuantity() {
        val scanScreen = customerOrder()
        scanScreen.vevoi_rendeles_termek_leolvasas_e1.typeEnter("")
        awaitDialog { it.messageText == "Nem írtál be vonalkódot!" }.press()
        scan("5990000000999")
        awaitDialog { it.messageText == "A termék nem szerepel a rendelésen!" }.press()
        assertEquals("", scanScreen.vevoi_rendeles_termek_leolvasas_e1.text.toString())

        scan("5990000000028")
        val line = follow(vevoi_rendeles_termek::class.java)
        fun save(y: String, m: String, d: String, qty: String) {
            line.vevoi_rendeles_termek_e3.setText(y)
            line.vevoi_rendeles_termek_e1.setText(m)
            line.vevoi_rendeles_termek_e2.setText(d)
            line.vevoi_rendeles_termek_e4.typeEnter(qty)
        }
        save("", "", "", "24")
        awaitDialog { it.messageText == "Dátum megadása kötelező!" }.press()
        // A day of 30 in month 02 is refused as invalid, and a past date is refused after that.
        save("2030", "02", "30", "24")
        awaitDialog { it.messageText == "A dátum érvénytelen!" }.press()
        save("2020", "05", "20", "24")
        awaitDialog { it.messageText == "A dátum nem lehet a múltban!" }.press()
        save("2030", "05", "20", "")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni" }.press()
        // A one-digit month is accepted, and the saved szavDatum comes out zero-padded.
        save("2030", "5", "20", "20")
        awaitDialog { it.messageText == "A kiszedett mennyiség: 20 eltér a rendelt mennyiségtől: 24\nHelyes a mennyiség?" }.press("Nem")
        // Answering "Nem" to the mismatch question sends nothing.
        assertEquals(0, count("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD"))

        save("2030", "5", "20", "24")
        idleMainLooperUntil { line.isFinishing }
        assertEquals("2030-05-20", server.last("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD")!!.getString("szavDatum"))
    }

    @Test
    fun customerOrderTooMuchStaysOpenAndCancelledDeltaIsNotSaved() {
        val scanScreen = customerOrder()
        scan("5990000000011")
        val line = follow(vevoi_rendeles_termek::class.java)
        line.vevoi_rendeles_termek_e4.typeEnter("3")
        awaitDialog { it.messageText.startsWith("A kiszedett mennyiség: 3 eltér") }.press("Igen")
        awaitDialog { it.messageText == "A mennyiség nagyobb mint a rendelt mennyiség!" }.press()
        // 3 × 6 = 18 is sent, and the server's reply says it exceeds the order, so the line stays
        // open and the pick order stays at 7.
        assertEquals(18.0, server.last("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD")!!.getDouble("ertek"), 0.0)
        assertFalse(line.isFinishing)
        assertEquals(7, vevoi_rendeles_termek_leolvasas.kiszedesiSorrend)

        // +/- delta: 0 picked + 2 → 2 × 6 = ordered 12, saved at once
        line.vevoi_rendeles_termek_b1.performClick()
        // Declared with var so the same names can take the second +/- screen further down.
        var (delta, intent) = openForResult(vevoi_rendeles_termek_mennyiseg_hozzaadas::class.java)
        delta.vevoi_rendeles_termek_mennyiseg_hozzaadas_e1.typeEnter("2")
        assertTrue(delta.isFinishing)
        // Handing the result back makes the line screen save 12 and close by itself.
        line.closed(intent)
        idleMainLooperUntil { line.isFinishing }
        assertEquals(12.0, server.last("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD")!!.getDouble("ertek"), 0.0)

        // a cancelled delta on the next line saves nothing
        scanScreen.vevoi_rendeles_termek_leolvasas_e1.typeEnter("5990000000011")
        val next = follow(vevoi_rendeles_termek::class.java)
        next.vevoi_rendeles_termek_b1.performClick()
        // Destructuring cannot reassign vars, so the pair is split by hand.
        openForResult(vevoi_rendeles_termek_mennyiseg_hozzaadas::class.java).let { delta = it.first; intent = it.second }
        val saved = count("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD")
        delta.vevoi_rendeles_termek_mennyiseg_hozzaadas_b3.performClick()   // Vissza
        assertTrue(delta.isFinishing)
        next.closed(intent)
        // Leaving the +/- screen with Vissza makes no save request, and the line stays open.
        assertEquals(saved, count("VEVOI_RENDELES_TERMEK_MENNYISEG_RECORD"))
        assertFalse(next.isFinishing)
    }

    @Test
    fun customerOrderPackagingLineIsSavedAfterTourUnloadingUsedThatScreen() {
        val scanScreen = customerOrder()
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.wmMode = "1"   // as raktar_kitarolas_turatetelek_listaja leaves it
        scanScreen.vevoi_rendeles_termek_leolvasas_b3.performClick()
        val (pack, _) = openForResult(vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa::class.java)
        pack.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.typeEnter("")
        awaitDialog { it.messageText == "Kérem, adjon meg vonalkódot!" }.press()
        pack.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.typeEnter("5991234500017")
        idleMainLooperUntil { pack.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2.text.toString() == "Ásványvíz szénsavmentes 0,5 l" }
        // The packaging lookup carries the order's id 5001 as bizonylatId.
        assertEquals("5001", server.last("GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD")!!.getString("bizonylatId"))
        pack.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.typeEnter("")
        awaitDialog { it.messageText == "Mennyiséget kötelező kitölteni!" }.press()
        pack.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.typeEnter("3")
        idleMainLooperUntil { pack.isFinishing }
        val save = server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!
        // wmMode is sent empty although the static was left at "1", so this screen resets it
        // before saving.
        assertEquals(listOf("501", "3", "3", "7", ""), listOf("bizonylatId", "mennyiseg", "raklapAzonosito", "kiszedesiSorrend", "wmMode").map(save::getString))
    }

    @Test
    fun customerOrderBracketedScanWithoutDateOpensTheProduct() {
        customerOrder()
        mySystem.CEGID = "114"                                            // the company that scans bracketed codes
        scan("(01)5990000000011")
        follow(vevoi_rendeles_termek::class.java)
        // The bracketed prefix is dropped before the lookup, and with no date part the static
        // vk_DATE stays empty.
        assertEquals("5990000000011", server.last("SELECT_VEVOI_RENDELES_TERMEK")!!.getString("vonalkod"))
        assertEquals("", vevoi_rendeles_termek_leolvasas.vk_DATE)
    }

    private fun tour(): tura_rendeles_termek_leolvasas {
        menu(SITE_02).komissiozas_menu_b1.performClick()
        follow(tura_rendeles_lista::class.java).tura_rendeles_lista_dg1.tapRow(0)
        return follow(tura_rendeles_termek_leolvasas::class.java)
    }

    @Test
    fun tourLineWithDateFromSpinnersIsSaved() {
        val scanScreen = tour()
        assertEquals("T-2401", server.last("SELECT_TURA")!!.getString("BF_id"))
        assertEquals("5", scanScreen.tura_rendeles_termek_leolvasas_t3.text.toString())

        scan("5990000000028")
        val line = follow(tura_rendeles_termek::class.java)
        // The year spinner's position 5 is 5 − 1 = 4 years after this year, given this year sits
        // at 1.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 4
        line.tura_rendeles_termek_s1.setSelection(5, false)   // this year is at 1
        // Position 5 gives month 05 and position 20 gives day 20, as the saved szavDatum shows.
        line.tura_rendeles_termek_s2.setSelection(5, false)
        line.tura_rendeles_termek_s3.setSelection(20, false)
        // idle() lets the spinners' selection callbacks run before the quantity is typed.
        idle()
        line.tura_rendeles_termek_e4.typeEnter("24")

        idleMainLooperUntil { line.isFinishing }
        val rec = server.last("TURA_TERMEK_MENNYISEG_RECORD")!!
        assertEquals("80028", rec.getString("BTE_id"))
        assertEquals(24.0, rec.getDouble("ertek"), 0.0)
        // The tour record carries pick order 11, and the static then moves on to 12.
        assertEquals("11", rec.getString("kiszedesiSorrend"))
        assertEquals("5", rec.getString("raklapAzonosito"))
        assertEquals("$year-05-20", rec.getString("szavDatum"))
        assertEquals(12, tura_rendeles_termek_leolvasas.kiszedesiSorrend)
    }

    @Test
    fun tourLineWithZeroMultiplierSavesTheTypedQuantity() {
        tour()
        scan("5990000000042")
        val line = follow(tura_rendeles_termek::class.java)
        line.tura_rendeles_termek_e4.typeEnter("12")
        idleMainLooperUntil { line.isFinishing }                          // 12 of 12 ordered: no question
        assertEquals(12.0, server.last("TURA_TERMEK_MENNYISEG_RECORD")!!.getDouble("ertek"), 0.0)
    }

    @Test
    fun tourLineWithoutAnswerToTheSaveStaysOpen() {
        tour()
        scan("5990000000011")
        val line = follow(tura_rendeles_termek::class.java)
        line.tura_rendeles_termek_e4.typeEnter("2")
        // Typed 2 brings no mismatch question here. The failed save keeps the line open and the
        // pick order at 11.
        awaitDialog { it.messageText == "Sikertelen mentés!" }.press()
        assertFalse(line.isFinishing)
        assertEquals(11, tura_rendeles_termek_leolvasas.kiszedesiSorrend)
    }

    @Test
    fun tourLineWithOnlyADecimalPointAsksForTheQuantity() {
        tour()
        scan("5990000000011")
        val line = follow(tura_rendeles_termek::class.java)
        // A lone decimal point counts as an empty quantity, so no request is made.
        line.tura_rendeles_termek_e4.typeEnter(".")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni" }.press()
        assertEquals(0, count("TURA_TERMEK_MENNYISEG_RECORD"))
    }

    @Test
    fun tourPackagingQuantityWithoutAFoundBarcodeSavesNothing() {
        tour().tura_rendeles_termek_leolvasas_b3.performClick()
        val (pack, _) = openForResult(tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa::class.java)
        // A quantity typed before any barcode, or after a failed lookup, saves nothing and the
        // screen stays open.
        pack.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.typeEnter("3")      // before any barcode
        pack.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.typeEnter("1234")
        awaitDialog { it.messageText == "Nem található a termék!" }.press()
        pack.tura_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.typeEnter("3")
        assertEquals(0, count("SAVE_BIZONYLAT_TETEL_ROGZITES"))
        assertFalse(pack.isFinishing)
    }

    @Test
    fun tourItemListPicksAnItemAndLeavingItForgetsIt() {
        val scanScreen = tour()
        scanScreen.tura_rendeles_termek_leolvasas_b1.performClick()
        var (list, intent) = openForResult(tura_rendeles_cikklista::class.java)
        // Row index 1 is the second item; b2 hands it back to the scan screen.
        list.tura_rendeles_cikklista_dg1.tapRow(1)
        list.findViewById<Button>(R.id.tura_rendeles_cikklista_b2)!!.performClick()
        scanScreen.closed(intent)
        awaitStarted(tura_rendeles_termek::class.java)
        // The chosen item is looked up with its vonalkod, and that opens the line screen.
        assertEquals("10028", server.last("SELECT_TURA_TERMEK")!!.getString("vonalkod"))

        scanScreen.tura_rendeles_termek_leolvasas_b1.performClick()
        openForResult(tura_rendeles_cikklista::class.java).let { list = it.first; intent = it.second }
        // Escape closes the item list without a choice, so no second SELECT_TURA_TERMEK is sent.
        list.key(KeyEvent.KEYCODE_ESCAPE)
        scanScreen.closed(intent)
        assertEquals(1, count("SELECT_TURA_TERMEK"))

        // no stock: the server's note, then the re-pick question; Nem clears the field
        scanScreen.tura_rendeles_termek_leolvasas_e1.typeEnter("5990000000035")
        awaitDialog { it.messageText == "Nincs elérhető készlet!" }.press()
        awaitDialog { it.messageText == "Ez a termék már komissiozva lett:\nKávé őrölt 250 g\nRendeleve:10\nEddig kiszedve:4\nSzeretnéd újra komissiozni?" }.press("Nem")
        // "Nem" to the re-pick question clears the barcode field so the next scan starts empty.
        assertEquals("", scanScreen.tura_rendeles_termek_leolvasas_e1.text.toString())
    }

    @Test
    fun orderCheckRecordsCheckedQuantityAndCloses() {
        menu(SITE_01).komissiozas_menu_b2.performClick()
        follow(vevoi_rendeles_ellenorzo_lista::class.java).vevoi_rendeles_ellenorzo_lista_dg1.tapRow(0)
        val items = follow(vevoi_rendeles_ellenorzo_cikklista::class.java)
        assertEquals("5001", server.last("SELECT_VEVOI_RENDELES_ELLENORZES")!!.getString("BF_id"))
        idleMainLooperUntil { items.vevoi_rendeles_ellenorzo_cikklista_dg1.numberOfLinesInDataSource == 1 }  // unchecked only
        items.vevoi_rendeles_ellenorzo_cikklista_e1.typeEnter("")
        // An empty field, a product not on the order and an unknown barcode each get their own
        // message.
        awaitDialog { it.messageText == "Nincs kitöltve a cikkszám!" }.press()
        items.vevoi_rendeles_ellenorzo_cikklista_e1.typeEnter("5990000000035")
        awaitDialog { it.messageText == "Ez a cikk nincs a bizonylaton!" }.press()
        items.vevoi_rendeles_ellenorzo_cikklista_e1.typeEnter("1234")
        awaitDialog { it.messageText == "Vonalkódhoz nem található cikk!" }.press()

        items.vevoi_rendeles_ellenorzo_cikklista_e1.typeEnter("5990000000011")
        val (item, intent) = openForResult(vevoi_rendeles_ellenorzo_cikk_termek::class.java)
        assertEquals("Ásványvíz szénsavas 1,5 l", item.vevoi_rendeles_ellenorzo_cikk_termek_t1.text.toString())
        item.vevoi_rendeles_ellenorzo_cikk_termek_e1.typeEnter("")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni!" }.press()
        item.vevoi_rendeles_ellenorzo_cikk_termek_e1.typeEnter("12")
        idleMainLooperUntil { item.isFinishing }
        val rec = server.last("VEVOI_RENDELES_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD")!!
        assertEquals("70011", rec.getString("BTE_id"))
        // The check quantity goes out as a whole number, and kitarolasHiany as the text "false".
        assertEquals(12, rec.getInt("ertek"))
        assertEquals("false", rec.getString("kitarolasHiany"))
        items.closed(intent)
        // Coming back from the item screen fetches the check list a second time.
        idleMainLooperUntil { count("GET_VEVOI_RENDELES_ELLENORZES_CIKK_LISTA") == 2 }

        items.vevoi_rendeles_ellenorzo_cikklista_b3.performClick()
        // b3 asks first; "Igen" sends KILEPES_VEVOI_RENDELES_ELLENORZES_CIKK for the order and
        // closes the list after the reply's message.
        awaitDialog { it.messageText == "Kész van az ellenőrzéssel?" }.press("Igen")
        awaitDialog { it.messageText == "A rendelés ellenőrzése lezárva." }.press()
        assertEquals("5001", server.last("KILEPES_VEVOI_RENDELES_ELLENORZES_CIKK")!!.getString("BF_id"))
        assertTrue(items.isFinishing)
    }

    @Test
    fun guidedPickSavesLinesInTurnWithAdvancingPickOrder() {
        menu(SITE_01).komissiozas_menu_b4.performClick()
        val orders = follow(vezetett_komissio_rendeles_lista::class.java)
        orders.vezetett_komissio_rendeles_lista_b1.performClick()
        // Starting without a selected row only shows a message.
        awaitDialog { it.messageText == "Előbb válassz ki egy tételt a listáról!" }.press()
        orders.vezetett_komissio_rendeles_lista_dg1.tapRow(1)
        orders.vezetett_komissio_rendeles_lista_b1.performClick()
        // Row 1 is refused as already being picked by someone else.
        awaitDialog { it.messageText == "A rendelést más már komissiózza!" }.press()
        orders.vezetett_komissio_rendeles_lista_dg1.tapRow(0)       // the list survives the error text
        orders.vezetett_komissio_rendeles_lista_b1.performClick()

        val (lines, _) = openForResult(vezetett_komissio_termek_lista::class.java)
        // t1 shows the number of lines in the chosen order.
        assertEquals("2", lines.vezetett_komissio_termek_lista_t1.text.toString())
        lines.vezetett_komissio_termek_lista_dg1.tapRow(0)
        lines.vezetett_komissio_termek_lista_b1.performClick()
        val (line, lineIntent) = openForResult(vezetett_komissio_termek::class.java)
        assertEquals("Ásványvíz szénsavas 1,5 l", line.vezetett_komissio_termek_t1.text.toString())
        // Under 8 characters is refused before any lookup, and a barcode of another product keeps
        // the quantity field disabled.
        line.vezetett_komissio_termek_e1.typeEnter("123")
        awaitDialog { it.messageText == "Minimum 8 karaktert kell beírni!" }.press()
        line.vezetett_komissio_termek_e1.typeEnter("5990000000028")
        awaitDialog { it.messageText == "Vonalkód nem a termékhez tartozik!" }.press()
        assertFalse(line.vezetett_komissio_termek_e4.isEnabled)
        line.vezetett_komissio_termek_e1.typeEnter("5990000000011")
        idleMainLooperUntil { line.vezetett_komissio_termek_e4.isEnabled }
        assertEquals("Mennyiség", line.vezetett_komissio_termek_b1.text.toString())    // b1 opens the +/- quantity screen
        line.vezetett_komissio_termek_e4.typeEnter("2")

        // After a save the same screen moves on to the next product instead of closing.
        idleMainLooperUntil { line.vezetett_komissio_termek_t1.text.toString() == "Joghurt natúr 150 g" }
        var save = server.last("SAVE_VEZETETT_KOMISSIO_TERMEK_MENNYISEG")!!
        assertEquals(listOf("5001", "90011", "4", "2", ""), listOf("BF_id", "BTE_id", "kiszedesiSorrend", "raklapAzonosito", "szavDatum").map(save::getString))
        // 12.0 is saved for the typed 2, as on the customer-order line.
        assertEquals(12.0, save.getDouble("ertek"), 0.0)
        line.vezetett_komissio_termek_e1.typeEnter("5990000000028")
        // The next product's quantity field starts at "0.0" once its barcode is accepted.
        idleMainLooperUntil { line.vezetett_komissio_termek_e4.text.toString() == "0.0" }
        line.vezetett_komissio_termek_e6.setText("2030")
        line.vezetett_komissio_termek_e3.setText("05")
        line.vezetett_komissio_termek_e2.setText("20")
        line.vezetett_komissio_termek_e4.typeEnter("24")
        idleMainLooperUntil { line.isFinishing }            // NEXT answers there is no more
        save = server.last("SAVE_VEZETETT_KOMISSIO_TERMEK_MENNYISEG")!!
        // The second save carries pick order 5, one more than the first.
        assertEquals(listOf("90028", "5", "2030-05-20"), listOf("BTE_id", "kiszedesiSorrend", "szavDatum").map(save::getString))

        // a line opened again from the list goes on with the advanced pick order
        lines.closed(lineIntent)
        lines.vezetett_komissio_termek_lista_dg1.tapRow(1)
        lines.vezetett_komissio_termek_lista_b1.performClick()
        // A line opened again starts from 6, after the two saves at 4 and 5.
        assertEquals("6", awaitStarted(vezetett_komissio_termek::class.java).getStringExtra("kiszedesiSorrend"))
    }

    @Test
    fun guidedPickNextProductWaitsForItsBarcode() {
        menu(SITE_01).komissiozas_menu_b4.performClick()
        val orders = follow(vezetett_komissio_rendeles_lista::class.java)
        orders.vezetett_komissio_rendeles_lista_dg1.tapRow(0)
        orders.vezetett_komissio_rendeles_lista_b1.performClick()
        val (lines, _) = openForResult(vezetett_komissio_termek_lista::class.java)
        lines.vezetett_komissio_termek_lista_dg1.tapRow(0)
        lines.vezetett_komissio_termek_lista_b1.performClick()
        val (line, _) = openForResult(vezetett_komissio_termek::class.java)
        line.vezetett_komissio_termek_e1.typeEnter("5990000000011")
        idleMainLooperUntil { line.vezetett_komissio_termek_e4.isEnabled }
        line.vezetett_komissio_termek_e4.typeEnter("2")
        idleMainLooperUntil { line.vezetett_komissio_termek_t1.text.toString() == "Joghurt natúr 150 g" }
        // The next product is shown, but quantity entry and the +/- button stay off until its
        // barcode is scanned.
        assertFalse(line.vezetett_komissio_termek_e4.isEnabled)
        assertFalse(line.vezetett_komissio_termek_b1.isEnabled)
    }

    @Test
    fun guidedPickSaveWithoutAnswerKeepsTheProduct() {
        menu(SITE_01).komissiozas_menu_b4.performClick()
        val orders = follow(vezetett_komissio_rendeles_lista::class.java)
        orders.vezetett_komissio_rendeles_lista_dg1.tapRow(0)
        orders.vezetett_komissio_rendeles_lista_b1.performClick()
        val (lines, _) = openForResult(vezetett_komissio_termek_lista::class.java)
        lines.vezetett_komissio_termek_lista_dg1.tapRow(1)
        lines.vezetett_komissio_termek_lista_b1.performClick()
        val (line, _) = openForResult(vezetett_komissio_termek::class.java)
        line.vezetett_komissio_termek_e1.typeEnter("5990000000028")
        idleMainLooperUntil { line.vezetett_komissio_termek_e4.isEnabled }
        line.vezetett_komissio_termek_e6.setText("2030")
        line.vezetett_komissio_termek_e3.setText("06")
        line.vezetett_komissio_termek_e2.setText("10")
        line.vezetett_komissio_termek_e4.typeEnter("24")
        awaitDialog { it.messageText == "Sikertelen mentés!" }.press()
        // A failed save does not ask for the next product, and the pick order stays at 4.
        assertEquals(0, count("NEXT_VEZETETT_KOMISSIO_TERMEK"))
        assertEquals(4, vezetett_komissio_termek.kiszedesiSorrend)
        assertFalse(line.isFinishing)
    }

    @Test
    fun dailyFiguresShowCountsAndCloseEmptyDocumentList() {
        // Key 3 on the picking menu opens the daily figures.
        menu(SITE_01).key(KeyEvent.KEYCODE_3)
        val stats = follow(komissio_napi_teljesitmeny::class.java)
        // It waits for t6 because the figures fill in only after the reply arrives; t2 and t4 are
        // checked after that.
        idleMainLooperUntil { stats.komissio_napi_teljesitmeny_t6.text.toString() == "17" }
        assertEquals("12", stats.komissio_napi_teljesitmeny_t2.text.toString())
        assertEquals("5", stats.komissio_napi_teljesitmeny_t4.text.toString())

        stats.komissio_napi_teljesitmeny_b1.performClick()
        val picks = follow(komissio_napi_teljesitmeny_komissio::class.java)
        idleMainLooperUntil { picks.komissio_napi_teljesitmeny_komissio_dg1.numberOfLinesInDataSource == 2 }
        // Key 2 on the figures screen opens the document list; with no documents it shows a
        // message and closes.
        stats.key(KeyEvent.KEYCODE_2)
        val docs = follow(komissio_napi_teljesitmeny_bizonylatok::class.java)
        awaitDialog { it.messageText == "Nincsenek bizonylatok!" }.press()
        assertTrue(docs.isFinishing)
    }
}
