/*
 * Robolectric UI tests that drive the warehouse screens from the WMS menu through device login,
 * receiving against an order, job items and manual shelf put-away. Each test reaches a screen with
 * key presses, button clicks and scans, and answers each dialog by its exact text. Screens opened
 * for a result are caught with open, which returns the activity and its intent. The test feeds
 * that intent back to the caller with resultOf, innermost screen first, to unwind the chain in the
 * same order the app would. Assertions read the requests recorded by server (last, count), the
 * screens' finishing state and static fields on the screen classes.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.Button
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_dekom_tobblet_rakatok
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_atvet_rakat_height
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_bejelentkezes_eszkozre
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_feladat_fejadatok
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_feladat_teteladatok
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_feladat_tetelek
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_menu
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rakat_cimke_nyomtatas
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rakat_valaszto
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rakat_vonalkod_olvasas
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rendeles_lista
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_sulykodos_termekek
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_tarhelyvalasztas_3
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_termek_adatok
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_termek_vonalkod_olvasas
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_tomeges_atvet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Automated warehouse (WMS menu): device login, receiving, jobs, manual shelf put-away. */
class ARaktarTest : AppTest() {

    /**
     * Logs in with BADGE_WMS at the given site, opens the WMS menu through fomenu_b7 and returns
     * it. Tests that need the site-dependent steps noted beside their calls pass SITE_02: the date
     * spinners, the pallet label check, pallet heights and job item selection.
     */
    private fun wmsMenu(site: Int = SITE_01): a_raktar_menu {
        login(BADGE_WMS, site).fomenu_b7.performClick()
        return follow(a_raktar_menu::class.java)
    }

    /**
     * Clicks the button and then idles the looper, so the click handler and any work it posts have
     * run before the next assertion. It returns the button, although callers only use the click.
     */
    private fun Activity.button(id: Int) = findViewById<Button>(id).also { it.performClick(); idle() }

    /**
     * Used where a screen finishes only after a reply arrives, not directly on the click, so
     * isFinishing must be polled on the looper.
     */
    private fun awaitFinishing(a: Activity) = idleMainLooperUntil { a.isFinishing }

    @Test
    fun deviceLoginByScanAndDeviceClear() {
        // Key 1 on the menu opens device login, and key 5 later sends the device clear request
        // from the same menu.
        val menu = wmsMenu()
        menu.key(KeyEvent.KEYCODE_1)
        val screen = follow(a_raktar_bejelentkezes_eszkozre::class.java)
        // A barcode that matches no device is refused before anything is saved, which the null
        // SAVE_RUNNING_JOB below shows.
        scan("ESZK-999")
        message("Nem megfelelő vonalkód!").press()
        assertEquals(null, server.last("SAVE_RUNNING_JOB"))

        scan("ESZK-002")
        message("Targonca 2 eszközre bejelentkezve!").press()
        // The saved eszkoz value is "12", not the scanned text, so the request carries the value
        // the lookup returned for ESZK-002.
        assertEquals("12", server.last("SAVE_RUNNING_JOB")!!.getString("eszkoz"))
        assertTrue(screen.isFinishing)

        menu.key(KeyEvent.KEYCODE_5)
        // No assertion follows; the test relies on this wait to see the clear request go out.
        idleMainLooperUntil { server.last("SET_ESZKOZ_CLEAR") != null }
    }

