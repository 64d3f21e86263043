package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import utils.getParcelableCompat

/** HealthTestActivity's arguments: the health test to open, under "healthTest". */
data class TestCustomizationState(val healthTest: HealthTestArguments) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TestCustomizationState(
            requireNotNull(getParcelableCompat(bundle, "healthTest", HealthTestArguments::class.java)) {
                "Required argument \"healthTest\" is missing"
            }
        )
    }
}
