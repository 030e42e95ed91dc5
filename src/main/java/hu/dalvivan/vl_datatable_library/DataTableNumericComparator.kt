/*
 * Orders row maps ascending by regenerateLayoutSelectorNumeric's value for column index through
 * compareValues, where a null sorts first; a non-Map row throws ClassCastException.
 */
package hu.dalvivan.vl_datatable_library

import java.util.Comparator

class DataTableNumericComparator<T>(val table: DataTable, val index:  Int) :
    Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        a as Map<String, Any>
        val aa = table.regenerateLayoutSelectorNumeric(index, a)
        b as Map<String, Any>
        val ba = table.regenerateLayoutSelectorNumeric(index, b)
        return compareValues(aa, ba)
    }
}
