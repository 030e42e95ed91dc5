/*
 * Drives the document-entry screens end to end under Robolectric against the test server. Each
 * test logs in, walks the menus by clicks, key presses or scans, and then checks both the widgets
 * and the last recorded request of a given name. openDocument and openItems build the shared path
 * from the main menu to a document's header and item screens. awaitReply keeps each step from
 * running ahead of the reply it depends on. Screens started for a result are built by hand with
 * Robolectric, and their result is handed back with receiveResult, which is what lets the calling
 * screen continue.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylat_attekintes
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylat_tetel_rogzites
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylat_tetel_rogzites_eladasi_ar_megadasa
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylat_tetelfej_rogzites
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylatkezeles_menu
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylatlista
import hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s.bizonylatrogzites
import hu.dalvivan.logbordonlinepda.Leltar.leltar_tarhelyvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Document handling (Főmenü 2 → Bizonylatkezelés 1) and the Raktár menu's other receipt/issue entries. */
class BizonylatTest : AppTest() {

    /** Waits until the last request's reply has been handled (HttpRequestAsync clears the flag after the callback). */
    private fun awaitReply() = idleMainLooperUntil { !mySystem.betoltes_fut }

    /** Főmenü 2 → menu 1 → first event → the document found by scanning [number] → its header screen. */
    private fun openDocument(number: String): bizonylat_tetelfej_rogzites {
        login().fomenu_b2.performClick()
        follow(bizonylatkezeles_menu::class.java).bizonylatkezeles_menu_b1.performClick()
        follow(bizonylatrogzites::class.java).bizonylatrogzites_b1.performClick()
        val docs = follow(bizonylatlista::class.java)
        scan(number)
        // The scan only moves the grid's selection; tapping the selected row is what opens the
        // document.
        docs.bizonylatlista_dg1.tapRow(docs.bizonylatlista_dg1.selectedIndex)
        // The wait lets callers assert the header texts and the event request right away, as the
        // first test does.
        return follow(bizonylat_tetelfej_rogzites::class.java).also { awaitReply() }
    }

    /**
     * No reply is awaited here, so callers scan the next product immediately after the item screen
     * is followed.
     */
    private fun openItems(fej: bizonylat_tetelfej_rogzites): bizonylat_tetel_rogzites {
        fej.bizonylat_tetelfej_rogzites_b1.performClick()
        return follow(bizonylat_tetel_rogzites::class.java)
    }

    /**
     * Takes a yyyy-MM-dd string. Example: "2031-02-30" puts 2031, 02 and 30 into e6, e7 and e8.
     * "--" splits into three empty parts, so all three fields are cleared. A string with fewer
     * than two dashes makes p[1] or p[2] throw.
     */
    private fun bizonylat_tetel_rogzites.date(d: String) {
        val p = d.split('-')
        bizonylat_tetel_rogzites_e6.setText(p[0]); bizonylat_tetel_rogzites_e7.setText(p[1]); bizonylat_tetel_rogzites_e8.setText(p[2])
    }

    /**
     * Matches the dialog by its exact message text and presses it in the same call, so callers
     * cannot choose a button.
     */
    private fun message(text: String) = awaitDialog { it.messageText == text }.press()

