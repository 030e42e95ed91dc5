/*
 * Orders row maps descending by regenerateLayoutSelectorNumeric's value for column index, swapping
 * the arguments to compareValues so a null ends up last; a non-Map row throws ClassCastException.
 */
package hu.dalvivan.vl_datatable_library

import java.util.Comparator

class DataTableNumericDescComparator<T>(val table: DataTable, val index:  Int) :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        b as Map<String, Any>
        val bb = table.regenerateLayoutSelectorNumeric(index, b)
        a as Map<String, Any>
        val aa = table.regenerateLayoutSelectorNumeric(index, a)
        return compareValues(bb, aa)
    }
}
