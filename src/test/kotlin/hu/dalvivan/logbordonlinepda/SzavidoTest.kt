/*
 * Covers the expiry-date stock screen opened by main menu button 8. A scan loads the product's
 * dated stock lines; b1 adds a date on uj_szav_ido, b2 changes the selected line's quantity on
 * mennyiseg_modositas, and b3 deletes the selected line after a confirmation. Child screens get
 * cikkId and keszletId as intent extras. When a child screen's result is handed back, the list is
 * fetched again, which the tests check by counting GET_SZAVIDOKESZLET requests.
 */
package hu.dalvivan.logbordonlinepda

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.SzavidoKeszlet.mennyiseg_modositas
import hu.dalvivan.logbordonlinepda.SzavidoKeszlet.szavido_keszlet
import hu.dalvivan.logbordonlinepda.SzavidoKeszlet.uj_szav_ido
import hu.dalvivan.vl_datatable_library.DataTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Expiry-date stock. Data: replies/szavido.json. */
class SzavidoTest : AppTest() {

    /**
     * The two quantities sum to the 36 shown in the product header: 12 + 24.
     */
    private val JOGHURT = "5990071000015"   // cikkId 7001: 2025-07-01 x12 (keszletId 1), 2025-06-20 x24 (keszletId 2, not deletable)
    private val KEFIR = "5990071000022"     // cikkId 7002: one date, 2025-06-15 x6 (keszletId 3)

    /** The grid as shown: each row's cell texts. */
    private fun DataTable.shown(): List<List<String>> = part("body").let { body ->
        (0 until body.childCount).map { r ->
            val row = body.getChildAt(r) as ViewGroup
            (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() }
        }
    }

    /** Main menu 8 → the expiry-date stock screen; [barcode] scanned when given. */
    private fun stock(barcode: String? = JOGHURT): szavido_keszlet {
        // The product is scanned right after the screen opens; passing null leaves the screen
        // empty for the refusal test.
        login().fomenu_b8.performClick()
        val screen = open(szavido_keszlet::class.java).first
        if (barcode != null) {
            scan(barcode)
            awaitReplies()
        }
        return screen
    }

    @Test
    fun newExpiryDateIsAddedToTheScannedProduct() {
        val screen = stock()
        assertEquals(listOf("Joghurt eper 150 g", "36"), listOf(screen.szavido_keszlet_t4.text.toString(), screen.szavido_keszlet_t5.text.toString()))
        assertEquals(listOf(listOf("2025-07-01", "12"), listOf("2025-06-20", "24")), screen.szavido_keszlet_dg1.shown())

        screen.szavido_keszlet_b1.performClick()
        val (add, addIntent) = open(uj_szav_ido::class.java)
        assertEquals("7001", addIntent.getStringExtra("cikkId"))
        add.uj_szav_ido_s1.setSelection(2, false)       // next year
        // Month and day spinners are indexed by their number, so 12 and 31 pick December 31, as
        // the saved szavIdo shows.
        add.uj_szav_ido_s2.setSelection(12, false)
        add.uj_szav_ido_s3.setSelection(31, false)
        // idle() lets the spinners' selection callbacks run before the quantity is entered.
        idle()
        // Enter on the quantity field saves and closes the screen.
        add.uj_szav_ido_e1.typeEnter("6")
        idleMainLooperUntil { add.isFinishing }
        val saved = server.last("SZAVIDOKESZLET_UJ_ELEM_MENTES")!!
        // The year is read from the spinner rather than written out, so the check holds in any
        // year.
        assertEquals(listOf("7001", "${add.uj_szav_ido_s1.selectedItem}-12-31", "6"),
            listOf("cikkId", "szavIdo", "mennyiseg").map { saved.getString(it) })
        screen.resultOf(addIntent)
        assertEquals(2, count("GET_SZAVIDOKESZLET"))   // the list is fetched again
    }

