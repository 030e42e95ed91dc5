/*
 * Drives the stock-taking screens (leltar) and the material stock-taking screens (AnyagLeltar)
 * through Robolectric from the menu, and checks the dialogs shown and the fields of the requests
 * the test server logs. Private helpers carry the shared steps: leltarMenu logs in and opens the
 * menu, countScreen picks the count, the type and the storage location, item looks up an article,
 * countAt enters a quantity and confirms a location, and result closes the result screen and
 * returns its text. Screens opened for a result are caught with open() and handed back through
 * resultOf(intent), so a child screen must finish before its parent gets the intent. Spinner
 * choices need settle() after setSelection, because the selection only takes effect on a later
 * looper pass.
 */
package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarActivity
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarAnyagKeresesActivity
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarRogzitesActivity
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarSarzsActivity
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarSarzsKeresoActivity
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarSarzsUjActivity
import hu.dalvivan.logbordonlinepda.Leltar.AnyagLeltarTarhelyActivity
import hu.dalvivan.logbordonlinepda.Leltar.leltar
import hu.dalvivan.logbordonlinepda.Leltar.leltar_cikk_kereses
import hu.dalvivan.logbordonlinepda.Leltar.leltar_menu
import hu.dalvivan.logbordonlinepda.Leltar.leltar_rogzites
import hu.dalvivan.logbordonlinepda.Leltar.leltar_rogzites_attekintes
import hu.dalvivan.logbordonlinepda.Leltar.leltar_rogzites_mb
import hu.dalvivan.logbordonlinepda.Leltar.leltar_tarhelyvalasztas
import hu.dalvivan.logbordonlinepda.Leltar.leltar_tarhelyvalaszto
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.vl_datatable_library.DataTable
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * With SITE_02 this badge shows the menu's b1, and its count screen then asks for a location for
 * each quantity.
 */
private const val BADGE_LELTAR_TARHELY = "2007000000014"   // replies/leltar.json: as BADGE_RAKTAR, but gyartasLeltar off at site 02 too

/** Stock-taking (leltar) and material stock-taking (AnyagLeltar), replies in stubs/onlinepda/replies/leltar.json. */
class LeltarTest : AppTest() {

    /**
     * Defaults to SITE_01 with BADGE_RAKTAR; the tests that need location or material stock-taking
     * pass SITE_02 and another badge.
     */
    private fun leltarMenu(site: Int = SITE_01, badge: String = BADGE_RAKTAR): leltar_menu {
        login(badge, site).fomenu_b6.performClick()
        return follow(leltar_menu::class.java)
    }

    /**
     * Idling after the click lets the screen's reaction, such as a dialog or a new activity,
     * happen before the test goes on.
     */
    private fun Activity.click(id: Int) = findViewById<Button>(id)!!.performClick().also { idle() }

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Polls until the grid's data source has exactly [rows] lines, so a grid that receives more or
     * fewer rows never satisfies the wait.
     */
    private fun DataTable.loaded(rows: Int) = idleMainLooperUntil { numberOfLinesInDataSource == rows }

    /** The worker's way through a grid: D-pad down [row]+1 times, then Enter. */
    private fun DataTable.enterRow(row: Int) {
        // The first D-pad down only reaches row 0, so row 1 takes two presses.
        repeat(row + 1) { key(KeyEvent.KEYCODE_DPAD_DOWN) }
        key(KeyEvent.KEYCODE_ENTER)
    }

    /**
     * optString turns a missing key into "", so an absent field compares equal to an empty
     * expected value.
     */
    private fun JSONObject.values(vararg keys: String) = keys.map { optString(it) }

    /** A spinner choice takes effect (the real selection callback comes with the next layout). */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The two counts and the placeholder are offered. */
    private fun loaded(spinner: Spinner) {
        // The list is filled from a server reply, so the wait holds until the two counts and the
        // placeholder are present.
        idleMainLooperUntil { spinner.adapter?.count == 3 }
        settle()
    }

    /**
     * leltar: the first count picked from the list (the choice moves on to the type), type [type]
     * (1 by the D-pad, 2 picked from the list), then the storage scan.
     */
    private fun countScreen(screen: leltar, type: Int, storage: String): leltar_rogzites {
        // Index 0 is the placeholder, so setSelection(1) picks the first real count.
        loaded(screen.leltar_s1)
        screen.leltar_s1.setSelection(1)
        settle()
        // From the placeholder, one D-pad down on the type spinner reaches entry 1; type 2 can
        // only be picked from the list.
        if (type == 1) screen.leltar_s2.key(KeyEvent.KEYCODE_DPAD_DOWN) else screen.leltar_s2.setSelection(type)
        settle()
        // Scanning the storage code is what moves the screen on to leltar_rogzites.
        scan(storage)
        return follow(leltar_rogzites::class.java)
    }

