/*
 * Drives the warehouse app through Robolectric to its pallet label screens and checks that
 * pressing print sends a PRINT_RAKAT query to the test server and uploads the returned label text
 * to LabelPrinter under the returned file name. efvLabelScreen walks the EFV inspection path up to
 * the label screen. printReply asks the server directly for the same reply the app received, so a
 * test can compare the uploaded file with it. LabelPrinter is started before every test, and a
 * test changes the printer side (refused login, a closed port) only after reaching the screen and
 * before pressing b1. A successful print closes the screen; a failed one must leave it open.
 */
package hu.dalvivan.logbordonlinepda

import android.view.KeyEvent
import android.widget.Button
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_cimke_nyomtatas
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rakat_valasztas
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_rendeles_lista
import hu.dalvivan.logbordonlinepda.A_Raktar.EFV.a_raktar_efv_termek_adatok
import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_ellenorzesek
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_menu
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_rakat_cimke_nyomtatas
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/** Pallet labels uploaded to the label printer (FTP stand-in LabelPrinter). Replies: labels.json, araktar_efv.json. */
class LabelTest : AppTest() {

    /**
     * Runs before each test, so every test starts with a printer that accepts uploads unless the
     * test says otherwise.
     */
    @Before
    fun startPrinter() = LabelPrinter.start()

    /** What the stand-in answers to PRINT_RAKAT with [mode]: the label's first DATA row. */
    private fun printReply(mode: String): JSONObject {
        // The request is JSON, URL-encoded into the DATA query parameter, built the same way
        // whatever the mode; with mode "" it matches what the EFV screen sends, as
        // efvPalletLabelLandsOnThePrinter asserts.
        val q = URLEncoder.encode("""{"TYPE":"PRINT_RAKAT","DATA":{"mode":"$mode"}}""", "UTF-8")
        // Only the first row of the reply's DATA array is read; its fileName and cimkeAdat keys
        // are what the tests compare with LabelPrinter.
        return JSONObject(URL(server.url() + "?type=QUERY&DATA=" + q).readText()).getJSONArray("DATA").getJSONObject(0)
    }

    /** EFV inspection of pallet R0000501001: Kakaó 0,5l (already checked) saved → "print a new pallet label" screen. */
    private fun efvLabelScreen(): a_raktar_efv_rakat_cimke_nyomtatas {
        login(BADGE_WMS).fomenu_b7.performClick()
        follow(a_raktar_menu::class.java).key(KeyEvent.KEYCODE_4)
        val list = follow(a_raktar_efv_rendeles_lista::class.java)
        list.a_raktar_efv_rendeles_lista_dg1.selectRowByIndex(0)
        list.findViewById<Button>(R.id.a_raktar_efv_rendeles_lista_b2).performClick()
        follow(a_raktar_efv_rakat_valasztas::class.java)
        // The pallet scan moves the inspection on to the product data screen.
        scan("R0000501001")
        val products = follow(a_raktar_efv_termek_adatok::class.java)
        products.a_raktar_efv_termek_adatok_e1.typeEnter("5998200100024")
        // Waiting for this field keeps the quantity and the save below from running before the
        // product lookup reply has been handled.
        idleMainLooperUntil { products.a_raktar_efv_termek_adatok_e6.text.toString() == "15" }   // date from the last check
        products.a_raktar_efv_termek_adatok_e2.setText("12")
        products.a_raktar_efv_termek_adatok_b4.performClick()
        // Because the article was already checked, saving first asks for confirmation; answering
        // Igen leads on to the label screen.
        awaitDialog { it.messageText == "A cikk már ellenőrizve: 12 mennyiséggel! Biztos rögzíti ezt a 12" }.press("Igen")
        return follow(a_raktar_efv_rakat_cimke_nyomtatas::class.java)
    }

