/*
 * Shows a centre's legal text and lets the member go on to sign-up after turning the switch on.
 * The centre comes from the CENTER_ITEM argument, and its URL is loaded into the web view. The
 * switch enables the accept button, and accepting forwards the same arguments to the sign-up
 * screen.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.TermsConditionsBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import login.SignUpFragment
import org.koin.android.ext.android.inject
import state.SignUpSessionState
import app.ui.listeners.ClickDispatcher

/** The chosen centre's legal terms before the sign-up form: accept, once the terms switch is on, goes on to it. */
class SignUpTermsConditionsFragment : Fragment() {
    private val session: SignUpSessionState by inject()
    lateinit var binding: TermsConditionsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TermsConditionsBinding.inflate(layoutInflater, container, false).apply {
            setColor(session.primaryColor())
            setTint(session.secondaryColor())
            // The switch takes the centre's primary colour.
            contentBinding.setSwitchState(session.primaryColor())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val content = binding.contentBinding
        content.header.headerDoubleTextBinding.tvTitle.text = getString(R.string.txt_now)
        content.header.headerDoubleTextBinding.tvSubtitle.text = getString(R.string.txt_legal_roll)
        content.toolbar.toolbarBinding.backButton.setOnClickListener(ClickDispatcher(17, this))
        // The button follows the switch: turning it on enables the button, and turning it off
        // disables it again.
        content.firstSwitch.onCheckedChangeListener = { binding.acceptButton.isEnabled = it }
        // Accept and back each go through a dispatcher given a number and this fragment.
        binding.acceptButton.setOnClickListener(app.ui.support.ClickDispatcher(13, this))
        (arguments?.getSerializable(SignUpFragment.CENTER_ITEM) as CentersToRegisterItem?)?.let { content.webView.loadUrl(it.publicLOPDUrl) }
    }

    fun onAcceptClicked() {
        // Passes the same arguments on, so the sign-up form gets the same CENTER_ITEM.
        findNavController().navigate(R.id.action_signUpTermsConditionsFragment_to_signUpFragment, arguments)
    }
}