    @Test
    fun receivingOneArticleOntoChosenPalletThenFinishingWithHeights() {
        val menu = wmsMenu(SITE_02)   // selectDateBox, WMatvetRakatVkCheck, WMatvetRakatMagassag
        menu.key(KeyEvent.KEYCODE_2)
        val list = follow(a_raktar_rendeles_lista::class.java)
        list.a_raktar_rendeles_lista_dg1.tapRow(0)
        list.button(R.id.a_raktar_rendeles_lista_b2)
        // Row 0 of the order list is order 9001. The static job keeps it, and later requests send
        // it as JOB_id.
        assertEquals("9001", a_raktar_rendeles_lista.job)

        val termek = open(a_raktar_termek_adatok::class.java).first
        scan("5990000000011")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Tej 1L" }
        termek.a_raktar_termek_adatok_e2.setText("10")
        // At SITE_02 the expiry date comes from spinners instead of the e4 to e6 fields. Index 3
        // of s2 and index 9 of s3 become month 03 and day 09 in the sarzs checked below.
        termek.a_raktar_termek_adatok_s1.setSelection(2, false)      // next year
        termek.a_raktar_termek_adatok_s2.setSelection(3, false)
        termek.a_raktar_termek_adatok_s3.setSelection(9, false)
        termek.button(R.id.a_raktar_termek_adatok_b4)
        // The year is read back from the spinner so the expected "$year-03-09" does not depend on
        // the day the test runs.
        val year = termek.a_raktar_termek_adatok_s1.selectedItem.toString()

        val (valaszto, valasztoIntent) = open(a_raktar_rakat_valaszto::class.java)
        // The article is saved before the pallet chooser is shown. tobbazonos is "0" because c1
        // stays unchecked; the bulk test checks c1 and gets the bulk screen instead.
        val save = server.last("SAVE_WM_ATVET")!!
        assertEquals(listOf("1001", "10", "$year-03-09", "0"),
            listOf(save.getString("cikk"), save.getString("menny"), save.getString("sarzs"), save.getString("tobbazonos")))
        assertEquals("Válasszon rakatot!", valaszto.a_raktar_rakat_valaszto_t1.text.toString())
        valaszto.a_raktar_rakat_valaszto_dg1.tapRow(1)
        valaszto.button(R.id.a_raktar_rakat_valaszto_b2)
        // the pallet label check, then back down the chain: the receipt screen stays open for the next article
        val (check, checkIntent) = open(a_raktar_termek_vonalkod_olvasas::class.java)
        // Choosing row 1 sends SAVE_WM_ATVET_RAKAT_OK with succed R101 and the same article,
        // quantity and date, and then the label check screen opens.
        val chosen = server.last("SAVE_WM_ATVET_RAKAT_OK")!!
        assertEquals(listOf("R101", "1001", "10", "$year-03-09"),
            listOf(chosen.getString("succed"), chosen.getString("cikk"), chosen.getString("menny"), chosen.getString("sarzs")))
        // The label check refuses RV999 with a message, and accepting RV100 finishes the check
        // screen.
        scan("RV999")
        message("Nem megfelelő vonalkód!").press()
        scan("RV100")
        assertTrue(check.isFinishing)
        // Results are fed back innermost first. The chooser finishes on the check's result, but
        // the receipt screen stays open for the next article.
        valaszto.resultOf(checkIntent)
        assertTrue(valaszto.isFinishing)
        termek.resultOf(valasztoIntent)
        assertFalse(termek.isFinishing)

        // finish the receipt; the pallet heights are asked first
        termek.button(R.id.a_raktar_termek_adatok_b2)
        // At SITE_02, pressing b2 on the receipt screen first opens the height screen, after a
        // WM_ATVET_CHECK request for job 9001.
        val (height, heightIntent) = open(a_raktar_atvet_rakat_height::class.java)
        assertEquals("9001", server.last("WM_ATVET_CHECK")!!.getString("JOB_id"))
        height.button(R.id.a_raktar_atvet_rakat_height_b1)
        message("Magasság nem lehet nulla vagy üres!").press()   // R101 (not the selected row) is 0
        height.a_raktar_atvet_rakat_height_dg1.tapRow(1)
        height.a_raktar_atvet_rakat_height_e1.setText("140")
        height.button(R.id.a_raktar_atvet_rakat_height_b1)
        awaitFinishing(height)
        // Heights are sent as "pallet,height" pairs joined by ';'. R100 already had 100, and row
        // 1, R101, was set to 140 in e1.
        assertEquals("R100,100;R101,140", server.last("WM_SET_ATVET_RAKAT_HEIGHT")!!.getString("heights_array"))
        termek.resultOf(heightIntent)
        // Only after the height screen's result is the receipt closed with WM_ATVET_OK for job
        // 9001.
        message("Az átvétel lezárva.").press()
        assertEquals("9001", server.last("WM_ATVET_OK")!!.getString("JOB_id"))
        // A count of two means the order list was fetched again after closing. The test then waits
        // for the receipt screen to finish and for rendelesListaNull to be false.
        idleMainLooperUntil { count("GET_WM_SUP_ORDER_LIST") == 2 }
        awaitFinishing(termek)
        assertFalse(mySystem.rendelesListaNull)
    }

