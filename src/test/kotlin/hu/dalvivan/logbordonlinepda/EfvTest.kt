/*
 * Tests the inspection of delivered supplier orders, from order list through pallet, product and
 * packaging screens to the closing gate, against replies the test server serves. The pallets and
 * products helpers build the shared path from login to a chosen order's pallet screen, or on to
 * one checked pallet's product screen. Each test then drives the widgets and compares the last
 * recorded request of a given name. Screens opened for a result are closed by handing their intent
 * back with receiveResult, which is how the calling screen learns to finish. offline swaps the
 * backend URL system property for the duration of a block.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_valasztas
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_valasztas_gongy
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_valasztas_ok
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_valasztas_ok_east_wind
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_valaszto
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rendeles_lista
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_termek_adatok
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

private const val BADGE_EASTWIND = "2000000004013"   // ENABLE_MENUS "WMS" with WMEastwindMode on, site 01 only

/** Inspection of delivered supplier orders (WMS menu b5 / key 4). Replies: araktar_efv.json. */
class EfvTest : AppTest() {

    /** Login (WMS user) → WMS menu → key 4 → order list → order [row] chosen → its pallet screen. */
    private fun pallets(row: Int = 0, badge: String = BADGE_WMS): a_raktar_efv_rakat_valasztas {
        login(badge).fomenu_b7.performClick()
        follow(a_raktar_menu::class.java).key(KeyEvent.KEYCODE_4)
        val list = follow(a_raktar_efv_rendeles_lista::class.java)
        // The list must hold both orders before row is chosen, so a row index of 0 or 1 is valid.
        assertEquals(2, list.a_raktar_efv_rendeles_lista_dg1.numberOfLinesInDataSource)
        list.a_raktar_efv_rendeles_lista_dg1.selectRowByIndex(row)
        // The list's b2 is looked up by id and clicked to open the pallets of the selected order.
        list.findViewById<Button>(R.id.a_raktar_efv_rendeles_lista_b2).performClick()
        return follow(a_raktar_efv_rakat_valasztas::class.java)
    }

    /** Pallet R0000501001 of order 501 scanned in check mode → its product screen. */
    private fun products(): a_raktar_efv_termek_adatok {
        pallets()
        scan("R0000501001")
        return follow(a_raktar_efv_termek_adatok::class.java)
    }

    /** The article typed into e1 + Enter. */
    private fun a_raktar_efv_termek_adatok.article(code: String, name: String) {
        a_raktar_efv_termek_adatok_e1.typeEnter(code)
        // The article lookup answers asynchronously, so the helper waits until the expected name
        // appears in t1.
        idleMainLooperUntil { a_raktar_efv_termek_adatok_t1.text.toString() == name }
    }

