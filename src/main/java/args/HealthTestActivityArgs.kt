/*
 * Rebuilds the health test screen's one required argument from a navigation bundle and fails at
 * once when it is absent.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import utils.getParcelableCompat

/** HealthTestActivity's arguments: the health test to open, under "healthTest". */
data class HealthTestActivityArgs(val healthTest: HealthTestArguments) : NavArgs {
    /**
     * fromBundle throws IllegalArgumentException with the shown message when "healthTest" is
     * missing or cannot be read as HealthTestArguments.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = HealthTestActivityArgs(
            requireNotNull(getParcelableCompat(bundle, "healthTest", HealthTestArguments::class.java)) {
                "Required argument \"healthTest\" is missing"
            }
        )
    }
}
