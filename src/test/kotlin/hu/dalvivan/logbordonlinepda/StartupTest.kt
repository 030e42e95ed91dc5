/*
 * Exercises the startup path under Robolectric. It covers badge login by scan, by typed entry and
 * by a vendor scan broadcast, then site choice and the version check with optional and mandatory
 * updates. It also follows the APK download through to the installer intent, and opens the error
 * screen for an exception on the network thread. The tests assert on the screens reached and on
 * the last request of each named kind. The loading screen betoltes starts between steps, so the
 * checks on started intents skip it.
 */
package hu.dalvivan.logbordonlinepda

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import hu.dalvivan.logbordonlinepda.A_Raktar.a_raktar_menu
import hu.dalvivan.logbordonlinepda.Raktar.raktar_menu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** The startup jobs: login, app update, crash screen, and the login's input checks. */
class StartupTest : AppTest() {

    /**
     * A getter rather than a stored value, so each access reads the application of the running
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The intents the app starts until one with [action] (the loading screen passed over). */
    private fun startedUntil(action: String): List<Intent> {
        val seen = mutableListOf<Intent>()
        idleMainLooperUntil {
            // Drains the queue of started intents until the wanted action appears, dropping
            // betoltes launches. The break ends the inner loop on an empty queue, so the outer
            // wait can idle the looper and look again.
            while (seen.lastOrNull()?.action != action) {
                val next = shadowOf(app).nextStartedActivity ?: break
                if (next.component?.className != betoltes::class.java.name) seen += next
            }
            seen.lastOrNull()?.action == action
        }
        // The intents are kept in start order, so callers can assert the exact sequence.
        return seen
    }

    /** Logs in up to the update offer of version_check. */
    private fun updateOffer(site: Int): version_check {
        // Logs in with BADGE_UPDATE on the given site and accepts the welcome dialog. The caller
        // is left on version_check, with any update dialog still to handle.
        startLogin()
        scan(BADGE_UPDATE)
        chooseSite(follow(beleptetes::class.java), site)
        awaitDialog { it.messageText.startsWith("Belépett felhasználó:") }.press()
        return follow(version_check::class.java)
    }

    @Test
    fun badgeScanLogsInToMainMenuWithWarehouseButton() {
        val menu = login(BADGE_RAKTAR, SITE_01)

        // The first login request sends the badge with a suffix starting with ANDROID; the second
        // sends the bare badge and the chosen site's label.
        assertTrue(server.last("BELEPTETES")!!.getString("vonalkod").startsWith(BADGE_RAKTAR + "ANDROID"))
        val login2 = server.last("BELEPTETES2")!!
        assertEquals(BADGE_RAKTAR, login2.getString("vonalkod"))
        assertEquals("01 Központi raktár", login2.getString("sekid"))
        // The session id from the login reply is kept in mySystem.SESSIONID.
        assertEquals("5e551701", mySystem.SESSIONID)
        // The header shows the site code and the login name.
        assertEquals("01: KANNA", menu.action_bar_t1.text.toString())
        // Button 7 follows the user's menus: Raktár for this user, Aut. Raktár for the WMS user,
        // and hidden for a user with neither.
        assertEquals(View.VISIBLE, menu.fomenu_b7.visibility)
        assertEquals("7. Raktár", menu.fomenu_b7.text.toString())
        menu.fomenu_b7.performClick()
        awaitStarted(raktar_menu::class.java)
    }

    @Test
    fun typedBadgeAndWarehouseMenuFollowEnableMenus() {
        // WMS user, badge typed + Enter, second site chosen in the spinner
        startLogin().login_e1.typeEnter(BADGE_WMS)
        chooseSite(follow(beleptetes::class.java), SITE_02)
        awaitDialog { it.messageText == "Belépett felhasználó:Nagy Béla(NBELA)" }.press()
        follow(version_check::class.java)
        val wms = follow(FomenuActivity::class.java)
        assertEquals("02: NBELA", wms.action_bar_t1.text.toString())
        assertEquals("7. Aut. Raktár", wms.fomenu_b7.text.toString())
        // Key 7 acts like button 7 and opens the automated warehouse menu.
        wms.key(KeyEvent.KEYCODE_7)
        awaitStarted(a_raktar_menu::class.java)
    }

