/*
 * Sends the form map unchanged from viewModelScope and reduces the ApiResult to a single
 * RegistrationResult, or null, set on registration.
 */
package login

import account.RegistrationResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.ApiResult
import signup.SignUpApi
import state.SignUpSessionState

/** The sign-up form's request: the member is created, its e-mail is taken, or null for any other refusal. */
class SignUpViewModel(private val api: SignUpApi, val settingsRepository: SignUpSessionState) : ViewModel() {
    val registration = MutableLiveData<RegistrationResult?>()

    fun signUp(form: Map<String, String>) {
        viewModelScope.launch {
            registration.value = when (val result = ApiResult.of { api.signUp(form) }) {
                is ApiResult.Success -> RegistrationResult.SUCCESS
                is ApiResult.Error -> if (result.body?.errorData?.code == EMAIL_IN_USE) RegistrationResult.EMAIL_IN_USE else null
            }
        }
    }

    companion object {
        /**
         * This constant is compared with the error body's code. An error with no body or no code
         * gives null, like any other refusal.
         */
        const val EMAIL_IN_USE = 1003
    }
}
