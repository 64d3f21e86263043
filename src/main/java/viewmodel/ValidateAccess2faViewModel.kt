package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2fa.Auth2FARepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiResult
import settings.MemberSessionData

/**
 * The 2FA setup's last step: the code of the member's authenticator app turns two-factor login on
 * in the members API; [activate] then takes it into the session and closes the dialogs.
 */
class ValidateAccess2faViewModel(
    private val repository: Auth2FARepository,
    private val session: MemberSessionData
) : ViewModel() {

    data class State(val isLoading: Boolean = false, val isActivated: Boolean = false, val showError: Boolean = false)

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    fun validateCode(code: String) {
        mutableState.value = State(isLoading = true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { repository.activateTotp(code) }
            mutableState.value =
                if (result is ApiResult.Success && result.data.responseData == true) State(isActivated = true)
                else State(showError = true)
        }
    }

    fun activate() {
        if (state.value.isActivated) session.saveTotpEnabled()
        mutableState.value = State()
    }
}