    @Test
    fun withoutWarehouseMenuButton7IsHidden() {
        // ENABLE_MENUS has neither "raktar" nor "WMS": button 7 hidden, key 7 opens nothing
        val plain = login("2001000000015", SITE_01)
        // The button is INVISIBLE, not GONE, so it still keeps its place in the layout.
        assertEquals(View.INVISIBLE, plain.fomenu_b7.visibility)
        plain.key(KeyEvent.KEYCODE_7)
        // Pulls started intents until the first one that is not betoltes; there must be none, so
        // key 7 started nothing.
        assertNull(generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className != betoltes::class.java.name })
    }

    @Test
    fun newerVersionDownloadsApkAndOpensInstaller() {
        // Site 01 offers version 1.1 as optional; site 02 offers 2.0 as mandatory.
        val check = updateOffer(SITE_01)
        val offer = awaitDialog { it.titleText == "Új verzió érhető el (1.1)!\nEngedélyezze a letöltést!" }
        assertEquals("A verzió frissítés nem kötelező!", offer.messageText)
        offer.press("Letöltés")

        val dm = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Letöltés queues exactly one DownloadManager request for the APK URL and makes t1
        // visible.
        assertEquals(1, dm.requestCount)
        assertEquals("https://app3.vendor.example/onlinepda/app-release.apk", shadowOf(dm.getRequest(0)).uri.toString())
        assertEquals(View.VISIBLE, check.version_check_t1.visibility)

        // the download takes a while; then the download manager's completion broadcast reaches the receiver the manifest declares
        Thread.sleep(4000)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        // Only the ACTION_VIEW intent may have started besides betoltes, so the completion
        // broadcast led straight to the installer.
        val started = startedUntil(Intent.ACTION_VIEW)
        assertEquals(listOf(Intent.ACTION_VIEW), started.map { it.action })
        val installer = started.single()
        assertEquals("application/vnd.android.package-archive", installer.type)
        assertEquals("content://hu.dalvivan.logbordtabletuk.provider/external/Download/app-release.apk", installer.data.toString())
        // Equality means the read grant is the only flag set on the installer intent.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, installer.flags)
    }

    @Test
    fun updateIsMandatoryOnlyForNewerMajorVersion() {
        // The version is swapped and then restored in finally, so a failing step cannot leave 10.0
        // in place for the rest of the test.
        val installed = mySystem.version
        mySystem.version = "10.0"                        // newer than the server's 2.0: the major versions compare as numbers
        try {
            updateOffer(SITE_02)
            // Being newer, this version gets no offer, and login goes straight on to the main
            // menu.
            awaitStarted(FomenuActivity::class.java)
        } finally {
            mySystem.version = installed
        }

        // With the installed version back, the 2.0 offer is mandatory.
        updateOffer(SITE_02)
        val mandatory = awaitDialog { it.titleText.startsWith("Új verzió érhető el (2.0)!") }
        assertEquals("Töltse le az új verizíót.\nAmíg a frissítés nem történik meg, nem használható a program!", mandatory.messageText)
        // button3 is the dialog's neutral button; GONE means the mandatory offer cannot be
        // skipped.
        assertEquals(View.GONE, mandatory.findViewById<View>(android.R.id.button3).visibility)

        // The 1.1 offer can be dismissed with Mégsem, and login continues to the main menu.
        updateOffer(SITE_01)
        awaitDialog { it.titleText.startsWith("Új verzió érhető el (1.1)!") }.press("Mégsem")
        awaitStarted(FomenuActivity::class.java)
    }

    @Test
    fun uncaughtExceptionOpensErrorScreen() {
        // the login reply lacks FUNCTIONS.updateVersion: reading it throws on the network thread
        startLogin()
        scan("2001000000022")
        chooseSite(follow(beleptetes::class.java), SITE_01)
        // the network thread's exception, as AsyncTask passes it on
        val error = follow(ErrorActivity::class.java)
        // The screen shows the wrapping exception's message, not its cause.
        assertEquals("An error occurred while executing doInBackground()", error.ErrorActivity_t1.text.toString())
    }

    @Test
    fun badgeChecksAndServerMessage() {
        val login = startLogin()
        // A 12-character badge is refused on the device, and no login request is sent.
        login.login_e1.typeEnter("200000000101")
        assertEquals("Minimum 13 karaktert kell beírni!", awaitDialog().messageText)
        awaitDialog().press()
        assertNull(server.last("BELEPTETES"))
    }

    @Test
    fun honeywellScanWithPercentSignReachesServerAsRead() {
        // Honeywell EDA51K: its own scan broadcast; a '%' in the code is sent as read
        ShadowBuild.setModel("EDA51K")
        startLogin()
        // The data extra ends with a space: the request shows it trimmed while the percent sign is
        // kept.
        app.sendBroadcast(Intent("hu.dalvivan.SCAN").addCategory(Intent.CATEGORY_DEFAULT)
            .putExtra("version", 1).putExtra("data", "2001%00000009 "))
        // The server does not know this badge, so login stops at its message.
        assertEquals("Ismeretlen azonosító!", awaitDialog().messageText)
        assertTrue(server.last("BELEPTETES")!!.getString("vonalkod").startsWith("2001%00000009ANDROID"))
    }
}
