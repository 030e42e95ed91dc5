package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.SimpleDateFormat
import java.util.Date

class raktar_attarolas_termekrogzites : AppCompatActivity() {
    private var beteszMod = false
    var kitarolasMod = false
    var kiveszMod = false
    private var cikkszam: String = ""
    private var tarhelyVk: String = ""
    private var tarhely: String = ""
    var kitarMode: String = ""
    private var gongyolegMode: String = ""
    private var autoLoadCikkszam: String = ""
    private var kh: String = ""
    private var kitaroltMennyiseg: String = ""
    private var rendeltMennyiseg: String = ""
    private var taroltAtvettMennyiseg: String = ""

    private fun load() {
        if (kitarolasMod && gongyolegMode == "0") {
            raktar_attarolas_termekrogzites_e1.isEnabled = false
            raktar_attarolas_termekrogzites_e2.isEnabled = false
        }

        // Either the three spinners or the e4–e6 fields are shown, never both.
        if (mySystem.Companion_2.selectDateBox) {
            val mai = SimpleDateFormat("yyyy-MM-dd").format(Date())
            mai.split('-')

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

        if ((kitarMode == "L1" || kitarMode == "L2" || kitarMode == "L3" || kitarMode == "L4")
            && mySystem.Companion_2.wmEastwindMode
        ) {
            raktar_attarolas_termekrogzites_t14.visibility = View.VISIBLE
        }

        // The auto-putaway option is only offered when removing outside picking mode.
        if (!kitarolasMod && kiveszMod) {
            raktar_attarolas_termekrogzites_c1.isChecked = false
            if (mySystem.Companion_2.attarolasKiveszModAutoBetarolas)
                raktar_attarolas_termekrogzites_c1.isChecked = true
        } else {
            raktar_attarolas_termekrogzites_c1.visibility = View.INVISIBLE
        }

        // In picking mode this shows the checkbox hidden just above, now used as the
        // missing-product flag. It is disabled once a nonzero quantity is picked.
        if (kitarolasMod && mySystem.Companion_2.kitarolasHiany) {
            raktar_attarolas_termekrogzites_c1.visibility = View.VISIBLE
            raktar_attarolas_termekrogzites_c1.text = "Hi\u00e1nyz\u00f3 term\u00e9k"
            if (kitaroltMennyiseg != "0")
                raktar_attarolas_termekrogzites_c1.isEnabled = false
        }

        // These are plain assignments in sequence, so an L1–L4 title replaces the picking title.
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

        // Product field focus comes first, so a scan goes to product search. Only after focus
        // moves does a scan search for a location.
        raktar_attarolas_termekrogzites_e1.requestFocus()

        if (autoLoadCikkszam.isNotEmpty()) {
            raktar_attarolas_termekrogzites_e1.setText(autoLoadCikkszam)
            searchByVk(autoLoadCikkszam)
            // In correction mode the stored location is prefilled along with the product.
            if (raktar_kitarolas_turatetelek_listaja.javit == "igen") {
                raktar_attarolas_termekrogzites_e2.setText(tarhelyVk)
                raktar_attarolas_termekrogzites_t11.text = "T\u00e1rhely: $tarhely"
            }
        }

        if (kiveszMod)
            raktar_attarolas_termekrogzites_b3.visibility = View.VISIBLE

        if (beteszMod) {
            raktar_attarolas_termekrogzites_e1.setText(cikkszam)
            // An empty product number skips the lookup.
            if (cikkszam != "")
                searchByVk(cikkszam)
        }

        // The FIFO label appears only in plain picking, without an L mode.
        if (mySystem.Companion_2.fifoSzavdatum && kitarolasMod && kitarMode == "")
            raktar_attarolas_termekrogzites_b2.text = "FIFO"

        // Re-applies the checkbox state through the click handler. A checked box starts from the
        // ordered quantity, so unchecking later restores that amount when the quantity field holds
        // "0".
        if (kitarolasMod && mySystem.Companion_2.kitarolasHiany) {
            if (raktar_attarolas_termekrogzites_c1.isChecked)
                taroltAtvettMennyiseg = rendeltMennyiseg
            raktar_attarolas_termekrogzites_c1_click(raktar_attarolas_termekrogzites_c1)
        }
    }

    override fun onResume() {
        super.onResume()

        // Set again on every resume so scanner input goes to this screen, even after another
        // screen has taken the callback.
        mySystem.Companion_2.scanCallback = { code -> searchByVonalkod(code) }
    }

    // A scanned code searches for the product while the product field has focus,
    // otherwise for the storage location.
    private fun searchByVonalkod(vk: String) {
        if (raktar_attarolas_termekrogzites_e1.isFocused)
            searchByVk(vk)
        else
            searchByTarhelyVk(vk)
    }

    fun raktar_attarolas_termekrogzites_c1_click(view: View) {


        if (kitarolasMod) {
            if (mySystem.Companion_2.kitarolasHiany) {
                // Saves the current quantity before the checked branch zeroes the field, so
                // unchecking restores it. A "0" is not saved, so the earlier saved value is kept.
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

                // Once some quantity is already picked, the checkbox is locked and the inputs are
                // re-enabled. This overrides the checked branch above.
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
}
