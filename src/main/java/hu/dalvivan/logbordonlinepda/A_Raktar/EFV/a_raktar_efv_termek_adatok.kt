/*
 * Drives an entry screen that talks to a server through NET.httpRequest. A barcode typed into e1,
 * or delivered through Companion.scanCallback, is sent as a GET_WM_CIKK_INSP query. The first
 * returned record fills this activity's item fields and decides which batch or date inputs load()
 * shows. The user then enters a quantity, whose sign b1 toggles, and either a batch text or a
 * date; b4 validates these before a SAVE_WM_INSP request is sent. That reply can ask for
 * confirmation, open a label-printing screen or report success, after which termekAdatok_init
 * clears the form for the next item. Because the back key is swallowed, b2 and b3 end the session
 * with a done or suspend request.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.EFV

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem.Companion
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Keeps per-item state between the search and the save. The search fills cikk_id, cikk_szavnap,
 * min_date and max_menny, b4 reads them for validation and sets sarzs, and b4_click_continue sends
 * them. The views are bound in onCreate, so no lateinit view is usable before setContentView has
 * run.
 */
class a_raktar_efv_termek_adatok : AppCompatActivity() {

    lateinit var a_raktar_efv_termek_adatok_e1: EditText
    lateinit var a_raktar_efv_termek_adatok_e2: EditText
    lateinit var a_raktar_efv_termek_adatok_e3: EditText
    lateinit var a_raktar_efv_termek_adatok_e4: EditText
    lateinit var a_raktar_efv_termek_adatok_e5: EditText
    lateinit var a_raktar_efv_termek_adatok_e6: EditText
    lateinit var a_raktar_efv_termek_adatok_s1: Spinner
    lateinit var a_raktar_efv_termek_adatok_s2: Spinner
    lateinit var a_raktar_efv_termek_adatok_s3: Spinner
    lateinit var a_raktar_efv_termek_adatok_b1: Button
    lateinit var a_raktar_efv_termek_adatok_b2: Button
    lateinit var a_raktar_efv_termek_adatok_b3: Button
    lateinit var a_raktar_efv_termek_adatok_b4: Button
    lateinit var a_raktar_efv_termek_adatok_b5: Button
    lateinit var a_raktar_efv_termek_adatok_t1: TextView
    lateinit var a_raktar_efv_termek_adatok_t3: TextView
    lateinit var a_raktar_efv_termek_adatok_t4: TextView
    lateinit var a_raktar_efv_termek_adatok_t5: TextView

    /**
     * When true, the quantity is sent negated. b1_click flips it, termekAdatok_init resets it to
     * false, and b1's "+" or "-" label mirrors it.
     */
    private var isMinus = false
    private var vk_checked = false

    /**
     * Taken from the required "rakat" intent extra in onCreate and passed on in the search query
     * and to the screen opened by b5.
     */
    private var rakat = ""
    internal var cikk_id = ""
    private var cikk_nev = ""
    /**
     * Empty until the first search. "-1" selects the batch-text input and any other value the date
     * inputs. In b4, "0" and other values are handled alike, except that "0" also rejects empty
     * date parts first.
     */
    private var cikk_szavnap = ""
    private var cikk_sarzs = ""
    /**
     * Compared as a string against the entered date in b4, so it must use the same zero-padded
     * year-month-day layout for the comparison to follow calendar order.
     */
    private var min_date = ""
    /**
     * A non-empty value makes b4 ask for confirmation, quoting this value, before saving.
     */
    private var max_menny = ""
    private var tipus = ""
    private var tipus_RGB = ""
    /**
     * Set by b4 just before b4_click_continue runs, from e3 in the "-1" case or from the assembled
     * date otherwise, and sent quoted in the save request.
     */
    internal var sarzs = ""

    /**
     * Holds the last record returned by a search; the init block gives it a value before any
     * search, so it is never uninitialized.
     */
    private var DATAS:JSONObject

    /**
     * Parses a fixed template and keeps only its empty "DATA" object, so DATAS starts as an empty
     * JSONObject.
     */
    init {
         var DATA = JSONObject("{\"TYPE\":\"GET_WM_CIKK_ATVET\",\"DATA\":{}}").getString("DATA")
        DATAS = JSONObject(DATA)
    }

