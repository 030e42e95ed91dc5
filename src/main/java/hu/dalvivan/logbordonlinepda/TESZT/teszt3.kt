/*
 * Test screen that parses a fixed sample message of type KITAROLAS_SAVE_TERMEK and logs its parts.
 * The "DATA" object is read back as text and parsed again to reach its "update" and "delete"
 * arrays, and the first entry of each is copied into its own JSONObject. onKeyDown swallows the
 * Back key and closes the screen on Escape.
 */
package hu.dalvivan.logbordonlinepda.TESZT

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.R

import org.json.JSONObject

class teszt3 : AppCompatActivity() {
    lateinit var teszt3_e1: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.teszt3)
        teszt3_e1 = findViewById(R.id.teszt3_e1)

        // Focusing this field never brings up the soft keyboard.
        teszt3_e1.setShowSoftInputOnFocus(false)
        val jdata="{\"TYPE\":\"KITAROLAS_SAVE_TERMEK\",\"DATA\":" +
                "{\"update\":" +
                "[{\"cikkszam\":\"1009921\",\"nev\":\"Boci Tarka 90gr 235\",\"rendeltMennyiseg\":\"5\",\"kitaroltMennyiseg\":\"5\",\"sor\":\"14\",\"oszlop\":\"27\",\"szint\":\"1\",\"tarhelyId\":\"413\",\"tarhelyVk\":\"14271\",\"tarhelyCsopId\":\"3\",\"tarhelySorrend\":\"419\",\"cikkJelleg\":\"A\",\"szuloCikk\":\"\",\"tomeg\":\"90\",\"vanRekesz\":0,\"szinR\":\"154\",\"szinG\":\"205\",\"szinB\":\"50\"}]," +
                "\"delete\":" +
                "[{\"cikkszam\":\"1009921\"}]}" +
                "}"

        Log.i("00000000000000000",jdata)

        // getString on an object value returns its JSON text, which is why the next lines parse it
        // again.
        val dataString= JSONObject(jdata).getString("DATA")

        val deleteArray= JSONObject(dataString).getJSONArray("delete")
        // The first delete entry is rebuilt from its text, so firstDeleted is a separate object
        // from the one held in deleteArray.
        val firstDeleted=JSONObject(deleteArray[0].toString())
        val updateDataString= JSONObject(jdata).getString("DATA")

        // firstUpdated is the single update row, parsed from jdata a second time.
        val firstUpdated= JSONObject(JSONObject(updateDataString).getJSONArray("update")[0].toString())

        Log.i("22222222222222222",dataString)
        Log.i("22222222222222222222",deleteArray.toString())
        Log.i("222222222222222222",deleteArray.length().toString())
        // Changes only the copied object; deleteArray and the logged strings keep cikkszam
        // "1009921".
        firstDeleted.put("cikkszam","111111111111")
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Returning true consumes Back, so it neither closes the screen nor reaches super.
            KeyEvent.KEYCODE_BACK -> return true
        }
        // Escape closes the screen but is still passed on to
        // super.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        // Every key other than Back, Escape included, is passed on to the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
