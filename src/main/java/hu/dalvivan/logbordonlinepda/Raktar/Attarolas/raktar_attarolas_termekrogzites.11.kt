package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.Raktar.Kitarolas.raktar_kitarolas_javit_lista
import hu.dalvivan.logbordonlinepda.mySystem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

/**
 * Activity for recording a product during storage transfer. Checks the quantity and date entered
 * for a product, then sends the matching query to the server.
 */
class raktar_attarolas_termekrogzites : AppCompatActivity() {
    companion object {
        var frissitedModel: String = ""
    }

    private var datumeErvenytelenHiba = false
    var kiveszMod = false // Ha ez igaz akkor éppen termék kivétel
    var kitarolasMod = false // Ha ez true akkor éppen kitárolás mód
    var kitarolas_folyamatban = false
    var kitarMode = ""

    var kellGongyoleg = false
    /**
     * Placeholder shape only; the product fields read in this method must be present before it is
     * called.
     */
    var DATAS = JSONObject("{\"TYPE\":\"\",\"DATA\":[{}]}")

    private fun mennyisegEllenorzesKitarolas() {
        // Starts as today. It keeps this value when szavatossagiIdoKell is neither "1" nor "3", or
        // is "3", and is passed on unchanged to the continuation.
        var megadottDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        var format = SimpleDateFormat("yyyy-MM-dd")
        // Non-lenient parsing rejects dates such as 2024-02-30 instead of rolling them into March.
        format.isLenient = false

        // Szavatossági napok száma (javításnál más kulcs alatt)
        val szavnapDb: Int
        // In correction mode the expiry-day count is stored under a different key. getInt throws
        // JSONException if the expected key is absent, so DATAS must be filled in before this
        // runs.
        if ( raktar_kitarolas_javit_lista.javitasVan == true )
            szavnapDb = DATAS.getInt("szavatossagiNap")
        else
            szavnapDb = DATAS.getInt("szavatossagi_nap")

        var datumEll = true

        // "1" requires an expiry date and "3" requires a lot number. Any other value skips both
        // checks.
        if (DATAS.getString("szavatossagiIdoKell") == "1") {
            // -1 means the product has no expiry-day count, and the date becomes optional. All
            // fields empty uses mySystem.szavnapNelkuliekDefaultNap. Partly filled is an error.
            // Fully filled is validated like a normal date.
            if(szavnapDb == -1) {
                datumEll = false
                // Nincs szavatossági nap: üres dátumnál az alapértelmezett nap lesz, hiányos dátum hiba
                if (mySystem.selectDateBox) {
                    if (raktar_attarolas_termekrogzites_s1.selectedItem != "" || raktar_attarolas_termekrogzites_s2.selectedItem != "" || raktar_attarolas_termekrogzites_s3.selectedItem != "") {
                        if (raktar_attarolas_termekrogzites_s1.selectedItem == "" || raktar_attarolas_termekrogzites_s2.selectedItem == "" || raktar_attarolas_termekrogzites_s3.selectedItem == "") {
                            mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_s1.requestFocus()
                            // Every early exit clears kitarolas_folyamatban so the check can be
                            // started again.
                            kitarolas_folyamatban = false
                            return
                        }
                        else {
                            datumEll = true
                        }
                    }
                    else
                    {
                        try {

                            format.parse(mySystem.szavnapNelkuliekDefaultNap)
                            // datumEll stays false here, so the default day skips the field
                            // parsing below. It still goes through the not-in-the-past check.
                            megadottDate = mySystem.szavnapNelkuliekDefaultNap

                        } catch (e: ParseException) {
                            mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_s1.requestFocus()
                            kitarolas_folyamatban = false
                            return
                        }
                    }
                } // Ha nem sima spinneres dátum, hanem 3 editeses
                else
                {
                    if(raktar_attarolas_termekrogzites_e4.text.length != 0 || raktar_attarolas_termekrogzites_e5.text.length != 0 || raktar_attarolas_termekrogzites_e6.text.length != 0) {
                        if (raktar_attarolas_termekrogzites_e4.text.length == 0 || raktar_attarolas_termekrogzites_e5.text.length == 0 || raktar_attarolas_termekrogzites_e6.text.length == 0) {
                            mySystem.showMessage("", "A dátum nem megfelelő!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_e4.requestFocus()
                            kitarolas_folyamatban = false
                            return
                        }
                        else
                        {
                            datumEll = true
                        }
                    }
                    else
                    {
                        try {
                            format.parse(mySystem.szavnapNelkuliekDefaultNap)
                            megadottDate = mySystem.szavnapNelkuliekDefaultNap
                        } catch (e: ParseException) {
                            mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                            raktar_attarolas_termekrogzites_e4.requestFocus()
                            raktar_attarolas_termekrogzites_e4.selectAll()
                            kitarolas_folyamatban = false
                            return
                        }
                    }
                }
            } //if(szavnapDb == -1) ----


            if(datumEll)
            {
                var ev = ""
                var honap = ""
                var nap = ""
                if (mySystem.selectDateBox) {
                    ev = raktar_attarolas_termekrogzites_s1.selectedItem.toString()
                    // Spinner positions are 0-based, so 1 is added and single digits are
                    // zero-padded to keep the yyyy-MM-dd shape. Example: position 2 gives "03".
                    honap = (raktar_attarolas_termekrogzites_s2.selectedItemPosition + 1).toString()
                    nap = (raktar_attarolas_termekrogzites_s3.selectedItemPosition + 1).toString()
                    if (honap.length == 1) {
                        honap = "0${honap}"
                    }
                    if (nap.length == 1) {
                        nap = "0${nap}"
                    }
                } else {
                    ev = raktar_attarolas_termekrogzites_e4.text.toString()
                    honap = raktar_attarolas_termekrogzites_e5.text.toString()
                    nap = raktar_attarolas_termekrogzites_e6.text.toString()
                }

                megadottDate = ev + "-" + honap + "-" + nap
                try {
                    format.parse(megadottDate)
                } catch (e: ParseException) {
                    mySystem.showMessage("", "A dátum érvénytelen!", false, false, false, this, {})
                    if (mySystem.selectDateBox == true) {
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                    } else {
                        raktar_attarolas_termekrogzites_e4.requestFocus()
                        raktar_attarolas_termekrogzites_e4.selectAll()
                    }
                    kitarolas_folyamatban = false
                    return
                }
            }//if datum ell


            // A dátum csak a mai napnál későbbi lehet.
            val mostDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // Both sides are zero-padded "yyyy-MM-dd", so string order matches date order. A
            // result >= 0 means the date is today or earlier, and that is rejected. Example:
            // "2024-05-10" vs "2024-05-11" gives < 0, so it passes.
            if (mostDate.compareTo(megadottDate) >= 0) {
                // Set only on the past-date error.
                datumeErvenytelenHiba = true
                mySystem.showMessage("", "Dátum nem lehet a múltban!", false, false, false, this, {})
                if (mySystem.selectDateBox) {
                    raktar_attarolas_termekrogzites_s1.requestFocus()
                }
                else {
                    raktar_attarolas_termekrogzites_e4.selectAll()
                    raktar_attarolas_termekrogzites_e4.requestFocus()
                }
                kitarolas_folyamatban = false
                return
            }

            // ------ Szavatosság napok ellenőrzése ------
            if (szavnapDb > 0) {
                // The date must not be later than mySystem.getDaysAgo(szavnapDb) formatted as
                // yyyy-MM-dd. The message describes this limit as today plus szavnapDb days.
                val aktdate = SimpleDateFormat("yyyy-MM-dd").format(mySystem.getDaysAgo(szavnapDb!!))
                if (megadottDate.compareTo(aktdate) > 0) {
                    mySystem.showMessage("", "A megadott dátum a mai dátum plussz +$szavnapDb napnál nem lehet nagyobb!", false, false, false, this, {})
                    if (mySystem.selectDateBox) {
                        raktar_attarolas_termekrogzites_s1.requestFocus()
                    }
                    else {
                        raktar_attarolas_termekrogzites_e2.requestFocus()
                    }
                    kitarolas_folyamatban = false
                    return
                }
            }

        } // Ha szavatosságot kér?
        else if (DATAS.getString("szavatossagiIdoKell") == "3") {
            // Lot szám ellenőrzése
            if(raktar_attarolas_termekrogzites_e7.text.length == 0) {
                mySystem.showMessage("", "Lot számot kötelező kitölteni!", false, false, false, this, {})
                kitarolas_folyamatban = false
                return
            }
            else {
                // Lot szám sztring beállítás
                var lotszamStr = raktar_attarolas_termekrogzites_e7.text.toString()
            }

        }



        // Mennyiség ellenőrzése
        if (raktar_attarolas_termekrogzites_e3.text.length == 0) {
            mySystem.showMessage("", "A mennyiséget ki kell tölteni!", false, false, false, this, {})
            kitarolas_folyamatban = false
            return
        }

        // Göngyöleg igény alaphelyzetbe állítása
        kellGongyoleg = false

        // ======= MENNYISÉG BEÁLLÍTÁS: =======
        val mennyisegdb: Double
        val mennyisegTxtStr = raktar_attarolas_termekrogzites_e3.text.toString()
        // A 231-es cégnél nincs szorzó
        if (mySystem.CEGID == "231")
            // When CEGID is "231" the entered quantity is used as is. Otherwise it is multiplied
            // by the product's szorzo. Example: 3 entered with szorzo "12" gives 36.0, sent as
            // "36.0".
            mennyisegdb = mennyisegTxtStr.toDouble()
        else
            mennyisegdb = mennyisegTxtStr.toDouble() * DATAS.getString("szorzo").toDouble()

        val mennyisgStr = mennyisegdb.toString()


        // =============== KITÁROLÁS MÓD ================
        if (kitarolasMod == true)
        {
            // Kitárolás mode also sends kitarMode. The other two modes send only cikkszam,
            // mennyiseg and kitarMode2.
            val bevet = "{\"TYPE\":\"KITAROLAS_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"${DATAS.getString("cikkszam")}\",\"mennyiseg\":\"${mennyisgStr}\",\"kitarMode\":\"${kitarMode}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to bevet))
            { ret ->

                if (ret == "") {
                    // Dialogs are posted with runOnUiThread so they appear on the main thread
                    // whatever thread runs the callback.
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }
                else if (!ret.startsWith("IGEN:") && ret != "NEM") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, {-> gongyolegVizsgalatHibaKitar()})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }

                val ruth = ret

                runOnUiThread {
                    // All three modes continue in the same method with the raw reply, the checked
                    // date and the multiplied quantity.
                    mennyisegEllenorzesKitarolasContinue(ruth, megadottDate, mennyisegdb)
                }
            }
        }
        // ============== KIVÉTEL MÓD ================
        else if (kiveszMod == true)
        {
            val bevet = "{\"TYPE\":\"ATTAROLAS_KIVESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"${DATAS.getString("cikkszam")}\",\"mennyiseg\":\"${mennyisgStr}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to bevet))
            { ret ->

                if (ret == "") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!", false, false, false, this, {})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }
                else if (!ret.startsWith("IGEN:") && ret != "NEM") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, {-> gongyolegVizsgalatHibaKivesz()})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }

