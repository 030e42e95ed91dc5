package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import org.json.JSONObject

// Line item entry screen. Saving a line item reads the entered expiry date,
// checks the quantity and the expiry date, and shows the matching messages.
class bizonylat_tetel_rogzites : AppCompatActivity() {

    /**
     * Each getString on this object throws a JSONException when the key is missing, so DATA must
     * hold szavatossagiIdoKell and szavatossagiNap.
     */
    private var jsonObjData: JSONObject = JSONObject(jsonOBJ.getString("DATA"))

    var datumeErvenytelenHiba = false


    private fun processRogzites() {

        var ev : String
        var ho : String
        var nap : String

        // With selectDateBox set, the date comes from the three spinners, otherwise from the three
        // text fields.
        if (!mySystem.selectDateBox) {
            ev = getBizonylat_tetel_rogzites_e6().text.toString()
            ho = getBizonylat_tetel_rogzites_e7().text.toString()
            nap = getBizonylat_tetel_rogzites_e8().text.toString()
        }
        else  {
            ev = getBizonylat_tetel_rogzites_s1().getItemAtPosition(getBizonylat_tetel_rogzites_s1().selectedItemPosition).toString()
            ho = getBizonylat_tetel_rogzites_s2().getItemIdAtPosition(getBizonylat_tetel_rogzites_s2().selectedItemPosition).toString()
            nap = getBizonylat_tetel_rogzites_s3().getItemAtPosition(getBizonylat_tetel_rogzites_s3().selectedItemPosition).toString()
        }


        // An empty quantity stops the save before any date check runs.
        if (getBizonylat_tetel_rogzites_e1().text.length == 0) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, isCancelable = false,  noSound = false, p = this, funcOnOk = {
            }
            )
            return
        }

        // The codes "0" and "3" skip every expiry date check.
        if (this.jsonObjData.getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzes()
            return
        }

        if (this.jsonObjData.getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzes()
            return
        }

        // A zero expiry day count gets a warning, and only a complete date is required after it is
        // acknowledged.
        if (this.jsonObjData.getString("szavatossagiNap") == "0") {
            mySystem.showMessage("", "A cikknél nincs beállítva szavatossági nap!", false, false,  false, p = this, fun() {
                // without expiry days only a complete date is required
                if (ev == "" || ho == "" || nap == "") {
                    datumeErvenytelenHiba = true
                    if (mySystem.selectDateBox) {
                        getBizonylat_tetel_rogzites_s1().requestFocus()
                        getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                    } else {
                        getBizonylat_tetel_rogzites_e6().requestFocus()
                    }
                } else {
                    mennyisegEllenorzes()
                }
            })

        }
        else
            if (this.jsonObjData.getString("szavatossagiNap") != "-1") {
                if (ev == "" || ho == "" || nap == "") {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage("", "A dátum nem megfelelő!", false, false,  false, p = this, funcOnOk = {
                        if (mySystem.selectDateBox) {
                            getBizonylat_tetel_rogzites_s1().requestFocus()
                            getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                        } else {
                            getBizonylat_tetel_rogzites_e6().requestFocus()
                        }
                    }
                    )
                    return
                }

                val df = SimpleDateFormat("yyyy-MM-dd")
                df.isLenient = false  // reject impossible dates such as 2023-02-30
                // Padding keeps the string in fixed width, which the text comparison below needs
                // to match date order.
                if (ho.length==1) ho="0"+ho
                if (nap.length==1) nap="0"+nap

                val dateStr = ev + "-" + ho + "-" + nap

                try {
                    // Only validity matters here, so the parsed value is discarded.
                    df.parse(dateStr)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, p = this, funcOnOk = {
                    }
                    )
                    datumeErvenytelenHiba = true
                    if (mySystem.selectDateBox) {
                        getBizonylat_tetel_rogzites_s1().requestFocus()
                        getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                    } else {
                        getBizonylat_tetel_rogzites_e6().requestFocus()
                    }
                    return
                }


                // Integer division truncates, e.g. 30 gives 20 and 10 gives 6.
                val szavtossagi_nap = this.jsonObjData.getString("szavatossagiNap").toInt() * 2 / 3
                // Both sides are yyyy-MM-dd strings, so comparing them as text orders them as
                // dates.
                if (SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavtossagi_nap)).compareTo(dateStr) <= 0) {

                    mennyisegEllenorzes()
                    return
                } else {
                    // On "yes" the save goes on anyway, otherwise the date is flagged and focused
                    // again.
                    mySystem.showMessage("Figyelmeztetés!", "A szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?", true, isCancelable = true,  noSound = false, p = this, fun () {
                        if (mySystem.yes) {
                            mennyisegEllenorzes()
                            return
                        } else {
                            datumeErvenytelenHiba = true
                            if (mySystem.selectDateBox) {
                                getBizonylat_tetel_rogzites_s1().requestFocus()
                                getBizonylat_tetel_rogzites_s1().requestFocusFromTouch()
                            } else {
                                getBizonylat_tetel_rogzites_e6().requestFocus()
                            }
                            return
                        }
                    }
                    )
                }
            } else {
                mennyisegEllenorzes()
                return
            }
    }
}
