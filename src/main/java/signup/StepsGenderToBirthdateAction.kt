package signup

import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** From the gender step to the birth date step, with the sign-up's data and centre. */
class StepsGenderToBirthdateAction(
    private val registerData: RegisterData,
    private val centerRegisterInfo: CenterRegisterInfo
) : NavDirections {
    override val actionId = R.id.action_steps_gender_to_steps_birthdate

    override val arguments get() = StepsGenderViewModel(registerData, centerRegisterInfo).toBundle()
}
