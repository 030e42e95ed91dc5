/*
 * Exercises receipt against supplier orders, in four stages: picking an order from the list by
 * scan or tap, recording products on a data sheet with quantity, date and lot checks, viewing the
 * order's line list, and finishing the order. The helper orders leaves the order list current, and
 * sheet needs the order screen in front because it scans there and opens the data sheet. After
 * each sheet closes, resultOf hands its result back to the order screen before the next scan. The
 * record helper reads the last saved record request, and results are also checked through message
 * dialogs.
 */
package hu.dalvivan.logbordonlinepda

import android.content.Intent
import android.view.KeyEvent
import hu.dalvivan.logbordonlinepda.Bevetelezes.bevetelezes_menu
import hu.dalvivan.logbordonlinepda.Bevetelezes.bevetelezes_szallitoi_rendeles_cikklista
import hu.dalvivan.logbordonlinepda.Bevetelezes.bevetelezes_szallitoi_termek_adatlap
import hu.dalvivan.logbordonlinepda.Bevetelezes.bevetelezes_szallitoi_termek_valasztas
import hu.dalvivan.logbordonlinepda.Bevetelezes.bevetelezes_szallitoi_valasztas
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Supplier-order receipt. Data: replies/bevetelezes.json. */
class BevetelezesTest : AppTest() {

    private val KENYER = "5990091000011"  // order 7101: expiry date, stored 2099-12-31, 30000 days, 20 ordered
    private val KIFLI = "5990091000028"   // order 7101: LOT L2406, 10 per carton, 100 ordered
    private val TEJ = "5990092000010"     // order 7102: expiry date within 30 days, 12 per carton, 48 ordered
    private val VAJ = "5990092000027"     // order 7102: expiry date, no shelf-life days ("0")

    /** Main menu 4 → bevetelezes_menu, key 1 → the supplier-order list with the stand-in's two orders. */
    private fun orders(site: Int = SITE_01): bevetelezes_szallitoi_valasztas {
        login(BADGE_RAKTAR, site).fomenu_b4.performClick()
        follow(bevetelezes_menu::class.java).key(KeyEvent.KEYCODE_1)
        // open yields the activity and its start intent, and only the activity is needed here.
        val list = open(bevetelezes_szallitoi_valasztas::class.java).first
        awaitReplies()
        assertEquals(listOf("SZR-2025-0101", "SZR-2025-0102"), list.bevetelezes_szallitoi_valasztas_dg1.firstColumn())
        return list
    }

    /** Scans a product on the order screen and returns its data sheet. */
    private fun sheet(barcode: String): Pair<bevetelezes_szallitoi_termek_adatlap, Intent> {
        scan(barcode)
        return open(bevetelezes_szallitoi_termek_adatlap::class.java)
    }

    /**
     * Fills the date boxes and the quantity, then presses Enter in the quantity box, which is what
     * submits the sheet.
     */
    private fun bevetelezes_szallitoi_termek_adatlap.date(y: String, m: String, d: String, qty: String) {
        bevetelezes_szallitoi_termek_adatlap_e3.setText(y)
        bevetelezes_szallitoi_termek_adatlap_e4.setText(m)
        bevetelezes_szallitoi_termek_adatlap_e5.setText(d)
        bevetelezes_szallitoi_termek_adatlap_e2.setText(qty)
        bevetelezes_szallitoi_termek_adatlap_e2.key(KeyEvent.KEYCODE_ENTER)
    }

    /**
     * Returns line id, quantity and szavatossagiNap from the last save; for lot items the third
     * value is the lot number (L2407 below).
     */
    private fun record() = server.last("SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_RECORD")!!
        .let { r -> listOf("BTE_id", "ertek", "szavatossagiNap").map { r.getString(it) } }

