package login

import app.result.ResultScreenFragment
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import com.zalnerix.login.fragment.VerifyEmailFragment

/** The e-mail is verified: back to a fresh login, where the member now gets in. */
class VerifyEmailNextListener(private val fragment: VerifyEmailFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() = fragment.findNavController().navigate(R.id.action_verifyEmailFragment_to_loginFragment)
}

/** The e-mail is not verified yet: ask the members API again. */
class VerifyEmailRetryListener(private val fragment: VerifyEmailFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() = fragment.verify()
}
