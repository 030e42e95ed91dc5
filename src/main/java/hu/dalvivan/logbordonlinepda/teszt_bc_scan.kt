/*
 * Writes an info log entry and then shows the teszt_bc_scan layout. The scanner and decoder state
 * fields and the lock object are declared here with starting values of false, zero or empty.
 */
package hu.dalvivan.logbordonlinepda

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity

class teszt_bc_scan : AppCompatActivity()
{
    private var bDecoderSettingsChanged = false
    private var bExtScannerDisconnected = false
    private var bSoftTriggerSelected = false
    private var dataLength = 0
    private var statusString = ""
    private var defaultIndex = 0
    private var scannerIndex = 0
    private val lock = Any()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        Log.i("IIIIIIIIIIIIIIIIIIIII", "IIIIIIIIIIIIIIIIIII")

        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.teszt_bc_scan)
    }

}
