package terms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.SignUpSessionState
import app.launch.viewmodel.SessionSettings
import settings.MemberSessionData

/** The terms screen: the LOPD page it shows and where accepting leads. */
class TermsConditionsViewModel(
    val repository: TermsConditionsRepository,
    val settingsRepository: MemberSessionData,
    val twoFactorConfig: SessionSettings
) : ViewModel() {
    val url = MutableLiveData<String>()
    val events = MutableLiveData<Any?>()
    val navigation = MutableLiveData<Any?>()
    var isQuestionsRequired = false
}

/** The centre whose terms are shown: the one the sign-up chose. */
class TermsConditionsRepository(val sessionState: SignUpSessionState) {
    fun getCenterData() = CenterData(CenterSetting(sessionState.centerRegisterInfo!!.publicLOPDUrl))
}

data class CenterData(val centerSetting: CenterSetting)

data class CenterSetting(val publicLOPDUrl: String)
