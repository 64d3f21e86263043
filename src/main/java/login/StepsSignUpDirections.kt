package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import signup.StepsGenderViewModel

/** From the sign-up form to its steps, with the new member's data and the centre chosen. */
data class StepsSignUpDirections(val registerData: RegisterData, val centerRegisterInfo: CenterRegisterInfo) : NavDirections {
    override val actionId: Int get() = R.id.action_to_steps_sign_up
    override val arguments: Bundle get() = StepsGenderViewModel(registerData, centerRegisterInfo).toBundle()
}
