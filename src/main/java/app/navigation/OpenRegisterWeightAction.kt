/*
 * Starts the weight registration activity with no extras, as a callback that takes a Boolean.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.zalnerix.health.ui.activities.RegisterWeightActivity

class OpenRegisterWeightAction(private val context: Context) : (Boolean) -> Unit {
    override fun invoke(isCreate: Boolean) {
        context.startActivity(Intent(context, RegisterWeightActivity::class.java))
    }
}
