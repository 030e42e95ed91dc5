package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Komissio.vevoi_rendeles_termek_fifo
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.logbordonlinepda.Raktar.raktar_tarhelyvalaszto
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Activity for recording a product during storage transfer. Checks the quantity and date entered
 * for a product, then sends the matching query to the server.
 *
 * Each lateinit view must be assigned before it is first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
@Suppress("NAME_SHADOWING", "RedundantSamConstructor")
class raktar_attarolas_termekrogzites : AppCompatActivity() {
    /**
     * Views bound in onCreate by findViewById. The code uses e1 for the product barcode, e2 for
     * the storage-location barcode, e3 for the quantity, e4, e5 and e6 for the year, month and
     * day, and e7 for a free-text date or lot value. s1, s2 and s3 are year, month and day
     * spinners, t13 previews the multiplied quantity, t11 shows the chosen location and t14 shows
     * the suggested packaging text.
     */
    lateinit var raktar_attarolas_termekrogzites_t1: TextView
    lateinit var raktar_attarolas_termekrogzites_t2: TextView
    lateinit var raktar_attarolas_termekrogzites_t8: TextView
    lateinit var raktar_attarolas_termekrogzites_t9: TextView
    lateinit var raktar_attarolas_termekrogzites_t12: TextView
    lateinit var raktar_attarolas_termekrogzites_t13: TextView
    lateinit var raktar_attarolas_termekrogzites_t14: TextView
    lateinit var raktar_attarolas_termekrogzites_t10: TextView
    lateinit var raktar_attarolas_termekrogzites_e1: EditText
    lateinit var raktar_attarolas_termekrogzites_e2: EditText
    lateinit var raktar_attarolas_termekrogzites_e3: EditText
    lateinit var raktar_attarolas_termekrogzites_e4: EditText
    lateinit var raktar_attarolas_termekrogzites_e5: EditText
    lateinit var raktar_attarolas_termekrogzites_e7: EditText
    lateinit var raktar_attarolas_termekrogzites_b2: Button
    lateinit var raktar_attarolas_termekrogzites_b4: Button
    lateinit var raktar_attarolas_termekrogzites_b5: Button
    lateinit var raktar_attarolas_termekrogzites_s1: Spinner
    lateinit var raktar_attarolas_termekrogzites_s2: Spinner
    lateinit var raktar_attarolas_termekrogzites_s3: Spinner
    lateinit var raktar_attarolas_termekrogzites_t3: TextView
    lateinit var raktar_attarolas_termekrogzites_t4: TextView
    lateinit var raktar_attarolas_termekrogzites_t5: TextView
    lateinit var raktar_attarolas_termekrogzites_t6: TextView
    lateinit var raktar_attarolas_termekrogzites_t7: TextView
    lateinit var raktar_attarolas_termekrogzites_t11: TextView
    lateinit var raktar_attarolas_termekrogzites_e6: EditText
    /**
     * Title views that live inside the custom action bar layout. They exist only after
     * setCustomView in onCreate, so onCreate looks them up after that call and not together with
     * the other views.
     */
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var raktar_attarolas_termekrogzites_b1: Button
    lateinit var raktar_attarolas_termekrogzites_b3: Button
    /**
     * A checkbox with two roles. In non-kitarolas kiveszMod, a checked c1 makes
     * mennyisegEllenorzesContinue2 open the automatic location screen after a successful save. In
     * kitarolasMod with mySystem.kitarolasHiany it marks the item as missing, which
     * raktar_attarolas_termekrogzites_c1_click applies to the other controls.
     */
    lateinit var raktar_attarolas_termekrogzites_c1: CheckBox

    /**
     * Product number from the intent. In kitarolasMod with gongyolegMode "0" and in beteszMod it
     * is looked up at once, it is sent as cikkId in the KITAROLAS_GET_MASIK_TARHELY query, and
     * request code 3 overwrites it with the product picked in the search screen.
     */
    private var cikkszam = ""
    private var cikknev = ""

    private var vonalkodFocus = false
    private var tarhelyVonalkodFocus = false
    /**
     * Together with datumAutobet, holds the quantity and the date of the last save that
     * mennyisegEllenorzesContinue1 prepared.
     */
    private var ertekAutobet = 0.0

    /**
     * Location barcode, read from the intent only when raktar_kitarolas_javit_lista.javitasVan is
     * true; otherwise it stays empty. The kitarolasMod branch of searchByVk uses its emptiness to
     * choose between isNew "false" and "true", and sends it as tarhelyVk.
     */
    private var tarhelyVk = ""
    /**
     * From the intent. It is sent as turaSzam in the kitarolas product lookups and in the
     * kitarolas save requests.
     */
    internal var turaSzam = ""
    /**
     * From the intent. When it is non-empty, every product lookup uses the _BY_PDAKID request TYPE
     * and sends pdakId with it, and several date presets are taken from the reply's
     * szavatossagi_datum.
     */
    private var pdakId = ""
    /**
     * Location text from the intent. load() shows it in the action bar titles, and t11 shows it
     * when a javit item is reloaded through autoLoadCikkszam.
     */
    private var tarhely = ""
    /**
     * Re-entry flag for processRogzitesKitarolas. The error returns of the check chain and
     * mennyisegEllenorzesKitarolasContinue2 clear it again.
     */
    internal var kitarolas_folyamatban = false
    private var kitarolas_folyamatban_2 = false
    internal var kitarolasMod = false // Ha ez true akkor éppen kitárolás mód
    internal var kiveszMod = false // Ha ez igaz akkor éppen termék kivétel
    /**
     * Set from the intent. onCreate uses it for the title, and load() uses it to show and look up
     * the intent's cikkszam at once.
     */
    private var beteszMod = false
    /**
     * The code tests for the values "", "L1" to "L4" and "LE". kitarMode is sent in most kitarolas
     * requests, and it decides the title, whether t14 is visible, the FIFO label of b2 and whether
     * the automatic location screen opens after a kitarolas save.
     */
    internal var kitarMode = ""
    /**
     * From the intent. It is sent only in the kitarolas save and save-check requests.
     */
    internal var raklapId = ""
    /**
     * Id of the chosen location. searchByTarhelyVkContinue sets it on the non-kitarolas path, and
     * request code 2 sets it from raktar_tarhelyvalaszto. Every save request sends it, and it
     * keeps its value until another location is picked.
     */
    internal var tarhelyId = ""
    /**
     * Read from the intent only when kitarolasMod and mySystem.kitarolasHiany are both true;
     * otherwise it stays empty. The value "i" pre-checks c1, makes a checked c1 also disable b5,
     * and keeps processRogzitesKitarolas from taking the missing-item shortcut.
     */
    private var kh = ""
    /**
     * kitaroltMennyiseg and rendeltMennyiseg come from the intent under the same condition as kh.
     * Any kitaroltMennyiseg other than "0" locks c1, so the item cannot then be switched to
     * missing.
     */
    private var kitaroltMennyiseg = ""
    private var rendeltMennyiseg = ""
    /**
     * Quantity that c1_click remembers. It copies e3 before c1 forces e3 to "0", and it writes the
     * copy back into e3 when c1 is cleared.
     */
    private var taroltAtvettMennyiseg = ""
    private var jsonObj = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * DATA here already holds one empty object, so index 0 can be read before anything is added.
     * DATAS starts without a "szorzo" key, and getString throws JSONException when a key is
     * absent. A product record holding "szorzo" as a number string must replace it before e3
     * receives any key event.
     */
    internal var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    private var jsonArr = jsonObj.getJSONArray("DATA")
    /**
     * String extra. Exactly "true" sets gongyolegMode to "1"; anything else sets it to "0".
     */
    private var kitarGongyNotEastWind = ""
    /**
     * Comma-joined dates collected from the KITAROLAS_GET_MASIK_TARHELY reply when CEGID is "230".
     * The entered date is compared with each entry, and the user is warned when one sorts earlier.
     * Entries are only appended; this class never empties the string.
     */
    private var ColibriSzavidok = ""

    /**
     * Date strings from the latest product or location reply. b2_click and b2_preClick offer them
     * in a chooser, and a single entry is taken directly into hasDatumok.
     */
    private var tarhelyDatumok = JSONObject("{\"datumok\":[]}").getJSONArray("datumok")

    /**
     * True when depoMode sees more than one date for the product. kitarolasDatumAblak then opens
     * the location chooser instead of looking up mySystem.depoModeTh.
     */
    private var depoModeTobbSzavdatum = false
    /**
     * Location passed as the optTarhely extra to raktar_kitarolas_auto_betarolas_tarhely.
     * mennyisegEllenorzesKitarolasContinue2 takes it from optimalisTarhely, except in the javit
     * flow.
     */
    internal var opth = ""
    /**
     * Either "0" or "1". Every kitarolas product lookup sends it. With "0", onCreate looks up
     * cikkszam at once, load() disables e1 and e2, searchByVkContinue checks the reply for "-1"
     * values, and b1_click sends DATAS's cikkszam instead of e1's text.
     */
    private var gongyolegMode = ""
    /**
     * Reset to false before each packaging query. It becomes true when the user agrees to the
     * packaging question or when the reply's flag part says so without asking. Every save request
     * sends it as the text "true" or "false".
     */
    internal var kellGongyoleg = false
    /**
     * A date string chosen for the current product. When it is non-empty, it takes precedence over
     * the reply's szavatossagi_datum whenever the date fields are preset.
     */
    private var hasDatumok = ""
    /**
     * One-shot flag. It makes the depoMode step in kitarolasDatumAblak and
     * kitarolasDatumAblakTarhely run at most once per activity instance.
     */
    private var depoModeTarhelyOlvasasVolt = false
    private var datumeErvenytelenHiba = false
    private var datumAutobet = ""
    private var autoLoadCikkszam = ""


