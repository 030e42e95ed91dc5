package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {
    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this activity.
         */
        var frissitedModel: String = ""
    }


    internal var kiveszMod: Boolean = false
    internal var kitarolasMod: Boolean = false
    internal var kellGongyoleg: Boolean = false
    private var datumeErvenytelenHiba: Boolean = false
    var kitarMode = ""
    var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")

    // Checks the expiry date and the quantity, then asks the server whether packaging belongs to the item.
    private fun mennyisegEllenorzes() {
        // Starts as today. It stays today for items without an expiry date, and is replaced by the
        // default or the entered date otherwise.
        var megadottDate: String = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Strict parsing makes parse() reject impossible dates such as 2023-02-30 instead of
        // rolling them over into the next month.
        dateFormat.isLenient = false
        var ellenorizniKell = false
        // getString and getInt throw if DATAS lacks the key. DATAS must carry szavatossagiIdoKell,
        // szavatossagiNap, szorzo and cikkszam before this runs, which the placeholder default
        // does not.
        if (DATAS.getString("szavatossagiIdoKell") == "1") {
            if (mySystem.SelectDateBox) {
                // The three selectors must be filled all together or not at all. Filling only some
                // of them is rejected.
                if (raktar_attarolas_termekrogzites_s1.selectedItem != "" || raktar_attarolas_termekrogzites_s2.selectedItem != "" || raktar_attarolas_termekrogzites_s3.selectedItem != "") {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    } else {
                        ellenorizniKell = true
                    }
                } else {
                    //SZAVATOSSÁG NÉLKÜLIEK KELL
                    try {
                        // Parsing only validates the configured default. The value itself is used
                        // unchanged.
                        dateFormat.parse(mySystem.SzavnapNelkuliekDefaultNap)
                        megadottDate = mySystem.SzavnapNelkuliekDefaultNap
                    } catch (e: ParseException) {
                        mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                }
            } else {
                // Same all-or-nothing rule as the selectors, applied to the year, month and day
                // text fields.
                if (raktar_attarolas_termekrogzites_e4.text.isNotEmpty() || raktar_attarolas_termekrogzites_e5.text.isNotEmpty() || raktar_attarolas_termekrogzites_e6.text.isNotEmpty()) {
                    if (raktar_attarolas_termekrogzites_e4.text.isNotEmpty() && raktar_attarolas_termekrogzites_e5.text.isNotEmpty() && raktar_attarolas_termekrogzites_e6.text.isNotEmpty()) {
                        ellenorizniKell = true
                    } else {
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                } else {
                    //SZAVATOSSÁG NÉLKÜLIEK KELL
                    try {
                        dateFormat.parse(mySystem.SzavnapNelkuliekDefaultNap)
                        megadottDate = mySystem.SzavnapNelkuliekDefaultNap
                    } catch (e: ParseException) {
                        mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                        return
                    }
                }
            }

            if (ellenorizniKell) {
                var ev: String
                var ho: String
                var nap: String

                if (mySystem.SelectDateBox) {
                    //SELECT BOX
                    ev = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                    // The position is 0-based, so +1 turns the month and day selections into 1..12
                    // and 1..31. Padding to two digits keeps the string in fixed-width yyyy-MM-dd
                    // form for the text comparisons below.
                    ho = (raktar_attarolas_termekrogzites_s2.selectedItemPosition + 1).toString()
                    nap = (raktar_attarolas_termekrogzites_s3.selectedItemPosition + 1).toString()
                    if (ho.length == 1) ho = "0$ho"
                    if (nap.length == 1) nap = "0$nap"
                } else {
                    ev = raktar_attarolas_termekrogzites_e4.text.toString()
                    ho = raktar_attarolas_termekrogzites_e5.text.toString()
                    nap = raktar_attarolas_termekrogzites_e6.text.toString()
                }
                megadottDate = "$ev-$ho-$nap"
                try {
                    dateFormat.parse(megadottDate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                    if (mySystem.SelectDateBox) raktar_attarolas_termekrogzites_s1.requestFocus() else {
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                    }
                    return
                }
            }

            val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // Both strings are compared as text, which matches date order only for the fixed-width
            // yyyy-MM-dd form. A result of zero also fails, so today counts as past.
            if (currentDate.compareTo(megadottDate) >= 0) {
                datumeErvenytelenHiba = true
                mySystem.showMessage("", "Dátum nem lehet a múltban!", false, false, false, this, {})
                if (mySystem.SelectDateBox) raktar_attarolas_termekrogzites_s1.requestFocus() else {
                    raktar_attarolas_termekrogzites_e4.selectAll()
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                }
                return
            }

            //dátum ellenőrzése
            if (DATAS.getInt("szavatossagiNap") > 0) {
                // The upper bound is mySystem.getDaysAgo(szavatossagiNap), formatted the same way.
                // With szavatossagiNap of 0 or less, no upper limit is applied.
                if (megadottDate.compareTo(SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(DATAS.getInt("szavatossagiNap")))) > 0) {
                    mySystem.showMessage("", "A megadott dátum a mai dátum plussz +" + DATAS.getInt("szavatossagiNap") + " napnál nem lehet nagyobb!", false, false, false, this, {})
                    if (mySystem.SelectDateBox) raktar_attarolas_termekrogzites_s1.requestFocus() else raktar_attarolas_termekrogzites_e4.requestFocus()
                    return
                }
            }

            val finalMegadottDate = megadottDate


            // In this branch an empty quantity stops here before any server query.
            if (raktar_attarolas_termekrogzites_e3.length() == 0) {
                mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this, {})
                return
            }
            // Cleared before each server query.
            kellGongyoleg = false

            var mennyiseg = raktar_attarolas_termekrogzites_e3.text.toString()
            var mennyisegToSend =
            if (mySystem.CEGID == "231") mennyiseg.toDouble()
            else mennyiseg.toDouble() * DATAS.getString("szorzo").toDouble()


            // kitarolasMod wins over kiveszMod. With neither set, the item is treated as being put
            // in.
            if (kitarolasMod) {
                //KITÁROLÁS

                val param =
                        "{\"TYPE\":\"KITAROLAS_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode\":\""+this.kitarMode+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                // A reply of "IGEN:..." or "NEM" is passed on unchanged. An empty reply and any
                // other text raise different messages. UI work is posted through runOnUiThread.
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param), fun(it: String) {
                    if (it == "") {
                        //MI UNK HÍBA VAN
                        runOnUiThread(Runnable { mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {}) })
                    } else if (it.startsWith("IGEN:") || it == "NEM") {
                        runOnUiThread(Runnable {
                            mennyisegEllenorzesContinue(it, megadottDate, mennyisegToSend)
                        })
                    } else {
                        runOnUiThread(Runnable { mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, { raktar_attarolas_termekrogzites_e3.requestFocus() }) })
                    }
                })
            } else if (kiveszMod) {

                //KIVÉTEL
                val param = "{\"TYPE\":\"ATTAROLAS_KIVESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param),
                    fun(it: String) {
                        if (it == "") {
                            //MI UNK HÍBA VAN
                            runOnUiThread(Runnable { mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {}) })
                        } else if (it.startsWith("IGEN:") || it == "NEM") {
                            runOnUiThread(Runnable {
                                mennyisegEllenorzesContinue(it, megadottDate, mennyisegToSend)
                            })
                        } else {
                            runOnUiThread(Runnable { mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, { raktar_attarolas_termekrogzites_e3.requestFocus() }) })
                        }
                    })
            } else {
                //BETESZ
                val param = "{\"TYPE\":\"ATTAROLAS_BETESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param),
                    fun(it: String) {
                        if (it == "") {
                            //MI UNK HÍBA VAN
                        } else if (it.startsWith("IGEN:") || it == "NEM") {
                            runOnUiThread(Runnable {
                                mennyisegEllenorzesContinue(it, megadottDate, mennyisegToSend)
                            })
                        } else {
                            runOnUiThread(Runnable { mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, { raktar_attarolas_termekrogzites_e3.requestFocus() }) })
                        }
                    })
            }


        } else {

            //SZAVATOSSÁG NÉLKÜLI AZ A TERMÉK!


            var mennyiseg = raktar_attarolas_termekrogzites_e3.text.toString()
            var mennyisegToSend =
                    if (mySystem.CEGID == "231") mennyiseg.toDouble()
                    else  DATAS.getString("szorzo").toDouble() * mennyiseg.toDouble()

            // This stays empty, so on a "NEM" reply the continuation receives "" rather than the
            // reply text.
            var qrGongyoleg = ""
            if (kiveszMod) {
                //KIVÉTEL
                val param = "{\"TYPE\":\"ATTAROLAS_KIVESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param),
                        fun(it: String) {
                            // The text after "IGEN:" is shown, and the user's answer from the
                            // dialog, not the server reply, is passed on.
                            if (it.startsWith("IGEN:")) {
                                val msg = "Gongyolegnek latszik a termek a vegso kivetelnel! "+it.replace("IGEN:","")+"\n\nRögzíti?"
                                mySystem.showMessage("", msg, true, false, true, this, {}, fun(ret: String) {
                                    mennyisegEllenorzesContinue(ret, megadottDate, mennyisegToSend)
                                })
                            }else if (it=="NEM") {
                                mennyisegEllenorzesContinue(qrGongyoleg, megadottDate, mennyisegToSend)
                            } else {
                                mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, {})
                            }
                        })
            }else{
                //BETESZ
                val param = "{\"TYPE\":\"ATTAROLAS_BETESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"mennyiseg\":\""+mennyisegToSend+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
                NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to param),
                        fun(it: String) {
                            if (it.startsWith("IGEN:")) {
                                val msg = "Gongyolegnek latszik a termek a vegso betarolasnal! "+it.replace("IGEN:","")+"\n\nRögzíti?"
                                mySystem.showMessage("", msg, true, false, true, this, {}, fun(ret: String) {
                                    mennyisegEllenorzesContinue(ret, megadottDate, mennyisegToSend)
                                })
                            }else if (it=="NEM") {
                                mennyisegEllenorzesContinue(qrGongyoleg, megadottDate, mennyisegToSend)
                            } else {
                                mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, {})
                            }
                        })
            }
        }
    }

}
