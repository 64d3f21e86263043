package weighing

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zalnerix.health.ui.fragments.WeighFragment
import dialogs.InfoDialogListener

/** The permission-denied dialog's Settings: opens the app's system settings, where the permissions can be given. */
class WeighForceSettingsListener(private val fragment: WeighFragment) : InfoDialogListener {
    override fun onAction(requestCode: Int) {
        fragment.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
        )
    }
}
