/*
 * Drives one screen that takes the user through the items of a job one at a time. An item arrives
 * as JSON in the "retJson" extra, load_datas() copies its fields into private strings, and load()
 * shows or hides labels, inputs and buttons from those strings. Scanned codes (through
 * mySystem.scanCallback) and Enter in e1 or e2 lead to vkodCheck(), which matches e1 against the
 * comma-separated th_vkod and e2 against cikk_vk, stepping through cikkCheckBool or meros_th, and
 * then opens a child screen or calls next_item(). next_item() saves the item with SAVE_JOBITEM,
 * and next_item_continue() asks for the next one with GET_JOBITEM, replacing DATAS and rerunning
 * load_datas(), or handles GET_JOB_END. Child screens are told apart only by request code in
 * onActivityResult, and several return their outcome through class-level fields of other classes
 * or through mySystem rather than through the result Intent.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek.a_raktar_ellenorzesek_rakatpozkiv
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.a_raktar_rakat_azonosito_olvasas
import hu.dalvivan.logbordonlinepda.mySystem

import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * Holds one job item at a time: every field read in load_datas() is overwritten whenever DATAS is
 * replaced, while th_id, mode, elozo_adatok and adatok keep their values across item changes.
 */
class a_raktar_feladat_teteladatok : AppCompatActivity() {

    /**
     * True when cikk_vk is non-empty (set in load()). It selects between a single e1 check and a
     * two-step e1-then-e2 check in vkodCheck(), and it decides which input searchByVk() fills.
     */
    private var cikkBool: Boolean = false
    /**
     * Step marker for the two-step check: false means e1 is still expected, and true means e1 was
     * accepted and e2 is now expected. It is reset to false by load() and after an e2 code
     * matches.
     */
    private var cikkCheckBool: Boolean = false
    /**
     * Stays false until the first item replacement. After that, each replacement first copies
     * adatok into elozo_adatok.
     */
    private var elozo_adatok_bool: Boolean = false
    /**
     * Raw "retJson" extra; only the first element of its DATA array is used.
     */
    private var retJson: String = ""
    /**
     * Current item. The placeholder is replaced in onCreate before load_datas() reads it, and
     * load_datas() needs every key it asks for, because getString throws JSONException on a
     * missing key.
     */
    private var DATAS: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    /**
     * Not filled from DATAS: only the request 3 result sets it, so SAVE_JOBITEM sends "th_id":""
     * until a location has been picked there.
     */
    private var th_id: String = ""
    /**
     * Comma-separated list matched exactly after split(',') with no trimming: "A1,A2" accepts a
     * scanned "A2", but "A1, A2" yields the entry " A2", which does not match "A2".
     */
    private var th_vkod: String = ""
    private var sor: String = ""
    private var poz: String = ""
    private var em: String = ""
    private var cikk: String = ""
    private var cikk_nev: String = ""
    private var menny: String = ""
    private var sarzs: String = ""
    private var rakat_id: String = ""
    private var rakat_id_2: String = ""
    /**
     * Used two ways. The meros == "1" path compares the whole value with the first six characters
     * of the e2 code, while the other checks split it on commas and compare each entry with the
     * full e2 text.
     */
    private var cikk_vk: String = ""
    private var jobitem_id: String = ""
    private var rakat_id_2_info: String = ""
    /**
     * Only the exact string "1" makes load() show t15 to t19.
     */
    private var item_counter: String = ""
    private var item_counter_f: String = ""
    private var item_counter_k: String = ""
    private var item_counter_a: String = ""
    private var th_mod_enabled: String = ""
    /**
     * Comes from the "mode" extra and is sent with SAVE_JOBITEM and GET_JOBITEM. The value
     * "osszetarolas" changes how the request 4 result and GET_JOB_END are handled, and a
     * GET_JOBITEM_OK after request 9 resets it to "".
     */
    var mode = ""
    /**
     * Shown by b5. It keeps this initial text until the first item replacement writes a summary
     * over it.
     */
    private var elozo_adatok: String = "Nincsenek előző adatok!"
    /**
     * Multi-line summary of an item, built from the fields just before load_datas() overwrites
     * them.
     */
    private var adatok: String = ""
    /**
     * Read from the DATA of a GET_JOB_END answer. "1" leads to a location picker (request 3 or 8);
     * any other value shows feladatAtvetelMSG and finishes.
     */
    private var celRakatMegadasKell: String = ""
    /**
     * "1" selects the separate branch in searchByVk() and vkodCheck() and disables b3 to b6 in
     * load().
     */
    private var meros: String = ""
    /**
     * Only read when meros is "1": true means the next code is checked against th_vkod, false
     * means it is checked against cikk_vk. load() and Enter in e1 set it back to true.
     */
    private var meros_th: Boolean = true
    /**
     * Full scanned or typed code kept alongside e2, which shows at most its first six characters.
     * It is passed on unshortened to a_raktar_sulykodos_termekek.
     */
    private var vk_meros: String = ""