    @Test
    fun receivingInputChecks() {
        wmsMenu().key(KeyEvent.KEYCODE_2)
        val list = follow(a_raktar_rendeles_lista::class.java)
        // Row 1 is used here; the checks below need an order whose open quantities are 100 pieces
        // of Tej and 2.5 of Csirkemell.
        list.a_raktar_rendeles_lista_dg1.tapRow(1)
        list.button(R.id.a_raktar_rendeles_lista_b2)
        val termek = follow(a_raktar_termek_adatok::class.java)

        // An unknown barcode is refused with a message, and no article is looked up.
        scan("1111111111111")
        message("Ismeretlen vonalkód!").press()

        scan("5990000000011")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Tej 1L" }
        // Each Save here fails on the first missing or bad field in this order: quantity, date,
        // date validity, date too near, then the ordered amount.
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("Kérem, adjon meg mennyiséget!").press()
        termek.a_raktar_termek_adatok_e2.setText("10")
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("Kérem, adjon meg dátumot").press()
        // At site 01 the date is typed into e4, e5 and e6. 2027-02-30 is refused as an invalid
        // date because February has no 30th day.
        termek.a_raktar_termek_adatok_e4.setText("2027")
        termek.a_raktar_termek_adatok_e5.setText("02")
        termek.a_raktar_termek_adatok_e6.setText("30")
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("A dátum érvénytelen!").press()
        termek.a_raktar_termek_adatok_e4.setText("2025")
        termek.a_raktar_termek_adatok_e5.setText("06")
        termek.a_raktar_termek_adatok_e6.setText("10")
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("Szavatossági dátum túl közeli!").press()
        termek.a_raktar_termek_adatok_e4.setText("2027")
        // 101 is over the 100 still open. The count of zero below shows that none of the refused
        // attempts saved anything.
        termek.a_raktar_termek_adatok_e2.setText("101")
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("Mennyiség több, mint a rendelt mennyiség. Átvehető: 100").press()
        assertEquals(0, count("SAVE_WM_ATVET"))

        // a weighed article over the ordered quantity is saved once the worker confirms it
        scan("212345")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Csirkemell" }
        termek.a_raktar_termek_adatok_e2.setText("3")
        termek.button(R.id.a_raktar_termek_adatok_b4)
        // Over-quantity for a weighed article asks for confirmation. "Nem" saves nothing, and
        // "Igen" saves the typed 3.
        message("Mennyiség több, mint a rendelt mennyiség. Átvehető: 2.5").press("Nem")
        // awaitReplies lets any request started by the answer settle before the save count is
        // read.
        awaitReplies()
        assertEquals(0, count("SAVE_WM_ATVET"))
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("Mennyiség több, mint a rendelt mennyiség. Átvehető: 2.5").press("Igen")
        awaitReplies()
        assertEquals(listOf(1, "3"), listOf(count("SAVE_WM_ATVET"), server.last("SAVE_WM_ATVET")!!.getString("menny")))

        // a batch article (szavnap -1) is saved with its batch text and needs no date
        scan("5990000000028")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Liszt 1kg" }
        // The article is saved with only quantity and the batch text in e3, and the text is sent
        // as sarzs.
        termek.a_raktar_termek_adatok_e2.setText("5")
        termek.a_raktar_termek_adatok_e3.setText("L2025-17")
        termek.button(R.id.a_raktar_termek_adatok_b4)
        idleMainLooperUntil { count("SAVE_WM_ATVET") == 2 }
        assertEquals("L2025-17", server.last("SAVE_WM_ATVET")!!.getString("sarzs"))

        // finishing an incomplete order is refused
        termek.button(R.id.a_raktar_termek_adatok_b2)
        // b2 with items still outstanding shows a message, and no WM_ATVET_OK is sent.
        message("A rendelés tételei még hiányoznak!").press()
        assertEquals(0, count("WM_ATVET_OK"))
    }