    @Test
    fun goodsAreReceivedAgainstTheTappedOrderAndTheReceiptFinished() {
        val list = orders()
        val grid = list.bevetelezes_szallitoi_valasztas_dg1
        grid.part("headerRow").getChildAt(0).performClick()   // this list is not sortable: a header tap keeps the order
        assertEquals(listOf("SZR-2025-0101", "SZR-2025-0102"), grid.firstColumn())
        scan("0102")                                         // a scan selects the order it is part of
        assertEquals("7102", grid.selectedItem["BF_id"])
        grid.tapRow(0)                                          // a tap selects the row and opens it
        assertEquals(0, grid.selectedIndex)
        val (order, orderIntent) = open(bevetelezes_szallitoi_termek_valasztas::class.java)
        assertEquals(listOf("7101", "SZR-2025-0101", "Pék-Ker Kft", "2025-06-02"),
            listOf("BF_id", "szallito_rendeles_szam", "szallito_nev", "szallitasi_datum").map { orderIntent.getStringExtra(it) })
        awaitReplies()
        // Opening an order sends a status request marking it as selected.
        assertEquals("7101", server.last("SET_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_STATUS_KIVALASZT")!!.getString("BF_id"))

        val (sheet, sheetIntent) = sheet(KENYER)
        assertEquals(listOf(KENYER, "Kenyér fehér 1 kg", "20"), listOf(sheet.bevetelezes_szallitoi_termek_adatlap_t0,
            sheet.bevetelezes_szallitoi_termek_adatlap_t1, sheet.bevetelezes_szallitoi_termek_adatlap_t13).map { it.text.toString() })
        // A quantity of 20 equals the 20 ordered, so no mismatch question appears and the sheet
        // closes at once.
        sheet.date("2090", "05", "17", "20")
        idleMainLooperUntil { sheet.isFinishing }
        assertEquals(listOf("71011", "20.0", "2090-05-17"), record())
        // Passes the sheet's result back so that the order screen is ready for the next scan.
        order.resultOf(sheetIntent)

        order.bevetelezes_szallitoi_termek_valasztas_b2.performClick()
        val lines = open(bevetelezes_szallitoi_rendeles_cikklista::class.java).first
        awaitReplies()
        assertEquals(2, lines.bevetelezes_szallitoi_rendeles_cikklista_dg1.numberOfLinesInDataSource)

        order.bevetelezes_szallitoi_termek_valasztas_b1.performClick()
        // "Mégse" keeps the order open, and only "Igen" finishes it and sends the exit request
        // with the order id.
        message("Kész van a bevételezéssel?").press("Mégse")
        assertFalse(order.isFinishing)
        order.bevetelezes_szallitoi_termek_valasztas_b1.performClick()
        message("Kész van a bevételezéssel?").press("Igen")
        idleMainLooperUntil { order.isFinishing }
        assertEquals("7101", server.last("BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_KILEPES")!!.getString("BF_id"))
    }

    @Test
    fun storedDecemberThirtyFirstIsPreselectedAndLotIsRequired() {
        val list = orders(SITE_02)   // selectDateBox: the date is chosen in spinners
        list.bevetelezes_szallitoi_valasztas_dg1.tapRow(0)
        val order = open(bevetelezes_szallitoi_termek_valasztas::class.java).first
        val (sheet, sheetIntent) = sheet(KENYER)
        // The stored expiry date 2099-12-31 is preselected in the spinners, so only the quantity
        // needs entering.
        assertEquals(listOf("2099", "12", "31"), listOf(sheet.bevetelezes_szallitoi_termek_adatlap_s1,
            sheet.bevetelezes_szallitoi_termek_adatlap_s2, sheet.bevetelezes_szallitoi_termek_adatlap_s3).map { it.selectedItem.toString() })
        sheet.bevetelezes_szallitoi_termek_adatlap_e2.setText("20")
        sheet.bevetelezes_szallitoi_termek_adatlap_e2.key(KeyEvent.KEYCODE_ENTER)
        idleMainLooperUntil { sheet.isFinishing }
        assertEquals(listOf("71011", "20.0", "2099-12-31"), record())
        order.resultOf(sheetIntent)

        val lot = sheet(KIFLI).first
        assertEquals("L2406", lot.bevetelezes_szallitoi_termek_adatlap_e1.text.toString())
        // Clearing the prefilled lot makes the save refuse until a lot is typed.
        lot.bevetelezes_szallitoi_termek_adatlap_e1.setText("")
        lot.bevetelezes_szallitoi_termek_adatlap_e2.setText("10")
        lot.bevetelezes_szallitoi_termek_adatlap_e2.key(KeyEvent.KEYCODE_ENTER)
        message("Lot számot kötelező kitölteni!").press()
        lot.bevetelezes_szallitoi_termek_adatlap_e1.setText("L2407")
        lot.bevetelezes_szallitoi_termek_adatlap_e2.key(KeyEvent.KEYCODE_ENTER)
        idleMainLooperUntil { lot.isFinishing }
        // The typed 10 is saved as 100.0 because this product counts 10 per carton (10 × 10).
        assertEquals(listOf("71012", "100.0", "L2407"), record())
    }

