package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem
import org.json.JSONObject

class bizonylat_tetel_rogzites : AppCompatActivity() {


    private var cikkId:String=""

    /**
     * Set to true by any non-Enter key-up in e4 or e5.
     */
    private var arValtozas:Boolean=false
    lateinit var bizonylat_tetel_rogzites_e4: EditText
    lateinit var bizonylat_tetel_rogzites_e5: EditText
    /**
     * Parsed once, when the activity is constructed. Throws if jsonOBJ has no "DATA" string. The
     * keys szorzo, updatee, arModosithato, arTipusJelleg and afaAlulrol are read from it.
     */
    private  var jsonObjData = JSONObject(jsonOBJ.getString("DATA"))





    /**
     * The focused field gets the _ft background, and the unfocused one _ff.
     */
    private fun onFocusE1(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e1

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE2(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e2

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE3(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e3

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE4(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e4

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusE5(v: View, hasFocus: Boolean){
        var edit_text = bizonylat_tetel_rogzites_e5

        if(hasFocus){
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ft)
        }else{
            edit_text.setBackgroundResource(R.drawable.edittext_bs_ff)
        }
    }//ON_FOCUS_NORMAL


    private fun onFocusS1(v: View, hasFocus: Boolean){
        var spinnerInput = bizonylat_tetel_rogzites_s1

        if(hasFocus){
            spinnerInput.setBackgroundResource(R.drawable.spinner_ft)
        }else{
            spinnerInput.setBackgroundResource(R.drawable.spinner_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusS2(v: View, hasFocus: Boolean){
        var spinnerInput = bizonylat_tetel_rogzites_s2

        if(hasFocus){
            spinnerInput.setBackgroundResource(R.drawable.spinner_ft)
        }else{
            spinnerInput.setBackgroundResource(R.drawable.spinner_ff)
        }
    }//ON_FOCUS_NORMAL

    private fun onFocusS3(v: View, hasFocus: Boolean){
        var spinnerInput = bizonylat_tetel_rogzites_s3

        if(hasFocus){
            spinnerInput.setBackgroundResource(R.drawable.spinner_ft)
        }else{
            spinnerInput.setBackgroundResource(R.drawable.spinner_ff)
        }
    }//ON_FOCUS_NORMAL



    /**
     * Enter moves focus to s2. Down/right step the selection forward, stopping at the last item.
     * Up/left step it back, stopping at 0. Escape closes the screen.
     */
    private fun onKeyS1(v: View, keyCode: Int, event: KeyEvent) :Boolean{

        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_s2.setFocusableInTouchMode(true)
            bizonylat_tetel_rogzites_s2.requestFocus()
        }

        if( ((event.keyCode == 20) || (event.keyCode == 22)) && (event.action == KeyEvent.ACTION_UP)){
            if (bizonylat_tetel_rogzites_s1.getSelectedItemPosition() < bizonylat_tetel_rogzites_s1.getAdapter().getCount() - 1) {
                bizonylat_tetel_rogzites_s1.setSelection(bizonylat_tetel_rogzites_s1.getSelectedItemPosition() + 1)
            }
        }
        if( ((event.keyCode == 19) || (event.keyCode == 21)) && (event.action == KeyEvent.ACTION_UP)) {
            if (bizonylat_tetel_rogzites_s1.getSelectedItemPosition() > 0) {
                bizonylat_tetel_rogzites_s1.setSelection(bizonylat_tetel_rogzites_s1.getSelectedItemPosition() - 1)
            }
        }


        if((event.keyCode == 111) && (event.action == KeyEvent.ACTION_UP)){
            this.finish()
        }

        // Every key is reported as handled, so the spinner's default key handling never runs.
        return true
    }


    private fun onKeyS3(v: View, keyCode: Int, event: KeyEvent) :Boolean{

        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_s3.setFocusableInTouchMode(true)
            bizonylat_tetel_rogzites_s3.requestFocus()
        }
        if( ((event.keyCode == 20) || (event.keyCode == 22)) && (event.action == KeyEvent.ACTION_UP)){
            if (bizonylat_tetel_rogzites_s2.getSelectedItemPosition() < bizonylat_tetel_rogzites_s2.getAdapter().getCount() - 1) {
                bizonylat_tetel_rogzites_s2.setSelection(bizonylat_tetel_rogzites_s2.getSelectedItemPosition() + 1)
            }
        }
        if( ((event.keyCode == 19) || (event.keyCode == 21)) && (event.action == KeyEvent.ACTION_UP)) {
            if (bizonylat_tetel_rogzites_s2.getSelectedItemPosition() > 0) {
                bizonylat_tetel_rogzites_s2.setSelection(bizonylat_tetel_rogzites_s2.getSelectedItemPosition() - 1)
            }
        }
        if((event.keyCode == 111) && (event.action == KeyEvent.ACTION_UP)){
            this.finish()
        }

        return true
    }

    private fun onKeyS2(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e2.requestFocus()
        }
        if( ((event.keyCode == 20) || (event.keyCode == 22)) && (event.action == KeyEvent.ACTION_UP)){
            if (bizonylat_tetel_rogzites_s3.getSelectedItemPosition() < bizonylat_tetel_rogzites_s3.getAdapter().getCount() - 1) {
                bizonylat_tetel_rogzites_s3.setSelection(bizonylat_tetel_rogzites_s3.getSelectedItemPosition() + 1)
            }
        }
        if( ((event.keyCode == 19) || (event.keyCode == 21)) && (event.action == KeyEvent.ACTION_UP)) {
            if (bizonylat_tetel_rogzites_s3.getSelectedItemPosition() > 0) {
                bizonylat_tetel_rogzites_s3.setSelection(bizonylat_tetel_rogzites_s3.getSelectedItemPosition() - 1)
            }
        }
        if((event.keyCode == 111) && (event.action == KeyEvent.ACTION_UP)){
            this.finish()
        }
        return true
    }


    // Jumps to the next date field once the year is complete
    private fun onKeyE6(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e7.requestFocus()
            bizonylat_tetel_rogzites_e7.setSelection(bizonylat_tetel_rogzites_e7.length())
            return true
        }
        // Checked on key-up, after the key-down has already inserted the character, so the fourth
        // digit is counted.
        if(bizonylat_tetel_rogzites_e6.text.length == 4 && event.action == KeyEvent.ACTION_UP){
            bizonylat_tetel_rogzites_e7.requestFocus()
            bizonylat_tetel_rogzites_e7.setSelection(bizonylat_tetel_rogzites_e7.length())
        }
        // Returning false lets the key reach the EditText so the digit is still typed.
        return false
    }

    private fun onKeyE7(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e8.requestFocus()
            bizonylat_tetel_rogzites_e8.setSelection(bizonylat_tetel_rogzites_e8.length())
            return true
        }
        // Two characters complete this part of the date, and focus moves on to e8.
        if(bizonylat_tetel_rogzites_e7.text.length == 2 && event.action == KeyEvent.ACTION_UP){
            bizonylat_tetel_rogzites_e8.requestFocus()
            bizonylat_tetel_rogzites_e8.setSelection(bizonylat_tetel_rogzites_e8.length())
        }
        return false
    }

    private fun onKeyE8(v: View, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e2.requestFocus()
            bizonylat_tetel_rogzites_e2.setSelection(bizonylat_tetel_rogzites_e2.length())
            return true
        }
        // The last date field hands focus to the quantity field e2, with the cursor at the end.
        if(bizonylat_tetel_rogzites_e8.text.length == 2 && event.action == KeyEvent.ACTION_UP){
            bizonylat_tetel_rogzites_e2.requestFocus()
            bizonylat_tetel_rogzites_e2.setSelection(bizonylat_tetel_rogzites_e2.length())
        }
        return false
    }