    /** The receipt screen of order 9001, reached from the menu through the order list. */
    private fun receipt(site: Int = SITE_01): a_raktar_termek_adatok {
        // Row 0 of the order list, which leads to the receipt screen of order 9001 as in the test
        // above.
        wmsMenu(site).key(KeyEvent.KEYCODE_2)
        val list = follow(a_raktar_rendeles_lista::class.java)
        list.a_raktar_rendeles_lista_dg1.tapRow(0)
        list.button(R.id.a_raktar_rendeles_lista_b2)
        return follow(a_raktar_termek_adatok::class.java)
    }

    /** Quantity and date filled in, Save pressed: with no looked-up article it asks for a barcode and saves nothing. */
    private fun a_raktar_termek_adatok.saveAsksForABarcode() {
        // Every field is valid, so the only thing that can block the save is the missing article.
        a_raktar_termek_adatok_e2.setText("10")
        a_raktar_termek_adatok_e4.setText("2027")
        a_raktar_termek_adatok_e5.setText("06")
        a_raktar_termek_adatok_e6.setText("10")
        button(R.id.a_raktar_termek_adatok_b4)
        message("Kérem, adjon meg vonalkódot!").press()
        assertEquals(0, count("SAVE_WM_ATVET"))
    }

    @Test
    fun unknownBarcodeAfterAKnownOneSavesNothing() {
        val termek = receipt()
        scan("5990000000011")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Tej 1L" }
        // An unknown scan after a good one drops the looked-up article as well, so the next Save
        // asks for a barcode.
        scan("1111111111111")
        message("Ismeretlen vonalkód!").press()
        termek.saveAsksForABarcode()
    }

    @Test
    fun typedBarcodeNotLookedUpSavesNothing() {
        val termek = receipt()
        // Text typed into e1 without Enter is never looked up, so Save still asks for a barcode.
        termek.a_raktar_termek_adatok_e1.setText("5990000000011")   // typed, no Enter
        termek.saveAsksForABarcode()
    }

    @Test
    fun lostConnectionWhileSavingIsReportedAndTheEntryKept() {
        val termek = receipt()
        scan("5990000000028")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Liszt 1kg" }
        // With quantity 13 the reply to the save is empty.
        termek.a_raktar_termek_adatok_e2.setText("13")              // the stand-in gives an empty reply
        termek.button(R.id.a_raktar_termek_adatok_b4)
        message("A folyamat megszakadt!").press()
        // The screen reports the broken process but stays open and keeps the typed quantity.
        assertFalse(termek.isFinishing)
        assertEquals("13", termek.a_raktar_termek_adatok_e2.text.toString())
    }

    @Test
    fun lostConnectionWhileSendingHeightsKeepsTheHeightScreen() {
        val termek = receipt(SITE_02)
        termek.button(R.id.a_raktar_termek_adatok_b2)
        val height = open(a_raktar_atvet_rakat_height::class.java).first
        height.a_raktar_atvet_rakat_height_dg1.tapRow(1)
        // A height of 13 gets an empty reply. The height screen reports it and stays open instead
        // of returning to the receipt screen.
        height.a_raktar_atvet_rakat_height_e1.setText("13")        // the stand-in gives an empty reply
        height.button(R.id.a_raktar_atvet_rakat_height_b1)
        message("A folyamat megszakadt!").press()
        assertFalse(height.isFinishing)
    }

