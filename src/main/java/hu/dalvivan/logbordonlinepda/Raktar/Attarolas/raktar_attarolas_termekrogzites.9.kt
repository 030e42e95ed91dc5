package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.graphics.Typeface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_turatetelek_listaja
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {
    private var depoModeTarhelyOlvasasVolt = false
    private var depoModeTobbSzavdatum = false
    var kellGongyoleg = false
    var kitarolasMod = false
    private var cikkszam = ""
    var turaSzam = ""
    var kitarMode = ""
    var raklapId = ""
    private var tarhelyDatumok: JSONArray = JSONObject("{\"datumok\":[]}").getJSONArray("datumok")
    var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    private var kh = ""
    private var ColibriSzavidok = ""

    companion object {
        var frissitedModel: String = ""
    }

    private fun kitarolasDatumAblak(retJson: String) {
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t1().text = DATAS.getString("")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t2().text = DATAS.getString("")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t4().text = DATAS.getString("mennyisegi_egyseg")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t6().text = DATAS.getString("")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t8().text = DATAS.getString("kartonos_mennyiseg")
        if (raktar_kitarolas_javit_lista.javitasVan) {
            if (DATAS.getString("szavatossagiNap") == "-1") {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = true
            }
        } else {
            if (DATAS.getString("szavatossagi_nap") == "-1") {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = true
            }
        }
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().setText(DATAS.getString("javasoltMennyiseg"))
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().requestFocus()
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().isEnabled = true
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b1().isEnabled = true
        if (this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().text.toString() != "") {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().selectAll()
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().requestFocusFromTouch()
        }
        if (!kitarolasMod) {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t11().text = "Tárhely: "
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().requestFocus()
        }
        if (!raktar_kitarolas_javit_lista.javitasVan) {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().text = DATAS.getString("javasoltMennyisegKiszereles")
        } else {
            val _szavdatum = raktar_kitarolas_javit_lista.szavDatum.split(*charArrayOf())
            if (DATAS.getString("szavatossagiIdoKell") == "3") {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e7().setText(_szavdatum[0])
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().setText(_szavdatum[0])
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().setText(_szavdatum[1])
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().setText(_szavdatum[2])
            }
        }
        if (mySystem.depoMode && !depoModeTarhelyOlvasasVolt) {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().setBackgroundResource(R.drawable.button_yellow_ff)
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().setTypeface(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().typeface, Typeface.BOLD)
            depoModeTarhelyOlvasasVolt = true
            if (!depoModeTobbSzavdatum) {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().setText(mySystem.depoModeTh)
                this@raktar_attarolas_termekrogzites.searchByTarhelyVk(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().text.toString())
            } else {
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1_click(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b1())
            }
        }
        if (mySystem.boraBizonylatalapuKitarolas) {
            this@raktar_attarolas_termekrogzites.searchByTarhelyVk(raktar_kitarolas_turatetelek_listaja.tarhely_csop)
        }
        if (mySystem.kitarolasHiany && kh == "") {
            if (this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_c1().isChecked) {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b1().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_c1().requestFocus()
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b1().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_c1().requestFocus()
            }
        }
        if (mySystem.cEGID == "230" && kitarMode == "") {
            val params = JSONObject()
            params.put("cikkId", cikkszam)
            params.put("kitarMode", kitarMode)
            params.put("kitarMode2", mySystem.kitarMode2)
            val sendDATA = JSONObject()
            sendDATA.put("TYPE", "KITAROLAS_GET_MASIK_TARHELY")
            sendDATA.put("DATA", params)
            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to sendDATA.toString())) { json ->
                runOnUiThread {
                    // Collect the returned dates into a comma-separated list
                    val dt = JSONObject(json).getJSONArray("DATA")
                    if (dt.length() != 0) {
                        for (i in 0..JSONObject(json).getJSONArray("DATA").length()-1) {
                            if (ColibriSzavidok == "")
                                ColibriSzavidok = JSONObject(JSONObject(json).getJSONArray("DATA").get(i).toString()).getString("")
                            else
                                ColibriSzavidok = ColibriSzavidok +","+JSONObject(JSONObject(json).getJSONArray("DATA").get(i).toString()).getString("")
                        }
                    }
                }
            }
        }
    }

    private fun kitarolasDatumAblakTarhely(retJson: String) {
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t1().text = DATAS.getString("")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t2().text = DATAS.getString("")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t4().text = DATAS.getString("mennyisegi_egyseg")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t6().text = DATAS.getString("")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t8().text = DATAS.getString("kartonos_mennyiseg")
        if (mySystem.kitarolasHiany) {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_c1().isEnabled = false
        }
        if (raktar_kitarolas_javit_lista.javitasVan) {
            if (DATAS.getString("szavatossagiNap") == "-1") {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = true
            }
        } else {
            if (DATAS.getString("szavatossagi_nap") == "-1") {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = false
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = false
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s1().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s2().isEnabled = true
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_s3().isEnabled = true
            }
        }
        val keszlet = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("keszthMennyiseg")
        val javasoltMennyiseg = DATAS.getString("javasoltMennyiseg")
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().setText(javasoltMennyiseg)
        // Never suggest more than the stock on the storage location
        if (keszlet != "") {
            val keszletF = keszlet.toDouble()
            val javasoltMennyisegF = javasoltMennyiseg.toDouble()
            if (keszletF < javasoltMennyisegF) this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().setText(keszlet)
        }
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().requestFocus()
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().isEnabled = true
        this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b1().isEnabled = true
        if (this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().text.toString() != "") {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().selectAll()
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e3().requestFocusFromTouch()
        }
        if (!kitarolasMod) {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t11().text = "Tárhely: "
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().requestFocus()
        }
        if (!raktar_kitarolas_javit_lista.javitasVan) {
            this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().text = DATAS.getString("javasoltMennyisegKiszereles")
        } else {
            val _szavdatum = raktar_kitarolas_javit_lista.szavDatum.split(*charArrayOf())
            if (DATAS.getString("szavatossagiIdoKell") == "3") {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e7().setText(_szavdatum[0])
            } else {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().setText(_szavdatum[0])
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().setText(_szavdatum[1])
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().setText(_szavdatum[2])
            }
        }
        if (mySystem.depoMode) {
            if (!depoModeTarhelyOlvasasVolt) {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().setBackgroundResource(R.drawable.button_yellow_ff)
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().setTypeface(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_t14().typeface, Typeface.BOLD)
                depoModeTarhelyOlvasasVolt = true
                if (!depoModeTobbSzavdatum) {
                    this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().setText(mySystem.depoModeTh)
                    this@raktar_attarolas_termekrogzites.searchByTarhelyVk(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e2().text.toString())
                } else {
                    this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b1_click(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b1())
                }
            }
        } else {
            tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
            if (tarhelyDatumok.length() > 1) {
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b2().visibility = View.VISIBLE
                this@raktar_attarolas_termekrogzites.raktar_attarolas_termekrogzites_b2_preClick(this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_b2())
            }
        }
        if (mySystem.cEGID == "230" && kitarMode == "") {
            // Warn if a product with an earlier expiry date is available
            var _vanEleRosszabb:Boolean = false
            val value: String =
                this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e4().text.toString()+
                        "-"+ this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e5().text.toString()+
                        "-"+this@raktar_attarolas_termekrogzites.getRaktar_attarolas_termekrogzites_e6().text.toString()
            val szavatosaagiDatumok = ColibriSzavidok.split(',')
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

    private fun processRogzitesKitarolasHianyMode() {
        val params = JSONObject()
        params.put("ertek", "0")
        params.put("szavatossagiNap", "")
        params.put("cikkszam", DATAS.getString(""))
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
        NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to sendDATA.toString())) {
            frissitedModel = it
            finish()
        }
    }
}
