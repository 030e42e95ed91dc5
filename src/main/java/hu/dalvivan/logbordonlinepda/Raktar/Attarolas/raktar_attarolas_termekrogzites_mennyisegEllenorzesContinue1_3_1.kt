/*
 * Stores the reply in the shared holder and forwards it unchanged to
 * `mennyisegEllenorzesContinue2` on the UI thread. A null reply is forwarded too, with no separate
 * null check.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_3_1(private val retJson: Ref.ObjectRef<String?>,private val activity: raktar_attarolas_termekrogzites) : (String?) -> Unit {
      override fun invoke(it: String?) {
          retJson.element = it
          activity.runOnUiThread {
              activity.mennyisegEllenorzesContinue2(retJson.element)
          }
      }
  }
