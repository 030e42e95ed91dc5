/*
 * Drives the data-check menu end to end under Robolectric. Each test logs in through the real
 * screens, opens the menu and follows the app to the screen it starts, then feeds that screen
 * barcodes by scanner broadcast or by typing and pressing Enter. The request bodies the backend
 * received are read back with server.last and compared field by field, while grid row counts and
 * label texts show how the screen handled the replies. Child screens are built by hand from their
 * started intent and hand their result back with receiveResult, so the caller resumes as it would
 * on a device.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.Adatellenorzes.adatellenorzes_menu
import hu.dalvivan.logbordonlinepda.Adatellenorzes.arellenorzes
import hu.dalvivan.logbordonlinepda.Adatellenorzes.ean_ellenorzes
import hu.dalvivan.logbordonlinepda.Adatellenorzes.ean_hozzaadasa_termekhez
import hu.dalvivan.logbordonlinepda.Adatellenorzes.tarhely_ellenorzes
import hu.dalvivan.logbordonlinepda.Adatellenorzes.vonalkod_tipus
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Data-check menu: price check, EAN check, stock check, add a barcode. Data: replies/adatellenorzes.json. */
class AdatellenorzesTest : AppTest() {

    private val ASVANYVIZ = "5992002000011"   // AE1001, stock at A-01-2 and B-04-1
    private val NARANCSLE = "5992002000028"   // AE1002, no stock
    /**
     * UNKNOWN gets the "Nincs ilyen cikk!" reply in both checks. NEW_ITF14 has 14 digits, so the
     * type screen preselects ITF-14 for it, and saving it for AE1001 succeeds.
     */
    private val UNKNOWN = "5992002999993"
    private val NEW_ITF14 = "15992002000018"

    /**
     * Logs in with [badge] at site 01, clicks fomenu_b1 and builds the menu it starts. The badge
     * picks the user's settings, such as arEllenorzesMindehol for BADGE_MINDEHOL.
     */
    private fun openMenu(badge: String = BADGE_RAKTAR): adatellenorzes_menu {
        login(badge).fomenu_b1.performClick()
        return follow(adatellenorzes_menu::class.java)
    }

    private var restoreSpinnerSelection: () -> Unit = {}

    /** Robolectric's stand-in spinner selection calls onItemSelected at once with a null view; the real one fires at layout. */
    private fun realSpinnerSelection() {
        // System.setProperty returns the previous value, so the closure restores exactly what it
        // found: it clears the property if it was unset and otherwise puts the old value back.
        // Tests call this before building the screen that holds the spinner.
        val before = System.setProperty("robolectric.useRealSpinnerSelection", "true")
        restoreSpinnerSelection = { if (before == null) System.clearProperty("robolectric.useRealSpinnerSelection") else System.setProperty("robolectric.useRealSpinnerSelection", before) }
    }

    @After
    fun restoreSpinner() = restoreSpinnerSelection()

