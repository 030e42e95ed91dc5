package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.Komissio.vevoi_rendeles_termek_fifo
import hu.dalvivan.logbordonlinepda.Raktar.raktar_cikk_kereses
import hu.dalvivan.logbordonlinepda.Raktar.raktar_datumvalaszto
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONException
import org.json.JSONObject

class raktar_attarolas_termekrogzites : AppCompatActivity() {

    private var kitarolasMod: Boolean = false

    private var hasDatumok = ""

    private var tarhelyDatumok = JSONObject("{\"datumok\":[]}").getJSONArray("datumok")

    @Throws(JSONException::class)
    fun raktar_attarolas_termekrogzites_b2_click(view: View) {
        if (mySystem.fifoSzavdatum) {
            // In FIFO mode only this branch runs. Without kitarolasMod or with no dates, nothing
            // happens and hasDatumok is left as it was.
            if (kitarolasMod && tarhelyDatumok.length() > 0) {
                var ss = arrayOf<String>()
                for (i in 0 until tarhelyDatumok.length()) {
                    ss = ss.plus(tarhelyDatumok.get(i).toString())
                }
                val intent = Intent(this, vevoi_rendeles_termek_fifo::class.java)
                intent.putExtra("fifo", "")
                // Request code 6 tells the FIFO result apart from the date chooser (4) and the
                // article search (3).
                startActivityForResult(intent, 6)
            }
        } else if (tarhelyDatumok.length() > 1) {
            var ss = arrayOf<String>()
            // Intent extras cannot carry a JSONArray, so the dates are copied into a String array.
            for (i in 0 until tarhelyDatumok.length()) {
                ss = ss.plus(tarhelyDatumok.get(i).toString())
            }
            val intent = Intent(this, raktar_datumvalaszto::class.java)
            intent.putExtra("datumok", ss)
            startActivityForResult(intent, 4)
        } else if (tarhelyDatumok.length() == 1) {
            hasDatumok = tarhelyDatumok.get(0).toString()
        }
    }

    @Throws(JSONException::class)
    fun raktar_attarolas_termekrogzites_b2_preClick(view: View) {
        if (mySystem.fifoSzavdatum) {
            if (kitarolasMod && tarhelyDatumok.length() > 0) {
                var ss = arrayOf<String>()
                for (i in 0 until tarhelyDatumok.length()) {
                    ss = ss.plus(tarhelyDatumok.get(i).toString())
                }
                val intent = Intent(this, vevoi_rendeles_termek_fifo::class.java)
                intent.putExtra("fifo", "")
                startActivityForResult(intent, 6)
            }
        } else if (tarhelyDatumok.length() > 1) {
            var ss = arrayOf<String>()
            for (i in 0 until tarhelyDatumok.length()) {
                ss = ss.plus(tarhelyDatumok.get(i).toString())
            }
            // Company "120" skips the date chooser and takes the first date
            if (mySystem.CEGID != "120") {
                val intent = Intent(this, raktar_datumvalaszto::class.java)
                intent.putExtra("datumok", ss)
                startActivityForResult(intent, 4)
            } else {
                hasDatumok = tarhelyDatumok.get(0).toString()
            }
        } else if (tarhelyDatumok.length() == 1) {
            hasDatumok = tarhelyDatumok.get(0).toString()
        }
    }

    fun raktar_attarolas_termekrogzites_b3_click(view: View) {
        startActivityForResult(Intent(this, raktar_cikk_kereses::class.java), 3)
    }

    fun raktar_attarolas_termekrogzites_b4_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Escape closes the screen but still falls through to the key handling below.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // The back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Throws(JSONException::class)
    fun raktar_attarolas_termekrogzites_b5_click(view: View) {
        // When recording a shortage is allowed and c1 is enabled, the record is made even with no
        // storage location chosen.
        if (kitarolasMod && mySystem.kitarolasHiany &&
            raktar_attarolas_termekrogzites_c1.isEnabled
        ) {
            processRogzitesKitarolas()
            return
        }
        // Every other path needs a storage location in e2 first.
        if (raktar_attarolas_termekrogzites_e2.text.length == 0) {
            mySystem.showMessage(
                "",
                "Elöbb válassz tárhelyet!",
                false,
                false,
                false,
                this
            ) {
                raktar_attarolas_termekrogzites_e2.requestFocus()
            }
            return
        }
        if (kitarolasMod) {
            processRogzitesKitarolas()
        } else {
            processRogzites()
        }
    }

    companion object {
        var frissitedModel = ""
    }
}
