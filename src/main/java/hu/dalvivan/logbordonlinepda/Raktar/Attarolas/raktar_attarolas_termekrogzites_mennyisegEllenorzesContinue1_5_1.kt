/*
 * Records the reply in the shared holder, then runs `mennyisegEllenorzesContinue2` with it on the
 * UI thread, even if the reply is null.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_5_1(private val retJson: Ref.ObjectRef<String?>,private val activity: raktar_attarolas_termekrogzites) : (String?) -> Unit {
      override fun invoke(it: String?) {
          retJson.element = it
          activity.runOnUiThread {
              activity.mennyisegEllenorzesContinue2(retJson.element)
          }
      }
  }
