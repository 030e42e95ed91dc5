/*
 * Takes the string result handed to this callback, stores it in the shared retJson holder and
 * picks one of three outcomes for the screen held in activity. A null result puts a fixed error
 * text with code BTFJ2 into msg and shows it. An empty string clears and re-labels the screen's
 * fields. Any other text is shown as the message itself. Every view change and message runs inside
 * runOnUiThread, so it happens on the UI thread whichever thread calls invoke. The two holders are
 * the only state shared with the caller, which can read the stored values once invoke has set
 * them.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Betarolas

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

/**
 * retJson and msg are mutable holders passed in by the caller. Writing their element in place is
 * how results get back to the caller, since invoke returns Unit. activity supplies every view this
 * class touches.
 */
class raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_1(private val retJson: Ref.ObjectRef<String>, private val msg: Ref.ObjectRef<String>, private val activity: raktar_betarolas_termekrogzites):(String)->Unit {
                            override fun invoke(
                                    it: String
                            ) {
                                // The raw result is stored before any branch runs, so the holder
                                // has it in all three outcomes.
                                retJson.element = it
                                if (retJson.element==null) {
                                    // Only this branch writes msg. The text is fixed, and the
                                    // other two branches leave msg as it was.
                                    msg.element = "Ismeretlen hiba! Hiba kód: BTFJ2"
                                    activity.runOnUiThread {
                                        // The title is empty and the three flags are false, as in
                                        // the other message call. Only the body text and the
                                        // callback object differ. The callback object does nothing
                                        // when invoked.
                                        mySystem.Companion.showMessage(
                                                "",
                                                msg.element,
                                                false,
                                                false,
                                                false,
                                                activity,
                                                raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_1_1_1
                                        )
                                    }
                                }
                                else if (retJson.element!!.length==0) {
                                    // Empty response means success: reset the form for the next product
                                    activity.runOnUiThread {
                                        // e7 is enabled again as well as emptied, so it accepts
                                        // input once the form is reset.
                                        activity.raktar_betarolas_termekrogzites_e7
                                                .isEnabled = true
                                        activity.raktar_betarolas_termekrogzites_e7
                                                .setText("")
                                        // t1, t2, t4, t6 and t8 get fixed label texts in place of
                                        // whatever they showed before.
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
                                        // Focus moves to e1 only after e1 and e2 are emptied. The
                                        // remaining fields are reset after this call.
                                        activity.raktar_betarolas_termekrogzites_e1
                                                .requestFocus()
                                        // t11 keeps its label prefix with nothing after it.
                                        activity.raktar_betarolas_termekrogzites_t11
                                                .setText("Tárhely: ")
                                        activity.raktar_betarolas_termekrogzites_e3
                                                .setText("")
                                        activity.raktar_betarolas_termekrogzites_e4
                                                .setText("")
                                        activity.raktar_betarolas_termekrogzites_e5
                                                .setText("")
                                        // The three spinners are each set back to their first
                                        // entry.
                                        activity.raktar_betarolas_termekrogzites_s1
                                                .setSelection(0)
                                        activity.raktar_betarolas_termekrogzites_s2
                                                .setSelection(0)
                                        activity.raktar_betarolas_termekrogzites_s3
                                                .setSelection(0)
                                        // t10's background is set back to the platform's plain
                                        // white color, looked up through the activity's resources.
                                        activity.raktar_betarolas_termekrogzites_t10
                                                .setBackgroundColor(
                                                        activity.getResources()
                                                                .getColor(
                                                                        android.R.color.white
                                                                )
                                                )
                                        // b1 is disabled last in the reset, so it stays off until
                                        // other code enables it again.
                                        activity.raktar_betarolas_termekrogzites_b1
                                                .setEnabled(false)
                                    }
                                }
                                else {
                                    // Non-empty response is an error message from the server
                                    activity.runOnUiThread {
                                        // The whole non-empty result is shown as the message body.
                                        // msg is not written in this branch, so it keeps its
                                        // earlier value.
                                        mySystem.Companion.showMessage(
                                                "",
                                                retJson.element,
                                                false,
                                                false,
                                                false,
                                                activity,
                                                raktar_betarolas_termekrogzites_mennyisegEllenorzes_8_2_1_1_3_1
                                        )
                                    }
                                }
                            }
                        }
