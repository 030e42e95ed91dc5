/*
 * Exercises the put-away screens end to end under Robolectric: each test logs in, opens the
 * warehouse menu, scans a receipt pallet, then either records items one by one on the item screen
 * or sends the whole pallet to one location. The helper receipts leaves the pallet screen current,
 * and item builds on it by opening the item screen and scanning a product and a location. Outcomes
 * are checked in two ways: against the requests the test server recorded, through server.last and
 * count, and against the dialog texts shown. Before each next step the tests wait on visible field
 * text, since a scan or Enter changes the screen only once its reply has been handled.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import hu.dalvivan.logbordonlinepda.Raktar.Betarolas.raktar_betarolas_bizonylatvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.Betarolas.raktar_betarolas_termekrogzites
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import hu.dalvivan.logbordonlinepda.Raktar.raktar_tarhelyvalaszto
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Put-away of a receipt's goods (raktar_menu b2 → receipt pallet → item by item or whole pallet). Replies: raktar_betarolas.json. */
class BetarolasTest : AppTest() {

    /** Login → raktar menu → key 2 → the receipt pallets; [pallet] scanned. */
    private fun receipts(pallet: String): raktar_betarolas_bizonylatvalasztas {
        login().fomenu_b7.performClick()
        follow(raktar_menu::class.java).key(KeyEvent.KEYCODE_2)
        val docs = follow(raktar_betarolas_bizonylatvalasztas::class.java)
        // The pallet is scanned only after the grid holds its three receipt lines, so the scan
        // acts on the loaded list.
        idleMainLooperUntil { docs.raktar_betarolas_bizonylatvalasztas_dg1.numberOfLinesInDataSource == 3 }
        scan(pallet)
        return docs
    }

