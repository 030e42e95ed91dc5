/*
 * Shows the list of entries passed in the "retJson" extra in a spinner by their "nev", and opens
 * bizonylat_tetel_rogzites for the chosen one. onCreate copies the document number, partner and id
 * from bizonylatlista's shared fields, fills the spinner and then asks the server for
 * raklapAzonosito and kiszedesiSorrend, which are forwarded with the chosen entry. Buttons and
 * keys 1, 2, 3, 4 and Escape reach the same actions: record, open the bizonylat_attekintes
 * overview, or leave; button b3 also sends a closing request first. The companion fields hold the
 * current document and the chosen entry's id where other screens can read them.
 */
package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListPopupWindow
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

@Suppress("NAME_SHADOWING", "DEPRECATION")
class bizonylat_tetelfej_rogzites : AppCompatActivity() {



    /**
     * Action bar labels, filled in onCreate from mySystem.SEKID, mySystem.USER_ROVID_NEV and the
     * activity title.
     */
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    /**
     * Each button has a matching *_click method below. Keys 1 and 2 match b1 and b2, but key 3
     * only calls finish() and never sends b3's closing request.
     */
    lateinit var bizonylat_tetelfej_rogzites_b1: Button
    lateinit var bizonylat_tetelfej_rogzites_b2: Button
    lateinit var bizonylat_tetelfej_rogzites_b3: Button
    lateinit var bizonylat_tetelfej_rogzites_b4: Button
    /**
     * Spinner positions follow the order of the "DATA" array, yet bizonylatRogzites finds the
     * chosen entry by its name, not by its position.
     */
    lateinit var bizonylat_tetelfej_rogzites_s1: Spinner

    lateinit var bizonylat_tetelfej_rogzites_t1: TextView
    lateinit var bizonylat_tetelfej_rogzites_t2: TextView

    /**
     * Starts as a valid JSON object with an empty "DATA" array, so jsonArr has length 0 and is
     * never uninitialised before onCreate replaces it.
     */
    private var retJson = "{\"TYPE\":\"\",\"DATA\":[]}"
    /**
     * Reused as a scratch variable in the loops, so after onCreate or bizonylatRogzites it holds
     * the last entry parsed, not the whole response.
     */
    private var jsonOBJ: JSONObject = JSONObject(retJson)
    private var jsonArr: JSONArray = jsonOBJ.getJSONArray("DATA")
    private var jsonData = ""

    /**
     * Both stay "" until the loadRaktarDatas response arrives, and bizonylatRogzites forwards
     * whatever value they have at that moment.
     */
    private var raklapAzonosito: String = ""
    private var kiszedesiSorrend: String = ""

    /**
     * Static, so one set of values is shared by every instance of this screen. onCreate overwrites
     * the last three, and gazdasagiEsemenyTetelId is set only when an entry is chosen.
     */
    companion object {
        var gazdasagiEsemenyTetelId: String = ""
        var bizonylatSzam: String = ""
        var bizonylatId: String = ""
        var partner: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bizonylat_tetelfej_rogzites)

        bizonylat_tetelfej_rogzites_t1 = findViewById(R.id.bizonylat_tetelfej_rogzites_t1)
        bizonylat_tetelfej_rogzites_t2 = findViewById(R.id.bizonylat_tetelfej_rogzites_t2)

        bizonylat_tetelfej_rogzites_b1 = findViewById(R.id.bizonylat_tetelfej_rogzites_b1)
        bizonylat_tetelfej_rogzites_b2 = findViewById(R.id.bizonylat_tetelfej_rogzites_b2)
        bizonylat_tetelfej_rogzites_b3 = findViewById(R.id.bizonylat_tetelfej_rogzites_b3)
        bizonylat_tetelfej_rogzites_b4 = findViewById(R.id.bizonylat_tetelfej_rogzites_b4)
        bizonylat_tetelfej_rogzites_s1 = findViewById(R.id.bizonylat_tetelfej_rogzites_s1)


        supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.setText(mySystem.SEKID + ": " + mySystem.USER_ROVID_NEV)
        action_bar_t2.setText(title)