    private fun item(screen: leltar_rogzites, code: String, name: String) {
        screen.leltar_rogzites_e1.typeEnter(code)
        // The item counts as loaded once the name field shows the expected name.
        idleMainLooperUntil { screen.leltar_rogzites_t2.text.toString() == name }
    }

    /** The saved line's result screen: its text; closing it resets the count panel. */
    private fun result(screen: leltar_rogzites): String {
        // The result screen is opened for a result; its intent is handed back to the count screen
        // before the result text is read.
        val (mb, intent) = open(leltar_rogzites_mb::class.java)
        screen.resultOf(intent)
        // Once the result is handled the name field falls back to its default label, which shows
        // the count panel has been reset for the next item.
        assertEquals("Megnevezés", screen.leltar_rogzites_t2.text.toString())
        return mb.leltar_rogzites_mb_t1.text.toString()
    }

    /** Quantity [qty] + Enter opens the location choice; [location] is scanned there and confirmed with b3. */
    private fun countAt(screen: leltar_rogzites, qty: String, location: String) {
        screen.leltar_rogzites_e2.typeEnter(qty)
        // Entering the quantity is what opens the location choice, so no location is asked for
        // before a quantity exists.
        val (choice, intent) = open(leltar_tarhelyvalasztas::class.java)
        scan(location)
        // The location name field fills only after the location lookup reply, so b3 is not pressed
        // before that.
        idleMainLooperUntil { choice.leltar_tarhelyvalasztas_t2.text.isNotEmpty() }
        choice.leltar_tarhelyvalasztas_b3.performClick()
        // b3 closes the choice only when a location is identified and the date is valid; otherwise
        // it shows a message instead.
        assertTrue(choice.isFinishing)
        // The count screen gets the chosen location through this intent, and only then saves the
        // line.
        screen.resultOf(intent)
    }

    @Test
    fun stockTaking_fromTheMenuToASavedCountLineAndTheOverview() {
        val menu = leltarMenu()
        menu.leltar_menu_b1.performClick()
        val screen = follow(leltar::class.java)
        val rogzites = countScreen(screen, 1, "A01")
        // The title joins the location typed on the previous screen with the chosen type and the
        // count's name.
        assertEquals("Leltár rögzítés: Fach: A01 Elsőd. - 2025 éves leltár", rogzites.action_bar_t2.text.toString())

        scan("5998800000014")
        idleMainLooperUntil { rogzites.leltar_rogzites_t2.text.toString() == "Ásványvíz 1,5 l" }
        // The unit shows 6 pieces to a carton (DB / 6), so a quantity typed here is multiplied by
        // 6.
        assertEquals(listOf("DB / 6", "150 / 190.5", "12"),
            listOf(rogzites.leltar_rogzites_t6, rogzites.leltar_rogzites_t7, rogzites.leltar_rogzites_t10).map { it.text.toString() })
        // Pressing b2 switches the sign of the next quantity.
        rogzites.leltar_rogzites_b2.performClick()          // minus: 2 cartons of 6 less
        rogzites.leltar_rogzites_e2.typeEnter("2")
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        // Two cartons of 6 entered with the minus sign give 2 × 6 = 12, saved as -12.0; the
        // location and date fields are empty because this site asks for no location choice.
        assertEquals(listOf("31", "2", "1", "A01", "7001", "01", "71001", "-12.0", "-1", "", "", "false"),
            server.last("SAVE_LELTAR_ROGZITES")!!.values("leltarAzonosito", "leltarTipus", "leltarRogzitesTipus", "leltarTarhely",
                "leltarBfId", "leltarEgyseg", "leltarCikkSzam", "leltarMennyiseg", "tapadoId", "tarhelySzavIdo", "tarhelyId", "kellGongyoleg"))

        // b4 leaves the count screen and returns to the leltar screen, where b1 opens the
        // overview.
        rogzites.leltar_rogzites_b4.performClick()
        screen.leltar_b1.performClick()
        val overview = follow(leltar_rogzites_attekintes::class.java)
        // The overview query carries the same count, type and location as the save.
        overview.leltar_rogzites_attekintes_dg1.loaded(2)
        assertEquals(listOf("31", "2", "1", "A01", "7001"),
            server.last("GET_LELTAR_ROGZITES_ATTEKINTES")!!.values("leltarAzonosito", "leltarTipus", "leltarRogzitesTipus", "leltarTarhely", "leltarBfid"))

        // key 2 is the menu's exit, as b2
        menu.key(KeyEvent.KEYCODE_2)
        // The menu closes itself on this key as well.
        assertTrue(menu.isFinishing)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The sequence ends at the first null; every activity still queued as started must be
        // betoltes.
        generateSequence { app.nextStartedActivity }.forEach { assertEquals(betoltes::class.java.name, it.component?.className) }
    }

