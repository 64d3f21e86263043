/*
 * Holds the delete-account screen's action LiveData and restarts the app at HomeActivity.
 */
package viewmodels

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.home.HomeActivity
import com.zalnerix.settings.ui.DeleteAccountActions
import settings.SettingsSession

/** The delete-account screen's state: an action sends the member home. */
class DeleteAccountViewModel(val dataDownloadManager: SettingsSession) : ViewModel() {
    val deleteAccountLiveData = MutableLiveData<DeleteAccountActions?>()

    fun goToHome() {
        val context = dataDownloadManager.context
        // The session's context need not be an activity, so NEW_TASK is needed to start from it.
        // CLEAR_TASK drops the existing task, so Back cannot return here.
        context.startActivity(
            Intent(context, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