    @Test
    fun itemSavedFromTheMenuAndShownInTheOverview() {
        val fej = openDocument("0031")
        assertEquals("BESZ-2025/0031", fej.bizonylat_tetelfej_rogzites_t1.text.toString())
        assertEquals("Alfa Kft.", fej.bizonylat_tetelfej_rogzites_t2.text.toString())
        // "11" is the economic event chosen by the first click on the event screen.
        assertEquals("11", server.last("GET_BIZONYLAT_BIZONYLAT_ROGZITES_TETEL_GAZDASAGI_ESEMENY")!!.getString("gazdasagiEsemenyId"))
        val tetel = openItems(fej)
        assertEquals("Raklap: 2", tetel.bizonylat_tetel_rogzites_t10.text.toString())

        scan("5991234500017"); awaitReply()
        assertEquals("Ásványvíz szénsavmentes 0,5 l", tetel.bizonylat_tetel_rogzites_t2.text.toString())
        // This product has no expiry, so its date field e4 stays disabled while the quantity field
        // is editable.
        assertFalse(tetel.bizonylat_tetel_rogzites_e4.isEnabled)
        // Enter on the quantity field both validates and sends the save. The reply must be awaited
        // before the request can be read.
        tetel.bizonylat_tetel_rogzites_e2.typeEnter("3"); awaitReply()
        val save = server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!
        assertEquals("36.0", save.getString("mennyiseg"))   // 3 cartons × 12
        // Because the product has no expiry, an all-zero date is sent in place of a real one.
        assertEquals("0000-00-00", save.getString("szavatossagiIdo"))
        // The six request values are joined with "/" so that one comparison reports every value at
        // once.
        assertEquals("2/4/111/0/A1001/95.0", listOf("raklapAzonosito", "kiszedesiSorrend", "gazdasaiEsemenyTetelId", "updtee",
            "cikkId", "bizonylatiArNetto").joinToString("/") { save.getString(it) })
        assertEquals("", tetel.bizonylat_tetel_rogzites_e1.text.toString())   // "OK": the form is reset
        assertFalse(tetel.bizonylat_tetel_rogzites_e2.isEnabled)

        // b3 starts the overview for a result. awaitStarted returns that intent, and the test
        // builds the activity from it by hand.
        tetel.bizonylat_tetel_rogzites_b3.performClick()
        val opened = awaitStarted(bizonylat_attekintes::class.java)
        val overview = Robolectric.buildActivity(bizonylat_attekintes::class.java, opened).setup().get()
        scan("A1001")
        val grid = overview.bizonylat_attekintes_dg1
        // The grid shows "36", while the save sent "36.0".
        assertEquals("36", grid.selectedItem["mennyiseg"])
        grid.tapRow(grid.selectedIndex)
        // Tapping a row closes the overview. Even a RESULT_CANCELED reply then makes the item
        // screen reload that article by barcode "A1001" in correction mode.
        assertTrue(overview.isFinishing)
        shadowOf(tetel).receiveResult(opened, Activity.RESULT_CANCELED, null)
        message("Tétel javítási módban van! Jelenleg csak a mennyiséget módosíthatja!")
        assertEquals("A1001", server.last("GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD")!!.getString("vonalkod"))
        assertTrue(tetel.bizonylat_tetel_rogzites_e2.isFocused)
        // In correction mode only the quantity can be edited: focus goes to e2 and the date fields
        // are locked.
        assertFalse(tetel.bizonylat_tetel_rogzites_e6.isEnabled)

        // b3 on the header closes the document. The header finishes only after its confirmation
        // message.
        fej.bizonylat_tetelfej_rogzites_b3.performClick()
        message("Bizonylat kész")
        assertTrue(fej.isFinishing)
    }

    @Test
    fun raktarMenuKeys6And7OpenOtherReceiptAndIssue() {
        login().fomenu_b7.performClick()
        val menu = follow(raktar_menu::class.java)
        menu.key(KeyEvent.KEYCODE_7)
        message("Nincs megfelelő PDA-hoz rendelt mozgás!")
        assertEquals("egyeb_kivet", server.last("GET_BIZONLYAT_ROGZITES_GAZDASAGI_ESEMENYEK")!!.getString("mode"))

        menu.key(KeyEvent.KEYCODE_6)
        val events = follow(bizonylatrogzites::class.java)
        assertEquals("egyeb_bevet", server.last("GET_BIZONLYAT_ROGZITES_GAZDASAGI_ESEMENYEK")!!.getString("mode"))
        // Two events come back for egyeb_bevet. Enter on the spinner sends the selected one, whose
        // id is "21".
        assertEquals(2, events.bizonylatrogzites_s1.adapter.count)
        events.bizonylatrogzites_s1.key(KeyEvent.KEYCODE_ENTER)
        val docs = follow(bizonylatlista::class.java)
        assertEquals("21", server.last("SEND_BIZONYLAT_ROGZITES_VALASZTOTT_GAZDASAGI_ESEMENY_ID")!!.getString("gazdasagiEsemenyId"))
        assertEquals(1, docs.bizonylatlista_dg1.numberOfLinesInDataSource)
        // A scan that matches no document leaves the list as it is. "0007" then selects the
        // document with id 601.
        scan("BESZ")
        message("Nincs találat!")
        scan("0007")
        assertEquals("601", docs.bizonylatlista_dg1.selectedItem["bizonylatId"])
    }

