package hu.dalvivan.vl_datatable_library

import android.app.Activity
import java.util.TimerTask

class ResetScrollTask(val table: DataTable) : TimerTask() {
    /**
     * This runs on the Timer thread. The cast below throws unless the arrow's context is an
     * Activity.
     */
    override fun run() {
        if (table.needHScrollReset) {
            table.needHScrollReset = false
        }
        // Views may only be touched on the UI thread
        (table.moreRecIndicatorArrow.context as Activity).runOnUiThread(
            HideMoreRecIndicatorRunnable(table)
        )
    }
}
