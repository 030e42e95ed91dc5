package hu.dalvivan.logbordonlinepda.Raktar.Attarolas

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * This activity declares view fields only and overrides no lifecycle methods.
 */
class raktar_attarolas_termekrogzites : AppCompatActivity() {

    /**
     * These lateinit TextViews must be assigned before their first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var raktar_attarolas_termekrogzites_t5: TextView
    lateinit var raktar_attarolas_termekrogzites_t6: TextView
    lateinit var raktar_attarolas_termekrogzites_t7: TextView
    lateinit var raktar_attarolas_termekrogzites_t8: TextView
    lateinit var raktar_attarolas_termekrogzites_t9: TextView
    lateinit var raktar_attarolas_termekrogzites_t10: TextView
    lateinit var raktar_attarolas_termekrogzites_t11: TextView
    lateinit var raktar_attarolas_termekrogzites_t12: TextView
    lateinit var raktar_attarolas_termekrogzites_t13: TextView
    lateinit var raktar_attarolas_termekrogzites_t14: TextView

}