    /**
     * Binds the views, fills the date spinners, and wires the focus colours and the key-driven
     * focus moves between fields. It then calls load() to show the input layout for the still
     * empty item state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.a_raktar_efv_termek_adatok)

        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        a_raktar_efv_termek_adatok_e1 = findViewById(R.id.a_raktar_efv_termek_adatok_e1)
        a_raktar_efv_termek_adatok_e2 = findViewById(R.id.a_raktar_efv_termek_adatok_e2)
        a_raktar_efv_termek_adatok_e3 = findViewById(R.id.a_raktar_efv_termek_adatok_e3)
        a_raktar_efv_termek_adatok_e4 = findViewById(R.id.a_raktar_efv_termek_adatok_e4)
        a_raktar_efv_termek_adatok_e5 = findViewById(R.id.a_raktar_efv_termek_adatok_e5)
        a_raktar_efv_termek_adatok_e6 = findViewById(R.id.a_raktar_efv_termek_adatok_e6)
        a_raktar_efv_termek_adatok_s1 = findViewById(R.id.a_raktar_efv_termek_adatok_s1)
        a_raktar_efv_termek_adatok_s2 = findViewById(R.id.a_raktar_efv_termek_adatok_s2)
        a_raktar_efv_termek_adatok_s3 = findViewById(R.id.a_raktar_efv_termek_adatok_s3)
        a_raktar_efv_termek_adatok_b1 = findViewById(R.id.a_raktar_efv_termek_adatok_b1)
        a_raktar_efv_termek_adatok_b2 = findViewById(R.id.a_raktar_efv_termek_adatok_b2)
        a_raktar_efv_termek_adatok_b3 = findViewById(R.id.a_raktar_efv_termek_adatok_b3)
        a_raktar_efv_termek_adatok_b4 = findViewById(R.id.a_raktar_efv_termek_adatok_b4)
        a_raktar_efv_termek_adatok_b5 = findViewById(R.id.a_raktar_efv_termek_adatok_b5)
        a_raktar_efv_termek_adatok_t1 = findViewById(R.id.a_raktar_efv_termek_adatok_t1)
        a_raktar_efv_termek_adatok_t3 = findViewById(R.id.a_raktar_efv_termek_adatok_t3)
        a_raktar_efv_termek_adatok_t4 = findViewById(R.id.a_raktar_efv_termek_adatok_t4)
        a_raktar_efv_termek_adatok_t5 = findViewById(R.id.a_raktar_efv_termek_adatok_t5)

        var action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        var action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        // The left action bar text combines Companion.SEKID and Companion.USER_ROVID_NEV; the
        // right one shows this activity's title.
        action_bar_t1.text = Companion.SEKID + ": " + Companion.USER_ROVID_NEV
        action_bar_t2.text = title

        // Stops the on-screen keyboard from opening when these fields gain focus, so input arrives
        // as key events or through the scan callback.
        a_raktar_efv_termek_adatok_e1.showSoftInputOnFocus = false
        a_raktar_efv_termek_adatok_e2.showSoftInputOnFocus = false
        a_raktar_efv_termek_adatok_e3.showSoftInputOnFocus = false
        a_raktar_efv_termek_adatok_e4.showSoftInputOnFocus = false
        a_raktar_efv_termek_adatok_e5.showSoftInputOnFocus = false
        a_raktar_efv_termek_adatok_e6.showSoftInputOnFocus = false

        // Cleared on each creation; only b3_click sets it back to true, right before the screen
        // finishes.
        Companion.termekAdatokVissza = false

        // The double-bang makes a missing "rakat" extra throw at start-up, so callers must always
        // supply it.
        rakat = intent.getStringExtra("rakat")!!

        // The year, month and day lists come from Companion. searchByVk selects entries by
        // position and b4 reads them back, so the order of these lists fixes how positions map to
        // date parts.
        var adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, Companion.dateYears())
        a_raktar_efv_termek_adatok_s1.setAdapter(adapter)
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, Companion.dateMonths())
        a_raktar_efv_termek_adatok_s2.setAdapter(adapter)
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, Companion.dateDays())
        a_raktar_efv_termek_adatok_s3.setAdapter(adapter)

        // Limit the dropdown height of the year and day spinners through the private popup field
        var popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true
            // The cast assumes the spinner's popup is a ListPopupWindow, as it is in dropdown
            // mode; the height of 300 is in pixels.
            var popupWindow = popup.get(a_raktar_efv_termek_adatok_s1) as ListPopupWindow
            popupWindow.height = 300

        popup = Spinner::class.java.getDeclaredField("mPopup")
        popup.isAccessible = true
            popupWindow = popup.get(a_raktar_efv_termek_adatok_s3) as ListPopupWindow
            popupWindow.height = 300

        // Picks green or red from the button's current "+" or "-" label, so the focused and
        // unfocused look stays in step with the sign set by b1_click.
        a_raktar_efv_termek_adatok_b1.setOnFocusChangeListener { v, hasFocus ->
            if (a_raktar_efv_termek_adatok_b1.text.toString() == "+") {
                if (hasFocus) {
                    a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ft)
                } else {
                    a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
                }
            } else {
                if (hasFocus) {
                    a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ft)
                } else {
                    a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ff)
                }
            }
        }

        // Each remaining listener swaps its own view between a focused and an unfocused
        // background; only the drawables differ between views.
        a_raktar_efv_termek_adatok_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_b2.setBackgroundResource(R.drawable.button_yellow_ft)
            } else {
                a_raktar_efv_termek_adatok_b2.setBackgroundResource(R.drawable.button_yellow_ff)
            }
        }

        a_raktar_efv_termek_adatok_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_b3.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_efv_termek_adatok_b3.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_efv_termek_adatok_b4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_b4.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_efv_termek_adatok_b4.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_efv_termek_adatok_b5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_b5.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                a_raktar_efv_termek_adatok_b5.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        // e1 uses its own pair of backgrounds, separate from the other edit fields.
        a_raktar_efv_termek_adatok_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_efv_termek_adatok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        a_raktar_efv_termek_adatok_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_e2.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_efv_termek_adatok_e2.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_efv_termek_adatok_e3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_efv_termek_adatok_e3.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_efv_termek_adatok_e4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_efv_termek_adatok_e4.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_efv_termek_adatok_e5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_efv_termek_adatok_e5.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_efv_termek_adatok_e6.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ft)
            } else {
                a_raktar_efv_termek_adatok_e6.setBackgroundResource(R.drawable.edittext_ff)
            }
        }

        a_raktar_efv_termek_adatok_s1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_s1.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                a_raktar_efv_termek_adatok_s1.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        a_raktar_efv_termek_adatok_s2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_s2.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                a_raktar_efv_termek_adatok_s2.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        a_raktar_efv_termek_adatok_s3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_efv_termek_adatok_s3.setBackgroundResource(R.drawable.spinner_ft)
            } else {
                a_raktar_efv_termek_adatok_s3.setBackgroundResource(R.drawable.spinner_ff)
            }
        }

        // On an Enter key-up, the exact text "0" is refused with a message and the event is left
        // unconsumed. Otherwise focus moves to e3 when it is visible (the "-1" case), or else to
        // the first date input, which is s1 or e4 depending on Companion.selectDateBox.
        a_raktar_efv_termek_adatok_e2.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_efv_termek_adatok_e2.text.toString() == "0") {
                    Companion.showMessage("", "Nullától eltérő mennyiséget adjon meg",
                        false, false, false, this){}
                    return@setOnEditorActionListener false
                }
                if (a_raktar_efv_termek_adatok_e3.visibility == View.VISIBLE) {
                    a_raktar_efv_termek_adatok_e3.requestFocus()
                    a_raktar_efv_termek_adatok_e3.isFocusableInTouchMode = true
                } else {
                    if (Companion.selectDateBox) {
                        a_raktar_efv_termek_adatok_s1.requestFocus()
                    } else {
                        a_raktar_efv_termek_adatok_e4.requestFocus()
                    }
                }
            }
            // Returning true for every other event, including key-down and a null event, marks
            // them as handled here.
            return@setOnEditorActionListener true
        }

        // Enter on the batch field moves on to b4 only when some text is present; an empty field
        // leaves the event unconsumed and focus stays put.
        a_raktar_efv_termek_adatok_e3.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_efv_termek_adatok_e3.text.length==0)
                    return@setOnEditorActionListener false
                else
                    a_raktar_efv_termek_adatok_b4.requestFocus()
            }
            return@setOnEditorActionListener true
        }

        // The year field advances to the month field on Enter, or on any key-up once it holds four
        // characters. Only the Enter case is consumed; other keys still reach the field.
        a_raktar_efv_termek_adatok_e4.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                a_raktar_efv_termek_adatok_e5.requestFocus()
                return@setOnKeyListener true
            }
            if (a_raktar_efv_termek_adatok_e4.text.length == 4 && event.action == KeyEvent.ACTION_UP) {
                a_raktar_efv_termek_adatok_e5.requestFocus()
            }

            return@setOnKeyListener false
        }

        // The month field follows the same pattern, advancing to the day field after two
        // characters or on Enter.
        a_raktar_efv_termek_adatok_e5.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                a_raktar_efv_termek_adatok_e6.requestFocus()
                return@setOnKeyListener true
            }
            if (a_raktar_efv_termek_adatok_e5.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                a_raktar_efv_termek_adatok_e6.requestFocus()
            }

            return@setOnKeyListener false
        }

        // The day field follows the same pattern, advancing to b4 after two characters or on
        // Enter.
        a_raktar_efv_termek_adatok_e6.setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                a_raktar_efv_termek_adatok_b4.requestFocus()
                return@setOnKeyListener true
            }
            if (a_raktar_efv_termek_adatok_e6.text.length == 2 && event.action == KeyEvent.ACTION_UP) {
                a_raktar_efv_termek_adatok_b4.requestFocus()
            }

            return@setOnKeyListener false
        }

        // Enter on the barcode field starts a search with the typed text; an empty field is not
        // searched and the event is left unconsumed.
        a_raktar_efv_termek_adatok_e1.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                if (a_raktar_efv_termek_adatok_e1.text.length == 0)
                    return@setOnEditorActionListener false
                else {
                    vk_checked = true
                    searchByVk(a_raktar_efv_termek_adatok_e1.text.toString())
                }
            }
            return@setOnEditorActionListener true
        }

        // Runs while cikk_szavnap is still empty, so the else-branch date layout is shown until a
        // search sets it.
        load()
    }

    /**
     * Swallows the back key so the screen cannot be left that way; the b2 and b3 handlers close it
     * through finish().
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Hides every date input first and then shows one set, so moving between records never leaves
     * two input styles visible. With cikk_szavnap "-1", only e3 and its label t4 appear. Otherwise
     * t5 appears, e3 and t4 turn invisible but keep their space, and Companion.selectDateBox picks
     * the three spinners or the three text fields.
     */
    private fun load() {
        if (cikk_szavnap == "-1") {
            a_raktar_efv_termek_adatok_e4.visibility = View.GONE
            a_raktar_efv_termek_adatok_e5.visibility = View.GONE
            a_raktar_efv_termek_adatok_e6.visibility = View.GONE
            a_raktar_efv_termek_adatok_s1.visibility = View.GONE
            a_raktar_efv_termek_adatok_s2.visibility = View.GONE
            a_raktar_efv_termek_adatok_s3.visibility = View.GONE
            a_raktar_efv_termek_adatok_t5.visibility = View.GONE
            a_raktar_efv_termek_adatok_t4.visibility = View.VISIBLE
            a_raktar_efv_termek_adatok_e3.visibility = View.VISIBLE
        } else {
            a_raktar_efv_termek_adatok_e4.visibility = View.GONE
            a_raktar_efv_termek_adatok_e5.visibility = View.GONE
            a_raktar_efv_termek_adatok_e6.visibility = View.GONE
            a_raktar_efv_termek_adatok_s1.visibility = View.GONE
            a_raktar_efv_termek_adatok_s2.visibility = View.GONE
            a_raktar_efv_termek_adatok_s3.visibility = View.GONE
            a_raktar_efv_termek_adatok_t5.visibility = View.VISIBLE
            a_raktar_efv_termek_adatok_t4.visibility = View.INVISIBLE
            a_raktar_efv_termek_adatok_e3.visibility = View.INVISIBLE
            if (Companion.selectDateBox) {
                a_raktar_efv_termek_adatok_s1.visibility = View.VISIBLE
                a_raktar_efv_termek_adatok_s2.visibility = View.VISIBLE
                a_raktar_efv_termek_adatok_s3.visibility = View.VISIBLE
            } else {
                a_raktar_efv_termek_adatok_e4.visibility = View.VISIBLE
                a_raktar_efv_termek_adatok_e5.visibility = View.VISIBLE
                a_raktar_efv_termek_adatok_e6.visibility = View.VISIBLE
            }
        }

        // Ends on the barcode field; after a successful search, searchByVk moves focus on to the
        // quantity field right after calling this.
        a_raktar_efv_termek_adatok_e1.requestFocus()
    }

