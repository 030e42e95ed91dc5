package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Leltar.leltar_tarhelyvalasztas
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class bizonylat_tetel_rogzites : AppCompatActivity() {

    /**
     * Controls whether eladasiArMegadas triggers the selling-price screen; it is cleared after a
     * successful save.
     */
    private var arValtozas: Boolean = false
    /**
     * Set on every invalid-date error; nothing in this method clears it.
     */
    var datumeErvenytelenHiba: Boolean = false
    private var ertek: Double = 0.0
    private var isMinus = false
    private var raklapAzonosito: String = ""
    private var kiszedesiSorrend: String = ""
    /**
     * Item settings and prices come from the "DATA" string of jsonOBJ, parsed once when the
     * activity is created. This method writes back into it.
     */
    private var jsonObjData: JSONObject = JSONObject(jsonOBJ.getString("DATA"))
    private var eladasiArNetto: String = "0"
    private var eladasiArBrutto: String = "0"
    private var tarhelySzavIdo: String = ""
    private var megadottDate = ""

    /**
     * Validates the date or lot, the quantity and the document prices, in that order. It then
     * opens the selling-price screen, opens the storage-location pick, or saves the line directly.
     * The first failed check shows a message and returns, so nothing later runs.
     */
    fun mennyisegEllenorzes() {
        var lotNum = ""
        var lotEment = 0
        var lotEv: String
        var lotHo: String
        var lotNap: String
        megadottDate = ""
        // selectDateBox decides whether the date is read from the three spinners or from the three
        // text fields.
        if (mySystem.selectDateBox) {
            lotEv = getBizonylat_tetel_rogzites_s1().getItemAtPosition(getBizonylat_tetel_rogzites_s1().selectedItemPosition)
                .toString()
            lotHo = getBizonylat_tetel_rogzites_s2().getItemIdAtPosition(getBizonylat_tetel_rogzites_s2().selectedItemPosition).toString()
            lotNap = getBizonylat_tetel_rogzites_s3().getItemAtPosition(getBizonylat_tetel_rogzites_s3().selectedItemPosition)
                .toString()
        } else {
            lotEv = getBizonylat_tetel_rogzites_e6().text.toString()
            lotHo = getBizonylat_tetel_rogzites_e7().text.toString()
            lotNap = getBizonylat_tetel_rogzites_e8().text.toString()
        }

        /**
         * A tétel szavatossagi kezelésétől függő ellenőrzések, leellenőrzi, hogy felkell e tölteni a lot/szavatossági dátumot,ha igen akkor validálja.
         */
        if (jsonObjData.getString("szavatossagiIdoKell") == "1") {
            // A szavatossagiNap of "-1" makes the date optional. All three parts empty skips the
            // date, a partly filled date is rejected, and a full date is validated. With any other
            // value the date is always validated, so empty parts give text like "--" that fails to
            // parse.
            if (jsonObjData.getString("szavatossagiNap") == "-1") {
                if (lotEv == "" && lotHo == "" && lotNap == "") {
                    lotEment = 0
                } else {
                    // Partly filled date: the error sets datumeErvenytelenHiba and, once the
                    // message is dismissed, moves focus back to the first date input.
                    if (lotEv == "" || lotHo == "" || lotNap == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!",
                            error = false,
                            wait = false,
                            delay = false,
                            that = this
                        ) {
                            if (mySystem.selectDateBox) {
                                getBizonylat_tetel_rogzites_s1().requestFocus()
                                getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                            }else{
                                getBizonylat_tetel_rogzites_e6().requestFocus()
                            }
                        }
                        // Returns before the quantity and price checks, so only one message is
                        // shown at a time.
                        return
                    } else {
                        lotEment = 1
                    }
                }
            } else {
                lotEment = 1
            }

            // Example: year "2024", month "3", day "7" become "2024-03-07". Only month and day are
            // padded; the year is used as typed.
            if (lotEment == 1) {
                //A hónapot 2 számjegyúvá alakítja. Ha egyjegyű akkor elé 0-t fűz.
                lotHo = if (lotHo.length == 1) {
                    "0$lotHo"
                } else {
                    lotHo
                }

                //A napot 2 számjegyúvá alakítja. Ha egyjegyű akkor elé 0-t fűz.
                lotNap = if (lotNap.length == 1) {
                    "0$lotNap"
                } else {
                    lotNap
                }
                lotNum = "$lotEv-$lotHo-$lotNap"

                val formatter = SimpleDateFormat("yyyy-MM-dd")
                // Non-lenient parsing makes an impossible day such as "2024-02-30" throw
                // ParseException instead of rolling over into March.
                formatter.isLenient = false

                megadottDate = lotNum

                try {
                    formatter.parse(megadottDate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!",
                        error = false,
                        wait = false,
                        delay = false,
                        that = this
                    ) {}
                    // Unlike the partial-date case, focus moves right away rather than after the
                    // message is dismissed.
                    datumeErvenytelenHiba = true
                    if (mySystem.selectDateBox) {
                        getBizonylat_tetel_rogzites_s1().requestFocus()
                        getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                    }else{
                        getBizonylat_tetel_rogzites_e6().requestFocus()
                    }
                    return
                }
            }
            // As a side effect, today's date is also stored in mySystem.currentDate.
            val mySdf = SimpleDateFormat("yyyy-MM-dd")
            val curDate = mySdf.format(Date())
            mySystem.currentDate = curDate.toString()
            val szavNap = jsonObjData.getString("szavatossagiNap").toInt()
            // Plain string comparison is enough because both sides are zero-padded yyyy-MM-dd,
            // which sorts the same as the calendar. For example "2024-03-07" < "2024-11-01".
            if (megadottDate < mySystem.currentDate) {
                mySystem.showMessage("", "Dátum nem lehet a múltban!",
                    error = false,
                    wait = false,
                    delay = false,
                    that = this
                ) {
                    if (mySystem.selectDateBox) {
                        getBizonylat_tetel_rogzites_s1().requestFocus()
                        getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                    }else{
                        getBizonylat_tetel_rogzites_e6().requestFocus()
                    }
                }
                return
            } else {
                if (jsonObjData.getString("szavatossagiNap").toInt() > 0) {
                    // Runs only for a positive szavatossagiNap. The entered date is compared as a
                    // string against mySystem.getDaysAgo(szavNap) formatted as yyyy-MM-dd.
                    if (megadottDate.compareTo(mySdf.format(mySystem.getDaysAgo(szavNap))) == 1) {
                        mySystem.showMessage("", "A megadott dátum a mai dátum plussz " + jsonObjData.getString("szavatossagiNap") + " napnál nem lehet nagyobb!",
                            error = false,
                            wait = false,
                            delay = false,
                            that = this
                        ) {
                            if (mySystem.selectDateBox) {
                                getBizonylat_tetel_rogzites_s1().requestFocus()
                                getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                            }else{
                                getBizonylat_tetel_rogzites_e6().requestFocus()
                            }
                        }
                        return
                    }
                }
            }
        } else {
            // Mode "3" asks for a lot number instead of a date. It is required only when no extra
            // storage location is chosen, and its text is later sent as szavatossagiIdo.
            if (jsonObjData.getString("szavatossagiIdoKell") == "3") {
                if (jsonObjData.getInt("extraTarhelyKell") != 1) {
                    if (getBizonylat_tetel_rogzites_e3().text.isEmpty()) {
                        mySystem.showMessage("", "Lot számot kötelező kitölteni!",
                            error = false,
                            wait = false,
                            delay = false,
                            that = this
                        ) {
                            getBizonylat_tetel_rogzites_e3().isEnabled = true
                            getBizonylat_tetel_rogzites_e3().requestFocus()
                        }
                        return
                    } else {
                        // The lot number takes the place of the date in the save request.
                        megadottDate = getBizonylat_tetel_rogzites_e3().text.toString()
                    }
                }
            }
        }

        // Quantity is mandatory. Its emptiness is checked before the prices are read.
        if (getBizonylat_tetel_rogzites_e2().text.isEmpty()) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!",
                error = false,
                wait = false,
                delay = false,
                that = this
            ) {}
            return
        } else {
            // When the price is editable and updatee is "0", the typed prices overwrite
            // jsonObjData first. That way the zero-price checks below test what the user entered.
            if (jsonObjData.getString("arModosithato") == "1") {
                if (jsonObjData.getString("updatee") == "0") {
                    // Kivesszuk az e-bol a szükséges informaciokat
                    jsonObjData.put("bizonylatiArNetto", getBizonylat_tetel_rogzites_e4().text.toString())
                    jsonObjData.put("bizonylatiArBrutto", getBizonylat_tetel_rogzites_e5().text.toString())
                }
            }
        }

        // Only empty text or the exact text "0" is rejected here. Net price is checked before
        // gross.
        if (jsonObjData.getString("bizonylatiArNetto").isEmpty() || jsonObjData.getString("bizonylatiArNetto") == "0") {
            mySystem.showMessage("", "Bizonylati ár nem lehet nulla!",
                error = false,
                wait = false,
                delay = false,
                that = this
            ) {}
            return
        } else {
            if (jsonObjData.getString("bizonylatiArBrutto").isEmpty() || jsonObjData.getString("bizonylatiArBrutto") == "0") {
                mySystem.showMessage("", "Bizonylati ár nem lehet nulla!",
                    error = false,
                    wait = false,
                    delay = false,
                    that = this
                ) {}
                return
            }
        }

        // The sign comes from isMinus and the result is scaled by szorzo. For example, quantity
        // "3" with isMinus set and szorzo "2.5" gives -7.5. The quantity is known to be non-empty
        // here, but any other non-numeric text throws NumberFormatException.
        ertek = getBizonylat_tetel_rogzites_e2().text.toString().let {
            if (isMinus)
                "-$it"
            else
                it
        }.toDouble() * jsonObjData.getString("szorzo").toDouble()

        // These fields persist between calls, so they are reset before each attempt. Otherwise a
        // selling price from an earlier item would be sent with this one.
        eladasiArNetto = "0"
        eladasiArBrutto = "0"
        // && binds tighter than ||, so eladasiArMegadasMindig == 1 always opens the selling-price
        // screen, while eladasiArMegadas == 1 opens it only when arValtozas is set. Either way the
        // save further down is not sent from this call.
        if (jsonObjData.getInt("eladasiArMegadasMindig") == 1 || jsonObjData.getInt("eladasiArMegadas") == 1 && arValtozas) {
            val eladasiArIntent = Intent(this, bizonylat_tetel_rogzites_eladasi_ar_megadasa::class.java)
            eladasiArIntent.putExtra("afaAlulrol", jsonObjData.getString("afaAlulrol"))
            eladasiArIntent.putExtra("afaFelulrol", jsonObjData.getString("afaFelulrol"))
            eladasiArIntent.putExtra("eladasiArNetto", jsonObjData.getString("eladasiArNetto"))
            eladasiArIntent.putExtra("eladasiArBrutto", jsonObjData.getString("eladasiArBrutto"))
            // Request code 1 is the selling-price screen and request code 2 is the
            // storage-location pick.
            startActivityForResult(eladasiArIntent, 1)
        } else {
            tarhelySzavIdo = ""
            if (jsonObjData.getInt("extraTarhelyKell") == 1) {
                val intent = Intent(this, leltar_tarhelyvalasztas::class.java)
                // These are companion fields, so they are shared by every instance of this
                // activity. They are set just before the storage-location screen is started.
                currentCikkId = jsonObjData.getString("cikkId")
                currentCikkCjel = jsonObjData.getString("cjel")
                currentCikkSzavnap = jsonObjData.getString("szavatossagiNap")
                intent.putExtra("mode", "bizonylat")
                startActivityForResult(intent, 2)
            } else {
                if (jsonObjData.getString("szavatossagiIdoKell") == "1" || jsonObjData.getString("szavatossagiIdoKell") == "3") {
                    // The key "updtee" carries the value read from "updatee". Document prices are
                    // resent as Double text, so "1200" becomes "1200.0".
                    var xxMod = JSONObject()
                        .put("TYPE", "SAVE_BIZONYLAT_TETEL_ROGZITES")
                        .put("DATA", JSONObject()
                            .put("raklapAzonosito", this.raklapAzonosito)
                            .put("kiszedesiSorrend", this.kiszedesiSorrend)
                            .put("szavatossagiIdo", megadottDate)
                            .put("updtee", jsonObjData.getString("updatee"))
                            .put("bizonylatId", jsonObjData.getString("bizonylatId"))
                            .put("gazdasaiEsemenyTetelId", jsonObjData.getString("gazdasaiEsemenyTetelId"))
                            .put("cikkId", jsonObjData.getString("cikkId"))
                            .put("megnevezes", jsonObjData.getString("megnevezes"))
                            .put("arTipusKod", jsonObjData.getString("arTipusKod"))
                            .put("meeKod", jsonObjData.getString("meeKod"))
                            .put("mee", jsonObjData.getString("mee"))
                            .put("mennyiseg", ertek.toString())
                            .put("bizonylatiAlapArNetto", jsonObjData.getString("bizonylatiAlapArNetto"))
                            .put("bizonylatiAlapArBrutto", jsonObjData.getString("bizonylatiAlapArBrutto"))
                            .put("afaKod", jsonObjData.getString("afaKod"))
                            .put("bizonylatiArNetto", jsonObjData.getString("bizonylatiArNetto").toDouble().toString())
                            .put("bizonylatiArBrutto", jsonObjData.getString("bizonylatiArBrutto").toDouble().toString())
                            .put("kedvId", jsonObjData.getString("kedvId"))
                            .put("marRogzitettMeny", jsonObjData.getString("marRogzitettMeny"))
                            .put("bizonylatTetelId", jsonObjData.getString("bizonylatTetelId"))
                            .put("ujEladasiArNetto", eladasiArNetto.toDouble().toString())
                            .put("ujEladasiArBrutto", eladasiArBrutto.toDouble().toString())
                            .put("eladasiArTipus", jsonObjData.getString("eladasiArTipus"))
                        ).toString()
                    // Every view change in the callback goes through runOnUiThread, so it runs on
                    // the main thread whichever thread delivers the reply.
                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to xxMod)) { retJson ->
                        if (retJson == "null") {
                            runOnUiThread {
                                mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2",
                                    error = false,
                                    wait = false,
                                    delay = false,
                                    that = this
                                ) {}
                            }
                        } else if (retJson == "OK") {
                            runOnUiThread {
                                // The picking order advances only after the server answers "OK".
                                // It must already hold an integer string here, or toInt throws.
                                this.kiszedesiSorrend = "${this.kiszedesiSorrend.toInt() + 1}"
                                arValtozas = false
                                getBizonylat_tetel_rogzites_t11().text = getBizonylat_tetel_rogzites_t2().text
                                getBizonylat_tetel_rogzites_t12().text = ertek.toString()
                                isMinus = false
                                // Resets the sign button to "+" to match the cleared isMinus.
                                getBizonylat_tetel_rogzites_b1().setBackgroundResource(R.drawable.button_green_ff)
                                getBizonylat_tetel_rogzites_b1().text = "+"
                                getBizonylat_tetel_rogzites_e1().setText("")
                                getBizonylat_tetel_rogzites_e1().requestFocus()
                                getBizonylat_tetel_rogzites_t2().text = ""
                                getBizonylat_tetel_rogzites_t7().text = ""
                                getBizonylat_tetel_rogzites_t9().text = ""
                                getBizonylat_tetel_rogzites_t8().text = ""
                                getBizonylat_tetel_rogzites_t11().text = ""
                                getBizonylat_tetel_rogzites_t13().text = ""
                                getBizonylat_tetel_rogzites_t13().setBackgroundResource(R.drawable.button_white_ff)
                                // The date spinners go back to their first entry and are disabled
                                // until the next item is entered.
                                getBizonylat_tetel_rogzites_s1().isEnabled = false
                                getBizonylat_tetel_rogzites_s1().setSelection(0)
                                getBizonylat_tetel_rogzites_s2().isEnabled = false
                                getBizonylat_tetel_rogzites_s2().setSelection(0)
                                getBizonylat_tetel_rogzites_s3().isEnabled = false
                                getBizonylat_tetel_rogzites_s3().setSelection(0)
                                getBizonylat_tetel_rogzites_e2().setText("")
                                getBizonylat_tetel_rogzites_e4().setText("")
                                getBizonylat_tetel_rogzites_e5().setText("")
                                getBizonylat_tetel_rogzites_e6().setText("")
                                getBizonylat_tetel_rogzites_e7().setText("")
                                getBizonylat_tetel_rogzites_e8().setText("")
                                // Quantity and price inputs stay disabled until the next item
                                // enables them.
                                getBizonylat_tetel_rogzites_e2().isEnabled = false
                                getBizonylat_tetel_rogzites_e4().isEnabled = false
                                getBizonylat_tetel_rogzites_e5().isEnabled = false
                            }
                        } else {
                            runOnUiThread {
                                // Any reply other than "OK" is shown to the user verbatim as the
                                // message text.
                                mySystem.showMessage("", retJson,
                                    error = false,
                                    wait = false,
                                    delay = false,
                                    that = this
                                ) {}
                            }
                        }
                    }
                } else {
                    // Items without a date or lot requirement send the fixed text "0000-00-00" as
                    // szavatossagiIdo.
                    var xxMod = JSONObject()
                        .put("TYPE", "SAVE_BIZONYLAT_TETEL_ROGZITES")
                        .put("DATA", JSONObject()
                            .put("raklapAzonosito", this.raklapAzonosito)
                            .put("kiszedesiSorrend", this.kiszedesiSorrend)
                            .put("szavatossagiIdo", "0000-00-00")
                            .put("updtee", jsonObjData.getString("updatee"))
                            .put("bizonylatId", jsonObjData.getString("bizonylatId"))
                            .put("gazdasaiEsemenyTetelId", jsonObjData.getString("gazdasaiEsemenyTetelId"))
                            .put("cikkId", jsonObjData.getString("cikkId"))
                            .put("megnevezes", jsonObjData.getString("megnevezes"))
                            .put("arTipusKod", jsonObjData.getString("arTipusKod"))
                            .put("meeKod", jsonObjData.getString("meeKod"))
                            .put("mee", jsonObjData.getString("mee"))
                            .put("mennyiseg", ertek.toString())
                            .put("bizonylatiAlapArNetto", jsonObjData.getString("bizonylatiAlapArNetto"))
                            .put("bizonylatiAlapArBrutto", jsonObjData.getString("bizonylatiAlapArBrutto"))
                            .put("afaKod", jsonObjData.getString("afaKod"))
                            .put("bizonylatiArNetto", jsonObjData.getString("bizonylatiArNetto").toDouble().toString())
                            .put("bizonylatiArBrutto", jsonObjData.getString("bizonylatiArBrutto").toDouble().toString())
                            .put("kedvId", jsonObjData.getString("kedvId"))
                            .put("marRogzitettMeny", jsonObjData.getString("marRogzitettMeny"))
                            .put("bizonylatTetelId", jsonObjData.getString("bizonylatTetelId"))
                            .put("ujEladasiArNetto", eladasiArNetto.toDouble().toString())
                            .put("ujEladasiArBrutto", eladasiArBrutto.toDouble().toString())
                            .put("eladasiArTipus", jsonObjData.getString("eladasiArTipus"))
                        ).toString()
                    NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to xxMod)) { retJson ->
                        if (retJson == null) {
                            runOnUiThread {
                                mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2",
                                    error = false,
                                    wait = false,
                                    delay = false,
                                    that = this
                                ) {}
                            }
                        } else if (retJson == "OK") {
                            runOnUiThread {
                                this.kiszedesiSorrend = "${this.kiszedesiSorrend.toInt() + 1}"
                                arValtozas = false
                                getBizonylat_tetel_rogzites_t11().text = getBizonylat_tetel_rogzites_t2().text
                                getBizonylat_tetel_rogzites_t12().text = ertek.toString()
                                isMinus = false
                                getBizonylat_tetel_rogzites_b1().setBackgroundResource(R.drawable.button_green_ff)
                                getBizonylat_tetel_rogzites_b1().text = "+"
                                getBizonylat_tetel_rogzites_e1().setText("")
                                getBizonylat_tetel_rogzites_e1().requestFocus()
                                getBizonylat_tetel_rogzites_t2().text = ""
                                getBizonylat_tetel_rogzites_t7().text = ""
                                getBizonylat_tetel_rogzites_t9().text = ""
                                getBizonylat_tetel_rogzites_t8().text = ""
                                getBizonylat_tetel_rogzites_t11().text = ""
                                getBizonylat_tetel_rogzites_t13().text = ""
                                getBizonylat_tetel_rogzites_t13().setBackgroundResource(R.drawable.button_white_ff)
                                getBizonylat_tetel_rogzites_t12().text = ""
                                getBizonylat_tetel_rogzites_s1().isEnabled = false
                                getBizonylat_tetel_rogzites_s1().setSelection(0)
                                getBizonylat_tetel_rogzites_s2().isEnabled = false
                                getBizonylat_tetel_rogzites_s2().setSelection(0)
                                getBizonylat_tetel_rogzites_s3().isEnabled = false
                                getBizonylat_tetel_rogzites_s3().setSelection(0)
                                getBizonylat_tetel_rogzites_e2().setText("")
                                getBizonylat_tetel_rogzites_e4().setText("")
                                getBizonylat_tetel_rogzites_e5().setText("")
                                getBizonylat_tetel_rogzites_e6().setText("")
                                getBizonylat_tetel_rogzites_e7().setText("")
                                getBizonylat_tetel_rogzites_e8().setText("")
                                getBizonylat_tetel_rogzites_e2().isEnabled = false
                                getBizonylat_tetel_rogzites_e4().isEnabled = false
                                getBizonylat_tetel_rogzites_e5().isEnabled = false
                            }
                        } else {
                            runOnUiThread {
                                mySystem.showMessage("", retJson,
                                    error = false,
                                    wait = false,
                                    delay = false,
                                    that = this
                                ) {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared across all instances of this activity rather than held per screen.
     */
    companion object {
        private var currentCikkId: String = ""
        private var currentCikkCjel: String = ""
        private var currentCikkSzavnap: String = ""
    }
}
