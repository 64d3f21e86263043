package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.internal.measurement.n2_2
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabCustomizationType
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.health.ui.activities.WeightHistoryActivity
import com.zalnerix.healthtest.ui.activities.HealthTestActivity

class OpenHealthTestAction(private val context: Context) : (HealthTestArguments) -> Unit {
    override fun invoke(healthTestArguments: HealthTestArguments) {
        // Weighing history has its own screen and skips HealthTestActivity; the return keeps the
        // health-test intent from starting too.
        if (healthTestArguments.typeHealthTest == ProfileTabCustomizationType.WEIGING_HISTORY) {
            n2_2.d(context, WeightHistoryActivity::class.java)
            return
        }

        Intent(context, HealthTestActivity::class.java).apply {
            val bundle = Bundle().apply {
                // Every other type passes the whole arguments object as one parcelable.
                putParcelable("healthTestArguments", healthTestArguments)
            }
            putExtras(bundle)
        }.also(context::startActivity)
    }
}
