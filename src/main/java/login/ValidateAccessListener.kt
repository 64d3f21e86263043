package login

import com.zalnerix.common.entities.api.login.Account

/** Hands the accounts that the validate-access dialog gave on to its screen. */
class ValidateAccessListener(private val fragment: ValidateAccessFragment) : (List<Account>) -> Unit {
    override fun invoke(accounts: List<Account>) = fragment.onAccessValidated(accounts)
}