    @Test
    fun quantityAndExpiryDateChecks() {
        val tetel = openItems(openDocument("0031"))
        scan("5991234500024"); awaitReply()
        val e2 = tetel.bizonylat_tetel_rogzites_e2
        e2.typeEnter("")
        message("A mennyiséget ki kell tölteni!")   // before any date check
        e2.typeEnter("2")
        message("A dátum nem megfelelő!")
        tetel.date("2031-02-30"); e2.typeEnter("2")
        message("A dátum érvénytelen!")
        val today = LocalDate.now()
        tetel.date(today.plusYears(3).toString()); e2.typeEnter("2")
        message("A megadott dátum a mai dátum plussz 30 napnál nem lehet nagyobb!")
        tetel.date(today.minusDays(1).toString()); e2.typeEnter("2")
        awaitDialog { it.titleText == "Figyelmeztetés!" }.press("Igen")
        message("Dátum nem lehet a múltban!")
        assertNull(server.last("SAVE_BIZONYLAT_TETEL_ROGZITES"))

        // A date 25 days ahead passes every check and is sent unchanged as szavatossagiIdo.
        tetel.date(today.plusDays(25).toString())
        // b1 flips the sign, so the typed 2 is sent as -2.0 and shown as -2.0 in t12.
        tetel.bizonylat_tetel_rogzites_b1.performClick()   // minus sign
        e2.typeEnter("2"); awaitReply()
        val save = server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!
        assertEquals(today.plusDays(25).toString(), save.getString("szavatossagiIdo"))
        assertEquals("-2.0", save.getString("mennyiseg"))
        assertEquals("-2.0", tetel.bizonylat_tetel_rogzites_t12.text.toString())

        scan("5991234500048"); awaitReply()   // D4004: szavatossagiNap -1, the date is optional
        tetel.date(today.minusDays(1).toString()); e2.typeEnter("4")
        message("Dátum nem lehet a múltban!")
        tetel.date("--"); e2.typeEnter("4"); awaitReply()   // no date: saved without one
        assertEquals("D4004//4.0", listOf("cikkId", "szavatossagiIdo", "mennyiseg")
            .joinToString("/") { server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!.getString(it) })
    }

    @Test
    fun lotNumberAndSellingPriceThenSave() {
        val tetel = openItems(openDocument("0031"))
        scan("5991234500031"); awaitReply()
        tetel.bizonylat_tetel_rogzites_e2.typeEnter("5")
        message("Lot számot kötelező kitölteni!")
        tetel.bizonylat_tetel_rogzites_e3.text = "L2406A"
        tetel.bizonylat_tetel_rogzites_e2.typeEnter("5")

        val asked = awaitStarted(bizonylat_tetel_rogzites_eladasi_ar_megadasa::class.java)
        val price = Robolectric.buildActivity(bizonylat_tetel_rogzites_eladasi_ar_megadasa::class.java, asked).setup().get()
        val net = price.bizonylat_tetel_rogzites_eladasi_ar_megadasa_e1
        // The net price comes prefilled as "1200". Clearing it makes b1 refuse to continue.
        assertEquals("1200", net.text.toString())
        net.setText("")
        price.bizonylat_tetel_rogzites_eladasi_ar_megadasa_b1.performClick()
        message("Jelenlegi terméknél az eladási árat kötelező megadni!")
        net.requestFocus()
        // The digits are keyed one at a time. The gross field follows the typed net: 1000 × 1.27
        // gives "1270.0".
        listOf(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0).forEach { net.key(it) }
        val gross = price.bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2
        assertEquals("1270.0", gross.text.toString())   // net × (1 + 27/100)
        gross.key(KeyEvent.KEYCODE_ENTER)
        assertTrue(price.isFinishing)

        // The price screen answers RESULT_CANCELED, yet the save still goes out with the new net
        // and gross prices.
        shadowOf(tetel).receiveResult(asked, Activity.RESULT_CANCELED, null); awaitReply()
        val save = server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!
        assertEquals("L2406A/5.0/1000.0/1270.0", listOf("szavatossagiIdo", "mennyiseg", "ujEladasiArNetto", "ujEladasiArBrutto")
            .joinToString("/") { save.getString(it) })
        assertEquals("", tetel.bizonylat_tetel_rogzites_e1.text.toString())   // "OK" is success here too
    }

