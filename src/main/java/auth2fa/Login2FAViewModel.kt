/*
 * Holds the code-entry state: the temporary account, six editable digit strings and a UI state
 * flow exposed read-only as uiStateFlow. Each public method hands off to a one-shot action object
 * that reads and writes digits and uiState directly, which is why both stay public and mutable.
 */
package auth2fa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import settings.MemberSessionData

class Login2FAViewModel(
    temporalAccount: Account,
    val settingsRepository: MemberSessionData,
    val auth2FARepository: Auth2FARepository
) : ViewModel() {

    val account: Account = temporalAccount

    var digits = ArrayList(List(6) { "" })

    val uiState = MutableStateFlow(Login2FAUiState())
    val uiStateFlow: StateFlow<Login2FAUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            uiState.value = Login2FAUiState(digits = ArrayList(digits))
        }
    }

    fun login2FAExchange(onAccountsLoaded: (List<Account>) -> Unit) {
        viewModelScope.launch { Login2FAExchangeAction(this@Login2FAViewModel, onAccountsLoaded).run() }
    }

    fun updateCodeString(index: Int, digit: String) = UpdateCodeStringAction(this, index, digit).run()

    fun closeDialog() = CloseDialogAction(this).run()

    /**
     * Every update builds a new state from these defaults, so a flag set earlier is dropped by the
     * next update.
     */
    data class Login2FAUiState(
        val loading: Boolean = false,
        val digits: List<String> = ArrayList(),
        val responseError: Boolean = false,
        val codeValidError: Boolean = false
    )
}
