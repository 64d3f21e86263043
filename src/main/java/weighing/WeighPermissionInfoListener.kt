package weighing

import com.zalnerix.health.ui.fragments.WeighFragment
import dialogs.InfoDialogListener

/** The permission rationale dialog's action: asks for the scan's permissions again. */
class WeighPermissionInfoListener(private val fragment: WeighFragment) : InfoDialogListener {
    override fun onAction(requestCode: Int) {
        fragment.requestPermissions()
    }
}
