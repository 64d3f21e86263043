/*
 * Sends the current, new and repeated passwords to the members API on the IO dispatcher. It then
 * posts only whether the call succeeded; the error's message is not kept.
 */
package viewmodels

import account.ChangePasswordApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import settings.SettingsSession

/** Changes the member's password; [dataAccessLiveData] says whether the members API took it. */
class DataAccessViewModel(val sessionManager: SettingsSession, private val api: ChangePasswordApi) : ViewModel() {
    /**
     * Another name for sessionManager, returning the same object.
     */
    val dataDownloadManager get() = sessionManager
    val dataAccessLiveData = MutableLiveData<Boolean?>()

    fun changePassword(current: String, new: String, repeat: String) {
        viewModelScope.launch {
            // The three values are sent as given; nothing here compares the new password with the
            // repeat.
            val body = mapOf("currentPassword" to current, "newPassword" to new, "repeatPassword" to repeat)
            val result = withContext(Dispatchers.IO) { ApiResult.of { api.changePassword(body) } }
            dataAccessLiveData.value = result is ApiResult.Success
        }
    }
}
