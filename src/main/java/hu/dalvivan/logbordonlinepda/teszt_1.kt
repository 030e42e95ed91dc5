/*
 * Test screen that fills a DataTable with 110 generated rows and lets the user find a row by
 * typing an id fragment and pressing Enter. onCreate binds the lateinit view fields that every
 * handler later uses, so it must run first. The Enter handler walks the rows and selects the first
 * match, or clears the selection and shows a message. The focus handlers swap _ft and _ff
 * backgrounds, and the button click logs the first spinner's selection.
 */
package hu.dalvivan.logbordonlinepda

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.vl_datatable_library.DataTable
import org.json.JSONObject

class teszt_1 : AppCompatActivity()
{
    lateinit var teszt_1_s1 : Spinner
    lateinit var teszt_1_s2 : Spinner
    lateinit var teszt_1_s3 : Spinner
    lateinit var teszt1_t1 : EditText
    lateinit var teszt1_b1 : Button
    lateinit var teszt_1_dg1 : hu.dalvivan.vl_datatable_library.DataTable

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.teszt_1)
        this.teszt_1_s1 = findViewById<Spinner>(R.id.teszt_1_s1)
        this.teszt_1_s2 = findViewById<Spinner>(R.id.teszt_1_s2)
        this.teszt_1_s3 = findViewById<Spinner>(R.id.teszt_1_s3)
        this.teszt1_t1 = findViewById<EditText>(R.id.teszt1_t1)
        this.teszt1_b1 = findViewById<Button>(R.id.teszt1_b1)
        this.teszt_1_dg1 = findViewById<hu.dalvivan.vl_datatable_library.DataTable>(R.id.teszt_1_dg1)

        this.teszt1_t1.setShowSoftInputOnFocus(false)

        Log.i("CCCCCCCCCCCCCCC", (arrayOf<String>() + "12")[0])

        // Test data: rows with ids 1..110
        var dataSource = "{\"id\":\"1\"}"
        // Appends ids 2 to 110 after the first row, giving 110 objects; the result is wrapped as
        // {"DATA":[...]}, and "DATA" names that array for the table.
        for (i in 2 .. 110)
        {
            dataSource = dataSource + ",{\"id\":\"" + i + "\"}"
        }
        this.teszt_1_dg1.setDataSource(JSONObject("{\"DATA\"" + ":[" + dataSource + "]}"), "DATA");

        // A null event is consumed as handled; otherwise the Enter handler decides the result.
        this.teszt1_t1.setOnEditorActionListener { v, i, e -> e == null || this.t1EnterKeyListener(v, i, e)}
    }

    /**
     * Acts only on Enter key-up and always returns true, so the editor action is consumed.
     */
    private fun t1EnterKeyListener(view: TextView, id: Int, event: KeyEvent): Boolean {
        if(event.keyCode == KeyEvent.KEYCODE_ENTER
            && event.action == KeyEvent.ACTION_UP) {
            if (this.teszt1_t1.getText().length < 1) {
                mySystem.showMessage("", "Minimum 1 karaktert kell beírni!", false, false, false, this) {}
                return true
            }
            var str = this.teszt1_t1.getText().toString()
            // Last row index: 109 for 110 rows; an empty table gives -1, which skips the loop.
            var oLen = this.teszt_1_dg1.getNumberOfLinesInDataSource() - 1
            var found = false
            if (oLen >= 0)
            {
                for (i in 0 .. oLen)
                {
                    // Row i is selected before each CONTAINS search on "id", and the first true
                    // result stops the loop; input "5" can match ids such as 5, 15 or 105.
                    this.teszt_1_dg1.selectRowByIndex(i)
                    if (this.teszt_1_dg1.selectRowByValue("id", str, DataTable.SearchMatchType.CONTAINS))
                    {
                        found = true
                        break
                    }
                }
            }
            if (!found)
            {
                // Index -1 leaves no row selected; focus then returns to the field for another
                // try.
                this.teszt_1_dg1.selectRowByIndex(-1)
                mySystem.showMessage("", "Nincs találat!", false, false, false, this) {}
                this.teszt1_t1.requestFocus()
            }
        }
        return true
    }

    /**
     * Shows button_green_ft while focused and button_green_ff otherwise; the spinner and field
     * handlers below follow the same pattern with their own drawables.
     */
    private fun b1FocusChanged(view: View, hasFocus: Boolean)
    {
        if (hasFocus)
        {
            this.teszt1_b1.setBackgroundResource(R.drawable.button_green_ft)
        }
        else
        {
            this.teszt1_b1.setBackgroundResource(R.drawable.button_green_ff)
        }
    }

    private fun s1FocusChanged(view: View, hasFocus: Boolean)
    {
        if (hasFocus)
        {
            this.teszt_1_s1.setBackgroundResource(R.drawable.spinner_ft)
        }
        else
        {
            this.teszt_1_s1.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private fun s2FocusChanged(view: View, hasFocus: Boolean)
    {
        if (hasFocus)
        {
            this.teszt_1_s2.setBackgroundResource(R.drawable.spinner_ft)
        }
        else
        {
            this.teszt_1_s2.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private fun s3FocusChanged(view: View, hasFocus: Boolean)
    {
        if (hasFocus)
        {
            this.teszt_1_s3.setBackgroundResource(R.drawable.spinner_ft)
        }
        else
        {
            this.teszt_1_s3.setBackgroundResource(R.drawable.spinner_ff)
        }
    }

    private fun t1FocusChanged(view: View, hasFocus: Boolean)
    {
        if (hasFocus)
        {
            this.teszt1_t1.setBackgroundResource(R.drawable.edittext_bs_ft)
        }
        else
        {
            this.teszt1_t1.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }

    /**
     * Enter moves focus to the button; with text selected, a number key replaces the content with
     * its digit and moves the cursor to the end. Returns false for other keys so default handling
     * continues.
     */
    private fun t1KeyListener(view: View, i: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
            this.teszt1_b1.requestFocus()
        }
        else if (this.teszt1_t1.hasSelection())
        {
            // With selected text, a number key replaces the whole content
            if (mySystem.keyCodeNumbers.contains(event.keyCode)) {
                this.teszt1_t1.setText("${event.getKeyCharacterMap().getNumber(event.keyCode)}")
                this.teszt1_t1.setSelection(this.teszt1_t1.getText().length)
            }
            else
            {
                return false
            }
        }
        else
        {
            return false
        }
        return true
    }

    /**
     * The second message is shown from the first message's callback, not right after the first
     * call.
     */
    fun teszt1_b1_click(view: View)
    {
        Log.i("SSSSSSSSSSSSSSSSSSS","${this.teszt_1_s1.selectedItemPosition}");
        Log.i("SSSSSSSSSSSSSSSSSSS", this.teszt_1_s1.selectedItem.toString());
        mySystem.showMessage("", "Van még eltérő tétel:\r\nwwerwer", false, false, false, this) {
            mySystem.showMessage("", "teszt", false, false, false, this) {}
        }

    }

}
