/*
 * Stores the reply and passes it to `mennyisegEllenorzesContinue2` on the UI thread. A null reply
 * is passed along as well, without checking it here.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_4(private val retJson: Ref.ObjectRef<String?>,private val activity: raktar_attarolas_termekrogzites) : (String?) -> Unit {
      override fun invoke(it: String?) {
          retJson.element = it
          activity.runOnUiThread {
              activity.mennyisegEllenorzesContinue2(retJson.element)
          }
      }
  }
