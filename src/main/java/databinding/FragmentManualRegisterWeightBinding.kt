/*
 * View binding for the manual weight record form. Construction finds each field's TextInputLayout
 * and EditText once through find, and the binding also carries two values the screen sets,
 * metricUnits and profileData. The layout holds both a single metric height field and a
 * feet-and-inches pair. Fields are @JvmField, so Java screens read them as plain fields without
 * getters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent

/**
 * Binding of fragment_manual_register_weight: the weight record's fields, Save and its progress.
 * [metricUnits] and [profileData] are the member's unit system and health profile.
 */
class FragmentManualRegisterWeightBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Starts as true; the binding only stores it and reads it nowhere itself.
     */
    var metricUnits: Boolean = true
    /**
     * Null until the screen sets it, and typed Any, so readers must cast it back to the profile's
     * type.
     */
    var profileData: Any? = null

    /**
     * T is inferred from each field's declared type; a wrong type fails with ClassCastException
     * and a missing id with NullPointerException, both at construction.
     */
    private fun <T : View> find(id: Int): T = rootView.findViewById<T>(id)!!

    /**
     * Fields are set in declaration order, after rootView, which the constructor sets first.
     */
    @JvmField val toolbar: ToolbarComponent = find(R.id.toolbar_component)
    @JvmField val dateLayout: TextInputLayout = find(R.id.date_layout)
    @JvmField val dateEdit: EditText = find(R.id.date_edit)
    @JvmField val weightLayout: TextInputLayout = find(R.id.weight_layout)
    /**
     * The weight value; its TextInputLayout is weightLayout.
     */
    @JvmField val etHealthWeightInformation: EditText = find(R.id.et_health_weight_information)
    @JvmField val heightLayout: TextInputLayout = find(R.id.height_layout)
    /**
     * The single metric height field.
     */
    @JvmField val etHeightInternacionalInformation: EditText = find(R.id.et_height_internacional_information)
    @JvmField val separatorView: View = find(R.id.separator_view)
    @JvmField val feetLayout: TextInputLayout = find(R.id.feet_layout)
    /**
     * The imperial height is split across this feet field and the inches field below.
     */
    @JvmField val etHealthHeightFeetInformation: EditText = find(R.id.et_health_height_feet_information)
    @JvmField val inchesLayout: TextInputLayout = find(R.id.inches_layout)
    @JvmField val etHealthHeightInchesInformation: EditText = find(R.id.et_health_height_inches_information)
    @JvmField val imcLayout: TextInputLayout = find(R.id.imc_layout)
    /**
     * The IMC value, with fat percentage and muscle mass in the fields after it.
     */
    @JvmField val etHealthImcInformation: EditText = find(R.id.et_health_imc_information)
    @JvmField val fatLayout: TextInputLayout = find(R.id.fat_layout)
    @JvmField val etHealthPercentageGreaseInformation: EditText = find(R.id.et_health_percentage_grease_information)
    @JvmField val muscleLayout: TextInputLayout = find(R.id.muscle_layout)
    @JvmField val etHealthMuscleMassInformation: EditText = find(R.id.et_health_muscle_mass_information)
    /**
     * The required-fields note, then Save and the progress view that stands for a running save.
     */
    @JvmField val requiredText: TextView = find(R.id.required_text)
    @JvmField val saveButton: Button = find(R.id.save_button)
    @JvmField val progress: View = find(R.id.progress)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentManualRegisterWeightBinding(inflater.inflate(R.layout.fragment_manual_register_weight, null, false))
    }
}
