package accountselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.api.login.Account
import settings.MemberSessionData

/** The member's accounts to choose from; an account with 2FA first goes to [twoFactorAccount] for its code. */
class AccountSelectorViewModel(private val session: MemberSessionData) : ViewModel() {
    val accounts: List<Account> get() = session.accounts
    @JvmField val twoFactorAccount = MutableLiveData<Account>()
    val selectedAccount = MutableLiveData<Account>()

    fun selectAccount(account: Account) {
        session.selectAccount(account)
        selectedAccount.value = account
    }
}
