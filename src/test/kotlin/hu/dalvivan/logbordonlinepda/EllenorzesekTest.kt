/*
 * Tests inventory counting and the warehouse checks menu, reached from the WMS menu by keys 6 and
 * 9, against replies the test server serves. inventory and counting lead from login through the
 * pallet list and a pallet's location to the count screen. Each step waits until the grid holds
 * the expected number of rows, because the rows arrive asynchronously. counting returns the
 * location screen along with the count screen so tests can hand the count's result back to it. The
 * remaining tests cover surplus items moved onto another pallet, the refusal messages, and the
 * screens that keys 1 and 2 open.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom_rakat
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom_tobblet_rakatok
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_leltar_termek_adatok
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_leltarpozkiv
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_ellenorzesek
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_menu
import hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes.raktar_cikk_ellenorzes
import hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes.raktar_tarhely_ellenorzes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Inventory (WMS menu b7 / key 6) and checks (WMS menu b8 / key 9). Replies: araktar_ellenorzesek.json. */
class EllenorzesekTest : AppTest() {

    private fun wmsMenu(): a_raktar_menu {
        login(BADGE_WMS).fomenu_b7.performClick()
        return follow(a_raktar_menu::class.java)
    }

    /** WMS menu → key 6 → the inventory pallet list ("leltár", def_mode) with its rows loaded. */
    private fun inventory(): a_raktar_ellenorzesek_rakatpozkiv {
        wmsMenu().key(KeyEvent.KEYCODE_6)
        val pallets = follow(a_raktar_ellenorzesek_rakatpozkiv::class.java)
        // The two pallet rows arrive after the screen opens, and scans made before then would find
        // no rows.
        idleMainLooperUntil { pallets.a_raktar_ellenorzesek_rakatpozkiv_dg1.numberOfLinesInDataSource == 2 }
        return pallets
    }

    /** Pallet R0000700001 → its location TH-01-02-1 → the count screen. */
    private fun counting(): Pair<a_raktar_ellenorzesek_leltarpozkiv, a_raktar_ellenorzesek_leltar_termek_adatok> {
        inventory()
        scan("R0000700001")
        val locations = follow(a_raktar_ellenorzesek_leltarpozkiv::class.java)
        // The scanned pallet's single location must be listed before its location code is scanned.
        idleMainLooperUntil { locations.a_raktar_ellenorzesek_leltarpozkiv_dg1.numberOfLinesInDataSource == 1 }
        scan("TH-01-02-1")
        return locations to follow(a_raktar_ellenorzesek_leltar_termek_adatok::class.java)
    }

    @Test
    fun locationCounted() {
        val (locations, count) = counting()
        assertEquals("def_mode", server.last("WM_GET_LELTAR_RAKAT_LIST")!!.getString("mode"))
        scan("5998200100017")
        idleMainLooperUntil { count.a_raktar_ellenorzesek_leltar_termek_adatok_t1.text.toString() == "Tej 2,8% 1l" }
        val asked = server.last("GET_WM_CIKK_LELTAR")!!
        // The article lookup carries the pallet, the location id 1021 for TH-01-02-1 and the mode.
        // spec_raklap is "0" because the special-pallet box was not ticked.
        assertEquals(listOf("R0000700001", "1021", "def_mode", "0"), listOf("rakat_id", "th_id", "mode", "spec_raklap").map { asked.getString(it) })
        // The best-before date is prefilled from the article's lookup as year, month and day
        // fields.
        assertEquals(listOf("2031", "03", "15"), listOf(count.a_raktar_ellenorzesek_leltar_termek_adatok_e4,
            count.a_raktar_ellenorzesek_leltar_termek_adatok_e5, count.a_raktar_ellenorzesek_leltar_termek_adatok_e6).map { it.text.toString() })
        count.a_raktar_ellenorzesek_leltar_termek_adatok_e2.setText("6")
        count.a_raktar_ellenorzesek_leltar_termek_adatok_b4.performClick()
        // The barcode field is emptied once the save has been handled, so the test waits for that
        // before reading the request.
        idleMainLooperUntil { count.a_raktar_ellenorzesek_leltar_termek_adatok_e1.text.isEmpty() }
        val saved = server.last("SAVE_WM_LELTAR")!!
        assertEquals(listOf("1001", "6", "2031-03-15", "1021", "R0000700001", "def_mode", "0"),
            listOf("cikk", "menny", "sarzs", "th_id", "rakat_id", "mode", "spec_raklap").map { saved.getString(it) })

        count.a_raktar_ellenorzesek_leltar_termek_adatok_b3.performClick()      // close the pallet's count
        message("A rakat leltára lezárva.").press()
        assertTrue(count.isFinishing)
        // Handing the closed count back makes the location screen finish as well.
        shadowOf(locations).receiveResult(count.intent, Activity.RESULT_CANCELED, null)
        assertTrue(locations.isFinishing)
    }

