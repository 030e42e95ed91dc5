package hu.dalvivan.logbordonlinepda.Bizonylatkezelue9s

import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class bizonylat_tetel_rogzites : AppCompatActivity() {

    //TOOLBAR TEXTVIEWS
    lateinit var action_bar_t1: TextView;
    lateinit var action_bar_t2: TextView;

    private var arValtozas: Boolean = false;

    /**
     * Reading any lateinit view before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bizonylat_tetel_rogzites_b1: Button;
    lateinit var bizonylat_tetel_rogzites_b2: Button;
    lateinit var bizonylat_tetel_rogzites_b3: Button;
    lateinit var bizonylat_tetel_rogzites_b4: Button;
    lateinit var bizonylat_tetel_rogzites_b5: Button;

    lateinit var bizonylat_tetel_rogzites_e1: EditText;
    lateinit var bizonylat_tetel_rogzites_e2: EditText;
    lateinit var bizonylat_tetel_rogzites_e3: TextView;
    lateinit var bizonylat_tetel_rogzites_e4: EditText;
    lateinit var bizonylat_tetel_rogzites_e5: EditText;
    lateinit var bizonylat_tetel_rogzites_e6: EditText;
    lateinit var bizonylat_tetel_rogzites_e7: EditText;
    lateinit var bizonylat_tetel_rogzites_e8: EditText;


    lateinit var bizonylat_tetel_rogzites_s1: Spinner;
    lateinit var bizonylat_tetel_rogzites_s2: Spinner;
    lateinit var bizonylat_tetel_rogzites_s3: Spinner;

    lateinit var bizonylat_tetel_rogzites_t1: TextView;
    lateinit var bizonylat_tetel_rogzites_t2: TextView;
    lateinit var bizonylat_tetel_rogzites_t3: TextView;
    lateinit var bizonylat_tetel_rogzites_t4: TextView;
    lateinit var bizonylat_tetel_rogzites_t5: TextView;
    lateinit var bizonylat_tetel_rogzites_t6: TextView;
    lateinit var bizonylat_tetel_rogzites_t7: TextView;
    lateinit var bizonylat_tetel_rogzites_t8: TextView;
    lateinit var bizonylat_tetel_rogzites_t9: TextView;
    lateinit var bizonylat_tetel_rogzites_t10: TextView;
    lateinit var bizonylat_tetel_rogzites_t11: TextView;
    lateinit var bizonylat_tetel_rogzites_t12: TextView;
    lateinit var bizonylat_tetel_rogzites_t13: TextView;

    var datumeErvenytelenHiba: Boolean = false;

    private var ertek: Double = 0.0;



    private var isMinus = false;

    private var raklapAzonosito: String = ""
    private var kiszedesiSorrend: String = ""


    private var cikkId: String = "";
    private var currentVonalkod: String = "";

    private var cjel: String = "";
    /**
     * Properties initialise in declaration order, so this template must stay above jsonOBJ and
     * jsonObjData, which parse it while the activity is being constructed.
     */
    private var retJson: String = """{"TYPE":"GET_BIZONYLAT_ROGZITES_TERMEK_BY_VONALKOD","DATA":{}}""";
    private var jsonOBJ: JSONObject = JSONObject(retJson);
    /**
     * getString returns the nested object as text, and parsing it again gives a separate empty
     * object. Later changes to jsonObjData do not show up in jsonOBJ.
     */
    private var jsonObjData: JSONObject = JSONObject(jsonOBJ.getString("DATA"));

    private var eladasiArNetto: String = "0";
    private var eladasiArBrutto: String = "0";
    private var tarhelySzavIdo: String = "";
    private var tarhelyModel: String = "";
    private var cikkszam: String = "";
    private var megadottDate: String = "";

    /**
     * These values belong to the class, not to one screen instance. They are shared by every
     * instance and keep their values after the activity is destroyed, for as long as the process
     * runs.
     */
    companion object {
        private  var isOpened = false;
        private var currentCikkId: String = "";

        private var currentCikkCjel: String = "";
        private var currentCikkSzavnap: String = "";
    }

}
