/*
 * Shows error code ATR2, which says the system could not determine whether packaging belongs to
 * the product. The message has no title, all three flags are false, and closing it runs a callback
 * that does nothing.
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.mySystem

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesKitarolas_10_2_1(private val activity: raktar_attarolas_termekrogzites) : () -> Unit {
                  override fun invoke() {
                      // Unlike the reply callbacks, this call is not wrapped in `runOnUiThread`.
                      mySystem.showMessage("","Hiba: A rendszer nem tudta megállapítani hogy tartozik-e göngyöleg a termékhez! Kérem jelezze a supportnak, hiba kód: ATR2!",false,false,false,activity,
                          raktar_attarolas_termekrogzites_mennyisegEllenorzesKitarolas_10_2_1_1
                      )
                  }
              }
