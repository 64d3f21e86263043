package verifyemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.launch.viewmodel.ResultWrapper
import com.zalnerix.common.entities.api.SettingsData
import settings.MemberSessionData

/** Whether the member has verified its e-mail: the members API gives its settings only once it has. */
class VerifyEmailViewModel(private val session: MemberSessionData) : ViewModel() {
    val verified = MutableLiveData<Boolean>()

    suspend fun verifyEmail() {
        val result = session.fetchSettings()
        if (result is ResultWrapper.Success) session.saveSettings(result.data as SettingsData)
        verified.value = result is ResultWrapper.Success
    }
}
