/*
 * Walks the warehouse menu's relocation, tour picking, pick check and put-down screens against the
 * backend's prepared replies, starting every test from login and main-menu key 7. Screens open one
 * another through started intents. open() keeps the intent so that a child's result can later be
 * handed back with receiveResult, while follow() only builds the screen. After each step the test
 * runs the looper until a label or a grid count shows the reply was handled. It then reads the
 * logged request and checks the values the app derived, such as quantities converted by the
 * product's unit and location codes turned into ids. Dialogs are awaited by their exact text and
 * pressed, which lets the flow they hold go on.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import hu.dalvivan.logbordonlinepda.Raktar.Attarolas.raktar_attarolas_cikklista
import hu.dalvivan.logbordonlinepda.Raktar.Attarolas.raktar_attarolas_termekrogzites
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_info
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turalista
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzes_termek
import hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzo_cikklista
import hu.dalvivan.logbordonlinepda.Raktar.KitarolasEllenorzes.raktar_kitarolas_ellenorzo_lista
import hu.dalvivan.logbordonlinepda.Raktar.Letarolas.raktar_letarolas_turalista
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Relocation, tour picking, pick check, put-down, from the warehouse menu. */
class AttarolasTest : AppTest() {

    /**
     * Main-menu key 7 opens the warehouse menu. Its own keys 3, 4, 5 and 0 then pick the function
     * each test drives.
     */
    private fun raktarMenu(): raktar_menu {
        login().key(KeyEvent.KEYCODE_7)
        return follow(raktar_menu::class.java)
    }

    /**
     * Waits until the product-name label t1 shows [nev], the sign that the product lookup's reply
     * has been applied to the screen.
     */
    private fun termek(t: raktar_attarolas_termekrogzites, nev: String) =
        idleMainLooperUntil { t.raktar_attarolas_termekrogzites_t1.text.toString() == nev }

