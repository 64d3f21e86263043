package googlefit

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.result.ResultScreenFragment
import com.zalnerix.profile.ui.fragments.AppFitFragment

/** The Fit permission was refused: ask again while Android still allows it, else open the app's settings. */
class ResultMiddleButtonListener(private val showRationale: Boolean, private val fragment: AppFitFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() {
        if (showRationale) {
            fragment.requestPermissions(AppFitViewModel.permissions(), AppFitViewModel.PERMISSION_REQUEST)
        } else {
            fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", fragment.requireContext().packageName, null))
            )
        }
    }
}
