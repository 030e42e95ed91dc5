/*
 * Takes the string result handed to this callback, stores it in the shared retJson holder and
 * picks one of three outcomes for the screen held in activity. A null result stores a fixed error
 * text with code BTFJ2 in msg and shows it. An empty string clears and re-labels the fields and
 * passes -1 to each spinner. Any other text is shown as the message. All view work is wrapped in
 * runOnUiThread, so it runs on the UI thread whichever thread calls invoke. The caller reads
 * results only through the two holders.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

/**
 * retJson and msg are holders owned by the caller. Assigning their element is the only way results
 * leave invoke, since it returns Unit. activity provides every view reset below.
 */
class raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_2(private val retJson: Ref.ObjectRef<String>, private val msg: Ref.ObjectRef<String>, private val activity: raktar_betarolas_termekrogzites):(String)->Unit {
                            override fun invoke(
                                    it: String
                            ) {
                                // The result is stored first, so the caller's holder has it
                                // whichever branch follows.
                                retJson.element = it
                                if (retJson.element==null) {
                                    // Only this branch writes msg, always with the same fixed
                                    // text.
                                    msg.element = "Ismeretlen hiba! Hiba kód: BTFJ2"
                                    activity.runOnUiThread {
                                        // Empty title and three false flags, as in the other
                                        // message call. The callback object passed last does
                                        // nothing when invoked.
                                        mySystem.Companion.showMessage(
                                                "",
                                                msg.element,
                                                false,
                                                false,
                                                false,
                                                activity,
                                                raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_2_1_1
                                        )
                                    }
                                }
                                else if (retJson.element!!.length==0) {
                                    // Empty response means success: reset the form for the next product
                                    activity.runOnUiThread {
                                        // e7 is re-enabled before being emptied, so it can take
                                        // input again after the reset.
                                        activity.raktar_betarolas_termekrogzites_e7
                                                .isEnabled = true
                                        activity.raktar_betarolas_termekrogzites_e7
                                                .setText("")
                                        // These labels go back to fixed texts, replacing whatever
                                        // they showed before.
                                        activity.raktar_betarolas_termekrogzites_t1
                                                .setText("Termék megnevezése")
                                        activity.raktar_betarolas_termekrogzites_t2
                                                .setText("Termék cikkszáma")
                                        activity.raktar_betarolas_termekrogzites_t4
                                                .setText("Mennyiségi e.")
                                        activity.raktar_betarolas_termekrogzites_t6
                                                .setText("Váltószám")
                                        activity.raktar_betarolas_termekrogzites_t8
                                                .setText("Kiszerelés")
                                        activity.raktar_betarolas_termekrogzites_t13
                                                .setText("")
                                        activity.raktar_betarolas_termekrogzites_e1
                                                .setText("")
                                        activity.raktar_betarolas_termekrogzites_e2
                                                .setText("")
                                        // Focus is requested on e1 right after e1 and e2 are
                                        // cleared. The remaining resets still follow.
                                        activity.raktar_betarolas_termekrogzites_e1
                                                .requestFocus()
                                        // t11 is left with its prefix and no value after it.
                                        activity.raktar_betarolas_termekrogzites_t11
                                                .setText("Tárhely: ")
                                        activity.raktar_betarolas_termekrogzites_e3
                                                .setText("")
                                        activity.raktar_betarolas_termekrogzites_e4
                                                .setText("")
                                        activity.raktar_betarolas_termekrogzites_e5
                                                .setText("")
                                        // Each spinner is given position -1 rather than an index
                                        // into its entries.
                                        activity.raktar_betarolas_termekrogzites_s1
                                                .setSelection(-1)
                                        activity.raktar_betarolas_termekrogzites_s2
                                                .setSelection(-1)
                                        activity.raktar_betarolas_termekrogzites_s3
                                                .setSelection(-1)
                                        // t10's background is set back to the platform's white
                                        // color.
                                        activity.raktar_betarolas_termekrogzites_t10
                                                .setBackgroundColor(
                                                        activity.getResources()
                                                                .getColor(
                                                                        android.R.color.white
                                                                )
                                                )
                                        // b1 ends up disabled after the reset and stays so until
                                        // other code enables it.
                                        activity.raktar_betarolas_termekrogzites_b1
                                                .setEnabled(false)
                                    }
                                }
                                else {
                                    // Non-empty response is an error message from the server
                                    activity.runOnUiThread {
                                        // The non-empty result text itself becomes the message
                                        // body. msg keeps whatever it held before.
                                        mySystem.Companion.showMessage(
                                                "",
                                                retJson.element,
                                                false,
                                                false,
                                                false,
                                                activity,
                                                raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_2_3_1
                                        )
                                    }
                                }
                            }
                        }
