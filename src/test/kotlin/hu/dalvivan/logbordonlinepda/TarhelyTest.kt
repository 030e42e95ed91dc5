/*
 * Tests the warehouse screens reached with key 7 of the main menu: key 8 opens the location stock
 * check and key 9 the item stock check. The location list loads a location's stock lines from a
 * scan or a typed code. On that list b3 edits the selected line, b4 adds a line and b2 deletes
 * one, and the list reloads after the child screen returns. From the item check, a name search
 * returns its pick as an activity result, and a master-data screen binds the item to a location
 * with min and max values.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes.raktar_cikk_ellenorzes
import hu.dalvivan.logbordonlinepda.Raktar.CikkEllenorzes.raktar_cikk_torzs
import hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes.raktar_tarhely_ellenorzes
import hu.dalvivan.logbordonlinepda.Raktar.TarhelyEllenorzes.raktar_tarhely_modositas
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Location stock check and fix, and item check with name search and master data, from the warehouse menu. */
class TarhelyTest : AppTest() {

    /**
     * The defaults give a user who has the warehouse menu, on site 01.
     */
    private fun raktarMenu(badge: String = BADGE_RAKTAR, site: Int = SITE_01): raktar_menu {
        login(badge, site).key(KeyEvent.KEYCODE_7)
        return follow(raktar_menu::class.java)
    }

    /** Menu key 8, location TH-A0101 scanned: the list with its two stock lines. */
    private fun locationA0101(badge: String = BADGE_RAKTAR): raktar_tarhely_ellenorzes {
        raktarMenu(badge).key(KeyEvent.KEYCODE_8)
        val list = follow(raktar_tarhely_ellenorzes::class.java)
        scan("TH-A0101")
        // Waits on the row count because the lines arrive with the reply to the location scan.
        idleMainLooperUntil { list.raktar_tarhely_ellenorzes_dg1.numberOfLinesInDataSource == 2 }
        return list
    }

    @Test
    fun locationLinesChangedDeletedAndReloaded() {
        val list = locationA0101()
        assertEquals("Szárazáru A sor", list.raktar_tarhely_ellenorzes_t2.text.toString())
        assertEquals("A-01-01", list.raktar_tarhely_ellenorzes_t3.text.toString())

        list.raktar_tarhely_ellenorzes_dg1.tapRow(0)
        list.raktar_tarhely_ellenorzes_b3.performClick()
        val (edit, editIntent) = open(raktar_tarhely_modositas::class.java)
        idleMainLooperUntil { edit.raktar_tarhely_modositas_t1.text.toString() == "Ásványvíz 1,5 l" }
        // The lookup key joins the location, the row's item code and a third id with semicolons.
        assertEquals("TH-A0101;C1001;3101", server.last("RAKAT_KESZLET_GET_TERMEK")!!.getString("vonalkod"))
        assertEquals("C1001", edit.raktar_tarhely_modositas_t2.text.toString())
        assertEquals("24", edit.raktar_tarhely_modositas_e6.text.toString())
        edit.raktar_tarhely_modositas_e6.typeEnter("13")                    // the stand-in gives no reply
        message("Sikertelen mentés!").press()
        // A failed save keeps the screen open so the value can be entered again.
        assertFalse(edit.isFinishing)
        edit.raktar_tarhely_modositas_e6.typeEnter("30")
        idleMainLooperUntil { edit.isFinishing }
        val save = server.last("RAKAT_KESZLET_SAVE_TERMEK")!!
        assertEquals("TH-A0101;C1001;3101", save.getString("vonalkod"))
        assertEquals("30", save.getString("ertek"))
        // An undated line saves an empty szavatossagiNap.
        assertEquals("", save.getString("szavatossagiNap"))

        // RESULT_OK makes the list fetch its lines again, which is the second check request.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null)
        idleMainLooperUntil { count("RAKTAR_TARHELY_KESZLET_CHECK") == 2 && list.raktar_tarhely_ellenorzes_dg1.numberOfLinesInDataSource == 2 }

        list.raktar_tarhely_ellenorzes_dg1.tapRow(1)
        list.raktar_tarhely_ellenorzes_b2.performClick()
        // Row 1 is deleted by its keszthid, and the list reloads for the same location.
        awaitDialog { it.messageText == "Biztosan törölni szeretné a tételt?" }.press("Igen")
        idleMainLooperUntil { count("RAKTAR_TARHELY_KESZLET_CHECK") == 3 }
        assertEquals("3102", server.last("RAKAT_KESZLET_TARHELY_DEL")!!.getString("keszthid"))
        assertEquals("TH-A0101", server.last("RAKTAR_TARHELY_KESZLET_CHECK")!!.getString("vonalkod"))
    }

