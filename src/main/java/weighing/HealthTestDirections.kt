package weighing

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

/** From the weight registration to the health test activity, opened on [healthTest]. */
class HealthTestDirections(private val healthTest: HealthTestArguments) : NavDirections {
    override val actionId = R.id.action_to_nav_to_health_test_activity

    override val arguments get() = bundleOf("healthTest" to healthTest)
}
