package login

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.zalnerix.common.entities.api.login.Account

/**
 * A screen that asks, in ValidateAccessDialog, the code of an account with two-factor
 * authentication on, and goes on with the accounts the code gives.
 */
abstract class ValidateAccessFragment : Fragment() {
    /** The spinner shown while a request runs, if the screen shows one. */
    var loadingController: Dialog? = null

    abstract fun onAccessValidated(accounts: List<Account>)
}
