package launchlisteners

import com.zalnerix.common.entities.api.login.Account
import com.zalnerix.launch.ui.fragments.LaunchFragment

/** Goes on with the launch by the accounts that the validate-access dialog gave. */
class LaunchValidateListener(private val launchFragment: LaunchFragment) : (List<Account>) -> Unit {
    override fun invoke(accounts: List<Account>) = launchFragment.viewModel.handleAccounts(accounts)
}
