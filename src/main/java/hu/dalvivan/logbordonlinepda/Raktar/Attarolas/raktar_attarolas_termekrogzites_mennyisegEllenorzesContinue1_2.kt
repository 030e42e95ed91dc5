/*
 * Receives a server reply and stores it in the shared holder. A null reply shows the common
 * network-error message, while any other reply is passed on to `mennyisegEllenorzesContinue2` on
 * the UI thread.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_2(private val retJson: Ref.ObjectRef<String?>,private val activity: raktar_attarolas_termekrogzites) : (String?) -> Unit {
      override fun invoke(it: String?) {
          retJson.element = it
          // Null means the request produced no reply, so the flow stops at the message and the
          // next step is never called.
          if (retJson.element == null) {
              activity.runOnUiThread {
                  mySystem.showMessage(
                      "",
                      mySystem.netErrorMsg,
                      false,
                      false,
                      false,
                      activity,
                      raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_2_1_1
                  )
              }
          } else {
              activity.runOnUiThread {
                  // The reply is known to be non-null here, so the `!!` cannot throw.
                  activity.mennyisegEllenorzesContinue2(retJson.element!!)
              }
          }
      }
  }