    /** One visit of the order list from the menu: order 9001, Tej with [menny] pieces onto the first pallet offered. */
    private inner class PalletChoice(menu: a_raktar_menu, menny: String) {
        val list: a_raktar_rendeles_lista
        val listIntent: Intent
        val receipt: a_raktar_termek_adatok
        val chooser: a_raktar_rakat_valaszto
        val chooserIntent: Intent
        /**
         * The vals are assigned inside let, which Kotlin allows because let's contract runs its
         * block exactly once.
         */
        init {
            menu.key(KeyEvent.KEYCODE_2)
            // The list is opened with open rather than follow because its intent is needed later
            // to return the list's result to the menu.
            open(a_raktar_rendeles_lista::class.java).let { (screen, intent) -> list = screen; listIntent = intent }
            list.a_raktar_rendeles_lista_dg1.tapRow(0)
            list.button(R.id.a_raktar_rendeles_lista_b2)
            receipt = follow(a_raktar_termek_adatok::class.java)
            scan("5990000000011")
            idleMainLooperUntil { receipt.a_raktar_termek_adatok_t1.text.toString() == "Tej 1L" }
            receipt.a_raktar_termek_adatok_e2.setText(menny)
            receipt.a_raktar_termek_adatok_e4.setText("2027")
            receipt.a_raktar_termek_adatok_e5.setText("06")
            receipt.a_raktar_termek_adatok_e6.setText("10")
            receipt.button(R.id.a_raktar_termek_adatok_b4)
            open(a_raktar_rakat_valaszto::class.java).let { (screen, intent) -> chooser = screen; chooserIntent = intent }
            // Row 0 is the first pallet offered. Choosing it sends SAVE_WM_ATVET_RAKAT_OK with the
            // given quantity.
            chooser.a_raktar_rakat_valaszto_dg1.tapRow(0)
            chooser.button(R.id.a_raktar_rakat_valaszto_b2)
        }
    }

    @Test
    fun lostConnectionClosesTheReceiptUntilTheMenuIsReachedAgain() {
        val menu = wmsMenu()   // site 01: no pallet label check, so a good choice just closes the chooser
        // Quantity 13 makes the pallet save get an empty reply, which is reported as a broken
        // process.
        val lost = PalletChoice(menu, "13")                        // the stand-in gives an empty reply
        message("A folyamat megszakadt!").press()
        awaitFinishing(lost.chooser)
        lost.receipt.resultOf(lost.chooserIntent)
        // After that failure the receipt screen also finishes on the chooser's result, unlike a
        // good choice, where it stays open.
        assertTrue(lost.receipt.isFinishing)
        // b1 closes the order list, and its result goes back to the menu before the next visit.
        lost.list.button(R.id.a_raktar_rendeles_lista_b1)
        menu.resultOf(lost.listIntent)

        // A second visit from the same menu, with quantity 12, succeeds. The receipt stays open,
        // so the failed state did not carry over.
        val next = PalletChoice(menu, "12")
        awaitFinishing(next.chooser)
        assertEquals("12", server.last("SAVE_WM_ATVET_RAKAT_OK")!!.getString("menny"))
        next.receipt.resultOf(next.chooserIntent)
        assertFalse(next.receipt.isFinishing)
    }