    /** A dated line opens with its date in the spinners (site 02 shows spinners) and is saved as yyyy-MM-dd. */
    @Test
    fun datedLineKeepsItsDate() {
        raktarMenu(site = SITE_02).key(KeyEvent.KEYCODE_8)
        val list = follow(raktar_tarhely_ellenorzes::class.java)
        // Typing the code and pressing Enter works like a scan.
        list.raktar_tarhely_ellenorzes_e1.typeEnter("TH-A0101")
        idleMainLooperUntil { list.raktar_tarhely_ellenorzes_dg1.numberOfLinesInDataSource == 2 }
        list.raktar_tarhely_ellenorzes_dg1.tapRow(1)
        list.raktar_tarhely_ellenorzes_b3.performClick()
        val edit = follow(raktar_tarhely_modositas::class.java)
        idleMainLooperUntil { edit.raktar_tarhely_modositas_t2.text.toString() == "C1003" }
        // The spinners show the stored date in parts; saving unchanged sends the same date and
        // quantity back.
        assertEquals("2099", edit.raktar_tarhely_modositas_s1.selectedItem)
        assertEquals("05", edit.raktar_tarhely_modositas_s2.selectedItem)
        assertEquals("31", edit.raktar_tarhely_modositas_s3.selectedItem)
        edit.raktar_tarhely_modositas_b1.performClick()
        idleMainLooperUntil { edit.isFinishing }
        assertEquals("2099-05-31", server.last("RAKAT_KESZLET_SAVE_TERMEK")!!.getString("szavatossagiNap"))
        assertEquals("10", server.last("RAKAT_KESZLET_SAVE_TERMEK")!!.getString("ertek"))
    }

    @Test
    fun badInputAndNewLine() {
        raktarMenu().key(KeyEvent.KEYCODE_8)
        val list = follow(raktar_tarhely_ellenorzes::class.java)
        // An empty code is refused before any request, and b4 needs an identified location first.
        list.raktar_tarhely_ellenorzes_e1.typeEnter("")
        awaitDialog { it.messageText == "A vonalkód kitöltése kötelező!" }.press()
        list.raktar_tarhely_ellenorzes_b4.performClick()
        awaitDialog { it.messageText == "Nincs tárhely azonosítva!" }.press()
        scan("TH-X0001")
        awaitDialog { it.messageText == "Nincs ilyen tárhely!" }.press()
        // An unknown location clears the input field for the next try.
        assertEquals("", list.raktar_tarhely_ellenorzes_e1.text.toString())

        scan("TH-C0000")
        // TH-C0000 exists but holds no lines, so b3 has no row to edit while b4 can still add one.
        idleMainLooperUntil { list.raktar_tarhely_ellenorzes_t1.text.toString() == "TH-C0000" }
        assertEquals(0, list.raktar_tarhely_ellenorzes_dg1.numberOfLinesInDataSource)
        list.raktar_tarhely_ellenorzes_b3.performClick()
        awaitDialog { it.messageText == "Kérem, jelöljön ki egy sort" }.press()
        list.raktar_tarhely_ellenorzes_b4.performClick()
        val edit = follow(raktar_tarhely_modositas::class.java)
        scan("5999990000001")
        awaitDialog { it.messageText == "Nem található a termék!" }.press()
        // Before an item is found, the key carries the scanned barcode in the middle and an empty
        // last part.
        assertEquals("TH-C0000;5999990000001;", server.last("RAKAT_KESZLET_GET_TERMEK")!!.getString("vonalkod"))
        scan("5991234500011")
        idleMainLooperUntil { edit.raktar_tarhely_modositas_t2.text.toString() == "C1001" }
        edit.raktar_tarhely_modositas_e6.typeEnter("12")
        idleMainLooperUntil { edit.isFinishing }
        // After a successful lookup the item code takes the barcode's place, and the last part
        // stays empty for a new line.
        assertEquals("TH-C0000;C1001;", server.last("RAKAT_KESZLET_SAVE_TERMEK")!!.getString("vonalkod"))
    }

