/*
 * Shows a JSON array as a grid of TextView rows under column settings taken from DataTableColumn
 * children at inflation. setDataSource copies the array into string maps and hands them to
 * applyData on the main thread. applyData resets selection and sort, refreshDisplay builds the
 * list of shown data indices (filter, then sort), and render builds one row view per shown index
 * plus the totals. onMeasure turns the available width and the column weights into pixel widths
 * that every header, filter, total and body cell gets. Key events and taps move a selection kept
 * as a data index, and a daemon Timer runs ResetScrollTask to end the horizontal-scroll hold and
 * the arrow.
 */
package hu.dalvivan.vl_datatable_library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A grid of rows read from a JSON array, with the columns that the layout declares as
 * DataTableColumn children. Every row keeps all keys of its JSON object as strings, the hidden
 * ones too. selectedIndex is the row's position in the source array, whatever the display order
 * (sort, filter). Selecting from code never calls the click listeners.
 */
public class DataTable extends LinearLayout {

    /**
     * EQUAL compares with case-sensitive String.equals; CONTAINS lowercases both the cell and the
     * searched value before testing containment.
     */
    public enum SearchMatchType { EQUAL, CONTAINS }

    /**
     * One column's settings, copied from its DataTableColumn. Callers change them through the
     * fields or the setters and then call update*() (setDataSource applies them too).
     */
    public static class Column {
        /**
         * Every setting is kept as text and parsed where it is used: _weight as a float (","
         * allowed), _visible is off only for "false" (any case) or "0", _total is on only for
         * "true", _type picks numeric sorting by name, _format is a DecimalFormat pattern.
         */
        public String _name = "";
        public String _weight = "";
        public String _type = "";
        public String _key = "";
        public String _alignment = "";
        public String _total = "";
        public String _format = "";
        public String _visible = "";

        /**
         * The setters only assign; nothing on screen changes until an update method or
         * setDataSource runs applyColumns.
         */
        public void set_name(String name) { _name = name; }

        public void set_weight(String weight) { _weight = weight; }

        public void set_visible(String visible) { _visible = visible; }
    }

    /**
     * Background of the selected row; styleRow pairs it with white text.
     */
    private static final int HIGHLIGHT = Color.rgb(0x30, 0x60, 0xC0);
    private static final int HEADER_BACKGROUND = Color.rgb(0xD8, 0xD8, 0xD8);
    /**
     * The body's background; it shows through the 1 px bottom margin of each row and so draws the
     * lines between rows.
     */
    private static final int GRID_LINE = Color.rgb(0xB0, 0xB0, 0xB0);
    // how long the "more rows" arrow stays after a load
    private static final long INDICATOR_DELAY = 1500;
    // how long a horizontalScrollReset holds the horizontal scroll at x = 0
    private static final long HSCROLL_HOLD = 1000;

    // Used by ColumnFilterWatcher, ResetScrollTask and HideMoreRecIndicatorRunnable.
    public String[] colFilterValues = new String[0];
    public View moreRecIndicatorArrow;
    /**
     * While true, onScrollChanged undoes any horizontal scroll away from x = 0; it is cleared on
     * detach and whenever no task could be scheduled to end the hold.
     */
    public volatile boolean needHScrollReset;

    /**
     * Column i matches child i of headerRow, filterRow, totalRow and every body row; all the
     * per-column loops rely on this order.
     */
    private final ArrayList<Column> columns = new ArrayList<>();
    /**
     * Source order; a position in this list is the data index that selectedIndex, display and
     * rowViews use.
     */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    // data indices in display order (filtered, then sorted)
    private final ArrayList<Integer> display = new ArrayList<>();
    // row view of each data index, null when the row is not shown
    private View[] rowViews = new View[0];
    /**
     * -1 means no row is selected.
     */
    private int selectedIndex = -1;
    /**
     * -1 means unsorted; a second tap on the same header flips sortDescending.
     */
    private int sortColumn = -1;
    private boolean sortDescending;
    private boolean gridSortable;
    private int padLeft, padTop, padRight, padBottom;
    /**
     * Pixel width per column; all zeros until a width has been measured.
     */
    private int[] colWidths = new int[0];
    /**
     * -1 until the first onMeasure, so the first measure always computes widths.
     */
    private int availableWidth = -1;
    /**
     * Set when the selection changed before the rows had positions; onLayout then does the scroll.
     */
    private boolean scrollPending;
    /**
     * Set by applyData so the next onLayout decides whether to show the "more rows" arrow.
     */
    private boolean indicatorCheckPending;
    /**
     * Created on first use and cancelled on detach.
     */
    private Timer timer;

