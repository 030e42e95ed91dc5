/*
 * These Robolectric tests walk a warehouse user through blind receipt, from badge login to saving
 * items, and check what the app shows and what it sends to the test server. pallets() and items()
 * build each other's starting point: items() first calls pallets() and then scans a pallet on the
 * list that pallets() returned. newPallet() must be given that same pallet-list activity, because
 * it hands the new-pallet screen's result back to it. The tests check dialog texts and the request
 * fields that server.last() reads from the stored requests. order() opens the second flow, which
 * has its own product sheet and an exit check.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_check_error
import hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_termek_adatlap
import hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet.raktar_alternativ_vakbevet_termekvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.AlternativVakbevet.raktar_alternativ_vakbevetvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_bizonylatvalasztas
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_raklapok
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_termekrogzites
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_uj_raklap
import hu.dalvivan.logbordonlinepda.Raktar.Vakbevet.raktar_vakbevet_vonalkod_tipus
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import java.time.LocalDate
import android.view.KeyEvent
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Blind receipt onto pallets (raktar_menu b1 / b13 → document → pallet → items). Replies: raktar_vakbevet.json. */
class VakbevetTest : AppTest() {

    private val tej = "5998800000019"   // VB1001, expiry date within 30 days, ×12
    /**
     * A lot-number product. Saving 3 units of it is sent as 18.0, and saving 2 units on the
     * alternative sheet is sent as 12.0, so each unit counts as 6.
     */
    private val bor = "5998800000033"   // VB1003, lot number, packaging "IGEN:"

    /** Login → raktar menu → b1 (b13 at site 02) → document VB-2025-0012 → its pallet list. */
    private fun pallets(site: Int = SITE_01): raktar_vakbevet_raklapok {
        // The site number chooses the branch: SITE_01 enters through menu button b1 and any other
        // site through b13, and both lead to the same document screen.
        login(BADGE_RAKTAR, site).fomenu_b7.performClick()
        val menu = follow(raktar_menu::class.java)
        (if (site == SITE_01) menu.raktar_menu_b1 else menu.raktar_menu_b13).performClick()
        val docs = follow(raktar_vakbevet_bizonylatvalasztas::class.java)
        // The document list loads its two rows asynchronously, so the scan is sent only once both
        // rows are in the grid.
        idleMainLooperUntil { docs.raktar_vakbevet_bizonylatvalasztas_dg1.numberOfLinesInDataSource == 2 }
        scan("VB-2025-0012")
        docs.raktar_vakbevet_bizonylatvalasztas_b1.performClick()
        val pallets = follow(raktar_vakbevet_raklapok::class.java)
        // The pallet grid also fills from a reply, so the helper waits for its two rows before
        // returning. Otherwise callers could scan or select against an empty list.
        idleMainLooperUntil { pallets.raktar_vakbevet_raklapok_dg1.numberOfLinesInDataSource == 2 }
        return pallets
    }

    /** The open pallet RKL0007002, scanned on the pallet list. */
    private fun items(site: Int = SITE_01): raktar_vakbevet_termekrogzites {
        pallets(site)
        scan("RKL0007002")
        return follow(raktar_vakbevet_termekrogzites::class.java)
    }

    /** Opens uj_raklap with b1, scans [code] (or cancels with b2) and returns to the pallet list as the app does. */
    private fun newPallet(pallets: raktar_vakbevet_raklapok, code: String?) {
        // b1 opens the new-pallet screen. The app then returns to the pallet list by way of an
        // activity result, which the lines below imitate.
        pallets.raktar_vakbevet_raklapok_b1.performClick()
        val screen = follow(raktar_vakbevet_uj_raklap::class.java)
        // A null code stands for cancelling with b2, so that no pallet barcode is ever scanned.
        if (code != null) scan(code) else screen.raktar_vakbevet_uj_raklap_b2.performClick()
        // Robolectric does not deliver activity results by itself. Feeding RESULT_CANCELED back to
        // the pallet list lets it go on as it would after the screen closes.
        shadowOf(pallets).receiveResult(screen.intent, Activity.RESULT_CANCELED, null)
        idle()
    }