    /**
     * Re-registered on every resume so scans reach this screen whenever it is in front. Each scan
     * goes through the same path as typing a barcode and pressing Enter.
     */
    override fun onResume() {
        super.onResume()

        Companion.scanCallback = { scanned: String ->
            searchByVk(scanned)
        }
    }

    /**
     * Writes the barcode into e1 with the cursor at its end and queries the server. On success it
     * copies the first record's fields into this activity's state before refreshing the layout. An
     * empty reply only returns focus to e1, an error reply shows its MSG, and a reply of any other
     * type changes nothing.
     */
    private fun searchByVk(vk: String) {
        a_raktar_efv_termek_adatok_e1.setText(vk)
        a_raktar_efv_termek_adatok_e1.setSelection(vk.length)
        var Qry: String
        val toSend: MutableMap<String, String>
        // The barcode is escaped with JSONObject.quote, which also supplies its surrounding
        // quotes.
        Qry = "{\"TYPE\":\"GET_WM_CIKK_INSP\",\"DATA\":{\"vonalkod\":${JSONObject.quote(vk)},\"rakat\":\"$rakat\"}}"
        toSend = mutableMapOf<String, String>(
            "DATA" to Qry
        )
        NET.httpRequest(this, "QUERY", toSend) { json ->
            if (json == "") {
                runOnUiThread {
                    a_raktar_efv_termek_adatok_e1.requestFocus()
                }
                return@httpRequest
            }
            var TIPUS = JSONObject(json).getString("TYPE")
            if (TIPUS == "GET_WM_CIKK_INSP_ERROR") {
                runOnUiThread {
                    Companion.showMessage(
                        "", JSONObject(json).getString("MSG"),
                        false,
                        false,
                        false,
                        this
                    ) {}
                }
            }
            if (JSONObject(json).getString("TYPE") == "GET_WM_CIKK_INSP") {
                // Only the first element of the DATA array is used, and get(0) throws when that
                // array is empty.
                var DATA=JSONObject(json).getJSONArray("DATA").get(0)
                DATAS = JSONObject(DATA.toString())

                // These fields are assigned inside the network callback, outside runOnUiThread,
                // and are read later by load, b4 and b4_click_continue.
                cikk_id = DATAS.getString("cikk_id")
                cikk_nev = DATAS.getString("cikk_nev")
                cikk_szavnap = DATAS.getString("szavnap")
                min_date = DATAS.getString("min_date")
                max_menny = DATAS.getString("max_menny")
                tipus = DATAS.getString("tipus")
                tipus_RGB = DATAS.getString("tipus_RGB")

                runOnUiThread {
                    // For "-1", the batch text goes straight into e3. Otherwise a non-empty batch
                    // is split at '-' into year, month and day, which needs at least three parts
                    // or the index access throws.
                    if (cikk_szavnap == "-1") {
                        cikk_sarzs = DATAS.getString("sarzs")
                        a_raktar_efv_termek_adatok_e3.setText(cikk_sarzs)
                    } else {
                        if (DATAS.getString("sarzs") != "") {
                            cikk_sarzs = DATAS.getString("sarzs")
                            var parts = cikk_sarzs.split('-')
                            var s0: String = parts[0]
                            var s1: String = parts[1]
                            var s2: String = parts[2]
                            if (Companion.selectDateBox) {
                                var sarzsSelectPos = 0
                                // The year spinner position is the batch year minus the current
                                // year plus one. A batch year equal to the current year selects
                                // position 1, and one year later selects position 2.
                                sarzsSelectPos = s0.toInt() - (SimpleDateFormat("yyyy").format(Date())).toInt() + 1
                                a_raktar_efv_termek_adatok_s1.setSelection(sarzsSelectPos)
                                // Month and day are selected using their numeric value as the
                                // position, so a month of "03" selects position 3. b4 reads the
                                // month back as selectedItemPosition, giving that same number,
                                // while the day is read back as the item text.
                                a_raktar_efv_termek_adatok_s2.setSelection(s1.toInt())
                                a_raktar_efv_termek_adatok_s3.setSelection(s2.toInt())
                            } else {
                                // Without spinners, the three parts are copied as text into the
                                // year, month and day fields.
                                a_raktar_efv_termek_adatok_e4.setText(s0)
                                a_raktar_efv_termek_adatok_e5.setText(s1)
                                a_raktar_efv_termek_adatok_e6.setText(s2)
                            }
                        }
                    }
                    a_raktar_efv_termek_adatok_t1.setText(cikk_nev)

                    // Applied after cikk_szavnap has changed, so the visible inputs match the
                    // record just found.
                    load()

                    // Runs after load(), which had focused e1, so the user continues with the
                    // quantity.
                    a_raktar_efv_termek_adatok_e2.requestFocus() }
            }
        }
    }

