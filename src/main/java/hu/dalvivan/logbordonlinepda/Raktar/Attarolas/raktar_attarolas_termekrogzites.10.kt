package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class raktar_attarolas_termekrogzites: AppCompatActivity() {

    companion object {
        var frissitedModel: String = ""
    }

    var DATAS : JSONObject = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")
    private var datumeErvenytelenHiba = false
    private var kh = ""
    var kitarolasMod = false
    var kitarolas_folyamatban = false

    @Throws(JSONException::class)
    private fun processRogzitesKitarolas() {
        // In shortage mode with the checkbox ticked, any kh other than "i" goes to the shortage
        // flow, which bypasses the kitarolas_folyamatban guard and every date check below.
        if (kitarolasMod && mySystem.kitarolasHiany) {
            if (getRaktar_attarolas_termekrogzites_c1().isChecked) {
                if (kh != "i") {
                    processRogzitesKitarolasHianyMode()
                    return
                }
            }
        }
        // Re-entry guard: a second call while one is running returns at once. Only the
        // invalid-date returns below clear the flag. Paths that reach mennyisegEllenorzesKitarolas
        // leave it set here.
        if (kitarolas_folyamatban) {
            return
        }
        kitarolas_folyamatban = true
        var szavatossagi_nap: Int
        // The shelf-life day count comes from a camelCase key in correction mode and a snake_case
        // key otherwise. A missing key throws JSONException, which is why the method is declared
        // @Throws.
        if(raktar_kitarolas_javit_lista.javitasVan){
            szavatossagi_nap = DATAS.getInt("szavatossagiNap")
        }else{
            szavatossagi_nap = DATAS.getInt("szavatossagi_nap")
        }
        // "0" and "3" skip all date validation. "-1" also skips it, but only when szavatossagi_nap
        // is non-zero.
        if (DATAS.getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzesKitarolas()
            return
        }
        if (DATAS.getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzesKitarolas()
            return
        }
        //############################ Szavatossági nap ellenőrzés start ############################
        var strDate: String
        // With zero shelf-life days, the date only has to be non-empty. It is not parsed and no
        // two-thirds check runs.
        if (szavatossagi_nap == 0) {
            //A termékhez nincs beállítva szavatossági nap
            if (mySystem.szavatossagiNapErrorMessageBox) {
                mySystem.showMessage(
                    "", "A cikknél nincs beállítva szavatossági nap!",
                    negativButtonText = false,
                    alap_messagebox_layout = false,
                    td_click = false,
                    activity = this,
                    autoDismiss = { })
            }
            if (mySystem.selectDateBox) {
                if (getRaktar_attarolas_termekrogzites_s1().selectedItem == ""
                    || getRaktar_attarolas_termekrogzites_s2().selectedItem == ""
                    || getRaktar_attarolas_termekrogzites_s3().selectedItem == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        negativButtonText = false,
                        alap_messagebox_layout = false,
                        td_click = false,
                        activity = this,
                        autoDismiss = { })
                    getRaktar_attarolas_termekrogzites_s1().requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            } else {
                if (getRaktar_attarolas_termekrogzites_e4().getText().toString() == ""
                    || getRaktar_attarolas_termekrogzites_e5().getText().toString() == ""
                    || getRaktar_attarolas_termekrogzites_e6().getText().toString() == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        negativButtonText = false,
                        alap_messagebox_layout = false,
                        td_click = false,
                        activity = this,
                        autoDismiss = { })
                    getRaktar_attarolas_termekrogzites_e4().requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            }
            mennyisegEllenorzesKitarolas()
            return
        } else if (DATAS.getString("szavatossagiIdoKell") != "-1") {
            //Kell szavatossági idő paraméter be van állítva
            if (mySystem.selectDateBox) {
                if (getRaktar_attarolas_termekrogzites_s1().selectedItem == ""
                    || getRaktar_attarolas_termekrogzites_s2().selectedItem == ""
                    || getRaktar_attarolas_termekrogzites_s3().selectedItem == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        negativButtonText = false,
                        alap_messagebox_layout = false,
                        td_click = false,
                        activity = this,
                        autoDismiss = { })
                    getRaktar_attarolas_termekrogzites_s1().requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            } else {
                if (getRaktar_attarolas_termekrogzites_e4().getText().toString() == ""
                    || getRaktar_attarolas_termekrogzites_e5().getText().toString() == ""
                    || getRaktar_attarolas_termekrogzites_e6().getText().toString() == ""
                ) {
                    datumeErvenytelenHiba = true
                    mySystem.showMessage(
                        "", "A dátum nem megfelelő!",
                        negativButtonText = false,
                        alap_messagebox_layout = false,
                        td_click = false,
                        activity = this,
                        autoDismiss = { })
                    getRaktar_attarolas_termekrogzites_e4().requestFocus()
                    kitarolas_folyamatban = false
                    return
                }
            }
            var ev: String
            var honap: String
            var nap: String
            if (mySystem.selectDateBox) {
                ev = getRaktar_attarolas_termekrogzites_s1().selectedItem.toString()
                // Spinner positions are zero-based, so position 0 gives month "1". The padding
                // below makes it "01", so the string matches yyyy-MM-dd.
                honap = (getRaktar_attarolas_termekrogzites_s2().selectedItemPosition + 1).toString()
                nap = (getRaktar_attarolas_termekrogzites_s3().selectedItemPosition + 1).toString()
                if (honap.length == 1) {
                    honap = "0" + honap
                }
                if (nap.length == 1) {
                    nap = "0" + nap
                }
            } else {
                // Text-field values are used as typed, with no zero padding.
                ev = getRaktar_attarolas_termekrogzites_e4().getText().toString()
                honap =getRaktar_attarolas_termekrogzites_e5().getText().toString()
                nap =getRaktar_attarolas_termekrogzites_e6().getText().toString()
            }
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // With non-lenient parsing, month 13 or day 31 in a 30-day month raises ParseException
            // instead of rolling over into the next month.
            sdf.setLenient(false)
            strDate = "$ev-$honap-$nap"
            try {
                // The parsed Date is discarded. Only success or failure matters, and the later
                // comparison uses the string itself.
                sdf.parse(strDate)
            } catch (e: ParseException) {
                mySystem.showMessage("", "A dátum érvénytelen!",
                    negativButtonText = false,
                    alap_messagebox_layout = false,
                    td_click = false,
                    activity = this,
                    autoDismiss = { })
                if (mySystem.selectDateBox) {
                    getRaktar_attarolas_termekrogzites_s1().requestFocus()
                } else {
                    getRaktar_attarolas_termekrogzites_e4().requestFocus()
                    getRaktar_attarolas_termekrogzites_e4().selectAll()
                }
                kitarolas_folyamatban = false
                return
            }
            val formatMain = SimpleDateFormat("yyyy-MM-dd")
            val mai_datum = formatMain.format(Date())

            // Integer division truncates: 30 days gives 20, and 10 days gives 6.
            val szavatossagiNap_IDO = szavatossagi_nap * 2 / 3
            val formatIDO = SimpleDateFormat("yyyy-MM-dd")
            val mai_datum2 = formatIDO.format(mySystem.getDaysAgo(szavatossagiNap_IDO))

            // This is a string comparison, so it orders dates correctly only when both sides are
            // zero-padded yyyy-MM-dd. A result of 0 or more means the entered date is on or before
            // mai_datum2, which triggers the warning.
            if (mai_datum2.compareTo(strDate) >= 0) {
                // Company "231" and document-based outbound storage skip the warning and always
                // continue.
                if (mySystem.CEGID != "231") {
                    if (!mySystem.boraBizonylatalapuKitarolas) {
                        mySystem.showMessage("Figyelmeztetés",
                            "Figyelem szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?",
                            negativButtonText = true,
                            alap_messagebox_layout = true,
                            td_click = false,
                            activity = this,
                            autoDismiss = {
                                if (mySystem.yes) {
                                    mennyisegEllenorzesKitarolas()
                                } else {
                                    datumeErvenytelenHiba = true
                                    if (mySystem.selectDateBox) {
                                        getRaktar_attarolas_termekrogzites_s1().requestFocus()
                                    } else {
                                        getRaktar_attarolas_termekrogzites_e4().requestFocus()
                                    }
                                }
                            })
                    } else {
                        mennyisegEllenorzesKitarolas()
                    }
                } else {
                    //231 cég esetén minden után menjen tovább
                    mennyisegEllenorzesKitarolas()
                }
            } else {
                mennyisegEllenorzesKitarolas()
            }
        } else {
            mennyisegEllenorzesKitarolas()
        }
        //############################ Szavatossági nap ellenőrzés end ############################
    }
}
