/*
 * Handles a server reply to a storage-location lookup by storing the raw text and the parsed TYPE
 * and DATA on the activity, then choosing a UI action by TYPE. A missing-location type shows a
 * message whose dismissal callback does nothing. The found type fills the date fields and the
 * location label. Both UI actions are posted through runOnUiThread, so this callback may itself
 * run on a background thread.
 */
package hu.dalvivan.logbordonlinepda.Leltar

import android.view.View

import hu.dalvivan.logbordonlinepda.mySystem

import java.util.Locale

import org.json.JSONObject

internal class OnActivityResultLambda2(
    private val activity: leltar_tarhelyvalasztas,
) : (String) -> Unit {
    override fun invoke(response: String): Unit {
        this.activity.retJson = response
        // An empty reply returns before any parsing: retJson becomes empty, while jsonObj,
        // jsonType and jsonData keep their earlier values.
        if (this.activity.retJson == "") {
            return
        }
        this.activity.jsonObj = JSONObject(this.activity.retJson)
        this.activity.jsonType = this.activity.jsonObj.getString("TYPE")
        this.activity.jsonData = this.activity.jsonObj.getString("DATA")
        // The two TYPE checks are independent; a TYPE matching neither updates only the stored
        // fields and leaves the screen unchanged.
        if (this.activity.jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY_NINCS_TARHELY") {
            val activity = this.activity
            activity.runOnUiThread {
                showMissingLocation(activity)
            }
        }
        if (this.activity.jsonType == "EGYEB_BIZONYLAT_GET_TERMEK_TARHELY") {
            val activity = this.activity
            activity.runOnUiThread {
                showLocation(activity)
            }
        }
    }

    private fun showMissingLocation(activity: leltar_tarhelyvalasztas) {
        mySystem.showMessage("", "Nincs ilyen tárhely!", false, false, false, activity,
                OnActivityResultLambda2Nested1)
    }

    // Fills the date fields from the first "datumok" entry (YYYY-MM-DD) and shows row/column/level
    private fun showLocation(activity: leltar_tarhelyvalasztas) {
        activity.leltar_tarhelyvalasztas_e2.requestFocus()
        val data = JSONObject(activity.jsonData)
        // With no dates the three text fields keep their current contents. b2 is made visible only
        // when at least two dates exist.
        if (data.getJSONArray("datumok").length() > 0) {
            val parts = data.getJSONArray("datumok").get(0).toString().split('-')
            activity.leltar_tarhelyvalasztas_e2.setText(parts[0])
            activity.leltar_tarhelyvalasztas_e3.setText(parts[1])
            activity.leltar_tarhelyvalasztas_e4.setText(parts[2])
            if (data.getJSONArray("datumok").length() > 1) {
                activity.leltar_tarhelyvalasztas_b2.visibility = View.VISIBLE
            }
        }
        // Row, column and level come from the top-level reply object, not from the DATA payload.
        activity.leltar_tarhelyvalasztas_t2.setText("SOR-OSZLOP-SZINT: " + activity.jsonObj.getString("sor") + "-" +
                activity.jsonObj.getString("oszlop") + "-" + activity.jsonObj.getString("szint"))
        // Uppercasing lets a lowercase g match as well. This check runs after the date handling,
        // so for G the fixed values overwrite any server dates and b2 is hidden even when several
        // dates exist. Any other code re-enables the three fields.
        val code = activity.cjel.uppercase(Locale.getDefault())
        if (code == "G") {
            activity.leltar_tarhelyvalasztas_b2.visibility = View.INVISIBLE
            activity.leltar_tarhelyvalasztas_e2.isEnabled = false
            activity.leltar_tarhelyvalasztas_e2.setText("2020")
            activity.leltar_tarhelyvalasztas_e3.isEnabled = false
            activity.leltar_tarhelyvalasztas_e3.setText("01")
            activity.leltar_tarhelyvalasztas_e4.isEnabled = false
            activity.leltar_tarhelyvalasztas_e4.setText("01")
        } else {
            activity.leltar_tarhelyvalasztas_e2.isEnabled = true
            activity.leltar_tarhelyvalasztas_e3.isEnabled = true
            activity.leltar_tarhelyvalasztas_e4.isEnabled = true
        }
    }
}
