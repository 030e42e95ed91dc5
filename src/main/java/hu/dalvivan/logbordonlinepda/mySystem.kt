package hu.dalvivan.logbordonlinepda

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

/**
 * The app-wide state (session, login flags, answers of the last dialog, the current scan
 * handler) and the helpers every screen shares.
 */
class mySystem {
    typealias mReturnWithOK = () -> Unit

    companion object {
        //region Session (set at login: LoginActivity, beleptetes)
        var SESSIONID = ""
        var USERID = ""
        var SEKID = ""
        var CEGID = ""
        var MAC = ""
        var USER_TELJES_NEV = ""
        var USER_ROVID_NEV = ""
        var CURRENTDATE = ""
        var CURRENTTIME = ""
        var ENABLE_MENUS = ""
        /** The server's date from the login; the same value as CURRENTDATE. */
        var currentDate: String
            get() = CURRENTDATE
            set(value) { CURRENTDATE = value }
        var beleptetes = false
        var deviceModel = ""
        var honeywellScan = false
        //endregion

        //region Version and update
        /** The app's own version, "MAJOR.MINOR" (version_check compares it with pda_php_ver). */
        var version = "1.0"
        var pda_php_ver = ""
        var devsup = false
        var update_path = ""
        /** 0 = idle or downloading, 1 = download complete (DownloadBroadcastReceiver). */
        @Volatile var download_status = 0
        var betoltes_fut = false
        //endregion

        //region Login FUNCTIONS flags
        var arEllenorzesMindehol = false
        var selectDateBox = false
        var szavatossagiNapErrorMessageBox = false
        var allRaktarRogzitesCikkKereso = false
        var alternativVakbevet = false
        var alternativVakbevetCikklistaRMColumnVisible = false
        var turaKomissio = false
        var vakbevetVisibleKeszButton = false
        var leltarTarhely = false
        var leltarTarhelyKellGongyoleg = false
        var autoRekeszTobbEseten = false
        var autoRekeszCsakTortUzenet = false
        var attarolasKiveszModAutoBetarolas = false
        var kitarolasCsakSajatFrissites = false
        var WMatvetRakatVkCheck = false
        var WMatvetRakatMagassag = false
        var WMEastwindMode = false
        var jobitemSelect = false
        var WMBizNelkul = false
        var fifoSzavdatum = false
        var tobbKitarMode = false
        var tobbKitarModes = ""
        var tomegesWMAtvet = false
        var depoMode = false
        var depoModeTh = ""
        var eanEllenorzesSzigoruan = ""
        var bizonylatMegj = false
        var boraBizonylatalapuKitarolas = false
        var kitarExtraGongyTilt = false
        var tarhelyKeszletTiltottUserek = ""
        var kitarolasHiany = false
        var helyettesitoTermekKezeles = false
        var kitarolasCsakVonalkoddal = false
        var gyartasLeltar = false
        var kiszedesTermeklistaVonalkod = ""
        var szavnapNelkuliekDefaultNap = ""
        //endregion

        //region State passed between screens
        var kitarMode2 = ""
        var termekAdatokVissza = false
        var rendelesListaNull = false
        var autRaktarRendelesekLista_MSG = ""
        var autRaktarRendelesekListaHibaModel_MSG = ""
        var raktarRendelesLista_JOB = ""
        var bejelentkezesEszkozre = false
        var fejadatMSG = ""
        var feladatAtvetelMSG = ""
        var feladatFejadatNoData = false
        var FeladatTeteladatNemTeljMSG = ""
        var FeladatTeteladatRaklapBeteltMSG = ""
        var feladatTetelAdatokMennyisegVisszalep = false
        var sendFeladatJobIdMSG = ""
        var vevoi_rendeles_ellenorzo_cikklista_b3_click_Kilepes = false
        var netErrorMsg = "Hálózati hiba, e-erp nem érhető el!"
        var netErrorMsgBool = false
        //endregion

        /** An empty grid source: DataTable's columns come from the layout. */
        var empty_grid = "{\"DATA\":[]}"

        /** Key codes of the digit keys. */
        val keyCodeNumbers: List<Int> = (KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9).toList()

        //region Scanner
        /** The current screen's scan handler; each screen sets it in onResume. */
        var scanCallback: (String) -> Unit = {}
        /** What the scan receiver invokes: hands the code to the current scanCallback. */
        val onScanCallback: (String) -> Unit
            get() = { scanCallback(it) }
        //endregion

        //region Message box
        /** Answer of the last showMessage: OK and Igen set yes, Nem sets no, Mégse sets cancel. */
        var yes = false
        var no = false
        var cancel = false

        /**
         * A modal dialog. b1 = false: one "OK" button. b1 = true: an "Igen" button, with b2 a "Nem"
         * button, with b3 a "Mégse" button. yes/no/cancel are set before callback runs. May be
         * called from a network thread: the dialog is shown on the main thread.
         */
        fun showMessage(title: String, message: String?, b1: Boolean, b2: Boolean, b3: Boolean,
                        context: Context, callback: () -> Unit) {
            val show = {
                val answer = { y: Boolean, n: Boolean, c: Boolean ->
                    yes = y; no = n; cancel = c
                    callback()
                }
                val builder = AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                if (b1) {
                    builder.setPositiveButton("Igen") { _, _ -> answer(true, false, false) }
                    if (b2) builder.setNegativeButton("Nem") { _, _ -> answer(false, true, false) }
                    if (b3) builder.setNeutralButton("Mégse") { _, _ -> answer(false, false, true) }
                } else {
                    builder.setPositiveButton("OK") { _, _ -> answer(true, false, false) }
                }
                builder.show()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) show()
            else Handler(Looper.getMainLooper()).post { show() }
        }
        //endregion

        //region Dates
        /** Today plus daysAgo days (the callers use it as an upper bound in the future). */
        fun getDaysAgo(daysAgo: Int): Date {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, daysAgo)
            return calendar.time
        }

