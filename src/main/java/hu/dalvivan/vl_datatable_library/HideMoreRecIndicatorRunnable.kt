/*
 * Hides the table's more-records arrow by setting it GONE, which also drops it from the layout.
 */
package hu.dalvivan.vl_datatable_library

import android.view.View

class HideMoreRecIndicatorRunnable(val table: DataTable) : Runnable {
    override fun run() {
        table.moreRecIndicatorArrow.visibility = View.GONE
    }
}
