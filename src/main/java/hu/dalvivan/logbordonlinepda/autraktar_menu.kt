/*
 * Activity that only shows the autraktar_menu layout; no views are wired up here.
 */
package hu.dalvivan.logbordonlinepda

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class autraktar_menu : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.autraktar_menu)


    }
}
