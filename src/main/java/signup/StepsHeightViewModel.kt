package signup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** The height step's arguments, the ones the steps hand on: the member's data and the centre, whose units it measures in. */
data class StepsHeightViewModel(val registerData: RegisterData, val measures: CenterRegisterInfo) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StepsGenderViewModel.fromBundle(bundle).let {
            StepsHeightViewModel(it.registerData, it.centerRegisterInfo)
        }
    }
}
