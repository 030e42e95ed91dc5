package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

// This file shows part 6 of 16 of the raktar_attarolas_termekrogzites activity. This part holds the
// barcode search: it builds the request for the current mode and reacts to the server's answer.
// Members used here but declared in other parts:
//   fun getRaktar_attarolas_termekrogzites_e1(): EditText
//   private fun searchByVkContinue(retJson: String)
class raktar_attarolas_termekrogzites : AppCompatActivity() {
    /**
     * Members of the companion object are shared by every instance of this activity. They last as
     * long as the process, not a single activity.
     */
    companion object {
        var frissitedModel = ""
    }

    /**
     * When this is true, it takes precedence over kiveszMod in searchByVk.
     */
    var kitarolasMod = false
    var kiveszMod = false

    private var cikkszam = ""
    private var tarhelyVk = ""
    /**
     * Sent as turaSzam in every kitárolás request. The áttárolás requests leave it out.
     */
    var turaSzam = ""
    private var pdakId = ""
    /**
     * kitarMode and gongyolegMode are only sent in the kitárolás requests.
     */
    var kitarMode = ""
    private var gongyolegMode = ""

    /**
     * Fills the input with the scanned code, then sends one of eight QUERY requests. kitarolasMod
     * picks kitárolás or áttárolás. In kitárolás mode, tarhelyVk and cikkszam pick the branch. In
     * áttárolás mode, kiveszMod picks kivesz or betesz. A non-empty pdakId picks the _BY_PDAKID
     * variant.
     */
    private fun searchByVk(vk: String) {
        getRaktar_attarolas_termekrogzites_e1().setText(vk)
        getRaktar_attarolas_termekrogzites_e1().setSelection(vk.count()) //Kurzor mindig a végére

        if (kitarolasMod == true) {
            // In kitárolás mode the field is locked before the request, so the scanned code cannot
            // be edited while the answer is pending. This part does not unlock it.
            getRaktar_attarolas_termekrogzites_e1().isEnabled = false
            // Lengths are never negative, so this holds only when tarhelyVk is empty and cikkszam
            // is not. For example, tarhelyVk "" and cikkszam "A1" take this branch. A non-empty
            // tarhelyVk, or an empty cikkszam, goes to the else branch.
            if (tarhelyVk.count() <= 0 && (tarhelyVk.count() != 0 || cikkszam != "")) {
                if (pdakId == "") {
                    // JSONObject.quote escapes quotes and backslashes and adds the surrounding
                    // quotes, so a scanned code containing them keeps the payload valid. isNew is
                    // sent as the string "false", not a JSON boolean.
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"false\"," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                    // The whole payload travels as one string under the "DATA" form key, with
                    // "QUERY" as the second argument.
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        // An empty answer shows nothing in kitárolás mode, unlike the áttárolás
                        // branches below, which show mySystem.netErrorMsg.
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            // JSONObject(it) and getString throw JSONException if the answer is
                            // not a JSON object with a string TYPE. Only the empty string is
                            // filtered out before this.
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            // Only these exact TYPE strings get a reaction. Any other TYPE in a
                            // valid answer is silently ignored.
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK") {
                                // showMessage and searchByVkContinue touch views, so they are
                                // posted to the UI thread whatever thread runs the callback.
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                } else {
                    // With pdakId set, it is added to DATA. The answer then carries the _BY_PDAKID
                    // suffix, so the plain types above would not match here.
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"false\"," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            // This checks the _BY_PDAKID types that match the request built above.
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached when tarhelyVk is set or cikkszam is empty. The request sends isNew
                // "true", but its answer is matched against the same KITAROLAS_GET_TERMEK types as
                // the first branch.
                if (pdakId == "") {
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_KIVESZ_TERMEK_TARHELY\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"true\"," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                } else {
                    val json =
                        "{" +
                                "\"TYPE\":" + "\"KITAROLAS_GET_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"tarhelyVk\":" + JSONObject.quote(tarhelyVk) + "," +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"turaSzam\":" + JSONObject.quote(turaSzam) + "," +
                                "\"isNew\":" + "\"true\"," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode\":" + JSONObject.quote(kitarMode) + "," +
                                "\"gongyolegMode\":" + JSONObject.quote(gongyolegMode) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                    NET.httpRequest(
                        this,
                        "QUERY",
                        mutableMapOf("DATA" to json)
                    ) {
                        if (it == "") {
                            //Semmi netErrorMsg json.DATA.errorMsg
                        } else {
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Nem található a termék!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    mySystem.showMessage(
                                        "",
                                        "Termék nincs a raklapon!",
                                        false,
                                        false,
                                        false,
                                        this
                                    ) {
                                    }
                                }
                            }
                            if (JSONObject(it).getString("TYPE") == "KITAROLAS_GET_TERMEK_BY_PDAKID") {
                                runOnUiThread {
                                    searchByVkContinue(it)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // In áttárolás mode only vonalkod, pdakId when set, and kitarMode2 are sent.
            // tarhelyVk, turaSzam, kitarMode and gongyolegMode are left out.
            if (pdakId == "") {
                // Both branches below overwrite this, so the empty string is never sent.
                var json = ""
                // kiveszMod is only read when kitarolasMod is false. The kitárolás branch ignores
                // it.
                if (kiveszMod == true) {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_KIVESZ_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                } else {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_BETESZ_TERMEK\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                }

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to json)
                ) {
                    // Unlike the kitárolás branches, an empty answer here alerts the user with the
                    // network error text.
                    if (it == "") {
                        runOnUiThread {
                            //Alert a net errorral
                            mySystem.showMessage(
                                "",
                                mySystem.netErrorMsg,
                                false,
                                false,
                                false,
                                this
                            ) {
                            }
                        }
                        // Leaves only this callback. searchByVk itself has already returned by the
                        // time the answer arrives.
                        return@httpRequest
                    } else {
                        // Both the KIVESZ and BETESZ forms are accepted whichever request was
                        // sent, so one handler serves both modes.
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NEM_TALALHATO_A_TERMEK" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NEM_TALALHATO_A_TERMEK"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Nem található a termék!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Termék nincs a raklapon!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        // The full answer string is passed on, and searchByVkContinue parses it
                        // again.
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK"
                        ) {
                            runOnUiThread {
                                searchByVkContinue(it)
                            }
                        }
                    }
                }
            } else {
                var json = ""
                if (kiveszMod == true) {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_KIVESZ_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                } else {
                    json =
                        "{" +
                                "\"TYPE\":" + "\"ATTAROLAS_GET_BETESZ_TERMEK_BY_PDAKID\"," +
                                "\"DATA\":" +
                                "{" +
                                "\"vonalkod\":" + JSONObject.quote(vk) + "," +
                                "\"pdakId\":" + JSONObject.quote(pdakId) + "," +
                                "\"kitarMode2\":\"" + mySystem.KitarMode2 + "\"" +
                                "}" +
                                "}"
                }

                NET.httpRequest(
                    this,
                    "QUERY",
                    mutableMapOf("DATA" to json)
                ) {
                    if (it == "") {
                        runOnUiThread {
                            //Alert a net errorral
                            mySystem.showMessage(
                                "",
                                mySystem.netErrorMsg,
                                false,
                                false,
                                false,
                                this
                            ) {
                            }
                        }
                        return@httpRequest
                    } else {
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NEM_TALALHATO_A_TERMEK_BY_PDAKID"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Nem található a termék!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_NINCS_RAKALAPON_A_TERMEK_BY_PDAKID"
                        ) {
                            runOnUiThread {
                                mySystem.showMessage(
                                    "",
                                    "Termék nincs a raklapon!",
                                    false,
                                    false,
                                    false,
                                    this
                                ) {
                                }
                            }
                        }
                        if (JSONObject(it).getString("TYPE") == "ATTAROLAS_GET_KIVESZ_TERMEK_BY_PDAKID" || JSONObject(
                                it
                            ).getString("TYPE") == "ATTAROLAS_GET_BETESZ_TERMEK_BY_PDAKID"
                        ) {
                            runOnUiThread {
                                searchByVkContinue(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
