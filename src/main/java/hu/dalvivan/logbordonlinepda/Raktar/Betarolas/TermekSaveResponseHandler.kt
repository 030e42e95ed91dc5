/*
 * Takes the reply string, stores it in the caller's retJson holder and branches on it. An empty
 * reply clears every entry field and label of the product form. Any other text is shown unchanged
 * in a dialog with a single OK button. Each branch posts its UI work with runOnUiThread. The Ref
 * holders are shared with the caller, so it sees the stored reply after invoke.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

/**
 * Handles the BETAROLAS_SAVE_TERMEK reply: an empty reply means the save succeeded and the form is reset
 * for the next product, any other text is the server's message.
 */
internal class TermekSaveResponseHandler(
    private val retJson: Ref.ObjectRef<String?>,
    private val msg: Ref.ObjectRef<String?>,
    private val activity: raktar_betarolas_termekrogzites
) : (String) -> Unit {
    override fun invoke(json: String) {
        retJson.element = json
        if (retJson.element == null) {
            msg.element = "Ismeretlen hiba! Hiba kód: BTFJ2"
            activity.runOnUiThread {
                mySystem.showMessage(
                    "",
                    msg.element,
                    false,
                    false,
                    false,
                    activity
                ) { }
            }
        } else if (retJson.element!!.isEmpty()) {
            // Saved: reset the form for the next product
            activity.runOnUiThread({
                // e7 is enabled again and cleared along with the rest, so the next product starts
                // from a blank form.
                activity.raktar_betarolas_termekrogzites_e7.isEnabled = true
                activity.raktar_betarolas_termekrogzites_e7.setText("")
                activity.raktar_betarolas_termekrogzites_t1.setText("Termék megnevezése")
                activity.raktar_betarolas_termekrogzites_t2.setText("Termék cikkszáma")
                activity.raktar_betarolas_termekrogzites_t4.setText("Mennyiségi e.")
                activity.raktar_betarolas_termekrogzites_t6.setText("Váltószám")
                activity.raktar_betarolas_termekrogzites_t8.setText("Kiszerelés")
                activity.raktar_betarolas_termekrogzites_t13.setText("")
                activity.raktar_betarolas_termekrogzites_e1.setText("")
                activity.raktar_betarolas_termekrogzites_e2.setText("")
                // e1 gets focus after it is cleared, so the next entry begins in e1.
                activity.raktar_betarolas_termekrogzites_e1.requestFocus()
                activity.raktar_betarolas_termekrogzites_t11.setText("Tárhely: ")
                activity.raktar_betarolas_termekrogzites_e3.setText("")
                activity.raktar_betarolas_termekrogzites_e4.setText("")
                activity.raktar_betarolas_termekrogzites_e5.setText("")
                // The spinners go back to their first, empty entry.
                activity.raktar_betarolas_termekrogzites_s1.setSelection(0)
                activity.raktar_betarolas_termekrogzites_s2.setSelection(0)
                activity.raktar_betarolas_termekrogzites_s3.setSelection(0)
                // t10's background goes back to white along with the cleared fields.
                activity.raktar_betarolas_termekrogzites_t10.setBackgroundColor(
                    activity.getResources().getColor(android.R.color.white)
                )
                activity.raktar_betarolas_termekrogzites_b1.isEnabled = false
            })
        } else {
            // The server's text is shown as it is; the dialog's empty callback leaves the form
            // filled, so the entry can be corrected and sent again.
            activity.runOnUiThread({
                mySystem.showMessage(
                    "",
                    retJson.element,
                    false, false, false,
                    activity) { }
            })
        }
    }
}
