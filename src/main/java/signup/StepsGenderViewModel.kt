/*
 * Carries the sign-up's data and chosen centre between navigation destinations as a Bundle.
 * toBundle stores both under the companion's keys and fromBundle reads them back by the same keys,
 * so the two must change together.
 */
package signup

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo

/** The sign-up steps' arguments: the new member's data and the centre chosen. */
data class StepsGenderViewModel(@JvmField val registerData: RegisterData, @JvmField val centerRegisterInfo: CenterRegisterInfo) : NavArgs {
    fun toBundle() = Bundle().apply {
        putSerializable(REGISTER_DATA, registerData)
        putSerializable(CENTER_REGISTER_INFO, centerRegisterInfo)
    }

    companion object {
        const val REGISTER_DATA = "registerData"
        const val CENTER_REGISTER_INFO = "centerRegisterInfo"

        /**
         * The casts are unchecked, so a bundle missing either key throws here.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = StepsGenderViewModel(
            bundle.getSerializable(REGISTER_DATA) as RegisterData,
            bundle.getSerializable(CENTER_REGISTER_INFO) as CenterRegisterInfo
        )
    }
}