    lateinit var a_raktar_feladat_teteladatok_e1: EditText
    lateinit var a_raktar_feladat_teteladatok_e2: EditText
    lateinit var a_raktar_feladat_teteladatok_b1: Button
    lateinit var a_raktar_feladat_teteladatok_b2: Button
    lateinit var a_raktar_feladat_teteladatok_b3: Button
    lateinit var a_raktar_feladat_teteladatok_b4: Button
    lateinit var a_raktar_feladat_teteladatok_b5: Button
    lateinit var a_raktar_feladat_teteladatok_b6: Button
    lateinit var a_raktar_feladat_teteladatok_t1: TextView
    lateinit var a_raktar_feladat_teteladatok_t2: TextView
    lateinit var a_raktar_feladat_teteladatok_t3: TextView
    lateinit var a_raktar_feladat_teteladatok_t4: TextView
    lateinit var a_raktar_feladat_teteladatok_t5: TextView
    lateinit var a_raktar_feladat_teteladatok_t6: TextView
    lateinit var a_raktar_feladat_teteladatok_t7: TextView
    lateinit var a_raktar_feladat_teteladatok_t8: TextView
    lateinit var a_raktar_feladat_teteladatok_t9: TextView
    lateinit var a_raktar_feladat_teteladatok_t10: TextView
    lateinit var a_raktar_feladat_teteladatok_t11: TextView
    lateinit var a_raktar_feladat_teteladatok_t12: TextView
    lateinit var a_raktar_feladat_teteladatok_t13: TextView
    lateinit var a_raktar_feladat_teteladatok_t14: TextView
    lateinit var a_raktar_feladat_teteladatok_t15: TextView
    lateinit var a_raktar_feladat_teteladatok_t16: TextView
    lateinit var a_raktar_feladat_teteladatok_t17: TextView
    lateinit var a_raktar_feladat_teteladatok_t18: TextView
    lateinit var a_raktar_feladat_teteladatok_t19: TextView
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    companion object {
        /**
         * Set to true just before finish() by b2, and by the request 4 result in "osszetarolas"
         * mode. Being in the companion object, it outlives this instance, so another screen can
         * read it after this one closes.
         */
        var feladatTeteladatVissza = false
        var tarhelyProblema: Boolean = false
    }
    /**
     * The back key is consumed, so the screen closes only through b2 or one of the finish() paths
     * in the result handlers.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they would return null
        // into the lateinit fields.
        setContentView(R.layout.a_raktar_feladat_teteladatok)

        a_raktar_feladat_teteladatok_e1 = findViewById(R.id.a_raktar_feladat_teteladatok_e1)
        a_raktar_feladat_teteladatok_e2 = findViewById(R.id.a_raktar_feladat_teteladatok_e2)

        a_raktar_feladat_teteladatok_b1 = findViewById(R.id.a_raktar_feladat_teteladatok_b1)
        a_raktar_feladat_teteladatok_b2 = findViewById(R.id.a_raktar_feladat_teteladatok_b2)
        a_raktar_feladat_teteladatok_b3 = findViewById(R.id.a_raktar_feladat_teteladatok_b3)
        a_raktar_feladat_teteladatok_b4 = findViewById(R.id.a_raktar_feladat_teteladatok_b4)
        a_raktar_feladat_teteladatok_b5 = findViewById(R.id.a_raktar_feladat_teteladatok_b5)
        a_raktar_feladat_teteladatok_b6 = findViewById(R.id.a_raktar_feladat_teteladatok_b6)

        a_raktar_feladat_teteladatok_t1 = findViewById(R.id.a_raktar_feladat_teteladatok_t1)
        a_raktar_feladat_teteladatok_t2 = findViewById(R.id.a_raktar_feladat_teteladatok_t2)
        a_raktar_feladat_teteladatok_t3 = findViewById(R.id.a_raktar_feladat_teteladatok_t3)
        a_raktar_feladat_teteladatok_t4 = findViewById(R.id.a_raktar_feladat_teteladatok_t4)
        a_raktar_feladat_teteladatok_t5 = findViewById(R.id.a_raktar_feladat_teteladatok_t5)
        a_raktar_feladat_teteladatok_t6 = findViewById(R.id.a_raktar_feladat_teteladatok_t6)
        a_raktar_feladat_teteladatok_t7 = findViewById(R.id.a_raktar_feladat_teteladatok_t7)
        a_raktar_feladat_teteladatok_t8 = findViewById(R.id.a_raktar_feladat_teteladatok_t8)
        a_raktar_feladat_teteladatok_t9 = findViewById(R.id.a_raktar_feladat_teteladatok_t9)
        a_raktar_feladat_teteladatok_t10 = findViewById(R.id.a_raktar_feladat_teteladatok_t10)
        a_raktar_feladat_teteladatok_t11 = findViewById(R.id.a_raktar_feladat_teteladatok_t11)
        a_raktar_feladat_teteladatok_t12 = findViewById(R.id.a_raktar_feladat_teteladatok_t12)
        a_raktar_feladat_teteladatok_t13 = findViewById(R.id.a_raktar_feladat_teteladatok_t13)
        a_raktar_feladat_teteladatok_t14 = findViewById(R.id.a_raktar_feladat_teteladatok_t14)
        a_raktar_feladat_teteladatok_t15 = findViewById(R.id.a_raktar_feladat_teteladatok_t15)
        a_raktar_feladat_teteladatok_t16 = findViewById(R.id.a_raktar_feladat_teteladatok_t16)
        a_raktar_feladat_teteladatok_t17 = findViewById(R.id.a_raktar_feladat_teteladatok_t17)
        a_raktar_feladat_teteladatok_t18 = findViewById(R.id.a_raktar_feladat_teteladatok_t18)
        a_raktar_feladat_teteladatok_t19 = findViewById(R.id.a_raktar_feladat_teteladatok_t19)

        // The custom action bar view has to be set before action_bar_t1 and action_bar_t2 are
        // looked up, since those ids live in the action_bar layout. The !! throws if the theme
        // provides no action bar.
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)

        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // No soft keyboard opens when these inputs take focus; text arrives through scanCallback,
        // setText calls or key events.
        a_raktar_feladat_teteladatok_e1.showSoftInputOnFocus = false
        a_raktar_feladat_teteladatok_e2.showSoftInputOnFocus = false


        retJson = intent.getStringExtra("retJson")
        mode = intent.getStringExtra("mode")
        // Only DATA[0] becomes the current item. org.json throws JSONException if DATA is missing
        // or empty.
        DATAS = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString())

        // load_datas() already ends by calling load(), so the UI is filled before the listeners
        // below are attached.
        load_datas()


        // Each of these focus listeners swaps the view between its "_ft" drawable while focused
        // and its "_ff" drawable otherwise; changing a colour means changing both names.
        a_raktar_feladat_teteladatok_b1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_b1.setBackgroundResource(R.drawable.button_blue_light_ft)
            } else {
                a_raktar_feladat_teteladatok_b1.setBackgroundResource(R.drawable.button_blue_light_ff)
            }
        }

        a_raktar_feladat_teteladatok_b2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                a_raktar_feladat_teteladatok_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        a_raktar_feladat_teteladatok_b3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_b3.setBackgroundResource(R.drawable.button_red_light_ft)
            } else {
                a_raktar_feladat_teteladatok_b3.setBackgroundResource(R.drawable.button_red_light_ff)
            }
        }

        a_raktar_feladat_teteladatok_b4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_b4.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                a_raktar_feladat_teteladatok_b4.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        a_raktar_feladat_teteladatok_b5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_b5.setBackgroundResource(R.drawable.button_green_light_ft)
            } else {
                a_raktar_feladat_teteladatok_b5.setBackgroundResource(R.drawable.button_green_light_ff)
            }
        }

        a_raktar_feladat_teteladatok_b6.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_b6.setBackgroundResource(R.drawable.button_purple_ft)
            } else {
                a_raktar_feladat_teteladatok_b6.setBackgroundResource(R.drawable.button_purple_ff)
            }
        }

        a_raktar_feladat_teteladatok_e1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_feladat_teteladatok_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        a_raktar_feladat_teteladatok_e2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                a_raktar_feladat_teteladatok_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                a_raktar_feladat_teteladatok_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        // Reacts only to an Enter key-up that carries a KeyEvent; actions with a null event are
        // ignored. Returning true consumes every editor action, so focus does not move on by
        // itself.
        a_raktar_feladat_teteladatok_e1.setOnEditorActionListener { v, actionId, event ->

            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                // Once cikkCheckBool is true, e1 has already been accepted and Enter there only
                // keeps focus. Setting meros_th to true makes the meros == "1" branch of
                // vkodCheck() treat the input as a th_vkod check.
                if (a_raktar_feladat_teteladatok_e1.text.toString() != "" && !cikkCheckBool) {
                    meros_th = true
                    vkodCheck()
                } else {
                    a_raktar_feladat_teteladatok_e1.requestFocus()
                }
            }
            return@setOnEditorActionListener true
        }

        // Enter in e2 stores the full text in vk_meros and sets meros_th to false, so the meros ==
        // "1" branch of vkodCheck() checks e2 against cikk_vk instead of checking e1. An empty e2
        // just keeps focus.
        a_raktar_feladat_teteladatok_e2.setOnEditorActionListener { v, actionId, event ->

            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                if (a_raktar_feladat_teteladatok_e2.text.toString() == "") {
                    a_raktar_feladat_teteladatok_e2.requestFocus()
                } else {
                    vk_meros = a_raktar_feladat_teteladatok_e2.text.toString()
                    meros_th = false
                    vkodCheck()
                }
            }
            return@setOnEditorActionListener true
        }

        // Runs load() a second time. Because load() clears e1 and resets cikkCheckBool and
        // meros_th, a new item always starts at the first step.
        load()

    }


    /**
     * Copies each key of DATAS into its field and then refreshes the UI through load(). Every
     * caller replaces DATAS first, so the fields always mirror the latest DATAS once this has run.
     */
    private fun load_datas() {
        sor = DATAS.getString("sor")
        poz = DATAS.getString("poz")
        em = DATAS.getString("em")
        cikk = DATAS.getString("cikk")
        cikk_nev = DATAS.getString("cikk_nev")
        menny = DATAS.getString("menny")
        sarzs = DATAS.getString("sarzs")
        rakat_id = DATAS.getString("rakat_id")
        rakat_id_2 = DATAS.getString("rakat_id_2")
        th_vkod = DATAS.getString("th_vkod")
        cikk_vk = DATAS.getString("cikk_vk")
        jobitem_id = DATAS.getString("jobitem_id")
        rakat_id_2_info = DATAS.getString("rakat_id_2_info")
        item_counter = DATAS.getString("item_counter")
        item_counter_f = DATAS.getString("item_counter_f")
        item_counter_k = DATAS.getString("item_counter_k")
        item_counter_a = DATAS.getString("item_counter_a")
        th_mod_enabled = DATAS.getString("th_mod_enabled")
        meros = DATAS.getString("meros")
        load()
    }