    @Test
    fun bulkReceiveChecksTypedCountAgainstOrder() {
        a_raktar_tomeges_atvet.megsem = true   // a bulk receive cancelled earlier
        wmsMenu(SITE_02).key(KeyEvent.KEYCODE_2)
        val list = follow(a_raktar_rendeles_lista::class.java)
        list.a_raktar_rendeles_lista_dg1.tapRow(0)
        list.button(R.id.a_raktar_rendeles_lista_b2)
        val termek = follow(a_raktar_termek_adatok::class.java)
        scan("5990000000011")
        idleMainLooperUntil { termek.a_raktar_termek_adatok_t1.text.toString() == "Tej 1L" }
        termek.a_raktar_termek_adatok_e2.setText("10")
        termek.a_raktar_termek_adatok_s1.setSelection(2, false)
        termek.a_raktar_termek_adatok_s2.setSelection(3, false)
        termek.a_raktar_termek_adatok_s3.setSelection(9, false)
        // With c1 checked the save opens the bulk receive screen over the pallet chooser.
        termek.a_raktar_termek_adatok_c1.isChecked = true
        termek.button(R.id.a_raktar_termek_adatok_b4)
        val chooser = open(a_raktar_rakat_valaszto::class.java).first
        val (bulk, bulkIntent) = open(a_raktar_tomeges_atvet::class.java)
        assertFalse(a_raktar_tomeges_atvet.megsem)
        // Only the barcode the bulk screen expects is accepted; the other one is refused with a
        // message.
        scan("5990000000099")
        message("Nem megfelelő vonalkód!").press()
        scan("5990000000035")
        bulk.a_raktar_tomeges_atvet_e2.typeEnter("11")   // 11 x 10 > 100 ordered
        message("Mennyiség több, mint a rendelt mennyiség. Átvehető: 100").press()
        assertFalse(bulk.isFinishing)
        // 10 x 10 = 100 equals the ordered amount. The screen finishes and stores 10 in the static
        // menny.
        bulk.a_raktar_tomeges_atvet_e2.typeEnter("10")
        assertTrue(bulk.isFinishing)
        assertEquals(10, a_raktar_tomeges_atvet.menny)

        // R100 wants a label first; the save of the next piece after it gets no reply
        chooser.resultOf(bulkIntent)
        chooser.a_raktar_rakat_valaszto_dg1.tapRow(0)
        chooser.button(R.id.a_raktar_rakat_valaszto_b2)
        val (print, printIntent) = open(a_raktar_rakat_cimke_nyomtatas::class.java)
        // The label printer is started before b1 is pressed.
        LabelPrinter.start()
        print.button(R.id.a_raktar_rakat_cimke_nyomtatas_b1)
        awaitFinishing(print)
        chooser.resultOf(printIntent)
        // Once printing returns, the following save gets no reply. The chooser reports it and
        // stays open.
        message("A folyamat megszakadt!").press()
        assertFalse(chooser.isFinishing)
    }

