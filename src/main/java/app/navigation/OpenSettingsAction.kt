/*
 * Starts the settings activity with no extras whenever this no-argument callback is invoked.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import com.zalnerix.settings.ui.SettingsActivity

class OpenSettingsAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, SettingsActivity::class.java))
    }
}
