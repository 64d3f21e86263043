package googlefit

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker

/** The Google Fit link: [fitSyncResult] tells whether the member's account now grants the Fit scopes. */
class AppFitViewModel(val fragment: Fragment) : ViewModel() {
    val fitSyncResult = MutableLiveData<Boolean>()

    /** Asks for the activity permissions the sync needs; the answer reaches the fragment's onRequestPermissionsResult. */
    fun onValidatePermissions() {
        fragment.requestPermissions(permissions(), PERMISSION_REQUEST)
    }

    companion object {
        const val PERMISSION_REQUEST = 12123

        fun permissions() = AnalyticsTracker().permissionList.toTypedArray()
    }
}