    /**
     * The year is written as four digits, and the month and day as two digits each, into three
     * separate fields. For example, a date of 5 March 2031 fills them with "2031", "03" and "05".
     */
    private fun raktar_vakbevet_termekrogzites.typeDate(d: LocalDate) {
        raktar_vakbevet_termekrogzites_e2.setText("%04d".format(d.year))
        raktar_vakbevet_termekrogzites_e3.setText("%02d".format(d.monthValue))
        raktar_vakbevet_termekrogzites_e4.setText("%02d".format(d.dayOfMonth))
    }

    /**
     * Product lookups finish asynchronously. Waiting until t1 shows the expected name makes sure
     * the later input reaches a loaded product.
     */
    private fun raktar_vakbevet_termekrogzites.awaitProduct(name: String) =
        idleMainLooperUntil { raktar_vakbevet_termekrogzites_t1.text.toString() == name }

    /**
     * Counts every save request received so far. server.last() returns only the most recent one,
     * so it cannot show that no save was sent.
     */
    private fun saves() = server.received.count { it.optString("TYPE") == "VAKBEVET_SAVE_TERMEK" }

    @Test
    fun itemSavedOnNewPallet() {
        val pallets = pallets()
        // Scanning the new pallet barcode sends VAKBEVET_UJ_RAKLAP, and the app then goes straight
        // on to the item screen for that pallet.
        newPallet(pallets, "RKL0007003")
        val items = follow(raktar_vakbevet_termekrogzites::class.java)
        val asked = server.last("VAKBEVET_UJ_RAKLAP")!!
        assertEquals(listOf("3", "312", "RKL0007003"), listOf(asked.getString("sorszam"), asked.getString("bizonylatId"), asked.getString("vonalkod")))
        // The item screen gets the pallet id through its intent, and the later save request has to
        // carry the same "7003".
        assertEquals("7003", items.intent.getStringExtra("raklapId"))

        scan(tej)
        items.awaitProduct("Tej 2,8% 1 l")
        val date = LocalDate.now().plusDays(25)
        items.typeDate(date)
        // The date is 25 days ahead, which is inside the 30-day limit that
        // dateRulesAndEmptyQuantity checks. Pressing Enter on the quantity with "2" therefore goes
        // ahead without a dialog.
        items.raktar_vakbevet_termekrogzites_e6.typeEnter("2")
        // t14 shows the name of the last saved product, so it signals that the save round-trip has
        // finished.
        idleMainLooperUntil { items.raktar_vakbevet_termekrogzites_t14.text.toString() == "Tej 2,8% 1 l" }

        // Quantity 2 times the multiplier 12 gives 24.0, which is sent both in the packaging query
        // and in the save.
        assertEquals("24.0", server.last("VAKVEBET_VAN_GONGYOLEG")!!.getString("mennyiseg"))
        val saved = server.last("VAKBEVET_SAVE_TERMEK")!!
        // szavatossagiNap carries the ISO expiry date here. kellGongyoleg is "false" because no
        // packaging question was answered with yes.
        assertEquals(listOf("24.0", date.toString(), "VB1001", "312", "7003", "false"),
            listOf("ertek", "szavatossagiNap", "cikkszam", "bizonylatId", "raklapId", "kellGongyoleg").map { saved.getString(it) })
        // After the save, the screen clears the barcode field and puts the placeholder name back
        // into t1, ready for the next item.
        assertEquals("", items.raktar_vakbevet_termekrogzites_e1.text.toString())
        assertEquals("Termék megnevezése", items.raktar_vakbevet_termekrogzites_t1.text.toString())
    }

