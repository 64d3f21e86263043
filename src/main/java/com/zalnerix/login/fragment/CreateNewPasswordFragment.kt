/*
 * Collects a new password twice and sends it once both copies match. The save button is enabled
 * only while both fields hold text. A mismatch sets an error on the second field and sends
 * nothing, while a match shows a loading dialog and calls createNewPassword. The answer in
 * passwordUpdated goes to a dispatcher.
 */
package com.zalnerix.login.fragment

import login.showLoadingDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ButtonFormBaseBinding
import com.proyecto.maisqueauga.R
import login.CreateNewPasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.SignUpSessionState
import app.dispatch.ActionDispatcher

/** A member with a temporary password chooses a new one; the answer is the view model's passwordUpdated. */
class CreateNewPasswordFragment : Fragment() {
    val viewModel: CreateNewPasswordViewModel by viewModel()
    private val session: SignUpSessionState by inject()
    lateinit var binding: ButtonFormBaseBinding
    var loadingController: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_new_password, container, false)
        binding.setPrimaryColor(session.primaryColor())
        binding.setSecondaryColor(session.secondaryColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val form = binding.newPasswordForm
        form.header.headerDoubleTextBinding.tvTitle.text = getString(R.string.txt_create_new_password)
        // Back pops this screen off the stack.
        form.toolbar.toolbarBinding.backButton.setOnClickListener { findNavController().popBackStack() }
        // Save waits for both fields; they must match before the request is sent.
        val watcher = { _: Any? -> binding.button.isEnabled = !form.firstInput.text.isNullOrEmpty() && !form.secondInput.text.isNullOrEmpty() }
        form.firstInput.doAfterTextChanged(watcher)
        form.secondInput.doAfterTextChanged(watcher)
        binding.button.setOnClickListener {
            val password = form.firstInput.text.toString()
            // For example, "abc1" and "abc2" show the mismatch error and no request goes out.
            if (password != form.secondInput.text.toString()) {
                form.secondLayout.error = getString(R.string.txt_passwords_do_not_match)
            } else {
                form.secondLayout.error = null
                // The dialog is kept in loadingController, a public field that other code can
                // reach once the answer arrives.
                loadingController = showLoadingDialog(requireContext())
                viewModel.createNewPassword(password)
            }
        }
        viewModel.passwordUpdated.observe(viewLifecycleOwner, ActionDispatcher(16, this))
    }
}