    /**
     * Rebuilds the screen from the fields: it clears e1, hides the labels, reshows only those with
     * non-empty values, and resets the step state used by vkodCheck().
     */
    private fun load() {

        a_raktar_feladat_teteladatok_e1.setText("")
        a_raktar_feladat_teteladatok_e1.requestFocus()

        // b6 visibility follows mySystem.jobitemSelect, while its enabled state is set separately
        // from meros further down.
        if (mySystem.jobitemSelect) {
            a_raktar_feladat_teteladatok_b6.visibility = View.VISIBLE
        } else {
            a_raktar_feladat_teteladatok_b6.visibility = View.INVISIBLE
        }

        // t13 is left out of this reset; only the WMEastwindMode block below changes it.
        a_raktar_feladat_teteladatok_t1.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t2.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t3.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t4.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t5.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t6.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t7.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t8.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t9.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t10.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t11.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t12.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t14.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t15.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t16.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t17.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t18.visibility = View.INVISIBLE
        a_raktar_feladat_teteladatok_t19.visibility = View.INVISIBLE

        // In WMEastwindMode an empty th_vkod hides e1 and t13 and moves focus to e2, so only the
        // code check is asked for. Outside that mode e1 and t13 keep whatever visibility they
        // already have.
        if (mySystem.WMEastwindMode) {
            if (th_vkod == "") {
                a_raktar_feladat_teteladatok_t13.visibility = View.INVISIBLE
                a_raktar_feladat_teteladatok_e1.visibility = View.INVISIBLE
                a_raktar_feladat_teteladatok_e2.requestFocus()
            } else {
                a_raktar_feladat_teteladatok_t13.visibility = View.VISIBLE
                a_raktar_feladat_teteladatok_e1.visibility = View.VISIBLE
            }
        }

        // Resets the step state for the new item, so a half-finished two-step check never carries
        // over to the next item.
        cikkCheckBool = false
        meros_th = true
        // An empty cikk_vk hides e2 and t14 and makes cikkBool false, which turns vkodCheck() into
        // a single e1 check.
        if (cikk_vk == "") {
            a_raktar_feladat_teteladatok_t14.visibility = View.INVISIBLE
            a_raktar_feladat_teteladatok_e2.visibility = View.INVISIBLE
            cikkBool = false
        } else {
            a_raktar_feladat_teteladatok_t14.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_e2.visibility = View.VISIBLE
            cikkBool = true
        }

        // Labels come in pairs (caption and value), and both are shown only when the value is
        // non-empty; for example, sor "" leaves t1 and t2 hidden.
        if (sor != "") {
            a_raktar_feladat_teteladatok_t1.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t2.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t2.text = sor
        }
        if (poz != "") {
            a_raktar_feladat_teteladatok_t3.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t4.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t4.text = poz
        }
        if (em != "") {
            a_raktar_feladat_teteladatok_t5.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t6.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t6.text = em
        }
        if (cikk != "") {
            a_raktar_feladat_teteladatok_t7.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t7.text = cikk
        }
        if (cikk_nev != "") {
            a_raktar_feladat_teteladatok_t8.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t8.text = cikk_nev
        }
        if (menny != "") {
            a_raktar_feladat_teteladatok_t9.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t10.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t10.text = menny
        }
        if (sarzs != "") {
            a_raktar_feladat_teteladatok_t11.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t12.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t12.text = sarzs
        }

        // t18 and t19 become visible here but get no text from this code, so they keep their
        // layout text.
        if (item_counter == "1") {
            a_raktar_feladat_teteladatok_t15.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t16.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t17.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t18.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t19.visibility = View.VISIBLE
            a_raktar_feladat_teteladatok_t15.text = item_counter_f
            a_raktar_feladat_teteladatok_t16.text = item_counter_k
            a_raktar_feladat_teteladatok_t17.text = item_counter_a
        }

        // b1 (the location picker) appears only in WMEastwindMode and only when th_mod_enabled is
        // exactly "1".
        if (mySystem.WMEastwindMode) {
            if (th_mod_enabled == "1") {
                a_raktar_feladat_teteladatok_b1.visibility = View.VISIBLE
            } else {
                a_raktar_feladat_teteladatok_b1.visibility = View.INVISIBLE
            }
        } else {
            a_raktar_feladat_teteladatok_b1.visibility = View.INVISIBLE
        }

        // For weighed items, b3 to b6 are disabled here, and they are enabled again for other
        // items loaded on this screen.
        if (meros == "1") {
            a_raktar_feladat_teteladatok_b3.isEnabled = false
            a_raktar_feladat_teteladatok_b4.isEnabled = false
            a_raktar_feladat_teteladatok_b5.isEnabled = false
            a_raktar_feladat_teteladatok_b6.isEnabled = false
        } else {
            a_raktar_feladat_teteladatok_b3.isEnabled = true
            a_raktar_feladat_teteladatok_b4.isEnabled = true
            a_raktar_feladat_teteladatok_b5.isEnabled = true
            a_raktar_feladat_teteladatok_b6.isEnabled = true
        }

    }



