/*
 * Holds the two screens of the password reset. The first reads an e-mail, trims it and asks the
 * view model for a reset. An error from resetError is shown on the e-mail field, while resetSent
 * updates the message, disables the button and moves on to the second screen, whose buttons both
 * pop it.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ReturnToLoginBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.maisqueauga.R
import com.zalnerix.common.ui.ToolbarComponent
import login.ResetPasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.SignUpSessionState

/** Asks for a reset link by e-mail: a known e-mail is told the link is sent, an unknown one gets the refusal. */
class ResetPasswordFragment : Fragment() {
    val viewModel: ResetPasswordViewModel by viewModel()
    private val session: SignUpSessionState by inject()
    lateinit var binding: ReturnToLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false)
        binding.setColor(session.primaryColor())
        binding.setTint(session.secondaryColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These views are looked up by id and must exist in the layout, or the !! throws.
        val email = view.findViewById<TextInputEditText>(R.id.et_login_email_reset)!!
        val emailLayout = view.findViewById<TextInputLayout>(R.id.et_login_email_reset_layout)!!
        val message = view.findViewById<TextView>(R.id.tv_login_reset_message)!!
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.returnButton.setOnClickListener {
            // The previous error is cleared before each new request.
            emailLayout.error = null
            viewModel.requestReset(email.text.toString().trim())
        }
        // The link sent, the return-to-login screen tells it and leads back to the login form.
        viewModel.resetSent.observe(viewLifecycleOwner) {
            message.setText(R.string.txt_reset_password_sent)
            // Disabled, so the same request can't be sent again from this screen.
            binding.returnButton.isEnabled = false
            findNavController().navigate(R.id.action_resetPasswordFragment_to_returnToLoginFragment)
        }
        // The text from resetError is set as the field's error.
        viewModel.resetError.observe(viewLifecycleOwner) { emailLayout.error = it }
    }
}

/** Tells that the reset link is sent; its button goes back to the login form the reset was asked from. */
class ReturnToLoginFragment : Fragment() {
    private val session: SignUpSessionState by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ReturnToLoginBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_return_to_login, container, false)
        binding.setColor(session.primaryColor())
        binding.setTint(session.secondaryColor())
        // Both this button and the toolbar's back pop one entry, the reset form below this screen.
        binding.returnButton.setOnClickListener { findNavController().popBackStack() }
        binding.root.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }
}
