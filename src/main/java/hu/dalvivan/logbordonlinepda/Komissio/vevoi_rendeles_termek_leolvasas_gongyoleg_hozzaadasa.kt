/*
 * A form screen looks up a product by barcode on the server with the gongyolege flag set, shows
 * the returned details, and then saves it with a typed quantity as a line of a document. In
 * onCreate, wmMode selects where the context comes from: either the statics of
 * raktar_kitarolas_turatetelek_listaja plus the turaSzam extra, or the statics of
 * vevoi_rendeles_termek_leolvasas plus the BF_id extra. A scan or Enter in e1 runs searchByVk,
 * which stores the server reply in retJson, fills the labels and enables b1. Enter in e2 or a tap
 * on b1 runs processdata, which rebuilds a save request from retJson and the quantity, then closes
 * the screen on an "OK" or empty reply. processdata sends nothing until a lookup reply of type
 * GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD is stored.
 */
package hu.dalvivan.logbordonlinepda.Komissio

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa : AppCompatActivity() {

    /**
     * Copied in onCreate from the launching list's static field. It reaches the save request only
     * when wmMode is not "1"; in mode "1" an empty string is sent in its place.
     */
    private var kiszedesiSorrend: Int = 0
    /**
     * Copied in onCreate from one of the two list screens' statics and sent as raklapAzonosito in
     * both save variants.
     */
    private var raklapAzonosito: Int = 0

    /**
     * Of these labels, only t2, t4 and t6 are written in this class: the name, the net base price
     * and the gross base price from a successful lookup.
     */
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t1: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t3: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t5: TextView
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6: TextView

    /**
     * e1 holds the barcode and e2 the quantity. Both are fed by the scanner or hardware keys,
     * since the soft keyboard is suppressed.
     */
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1: EditText
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2: EditText

    /**
     * b1 saves and b2 closes. b1 is switched on only after a successful lookup and off after a
     * failed or empty one.
     */
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1: Button
    lateinit var vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2: Button

    /**
     * The raw reply of the latest barcode lookup, stored whatever its TYPE. processdata parses it
     * again, so an empty value or an error type means nothing can be saved.
     */
    private var retJson: String = ""

    companion object {
        /**
         * Shared by every instance because it lives in the companion object. This class only ever
         * assigns it the empty string; "1" switches both the context source and the bizonylatId
         * used in requests.
         */
        var wmMode: String = ""
    }

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Used as bizonylatId in both the lookup and the save when wmMode is "1".
     */
    private var turaSzam: String = ""
    /**
     * Used as bizonylatId in the lookup when wmMode is not "1". The save then takes bizonylatId
     * from the lookup reply instead.
     */
    private var BF_id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa)

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2)

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2)

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t1 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t1)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t3 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t3)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t5 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t5)
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6 = findViewById(R.id.vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6)

        // Clears a leftover mode when no turaSzam extra is present. For example, if wmMode is
        // still "1" and the intent carries only BF_id, the mode drops to "" and the else branch
        // runs instead of failing on turaSzam!!.
        if (intent.getStringExtra("turaSzam") == null) wmMode = ""
        // Each branch requires its own extra. A missing turaSzam in mode "1", or a missing BF_id
        // otherwise, makes the !! throw NullPointerException and the screen fails to open.
        if (wmMode=="1") {
            raklapAzonosito = raktar_kitarolas_turatetelek_listaja.raklapAzonosito
            kiszedesiSorrend = raktar_kitarolas_turatetelek_listaja.kiszedesiSorrend
            turaSzam = intent.getStringExtra("turaSzam")!!
        } else {
            raklapAzonosito = vevoi_rendeles_termek_leolvasas.raklapAzonosito
            kiszedesiSorrend = vevoi_rendeles_termek_leolvasas.kiszedesiSorrend
            BF_id = intent.getStringExtra("BF_id")!!
        }

        // Replaces the standard action bar with a custom layout. t1 shows the SEKID and
        // USER_ROVID_NEV values from mySystem, and t2 shows the activity title. The !! requires a
        // theme that provides a support action bar.
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM )
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar);
        action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)

        action_bar_t1.text = mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV

        action_bar_t2.setText(title)

        // Input comes from the scanner and hardware keys, so focusing a field must not pop up the
        // on-screen keyboard.
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.showSoftInputOnFocus = false
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.showSoftInputOnFocus = false

        // This and the next three listeners swap background drawables to mark the focused control:
        // _ft while focused and _ff otherwise. The buttons use green and red variants.
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setOnFocusChangeListener { view, b ->
            if (b) {//got focus
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setOnFocusChangeListener { view, b ->
            if (b) {//got focus
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.setOnFocusChangeListener { view, b ->
            if (b) {//got focus
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.setBackgroundResource(R.drawable.button_green_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.setBackgroundResource(R.drawable.button_green_ff)
            }
        }

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2.setOnFocusChangeListener { view, b ->
            if (b) {//got focus
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2.setBackgroundResource(R.drawable.button_red_ft)
            } else {
                vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2.setBackgroundResource(R.drawable.button_red_ff)
            }
        }

        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Reacts only to a hardware Enter key-up. Editor actions arriving with a null
                // event are ignored, yet true is still returned, so every editor action is
                // consumed.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action === KeyEvent.ACTION_UP) {
                    if (vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.text.length == 0) {
                        mySystem.showMessage(
                            "", "Kérem, adjon meg vonalkódot!", false, false,
                            false, this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa, {
                            })
                    } else {
                        searchByVk(vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.text.toString())
                    }
                }
                return true
            }
        })

        // Enter in the quantity field saves exactly as tapping b1 does.
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action === KeyEvent.ACTION_UP) {
                    processdata()
                }
                return true
            }
        })

        // Starts on the barcode field so the first scan or typed code lands there.
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.requestFocusFromTouch()
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume so that scans reach this screen's lookup whenever it is in front.
        mySystem.scanCallback = { vk -> searchByVk(vk) }
    }

    private fun searchByVk(vk: String) {
        // Puts a scanned code into e1, so scanned and typed codes look the same on screen and the
        // caret can be placed after it on error.
        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setText(vk)

        var query: String
        // The request is built by string concatenation, with gongyolege fixed at "1" and an empty
        // gazdasagiEsemenyTetelId. For example, with wmMode "" and BF_id "42", the DATA object
        // carries "bizonylatId":"42"; with wmMode "1", it carries turaSzam instead.
        query = "{\"TYPE\":\"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD\",\"DATA\":{\"gongyolege\":\"1\",\"vonalkod\":\"" + vk + "\",\"gazdasagiEsemenyTetelId\":\"\",\"bizonylatId\":\"" + (if (wmMode=="1") turaSzam else BF_id) + "\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"

        // All view changes inside this callback are posted through runOnUiThread.
        NET.httpRequest(
            this, "QUERY", mutableMapOf(
                "DATA" to query
            ),
            fun(retJson: String) {
                // The reply is stored before its TYPE is checked. A later processdata call
                // therefore re-checks the TYPE rather than trusting that a lookup succeeded.
                this.retJson = retJson

                if (this.retJson != "") {
                    var jsonOBJ1 = JSONObject(this.retJson)
                    var TYPE: String = jsonOBJ1.getString("TYPE")

                    // The three TYPE checks are independent ifs. A TYPE matching none of them
                    // changes nothing, and b1 keeps its previous state.
                    if (TYPE == "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_GONGYOLEG_A_TERMEK") {
                        this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage(
                                "",
                                "Nem göngyöleg a termék!",
                                false,
                                false,
                                false,
                                this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa,
                                {
                                    // b1 is disabled only when the message is dismissed, so until
                                    // then it keeps whatever state the previous lookup left.
                                    vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = false
                                })
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.requestFocus()
                            // Moves the caret to the end of the code, so the next keystrokes or a
                            // rescan continue from there.
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setSelection(vk.length)
                        })
                    }
                    if (TYPE == "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK") {
                        this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage(
                                "",
                                "Nem található a termék!",
                                false,
                                false,
                                false,
                                this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa,
                                {
                                    vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = false
                                })
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.requestFocus()
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.setSelection(vk.length)
                        })
                    }
                    if (TYPE == "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD") {
                        // DATA arrives as a string holding another JSON object, so it is parsed a
                        // second time. getString throws JSONException if a key is absent.
                        var jsonOBJ1_2: String = jsonOBJ1.getString("DATA")
                        var jsonOBJ2 = JSONObject(jsonOBJ1_2)

                        this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.runOnUiThread(java.lang.Runnable {
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t2.setText(
                                jsonOBJ2.getString(
                                    "megnevezes"
                                )
                            )
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t4.setText(
                                jsonOBJ2.getString(
                                    "bizonylatiAlapArNetto"
                                )
                            )
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_t6.setText(
                                jsonOBJ2.getString(
                                    "bizonylatiAlapArBrutto"
                                )
                            )
                            // Only a successful lookup enables saving, and focus moves on to the
                            // quantity field.
                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = true

                            vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.requestFocus()
                        })
                    }
                } else {
                    // An empty reply leaves retJson empty, so processdata will also refuse to send
                    // anything.
                    this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.runOnUiThread(java.lang.Runnable {
                        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1.isEnabled = false
                    })
                }
            })
    }

    fun vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b1_click(view: View) {
        processdata()
    }

    private fun jsonEsc(s: String): String {
        // JSONObject.quote escapes the text and wraps it in quotes, and the substring drops those
        // outer quotes so the result can be spliced between quotes in the request. For example,
        // a"b becomes "a\"b" and then a\"b.
        val q = JSONObject.quote(s)
        return q.substring(1, q.length - 1)
    }

    private fun processdata() {
        // An empty quantity only shows a message; no request is sent.
        if (vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.text.length == 0) {
            mySystem.showMessage(
                "", "Mennyiséget kötelező kitölteni!", false, false,
                false, this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa, {
                })
        } else {
            var vk: String = vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e1.text.toString()

            // Returns silently unless the stored reply is a successful lookup. For example, after
            // a "not found" reply, retJson holds that TYPE, so Enter in e2 does nothing.
            if (retJson == "" || JSONObject(retJson).optString("TYPE") != "GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD") {
                return
            }

            var jsonOBJ1_2: String = JSONObject(retJson).getString("DATA")
            var jsonOBJ2 = JSONObject(jsonOBJ1_2)

            // Every value is read with getString, so any missing key throws JSONException. Only
            // megnevezes and the quantity pass through jsonEsc; the rest are spliced in as
            // received. The reply's eladasiArNetto and eladasiArBrutto are sent as
            // ujEladasiArNetto and ujEladasiArBrutto.
            var szavatossagiIdo = jsonOBJ2.getString("szavatossagiIdo")
            var updatee = jsonOBJ2.getString("updatee")
            var gazdasaiEsemenyTetelId = jsonOBJ2.getString("gazdasaiEsemenyTetelId")
            var cikkId = jsonOBJ2.getString("cikkId")
            var megnevezes = jsonEsc(jsonOBJ2.getString("megnevezes"))
            var arTipusKod = jsonOBJ2.getString("arTipusKod")
            var meeKod = jsonOBJ2.getString("meeKod")
            var mee = jsonOBJ2.getString("mee")
            var bizonylatiAlapArNetto = jsonOBJ2.getString("bizonylatiAlapArNetto")
            var bizonylatiAlapArBrutto = jsonOBJ2.getString("bizonylatiAlapArBrutto")
            var afaKod = jsonOBJ2.getString("afaKod")
            var kedvId = jsonOBJ2.getString("kedvId")
            var bizonylatTetelId = jsonOBJ2.getString("bizonylatTetelId")
            var ujEladasiArNetto = jsonOBJ2.getString("eladasiArNetto")
            var marRogzitettMeny = jsonOBJ2.getString("marRogzitettMeny")
            var ujEladasiArBrutto = jsonOBJ2.getString("eladasiArBrutto")
            var eladasiArTipus = jsonOBJ2.getString("eladasiArTipus")
            var bizonylatiArNetto = jsonOBJ2.getString("bizonylatiArNetto")
            var bizonylatiArBrutto = jsonOBJ2.getString("bizonylatiArBrutto")
            var mennyiseg = jsonEsc(vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.text.toString())

            if (bizonylatiArNetto == "") {
                bizonylatiArNetto = "0.0"
            }

            if (bizonylatiArBrutto == "") {
                bizonylatiArBrutto = "0.0"
            }

            var bizonylatId = ""

            // In mode "1" the document id is turaSzam; otherwise it comes from the lookup reply,
            // not from BF_id.
            if (wmMode=="1") {
                bizonylatId = turaSzam
            } else {
                bizonylatId = jsonOBJ2.getString("bizonylatId")
            }

            // The two templates differ only in kiszedesiSorrend, which is empty in mode "1" and
            // the stored value otherwise. gongyolege goes out as a bare number, and updatee is
            // sent under the key updtee.
            var query =
                if (wmMode=="1") {
                    "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"raklapAzonosito\":\"" + raklapAzonosito + "\",\"kiszedesiSorrend\":\"" + "" + "\",\"gongyolege\":" + "1" + ",\"szavatossagiIdo\":\"" + szavatossagiIdo + "\",\"updtee\":\"" + updatee + "\",\"bizonylatId\":\"" + bizonylatId + "\",\"gazdasaiEsemenyTetelId\":\"" + gazdasaiEsemenyTetelId + "\",\"cikkId\":\"" + cikkId + "\",\"megnevezes\":\"" + megnevezes + "\",\"arTipusKod\":\"" + arTipusKod + "\",\"meeKod\":\"" + meeKod + "\",\"mee\":\"" + mee + "\",\"mennyiseg\":\"" + mennyiseg + "\",\"bizonylatiAlapArNetto\":\"" + bizonylatiAlapArNetto + "\",\"bizonylatiAlapArBrutto\":\"" + bizonylatiAlapArBrutto + "\",\"afaKod\":\"" + afaKod + "\",\"bizonylatiArNetto\":\"" + bizonylatiArNetto.toDouble() + "\",\"bizonylatiArBrutto\":\"" + bizonylatiArBrutto.toDouble() + "\",\"kedvId\":\"" + kedvId + "\",\"marRogzitettMeny\":\"" + marRogzitettMeny + "\",\"bizonylatTetelId\":\"" + bizonylatTetelId + "\",\"ujEladasiArNetto\":\"" + ujEladasiArNetto + "\",\"ujEladasiArBrutto\":\"" + ujEladasiArBrutto + "\",\"eladasiArTipus\":\"" + eladasiArTipus + "\",\"wmMode\":\"" + wmMode +"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                } else {
                    "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"raklapAzonosito\":\"" + raklapAzonosito + "\",\"kiszedesiSorrend\":\"" + kiszedesiSorrend + "\",\"gongyolege\":" + "1" + ",\"szavatossagiIdo\":\"" + szavatossagiIdo + "\",\"updtee\":\"" + updatee + "\",\"bizonylatId\":\"" + bizonylatId + "\",\"gazdasaiEsemenyTetelId\":\"" + gazdasaiEsemenyTetelId + "\",\"cikkId\":\"" + cikkId + "\",\"megnevezes\":\"" + megnevezes + "\",\"arTipusKod\":\"" + arTipusKod + "\",\"meeKod\":\"" + meeKod + "\",\"mee\":\"" + mee + "\",\"mennyiseg\":\"" + mennyiseg + "\",\"bizonylatiAlapArNetto\":\"" + bizonylatiAlapArNetto + "\",\"bizonylatiAlapArBrutto\":\"" + bizonylatiAlapArBrutto + "\",\"afaKod\":\"" + afaKod + "\",\"bizonylatiArNetto\":\"" + bizonylatiArNetto.toDouble() + "\",\"bizonylatiArBrutto\":\"" + bizonylatiArBrutto.toDouble() + "\",\"kedvId\":\"" + kedvId + "\",\"marRogzitettMeny\":\"" + marRogzitettMeny + "\",\"bizonylatTetelId\":\"" + bizonylatTetelId + "\",\"ujEladasiArNetto\":\"" + ujEladasiArNetto + "\",\"ujEladasiArBrutto\":\"" + ujEladasiArBrutto + "\",\"eladasiArTipus\":\"" + eladasiArTipus + "\",\"wmMode\":\"" + wmMode + "\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                }

            NET.httpRequest(
                this, "QUERY", mutableMapOf(
                    "DATA" to query
                ),
                fun(retJson: String) {
                    Log.i("Main", retJson)
                    // The reply "OK" or an empty reply closes the screen. Any other text is shown
                    // as the message, and focus returns to e2 after dismissal so the quantity can
                    // be corrected and sent again.
                    if (retJson != "" || retJson.length > 0) {
                        if (retJson=="OK") {
                            finish()
                        } else {
                            this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa.runOnUiThread(java.lang.Runnable {
                                mySystem.showMessage(
                                    "",
                                    retJson,
                                    false,
                                    false,
                                    false,
                                    this@vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa,
                                    {
                                        vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_e2.requestFocus()
                                    })
                            })
                        }
                    } else {
                        finish()
                    }
                })
        }
    }

    fun vevoi_rendeles_termek_leolvasas_gongyoleg_hozzaadasa_b2_click(view: View) {
        // Closes without sending anything.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape on key-down closes the screen. super.onKeyDown still runs afterwards, so default
        // key handling is kept.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
