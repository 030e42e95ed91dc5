package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

// This excerpt is one part of the activity raktar_attarolas_termekrogzites. It holds the
// packaging (göngyöleg) confirmation flow, the quantity check that builds and sends the save
// request, and the helper that resets the form after a save. The listed members are declared
// in the other parts:
//   fun getRaktar_attarolas_termekrogzites_c1(): CheckBox
//   fun getRaktar_attarolas_termekrogzites_e1(): EditText
//   fun getRaktar_attarolas_termekrogzites_e2(): EditText
//   fun getRaktar_attarolas_termekrogzites_e3(): EditText
//   fun getRaktar_attarolas_termekrogzites_e4(): EditText
//   fun getRaktar_attarolas_termekrogzites_e5(): EditText
//   fun getRaktar_attarolas_termekrogzites_e6(): EditText
//   fun getRaktar_attarolas_termekrogzites_e7(): EditText
//   fun getRaktar_attarolas_termekrogzites_b2(): Button
//   fun getRaktar_attarolas_termekrogzites_s1(): Spinner
//   fun getRaktar_attarolas_termekrogzites_s2(): Spinner
//   fun getRaktar_attarolas_termekrogzites_s3(): Spinner
//   fun getRaktar_attarolas_termekrogzites_t1(): TextView
//   fun getRaktar_attarolas_termekrogzites_t2(): TextView
//   fun getRaktar_attarolas_termekrogzites_t4(): TextView
//   fun getRaktar_attarolas_termekrogzites_t6(): TextView
//   fun getRaktar_attarolas_termekrogzites_t8(): TextView
//   fun getRaktar_attarolas_termekrogzites_t10(): TextView
//   fun getRaktar_attarolas_termekrogzites_t11(): TextView
class raktar_attarolas_termekrogzites : AppCompatActivity() {

    private var ertekAutobet = 0.0
    private var datumAutobet = ""

    var kellGongyoleg = false
    var kitarolasMod = false
    var kiveszMod = false
    var kitarMode = ""
    var raklapId = ""

    companion object {
        var frissitedModel = ""
    }

    var turaSzam = ""
    var DATAS =
        JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    var tarhelyId = ""

