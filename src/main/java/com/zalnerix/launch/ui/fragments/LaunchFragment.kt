/*
 * Picks how to log in when the app starts and navigates by the step the view model reports. With a
 * progress bar on screen, it tries a token from the launching link first, then the stored login
 * and secret, and otherwise asks for the login form. Every later move comes from loginStep, while
 * errors and an account to validate are handed to dispatchers.
 */
package com.zalnerix.launch.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.launch.viewmodel.LaunchRepository
import app.launch.viewmodel.LaunchViewModel
import app.login.LoginStep
import com.proyecto.maisqueauga.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dispatch2.ActionDispatcher

/**
 * The first screen: logs in by the link the app was opened with, or by the stored credentials,
 * and leads on by the step that gives.
 */
class LaunchFragment : Fragment() {
    val viewModel: LaunchViewModel by viewModel()
    private val repository: LaunchRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply {
            // The only content is a centred spinner while the login runs.
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are set before the early return, so a recreated fragment still reacts to
        // steps.
        observeViewModel()
        // After recreation the login has already run, and running it again would log in a second
        // time.
        if (savedInstanceState != null) return
        // For example, a link ending in ?token=abc gives "abc" and a magic-link login.
        val magicLink = requireActivity().intent.data?.getQueryParameter("token")
        val login = repository.storedLogin
        val secret = repository.storedSecret
        when {
            magicLink != null -> viewModel.magicLinkLogin(magicLink)
            // Both stored values must be there; one alone falls through to the login form.
            login != null && secret != null -> viewModel.autoLogin(login, secret)
            else -> viewModel.loginStep.value = LoginStep.LOGIN
        }
    }

    fun observeViewModel() {
        viewModel.loginStep.observe(viewLifecycleOwner) { step ->
            val action = when (step) {
                // A temporary password is changed from the login form, whose answer leads to it.
                LoginStep.LOGIN, LoginStep.PASSWORD -> R.id.action_launchFragment_to_loginFragment
                LoginStep.SELECTOR_ACCOUNT -> R.id.action_launchFragment_to_selectorAccount
                LoginStep.HOME -> R.id.action_to_homeActivity
                LoginStep.VERIFY_EMAIl -> R.id.action_launchFragment_to_verifyEmailFragment
                LoginStep.INDUCTION -> R.id.action_launchFragment_to_inductionFragment
                LoginStep.TERMS_CONDITIONS -> R.id.action_launchFragment_to_termsConditionsFragment
                LoginStep.CONFIG_2FA -> R.id.action_to_config_2fa_graph
                else -> return@observe
            }
            val navController = findNavController()
            // Navigates only when this destination has the action, so a step redelivered after
            // coming back, or while the graph is elsewhere, does nothing.
            if (navController.currentDestination?.getAction(action) != null) navController.navigate(action)
            // Finishes the launcher on HOME, so it isn't kept behind the home.
            if (step == LoginStep.HOME) activity?.finish()
        }
        viewModel.errorMessage.observe(viewLifecycleOwner, ActionDispatcher(20, this))
        viewModel.loginErrorMessage.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.accountToValidate.observe(viewLifecycleOwner, app.ui.callbacks.CallbackDispatcher(22, this))
    }

    private fun showMessage(message: String) = Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
}