    /**
     * The callback is registered again on every resume, so scans go to this instance again
     * whenever it returns to the foreground after a child screen.
     */
    override fun onResume() {
        super.onResume()
        mySystem.scanCallback = { vk ->
            searchByVk(vk)
        }
    }

    /**
     * Routes a scanned code into e1 or e2 according to the current step, then runs the checks. For
     * meros == "1" it validates each code itself before calling vkodCheck().
     */
    private fun searchByVk(vk: String) {
        if (meros == "1") {         // ******* MÉRŐS
            if (meros_th) {
                // Exact entry match: with th_vkod "A1,A2", a scan "A2" passes and "A" is rejected.
                // On success, meros_th becomes false and focus moves to e2 without calling
                // vkodCheck(), so the next scan is treated as the item code.
                if (!th_vkod.split(',').contains(vk)) {
                    mySystem.showMessage("", "Nem megfelelő tárhely!",false,false,false,this) {}
                    a_raktar_feladat_teteladatok_e1.setText("")
                    a_raktar_feladat_teteladatok_e1.requestFocus()
                    return
                }
                meros_th = false
                a_raktar_feladat_teteladatok_e1.setText(vk)
                a_raktar_feladat_teteladatok_e2.requestFocus()
            } else {
                vk_meros = vk
                // take(6) keeps the first six characters, or the whole code if it is shorter. A
                // scan "12345678901" puts "123456" into e2, which must equal the whole cikk_vk,
                // while vk_meros keeps all eleven characters.
                a_raktar_feladat_teteladatok_e2.setText(vk.take(6))
                if (cikk_vk != vk.take(6)) {
                    mySystem.showMessage("", "Nem a cikkhez tartozó vonalkód!",false,false,false,this) {}
                    a_raktar_feladat_teteladatok_e2.setText("")
                    a_raktar_feladat_teteladatok_e2.requestFocus()
                    return
                }
                vkodCheck()
            }
        } else {
            // In effect, the code goes to e2 only when cikkBool and cikkCheckBool are both true;
            // in every other case it goes to e1.
            if (!cikkBool) {
                a_raktar_feladat_teteladatok_e1.setText(vk)
                vkodCheck()
            } else {
                if (!cikkCheckBool) {
                    a_raktar_feladat_teteladatok_e1.setText(vk)
                    vkodCheck()
                } else {
                    a_raktar_feladat_teteladatok_e2.setText(vk)
                    vkodCheck()
                }
            }
        }
    }