    fun mennyisegEllenorzesContinue(ret: String, megadottDate: String, ertek: Double) {
        if (ret.startsWith("IGEN:")) {
            val list = ret.split(*charArrayOf())
            if (mySystem.autoRekeszTobbEseten) {
                // a mennyiségnek számként értelmezhetőnek kell lennie
                list[1].toDouble()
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

    private fun mennyisegEllenorzesContinue1(megadottDate: String, ertek: Double) {
        var qrJSON: String = ""
        var retJson: String? = ""
        var szavDat = ""
        if ((DATAS.getString("szavatossagiIdoKell") == "1"))
        {
            szavDat = megadottDate
        } else {
            if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                szavDat = getRaktar_attarolas_termekrogzites_e7().text.toString()
            } else {
                szavDat = ""
            }
        }
        datumAutobet = szavDat
        ertekAutobet = ertek
        if (kitarolasMod) {
            qrJSON =
                "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK_CHECK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":\"${szavDat}${
                    DATAS.getString(
                        ""
                    )
                }\",\"tarhelyId\":\"${tarhelyId}${turaSzam}\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"raklapId\":\"${raklapId}\",\"kitarMode2\":\"${mySystem.getKitarMode2()}\"}}"
            NET.httpRequest(
                this, "QUERY", mutableMapOf("DATA" to qrJSON)
            ) {
                retJson = it
                mennyisegEllenorzesContinue2(retJson)
            }

        } else {
            if (kiveszMod) {
                if (mySystem.getNetErrorMsgBool()) {
                    mennyisegEllenorzesContinue2("")
                    mySystem.setNetErrorMsgBool(false)
                    return
                }
                qrJSON =
                    "{\"TYPE\":\"ATTAROLAS_SAVE_KIVESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek}\",\"szavatossagiNap\":\"${szavDat}${
                        DATAS.getString("")
                    }\",\"tarhelyId\":\"${tarhelyId}\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode2\":\"${mySystem.getKitarMode2()}\"}}"
                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to qrJSON)
                ) {
                    retJson = it
                    mennyisegEllenorzesContinue2(retJson)
                }
            } else {
                // a cikklistából kikeresi a cikk Kivesz mennyiségét
                val cikkAllList = raktar_attarolas_cikklista.getCikklista().split(*charArrayOf())
                var cikkenkentiMennyiseg = 0.0
                var cikkenkentiMennyisegNegativ = false
                var volt = false
                if (raktar_attarolas_cikklista.getCikklista() != "") {
                    for (i in 0..cikkAllList.size - 1) {
                        val sor = cikkAllList[i].split(',')
                        if (sor[0] == DATAS.getString("")) {
                            cikkenkentiMennyiseg = sor[1].toDouble()
                            volt = true
                            break;
                        }
                    }
                    if (!volt) cikkenkentiMennyiseg = 0.0
                    if (cikkenkentiMennyiseg < 0 ) cikkenkentiMennyisegNegativ = true
                }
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
                            if (mySystem.yes) {
                                if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                                    szavDat = getRaktar_attarolas_termekrogzites_e7().text.toString()
                                }
                                qrJSON =
                                    "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek * DATAS.getString("").toDouble()}\",\"szavatossagiNap\":\"${szavDat}${
                                        DATAS.getString(
                                            ""
                                        )
                                    }\",\"tarhelyId\":\"$tarhelyId\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.getKitarMode2()}\"}}"
                                NET.httpRequest(
                                    this, "QUERY",
                                    mutableMapOf("DATA" to qrJSON)
                                ) {
                                    retJson = it
                                    mennyisegEllenorzesContinue2(retJson)
                                }
                            }
                        }
                    } else {
                        if ((DATAS.getString("szavatossagiIdoKell") == "3")) {
                            szavDat = getRaktar_attarolas_termekrogzites_e7().text.toString()
                        }
                        qrJSON =
                            "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek * DATAS.getString("").toDouble()}\",\"szavatossagiNap\":\"${szavDat}${
                                DATAS.getString(
                                    ""
                                )
                            }\",\"tarhelyId\":\"$tarhelyId\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.getKitarMode2()}\"}}"
                        NET.httpRequest(
                            this, "QUERY",
                            mutableMapOf("DATA" to qrJSON)
                        ) {
                            retJson = it
                            mennyisegEllenorzesContinue2(retJson)
                        }
                    }
                } else {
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
                                szavDat = getRaktar_attarolas_termekrogzites_e7().text.toString()
                            }
                            qrJSON =
                                "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"${ertek * DATAS.getString("").toDouble()}\",\"szavatossagiNap\":\"${szavDat}${
                                    DATAS.getString(
                                        ""
                                    )
                                }\",\"tarhelyId\":\"$tarhelyId\",\"kellGongyoleg\":\"${kellGongyoleg}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.getKitarMode2()}\"}}"
                            NET.httpRequest(
                                this, "QUERY",
                                mutableMapOf("DATA" to qrJSON)
                            ) {
                                retJson = it
                                mennyisegEllenorzesContinue2(retJson)
                            }
                        }
                    }
                }
            }
        }
    }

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
            if (!kitarolasMod && kiveszMod) {
                if (getRaktar_attarolas_termekrogzites_c1().isChecked) {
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

    fun clearActivityElements() {
        getRaktar_attarolas_termekrogzites_e3().isEnabled = true
        getRaktar_attarolas_termekrogzites_t1().text = "Termék megnevezése"
        getRaktar_attarolas_termekrogzites_t2().text = ""
        getRaktar_attarolas_termekrogzites_t4().text = "Menny. egys."
        getRaktar_attarolas_termekrogzites_t6().text = ""
        getRaktar_attarolas_termekrogzites_t8().text = "Kiszerelés"
        getRaktar_attarolas_termekrogzites_e1().setText("")
        getRaktar_attarolas_termekrogzites_e2().setText("")
        getRaktar_attarolas_termekrogzites_e3().setText("")
        getRaktar_attarolas_termekrogzites_e4().setText("")
        getRaktar_attarolas_termekrogzites_e5().setText("")
        getRaktar_attarolas_termekrogzites_e6().setText("")

        getRaktar_attarolas_termekrogzites_s1().setSelection(AdapterView.INVALID_POSITION)
        getRaktar_attarolas_termekrogzites_s2().setSelection(AdapterView.INVALID_POSITION)
        getRaktar_attarolas_termekrogzites_s3().setSelection(AdapterView.INVALID_POSITION)
        getRaktar_attarolas_termekrogzites_t10().setBackgroundColor(0xFFFFFF)
        getRaktar_attarolas_termekrogzites_t11().text = ""
        getRaktar_attarolas_termekrogzites_b2().setVisibility(View.INVISIBLE)
        getRaktar_attarolas_termekrogzites_e1().requestFocus()
    }

}
