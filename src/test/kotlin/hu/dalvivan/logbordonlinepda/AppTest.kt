package hu.dalvivan.logbordonlinepda

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import hu.dalvivan.vl_datatable_library.DataTable
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import onlinepda.OnlinePdaServer
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask

/** Badges of the stand-in's users (stubs/onlinepda/replies/login.json) and its sites (spinner positions). */
const val BADGE_RAKTAR = "2000000001017"   // ENABLE_MENUS "raktar letarolas"
const val BADGE_WMS = "2000000002014"      // ENABLE_MENUS "WMS"
const val BADGE_UPDATE = "2000000003011"   // server version newer: 1.1 at site 01, 2.0 at site 02
const val SITE_01 = 0                      // plain FUNCTIONS
const val SITE_02 = 1                      // FUNCTIONS variants on (turaKomissio, alternativVakbevet, ...)

/** The backend stand-in: one per Robolectric sandbox, started on first use; the app reaches it through onlinepda.url. */
object Backend {
    val server: OnlinePdaServer by lazy { OnlinePdaServer(0, File("stubs/onlinepda/replies")) }

    fun start(): OnlinePdaServer = server.also { System.setProperty("onlinepda.url", it.url()) }
}

/** Base of the app's tests: the stand-in runs, its request log and the printer stand-in start empty. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server: OnlinePdaServer get() = Backend.server

    /** How many requests of [type] the stand-in has received in this test. */
    fun count(type: String) = synchronized(server.received) { server.received.count { it.optString("TYPE") == type } }

    private val controllers = mutableMapOf<Activity, ActivityController<out Activity>>()

    /** The next started screen, built, with the intent that started it (for handing its result back). */
    fun <T : Activity> open(cls: Class<T>): Pair<T, Intent> {
        val intent = awaitStarted(cls)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers[controller.get()] = controller
        return controller.get() to intent
    }

    /** The screen comes to the front again (pause, resume), as after a screen it started has closed. */
    fun Activity.toFront() {
        controllers[this]!!.pause().resume()
    }

    /** The child screen started with [child] has closed: its result reaches this screen, which comes to the front again. */
    fun Activity.resultOf(child: Intent, code: Int = Activity.RESULT_CANCELED, data: Intent? = null) {
        shadowOf(this).receiveResult(child, code, data)
        controllers[this]?.pause()?.resume()
        awaitReplies()
    }

    /** The app's requests (AsyncTask) run one at a time, as on a device, on a worker of this test's own. */
    private val requests = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())

    @Before
    fun startBackend() {
        Backend.start()
        server.received.clear()
        BixolonPrinter.printed.clear()
        BixolonPrinter.online = true
        ShadowPausedAsyncTask.overrideExecutor(requests)
    }

    /**
     * Lets the requests still under way settle, so that none of them reaches the next test; LoginActivity installs
     * a crash handler that outlives the test's activities.
     */
    @After
    fun settleRequests() {
        try {
            idleMainLooperUntil(10_000) { requests.activeCount == 0 && requests.queue.isEmpty() }
        } catch (e: AssertionError) {
        }
        requests.shutdownNow()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A view group DataTable builds in code: "body" holds the rows in display order, "headerRow" the column headers. */
fun DataTable.part(name: String): ViewGroup =
    DataTable::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as ViewGroup

/** The texts of the grid's first column, in display order. */
fun DataTable.firstColumn(): List<String> = part("body").let { body ->
    (0 until body.childCount).map { ((body.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString() }
}

/** A worker's tap (or long press) on the grid row shown at position [i]. */
fun DataTable.tapRow(i: Int, long: Boolean = false) {
    idleMainLooperUntil { part("body").childCount > i }
    part("body").getChildAt(i).let { if (long) it.performLongClick() else it.performClick() }
    idle()
}

/** Runs the main looper until the app's request under way has been answered and handled. */
fun awaitReplies() = idleMainLooperUntil { !mySystem.betoltes_fut }

/** Runs the main looper until [condition] holds: AsyncTask replies arrive on worker threads and post to it. */
fun idleMainLooperUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val deadline = System.nanoTime() + timeoutMillis * 1_000_000
    idle()
    while (!condition()) {
        if (System.nanoTime() > deadline) fail("condition not met within $timeoutMillis ms")
        Thread.sleep(10)
        idle()
    }
}

/**
 * Waits until the app starts [cls] and returns that intent. The loading screen (betoltes) that
 * every request starts is passed over; any other screen fails the test.
 */
fun awaitStarted(cls: Class<out Activity>, timeoutMillis: Long = 10_000): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var found: Intent? = null
    idleMainLooperUntil(timeoutMillis) {
        while (found == null) {
            val next = app.nextStartedActivity ?: break
            when (next.component?.className) {
                cls.name -> found = next
                betoltes::class.java.name -> {}
                else -> fail("expected ${cls.simpleName} to start, but ${next.component?.className} started")
            }
        }
        found != null
    }
    return found!!
}

/** Follows the app to the screen it starts next: builds [cls] with the started intent (create, start, resume). */
fun <T : Activity> follow(cls: Class<T>, timeoutMillis: Long = 10_000): T =
    Robolectric.buildActivity(cls, awaitStarted(cls, timeoutMillis)).setup().get()

/** A barcode read: the scanner's broadcast (@string/scan_action, extra @string/scan_data), as LoginActivity receives it. */
fun scan(code: String) {
    val app = RuntimeEnvironment.getApplication()
    app.sendBroadcast(Intent(app.getString(R.string.scan_action)).addCategory(Intent.CATEGORY_DEFAULT)
        .putExtra(app.getString(R.string.scan_data), code))
    idle()
}

/** A key press (down and up) sent to a view (e.g. an EditText's Enter) or to a screen. */
fun View.key(keyCode: Int) {
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    idle()
}

fun Activity.key(keyCode: Int) {
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    idle()
}

/** Types [text] into the field and presses Enter. */
fun EditText.typeEnter(text: String) {
    requestFocus()
    setText(text)
    setSelection(text.length)
    key(KeyEvent.KEYCODE_ENTER)
}

/** Waits for the newest dialog that is showing and passes [match] (e.g. { it.messageText == "..." }). */
fun awaitDialog(timeoutMillis: Long = 10_000, match: (Dialog) -> Boolean = { true }): Dialog {
    var dialog: Dialog? = null
    idleMainLooperUntil(timeoutMillis) {
        dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && match(it) }
        dialog != null
    }
    return dialog!!
}