    /** A worker's tap on the grid row that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Depth-first search for the first TextView whose text equals [text] exactly. The click
        // goes to that cell's parent, the row view. If no cell shows the text, the !! fails the
        // test.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        (find(root)!!.parent as View).performClick()
        // Lets the work posted by the row click run before the test goes on.
        idle()
    }

    @Test
    fun priceCheck_showsTheProductAndItsSitePrices_alsoAfterANameSearch() {
        openMenu().adatellenorzes_menu_b1.performClick()
        val screen = follow(arellenorzes::class.java)

        scan(ASVANYVIZ)
        // The reply arrives on a worker thread and is posted to the main looper, so the test waits
        // for the two price rows instead of asserting at once.
        idleMainLooperUntil { screen.arellenorzes_dg1.numberOfLinesInDataSource == 2 }
        val sent = server.last("RAKTAR_CIKK_AR_CHECK")
        assertEquals(ASVANYVIZ, sent.getString("vonalkod"))
        // BADGE_RAKTAR has arEllenorzesMindehol off, so the request carries the string "false" and
        // the list title ends in the site code "(01)".
        assertEquals("false", sent.getString("arEllenorzesMindehol"))
        assertEquals(listOf("Cikkszám: AE1001", "Név: Ásványvíz szénsavas 1,5 l", "ME: db", "Nettó ár: 157.48", "Bruttó ár: 200.00", "ÁFA: 27%", "Árak (01)"),
            listOf(screen.arellenorzes_t1, screen.arellenorzes_t2, screen.arellenorzes_t3, screen.arellenorzes_t4,
                screen.arellenorzes_t5, screen.arellenorzes_t6, screen.arellenorzes_t7).map { it.text.toString() })

        // b2: the name search returns the picked item's code, which is checked next
        screen.arellenorzes_b2.performClick()
        // The name search is a child screen. Its intent is taken from the started-activity queue
        // and built by hand so that its own field and grid can be driven.
        val searchIntent = awaitStarted(raktar_cikk_kereses::class.java)
        val search = Robolectric.buildActivity(raktar_cikk_kereses::class.java, searchIntent).setup().get()
        search.raktar_cikk_kereses_e1.typeEnter("Narancs")
        idleMainLooperUntil { search.raktar_cikk_kereses_dg1.numberOfLinesInDataSource == 1 }
        tapRow(search.raktar_cikk_kereses_dg1, "AE1002")
        search.raktar_cikk_kereses_b2.performClick()
        assertTrue(search.isFinishing)
        // The result carries no data, yet the price screen goes on to check AE1002. So the picked
        // code does not travel in the result's Intent.
        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_CANCELED, null)
        idleMainLooperUntil { screen.arellenorzes_t1.text.toString() == "Cikkszám: AE1002" }
        assertEquals("AE1002", server.last("RAKTAR_CIKK_AR_CHECK").getString("vonalkod"))
        // In this case vonalkod holds the item code AE1002 rather than a barcode, and the reply
        // gives it a single price row.
        assertEquals(1, screen.arellenorzes_dg1.numberOfLinesInDataSource)
    }

    @Test
    fun priceCheck_emptyField_unknownBarcode_andEverySiteForArEllenorzesMindehol() {
        // Menu key 1 opens the same price screen as button b1. With arEllenorzesMindehol on, the
        // list title names every site.
        openMenu(BADGE_MINDEHOL).key(KeyEvent.KEYCODE_1)
        val screen = follow(arellenorzes::class.java)
        assertEquals("Árak (minden telephely)", screen.arellenorzes_t7.text.toString())

        // An empty field is refused on the device itself: a dialog appears and no
        // RAKTAR_CIKK_AR_CHECK request is logged.
        screen.arellenorzes_e1.typeEnter("")
        message("A vonalkód kitöltése kötelező!").press()
        assertEquals(null, server.last("RAKTAR_CIKK_AR_CHECK"))

        screen.arellenorzes_e1.typeEnter(UNKNOWN)
        message("Nincs ilyen cikk!").press()
        // After an unknown barcode the field is emptied, ready for the next scan.
        assertEquals("", screen.arellenorzes_e1.text.toString())

        screen.arellenorzes_e1.typeEnter(NARANCSLE)
        idleMainLooperUntil { screen.arellenorzes_dg1.numberOfLinesInDataSource == 2 }
        // The flag reaches the request as the string "true", and the reply gives NARANCSLE two
        // rows with a gross price of 400.00.
        assertEquals("true", server.last("RAKTAR_CIKK_AR_CHECK").getString("arEllenorzesMindehol"))
        assertEquals("Bruttó ár: 400.00", screen.arellenorzes_t5.text.toString())
    }

    @Test
    fun eanCheck_opensFromMenuKey2() {
        openMenu().key(KeyEvent.KEYCODE_2)
        val screen = follow(ean_ellenorzes::class.java)
        // The EAN check screen's action bar starts with the site code "01" for this badge's site.
        assertEquals("01: KANNA", screen.action_bar_t1.text.toString())
    }

    @Test
    fun stockCheck_showsCodeNameAndLocations() {
        openMenu().adatellenorzes_menu_b3.performClick()
        val screen = follow(tarhely_ellenorzes::class.java)
        // A lambda, so each call reads the eight views afresh while the looper runs. They are the
        // code, the name and six "location: quantity" lines; unused lines stay empty.
        val texts = { screen.tarhely_ellenorzes_t.map { it.text.toString() } }

        scan(ASVANYVIZ)
        idleMainLooperUntil { texts()[0] == "AE1001" }
        assertEquals(ASVANYVIZ, server.last("RAKTAR_CIKK_KESZLET_CHECK").getString("vonalkod"))
        assertEquals(listOf("AE1001", "Ásványvíz szénsavas 1,5 l", "A-01-2: 24", "B-04-1: 120", "", "", "", ""), texts())

        // a product without stock leaves no earlier location on screen
        screen.tarhely_ellenorzes_e1.typeEnter(NARANCSLE)
        idleMainLooperUntil { texts()[0] == "AE1002" }
        // All six location lines are emptied, not only those the reply for AE1002 leaves unset, so
        // nothing of AE1001's two locations remains.
        assertEquals(listOf("AE1002", "Narancslé 100% 1 l", "", "", "", "", "", ""), texts())
    }

    @Test
    fun stockCheck_emptyFieldAndUnknownBarcode() {
        openMenu().key(KeyEvent.KEYCODE_3)
        val screen = follow(tarhely_ellenorzes::class.java)
        screen.tarhely_ellenorzes_e1.typeEnter("")
        message("A vonalkód kitöltése kötelező!").press()
        assertEquals(null, server.last("RAKTAR_CIKK_KESZLET_CHECK"))

        scan(ASVANYVIZ)
        idleMainLooperUntil { screen.tarhely_ellenorzes_t[0].text.toString() == "AE1001" }
        scan(UNKNOWN)
        message("Nincs ilyen cikk!").press()
        // An unknown barcode clears all eight views, including the code and name left by AE1001.
        assertTrue(screen.tarhely_ellenorzes_t.all { it.text.isEmpty() })
    }

    @Test
    fun addBarcode_newBarcodeTypeMultiplierSaved() {
        openMenu().key(KeyEvent.KEYCODE_4)
        realSpinnerSelection()
        val first = follow(ean_hozzaadasa_termekhez::class.java)
        scan(NEW_ITF14)
        // The scan on ean_hozzaadasa_termekhez starts vonalkod_tipus with the barcode and mode "3"
        // as string extras.
        val intent = awaitStarted(vonalkod_tipus::class.java)
        assertEquals(NEW_ITF14, intent.getStringExtra("vonalkod"))
        assertEquals("3", intent.getStringExtra("mode"))
        val screen = Robolectric.buildActivity(vonalkod_tipus::class.java, intent).setup().get()
        // The three barcode types come from a reply. The 100 ms of looper time then lets the
        // posted spinner selection fire.
        idleMainLooperUntil { screen.vonalkod_tipus_s1.count == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("ITF-14", screen.vonalkod_tipus_s1.selectedItem)   // preselected by the barcode's length
        assertEquals(NEW_ITF14, screen.vonalkod_tipus_t2.text.toString())
        // The multiplier field e2 is shown for ITF-14.
        assertEquals(View.VISIBLE, screen.vonalkod_tipus_e2.visibility)

        screen.vonalkod_tipus_e1.typeEnter("AE1001")
        // Entering the item code triggers a lookup: t4 gets the code back and t3 the product's
        // name.
        idleMainLooperUntil { screen.vonalkod_tipus_t4.text.toString() == "AE1001" }
        assertEquals("Ásványvíz szénsavas 1,5 l", screen.vonalkod_tipus_t3.text.toString())
        screen.vonalkod_tipus_e2.typeEnter("12")
        // Enter in the multiplier field moves focus to the save button b4, so a second Enter would
        // save.
        assertTrue(screen.vonalkod_tipus_b4.isFocused)
        screen.vonalkod_tipus_b4.performClick()
        message("A vonalkód hozzárendelése sikeres volt!").press()
        val saved = server.last("VAKBEVET_SET_UJ_VONALKOD")
        // The whole body is compared as a map, so an extra or missing field fails too.
        // vonalkodTipus is "3" for ITF-14 here, while the EAN-13 case in the last test sends "1";
        // szorzo is the typed 12.
        assertEquals(mapOf("vonalkod" to NEW_ITF14, "cikkszam" to "AE1001", "vonalkodTipus" to "3", "ujVonalkodhozMeId" to "1", "szorzo" to "12"),
            saved.keys().asSequence().associateWith { saved.getString(it) })
        assertTrue(screen.isFinishing)

        shadowOf(first).receiveResult(intent, Activity.RESULT_CANCELED, null)
        // Once the type screen's result is back, the first screen's barcode field is cleared for
        // the next barcode.
        assertEquals("", first.ean_hozzaadasa_termekhez_e1.text.toString())
    }

    @Test
    fun addBarcode_multiplierConfirmedWithTheKeyboardsActionKey() {
        openMenu().key(KeyEvent.KEYCODE_4)
        realSpinnerSelection()
        follow(ean_hozzaadasa_termekhez::class.java)
        scan(NEW_ITF14)
        val screen = follow(vonalkod_tipus::class.java)
        idleMainLooperUntil { screen.vonalkod_tipus_s1.count == 3 }
        screen.vonalkod_tipus_e1.typeEnter("AE1001")
        idleMainLooperUntil { screen.vonalkod_tipus_t4.text.toString() == "AE1001" }
        // setText and not typeEnter, so no Enter key event reaches the field.
        screen.vonalkod_tipus_e2.setText("12")
        // The editor action on its own moves focus to b4, so the screen reacts to IME_ACTION_DONE
        // and not only to key events.
        screen.vonalkod_tipus_e2.onEditorAction(EditorInfo.IME_ACTION_DONE)   // no key event comes with it
        assertTrue(screen.vonalkod_tipus_b4.isFocused)
    }

    @Test
    fun addBarcode_emptyField_noProduct_unknownProduct_typeLength_andRefusedBarcode() {
        openMenu().adatellenorzes_menu_b5.performClick()
        realSpinnerSelection()
        val first = follow(ean_hozzaadasa_termekhez::class.java)
        // This screen has its own empty-field message, which differs from the checks' message.
        first.ean_hozzaadasa_termekhez_e1.typeEnter("")
        message("Nem írtál be semmit a vonalkód mezőbe!").press()

        first.ean_hozzaadasa_termekhez_e1.typeEnter(ASVANYVIZ)   // already another product's barcode
        val screen = follow(vonalkod_tipus::class.java)
        idleMainLooperUntil { screen.vonalkod_tipus_s1.count == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A 13-digit barcode preselects EAN-13.
        assertEquals("EAN-13", screen.vonalkod_tipus_s1.selectedItem)
        // Saving without an item code is refused on the device with a message.
        screen.vonalkod_tipus_b4.performClick()
        message("Cikkszám kitöltése kötelező!").press()

        screen.vonalkod_tipus_e1.typeEnter("AE9999")
        message("Nem található a termék!").press()
        // An unknown item code leaves the name label t3 empty.
        assertEquals("", screen.vonalkod_tipus_t3.text.toString())

        screen.vonalkod_tipus_e1.typeEnter("AE1002")
        idleMainLooperUntil { screen.vonalkod_tipus_t4.text.toString() == "AE1002" }
        // Choosing position 1, a type of length 8, for a 13-digit barcode raises a warning from
        // the selection itself. The test matches with startsWith because the message continues
        // after the comma.
        screen.vonalkod_tipus_s1.setSelection(1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        awaitDialog { it.messageText.startsWith("A választott vonalkód típus hossza: 8 viszont a rögzíteni kívánt vonalkód hossza csak: 13,") }.press()

        screen.vonalkod_tipus_s1.setSelection(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        screen.vonalkod_tipus_b4.performClick()
        message("A vonalkód már egy másik termékhez tartozik!").press()
        // The request was sent with type "1" for EAN-13. The server refuses the barcode and the
        // screen stays open.
        assertEquals("1", server.last("VAKBEVET_SET_UJ_VONALKOD").getString("vonalkodTipus"))
        assertTrue(!screen.isFinishing)
    }
}

const val BADGE_MINDEHOL = "2002000001019"   // replies/adatellenorzes.json: site 01 only, arEllenorzesMindehol on
