package login

import account.ChangePasswordApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import network.ApiResult
import remote.ResetPasswordApi

/** The logged-in member's new password: whether the members API saved it. */
class CreateNewPasswordViewModel(private val api: ChangePasswordApi) : ViewModel() {
    val passwordUpdated = MutableLiveData<Boolean>()

    fun createNewPassword(password: String) {
        viewModelScope.launch {
            passwordUpdated.value = ApiResult.of { api.createNewPassword(mapOf("password" to password)) } is ApiResult.Success
        }
    }
}

/** A reset link asked for by e-mail: true once sent, or the refusal's message. */
class ResetPasswordViewModel(private val api: ResetPasswordApi) : ViewModel() {
    val resetSent = MutableLiveData<Boolean>()
    val resetError = MutableLiveData<String>()

    fun requestReset(email: String) {
        viewModelScope.launch {
            when (val result = ApiResult.of { api.requestReset(mapOf("email" to email)) }) {
                is ApiResult.Success -> resetSent.value = true
                is ApiResult.Error -> resetError.value = result.body?.errorData?.message.orEmpty()
            }
        }
    }
}