    /**
     * Toggles the quantity sign between "+" and "-", updates the label and colour to match, and
     * returns focus to the quantity field.
     */
    fun a_raktar_efv_termek_adatok_b1_click(view: View) {
        if (!isMinus) {
            isMinus = true
            a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_red_ff)
            a_raktar_efv_termek_adatok_b1.setText("-")
        } else {
            isMinus = false
            a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
            a_raktar_efv_termek_adatok_b1.setText("+")
        }
        a_raktar_efv_termek_adatok_e2.requestFocus()
    }

    /**
     * Reports the current session as done. An empty reply shows the network error message and
     * keeps the screen open. An error or OK reply shows the server's MSG and finishes the activity
     * from the message callback; the error message is shown with the two true flags, the OK
     * message without them.
     */
    fun a_raktar_efv_termek_adatok_b2_click(view: View) {

        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"WM_INSP_RAKAT_DONE\"}"))
        { json ->
            if (json == "") {
                runOnUiThread {
                    Companion.showMessage("", Companion.netErrorMsg, false, false, false, this) {}
                }
                return@httpRequest
            }
            if(JSONObject(json).getString("TYPE")=="WM_INSP_RAKAT_DONE_ERROR")
            {
                runOnUiThread {
                     Companion.showMessage("", JSONObject(json).getString("MSG"), true, true, false, this) {
                        finish()}
                }
            }
            if(JSONObject(json).getString("TYPE")=="WM_INSP_RAKAT_DONE_OK")
            {
                runOnUiThread {
                    Companion.showMessage("", JSONObject(json).getString("MSG"), false, false, false, this) {
                        finish()}
                }
            }
        }
    }

    /**
     * Sets Companion.termekAdatokVissza, then sends a suspend request and finishes once any reply
     * arrives, empty or not, without reading its content.
     */
    fun a_raktar_efv_termek_adatok_b3_click(view: View) {
        Companion.termekAdatokVissza = true
        NET.httpRequest(this, "QUERY", mutableMapOf(
            "DATA" to "{\"TYPE\":\"WM_INSP_SUSPEND\"}"
        ))
        { json ->
            finish()
        }
    }

    /**
     * Validates in this order: barcode, then for date records the date's presence, its validity
     * and the min_date limit, then the quantity, and finally a confirmation when max_menny is set.
     * Each failure shows a message and returns without saving. When confirmation is needed, this
     * method returns at once and the save continues only from the dialog callback; otherwise sarzs
     * is set and b4_click_continue runs at the end.
     */
    fun a_raktar_efv_termek_adatok_b4_click(view: View) {
        var ev      :String = ""
        var honap   :String = ""
        var nap     :String = ""
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Strict parsing makes impossible dates, such as month 13 or day 32, throw ParseException
        // instead of rolling over into a later month or year.
        sdf.isLenient = false

        if (a_raktar_efv_termek_adatok_e1.text.toString()=="") {
            Companion.showMessage("", "Kérem, adjon meg vonalkódot!", false, false, false, this){}
            a_raktar_efv_termek_adatok_e1.requestFocus()
            return
        }
        when (cikk_szavnap)
        {
            "-1" -> {
                if (a_raktar_efv_termek_adatok_e2.text.length == 0) {
                     Companion.showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this){}
                    return
                }

                if (max_menny != "") {
                     Companion.showMessage(
                        "Figyelem!", "A cikk már ellenőrizve: " + max_menny + " mennyiséggel! Biztos rögzíti ezt a " + a_raktar_efv_termek_adatok_e2.text + "", true, true, false,
                        this
                    ) {
                        // When Companion.no is set, the save is dropped and focus returns to the
                        // quantity field; otherwise the batch text is taken and saving continues.
                        if ( Companion.no) {
                            a_raktar_efv_termek_adatok_e2.requestFocus()
                        } else {
                            sarzs = a_raktar_efv_termek_adatok_e3.text.toString()
                            a_raktar_efv_termek_adatok_b4_click_continue()
                        }
                    }
                    return
                } else {
                    sarzs = a_raktar_efv_termek_adatok_e3.text.toString()
                }
            }
            "0" -> {
                min_date.split('-')
                if (Companion.selectDateBox) {
                    // From the spinners, the month is taken as its position, which equals the
                    // month number, while year and day are taken as the item text.
                    ev = a_raktar_efv_termek_adatok_s1.selectedItem.toString()
                    honap = a_raktar_efv_termek_adatok_s2.selectedItemPosition.toString()
                    nap = a_raktar_efv_termek_adatok_s3.selectedItem.toString()
                } else {
                    ev = a_raktar_efv_termek_adatok_e4.text.toString()
                    honap = a_raktar_efv_termek_adatok_e5.text.toString()
                    nap = a_raktar_efv_termek_adatok_e6.text.toString()
                }
                if (ev == "" || honap == "" || nap == "") {
                     Companion.showMessage("", "Kérem, adjon meg dátumot", false, false, false, this){}
                    return
                }
                // Pads single digits, so a month of "3" becomes "03". This gives the yyyy-MM-dd
                // form that both the strict parse and the string comparison with min_date rely on.
                if (honap.length==1)
                    honap = "0" + honap
                if (nap.length==1)
                    nap = "0" + nap
                val SAVE_DATUM = ev + "-" + honap + "-" + nap
                try {
                    sdf.parse(SAVE_DATUM)
                } catch (e: ParseException) {
                     Companion.showMessage("", "A dátum érvénytelen!", false, false, false, this){}
                    return
                }
                // Plain string comparison works as date order because both sides are zero-padded
                // year-month-day strings. A date equal to or before min_date is refused, so the
                // entered date must be strictly later.
                if (min_date.compareTo(SAVE_DATUM) >= 0 ) {
                     Companion.showMessage("", "Szavatossági dátum túl közeli!", false, false, false, this){}
                    return
                }

                if (a_raktar_efv_termek_adatok_e2.text.length == 0) {
                     Companion.showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this){}
                    return
                }

                if (max_menny != "") {
                     Companion.showMessage(
                        "Figyelem!",
                        "A cikk már ellenőrizve: " + max_menny + " mennyiséggel! Biztos rögzíti ezt a " + a_raktar_efv_termek_adatok_e2.text + "",
                        true, true,false,
                        this
                    ) {
                        if ( Companion.no) {
                            a_raktar_efv_termek_adatok_e2.requestFocus()
                        } else {
                            // For date records, the batch sent is the padded date string itself.
                            sarzs = ev + "-" + honap + "-" + nap
                            a_raktar_efv_termek_adatok_b4_click_continue()
                        }
                    }
                    return
                } else {
                    sarzs = ev + "-" + honap + "-" + nap
                }
            }
            else -> {
                min_date.split('-')
                // Same as the "0" branch, except that empty date parts are not checked first. They
                // produce a string such as "--" that the strict parse rejects, so the invalid-date
                // message appears instead.
                if (Companion.selectDateBox) {
                    ev = a_raktar_efv_termek_adatok_s1.selectedItem.toString()
                    honap = a_raktar_efv_termek_adatok_s2.selectedItemPosition.toString()
                    nap = a_raktar_efv_termek_adatok_s3.selectedItem.toString()
                } else {
                    ev = a_raktar_efv_termek_adatok_e4.text.toString()
                    honap = a_raktar_efv_termek_adatok_e5.text.toString()
                    nap = a_raktar_efv_termek_adatok_e6.text.toString()
                }
                if (honap.length==1)
                    honap = "0" + honap
                if (nap.length==1)
                    nap = "0" + nap
                val SAVE_DATUM = ev + "-" + honap + "-" + nap
                try {
                    sdf.parse(SAVE_DATUM)
                } catch (e: ParseException) {
                     Companion.showMessage("", "A dátum érvénytelen!", false, false, false, this){}
                    return
                }
                if (min_date.compareTo(SAVE_DATUM) >= 0) {
                     Companion.showMessage("", "Szavatossági dátum túl közeli!", false, false, false, this){}
                    return
                }

                if (a_raktar_efv_termek_adatok_e2.text.length == 0) {
                     Companion.showMessage("", "Kérem, adjon meg mennyiséget!", false, false, false, this){}
                    return
                }

                if (max_menny != "") {
                     Companion.showMessage(
                        "Figyelem!",
                        "A cikk már ellenőrizve: " + max_menny + " mennyiséggel! Biztos rögzíti ezt a " + a_raktar_efv_termek_adatok_e2.text + ""
                    , true, true,false,this)
                    {
                        if ( Companion.no) {
                            a_raktar_efv_termek_adatok_e2.requestFocus()
                        } else {
                            sarzs = ev + "-" + honap + "-" + nap
                            a_raktar_efv_termek_adatok_b4_click_continue()
                        }
                    }
                    return
                } else {
                    sarzs = ev + "-" + honap + "-" + nap
                }
            }
        }

        a_raktar_efv_termek_adatok_b4_click_continue()
    }

    /**
     * Sends the save request with cikk_id, the signed quantity and sarzs, then reacts to one of
     * three reply types. An empty reply shows the network error message and leaves the form
     * filled.
     */
    private fun a_raktar_efv_termek_adatok_b4_click_continue() {
            var menny = a_raktar_efv_termek_adatok_e2.text.toString()
            if (isMinus)
                // A negative entry is sent with a leading minus, so "5" becomes "-5".
                menny = "-" + menny

        var toSend = "{\"TYPE\":\"SAVE_WM_INSP\",\"DATA\":{\"cikk\":\"" + cikk_id + "\",\"menny\":\"" + menny + "\",\"sarzs\":" + JSONObject.quote(sarzs) + "}}"
        NET.httpRequest(this, "QUERY", mutableMapOf(
            "DATA" to toSend
        ))
        { it ->
            if (it == "") {
                runOnUiThread {
                    Companion.showMessage("", Companion.netErrorMsg, false, false, false, this) {}
                }
                return@httpRequest
            }
            var qry = it
            // Collapses doubled brackets in the raw reply before parsing, so a nested array
            // written as [[...]] is read as a single array.
            qry = qry.replace("[[" , "[" )
            qry = qry.replace("]]" , "]" )
            if (JSONObject(qry).getString("TYPE") == "SAVE_WM_INSP_RAKAT") {
                // MSG is split at '|' and only its first part is shown in the prompt. The whole
                // reply and the quantity are handed, each wrapped in a Ref.ObjectRef, to
                // B4ClickContinueRakat, which serves as the dialog callback.
                var MSG = JSONObject(qry).getString("MSG").split('|')
                runOnUiThread {
                     Companion.showMessage(
                        "Folytatható?",
                        MSG[0] + " Biztos többlet rakatra szeretné helyezni?",
                        true,
                        true, false,
                        this,
                        B4ClickContinueRakat(this, Ref.ObjectRef<String>().also { it.element = qry }, Ref.ObjectRef<String>().also { it.element = menny })
                    )
                }
            }
            if (JSONObject(qry).getString("TYPE") == "SAVE_WM_INSP_PRINT") {
                runOnUiThread {
                    // The form is cleared before the print screen opens; request code 2 makes
                    // onActivityResult return focus to the barcode field afterwards.
                    termekAdatok_init()

                    var intent: Intent = Intent(this, a_raktar_efv_rakat_cimke_nyomtatas::class.java)
                    intent.putExtra("msg", JSONObject(qry).getString("MSG"))
                    intent.putExtra("mode", "")
                    startActivityForResult(intent, 2)
                }
            }
            // On plain success, the form is cleared and the server message is shown.
            if (JSONObject(qry).getString("TYPE") == "SAVE_WM_INSP_OK") {
                runOnUiThread {
                    termekAdatok_init()
                     Companion.showMessage("", JSONObject(qry).getString("MSG"), true, true,false, this)
                    {
                    }
                }
            }
        }
    }

    /**
     * Clears every text input, the name label t1 and the sign, which goes back to "+". The fields
     * from the last search, such as cikk_id and cikk_szavnap, keep their values until the next
     * search, so the input layout stays as it was.
     */
    internal fun termekAdatok_init()
    {
        a_raktar_efv_termek_adatok_e1.setText("")
        a_raktar_efv_termek_adatok_e2.setText("")
        a_raktar_efv_termek_adatok_e3.setText("")
        a_raktar_efv_termek_adatok_e4.setText("")
        a_raktar_efv_termek_adatok_e5.setText("")
        a_raktar_efv_termek_adatok_e6.setText("")
        a_raktar_efv_termek_adatok_t1.setText("")
        isMinus = false
        a_raktar_efv_termek_adatok_b1.setBackgroundResource(R.drawable.button_green_ff)
        a_raktar_efv_termek_adatok_b1.setText("+")
    }

    /**
     * Opens the selection screen under request code 1, passing a payload from Companion, the
     * current rakat and a fixed "gongy" extra.
     */
    fun a_raktar_efv_termek_adatok_b5_click(view: View) {
        var intent = Intent(this, a_raktar_efv_rakat_valasztas_gongy::class.java)
        intent.putExtra("retJson", Companion.getEFVRakatValasztasRakatGongyolegWrapperModel1())
        intent.putExtra("rakat", rakat)
        intent.putExtra("gongy", "gongy")
        startActivityForResult(intent, 1)
    }

    /**
     * Both request codes used here, 1 from b5 and 2 from the print flow, only return focus to the
     * barcode field; the result data and any other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            a_raktar_efv_termek_adatok_e1.requestFocus()
        }
        if (requestCode == 2) {
            a_raktar_efv_termek_adatok_e1.requestFocus()
        }
    }
}