    @Test
    fun jobItemDoneToEndLocation() {
        val menu = wmsMenu()
        // Key 3 opens the job header. A pallet scan leads to the job item, then the location and
        // article scans are checked in that order.
        menu.key(KeyEvent.KEYCODE_3)
        val header = follow(a_raktar_feladat_fejadatok::class.java)
        assertEquals("B-2025-0042", header.a_raktar_feladat_fejadatok_t4.text.toString())
        scan("R999")
        message("Nincs ilyen rakat!").press()
        scan("R100")

        val item = follow(a_raktar_feladat_teteladatok::class.java)
        assertEquals("Tej 1L", item.a_raktar_feladat_teteladatok_t8.text.toString())
        scan("TH-A0101")
        message("Nincs ilyen tárhely!").press()
        scan("TH-A0102")
        scan("5990000000099")
        message("Nincs ilyen cikk vonalkód!").press()
        scan("5990000000011")
        // The dialog shows the quantity that can be booked. Pressing "Igen" saves job item 501
        // with empty th_id and mode, then refetches the item.
        awaitDialog { it.messageText == "Rögzíthető: 24" }.press("Igen")
        idleMainLooperUntil { server.last("GET_JOBITEM") != null }
        val saved = server.last("SAVE_JOBITEM")!!
        assertEquals(listOf("501", "", ""), listOf(saved.getString("jobitem_id"), saved.getString("th_id"), saved.getString("mode")))

        // When the item is complete, the end-location screen opens. b1 shows the allowed targets,
        // and a scan of any other location is refused.
        val (end, endIntent) = open(a_raktar_tarhelyvalasztas_3::class.java)
        assertEquals("A feladat kész, vigye a rakatot a célhelyre!", end.a_raktar_tarhelyvalasztas_3_t1.text.toString())
        end.button(R.id.a_raktar_tarhelyvalasztas_3_b1)
        idleMainLooperUntil { end.a_raktar_tarhelyvalasztas_3_t2.text.toString() == "Célhely: K-01 vagy K-02" }
        scan("TH-K03")
        message("Hibás vonalkód!").press()
        scan("TH-K02")
        assertTrue(end.isFinishing)
        // The end screen's result saves the item a second time, which closes the job. This is why
        // two SAVE_JOBITEM requests are counted and sendFeladatJobIdMSG is GET_JOB_END.
        item.resultOf(endIntent)                                          // saved again: the job ends
        message("A feladat lezárva.").press()
        assertEquals(2, count("SAVE_JOBITEM"))
        assertTrue(item.isFinishing)
        assertEquals("GET_JOB_END", mySystem.sendFeladatJobIdMSG)

        LabelPrinter.start()                                              // the header's label button closes it after the upload
        header.button(R.id.a_raktar_feladat_fejadatok_b2)
        awaitFinishing(header)
        // The label file uploaded for RV100 must match this text exactly.
        assertEquals("^XA^FO50,50^BCN,100^FDRV100^FS^XZ", LabelPrinter.label("rakat_RV100.zpl"))
    }

    @Test
    fun itemPickedFromListIsWorkedAndSecondPalletSavesOnce() {
        // SITE_02 lets b1 on the header list the job items, so an item can be picked instead of
        // being assigned.
        val menu = wmsMenu(SITE_02)   // jobitemSelect
        menu.key(KeyEvent.KEYCODE_3)
        val (header, _) = open(a_raktar_feladat_fejadatok::class.java)
        header.button(R.id.a_raktar_feladat_fejadatok_b1)
        val (items, itemsIntent) = open(a_raktar_feladat_tetelek::class.java)
        // The test waits for all four rows to load before tapping. Row 3 requests job item 504,
        // and the list finishes.
        idleMainLooperUntil { items.a_raktar_feladat_telek_dg1.numberOfLinesInDataSource == 4 }
        items.a_raktar_feladat_telek_dg1.tapRow(3)
        awaitFinishing(items)
        assertEquals("504", server.last("GET_JOBITEM")!!.getString("jobitem"))
        header.resultOf(itemsIntent)

        scan("R100")
        val (item, _) = open(a_raktar_feladat_teteladatok::class.java)
        assertEquals("Cukor 1kg", item.a_raktar_feladat_teteladatok_t8.text.toString())
        scan("TH-D0401")
        scan("5990000000042")
        // Scanning this article opens a second pallet barcode screen, which finishes on the R200
        // scan.
        val (second, secondIntent) = open(a_raktar_rakat_vonalkod_olvasas::class.java)
        scan("R200")
        assertTrue(second.isFinishing)
        item.resultOf(secondIntent)
        awaitDialog { it.messageText == "Rögzíthető: 5" }.press("Igen")
        // The test waits until the latest GET_JOBITEM carries an empty mode2. The counts below
        // then show that the second pallet led to exactly one save, for item 504.
        idleMainLooperUntil { server.last("GET_JOBITEM")!!.optString("mode2") == "" }
        assertEquals(1, count("SAVE_JOBITEM"))
        assertEquals("504", server.last("SAVE_JOBITEM")!!.getString("jobitem_id"))
    }