        // The screen must be started with a "retJson" extra; if it is missing, the !! throws here.
        retJson = intent.getStringExtra("retJson")!!
        // Read from bizonylatlista's shared fields, so that screen must have set them before
        // starting this one.
        bizonylatSzam = bizonylatlista.bizonylatSzam
        partner = bizonylatlista.partner
        bizonylatId = bizonylatlista.bizonylatId

        bizonylat_tetelfej_rogzites_t1.setText(bizonylatSzam)
        bizonylat_tetelfej_rogzites_t2.setText(partner)


        // getJSONArray throws if "DATA" is absent or is not an array.
        jsonOBJ = JSONObject(retJson)
        jsonArr = jsonOBJ.getJSONArray("DATA")

        // For example, DATA [{"id":"7","nev":"A"},{"id":"9","nev":"B"}] yields names ["A","B"]. An
        // entry without "nev" makes getString throw.
        var names = arrayOf<String>()
        for (i in 0..jsonArr.length() - 1) {
            jsonData = jsonArr.get(i).toString()
            jsonOBJ = JSONObject(jsonData)
            names = names.plus(jsonOBJ.getString("nev"))
        }

        var spinner: Spinner = findViewById(R.id.bizonylat_tetelfej_rogzites_s1) as Spinner
        var adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // limit the height of the spinner's drop-down list through the private popup field
        var popup = Spinner::class.java.getDeclaredField("mPopup")
        // Reflection on the spinner's private "mPopup" field. getDeclaredField throws if that
        // field does not exist, and the cast throws if it holds something other than a
        // ListPopupWindow. The height of 300 is in pixels.
        popup.isAccessible = true
        val popupWindow = (popup.get(bizonylat_tetelfej_rogzites_s1) as ListPopupWindow)
        popupWindow.height = 300

