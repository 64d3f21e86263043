package health

import com.zalnerix.health.ui.fragments.WeighFragment
import dialogs.InfoDialogListener

/** The Bluetooth-is-off dialog's action: asks the system again to turn Bluetooth on. */
class InfoPermissionListener(private val fragment: WeighFragment) : InfoDialogListener {
    override fun onAction(requestCode: Int) {
        fragment.requestBluetooth()
    }
}
