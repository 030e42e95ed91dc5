/*
 * Handles download-complete broadcasts by setting mySystem.download_status to 1, which other code
 * can read to see that the download finished; other actions are ignored.
 */
package hu.dalvivan.logbordonlinepda

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class DownloadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        when(intent.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                Log.i("DBR_","Kész a letöltés")

                // Only this value is written here; nothing resets it, so it stays 1 until other
                // code changes it.
                mySystem.download_status = 1

                Log.i("DBR","Status: " + mySystem.download_status)
                
                }
            }
    }
}