/** Waits for the dialog that shows [text]. */
fun message(text: String) = awaitDialog { it.messageText == text }

val Dialog.messageText: String get() = findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""
val Dialog.titleText: String get() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() ?: ""

/** Presses the dialog's button labelled [label] ("Igen", "Nem", ...), or its only button. */
fun Dialog.press(label: String? = null) {
    val buttons = listOf(android.R.id.button1, android.R.id.button2, android.R.id.button3)
        .mapNotNull { findViewById<Button>(it) }.filter { it.visibility == View.VISIBLE }
    val button = if (label == null) buttons.single() else buttons.first { it.text.toString().equals(label, ignoreCase = true) }
    button.performClick()
    idle()
}

/** LoginActivity after its 4 s splash, ready for a badge. */
fun startLogin(): LoginActivity {
    // the worker granted the storage and install permissions LoginActivity asks for at its first start
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*LoginActivity().permissions)
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
    return login
}

/**
 * Chooses the site on the beleptetes screen: the entry in the spinner, then the button. Call it right after
 * follow(beleptetes): the spinner starts reacting to choices 500 ms after the screen opens, and Robolectric's
 * Spinner.setSelection calls that listener itself besides the real one, which would send BELEPTETES2 twice.
 */
fun chooseSite(screen: beleptetes, site: Int) {
    screen.beleptetes_s1.setSelection(site)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    screen.beleptetes_b1.performClick()
}

/** Logs in through the real screens: LoginActivity → scan → beleptetes → message → version_check → FomenuActivity. */
fun login(badge: String = BADGE_RAKTAR, site: Int = SITE_01): FomenuActivity {
    startLogin()
    scan(badge)
    val screen = follow(beleptetes::class.java)
    chooseSite(screen, site)
    awaitDialog { it.messageText.startsWith("Belépett felhasználó:") }.press()
    follow(version_check::class.java)
    return follow(FomenuActivity::class.java)
}

/**
 * The label printer (a device reached over FTP): a FakeFtpServer on 127.0.0.1, one per Robolectric sandbox, with
 * the user the stand-in's PRINT_* replies name (celNyomtato 127.0.0.1, user cimke, password cimke123). The app
 * connects to port 21 unless the system property onlinepda.ftp.port names another; start() points it here.
 * Labels land in the login directory "/" under the reply's fileName.
 */
object LabelPrinter {
    const val USER = "cimke"
    const val PASSWORD = "cimke123"
    val server: org.mockftpserver.fake.FakeFtpServer by lazy {
        org.mockftpserver.fake.FakeFtpServer().apply {
            serverControlPort = 0
            fileSystem = org.mockftpserver.fake.filesystem.UnixFakeFileSystem()
                .apply { add(org.mockftpserver.fake.filesystem.DirectoryEntry("/")) }
            addUserAccount(org.mockftpserver.fake.UserAccount(USER, PASSWORD, "/"))
            val pass = getCommandHandler("PASS")
            setCommandHandler("PASS", org.mockftpserver.core.command.CommandHandler { command, session ->
                pass.handleCommand(command, session)
                logins.incrementAndGet()
            })
            start()
        }
    }

    /** Login attempts (PASS commands) answered since start(). */
    val logins = java.util.concurrent.atomic.AtomicInteger()

    /** Starts the printer (no labels, the right password) and points the app's FTP port at it. */
    fun start() {
        server.fileSystem.listNames("/").forEach { server.fileSystem.delete("/$it") }
        server.getUserAccount(USER).password = PASSWORD
        logins.set(0)
        System.setProperty("onlinepda.ftp.port", server.serverControlPort.toString())
    }

    /** The printer refuses the stand-in's password from now on (until the next start()). */
    fun refuseLogin() {
        server.getUserAccount(USER).password = "$PASSWORD-other"
    }

    /** The text of the label file [name], or null while it is not (yet) there. */
    fun label(name: String): String? =
        (server.fileSystem.getEntry("/$name") as? org.mockftpserver.fake.filesystem.FileEntry)
            ?.createInputStream()?.use { it.readBytes().toString(Charsets.UTF_8) }
}
