package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

// This file shows part 4 of 8 of the bizonylat_tetel_rogzites activity. This part handles
// the barcode lookup of a line item and fills or clears the form fields from the response.
// Members used here but declared in the other parts:
//   val bizonylat_tetel_rogzites_e1: EditText
//   val bizonylat_tetel_rogzites_e2: EditText
//   val bizonylat_tetel_rogzites_e3: TextView
//   val bizonylat_tetel_rogzites_e4: EditText
//   val bizonylat_tetel_rogzites_e5: EditText
//   val bizonylat_tetel_rogzites_e6: EditText
//   val bizonylat_tetel_rogzites_e7: EditText
//   val bizonylat_tetel_rogzites_e8: EditText
//   val bizonylat_tetel_rogzites_t1: TextView
//   val bizonylat_tetel_rogzites_t2: TextView
//   val bizonylat_tetel_rogzites_t3: TextView
//   val bizonylat_tetel_rogzites_t7: TextView
//   val bizonylat_tetel_rogzites_t8: TextView
//   val bizonylat_tetel_rogzites_t9: TextView
//   val bizonylat_tetel_rogzites_t10: TextView
//   val bizonylat_tetel_rogzites_t13: TextView
//   val bizonylat_tetel_rogzites_b1: Button
//   val bizonylat_tetel_rogzites_s2: Spinner
//   val bizonylat_tetel_rogzites_s3: Spinner
class bizonylat_tetel_rogzites : AppCompatActivity() {

    private var arValtozas: Boolean = false
    lateinit var bizonylat_tetel_rogzites_s1: Spinner
    private var isMinus: Boolean  = false

    /**
     * Holds the text typed or scanned into e1, not a server id.
     */
    private var cikkId: String = "" //Aktuális cikkId

    private var currentVonalkod  = ""
    /**
     * The default reply has an empty DATA object, so jsonObjData is non-null before the first
     * lookup, but reading any key from it throws JSONException.
     */
    private var retJson: String = "{\"TYPE\":\"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD\",\"DATA\":{}}"
    private var jsonOBJ: JSONObject = JSONObject(retJson)
    private var jsonObjData: JSONObject = JSONObject(jsonOBJ.getString("DATA"))


