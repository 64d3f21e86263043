/*
 * Shows the legal terms in a web view and sends the member on once they accept. onCreateView
 * colours the layout from the repository's session state. onViewCreated registers observers on the
 * view model's url, events and navigation LiveData, then sets url to the center setting's
 * publicLOPDUrl, which the url observer loads. Accepting normally just navigates, but on
 * termsConditionsFragment it shows a loading dialog and calls acceptTerms instead. onDestroyView
 * removes the observers and dismisses any open dialog.
 */
package com.zalnerix.login.fragment

import login.showLoadingDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dispatch.ActionDispatcher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.proyecto.maisqueauga.R
import app.databinding.TermsConditionsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pager.PagerAdapterHelper
import navigation.NavigationTarget
import signup.TermsCheckListener
import terms.TermsConditionsViewModel

class TermsConditionsFragment : Fragment() {
    /**
     * Koin view model. Its repository supplies the session colours and the center data read below.
     */
    val viewModel: TermsConditionsViewModel by viewModel()
    lateinit var binding: TermsConditionsBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TermsConditionsBinding.inflate(layoutInflater, container, false).apply {
            setColor(viewModel.repository.sessionState.primaryColor())
            setTint(viewModel.repository.sessionState.secondaryColor())
            contentBinding.setSwitchState(viewModel.repository.sessionState.primaryColor())
        }
        return binding.root
    }

    lateinit var navController: NavController
    /** The loading dialog shown while the member's consent is sent. */
    var loadingController: Dialog? = null
    lateinit var pagerAdapter: PagerAdapterHelper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        pagerAdapter = PagerAdapterHelper(childFragmentManager, viewModel.repository.sessionState.primaryColor())
        binding.contentBinding.toolbar.toolbarBinding.backButton.setOnClickListener {
            // Back goes to sessionFragment from any destination except sessionFragment itself.
            // Unlike the sign-up steps, it never pops the stack.
            if (navController.currentDestination?.id != R.id.sessionFragment)
                navController.navigate(R.id.sessionFragment)
        }
        val header = binding.contentBinding.header.headerDoubleTextBinding
        header.tvTitle.text = getString(R.string.txt_now)
        header.tvSubtitle.text = getString(R.string.txt_legal_roll)

        //Url Observer
        viewModel.url.observe(viewLifecycleOwner, urlObserver)

        //Information events observer
        viewModel.events.observe(viewLifecycleOwner, eventObserver)

        //Navigation observer
        viewModel.navigation.observe(viewLifecycleOwner, navigationObserver)

        binding.contentBinding.firstSwitch.onCheckedChangeListener = TermsCheckListener(this)

        binding.acceptButton.setOnClickListener {
            // isQuestionsRequired decides whether accepting leads to the questions step or
            // straight to sessionFragment.
            if (viewModel.isQuestionsRequired) {
                navController.navigate(R.id.action_signUpTermsFragment_to_signUpQuestionsFragment)
            } else
                navController.navigate(R.id.action_signUpTermsFragment_to_sessionFragment)
        }
        // At login the terms are the member's consent: accepting sends it, and the answer leads on.
        if (navController.currentDestination?.id == R.id.termsConditionsFragment) {
            // The consent observer is added only on this destination and is tied to
            // viewLifecycleOwner, so it stops with the view.
            viewModel.consent.observe(viewLifecycleOwner, ActionDispatcher(19, this))
            // A view keeps a single click listener, so this replaces the one set above, and
            // accepting here no longer navigates directly.
            binding.acceptButton.setOnClickListener {
                // The dialog is kept in loadingController so onDestroyView can dismiss it.
                loadingController = showLoadingDialog(requireContext())
                viewModel.acceptTerms()
            }
        }

        // This is set after urlObserver is registered, so the new value reaches that observer and
        // loads the page once the view's lifecycle is at least started.
        viewModel.url.value = viewModel.repository.getCenterData().centerSetting.publicLOPDUrl
    }

    override fun onDestroyView() {
        viewModel.events.removeObserver(eventObserver)
        viewModel.url.removeObserver(urlObserver)
        viewModel.navigation.removeObserver(navigationObserver)
        // The consent's answer only hides the loading dialog; it goes with the view.
        loadingController?.dismiss()
        super.onDestroyView()
    }

    private val eventObserver = Observer<Any?> { }

    private val urlObserver = Observer<String> {
        // Each new url value reloads the web view. Delivery happens only while the view's
        // lifecycle is active, so binding is set by then.
        binding.contentBinding.webView.loadUrl(it)
    }

    /**
     * The login's consent leads to its [NavigationTarget]; any other navigation event leads to
     * sessionFragment.
     */
    private val navigationObserver = Observer<Any?> {
        // return@Observer hands back navigateTo's Unit result from the lambda, so the fallback
        // navigate below is skipped for a NavigationTarget.
        if (it is NavigationTarget) return@Observer navigateTo(it)
        navController.navigate(R.id.action_signUpTermsFragment_to_sessionFragment)
    }

    private fun navigateTo(target: NavigationTarget) {
        // The when is used as an expression without an else branch, so it must cover every
        // NavigationTarget. Adding a target fails to compile until it has a branch here.
        val action = when (target) {
            NavigationTarget.CONFIG_2FA -> R.id.action_to_config_2fa_graph
            NavigationTarget.INDUCTION -> R.id.action_to_inductionForm
            NavigationTarget.HOME -> R.id.action_to_homeActivity
        }
        navController.navigate(action)
        // Only HOME also finishes the host activity, which removes the sign-up screens from the
        // task. The call is skipped if the fragment has no activity.
        if (target == NavigationTarget.HOME) activity?.finish()
    }
}
