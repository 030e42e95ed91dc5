/*
 * Sorts row maps descending by regenerateLayoutSelector's value for column index, by passing b's
 * value first to compareValues; a non-Map row throws ClassCastException.
 */
package hu.dalvivan.vl_datatable_library

import java.util.Comparator

class DataTableDescComparator<T>(val table: DataTable, val index:  Int) :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        b as Map<String, Any>
        val bb = table.regenerateLayoutSelector(index, b)
        a as Map<String, Any>
        val aa = table.regenerateLayoutSelector(index, a)
        return compareValues(bb, aa)
    }
}