    /** Closed / unknown pallet; pallet id 9 is a valid id (was VBR1); a cancelled new pallet sends nothing (was the previous barcode again). */
    @Test
    fun newPalletReplies() {
        val pallets = pallets()
        // RKL0007001 is answered as a closed pallet. Every dialog has to be dismissed before the
        // next scan.
        scan("RKL0007001")
        awaitDialog { it.messageText == "A raklap zárt!" }.press()
        scan("RKL0009999")
        awaitDialog { it.messageText == "A megadott vonalkóddal nem található raklap!" }.press()

        newPallet(pallets, "RKL0007009")
        // The pallet id comes from the reply to the new-pallet request, so barcode RKL0007009
        // leads to id "9".
        assertEquals("9", follow(raktar_vakbevet_termekrogzites::class.java).intent.getStringExtra("raklapId"))

        newPallet(pallets, null)
        // Only the RKL0007009 pallet has sent a request so far, which shows that the cancelled
        // attempt sent nothing.
        assertEquals(1, server.received.count { it.optString("TYPE") == "VAKBEVET_UJ_RAKLAP" })

        newPallet(pallets, "RKL0007001")
        // RKL0007001 already exists, so the new-pallet request is answered with error code VBR2.
        awaitDialog { it.messageText == "A raklap vonalkód már létezik! Hiba kód: VBR2" }.press()

        LabelPrinter.start()                                              // b6 prints the selected pallet's label
        // Row index 1 is the open pallet RKL0007002, whose label text is expected below.
        pallets.raktar_vakbevet_raklapok_dg1.selectRowByIndex(1)
        pallets.raktar_vakbevet_raklapok_b6.performClick()
        // The label is checked as the ZPL text that LabelPrinter stored under the pallet's barcode
        // name.
        idleMainLooperUntil { LabelPrinter.label("RKL0007002.zpl") == "^XA^FO50,50^BCN,100^FDRKL0007002^FS^XZ" }
    }

    @Test
    fun dateRulesAndEmptyQuantity() {
        val items = items()
        scan(tej)
        items.awaitProduct("Tej 2,8% 1 l")
        val e6 = items.raktar_vakbevet_termekrogzites_e6

        // No date has been entered yet, so the quantity is refused before any date comparison.
        e6.typeEnter("2")
        awaitDialog { it.messageText == "A dátum nem megfelelő!" }.press()

        // A date 40 days ahead is past the today-plus-30 limit and is refused.
        items.typeDate(LocalDate.now().plusDays(40))
        e6.typeEnter("2")
        awaitDialog { it.messageText == "A megadott dátum a mai dátum plussz +30 napnál nem lehet nagyobb!" }.press()

        items.typeDate(LocalDate.now().minusDays(1))
        e6.typeEnter("2")
        // Yesterday first triggers the two-thirds expiry warning. Answering yes leads on to the
        // past-date refusal, so both checks run in that order.
        awaitDialog { it.messageText.startsWith("Figyelem szavatossági dátum kisebb mint a szavatossági napok kétharmada!") }.press("Igen")
        awaitDialog { it.messageText == "Dátum nem lehet a múltban!" }.press()

        items.typeDate(LocalDate.now().plusDays(10))
        e6.typeEnter("2")
        // A date 10 days ahead also triggers the warning, and answering "Nem" drops the entry
        // without saving it.
        awaitDialog { it.messageText.startsWith("Figyelem szavatossági dátum") }.press("Nem")

        // 30 February cannot exist, so the fields are filled one by one with a date that fails
        // parsing and not the range checks.
        items.raktar_vakbevet_termekrogzites_e2.setText("2031")
        items.raktar_vakbevet_termekrogzites_e3.setText("02")
        items.raktar_vakbevet_termekrogzites_e4.setText("30")
        e6.typeEnter("2")
        awaitDialog { it.messageText == "A dátum érvénytelen!" }.press()

        items.typeDate(LocalDate.now().plusDays(25))
        e6.typeEnter("")
        awaitDialog { it.messageText == "A mennyiséget ki kell tölteni!" }.press()
        // None of the refused or declined entries sent a save request.
        assertEquals(0, saves())
    }

