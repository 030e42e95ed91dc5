/*
 * Records a new batch (sarzs) for a material at a storage location during an inventory count, then
 * hands off to the count-entry screen. onCreate reads the inventory, location and material IDs
 * from the intent extras into fields; the save button, `datumNelkulRogz` and the launched intent
 * all read those fields. Saving sends a `GET_ANYAG_LELTAR_SARZS_ROGZITES` query with
 * `datumellenorzes` empty. If the reply's `szavido` is "error", the user is asked to confirm, and
 * `datumNelkulRogz` resends the query with "true". Any non-empty reply otherwise opens
 * `AnyagLeltarRogzitesActivity` with request code 3, and its return closes this screen with
 * `RESULT_OK`.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.databinding.ActivityAnyagLeltarSarzsUjBinding
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONArray
import org.json.JSONObject

class AnyagLeltarSarzsUjActivity : AppCompatActivity() {

    lateinit var items: ActivityAnyagLeltarSarzsUjBinding
    var anyag_id = ""
    var anyag_nev = ""
    var leltar_id = ""
    var tarhely_id = ""
    var tarhely_nev = ""

    lateinit var action_bar_t1: TextView
    lateinit var action_bar_t2: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = ActivityAnyagLeltarSarzsUjBinding.inflate(layoutInflater)
        setContentView(items.root)
        val extras = intent.extras
        if (extras != null) {
            // When extras are present, each of these five keys must be set, or the !! throws. With
            // no extras at all, every ID stays "" and is sent to the server as "".
            leltar_id = extras.getString("leltar_id")!!
            tarhely_id = extras.getString("tarhely_id")!!
            tarhely_nev = extras.getString("tarhely_nev")!!
            anyag_id = extras.getString("anyag_id")!!
            anyag_nev = extras.getString("anyag_nev")!!
        }
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.action_bar)
        // These lookups only find the title views after setCustomView has inflated
        // `R.layout.action_bar` into the bar. Called earlier, findViewById would return null, and
        // assigning that to the non-null lateinit fields would throw.
        action_bar_t1 = findViewById(R.id.action_bar_t1)
        action_bar_t2 = findViewById(R.id.action_bar_t2)
        action_bar_t1.text =  mySystem.SEKID + ": " +  mySystem.USER_ROVID_NEV
        action_bar_t2.text = title

        // Handles the save button: it validates both inputs, sends the save query and reacts to
        // the server's reply.
        items.anyagLeltarSarzsUjB2.setOnClickListener {
            var retJson = ""
            var jsonObj = JSONObject()
            var jsonArr = JSONArray()
            var jsonType = ""

            val nev: String = items.anyagLeltarSarzsUjE1.text.toString()
            // Only an exactly empty field is rejected, so a name of " " passes through to the
            // server.
            if (nev == "") {
                runOnUiThread(
                    Runnable {
                        mySystem.showMessage("", "Adja meg a Sarzs nevet!", false, false, false, this, {})
                    }
                )
                return@setOnClickListener
            }
            val sarzs: String = items.anyagLeltarSarzsUjE2.text.toString()
            if (items.anyagLeltarSarzsUjE2.text.toString() == "") {
                runOnUiThread(
                    Runnable {
                        mySystem.showMessage("", "Adja meg a Sarzs azonosítót!", false, false, false, this, {})
                    }
                )
                return@setOnClickListener
            }

            // The request is an envelope of TYPE plus a DATA object. The first attempt leaves
            // `datumellenorzes` empty; only the confirmed retry in `datumNelkulRogz` sends "true".
            val json = JSONObject()
            json.put("TYPE", "GET_ANYAG_LELTAR_SARZS_ROGZITES")
            val dataJson = JSONObject()
            dataJson.put("nev", nev)
            dataJson.put("sarzs", sarzs)
            dataJson.put("anyag_id", anyag_id)
            dataJson.put("leltar_id", leltar_id)
            dataJson.put("tarhely_id", tarhely_id)
            dataJson.put("datumellenorzes", "")
            json.put("DATA", dataJson)

            // The lambda receives the response body as a string. An empty string ends handling
            // without showing any message to the user.
            NET.httpRequest(
                this, "QUERY",
                mutableMapOf<String, String>("DATA" to json.toString())
            ) {
                Log.i("Main", it)
                retJson = it

                if (retJson == "") {
                    return@httpRequest
                }
                // org.json throws a JSONException here if the reply is not JSON or lacks a TYPE
                // string or a DATA array, and nothing in this handler catches it.
                jsonObj = JSONObject(retJson)
                jsonType = jsonObj.getString("TYPE")
                jsonArr = jsonObj.getJSONArray("DATA")
                // Only a reply whose TYPE matches the request is acted on; any other TYPE is
                // ignored silently.
                when (jsonType) {
                    "GET_ANYAG_LELTAR_SARZS_ROGZITES" -> {
                        // An empty DATA array is the server's sign that nothing was recorded.
                        if (jsonArr.length() == 0) {
                            runOnUiThread(
                                Runnable {
                                    mySystem.showMessage("", "A rögzítés sikertelen!", false, false, false, this, {})
                                }
                            )
                        } else {
                            // Only the first element of DATA is used. It is turned back into text
                            // and reparsed, so it must be a JSON object with `sarzs_id`, `lelt_id`
                            // and `szavido` keys, or getString throws.
                            val obj = JSONObject(jsonArr.get(0).toString())
                            val sarzsId = obj.getString("sarzs_id")
                            val lelt = obj.getString("lelt_id")
                            val szavido = obj.getString("szavido")
                            // "error" means the batch ID could not be read as a date; ask before saving anyway
                            if (szavido == "error") {
                                runOnUiThread(
                                    Runnable {
                                        mySystem.showMessage(
                                            "Figyelmeztetés",
                                            "A megadott sarzs anonosító nem dátum így is rögzíti?",
                                            true,
                                            true,
                                            true,
                                            this,
                                            {
                                                // The dialog callback reads the shared
                                                // `mySystem.yes` flag. Only when it is true is the
                                                // batch resent; otherwise no second request is made
                                                // and the form stays open for editing.
                                                if (mySystem.yes) {
                                                    datumNelkulRogz(nev, sarzs)
                                                }
                                            }
                                        )
                                    }
                                )
                            } else {
                                // Forwards the server's batch and count-row IDs along with this
                                // screen's own IDs and names, so the next screen needs no further
                                // lookup. The `szavido` passed is the server's value, not the
                                // typed batch ID.
                                val intent = Intent(this, AnyagLeltarRogzitesActivity::class.java)
                                intent.putExtra("sarzs_id", sarzsId)
                                intent.putExtra("lelt_id", lelt)
                                intent.putExtra("anyag_id", anyag_id)
                                intent.putExtra("leltar_id", leltar_id)
                                intent.putExtra("tarhely_id", tarhely_id)
                                intent.putExtra("tarhely_nev", tarhely_nev)
                                intent.putExtra("sarzs_nev", nev)
                                intent.putExtra("szavido", szavido)
                                intent.putExtra("anyag_nev", anyag_nev)
                                intent.putExtra("lel_m", "")
                                intent.putExtra("ind_m", "0")
                                intent.putExtra("anyag_nev", anyag_nev)
                                // Request code 3 is the only one `onActivityResult` acts on;
                                // changing it here without changing it there leaves this screen
                                // open after the entry screen returns.
                                startActivityForResult(intent, 3)
                            }
                        }
                    }
                }
            }
        }
        // Cancel finishes without calling setResult, so the caller receives the default
        // `RESULT_CANCELED`.
        items.anyagLeltarSarzsUjB1.setOnClickListener {
            finish()
        }
    }

    /**
     * Closes this screen once the entry screen it launched has returned, passing success back to
     * its own caller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 3, including the entry screen being cancelled, is reported upward
        // as `RESULT_OK` with an empty Intent. The caller therefore cannot tell a completed count
        // from a backed-out one.
        if (requestCode == 3) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    // Saves the batch with the date check already confirmed by the user
    fun datumNelkulRogz(nev: String, sarzs: String) {
        var retJson = ""
        var jsonObj = JSONObject()
        var jsonArr = JSONArray()
        var jsonType = ""
        // Builds the same envelope as the save button, from the name and batch ID already
        // validated there, so no empty-field checks are repeated.
        val json = JSONObject()
        json.put("TYPE", "GET_ANYAG_LELTAR_SARZS_ROGZITES")
        val dataJson = JSONObject()
        dataJson.put("nev", nev)
        dataJson.put("sarzs", sarzs)
        dataJson.put("anyag_id", anyag_id)
        dataJson.put("leltar_id", leltar_id)
        dataJson.put("tarhely_id", tarhely_id)
        dataJson.put("datumellenorzes", "true")
        json.put("DATA", dataJson)

        NET.httpRequest(
            this, "QUERY",
            mutableMapOf<String, String>("DATA" to json.toString())
        ) {
            Log.i("Main", it)
            retJson = it

            if (retJson == "") {
                return@httpRequest
            }
            jsonObj = JSONObject(retJson)
            jsonType = jsonObj.getString("TYPE")
            jsonArr = jsonObj.getJSONArray("DATA")
            // Reply handling matches the save button's, except that `szavido` is not tested for
            // "error". Whatever the server returns is forwarded, so the user is never asked twice.
            when (jsonType) {
                "GET_ANYAG_LELTAR_SARZS_ROGZITES" -> {
                    if (jsonArr.length() == 0) {
                        runOnUiThread(
                            Runnable {
                                mySystem.showMessage("", "A rögzítés sikertelen!", false, false, false, this, {})
                            }
                        )
                    } else {
                        val obj = JSONObject(jsonArr.get(0).toString())
                        val sarzsId = obj.getString("sarzs_id")
                        val lelt = obj.getString("lelt_id")
                        val szavido = obj.getString("szavido")

                        // Same hand-off as the first attempt; request code 3 routes the entry
                        // screen's return through `onActivityResult`, which then closes this
                        // screen.
                        val intent = Intent(this, AnyagLeltarRogzitesActivity::class.java)
                        intent.putExtra("sarzs_id", sarzsId)
                        intent.putExtra("lelt_id", lelt)
                        intent.putExtra("anyag_id", anyag_id)
                        intent.putExtra("leltar_id", leltar_id)
                        intent.putExtra("tarhely_id", tarhely_id)
                        intent.putExtra("tarhely_nev", tarhely_nev)
                        intent.putExtra("sarzs_nev", nev)
                        intent.putExtra("szavido", szavido)
                        intent.putExtra("anyag_nev", anyag_nev)
                        intent.putExtra("lel_m", "")
                        intent.putExtra("ind_m", "0")
                        intent.putExtra("anyag_nev", anyag_nev)
                        startActivityForResult(intent, 3)
                    }
                }
            }
        }
    }
}
