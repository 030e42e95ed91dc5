/*
 * A TextView that reads its column settings from the DataTableColumn styleable attributes when it
 * is built, and keeps each one as a string field for the rest of the table code to read.
 */
package hu.dalvivan.vl_datatable_library

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView

class DataTableColumn : TextView
{
    var _column_name: String = ""
    var _column_weight: String = ""
    var _column_type: String = ""
    var _column_key: String = ""
    var _column_alignment: String = ""
    var _column_total: String = ""

    var _column_format: String = ""
    var _column_visible: String = ""

    // Both shorter constructors hand off to the three-argument one, so init runs once however the
    // view is created.
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // A null attrs is accepted here, and attributes that are not set fall back to whatever the
        // default style provides.
        val a = context.obtainStyledAttributes(attrs, R.styleable.DataTableColumn, defStyle, 0)

        // Every attribute is read as raw text and an unset one becomes an empty string, so no
        // field is ever null and none is parsed here.
        _column_name           = a.getString(R.styleable.DataTableColumn_dtc_name) ?: ""
        _column_weight         = a.getString(R.styleable.DataTableColumn_dtc_weight) ?: ""
        _column_type           = a.getString(R.styleable.DataTableColumn_dtc_type) ?: ""
        _column_key            = a.getString(R.styleable.DataTableColumn_dtc_key) ?: ""
        _column_alignment      = a.getString(R.styleable.DataTableColumn_dtc_alignment) ?: ""
        _column_total          = a.getString(R.styleable.DataTableColumn_dtc_total) ?: ""
        _column_format         = a.getString(R.styleable.DataTableColumn_dtc_format) ?: ""
        _column_visible        = a.getString(R.styleable.DataTableColumn_dtc_visible) ?: ""
        // All reads must finish before recycle, because the TypedArray may not be used after it.
        a.recycle()

        Log.i("Column init", _column_name + ' ' + _column_key)
    }
}
