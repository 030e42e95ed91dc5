/*
 * Shows an error screen with the launching intent's "MSG" text, or a fixed network-problem message
 * when betoltes.NETvan is false. The button closes only this screen, while Back ends the whole
 * app.
 */
package hu.dalvivan.logbordonlinepda

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.system.exitProcess

class ErrorActivity : AppCompatActivity() {

    lateinit var ErrorActivity_t1: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.error_activity)
        ErrorActivity_t1 = findViewById(R.id.ErrorActivity_t1)

        if (betoltes.NETvan) {
            ErrorActivity_t1.text = this.intent.getStringExtra("MSG")
        } else {
            ErrorActivity_t1.text = "Internet vagy Wifi probléma"
        }
    }

    fun ErrorActivity_b1_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finishAffinity closes this activity and those beneath it in the task; exitProcess
            // then kills the process, so the return below is never reached for Back.
            finishAffinity()
            exitProcess(1)
        }

        return super.onKeyDown(keyCode, event)
    }
}
