package access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.auth.ui.TwoFactorCodeScreen
import com.zalnerix.common.entities.api.login.Account
import org.koin.compose.KoinContext

/**
 * Asks the six-digit code of an account with two-factor authentication on, and hands the member's
 * accounts that the code gives to [listener]. Back closes it and hands nothing on.
 */
class ValidateAccessDialog : DialogFragment() {
    var account: Account? = null
    var listener: ((List<Account>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        // Recreated without its account (after a process restart), it has nothing to ask for.
        if (account == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                KoinContext {
                    account?.let { temporalAccount ->
                        TwoFactorCodeScreen(
                            temporalAccount = temporalAccount,
                            onBack = { dismiss() },
                            onSuccessAccess = { accounts ->
                                dismiss()
                                listener?.invoke(accounts)
                            }
                        )
                    }
                }
            }
        }
}
