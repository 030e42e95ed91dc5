package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Komissio.vevoi_rendeles_termek_fifo
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.logbordonlinepda.Raktar.raktar_tarhelyvalaszto
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

// Stock-transfer product entry activity. Handles the results returned by the storage-location,
// date and FIFO pickers and by the server, and the tap on the storage-location button.
class raktar_attarolas_termekrogzites : AppCompatActivity() {

    companion object {
        var frissitedModel = ""
    }

    var kellGongyoleg = false
    var kitarolasMod = false
    private var cikkszam = ""
    private var tarhely = ""
    private var gongyolegMode = ""

    var kitarMode = ""

    lateinit var raktar_attarolas_termekrogzites_s1: Spinner

    var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")

    var tarhelyId=""

    private var ColibriSzavidok = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode==1) {
            searchByVkContinue_kitarolasModFalse("")
        }

        if(requestCode==2) {
            if(raktar_tarhelyvalaszto.tarhelyVonalkod=="")
                return

            tarhelyId=raktar_tarhelyvalaszto.tarhelyId

            raktar_attarolas_termekrogzites_e2.setText(raktar_tarhelyvalaszto.tarhelyVonalkod)
            raktar_attarolas_termekrogzites_t11.text="Tárhely: "+raktar_tarhelyvalaszto.sor.toString()+"-"+raktar_tarhelyvalaszto.oszlop.toString()+"-"+raktar_tarhelyvalaszto.szint.toString()

            var list: List<String> = raktar_tarhelyvalaszto.tarhelyDatum.split(*charArrayOf())
            if(list.size>1) {
                raktar_attarolas_termekrogzites_e7.visibility = View.GONE

                if(mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s2.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_s3.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e6.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s1.setSelection(list[0].toInt() - ((SimpleDateFormat("yyyy").format(Date())).toInt()) + 1)
                    raktar_attarolas_termekrogzites_s2.setSelection(list[1].toInt())
                    raktar_attarolas_termekrogzites_s3.setSelection(list[2].toInt())
                }
                else{
                    raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                    raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                    raktar_attarolas_termekrogzites_e4.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e5.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e6.visibility = View.VISIBLE
                    raktar_attarolas_termekrogzites_e4.setText(list[0])
                    raktar_attarolas_termekrogzites_e5.setText(list[1])
                    raktar_attarolas_termekrogzites_e6.setText(list[2])
                }
            }
            else
            {
                raktar_attarolas_termekrogzites_s1.visibility = View.GONE
                raktar_attarolas_termekrogzites_s2.visibility = View.GONE
                raktar_attarolas_termekrogzites_s3.visibility = View.GONE
                raktar_attarolas_termekrogzites_e4.visibility = View.GONE
                raktar_attarolas_termekrogzites_e5.visibility = View.GONE
                raktar_attarolas_termekrogzites_e6.visibility = View.GONE
                raktar_attarolas_termekrogzites_e7.visibility = View.VISIBLE
                raktar_attarolas_termekrogzites_e7.setText(list[0])
            }

            if(raktar_tarhelyvalaszto.tarhelyVonalkod!="") {
                raktar_attarolas_termekrogzites_e3.requestFocus()
                raktar_attarolas_termekrogzites_e3.selectAll()
            }

            if(kitarolasMod && mySystem.kitarolasHiany)
                raktar_attarolas_termekrogzites_c1.isEnabled=false

            if(mySystem.CEGID=="230" && kitarMode=="") {
                var szavidokMinusz = raktar_attarolas_termekrogzites_e4.text.toString() + "-" + raktar_attarolas_termekrogzites_e5.text.toString() + "-" + raktar_attarolas_termekrogzites_e6.text.toString()
                var lista = ColibriSzavidok.split(',')
                var talaltOlyat = false
                for (i in lista.indices)
                    if (lista[i].compareTo(szavidokMinusz) < 0)
                        talaltOlyat = true
                if (talaltOlyat)
                    mySystem.showMessage("Figyelem", "Elérhető hamarabb lejáró szavatossági dátummal termék!", false, false, false, this, {})
            }
        }

        if(requestCode==3){
            cikkszam=raktar_cikk_kereses.cikkSzam
            raktar_attarolas_termekrogzites_e1.requestFocusFromTouch()
            searchByVonalkod(cikkszam)
        }

        if(requestCode==4){
            if(raktar_datumvalaszto.kivalasztottDatum!="") {

                var list = raktar_datumvalaszto.kivalasztottDatum.split(*charArrayOf())
                if(raktar_attarolas_termekrogzites_e4.visibility==View.VISIBLE) {
                    raktar_attarolas_termekrogzites_e4.setText(list[0])
                    raktar_attarolas_termekrogzites_e5.setText(list[1])
                    raktar_attarolas_termekrogzites_e6.setText(list[2])
                }
                if(raktar_attarolas_termekrogzites_s1.visibility==View.VISIBLE) {
                    raktar_attarolas_termekrogzites_s1.setSelection(list[0].toInt() - ((SimpleDateFormat("yyyy").format(Date())).toInt()) + 1)
                    raktar_attarolas_termekrogzites_s2.setSelection(list[1].toInt())
                    raktar_attarolas_termekrogzites_s3.setSelection(list[2].toInt())
                }

                if(raktar_attarolas_termekrogzites_e7.visibility==View.VISIBLE)
                    raktar_attarolas_termekrogzites_e7.setText(raktar_datumvalaszto.kivalasztottDatum)

                if(mySystem.CEGID=="230" && kitarMode=="") {
                    var szavidokMinusz = raktar_attarolas_termekrogzites_e4.text.toString() + "-" + raktar_attarolas_termekrogzites_e5.text.toString() + "-" + raktar_attarolas_termekrogzites_e6.text.toString()
                    var lista = ColibriSzavidok.split(',')
                    var talaltOlyat = false
                    for (i in lista.indices)
                        if (lista[i].compareTo(szavidokMinusz) < 0)
                            talaltOlyat = true
                    if (talaltOlyat)
                        mySystem.showMessage("Figyelem", "Elérhető hamarabb lejáró szavatossági dátummal termék!", false, false, false, this, {})
                }
            }
        }


        if(requestCode==5){
            var tarhelyVkod=raktar_kitarolas_auto_betarolas_tarhely.tarhely

            Log.i("MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM","00000000000000000000000000000")

            var query = "{\"TYPE\":\"ATTAROLAS_GET_BETESZ_TERMEK_TARHELY\",\"DATA\":{\"vonalkod\":\"" + tarhelyVkod + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"

            NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to query)) {
                if (it == "") {
                    runOnUiThread {
                        mySystem.netErrorMsgBool = true
                        mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this, {})
                    }
                    return@httpRequest
                }

                if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_TARHELY"){

                    var arr = JSONObject(it).getJSONArray("DATA")
                    if(arr.length()==0) {
                        runOnUiThread {
                            mySystem.showMessage("", "Nem megfelelő tárhely vonalkód!", false, false, false, this, {
                                raktar_attarolas_termekrogzites_e2.requestFocus()
                            })
                        }
                    }
                    else{
                        val tarhelyId = JSONObject(arr.get(0).toString()).getString("tarhelyId")

                        if (tarhelyId == "") {
                            runOnUiThread {
                                mySystem.showMessage("", "Nem megfelelő tárhely vonalkód!", false, false, false, this, {
                                    raktar_attarolas_termekrogzites_e2.requestFocus()
                                })
                            }
                            return@httpRequest
                        }

                        var datum = if (mySystem.selectDateBox)
                            raktar_attarolas_termekrogzites_s1.selectedItem.toString() + "-" + (raktar_attarolas_termekrogzites_s2.selectedItemPosition + 1 ).toString() + "-" + (raktar_attarolas_termekrogzites_s3.selectedItemPosition + 1).toString()
                        else
                            raktar_attarolas_termekrogzites_e4.text.toString() + "-" + raktar_attarolas_termekrogzites_e5.text.toString() + "-" + raktar_attarolas_termekrogzites_e6.text.toString()
                        if(DATAS.getString("szavatossagiIdoKell")=="3")
                            datum=raktar_attarolas_termekrogzites_e7.text.toString()

                        var query2 = "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"" + raktar_attarolas_termekrogzites_e3.text.toString().toDouble() * DATAS.getString("").toDouble() + "\",\"szavatossagiNap\":\"" + datum+""+DATAS.getString("") + "\",\"tarhelyId\":\"" + tarhelyId + "\",\"kellGongyoleg\":\"" + kellGongyoleg + "\",\"kitarMode\":\"" + kitarMode + "\",\"kitarMode2\":\"" + mySystem.kitarMode2 + "\"}}"
                        NET.httpRequest(this,"QUERY", mutableMapOf("DATA" to query2)) {
                            if (it == "") {
                                mySystem.netErrorMsgBool = true
                                runOnUiThread {
                                    mySystem.showMessage("", mySystem.netErrorMsg, false, false, false, this, {})
                                }
                                return@httpRequest
                            }

                            var arr = JSONObject(it).getJSONArray("DATA")
                            if (JSONObject(it).getString("TYPE") == "ATTROVVIZSG")
                                if (arr.getJSONObject(0).getString("HIBAKOD") == "1") {
                                    runOnUiThread {
                                        mySystem.showMessage("Hiba", arr.getJSONObject(0).getString("HIBAUZENET"), false, false, false, this, {})
                                    }
                                } else {
                                    szavidokFrissito()
                                }
                        }
                    }
                }
            }
        }

        if(requestCode==6){
            "".split("-")
            if(DATAS.getString("szavatossagiIdoKell")=="1") {
                var dt = vevoi_rendeles_termek_fifo.selectedFifo.split("-")
                raktar_attarolas_termekrogzites_e4.setText(dt[0])
                raktar_attarolas_termekrogzites_e5.setText(dt[1])
                raktar_attarolas_termekrogzites_e6.setText(dt[2])
            }
            else if(DATAS.getString("szavatossagiIdoKell")=="3") {
                raktar_attarolas_termekrogzites_e7.setText(vevoi_rendeles_termek_fifo.selectedFifo)
                raktar_attarolas_termekrogzites_e3.requestFocus()
            }
        }
    }

    fun raktar_attarolas_termekrogzites_b1_click(view:View){
        raktar_tarhelyvalaszto.tarhelyVonalkod = ""
        raktar_tarhelyvalaszto.tarhelyDatum = ""
        if(!kitarolasMod) {
            val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
            intent.putExtra("", DATAS.getString(""))
            intent.putExtra("mode", "attar")
            intent.putExtra("kitarMode", "")
            startActivityForResult(intent, 2)
        }
        else {
            if (gongyolegMode == "0") {
                val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
                intent.putExtra("", DATAS.getString(""))
                intent.putExtra("mode", "kitar")
                intent.putExtra("kitarMode", kitarMode)
                startActivityForResult(intent, 2)
            }
            else {
                val intent = Intent(this, raktar_tarhelyvalaszto::class.java)
                intent.putExtra("", raktar_attarolas_termekrogzites_e1.text.toString())
                intent.putExtra("mode", "kitar")
                intent.putExtra("kitarMode", kitarMode)
                startActivityForResult(intent, 2)
            }
        }
    }

}