    /**
     * Validates e1 and e2 for the current step and, when the item is complete, either opens a
     * child screen (request 1, 2 or 9) or calls next_item(). The same entry point serves scans,
     * Enter and b4.
     */
    private fun vkodCheck() {

        if (meros == "1") {         // ******* MÉRŐS
            Log.i("MMMMMMMMMMMMMMMMMMMMMmeros_thmeros_thmeros_th111111111111111111", meros_th.toString())
            // meros_th false means the location step is done, so e2 is checked. vkodCheck()
            // compares e2's first six characters with cikk_vk again, because Enter in e2 and b4
            // reach this point without the check done in searchByVk().
            if (!meros_th) { // CIKK
                Log.i("CCCCCCCCCCCCCCCCCCCCCCCCCCCCC", vk_meros)
                Log.i("CCCCCCCCCCCCCCCCCCCCCCCCCCCCC2222222222", (vk_meros.length-6).toString())
                if (cikk_vk != a_raktar_feladat_teteladatok_e2.text.toString().take(6)) {
                    mySystem.showMessage("", "Nem a cikkhez tartozó vonalkód!",false,false,false,this) {}
                    a_raktar_feladat_teteladatok_e2.setText("")
                    a_raktar_feladat_teteladatok_e2.requestFocus()
                    return
                }
                // The weighing screen gets the full scanned or entered code and the item data. Its result
                // (request 9) fetches the next item.
                val intent = Intent(this, a_raktar_sulykodos_termekek::class.java)
                // The full code goes out under the key "cikk_vk", not the six-character value
                // shown in e2.
                intent.putExtra("cikk_vk", vk_meros)
                intent.putExtra("jobitem_id", jobitem_id)
                // th_id is "" here unless a request 3 result set it earlier.
                intent.putExtra("th_id", th_id)
                intent.putExtra("mode", mode)
                intent.putExtra("menny", menny)
                startActivityForResult(intent, 9)
                return
            } else { // TÁRHELY
                // The same exact comma-split match as in searchByVk(), used when e1 was filled by
                // Enter or b4 rather than by a scan.
                if (!th_vkod.split(',').contains(a_raktar_feladat_teteladatok_e1.text.toString())) {
                    Log.i("TTTTTTTTTTTTTTTTTTTTTTTT3333", th_vkod)
                    Log.i("TTTTTTTTTTTTTTTTTTTTTTTT444444444", a_raktar_feladat_teteladatok_e1.text.toString())
                    mySystem.showMessage("", "Nem megfelelő tárhely!",false,false,false,this) {}
                    a_raktar_feladat_teteladatok_e1.setText("")
                    a_raktar_feladat_teteladatok_e1.requestFocus()
                    return
                }
                Log.i("MMMMMMMMMMMMMMMMMMMMMmeros_thmeros_thmeros_th22222222222222222", meros_th.toString())

                // After this, control continues into the checks below. With cikk_vk non-empty and
                // cikkCheckBool false, for example, the e1 match below runs again and sets
                // cikkCheckBool to true.
                meros_th = false
                a_raktar_feladat_teteladatok_e2.requestFocus()
            }
        }
        // the barcode checks below also run after a successful weighed-item location check
        if (mySystem.WMEastwindMode) {
            // Single-step case (cikk_vk empty): only e1 is checked. On a match, a non-empty
            // rakat_id_2 leads to a_raktar_rakat_vonalkod_olvasas as request 1, whose return calls
            // next_item() without a confirmation; otherwise the item is saved at once.
            if (!cikkBool) { // EA Tárhely ellenörzés
                var good = false
                // Sets good on any exact match with a th_vkod entry; it gives the same result as
                // split(',').contains(...).
                for (i in th_vkod.split(',')) {
                    if (i == a_raktar_feladat_teteladatok_e1.text.toString()) good = true
                }
                if (good) {
                    if (rakat_id_2 != "") {
                        val intent = Intent(this, a_raktar_rakat_vonalkod_olvasas::class.java)
                        intent.putExtra("rakat_id_2", rakat_id_2)
                        intent.putExtra("rakat_id_2_info", rakat_id_2_info)
                        startActivityForResult(intent, 1)
                    } else {
                        next_item()
                    }
                } else {
                    mySystem.showMessage("", "Nincs ilyen tárhely!",false,false,false,this) {}
                }
            } else {
                // Two-step case with a non-empty th_vkod: the first pass accepts e1 and sets
                // cikkCheckBool, and the second pass checks e2.
                if (th_vkod != "") { // VAN EA TÁRHELY
                    if (!cikkCheckBool) { // EA Tárhely ellenőrzés
                        var good = false
                        for (i in th_vkod.split(',')) {
                            if (i == a_raktar_feladat_teteladatok_e1.text.toString()) good = true
                        }
                        if (good) {
                            cikkCheckBool = true
                            a_raktar_feladat_teteladatok_e2.requestFocus()
                        } else {
                            mySystem.showMessage("", "Nincs ilyen tárhely!",false,false,false,this) {}
                        }
                    } else {
                        // e2 must equal one of the comma-separated cikk_vk entries in full. After
                        // a match, e2 is cleared and cikkCheckBool reset before the item moves on,
                        // so a failed save leaves the screen back at step one.
                        var good = false
                        for (i in cikk_vk.split(',')) {
                            if (i == a_raktar_feladat_teteladatok_e2.text.toString()) good = true
                        }
                        if (good) {
                            a_raktar_feladat_teteladatok_e2.setText("")
                            cikkCheckBool = false
                            // Reads rakat_id_2 straight from DATAS; after load_datas() this is the
                            // same value as the rakat_id_2 field used in the single-step branch.
                            if (DATAS.getString("rakat_id_2") != "") {
                                val intent = Intent(this, a_raktar_rakat_vonalkod_olvasas::class.java)
                                intent.putExtra("rakat_id_2", rakat_id_2)
                                intent.putExtra("rakat_id_2_info", rakat_id_2_info)
                                startActivityForResult(intent, 1)
                            } else {
                                next_item()
                            }
                        } else {
                            mySystem.showMessage("", "Nincs ilyen cikk vonalkód!",false,false,false,this) {}
                        }
                    }
                } else { // NINCS EA TÁRHELY
                    // With th_vkod empty, load() has hidden e1, so only the e2 code is checked
                    // here.
                    var good = false
                    for (i in cikk_vk.split(',')) {
                        if (i == a_raktar_feladat_teteladatok_e2.text.toString()) good = true
                    }
                    if (good) {
                        a_raktar_feladat_teteladatok_e2.setText("")
                        cikkCheckBool = false
                        if (DATAS.getString("rakat_id_2") != "") {
                            val intent = Intent(this, a_raktar_rakat_vonalkod_olvasas::class.java)
                            intent.putExtra("rakat_id_2", rakat_id_2)
                            intent.putExtra("rakat_id_2_info", rakat_id_2_info)
                            startActivityForResult(intent, 1)
                        } else {
                            next_item()
                        }
                    } else {
                        mySystem.showMessage("", "Nincs ilyen cikk vonalkód!",false,false,false,this) {}
                        return
                    }
                }
            }
        } else {
            // Outside WMEastwindMode the flow is the same, but rakat_id_2 leads to request 2
            // instead of 1, and saving always goes through a yes/no dialog showing menny.
            if (!cikkBool) { // Tárhely ellenőrzés
                var good = false
                for (i in th_vkod.split(',')) {
                    if (i == a_raktar_feladat_teteladatok_e1.text.toString()) good = true
                }
                if (good) {
                    if (DATAS.getString("rakat_id_2") != "") {
                        val intent = Intent(this,a_raktar_rakat_vonalkod_olvasas::class.java)
                        intent.putExtra("rakat_id_2",rakat_id_2)
                        intent.putExtra("rakat_id_2_info",rakat_id_2_info)
                        startActivityForResult(intent,2)
                    } else {
                        Log.i("111111111111111111111","111111111111111111111")

                        // The dialog callback reads mySystem.yes: yes saves through next_item(),
                        // no leaves the item open with focus on e2.
                        mySystem.showMessage("Figyelmeztetés", "Rögzíthető: " + menny, true,true,false,this) {
                            if (mySystem.yes) {
                                next_item()
                            } else {
                                a_raktar_feladat_teteladatok_e2.requestFocus()
                            }
                        }
                    }
                } else {
                    mySystem.showMessage("", "Nincs ilyen tárhely!",false,false,false,this) {}
                }
            } else {
                // First step of the two-step check: a matching e1 only advances cikkCheckBool and
                // focus; nothing is saved yet.
                if (!cikkCheckBool) { // Tárhely ellenőrzés
                    var good = false
                    for (i in th_vkod.split(',')) {
                        if (i == a_raktar_feladat_teteladatok_e1.text.toString()) good = true
                    }
                    if (good) {
                        cikkCheckBool = true
                        a_raktar_feladat_teteladatok_e2.requestFocus()
                    } else {
                        mySystem.showMessage("", "Nincs ilyen tárhely!",false,false,false,this) {}
                    }
                } else {
                    // Second step: e2 against the cikk_vk entries. On a match, e2 is cleared and
                    // the step reset before the dialog or request 2.
                    var good = false
                    for (i in cikk_vk.split(',')) {
                        if (i == a_raktar_feladat_teteladatok_e2.text.toString()) good = true
                    }
                    if (good) {
                        a_raktar_feladat_teteladatok_e2.setText("")
                        cikkCheckBool = false
                        if (DATAS.getString("rakat_id_2") != "") {
                            val intent = Intent(this, a_raktar_rakat_vonalkod_olvasas::class.java)
                            intent.putExtra("rakat_id_2", rakat_id_2)
                            intent.putExtra("rakat_id_2_info", rakat_id_2_info)
                            startActivityForResult(intent, 2)
                        } else {
                            Log.i("2222222222222222222222", "2222222222222222222222")
                            mySystem.showMessage("Figyelmeztetés", "Rögzíthető: " + menny,true,true,false,this) {
                                if (mySystem.yes) {
                                    next_item()
                                } else {
                                    a_raktar_feladat_teteladatok_e2.requestFocus()
                                }
                            }
                        }
                    } else {
                        mySystem.showMessage("", "Nincs ilyen cikk vonalkód!",false,false,false,this) {}
                        return
                    }
                }
            }
        }
    }