    /** A new line saved before a product is read names no product, not the one an earlier edit screen looked up. */
    @Test
    fun newLineDoesNotTakeTheEarlierProduct() {
        val list = locationA0101()
        list.raktar_tarhely_ellenorzes_dg1.tapRow(0)
        list.raktar_tarhely_ellenorzes_b3.performClick()
        val (edit, editIntent) = open(raktar_tarhely_modositas::class.java)
        idleMainLooperUntil { edit.raktar_tarhely_modositas_t2.text.toString() == "C1001" }
        // b2 closes the edit without saving; RESULT_CANCELED still reloads the list, as the second
        // check request shows.
        edit.raktar_tarhely_modositas_b2.performClick()
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_CANCELED, null)
        idleMainLooperUntil { count("RAKTAR_TARHELY_KESZLET_CHECK") == 2 }

        list.raktar_tarhely_ellenorzes_b4.performClick()
        val fresh = follow(raktar_tarhely_modositas::class.java)
        fresh.raktar_tarhely_modositas_b1.performClick()
        idleMainLooperUntil { fresh.isFinishing }
        // Both the item and the last part are empty, so the new screen kept nothing from the
        // earlier lookup.
        assertEquals("TH-A0101;;", server.last("RAKAT_KESZLET_SAVE_TERMEK")!!.getString("vonalkod"))
    }

    /** A user in tarhelyKeszletTiltottUserek (the stand-in's user 2006000000016) sees the stock but may not change it. */
    @Test
    fun refusedUser() {
        val list = locationA0101("2006000000016")
        list.raktar_tarhely_ellenorzes_dg1.tapRow(0)
        // Delete, edit and add are each refused with the same message, and no delete request is
        // sent.
        for (b in listOf(list.raktar_tarhely_ellenorzes_b2, list.raktar_tarhely_ellenorzes_b3, list.raktar_tarhely_ellenorzes_b4)) {
            b.performClick()
            awaitDialog { it.messageText == "Ön nem jogosult ennek a funkciónak a használatára!" }.press()
        }
        assertEquals(null, server.last("RAKAT_KESZLET_TARHELY_DEL"))
    }

    @Test
    fun itemStockNameSearchAndMasterData() {
        raktarMenu().key(KeyEvent.KEYCODE_9)
        val (check, checkIntent) = open(raktar_cikk_ellenorzes::class.java)
        // The item's stock spans two locations.
        scan("5991234500011")
        idleMainLooperUntil { check.raktar_cikk_ellenorzes_dg1.numberOfLinesInDataSource == 2 }
        assertEquals("C1001", check.raktar_cikk_ellenorzes_t1.text.toString())
        assertEquals("Ásványvíz 1,5 l", check.raktar_cikk_ellenorzes_t2.text.toString())
        check.raktar_cikk_ellenorzes_dg1.tapRow(1)
        assertEquals("B-02-03", check.raktar_cikk_ellenorzes_dg1.selectedItem["sor"])

        check.raktar_cikk_ellenorzes_b2.performClick()
        val (search, searchIntent) = open(raktar_cikk_kereses::class.java)
        search.raktar_cikk_kereses_e1.typeEnter("ásvány")
        idleMainLooperUntil { search.raktar_cikk_kereses_dg1.numberOfLinesInDataSource == 2 }
        search.raktar_cikk_kereses_dg1.tapRow(0)
        // b2 finishes the search with the tapped item. The result is then delivered by hand, and
        // the check reloads with the picked item's code, C1001.
        search.raktar_cikk_kereses_b2.performClick()
        assertTrue(search.isFinishing)
        shadowOf(check).receiveResult(searchIntent, Activity.RESULT_OK, null)
        idleMainLooperUntil { server.last("RAKTAR_CIKK_KESZLET_CHECK")!!.getString("vonalkod") == "C1001" }
        // Waits first for the request and then for the rows of its reply.
        idleMainLooperUntil { check.raktar_cikk_ellenorzes_dg1.numberOfLinesInDataSource == 2 }

        check.raktar_cikk_ellenorzes_b3.performClick()
        val torzs = follow(raktar_cikk_torzs::class.java)
        // The master-data screen starts from the item's current location binding, fetched by item
        // code.
        idleMainLooperUntil { torzs.raktar_cikk_torzs_e2.text.toString() == "TH-A0101" }
        assertEquals("C1001", server.last("RAKTAR_CIKK_WHCIKTH")!!.getString("kod"))
        assertEquals("12", torzs.raktar_cikk_torzs_e3.text.toString())
        torzs.raktar_cikk_torzs_b2.performClick()                        // this save's request fails
        awaitDialog { it.messageText == "Sikertelen mentés!" }.press()
        assertFalse(torzs.isFinishing)
        // Scanning a location here swaps the bound location, which is shown in t4.
        scan("TH-B0203")
        idleMainLooperUntil { torzs.raktar_cikk_torzs_t4.text.toString() == "Tárhely: B-02-03" }
        torzs.raktar_cikk_torzs_e3.setText("6")
        torzs.raktar_cikk_torzs_e4.setText("60")
        torzs.raktar_cikk_torzs_b2.performClick()
        idleMainLooperUntil { torzs.isFinishing }
        val save = server.last("RAKTAR_CIKK_WHCIKTH_SAVE")!!
        // th_id and cikk_id are ids from the server's replies, not the scanned codes.
        assertEquals("23", save.getString("th_id"))
        assertEquals("1001", save.getString("cikk_id"))
        assertEquals("6", save.getString("min"))
        assertEquals("60", save.getString("max"))
    }

    @Test
    fun unknownItemAndLocationAndEscapedSearch() {
        raktarMenu().key(KeyEvent.KEYCODE_9)
        val check = follow(raktar_cikk_ellenorzes::class.java)
        scan("5999990000001")
        awaitDialog { it.messageText == "Nincs ilyen cikk!" }.press()
        // An unknown item leaves the header on its Kód text.
        assertEquals("Kód", check.raktar_cikk_ellenorzes_t1.text.toString())

        // a pick, then a search left with Esc: the old pick must not come back
        raktar_cikk_kereses.cikkSzam = "C1001"
        check.raktar_cikk_ellenorzes_b2.performClick()
        val (search, searchIntent) = open(raktar_cikk_kereses::class.java)
        search.raktar_cikk_kereses_b2.performClick()
        awaitDialog { it.messageText == "Előbb válassz egy cikket!" }.press()
        // Esc finishes the search without a pick.
        search.onKeyDown(KeyEvent.KEYCODE_ESCAPE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        assertTrue(search.isFinishing)
        val checks = count("RAKTAR_CIKK_KESZLET_CHECK")
        shadowOf(check).receiveResult(searchIntent, Activity.RESULT_CANCELED, null)
        idle()
        // The canceled search sends no new check, so the preset cikkSzam is not used.
        assertEquals(checks, count("RAKTAR_CIKK_KESZLET_CHECK"))

        check.raktar_cikk_ellenorzes_b3.performClick()
        val torzs = follow(raktar_cikk_torzs::class.java)
        scan("5999990000001")
        awaitDialog { it.messageText == "Nincs ilyen cikk!" }.press()
        scan("5991234500011")
        // A known item moves the focus to the location field.
        idleMainLooperUntil { torzs.raktar_cikk_torzs_e2.isFocused }
        scan("TH-X0001")
        awaitDialog { it.messageText == "Nincs ilyen tárhely!" }.press()
        // The unknown location is cleared, and saving with the field empty is refused without a
        // request.
        assertEquals("", torzs.raktar_cikk_torzs_e2.text.toString())
        torzs.raktar_cikk_torzs_b2.performClick()
        awaitDialog { it.messageText == "A mező kitöltése kötelező!" }.press()
        assertEquals(null, server.last("RAKTAR_CIKK_WHCIKTH_SAVE"))
    }
}