    @Test
    fun stockTaking_emptyAndBadInput_nameSearch_attachedItem_andASaveError() {
        leltarMenu().leltar_menu_b1.performClick()
        val screen = follow(leltar::class.java)
        // Waiting for the spinner makes sure the missing-count error comes from validation and not
        // from an empty list.
        loaded(screen.leltar_s1)
        screen.leltar_b2.performClick()
        message("Leltárazonosító kiválasztása kötelező").press()
        screen.leltar_s1.setSelection(2)                    // picked from the list
        settle()
        // Picking count 2 reloads the type spinner for that count.
        assertEquals(2, screen.leltar_s2.adapter.count)     // tip 1: Elsődleges only
        screen.leltar_b2.performClick()
        message("Leltár típus kiválasztása kötelező!").press()
        screen.leltar_s2.key(KeyEvent.KEYCODE_DPAD_DOWN)
        settle()
        // An empty location is rejected before any screen change.
        screen.leltar_e1.typeEnter("")
        message("Tárhely kitöltése kötelező!").press()
        screen.leltar_e1.typeEnter("B07")
        val rogzites = follow(leltar_rogzites::class.java)

        rogzites.leltar_rogzites_e1.typeEnter("L1")
        message("Minimum 3 karaktert kell beírni!").press()
        // A malformed code is refused by the app itself, as the zero query count below shows.
        scan("ABC-12")
        message("Nem találom a cikket!").press()
        // Both codes rejected so far, L1 and ABC-12, were stopped before any lookup request
        // reached the server.
        assertEquals(0, count("GET_LELTAR_ROGZITES_KERESES_VONALKOD_VAGY_CIKKSZAM"))
        rogzites.leltar_rogzites_e1.typeEnter("L9999")
        message("Nem található a cikk!").press()

        // name search: the chosen row's id is looked up
        rogzites.leltar_rogzites_b3.performClick()
        val (search, searchIntent) = open(leltar_cikk_kereses::class.java)
        search.leltar_cikk_kereses_e1.typeEnter("Vaj")
        message("Nincs találat!").press()
        search.leltar_cikk_kereses_e1.typeEnter("Tej")
        search.leltar_cikk_kereses_dg1.loaded(1)
        search.leltar_cikk_kereses_dg1.key(KeyEvent.KEYCODE_DPAD_DOWN)
        // Enter is passed to the activity's onKeyDown directly, as the grid does not forward it
        // here.
        search.onKeyDown(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(search.isFinishing)
        rogzites.resultOf(searchIntent)
        idleMainLooperUntil { rogzites.leltar_rogzites_t2.text.toString() == "Tej 2,8% 1 l" }
        // The article picked by name is then looked up again by its article number, like a scanned
        // code.
        assertEquals("L2002", server.last("GET_LELTAR_ROGZITES_KERESES_VONALKOD_VAGY_CIKKSZAM")!!.getString("keresesString"))
        // This article carries an attached item, which the t3 field shows with a plus sign.
        assertEquals(listOf("+ Tejes rekesz", "300 / "), listOf(rogzites.leltar_rogzites_t3.text.toString(), rogzites.leltar_rogzites_t7.text.toString()))

        val e2 = rogzites.leltar_rogzites_e2
        e2.typeEnter("1.5")
        message("Darabos mennyiségnél egész értékű mennyiséget kell megadni!!").press()
        e2.typeEnter("123456")
        message("Túl nagy a mennyiség!").press()
        // With nothing counted yet for the item, a negative quantity would leave the stock below
        // zero.
        rogzites.leltar_rogzites_b2.performClick()          // minus, nothing counted yet (meny "")
        e2.typeEnter("3")
        message("Mínusz leltári érték nem lehet!").press()
        // None of the rejected quantities reached the server.
        assertEquals(0, count("SAVE_LELTAR_ROGZITES"))
        rogzites.leltar_rogzites_b2.performClick()
        e2.typeEnter("4")
        assertEquals("Rögzités közben hiba lépett fel!", result(rogzites))
        // The second press of b2 switches the sign back to plus, so 4 is saved as 4.0; the
        // attached item's id goes out as tapadoId.
        assertEquals(listOf("32", "1", "72002", "4.0", "79001"),
            server.last("SAVE_LELTAR_ROGZITES")!!.values("leltarAzonosito", "leltarTipus", "leltarCikkSzam", "leltarMennyiseg", "tapadoId"))
    }

    @Test
    fun stockTaking_anUnknownCodeAfterAnItem_theQuantityCountsTheItemShown() {
        leltarMenu().leltar_menu_b1.performClick()
        val rogzites = countScreen(follow(leltar::class.java), 1, "A01")
        item(rogzites, "L1001", "Ásványvíz 1,5 l")
        rogzites.leltar_rogzites_e1.typeEnter("L9999")
        message("Nem található a cikk!").press()
        rogzites.leltar_rogzites_e2.typeEnter("2")
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        // The unknown code leaves the earlier item in place, so 2 cartons of 6 are saved as 12.0
        // for article 71001.
        assertEquals(listOf("71001", "12.0"), server.last("SAVE_LELTAR_ROGZITES")!!.values("leltarCikkSzam", "leltarMennyiseg"))
    }

    @Test
    fun stockTaking_afterAMinusCountTheSignShowsPlusAgain() {
        leltarMenu().leltar_menu_b1.performClick()
        val rogzites = countScreen(follow(leltar::class.java), 1, "A01")
        item(rogzites, "L1001", "Ásványvíz 1,5 l")
        rogzites.leltar_rogzites_b2.performClick()          // minus
        rogzites.leltar_rogzites_e2.typeEnter("1")
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        // One carton of 6 with the minus sign gives -6.0.
        assertEquals("-6.0", server.last("SAVE_LELTAR_ROGZITES")!!.getString("leltarMennyiseg"))
        // The minus sign holds for one saved line only.
        assertEquals("+", rogzites.leltar_rogzites_b2.text.toString())     // the next count is a plus one
    }

    @Test
    fun stockTakingWithLocations_scanOrList_datesAndTheirChecks() {
        // The location variant is reached here by key 1 as well as by b1.
        val menu = leltarMenu(SITE_02, BADGE_LELTAR_TARHELY)   // leltarTarhely without gyartasLeltar: b1 shown, key 1 opens it
        assertEquals(View.VISIBLE, menu.leltar_menu_b1.visibility)
        menu.key(KeyEvent.KEYCODE_1)
        val rogzites = countScreen(follow(leltar::class.java), 2, "A01")
        item(rogzites, "L1001", "Ásványvíz 1,5 l")
        rogzites.leltar_rogzites_e2.typeEnter("5")
        // After the quantity the screen asks for a location before anything is saved.
        val (choice, choiceIntent) = open(leltar_tarhelyvalasztas::class.java)
        choice.leltar_tarhelyvalasztas_b3.performClick()
        message("Nincs tárhely azonosítva!").press()
        scan("TH999999")
        message("Nincs ilyen tárhely!").press()
        scan("TH010203")
        idleMainLooperUntil { choice.leltar_tarhelyvalasztas_t2.text.toString() == "01-02-3" }
        // A repeated scan of the same location is looked up again but must not duplicate the
        // offered dates or change the shown location.
        scan("TH010203")                                    // scanned again: its dates are offered once
        // Three lookups in all: the unknown code and both scans of TH010203.
        idleMainLooperUntil { count("EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") == 3 && choice.leltar_tarhelyvalasztas_t2.text.toString() == "01-02-3" }
        assertEquals(listOf("2025", "09", "30"), listOf(choice.leltar_tarhelyvalasztas_e2, choice.leltar_tarhelyvalasztas_e3,
            choice.leltar_tarhelyvalasztas_e4).map { it.text.toString() })
        assertEquals(View.VISIBLE, choice.leltar_tarhelyvalasztas_b2.visibility)
        choice.leltar_tarhelyvalasztas_b2.performClick()    // the location's dates
        val (dates, datesIntent) = open(raktar_datumvalaszto::class.java)
        // The location's dates reach the date picker as the datumok extra, in the order the server
        // gave them.
        assertEquals(listOf("2025-09-30", "2025-12-31"), datesIntent.getStringArrayExtra("datumok")!!.toList())
        dates.raktar_datumvalaszto_s1.setSelection(1)
        dates.click(R.id.raktar_datumvalaszto_b1)
        choice.resultOf(datesIntent)
        // Picking index 1 chooses 2025-12-31, so only the day field changes from 30 to 31.
        assertEquals("31", choice.leltar_tarhelyvalasztas_e4.text.toString())
        choice.leltar_tarhelyvalasztas_b3.performClick()
        rogzites.resultOf(choiceIntent)
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        // Five cartons of 6 give 30.0; the date picked in the date picker and the location id 501
        // are saved with the line.
        assertEquals(listOf("2", "71001", "30.0", "2025-12-31", "501", "false"), server.last("SAVE_LELTAR_ROGZITES")!!
            .values("leltarRogzitesTipus", "leltarCikkSzam", "leltarMennyiseg", "tarhelySzavIdo", "tarhelyId", "kellGongyoleg"))

        // the next item: the earlier location is not taken over; a location without dates needs one typed
        item(rogzites, "L2002", "Tej 2,8% 1 l")
        rogzites.leltar_rogzites_e2.typeEnter("3")
        val (next, nextIntent) = open(leltar_tarhelyvalasztas::class.java)
        // Each new item starts the location choice empty, so pressing b3 at once is refused.
        next.leltar_tarhelyvalasztas_b3.performClick()
        message("Nincs tárhely azonosítva!").press()
        next.leltar_tarhelyvalasztas_e1.typeEnter("TH020101")
        idleMainLooperUntil { next.leltar_tarhelyvalasztas_t2.text.toString() == "02-01-1" }
        // A location without stored dates hides b2, the date list button, so the date must be
        // typed.
        assertEquals(View.INVISIBLE, next.leltar_tarhelyvalasztas_b2.visibility)
        next.leltar_tarhelyvalasztas_b3.performClick()
        message("A dátum érvénytelen!").press()
        // or a location of the item from the list, with its date
        next.leltar_tarhelyvalasztas_b1.performClick()
        val (list, listIntent) = open(leltar_tarhelyvalaszto::class.java)
        list.leltar_tarhelyvalaszto_dg1.loaded(2)
        // The list of other locations is asked for by the item's id, not by its article number.
        assertEquals("72002", server.last("KITAROLAS_GET_MASIK_TARHELY")!!.getString("cikkId"))
        list.click(R.id.leltar_tarhelyvalaszto_b1)
        message("Előbb válassz ki egy tételt a listáról!").press()
        // Two presses select row 1, the second row of the grid.
        repeat(2) { list.leltar_tarhelyvalaszto_dg1.key(KeyEvent.KEYCODE_DPAD_DOWN) }
        list.click(R.id.leltar_tarhelyvalaszto_b1)
        next.resultOf(listIntent)
        // Picking a row fills the location code, the date split into year, month and day, and the
        // location's name.
        assertEquals(listOf("TH020101", "2026", "03", "15", "02-01-1"), listOf(next.leltar_tarhelyvalasztas_e1, next.leltar_tarhelyvalasztas_e2,
            next.leltar_tarhelyvalasztas_e3, next.leltar_tarhelyvalasztas_e4, next.leltar_tarhelyvalasztas_t2).map { it.text.toString() })
        next.leltar_tarhelyvalasztas_b3.performClick()
        rogzites.resultOf(nextIntent)
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        assertEquals(listOf("72002", "3.0", "79001", "2026-03-15", "502"), server.last("SAVE_LELTAR_ROGZITES")!!
            .values("leltarCikkSzam", "leltarMennyiseg", "tapadoId", "tarhelySzavIdo", "tarhelyId"))
        // Each of the two counted items was saved exactly once.
        assertEquals(2, count("SAVE_LELTAR_ROGZITES"))
    }

    /** Two barcode reads in a row: the second arrives before the first one's reply is handled. */
    private fun scanTwice(first: String, second: String) {
        // Two broadcasts are sent before the looper runs, so both reads are queued before either
        // reply is handled.
        val app = RuntimeEnvironment.getApplication()
        listOf(first, second).forEach {
            // The action and extra key come from the app's string resources, as the scanner does.
            app.sendBroadcast(Intent(app.getString(R.string.scan_action)).addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra(app.getString(R.string.scan_data), it))
        }
        idle()
    }

    @Test
    fun stockTakingWithLocations_aLateReplyToAnEarlierScanIsNotTaken() {
        leltarMenu(SITE_02, BADGE_LELTAR_TARHELY).key(KeyEvent.KEYCODE_1)
        val rogzites = countScreen(follow(leltar::class.java), 2, "A01")
        item(rogzites, "L1001", "Ásványvíz 1,5 l")
        rogzites.leltar_rogzites_e2.typeEnter("5")
        val (choice, _) = open(leltar_tarhelyvalasztas::class.java)
        // The first code is valid and the second unknown, so only the second read's result may
        // stay on screen.
        scanTwice("TH010203", "TH999999")
        message("Nincs ilyen tárhely!").press()
        // Both reads were looked up, but only the later reply was applied.
        assertEquals(2, count("EGYEB_BIZONYLAT_GET_TERMEK_TARHELY"))
        // The valid first location did not fill the date or name fields, so its late reply was
        // dropped.
        assertEquals(listOf("TH999999", "", ""), listOf(choice.leltar_tarhelyvalasztas_e1, choice.leltar_tarhelyvalasztas_e2,
            choice.leltar_tarhelyvalasztas_t2).map { it.text.toString() })
        choice.leltar_tarhelyvalasztas_b3.performClick()
        message("Nincs tárhely azonosítva!").press()
        assertTrue(!choice.isFinishing)
    }

    @Test
    fun packagingCheck_eachAnswerSavesOnceWithTheChosenLocation() {
        // This badge needs a location for every quantity and asks about packaging, so each save
        // goes through countAt.
        val menu = leltarMenu(SITE_02, BADGE_WMS)     // its login turns leltarTarhelyKellGongyoleg on, gyartasLeltar off: b1 shown
        assertEquals(View.VISIBLE, menu.leltar_menu_b1.visibility)
        menu.key(KeyEvent.KEYCODE_1)
        val rogzites = countScreen(follow(leltar::class.java), 1, "A01")
        // Reads from the last logged save the four fields that change between the cases below.
        fun saved() = server.last("SAVE_LELTAR_ROGZITES")!!.values("leltarCikkSzam", "tarhelySzavIdo", "tarhelyId", "kellGongyoleg")

        // NEM: no packaging
        item(rogzites, "L1001", "Ásványvíz 1,5 l")
        countAt(rogzites, "2", "TH010203")
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        // Before saving, the app asks the server whether the article has packaging, sending the
        // multiplied quantity of 2 × 6 = 12.0.
        assertEquals(listOf("71001", "12.0"), server.last("LELTAR_VAN_GONGYOLEG")!!.values("cikkszam", "mennyiseg"))
        assertEquals(listOf("71001", "2025-09-30", "501", "false"), saved())

        // IGEN: the answer decides whether the packaging is recorded too
        for (answer in listOf("Nem", "Igen")) {
            item(rogzites, "L2002", "Tej 2,8% 1 l")
            countAt(rogzites, "1", "TH010203")
            // For this article the server reports packaging, so a question is shown and the answer
            // sets kellGongyoleg in the save.
            awaitDialog { it.titleText == "A termékhez tartozik göngyöleg, kivánja rögzíteni? (1 Tejes rekesz)" }.press(answer)
            assertEquals("Rögzités sikeres volt!", result(rogzites))
            assertEquals(listOf("72002", "2025-09-30", "501", (answer == "Igen").toString()), saved())
        }

        // no answer: error LR1, then one save; cjel G locks the date at 0000-00-00 (no date)
        item(rogzites, "L3003", "Búzaliszt BL55 ömlesztett")
        // A weighed article comes with its measured quantity already filled in.
        assertEquals("2.5", rogzites.leltar_rogzites_e2.text.toString())    // measured quantity
        countAt(rogzites, "2.5", "TH010203")
        // When the packaging check gives no answer, this error is shown and the line is still
        // saved, with kellGongyoleg false.
        message("Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: LR1!").press()
        assertEquals("Rögzités sikeres volt!", result(rogzites))
        // The location date goes out empty for this article even though the location offers dates.
        assertEquals(listOf("73003", "", "501", "false"), saved())
        // One save for each of the four counted lines: one before the loop, two in the loop and
        // one here, so no answer saved twice.
        assertEquals(4, count("SAVE_LELTAR_ROGZITES"))
        // Every dialog opened during the test has been closed.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** Material stock-taking up to the batch list of storage location [location] of count 41. */
    private fun batches(location: String): AnyagLeltarSarzsActivity {
        // Material stock-taking needs SITE_02, where the menu's b3 is shown.
        val menu = leltarMenu(SITE_02)
        assertEquals(View.VISIBLE, menu.leltar_menu_b3.visibility)
        menu.leltar_menu_b3.performClick()
        val screen = follow(AnyagLeltarActivity::class.java)
        loaded(screen.anyag_leltar_s1)
        screen.anyag_leltar_s1.setSelection(1)
        settle()
        // Picking the count fills the second field with "1" from the same reply.
        assertEquals("1", screen.anyag_leltar_s2.text.toString())
        screen.anyag_leltar_b2.performClick()
        val storage = follow(AnyagLeltarTarhelyActivity::class.java)
        // The grid of locations must be loaded before a scan is taken as a location code.
        storage.findViewById<DataTable>(R.id.anyagLeltarTarhelyDg1)!!.loaded(2)
        // The location list is asked for by the picked count's id, 41.
        assertEquals("41", server.last("GET_ANYAG_LELTAR_TATHELY")!!.getString("id"))
        scan(location)
        return follow(AnyagLeltarSarzsActivity::class.java)
    }

    @Test
    fun materialStockTaking_fromTheMenuToACountedBatch() {
        val sarzs = batches("ATH001")
        val grid = sarzs.findViewById<DataTable>(R.id.anyagLeltarSarzsDg1)!!
        grid.loaded(2)
        // Row 0 is the batch at location ATH001 whose values are checked below.
        grid.enterRow(0)
        val rec = follow(AnyagLeltarRogzitesActivity::class.java)
        assertEquals(listOf("Búzaliszt BL55", "2025-08-15", "25.0000", ""),
            listOf(R.id.anyagLeltarRogzitesT3, R.id.anyagLeltarRogzitesT13, R.id.anyagLeltarRogzitesT10, R.id.anyagLeltarRogzitesT7).map { rec.text(it) })
        rec.findViewById<EditText>(R.id.anyagLeltarRogzitesE2)!!.typeEnter("24.5")
        message("Sikeres rögzítés!").press()
        // Counting 24.5 against the recorded 25.0000 is sent with irany toblet, together with the
        // material, batch, count, location and line ids.
        assertEquals(listOf("801", "8801", "41", "601", "toblet", "9501", "24.5000"), server.last("GET_ANYAG_LELTAR_ROGZITES")!!
            .values("anyag_id", "sarzs_id", "leltar_id", "tarhely_id", "irany", "lelt_id", "mennyiseg"))
        assertTrue(rec.isFinishing)
        // The record screen returns RESULT_OK to the batch list.
        assertEquals(Activity.RESULT_OK, shadowOf(rec).resultCode)
        // The counted quantity comes back formatted to four decimals, so 24.5 becomes 24.5000.
        assertEquals("24.5000", shadowOf(rec).resultIntent.getStringExtra("lel_m"))

        // Closing the location sends the count and location ids and then finishes the batch list.
        sarzs.click(R.id.anyagLeltarSarzsB4)                // the location is finished
        idleMainLooperUntil { sarzs.isFinishing }
        assertEquals(listOf("41", "601"), server.last("CLOSE_ANYAG_LELTAR_TARHELY")!!.values("leltar_id", "tarhely_id"))
    }

    @Test
    fun materialStockTaking_recordWithAnEmptyQuantityAsksForOne() {
        // The same route as the previous test, without checking the record screen's fields.
        batches("ATH001").findViewById<DataTable>(R.id.anyagLeltarSarzsDg1)!!.apply { loaded(2); enterRow(0) }
        val rec = follow(AnyagLeltarRogzitesActivity::class.java)
        rec.click(R.id.anyagLeltarRogzitesB7)
        message("Érvénytelen mennyiség!").press()
        // An empty quantity is refused before any request is sent.
        assertEquals(0, count("GET_ANYAG_LELTAR_ROGZITES"))
        assertTrue(!rec.isFinishing)
    }

    @Test
    fun materialStockTaking_unknownStorage_emptyLocation_newBatchOfASearchedMaterial_batchChange_errorReply() {
        val menu = leltarMenu(SITE_02)
        menu.leltar_menu_b3.performClick()
        val screen = follow(AnyagLeltarActivity::class.java)
        loaded(screen.anyag_leltar_s1)
        // Pressing b2 before a count is chosen only shows an error.
        screen.anyag_leltar_b2.performClick()
        message("Leltározonosító kiválasztása kötelező").press()
        screen.anyag_leltar_s1.setSelection(1)
        settle()
        screen.anyag_leltar_b2.performClick()
        val storage = follow(AnyagLeltarTarhelyActivity::class.java)
        storage.findViewById<DataTable>(R.id.anyagLeltarTarhelyDg1)!!.loaded(2)
        scan("ATH999")
        message("Nincs ilyen vonalkódú tárhely!").press()
        scan("ATH002")
        val empty = follow(AnyagLeltarSarzsActivity::class.java)
        // An empty location still opens the batch list, which reports that it found nothing.
        message("Nincs találat!").press()
        // B5 leaves the empty list, so the storage screen can take the next location code by
        // typing.
        empty.click(R.id.anyagLeltarSarzsB5)
        storage.findViewById<EditText>(R.id.anyagLeltarTarhelyE1)!!.typeEnter("ATH001")
        val sarzs = follow(AnyagLeltarSarzsActivity::class.java)
        sarzs.findViewById<DataTable>(R.id.anyagLeltarSarzsDg1)!!.loaded(2)

        // a material by name, a new batch of it
        sarzs.click(R.id.anyagLeltarSarzsB3)
        val search = follow(AnyagLeltarAnyagKeresesActivity::class.java)
        val name = search.findViewById<EditText>(R.id.anyagLeltarAnyagKeresesE1)!!
        name.typeEnter("li")
        message("Minimum 3 karaktert kell beírni!").press()
        name.typeEnter("vaj")
        message("Nincs találat!").press()
        name.typeEnter("liszt")
        // The search for liszt yields one material, and entering it opens the list of its batches.
        search.findViewById<DataTable>(R.id.anyagLeltarAnyagKeresesDg1)!!.apply { loaded(1); enterRow(0) }
        val kereso = follow(AnyagLeltarSarzsKeresoActivity::class.java)
        kereso.findViewById<DataTable>(R.id.anyagLeltarSarzsKeresoDg1)!!.loaded(2)
        // The batch list is asked for by the chosen material's id.
        assertEquals("801", server.last("GET_ANYAG_LELTAR_SARZS_LIST")!!.getString("anyag_id"))
        kereso.click(R.id.anyagLeltarSarzsKeresoB2)
        val uj = follow(AnyagLeltarSarzsUjActivity::class.java)
        uj.click(R.id.anyagLeltarSarzsUjB2)
        message("Adja meg a Sarzs nevet!").press()
        uj.findViewById<EditText>(R.id.anyagLeltarSarzsUjE1)!!.setText("Őszi szállítmány")
        uj.click(R.id.anyagLeltarSarzsUjB2)
        message("Adja meg a Sarzs azonosítót!").press()
        uj.findViewById<EditText>(R.id.anyagLeltarSarzsUjE2)!!.setText("2025-13-40")
        uj.click(R.id.anyagLeltarSarzsUjB2)
        // This batch id is refused, and the new-batch screen stays open for another value.
        message("A rögzítés sikertelen!").press()
        uj.findViewById<EditText>(R.id.anyagLeltarSarzsUjE2)!!.setText("X1")
        uj.click(R.id.anyagLeltarSarzsUjB2)
        // An id that is not a date is accepted only after this confirmation.
        message("A megadott sarzs anonosító nem dátum így is rögzíti?").press("Igen")
        val rec = follow(AnyagLeltarRogzitesActivity::class.java)
        // The new batch is saved with the material, count and location ids, and datumellenorzes
        // goes out as true.
        assertEquals(listOf("Őszi szállítmány", "X1", "801", "41", "601", "true"), server.last("GET_ANYAG_LELTAR_SARZS_ROGZITES")!!
            .values("nev", "sarzs", "anyag_id", "leltar_id", "tarhely_id", "datumellenorzes"))
        assertEquals(listOf("Búzaliszt BL55", "Őszi szállítmány"), listOf(rec.text(R.id.anyagLeltarRogzitesT3), rec.text(R.id.anyagLeltarRogzitesT13)))

        // batch change: zero is recorded, then the material's batches are offered again
        rec.click(R.id.anyagLeltarRogzitesB6)
        message("Biztosan sarzsot vált?").press("Igen")
        val again = follow(AnyagLeltarSarzsKeresoActivity::class.java)
        assertEquals("Búzaliszt BL55", again.anyag_nev)
        // Changing batch first records 0.0000 for the current batch before its material's batches
        // are offered again.
        assertEquals(listOf("8805", "9505", "0.0000"), server.last("GET_ANYAG_LELTAR_ROGZITES")!!.values("sarzs_id", "lelt_id", "mennyiseg"))

        // a closed batch: the error is shown and the screen stays
        sarzs.findViewById<DataTable>(R.id.anyagLeltarSarzsDg1)!!.enterRow(1)
        val closed = follow(AnyagLeltarRogzitesActivity::class.java)
        closed.findViewById<EditText>(R.id.anyagLeltarRogzitesE2)!!.typeEnter("11")
        // The closed batch is reported in an error dialog rather than the record screen closing.
        awaitDialog { it.titleText == "Feldolgozási Hiba!" && it.messageText == "A sarzs leltározása lezárva!" }.press()
        assertTrue(!closed.isFinishing)
    }
}
