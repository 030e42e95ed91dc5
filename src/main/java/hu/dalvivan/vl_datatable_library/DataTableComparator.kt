/*
 * Sorts row maps ascending by regenerateLayoutSelector's value for column index; compareValues
 * puts a null first, and a non-Map row throws ClassCastException.
 */
package hu.dalvivan.vl_datatable_library

import java.util.Comparator

class DataTableComparator<T>(val table: DataTable, val index:  Int) :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        a as Map<String, Any>
        val aa = table.regenerateLayoutSelector(index, a)
        b as Map<String, Any>
        val ba = table.regenerateLayoutSelector(index, b)
        return compareValues(aa, ba)
    }

}
