/*
 * Stores one column's filter text in the table's colFilterValues at this index after every edit,
 * then re-runs the table's row filter so the shown rows follow the text.
 */
package hu.dalvivan.vl_datatable_library

import android.text.Editable
import android.text.TextWatcher

class ColumnFilterWatcher(val table: DataTable, val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        table.colFilterValues[index] = s.toString()
        table.filterRows()
    }
}