    @Test
    fun palletCheckedAndInspectionFinished() {
        val pallets = pallets()
        // The prompt starts with the order's number.
        assertEquals("SZR-2025-0101: olvassa le a rakatokat!", pallets.a_raktar_efv_rakat_valasztas_t1.text.toString())
        scan("R0000501001")
        val products = follow(a_raktar_efv_termek_adatok::class.java)
        // The pallet lookup sends the scanned barcode together with the order id 501 and the job
        // id 9101.
        assertEquals(listOf("R0000501001", "501", "9101"), server.last("GET_WM_INSP_RAKAT")!!.let { q -> listOf("vonalkod", "bf_id", "job_id").map { q.getString(it) } })

        scan("5998200100017")                                        // the scan fills e1, which the save needs
        idleMainLooperUntil { products.a_raktar_efv_termek_adatok_t1.text.toString() == "Tej 2,8% 1l" }
        // The article lookup sends the pallet as "501001", the number carried in barcode
        // R0000501001.
        assertEquals("501001", server.last("GET_WM_CIKK_INSP")!!.getString("rakat"))
        products.a_raktar_efv_termek_adatok_e2.setText("6")
        // The date is typed as year, month and day. Example: month "3" and day "15" are sent as
        // sarzs "2031-03-15", with the month padded to two digits.
        products.a_raktar_efv_termek_adatok_e4.setText("2031")
        products.a_raktar_efv_termek_adatok_e5.setText("3")
        products.a_raktar_efv_termek_adatok_e6.setText("15")
        products.a_raktar_efv_termek_adatok_b4.performClick()
        message("A mennyiség rögzítve.").press("Igen")
        val saved = server.last("SAVE_WM_INSP")!!
        assertEquals(listOf("1001", "6", "2031-03-15"), listOf(saved.getString("cikk"), saved.getString("menny"), saved.getString("sarzs")))
        // After a successful save the barcode field is emptied, ready for the next article.
        assertEquals("", products.a_raktar_efv_termek_adatok_e1.text.toString())

        products.a_raktar_efv_termek_adatok_b2.performClick()       // pallet done
        message("A rakat ellenőrzése lezárva.").press()
        assertTrue(products.isFinishing)
        // Handing the finished product screen's intent back to the pallet screen returns control
        // to the pallet step.
        shadowOf(pallets).receiveResult(products.intent, Activity.RESULT_CANCELED, null)

        pallets.a_raktar_efv_rakat_valasztas_b4.performClick()      // finish the inspection
        val ok = follow(a_raktar_efv_rakat_valasztas_ok::class.java)
        // b4 reports the order as done with bf_id 501 before the stay screen opens.
        assertEquals("501", server.last("WM_INSP_DONE")!!.getString("bf_id"))
        scan("R0000501001")                                          // stays
        ok.a_raktar_efv_rakat_valasztas_ok_b2.performClick()
        scan("R0000501002")                                          // does not stay
        ok.a_raktar_efv_rakat_valasztas_ok_b3.performClick()
        // The gate screen asks for the output channel before the decisions are sent.
        val gate = follow(a_raktar_efv_rakat_valasztas_ok_east_wind::class.java)
        assertEquals("Adja meg a csatornát:", gate.a_raktar_efv_rakat_valasztas_ok_east_wind_t1.text.toString())
        gate.a_raktar_efv_rakat_valasztas_ok_east_wind_e1.setText("K3")
        gate.a_raktar_efv_rakat_valasztas_ok_east_wind_b1.performClick()
        message("Az ellenőrzés befejezve.").press()
        val sent = server.last("WM_INSP_RAKAT_SELECT_SAVE")!!
        // Each pallet becomes a "number,decision" pair joined with ";". The kept pallet 501001
        // gets 1 and the pallet that does not stay, 501002, gets -1.
        assertEquals(listOf("K3", "501001,1;501002,-1"), listOf(sent.getString("ki_kapu"), sent.getString("rakat_array")))
        assertTrue(gate.isFinishing)
        shadowOf(ok).receiveResult(gate.intent, Activity.RESULT_CANCELED, null)
        // The results are handed back innermost first: gate to the stay screen, then the stay
        // screen to the pallet screen. Both then finish.
        shadowOf(pallets).receiveResult(ok.intent, Activity.RESULT_CANCELED, null)
        assertTrue(ok.isFinishing && pallets.isFinishing)
    }

    @Test
    fun palletScreenSkipsAndRefusesPallets() {
        val pallets = pallets()
        // An empty barcode is refused with a message, and nothing is looked up.
        pallets.a_raktar_efv_rakat_valasztas_e1.typeEnter("")
        message("Kérem, adjon meg vonalkódot!").press()
        pallets.a_raktar_efv_rakat_valasztas_b1.performClick()      // "Kihagy": the pallet is closed unchecked
        scan("R0000501002")
        message("A rakat ellenőrzés nélkül lezárva.").press()
        // In skip mode, scanning a pallet closes it unchecked by sending its barcode as a request.
        assertEquals("R0000501002", server.last("SET_WM_INSP_RAKAT_AUTO_DONE")!!.getString("vonalkod"))
        pallets.a_raktar_efv_rakat_valasztas_b1.performClick()      // back to "Ellenőriz"
        scan("R0000502001")                                          // a pallet of the other order
        // A pallet of order 502 is refused, and the pallet screen closes.
        message("A rakat nem tartozik a rendeléshez!").press()
        assertTrue(pallets.isFinishing)
    }