    @Test
    fun tappedRowsQuantityIsChangedAndRowsDeleted() {
        val screen = stock()
        val grid = screen.szavido_keszlet_dg1
        grid.part("headerRow").getChildAt(0).performClick()   // not a sortable list: a header tap keeps the order
        assertEquals("2025-07-01", grid.shown()[0][0])
        grid.tapRow(1)
        // selectedItem maps column names to values; row 1 is the 2025-06-20 line.
        assertEquals("2", grid.selectedItem["keszletId"])
        screen.szavido_keszlet_b2.performClick()
        val (change, changeIntent) = open(mennyiseg_modositas::class.java)
        assertEquals(listOf("7001", "2"), listOf(changeIntent.getStringExtra("cikkId"), changeIntent.getStringExtra("keszletId")))
        // 1000 is refused before saving, and the screen stays open for a new value.
        change.mennyiseg_modositas_e1.setText("1000")
        change.mennyiseg_modositas_b1.performClick()
        message("Túl nagy mennyiség!").press()
        assertFalse(change.isFinishing)
        change.mennyiseg_modositas_e1.setText("20")
        change.mennyiseg_modositas_b1.performClick()
        idleMainLooperUntil { change.isFinishing }
        val changed = server.last("SZAVIDOKESZLET_ELEM_MENNYISEG_MODOSITAS")!!
        assertEquals(listOf("7001", "2", "20"), listOf("cikkId", "keszletId", "ujMennyiseg").map { changed.getString(it) })
        screen.resultOf(changeIntent)
        // After the change screen returns, no row is selected, so the next delete needs a fresh
        // tap.
        assertEquals(-1, grid.selectedIndex)

        grid.tapRow(1)
        screen.szavido_keszlet_b3.performClick()
        message("Tényleg törölni szeretnéd a 2025-06-20?").press("Yes")
        // keszletId 2 is refused by the server as reserved stock, even after Yes.
        message("A tétel nem törölhető: foglalt készlet!").press()
        grid.tapRow(0)
        screen.szavido_keszlet_b3.performClick()
        message("Tényleg törölni szeretnéd a 2025-07-01?").press("No")
        // No sends nothing, so the count holds only the refused delete.
        assertEquals(1, count("SZAVIDOKESZLET_ELEM_TORLES"))
        screen.szavido_keszlet_b3.performClick()
        message("Tényleg törölni szeretnéd a 2025-07-01?").press("Yes")
        idleMainLooperUntil { count("GET_SZAVIDOKESZLET") == 3 }   // deleted, fetched again
        assertEquals("1", server.last("SZAVIDOKESZLET_ELEM_TORLES")!!.getString("keszletId"))
        awaitReplies()

        scan(KEFIR)                                   // its only row deleted: the grid empties without a new fetch
        // The fourth fetch is the KEFIR scan, and the grid holds its single line.
        idleMainLooperUntil { count("GET_SZAVIDOKESZLET") == 4 && grid.numberOfLinesInDataSource == 1 }
        grid.tapRow(0)
        screen.szavido_keszlet_b3.performClick()
        message("Tényleg törölni szeretnéd a 2025-06-15?").press("Yes")
        idleMainLooperUntil { grid.numberOfLinesInDataSource == 0 }
        assertEquals(listOf("7002", "3"), server.last("SZAVIDOKESZLET_ELEM_TORLES")!!.let { listOf(it.getString("cikkId"), it.getString("keszletId")) })
        // The count stays at 4: deleting the last row empties the grid without a new fetch.
        assertEquals(4, count("GET_SZAVIDOKESZLET"))
    }

    @Test
    fun missingProductRowDateAndQuantityAreRefused() {
        val screen = stock(null)
        screen.szavido_keszlet_b1.performClick()
        message("Előbb olvass le egy terméket!").press()
        // Seven characters fall below the 8-character minimum; the eight-digit code passes it and
        // is refused by the server instead.
        screen.szavido_keszlet_e1.typeEnter("5990071")
        message("Minimum 8 karakternek kell lennie!").press()
        scan("59900000")
        message("A rendszer nem talált a vonalkódhoz tartozó terméket!").press()
        scan(JOGHURT)
        awaitReplies()
        screen.szavido_keszlet_b3.performClick()
        message("Előbb válasz ki egy tételt a listáról!").press()

        screen.szavido_keszlet_b1.performClick()
        val (add, addIntent) = open(uj_szav_ido::class.java)
        // With untouched spinners the date is refused first; after that come the missing quantity,
        // the impossible date and the zero quantity, in that order.
        add.uj_szav_ido_b1.performClick()
        message("Dátum nem megfelelő!").press()
        add.uj_szav_ido_s1.setSelection(2, false)
        add.uj_szav_ido_s2.setSelection(2, false)
        // February 30 is picked; it is reported only once a quantity is filled in.
        add.uj_szav_ido_s3.setSelection(30, false)
        idle()
        add.uj_szav_ido_b1.performClick()
        message("Mennyiséget kötelező kitölteni!").press()
        add.uj_szav_ido_e1.setText("5")
        add.uj_szav_ido_b1.performClick()
        message("A dátum érvénytelen!").press()
        // Day 28 makes the date valid, so the zero quantity is the only fault left.
        add.uj_szav_ido_s3.setSelection(28, false)
        add.uj_szav_ido_e1.setText("0")
        add.uj_szav_ido_b1.performClick()
        message("A mennyiség nem lehet nulla!").press()
        assertFalse(add.isFinishing)
        // b2 leaves without saving.
        add.uj_szav_ido_b2.performClick()
        screen.resultOf(addIntent)

        screen.szavido_keszlet_dg1.tapRow(0)
        screen.szavido_keszlet_b2.performClick()
        val change = open(mennyiseg_modositas::class.java).first
        change.mennyiseg_modositas_b1.performClick()
        // This dialog's text sits on its positive button, so the match reads button1 instead of
        // the message.
        awaitDialog { it.findViewById<Button>(android.R.id.button1)?.text.toString() == "Mennyiséget kötelező kitölteni!" }.press()
        // Only one new-item save reached the server among all these refusals, and the empty
        // quantity change sent nothing.
        assertEquals(listOf(1, 0), listOf(count("SZAVIDOKESZLET_UJ_ELEM_MENTES"), count("SZAVIDOKESZLET_ELEM_MENNYISEG_MODOSITAS")))
    }
}