    /** Site 02 picks the date with spinners: month m and day d sit at positions m and d, and are sent as such. */
    @Test
    fun spinnerDateIsSentAsChosen() {
        val items = items(SITE_02)
        scan(tej)
        items.awaitProduct("Tej 2,8% 1 l")
        val date = LocalDate.now().plusDays(25)
        // The year spinner holds the current year at position 1, so a date in the current year
        // selects position 1 and a date in the next year selects position 2.
        items.raktar_vakbevet_termekrogzites_s1.setSelection(date.year - LocalDate.now().year + 1)
        items.raktar_vakbevet_termekrogzites_s2.setSelection(date.monthValue)
        items.raktar_vakbevet_termekrogzites_s3.setSelection(date.dayOfMonth)
        items.raktar_vakbevet_termekrogzites_e6.typeEnter("1")
        // Site 02 saves without any further dialog, so the test waits only for the request itself.
        idleMainLooperUntil { server.last("VAKBEVET_SAVE_TERMEK") != null }
        assertEquals(date.toString(), server.last("VAKBEVET_SAVE_TERMEK")!!.getString("szavatossagiNap"))
    }

    @Test
    fun lotNumberAndPackaging() {
        val items = items()
        scan("5998800000057")   // VB1004: lot product whose reply has no szavatossagi_datum
        items.awaitProduct("Pezsgő száraz 0,75 l")
        // The lot field stays empty when the product reply has no lot value.
        assertEquals("", items.raktar_vakbevet_termekrogzites_e5.text.toString())
        scan(bor)
        items.awaitProduct("Tokaji furmint 0,75 l")
        // Clearing the lot field makes sure that the required-lot check fires on the next Enter.
        items.raktar_vakbevet_termekrogzites_e5.setText("")
        items.raktar_vakbevet_termekrogzites_e6.typeEnter("3")
        awaitDialog { it.messageText == "Lot számot kötelező kitölteni!" }.press()

        items.raktar_vakbevet_termekrogzites_e5.setText("L2025-200")
        items.raktar_vakbevet_termekrogzites_e6.typeEnter("3")
        // Lot products ask about packaging. Answering "Igen" makes kellGongyoleg "true" in the
        // save.
        awaitDialog { it.messageText == "A termékhez tartozik göngyöleg, kivánja rögzíteni? (1 db fa láda)" }.press("Igen")
        idleMainLooperUntil { server.last("VAKBEVET_SAVE_TERMEK") != null }
        val saved = server.last("VAKBEVET_SAVE_TERMEK")!!
        // For lot products, szavatossagiNap carries the lot number instead of a date.
        assertEquals(listOf("18.0", "L2025-200", "true"), listOf("ertek", "szavatossagiNap", "kellGongyoleg").map { saved.getString(it) })
    }

    /** After a lot product is saved, the next lot product whose reply has no lot starts with an empty lot field. */
    @Test
    fun lotNumberIsNotCarriedToTheNextItem() {
        val items = items()
        scan(bor)
        items.awaitProduct("Tokaji furmint 0,75 l")
        items.raktar_vakbevet_termekrogzites_e6.typeEnter("3")
        awaitDialog { it.messageText.startsWith("A termékhez tartozik göngyöleg") }.press("Nem")
        // The test waits for the save to finish through t14 before it scans the next product.
        idleMainLooperUntil { items.raktar_vakbevet_termekrogzites_t14.text.toString() == "Tokaji furmint 0,75 l" }
        scan("5998800000057")
        items.awaitProduct("Pezsgő száraz 0,75 l")
        assertEquals("", items.raktar_vakbevet_termekrogzites_e5.text.toString())
    }