    @Test
    fun takeOutThenPutIn() {
        raktarMenu().key(KeyEvent.KEYCODE_3)
        val list = follow(raktar_attarolas_cikklista::class.java)
        // Both relocation items must be loaded before b1 is clicked.
        idleMainLooperUntil { list.raktar_attarolas_cikklista_dg1.numberOfLinesInDataSource == 2 }

        list.raktar_attarolas_cikklista_b1.performClick()
        // open() keeps outIntent so that RESULT_OK can be handed back to the list once this screen
        // closes.
        val (out, outIntent) = open(raktar_attarolas_termekrogzites::class.java)
        assertEquals("Átárolás rögzítés (Kivesz mód)", out.action_bar_t2.text.toString())
        scan("5991234500011")
        termek(out, "Ásványvíz 1,5 l")
        assertEquals("C1001", out.raktar_attarolas_termekrogzites_t2.text.toString())
        // A location code typed into e2 is looked up: the label shows "Tárhely: A-01-01", and the
        // saved request later carries tarhelyId 11.
        out.raktar_attarolas_termekrogzites_e2.typeEnter("TH-A0101")
        idleMainLooperUntil { out.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: A-01-01" }
        out.raktar_attarolas_termekrogzites_e3.typeEnter("2")
        // After the save the name label returns to its placeholder. The Kivesz screen stays open
        // for the next product and only Escape closes it.
        idleMainLooperUntil { out.raktar_attarolas_termekrogzites_t1.text.toString() == "Termék megnevezése" }
        val kivesz = server.last("ATTAROLAS_SAVE_KIVESZ_TERMEK")!!
        // The typed 2 is saved as 12.0, so it is multiplied by C1001's unit, 2 × 6.
        assertEquals("12.0", kivesz.getString("ertek"))
        assertEquals("11", kivesz.getString("tarhelyId"))
        assertEquals("C1001", kivesz.getString("cikkszam"))
        assertEquals("false", kivesz.getString("kellGongyoleg"))
        out.onKeyDown(KeyEvent.KEYCODE_ESCAPE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))
        assertTrue(out.isFinishing)
        // RESULT_OK makes the list fetch its items again, which is why the test waits for a second
        // GET_ATTAROLAS_CIKKLISTA.
        shadowOf(list).receiveResult(outIntent, Activity.RESULT_OK, null)
        idleMainLooperUntil { count("GET_ATTAROLAS_CIKKLISTA") == 2 && list.raktar_attarolas_cikklista_dg1.numberOfLinesInDataSource == 2 }

        // With row 1 selected, b2 opens Betesz mode with that item already looked up: the lookup
        // request's vonalkod holds the item code C1002, and no barcode is scanned.
        list.raktar_attarolas_cikklista_dg1.tapRow(1)
        list.raktar_attarolas_cikklista_b2.performClick()
        val put = follow(raktar_attarolas_termekrogzites::class.java)
        assertEquals("Átárolás rögzítés (Betesz mód)", put.action_bar_t2.text.toString())
        termek(put, "Narancslé 1 l")
        assertEquals("C1002", server.last("ATTAROLAS_GET_BETESZ_TERMEK")!!.getString("vonalkod"))
        // This time the location comes from the scanner rather than the field. It resolves to id
        // 23.
        scan("TH-B0203")
        idleMainLooperUntil { put.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: B-02-03" }
        put.raktar_attarolas_termekrogzites_e3.typeEnter("6")
        // Unlike Kivesz mode, the Betesz screen closes itself after a successful save.
        idleMainLooperUntil { put.isFinishing }
        val betesz = server.last("ATTAROLAS_SAVE_BETESZ_TERMEK")!!
        // For C1002 the typed 6 stays 6.0, while C1001's 2 became 12.0, so the factor comes with
        // the product and not with the mode.
        assertEquals("6.0", betesz.getString("ertek"))
        assertEquals("23", betesz.getString("tarhelyId"))
        assertEquals("C1002", betesz.getString("cikkszam"))
        list.raktar_attarolas_cikklista_b4.performClick()
        idleMainLooperUntil { list.isFinishing }
    }

    @Test
    fun wrongBarcodeNoLocationAndMoreThanTakenOut() {
        raktarMenu().key(KeyEvent.KEYCODE_3)
        val list = follow(raktar_attarolas_cikklista::class.java)
        idleMainLooperUntil { list.raktar_attarolas_cikklista_dg1.numberOfLinesInDataSource == 2 }
        // b3 needs a selected row; with none, only a message appears.
        list.raktar_attarolas_cikklista_b3.performClick()
        awaitDialog { it.messageText == "Előbb válassz ki egy tételt a listáról!" }.press()

        list.raktar_attarolas_cikklista_b1.performClick()
        val out = follow(raktar_attarolas_termekrogzites::class.java)
        scan("5999990000001")
        awaitDialog { it.messageText == "Nem található a termék!" }.press()
        scan("5991234500011")
        termek(out, "Ásványvíz 1,5 l")
        // A quantity entered before a location is refused before anything is saved.
        out.raktar_attarolas_termekrogzites_e3.typeEnter("2")
        awaitDialog { it.messageText == "Elöbb válassz tárhelyet!" }.press()
        out.raktar_attarolas_termekrogzites_e2.typeEnter("TH-X0001")
        // An unknown location code gets its own message, and the label keeps no location.
        awaitDialog { it.messageText == "Nincs ilyen tárhely!" }.press()
        out.raktar_attarolas_termekrogzites_e3.typeEnter("")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni!" }.press()
        // Escape leaves the Kivesz screen without saving, and the list below stays usable.
        out.onKeyDown(KeyEvent.KEYCODE_ESCAPE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ESCAPE))

        // C1001 was taken out 12 (2 karton): putting 3 karton (18) back asks first
        list.raktar_attarolas_cikklista_dg1.tapRow(0)
        list.raktar_attarolas_cikklista_b2.performClick()
        val put = follow(raktar_attarolas_termekrogzites::class.java)
        termek(put, "Ásványvíz 1,5 l")
        put.raktar_attarolas_termekrogzites_e2.typeEnter("TH-B0203")
        idleMainLooperUntil { put.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: B-02-03" }
        put.raktar_attarolas_termekrogzites_e3.typeEnter("3")
        // 3 × 6 = 18 is more than the 12 taken out, so the app asks first. "Nem" sends no save and
        // keeps the screen open.
        awaitDialog { it.messageText == "A Betesz mennyiség több, mint a Kivesz mennyiség. Biztos folytatja?" }.press("Nem")
        assertNull(server.last("ATTAROLAS_SAVE_BETESZ_TERMEK"))
        assertFalse(put.isFinishing)
    }

    /** A quantity typed before any product, or a lone dot, shows no preview and asks for the location (it used to crash). */
    @Test
    fun quantityWithoutProductOrNumber() {
        raktarMenu().key(KeyEvent.KEYCODE_3)
        val list = follow(raktar_attarolas_cikklista::class.java)
        idleMainLooperUntil { list.raktar_attarolas_cikklista_dg1.numberOfLinesInDataSource == 2 }
        list.raktar_attarolas_cikklista_b1.performClick()
        val out = follow(raktar_attarolas_termekrogzites::class.java)
        // With no product yet, the quantity still stops at the missing-location check, so no
        // conversion by a product unit is attempted.
        out.raktar_attarolas_termekrogzites_e3.typeEnter("2")
        awaitDialog { it.messageText == "Elöbb válassz tárhelyet!" }.press()
        out.raktar_attarolas_termekrogzites_e1.typeEnter("5991234500011")
        termek(out, "Ásványvíz 1,5 l")
        out.raktar_attarolas_termekrogzites_e3.typeEnter(".")
        awaitDialog { it.messageText == "Elöbb válassz tárhelyet!" }.press()
        // t13 is the label the converted quantity would fill.
        assertEquals("", out.raktar_attarolas_termekrogzites_t13.text.toString())
    }

    @Test
    fun tourItemPickedAndTourFinished() {
        raktarMenu().key(KeyEvent.KEYCODE_4)
        val tours = follow(raktar_kitarolas_turalista::class.java)
        idleMainLooperUntil { tours.raktar_kitarolas_turalista_dg1.numberOfLinesInDataSource == 2 }
        // Row 0 is tour T2024001, and b1 opens its item list titled with the tour's name.
        tours.raktar_kitarolas_turalista_dg1.tapRow(0)
        tours.raktar_kitarolas_turalista_b1.performClick()
        val (items, _) = open(raktar_kitarolas_turatetelek_listaja::class.java)
        assertEquals("Kitárolás: Budapest Észak", items.action_bar_t2.text.toString())
        // The spinner gets three entries from a reply before b1 loads the items. With the spinner
        // left as it is, the query sends tarhelyCsoportId "-1".
        idleMainLooperUntil { items.raktar_kitarolas_turatetelek_listaja_s1.count == 3 }
        items.raktar_kitarolas_turatetelek_listaja_b1.performClick()
        idleMainLooperUntil { items.raktar_kitarolas_turatetelek_listaja_dg1.numberOfLinesInDataSource == 2 }
        val query = server.last("KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA")!!
        assertEquals("-1", query.getString("tarhelyCsoportId"))
        assertEquals("1", query.getString("kiszedettek"))

        scan("5991234500011")
        // Scanning a product on the item list opens the pick screen with the product's code as the
        // cikkszam extra.
        val (pick, pickIntent) = open(raktar_attarolas_termekrogzites::class.java)
        assertEquals("C1001", pickIntent.getStringExtra("cikkszam"))
        termek(pick, "Ásványvíz 1,5 l")
        assertEquals("Kit.rög. A 01 01", pick.action_bar_t2.text.toString())
        assertEquals("C1001", server.last("KITAROLAS_GET_TERMEK")!!.getString("vonalkod"))
        scan("TH-A0109")                                                   // a place with no stored date
        idleMainLooperUntil { pick.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: A-01-09" }
        scan("TH-A0101")
        idleMainLooperUntil { pick.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: A-01-01" }
        // Scanning A-01-01 fills the quantity field with 2 from the reply. Scanning A-01-09 first
        // shows that a later location replaces an earlier one.
        assertEquals("2", pick.raktar_attarolas_termekrogzites_e3.text.toString())
        pick.raktar_attarolas_termekrogzites_b5.performClick()
        idleMainLooperUntil { pick.isFinishing }
        val check = server.last("KITAROLAS_SAVE_TERMEK_CHECK")!!
        // Both the check and the save carry 12.0, which is 2 × 6, so the prefilled 2 is also
        // converted by the product's unit.
        assertEquals("12.0", check.getString("ertek"))
        assertEquals("0000-00-00", check.getString("szavatossagiNap"))
        val save = server.last("KITAROLAS_SAVE_TERMEK")!!
        assertEquals("T2024001", save.getString("turaSzam"))
        assertEquals("11", save.getString("tarhelyId"))
        assertEquals("12.0", save.getString("ertek"))

        shadowOf(items).receiveResult(pickIntent, Activity.RESULT_OK, null)
        // The handed-back RESULT_OK makes the item list load again.
        idleMainLooperUntil { count("KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA") == 2 }
        items.raktar_kitarolas_turatetelek_listaja_b4.performClick()
        // Closing the tour needs "Igen" in the confirmation and then the acknowledgement of "A
        // túra lezárva.". Only after that does the list close and KITAROLAS_KESZ carry the tour
        // number.
        awaitDialog { it.messageText == "Biztosan befejezi a rakatot?" }.press("Igen")
        awaitDialog { it.messageText == "A túra lezárva." }.press()
        assertTrue(items.isFinishing)
        assertEquals("T2024001", server.last("KITAROLAS_KESZ")!!.getString("turaSzam"))
    }

    @Test
    fun emptyTourUnknownBarcodeMoreThanOrderedAndInfo() {
        // Clears the printer's files and points the app's FTP port at it. The info screen's label
        // upload at the end of this test needs it.
        LabelPrinter.start()
        raktarMenu().key(KeyEvent.KEYCODE_4)
        val tours = follow(raktar_kitarolas_turalista::class.java)
        idleMainLooperUntil { tours.raktar_kitarolas_turalista_dg1.numberOfLinesInDataSource == 2 }
        tours.raktar_kitarolas_turalista_dg1.tapRow(1)
        tours.raktar_kitarolas_turalista_b1.performClick()
        val empty = follow(raktar_kitarolas_turatetelek_listaja::class.java)
        idleMainLooperUntil { empty.raktar_kitarolas_turatetelek_listaja_s1.count == 3 }
        empty.raktar_kitarolas_turatetelek_listaja_b1.performClick()
        // Tour T2024002 has no items, so the grid gives nothing to wait on; the test waits for the
        // request naming that tour instead.
        idleMainLooperUntil { server.last("KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA")?.getString("turaSzam") == "T2024002" }
        scan("5991234500011")
        // Scanning with no items loaded only gives a message and opens no pick screen.
        awaitDialog { it.messageText == "Üres a tárhely vagy nem töltötted még be a tárhely tételeit!" }.press()
        // an error (empty) reply to KITAROLAS_KESZ is reported, and the list stays open
        empty.raktar_kitarolas_turatetelek_listaja_b4.performClick()
        awaitDialog { it.messageText == "Biztosan befejezi a rakatot?" }.press("Igen")
        awaitDialog { it.messageText == "Hiba! Kérem jelezze a supportnak! Hiba kód: KTTL1" }.press()
        assertFalse(empty.isFinishing)

        // The tour list is still built, so a second tour is chosen from the same screen.
        tours.raktar_kitarolas_turalista_dg1.tapRow(0)
        tours.raktar_kitarolas_turalista_b1.performClick()
        val items = follow(raktar_kitarolas_turatetelek_listaja::class.java)
        idleMainLooperUntil { items.raktar_kitarolas_turatetelek_listaja_s1.count == 3 }
        items.raktar_kitarolas_turatetelek_listaja_b1.performClick()
        idleMainLooperUntil { items.raktar_kitarolas_turatetelek_listaja_dg1.numberOfLinesInDataSource == 2 }
        scan("5999990000001")
        awaitDialog { it.messageText == "A vonalkódhoz nem található termék!" }.press()

        // A long press on a row opens the pick screen for that row's product, without a scan.
        items.raktar_kitarolas_turatetelek_listaja_dg1.tapRow(0, long = true)
        val pick = follow(raktar_attarolas_termekrogzites::class.java)
        termek(pick, "Ásványvíz 1,5 l")
        scan("TH-A0101")
        idleMainLooperUntil { pick.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: A-01-01" }
        pick.raktar_attarolas_termekrogzites_e3.typeEnter("3")
        // 3 × 6 = 18 against the ordered 12 asks for confirmation. "Nem" sends no
        // KITAROLAS_SAVE_TERMEK and keeps the screen open.
        awaitDialog { it.messageText == "A kiszedett mennyiség (18) több, mint a rendelt (12)! Mégis rögzíti?" }.press("Nem")
        assertNull(server.last("KITAROLAS_SAVE_TERMEK"))
        assertFalse(pick.isFinishing)

        // the tour's totals; the label asks for this screen's pallet, not a stale one
        raktar_kitarolas_turatetelek_listaja.raklapAzonosito = 7
        items.raktar_kitarolas_turatetelek_listaja_b6.performClick()
        val info = follow(raktar_kitarolas_info::class.java)
        // The info labels keep the leading space their texts have.
        idleMainLooperUntil { info.raktar_kitarolas_info_t2.text.toString() == " Kovács Kft." }
        assertEquals(" KB-2025/0042", info.raktar_kitarolas_info_t4.text.toString())
        info.raktar_kitarolas_info_b2.performClick()
        idleMainLooperUntil { server.last("PRINT_RAKLAP_B2C") != null }
        assertEquals("T2024001", server.last("PRINT_RAKLAP_B2C")!!.getString("bf_id"))
        // raklap_sorsz is empty although raklapAzonosito was set to 7, so the print request does
        // not take that shared field.
        assertEquals("", server.last("PRINT_RAKLAP_B2C")!!.getString("raklap_sorsz"))
        idleMainLooperUntil { info.isFinishing }                          // closes once the label is uploaded
        // The label file is named after the tour number and holds the label text exactly as the
        // print reply gives it.
        assertEquals("^XA^FO40,40^A0N,40,40^FDT2024001 Budapest Észak^FS^XZ", LabelPrinter.label("T2024001.zpl"))
    }

    @Test
    fun oneLineChecked() {
        raktarMenu().key(KeyEvent.KEYCODE_5)
        val orders = follow(raktar_kitarolas_ellenorzo_lista::class.java)
        // The two orders are checked right after the screen is built, without waiting on the
        // looper.
        assertEquals(2, orders.raktar_kitarolas_ellenorzes_lista_dg1.numberOfLinesInDataSource)
        orders.raktar_kitarolas_ellenorzes_lista_dg1.tapRow(0)
        val (lines, _) = open(raktar_kitarolas_ellenorzo_cikklista::class.java)
        // the filtered grid shows only the unchecked line 9002: clicking it opens 9002
        idleMainLooperUntil { lines.raktar_kitarolas_ellenorzo_cikklista_dg1.numberOfLinesInDataSource == 1 }
        lines.raktar_kitarolas_ellenorzo_cikklista_dg1.tapRow(0)
        val (qty, qtyIntent) = open(raktar_kitarolas_ellenorzes_termek::class.java)
        // Opening the line asks for it by BTE_id 9002, and the quantity field is prefilled with
        // 4.0.
        assertEquals("9002", server.last("SELECT_KITAROLAS_ELLENORZES_TERMEK")!!.getString("BTE_id"))
        assertEquals("Narancslé 1 l", qty.raktar_kitarolas_ellenorzes_termek_t1.text.toString())
        assertEquals("4.0", qty.raktar_kitarolas_ellenorzes_termek_e1.text.toString())
        qty.raktar_kitarolas_ellenorzes_termek_e1.typeEnter("3")
        idleMainLooperUntil { qty.isFinishing }
        val record = server.last("KITAROLAS_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD")!!
        assertEquals("9002", record.getString("BTE_id"))
        // The typed 3 is recorded as the number 3.0, with no unit conversion, and the screen
        // closes.
        assertEquals(3.0, record.getDouble("ertek"), 0.0)

        shadowOf(lines).receiveResult(qtyIntent, Activity.RESULT_OK, null)
        // RESULT_OK makes the line list load again. The b3 confirmation with "Igen" then closes it
        // and sends the order's BF_id.
        idleMainLooperUntil { count("GET_KITAROLAS_ELLENORZES_CIKK_LISTA") == 2 }
        lines.raktar_kitarolas_ellenorzo_cikklista_b3.performClick()
        awaitDialog { it.messageText == "Készen van az ellenőrzéssel?" }.press("Igen")
        idleMainLooperUntil { lines.isFinishing }
        assertEquals("88001", server.last("KILEPES_KITAROLAS_ELLENORZES_CIKK")!!.getString("BF_id"))
    }

    /** A checked quantity typed with a decimal comma gets a message instead of closing the app; nothing is recorded. */
    @Test
    fun quantityWithDecimalCommaIsRefused() {
        raktarMenu().key(KeyEvent.KEYCODE_5)
        follow(raktar_kitarolas_ellenorzo_lista::class.java).raktar_kitarolas_ellenorzes_lista_dg1.tapRow(0)
        val lines = follow(raktar_kitarolas_ellenorzo_cikklista::class.java)
        idleMainLooperUntil { lines.raktar_kitarolas_ellenorzo_cikklista_dg1.numberOfLinesInDataSource == 1 }
        lines.raktar_kitarolas_ellenorzo_cikklista_dg1.tapRow(0)
        val qty = follow(raktar_kitarolas_ellenorzes_termek::class.java)
        // "1,5" cannot be read as a number and gets the same message as an empty field.
        qty.raktar_kitarolas_ellenorzes_termek_e1.typeEnter("1,5")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni!" }.press()
        assertNull(server.last("KITAROLAS_ELLENORZES_CIKK_TERMEK_MENNYISEG_RECORD"))
    }

    @Test
    fun scanErrorsAndEmptyOrder() {
        raktarMenu().key(KeyEvent.KEYCODE_5)
        val orders = follow(raktar_kitarolas_ellenorzo_lista::class.java)
        orders.raktar_kitarolas_ellenorzes_lista_e1.typeEnter("88")
        // Fewer than 3 characters is refused before any search.
        awaitDialog { it.messageText == "Minimum 3 karaktert meg kell adni!!" }.press()
        orders.raktar_kitarolas_ellenorzes_lista_e1.typeEnter("88001")
        // A full order number only selects the matching row, without opening it; tapping the row
        // opens it.
        assertEquals("88001", orders.raktar_kitarolas_ellenorzes_lista_dg1.selectedItem["BF_id"])
        orders.raktar_kitarolas_ellenorzes_lista_dg1.tapRow(0)
        val lines = follow(raktar_kitarolas_ellenorzo_cikklista::class.java)
        idleMainLooperUntil { lines.raktar_kitarolas_ellenorzo_cikklista_dg1.numberOfLinesInDataSource == 1 }
        lines.raktar_kitarolas_ellenorzo_cikklista_e1.typeEnter("")
        awaitDialog { it.messageText == "Nincs kitöltve a cikkszám!" }.press()
        scan("5999990000001")
        // An unknown barcode gets a different message from a known product that is not on this
        // document.
        awaitDialog { it.messageText == "Vonalkódhoz nem található cikk!" }.press()
        scan("5991234500028")
        awaitDialog { it.messageText == "Ez a cikk nincs a bizonylaton!" }.press()
        lines.raktar_kitarolas_ellenorzo_cikklista_b1.performClick()
        // b1 shows all the order's lines, 2 in place of the 1 unchecked line the grid showed
        // first.
        assertEquals(2, lines.raktar_kitarolas_ellenorzo_cikklista_dg1.numberOfLinesInDataSource)

        orders.raktar_kitarolas_ellenorzes_lista_dg1.tapRow(1)
        follow(raktar_kitarolas_ellenorzo_cikklista::class.java)
        // Order row 1 has no line left to check, so its line list opens only to show a message.
        awaitDialog { it.messageText == "Nincs jelenleg ellenőrizhető cikk" }.press()
    }

    @Test
    fun tourPutDown() {
        raktarMenu().key(KeyEvent.KEYCODE_0)
        val tours = follow(raktar_letarolas_turalista::class.java)
        idleMainLooperUntil { tours.raktar_letarolas_turalista_dg1.numberOfLinesInDataSource == 1 }
        // Put-down reuses the tour screens and sends kitarMode "LE" in each request the test
        // checks.
        assertEquals("LE", server.last("GET_KITAROLAS_TURALISTA")!!.getString("kitarMode"))
        tours.raktar_letarolas_turalista_b1.performClick()
        awaitDialog { it.messageText == "Előbb válasz ki egy tételt a listáról!" }.press()
        tours.raktar_letarolas_turalista_e2.typeEnter("győ")                  // the name search ignores case
        // The name search selects the first matching row, so b1 now opens that tour.
        assertEquals(0, tours.raktar_letarolas_turalista_dg1.selectedIndex)
        tours.raktar_letarolas_turalista_b1.performClick()
        val items = follow(raktar_kitarolas_turatetelek_listaja::class.java)
        assertEquals("Letárolás: Győr Raktár", items.action_bar_t2.text.toString())
        idleMainLooperUntil { items.raktar_kitarolas_turatetelek_listaja_s1.count == 2 }
        items.raktar_kitarolas_turatetelek_listaja_b1.performClick()
        idleMainLooperUntil { items.raktar_kitarolas_turatetelek_listaja_dg1.numberOfLinesInDataSource == 1 }
        assertEquals("LE", server.last("KITAROLAS_TURALISTA_GET_TETELEK_LISTAJA")!!.getString("kitarMode"))

        scan("5991234500028")
        val (put, _) = open(raktar_attarolas_termekrogzites::class.java)
        termek(put, "Narancslé 1 l")
        scan("TH-B0203")
        idleMainLooperUntil { put.raktar_attarolas_termekrogzites_t11.text.toString() == "Tárhely: B-02-03" }
        put.raktar_attarolas_termekrogzites_b5.performClick()
        // b5 saves the pick with LE and then opens a target screen with the location suggested by
        // the reply as optTarhely.
        val (target, targetIntent) = open(raktar_kitarolas_auto_betarolas_tarhely::class.java)
        assertEquals("TH-P0001", targetIntent.getStringExtra("optTarhely"))
        assertEquals("LE", server.last("KITAROLAS_SAVE_TERMEK")!!.getString("kitarMode"))
        scan("TH-P0001")
        // Scanning the suggested location closes the target screen.
        assertTrue(target.isFinishing)
        shadowOf(put).receiveResult(targetIntent, Activity.RESULT_OK, null)
        idleMainLooperUntil { put.raktar_attarolas_termekrogzites_t1.text.toString() == "Termék megnevezése" }
        // Only after the target's RESULT_OK does the put screen send ATTAROLAS_SAVE_BETESZ_TERMEK.
        // It carries the target's id 91, the quantity 4.0 and kitarMode LE, and the product name
        // is reset.
        val betesz = server.last("ATTAROLAS_SAVE_BETESZ_TERMEK")!!
        assertEquals("91", betesz.getString("tarhelyId"))
        assertEquals("4.0", betesz.getString("ertek"))
        assertEquals("C1002", betesz.getString("cikkszam"))
        assertEquals("LE", betesz.getString("kitarMode"))
    }
}