                val ruth = ret

                runOnUiThread {
                    mennyisegEllenorzesKitarolasContinue(ruth, megadottDate, mennyisegdb)
                }
            }

        }
        // =============== BETÉTEL MÓD ================
        else
        {
            // Lekérdezi a szervertől, hogy tartozik-e göngyöleg a termékhez; üres válasznál nem folytatja.
            val bevet = "{\"TYPE\":\"ATTAROLAS_BETESZ_VAN_GONGYOLEG\",\"DATA\":{\"cikkszam\":\"${DATAS.getString("cikkszam")}\",\"mennyiseg\":\"${mennyisgStr}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
            NET.httpRequest(this, "QUERY", mutableMapOf("DATA" to bevet))
            { ret ->

                if (ret == "") {
                    // In betétel mode an empty reply ends the flow without any message.
                    return@httpRequest
                }
                else if (!ret.startsWith("IGEN:") && ret != "NEM") {
                    runOnUiThread {
                        mySystem.showMessage("", "Hiba a göngyöleg vizsgálat közben!", false, false, false, this, {-> gongyolegVizsgalatHibaBetesz()})
                    }
                    kitarolas_folyamatban = false
                    return@httpRequest
                }

                val ruth = ret

                runOnUiThread {
                    mennyisegEllenorzesKitarolasContinue(ruth, megadottDate, mennyisegdb)
                }
            }


        }



    } // mennyisegEllenorzesKitarolas()----



} // class