        // Each view swaps between its own *_ft drawable while focused and its *_ff drawable when
        // not. This is the only visible sign of where key focus is.
        bizonylat_tetelfej_rogzites_s1.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    bizonylat_tetelfej_rogzites_s1.setBackgroundResource(R.drawable.spinner_ft)
                } else {
                    bizonylat_tetelfej_rogzites_s1.setBackgroundResource(R.drawable.spinner_ff)
                }

            }
        bizonylat_tetelfej_rogzites_b1.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    bizonylat_tetelfej_rogzites_b1.setBackgroundResource(R.drawable.button_yellow_ft)
                } else {
                    bizonylat_tetelfej_rogzites_b1.setBackgroundResource(R.drawable.button_yellow_ff)
                }

            }
        bizonylat_tetelfej_rogzites_b2.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    bizonylat_tetelfej_rogzites_b2.setBackgroundResource(R.drawable.button_blue_light_ft)
                } else {
                    bizonylat_tetelfej_rogzites_b2.setBackgroundResource(R.drawable.button_blue_light_ff)
                }

            }
        bizonylat_tetelfej_rogzites_b3.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    bizonylat_tetelfej_rogzites_b3.setBackgroundResource(R.drawable.button_green_ft)
                } else {
                    bizonylat_tetelfej_rogzites_b3.setBackgroundResource(R.drawable.button_green_ff)
                }

            }
        bizonylat_tetelfej_rogzites_b4.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    bizonylat_tetelfej_rogzites_b4.setBackgroundResource(R.drawable.button_red_ft)
                } else {
                    bizonylat_tetelfej_rogzites_b4.setBackgroundResource(R.drawable.button_red_ff)
                }

            }

        // Enter and 1 record the selected entry, 2 opens the overview, and 3, 4 or Escape leave
        // the screen. Tab moves focus to b1, and the D-pad arrows step the selection.
        bizonylat_tetelfej_rogzites_s1.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() === KeyEvent.ACTION_UP) {
                    bizonylatRogzites()
                }
                if (event?.getKeyCode() == KeyEvent.KEYCODE_TAB && event.getAction() === KeyEvent.ACTION_UP) {
                    // Needed because requestFocus fails in touch mode on a view that is not
                    // focusable in touch mode.
                    bizonylat_tetelfej_rogzites_b1.isFocusableInTouchMode = true
                    bizonylat_tetelfej_rogzites_b1.requestFocus()
                }
                if ((event?.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event?.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
                    && event.getAction() === KeyEvent.ACTION_UP
                ) {
                    // The selection is clamped at both ends. With 3 items, Down at position 2 does
                    // nothing, and Up at position 0 does nothing.
                    if (bizonylat_tetelfej_rogzites_s1.getSelectedItemPosition() < bizonylat_tetelfej_rogzites_s1.getAdapter().getCount() - 1) {
                        bizonylat_tetelfej_rogzites_s1.setSelection(bizonylat_tetelfej_rogzites_s1.getSelectedItemPosition() + 1)
                    }
                }
                if ((event?.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event?.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
                    && event.getAction() === KeyEvent.ACTION_UP
                ) {
                    if (bizonylat_tetelfej_rogzites_s1.getSelectedItemPosition() > 0) {
                        bizonylat_tetelfej_rogzites_s1.setSelection(bizonylat_tetelfej_rogzites_s1.getSelectedItemPosition() - 1)
                    }
                }

                if (event?.getKeyCode() == KeyEvent.KEYCODE_1 && event.getAction() === KeyEvent.ACTION_UP) {
                    bizonylatRogzites()
                }
                if (event?.getKeyCode() == KeyEvent.KEYCODE_2 && event.getAction() === KeyEvent.ACTION_UP) {
                    bizonylatAttekintes()
                }
                if ((event?.getKeyCode() == KeyEvent.KEYCODE_3 || event?.getKeyCode() == KeyEvent.KEYCODE_4 || event?.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)
                    && event.getAction() === KeyEvent.ACTION_UP
                ) {
                    finish()
                }

                // Every key is consumed while the spinner has focus, so onKeyDown never sees these
                // keys then. That is why 1, 2, 3, 4 and Escape are repeated here. Acting only on ACTION_UP
                // makes each press fire once.
                return true
            }

        })

        // Gives the spinner focus from the start, so its key listener receives the keys before
        // onKeyDown does.
        bizonylat_tetelfej_rogzites_s1.setFocusableInTouchMode(true)
        bizonylat_tetelfej_rogzites_s1.requestFocus()

        // get data from URL
        loadRaktarDatas()
    }


    override fun onResume() {
        super.onResume()
        // While this screen is resumed, the scan callback receives the scanned text and does
        // nothing with it.
        mySystem.scanCallback = { scanBarcode: String ->
        }
    }


    /**
     * The reply fills raklapAzonosito and kiszedesiSorrend. The fields are written inside the
     * callback without runOnUiThread, while the error message is posted with it.
     */
    fun loadRaktarDatas() {
        val methodName = "getBizonylatRogzitesRaklapSorszam"

        val paramBody =
            "{\"TYPE\":\"GET_BIZONYLAT_BIZONYLAT_ROGZITES_RAKLAP_SORSZAM\",\"DATA\":{\"bizonylatId\":\"" + bizonylatId + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to paramBody)) { it ->
            Log.i("Main", it)
            // An empty reply is only logged, and both fields keep their current values.
            if (it == "") {
                Log.i("$methodName() end", "$methodName() end")
            }

            // the response is "raklapAzonosito:kiszedesiSorrend", anything else is an error message
            else if (it.indexOf(':') > -1) {
                // For example, "P12:3" gives raklapAzonosito "P12" and kiszedesiSorrend "3". With
                // "a:b:c", anything after the second colon is dropped.
                val array: List<String> = it.split(':')
                raklapAzonosito = array.get(0)
                kiszedesiSorrend = array.get(1)
            } else {
                runOnUiThread(Runnable {

                    mySystem.showMessage(
                        "",
                        it,
                        false,
                        false,
                        false,
                        this,
                        { },
                    )

                })
            }
        }
    }


    /**
     * Reached for keys the focused view does not consume. It acts on ACTION_DOWN, whereas the
     * spinner listener acts on ACTION_UP. Back is consumed and never passed to super, so it does
     * not close the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event?.getKeyCode() == KeyEvent.KEYCODE_1 && event.getAction() === KeyEvent.ACTION_DOWN) {
            bizonylatRogzites()
        }
        if (event?.getKeyCode() == KeyEvent.KEYCODE_2 && event.getAction() === KeyEvent.ACTION_DOWN) {
            bizonylatAttekintes()
        }

        if (event?.getKeyCode() == KeyEvent.KEYCODE_3 && event.getAction() === KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (event?.getKeyCode() == KeyEvent.KEYCODE_4 && event.getAction() === KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (event?.getKeyCode() == KeyEvent.KEYCODE_ESCAPE && event.getAction() === KeyEvent.ACTION_DOWN) {
            finish()
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     *
     * @param view
     */
    fun bizonylat_tetelfej_rogzites_b1_click(view: View)
    {
        // Unlike bizonylatRogzites, which returns silently on an empty list, the button tells the
        // user that nothing can be chosen.
        if (jsonArr.length() == 0)
        {
            mySystem.showMessage(
                "",
                "Nincs választható gazdasági esemény!",
                false,
                false,
                false,
                this,
                { },
            )
        }
        else{
            bizonylatRogzites()
        }

    }


    private fun bizonylatRogzites() {
        // nothing is selectable in an empty spinner
        if (jsonArr.length() == 0) {
            return
        }
        // Takes the displayed text of the current item, which is one of the "nev" values built in
        // onCreate.
        val selected = bizonylat_tetelfej_rogzites_s1.getItemAtPosition(
            bizonylat_tetelfej_rogzites_s1.getSelectedItemPosition()
        ).toString()

        // The first entry whose "nev" equals the displayed text wins. If two entries share a name,
        // the later one can never be chosen.
        for (i in 0..jsonArr.length() - 1) {
            jsonData = jsonArr.get(i).toString()
            jsonOBJ = JSONObject(jsonData)
            val nev = jsonOBJ.getString("nev")

            if (nev == selected) {
                // Stored in the shared companion field before the next screen starts, so that
                // screen can read it from there; it is not passed as an extra.
                gazdasagiEsemenyTetelId = jsonOBJ.getString("id")
                var i: Intent = Intent(this, bizonylat_tetel_rogzites::class.java)
                // Always sent as an empty string from this screen.
                i.putExtra("cikkszam", "")
                i.putExtra("raklapAzonosito", raklapAzonosito)
                i.putExtra("kiszedesiSorrend", kiszedesiSorrend)
                startActivity(i)
                break
            }
        }
    }


    /**
     *
     * @param view
     */
    fun bizonylat_tetelfej_rogzites_b2_click(view: View) {
        bizonylatAttekintes()

    }


    private fun bizonylatAttekintes()
    {
        // An empty reply is treated as a connection failure and shown with code BTFJ1. Any
        // non-empty reply, even an error text, is passed on as "retJson" to bizonylat_attekintes.
        val paramBody = "{\"TYPE\":\"GET_BIZONYLAT_CIKK_LIST_BY_BIZONYLATI_LISTA_ID\",\"DATA\":{\"bizonylatId\":\"$bizonylatId\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to paramBody)) {
            Log.i("Main", it)
            if (it == "") {
                runOnUiThread(Runnable {
                    mySystem.showMessage(
                        "",
                        "Hiba! Kérem ellenőrizze az internet kapcsolatot! Hiba kód: BTFJ1",
                        false,
                        false,
                        false,
                        this,
                        { },
                    )
                })
            } else {
                var i: Intent = Intent(this, bizonylat_attekintes::class.java)
                i.putExtra("retJson", it)
                startActivity(i)
            }
        }

    }


    /**
     *
     * @param view
     */
    fun bizonylat_tetelfej_rogzites_b3_click(view: View)
    {
        // Here the opposite rule holds: a non-empty reply is shown as an error and the screen
        // stays open. An empty reply shows "Bizonylat kész" and passes finish() as the message's
        // callback.
        val paramBody = "{\"TYPE\":\"KILEPES_BIZONYLAT_ROGZITES\",\"DATA\":{\"bizonylatId\":\"" + bizonylatId + "\"}}"
        NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to paramBody)) { it ->
            Log.i("Main", it)
            if (it.length > 0) {
                runOnUiThread(Runnable {
                    mySystem.showMessage(
                        "",
                        it,
                        false,
                        false,
                        false,
                        this,
                        {  },
                    )
                })
            } else {
                runOnUiThread(Runnable {
                    mySystem.showMessage(
                        "",
                        "Bizonylat kész",
                        false,
                        false,
                        false,
                        this,
                        { finish() },
                    )
                })
            }
        }
    }


    /**
     *
     * @param view
     */
    fun bizonylat_tetelfej_rogzites_b4_click(view: View)
    {
        // Leaves without any server call, unlike b3.
        finish()
    }


}
