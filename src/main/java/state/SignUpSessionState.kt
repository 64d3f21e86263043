package state

import android.content.Context
import androidx.core.content.ContextCompat
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** The sign-up under way: the centre chosen, the step reached, and the colours its screens use. */
class SignUpSessionState(private val context: Context) {
    var centerRegisterInfo: CenterRegisterInfo? = null
    var currentStep = 1
    var totalSteps = 3

    fun primaryColor() = ContextCompat.getColor(context, R.color.corporate_color)

    fun secondaryColor() = ContextCompat.getColor(context, R.color.white)
}