    @Test
    fun batchTypedOnTheKeypadThenADatedProduct() {
        val (_, count) = counting()
        scan("5998200100031")
        idleMainLooperUntil { count.a_raktar_ellenorzesek_leltar_termek_adatok_t1.text.toString() == "Liszt BL55 1kg" }
        val batch = count.a_raktar_ellenorzesek_leltar_termek_adatok_e3
        batch.requestFocus()
        batch.setSelection(batch.text.length)
        batch.key(KeyEvent.KEYCODE_7)
        assertEquals("L24057", batch.text.toString())

        scan("5998200100017")                                                  // a dated product after it: its date can be typed
        idleMainLooperUntil { count.a_raktar_ellenorzesek_leltar_termek_adatok_t1.text.toString() == "Tej 2,8% 1l" }
        // Scanning a dated article after a batch-tracked one shows the date field e4 again.
        assertEquals(View.VISIBLE, count.a_raktar_ellenorzesek_leltar_termek_adatok_e4.visibility)
    }

    @Test
    fun countKeptWhenTheSaveFails() {
        // A failed save and a save the server refuses both leave the barcode and the count of 13
        // in place, so the entry can be retried.
        val (_, count) = counting()
        scan("5998200100017")
        idleMainLooperUntil { count.a_raktar_ellenorzesek_leltar_termek_adatok_t1.text.toString() == "Tej 2,8% 1l" }
        count.a_raktar_ellenorzesek_leltar_termek_adatok_e2.setText("13")
        count.a_raktar_ellenorzesek_leltar_termek_adatok_b4.performClick()     // no reply
        message(mySystem.netErrorMsg).press()
        // b1 switches to subtracting, and the server refuses to take off more than was counted.
        count.a_raktar_ellenorzesek_leltar_termek_adatok_b1.performClick()     // minus: the server refuses it
        count.a_raktar_ellenorzesek_leltar_termek_adatok_b4.performClick()
        message("Nem vehet le többet a felvett mennyiségnél!").press()
        assertEquals(listOf("5998200100017", "13"), listOf(count.a_raktar_ellenorzesek_leltar_termek_adatok_e1,
            count.a_raktar_ellenorzesek_leltar_termek_adatok_e2).map { it.text.toString() })
    }

    @Test
    fun closingWithoutReplyKeepsTheCountOpen() {
        inventory()
        scan("R0000700001")
        val locations = follow(a_raktar_ellenorzesek_leltarpozkiv::class.java)
        idleMainLooperUntil { locations.a_raktar_ellenorzesek_leltarpozkiv_dg1.numberOfLinesInDataSource == 1 }
        // Ticks the special-pallet box before the location is scanned.
        locations.a_raktar_ellenorzesek_leltarpozkiv_cb1.performClick()         // special pallet
        scan("TH-01-02-1")
        val count = follow(a_raktar_ellenorzesek_leltar_termek_adatok::class.java)
        count.a_raktar_ellenorzesek_leltar_termek_adatok_b3.performClick()
        message(mySystem.netErrorMsg).press()
        // With no reply to the close request, the count screen stays open.
        assertFalse(count.isFinishing)
    }

