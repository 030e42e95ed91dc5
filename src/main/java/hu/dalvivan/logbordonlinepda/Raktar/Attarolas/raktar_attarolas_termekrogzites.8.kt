package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {
    lateinit var raktar_attarolas_termekrogzites_s1: Spinner

    private var pdakId: String = ""

    internal var kitarMode: String = ""
    private var hasDatumok: String = ""
    private var tarhelyDatumok: JSONArray = JSONObject("{\"datumok\":[]}").getJSONArray("datumok")

    internal var DATAS: JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    internal var tarhelyId = ""

    internal var kitarolasMod = false

    internal fun searchByTarhelyVkContinue(retJson: String) {
        if (kitarolasMod) {
            //kitarolas
            if (mySystem.fifoSzavdatum && kitarMode == "") {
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
                tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
                val tarhelyVanDatuma = ""
                var datumTomb = tarhelyVanDatuma.split("-")
                if (tarhelyDatumok != null) {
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

            var retSzekstor = ""
            var retSor = ""
            var retSzint = ""
            var retTID = ""

            retSzekstor = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("")
            retSor = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("")
            retSzint = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("szint")
            retTID = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("tarhelyId")

            tarhelyId = retTID

            hasDatumok = JSONObject(retJson).getJSONArray("DATA").get(0).toString()
            tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
            raktar_attarolas_termekrogzites_t11.setText("Tárhely: " + retSzekstor + "-" + retSor + "-" + retSzint)

            raktar_attarolas_termekrogzites_e3.selectAll()
            raktar_attarolas_termekrogzites_e3.requestFocus()
            try {
                tarhelyDatumok = JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getJSONArray("datumok")
                if (DATAS.getString("szavatossagiIdoKell") ==  "3") {
                    raktar_attarolas_termekrogzites_e7.setText(tarhelyDatumok.get(0).toString())
                    if (tarhelyDatumok.length() > 1) {
                        raktar_attarolas_termekrogzites_b2.visibility = View.VISIBLE
                    }
                } else {
                    val datumTomb = tarhelyDatumok.get(0).toString().split(*charArrayOf())
                    if (datumTomb.size > 1) {
                        if (mySystem.getSelectDateBox()) {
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
            if (JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("javasoltMennyiseg") != "") {
                raktar_attarolas_termekrogzites_e3.setText(JSONObject(JSONObject(retJson).getJSONArray("DATA").get(0).toString()).getString("javasoltMennyiseg"))
            }
        }

    }


    private fun searchByVkContinue_kitarolasModFalse(hasDatumok: String) {
        if (mySystem.getSelectDateBox() && !mySystem.szavatossagiNapErrorMessageBox &&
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

        if (DATAS.getString("szavatossagiIdoKell") == "0") {
            raktar_attarolas_termekrogzites_e7.visibility = View.GONE
            if (mySystem.getSelectDateBox()) {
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
            if (mySystem.getSelectDateBox()) {
                raktar_attarolas_termekrogzites_s1.requestFocus()
            } else {
                raktar_attarolas_termekrogzites_e4.requestFocus()
            }
            if (pdakId != "" && DATAS.getString("szavatossagi_datum") != "" && DATAS.getString("szavatossagi_datum") != "" || hasDatumok.length > 0) {
                var datumTomb = "-".split(*charArrayOf())
                if (hasDatumok.length > 0) {
                    datumTomb = hasDatumok.split(*charArrayOf())
                } else {
                    datumTomb = DATAS.getString("szavatossagi_datum").split(*charArrayOf())
                }
                if (mySystem.getSelectDateBox()) {
                    raktar_attarolas_termekrogzites_s1.setSelection(datumTomb[0].toInt()+1)
                    raktar_attarolas_termekrogzites_s2.setSelection(datumTomb[1].toInt())
                    raktar_attarolas_termekrogzites_s3.setSelection(datumTomb[2].toInt())
                } else {
                    raktar_attarolas_termekrogzites_e4.setText(datumTomb[0])
                    raktar_attarolas_termekrogzites_e5.setText(datumTomb[1])
                    raktar_attarolas_termekrogzites_e6.setText(datumTomb[2])
                }
            }
        }
        if (DATAS.getString("marRogzitettMennyiseg").length > 0) {
            raktar_attarolas_termekrogzites_e3.setText(DATAS.getString("marRogzitettMennyiseg"))
        }
        raktar_attarolas_termekrogzites_e2.requestFocus()
    }

}
