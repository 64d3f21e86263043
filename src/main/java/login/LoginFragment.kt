/*
 * Drives the login screen. The button shows a blocking spinner and sends the trimmed user name and
 * the password as typed to LoginViewModel. Observers hand the results on: error text goes to the
 * message view, while answers and the two-factor account go to dispatchers given this fragment.
 * The spinner is dismissed on an error and shown again when access is validated for an account.
 */
package login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zalnerix.common.entities.api.login.Account
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.LoginBinding
import com.proyecto.maisqueauga.R
import loginresult.LoginResponseType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch2.ActionDispatcher

/**
 * The login form: user and password; the answer's LoginResponseType says where the member goes. A
 * single account with two-factor authentication on first asks its code.
 */
class LoginFragment : ValidateAccessFragment() {
    val viewModel: LoginViewModel by viewModel()
    lateinit var binding: LoginBinding
    lateinit var navController: NavController
    var loadingDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.corporate_color))
        binding.setSecondaryColor(ContextCompat.getColor(requireContext(), R.color.white))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        binding.button.setOnClickListener {
            // Clears the previous error before a new try, so a stale message isn't shown while the
            // request runs.
            binding.messageText.text = ""
            loadingDialog = showLoadingDialog(requireContext())
            // The same dialog is also handed to the base class's loadingController.
            loadingController = loadingDialog
            // The password isn't trimmed, so leading or trailing spaces in it are sent.
            viewModel.login(binding.usernameField.text.toString().trim(), binding.passwordField.text.toString())
        }
        binding.root.findViewById<View>(R.id.tv_login_sign_up)!!.setOnClickListener {
            navController.navigate(R.id.action_loginFragment_to_registerCentersFragment)
        }
        viewModel.loginErrorMessage.observe(viewLifecycleOwner) {
            // An error ends the request, so the spinner is dismissed before the message is shown.
            loadingDialog?.dismiss()
            binding.messageText.text = it
        }
        // Each answer is acted on once: a view made again (back from the step it opened) doesn't get it again.
        val answer = ActionDispatcher(22, this)
        viewModel.loginResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                answer.onChanged(it)
                // Setting null fires this observer again; the null check skips that call, so a
                // recreated view never sees the handled answer.
                viewModel.loginResponse.value = null
            }
        }
        viewModel.twoFactorAccount.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(17, this))
    }

    override fun onAccessValidated(accounts: List<Account>) {
        // Reuses the login's spinner while the chosen account's settings load. Nothing is shown if
        // no login has created the dialog yet.
        loadingDialog?.show()
        // Only the first account is taken; an empty list throws NoSuchElementException.
        viewModel.takeAccount(accounts.first())
    }
}