    @Test
    fun emptyQuantityIsRefused() {
        orders().bevetelezes_szallitoi_valasztas_dg1.tapRow(0)
        open(bevetelezes_szallitoi_termek_valasztas::class.java)
        val sheet = sheet(KIFLI).first
        sheet.bevetelezes_szallitoi_termek_adatlap_e2.setText("")
        sheet.bevetelezes_szallitoi_termek_adatlap_e2.key(KeyEvent.KEYCODE_ENTER)
        message("A mennyiség nem megfelelő!").press()
        assertFalse(sheet.isFinishing)
        assertEquals(0, count("SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_RECORD"))
    }

    @Test
    fun orderSearchProductLookupAndDateRules() {
        val list = orders()
        val grid = list.bevetelezes_szallitoi_valasztas_dg1
        // Two characters are below the three-character search minimum.
        list.bevetelezes_szallitoi_valasztas_e1.typeEnter("01")
        message("Minimum 3 karaktert kell beírni!").press()
        scan("0102")
        // A scan with no matching order clears the selection to -1.
        scan("0199")
        message("Nincs találat!").press()
        assertEquals(-1, grid.selectedIndex)
        grid.tapRow(1)
        val (order, _) = open(bevetelezes_szallitoi_termek_valasztas::class.java)
        order.bevetelezes_szallitoi_termek_valasztas_b2.performClick()
        open(bevetelezes_szallitoi_rendeles_cikklista::class.java)
        // Order 7102 has no checkable lines, so the line list shows a message instead of rows.
        message("Nincs jelenleg ellenőrizhető cikk").press()
        // Brings the order screen back so that the next scans reach it.
        order.toFront()

        scan("5990000000000")
        message("Nincs találat!").press()
        // An unknown product leaves the order screen's search box empty.
        assertEquals("", order.bevetelezes_szallitoi_termek_valasztas_e1.text.toString())

        val (sheet, sheetIntent) = sheet(TEJ)
        // 30 February is no real date, so it is refused as invalid.
        sheet.date("2025", "02", "30", "4")
        message("A dátum érvénytelen!").press()
        sheet.date("2024", "01", "01", "4")
        message("Dátum nem lehet a múltban!").press()
        // 31 days ahead is just past the 30-day limit.
        val late = LocalDate.now().plusDays(31)
        sheet.date("${late.year}", "%02d".format(late.monthValue), "%02d".format(late.dayOfMonth), "4")
        message("A megadott dátum a mai dátum plussz 30 napnál nem lehet nagyobb!").press()
        val good = LocalDate.now().plusDays(10)
        sheet.date("${good.year}", "%02d".format(good.monthValue), "%02d".format(good.dayOfMonth), "3")
        // Typed 3 is compared with the 48 ordered, while the saved value is 3 × 12 = 36.0 per the
        // carton size.
        val question = "A kiszedett mennyiség 3 eltér a rendelt mennyiségtől 48\nHelyes a mennyiség?"
        // "Nem" saves nothing; pressing Enter again raises the same question.
        message(question).press("Nem")
        assertEquals(0, count("SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_RECORD"))
        sheet.bevetelezes_szallitoi_termek_adatlap_e2.key(KeyEvent.KEYCODE_ENTER)
        message(question).press("Igen")
        idleMainLooperUntil { sheet.isFinishing }
        assertEquals(listOf("71021", "36.0", good.toString()), record())
        order.resultOf(sheetIntent)

        val noDays = sheet(VAJ).first
        // With no shelf-life days on this product, an empty date is refused.
        noDays.date("", "", "", "40")
        message("A dátum nem megfelelő!").press()
        assertTrue(!noDays.isFinishing)
        // The count is still 1, from the TEJ save above.
        assertEquals(1, count("SELECT_BEVETELEZES_SZALLITOTOL_SZALLITOIRENDELES_TERMEK_RECORD"))
    }
}