    @Test
    fun palletScreenStaysOpenOnTheKeyboardsDoneKey() {
        val pallets = pallets()
        pallets.a_raktar_efv_rakat_valasztas_e1.setText("R0000501001")
        pallets.a_raktar_efv_rakat_valasztas_e1.onEditorAction(EditorInfo.IME_ACTION_DONE)   // no key event comes with it
        // Runs any work the editor action posted before finishing is checked.
        idle()
        assertFalse(pallets.isFinishing)
        scan("R0000501001")
        follow(a_raktar_efv_termek_adatok::class.java)
    }

    @Test
    fun productChecksRefuseBadInput() {
        val products = products()
        products.a_raktar_efv_termek_adatok_b4.performClick()
        message("Kérem, adjon meg vonalkódot!").press()
        products.a_raktar_efv_termek_adatok_e1.typeEnter("5990000000000")
        message("Nincs ilyen cikk a rakaton!").press()

        products.article("5998200100017", "Tej 2,8% 1l")
        products.a_raktar_efv_termek_adatok_e2.setText("6")
        products.a_raktar_efv_termek_adatok_e4.setText("2031")
        products.a_raktar_efv_termek_adatok_e5.setText("02")
        products.a_raktar_efv_termek_adatok_e6.setText("30")
        products.a_raktar_efv_termek_adatok_b4.performClick()
        message("A dátum érvénytelen!").press()
        products.a_raktar_efv_termek_adatok_e4.setText("2025")
        products.a_raktar_efv_termek_adatok_e5.setText("06")
        products.a_raktar_efv_termek_adatok_e6.setText("05")
        products.a_raktar_efv_termek_adatok_b4.performClick()
        message("Szavatossági dátum túl közeli!").press()
        assertEquals(null, server.last("SAVE_WM_INSP"))
    }

    @Test
    fun saveWithoutReplyKeepsTheCount() {
        val products = products()
        products.article("5998200100017", "Tej 2,8% 1l")
        products.a_raktar_efv_termek_adatok_e2.setText("13")
        products.a_raktar_efv_termek_adatok_e4.setText("2031")
        products.a_raktar_efv_termek_adatok_e5.setText("03")
        products.a_raktar_efv_termek_adatok_e6.setText("15")
        products.a_raktar_efv_termek_adatok_b4.performClick()
        message(mySystem.netErrorMsg).press()
        assertEquals("13", products.a_raktar_efv_termek_adatok_e2.text.toString())
    }

    @Test
    fun palletDoneWithoutReplyKeepsThePalletOpen() {
        val products = products()
        // Closing the pallet with the backend unreachable shows the network error, and the product
        // screen stays open.
        offline { products.a_raktar_efv_termek_adatok_b2.performClick(); message(mySystem.netErrorMsg).press() }
        assertFalse(products.isFinishing)
    }

    /** The backend can't be reached while [block] runs: the app's URL points at a port nothing listens on. */
    private fun offline(block: () -> Unit) {
        val url = System.getProperty("onlinepda.url")
        System.setProperty("onlinepda.url", "http://127.0.0.1:1/")
        // The finally block restores the URL even if block throws, so the rest of the test again
        // reaches the test server.
        try { block() } finally { System.setProperty("onlinepda.url", url) }
    }