    /**
     * Each focus listener swaps its view's background between a _ft drawable while the view has
     * focus and the matching _ff drawable otherwise. onCreate attaches all fifteen listeners
     * before load() moves focus for the first time.
     */
    private val b1FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b1.setBackgroundResource(R.drawable.button_turq_ft)
        } else {
            raktar_attarolas_termekrogzites_b1.setBackgroundResource(R.drawable.button_turq_ff)
        }
    }

    private val b2FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b2.setBackgroundResource(R.drawable.button_rust_ft)
        } else {
            raktar_attarolas_termekrogzites_b2.setBackgroundResource(R.drawable.button_rust_ff)
        }
    }

    private val b3FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b3.setBackgroundResource(R.drawable.button_turq_ft)
        } else {
            raktar_attarolas_termekrogzites_b3.setBackgroundResource(R.drawable.button_turq_ff)
        }
    }

    private val b4FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ft)
        } else {
            raktar_attarolas_termekrogzites_b4.setBackgroundResource(R.drawable.button_red_ff)
        }
    }

    private val b5FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_b5.setBackgroundResource(R.drawable.button_green_ft)
        } else {
            raktar_attarolas_termekrogzites_b5.setBackgroundResource(R.drawable.button_green_ff)
        }
    }

    /**
     * e1, e2 and e3 use the edittext_bs drawable pair, while the date and lot fields e4 to e7 use
     * the plain edittext pair.
     */
    private val e1FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
        } else {
            raktar_attarolas_termekrogzites_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    private val e2FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
        } else {
            raktar_attarolas_termekrogzites_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    private val e3FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_bs_ft)
        } else {
            raktar_attarolas_termekrogzites_e3.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    private val e4FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e4.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val e5FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e5.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val e6FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e6.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    private val e7FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_e7.setBackgroundResource(R.drawable.edittext_ft)
        } else {
            raktar_attarolas_termekrogzites_e7.setBackgroundResource(R.drawable.edittext_ff)
        }
    }

    /**
     * The three date spinners share the spinner_ft and spinner_ff pair.
     */
    private val s1FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ft)
        } else {
            raktar_attarolas_termekrogzites_s1.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private val s2FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ft)
        } else {
            raktar_attarolas_termekrogzites_s2.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private val s3FocusListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            raktar_attarolas_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ft)
        } else {
            raktar_attarolas_termekrogzites_s3.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    /**
     * Auto-advance for the year field. Releasing Enter jumps to e5 and consumes the key. Any other
     * key release that leaves exactly four characters also jumps, for example the release of a
     * year's fourth digit. In that case the listener returns false, so the key still reaches the
     * field, and selectAll on e5 makes the next digits replace any old month.
     */
    private val e4KeyListener = View.OnKeyListener { v, keyCode, event ->
        if (((event.keyCode == KeyEvent.KEYCODE_ENTER)) && (event.action == KeyEvent.ACTION_UP)) {
            raktar_attarolas_termekrogzites_e5.requestFocus()
            raktar_attarolas_termekrogzites_e5.selectAll()
            return@OnKeyListener true
        } else {
            if (raktar_attarolas_termekrogzites_e4.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                raktar_attarolas_termekrogzites_e5.requestFocus()
                raktar_attarolas_termekrogzites_e5.selectAll()
            }
        }
        false
    }

    /**
     * Same rule for the month field, but at two characters. "1" stays in e5 and "12" jumps to e6,
     * so a one-digit month needs a leading zero or Enter.
     */
    private val e5KeyListener = View.OnKeyListener { v, keyCode, event ->
        if (((event.keyCode == KeyEvent.KEYCODE_ENTER)) && (event.action == KeyEvent.ACTION_UP)) {
            raktar_attarolas_termekrogzites_e6.requestFocus()
            raktar_attarolas_termekrogzites_e6.selectAll()
            return@OnKeyListener true
        } else {
            if (raktar_attarolas_termekrogzites_e5.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                raktar_attarolas_termekrogzites_e6.requestFocus()
                raktar_attarolas_termekrogzites_e6.selectAll()
            }
        }
        false
    }

    /**
     * Day field. Two characters or Enter move focus on to the quantity field e3, which completes
     * the year, month, day, quantity order.
     */
    private val e6KeyListener = View.OnKeyListener { v, keyCode, event ->
        if (((event.keyCode == KeyEvent.KEYCODE_ENTER)) && (event.action == KeyEvent.ACTION_UP)) {
            raktar_attarolas_termekrogzites_e3.requestFocus()
            raktar_attarolas_termekrogzites_e3.selectAll()
            return@OnKeyListener true
        } else {
            if (raktar_attarolas_termekrogzites_e6.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                raktar_attarolas_termekrogzites_e3.requestFocus()
                raktar_attarolas_termekrogzites_e3.selectAll()
            }
        }
        false
    }

    /**
     * Acts only on editor actions that carry a hardware Enter release; IME actions with a null
     * event are ignored. The listener always returns true, so every editor action on e7 is
     * consumed. An empty value keeps focus on e7, with the required-value message shown outside
     * kiveszMod; a filled value moves focus to the quantity field.
     */
    private val e7KeyListener = TextView.OnEditorActionListener { v, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    if (raktar_attarolas_termekrogzites_e7.text.length == 0) {
                        if (!kiveszMod) {
                            mySystem.showMessage("", "LOT számot kötelező kitölteni!", false,
                                false, false, this@raktar_attarolas_termekrogzites,
                                { raktar_attarolas_termekrogzites_e7.requestFocus() })
                        }
                        raktar_attarolas_termekrogzites_e7.requestFocus()
                    } else {
                        raktar_attarolas_termekrogzites_e3.requestFocus()
                    }
                }
                true
        }


    /**
     * Releasing Enter on e1 starts a product lookup with the typed text, or warns when e1 is
     * empty. The listener returns true for every editor action, so the IME never moves focus on
     * its own.
     */
    private val e1KeyListener = TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_attarolas_termekrogzites_e1.text.length == 0 ) {
                    mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!",false,
                        false, false, this@raktar_attarolas_termekrogzites, {})
                } else {
                    searchByVk(raktar_attarolas_termekrogzites_e1.text.toString())
                }
            }
            true
    }

    /**
     * Same handling for e2, starting a location lookup through searchByTarhelyVk.
     */
    private val e2KeyListener = TextView.OnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (raktar_attarolas_termekrogzites_e2.text.length == 0 ) {
                    mySystem.showMessage("","Nem írtál be semmit a vonalkód mezőbe!",false,
                        false, false, this@raktar_attarolas_termekrogzites, {})
                } else {
                    searchByTarhelyVk(raktar_attarolas_termekrogzites_e2.text.toString())
                }
            }
            true
    }


    /**
     * Runs for every key event on e3, both presses and releases, so the t13 preview is refreshed
     * after each keystroke. A missing or non-numeric szorzo in DATAS blanks t13. Example: szorzo
     * "12" with e3 "2.5" shows "30.00", and e3 "-3" shows "-36.00", because the sign is put back
     * after the unsigned part is multiplied.
     */
    private val e3KeyListener = View.OnKeyListener { v, keyCode, event ->
                // Show the entered quantity multiplied by the product's multiplier
                if (raktar_attarolas_termekrogzites_e3.text.length != 0 && raktar_attarolas_termekrogzites_e3.text.toString() != "-" && raktar_attarolas_termekrogzites_e3.text.toString() != "+") {
                    if (raktar_attarolas_termekrogzites_e3.text.toString() != "") {
                        val szorzo = DATAS.optString("szorzo").toDoubleOrNull()
                        if (szorzo == null) {
                            raktar_attarolas_termekrogzites_t13.setText("")
                        } else if (raktar_attarolas_termekrogzites_e3.text.contains('-')) {
                            val unsigned = raktar_attarolas_termekrogzites_e3.text.toString().replace("-","").toDoubleOrNull()
                            raktar_attarolas_termekrogzites_t13.setText(if (unsigned == null) "" else "-" + "%.2f".format(unsigned * szorzo).toString())
                        } else {
                            val beirt = raktar_attarolas_termekrogzites_e3.text.toString().toDoubleOrNull()
                            raktar_attarolas_termekrogzites_t13.setText(if (beirt == null) "" else "%.2f".format(beirt * szorzo).toString())
                        }
                    }
                } else {
                    raktar_attarolas_termekrogzites_t13.setText("")
                }
                // Releasing Enter starts the save. Without a location in e2 it refuses and moves
                // focus there. Otherwise kitarolasMod runs processRogzitesKitarolas and the other
                // modes run processRogzites.
                if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    if (raktar_attarolas_termekrogzites_e2.text.length == 0) {
                        mySystem.showMessage(
                            "",
                            "Elöbb válassz tárhelyet!",
                            false,
                            false,
                            false,
                            this@raktar_attarolas_termekrogzites,
                            { raktar_attarolas_termekrogzites_e2.requestFocus() }
                        )
                        return@OnKeyListener false
                    } else {
                        if (kitarolasMod) {
                            processRogzitesKitarolas()
                        } else {
                            processRogzites()
                        }
                        // The release is consumed here and the Enter press by the listener's last
                        // expression, so the EditText never handles Enter itself. Other keys
                        // return false and are typed normally.
                        return@OnKeyListener true
                    }
                }
                (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
    }

    /**
     * Binds the views, reads the intent extras that fix the mode for the life of the activity,
     * fills the date spinners, wires the listeners, may start a product lookup, and ends with
     * load(). The order matters: every lateinit view must be bound before a listener or load()
     * touches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.raktar_attarolas_termekrogzites)

        raktar_attarolas_termekrogzites_c1 = findViewById(R.id.raktar_attarolas_termekrogzites_c1)
        raktar_attarolas_termekrogzites_e1 = findViewById(R.id.raktar_attarolas_termekrogzites_e1)
        raktar_attarolas_termekrogzites_e2 = findViewById(R.id.raktar_attarolas_termekrogzites_e2)
        raktar_attarolas_termekrogzites_e3 = findViewById(R.id.raktar_attarolas_termekrogzites_e3)
        raktar_attarolas_termekrogzites_e4 = findViewById(R.id.raktar_attarolas_termekrogzites_e4)
        raktar_attarolas_termekrogzites_e5 = findViewById(R.id.raktar_attarolas_termekrogzites_e5)
        raktar_attarolas_termekrogzites_e6 = findViewById(R.id.raktar_attarolas_termekrogzites_e6)
        raktar_attarolas_termekrogzites_e7 = findViewById(R.id.raktar_attarolas_termekrogzites_e7)
        raktar_attarolas_termekrogzites_b1 = findViewById(R.id.raktar_attarolas_termekrogzites_b1)
        raktar_attarolas_termekrogzites_b2 = findViewById(R.id.raktar_attarolas_termekrogzites_b2)
        raktar_attarolas_termekrogzites_b3 = findViewById(R.id.raktar_attarolas_termekrogzites_b3)
        raktar_attarolas_termekrogzites_b4 = findViewById(R.id.raktar_attarolas_termekrogzites_b4)
        raktar_attarolas_termekrogzites_b5 = findViewById(R.id.raktar_attarolas_termekrogzites_b5)
        raktar_attarolas_termekrogzites_s1 = findViewById(R.id.raktar_attarolas_termekrogzites_s1)
        raktar_attarolas_termekrogzites_s2 = findViewById(R.id.raktar_attarolas_termekrogzites_s2)
        raktar_attarolas_termekrogzites_s3 = findViewById(R.id.raktar_attarolas_termekrogzites_s3)
        raktar_attarolas_termekrogzites_t1 = findViewById(R.id.raktar_attarolas_termekrogzites_t1)
        raktar_attarolas_termekrogzites_t2 = findViewById(R.id.raktar_attarolas_termekrogzites_t2)
        raktar_attarolas_termekrogzites_t3 = findViewById(R.id.raktar_attarolas_termekrogzites_t3)
        raktar_attarolas_termekrogzites_t4 = findViewById(R.id.raktar_attarolas_termekrogzites_t4)
        raktar_attarolas_termekrogzites_t5 = findViewById(R.id.raktar_attarolas_termekrogzites_t5)
        raktar_attarolas_termekrogzites_t6 = findViewById(R.id.raktar_attarolas_termekrogzites_t6)
        raktar_attarolas_termekrogzites_t7 = findViewById(R.id.raktar_attarolas_termekrogzites_t7)
        raktar_attarolas_termekrogzites_t8 = findViewById(R.id.raktar_attarolas_termekrogzites_t8)
        raktar_attarolas_termekrogzites_t9 = findViewById(R.id.raktar_attarolas_termekrogzites_t9)
        raktar_attarolas_termekrogzites_t10 = findViewById(R.id.raktar_attarolas_termekrogzites_t10)
        raktar_attarolas_termekrogzites_t11 = findViewById(R.id.raktar_attarolas_termekrogzites_t11)
        raktar_attarolas_termekrogzites_t12 = findViewById(R.id.raktar_attarolas_termekrogzites_t12)
        raktar_attarolas_termekrogzites_t13 = findViewById(R.id.raktar_attarolas_termekrogzites_t13)
        raktar_attarolas_termekrogzites_t14 = findViewById(R.id.raktar_attarolas_termekrogzites_t14)

        // supportActionBar!! needs a theme with an action bar. The custom layout replaces the
        // default title, which is what makes action_bar_t1 and action_bar_t2 exist.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        // Shows mySystem.SEKID and mySystem.USER_ROVID_NEV. t2 starts with the activity title;
        // onCreate overwrites it for kiveszMod or beteszMod, and load() may overwrite it again.
        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = this.title

        // Focus never opens the soft keyboard, so these fields take their input from hardware keys
        // or from the scanner callback set in onResume.
        raktar_attarolas_termekrogzites_e1.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e2.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e3.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e4.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e5.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e6.setShowSoftInputOnFocus(false)
        raktar_attarolas_termekrogzites_e7.setShowSoftInputOnFocus(false)

        // Each getStringExtra(...)!! makes that extra required. A caller that leaves out pdakId,
        // cikkszam, turaSzam, tarhely, kitarMode, raklapId or kitarGongyNotEastWind crashes here
        // with a NullPointerException. The boolean extras default to false.
        kiveszMod = intent.getBooleanExtra("kiveszMod", false)
        beteszMod = intent.getBooleanExtra("beteszMod", false)
        pdakId = intent.getStringExtra("pdakId")!!
        kitarolasMod = intent.getBooleanExtra("kitarolasMod", false)
        cikkszam = intent.getStringExtra("cikkszam")!!
        turaSzam = intent.getStringExtra("turaSzam")!!
        tarhely = intent.getStringExtra("tarhely")!!
        kitarMode = intent.getStringExtra("kitarMode")!!
        raklapId = intent.getStringExtra("raklapId")!!
        kitarGongyNotEastWind = intent.getStringExtra("kitarGongyNotEastWind")!!

        // These three extras are read, and so required, only when kitarolasMod and
        // mySystem.kitarolasHiany are both true. Otherwise kh, kitaroltMennyiseg and
        // rendeltMennyiseg stay empty.
        if (kitarolasMod && mySystem.kitarolasHiany) {
            kh = intent.getStringExtra("kh")!!
            if (kh == "i") {
                raktar_attarolas_termekrogzites_c1!!.isChecked = true
            }
            kitaroltMennyiseg =intent.getStringExtra("kitaroltMennyiseg")!!
            rendeltMennyiseg = intent.getStringExtra("rendeltMennyiseg")!!
        }

        // javitasVan is a static flag on raktar_kitarolas_javit_lista, so it comes from that
        // screen and not from this intent. The tarhelyVk extra is required only when the flag is
        // set.
        if (raktar_kitarolas_javit_lista.javitasVan) {
            tarhelyVk = intent.getStringExtra("tarhelyVk")!!

        }

        if (kitarGongyNotEastWind == "true") gongyolegMode = "1"
        else gongyolegMode = "0"

        // kiveszMod is tested first, so an intent with both flags set gets the kiveszMod title.
        if (kiveszMod) {
            action_bar_t2.text = "Átárolás rögzítés (Kivesz mód)"
        } else if (beteszMod) {
            action_bar_t2.text = "Átárolás rögzítés (Betesz mód)"
        }

        var dateContext = this
        // Later code selects year Y at spinner position Y minus the current year plus 1, and
        // treats position 0 as no year. mySystem.dateYears() is therefore expected to list a blank
        // entry and then the years from the current one onward. For example, the current year plus
        // 2 is position 3.
        var datepicker1Adapter = ArrayAdapter<String>(dateContext, android.R.layout.simple_spinner_item, mySystem.dateYears())
        raktar_attarolas_termekrogzites_s1.adapter = datepicker1Adapter

        var datepicker2Adapter = ArrayAdapter<String>(dateContext, android.R.layout.simple_spinner_item, mySystem.dateMonths())
        raktar_attarolas_termekrogzites_s2.adapter = datepicker2Adapter

        var datepicker3Adapter = ArrayAdapter<String>(dateContext, android.R.layout.simple_spinner_item, mySystem.dateDays())
        raktar_attarolas_termekrogzites_s3.adapter = datepicker3Adapter

        // Limit the dropdown height of the year and day spinners
        var popup1        = Spinner::class.java.getDeclaredField("mPopup")
        popup1.isAccessible = true
        var popupWindow1  = popup1.get(raktar_attarolas_termekrogzites_s1) as ListPopupWindow
        popupWindow1.height = 300

        var popup3        = Spinner::class.java.getDeclaredField("mPopup")
        popup3.isAccessible = true
        var popupWindow3  = popup3.get(raktar_attarolas_termekrogzites_s3) as ListPopupWindow
        popupWindow3.height = 300

        // Listeners are attached after binding and before load(), so the focus that load() gives
        // e1 already switches it to its focused drawable.
        raktar_attarolas_termekrogzites_b1.onFocusChangeListener = b1FocusListener
        raktar_attarolas_termekrogzites_b2.onFocusChangeListener = b2FocusListener
        raktar_attarolas_termekrogzites_b3.onFocusChangeListener = b3FocusListener
        raktar_attarolas_termekrogzites_b4.onFocusChangeListener = b4FocusListener
        raktar_attarolas_termekrogzites_b5.onFocusChangeListener = b5FocusListener
        raktar_attarolas_termekrogzites_e1.onFocusChangeListener = e1FocusListener
        raktar_attarolas_termekrogzites_e2.onFocusChangeListener = e2FocusListener
        raktar_attarolas_termekrogzites_e3.onFocusChangeListener = e3FocusListener
        raktar_attarolas_termekrogzites_e4.onFocusChangeListener = e4FocusListener
        raktar_attarolas_termekrogzites_e5.onFocusChangeListener = e5FocusListener
        raktar_attarolas_termekrogzites_e6.onFocusChangeListener = e6FocusListener
        raktar_attarolas_termekrogzites_e7.onFocusChangeListener = e7FocusListener
        raktar_attarolas_termekrogzites_s1.onFocusChangeListener = s1FocusListener
        raktar_attarolas_termekrogzites_s2.onFocusChangeListener = s2FocusListener
        raktar_attarolas_termekrogzites_s3.onFocusChangeListener = s3FocusListener
        // e3 to e6 get raw key listeners so that they see every keystroke. e1, e2 and e7 get
        // editor-action listeners, which react only to Enter.
        raktar_attarolas_termekrogzites_e4.setOnKeyListener(e4KeyListener)
        raktar_attarolas_termekrogzites_e5.setOnKeyListener(e5KeyListener)
        raktar_attarolas_termekrogzites_e6.setOnKeyListener(e6KeyListener)
        raktar_attarolas_termekrogzites_e7.setOnEditorActionListener(e7KeyListener)
        raktar_attarolas_termekrogzites_e1.setOnEditorActionListener(e1KeyListener)
        raktar_attarolas_termekrogzites_e2.setOnEditorActionListener(e2KeyListener)
        raktar_attarolas_termekrogzites_e3.setOnKeyListener(e3KeyListener)

        // With gongyolegMode "0", a kitarolas screen starts the product lookup at once with the
        // intent's cikkszam. The reply arrives asynchronously, after load() has already run.
        if (kitarolasMod) {
            if (gongyolegMode == "0") {
                raktar_attarolas_termekrogzites_e1.setText(
                    cikkszam
                )
                searchByVk(cikkszam)
            }
        }

        // Highlights t14 when CEGID is "230". kitarolasDatumAblak applies the same style in
        // depoMode.
        if (kitarolasMod) {
            if (mySystem.CEGID == "230") {
                raktar_attarolas_termekrogzites_t14.setBackgroundResource(R.drawable.button_yellow_ff)
                raktar_attarolas_termekrogzites_t14.setTypeface(raktar_attarolas_termekrogzites_t14.getTypeface(), Typeface.BOLD)
            }
        }

        // load() applies the visibility, enablement, title and focus rules that depend on the mode
        // flags and on mySystem settings.
        load()
    }

    /**
     * Runs once, at the end of onCreate. The layout that depends on the product is built later, in
     * searchByVkContinue, when the lookup reply arrives.
     */
    private fun load() {
        // While these two fields are disabled nothing can be typed into them; in this mode the
        // code fills them. searchByVkContinue re-enables e1 only when the reply's vonalkod is
        // "-1", and kitarolasDatumAblak re-enables e2.
        if (kitarolasMod && gongyolegMode == "0") {
            raktar_attarolas_termekrogzites_e1.isEnabled = false
            raktar_attarolas_termekrogzites_e2.isEnabled = false
        }

        // selectDateBox chooses between the s1–s3 spinners and the e4–e6 text fields. Only one set
        // stays visible, and every date reader later branches on the same setting.
        if (mySystem.selectDateBox) {
            val mai = SimpleDateFormat("yyyy-MM-dd").format(Date())
            mai.split('-')

            // The spinners start at position 0, and the text date fields are hidden.
            raktar_attarolas_termekrogzites_s1.setSelection(0)
            raktar_attarolas_termekrogzites_s2.setSelection(0)
            raktar_attarolas_termekrogzites_s3.setSelection(0)

            raktar_attarolas_termekrogzites_e4.visibility = View.GONE
            raktar_attarolas_termekrogzites_e5.visibility = View.GONE
            raktar_attarolas_termekrogzites_e6.visibility = View.GONE
        } else {
            raktar_attarolas_termekrogzites_s1.visibility = View.GONE
            raktar_attarolas_termekrogzites_s2.visibility = View.GONE
            raktar_attarolas_termekrogzites_s3.visibility = View.GONE
        }

        // t14 is shown only for kitarMode "L1" to "L4" together with mySystem.WMEastwindMode.
        // kitarolasDatumAblak writes javasoltMennyisegKiszereles into it.
        if ((kitarMode == "L1" || kitarMode == "L2" || kitarMode == "L3" || kitarMode == "L4")
            && mySystem.WMEastwindMode
        ) {
            raktar_attarolas_termekrogzites_t14.visibility = View.VISIBLE
        }

        // Outside kitarolasMod, kiveszMod shows c1 with its default taken from
        // attarolasKiveszModAutoBetarolas. Every other mode hides c1 with INVISIBLE, which keeps
        // its layout space.
        if (!kitarolasMod && kiveszMod) {
            raktar_attarolas_termekrogzites_c1.isChecked = false
            if (mySystem.attarolasKiveszModAutoBetarolas)
                raktar_attarolas_termekrogzites_c1.isChecked = true
        } else {
            raktar_attarolas_termekrogzites_c1.visibility = View.INVISIBLE
        }

        // kitarolasHiany shows c1 again with its own label text. A kitaroltMennyiseg other than
        // "0" locks c1 at once.
        if (kitarolasMod && mySystem.kitarolasHiany) {
            raktar_attarolas_termekrogzites_c1.visibility = View.VISIBLE
            raktar_attarolas_termekrogzites_c1.text = "Hi\u00e1nyz\u00f3 term\u00e9k"
            if (kitaroltMennyiseg != "0")
                raktar_attarolas_termekrogzites_c1.isEnabled = false
        }

        // The title checks run in order and later ones win. kitarMode "L1" to "L4" replace the
        // kitarolas title, which itself replaces the kiveszMod or beteszMod title set in onCreate.
        if (kitarolasMod && cikkszam.isNotEmpty())
            action_bar_t2.text = "Kit.r\u00f6g. $tarhely"
        if (kitarMode == "L1")
            action_bar_t2.text = "Let\u00e1rol\u00e1s: $tarhely"
        if (kitarMode == "L2")
            action_bar_t2.text = "Let\u00e1rol\u00e1s In/Out: $tarhely"
        if (kitarMode == "L3")
            action_bar_t2.text = "Let\u00e1rol\u00e1s pltf: $tarhely"
        if (kitarMode == "L4")
            action_bar_t2.text = "Let\u00e1rol\u00e1s eg\u00e9sz raklap: $tarhely"

        // Starting with e1 focused makes the first scan a product search, because searchByVonalkod
        // routes by e1.isFocused.
        raktar_attarolas_termekrogzites_e1.requestFocus()

        // autoLoadCikkszam starts empty. When it is non-empty, it is looked up, and a javit value
        // of "igen" on raktar_kitarolas_turatetelek_listaja also restores the location barcode and
        // the location label.
        if (autoLoadCikkszam.isNotEmpty()) {
            raktar_attarolas_termekrogzites_e1.setText(autoLoadCikkszam)
            searchByVk(autoLoadCikkszam)
            if (raktar_kitarolas_turatetelek_listaja.javit == "igen") {
                raktar_attarolas_termekrogzites_e2.setText(tarhelyVk)
                raktar_attarolas_termekrogzites_t11.text = "T\u00e1rhely: $tarhely"
            }
        }

        // b3 opens the product search (request code 3) and is shown only in kiveszMod.
        if (kiveszMod)
            raktar_attarolas_termekrogzites_b3.visibility = View.VISIBLE

        // In beteszMod the intent's cikkszam is shown and, when non-empty, looked up at once.
        if (beteszMod) {
            raktar_attarolas_termekrogzites_e1.setText(cikkszam)
            if (cikkszam != "")
                searchByVk(cikkszam)
        }

        // b2 gets the FIFO label. When fifoSzavdatum is on, b2_click opens the FIFO chooser on
        // request code 6.
        if (mySystem.fifoSzavdatum && kitarolasMod && kitarMode == "")
            raktar_attarolas_termekrogzites_b2.text = "FIFO"

        // Applies c1's initial state to the other controls by calling the click handler directly.
        // A c1 pre-checked because kh is "i" therefore starts with e2, e3 and b1 disabled and e3
        // set to "0".
        if (kitarolasMod && mySystem.kitarolasHiany) {
            if (raktar_attarolas_termekrogzites_c1.isChecked)
                taroltAtvettMennyiseg = rendeltMennyiseg
            raktar_attarolas_termekrogzites_c1_click(raktar_attarolas_termekrogzites_c1)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume points the global mySystem.scanCallback at this instance, so barcodes
        // scanned while the screen is in front go through searchByVonalkod.
        mySystem.scanCallback = { code -> searchByVonalkod(code) }
    }

    // A scanned code searches for the product while the product field has focus,
    // otherwise for the storage location.
    private fun searchByVonalkod(vk: String) {
        if (raktar_attarolas_termekrogzites_e1.isFocused)
            searchByVk(vk)
        else
            searchByTarhelyVk(vk)
    }

    /**
     * Acts only in kitarolasMod with mySystem.kitarolasHiany. Example: with e3 "5", checking c1
     * saves "5", disables e2, e3 and b1, and sets e3 to "0". Clearing c1 then finds "0" in e3, so
     * nothing is saved, and the stored "5" is put back with the controls enabled again.
     */
    fun raktar_attarolas_termekrogzites_c1_click(view: View) {


        if (kitarolasMod) {
            if (mySystem.kitarolasHiany) {
                // Both kh branches store the same value. "0" is skipped so that the value c1
                // itself wrote never replaces the real quantity.
                if (raktar_attarolas_termekrogzites_e3.text.toString() != "0") {
                    if (kh == "i")
                        taroltAtvettMennyiseg =
                            raktar_attarolas_termekrogzites_e3.text.toString()
                    else {
                        taroltAtvettMennyiseg =
                            raktar_attarolas_termekrogzites_e3.text.toString()
                    }
                }

                if (raktar_attarolas_termekrogzites_c1.isChecked) {

                    // The checked branch disables location, quantity and location chooser, so only
                    // a missing-item save through b5 or Enter remains. With kh "i" it also
                    // disables b5.
                    raktar_attarolas_termekrogzites_e2.isEnabled = false
                    raktar_attarolas_termekrogzites_e3.isEnabled = false
                    raktar_attarolas_termekrogzites_b1.isEnabled = false
                    raktar_attarolas_termekrogzites_e3.setText("0")
                    if (kh == "i")
                        raktar_attarolas_termekrogzites_b5.isEnabled = false

                } else {

                    raktar_attarolas_termekrogzites_e2.isEnabled = true
                    raktar_attarolas_termekrogzites_e3.isEnabled = true
                    raktar_attarolas_termekrogzites_b1.isEnabled = true
                    raktar_attarolas_termekrogzites_e3.setText(taroltAtvettMennyiseg)
                    raktar_attarolas_termekrogzites_b5.isEnabled = true
                    raktar_attarolas_termekrogzites_e2.requestFocus()

                }

                // Runs after the checkbox branches and overrides them. With any kitaroltMennyiseg
                // other than "0", including an empty one, c1 is locked and all inputs are enabled
                // again, whatever the check state.
                if (kitaroltMennyiseg != "0") {
                    raktar_attarolas_termekrogzites_c1.isEnabled = false
                    raktar_attarolas_termekrogzites_e2.isEnabled = true
                    raktar_attarolas_termekrogzites_e3.isEnabled = true
                    raktar_attarolas_termekrogzites_b1.isEnabled = true
                    raktar_attarolas_termekrogzites_b5.isEnabled = true
                    raktar_attarolas_termekrogzites_e2.requestFocus()
                }
            }
        }
    }

    /**
     * Looks up a product by barcode, choosing the request TYPE from the mode and from pdakId, and
     * hands a successful reply to searchByVkContinue on the UI thread. Replies are matched by
     * their TYPE field; an unknown TYPE does nothing. A reply body that is not JSON makes the
     * JSONObject constructor throw inside the callback.
     */
    private fun searchByVk(vk: String) {
        raktar_attarolas_termekrogzites_e1.setText(vk)
        // Scans call this as well as typing, so the text is rewritten and the cursor moved to its
        // end.
        raktar_attarolas_termekrogzites_e1.setSelection(vk.count()) //Kurzor mindig a végére

        // kitarolasMod disables e1 for the whole lookup. Only a reply whose vonalkod is "-1"
        // re-enables it, in searchByVkContinue.
        if (kitarolasMod == true) {
            raktar_attarolas_termekrogzites_e1.isEnabled = false
            // The test is true only when tarhelyVk is empty and cikkszam is not; with both empty,
            // the inner "or" is false. This branch sends isNew "false", and the else branch sends
            // the same requests with isNew "true". Example: tarhelyVk "" with cikkszam "X1" gives
            // "false"; a non-empty tarhelyVk gives "true".
            if (tarhelyVk.count() <= 0 && (tarhelyVk.count() != 0 || cikkszam != "")) {
                // An empty pdakId sends KITAROLAS_GET_TERMEK. Otherwise the _BY_PDAKID variant is
                // sent with pdakId added, and its reply TYPEs carry the same suffix.
                if (pdakId == "") {
                    // The string fields go through JSONObject.quote, which adds the quotes and
                    // escapes special characters, so a barcode containing a quote or a backslash
                    // keeps the body valid JSON. kitarMode2 is placed between literal quotes
                    // without escaping, so it must not contain a quote.
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"false\"," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                    // NET.httpRequest calls the lambda with the reply text. Everything that
                    // touches views inside it is wrapped in runOnUiThread.
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        // In kitarolasMod an empty reply is ignored without any message, and e1
                        // stays disabled.
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            // The reply is parsed again for each check. A TYPE ending in
                            // NEM_TALALHATO_A_TERMEK or in NINCS_RAKALAPON_A_TERMEK shows a
                            // message. Only the exact request TYPE continues to
                            // searchByVkContinue.
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                } else {
                    // Same request as above with pdakId added. The reply TYPEs carry the
                    // _BY_PDAKID suffix.
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"false\"," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when tarhelyVk is set or cikkszam is empty. The requests match the
                // branch above except that isNew is "true".
                if (pdakId == "") {
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"true\"," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                } else {
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"true\"," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Outside kitarolasMod the request is ATTAROLAS_GET_KIVESZ_TERMEK in kiveszMod and
            // ATTAROLAS_GET_BETESZ_TERMEK otherwise. It carries only the barcode and kitarMode2,
            // or pdakId as well in the _BY_PDAKID form.
            if (pdakId == "") {
                var json = ""
                if (kiveszMod == true) {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_KIVESZ_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                } else {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_BETESZ_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                }

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to json)
                ) {
                    // Here an empty reply shows mySystem.netErrorMsg and stops.
                    if (it == "") {
                        runOnUiThread {
                            //Alert a net errorral
                            mySystem.showMessage(
                                "",
                                mySystem.netErrorMsg,
                                false,
                                false,
                                false,
                                this
                            ) {
                            }
                        }
                        return@httpRequest
                    } else {
                        // Reply TYPEs are checked against both the KIVESZ and the BETESZ names, so
                        // one set of checks serves whichever request was sent.
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NEM_TALALHATO_A_TERMEK" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NEM_TALALHATO_A_TERMEK"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Nem található a termék!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Termék nincs a raklapon!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK"
                        ) {
                            runOnUiThread {
                                searchByVkContinue(it)
                            }
                        }
                    }
                }
            } else {
                // Same pair of requests with pdakId added. The reply TYPE names carry _BY_PDAKID.
                var json = ""
                if (kiveszMod == true) {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_KIVESZ_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                } else {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_BETESZ_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"" +
                                "}" +
                                "}"
                }

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to json)
                ) {
                    // Empty-reply handling as in the branch without pdakId.
                    if (it == "") {
                        runOnUiThread {
                            //Alert a net errorral
                            mySystem.showMessage(
                                "",
                                mySystem.netErrorMsg,
                                false,
                                false,
                                false,
                                this
                            ) {
                            }
                        }
                        return@httpRequest
                    } else {
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Nem található a termék!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Termék nincs a raklapon!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_BY_PDAKID" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_BY_PDAKID"
                        ) {
                            runOnUiThread {
                                searchByVkContinue(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the reply's DATA object in DATAS and lays out the form for the product: labels,
     * suggested quantity, which date or e7 input is visible and enabled, and preset dates.
     * kitarolasMod with fifoSzavdatum and an empty kitarMode fills everything here, other
     * kitarolasMod cases finish in kitarolasDatumAblak, and the other modes have their own branch.
     * Every path that does not return early ends in Tarhelyfocus.
     */
    private fun searchByVkContinue(retJson: String) {
        val json = JSONObject(retJson)

        // From here on DATAS is the product record that the whole save chain reads. DATA must be
        // present. The getString calls below throw JSONException for any key the reply leaves out,
        // such as nev, cikkszam, szorzo or szavatossagiIdoKell.
        DATAS = JSONObject(json.getString("DATA"))

        //Cikk adatok
        var data = DATAS
        // Outside kitarolasMod, a cikkszam of "-1" shows the ATR4 message and closes the activity.
        if (!kitarolasMod) {
            if (data.getString("cikkszam") != "-1") {

            } else {
                mySystem.showMessage(
                    "",
                    "Hiba a visszatérő cikk adatban! Hiba kód: ATR4!",
                    false,
                    false,
                    false,
                    this,
                    {}
                )
                finish()
            }
        } else if (gongyolegMode == "0") {
            // With gongyolegMode "0", a cikkszam of "-1" closes the screen with ATR5. A vonalkod
            // of "-1" enables e1 again and returns early, skipping Tarhelyfocus, so that another
            // barcode can be scanned.
            if (DATAS.getString("cikkszam") == "-1") {
                mySystem.showMessage(
                    "",
                    "Hiba a visszatérő cikk adatban! Hiba kód: ATR5!",
                    false,
                    false,
                    false,
                    this,
                    {}
                )

                finish()
            } else if (DATAS.getString("vonalkod") == "-1") {
                raktar_attarolas_termekrogzites_e1.isEnabled = true
                raktar_attarolas_termekrogzites_e1.requestFocus()

                return
            }
        }

        // kitárolás esetén
        if (kitarolasMod) {
            // FIFO path. fifoSzavdatum with an empty kitarMode fills the labels and the suggested
            // quantity here and clears e2, so a location still has to be scanned.
            if (mySystem.fifoSzavdatum && kitarMode == "") {
                val data = DATAS

                raktar_attarolas_termekrogzites_b1.isEnabled = true
                raktar_attarolas_termekrogzites_b1.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_t1.text = data.getString("nev")
                raktar_attarolas_termekrogzites_t2.text = data.getString("cikkszam")
                raktar_attarolas_termekrogzites_t4.text =
                    data.getString("mennyisegi_egyseg")
                raktar_attarolas_termekrogzites_t6.text = data.getString("szorzo")
                raktar_attarolas_termekrogzites_t8.text =
                    data.getString("kartonos_mennyiseg")
                raktar_attarolas_termekrogzites_t11.text = "Tárhely: "

                // e2 is emptied and e3 gets javasoltMennyiseg, which the reply must contain.
                raktar_attarolas_termekrogzites_e2.setText("")
                raktar_attarolas_termekrogzites_e3.setText(data.getString("javasoltMennyiseg"))


                // getJSONArray throws when datumok is absent, so the reply must carry it. Its
                // first entry becomes hasDatumok.
                if (DATAS.getJSONArray("datumok") != null && DATAS.getJSONArray("datumok").length() > 0) {
                    hasDatumok = DATAS.getJSONArray("datumok").get(0).toString()
                }

                // szavatossagiIdoKell "0" shows e4–e6 but disabled, "3" shows only e7, and any
                // other value shows e4–e6 editable and moves focus to e2.
                if (data.getString("szavatossagiIdoKell") == "0") {
                    raktar_attarolas_termekrogzites_e7.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE

                    raktar_attarolas_termekrogzites_e4.isEnabled = false
                    raktar_attarolas_termekrogzites_e5.isEnabled = false
                    raktar_attarolas_termekrogzites_e6.isEnabled = false
                } else if (data.getString("szavatossagiIdoKell") == "3") {
                    raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e6.visibility = View.GONE

                    // e7 receives hasDatumok, which may still be empty. getString requires
                    // szavatossagi_datum to exist in the reply.
                    if ((pdakId != "" || pdakId != null) && DATAS.getString("szavatossagi_datum") != null) {
                        raktar_attarolas_termekrogzites_e7.setText(hasDatumok)
                    }

                } else {
                    raktar_attarolas_termekrogzites_e7.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE


                    raktar_attarolas_termekrogzites_e2.isEnabled = true
                    raktar_attarolas_termekrogzites_e2.requestFocus()

                    // The preset comes from hasDatumok when it is set, otherwise from
                    // szavatossagi_datum. The value must split on '-' into at least three parts:
                    // "2100-12-31" gives e4 "2100", e5 "12" and e6 "31", while fewer parts throw
                    // IndexOutOfBoundsException.
                    if (((pdakId != "" || pdakId != null) && mySystem.getJson(
                            DATAS.toString(),
                            "szavatossagi_datum"
                        ) != "") || hasDatumok.isNotEmpty()
                    ) {
                        val list1: List<String>
                        if (hasDatumok.isNotEmpty()) list1 =
                            hasDatumok.split(*charArrayOf('-')) else list1 = DATAS.getString(
                            "szavatossagi_datum"
                        ).split(*charArrayOf('-'))
                        raktar_attarolas_termekrogzites_e4.setText(list1[0])
                        raktar_attarolas_termekrogzites_e5.setText(list1[1])
                        raktar_attarolas_termekrogzites_e6.setText(list1[2])

                    }


                }
            } else {

                // Kitarolas outside FIFO. Only visibility is set here; labels, enablement and
                // quantity are filled by kitarolasDatumAblak at the end of this branch.
                val data = DATAS

                if (data.getString("szavatossagiIdoKell") == "0") {
                    raktar_attarolas_termekrogzites_e7.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE

                    raktar_attarolas_termekrogzites_e4.isEnabled = false
                    raktar_attarolas_termekrogzites_e5.isEnabled = false
                    raktar_attarolas_termekrogzites_e6.isEnabled = false
                } else if (data.getString("szavatossagiIdoKell") == "3") {
                    raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e6.visibility = View.GONE

                } else {
                    raktar_attarolas_termekrogzites_e7.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE

                    raktar_attarolas_termekrogzites_e2.isEnabled = true
                    raktar_attarolas_termekrogzites_e2.requestFocus()
                }

                // In the javit flow the stored location barcode is looked up at once. Its reply is
                // handled asynchronously, after kitarolasDatumAblak below has already run.
                if (raktar_kitarolas_javit_lista.javitasVan) {
                    searchByTarhelyVk(raktar_kitarolas_javit_lista.javitastarhelyVk)
                }

                if (mySystem.depoMode && DATAS.getJSONArray("datumok") != null && DATAS.getJSONArray(
                        "datumok"
                    ).length() > 0
                ) {
                    // depoModeTobbSzavdatum must be set before kitarolasDatumAblak runs, because
                    // that method reads it to choose between the fixed mySystem.depoModeTh
                    // location and the location chooser.
                    depoModeTobbSzavdatum = false
                    if (DATAS.getJSONArray("datumok").length() > 1) {
                        depoModeTobbSzavdatum = true
                    }
                }

                // retJson is passed on unchanged, but kitarolasDatumAblak reads its values from
                // DATAS.
                kitarolasDatumAblak(retJson)

            }
        } else { // betárolás esetén

            // kiveszMod and beteszMod branch. It fills the labels, clears the location, loads the
            // product's datumok and presets the date, e7 and quantity fields. The location comes
            // later, from e2 or from b1.
            raktar_attarolas_termekrogzites_b1.isEnabled = true

            val data = DATAS

            raktar_attarolas_termekrogzites_t1.text = data.getString("nev")
            raktar_attarolas_termekrogzites_t2.text = data.getString("cikkszam")
            raktar_attarolas_termekrogzites_t4.text = data.getString("mennyisegi_egyseg")
            raktar_attarolas_termekrogzites_t6.text = data.getString("szorzo")
            raktar_attarolas_termekrogzites_t8.text = data.getString("kartonos_mennyiseg")
            raktar_attarolas_termekrogzites_t11.text = "Tárhely: "

            raktar_attarolas_termekrogzites_e2.setText("")
            // hasDatumok is cleared for each product so that a date from the previous product is
            // not reused.
            hasDatumok = ""
            tarhelyDatumok = (DATAS.getJSONArray("datumok"))
            // More than one date opens raktar_datumvalaszto with the list, except for
            // szavatossagiIdoKell "3"; the choice comes back on request code 4. A single date is
            // taken directly.
            if (tarhelyDatumok.length() > 1) {
                var opciok: Array<String> = arrayOf()
                for (di in 0..tarhelyDatumok.length() - 1) {
                    opciok = opciok + tarhelyDatumok.get(di).toString()
                }
                if (data.getString("szavatossagiIdoKell") != "3") {
                    val raktar_datumvalaszto_intent =
                        Intent(this, raktar_datumvalaszto::class.java)

                    raktar_datumvalaszto_intent.putExtra("datumok", opciok)
                    startActivityForResult(raktar_datumvalaszto_intent, 4)
                }

            } else if (tarhelyDatumok.length() == 1) {
                hasDatumok = tarhelyDatumok.get(0).toString()
            }

            // With spinners, szavatossagiNapErrorMessageBox off and no stored dates, the hidden
            // text fields get the fixed value 2100-12-31 and are disabled.
            if (mySystem.selectDateBox && !mySystem.szavatossagiNapErrorMessageBox && DATAS.getJSONArray(
                    "datumok"
                ).length() == 0
            ) {
                raktar_attarolas_termekrogzites_e4.setText("2100")
                raktar_attarolas_termekrogzites_e5.setText("12")
                raktar_attarolas_termekrogzites_e6.setText("31")
                raktar_attarolas_termekrogzites_e4.isEnabled = false
                raktar_attarolas_termekrogzites_e5.isEnabled = false
                raktar_attarolas_termekrogzites_e6.isEnabled = false
            } else {
                raktar_attarolas_termekrogzites_e4.isEnabled = true
                raktar_attarolas_termekrogzites_e5.isEnabled = true
                raktar_attarolas_termekrogzites_e6.isEnabled = true
            }

            // szavatosságnélküli cikék kezelése
            if (data.getInt("szavatossagiIdoKell") == 0) {
                // getInt accepts the value as a JSON number or as a numeric string. 0 shows the
                // date inputs disabled and moves focus to the quantity, 3 uses only e7, and
                // anything else makes the date inputs editable and focused.
                raktar_attarolas_termekrogzites_e7.visibility = View.INVISIBLE
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s2.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s3.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s1.isEnabled = false
                    raktar_attarolas_termekrogzites_s2.isEnabled = false
                    raktar_attarolas_termekrogzites_s3.isEnabled = false
                } else {
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e4.isEnabled = false
                    raktar_attarolas_termekrogzites_e5.isEnabled = false
                    raktar_attarolas_termekrogzites_e6.isEnabled = false
                }
                raktar_attarolas_termekrogzites_e3.requestFocus()
                raktar_attarolas_termekrogzites_e3.selectAll()
            } else if (data.getInt("szavatossagiIdoKell") == 3) {
                raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                raktar_attarolas_termekrogzites_e6.visibility = View.GONE
                // tarhelyDatumok.get(0) throws JSONException on an empty datumok, so products with
                // "3" need at least one entry.
                raktar_attarolas_termekrogzites_e7.setText(
                    tarhelyDatumok.get(
                        0
                    ).toString()
                )
                raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
                // kiveszMod keeps e7 read-only, so the value comes only from the reply.
                if (kiveszMod) {
                    raktar_attarolas_termekrogzites_e7.isEnabled = false
                }

                // With a pdakId, the reply's szavatossagi_datum replaces the first listed date.
                if (pdakId != "" && DATAS.getString("szavatossagi_datum") != null) {
                    raktar_attarolas_termekrogzites_e7
                        .setText(DATAS.getString("szavatossagi_datum"))
                }

            } else {
                raktar_attarolas_termekrogzites_e7.visibility = View.GONE
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                } else {
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                }


                // In Kotlin && binds more tightly than ||. The preset applies when pdakId and
                // szavatossagi_datum are both non-empty, or when hasDatumok is set, and hasDatumok
                // wins as the source.
                if ((pdakId != "" && DATAS.getString("szavatossagi_datum") != null && DATAS.getString(
                        "szavatossagi_datum"
                    ) != "") || hasDatumok.isNotEmpty()
                ) {
                    val list: List<String>
                    if (hasDatumok.isNotEmpty()) {
                        list = hasDatumok.split(*charArrayOf('-'))
                    } else {
                        list =
                            DATAS.getString("szavatossagi_datum").split(*charArrayOf('-'))
                    }

                    // Spinner positions: the year goes to Y minus the current year plus 1, so the
                    // current year is position 1 and next year position 2. Month and day positions
                    // equal their numbers, for example "03" gives 3.
                    if (mySystem.selectDateBox) {
                        // az év spinner pozíciója az aktuális évhez viszonyítva
                        raktar_attarolas_termekrogzites_s1.setSelection(
                            list[0].toInt() - SimpleDateFormat(
                                "yyyy"
                            ).format(Date()).toInt() + 1
                        )
                        raktar_attarolas_termekrogzites_s2.setSelection(list[1].toInt())
                        raktar_attarolas_termekrogzites_s3.setSelection(list[2].toInt())
                    } else {
                        raktar_attarolas_termekrogzites_e4.setText(list[0])
                        raktar_attarolas_termekrogzites_e5.setText(list[1])
                        raktar_attarolas_termekrogzites_e6.setText(list[2])
                    }


                }

            }

            // When mySystem.getJson finds a non-empty marRogzitettMennyiseg, that already recorded
            // quantity is shown in e3.
            if (mySystem.getJson(JSONObject(retJson).getString("DATA"), "marRogzitettMennyiseg").isNotEmpty()) {
                raktar_attarolas_termekrogzites_e3.setText(
                    DATAS.getString(
                        "marRogzitettMennyiseg"
                    )
                )
            }

            raktar_attarolas_termekrogzites_s1.setSelection(0)

            raktar_attarolas_termekrogzites_e2.requestFocus()

        }

        // Tarhelyfocus runs last, so its delayed focus request wins over the requestFocus calls
        // made above.
        Tarhelyfocus()
    }

    /**
     * Posts a focus change 500 ms later, after the layout changes made in this pass: to e3 when
     * boraBizonylatalapuKitarolas is on, otherwise to e2. Handler() binds to the calling thread's
     * Looper, so this must be called on the UI thread, as searchByVkContinue is.
     */
    private fun Tarhelyfocus() {
        val handler = Handler()
        handler.postDelayed({

            if(mySystem.boraBizonylatalapuKitarolas) {
                raktar_attarolas_termekrogzites_e3.requestFocus()
            }
            else {
                raktar_attarolas_termekrogzites_e2.requestFocus()
            }

        }, 500)

    }

    /**
     * Writes the location barcode into e2 and asks the server about that location. kitarolasMod
     * sends KITAROLAS_GET_TERMEK_TARHELY with kitarMode; the other modes send the KIVESZ or BETESZ
     * _TERMEK_TARHELY request. Each reply goes to its own handler object, built from an empty
     * Ref.ObjectRef and this activity.
     */
    private fun searchByTarhelyVk(vk: String) {
        raktar_attarolas_termekrogzites_e2.setText(vk)
        // Scans call this too, so the text is rewritten and the cursor placed at its end.
        raktar_attarolas_termekrogzites_e2.setSelection(vk.length)

        if (kitarolasMod) {
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"KITAROLAS_GET_TERMEK_TARHELY\",\"DATA\":{\"vonalkod\":"+JSONObject.quote(vk)+",\"kitarMode\":\""+kitarMode+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"), raktar_attarolas_termekrogzites_searchByTarhelyVk_1(Ref.ObjectRef(), this))
        } else {
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\""+(if(kiveszMod) "ATTAROLAS_GET_KIVESZ_TERMEK_TARHELY" else "ATTAROLAS_GET_BETESZ_TERMEK_TARHELY")+"\",\"DATA\":{\"vonalkod\":"+JSONObject.quote(vk)+",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"), SearchByTarhelyVkCallback(Ref.ObjectRef(), this))
        }
    }

    /**
     * Applies a location reply. retJson's DATA is an array whose first element holds the
     * location's datumok; on the non-kitarolas path it also holds sor, oszlop, szint, tarhelyId
     * and javasoltMennyiseg. The product part still comes from DATAS, so a product must already be
     * loaded. kitarolasMod with fifoSzavdatum and an empty kitarMode is handled here, and other
     * kitarolas cases in kitarolasDatumAblakTarhely.
     */
    internal fun searchByTarhelyVkContinue(retJson: String) {
        if (kitarolasMod) {
            //kitarolas
            if (mySystem.fifoSzavdatum && kitarMode == "") {
                // This path reads the day count under the key szavatossagi_nap. "-1" fills the
                // default 2100-12-31 and disables the fields.
                if (DATAS.getString("szavatossagi_nap") == "-1") {
                    raktar_attarolas_termekrogzites_e4.setText("2100")
                    raktar_attarolas_termekrogzites_e5.setText("12")
                    raktar_attarolas_termekrogzites_e6.setText("31")
                    raktar_attarolas_termekrogzites_e4.isEnabled = false
                    raktar_attarolas_termekrogzites_e5.isEnabled = false
                    raktar_attarolas_termekrogzites_e6.isEnabled = false
                } else {
                    raktar_attarolas_termekrogzites_e4.isEnabled = true
                    raktar_attarolas_termekrogzites_e5.isEnabled = true
                    raktar_attarolas_termekrogzites_e6.isEnabled = true
                }

                // Same three-way split on szavatossagiIdoKell as in searchByVkContinue. "0" and
                // "3" move focus straight to the quantity.
                if (DATAS.getString("szavatossagiIdoKell") == "0") {    // év.hó.nap
                    raktar_attarolas_termekrogzites_e7.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e4.isEnabled = false
                    raktar_attarolas_termekrogzites_e5.isEnabled = false
                    raktar_attarolas_termekrogzites_e6.isEnabled = false
                    raktar_attarolas_termekrogzites_e3.requestFocus()
                    raktar_attarolas_termekrogzites_e3.selectAll()
                } else if (DATAS.getString("szavatossagiIdoKell") == "3") {
                    // kézzel begépelt dátum
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e6.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e3.requestFocus()
                    raktar_attarolas_termekrogzites_e3.selectAll()
                } else {
                    raktar_attarolas_termekrogzites_e7.visibility = View.GONE

                }
                // The location's first date replaces the product's. For "1" it is split into
                // e4–e6; for any other value it goes whole into e7. The quantity field then takes
                // focus.
                tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
                val tarhelyVanDatuma = ""
                var datumTomb = tarhelyVanDatuma.split("-")
                if (tarhelyDatumok.length() > 0) {
                    if (DATAS.getString("szavatossagiIdoKell") == "1") {    // év-hó-nap
                        datumTomb = tarhelyDatumok.get(0).toString().split("-")
                        raktar_attarolas_termekrogzites_e4.setText(datumTomb[0])
                        raktar_attarolas_termekrogzites_e5.setText(datumTomb[1])
                        raktar_attarolas_termekrogzites_e6.setText(datumTomb[2])
                    } else {
                        raktar_attarolas_termekrogzites_e7.setText(tarhelyDatumok.get(0).toString())
                    }
                    raktar_attarolas_termekrogzites_e3.requestFocusFromTouch()
                }
            } else {
                kitarolasDatumAblakTarhely(retJson)
            }
        } else {
            //átárolás
            if (DATAS.getString("szavatossagiNap") == "-1"){
                // Non-kitarolas replies use the key szavatossagiNap. "-1" disables both the text
                // date fields and the spinners.
                raktar_attarolas_termekrogzites_e4.isEnabled = false
                raktar_attarolas_termekrogzites_e5.isEnabled = false
                raktar_attarolas_termekrogzites_e6.isEnabled = false
                raktar_attarolas_termekrogzites_s1.isEnabled = false
                raktar_attarolas_termekrogzites_s2.isEnabled = false
                raktar_attarolas_termekrogzites_s3.isEnabled = false
            } else {
                raktar_attarolas_termekrogzites_e4.isEnabled = true
                raktar_attarolas_termekrogzites_e5.isEnabled = true
                raktar_attarolas_termekrogzites_e6.isEnabled = true
                raktar_attarolas_termekrogzites_s1.isEnabled = true
                raktar_attarolas_termekrogzites_s2.isEnabled = true
                raktar_attarolas_termekrogzites_s3.isEnabled = true
            }

            // t11 shows sor-oszlop-szint from DATA[0]. getString throws if any of the four keys
            // read here is missing.
            var retSzekstor = ""
            var retSor = ""
            var retSzint = ""
            var retTID = ""

            retSzekstor = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("sor")
            retSor = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("oszlop")
            retSzint = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("szint")
            retTID = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("tarhelyId")

            // The tarhelyId set here is the one the save request sends later.
            tarhelyId = retTID

            hasDatumok = JSONObject(retJson).getJSONArray("DATA").get(0).toString()
            tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
            raktar_attarolas_termekrogzites_t11.setText("Tárhely: " + retSzekstor + "-" + retSor + "-" + retSzint)

            // Focus goes to the quantity with its text selected, so typing replaces the old value.
            raktar_attarolas_termekrogzites_e3.selectAll()
            raktar_attarolas_termekrogzites_e3.requestFocus()
            // Any exception in this block, such as get(0) on an empty datumok or a non-numeric
            // date part, is caught and ignored, and the fields keep their earlier values.
            try {
                tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
                // For "3" the first date goes to e7, and several dates make b2 visible so that
                // another one can be picked.
                if (DATAS.getString("szavatossagiIdoKell") ==  "3") {
                    raktar_attarolas_termekrogzites_e7.setText(tarhelyDatumok.get(0).toString())
                    if (tarhelyDatumok.length() > 1) {
                        raktar_attarolas_termekrogzites_b2.visibility = View.VISIBLE
                    }
                } else {
                    // A date that splits into more than one part fills the inputs. Year "0000"
                    // selects spinner position 0, and other years use Y minus the current year
                    // plus 1. Example: "0000-00-00" gives positions 0, 0 and 0.
                    val datumTomb = tarhelyDatumok.get(0).toString().split(*charArrayOf('-'))
                    if (datumTomb.size > 1) {
                        if (mySystem.selectDateBox) {
                            if (datumTomb[0] == "0000") {
                                raktar_attarolas_termekrogzites_s1.setSelection(0)
                            } else {
                                raktar_attarolas_termekrogzites_s1.setSelection(
                                    datumTomb[0].toInt() - SimpleDateFormat("yyyy").format(Date()).toInt() + 1
                                )
                            }
                            raktar_attarolas_termekrogzites_s2.setSelection(datumTomb[1].toInt())
                            raktar_attarolas_termekrogzites_s3.setSelection(datumTomb[2].toInt())
                        } else {
                            raktar_attarolas_termekrogzites_e4.setText(datumTomb[0])
                            raktar_attarolas_termekrogzites_e5.setText(datumTomb[1])
                            raktar_attarolas_termekrogzites_e6.setText(datumTomb[2])
                        }
                    } //datum tomb length > 1
                    // More than one date shows b2 and opens the chooser at once through
                    // b2_preClick. Exactly one date hides b2.
                    if (tarhelyDatumok.length() > 0) {
                        if (tarhelyDatumok.length() > 1) {
                            raktar_attarolas_termekrogzites_b2.visibility = View.VISIBLE
                            raktar_attarolas_termekrogzites_b2_preClick(raktar_attarolas_termekrogzites_b2)
                        } else {
                            raktar_attarolas_termekrogzites_b2.visibility = View.INVISIBLE
                        }
                    }

                }
            } catch (e: Exception) {

            }
            // A non-empty javasoltMennyiseg from the location reply replaces e3. getString needs
            // the key to be present.
            if (JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("javasoltMennyiseg") != "") {
                raktar_attarolas_termekrogzites_e3.setText(JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("javasoltMennyiseg"))
            }
        }

    }


    /**
     * Date preset for the non-kitarolas layout, run from onActivityResult on request code 1 with
     * an empty hasDatumok. It mirrors the date part of searchByVkContinue but reads
     * szavatossagiNap as an Int.
     */
    private fun searchByVkContinue_kitarolasModFalse(hasDatumok: String) {
        // getInt throws when szavatossagiNap is absent or not numeric. -1 sets the fixed
        // 2100-12-31 under the same settings as searchByVkContinue.
        if (mySystem.selectDateBox && !mySystem.szavatossagiNapErrorMessageBox &&
            DATAS.getInt("szavatossagiNap") == -1
        ) {
            raktar_attarolas_termekrogzites_e4.setText("2100")
            raktar_attarolas_termekrogzites_e5.setText("12")
            raktar_attarolas_termekrogzites_e6.setText("31")
            raktar_attarolas_termekrogzites_e4.isEnabled = false
            raktar_attarolas_termekrogzites_e5.isEnabled = false
            raktar_attarolas_termekrogzites_e6.isEnabled = false
        } else {
            raktar_attarolas_termekrogzites_e4.isEnabled = true
            raktar_attarolas_termekrogzites_e5.isEnabled = true
            raktar_attarolas_termekrogzites_e6.isEnabled = true
        }

        // "0" shows disabled date inputs, "3" only e7 (filled from szavatossagi_datum when there
        // is a pdakId), and anything else makes the date inputs editable.
        if (DATAS.getString("szavatossagiIdoKell") == "0") {
            raktar_attarolas_termekrogzites_e7.visibility = View.GONE
            if (mySystem.selectDateBox) {
                raktar_attarolas_termekrogzites_s1.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_s2.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_s3.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_s1.isEnabled = false
                raktar_attarolas_termekrogzites_s2.isEnabled = false
                raktar_attarolas_termekrogzites_s3.isEnabled = false
            } else {
                raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_e4.isEnabled = false
                raktar_attarolas_termekrogzites_e5.isEnabled = false
                raktar_attarolas_termekrogzites_e6.isEnabled = false
            }
            raktar_attarolas_termekrogzites_e3.requestFocus()
            raktar_attarolas_termekrogzites_e3.selectAll()
        } else if (DATAS.getString("szavatossagiIdoKell") ==  "3") {
            // kézzel begépelt dátum
            raktar_attarolas_termekrogzites_s1.visibility = View.GONE
            raktar_attarolas_termekrogzites_s2.visibility = View.GONE
            raktar_attarolas_termekrogzites_s3.visibility = View.GONE
            raktar_attarolas_termekrogzites_e4.visibility = View.GONE
            raktar_attarolas_termekrogzites_e5.visibility = View.GONE
            raktar_attarolas_termekrogzites_e6.visibility = View.GONE
            raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
            if (pdakId != "" && DATAS.getString("szavatossagi_datum") != "") {
                raktar_attarolas_termekrogzites_e7.setText(DATAS.getString("szavatossagi_datum"))
            }
        } else {
            raktar_attarolas_termekrogzites_e7.visibility = View.GONE
            if (mySystem.selectDateBox) {
                raktar_attarolas_termekrogzites_s1.requestFocus()
            } else {
                raktar_attarolas_termekrogzites_e4.requestFocus()
            }
            // The preset applies when pdakId and szavatossagi_datum are both non-empty, or when
            // hasDatumok is set. hasDatumok wins when both hold.
            if (pdakId != "" && DATAS.getString("szavatossagi_datum") != "" && DATAS.getString("szavatossagi_datum") != "" || hasDatumok.length > 0) {
                var datumTomb = "-".split(*charArrayOf('-'))
                if (hasDatumok.length > 0) {
                    datumTomb = hasDatumok.split(*charArrayOf('-'))
                } else {
                    datumTomb = DATAS.getString("szavatossagi_datum").split(*charArrayOf('-'))
                }
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.setSelection(datumTomb[0].toInt() - SimpleDateFormat("yyyy").format(Date()).toInt() + 1)
                    raktar_attarolas_termekrogzites_s2.setSelection(datumTomb[1].toInt())
                    raktar_attarolas_termekrogzites_s3.setSelection(datumTomb[2].toInt())
                } else {
                    raktar_attarolas_termekrogzites_e4.setText(datumTomb[0])
                    raktar_attarolas_termekrogzites_e5.setText(datumTomb[1])
                    raktar_attarolas_termekrogzites_e6.setText(datumTomb[2])
                }
            }
        }
        // marRogzitettMennyiseg must be present. A non-empty value replaces e3, and e2 gets focus
        // last so that a location is scanned next.
        if (DATAS.getString("marRogzitettMennyiseg").length > 0) {
            raktar_attarolas_termekrogzites_e3.setText(DATAS.getString("marRogzitettMennyiseg"))
        }
        raktar_attarolas_termekrogzites_e2.requestFocus()
    }

    /**
     * Finishes the product layout for kitarolasMod outside the FIFO case: labels, date enablement,
     * suggested quantity, t14, and the javit, depoMode, kitarolasHiany and CEGID "230" extras. Its
     * only caller is searchByVkContinue, so DATAS holds the fresh product record.
     */
    private fun kitarolasDatumAblak(retJson: String) {
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t1.text = DATAS.getString("nev")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t2.text = DATAS.getString("cikkszam")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t4.text = DATAS.getString("mennyisegi_egyseg")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t6.text = DATAS.getString("szorzo")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t8.text = DATAS.getString("kartonos_mennyiseg")
        // In the javit flow the day count key is szavatossagiNap, otherwise szavatossagi_nap. "-1"
        // disables all six date inputs.
        if (raktar_kitarolas_javit_lista.javitasVan) {
            if (DATAS.getString("szavatossagiNap") == "-1") {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = true
            }
        } else {
            if (DATAS.getString("szavatossagi_nap") == "-1") {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = true
            }
        }
        // The suggested quantity goes into e3. Focus goes to e2, unless e2 already holds a
        // location, in which case e3 is selected so it can be overwritten.
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.setText(DATAS.getString("javasoltMennyiseg"))
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.requestFocus()
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.isEnabled = true
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1.isEnabled = true
        if (this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.text.toString() != "") {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.selectAll()
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.requestFocusFromTouch()
        }
        if (!kitarolasMod) {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t11.text = "Tárhely: "
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.requestFocus()
        }
        // Outside the javit flow t14 shows javasoltMennyisegKiszereles. In the javit flow the
        // stored szavDatum is split on '-' into e4–e6, or for "3" only the part before its first
        // '-' goes to e7.
        if (!raktar_kitarolas_javit_lista.javitasVan) {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.text = DATAS.getString("javasoltMennyisegKiszereles")
        } else {
            val _szavdatum = raktar_kitarolas_javit_lista.szavDatum.split(*charArrayOf('-'))
            if (DATAS.getString("szavatossagiIdoKell") == "3") {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e7.setText(_szavdatum[0])
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.setText(_szavdatum[0])
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.setText(_szavdatum[1])
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.setText(_szavdatum[2])
            }
        }
        // depoMode step, run once per activity. With a single date the fixed location
        // mySystem.depoModeTh is written to e2 and looked up; with several dates
        // (depoModeTobbSzavdatum) the location chooser opens instead.
        if (mySystem.depoMode && !depoModeTarhelyOlvasasVolt) {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.setBackgroundResource(R.drawable.button_yellow_ff)
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.setTypeface(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.typeface, Typeface.BOLD)
            depoModeTarhelyOlvasasVolt = true
            if (!depoModeTobbSzavdatum) {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.setText(mySystem.depoModeTh)
                this@raktar_attarolas_termekrogzites.searchByTarhelyVk(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.text.toString())
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1_click(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1)
            }
        }
        // With boraBizonylatalapuKitarolas the group location held in
        // raktar_kitarolas_turatetelek_listaja.tarhely_csop is looked up at once.
        if (mySystem.boraBizonylatalapuKitarolas) {
            this@raktar_attarolas_termekrogzites.searchByTarhelyVk(raktar_kitarolas_turatetelek_listaja.tarhely_csop)
        }
        // When kitarolasHiany is on and no kh was passed in, b1 and e2 are locked (and e3 too
        // unless c1 is checked), and focus goes to c1. raktar_attarolas_termekrogzites_c1_click
        // unlocks them when the box is cleared.
        if (mySystem.kitarolasHiany && kh == "") {
            if (this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_c1.isChecked) {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_c1.requestFocus()
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_c1.requestFocus()
            }
        }
        // When CEGID is "230" and kitarMode is empty, the KITAROLAS_GET_MASIK_TARHELY query asks
        // for the product's other dates, sending cikkszam as cikkId. Its reply feeds
        // ColibriSzavidok for the earlier-date warnings.
        if (mySystem.CEGID == "230" && kitarMode == "") {
            val params = JSONObject()
            params.put("cikkId", cikkszam)
            params.put("kitarMode", kitarMode)
            params.put("kitarMode2", mySystem.kitarMode2)
            val sendDATA = JSONObject()
            sendDATA.put("TYPE", "KITAROLAS_GET_MASIK_TARHELY")
            sendDATA.put("DATA", params)
            // Unlike the requests built from strings, this body is built with JSONObject.put, so
            // the library escapes the values.
            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to sendDATA.toString())) { json ->
                runOnUiThread {
                    // Collect the returned dates into a comma-separated list
                    val dt = JSONObject(json).getJSONArray("DATA")
                    // Example: a DATA of two objects with szavDatum "a" and "b" turns an empty
                    // ColibriSzavidok into "a,b"; a later reply appends to it.
                    if (dt.length() != 0) {
                        for (i in 0..JSONObject(json).getJSONArray("DATA").length()-1) {
                            if (ColibriSzavidok == "")
                                ColibriSzavidok = JSONObject(JSONObject(json).getJSONArray("DATA").get(i).toString()).getString("szavDatum")
                            else
                                ColibriSzavidok = ColibriSzavidok +","+JSONObject(JSONObject(json).getJSONArray("DATA").get(i).toString()).getString("szavDatum")
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a location reply in kitarolasMod outside the FIFO case. It repeats the labels and
     * date enablement of kitarolasDatumAblak, caps the suggested quantity at the location's stock,
     * offers the location's dates, and warns about earlier dates when CEGID is "230".
     */
    private fun kitarolasDatumAblakTarhely(retJson: String) {
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t1.text = DATAS.getString("nev")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t2.text = DATAS.getString("cikkszam")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t4.text = DATAS.getString("mennyisegi_egyseg")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t6.text = DATAS.getString("szorzo")
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t8.text = DATAS.getString("kartonos_mennyiseg")
        // Once a location has been read, kitarolasHiany disables c1, so the item can no longer be
        // marked missing.
        if (mySystem.kitarolasHiany) {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_c1.isEnabled = false
        }
        if (raktar_kitarolas_javit_lista.javitasVan) {
            if (DATAS.getString("szavatossagiNap") == "-1") {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = true
            }
        } else {
            if (DATAS.getString("szavatossagi_nap") == "-1") {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = false
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s1.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s2.isEnabled = true
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_s3.isEnabled = true
            }
        }
        // getString throws if the first DATA element lacks keszthMennyiseg.
        val keszlet = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("keszthMennyiseg")
        val javasoltMennyiseg = DATAS.getString("javasoltMennyiseg")
        // Example: javasoltMennyiseg "10" with keszthMennyiseg "6" leaves e3 at "6", while stock
        // "12" keeps "10". An empty stock keeps the suggestion, and non-numeric text in either
        // value throws NumberFormatException.
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.setText(javasoltMennyiseg)
        // Never suggest more than the stock on the storage location
        if (keszlet != "") {
            val keszletF = keszlet.toDouble()
            val javasoltMennyisegF = javasoltMennyiseg.toDouble()
            if (keszletF < javasoltMennyisegF) this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.setText(keszlet)
        }
        // Same focus rule as in kitarolasDatumAblak: e2 first, or e3 when a location is already
        // filled in.
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.requestFocus()
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.isEnabled = true
        this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1.isEnabled = true
        if (this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.text.toString() != "") {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.selectAll()
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e3.requestFocusFromTouch()
        }
        if (!kitarolasMod) {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t11.text = "Tárhely: "
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.requestFocus()
        }
        if (!raktar_kitarolas_javit_lista.javitasVan) {
            this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.text = DATAS.getString("javasoltMennyisegKiszereles")
        } else {
            val _szavdatum = raktar_kitarolas_javit_lista.szavDatum.split(*charArrayOf('-'))
            if (DATAS.getString("szavatossagiIdoKell") == "3") {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e7.setText(_szavdatum[0])
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.setText(_szavdatum[0])
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.setText(_szavdatum[1])
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.setText(_szavdatum[2])
            }
        }
        // In depoMode the one-shot step works as in kitarolasDatumAblak. Otherwise the location's
        // dates are loaded, and more than one shows b2 and opens the chooser at once.
        if (mySystem.depoMode) {
            if (!depoModeTarhelyOlvasasVolt) {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.setBackgroundResource(R.drawable.button_yellow_ff)
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.setTypeface(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_t14.typeface, Typeface.BOLD)
                depoModeTarhelyOlvasasVolt = true
                if (!depoModeTobbSzavdatum) {
                    this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.setText(mySystem.depoModeTh)
                    this@raktar_attarolas_termekrogzites.searchByTarhelyVk(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e2.text.toString())
                } else {
                    this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1_click(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1)
                }
            }
        } else {
            tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
            if (tarhelyDatumok.length() > 1) {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b2.visibility = View.VISIBLE
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b2_preClick(this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b2)
            }
        }
        if (mySystem.CEGID == "230" && kitarMode == "") {
            // Warn if a product with an earlier expiry date is available
            var _vanEleRosszabb:Boolean = false
            // The entered date is rebuilt as text from e4–e6, and each ColibriSzavidok entry is
            // compared with it as a string. For yyyy-MM-dd text this gives date order only when
            // both values are zero-padded.
            val value: String =
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e4.text.toString()+
                        "-"+ this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e5.text.toString()+
                        "-"+this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_e6.text.toString()
            val szavatosaagiDatumok = ColibriSzavidok.split(',').filter { it != "" }
            for (i in 0..szavatosaagiDatumok.size-1) {
                if (szavatosaagiDatumok[i] < value) {
                    _vanEleRosszabb = true
                    break
                }
            }
            if (_vanEleRosszabb) {
                mySystem.showMessage(
                    "Figyelem",
                    "Elérhető hamarabb lejáró szavatossági dátummal termék!",
                    false,
                    false,
                    false,
                    this@raktar_attarolas_termekrogzites,
                    {})
            }
        }
    }

    /**
     * Saves the item as missing by sending KITAROLAS_SAVE_TERMEK with ertek "0", an empty date and
     * tarhelyId, and kitarolasHiany "true"; no date or quantity checks run. The reply text is kept
     * in the companion's frissitedModel, and the activity finishes whatever the reply is.
     */
    private fun processRogzitesKitarolasHianyMode() {
        val params = JSONObject()
        params.put("ertek", "0")
        params.put("szavatossagiNap", "")
        params.put("cikkszam", DATAS.getString("cikkszam"))
        params.put("tarhelyId", "")
        params.put("turaSzam", turaSzam)
        params.put("kellGongyoleg", kellGongyoleg.toString())
        params.put("kitarMode", this@raktar_attarolas_termekrogzites.kitarMode)
        params.put("raklapId", raklapId)
        params.put("kitarMode2", mySystem.kitarMode2)
        params.put("kitarolasHiany", mySystem.kitarolasHiany.toString())
        val sendDATA = JSONObject()
        sendDATA.put("TYPE", "KITAROLAS_SAVE_TERMEK")
        sendDATA.put("DATA", params)
        // finish() is called directly from the request callback, without runOnUiThread.
        NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to sendDATA.toString())) {
            frissitedModel = it
            finish()
        }
    }

    /**
     * Entry point of the kitarolas save. It takes the missing-item shortcut when it applies,
     * guards against re-entry, then checks the date according to szavatossagiIdoKell and the day
     * count before handing over to mennyisegEllenorzesKitarolas.
     */
    @Throws(JSONException::class)
    private fun processRogzitesKitarolas() {
        // A checked c1 without kh "i" saves the item as missing and skips every check below. With
        // kh "i" the normal save runs.
        if (kitarolasMod && mySystem.kitarolasHiany) {
            if (raktar_attarolas_termekrogzites_c1.isChecked) {
                if (kh != "i") {
                    processRogzitesKitarolasHianyMode()
                    return
                }
            }
        }
        // Re-entry guard: a second call while one is running returns at once. Only the
        // invalid-date returns and a declined warning below clear the flag. Paths that reach mennyisegEllenorzesKitarolas
        // leave it set here.
        if (kitarolas_folyamatban) {
            return
        }
        // The flag is set only after the missing-item shortcut, so that shortcut neither waits for
        // a running save nor sets the flag.
        kitarolas_folyamatban = true
        var szavatossagi_nap: Int
        // The day count key depends on the javit flow: szavatossagiNap there, szavatossagi_nap
        // otherwise. getInt throws if the chosen key is missing.
        if(raktar_kitarolas_javit_lista.javitasVan){
            szavatossagi_nap = DATAS.getInt("szavatossagiNap")
        }else{
            szavatossagi_nap = DATAS.getInt("szavatossagi_nap")
        }
        // szavatossagiIdoKell "0" or "3" skips the date checks here; mennyisegEllenorzesKitarolas
        // still requires e7 for "3".
        if (DATAS.getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzesKitarolas()
            return
        }
        if (DATAS.getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzesKitarolas()
            return
        }
        //############################ Szavatossági nap ellenőrzés start ############################
        var strDate: String
        // A day count of 0 needs a complete date but gets no two-thirds check. The optional
        // message only informs, and the method goes on after it.
        if (szavatossagi_nap == 0) {
            //A termékhez nincs beállítva szavatossági nap
            if (mySystem.szavatossagiNapErrorMessageBox) {
                mySystem.showMessage(
                    "", "A cikknél nincs beállítva szavatossági nap!",
                    false,
                    false,
                    false,
                    this,
                    { })
            }
            if (mySystem.selectDateBox) {
                // With spinners, an empty selected item in any of the three makes the date
                // incomplete. The comparison with "" works because the adapters hold Strings.
                if (raktar_attarolas_termekrogzites_s1.selectedItem == ""
                    || raktar_attarolas_termekrogzites_s2.selectedItem == ""
                    || raktar_attarolas_termekrogzites_s3.selectedItem == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        false,
                        false,
                        false,
                        this,
                        { })
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            } else {
                if (raktar_attarolas_termekrogzites_e4.getText().toString() == ""
                    || raktar_attarolas_termekrogzites_e5.getText().toString() == ""
                    || raktar_attarolas_termekrogzites_e6.getText().toString() == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        false,
                        false,
                        false,
                        this,
                        { })
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            }
            mennyisegEllenorzesKitarolas()
            return
        } else if (DATAS.getString("szavatossagiIdoKell") != "-1") {
            //Kell szavatossági idő paraméter be van állítva
            if (mySystem.selectDateBox) {
                // Any szavatossagiIdoKell other than "-1" also needs a complete date here, which
                // is then parsed and checked against the two-thirds limit.
                if (raktar_attarolas_termekrogzites_s1.selectedItem == ""
                    || raktar_attarolas_termekrogzites_s2.selectedItem == ""
                    || raktar_attarolas_termekrogzites_s3.selectedItem == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        false,
                        false,
                        false,
                        this,
                        { })
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            } else {
                if (raktar_attarolas_termekrogzites_e4.getText().toString() == ""
                    || raktar_attarolas_termekrogzites_e5.getText().toString() == ""
                    || raktar_attarolas_termekrogzites_e6.getText().toString() == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        false,
                        false,
                        false,
                        this,
                        { })
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            }
            var ev: String
            var honap: String
            var nap: String
            if (mySystem.selectDateBox) {
                // Spinner mode reads the year as text and the month and day by position, padded to
                // two digits. Text mode uses e4–e6 as typed.
                ev = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                // Position 0 is the empty entry, so the position is the month number. The padding
                // below makes it "01", so the string matches yyyy-MM-dd.
                honap = (raktar_attarolas_termekrogzites_s2.selectedItemPosition).toString()
                nap = (raktar_attarolas_termekrogzites_s3.selectedItemPosition).toString()
                if (honap.length == 1) {
                    honap = "0" + honap
                }
                if (nap.length == 1) {
                    nap = "0" + nap
                }
            } else {
                ev = raktar_attarolas_termekrogzites_e4.getText().toString()
                honap =raktar_attarolas_termekrogzites_e5.getText().toString()
                nap =raktar_attarolas_termekrogzites_e6.getText().toString()
            }
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Non-lenient parsing rejects impossible dates such as day 30 of month 02 instead of
            // rolling them into the next month. A ParseException returns with focus on the year
            // input.
            sdf.setLenient(false)
            strDate = "$ev-$honap-$nap"
            try {
                sdf.parse(strDate)
            } catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!",
                    false,
                    false,
                    false,
                    this,
                    { })
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                } else {
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                    raktar_attarolas_termekrogzites_e4.selectAll()
                }
                kitarolas_folyamatban = false
                return
            }

            // Warning limit: two thirds of the day count, using integer division, so 365 gives 243
            // and 100 gives 66. mySystem.getDaysAgo turns the count into a date, which is
            // formatted as yyyy-MM-dd.
            val szavatossagiNap_IDO = szavatossagi_nap * 2 / 3
            val formatIDO = SimpleDateFormat("yyyy-MM-dd")
            val mai_datum2 = formatIDO.format(mySystem.getDaysAgo(szavatossagiNap_IDO))

            // String comparison of two yyyy-MM-dd values. When the limit date sorts at or after
            // the entered date, the user is warned, except when CEGID is "231" or
            // boraBizonylatalapuKitarolas is on; in those cases the flow simply continues.
            if (mai_datum2.compareTo(strDate) >= 0) {
                if (mySystem.CEGID != "231") {
                    if (!mySystem.boraBizonylatalapuKitarolas) {
                        mySystem.showMessage("Figyelmeztetés",
                            "Figyelem szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?",
                            true,
                            true,
                            false,
                            this,
                            {
                                // The callback reads mySystem.yes for the answer. Declining clears
                                // the guard and moves focus back to the year input.
                                if (mySystem.yes) {
                                    mennyisegEllenorzesKitarolas()
                                } else {
                                    datumeErvenytelenHiba = true
                                    kitarolas_folyamatban = false
                                    if (mySystem.selectDateBox) {
                                        raktar_attarolas_termekrogzites_s1.requestFocus()
                                    } else {
                                        raktar_attarolas_termekrogzites_e4.requestFocus()
                                    }
                                }
                            })
                    } else {
                        mennyisegEllenorzesKitarolas()
                    }
                } else {
                    //231 cég esetén minden után menjen tovább
                    mennyisegEllenorzesKitarolas()
                }
            } else {
                mennyisegEllenorzesKitarolas()
            }
        } else {
            // szavatossagiIdoKell "-1" skips the date checks.
            mennyisegEllenorzesKitarolas()
        }
        //############################ Szavatossági nap ellenőrzés end ############################
    }

    /**
     * Second check stage of the kitarolas save. It checks the date for szavatossagiIdoKell "1" or
     * the e7 value for "3", requires a quantity, multiplies the quantity by szorzo, and asks the
     * server whether packaging belongs to the item. A reply of "IGEN:..." or "NEM" continues in
     * mennyisegEllenorzesKitarolasContinue with the date string and the quantity.
     */
    private fun mennyisegEllenorzesKitarolas() {
        // megadottDate starts as today, and only the "1" branch replaces it. For other values it
        // is passed on, but mennyisegEllenorzesKitarolasContinue1 saves e7 or the "0000-00-00"
        // placeholder instead.
        var megadottDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        var format = SimpleDateFormat("yyyy-MM-dd")
        format.isLenient = false

        // Szavatossági napok száma (javításnál más kulcs alatt)
        val szavnapDb: Int
        // The same key choice as in processRogzitesKitarolas: szavatossagiNap in the javit flow,
        // szavatossagi_nap otherwise.
        if ( raktar_kitarolas_javit_lista.javitasVan == true )
            szavnapDb = DATAS.getInt("szavatossagiNap")
        else
            szavnapDb = DATAS.getInt("szavatossagi_nap")

        var datumEll = true

        if (DATAS.getString("szavatossagiIdoKell") == "1") {
            // A day count of -1 allows a blank date. If all three inputs are empty,
            // mySystem.szavnapNelkuliekDefaultNap is used, and it must parse as yyyy-MM-dd itself.
            // A partly filled date is an error, and a full one is checked like any other
            // (datumEll).
            if(szavnapDb == -1) {
                datumEll = false
                // Nincs szavatossági nap: üres dátumnál az alapértelmezett nap lesz, hiányos dátum hiba
                if (mySystem.selectDateBox) {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem != "" || raktar_attarolas_termekrogzites_s2.selectedItem != "" || raktar_attarolas_termekrogzites_s3.selectedItem != "") {
                        if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                            mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_s1.requestFocus()
                            kitarolas_folyamatban = false
                            return
                        }
                        else {
                            datumEll = true
                        }
                    }
                    else
                    {
                        try {

                            format.parse(mySystem.szavnapNelkuliekDefaultNap)
                            megadottDate = mySystem.szavnapNelkuliekDefaultNap

                        } catch (e: ParseException) {
                            mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_s1.requestFocus()
                            kitarolas_folyamatban = false
                            return
                        }
                    }
                } // Ha nem sima spinneres dátum, hanem 3 editeses
                else
                {
                    if(raktar_attarolas_termekrogzites_e4.text.length != 0 || raktar_attarolas_termekrogzites_e5.text.length != 0 || raktar_attarolas_termekrogzites_e6.text.length != 0) {
                        if (raktar_attarolas_termekrogzites_e4.text.length == 0 || raktar_attarolas_termekrogzites_e5.text.length == 0 || raktar_attarolas_termekrogzites_e6.text.length == 0) {
                            mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_e4.requestFocus()
                            kitarolas_folyamatban = false
                            return
                        }
                        else
                        {
                            datumEll = true
                        }
                    }
                    else
                    {
                        try {
                            format.parse(mySystem.szavnapNelkuliekDefaultNap)
                            megadottDate = mySystem.szavnapNelkuliekDefaultNap
                        } catch (e: ParseException) {
                            mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_e4.requestFocus()
                            raktar_attarolas_termekrogzites_e4.selectAll()
                            kitarolas_folyamatban = false
                            return
                        }
                    }
                }
            } //if(szavnapDb == -1) ----


            // datumEll stays true when szavnapDb is not -1, so in that case the entered date is
            // always parsed here.
            if(datumEll)
            {
                var ev = ""
                var honap = ""
                var nap = ""
                if (mySystem.selectDateBox) {
                    ev = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                    honap = (raktar_attarolas_termekrogzites_s2.selectedItemPosition).toString()
                    nap = (raktar_attarolas_termekrogzites_s3.selectedItemPosition).toString()
                    if (honap.length == 1) {
                        honap = "0${honap}"
                    }
                    if (nap.length == 1) {
                        nap = "0${nap}"
                    }
                } else {
                    ev = raktar_attarolas_termekrogzites_e4.text.toString()
                    honap = raktar_attarolas_termekrogzites_e5.text.toString()
                    nap = raktar_attarolas_termekrogzites_e6.text.toString()
                }

                // Spinner positions give zero-padded numbers. Text input is joined exactly as
                // typed and checked by the non-lenient parser.
                megadottDate = ev + "-" + honap + "-" + nap
                try {
                    format.parse(megadottDate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                    if (mySystem.selectDateBox == true) {
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                    } else {
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                    }
                    kitarolas_folyamatban = false
                    return
                }
            }//if datum ell


            // A dátum csak a mai napnál későbbi lehet.
            val mostDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // Today is rejected too: compareTo returns 0 for equal strings, and ">= 0" refuses it.
            // A default date from szavnapNelkuliekDefaultNap goes through the same test.
            if (mostDate.compareTo(megadottDate) >= 0) {
                datumeErvenytelenHiba = true
                mySystem.showMessage("", "Dátum nem lehet a múltban!", false, false, false, this, {})
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                }
                else {
                    raktar_attarolas_termekrogzites_e4.selectAll()
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                }
                kitarolas_folyamatban = false
                return
            }

            // ------ Szavatosság napok ellenőrzése ------
            if (szavnapDb > 0) {
                // With a positive day count, a date that sorts after
                // mySystem.getDaysAgo(szavnapDb) is rejected. In text mode focus then goes to e2
                // rather than e4.
                val aktdate = SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavnapDb!!))
                if (megadottDate.compareTo(aktdate) > 0) {
                    mySystem.showMessage("", "A megadott dátum a mai dátum plussz +$szavnapDb napnál nem lehet nagyobb!", false, false, false, this, {})
                    if (mySystem.selectDateBox) {
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                    }
                    else {
                        raktar_attarolas_termekrogzites_e2.requestFocus()
                    }
                    kitarolas_folyamatban = false
                    return
                }
            }

        } // Ha szavatosságot kér?
        else if (DATAS.getString("szavatossagiIdoKell") == "3") {
            // Lot szám ellenőrzése
            if(raktar_attarolas_termekrogzites_e7.text.length == 0) {
                // For "3" only the presence of e7 is checked.
                mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this, {})
                kitarolas_folyamatban = false
                return
            }
            else {
                // Lot szám sztring beállítás
                var lotszamStr = raktar_attarolas_termekrogzites_e7.text.toString()
            }

        }



        // Mennyiség ellenőrzése
        if (raktar_attarolas_termekrogzites_e3.text.length == 0) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this, {})
            kitarolas_folyamatban = false
            return
        }

        // Göngyöleg igény alaphelyzetbe állítása
        kellGongyoleg = false

        // ======= MENNYISÉG BEÁLLÍTÁS: =======
        val mennyisegdb: Double
        // Example: e3 "4" with szorzo "6" gives 24.0, which is sent as "24.0". When CEGID is
        // "231", 4.0 is sent without multiplying.
        val mennyisegTxtStr = raktar_attarolas_termekrogzites_e3.text.toString()
        // A 231-es cégnél nincs szorzó
        if (mySystem.CEGID == "231")
            mennyisegdb = mennyisegTxtStr.toDouble()
        else
            mennyisegdb = mennyisegTxtStr.toDouble() * DATAS.getString("szorzo").toDouble()

        val mennyisgStr = mennyisegdb.toString()


        // =============== KITÁROLÁS MÓD ================
        if (kitarolasMod == true)
        {
            // The body is joined by hand with the values between literal quotes, so cikkszam and
            // kitarMode must not contain a quote. Accepted replies are text starting with "IGEN:"
            // or exactly "NEM". An empty or any other reply shows a message and clears the guard.
            val bevet = "{\"TYPE\":\"KITAROLAS_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"${DATAS.getString("cikkszam")}\",\"mennyiseg\":\"${mennyisgStr}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to bevet))
            { ret ->

                if (ret == "") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }
                else if (!ret.startsWith("IGEN:") && ret != "NEM") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, raktar_attarolas_termekrogzites_mennyisegEllenorzesKitarolas_10_2_1(this))
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }

                val gongyolegValasz = ret

                runOnUiThread {
                    // The next step can open dialogs, so it runs on the UI thread.
                    mennyisegEllenorzesKitarolasContinue(gongyolegValasz, megadottDate, mennyisegdb)
                }
            }
        }
        // ============== KIVÉTEL MÓD ================
        else if (kiveszMod == true)
        {
            // Same query and reply rules under the ATTAROLAS_KIVESZ_VAN_GONGYOLEG name, without
            // kitarMode.
            val bevet = "{\"TYPE\":\"ATTAROLAS_KIVESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"${DATAS.getString("cikkszam")}\",\"mennyiseg\":\"${mennyisgStr}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to bevet))
            { ret ->

                if (ret == "") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }
                else if (!ret.startsWith("IGEN:") && ret != "NEM") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, MennyisegHibaUzenet1(this))
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }

                val gongyolegValasz = ret

                runOnUiThread {
                    mennyisegEllenorzesKitarolasContinue(gongyolegValasz, megadottDate, mennyisegdb)
                }
            }

        }
        // =============== BETÉTEL MÓD ================
        else
        {
            // Lekérdezi a szervertől, hogy tartozik-e göngyöleg a termékhez; üres válasznál nem folytatja.
            val bevet = "{\"TYPE\":\"ATTAROLAS_BETESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"${DATAS.getString("cikkszam")}\",\"mennyiseg\":\"${mennyisgStr}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to bevet))
            { ret ->

                if (ret == "") {
                    return@httpRequest
                }
                else if (!ret.startsWith("IGEN:") && ret != "NEM") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, MennyisegHibaUzenet2(this))
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }

                val gongyolegValasz = ret

                runOnUiThread {
                    mennyisegEllenorzesKitarolasContinue(gongyolegValasz, megadottDate, mennyisegdb)
                }
            }


        }



    } // mennyisegEllenorzesKitarolas()----

    /**
     * Sets kellGongyoleg from the packaging reply, asking the user when needed, then calls
     * mennyisegEllenorzesKitarolasContinue1. The reply is split on ':'. Part 1 is the count shown
     * in the question, and with autoRekeszTobbEseten the last part of a four-part reply chooses
     * between asking the user and setting the flag silently.
     */
    private fun mennyisegEllenorzesKitarolasContinue(ret: String, megadottDate: String, ertek: Double) {
        if (ret.startsWith("IGEN:")) {
            // Example: "IGEN:3:a:1" gives [IGEN, 3, a, 1], four parts with flag "1"; "IGEN:3"
            // gives two parts.
            val sz = ret.split(":")

            if (mySystem.autoRekeszTobbEseten) {
                // parseDouble requires part 1 to be numeric and throws NumberFormatException
                // otherwise. The parsed value itself is not used further.
                val darab = java.lang.Double.parseDouble(sz[1])

                if (sz.size == 4) {
                    // With flag "1": autoRekeszCsakTortUzenet asks about extra packaging, CEGID
                    // "236" never records packaging, and everyone else is asked. With any other
                    // flag, packaging is recorded without asking.
                    if (sz[3] == "1") {
                        if (mySystem.autoRekeszCsakTortUzenet) {
                            mySystem.showMessage("Göngyöleg kezelés", "Ki szeretné venni az extra göngyöleget is a tárhelyről?\nHa igen, összesen: (" + sz[1] + ")", true, true, false, this@raktar_attarolas_termekrogzites, {

                                if (mySystem.yes) {
                                    kellGongyoleg = true
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                } else {
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                }
                            })
                        } else if (mySystem.CEGID == "236") {
                            kellGongyoleg = false
                            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)

                        } else {
                            //Itt mindig kerdes lesz
                            mySystem.showMessage("Göngyöleg kezelés", "A termékhez tartozik göngyöleg, kivánja rögzíteni? (" + sz[1] + ")", true, true, false, this@raktar_attarolas_termekrogzites, {

                                if (mySystem.yes) {
                                    kellGongyoleg = true
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                } else {
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                }
                            })
                        }
                    } else {
                        kellGongyoleg = true
                        mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                    }
                }

            } else {
                // Without autoRekeszTobbEseten, CEGID "236" skips packaging, and everyone else is
                // asked with the count from part 1.
                if (mySystem.CEGID == "236") {
                    kellGongyoleg = false
                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                } else {
                    //Itt mindig kerdes lesz
                    mySystem.showMessage("Göngyöleg kezelés", "A termékhez tartozik göngyöleg, kivánja rögzíteni? (" + sz[1] + ")", true, true, false, this@raktar_attarolas_termekrogzites, {

                        if (mySystem.yes) {
                            kellGongyoleg = true
                            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                        } else {
                            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                        }
                    })
                }


            }
        } else {
            // "NEM" goes straight to the save with kellGongyoleg still false, as the previous step
            // left it.
            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
        }
    }

    /**
     * Builds one of three save requests and passes the reply, or null, to
     * mennyisegEllenorzesKitarolasContinue2. In kitárolás mode the request is the save check;
     * mennyisegEllenorzesKitarolasContinue1Callback then confirms and sends KITAROLAS_SAVE_TERMEK.
     */
    private fun mennyisegEllenorzesKitarolasContinue1(ret: String, megadottDate: String, ertek: Double) {

        // DATA stays an empty string. It is handed to the kitarolas handler object together with
        // the request text, the quantity and the date.
        var DATA: String? = ""
        var save = ""
        var szavdate = ""


        // The saved date is the checked date for "1", e7's text for "3", and otherwise the
        // placeholder "0000-00-00".
        if (DATAS.getString("szavatossagiIdoKell") == "1") {
            szavdate = megadottDate
        } else if (DATAS.getString("szavatossagiIdoKell") == "3") {
            szavdate = raktar_attarolas_termekrogzites_e7.text.toString()
        } else {
            szavdate = "0000-00-00"
        }

        if (kitarolasMod) {
            // Only szavdate is escaped with JSONObject.quote; the other values sit between literal
            // quotes. ertek is a Double, so it is sent as text such as "24.0".
            save = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK_CHECK\",\"DATA\":{\"ertek\":\"$ertek\",\"szavatossagiNap\":"+JSONObject.quote(szavdate)+",\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"tarhelyId\":\""+tarhelyId+"\",\"turaSzam\":\""+turaSzam+"\",\"kellGongyoleg\":\""+kellGongyoleg+"\",\"kitarMode\":\""+kitarMode+"\",\"raklapId\":\""+raklapId+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"

            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to save), mennyisegEllenorzesKitarolasContinue1Callback(this, DATA, save, ertek, szavdate))

        } else if (kiveszMod) {
            Log.i("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "111111111111111111111111111111")
            save = "{\"TYPE\":\"ATTAROLAS_SAVE_KIVESZ_TERMEK\",\"DATA\":{\"ertek\":\"$ertek\",\"szavatossagiNap\":"+JSONObject.quote(szavdate)+",\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"tarhelyId\":\""+tarhelyId+"\",\"kellGongyoleg\":\""+kellGongyoleg+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to save), mennyisegEllenorzesKitarolasContinue1Reply(this))
        } else {
            if (DATAS.getString("szavatossagiIdoKell") == "3") {
                szavdate = raktar_attarolas_termekrogzites_e7.text.toString()
            }

            // ertek already holds the quantity times szorzo (mennyisegEllenorzesKitarolas), so it
            // is sent as it is, like in the other two requests.
            save = "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek + "\",\"szavatossagiNap\":" + JSONObject.quote(szavdate) + ",\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"tarhelyId\":\""+tarhelyId+"\",\"kellGongyoleg\":\"$kellGongyoleg\",\"kitarMode\":\""+kitarMode+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"

            // The reply goes to a handler object built from this activity, the same one the kivesz
            // save uses.
            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to save), mennyisegEllenorzesKitarolasContinue1Reply(this))
        }

    }

    /**
     * Last step of the kitarolas save, given the reply text or null. "OK" with kitarMode "L1" or
     * "LE" opens raktar_kitarolas_auto_betarolas_tarhely on request code 5, and any other "OK"
     * closes the screen in kitarolasMod. Any other non-empty reply closes it in every mode, an
     * empty reply only in kitarolasMod, and null shows BTFJ2.
     */
    internal fun mennyisegEllenorzesKitarolasContinue2(ret: String?) {

        // The guard is cleared first, so a new attempt is allowed whatever the outcome.
        kitarolas_folyamatban = false

        if (ret != null) {
            if (ret == "OK") {

                if (kitarMode == "L1" || kitarMode == "LE") {

                    // In the javit flow opth is not reassigned here and keeps whatever value it
                    // already holds.
                    if (!raktar_kitarolas_javit_lista.Companion.javitasVan) {
                        opth = DATAS.getString("optimalisTarhely")
                    }
                    // The result comes back on request code 5, which looks up the chosen location
                    // and saves there.
                    val i = Intent(this@raktar_attarolas_termekrogzites, raktar_kitarolas_auto_betarolas_tarhely::class.java)
                    i.putExtra("optTarhely", opth)
                    startActivityForResult(i, 5)

                } else if (kitarolasMod) {
                    finish()
                }
            } else if (ret.length > 0) {
                finish()

            } else {
                if (kitarolasMod) {
                    finish()
                }
            }
        } else {
            mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this@raktar_attarolas_termekrogzites, { })
        }

    }

    /**
     * Date checks for kiveszMod and beteszMod saves, with no re-entry guard. "0" and "3" go
     * straight to mennyisegEllenorzes; otherwise the day count szavatossagiNap decides. A day
     * count of "0" needs a complete date. Any szavatossagiIdoKell other than "-1" also gets the
     * non-lenient parse and the two-thirds warning, and "-1" skips all of these checks.
     */
    @Throws(JSONException::class)
    private fun processRogzites() {
        if (DATAS.getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzes()
        } else if (DATAS.getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzes()
        } else {
            if (DATAS.getString("szavatossagiNap") == "0") {
                if (mySystem.szavatossagiNapErrorMessageBox) {
                    mySystem.showMessage("", "A cikknél nincs beállítva szavatossági nap!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                }

                // Incomplete spinner or text dates are refused with focus on the year input, as in
                // the kitarolas variant.
                if (mySystem.selectDateBox) {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                } else {
                    if (raktar_attarolas_termekrogzites_e4.text.toString() == "" || raktar_attarolas_termekrogzites_e5.text.toString() == "" || raktar_attarolas_termekrogzites_e6.text.toString() == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        return
                    }
                }

                mennyisegEllenorzes()
            } else if (DATAS.getString("szavatossagiIdoKell") != "-1") {
                if (mySystem.selectDateBox) {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                } else {
                    if (raktar_attarolas_termekrogzites_e4.text.toString() == "" || raktar_attarolas_termekrogzites_e5.text.toString() == "" || raktar_attarolas_termekrogzites_e6.text.toString() == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        return
                    }
                }

                var year = ""
                var month = ""
                var day = ""

                // Spinner mode reads the month and day by position and pads them to two digits, so
                // the joined text is yyyy-MM-dd.
                if (mySystem.selectDateBox) {
                    year = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                    month = (raktar_attarolas_termekrogzites_s2.selectedItemPosition).toString()
                    day = (raktar_attarolas_termekrogzites_s3.selectedItemPosition).toString()
                    if (month.length == 1) {
                        month = "0$month"
                    }
                    if (day.length == 1) {
                        day = "0$day"
                    }
                } else {
                    year = raktar_attarolas_termekrogzites_e4.text.toString()
                    month = raktar_attarolas_termekrogzites_e5.text.toString()
                    day = raktar_attarolas_termekrogzites_e6.text.toString()
                }

                val sdfDatum = SimpleDateFormat("yyyy-MM-dd")
                sdfDatum.isLenient = false
                val szavdate = year + "-" + month + "-" + day
                try {
                    sdfDatum.parse(szavdate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                    if (mySystem.selectDateBox) {
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                    } else {
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                    }
                    return
                }

                // Example: szavatossagiNap 90 gives 60 with integer division. Only CEGID "231"
                // skips the warning on this path.
                val napok = DATAS.getInt("szavatossagiNap") * 2 / 3
                if (SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(napok)).compareTo(szavdate) >= 0) {
                    if (mySystem.CEGID != "231") {

                        mySystem.showMessage("Figyelmeztetés", "Figyelem szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?", true, true, false, this@raktar_attarolas_termekrogzites, {

                            // The callback reads mySystem.yes for the answer. Declining leaves
                            // focus on the year input and sends nothing.
                            if (mySystem.yes) {
                                mennyisegEllenorzes()
                            } else {
                                datumeErvenytelenHiba = true
                                if (mySystem.selectDateBox) {
                                    raktar_attarolas_termekrogzites_s1.requestFocus()
                                } else {
                                    raktar_attarolas_termekrogzites_e4.requestFocus()
                                }
                            }
                        })
                    } else {
                        mennyisegEllenorzes()
                    }
                } else {
                    mennyisegEllenorzes()
                }
            } else {
                mennyisegEllenorzes()
            }
        }
    }

    // Checks the expiry date and the quantity, then asks the server whether packaging belongs to the item.
    private fun mennyisegEllenorzes() {
        // megadottDate starts as today and only szavatossagiIdoKell "1" replaces it. For other
        // values it is passed on but not saved, because mennyisegEllenorzesContinue1 uses e7 or an
        // empty date instead.
        var megadottDate: String = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        dateFormat.isLenient = false
        var ellenorizniKell = false
        // For "1": a blank date takes mySystem.szavnapNelkuliekDefaultNap after a parse check, a
        // partly filled date is rejected, and a full date is parsed non-leniently. The date must
        // then sort after today and, for a positive szavatossagiNap, not after mySystem.getDaysAgo
        // of that count.
        if (DATAS.getString("szavatossagiIdoKell") == "1") {
            if (mySystem.selectDateBox) {
                if (raktar_attarolas_termekrogzites_s1.selectedItem != "" || raktar_attarolas_termekrogzites_s2.selectedItem != "" || raktar_attarolas_termekrogzites_s3.selectedItem != "") {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    } else {
                        ellenorizniKell = true
                    }
                } else {
                    //SZAVATOSSÁG NÉLKÜLIEK KELL
                    try {
                        dateFormat.parse(mySystem.szavnapNelkuliekDefaultNap)
                        megadottDate = mySystem.szavnapNelkuliekDefaultNap
                    } catch (e: ParseException) {
                        mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                }
            } else {
                if (raktar_attarolas_termekrogzites_e4.text.isNotEmpty() || raktar_attarolas_termekrogzites_e5.text.isNotEmpty() || raktar_attarolas_termekrogzites_e6.text.isNotEmpty()) {
                    if (raktar_attarolas_termekrogzites_e4.text.isNotEmpty() && raktar_attarolas_termekrogzites_e5.text.isNotEmpty() && raktar_attarolas_termekrogzites_e6.text.isNotEmpty()) {
                        ellenorizniKell = true
                    } else {
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        return
                    }
                } else {
                    //SZAVATOSSÁG NÉLKÜLIEK KELL
                    try {
                        dateFormat.parse(mySystem.szavnapNelkuliekDefaultNap)
                        megadottDate = mySystem.szavnapNelkuliekDefaultNap
                    } catch (e: ParseException) {
                        mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                        return
                    }
                }
            }

            // ellenorizniKell is true only for a complete date; the default date was already
            // parsed above.
            if (ellenorizniKell) {
                var ev: String
                var ho: String
                var nap: String

                if (mySystem.selectDateBox) {
                    //SELECT BOX
                    ev = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                    ho = (raktar_attarolas_termekrogzites_s2.selectedItemPosition).toString()
                    nap = (raktar_attarolas_termekrogzites_s3.selectedItemPosition).toString()
                    if (ho.length == 1) ho = "0$ho"
                    if (nap.length == 1) nap = "0$nap"
                } else {
                    ev = raktar_attarolas_termekrogzites_e4.text.toString()
                    ho = raktar_attarolas_termekrogzites_e5.text.toString()
                    nap = raktar_attarolas_termekrogzites_e6.text.toString()
                }
                megadottDate = "$ev-$ho-$nap"
                try {
                    dateFormat.parse(megadottDate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                    if (mySystem.selectDateBox) raktar_attarolas_termekrogzites_s1.requestFocus() else {
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                    }
                    return
                }
            }

            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // Equal strings compare as 0, so today's date is refused as well.
            if (currentDate.compareTo(megadottDate) >= 0) {
                datumeErvenytelenHiba = true
                mySystem.showMessage("", "Dátum nem lehet a múltban!", false, false, false, this, {})
                if (mySystem.selectDateBox) raktar_attarolas_termekrogzites_s1.requestFocus() else {
                    raktar_attarolas_termekrogzites_e4.selectAll()
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                }
                return
            }

            //dátum ellenőrzése
            if (DATAS.getInt("szavatossagiNap") > 0) {
                if (megadottDate.compareTo(SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(DATAS.getInt("szavatossagiNap")))) > 0) {
                    mySystem.showMessage("", "A megadott dátum a mai dátum plussz +" + DATAS.getInt("szavatossagiNap") + " napnál nem lehet nagyobb!", false, false, false, this, {})
                    if (mySystem.selectDateBox) raktar_attarolas_termekrogzites_s1.requestFocus() else raktar_attarolas_termekrogzites_e4.requestFocus()
                    return
                }
            }

            // In the "1" branch the quantity is checked only after all date checks have passed.
            if (raktar_attarolas_termekrogzites_e3.length() == 0) {
                mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this, {})
                return
            }
            kellGongyoleg = false

            var mennyiseg = raktar_attarolas_termekrogzites_e3.text.toString()
            var mennyisegToSend =
            if (mySystem.CEGID == "231") mennyiseg.toDouble()
            else mennyiseg.toDouble() * DATAS.getString("szorzo").toDouble()


            // kitarolasMod sends KITAROLAS_VAN_GONGYOLEG, kiveszMod sends
            // ATTAROLAS_KIVESZ_VAN_GONGYOLEG and the rest send ATTAROLAS_BETESZ_VAN_GONGYOLEG.
            // "IGEN:..." or "NEM" continue in mennyisegEllenorzesContinue on the UI thread, and
            // any other non-empty reply shows an error and moves focus back to e3.
            if (kitarolasMod) {
                //KITÁROLÁS

                val param =
                        "{\"TYPE\":\"KITAROLAS_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode\":\""+this.kitarMode+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param), fun(it: String) {
                    if (it == "") {
                        //MI UNK HÍBA VAN
                        runOnUiThread(Runnable { mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {}) })
                    } else if (it.startsWith("IGEN:") || it == "NEM") {
                        runOnUiThread(Runnable {
                            mennyisegEllenorzesContinue(it, megadottDate, mennyisegToSend)
                        })
                    } else {
                        runOnUiThread(Runnable { mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, { raktar_attarolas_termekrogzites_e3.requestFocus() }) })
                    }
                })
            } else if (kiveszMod) {

                //KIVÉTEL
                val param = "{\"TYPE\":\"ATTAROLAS_KIVESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param),
                    fun(it: String) {
                        if (it == "") {
                            //MI UNK HÍBA VAN
                            runOnUiThread(Runnable { mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {}) })
                        } else if (it.startsWith("IGEN:") || it == "NEM") {
                            runOnUiThread(Runnable {
                                mennyisegEllenorzesContinue(it, megadottDate, mennyisegToSend)
                            })
                        } else {
                            runOnUiThread(Runnable { mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, { raktar_attarolas_termekrogzites_e3.requestFocus() }) })
                        }
                    })
            } else {
                //BETESZ
                val param = "{\"TYPE\":\"ATTAROLAS_BETESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                // For the betesz request an empty reply shows nothing.
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param),
                    fun(it: String) {
                        if (it == "") {
                            //MI UNK HÍBA VAN
                        } else if (it.startsWith("IGEN:") || it == "NEM") {
                            runOnUiThread(Runnable {
                                mennyisegEllenorzesContinue(it, megadottDate, mennyisegToSend)
                            })
                        } else {
                            runOnUiThread(Runnable { mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, { raktar_attarolas_termekrogzites_e3.requestFocus() }) })
                        }
                    })
            }


        } else {

            //SZAVATOSSÁG NÉLKÜLI AZ A TERMÉK!
            if (raktar_attarolas_termekrogzites_e3.length() == 0) {
                // Without the "1" rule no date is checked at all, and an empty quantity is the
                // only refusal.
                mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this, {})
                return
            }

            var mennyiseg = raktar_attarolas_termekrogzites_e3.text.toString()
            var mennyisegToSend =
                    if (mySystem.CEGID == "231") mennyiseg.toDouble()
                    else  DATAS.getString("szorzo").toDouble() * mennyiseg.toDouble()

            // The packaging reply is handled like in the expiry branch (IGEN:/NEM → continue,
            // anything else → error).
            val megadottDateRef = Ref.ObjectRef<String?>()
            // The date and the quantity travel in Ref holders to the reply handler objects, which
            // also receive this activity.
            megadottDateRef.element = megadottDate
            val ertekRef = Ref.DoubleRef()
            ertekRef.element = mennyisegToSend
            if (kiveszMod) {
                //KIVÉTEL
                val param = "{\"TYPE\":\"ATTAROLAS_KIVESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param), raktar_attarolas_termekrogzites_mennyisegEllenorzes_12(Ref.ObjectRef(), this, megadottDateRef, ertekRef))
            }else{
                //BETESZ
                val param = "{\"TYPE\":\"ATTAROLAS_BETESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param), raktar_attarolas_termekrogzites_mennyisegEllenorzes_13(Ref.ObjectRef(), this, megadottDateRef, ertekRef))
            }
        }
    }

    /**
     * Non-kitarolas counterpart of mennyisegEllenorzesKitarolasContinue. It reads the same
     * "IGEN:count[:…:flag]" reply and sets kellGongyoleg, then calls mennyisegEllenorzesContinue1.
     * Unlike the kitarolas variant it has no CEGID "236" case.
     */
    fun mennyisegEllenorzesContinue(ret: String, megadottDate: String, ertek: Double) {
        if (ret.startsWith("IGEN:")) {
            val list = ret.split(*charArrayOf(':'))
            if (mySystem.autoRekeszTobbEseten) {
                // a mennyiségnek számként értelmezhetőnek kell lennie
                list[1].toDouble()
                // Four parts with flag "1" ask the user, using a different question under
                // autoRekeszCsakTortUzenet. Any other flag records packaging silently.
                if (list.size == 4) {
                    if (list[3] == "1") {
                        if (mySystem.autoRekeszCsakTortUzenet) {
                            mySystem.showMessage(
                                "Göngyöleg kezelés",
                                "Ki szeretné venni az extra göngyöleget is a tárhelyről? (${list[1]})",
                                true, true, false, this)
                            {
                                if (mySystem.yes) {
                                    kellGongyoleg = true
                                    mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                                } else {
                                    mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                                }
                            }
                        } else {
                            mySystem.showMessage(
                                "Göngyöleg kezelés",
                                "A termékhez tartozik göngyöleg, kívánja rögzíteni? (${list[1]})",
                                true, true, false, this)
                            {
                                if (mySystem.yes) {
                                    kellGongyoleg = true
                                    mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                                } else {
                                    mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                                }
                            }
                        }
                    } else {
                        kellGongyoleg = true
                        mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                    }
                }
            } else {
                // Without autoRekeszTobbEseten the user is always asked, with the count from part
                // 1.
                mySystem.showMessage(
                    "Göngyöleg kezelés",
                    "A termékhez tartozik göngyöleg, kívánja rögzíteni? (${list[1]})",
                    true, true, false,this)
                {
                    if (mySystem.yes) {
                        kellGongyoleg = true
                        mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                    } else {
                        mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
                    }
                }
            }
        } else {
            mennyisegEllenorzesContinue1(megadottDate, ertek) // continue with the original
        }
    }

    /**
     * Builds and sends the save. The saved date is megadottDate for "1", e7 for "3", and an empty
     * string otherwise, where the kitarolas variant uses "0000-00-00". kitarolasMod sends the save
     * check and kiveszMod the kivesz save. The betesz path first compares the quantity with the
     * product's Kivesz amount in raktar_attarolas_cikklista.cikklista.
     */
    private fun mennyisegEllenorzesContinue1(megadottDate: String, ertek: Double) {
        var qrJSON: String = ""
        var szavDat = ""
        if ((DATAS.getString("szavatossagiIdoKell") == "1"))
        {
            szavDat = megadottDate
        } else {
            if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                szavDat = raktar_attarolas_termekrogzites_e7.text.toString()
            } else {
                szavDat = ""
            }
        }
        // The prepared date and quantity are kept in fields before any request is sent.
        datumAutobet = szavDat
        ertekAutobet = ertek
        if (kitarolasMod) {
            qrJSON =
                "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK_CHECK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":${JSONObject.quote(szavDat)},\"cikkszam\":\"${
                    DATAS.getString(
                        "cikkszam"
                    )
                }\",\"tarhelyId\":\"${tarhelyId}\",\"turaSzam\":\"${turaSzam}\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"raklapId\":\"${raklapId}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            // The request text and the date go in Ref holders to the handler object, together with
            // the quantity.
            val requestJson = Ref.ObjectRef<String>()
            requestJson.element = qrJSON
            val datum = Ref.ObjectRef<String>()
            datum.element = szavDat
            NET.httpRequest(
                this, "QUERY", mutableMapOf("DATA" to qrJSON),
                raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1(Ref.ObjectRef(), this, requestJson, ertek, datum)
            )

        } else {
            if (kiveszMod) {
                // netErrorMsgBool is set by the request-code-5 handler when a reply is empty. If
                // it is set, no kivesz save is sent; the flag is cleared and
                // mennyisegEllenorzesContinue2("") runs, treating the step as a successful empty
                // reply.
                if (mySystem.netErrorMsgBool) {
                    mennyisegEllenorzesContinue2("")
                    mySystem.netErrorMsgBool = false
                    return
                }
                qrJSON =
                    "{\"TYPE\":\"ATTAROLAS_SAVE_KIVESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":${JSONObject.quote(szavDat)},\"cikkszam\":\"${
                        DATAS.getString("cikkszam")
                    }\",\"tarhelyId\":\"${tarhelyId}\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to qrJSON),
                    raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_2(Ref.ObjectRef(), this)
                )
            } else {
                // a cikklistából kikeresi a cikk Kivesz mennyiségét
                val cikkAllList = raktar_attarolas_cikklista.cikklista.split(*charArrayOf(';'))
                // cikklista is read as ';'-separated rows of "cikkszam,quantity", and the first
                // row whose cikkszam matches DATAS's gives the Kivesz amount. Each row needs a
                // comma, or sor[1] throws.
                var cikkenkentiMennyiseg = 0.0
                var cikkenkentiMennyisegNegativ = false
                var volt = false
                if (raktar_attarolas_cikklista.cikklista != "") {
                    for (i in 0..cikkAllList.size - 1) {
                        val sor = cikkAllList[i].split(',')
                        if (sor[0] == DATAS.getString("cikkszam")) {
                            cikkenkentiMennyiseg = sor[1].toDouble()
                            volt = true
                            break;
                        }
                    }
                    if (!volt) cikkenkentiMennyiseg = 0.0
                    if (cikkenkentiMennyiseg < 0 ) cikkenkentiMennyisegNegativ = true
                }
                // Example: cikklista "A1,5;B2,-3" with product B2 gives -3, which is compared as
                // 3. An ertek of 4 exceeds it, so the user must confirm before the save is sent,
                // while 3 is sent at once. A product not in the list, or an empty list, gets a
                // different confirmation.
                if (volt) {                  // negatív Kivesz mennyiség esetén is ez az ág fut, abszolút értékkel
                    var parseErtek =  ertek
                    if (parseErtek > (if (cikkenkentiMennyisegNegativ) cikkenkentiMennyiseg * -1 else cikkenkentiMennyiseg)) // azaz a betesz több, mint a kivesz
                    {
                        mySystem.showMessage(
                            "",
                            "A Betesz mennyiség több, mint a Kivesz mennyiség. Biztos folytatja?",
                            true,
                            true,
                            false, this
                        )
                        {
                            // Declining sends nothing and leaves the form as it is.
                            if (mySystem.yes) {
                                if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                                    szavDat = raktar_attarolas_termekrogzites_e7.text.toString()
                                }
                                qrJSON =
                                    "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":${JSONObject.quote(szavDat)},\"cikkszam\":\"${
                                        DATAS.getString(
                                            "cikkszam"
                                        )
                                    }\",\"tarhelyId\":\"$tarhelyId\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
                                NET.httpRequest(
                                    this, "QUERY",
                                    mutableMapOf("DATA" to qrJSON),
                                    raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_3_1(Ref.ObjectRef(), this)
                                )
                            }
                        }
                    } else {
                        // e7 is read again just before the save so that the request carries its
                        // current text.
                        if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                            szavDat = raktar_attarolas_termekrogzites_e7.text.toString()
                        }
                        qrJSON =
                            "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":${JSONObject.quote(szavDat)},\"cikkszam\":\"${
                                DATAS.getString(
                                    "cikkszam"
                                )
                            }\",\"tarhelyId\":\"$tarhelyId\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
                        NET.httpRequest(
                            this, "QUERY",
                            mutableMapOf("DATA" to qrJSON),
                            raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_4(Ref.ObjectRef(), this)
                        )
                    }
                } else {
                    // No matching row: the save is sent only after the user confirms.
                    mySystem.showMessage(
                        "",
                        "A cikknek nincs \"Kivesz\" mennyisége. Biztos folytatja?",
                        true,
                        true,
                        false,
                        this
                    )
                    {
                        if (mySystem.yes) {
                            if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                                szavDat = raktar_attarolas_termekrogzites_e7.text.toString()
                            }
                            qrJSON =
                                "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":${JSONObject.quote(szavDat)},\"cikkszam\":\"${
                                    DATAS.getString(
                                        "cikkszam"
                                    )
                                }\",\"tarhelyId\":\"$tarhelyId\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
                            NET.httpRequest(
                                this, "QUERY",
                                mutableMapOf("DATA" to qrJSON),
                                raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_5_1(Ref.ObjectRef(), this)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Result handler of the non-kitarolas save; the netErrorMsgBool shortcut also reaches it. null
     * shows BTFJ2, and an empty string counts as success. Any other text is shown to the user as
     * the server's message, and the form stays as it is.
     */
    internal fun mennyisegEllenorzesContinue2(ret: String?) {
        if (ret == null ) {
            mySystem.showMessage(
                "", "Ismeretlen hiba! Hiba kód: BTFJ2",
                false,
                false,
                false,
                this
            ){
            }
            return
        }
        if (ret == "") {
            // After a successful kivesz outside kitarolasMod, a checked c1 opens
            // raktar_kitarolas_auto_betarolas_tarhely with an empty optTarhely on request code 5.
            // Otherwise the form is cleared for the next item and the screen stays open.
            if (!kitarolasMod && kiveszMod) {
                if (raktar_attarolas_termekrogzites_c1.isChecked) {
                    val intent = Intent(
                        this,
                        raktar_kitarolas_auto_betarolas_tarhely::class.java
                    )
                    intent.putExtra("optTarhely", "")
                    startActivityForResult(intent, 5)   // if c1.isChecked
                } else {
                    clearActivityElements()                         // if !c1.isChecked
                }

            } else {
                // In the other modes a success clears the form and closes the screen.
                clearActivityElements()
                finish()
            }
        } else {
            if (ret.length > 0) {
                mySystem.showMessage(
                    "", ret,
                    false,
                    false,
                    false,
                    this
                ) {
                }
            } else {
                if (kitarolasMod) {
                    clearActivityElements()
                    finish()
                 }
            }
        }
    }

    /**
     * Resets labels, inputs and spinners for the next item and moves focus to e1, so the next scan
     * is a product search. DATAS, e7, tarhelyId, hasDatumok and tarhelyDatumok are not reset here;
     * the next product lookup replaces DATAS.
     */
    fun clearActivityElements() {
        raktar_attarolas_termekrogzites_e3.isEnabled = true
        raktar_attarolas_termekrogzites_t1.text = "Termék megnevezése"
        raktar_attarolas_termekrogzites_t2.text = ""
        raktar_attarolas_termekrogzites_t4.text = "Menny. egys."
        raktar_attarolas_termekrogzites_t6.text = ""
        raktar_attarolas_termekrogzites_t8.text = "Kiszerelés"
        raktar_attarolas_termekrogzites_e1.setText("")
        raktar_attarolas_termekrogzites_e2.setText("")
        raktar_attarolas_termekrogzites_e3.setText("")
        raktar_attarolas_termekrogzites_e4.setText("")
        raktar_attarolas_termekrogzites_e5.setText("")
        raktar_attarolas_termekrogzites_e6.setText("")

        raktar_attarolas_termekrogzites_s1.setSelection(AdapterView.INVALID_POSITION)
        raktar_attarolas_termekrogzites_s2.setSelection(AdapterView.INVALID_POSITION)
        raktar_attarolas_termekrogzites_s3.setSelection(AdapterView.INVALID_POSITION)
        // As an ARGB int, 0xFFFFFF has alpha 0, so t10's background becomes fully transparent.
        raktar_attarolas_termekrogzites_t10.setBackgroundColor(0xFFFFFF)
        raktar_attarolas_termekrogzites_t11.text = ""
        // b2 is hidden until a new location with several dates shows it again.
        raktar_attarolas_termekrogzites_b2.setVisibility(View.INVISIBLE)
        raktar_attarolas_termekrogzites_e1.requestFocus()
    }

    /**
     * Handles the child screens by request code. resultCode and data are not read, because each
     * child leaves its choice in static fields of its own class. The codes are 1 date preset, 2
     * location chooser, 3 product search, 4 date chooser, 5 automatic location for a betesz save,
     * and 6 FIFO date.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode==1) {
            searchByVkContinue_kitarolasModFalse("")
        }

        // b1_click clears tarhelyVonalkod and tarhelyDatum before it starts the chooser, so an
        // empty barcode here means no location was picked.
        if(requestCode==2) {
            if(raktar_tarhelyvalaszto.tarhelyVonalkod=="")
                return

            // The chosen location's id, barcode and sor-oszlop-szint label replace the current
            // ones.
            tarhelyId=raktar_tarhelyvalaszto.tarhelyId

            raktar_attarolas_termekrogzites_e2.setText(raktar_tarhelyvalaszto.tarhelyVonalkod)
            raktar_attarolas_termekrogzites_t11.text="Tárhely: "+raktar_tarhelyvalaszto.sor.toString()+"-"+raktar_tarhelyvalaszto.oszlop.toString()+"-"+raktar_tarhelyvalaszto.szint.toString()

            // A tarhelyDatum with dashes is a date and goes to the spinners or to e4–e6; for
            // example, "2100-12-31" selects year position 2100 minus the current year plus 1,
            // month 12 and day 31. A value without a dash goes whole into e7, and an empty one
            // leaves e7 empty.
            var list: List<String> = raktar_tarhelyvalaszto.tarhelyDatum.split(*charArrayOf('-'))
            if(list.size>1) {
                raktar_attarolas_termekrogzites_e7.visibility = View.GONE

                if(mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s2.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s3.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e6.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.setSelection(list[0].toInt() - ((SimpleDateFormat("yyyy").format(Date())).toInt()) + 1)
                    raktar_attarolas_termekrogzites_s2.setSelection(list[1].toInt())
                    raktar_attarolas_termekrogzites_s3.setSelection(list[2].toInt())
                }
                else{
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e4.setText(list[0])
                    raktar_attarolas_termekrogzites_e5.setText(list[1])
                    raktar_attarolas_termekrogzites_e6.setText(list[2])
                }
            }
            else
            {
                raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                raktar_attarolas_termekrogzites_e6.visibility = View.GONE
                raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_e7.setText(list[0])
            }

            // Focus then moves to the quantity, ready for Enter to save.
            if(raktar_tarhelyvalaszto.tarhelyVonalkod!="") {
                raktar_attarolas_termekrogzites_e3.requestFocus()
                raktar_attarolas_termekrogzites_e3.selectAll()
            }

            // Once a location is chosen, kitarolasHiany locks c1.
            if(kitarolasMod && mySystem.kitarolasHiany)
                raktar_attarolas_termekrogzites_c1.isEnabled=false

            // When CEGID is "230", the e4–e6 date is compared with every ColibriSzavidok entry,
            // and the user is warned if any entry sorts earlier.
            if(mySystem.CEGID=="230" && kitarMode=="") {
                var szavidokMinusz = raktar_attarolas_termekrogzites_e4.text.toString() + "-" + raktar_attarolas_termekrogzites_e5.text.toString() + "-" + raktar_attarolas_termekrogzites_e6.text.toString()
                var lista = ColibriSzavidok.split(',').filter { it != "" }
                var talaltOlyat = false
                for (i in lista.indices)
                    if (lista[i].compareTo(szavidokMinusz) < 0)
                        talaltOlyat = true
                if (talaltOlyat)
                    mySystem.showMessage("Figyelem", "Elérhető hamarabb lejáró szavatossági dátummal termék!", false, false, false, this, {})
            }
        }

        if(requestCode==3){
            // requestFocusFromTouch gives e1 focus even in touch mode, so searchByVonalkod routes
            // the picked cikkszam to a product search and not to a location search.
            cikkszam=raktar_cikk_kereses.cikkSzam
            raktar_attarolas_termekrogzites_e1.requestFocusFromTouch()
            searchByVonalkod(cikkszam)
        }

        if(requestCode==4){
            // An empty kivalasztottDatum means nothing was chosen. A chosen date is written into
            // whichever date inputs are visible.
            if(raktar_datumvalaszto.kivalasztottDatum!="") {

                var list = raktar_datumvalaszto.kivalasztottDatum.split(*charArrayOf('-'))
                if(raktar_attarolas_termekrogzites_e4.visibility==View.VISIBLE) {
                    raktar_attarolas_termekrogzites_e4.setText(list[0])
                    raktar_attarolas_termekrogzites_e5.setText(list[1])
                    raktar_attarolas_termekrogzites_e6.setText(list[2])
                }
                if(raktar_attarolas_termekrogzites_s1.visibility==View.VISIBLE) {
                    raktar_attarolas_termekrogzites_s1.setSelection(list[0].toInt() - ((SimpleDateFormat("yyyy").format(Date())).toInt()) + 1)
                    raktar_attarolas_termekrogzites_s2.setSelection(list[1].toInt())
                    raktar_attarolas_termekrogzites_s3.setSelection(list[2].toInt())
                }

                if(raktar_attarolas_termekrogzites_e7.visibility==View.VISIBLE)
                    raktar_attarolas_termekrogzites_e7.setText(raktar_datumvalaszto.kivalasztottDatum)

                if(mySystem.CEGID=="230" && kitarMode=="") {
                    var szavidokMinusz = raktar_attarolas_termekrogzites_e4.text.toString() + "-" + raktar_attarolas_termekrogzites_e5.text.toString() + "-" + raktar_attarolas_termekrogzites_e6.text.toString()
                    var lista = ColibriSzavidok.split(',').filter { it != "" }
                    var talaltOlyat = false
                    for (i in lista.indices)
                        if (lista[i].compareTo(szavidokMinusz) < 0)
                            talaltOlyat = true
                    if (talaltOlyat)
                        mySystem.showMessage("Figyelem", "Elérhető hamarabb lejáró szavatossági dátummal termék!", false, false, false, this, {})
                }
            }
        }


        if(requestCode==5){
            // Looks up the location picked on the automatic screen with
            // ATTAROLAS_GET_BETESZ_TERMEK_TARHELY, then sends the betesz save for it using the
            // current form values. An empty reply at either step sets mySystem.netErrorMsgBool,
            // which makes the next kivesz save in mennyisegEllenorzesContinue1 skip sending.
            var tarhelyVkod=raktar_kitarolas_auto_betarolas_tarhely.tarhely

            Log.i("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM","00000000000000000000000000000")

            // The barcode is placed between literal quotes without JSONObject.quote, so it must
            // not contain a quote.
            var query = "{\"TYPE\":\"ATTAROLAS_GET_BETESZ_TERMEK_TARHELY\",\"DATA\":{\"vonalkod\":\"" + tarhelyVkod + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"

            NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to query)) {
                if (it == "") {
                    runOnUiThread {
                        mySystem.netErrorMsgBool = true
                        mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this, {})
                    }
                    return@httpRequest
                }

                if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_TARHELY"){

                    var arr = JSONObject(it).getJSONArray("DATA")
                    // An empty DATA array or an empty tarhelyId refuses the location and moves
                    // focus back to e2.
                    if(arr.length()==0) {
                        runOnUiThread {
                            mySystem.showMessage("", "Nem megfelelő tárhely vonalkód!", false, false, false, this, {
                                raktar_attarolas_termekrogzites_e2.requestFocus()
                            })
                        }
                    }
                    else{
                        // This local tarhelyId shadows the field, which keeps its earlier value;
                        // the save goes to the location from this reply.
                        val tarhelyId = JSONObject(arr.get(0).toString()).getString("tarhelyId")

                        if (tarhelyId == "") {
                            runOnUiThread {
                                mySystem.showMessage("", "Nem megfelelő tárhely vonalkód!", false, false, false, this, {
                                    raktar_attarolas_termekrogzites_e2.requestFocus()
                                })
                            }
                            return@httpRequest
                        }

                        // Spinner mode joins the selected item texts of s1–s3. For "3", e7
                        // replaces the date.
                        var datum = if (mySystem.selectDateBox)
                            raktar_attarolas_termekrogzites_s1.selectedItem.toString() + "-" + raktar_attarolas_termekrogzites_s2.selectedItem.toString() + "-" + raktar_attarolas_termekrogzites_s3.selectedItem.toString()
                        else
                            raktar_attarolas_termekrogzites_e4.text.toString() + "-" + raktar_attarolas_termekrogzites_e5.text.toString() + "-" + raktar_attarolas_termekrogzites_e6.text.toString()
                        if(DATAS.getString("szavatossagiIdoKell")=="3")
                            datum=raktar_attarolas_termekrogzites_e7.text.toString()

                        // Example: e3 "2" with szorzo "12" sends ertek "24.0". When CEGID is "231"
                        // the factor is 1.0.
                        var query2 = "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"" + raktar_attarolas_termekrogzites_e3.text.toString().toDouble() * (if (mySystem.CEGID == "231") 1.0 else DATAS.getString("szorzo").toDouble()) + "\",\"szavatossagiNap\":" + JSONObject.quote(datum)+",\"cikkszam\":\""+DATAS.getString("cikkszam") + "\",\"tarhelyId\":\"" + tarhelyId + "\",\"kellGongyoleg\":\"" + kellGongyoleg + "\",\"kitarMode\":\"" + kitarMode + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"
                        NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to query2)) {
                            if (it == "") {
                                mySystem.netErrorMsgBool = true
                                runOnUiThread {
                                    mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this, {})
                                }
                                return@httpRequest
                            }

                            var arr = JSONObject(it).getJSONArray("DATA")
                            // Only a reply typed ATTROVVIZSG is acted on. HIBAKOD "1" shows
                            // HIBAUZENET, and any other HIBAKOD hands the reply to
                            // onActivityResult34Clear.
                            if (JSONObject(it).getString("TYPE") == "ATTROVVIZSG")
                                if (arr.getJSONObject(0).getString("HIBAKOD") == "1") {
                                    runOnUiThread {
                                        mySystem.showMessage("Hiba", arr.getJSONObject(0).getString("HIBAUZENET"), false, false, false, this, {})
                                    }
                                } else {
                                    onActivityResult34Clear(this).invoke(it)
                                }
                        }
                    }
                }
            }
        }

        if(requestCode==6){
            "".split("-")
            // The FIFO pick from vevoi_rendeles_termek_fifo.selectedFifo goes to e4–e6, split on
            // '-', for "1", or whole into e7 for "3", with focus moved to the quantity.
            if(DATAS.getString("szavatossagiIdoKell")=="1") {
                var dt = vevoi_rendeles_termek_fifo.selectedFifo.split("-")
                raktar_attarolas_termekrogzites_e4.setText(dt[0])
                raktar_attarolas_termekrogzites_e5.setText(dt[1])
                raktar_attarolas_termekrogzites_e6.setText(dt[2])
            }
            else if(DATAS.getString("szavatossagiIdoKell")=="3") {
                raktar_attarolas_termekrogzites_e7.setText(vevoi_rendeles_termek_fifo.selectedFifo)
                raktar_attarolas_termekrogzites_e3.requestFocus()
            }
        }
    }

    /**
     * Opens raktar_tarhelyvalaszto on request code 2 for the current product, in mode "attar" or
     * "kitar". It reads DATAS's cikkszam, which exists only after a product reply, except in
     * kitarolas with a gongyolegMode other than "0", where e1's text is sent instead.
     */
    fun raktar_attarolas_termekrogzites_b1_click(view:View){
        // Clearing these static fields first makes an empty barcode on return mean that nothing
        // was picked.
        raktar_tarhelyvalaszto.tarhelyVonalkod = ""
        raktar_tarhelyvalaszto.tarhelyDatum = ""
        if(!kitarolasMod) {
            val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
            intent.putExtra("cikkszam", DATAS.getString("cikkszam"))
            intent.putExtra("mode", "attar")
            intent.putExtra("kitarMode", "")
            startActivityForResult(intent, 2)
        }
        else {
            if (gongyolegMode == "0") {
                val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
                intent.putExtra("cikkszam", DATAS.getString("cikkszam"))
                intent.putExtra("mode", "kitar")
                intent.putExtra("kitarMode", kitarMode)
                startActivityForResult(intent, 2)
            }
            else {
                val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
                intent.putExtra("cikkszam", raktar_attarolas_termekrogzites_e1.text.toString())
                intent.putExtra("mode", "kitar")
                intent.putExtra("kitarMode", kitarMode)
                startActivityForResult(intent, 2)
            }
        }
    }

    /**
     * Offers the stored dates. In kitarolasMod with fifoSzavdatum, any non-empty list opens
     * vevoi_rendeles_termek_fifo on request code 6. Without fifoSzavdatum, two or more dates open
     * raktar_datumvalaszto on request code 4, and a single date is taken as hasDatumok.
     * fifoSzavdatum outside kitarolasMod does nothing.
     */
    @Throws(JSONException::class)
    fun raktar_attarolas_termekrogzites_b2_click(view: View) {
        if (mySystem.fifoSzavdatum) {
            if (kitarolasMod && tarhelyDatumok.length() > 0) {
                var ss = arrayOf<String>()
                for (i in 0 until tarhelyDatumok.length()) {
                    ss = ss.plus(tarhelyDatumok.get(i).toString())
                }
                val intent = Intent(this, vevoi_rendeles_termek_fifo::class.java)
                intent.putExtra("fifo", ss)
                startActivityForResult(intent, 6)
            }
        } else if (tarhelyDatumok.length() > 1) {
            var ss = arrayOf<String>()
            for (i in 0 until tarhelyDatumok.length()) {
                ss = ss.plus(tarhelyDatumok.get(i).toString())
            }
            val intent = Intent(this, raktar_datumvalaszto::class.java)
            intent.putExtra("datumok", ss)
            startActivityForResult(intent, 4)
        } else if (tarhelyDatumok.length() == 1) {
            hasDatumok = tarhelyDatumok.get(0).toString()
        }
    }

    /**
     * The location reply paths call this, not only the user; it opens the same choosers as
     * raktar_attarolas_termekrogzites_b2_click.
     */
    @Throws(JSONException::class)
    fun raktar_attarolas_termekrogzites_b2_preClick(view: View) {
        if (mySystem.fifoSzavdatum) {
            if (kitarolasMod && tarhelyDatumok.length() > 0) {
                var ss = arrayOf<String>()
                for (i in 0 until tarhelyDatumok.length()) {
                    ss = ss.plus(tarhelyDatumok.get(i).toString())
                }
                val intent = Intent(this, vevoi_rendeles_termek_fifo::class.java)
                intent.putExtra("fifo", ss)
                startActivityForResult(intent, 6)
            }
        } else if (tarhelyDatumok.length() > 1) {
            var ss = arrayOf<String>()
            for (i in 0 until tarhelyDatumok.length()) {
                ss = ss.plus(tarhelyDatumok.get(i).toString())
            }
            // Company "120" skips the date chooser and takes the first date
            if (mySystem.CEGID != "120") {
                val intent = Intent(this, raktar_datumvalaszto::class.java)
                intent.putExtra("datumok", ss)
                startActivityForResult(intent, 4)
            } else {
                hasDatumok = tarhelyDatumok.get(0).toString()
            }
        } else if (tarhelyDatumok.length() == 1) {
            hasDatumok = tarhelyDatumok.get(0).toString()
        }
    }

    /**
     * Opens the product search; the chosen product comes back on request code 3.
     */
    fun raktar_attarolas_termekrogzites_b3_click(view: View) {
        startActivityForResult(Intent(this, raktar_cikk_kereses::class.java), 3)
    }

    /**
     * Because onKeyDown consumes the back key, b4 and Escape are the ways to close the screen.
     */
    fun raktar_attarolas_termekrogzites_b4_click(view: View) {
        finish()
    }

    /**
     * An Escape press closes the screen, and the event still goes on to the rest of the method.
     * Back is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // The back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Save button. Under kitarolasHiany with c1 still enabled, processRogzitesKitarolas runs
     * without the location check, so a missing item can be saved with e2 empty. Otherwise a
     * location in e2 is required, and the mode picks processRogzitesKitarolas or processRogzites,
     * as Enter in e3 does.
     */
    @Throws(JSONException::class)
    fun raktar_attarolas_termekrogzites_b5_click(view: View) {
        if (kitarolasMod && mySystem.kitarolasHiany &&
            raktar_attarolas_termekrogzites_c1.isEnabled
        ) {
            processRogzitesKitarolas()
            return
        }
        if (raktar_attarolas_termekrogzites_e2.text.length == 0) {
            mySystem.showMessage(
                "",
                "Elöbb válassz tárhelyet!",
                false,
                false,
                false,
                this
            ) {
                raktar_attarolas_termekrogzites_e2.requestFocus()
            }
            return
        }
        if (kitarolasMod) {
            processRogzitesKitarolas()
        } else {
            processRogzites()
        }
    }

    companion object {
        /**
         * Holds the reply text of the last missing-item save. As a companion field it outlives
         * this activity instance and can be read through the class.
         */
        var frissitedModel = ""
    }
}
