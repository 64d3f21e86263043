package terms

import account.AcceptLopdApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.CenterData
import com.zalnerix.common.entities.api.CenterSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import state.SignUpSessionState
import app.launch.viewmodel.SessionSettings
import settings.MemberSessionData

/**
 * The terms screen: the LOPD page it shows and where accepting leads. At login, [acceptTerms]
 * sends the member's consent and [consent] tells whether it was taken.
 */
class TermsConditionsViewModel(
    val repository: TermsConditionsRepository,
    val settingsRepository: MemberSessionData,
    val twoFactorConfig: SessionSettings,
    private val api: AcceptLopdApi
) : ViewModel() {
    val url = MutableLiveData<String>()
    val events = MutableLiveData<Any?>()
    val navigation = MutableLiveData<Any?>()
    val consent = MutableLiveData<Boolean>()
    var isQuestionsRequired = false

    fun acceptTerms() = viewModelScope.launch {
        consent.value = withContext(Dispatchers.IO) { ApiResult.of { api.acceptLopd() } } is ApiResult.Success
    }
}

/** The centre whose terms are shown: the logged-in member's, else the one the sign-up chose. */
class TermsConditionsRepository(val sessionState: SignUpSessionState, private val session: MemberSessionData) {
    fun getCenterData() = session.current?.center
        ?: CenterData(null, false, CenterSetting(sessionState.centerRegisterInfo!!.publicLOPDUrl))
}
