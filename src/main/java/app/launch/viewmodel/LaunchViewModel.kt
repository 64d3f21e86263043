/*
 * Drives the launch and login sequence. It logs in with saved credentials or a magic link, handles
 * the two-factor and multi-account cases, then fetches settings to choose the next screen. Results
 * are published through LiveData: loginStep names the next step, and errorMessage and
 * loginErrorMessage carry server messages. The lateinit repository, session and sessionSettings
 * must be set before any call, or reading them throws. Network calls run on Dispatchers.IO, and
 * results are applied back in viewModelScope.
 */
package app.launch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.SettingsData
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login.LoginStep
import settings.MemberSessionData

class LaunchViewModel : ViewModel() {

    lateinit var repository: LaunchRepository
    lateinit var session: MemberSessionData
    lateinit var sessionSettings: SessionSettings
    val loginStep: MutableLiveData<LoginStep> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val loginErrorMessage: MutableLiveData<String> = MutableLiveData()
    /** The single account of a login that has two-factor authentication on: its code comes first. */
    val accountToValidate: MutableLiveData<Account> = MutableLiveData()

    /**
     * singleOrNull gives null for an empty list or for two or more entries, so only a one-account
     * result can need a code. Comparing with true treats a null account as needing none. When a
     * code is needed, the account is stored in accountToValidate before true is returned.
     */
    private fun needsCode(accounts: List<*>): Boolean {
        val account = accounts.singleOrNull() as Account?
        if (account?.isEnabled2FA == true) accountToValidate.value = account
        return account?.isEnabled2FA == true
    }

    /**
     * Logs in with saved credentials. Any error sends the user to the LOGIN step with no message,
     * while success goes through the same code check and account handling as magicLinkLogin.
     */
    fun autoLogin(login: String, secret: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.login(login, secret)
            }
            when (result) {
                is ResultWrapper.Success ->{
                    val accounts = result.data as List<*>
                    if (needsCode(accounts)) return@launch
                    @Suppress("UNCHECKED_CAST")
                    handleAccounts(accounts = accounts as List<Account>)
                }
                is ResultWrapper.Error -> loginStep.value = LoginStep.LOGIN
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first one that applies picks the step: temporary
     * password, then unaccepted terms, then 2FA required by sessionSettings but not active, then
     * onboarding that is active but unanswered, else HOME. For example, a user with a temporary
     * password and unaccepted terms gets PASSWORD.
     */
    fun getSettings() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                session.fetchSettings()
            }
            when (result) {
                is ResultWrapper.Success -> {
                    val settings = result.data as SettingsData
                    // Saved before the checks because the terms flag is read back from the
                    // session.
                    session.saveSettings(data = settings)
                    val isTemporalPass = session.getUserData().isTemporalPassword
                    if (isTemporalPass) {
                        loginStep.value = LoginStep.PASSWORD
                    } else {
                        val isTermsAccepted = session.getSettingsData().terms.isAcceptedLOPD
                        if (!isTermsAccepted) {
                            loginStep.value = LoginStep.TERMS_CONDITIONS
                        } else {
                            val is2FAActive = session.getUserData().isEnabledTOTP2FA
                            if (!is2FAActive && sessionSettings.isTwoFactorRequired()) {
                                loginStep.value = LoginStep.CONFIG_2FA
                            } else {
                                val answeredOnBoarding =
                                    session.getUserData().isAnsweredOnBoarding
                                if (!answeredOnBoarding && session.getUserData().isActiveOnBoarding) {
                                    loginStep.value = LoginStep.INDUCTION
                                } else {
                                    loginStep.value = LoginStep.HOME
                                }
                            }
                        }
                    }
                }
                is ResultWrapper.Error -> {
                    // Codes 10 and 1125 only publish the message and leave loginStep unchanged,
                    // and 5317 goes to email verification. Any other code goes to LOGIN, as does
                    // an error that is not ErrorData, null included, since the cast then throws
                    // into the catch.
                    try {
                        val errorData = result.error as ErrorData
                        when {
                            errorData.code == 10 || errorData.code == 1125 -> {
                                errorMessage.value = errorData.message
                            }
                            errorData.code == 5317 -> {
                                loginStep.value = LoginStep.VERIFY_EMAIl
                            }
                            else -> loginStep.value = LoginStep.LOGIN
                        }
                    } catch (e: Exception) {
                        loginStep.value = LoginStep.LOGIN
                    }
                }
            }
        }
    }

    fun magicLinkLogin(token: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.loginWithMagicLink(token)
            }
            when (result) {
                is ResultWrapper.Success -> {
                    val accounts = result.data as List<Account>
                    if (needsCode(accounts)) return@launch
                    handleAccounts(accounts = accounts)
                }
                is ResultWrapper.Error -> {
                    // Only an ErrorData error supplies a message, but every error ends on LOGIN.
                    if (result.error != null && result.error is ErrorData) {
                        loginErrorMessage.value = (result.error as ErrorData).message
                    }
                    loginStep.value = LoginStep.LOGIN
                }
            }
        }
    }

    /** One account is taken and its settings decide the next step; several go to the selector. */
    fun handleAccounts(accounts: List<Account>) {
        session.accounts = accounts
        // Exactly one account is selected directly; any other count, zero included, goes to the
        // selector.
        if (accounts.size == 1) {
            session.selectAccount(accounts[0])
            // Settings are fetched only after the account is selected.
            getSettings()
        } else {
            loginStep.value = LoginStep.SELECTOR_ACCOUNT
        }
    }
}
