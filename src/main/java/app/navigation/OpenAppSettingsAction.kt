/*
 * Opens the system app-details settings screen for the calling app's own package.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri

class OpenAppSettingsAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The package URI selects which app's details page the settings screen shows.
            data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivity(intent)
    }
}
