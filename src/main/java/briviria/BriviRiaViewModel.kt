package briviria

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2fa.Auth2FARepository
import com.zalnerix.common.entities.api.login.Account
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import settings.MemberSessionData

class BriviRiaViewModel(
    temporalAccount: Account,
    val settingsRepository: MemberSessionData,
    val auth2FARepository: Auth2FARepository
) : ViewModel() {

    val account: Account = temporalAccount

    /**
     * Six slots, one per code position, in order; an empty string marks a position not yet
     * entered.
     */
    var digits = ArrayList(List(6) { "" })

    val uiState = MutableStateFlow(Login2FAUiStateUiState())
    val uiStateFlow: StateFlow<Login2FAUiStateUiState> = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // A copy is published so later writes to digits do not change a state already emitted.
            uiState.value = Login2FAUiStateUiState(digits = ArrayList(digits))
        }
    }

    fun login2FAExchange(onAccountsLoaded: (List<Account>) -> Unit) {
        viewModelScope.launch { Login2FAExchangeAction(this@BriviRiaViewModel, onAccountsLoaded).run() }
    }

    fun updateCodeString(index: Int, digit: String) = UpdateCodeStringAction(this, index, digit).run()

    fun closeDialog() = CloseDialogAction(this).run()

    data class Login2FAUiStateUiState(
        val loading: Boolean = false,
        val digits: List<String> = ArrayList(),
        val responseError: Boolean = false,
        val codeValidError: Boolean = false
    )
}
