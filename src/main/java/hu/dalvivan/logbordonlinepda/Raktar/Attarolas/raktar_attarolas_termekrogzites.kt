package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/**
 * Each lateinit view must be assigned before it is first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class raktar_attarolas_termekrogzites : AppCompatActivity() {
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
    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView
    lateinit var raktar_attarolas_termekrogzites_b1: Button
    lateinit var raktar_attarolas_termekrogzites_b3: Button
    lateinit var raktar_attarolas_termekrogzites_c1: CheckBox

    private var cikkszam = ""
    private var cikknev = ""

    private var vonalkodFocus = false
    private var tarhelyVonalkodFocus = false
    private var ertekAutobet = 0.0

    private var tarhelyVk = ""
    internal var turaSzam = ""
    private var pdakId = ""
    private var tarhely = ""
    internal var kitarolas_folyamatban = false
    private var kitarolas_folyamatban_2 = false
    internal var kitarolasMod = false
    internal var kiveszMod = false
    private var beteszMod = false
    internal var kitarMode = ""
    internal var raklapId = ""
    internal var tarhelyId = ""
    private var kh = ""
    private var kitaroltMennyiseg = ""
    private var rendeltMennyiseg = ""
    private var taroltAtvettMennyiseg = ""
    /**
     * TYPE starts empty and DATA starts as an empty array.
     */
    private var jsonObj = JSONObject("{\"TYPE\":\"\",\"DATA\":[]}")
    /**
     * DATA here already holds one empty object, so index 0 can be read before anything is added.
     */
    internal var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    /**
     * This must come after jsonObj, because initializers run in declaration order. It holds the
     * same array that jsonObj stores, so appending here also changes jsonObj. If jsonObj is
     * reassigned, this still points at the old array.
     */
    private var jsonArr = jsonObj.getJSONArray("DATA")
    private var kitarGongyNotEastWind = ""
    private var ColibriSzavidok = ""

    /**
     * Starts as an empty array rather than null. The wrapping object is not kept.
     */
    private var tarhelyDatumok = JSONObject("{\"datumok\":[]}").getJSONArray("datumok")

    private var depoModeTobbSzavdatum = false
    internal var opth = ""
    private var gongyolegMode = ""
    internal var kellGongyoleg = false
    private var hasDatumok = ""
    private var depoModeTarhelyOlvasasVolt = false
    private var datumeErvenytelenHiba = false
    private var datumAutobet = ""
    private var autoLoadCikkszam = ""

    companion object {
        /**
         * Shared by every instance of this activity for the life of the process.
         */
        var frissitedModel = ""
    }
}