    /**
     * Dispatch goes by requestCode alone; resultCode and data are never read, so each child's
     * outcome is taken from class-level fields or mySystem flags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1 (Eastwind rakat_id_2 screen) goes straight to saving, with no confirmation
        // dialog.
        if (requestCode == 1) {
            next_item()
        }

        // Request 2 shows the same yes/no dialog as the direct path, but "no" returns focus to e1
        // instead of e2.
        if (requestCode == 2) {
            Log.i("33333333333333333","33333333333333333")

            mySystem.showMessage("Figyelmeztetés", "Rögzíthető: " + menny,true,true,false,this) {
                if (mySystem.yes) {
                    next_item()
                } else {
                    a_raktar_feladat_teteladatok_e1.requestFocus()
                }
            }
        }

        // Reads the picked location from a_raktar_tarhelyvalasztas_2's fields. A non-empty
        // tarhelyid fills the row, column and level labels, e1 and th_id, then saves, so that
        // SAVE_JOBITEM carries it. An empty tarhelyid closes this screen.
        if (requestCode == 3) {
            if (a_raktar_tarhelyvalasztas_2.tarhelyid != "") {
                a_raktar_feladat_teteladatok_t2.text = a_raktar_tarhelyvalasztas_2.sor
                a_raktar_feladat_teteladatok_t4.text = a_raktar_tarhelyvalasztas_2.oszlop
                a_raktar_feladat_teteladatok_t6.text = a_raktar_tarhelyvalasztas_2.szint
                a_raktar_feladat_teteladatok_e1.setText(a_raktar_tarhelyvalasztas_2.tarhelyid)
                th_id = a_raktar_tarhelyvalasztas_2.tarhelyid
                next_item()
            } else {
                finish()
            }
        }

        // Request 4 comes from b3. Nothing happens unless a_raktar_rakat_azonosito_olvasas
        // reported a successful identification.
        if (requestCode == 4) { // RAKLAPAZONOSÍTÁS
            if (!a_raktar_rakat_azonosito_olvasas.a_raktar_rakat_azonosito_olvasas_sikeres_azonositas) return
            if (mode == "osszetarolas") {
                feladatTeteladatVissza = true
                finish()
            } else {
                // b3 clears this flag before launching, so it is true here only if the child set
                // it. In that case the item stays open without saving.
                if (!mySystem.feladatTetelAdatokMennyisegVisszalep) {
                    // The exact message "raklap betelt" marks the job as ended and closes the
                    // screen; any other message saves the item and moves on.
                    if (mySystem.FeladatTeteladatNemTeljMSG == "raklap betelt") {
                        mySystem.sendFeladatJobIdMSG = "GET_JOB_END"
                        finish()
                    } else {
                        next_item()
                    }
                }
            }
        }

        if (requestCode == 5) {
            // Only has a lasting effect when nincsAdat returns just below; otherwise elozo_adatok
            // is overwritten a few lines later.
            if (elozo_adatok_bool) elozo_adatok = adatok
            // With nincsAdat set, the current item stays loaded and unchanged.
            if (a_raktar_feladat_tetelek.nincsAdat) return
            // The replacement item is read from a_raktar_feladat_tetelek.retJson, DATA[0], not
            // from the result Intent.
            DATAS = JSONObject(JSONObject(a_raktar_feladat_tetelek.retJson).getJSONArray("DATA").get(0).toString())
            elozo_adatok_bool = true
            // The snapshot is built before load_datas() runs, so it still holds the fields of the
            // item being replaced, and elozo_adatok receives it. Moving this line below
            // load_datas() would record the new item instead.
            adatok = " sor: " + sor + ", poz.: " + poz + ", em.: " + em + "\n cikk      : " + cikk + "\n cikk név: " + cikk_nev + "\n menny. : " + menny + "\n sarzs     : " + sarzs
            elozo_adatok = adatok
            load_datas()
        }

        // On return, opens a_raktar_ellenorzesek_rakatpozkiv with mode "uresth" as request 7,
        // whose own return closes this screen.
        if (requestCode == 6) { // ÜRES TÁRHELY ALAPJÁN VÉGZI a_raktar_ellenorzesek_rakatpozkiv
            val intent = Intent(this, a_raktar_ellenorzesek_rakatpozkiv::class.java)
            intent.putExtra("mode", "uresth")
            startActivityForResult(intent, 7)
        }

        if (requestCode == 7) {
            finish()
        }

        // Request 8 comes back from the location picker and repeats the save that previously
        // ended the job.
        if (requestCode == 8) { // NEXT_ITEM ISMÉTLÉSE
            // Request 8 is started from next_item_continue() outside WMEastwindMode when
            // celRakatMegadasKell is "1".
            next_item()
        }

        // After the a_raktar_sulykodos_termekek screen returns, this sends GET_JOB with an empty
        // mode. An empty answer is ignored, and TYPE values other than the three handled below
        // change nothing.
        if (requestCode == 9) {
            NET.httpRequest(this,"QUERY", mutableMapOf(
                "DATA" to "{\"TYPE\":\"GET_JOB\",\"DATA\":{\"mode\":\"\"}}"
            )) { json ->
                Log.i("RRRRRRRRRRRRRRRRRRRRrrrrrrrrrrrrRRRRRRRRRR", json)
                // org.json throws JSONException if the answer is not valid JSON or has no TYPE.
                if (json == "") return@httpRequest
                if (JSONObject(json).getString("TYPE") == "GET_JOB_ERROR") {
                    mySystem.fejadatMSG = "GET_JOB_ERROR"
                    this@a_raktar_feladat_teteladatok.runOnUiThread {
                        mySystem.showMessage("", JSONObject(json).getString("MSG"),false,false,false,this@a_raktar_feladat_teteladatok) {}
                        finish()
                    }
                }
                if (JSONObject(json).getString("TYPE") == "GET_JOBITEM_OK") {
                    mySystem.fejadatMSG = "GET_JOBITEM_OK"
                    // Unlike next_item_continue(), this path resets mode to "" and does not update
                    // elozo_adatok or adatok.
                    mode = ""
                    DATAS = JSONObject(JSONObject(json).getJSONArray("DATA").get(0).toString())
                    runOnUiThread { load_datas() }
                }
                // Job end after a meros item: the flag in a_raktar_feladat_tetel_adatok_menny is
                // cleared and a_raktar_tarhelyvalasztas_3 opens as request 10, whose return
                // finishes this screen.
                if (JSONObject(json).getString("TYPE") == "GET_JOB_END") {
                    a_raktar_feladat_tetel_adatok_menny.FeladatTetelAdatMennyRaklapBetelt = false
                    mySystem.sendFeladatJobIdMSG = "GET_JOB_END"
                    mySystem.feladatAtvetelMSG = JSONObject(json).getString("MSG")
                    val intent = Intent(this@a_raktar_feladat_teteladatok,a_raktar_tarhelyvalasztas_3::class.java)
                    startActivityForResult(intent, 10)
                }
            }

        }

        // Request 10 only closes this screen.
        if (requestCode == 10) {
            finish()
        }
    }

    /**
     * Saves the current item. The JSON is built by string concatenation: jobitem_id "15", th_id ""
     * and mode "" give {"TYPE":"SAVE_JOBITEM","DATA":{"jobitem_id":"15","th_id":"","mode":""}}.
     */
    private fun next_item() {
        var JSONString = "{\"TYPE\":\"SAVE_JOBITEM\",\"DATA\":{\"jobitem_id\":\"" + jobitem_id + "\",\"th_id\":\"" + th_id + "\",\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this,"QUERY", mutableMapOf(
            "DATA" to JSONString
        )) { json ->
            if (json == "") return@httpRequest
            // SAVE_JOBITEM_EMPTY shows the server's MSG, and the dialog callback hands off to
            // NextItemSaveRequest with a new empty Ref.ObjectRef. An empty answer stops here.
            if (JSONObject(json).getString("TYPE") == "SAVE_JOBITEM_EMPTY") {
                this@a_raktar_feladat_teteladatok.runOnUiThread {
                    mySystem.showMessage("Figyelmeztetés", JSONObject(json).getString("MSG"),true,true,false,this@a_raktar_feladat_teteladatok) {
                        NextItemSaveRequest(this@a_raktar_feladat_teteladatok, Ref.ObjectRef())
                    }
                }
            } else {
                // Any TYPE other than SAVE_JOBITEM_EMPTY goes on to ask for the next item.
                next_item_continue()
            }
        }
    }

    /**
     * Asks for the next item with GET_JOBITEM and the current mode. GET_JOBITEM_OK loads the new
     * item; GET_JOB_END either opens a location picker or shows feladatAtvetelMSG and finishes;
     * other TYPE values and empty answers change nothing.
     */
    fun next_item_continue() {
        var JSONString = "{\"TYPE\":\"GET_JOBITEM\",\"DATA\":{\"mode\":\"" + mode + "\"}}"
        NET.httpRequest(this,"QUERY", mutableMapOf(
            "DATA" to JSONString
        )) { json ->
            if (json == "") return@httpRequest
            // sendFeladatJobIdMSG is left in mySystem, where it stays readable after this screen
            // closes.
            if (JSONObject(json).getString("TYPE") == "GET_JOBITEM_OK") {
                mySystem.sendFeladatJobIdMSG = "GET_JOBITEM_OK"
                if (elozo_adatok_bool) elozo_adatok = adatok
                // DATAS is replaced here, but the fields are only refreshed once load_datas() runs
                // inside runOnUiThread below.
                DATAS = JSONObject(JSONObject(json).getJSONArray("DATA").get(0).toString())
                elozo_adatok_bool = true
                // Same ordering as in the request 5 result: the snapshot is taken from the old
                // fields before load_datas() overwrites them, and elozo_adatok takes that
                // snapshot.
                adatok = " sor: " + sor + ", poz.: " + poz + ", em.: " + em + "\n cikk      : " + cikk + "\n cikk név: " + cikk_nev + "\n menny. : " + menny + "\n sarzs     : " + sarzs
                elozo_adatok = adatok
                this@a_raktar_feladat_teteladatok.runOnUiThread {
                    load_datas()
                }
            }
            // DATA in this answer is read with getString and parsed again as a JSON object to get
            // celRakatMegadasKell. JSONException is thrown if that key is missing.
            if (JSONObject(json).getString("TYPE") == "GET_JOB_END") {
                mySystem.sendFeladatJobIdMSG = "GET_JOB_END"
                mySystem.feladatAtvetelMSG = JSONObject(json).getString("MSG")
                if (mySystem.WMEastwindMode) {
                    // In WMEastwindMode, "1" opens a_raktar_tarhelyvalasztas_2 with mode "1" as
                    // request 3, whose result fills th_id and saves again.
                    celRakatMegadasKell = JSONObject(JSONObject(json).getString("DATA")).getString("celRakatMegadasKell")
                    if (celRakatMegadasKell == "1") {
                        val intent = Intent(this@a_raktar_feladat_teteladatok,a_raktar_tarhelyvalasztas_2::class.java)
                        intent.putExtra("kitarMode", "")
                        intent.putExtra("raklapId", "")
                        intent.putExtra("mode", "1")
                        startActivityForResult(intent, 3)
                    } else {
                        this@a_raktar_feladat_teteladatok.runOnUiThread {
                            mySystem.showMessage("",mySystem.feladatAtvetelMSG,false,false,false,this@a_raktar_feladat_teteladatok) {
                                finish()
                            }
                        }
                    }
                } else {
                    // "osszetarolas" mode sends a further query, and its answer is handed to
                    // NextItemContinueResultCallback together with this activity.
                    if (mode == "osszetarolas") {
                        celRakatMegadasKell = JSONObject(JSONObject(json).getString("DATA")).getString("celRakatMegadasKell")
                        // In "osszetarolas" mode, the WM_GET_ATVET_RAKAT_HEIGHT answer goes to the
                        // height screen (request 6), then to the empty-location list (request 7).
                        JSONString = "{\"TYPE\":\"WM_GET_ATVET_RAKAT_HEIGHT\",\"DATA\":{\"mode\":\"" + mode + "\"}}"
                        NET.httpRequest(this@a_raktar_feladat_teteladatok,"QUERY", mutableMapOf(
                            "DATA" to JSONString
                        )) { json ->
                            a_raktar_feladat_tetel_adatok_menny.FeladatTetelAdatMennyRaklapBetelt = false
                            NextItemContinueResultCallback(this@a_raktar_feladat_teteladatok, json)
                        }
                    } else {
                        // Outside WMEastwindMode and "osszetarolas", "1" opens
                        // a_raktar_tarhelyvalasztas_3 as request 8, whose return repeats
                        // next_item(). Any other value shows feladatAtvetelMSG and finishes when
                        // the dialog is closed.
                        celRakatMegadasKell = JSONObject(JSONObject(json).getString("DATA")).getString("celRakatMegadasKell")
                        if (celRakatMegadasKell == "1") {
                            a_raktar_feladat_tetel_adatok_menny.FeladatTetelAdatMennyRaklapBetelt = false
                            val intent = Intent(this@a_raktar_feladat_teteladatok,a_raktar_tarhelyvalasztas_3::class.java)
                            startActivityForResult(intent, 8)
                        } else {
                            this@a_raktar_feladat_teteladatok.runOnUiThread {
                                mySystem.showMessage("",mySystem.feladatAtvetelMSG,false,false,false,this@a_raktar_feladat_teteladatok) {
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens the location picker with mode "0" as request 3. load() makes b1 visible only in
     * WMEastwindMode with th_mod_enabled "1".
     */
    fun a_raktar_feladat_teteladatok_b1_click(view: View) {
        val intent = Intent(this,a_raktar_tarhelyvalasztas_2::class.java)
        intent.putExtra("kitarMode","")
        intent.putExtra("raklapId","")
        intent.putExtra("mode", "0")
        startActivityForResult(intent,3)
    }

    /**
     * The only exit offered while no child screen is open, since the back key is consumed.
     * feladatTeteladatVissza is set first, so it is already true when the screen closes.
     */
    fun a_raktar_feladat_teteladatok_b2_click(view: View) {
        feladatTeteladatVissza = true
        finish()
    }

    /**
     * Clears feladatTetelAdatokMennyisegVisszalep before launching, so the request 4 handler sees
     * only what a_raktar_rakat_azonosito_olvasas sets.
     */
    fun a_raktar_feladat_teteladatok_b3_click(view: View) {
        mySystem.feladatTetelAdatokMennyisegVisszalep = false
        // Keeps the part before the first '#': "12#5" becomes "12". The field itself is changed,
        // so later dialogs also show "12" until load_datas() reloads menny.
        if (menny.contains('#')) {
            menny = menny.split('#')[0]
        }
        val intent = Intent(this,a_raktar_rakat_azonosito_olvasas::class.java)
        intent.putExtra("menny",menny)
        intent.putExtra("jobitem_id",jobitem_id)
        intent.putExtra("mode", mode)
        intent.putExtra("th_vkod", th_vkod)
        startActivityForResult(intent,4)
    }

    /**
     * With e1 focused and cikkCheckBool already true, e1 was already accepted, so the press only
     * keeps focus. Otherwise it runs the same checks as a scan on the current e1 and e2 text.
     */
    fun a_raktar_feladat_teteladatok_b4_click(view: View) {
        if (a_raktar_feladat_teteladatok_e1.isFocused() && cikkCheckBool) {
            a_raktar_feladat_teteladatok_e1.requestFocus()
            return
        }
        vkodCheck()
    }

    /**
     * Shows the summary of the item shown before the last replacement, or the initial text if no
     * item has been replaced yet.
     */
    fun a_raktar_feladat_teteladatok_b5_click(view: View) {
        mySystem.showMessage("Előző adatok",elozo_adatok,false,false,false,this) {}
    }

    /**
     * Opens a_raktar_feladat_tetelek with the current mode as request 5. Its result replaces the
     * current item and shifts the old one into elozo_adatok.
     */
    fun a_raktar_feladat_teteladatok_b6_click(view: View) {
        val intent = Intent(this,a_raktar_feladat_tetelek::class.java)
        intent.putExtra("mode", mode)
        startActivityForResult(intent,5)
    }


}
