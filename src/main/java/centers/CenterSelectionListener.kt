package centers

import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

/** Told of the centre chosen in a list of centres to register, or null when the choice is gone. */
interface CenterSelectionListener {
    fun onCenterSelected(center: CentersToRegisterItem?)
}