    /** Job item 502 (weighed Csirkemell, 2.5 kg at TH-B0201) picked from the list, its pallet R100 and location scanned. */
    private fun weighedItem(): a_raktar_feladat_teteladatok {
        wmsMenu(SITE_02).key(KeyEvent.KEYCODE_3)
        val (header, _) = open(a_raktar_feladat_fejadatok::class.java)
        header.button(R.id.a_raktar_feladat_fejadatok_b1)
        val (items, itemsIntent) = open(a_raktar_feladat_tetelek::class.java)
        // Row 1 of the item list is job item 502.
        items.a_raktar_feladat_telek_dg1.tapRow(1)
        awaitFinishing(items)
        header.resultOf(itemsIntent)
        scan("R100")
        val item = follow(a_raktar_feladat_teteladatok::class.java)
        assertEquals("Csirkemell", item.a_raktar_feladat_teteladatok_t8.text.toString())
        scan("TH-B0201")
        return item
    }

    @Test
    fun weighedItemRefusesAShortBarcode() {
        val item = weighedItem()
        // A barcode of five digits does not match the article, so nothing is written to e2.
        scan("21234")
        message("Nem a cikkhez tartozó vonalkód!").press()
        assertEquals("", item.a_raktar_feladat_teteladatok_e2.text.toString())
    }

    @Test
    fun weighedLabelsReachTheRequiredWeight() {
        weighedItem()
        scan("212345007001")                                              // 0.7 kg
        // The first weight label opens the weighing screen, and further labels are added there.
        val weighing = follow(a_raktar_sulykodos_termekek::class.java)
        scan("212345014001")                                              // 1.4 kg
        // b1 stops at 2.1 of the 2.5 required. The worker confirms, the request gets no reply,
        // nothing is saved and the screen stays open.
        weighing.a_raktar_sulykodos_termekek_b1.performClick()           // "Nincs több" at 2.1 kg: the stand-in gives no reply
        message("Kész van a kiszedéssel!").press()
        message("A folyamat megszakadt!").press()
        assertEquals(0, count("SAVE_JOBITEM"))
        assertFalse(weighing.isFinishing)
        scan("212345004001")                                              // 0.4 kg: 2.5 kg in all
        // Once the weights reach the required 2.5, b1's caption changes to "Kész".
        assertEquals("Kész", weighing.a_raktar_sulykodos_termekek_b1.text.toString())
    }

    @Test
    fun manualShelfPutAwayFinishesPallet() {
        val menu = wmsMenu()
        // b4 opens the pallet lookup, whose list request is sent with mode kezibetar.
        menu.button(R.id.a_raktar_menu_b4)
        follow(a_raktar_ellenorzesek_rakatpozkiv::class.java)
        assertEquals("kezibetar", server.last("WM_GET_LELTAR_RAKAT_LIST")!!.getString("mode"))
        scan("K999")
        // Only pallets in the list fetched for manual shelving are accepted; the others are
        // refused with a message.
        message("Nincs ilyen kézi polcos rakat!").press()
        scan("K500")

        val (pallet, _) = open(a_raktar_ellenorzesek_dekom_tobblet_rakatok::class.java)
        // Scanning K500 loads its items, one line here. An article that is not on the pallet is
        // refused.
        idleMainLooperUntil { pallet.a_raktar_ellenorzesek_dekom_tobblet_rakatok_dg1.numberOfLinesInDataSource == 1 }
        assertEquals("K500", server.last("WM_GET_TOBBLET_TETELEK")!!.getString("rakat_id"))
        scan("5990000000099")
        message("A cikk nincs a rakaton!").press()
        // b3 ends the pallet with WM_TOBBLET_MARADEK_SAVE_END, an empty th_id and mode kezibetar,
        // and the screen finishes.
        pallet.button(R.id.a_raktar_ellenorzesek_dekom_tobblet_rakatok_b3)
        awaitFinishing(pallet)
        val end = server.last("WM_TOBBLET_MARADEK_SAVE_END")!!
        assertEquals(listOf("K500", "", "kezibetar"), listOf(end.getString("rakat_id"), end.getString("th_id"), end.getString("mode")))
    }
}
