package trainingbinding

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.viewbinding.ViewBinding

/** The type-of-activity choice: two options, each with its radio button, and Continue, enabled once one is chosen. */
abstract class TypeRegisterSportBinding(
    @JvmField val firstOption: Option,
    @JvmField val secondOption: Option,
    @JvmField val continueButton: Button
) : ViewBinding {
    /** An option's row; its [radioButton] shows whether it is the one chosen. */
    open class Option(@JvmField val radioButton: RadioButton)
}