    /** An unknown barcode (empty reply) offers to register it; the barcode type screen attaches it to an item. */
    @Test
    fun unknownBarcodeIsRegistered() {
        items()
        scan("5998800000040")
        awaitDialog { it.messageText == "Akarja a vonalkódot rögzíteni a rendszerben? (5998800000040)" }.press("Igen")
        // Accepting the dialog opens the barcode-type screen for the scanned code.
        val types = follow(raktar_vakbevet_vonalkod_tipus::class.java)
        types.raktar_vakbevet_vonalkod_tipus_b4.performClick()
        // Pressing b4 with no item number filled in is refused before any request is sent.
        awaitDialog { it.messageText == "Cikkszám kitöltése kötelező!" }.press()

        types.raktar_vakbevet_vonalkod_tipus_e1.typeEnter("VB1002")
        // Entering VB1002 looks up the item, and t3 shows its name once the reply arrives.
        idleMainLooperUntil { types.raktar_vakbevet_vonalkod_tipus_t3.text.toString() == "Finomliszt BL55 1 kg" }
        types.raktar_vakbevet_vonalkod_tipus_b4.performClick()
        awaitDialog { it.messageText == "A vonalkód hozzárendelése sikeres volt!" }.press()
        val set = server.last("VAKBEVET_SET_UJ_VONALKOD")!!
        assertEquals(listOf("5998800000040", "VB1002", "1", "1"),
            listOf("vonalkod", "cikkszam", "vonalkodTipus", "ujVonalkodhozMeId").map { set.getString(it) })
        // Registering a barcode sends no item save.
        assertNull(server.last("VAKBEVET_SAVE_TERMEK"))
    }

