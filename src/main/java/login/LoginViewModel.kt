/*
 * Runs login on the IO dispatcher and turns its result into one of three outcomes: a
 * LoginResponseType for the fragment to route by, an account waiting for its two-factor code, or
 * an error message. On success the credentials and the account list are saved before any routing.
 * Taking an account selects it in the session, fetches and saves its settings, then checks the
 * user's state in a fixed order to name the first step left.
 */
package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.launch.viewmodel.LaunchRepository
import app.launch.viewmodel.ResultWrapper
import app.launch.viewmodel.SessionSettings
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loginresult.LoginResponseType
import settings.MemberSessionData

/**
 * The login form's request: several accounts go to the selector; one account is taken and its
 * settings give the first unmet step, as at launch. A refusal gives its message.
 */
open class LoginViewModel(
    private val repository: LaunchRepository,
    private val session: MemberSessionData,
    private val sessionSettings: SessionSettings
) : ViewModel() {
    val loginResponse = MutableLiveData<LoginResponseType?>()
    val loginErrorMessage = MutableLiveData<String>()
    /** The single account whose two-factor code is asked before it is taken. */
    @JvmField val twoFactorAccount = MutableLiveData<Account>()

    fun login(user: String, password: String) {
        viewModelScope.launch {
            when (val result = withContext(Dispatchers.IO) { repository.login(user, password) }) {
                is ResultWrapper.Success -> {
                    repository.saveCredentials(user, password)
                    @Suppress("UNCHECKED_CAST")
                    val accounts = result.data as List<Account>
                    session.accounts = accounts
                    // For example, one account with 2FA enabled stops here until takeAccount is
                    // called for it, and one without goes straight to takeAccount. Zero accounts,
                    // or two or more, give LOGIN_OK_MULTI_CLINIC.
                    if (accounts.size == 1 && accounts[0].isEnabled2FA) {
                        twoFactorAccount.value = accounts[0]
                    } else if (accounts.size == 1) {
                        takeAccount(accounts[0])
                    } else {
                        loginResponse.value = LoginResponseType.LOGIN_OK_MULTI_CLINIC
                    }
                }
                is ResultWrapper.Error -> onError(result.error as ErrorData?)
            }
        }
    }

    /** The account is taken and its settings give the first unmet step. */
    fun takeAccount(account: Account) = viewModelScope.launch {
        session.selectAccount(account)
        routeBySettings()
    }

    private suspend fun routeBySettings() {
        when (val result = withContext(Dispatchers.IO) { session.fetchSettings() }) {
            is ResultWrapper.Success -> {
                session.saveSettings(result.data as SettingsData)
                val user = session.getUserData()
                // The checks run in order and the first match wins: a temporary password comes
                // before the privacy terms, and both come before two-factor setup. Two-factor
                // setup is asked only when the user lacks TOTP and the settings require it.
                loginResponse.value = when {
                    user.isTemporalPassword -> LoginResponseType.CREATE_NEW_PASSWORD
                    !session.getSettingsData().terms.isAcceptedLOPD -> LoginResponseType.ACCEPT_PRIVACY_TERMS
                    !user.isEnabledTOTP2FA && sessionSettings.isTwoFactorRequired() -> LoginResponseType.CONFIG_2FA
                    else -> LoginResponseType.LOGIN_OK_ONE_CLINIC
                }
            }
            is ResultWrapper.Error -> onError(result.error as ErrorData?)
        }
    }

    private fun onError(error: ErrorData?) {
        // A null error, or any code other than the two constants, shows its message instead, which
        // is empty when there is none.
        when (error?.code) {
            EMAIL_NOT_VERIFIED -> loginResponse.value = LoginResponseType.VERIFY_EMAIL
            PASSWORD_RESET_REQUIRED -> loginResponse.value = LoginResponseType.RESET_PASSWORD
            else -> loginErrorMessage.value = error?.message.orEmpty()
        }
    }

    companion object {
        const val EMAIL_NOT_VERIFIED = 5317
        const val PASSWORD_RESET_REQUIRED = 1126
    }
}