    @Test
    fun lotNumberWithAQuoteIsSentAsTyped() {
        val tetel = openItems(openDocument("0031"))
        scan("5991234500031"); awaitReply()
        tetel.bizonylat_tetel_rogzites_e3.setText("L24\"06")
        tetel.bizonylat_tetel_rogzites_e2.typeEnter("2")
        val (price, asked) = open(bizonylat_tetel_rogzites_eladasi_ar_megadasa::class.java)
        // Enter on the gross field accepts the prefilled price without changing it.
        price.bizonylat_tetel_rogzites_eladasi_ar_megadasa_e2.key(KeyEvent.KEYCODE_ENTER)
        assertTrue(price.isFinishing)
        tetel.resultOf(asked)
        assertEquals("L24\"06/2.0", listOf("szavatossagiIdo", "mennyiseg")
            .joinToString("/") { server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!.getString(it) })
    }

    @Test
    fun itemWithAStorageLocationAndAQuoteInItsName() {
        val tetel = openItems(openDocument("0031"))
        scan("5991234500055"); awaitReply()
        tetel.bizonylat_tetel_rogzites_e2.typeEnter("4")
        val (choice, asked) = open(leltar_tarhelyvalasztas::class.java)
        scan("TH010203")
        // The scanned location code "TH010203" is shown as "01-02-3" once its lookup has been
        // handled.
        idleMainLooperUntil { choice.leltar_tarhelyvalasztas_t2.text.toString() == "01-02-3" }
        choice.leltar_tarhelyvalasztas_b3.performClick()
        assertTrue(choice.isFinishing)
        tetel.resultOf(asked)
        assertEquals("501/2025-09-30/E5005/Gömbcsap 1/2\" sárgaréz/4.0", listOf("tarhelyId", "szavatossagiIdo", "cikkId", "megnevezes", "mennyiseg")
            .joinToString("/") { server.last("SAVE_BIZONYLAT_TETEL_ROGZITES")!!.getString(it) })
        assertEquals("", tetel.bizonylat_tetel_rogzites_e1.text.toString())   // "OK": the form is reset
    }

    @Test
    fun lockedDocumentAndProductsNotFound() {
        val fej = openDocument("0032")
        fej.bizonylat_tetelfej_rogzites_b3.performClick()
        message("A bizonylaton nincs rögzített tétel, nem zárható le!")
        assertFalse(fej.isFinishing)

        val tetel = openItems(fej)
        // Two characters are refused before any product lookup is sent.
        tetel.bizonylat_tetel_rogzites_e1.typeEnter("59")
        message("Minimum 3 karaktert kell beírni!")
        assertNull(server.last("GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD"))
        // A product that belongs to the other unit is refused. A known product then enables the
        // quantity field.
        scan("4000000000017")
        message("A termék nincs a másik egységhez rendelve!")
        scan("5991234500017"); awaitReply()
        assertTrue(tetel.bizonylat_tetel_rogzites_e2.isEnabled)
        scan("1234567890123")
        message("Nem található a termék")
        assertEquals("", tetel.bizonylat_tetel_rogzites_t2.text.toString())   // init() cleared the form
        assertFalse(tetel.bizonylat_tetel_rogzites_e2.isEnabled)
    }
}
