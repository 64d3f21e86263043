/*
 * Opens a health test screen from its arguments. The weighing history type is the exception and
 * goes to the weight history activity instead.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.health.ui.activities.WeightHistoryActivity
import com.zalnerix.healthtest.ui.activities.HealthTestActivity

class OpenHealthTestAction(private val context: Context) : (HealthTestArguments) -> Unit {
    override fun invoke(healthTestArguments: HealthTestArguments) {
        // Weighing history starts its activity without extras and returns before the health test
        // intent is built.
        if (healthTestArguments.typeHealthTest == ProfileTabCustomizationType.WEIGING_HISTORY) {
            context.startActivity(Intent(context, WeightHistoryActivity::class.java))
            return
        }

        Intent(context, HealthTestActivity::class.java).apply {
            val bundle = Bundle().apply {
                // The whole arguments object travels as one parcelable extra under the healthTest
                // key.
                putParcelable("healthTest", healthTestArguments)
            }
            putExtras(bundle)
        }.also(context::startActivity)
    }
}