    /** The item screen of [pallet] (b1), with [product] and [location] scanned. */
    private fun item(pallet: String, product: String, location: String): raktar_betarolas_termekrogzites {
        receipts(pallet).raktar_betarolas_bizonylatvalasztas_b1.performClick()
        val item = follow(raktar_betarolas_termekrogzites::class.java)
        scan(product)
        // t2 starting with "VB" shows that the product lookup has filled the article number
        // (VB1001 for this product), and only then is the location scanned.
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t2.text.toString().startsWith("VB") }
        scan(location)
        // t11 reads just "Tárhely: " until a location is resolved, so this wait returns a screen
        // ready for quantity entry.
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t11.text.toString() != "Tárhely: " }
        return item
    }

    /**
     * Writes year, month and day as zero-padded text without pressing Enter; for example,
     * 2025-03-07 becomes "2025", "03" and "07".
     */
    private fun raktar_betarolas_termekrogzites.typeDate(d: LocalDate) {
        raktar_betarolas_termekrogzites_e3.setText("%04d".format(d.year))
        raktar_betarolas_termekrogzites_e4.setText("%02d".format(d.monthValue))
        raktar_betarolas_termekrogzites_e5.setText("%02d".format(d.dayOfMonth))
    }

    @Test
    fun itemPutAwayAndSaved() {
        val item = item("RKL0008101", "5998800000019", "TH-C0101")
        assertEquals("Tárhely: C-01-1", item.raktar_betarolas_termekrogzites_t11.text.toString())
        // The quantity box arrives pre-filled with 4 before anything is typed.
        assertEquals("4", item.raktar_betarolas_termekrogzites_e7.text.toString())
        val date = LocalDate.now().plusDays(25)
        item.typeDate(date)
        // Enter in the quantity box starts the save, and t1 falling back to its label "Termék
        // megnevezése" marks the screen as cleared for the next product.
        item.raktar_betarolas_termekrogzites_e7.typeEnter("4")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t1.text.toString() == "Termék megnevezése" }

        // The packaging check carries 48.0, not the typed 4, so the screen sends a derived
        // quantity; the save below carries the same value.
        assertEquals("48.0", server.last("BETAROLAS_VAN_GONGYOLEG")!!.getString("mennyiseg"))
        val saved = server.last("BETAROLAS_SAVE_TERMEK")!!
        // The expiry date travels as an ISO date string, and kellGongyoleg is false because no
        // packaging question was asked for this product.
        assertEquals(listOf("48.0", date.toString(), "VB1001", "412", "8101", "31", "false"),
            listOf("ertek", "szavatossagiNap", "cikkszam", "bizonylatId", "raklapId", "tarhelyId", "kellGongyoleg").map { saved.getString(it) })
        // After a save the product box is emptied and the location label is reset, so each item
        // needs a fresh product and location scan.
        assertEquals("", item.raktar_betarolas_termekrogzites_e1.text.toString())
        assertEquals("Tárhely: ", item.raktar_betarolas_termekrogzites_t11.text.toString())
    }

    /** Site 02 chooses the date in spinners: a saved item sets them back to their empty entry (they kept position -1). */
    @Test
    fun spinnerDateClearedAfterSave() {
        login(BADGE_RAKTAR, SITE_02).fomenu_b7.performClick()
        follow(raktar_menu::class.java).key(KeyEvent.KEYCODE_2)
        val docs = follow(raktar_betarolas_bizonylatvalasztas::class.java)
        idleMainLooperUntil { docs.raktar_betarolas_bizonylatvalasztas_dg1.numberOfLinesInDataSource == 3 }
        scan("RKL0008101")
        docs.raktar_betarolas_bizonylatvalasztas_b1.performClick()
        val item = follow(raktar_betarolas_termekrogzites::class.java)
        scan("5998800000019")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t2.text.toString() == "VB1001" }
        scan("TH-C0101")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t11.text.toString() == "Tárhely: C-01-1" }
        val date = LocalDate.now().plusDays(25)
        val spinners = listOf(item.raktar_betarolas_termekrogzites_s1, item.raktar_betarolas_termekrogzites_s2, item.raktar_betarolas_termekrogzites_s3)
        // Position 0 of each spinner is the empty entry, so the year index is the offset from the
        // current year plus 1 (a date this year gives 1), and month and day use their own numbers
        // as indices.
        spinners.zip(listOf(date.year - LocalDate.now().year + 1, date.monthValue, date.dayOfMonth)).forEach { (s, i) -> s.setSelection(i) }
        item.raktar_betarolas_termekrogzites_e7.typeEnter("4")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t1.text.toString() == "Termék megnevezése" }
        assertEquals(date.toString(), server.last("BETAROLAS_SAVE_TERMEK")!!.getString("szavatossagiNap"))
        // All three spinners must sit on the empty entry after the save, not on -1 or on the old
        // date.
        assertEquals(listOf(0, 0, 0), spinners.map { it.selectedItemPosition })
    }

    @Test
    fun wholePalletToOneLocation() {
        val docs = receipts("RKL0008101")
        // The three locations give two refusals and then success, and the location screen is
        // reopened for each one.
        for ((location, message) in listOf("TH-C0500" to "Nincs ilyen tárhely!", "TH-C9999" to "A vonalkódhoz nem tartozik tárhely!",
                "TH-C0101" to "Lezárás sikeres volt!")) {
            docs.raktar_betarolas_bizonylatvalasztas_b3.performClick()
            val screen = follow(raktar_kitarolas_auto_betarolas_tarhely::class.java)
            scan(location)
            // Every return uses RESULT_CANCELED, so the differing messages come from the scanned
            // location, not from the result code.
            shadowOf(docs).receiveResult(screen.intent, Activity.RESULT_CANCELED, null)
            awaitDialog { it.messageText == message }.press()
        }
        // Only one whole-pallet save is recorded after three attempts, so the two refused
        // locations sent none.
        assertEquals(1, count("BETAROLAS_SAVE_TERMEKEK_BY_RAKLAP"))
        val saved = server.last("BETAROLAS_SAVE_TERMEKEK_BY_RAKLAP")!!
        assertEquals(listOf("412", "8101", "31"), listOf("bizonylatId", "raklapId", "tarhelyId").map { saved.getString(it) })
        // BETAROLAS_KESZ closes the pallet after the successful whole-pallet save.
        assertEquals("8101", server.last("BETAROLAS_KESZ")!!.getString("raklapId"))
    }

    /** Wrong product for the pallet, unknown location, no location, missing quantity: nothing is saved. */
    @Test
    fun itemInputErrors() {
        receipts("RKL0008101").raktar_betarolas_bizonylatvalasztas_b1.performClick()
        val item = follow(raktar_betarolas_termekrogzites::class.java)
        // This product belongs to pallet 8201 (see otherLocationPackagingAndRefusedSave), so on
        // pallet 8101 it is rejected.
        scan("5998800000033")
        awaitDialog { it.messageText == "Nincs ilyen termék!" }.press()
        scan("5998800000026")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t2.text.toString() == "VB1002" }
        // A quantity entered before any location is refused.
        item.raktar_betarolas_termekrogzites_e7.typeEnter("5")
        awaitDialog { it.messageText == "Előbb válassz tárhelyet!" }.press()
        item.raktar_betarolas_termekrogzites_e2.typeEnter("TH-C0500")
        awaitDialog { it.messageText == "Nincs ilyen tárhely!!" }.press()
        item.raktar_betarolas_termekrogzites_e2.typeEnter("TH-C0101")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t11.text.toString() == "Tárhely: C-01-1" }
        // An empty quantity is refused even after a valid location has been set.
        item.raktar_betarolas_termekrogzites_e7.typeEnter("")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni!" }.press()
        // Every save sends the packaging check first, so a count of zero proves that none of the
        // inputs reached saving.
        assertEquals(0, count("BETAROLAS_VAN_GONGYOLEG"))
    }

    /** The location list button before any product is read asks for one (it used to crash). */
    @Test
    fun locationListBeforeProduct() {
        receipts("RKL0008101").raktar_betarolas_bizonylatvalasztas_b1.performClick()
        val item = follow(raktar_betarolas_termekrogzites::class.java)
        // b1 opens the other-location list, which needs a product to query by.
        item.raktar_betarolas_termekrogzites_b1.performClick()
        awaitDialog { it.messageText == "Előbb olvass be egy terméket!" }.press()
        assertEquals(0, count("BETAROLAS_GET_MASIK_TARHELY"))
    }

    /** A date beyond today + N days stops the save (it used to go on); past and invalid dates stop it too. */
    @Test
    fun dateRules() {
        val item = item("RKL0008101", "5998800000019", "TH-C0101")
        val e7 = item.raktar_betarolas_termekrogzites_e7
        // Without any date typed, the first check refuses the entry.
        e7.typeEnter("4")
        awaitDialog { it.messageText == "A dátum nem megfelelő!" }.press()
        // A date 40 days ahead exceeds the 30-day limit named in the message.
        item.typeDate(LocalDate.now().plusDays(40))
        e7.typeEnter("4")
        awaitDialog { it.messageText == "A megadott dátum a mai dátum plussz30 napnál nem lehet nagyobb!" }.press()
        item.typeDate(LocalDate.now().minusDays(1))
        e7.typeEnter("4")
        // Yesterday first triggers the two-thirds shelf-life question, and answering "Igen" lets
        // the flow reach the past-date check.
        awaitDialog { it.messageText.startsWith("A szavatossági dátum kisebb mint a szavatossági napok kétharmada!") }.press("Igen")
        awaitDialog { it.messageText == "Dátum nem lehet a múltban!" }.press()
        // Month 13 builds no real date, so the entry is refused as invalid rather than as out of
        // range.
        item.raktar_betarolas_termekrogzites_e3.setText("2031")
        item.raktar_betarolas_termekrogzites_e4.setText("13")
        item.raktar_betarolas_termekrogzites_e5.setText("01")
        e7.typeEnter("4")
        awaitDialog { it.messageText == "A dátum érvénytelen!" }.press()
        assertEquals(0, count("BETAROLAS_VAN_GONGYOLEG"))
    }

    /**
     * Lot item with packaging: leaving the other-location list picks nothing (it used to re-apply the earlier pick);
     * "Igen" to the packaging sends kellGongyoleg true and the server's refusal is shown.
     */
    @Test
    fun otherLocationPackagingAndRefusedSave() {
        receipts("RKL0008201").raktar_betarolas_bizonylatvalasztas_b1.performClick()
        val item = follow(raktar_betarolas_termekrogzites::class.java)
        scan("5998800000033")
        // A lot item fills e6 with its lot number, and that marks the product as loaded.
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_e6.text.toString() == "L2025-117" }

        // Presets the shared static pick so the test can show that cancelling the list does not
        // reuse it.
        raktar_tarhelyvalaszto.tarhelyVonalkod = "TH-C0102"   // the pick of an earlier list
        item.raktar_betarolas_termekrogzites_b1.performClick()
        val list = follow(raktar_tarhelyvalaszto::class.java)
        assertEquals("VB1003", server.last("BETAROLAS_GET_MASIK_TARHELY")!!.getString("cikkId"))
        awaitDialog { it.messageText == "Nincs választható tárhely!" }.press()
        // The list is left with RESULT_CANCELED.
        shadowOf(item).receiveResult(list.intent, Activity.RESULT_CANCELED, null)
        idle()
        // Zero location lookups mean the preset pick was not applied.
        assertEquals(0, count("BETAROLAS_GET_TERMEK_TARHELY"))

        item.raktar_betarolas_termekrogzites_e2.typeEnter("TH-C0102")
        idleMainLooperUntil { item.raktar_betarolas_termekrogzites_t11.text.toString() == "Tárhely: C-01-2" }
        item.raktar_betarolas_termekrogzites_e7.typeEnter("10")
        // "Igen" makes the save carry kellGongyoleg true.
        awaitDialog { it.messageText == "A termékhez tartozik göngyöleg, kivánja rögzíteni?  (1 db fa láda)" }.press("Igen")
        awaitDialog { it.messageText == "A tárhely megtelt, válassz másikat!" }.press()
        val saved = server.last("BETAROLAS_SAVE_TERMEK")!!
        // For a lot item szavatossagiNap carries the lot number instead of a date, and tarhelyId
        // 32 belongs to location TH-C0102.
        assertEquals(listOf("60.0", "L2025-117", "32", "true"), listOf("ertek", "szavatossagiNap", "tarhelyId", "kellGongyoleg").map { saved.getString(it) })
    }
}
