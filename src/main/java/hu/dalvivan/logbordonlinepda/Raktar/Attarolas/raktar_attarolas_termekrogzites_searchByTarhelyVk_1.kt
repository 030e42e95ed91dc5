/*
 * Handles the JSON reply of a storage-place lookup for the owning activity. invoke first stores
 * the raw reply in the shared retJson box. An empty or null reply shows an error dialog, hides b2
 * and stops there. Otherwise it parses TYPE, and only KITAROLAS_GET_TERMEK_TARHELY replies are
 * acted on; replies of any other TYPE are dropped silently. On the UI thread, the first DATA entry
 * sets activity.tarhelyId, the place label and the date fields, and then control passes to
 * activity.searchByTarhelyVkContinue.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.view.View

import hu.dalvivan.logbordonlinepda.mySystem

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray
import org.json.JSONObject

/**
 * retJson is a mutable box, so every holder of the same box sees the reply stored by invoke.
 */
class raktar_attarolas_termekrogzites_searchByTarhelyVk_1(private val retJson: kotlin.jvm.internal.Ref.ObjectRef<String?>, private val activity: raktar_attarolas_termekrogzites): (String) -> Unit {
    override fun invoke(json: String) {
        retJson.element=json
        if(retJson.element=="" || retJson.element==null) {
            activity.runOnUiThread {
                activity.raktar_attarolas_termekrogzites_b2.visibility = View.INVISIBLE
                mySystem.showMessage("", "Hiba a visszatérő cikk adatban! Hiba kód: ATR2", false, false, false, activity, raktar_attarolas_termekrogzites_searchByTarhelyVk_1_1_1)
            }
            return
        }
        var jo: JSONObject
        // A malformed reply or a missing TYPE key throws a JSONException here, and the exception
        // propagates out of invoke.
        jo = JSONObject(retJson.element!!)
        var type: String = jo.getString("TYPE")
        if(type == "KITAROLAS_GET_TERMEK_TARHELY"){
            activity.runOnUiThread {
                jo = JSONObject(retJson.element!!)
                var data: JSONArray = jo.getJSONArray("DATA")
                // An empty DATA array means no place matched, so the user is told and tarhelyId is
                // left unchanged.
                if (data.length() == 0) {
                    mySystem.showMessage("", "Nincs ilyen tárhely!", false, false, false, activity, raktar_attarolas_termekrogzites_searchByTarhelyVk_1_2_1)
                } else {
                    activity.runOnUiThread {
                        // Only the first match is used, and any further DATA entries are ignored.
                        val datas = JSONObject(data.get(0).toString())
                        activity.tarhelyId = datas.getString("tarhelyId")
                        activity.raktar_attarolas_termekrogzites_t11.text = "Tárhely: " + datas.getString("sor") + "-" + datas.getString("oszlop") + "-" + datas.getString("szint")

                        val dat = datas.getJSONArray("datumok")
                        // A place with no stored date leaves the date fields as they are. Otherwise
                        // the first datumok entry is split on '-' into year, month and day; this
                        // throws if it has fewer than three parts (mode "3" uses it unsplit).
                        if (dat.length() > 0) {
                            val date = dat.get(0).toString().split('-')
                            if (activity.DATAS.getString("szavatossagiIdoKell") == "3") {
                                activity.raktar_attarolas_termekrogzites_e7.setText(datas.getJSONArray("datumok").get(0).toString())
                            } else {
                                if (mySystem.selectDateBox) {
                                    val years = SimpleDateFormat("yyyy").format(Date())
                                    // The year spinner index is the stored year minus the current
                                    // year plus one. For example, a year two ahead of the current
                                    // one gives index 3, and a past year gives a negative index.
                                    // Month and day use their numbers directly as indexes, so "03"
                                    // selects index 3.
                                    activity.raktar_attarolas_termekrogzites_s1.setSelection((date[0].toInt() - years.toInt() + 1))
                                    activity.raktar_attarolas_termekrogzites_s2.setSelection(date[1].toInt())
                                    activity.raktar_attarolas_termekrogzites_s3.setSelection(date[2].toInt())
                                } else {
                                    // Text-field mode copies the parts as strings, so leading
                                    // zeros such as "03" are kept.
                                    activity.raktar_attarolas_termekrogzites_e4.setText(date[0])
                                    activity.raktar_attarolas_termekrogzites_e5.setText(date[1])
                                    activity.raktar_attarolas_termekrogzites_e6.setText(date[2])
                                }
                            }
                        }
                        // This runs only for a non-empty DATA, after tarhelyId and any date fields
                        // are set.
                        activity.searchByTarhelyVkContinue(retJson.element!!)
                    }
                }
            }
        }
    }
}