    @Test
    fun inventoryRefusesUnknownCodes() {
        inventory()
        scan("R0000799999")
        message("Nincs ilyen rakat!").press()
        scan("R0000700002")                                                    // already counted: asks
        message("A rakat már leltározva! Újra számolja?").press("Nem")
        scan("R0000700001")
        val locations = follow(a_raktar_ellenorzesek_leltarpozkiv::class.java)
        assertEquals("R0000700001", locations.intent.getStringExtra("rakat_vk"))   // nothing opened for the "Nem"
        idleMainLooperUntil { locations.a_raktar_ellenorzesek_leltarpozkiv_dg1.numberOfLinesInDataSource == 1 }
        scan("TH-09-09-9")
        message("Nincs ilyen tárhely!").press()
        scan("TH-01-02-1")
        val count = follow(a_raktar_ellenorzesek_leltar_termek_adatok::class.java)
        count.a_raktar_ellenorzesek_leltar_termek_adatok_b4.performClick()
        message("Kérem, olvasson le egy terméket!").press()
        scan("5990000000000")
        message("Nincs ilyen cikk!").press()
        assertNull(server.last("SAVE_WM_LELTAR"))
    }

    /** WMS menu → key 9 → checks menu. */
    private fun checks(): a_raktar_ellenorzesek {
        // Key 9 in the WMS menu opens the checks menu, whose keys 1 to 3 are used below.
        wmsMenu().key(KeyEvent.KEYCODE_9)
        return follow(a_raktar_ellenorzesek::class.java)
    }

    @Test
    fun surplusItemMovedOntoAnotherPallet() {
        // Key 3 opens the pallet list in surplus mode, which is asked for with an empty mode value
        // and lists one pallet.
        checks().key(KeyEvent.KEYCODE_3)
        val pallets = follow(a_raktar_ellenorzesek_rakatpozkiv::class.java)
        idleMainLooperUntil { pallets.a_raktar_ellenorzesek_rakatpozkiv_dg1.numberOfLinesInDataSource == 1 }
        scan("R0000800001")
        val items = follow(a_raktar_ellenorzesek_dekom_tobblet_rakatok::class.java)
        // The surplus pallet's four item rows must load before an article is scanned.
        idleMainLooperUntil { items.a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.numberOfLinesInDataSource == 4 }
        assertEquals("", server.last("WM_GET_TOBBLET_TETELEK")!!.getString("mode"))
        scan("5998200100017")
        val target = follow(a_raktar_ellenorzesek_dekom_rakat::class.java)
        // The target screen shows the article and its surplus count of 6, and lists two candidate
        // pallets.
        assertEquals("Tej 2,8% 1l: 6 db", target.a_raktar_ellenorzesek_dekom_rakat_t2.text.toString())
        assertEquals(2, target.a_raktar_ellenorzesek_dekom_rakat_dg1.numberOfLinesInDataSource)
        // Scanning a target pallet saves the move with the surplus entry id 8001 and closes the
        // screen.
        scan("R0000800101")
        idleMainLooperUntil { target.isFinishing }
        val moved = server.last("SAVE_WM_TOBBLET_RAKAT")!!
        assertEquals(listOf("8001", "R0000800101", ""), listOf("rakatkesz_id", "rakat_id", "mode").map { moved.getString(it) })
    }

    @Test
    fun surplusRefusesUnknownCodes() {
        checks().key(KeyEvent.KEYCODE_3)
        follow(a_raktar_ellenorzesek_rakatpozkiv::class.java)
        scan("R0000800001")
        val items = follow(a_raktar_ellenorzesek_dekom_tobblet_rakatok::class.java)
        // b2 on the item list needs a selected row and otherwise shows a message.
        items.findViewById<Button>(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b2).performClick()
        message("Előbb válassz ki egy tételt a listáról!").press()
        scan("5990000000000")
        message("Nincs ilyen tétel a rakaton!").press()
        scan("5998200100017")
        follow(a_raktar_ellenorzesek_dekom_rakat::class.java)
        scan("R0000899999")
        // An unknown target pallet is refused, and no move is saved.
        message("Nincs találat!").press()
        assertNull(server.last("SAVE_WM_TOBBLET_RAKAT"))
    }

    @Test
    fun locationAndArticleChecksOpen() {
        val menu = checks()
        // Key 1 and key 2 each start their check screen. Only the start is asserted.
        menu.key(KeyEvent.KEYCODE_1)
        awaitStarted(raktar_tarhely_ellenorzes::class.java)
        menu.key(KeyEvent.KEYCODE_2)
        awaitStarted(raktar_cikk_ellenorzes::class.java)
    }
}
