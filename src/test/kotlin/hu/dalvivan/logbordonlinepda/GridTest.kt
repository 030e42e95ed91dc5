package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.Raktar.Betarolas.raktar_betarolas_bizonylatvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.Betarolas.raktar_betarolas_termekrogzites
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import hu.dalvivan.vl_datatable_library.DataTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The grid (DataTable) through a sortable list screen: the receipt pallets
 * (raktar_betarolas_bizonylatvalasztas; rows from raktar_betarolas.json: RKL0008101 and RKL0008102 of
 * BE-2025-0101, RKL0008201 of BE-2025-0102, in this order).
 */
class GridTest : AppTest() {

    private fun pallets(): raktar_betarolas_bizonylatvalasztas {
        login().fomenu_b7.performClick()
        follow(raktar_menu::class.java).key(KeyEvent.KEYCODE_2)
        val screen = follow(raktar_betarolas_bizonylatvalasztas::class.java)
        idleMainLooperUntil { screen.raktar_betarolas_bizonylatvalasztas_dg1.numberOfLinesInDataSource == 3 }
        return screen
    }

    private fun View.cells(): List<TextView> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).cells() }
        is TextView -> listOf(this)
        else -> emptyList()
    }

    /** The texts the grid shows that start with [prefix], top to bottom. */
    private fun DataTable.shown(prefix: String) = cells().map { it.text.toString() }.filter { it.startsWith(prefix) }

    /** A tap on the header cell [name] (with its sort arrow, if any). */
    private fun DataTable.tapHeader(name: String) {
        cells().first { it.text.toString().startsWith(name) }.performClick()
        idle()
    }

    /** A tap on the row that shows [text]. */
    private fun DataTable.tapRow(text: String) {
        (cells().first { it.text.toString() == text }.parent as View).performClick()
        idle()
    }

    private fun raktar_betarolas_bizonylatvalasztas.open() = raktar_betarolas_bizonylatvalasztas_b1.performClick()

    private fun nothingSelected(screen: raktar_betarolas_bizonylatvalasztas) {
        screen.open()
        awaitDialog { it.messageText == "Előbb válassz!" }.press()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertNull(generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className != betoltes::class.java.name })
    }

    @Test
    fun rowsSelectionByScanAndTapAndNewData() {
        val screen = pallets()
        val grid = screen.raktar_betarolas_bizonylatvalasztas_dg1
        assertEquals(listOf("RKL0008101", "RKL0008102", "RKL0008201"), grid.shown("RKL"))
        assertEquals(listOf("BE-2025-0101", "BE-2025-0101", "BE-2025-0102"), grid.shown("BE-"))
        assertEquals(emptyMap<String, String>(), grid.selectedItem)
        nothingSelected(screen)

        scan("RKL0008102")
        assertEquals(1, grid.selectedIndex)
        assertEquals("8102", grid.selectedItem["raklapId"])
        // a miss clears the selection (the screen does it) and says so
        scan("RKL0009999")
        awaitDialog { it.messageText == "Nincs találat!" }.press()
        assertEquals(-1, grid.selectedIndex)

        grid.tapRow("RKL0008201")
        assertEquals(2, grid.selectedIndex)
        screen.open()
        val child = awaitStarted(raktar_betarolas_termekrogzites::class.java)
        assertEquals(listOf("413", "8201", "BE-2025-0102"), listOf("bizonylatId", "raklapId", "bizonylatSzam").map { child.getStringExtra(it) })

        // back from the item screen the list is loaded again: the new rows come without a selection
        shadowOf(screen).receiveResult(child, Activity.RESULT_CANCELED, null)
        idleMainLooperUntil { !mySystem.betoltes_fut && server.received.count { it.optString("TYPE") == "GET_BETAROLAS_BIZONYLATOK" } == 2 }
        assertEquals(-1, grid.selectedIndex)
        nothingSelected(screen)
    }

    @Test
    fun sortingByHeaderKeepsSourcePositions() {
        val screen = pallets()
        val grid = screen.raktar_betarolas_bizonylatvalasztas_dg1
        grid.tapHeader("Raklap")
        assertEquals(listOf("Raklap ▲", "RKL0008101", "RKL0008102", "RKL0008201"), grid.shown("R"))
        grid.tapHeader("Raklap")
        assertEquals(listOf("Raklap ▼", "RKL0008201", "RKL0008102", "RKL0008101"), grid.shown("R"))

        // the top row is the last of the source: its source position is the selectedIndex
        scan("RKL0008201")
        assertEquals(2, grid.selectedIndex)
        // the document search (CONTAINS) takes the first match in display order
        screen.raktar_betarolas_bizonylatvalasztas_e1.typeEnter("0101")
        assertEquals("RKL0008102", grid.selectedItem["raklapVonalkod"])
        assertEquals(1, grid.selectedIndex)

        grid.tapRow("RKL0008101")
        assertEquals(0, grid.selectedIndex)
        // another column sorts ascending again, and the selection stays on its row
        grid.tapHeader("Partner")
        assertEquals(listOf("Raklap", "RKL0008101", "RKL0008102", "RKL0008201"), grid.shown("R"))
        assertEquals(listOf("Partner ▲"), grid.shown("Partner"))
        assertEquals(0, grid.selectedIndex)
        screen.open()
        val child = awaitStarted(raktar_betarolas_termekrogzites::class.java)
        assertEquals(listOf("412", "8101"), listOf("bizonylatId", "raklapId").map { child.getStringExtra(it) })
    }
}