    private fun processData(){
        // Reset on every lookup.
        arValtozas = false

        cikkId = bizonylat_tetel_rogzites_e1.getText().toString() //Vonalkód

        // Empty input sends no request and leaves the form as it is.
        if(cikkId!="" && cikkId!!.length>0) {

            bizonylat_tetel_rogzites_e1.setText(cikkId)
            currentVonalkod = cikkId
            var vonalkod = currentVonalkod
            // The barcode is passed through JSONObject.quote, so quotes or backslashes in the
            // scanned text still give valid JSON.
            var data = "{\"TYPE\":\"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD\",\"DATA\":{\"vonalkod\":" + JSONObject.quote(vonalkod) + ",\"gazdasagiEsemenyTetelId\":\"" + bizonylat_tetelfej_rogzites.gazdasagiEsemenyTetelId + "\",\"bizonylatId\":\"" + bizonylatlista.bizonylatId + "\"}}"
            var valaszok: MutableMap<String, String> = mutableMapOf("DATA" to data)
            // View changes in the callback are always posted with runOnUiThread, so the callback
            // is not assumed to run on the UI thread.
            NET.httpRequest(this,"QUERY",valaszok)
            { it ->

                retJson = it

                // An empty reply clears and disables the form through init().
                if (retJson == "") {
                    runOnUiThread(java.lang.Runnable {
                        init()
                    })
                }else{

                    jsonOBJ = JSONObject(retJson)
                    var type: String = jsonOBJ.getString("TYPE")
                    // Both not-found replies only show a message; the fields keep the previous
                    // item's values. Any other TYPE is ignored.
                    if(type=="GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK_KOZPONTBAN"){
                        runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage("","A termék nincs a másik egységhez rendelve!",false,false,false,this
                            ) {
                            }
                        })
                    }
                    if(type=="GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD_NEM_TALALHATO_A_TERMEK"){
                        runOnUiThread(java.lang.Runnable {
                            mySystem.showMessage("","Nem található a termék",false,false,false,this
                            ) {
                            }
                        })
                    }

                    if(type=="GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD"){

                        jsonObjData = JSONObject(jsonOBJ.getString("DATA")) //Itt van visszaadva a termékkor minden adata

                        runOnUiThread(java.lang.Runnable {
                            bizonylat_tetel_rogzites_e2.setText("") // Üres a mennyiség mező

                            bizonylat_tetel_rogzites_t13.setText("") //ár hint
                            bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)

                            // Every input is enabled first and the steps below narrow this down
                            // again, so the later lines win; moving this block after them would
                            // unlock the price fields.
                            bizonylat_tetel_rogzites_e2.setEnabled(true) // Mennyiség mező engedélyezése
                            bizonylat_tetel_rogzites_e4.setEnabled(true) //Ár mező engedélyezése
                            bizonylat_tetel_rogzites_e5.setEnabled(true) //Ár mező engedélyezése

                            bizonylat_tetel_rogzites_e6.setEnabled(true)
                            bizonylat_tetel_rogzites_e7.setEnabled(true)
                            bizonylat_tetel_rogzites_e8.setEnabled(true)

                            bizonylat_tetel_rogzites_s1.setEnabled(true)
                            bizonylat_tetel_rogzites_s2.setEnabled(true)
                            bizonylat_tetel_rogzites_s3.setEnabled(true)

                            bizonylat_tetel_rogzites_t7.setText(jsonObjData.getString("keszlet")) //Leltári készlet

                            // A multiplier of 0 is stored back as 1 in jsonObjData, so later
                            // readers of the item data never see 0.
                            if(jsonObjData.getInt("szorzo")==0){ // HA 0 jön akkor 1 lesz
                                jsonObjData.put("szorzo", 1)
                            }

                             // Each newly looked-up item starts with the sign button on plus.
                             bizonylat_tetel_rogzites_b1.setBackgroundResource(R.drawable.button_green_ff)
                             bizonylat_tetel_rogzites_b1.setText("+")
                             isMinus = false

                            bizonylat_tetel_rogzites_t1.setText(jsonObjData.getString("mee")) //Mennyiségi egység

                            bizonylat_tetel_rogzites_t2.setText(jsonObjData.getString("megnevezes")) //Megnevezés
                            bizonylat_tetel_rogzites_t9.setText(jsonObjData.getString("arTipusNev")) //Ár típus

                            bizonylat_tetel_rogzites_e4.setText(jsonObjData.getString("bizonylatiArNetto"))
                            bizonylat_tetel_rogzites_e5.setText(jsonObjData.getString("bizonylatiArBrutto"))

                            bizonylat_tetel_rogzites_t8.setText(jsonObjData.getString("marRogzitettMeny"))

                            bizonylat_tetel_rogzites_e2.setText("") // Üres a mennyiség mező

                            bizonylat_tetel_rogzites_e2.setEnabled(true) // Mennyiség mező engedélyezése
                            // Both prices start locked and yellow. Only arModosithato 1 unlocks
                            // one of them: jelleg "B" unlocks e4, jelleg "E" unlocks e5.
                            bizonylat_tetel_rogzites_e4.setEnabled(false) // Ár mező letiltása
                            bizonylat_tetel_rogzites_e4.setBackgroundResource(R.drawable.button_yellow_ff)
                            bizonylat_tetel_rogzites_e5.setEnabled(false) // Ár mező letiltása
                            bizonylat_tetel_rogzites_e5.setBackgroundResource(R.drawable.button_yellow_ff)

                            // The empty check must come first because "".toInt() throws
                            // NumberFormatException; any value other than 1 leaves both prices
                            // locked.
                            if (jsonObjData.getString("arModosithato")!="") {
                                if (jsonObjData.getString("arModosithato").toInt() == 1) {
                                    if (jsonObjData.getString("arTipusJelleg") == "B"){
                                        bizonylat_tetel_rogzites_e4.setEnabled(true) // Ár mező engedélyezése
                                        bizonylat_tetel_rogzites_e5.setBackgroundResource(R.drawable.edittext_ff)
                                    }else
                                        if (jsonObjData.getString("arTipusJelleg") == "E"){
                                            bizonylat_tetel_rogzites_e5.setEnabled(true) // Ár mező engedélyezése
                                            bizonylat_tetel_rogzites_e5.setBackgroundResource(R.drawable.edittext_ff)
                                        }
                                }
                            }

                            // Any value other than "-1" marks t3 red.
                            if(jsonObjData.getString("szavatossagiNap") != "-1"){
                                bizonylat_tetel_rogzites_t3.setBackgroundResource(R.drawable.button_red_ff)
                            }
                            // "0000-00-00" means no stored date and leaves the date inputs
                            // unchanged. Otherwise the value is split on '-' into year, month and
                            // day.
                            if(jsonObjData.getString("szavatossagiIdo")!="0000-00-00"){
                                var szavatossagiIdo:String = jsonObjData.getString("szavatossagiIdo")
                                var datum = szavatossagiIdo.split('-')
                                if (mySystem.getSelectDateBox()){
                                    // Spinner position is the expiry year minus the current year
                                    // plus one, so a date in the current year selects position 1
                                    // and one a year later selects position 2. Month and day
                                    // positions equal their numbers, so "03" selects position 3.
                                    bizonylat_tetel_rogzites_s1.setSelection(datum[0].toInt() - SimpleDateFormat("yyyy").format(
                                        Date()).toInt() + 1)

                                    bizonylat_tetel_rogzites_s2.setSelection(datum[1].toInt())
                                    bizonylat_tetel_rogzites_s3.setSelection(datum[2].toInt())
                                }else {  //Ha nincs spinner
                                    bizonylat_tetel_rogzites_e6.setText(datum[0]) //ev
                                    bizonylat_tetel_rogzites_e7.setText(datum[1]) //Honap
                                    bizonylat_tetel_rogzites_e8.setText(datum[2]) //Nap

                                }
                            }


                            //Ellenőrizni kell hogy ezt a cikket lehet e javitani?
                            if(jsonObjData.getString("updatee")=="1"){
                                // updatee "1" locks the date and price inputs, leaving only the
                                // quantity editable, as the message below says.
                                bizonylat_tetel_rogzites_s1.setEnabled(false)
                                bizonylat_tetel_rogzites_s2.setEnabled(false)
                                bizonylat_tetel_rogzites_s3.setEnabled(false)

                                bizonylat_tetel_rogzites_e6.setEnabled(false)
                                bizonylat_tetel_rogzites_e7.setEnabled(false)
                                bizonylat_tetel_rogzites_e8.setEnabled(false)

                                bizonylat_tetel_rogzites_e4.setEnabled(false)
                                bizonylat_tetel_rogzites_e5.setEnabled(false)

                                // This already runs inside runOnUiThread, so the message is shown
                                // directly.
                                mySystem.showMessage("","Tétel javítási módban van! Jelenleg csak a mennyiséget módosíthatja!",false,false,false,this
                                ) {
                                }


                            }

                            // szavatossagiIdoKell "0" shows the date inputs read-only, "3" hides
                            // them and shows e3 instead, and any other value shows them editable.
                            // Spinners or text fields are chosen by getSelectDateBox.
                            if(jsonObjData.getString("szavatossagiIdoKell")=="0"){
                                if (mySystem.getSelectDateBox()) {
                                    bizonylat_tetel_rogzites_s1.visibility = VISIBLE
                                    bizonylat_tetel_rogzites_s2.visibility = VISIBLE
                                    bizonylat_tetel_rogzites_s3.visibility = VISIBLE
                                    bizonylat_tetel_rogzites_s1.isEnabled = false
                                    bizonylat_tetel_rogzites_s2.isEnabled = false
                                    bizonylat_tetel_rogzites_s3.isEnabled = false
                                }else{
                                    bizonylat_tetel_rogzites_e6.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e7.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e8.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e6.isEnabled   = false
                                    bizonylat_tetel_rogzites_e7.isEnabled   = false
                                    bizonylat_tetel_rogzites_e8.isEnabled   = false
                                }

                                bizonylat_tetel_rogzites_e3.visibility   = GONE
                                 bizonylat_tetel_rogzites_e2.requestFocus()

                            }else{
                                if(jsonObjData.getString("szavatossagiIdoKell")=="3"){

                                    bizonylat_tetel_rogzites_s1.visibility = GONE
                                    bizonylat_tetel_rogzites_s2.visibility = GONE
                                    bizonylat_tetel_rogzites_s3.visibility = GONE
                                    bizonylat_tetel_rogzites_e6.visibility = GONE
                                    bizonylat_tetel_rogzites_e7.visibility = GONE
                                    bizonylat_tetel_rogzites_e8.visibility = GONE

                                    bizonylat_tetel_rogzites_e3.visibility   = VISIBLE
                                    bizonylat_tetel_rogzites_e3.isEnabled   = true

                                    bizonylat_tetel_rogzites_e2.requestFocus()

                                }else{

                                    if (mySystem.getSelectDateBox()) {
                                        bizonylat_tetel_rogzites_s1.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_s2.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_s3.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_s1.isEnabled = true
                                        bizonylat_tetel_rogzites_s2.isEnabled = true
                                        bizonylat_tetel_rogzites_s3.isEnabled = true
                                    }else {
                                        bizonylat_tetel_rogzites_e6.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_e7.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_e8.visibility = VISIBLE
                                        bizonylat_tetel_rogzites_e6.isEnabled = true
                                        bizonylat_tetel_rogzites_e7.isEnabled = true
                                        bizonylat_tetel_rogzites_e8.isEnabled = true
                                    }

                                    bizonylat_tetel_rogzites_e3.visibility   = GONE

                                }
                            }

                            // Focus is decided last so it overrides the requestFocus calls above.
                            // updatee "1" always sends focus to the quantity field, whatever
                            // szavatossagiIdoKell says.
                            if(jsonObjData.getString("updatee") == "1"){
                                bizonylat_tetel_rogzites_e2.requestFocus()
                            }else if(jsonObjData.getString("szavatossagiIdoKell")=="0"){
                                bizonylat_tetel_rogzites_e2.requestFocus()
                            }else if(jsonObjData.getString("szavatossagiIdoKell")=="3"){
                                bizonylat_tetel_rogzites_e3.requestFocus()
                            }else{
                                if (mySystem.getSelectDateBox()) {
                                    // A spinner can only take focus in touch mode when this flag
                                    // is set.
                                    bizonylat_tetel_rogzites_s1.isFocusableInTouchMode = true
                                    bizonylat_tetel_rogzites_s1.requestFocus()
                                }else {
                                    bizonylat_tetel_rogzites_e6.requestFocus()
                                }
                            }
                        })

                    }
                }


            }
        }
    }

    /**
     * Clears the item texts and disables quantity, price and date inputs. Visibility, the unit
     * label and the text of e6 to e8 are left unchanged.
     */
    internal fun init(){

                    bizonylat_tetel_rogzites_t2.setText("") // Megnevezés
                    bizonylat_tetel_rogzites_t7.setText("") // Leltári készlet
                    bizonylat_tetel_rogzites_t8.setText("")

                    bizonylat_tetel_rogzites_t9.setText("")
                    bizonylat_tetel_rogzites_t10.setText("")

                    bizonylat_tetel_rogzites_t13.setText("") //ár hint
                    bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)

                    bizonylat_tetel_rogzites_e2.setText("") //Mennyiség

                    bizonylat_tetel_rogzites_e3.setText("") //Szavatossági dátum

                    bizonylat_tetel_rogzites_e4.setText("")
                    bizonylat_tetel_rogzites_e5.setText("")

                    bizonylat_tetel_rogzites_e2.setEnabled(false)
                    bizonylat_tetel_rogzites_e4.setEnabled(false)
                    bizonylat_tetel_rogzites_e5.setEnabled(false)

                    bizonylat_tetel_rogzites_s1.setEnabled(false)
                    bizonylat_tetel_rogzites_s2.setEnabled(false)
                    bizonylat_tetel_rogzites_s3.setEnabled(false)

                    bizonylat_tetel_rogzites_e6.setEnabled(false)
                    bizonylat_tetel_rogzites_e7.setEnabled(false)
                    bizonylat_tetel_rogzites_e8.setEnabled(false)
    }
}