    /** Site 02, alternativVakbevet: menu b1 → order SZR-2025-0042 → its product screen. */
    private fun order(): raktar_alternativ_vakbevet_termekvalasztas {
        login(BADGE_RAKTAR, SITE_02).fomenu_b7.performClick()
        follow(raktar_menu::class.java).raktar_menu_b1.performClick()
        val orders = follow(raktar_alternativ_vakbevetvalasztas::class.java)
        idleMainLooperUntil { orders.raktar_alternativ_vakbevetvalasztas_dg1.numberOfLinesInDataSource == 2 }
        // The typed text matches the order SZR-2025-0042.
        orders.raktar_alternativ_vakbevetvalasztas_e1.typeEnter("0042")
        orders.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))   // Enter the screen handles
        val order = follow(raktar_alternativ_vakbevet_termekvalasztas::class.java)
        // Opening the order sends a status request, and its tarhely field is checked against
        // TH-C0101.
        idleMainLooperUntil { server.last("SET_ALTERNATIV_VAKBEVET_STATUS_KIVALASZT") != null }
        assertEquals("TH-C0101", server.last("SET_ALTERNATIV_VAKBEVET_STATUS_KIVALASZT")!!.getString("tarhely"))
        return order
    }

    @Test
    fun alternativeLineSavedAndExitCheck() {
        val order = order()
        scan("5998800000019")
        val sheet = follow(raktar_alternativ_vakbevet_termek_adatlap::class.java)
        val date = LocalDate.now().plusDays(25)
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e3.setText("%04d".format(date.year))
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e4.setText("%02d".format(date.monthValue))
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e5.setText("%02d".format(date.dayOfMonth))
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e2.typeEnter("2")
        // The sheet closes itself once the line has been accepted, so finishing is the sign that
        // it was saved.
        idleMainLooperUntil { sheet.isFinishing }
        val saved = server.last("SELECT_ALTERNATIV_VAKBEVET_TERMEK_RECORD")!!
        // 2 units times the multiplier 12 gives 24.0, and BTE_id identifies the order line of the
        // scanned product.
        assertEquals(listOf("77001", "24.0", date.toString(), "false"), listOf("BTE_id", "ertek", "szavatossagiNap", "kellGongyoleg").map { saved.getString(it) })

        // the exit check finds a difference: going back keeps the order open (it used to close it after a forced exit)
        for (force in listOf(false, true)) {
            order.raktar_alternativ_vakbevet_termekvalasztas_b1.performClick()
            awaitDialog { it.messageText == "Tényleg be akarod fejezni?" }.press("Igen")
            val check = follow(raktar_alternativ_vakbevet_check_error::class.java)
            awaitDialog { it.messageText == "Eltérés van a rendeléshez képest!" }.press()
            // With force false, the test presses raktar_alternativ_vakbevet_check_error_b2, and
            // the order screen must stay open. With force true, it presses
            // aktar_alternativ_vakbevet_check_error_b1, and the order screen must finish.
            check.findViewById<Button>(if (force) R.id.aktar_alternativ_vakbevet_check_error_b1 else R.id.raktar_alternativ_vakbevet_check_error_b2).performClick()
            idleMainLooperUntil { check.isFinishing }
            // As in newPallet(), the check screen's result is handed back by hand so that the
            // order screen can react to it.
            shadowOf(order).receiveResult(check.intent, Activity.RESULT_CANCELED, null)
            idle()
            assertEquals(force, order.isFinishing)
        }
        // Of the two passes, only the forced one is expected to finish the order. This line checks
        // that the last exit request carries BF_id 5501.
        assertEquals("5501", server.last("ALTERNATIV_VAKBEVET_HIBAS_KILEPES")!!.getString("BF_id"))
    }

    /** Code "3" sends the lot number typed in e1 (it used to send the date fields); the packaging question; a product not on the order. */
    @Test
    fun alternativeLotAndPackaging() {
        order()
        scan("5998800000040")
        // A barcode that is not on the order opens no sheet.
        awaitDialog { it.messageText == "A termék nem szerepel a rendelésen!" }.press()
        scan("5998800000033")
        val sheet = follow(raktar_alternativ_vakbevet_termek_adatlap::class.java)
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e2.typeEnter("")
        // The sheet checks for an empty quantity before it checks the lot number.
        awaitDialog { it.messageText == "Mennyiség kitöltése kötelező!" }.press()
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e2.typeEnter("2")
        awaitDialog { it.messageText == "Lotszám kitöltése kötelező!" }.press()
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e1.setText("L2025-300")
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e2.typeEnter("2")
        awaitDialog { it.messageText == "A termékhez tartozik göngyöleg, kívánja rögzíteni? 1 db fa láda" }.press("Igen")
        idleMainLooperUntil { sheet.isFinishing }
        val saved = server.last("SELECT_ALTERNATIV_VAKBEVET_TERMEK_RECORD")!!
        // 2 units times 6 gives 12.0, and szavatossagiNap carries the lot number typed into e1.
        assertEquals(listOf("12.0", "L2025-300", "true"), listOf("ertek", "szavatossagiNap", "kellGongyoleg").map { saved.getString(it) })
    }

    /** A multiplier of 0 counts as 1, and a one-digit month or day is sent and compared zero-padded. */
    @Test
    fun alternativeZeroMultiplierAndOneDigitDay() {
        order()
        scan("5998800000026")
        val sheet = follow(raktar_alternativ_vakbevet_termek_adatlap::class.java)
        // The product's multiplier of 0 is shown as 1.
        assertEquals("1", sheet.raktar_alternativ_vakbevet_termek_adatlap_t6.text.toString())
        // Day 5 of next month has a one-digit day, and it is typed without padding to test the
        // zero-padding.
        val date = LocalDate.now().plusMonths(1).withDayOfMonth(5)
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e3.setText(date.year.toString())
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e4.setText(date.monthValue.toString())
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e5.setText(date.dayOfMonth.toString())
        sheet.raktar_alternativ_vakbevet_termek_adatlap_e2.typeEnter("2")
        // This date also triggers the two-thirds warning, and answering yes lets the save go
        // ahead.
        awaitDialog { it.messageText == "A szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?" }.press("Igen")
        idleMainLooperUntil { sheet.isFinishing }
        val saved = server.last("SELECT_ALTERNATIV_VAKBEVET_TERMEK_RECORD")!!
        // 2 units times the shown multiplier 1 gives 2.0. The date is sent in ISO form, so it is
        // zero-padded, for example "-05" for day 5.
        assertEquals(listOf("2.0", date.toString()), listOf("ertek", "szavatossagiNap").map { saved.getString(it) })
    }
}
