/*
 * Starts the manual weight registration activity with no extras, as a callback that takes no
 * arguments.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity

class OpenManualRegisterWeightAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, ManualRegisterWeightActivity::class.java))
    }
}
