package com.zalnerix.login.fragment

import login.showLoadingDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.databinding.VerifyEmailBinding
import com.proyecto.maisqueauga.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.SignUpSessionState
import verifyemail.VerifyEmailTask
import verifyemail.VerifyEmailViewModel
import app.ui.listeners.ClickDispatcher

/**
 * Asks a member whose e-mail is not verified yet to open the link sent to it; the button checks
 * again, and its result screen then leads on (verified) or offers to retry.
 */
class VerifyEmailFragment : Fragment() {
    val viewModel: VerifyEmailViewModel by viewModel()
    private val session: SignUpSessionState by inject()
    lateinit var binding: VerifyEmailBinding
    var loadingController: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_email, container, false)
        binding.setColor(session.primaryColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.toolbarBinding.backButton.setOnClickListener(ClickDispatcher(20, this))
        binding.titleText.setOnClickListener { verify() }
        viewModel.verified.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(20, this))
    }

    /** Shows the loading dialog and asks the members API again. */
    fun verify() {
        loadingController = showLoadingDialog(requireContext())
        viewModel.viewModelScope.launch(block = VerifyEmailTask(viewModel, null))
    }
}
