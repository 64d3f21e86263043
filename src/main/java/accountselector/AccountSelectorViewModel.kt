package accountselector

import app.launch.viewmodel.LaunchRepository
import app.launch.viewmodel.SessionSettings
import com.zalnerix.common.entities.api.login.Account
import login.LoginViewModel
import settings.MemberSessionData

/**
 * The member's accounts to choose from; an account with 2FA first goes to twoFactorAccount for its
 * code. The chosen account is taken as a single account's login takes it: its settings give the
 * first unmet step ([loginResponse]).
 */
class AccountSelectorViewModel(
    private val session: MemberSessionData, repository: LaunchRepository, sessionSettings: SessionSettings
) : LoginViewModel(repository, session, sessionSettings) {
    val accounts: List<Account> get() = session.accounts

    fun selectAccount(account: Account) {
        takeAccount(account)
    }
}
