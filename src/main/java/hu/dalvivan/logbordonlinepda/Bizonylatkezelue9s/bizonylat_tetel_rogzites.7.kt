package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Leltar.leltar_tarhelyvalasztas
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

/**
 * Screen for recording document items. Each save sends a SAVE_BIZONYLAT_TETEL_ROGZITES request
 * built from jsonObjData plus this screen's own state.
 */
class bizonylat_tetel_rogzites : AppCompatActivity() {

/**
 * These live in the companion object, so they are shared by every instance and outlive the
 * activity. They are filled just before the storage place picker is launched.
 */
companion object {
        private var currentCikkId: String = ""
        private var currentCikkCjel: String = ""
        private var currentCikkSzavnap: String = ""
    }

    private var arValtozas = false
    private var ertek = 0.0
    private var isMinus = false
private var raklapAzonosito = ""
    /**
     * Sent as kiszedesiSorrend and raised by one after each successful save. It must then hold an
     * integer string, because toInt() throws on "" or non-digits.
     */
    private var kiszedesiSorrend = ""
    private var cikkId = ""
    /**
     * Parsed once, when the instance is created. Later changes to jsonOBJ are not seen here, and a
     * missing "DATA" key makes construction throw.
     */
    private var jsonObjData = JSONObject(jsonOBJ.getString("DATA"))
    private var eladasiArNetto = "0"
    private var eladasiArBrutto = "0"
    private var tarhelySzavIdo = ""
    private var tarhelyModel = ""
    /**
     * Sent as szavatossagiIdo only when szavatossagiIdoKell is "1" or "3".
     */
    private var megadottDate = ""