        /** Year spinner items: "" (not chosen), then this year at position 1 and the next 99. */
        fun dateYears(): Array<String> {
            val year = Calendar.getInstance().get(Calendar.YEAR)
            return arrayOf("") + Array(100) { (year + it).toString() }
        }

        /** Month spinner items: "" (not chosen), then "01".."12" at the position of the month. */
        fun dateMonths(): Array<String> = arrayOf("") + Array(12) { String.format("%02d", it + 1) }

        /** Day spinner items: "" (not chosen), then "01".."31" at the position of the day. */
        fun dateDays(): Array<String> = arrayOf("") + Array(31) { String.format("%02d", it + 1) }

        /** Moves the focus from `from` to `next` once `from` holds maxLength characters. */
        fun dateTextChange(from: EditText, next: EditText, maxLength: Int) {
            onLength(from, maxLength) { next.requestFocus() }
        }

        /** As dateTextChange, and selects the text of `next`. */
        fun dateTextChange2(from: EditText, next: EditText, maxLength: Int) {
            onLength(from, maxLength) { next.requestFocus(); next.selectAll() }
        }

        /** As dateTextChange, with a button as the next stop. */
        fun dateTextChange3(from: EditText, next: Button, maxLength: Int) {
            onLength(from, maxLength) { next.requestFocus() }
        }

        private fun onLength(from: EditText, maxLength: Int, action: () -> Unit) {
            from.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only typing advances; text set by the code on an unfocused field does not.
                    if (from.hasFocus() && s != null && s.length == maxLength) action()
                }
            })
        }

        /** Visibility of the three date fields: "GONE", "INVISIBLE", anything else visible. */
        fun dateTextVisibility(y: EditText, m: EditText, d: EditText, value: String) {
            val visibility = when (value) {
                "GONE" -> View.GONE
                "INVISIBLE" -> View.INVISIBLE
                else -> View.VISIBLE
            }
            y.visibility = visibility
            m.visibility = visibility
            d.visibility = visibility
        }

        fun dateTextEnable(y: EditText, m: EditText, d: EditText, enabled: Boolean) {
            y.isEnabled = enabled
            m.isEnabled = enabled
            d.isEnabled = enabled
        }
        //endregion

        /** The value of key in the JSON object text, or "" when it is missing. */
        fun getJson(json: String, key: String): String {
            return try {
                JSONObject(json).getString(key)
            } catch (e: JSONException) {
                ""
            }
        }

        /**
         * Choosing an entry runs onSelect. The listener is set delayMs after the call, so the
         * spinner's own initial selection does not run it.
         */
        fun SetupSpinner(context: Context, spinner: Spinner, items: Array<String>, delayMs: Int, onSelect: () -> Unit) {
            if (spinner.adapter == null) {
                val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, items)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
            }
            spinner.postDelayed({
                spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        onSelect()
                    }
                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }, delayMs.toLong())
        }

        /** The button_<color>_ft / _ff backgrounds on focus, and onClick on click. */
        fun SetupButton(button: Button, color: String, onClick: () -> Unit) {
            val res = button.resources
            val pkg = button.context.packageName
            val focused = res.getIdentifier("button_${color}_ft", "drawable", pkg)
            val unfocused = res.getIdentifier("button_${color}_ff", "drawable", pkg)
            button.setBackgroundResource(if (button.hasFocus()) focused else unfocused)
            button.setOnFocusChangeListener { _, hasFocus ->
                button.setBackgroundResource(if (hasFocus) focused else unfocused)
            }
            button.setOnClickListener { onClick() }
        }

        /** The value the EFV product screen passes to the packaging screen under the "retJson" extra. */
        fun getEFVRakatValasztasRakatGongyolegWrapperModel1(): String = ""
    }
}