    @Test
    fun efvPalletLabelLandsOnThePrinter() {
        val screen = efvLabelScreen()
        screen.findViewById<Button>(R.id.a_raktar_efv_rakat_cimke_nyomtatas_b1).performClick()
        // The print request goes out asynchronously, so the looper is idled until the server has
        // logged it.
        idleMainLooperUntil { server.last("PRINT_RAKAT") != null }
        // The EFV screen sends an empty mode, whereas the stacking-pallet screen sends
        // rakatra_szedes.
        assertEquals("", server.last("PRINT_RAKAT")!!.getString("mode"))
        val label = printReply("")
        // The upload runs off the main thread, so the test polls until a file with the returned
        // name exists.
        idleMainLooperUntil { LabelPrinter.label(label.getString("fileName")) != null }
        assertEquals(label.getString("cimkeAdat"), LabelPrinter.label(label.getString("fileName")))
        // The screen closes only after a successful upload.
        idleMainLooperUntil { screen.isFinishing }
    }

    @Test
    fun refusedPrinterLoginKeepsTheScreenOpen() {
        val screen = efvLabelScreen()
        // Set only after the screen is reached, so the single login counted below belongs to the
        // upload.
        LabelPrinter.refuseLogin()
        screen.findViewById<Button>(R.id.a_raktar_efv_rakat_cimke_nyomtatas_b1).performClick()
        // Waits for the upload's login attempt to reach the printer.
        idleMainLooperUntil { LabelPrinter.logins.get() == 1 }
        // Gives the failed upload thread time to finish and post its result before the screen is
        // checked.
        repeat(20) { Thread.sleep(25); idle() }                        // the refused upload thread returns
        assertFalse(screen.isFinishing)
        // No file is stored under the name the server hands out.
        assertNull(LabelPrinter.label(printReply("").getString("fileName")))
    }

    @Test
    fun unreachablePrinterIsReported() {
        val screen = efvLabelScreen()
        // Port 0 makes the system pick a free port, and the socket is closed at once, so the
        // upload is pointed at a port where nothing listens.
        System.setProperty("onlinepda.ftp.port", java.net.ServerSocket(0).use { it.localPort }.toString())   // the printer is off
        screen.findViewById<Button>(R.id.a_raktar_efv_rakat_cimke_nyomtatas_b1).performClick()
        message("A nyomtató nem érhető el!").press()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun refusedPrinterLoginKeepsTheStackingPalletLabelOpen() {
        // This path needs SITE_02, as newStackingPalletAsksForItsLabel notes.
        login(BADGE_WMS, SITE_02).fomenu_b7.performClick()
        follow(a_raktar_menu::class.java).key(KeyEvent.KEYCODE_9)
        follow(a_raktar_ellenorzesek::class.java).key(KeyEvent.KEYCODE_6)
        follow(a_raktar_ellenorzesek_rakatpozkiv::class.java).a_raktar_ellenorzesek_rakatpozkiv_b1.performClick()
        val screen = follow(a_raktar_rakat_cimke_nyomtatas::class.java)
        LabelPrinter.refuseLogin()
        screen.findViewById<Button>(R.id.a_raktar_rakat_cimke_nyomtatas_b1).performClick()
        // On this screen a refused login ends in a dialog, while the EFV screen shows none.
        message("Címke nyomtatás sikertelen!").press()
        assertFalse(screen.isFinishing)
    }

    @Test
    fun newStackingPalletAsksForItsLabel() {
        login(BADGE_WMS, SITE_02).fomenu_b7.performClick()            // site 02: WMBizNelkul shows b7 "rakatra szedés"
        follow(a_raktar_menu::class.java).key(KeyEvent.KEYCODE_9)
        follow(a_raktar_ellenorzesek::class.java).key(KeyEvent.KEYCODE_6)
        val pallets = follow(a_raktar_ellenorzesek_rakatpozkiv::class.java)
        pallets.a_raktar_ellenorzesek_rakatpozkiv_b1.performClick()      // "Új rakat"
        val screen = follow(a_raktar_rakat_cimke_nyomtatas::class.java)
        screen.findViewById<Button>(R.id.a_raktar_rakat_cimke_nyomtatas_b1).performClick()
        idleMainLooperUntil { screen.isFinishing }
        // Unlike the EFV label, this screen sends mode rakatra_szedes, and printReply is asked
        // with the same mode.
        assertEquals("rakatra_szedes", server.last("PRINT_RAKAT")!!.getString("mode"))
        val label = printReply("rakatra_szedes")
        // A single wait checks both that the file exists and that its contents equal the label
        // data.
        idleMainLooperUntil { LabelPrinter.label(label.getString("fileName")) == label.getString("cimkeAdat") }
    }
}
