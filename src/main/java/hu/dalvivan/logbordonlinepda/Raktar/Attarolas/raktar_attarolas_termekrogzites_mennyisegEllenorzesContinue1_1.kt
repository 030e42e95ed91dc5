/*
 * Handles the server's reply to a stock-movement quantity check and, when the reply allows it,
 * sends the product-save request. The reply is stored in the shared `retJson` holder, and then one
 * of three branches runs. A null reply shows error KTR1. A non-empty reply other than "OK" shows
 * the server text, and the dialog's continuation gets the same `requestJson`, `datum` and
 * `retJson` holders. Anything else builds a `KITAROLAS_SAVE_TERMEK` request and sends it through
 * `NET.httpRequest`. An empty string fails the length test, so it is handled exactly like "OK".
 */
package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.mySystem
import kotlin.jvm.internal.Ref

internal class raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1(private val retJson: Ref.ObjectRef<String>,private val activity: raktar_attarolas_termekrogzites,private val requestJson: Ref.ObjectRef<String>,private val ertek: Double,private val datum: Ref.ObjectRef<String>) : (String?) -> Unit {
      override fun invoke(it: String?) {
          // The reply goes into the shared holder so that the continuation callbacks built below,
          // which receive the same `Ref`, can read it later.
          retJson.element = it
          if (retJson.element == null) {
              // `showMessage` works with the activity's UI, so it is posted to the UI thread
              // instead of running on the thread that delivered the reply.
              activity.runOnUiThread {
                  mySystem.showMessage(
                      "",
                      "Hiba! Hiba kód: KTR1",
                      false,
                      false,
                      false,
                      activity,
                      raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_1_1
                  )
              }
              return
          } else if (retJson.element!!.length > 0 && retJson.element != "OK") {
              //A szerver nem OK választ adott: az üzenet megjelenítése
              activity.runOnUiThread {
                  // The server's own text is shown under a "Készlet kezelés" title. Its callback
                  // receives every value needed to rebuild and resend the save request.
                  mySystem.showMessage(
                      "Készlet kezelés",
                      retJson.element!!,
                      true,
                      true,
                      false,
                      activity,
                      raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_2_1(activity, requestJson, ertek, datum, retJson)
                  )
              }
          } else {
              // This flag picks the payload shape: when it is set, the request carries two extra
              // keys, `kitarolasHiany` and an empty `KH`.
              if (mySystem.kitarolasCsakSajatFrissites) {
                  // Each value is inserted as text inside quotes, so the Double is sent as a
                  // string; for example, ertek 5.0 becomes `"ertek":"5.0"`.
                  requestJson.element = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"$ertek\",\"szavatossagiNap\":\"${datum.element}\",\"cikkszam\":\"${activity.DATAS.getString("cikkszam")}\",\"tarhelyId\":\"${activity.tarhelyId}\",\"turaSzam\":\"${activity.turaSzam}\",\"kellGongyoleg\":\"${activity.kellGongyoleg}\",\"kitarMode\":\"${activity.kitarMode}\",\"raklapId\":\"${activity.raklapId}\",\"kitarMode2\":\"${mySystem.kitarMode2}\",\"kitarolasHiany\":\"${mySystem.kitarolasHiany}\",\"KH\":\"\"}}"
                  // The JSON goes out as the `DATA` field of a `QUERY` call, and the `_3` callback
                  // receives the response.
                  NET.httpRequest(
                      activity,
                      "QUERY",
                      mutableMapOf("DATA" to requestJson.element),
                      raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_3(retJson, activity)
                  )
              } else {
                  // This is the same payload minus `kitarolasHiany` and `KH`; its response is
                  // handled by the `_4` callback instead.
                  requestJson.element = "{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":{\"ertek\":\"$ertek\",\"szavatossagiNap\":\"${datum.element}\",\"cikkszam\":\"${activity.DATAS.getString("cikkszam")}\",\"tarhelyId\":\"${activity.tarhelyId}\",\"turaSzam\":\"${activity.turaSzam}\",\"kellGongyoleg\":\"${activity.kellGongyoleg}\",\"kitarMode\":\"${activity.kitarMode}\",\"raklapId\":\"${activity.raklapId}\",\"kitarMode2\":\"${mySystem.kitarMode2}\"}}"
                  NET.httpRequest(
                      activity,
                      "QUERY",
                      mutableMapOf("DATA" to requestJson.element),
                      raktar_attarolas_termekrogzites_mennyisegEllenorzesContinue1_1_4(retJson, activity)
                  )
              }
          }
      }
  }
