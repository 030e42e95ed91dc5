package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_auto_betarolas_tarhely
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {

    internal var kitarolasMod: Boolean = false
    internal var kiveszMod: Boolean = false
    internal var turaSzam: String = ""
    internal var tarhelyId: String = ""
    internal var kitarMode: String = ""
    internal var kellGongyoleg: Boolean = false
    internal var raklapId: String = ""
    internal var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")

    /**
     * Decides kellGongyoleg from the check reply, possibly by asking the user, then always hands
     * on to mennyisegEllenorzesKitarolasContinue1, except in the case noted above.
     */
    private fun mennyisegEllenorzesKitarolasContinue(ret: String, megadottDate: String, ertek: Double) {
        if (ret.startsWith("IGEN:")) {
            // The reply has the form "IGEN:<amount>:...:<flag>", and sz[1] is the amount shown to
            // the user. parseDouble throws if sz[1] is not numeric.
            val sz = ret.split(":")

            if (mySystem.autoRekeszTobbEseten) {
                val darab = java.lang.Double.parseDouble(sz[1])

                // With autoRekeszTobbEseten set, a reply that does not split into exactly 4 parts
                // reaches no later step, so no save request is sent.
                if (sz.size == 4) {
                    if (sz[3] == "1") {
                        if (mySystem.autoRekeszCsakTortUzenet) {
                            mySystem.showMessage("Göngyöleg kezelés", "Ki szeretné venni az extra göngyöleget is a tárhelyről?\nHa igen, összesen: (" + sz[1] + ")", true, true, false, this@raktar_attarolas_termekrogzites, {

                                // Answering no leaves kellGongyoleg at its current value; it is
                                // only ever set to true here.
                                if (mySystem.yes) {
                                    kellGongyoleg = true
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                } else {
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                }
                            })
                        } else if (mySystem.CEGID == "236") {
                            kellGongyoleg = false
                            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)

                        } else {
                            //Itt mindig kerdes lesz
                            mySystem.showMessage("Göngyöleg kezelés", "A termékhez tartozik göngyöleg, kivánja rögzíteni? (" + sz[1] + ")", true, true, false, this@raktar_attarolas_termekrogzites, {

                                if (mySystem.yes) {
                                    kellGongyoleg = true
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                } else {
                                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                                }
                            })
                        }
                    } else {
                        // A flag other than "1" records the packaging without asking.
                        kellGongyoleg = true
                        mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                    }
                }

            } else {
                if (mySystem.CEGID == "236") {
                    kellGongyoleg = false
                    mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                } else {
                    //Itt mindig kerdes lesz
                    mySystem.showMessage("Göngyöleg kezelés", "A termékhez tartozik göngyöleg, kivánja rögzíteni? (" + sz[1] + ")", true, true, false, this@raktar_attarolas_termekrogzites, {

                        if (mySystem.yes) {
                            kellGongyoleg = true
                            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                        } else {
                            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
                        }
                    })
                }


            }
        } else {
            // Replies not starting with "IGEN:" continue without touching kellGongyoleg.
            mennyisegEllenorzesKitarolasContinue1(ret, megadottDate, ertek)
        }
    }

    /**
     * Builds one of three save requests and passes the reply, or null, to
     * mennyisegEllenorzesKitarolasContinue2.
     */
    private fun mennyisegEllenorzesKitarolasContinue1(ret: String, megadottDate: String, ertek: Double) {

        var DATA: String? = ""
        var save = ""
        var szavdate = ""


        // "1" uses the date passed in, "3" uses the raw text of e7, and any other value sends the
        // placeholder "0000-00-00".
        if (DATAS.getString("szavatossagiIdoKell") == "1") {
            szavdate = megadottDate
        } else if (DATAS.getString("szavatossagiIdoKell") == "3") {
            szavdate = raktar_attarolas_termekrogzites_e7.text.toString()
        } else {
            szavdate = "0000-00-00"
        }

        // kitarolasMod is checked first, so it wins when kiveszMod is also set.
        if (kitarolasMod) {
            save = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK_CHECK\",\"DATA\":{\"ertek\":\"$ertek\",\"szavatossagiNap\":\"$szavdate\",\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"tarhelyId\":\""+tarhelyId+"\",\"turaSzam\":\""+turaSzam+"\",\"kellGongyoleg\":\""+kellGongyoleg+"\",\"kitarMode\":\""+kitarMode+"\",\"raklapId\":\""+raklapId+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"

            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to save)) {
                DATA = it
                mennyisegEllenorzesKitarolasContinue2(DATA)
            }

        } else if (kiveszMod) {
            Log.i("AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "111111111111111111111111111111")
            save = "{\"TYPE\":\"ATTAROLAS_SAVE_KIVESZ_TERMEK\",\"DATA\":{\"ertek\":\"$ertek\",\"szavatossagiNap\":\"$szavdate\",\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"tarhelyId\":\""+tarhelyId+"\",\"kellGongyoleg\":\""+kellGongyoleg+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"
            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to save)) {
                DATA = it
                mennyisegEllenorzesKitarolasContinue2(DATA)
            }
        } else {
            if (DATAS.getString("szavatossagiIdoKell") == "3") {
                szavdate = raktar_attarolas_termekrogzites_e7.text.toString()
            }

            var szorzo: String
            szorzo = DATAS.getString("szorzo")

            // Only the put-in request scales the amount: ertek 3 with szorzo "12" sends "36.0".
            // The other two requests send ertek unscaled.
            save = "{\"TYPE\":\"ATTAROLAS_SAVE_BETESZ_TERMEK\",\"DATA\":{\"ertek\":\"" + ertek * java.lang.Double.parseDouble(szorzo) + "\",\"szavatossagiNap\":\"" + szavdate + "\",\"cikkszam\":\""+DATAS.getString("cikkszam")+"\",\"tarhelyId\":\""+tarhelyId+"\",\"kellGongyoleg\":\"$kellGongyoleg\",\"kitarMode\":\""+kitarMode+"\",\"kitarMode2\":\""+mySystem.kitarMode2+"\"}}"

            NET.httpRequest(this@raktar_attarolas_termekrogzites, "QUERY", mutableMapOf("DATA" to save)) {
                DATA = it
                mennyisegEllenorzesKitarolasContinue2(DATA)
            }
        }

    }

    internal var kitarolas_folyamatban: Boolean = false
    internal var opth: String = ""

    internal fun mennyisegEllenorzesKitarolasContinue2(ret: String?) {

        // Cleared before the reply is inspected, so it is reset on every outcome, including null.
        kitarolas_folyamatban = false

        if (ret != null) {
            if (ret == "OK") {

                // L1 and LE always open the storage-place screen with request code 5, whatever
                // kitarolasMod is.
                if (kitarMode == "L1" || kitarMode == "LE") {

                    // While a correction is in progress, opth keeps its previous value instead of
                    // the optimal place from DATAS.
                    if (!raktar_kitarolas_javit_lista.Companion.javitasVan) {
                        opth = DATAS.getString("optimalisTarhely")
                    }
                    val i = Intent(this@raktar_attarolas_termekrogzites, raktar_kitarolas_auto_betarolas_tarhely::class.java)
                    i.putExtra("optTarhely", opth)
                    startActivityForResult(i, 5)

                } else if (kitarolasMod) {
                    finish()
                }
            } else if (ret.length > 0) {
                finish()

            } else {
                if (kitarolasMod) {
                    finish()
                }
            }
        } else {
            mySystem.showMessage("", "Ismeretlen hiba! Hiba kód: BTFJ2", false, false, false, this@raktar_attarolas_termekrogzites, { })
        }

    }

    private var datumeErvenytelenHiba = false

    /**
     * Validates the expiry date according to szavatossagiIdoKell before the quantity check. Types
     * "0" and "3" skip validation entirely, and "-1" skips it as well.
     */
    @Throws(JSONException::class)
    private fun processRogzites() {
        if (DATAS.getString("szavatossagiIdoKell") == "0") {
            mennyisegEllenorzes()
        } else if (DATAS.getString("szavatossagiIdoKell") == "3") {
            mennyisegEllenorzes()
        } else {
            // With no shelf-life days set, the date fields only have to be non-empty; no parse or
            // two-thirds check follows.
            if (DATAS.getString("szavatossagiNap") == "0") {
                if (mySystem.szavatossagiNapErrorMessageBox) {
                    mySystem.showMessage("", "A cikknél nincs beállítva szavatossági nap!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                }

                if (mySystem.selectDateBox) {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                } else {
                    if (raktar_attarolas_termekrogzites_e4.text.toString() == "" || raktar_attarolas_termekrogzites_e5.text.toString() == "" || raktar_attarolas_termekrogzites_e6.text.toString() == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        return
                    }
                }

                mennyisegEllenorzes()
            } else if (DATAS.getString("szavatossagiIdoKell") != "-1") {
                if (mySystem.selectDateBox) {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                        return
                    }
                } else {
                    if (raktar_attarolas_termekrogzites_e4.text.toString() == "" || raktar_attarolas_termekrogzites_e5.text.toString() == "" || raktar_attarolas_termekrogzites_e6.text.toString() == "") {
                        datumeErvenytelenHiba = true
                        mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        return
                    }
                }

                var year = ""
                var month = ""
                var day = ""

                if (mySystem.selectDateBox) {
                    year = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                    // Spinner positions start at 0, so adding 1 gives the month and day numbers.
                    // Single digits are then padded, so position 2 becomes "03".
                    month = (raktar_attarolas_termekrogzites_s2.selectedItemPosition + 1).toString()
                    day = (raktar_attarolas_termekrogzites_s3.selectedItemPosition + 1).toString()
                    if (month.length == 1) {
                        month = "0$month"
                    }
                    if (day.length == 1) {
                        day = "0$day"
                    }
                } else {
                    year = raktar_attarolas_termekrogzites_e4.text.toString()
                    month = raktar_attarolas_termekrogzites_e5.text.toString()
                    day = raktar_attarolas_termekrogzites_e6.text.toString()
                }

                val sdfDatum = SimpleDateFormat("yyyy-MM-dd")
                // Non-lenient parsing rejects values such as month 13 or 2023-02-30 instead of
                // rolling them into a later date.
                sdfDatum.isLenient = false
                val szavdate = year + "-" + month + "-" + day
                try {
                    sdfDatum.parse(szavdate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this@raktar_attarolas_termekrogzites, { })
                    if (mySystem.selectDateBox) {
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                    } else {
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                    }
                    return
                }

                val currentDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
                // Integer division rounds down: a shelf life of 30 days gives 30*2/3 = 20, and 10
                // days gives 20/3 = 6.
                val napok = DATAS.getInt("szavatossagiNap") * 2 / 3
                // Compares the dates as text. A yyyy-MM-dd string with zero-padded month and day
                // sorts the same way as the date itself, so ">= 0" means the date from
                // getDaysAgo(napok) is on or after szavdate, and the warning is shown.
                if (SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(napok)).compareTo(szavdate) >= 0) {
                    // CEGID "231" accepts short-dated goods without asking.
                    if (mySystem.CEGID != "231") {

                        mySystem.showMessage("Figyelmeztetés", "Figyelem szavatossági dátum kisebb mint a szavatossági napok kétharmada! Folytatod?", true, true, false, this@raktar_attarolas_termekrogzites, {

                            if (mySystem.yes) {
                                mennyisegEllenorzes()
                            } else {
                                // Declining saves nothing; it flags the date as invalid and
                                // returns focus to the date input.
                                datumeErvenytelenHiba = true
                                if (mySystem.selectDateBox) {
                                    raktar_attarolas_termekrogzites_s1.requestFocus()
                                } else {
                                    raktar_attarolas_termekrogzites_e4.requestFocus()
                                }
                            }
                        })
                    } else {
                        mennyisegEllenorzes()
                    }
                } else {
                    mennyisegEllenorzes()
                }
            } else {
                mennyisegEllenorzes()
            }
        }
    }


}