    // Handles the results of the sale price (1), storage place (2), article search (3)
    // and overview (4) screens; the item is saved on the server where needed.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code checks are separate ifs rather than else-if, and resultCode is never
        // read. Each branch relies on static fields of the screen that returned.
        if (requestCode == 1) {
            // A price is taken over only when the price screen's value differs from the one in
            // jsonObjData. Otherwise the field keeps its previous value, initially "0".
            if (jsonObjData.getString("eladasiArNetto") != bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArNetto) {
                eladasiArNetto = bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArNetto
            }
            if (jsonObjData.getString("eladasiArBrutto") != bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArBrutto) {
                eladasiArBrutto = bizonylat_tetel_rogzites_eladasi_ar_megadasa.eladasiArBrutto
            }
            // Cleared so that a date picked for an earlier item cannot leak into this save.
            tarhelySzavIdo = ""

            // When an extra storage place is needed, saving is deferred. The request code 2 branch
            // sends the item once a place has been chosen.
            if (jsonObjData.getInt("extraTarhelyKell") == 1) {
                val intent = Intent(this, leltar_tarhelyvalasztas::class.java)
                currentCikkId = jsonObjData.getString("cikkId")
                currentCikkCjel = jsonObjData.getString("cjel")
                currentCikkSzavnap = jsonObjData.getString("szavatossagiNap")
                intent.putExtra("mode", "bizonylat")
                startActivityForResult(intent, 2)
            } else if (jsonObjData.getString("szavatossagiIdoKell") == "1" || jsonObjData.getString("szavatossagiIdoKell") == "3") {
                // Values are interpolated into the JSON text as they are. A Double renders with a
                // decimal part, so ertek 5 goes out as "5.0" and a price of "12" as "12.0".
                val jsondata = "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"raklapAzonosito\":\"$raklapAzonosito\",\"kiszedesiSorrend\":\"$kiszedesiSorrend\",\"szavatossagiIdo\":\"$megadottDate\",\"updtee\":\"${jsonObjData.getString("updatee")}\",\"bizonylatId\":\"${jsonObjData.getString("bizonylatId")}\",\"gazdasaiEsemenyTetelId\":\"${jsonObjData.getString("gazdasaiEsemenyTetelId")}\",\"cikkId\":\"${jsonObjData.getString("cikkId")}\",\"megnevezes\":\"${jsonObjData.getString("megnevezes")}\",\"arTipusKod\":\"${jsonObjData.getString("arTipusKod")}\",\"meeKod\":\"${jsonObjData.getString("meeKod")}\",\"mee\":\"${jsonObjData.getString("mee")}\",\"mennyiseg\":\"${ertek}\",\"bizonylatiAlapArNetto\":\"${jsonObjData.getString("bizonylatiAlapArNetto")}\",\"bizonylatiAlapArBrutto\":\"${jsonObjData.getString("bizonylatiAlapArBrutto")}\",\"afaKod\":\"${jsonObjData.getString("afaKod")}\",\"bizonylatiArNetto\":\"${jsonObjData.getString("bizonylatiArNetto").toDouble()}\",\"bizonylatiArBrutto\":\"${jsonObjData.getString("bizonylatiArBrutto").toDouble()}\",\"kedvId\":\"${jsonObjData.getString("kedvId")}\",\"marRogzitettMeny\":\"${jsonObjData.getString("marRogzitettMeny")}\",\"bizonylatTetelId\":\"${jsonObjData.getString("bizonylatTetelId")}\",\"ujEladasiArNetto\":\"${eladasiArNetto.toDouble()}\",\"ujEladasiArBrutto\":\"${eladasiArBrutto.toDouble()}\",\"eladasiArTipus\":\"${jsonObjData.getString("eladasiArTipus")}\"}}"

                // All view and field changes from the response are posted with runOnUiThread.
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsondata), { responseData ->
                    if (responseData == null) {
                        // A null response is reported with the fixed code BTFJ2, and nothing is
                        // reset.
                        runOnUiThread { mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this, {}) }
                        return@httpRequest
                    }

                    // In this branch an empty response means success. Any non-empty text is shown
                    // to the user as an error message.
                    if (responseData.length == 0) {
                        runOnUiThread {
                            kiszedesiSorrend = (kiszedesiSorrend.toInt() + 1).toString()
                            arValtozas = false
                            bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                            bizonylat_tetel_rogzites_t12.text = ertek.toString()
                            isMinus = false
                            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                            bizonylat_tetel_rogzites_b1.text = "+"
                            bizonylat_tetel_rogzites_e1.setText("")
                            bizonylat_tetel_rogzites_e1.requestFocus()
                            bizonylat_tetel_rogzites_t2.text = ""
                            bizonylat_tetel_rogzites_t7.text = ""
                            bizonylat_tetel_rogzites_t9.text = ""
                            bizonylat_tetel_rogzites_t8.text = ""
                            bizonylat_tetel_rogzites_t11.text = ""
                            bizonylat_tetel_rogzites_t13.text = ""
                            bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                            bizonylat_tetel_rogzites_s1.isEnabled = false
                            bizonylat_tetel_rogzites_s1.setSelection(0)
                            bizonylat_tetel_rogzites_s2.isEnabled = false
                            bizonylat_tetel_rogzites_s2.setSelection(0)
                            bizonylat_tetel_rogzites_s3.isEnabled = false
                            bizonylat_tetel_rogzites_s3.setSelection(0)
                            bizonylat_tetel_rogzites_e2.setText("")
                            bizonylat_tetel_rogzites_e4.setText("")
                            bizonylat_tetel_rogzites_e5.setText("")
                            bizonylat_tetel_rogzites_e6.setText("")
                            bizonylat_tetel_rogzites_e7.setText("")
                            bizonylat_tetel_rogzites_e8.setText("")
                            bizonylat_tetel_rogzites_e2.isEnabled = false
                            bizonylat_tetel_rogzites_e4.isEnabled = false
                            bizonylat_tetel_rogzites_e5.isEnabled = false
                        }
                    } else {
                        runOnUiThread {
                            mySystem.showMessage("", responseData, false, false, false, this, {})
                        }
                    }
                })
            } else {

                // Items without an expiry requirement are sent with the fixed date "0000-00-00".
                val jsondata = "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"raklapAzonosito\":\"$raklapAzonosito\",\"kiszedesiSorrend\":\"$kiszedesiSorrend\",\"szavatossagiIdo\":\"0000-00-00\",\"updtee\":\"${jsonObjData.getString("updatee")}\",\"bizonylatId\":\"${jsonObjData.getString("bizonylatId")}\",\"gazdasaiEsemenyTetelId\":\"${jsonObjData.getString("gazdasaiEsemenyTetelId")}\",\"cikkId\":\"${jsonObjData.getString("cikkId")}\",\"megnevezes\":\"${jsonObjData.getString("megnevezes")}\",\"arTipusKod\":\"${jsonObjData.getString("arTipusKod")}\",\"meeKod\":\"${jsonObjData.getString("meeKod")}\",\"mee\":\"${jsonObjData.getString("mee")}\",\"mennyiseg\":\"${ertek}\",\"bizonylatiAlapArNetto\":\"${jsonObjData.getString("bizonylatiAlapArNetto")}\",\"bizonylatiAlapArBrutto\":\"${jsonObjData.getString("bizonylatiAlapArBrutto")}\",\"afaKod\":\"${jsonObjData.getString("afaKod")}\",\"bizonylatiArNetto\":\"${jsonObjData.getString("bizonylatiArNetto").toDouble()}\",\"bizonylatiArBrutto\":\"${jsonObjData.getString("bizonylatiArBrutto").toDouble()}\",\"kedvId\":\"${jsonObjData.getString("kedvId")}\",\"marRogzitettMeny\":\"${jsonObjData.getString("marRogzitettMeny")}\",\"bizonylatTetelId\":\"${jsonObjData.getString("bizonylatTetelId")}\",\"ujEladasiArNetto\":\"${eladasiArNetto.toDouble()}\",\"ujEladasiArBrutto\":\"${eladasiArBrutto.toDouble()}\",\"eladasiArTipus\":\"${jsonObjData.getString("eladasiArTipus")}\"}}"

                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsondata), { responseData ->
                    if (responseData == null) {
                        runOnUiThread { mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this, {}) }
                        return@httpRequest
                    }

                    // Here success is signalled by the exact text "OK". Any other text is shown as
                    // the message.
                    if (responseData == "OK") {
                        runOnUiThread {
                            // The reset below only runs after a confirmed save, so a failed save
                            // leaves the entered data on screen.
                            kiszedesiSorrend = (kiszedesiSorrend.toInt() + 1).toString()
                            arValtozas = false
                            bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                            bizonylat_tetel_rogzites_t12.text = ertek.toString()
                            isMinus = false
                            bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                            bizonylat_tetel_rogzites_b1.text = "+"
                            bizonylat_tetel_rogzites_e1.setText("")
                            bizonylat_tetel_rogzites_e1.requestFocus()
                            bizonylat_tetel_rogzites_t2.text = ""
                            bizonylat_tetel_rogzites_t7.text = ""
                            bizonylat_tetel_rogzites_t9.text = ""
                            bizonylat_tetel_rogzites_t8.text = ""
                            bizonylat_tetel_rogzites_t11.text = ""
                            bizonylat_tetel_rogzites_t12.text = ""
                            bizonylat_tetel_rogzites_t13.text = ""
                            bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                            bizonylat_tetel_rogzites_s1.isEnabled = false
                            bizonylat_tetel_rogzites_s1.setSelection(0)
                            bizonylat_tetel_rogzites_s2.isEnabled = false
                            bizonylat_tetel_rogzites_s2.setSelection(0)
                            bizonylat_tetel_rogzites_s3.isEnabled = false
                            bizonylat_tetel_rogzites_s3.setSelection(0)
                            bizonylat_tetel_rogzites_e2.setText("")
                            bizonylat_tetel_rogzites_e4.setText("")
                            bizonylat_tetel_rogzites_e5.setText("")
                            bizonylat_tetel_rogzites_e6.setText("")
                            bizonylat_tetel_rogzites_e7.setText("")
                            bizonylat_tetel_rogzites_e8.setText("")
                            bizonylat_tetel_rogzites_e2.isEnabled = false
                            bizonylat_tetel_rogzites_e4.isEnabled = false
                            bizonylat_tetel_rogzites_e5.isEnabled = false
                        }
                    } else {
                        runOnUiThread {
                            mySystem.showMessage("", responseData, false, false, false, this, {})
                        }
                    }
                })
            }
        }


        if (requestCode == 2) {

            // The user left the picker, so nothing is saved.
            if (leltar_tarhelyvalasztas.kilepett == true) {
                return
            }

            // The picker's date replaces the one cleared earlier in the request code 1 branch.
            tarhelySzavIdo = leltar_tarhelyvalasztas.selectedDate
            tarhelyModel = leltar_tarhelyvalasztas.selectedModel
            var tarhelyId = ""
            // An empty model means no place was chosen, and the item is not sent.
            if (tarhelyModel == "") {
                return
            } else {
                JSONObject(tarhelyModel).getString("tarhelyId")
                tarhelyId = JSONObject(tarhelyModel).getString("tarhelyId")
            }

            // Same payload as in the request code 1 branch, plus tarhelyId. The expiry date comes
            // from the storage place picker.
            val jsondata = "{\"TYPE\":\"SAVE_BIZONYLAT_TETEL_ROGZITES\",\"DATA\":{\"tarhelyId\":\"$tarhelyId\",\"raklapAzonosito\":\"$raklapAzonosito\",\"kiszedesiSorrend\":\"$kiszedesiSorrend\",\"szavatossagiIdo\":\"$tarhelySzavIdo\",\"updtee\":\"${jsonObjData.getString("updatee")}\",\"bizonylatId\":\"${jsonObjData.getString("bizonylatId")}\",\"gazdasaiEsemenyTetelId\":\"${jsonObjData.getString("gazdasaiEsemenyTetelId")}\",\"cikkId\":\"${jsonObjData.getString("cikkId")}\",\"megnevezes\":\"${jsonObjData.getString("megnevezes")}\",\"arTipusKod\":\"${jsonObjData.getString("arTipusKod")}\",\"meeKod\":\"${jsonObjData.getString("meeKod")}\",\"mee\":\"${jsonObjData.getString("mee")}\",\"mennyiseg\":\"${ertek}\",\"bizonylatiAlapArNetto\":\"${jsonObjData.getString("bizonylatiAlapArNetto")}\",\"bizonylatiAlapArBrutto\":\"${jsonObjData.getString("bizonylatiAlapArBrutto")}\",\"afaKod\":\"${jsonObjData.getString("afaKod")}\",\"bizonylatiArNetto\":\"${jsonObjData.getString("bizonylatiArNetto").toDouble()}\",\"bizonylatiArBrutto\":\"${jsonObjData.getString("bizonylatiArBrutto").toDouble()}\",\"kedvId\":\"${jsonObjData.getString("kedvId")}\",\"marRogzitettMeny\":\"${jsonObjData.getString("marRogzitettMeny")}\",\"bizonylatTetelId\":\"${jsonObjData.getString("bizonylatTetelId")}\",\"ujEladasiArNetto\":\"${eladasiArNetto.toDouble()}\",\"ujEladasiArBrutto\":\"${eladasiArBrutto.toDouble()}\",\"eladasiArTipus\":\"${jsonObjData.getString("eladasiArTipus")}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to jsondata), { responseData ->
                if (responseData == null) {
                    runOnUiThread { mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this, {}) }
                    return@httpRequest
                }

                // Only the exact text "OK" counts as success.
                if (responseData == "OK") {

                    runOnUiThread {

                        // The next item gets the next picking order number. A non-numeric value
                        // throws here, on the UI thread.
                        kiszedesiSorrend = (kiszedesiSorrend.toInt() + 1).toString()
                        arValtozas = false
                        bizonylat_tetel_rogzites_t11.text = bizonylat_tetel_rogzites_t2.text
                        bizonylat_tetel_rogzites_t12.text = ertek.toString()
                        isMinus = false
                        bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                        bizonylat_tetel_rogzites_b1.text = "+"
                        bizonylat_tetel_rogzites_e1.setText("")
                        bizonylat_tetel_rogzites_e1.requestFocus()
                        bizonylat_tetel_rogzites_t2.text = ""
                        bizonylat_tetel_rogzites_t7.text = ""
                        bizonylat_tetel_rogzites_t9.text = ""
                        bizonylat_tetel_rogzites_t8.text = ""
                        bizonylat_tetel_rogzites_t11.text = ""
                        bizonylat_tetel_rogzites_t12.text = ""
                        bizonylat_tetel_rogzites_t13.text = ""
                        bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
                        bizonylat_tetel_rogzites_s1.isEnabled = false
                        bizonylat_tetel_rogzites_s1.setSelection(0)
                        bizonylat_tetel_rogzites_s2.isEnabled = false
                        bizonylat_tetel_rogzites_s2.setSelection(0)
                        bizonylat_tetel_rogzites_s3.isEnabled = false
                        bizonylat_tetel_rogzites_s3.setSelection(0)
                        bizonylat_tetel_rogzites_e2.setText("")
                        bizonylat_tetel_rogzites_e4.setText("")
                        bizonylat_tetel_rogzites_e5.setText("")
                        bizonylat_tetel_rogzites_e6.setText("")
                        bizonylat_tetel_rogzites_e7.setText("")
                        bizonylat_tetel_rogzites_e8.setText("")
                        bizonylat_tetel_rogzites_e2.isEnabled = false
                        bizonylat_tetel_rogzites_e4.isEnabled = false
                        bizonylat_tetel_rogzites_e5.isEnabled = false


                    }

                } else {

                    runOnUiThread {
                        mySystem.showMessage("", responseData, false, false, false, this, {})
                    }

                }
            })
        }

        if (requestCode == 3) {
            // The article number is copied into e1 before the exit flag is checked. The field
            // therefore shows the search screen's value even when the user backed out.
            cikkId = bizonylat_rogzites_cikk_kereses.cikkSzam
            bizonylat_tetel_rogzites_e1.setText(cikkId)
            if(bizonylat_rogzites_cikk_kereses.kilepes == true){
                return
            }else{
                // An empty article number does not start processing.
                if (cikkId.length > 0) {
                    processData()

                }
            }

        }

        // Unlike the search screen, the overview has no exit flag. Any non-empty article number is
        // processed.
        if (requestCode == 4) {
            cikkId = bizonylat_attekintes.cikkszam
            bizonylat_tetel_rogzites_e1.setText(cikkId)
            if (cikkId.length > 0) {
                processData()
            }
        }


    }
}