    @Test
    fun batchSurplusGoesOntoChosenPallet() {
        val products = products()
        products.article("5998200100031", "Liszt BL55 1kg")
        assertEquals("L2405", products.a_raktar_efv_termek_adatok_e3.text.toString())
        products.a_raktar_efv_termek_adatok_e3.setText("L24\"05")            // a typed batch with a quote
        products.a_raktar_efv_termek_adatok_e2.setText("5")
        products.a_raktar_efv_termek_adatok_b4.performClick()
        val ask = message("Többlet: 6 db Biztos többlet rakatra szeretné helyezni?")
        assertEquals(listOf("1003", "5", "L24\"05"), server.last("SAVE_WM_INSP")!!.let { q -> listOf("cikk", "menny", "sarzs").map { q.getString(it) } })
        ask.press("Igen")
        val chooser = follow(a_raktar_efv_rakat_valaszto::class.java)
        assertEquals("Többlet: 6 db|R0000501901", chooser.a_raktar_efv_rakat_valaszto_t1.text.toString())
        assertEquals(2, chooser.a_raktar_efv_rakat_valaszto_dg1.numberOfLinesInDataSource)
        chooser.findViewById<Button>(R.id.a_raktar_efv_rakat_valaszto_b2).performClick()
        // The put-away request is sent asynchronously after b2, so the test waits for it to be
        // recorded.
        idleMainLooperUntil { server.last("SAVE_WM_INSP_RAKAT_OK") != null }
        val put = server.last("SAVE_WM_INSP_RAKAT_OK")!!
        // The chosen pallet arrives as "succed" = "501902", together with the same article,
        // quantity and quoted batch.
        assertEquals(listOf("501902", "1003", "5", "L24\"05"), listOf("succed", "cikk", "menny", "sarzs").map { put.getString(it) })
        idleMainLooperUntil { chooser.isFinishing }                  // the pallet-label check is off
    }

    @Test
    fun packagingScreenOpensForThePallet() {
        val products = products()
        products.a_raktar_efv_termek_adatok_b5.performClick()
        val packaging = follow(a_raktar_efv_rakat_valasztas_gongy::class.java)
        idleMainLooperUntil { packaging.a_raktar_efv_rakat_valasztas_gongy_e2.text.toString() == "2" }
        assertEquals("501001", server.last("WM_GET_INSP_RAKAT_GONGY")!!.getString("rakat"))
        packaging.a_raktar_efv_rakat_valasztas_gongy_b1.performClick()
        idleMainLooperUntil { server.last("WM_INSP_RAKAT_GONGY_SAVE") != null }
        assertEquals("9002,1001,2", server.last("WM_INSP_RAKAT_GONGY_SAVE")!!.getString("gongyoleg_array"))
        assertTrue(packaging.isFinishing)
    }

    @Test
    fun eastwindFinishGoesStraightToTheGate() {
        pallets(badge = BADGE_EASTWIND).a_raktar_efv_rakat_valasztas_b4.performClick()
        val gate = follow(a_raktar_efv_rakat_valasztas_ok_east_wind::class.java)
        assertEquals("Jelölje a maradó rakatokat!", gate.a_raktar_efv_rakat_valasztas_ok_east_wind_t1.text.toString())
        gate.a_raktar_efv_rakat_valasztas_ok_east_wind_e1.setText("K3")
        gate.a_raktar_efv_rakat_valasztas_ok_east_wind_b1.performClick()
        message("Az ellenőrzés befejezve.").press()
        assertEquals("K3", server.last("WM_INSP_RAKAT_SELECT_SAVE")!!.getString("ki_kapu"))
        assertTrue(gate.isFinishing)
    }

    @Test
    fun stayScreenNeedsACodeAndADecisionForEachPallet() {
        pallets().a_raktar_efv_rakat_valasztas_b4.performClick()
        val ok = follow(a_raktar_efv_rakat_valasztas_ok::class.java)
        ok.a_raktar_efv_rakat_valasztas_ok_e1.typeEnter("")
        message("Kérem, adjon meg vonalkódot!").press()
        ok.a_raktar_efv_rakat_valasztas_ok_e1.typeEnter("R05")
        message("Nincs ilyen vonalkód!").press()
        scan("R0000501001")
        ok.a_raktar_efv_rakat_valasztas_ok_b3.performClick()
        message("Kérem, adja meg a maradó/nem maradó rakatokat!").press()
    }
}
