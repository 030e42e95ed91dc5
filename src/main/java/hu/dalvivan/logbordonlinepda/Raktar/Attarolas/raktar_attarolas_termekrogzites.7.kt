package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {

    var DATAS : JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    var kitarolasMod = false
    var kiveszMod = false
    var kitarMode = ""
    private var tarhelyDatumok: JSONArray = JSONObject("{\"datumok\":[]}").getJSONArray("datumok")
    private var gongyolegMode = ""
    private var pdakId = ""
    private var hasDatumok = ""
    private var depoModeTobbSzavdatum = false
    lateinit var raktar_attarolas_termekrogzites_s1 : Spinner


    private fun searchByVkContinue(retJson: String) {
        val json = JSONObject(retJson)

        DATAS = JSONObject(json.getString("DATA"))

        //Cikk adatok
        var data = DATAS
        if (!kitarolasMod) {
            if (data.getString("") != "-1") {

            } else {
                mySystem.showMessage(
                    "",
                    "Hiba a visszatérő cikk adatban! Hiba kód: ATR4!",
                    false,
                    false,
                    false,
                    this,
                    {}
                )
                finish()
            }
        } else if (gongyolegMode == "0") {
            if (DATAS.getString("") == "-1") {
                mySystem.showMessage(
                    "",
                    "Hiba a visszatérő cikk adatban! Hiba kód: ATR5!",
                    false,
                    false,
                    false,
                    this,
                    {}
                )

                finish()
            } else if (DATAS.getString("") == "-1") {
                getRaktar_attarolas_termekrogzites_e1().isEnabled = true
                getRaktar_attarolas_termekrogzites_e1().requestFocus()

                return
            }
        }

        // kitárolás esetén
        if (kitarolasMod) {
            if (mySystem.fifoSzavdatum && kitarMode == "") {
                val data = DATAS

                getRaktar_attarolas_termekrogzites_b1().isEnabled = true
                getRaktar_attarolas_termekrogzites_b1().visibility = View.VISIBLE
                getRaktar_attarolas_termekrogzites_t1().text = data.getString("")
                getRaktar_attarolas_termekrogzites_t2().text = data.getString("")
                getRaktar_attarolas_termekrogzites_t4().text =
                    data.getString("mennyisegi_egyseg")
                getRaktar_attarolas_termekrogzites_t6().text = data.getString("")
                getRaktar_attarolas_termekrogzites_t8().text =
                    data.getString("kartonos_mennyiseg")
                getRaktar_attarolas_termekrogzites_t11().text = "Tárhely: "

                getRaktar_attarolas_termekrogzites_e2().setText("")
                getRaktar_attarolas_termekrogzites_e3().setText(data.getString("javasoltMennyiseg"))


                if (DATAS.getJSONArray("datumok") != null && DATAS.getJSONArray("datumok").length() > 0) {
                    hasDatumok = DATAS.getJSONArray("datumok").get(0).toString()
                }

                if (data.getString("szavatossagiIdoKell") == "0") {
                    getRaktar_attarolas_termekrogzites_e7().visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s2().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s3().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.VISIBLE

                    getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                    getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                    getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                } else if (data.getString("szavatossagiIdoKell") == "3") {
                    getRaktar_attarolas_termekrogzites_e7().visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s2().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s3().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.GONE

                    if ((pdakId != "" || pdakId != null) && DATAS.getString("szavatossagi_datum") != null) {
                        getRaktar_attarolas_termekrogzites_e7().setText(hasDatumok)
                    }

                } else {
                    getRaktar_attarolas_termekrogzites_e7().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.VISIBLE


                    getRaktar_attarolas_termekrogzites_e2().isEnabled = true
                    getRaktar_attarolas_termekrogzites_e2().requestFocus()

                    if (((pdakId != "" || pdakId != null) && mySystem.getJson(
                            DATAS.toString(),
                            "szavatossagi_datum"
                        ) != "") || hasDatumok.isNotEmpty()
                    ) {
                        val list = ("").split(*charArrayOf())
                        val list1: List<String>
                        if (hasDatumok.isNotEmpty()) list1 =
                            hasDatumok.split(*charArrayOf()) else list1 = DATAS.getString(
                            "szavatossagi_datum"
                        ).split(*charArrayOf())
                        getRaktar_attarolas_termekrogzites_e4().setText(list1[0])
                        getRaktar_attarolas_termekrogzites_e5().setText(list1[1])
                        getRaktar_attarolas_termekrogzites_e6().setText(list1[2])

                    }


                }
            } else {

                val data = DATAS

                if (data.getString("szavatossagiIdoKell") == "0") {
                    getRaktar_attarolas_termekrogzites_e7().visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s2().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s3().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.VISIBLE

                    getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                    getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                    getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                } else if (data.getString("szavatossagiIdoKell") == "3") {
                    getRaktar_attarolas_termekrogzites_e7().visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s2().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_s3().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.GONE

                } else {
                    getRaktar_attarolas_termekrogzites_e7().visibility = View.GONE
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.VISIBLE

                    getRaktar_attarolas_termekrogzites_e2().isEnabled = true
                    getRaktar_attarolas_termekrogzites_e2().requestFocus()
                }

                if (raktar_kitarolas_javit_lista.javitasVan) {
                    searchByTarhelyVk(raktar_kitarolas_javit_lista.javitastarhelyVk)
                }

                if (mySystem.depoMode && DATAS.getJSONArray("datumok") != null && DATAS.getJSONArray(
                        "datumok"
                    ).length() > 0
                ) {
                    depoModeTobbSzavdatum = false
                    if (DATAS.getJSONArray("datumok").length() > 1) {
                        depoModeTobbSzavdatum = true
                    }
                }

                kitarolasDatumAblak(retJson)

            }
        } else { // betárolás esetén

            getRaktar_attarolas_termekrogzites_b1().isEnabled = true

            val data = DATAS

            getRaktar_attarolas_termekrogzites_t1().text = data.getString("")
            getRaktar_attarolas_termekrogzites_t2().text = data.getString("")
            getRaktar_attarolas_termekrogzites_t4().text = data.getString("mennyisegi_egyseg")
            getRaktar_attarolas_termekrogzites_t6().text = data.getString("")
            getRaktar_attarolas_termekrogzites_t8().text = data.getString("kartonos_mennyiseg")
            getRaktar_attarolas_termekrogzites_t11().text = "Tárhely: "

            getRaktar_attarolas_termekrogzites_e2().setText("")
            hasDatumok = ""
            tarhelyDatumok = (DATAS.getJSONArray("datumok"))
            if (tarhelyDatumok.length() > 1) {
                var opciok: Array<String> = arrayOf()
                for (di in 0..tarhelyDatumok.length() - 1) {
                    opciok = opciok + tarhelyDatumok.get(di).toString()
                }
                if (data.getString("szavatossagiIdoKell") != "3") {
                    val raktar_datumvalaszto_intent =
                        Intent(this, raktar_datumvalaszto::class.java)

                    raktar_datumvalaszto_intent.putExtra("datumok", opciok)
                    startActivityForResult(raktar_datumvalaszto_intent, 4)
                }

            } else if (tarhelyDatumok.length() == 1) {
                hasDatumok = tarhelyDatumok.get(0).toString()
            }

            if (mySystem.selectDateBox && !mySystem.szavatossagiNapErrorMessageBox && DATAS.getJSONArray(
                    "datumok"
                ).length() == 0
            ) {
                getRaktar_attarolas_termekrogzites_e4().setText("2100")
                getRaktar_attarolas_termekrogzites_e5().setText("12")
                getRaktar_attarolas_termekrogzites_e6().setText("31")
                getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                getRaktar_attarolas_termekrogzites_e6().isEnabled = false
            } else {
                getRaktar_attarolas_termekrogzites_e4().isEnabled = true
                getRaktar_attarolas_termekrogzites_e5().isEnabled = true
                getRaktar_attarolas_termekrogzites_e6().isEnabled = true
            }

            // szavatosságnélküli cikék kezelése
            if (data.getInt("szavatossagiIdoKell") == 0) {
                getRaktar_attarolas_termekrogzites_e7().visibility = View.INVISIBLE
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_s2().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_s3().visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s1.isEnabled = false
                    getRaktar_attarolas_termekrogzites_s2().isEnabled = false
                    getRaktar_attarolas_termekrogzites_s3().isEnabled = false
                } else {
                    getRaktar_attarolas_termekrogzites_e4().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e5().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e6().visibility = View.VISIBLE
                    getRaktar_attarolas_termekrogzites_e4().isEnabled = false
                    getRaktar_attarolas_termekrogzites_e5().isEnabled = false
                    getRaktar_attarolas_termekrogzites_e6().isEnabled = false
                }
                getRaktar_attarolas_termekrogzites_e3().requestFocus()
                getRaktar_attarolas_termekrogzites_e3().selectAll()
            } else if (data.getInt("szavatossagiIdoKell") == 3) {
                raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                getRaktar_attarolas_termekrogzites_s2().visibility = View.GONE
                getRaktar_attarolas_termekrogzites_s3().visibility = View.GONE
                getRaktar_attarolas_termekrogzites_e4().visibility = View.GONE
                getRaktar_attarolas_termekrogzites_e5().visibility = View.GONE
                getRaktar_attarolas_termekrogzites_e6().visibility = View.GONE
                getRaktar_attarolas_termekrogzites_e7().setText(
                    tarhelyDatumok.get(
                        0
                    ).toString()
                )
                getRaktar_attarolas_termekrogzites_e7().visibility = View.VISIBLE
                if (kiveszMod) {
                    getRaktar_attarolas_termekrogzites_e7().isEnabled = false
                }

                if (pdakId != "" && DATAS.getString("szavatossagi_datum") != null) {
                    getRaktar_attarolas_termekrogzites_e7()
                        .setText(DATAS.getString("szavatossagi_datum"))
                }

            } else {
                getRaktar_attarolas_termekrogzites_e7().visibility = View.GONE
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                } else {
                    getRaktar_attarolas_termekrogzites_e4().requestFocus()
                }


                if ((pdakId != "" && DATAS.getString("szavatossagi_datum") != null && DATAS.getString(
                        "szavatossagi_datum"
                    ) != "") || hasDatumok.isNotEmpty()
                ) {
                    val unused = ("").split(*charArrayOf())
                    val list: List<String>
                    if (hasDatumok.isNotEmpty()) {
                        list = hasDatumok.split(*charArrayOf())
                    } else {
                        list =
                            DATAS.getString("szavatossagi_datum").split(*charArrayOf())
                    }

                    if (mySystem.selectDateBox) {
                        // az év spinner pozíciója az aktuális évhez viszonyítva
                        raktar_attarolas_termekrogzites_s1.setSelection(
                            list[0].toInt() - SimpleDateFormat(
                                "yyyy"
                            ).format(Date()).toInt() + 1
                        )
                        getRaktar_attarolas_termekrogzites_s2().setSelection(list[1].toInt())
                        getRaktar_attarolas_termekrogzites_s3().setSelection(list[2].toInt())
                    } else {
                        getRaktar_attarolas_termekrogzites_e4().setText(list[0])
                        getRaktar_attarolas_termekrogzites_e5().setText(list[1])
                        getRaktar_attarolas_termekrogzites_e6().setText(list[2])
                    }


                }

            }

            if (mySystem.getJson(JSONObject(retJson).getString("DATA"), "marRogzitettMennyiseg").isNotEmpty()) {
                getRaktar_attarolas_termekrogzites_e3().setText(
                    DATAS.getString(
                        "marRogzitettMennyiseg"
                    )
                )
            }

            raktar_attarolas_termekrogzites_s1.setSelection(0)

            getRaktar_attarolas_termekrogzites_e2().requestFocus()

        }

        Tarhelyfocus()
    }

    private fun Tarhelyfocus() {
        val handler = Handler()
        handler.postDelayed({

            if(mySystem.boraBizonylatalapuKitarolas) {
                getRaktar_attarolas_termekrogzites_e3().requestFocus()
            }
            else {
                getRaktar_attarolas_termekrogzites_e2().requestFocus()
            }

        }, 500)

    }

    private fun searchByTarhelyVk(vk: String) {
        getRaktar_attarolas_termekrogzites_e2().setText(vk)
        getRaktar_attarolas_termekrogzites_e2().setSelection(vk.length)

        if (kitarolasMod) {
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\"KITAROLAS_GET_TERMEK_TARHELY\",\"DATA\":{\"vonalkod\":"+JSONObject.quote(vk)+",\"kitarMode\":\""+kitarMode+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}")) { retJson ->
                val json = JSONObject(retJson)

                DATAS = JSONObject(json.getString("DATA"))

                gongyolegMode = "1"
                searchByVkContinue(retJson)
            }
        } else {
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to "{\"TYPE\":\""+(if(kiveszMod) "ATTAROLAS_GET_KIVESZ_TERMEK_TARHELY" else "ATTAROLAS_GET_BETESZ_TERMEK_TARHELY")+"\",\"DATA\":{\"vonalkod\":"+JSONObject.quote(vk)+",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}")) { retJson ->
                val json = JSONObject(retJson)

                DATAS = JSONObject(json.getString("DATA"))

                gongyolegMode = "1"
                searchByVkContinue(retJson)
            }
        }
    }

}
