package login

import app.result.ResultScreenFragment
import androidx.navigation.fragment.findNavController
import com.zalnerix.login.fragment.CreateNewPasswordFragment

/** The new password is saved: back to the login, where the member gets in with it. */
class PasswordUpdatedListener(private val fragment: CreateNewPasswordFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() {
        fragment.findNavController().popBackStack()
    }
}