    /**
     * Returns a background colour for a row's values, or null to keep white.
     */
    private Function1<Map<String, String>, Integer> rowStyleFunction;
    private Function0<Unit> onItemClickListener;
    private Function0<Unit> onItemLongClickListener;
    private Function0<Unit> onEnterKeyListener;
    private Function0<Unit> escListener;
    private Function1<KeyEvent, Unit> onBackClickListener;

    private HorizontalScrollView hScroll;
    private ScrollView vScroll;
    private LinearLayout headerRow;
    private LinearLayout filterRow;
    private LinearLayout totalRow;
    private LinearLayout body;

    public DataTable(Context context) {
        super(context);
        init();
    }

    public DataTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DataTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds hScroll, holding a vertical inner layout with header, filter row, vScroll with body,
     * and totals; the arrow sits below hScroll. Only the body scrolls vertically, while horizontal
     * scrolling moves header, body and totals together.
     */
    private void init() {
        Context context = getContext();
        setOrientation(VERTICAL);
        // The table itself takes focus so dispatchKeyEvent sees the keys; the scroll views are
        // made unfocusable so they do not take it.
        setFocusable(true);
        setFocusableInTouchMode(false);

        hScroll = new HorizontalScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Runs on every horizontal scroll; during a hold it snaps back, keeping the
                // vertical position t.
                if (needHScrollReset && l != 0) {
                    scrollTo(0, t);
                }
            }
        };
        // Stretches the inner layout to at least the viewport's width, so the weighted columns
        // fill the table.
        hScroll.setFillViewport(true);
        hScroll.setFocusable(false);
        // Height 0 with weight 1: the grid gets the height left after the arrow.
        addView(hScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(VERTICAL);
        hScroll.addView(inner, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        headerRow = newRow();
        headerRow.setBackgroundColor(HEADER_BACKGROUND);
        inner.addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // no caller shows the filter row; visible EditTexts would take the scanner's focus
        filterRow = newRow();
        filterRow.setVisibility(GONE);
        inner.addView(filterRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        vScroll = new ScrollView(context);
        vScroll.setFocusable(false);
        inner.addView(vScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        body.setBackgroundColor(GRID_LINE);
        vScroll.addView(body, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        totalRow = newRow();
        totalRow.setBackgroundColor(HEADER_BACKGROUND);
        totalRow.setVisibility(GONE);
        inner.addView(totalRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // ResetScrollTask casts the arrow's context to Activity
        TextView arrow = new TextView(activityContext(context));
        arrow.setText("\u25BC");
        arrow.setGravity(Gravity.CENTER);
        arrow.setVisibility(GONE);
        moreRecIndicatorArrow = arrow;
        addView(arrow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; when none is found the given
     * context is returned unchanged.
     */
    private static Context activityContext(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? c : context;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Cells are not aligned on their text baselines.
        row.setBaselineAligned(false);
        return row;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // the DataTableColumn children only carry the column settings
        for (int i = 0; i < getChildCount(); ) {
            View child = getChildAt(i);
            if (child instanceof DataTableColumn) {
                DataTableColumn dtc = (DataTableColumn) child;
                Column col = new Column();
                col._name = dtc.get_column_name();
                col._weight = dtc.get_column_weight();
                col._type = dtc.get_column_type();
                col._key = dtc.get_column_key();
                col._alignment = dtc.get_column_alignment();
                col._total = dtc.get_column_total();
                col._format = dtc.get_column_format();
                col._visible = dtc.get_column_visible();
                columns.add(col);
                removeViewAt(i);
            } else {
                i++;
            }
        }
        // Runs once all settings are read, so the header, filter and total rows get exactly one
        // cell per column.
        buildColumns();
    }

    /**
     * Recreates the fixed rows and resets every filter to "", sizing colFilterValues to the column
     * count. A header tap calls sortBy, which does nothing unless gridSortable is set.
     */
    private void buildColumns() {
        colFilterValues = new String[columns.size()];
        headerRow.removeAllViews();
        filterRow.removeAllViews();
        totalRow.removeAllViews();
        for (int i = 0; i < columns.size(); i++) {
            colFilterValues[i] = "";
            final int index = i;
            TextView header = new TextView(getContext());
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setTextColor(Color.BLACK);
            header.setOnClickListener(v -> sortBy(index));
            headerRow.addView(header, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            EditText filter = new EditText(getContext());
            filter.setSingleLine(true);
            filter.addTextChangedListener(new ColumnFilterWatcher(this, i));
            filterRow.addView(filter, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
            TextView total = new TextView(getContext());
            total.setTypeface(Typeface.DEFAULT_BOLD);
            total.setTextColor(Color.BLACK);
            totalRow.addView(total, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        }
        applyColumns();
    }

    // ---------------------------------------------------------------- data

    /** Rows from the JSON array under arrayKey (a missing key gives no rows). */
    public void setDataSource(JSONObject src, String arrayKey) {
        // copied at once: callers change and pass the same object again
        final ArrayList<HashMap<String, String>> data = new ArrayList<>();
        // A missing key or a non-array value gives null and so no rows; an element that is not an
        // object still gives a row, an empty one.
        JSONArray arr = src.optJSONArray(arrayKey);
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                HashMap<String, String> row = new HashMap<>();
                JSONObject o = arr.optJSONObject(i);
                if (o != null) {
                    Iterator<String> keys = o.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Every value becomes text: a JSON null becomes "null" (cellText shows it
                        // as empty) and nested objects or arrays become their JSON text.
                        row.put(key, String.valueOf(o.opt(key)));
                    }
                }
                data.add(row);
            }
        }
        // Off the main thread the view work is posted; the rows were already copied, so later
        // changes to src do not reach the table.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> applyData(data));
            return;
        }
        applyData(data);
    }

    /**
     * Replaces all rows and drops the selection and the sort; the filter texts stay, so the new
     * rows are filtered by them at once. applyColumns also removes the sort arrow from the header.
     */
    private void applyData(ArrayList<HashMap<String, String>> data) {
        rows.clear();
        rows.addAll(data);
        selectedIndex = -1;
        sortColumn = -1;
        sortDescending = false;
        refreshDisplay();
        applyColumns();
        render();
        // The new data starts at the top; the indicator check is left to the layout that
        // requestLayout triggers.
        vScroll.scrollTo(0, 0);
        indicatorCheckPending = true;
        requestLayout();
    }

    /**
     * Counts every row of the source, including rows the filter hides.
     */
    public int getNumberOfLinesInDataSource() {
        return rows.size();
    }

    /**
     * The live list: changes to it show only after an update method.
     */
    public ArrayList<Column> getColumns() {
        return columns;
    }

    // ---------------------------------------------------------------- selection

    /** The selected row (all its keys), or an empty map when nothing is selected. */
    public HashMap<String, String> getSelectedItem() {
        if (selectedIndex < 0) {
            return new HashMap<>();
        }
        // Returns the stored map itself, so writing to it changes the table's row (not redrawn
        // until the next render).
        return rows.get(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the row at this data index and scrolls to it; any other index clears the selection. */
    public void setSelectedIndex(int index) {
        // rowViews[index] is non-null only for rows shown by the last render, so a filtered-out
        // row clears the selection rather than being selected.
        boolean shown = index >= 0 && index < rows.size() && rowViews[index] != null;
        select(shown ? index : -1);
    }

    public void selectRowByIndex(int index) {
        setSelectedIndex(index);
    }

    /** Selects the first displayed row whose value under key matches; leaves the selection as it is on a miss. */
    public boolean selectRowByValue(String key, String value, SearchMatchType type) {
        if (value == null) {
            return false;
        }
        // Walks the display order, so after sorting the first match as shown wins and filtered-out
        // rows are skipped; CONTAINS "ab" matches "xABy".
        for (int d : display) {
            String v = rows.get(d).get(key);
            if (v == null) {
                continue;
            }
            if (type == SearchMatchType.EQUAL ? v.equals(value) : v.toLowerCase().contains(value.toLowerCase())) {
                select(d);
                return true;
            }
        }
        return false;
    }

    /**
     * Restyles the old and the new row; the old index is bounds-checked against rowViews. A
     * non-negative index must be a shown row, which all callers ensure.
     */
    private void select(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        if (old >= 0 && old < rowViews.length && rowViews[old] != null) {
            styleRow(rowViews[old], old);
        }
        if (index >= 0) {
            styleRow(rowViews[index], index);
            requestScrollToSelection();
        }
    }

    /**
     * With no selection (pos -1) the first shown row is chosen in either direction. With display
     * [4, 1, 7] and row 1 selected, down selects 7; at either end it returns false so the key goes
     * on.
     */
    private boolean moveSelection(int delta) {
        if (display.isEmpty()) {
            return false;
        }
        int pos = display.indexOf(selectedIndex);
        int target = pos < 0 ? 0 : pos + delta;
        if (target < 0 || target >= display.size()) {
            return false;
        }
        select(display.get(target));
        return true;
    }

    /**
     * Until layout has run, row tops are not valid, so the scroll waits for onLayout.
     */
    private void requestScrollToSelection() {
        if (isLayoutRequested() || vScroll.getHeight() == 0) {
            // rows not laid out yet: onLayout scrolls
            scrollPending = true;
        } else {
            scrollToSelection();
        }
    }

    /**
     * Scrolls only as far as needed: with height 300, scrollY 0 and a row bottom of 420 it scrolls
     * to 120; a row already in view causes no scroll.
     */
    private void scrollToSelection() {
        if (selectedIndex < 0 || rowViews[selectedIndex] == null) {
            return;
        }
        View row = rowViews[selectedIndex];
        int y = vScroll.getScrollY();
        int h = vScroll.getHeight();
        if (row.getTop() < y) {
            vScroll.scrollTo(0, row.getTop());
        } else if (row.getBottom() > y + h) {
            vScroll.scrollTo(0, row.getBottom() - h);
        }
    }

    // ---------------------------------------------------------------- sorting and filtering

    public boolean getGridSortable() {
        return gridSortable;
    }

    public void setGridSortable(boolean sortable) {
        gridSortable = sortable;
    }

    /**
     * The first tap sorts a column ascending, another tap on it flips the order, and a tap on a
     * different column starts ascending again. The selection stays if its row is still shown, and
     * the view scrolls back to it.
     */
    private void sortBy(int colIndex) {
        if (!gridSortable) {
            return;
        }
        if (sortColumn == colIndex) {
            sortDescending = !sortDescending;
        } else {
            sortColumn = colIndex;
            sortDescending = false;
        }
        refreshDisplay();
        applyColumns();
        render();
        requestScrollToSelection();
    }

    /**
     * Trimmed and case-insensitive; any other type, or none, sorts as text.
     */
    private static boolean isNumericType(String type) {
        if (type == null) {
            return false;
        }
        switch (type.trim().toLowerCase()) {
            case "numeric": case "number": case "num": case "int": case "integer":
            case "decimal": case "double": case "float": case "real":
                return true;
            default:
                return false;
        }
    }

    /** The raw text of a column's cell, or null (the text comparators' sort key). */
    public String regenerateLayoutSelector(int colIndex, Map<String, ?> row) {
        // Reads the raw stored value by the column's key, not the formatted text.
        Object v = row.get(columns.get(colIndex)._key);
        return v == null ? null : v.toString();
    }

    /** A column's cell as a number ("," taken as the decimal mark), or null (the numeric comparators' sort key). */
    public Double regenerateLayoutSelectorNumeric(int colIndex, Map<String, ?> row) {
        return parseNumber(regenerateLayoutSelector(colIndex, row));
    }

    /**
     * "," is taken as the decimal mark: "12,5" gives 12.5, while "1.234,5" becomes "1.234.5" and
     * gives null, as does any text.
     */
    private static Double parseNumber(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Rebuilds the display from colFilterValues (case-insensitive "contains" per column), keeping the sort. */
    public void filterRows() {
        refreshDisplay();
        render();
        requestScrollToSelection();
    }

    /**
     * Filters the data indices first and sorts only those left; Collections.sort is stable, so
     * rows with equal keys keep source order. A selected row that is filtered out loses the
     * selection.
     */
    private void refreshDisplay() {
        display.clear();
        for (int d = 0; d < rows.size(); d++) {
            if (passesFilter(rows.get(d))) {
                display.add(d);
            }
        }
        if (sortColumn >= 0 && sortColumn < columns.size()) {
            final Comparator<Object> cmp;
            if (isNumericType(columns.get(sortColumn)._type)) {
                cmp = sortDescending ? new DataTableNumericDescComparator<Object>(this, sortColumn)
                        : new DataTableNumericComparator<Object>(this, sortColumn);
            } else {
                cmp = sortDescending ? new DataTableDescComparator<Object>(this, sortColumn)
                        : new DataTableComparator<Object>(this, sortColumn);
            }
            Collections.sort(display, (a, b) -> cmp.compare(rows.get(a), rows.get(b)));
        }
        if (selectedIndex >= 0 && !display.contains(selectedIndex)) {
            selectedIndex = -1;
        }
    }

    /**
     * All non-empty filters must match (AND), each against the displayed, formatted text of its
     * column and ignoring case.
     */
    private boolean passesFilter(HashMap<String, String> row) {
        for (int i = 0; i < columns.size() && i < colFilterValues.length; i++) {
            String f = colFilterValues[i];
            if (f != null && !f.isEmpty()
                    && !cellText(row, columns.get(i)).toLowerCase().contains(f.toLowerCase())) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- rendering

    private String cellText(Map<String, String> row, Column col) {
        String v = row.get(col._key);
        if (v == null || "null".equals(v)) {
            return "";
        }
        if (col._format != null && !col._format.isEmpty()) {
            Double n = parseNumber(v);
            if (n != null) {
                return formatNumber(col, n);
            }
        }
        return v;
    }

    /**
     * An invalid pattern falls back to the plain form, in which whole numbers lose ".0": 5.0 gives
     * "5", 2.5 gives "2.5".
     */
    private static String formatNumber(Column col, double n) {
        if (col._format != null && !col._format.isEmpty()) {
            try {
                return new DecimalFormat(col._format).format(n);
            } catch (IllegalArgumentException e) {
                // not a DecimalFormat pattern: plain number below
            }
        }
        return n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n);
    }

    /**
     * Rebuilds every row view on each call. rowViews is sized to all rows, so entries of hidden
     * rows stay null. Each listener captures its data index d, so a tap selects the right source
     * row whatever the sort.
     */
    private void render() {
        body.removeAllViews();
        rowViews = new View[rows.size()];
        for (final int d : display) {
            LinearLayout row = newRow();
            HashMap<String, String> data = rows.get(d);
            for (int i = 0; i < columns.size(); i++) {
                TextView cell = new TextView(getContext());
                cell.setText(cellText(data, columns.get(i)));
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
                applyCell(cell, i, false);
            }
            row.setOnClickListener(v -> {
                select(d);
                if (onItemClickListener != null) {
                    onItemClickListener.invoke();
                }
            });
            row.setOnLongClickListener(v -> {
                select(d);
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.invoke();
                }
                return true;
            });
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 1 px gap lets the body's GRID_LINE background show as a line between rows.
            lp.bottomMargin = 1;
            body.addView(row, lp);
            rowViews[d] = row;
            styleRow(row, d);
        }
        updateTotals();
    }

    /**
     * The selection highlight takes precedence over rowStyleFunction. The cast assumes the row
     * holds only TextView cells, as render builds it.
     */
    private void styleRow(View row, int d) {
        boolean selected = d == selectedIndex;
        int background = Color.WHITE;
        if (selected) {
            background = HIGHLIGHT;
        } else if (rowStyleFunction != null) {
            Integer c = rowStyleFunction.invoke(rows.get(d));
            if (c != null) {
                background = c;
            }
        }
        row.setBackgroundColor(background);
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            ((TextView) group.getChildAt(i)).setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }

    /**
     * Sums only the shown rows and skips cells that do not parse: "2", "3,5" and "x" give 5.5. The
     * total row is shown only when some column's _total is "true".
     */
    private void updateTotals() {
        boolean any = false;
        for (int i = 0; i < columns.size(); i++) {
            Column col = columns.get(i);
            TextView cell = (TextView) totalRow.getChildAt(i);
            if ("true".equalsIgnoreCase(col._total)) {
                any = true;
                double sum = 0;
                for (int d : display) {
                    Double n = regenerateLayoutSelectorNumeric(i, rows.get(d));
                    if (n != null) {
                        sum += n;
                    }
                }
                cell.setText(formatNumber(col, sum));
            } else {
                cell.setText("");
            }
        }
        totalRow.setVisibility(any ? VISIBLE : GONE);
    }

    // ---------------------------------------------------------------- column settings

    /** Re-applies every column setting (name, width, visibility, alignment, padding) to all cells. */
    public void updateWeights() {
        // updateWeights, updateVisibility and updateHeaderNames all reapply every column setting
        // at once.
        applyColumns();
    }

    public void updateVisibility() {
        applyColumns();
        // The arrow lies outside the grid, so a hidden table hides it here as well.
        if (getVisibility() != VISIBLE) {
            moreRecIndicatorArrow.setVisibility(GONE);
        }
    }

    public void updateHeaderNames() {
        applyColumns();
    }

    /** Sets _visible of the columns whose key is this and applies it. */
    public void setVisibility(String columnKey, String visible) {
        for (Column col : columns) {
            if (columnKey.equals(col._key)) {
                col._visible = visible;
            }
        }
        applyColumns();
    }

    /** Padding in px of every cell, present and future. */
    public void setCellPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        applyColumns();
    }

    /**
     * A null or empty setting counts as visible.
     */
    private static boolean isVisible(Column col) {
        String v = col._visible == null ? "" : col._visible.trim();
        return !("false".equalsIgnoreCase(v) || "0".equals(v));
    }

    /**
     * Hidden columns weigh 0; a negative weight counts as 1, and so does a missing (null) or
     * unparsable one, since the NullPointerException or NumberFormatException is caught. A visible
     * column with weight 0 gets no width.
     */
    private static float weightOf(Column col) {
        if (!isVisible(col)) {
            return 0;
        }
        try {
            float w = Float.parseFloat(col._weight.trim().replace(',', '.'));
            return w < 0 ? 1 : w;
        } catch (RuntimeException e) {
            // missing or not a number
            return 1;
        }
    }

    // width of a column = available width * weight / sum of the visible columns' weights
    private void computeWidths() {
        int n = columns.size();
        colWidths = new int[n];
        float sum = 0;
        for (Column col : columns) {
            sum += weightOf(col);
        }
        if (availableWidth <= 0 || sum <= 0) {
            return;
        }
        float cumulative = 0;
        int previous = 0;
        for (int i = 0; i < n; i++) {
            cumulative += weightOf(columns.get(i));
            int edge = Math.round(availableWidth * cumulative / sum);
            colWidths[i] = edge - previous;
            previous = edge;
        }
    }

    /**
     * Sets each header's label with the sort arrow and restyles every cell of every row, so its
     * cost grows with rows times columns.
     */
    private void applyColumns() {
        computeWidths();
        for (int i = 0; i < columns.size(); i++) {
            Column col = columns.get(i);
            String name = col._name == null ? "" : col._name;
            if (i == sortColumn) {
                name += sortDescending ? " \u25BC" : " \u25B2";
            }
            ((TextView) headerRow.getChildAt(i)).setText(name);
            applyCell(headerRow.getChildAt(i), i, false);
            applyCell(filterRow.getChildAt(i), i, false);
            applyCell(totalRow.getChildAt(i), i, false);
            for (int r = 0; r < body.getChildCount(); r++) {
                applyCell(((ViewGroup) body.getChildAt(r)).getChildAt(i), i, false);
            }
        }
    }

    // inMeasure: called from onMeasure, where the new width is set without a new layout request
    private void applyCell(View cell, int colIndex, boolean inMeasure) {
        Column col = columns.get(colIndex);
        ViewGroup.LayoutParams lp = cell.getLayoutParams();
        lp.width = colWidths[colIndex];
        if (inMeasure) {
            cell.forceLayout();
            return;
        }
        cell.setLayoutParams(lp);
        cell.setVisibility(isVisible(col) ? VISIBLE : GONE);
        cell.setPadding(padLeft, padTop, padRight, padBottom);
        if (cell instanceof TextView) {
            String a = col._alignment == null ? "" : col._alignment.trim().toLowerCase();
            // Alignment is "center" or "right" after trimming and lowercasing; any other value
            // gives left.
            int horizontal = a.equals("center") ? Gravity.CENTER_HORIZONTAL
                    : a.equals("right") ? Gravity.RIGHT : Gravity.LEFT;
            ((TextView) cell).setGravity(horizontal | Gravity.CENTER_VERTICAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width gives no usable size, so the screen width is used instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        width -= getPaddingLeft() + getPaddingRight();
        // Widths change only when the width does. The rows and their parents are marked with
        // forceLayout so super.onMeasure, right below, measures the cells at their new widths in
        // this same pass.
        if (width != availableWidth) {
            availableWidth = width;
            computeWidths();
            ViewGroup[] fixed = { headerRow, filterRow, totalRow };
            for (ViewGroup row : fixed) {
                row.forceLayout();
                for (int i = 0; i < columns.size(); i++) {
                    applyCell(row.getChildAt(i), i, true);
                }
            }
            for (int r = 0; r < body.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) body.getChildAt(r);
                row.forceLayout();
                for (int i = 0; i < columns.size(); i++) {
                    applyCell(row.getChildAt(i), i, true);
                }
            }
            body.forceLayout();
            vScroll.forceLayout();
            ((View) headerRow.getParent()).forceLayout();
            hScroll.forceLayout();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // After super.onLayout the row tops and heights are final, so the pending scroll and the
        // height comparison can run here.
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollToSelection();
        }
        if (indicatorCheckPending) {
            indicatorCheckPending = false;
            // The arrow appears only when the rows are taller than the visible area.
            if (body.getHeight() > vScroll.getHeight()) {
                // shown after this layout pass; a ResetScrollTask hides it again
                post(() -> {
                    moreRecIndicatorArrow.setVisibility(VISIBLE);
                    scheduleResetScrollTask(INDICATOR_DELAY);
                });
            }
        }
    }

    // ---------------------------------------------------------------- style and listeners

    public Function1<Map<String, String>, Integer> getRowStyleFunction() {
        return rowStyleFunction;
    }

    /** Row background colour from the row's values (applied from the next render); null = default. */
    public void setRowStyleFunction(Function1<Map<String, String>, Integer> function) {
        // Existing rows keep their colours until render or a selection change restyles them.
        rowStyleFunction = function;
    }

    /** Called after a tap on a row has selected it. */
    public void setOnItemClickListener(Function0<Unit> listener) {
        onItemClickListener = listener;
    }

    /** Called after a long press on a row has selected it. */
    public void setOnItemLongClickListener(Function0<Unit> listener) {
        onItemLongClickListener = listener;
    }

    public void setOnEnterKeyListener(Function0<Unit> listener) {
        onEnterKeyListener = listener;
    }

    public Function0<Unit> getEscListener() {
        return escListener;
    }

    public void setEscListener(Function0<Unit> listener) {
        escListener = listener;
    }

    public void setOnBackClickListener(Function1<KeyEvent, Unit> listener) {
        onBackClickListener = listener;
    }

    /**
     * Enter, Esc and Back go to their listener when one is set (once, on the first key down; both
     * down and up are consumed), otherwise on to the Activity. Up and down move the selection.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only the first down fires a listener, so auto-repeat does not run it twice; the up
        // events are consumed too, so they do not reach the Activity.
        boolean firstDown = event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0;
        // Back is checked before the others, and DPAD_CENTER counts as Enter.
        if (code == KeyEvent.KEYCODE_BACK && onBackClickListener != null) {
            if (firstDown) {
                onBackClickListener.invoke(event);
            }
            return true;
        }
        Function0<Unit> listener = null;
        if (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_NUMPAD_ENTER
                || code == KeyEvent.KEYCODE_DPAD_CENTER) {
            listener = onEnterKeyListener;
        } else if (code == KeyEvent.KEYCODE_ESCAPE) {
            listener = escListener;
        }
        if (listener != null) {
            if (firstDown) {
                listener.invoke();
            }
            return true;
        }
        // Up and down are consumed only when the selection moved; repeated downs keep moving it,
        // and at either end the key passes to super.
        if ((code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN)
                && event.getAction() == KeyEvent.ACTION_DOWN
                && moveSelection(code == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : -1)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // ---------------------------------------------------------------- scrolling

    /** Scrolls back to x = 0 and holds it there for a while (focus changes would move it). */
    public void horizontalScrollReset() {
        // The flag is set before scrolling, so onScrollChanged already holds x = 0 while the task
        // is pending.
        needHScrollReset = true;
        hScroll.scrollTo(0, hScroll.getScrollY());
        scheduleResetScrollTask(HSCROLL_HOLD);
    }

    private void scheduleResetScrollTask(long delay) {
        // The task needs an attached view and an Activity context on the arrow; otherwise the hold
        // is ended at once.
        if (!isAttachedToWindow() || !(moreRecIndicatorArrow.getContext() instanceof Activity)) {
            // no task would run to end the hold
            needHScrollReset = false;
            return;
        }
        if (timer == null) {
            // A daemon thread, so it does not keep the process alive; each call adds a task and
            // earlier ones still run.
            timer = new Timer("DataTable", true);
        }
        timer.schedule(new ResetScrollTask(this), delay);
    }

    @Override
    protected void onDetachedFromWindow() {
        needHScrollReset = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