    private fun onKeyE1(v: TextView, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){


            // Enter with fewer than 3 characters only shows the message. processData runs only
            // from 3 characters up.
            if (bizonylat_tetel_rogzites_e1.text.length < 3) {
                mySystem.showMessage("", "Minimum 3 karaktert kell beírni!", false, false, false, this, {})
                return true
            }
            processData()
        }
        return true
    }


    private fun onKeyE2(v: View, keyCode: Int, event: KeyEvent) :Boolean{



        // Runs on every key event while e2 is non-empty. t13 = e2 * szorzo, e.g. 3 * 12 gives
        // "36". toInt throws on non-digit or overflowing input.
        if(bizonylat_tetel_rogzites_e2.text.toString() != "") {

            bizonylat_tetel_rogzites_t13.setText((
                    (bizonylat_tetel_rogzites_e2.text.toString()).toInt() * jsonObjData.getInt("szorzo")
                    ).toString()
            )


            // A product above 1 turns t13 red, e.g. 2. Products of 1 or 0 stay white.
            if((if(bizonylat_tetel_rogzites_t13.text.toString().length == 0) "0" else bizonylat_tetel_rogzites_t13.text.toString()).toDouble() > 1F){
                bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_red_ff)
            }else{
                bizonylat_tetel_rogzites_t13.setBackgroundResource(R.drawable.button_white_ff)
            }
        }


        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){

            // "1" in updatee records straight away. Otherwise a modifiable price sends focus to e4
            // for "B" or to e5 for "E". Any other arTipusJelleg leaves focus where it is and
            // records nothing. parseInt throws on a non-numeric arModosithato.
            if(jsonObjData.getString("updatee") == "1"){
                processRogzites()
            }
            else{
                val arModosithato = jsonObjData.getString("arModosithato")
                if(Integer.parseInt(arModosithato) == 1){
                    when (jsonObjData.getString("arTipusJelleg")) {
                        "B" -> {
                            bizonylat_tetel_rogzites_e4.requestFocus()
                            bizonylat_tetel_rogzites_e4.selectAll()
                        }
                        "E" -> {
                            bizonylat_tetel_rogzites_e5.requestFocus()
                            bizonylat_tetel_rogzites_e5.selectAll()
                        }
                    }

                }else{
                    processRogzites()
                }
            }
            return true
        }
        // Returning true for the Enter key-down as well keeps the field's default Enter action
        // from running before the key-up branch above. Other keys return false, so typing still
        // reaches e2.
        return ((event.keyCode == 66) && (event.action == KeyEvent.ACTION_DOWN))
    }


    /**
     * Enter key-up records the item. Every event is reported as handled.
     */
    private fun onSubmitFirst(v: TextView, actionId: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            processRogzites()
        }
        return true
    }

    private fun onSubmitSecond(v: TextView, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            processRogzites()
        }
        return true
    }

    // Recomputes the price in e5 from e4 by adding the VAT rate
    private fun onKeyE4(v: View, keyCode: Int, event: KeyEvent) :Boolean{




        // Only non-Enter key-ups recompute and are consumed. Enter falls through to false, so the
        // field's own Enter handling still runs.
        if((event.keyCode != 66) && (event.action == KeyEvent.ACTION_UP)){

                arValtozas = true
                if (bizonylat_tetel_rogzites_e4.text.length == 0) {
                    bizonylat_tetel_rogzites_e5.setText("0")
                } else {

                    val ar_brutto =
                        (if (bizonylat_tetel_rogzites_e4.text.length == 0) "0" else
                            bizonylat_tetel_rogzites_e4.text.toString()).toDouble()

                    val ar_netto = ar_brutto * (1F + (jsonObjData.getString("afaAlulrol").toDouble()) / 100)


                    bizonylat_tetel_rogzites_e5.setText(ar_netto.toString())
                }


                return true
        }
        return false
    }

    // Recomputes the price in e4 from e5 by removing the VAT rate
    private fun onKeyE5(v: View, keyCode: Int, event: KeyEvent) :Boolean{

        if((event.keyCode != 66) && (event.action == KeyEvent.ACTION_UP)){

            arValtozas = true
            if (bizonylat_tetel_rogzites_e5.text.length == 0) {
                bizonylat_tetel_rogzites_e4.setText("0")
            } else {
                val ar_netto = (if (bizonylat_tetel_rogzites_e5.text.length == 0) "0" else bizonylat_tetel_rogzites_e5.text.toString()).toDouble()

                // For example, 127 with afaAlulrol "27" gives 100.0. Uneven results keep the full
                // Double text, e.g. 100 / 1.27 = 78.74015748031496.
                val ar_brutto = ar_netto / (1.0 + jsonObjData.getString("afaAlulrol").toDouble() / 100)
                bizonylat_tetel_rogzites_e4.setText(ar_brutto.toString())

            }
            return true
        }
        return false
    }

    /**
     * Unlike onKeyE6, this moves focus without placing the cursor, and every call is reported as
     * handled.
     */
    private fun onKeyE6Next(v: TextView, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e7.requestFocus()
        }
        return true
    }

    private fun onKeyE7Next(v: TextView, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e8.requestFocus()
        }
        return true
    }

    private fun onKeyE8Next(v: TextView, keyCode: Int, event: KeyEvent) :Boolean{
        if((event.keyCode == 66) && (event.action == KeyEvent.ACTION_UP)){
            bizonylat_tetel_rogzites_e2.requestFocus()
        }
        return true
    }


    private fun load() {

        // Exactly one date input set is visible: the three spinners or the three text fields
        // e6–e8.
        if(mySystem.getSelectDateBox()) {
            bizonylat_tetel_rogzites_s1.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_s2.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_s3.visibility    = View.VISIBLE

            bizonylat_tetel_rogzites_e6.visibility    = View.GONE
            bizonylat_tetel_rogzites_e7.visibility    = View.GONE
            bizonylat_tetel_rogzites_e8.visibility    = View.GONE
        }
        else{
            bizonylat_tetel_rogzites_s1.visibility    = View.GONE
            bizonylat_tetel_rogzites_s2.visibility    = View.GONE
            bizonylat_tetel_rogzites_s3.visibility    = View.GONE

            bizonylat_tetel_rogzites_e6.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_e7.visibility    = View.VISIBLE
            bizonylat_tetel_rogzites_e8.visibility    = View.VISIBLE
        }


        // A preset article id is placed in e1 and looked up at once.
        if(cikkId != ""){

            bizonylat_tetel_rogzites_e1.setText(cikkId)
            processData()
        }
    }

    override fun onResume() {
        super.onResume()

        // Registered again on every resume, so scans go to whichever screen resumed last.
        mySystem.setScanCallback { searchByVk(it) }
    }

    /**
     * A scanned value skips the 3-character minimum that onKeyE1 enforces for typed input.
     */
    private fun searchByVk(vk: String) {
        bizonylat_tetel_rogzites_e1.setText(vk)
        processData()
    }


}
