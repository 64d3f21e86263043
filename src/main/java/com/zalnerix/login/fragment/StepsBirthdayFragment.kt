/*
 * Reads the birthdate during sign-up and passes the collected data on to the height step. The data
 * comes in as navigation arguments, and continue stays disabled until the field holds non-blank
 * text. On continue, the birthdate is written into registerData and the whole object is turned
 * back into a bundle for the next destination.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.textfield.TextInputEditText
import com.proyecto.maisqueauga.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.customutils.CustomButton
import com.zalnerix.common.ui.ToolbarComponent
import org.koin.android.ext.android.inject
import signup.StepsGenderViewModel
import state.SignUpSessionState

/** The sign-up step between gender and height: the birthdate, which continue waits for. */
class StepsBirthdayFragment : Fragment() {
    /**
     * Read from the navigation arguments with navArgs, so it carries what the previous step put in
     * the bundle.
     */
    val viewModel: StepsGenderViewModel by navArgs()
    private val session: SignUpSessionState by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_steps_birthday, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val header = view.findViewById<HeaderDoubleText>(R.id.header_component)!!.headerDoubleTextBinding
        // The header string is formatted with the numbers 2 and 3.
        header.tvTitle.text = getString(R.string.txt_steps_sign_up, 2, 3)
        header.tvSubtitle.text = getString(R.string.txt_when_birthdate)
        val birthdate = view.findViewById<TextInputEditText>(R.id.et_login_sign_up_birthdate)!!
        val continueButton = view.findViewById<CustomButton>(R.id.btn_steps_birthday_continue)!!
        continueButton.setCustomColor(session.primaryColor())
        continueButton.setCustomTextColor(session.secondaryColor())
        // Off at the start, since the field begins empty.
        continueButton.isEnabled = false
        // Blank text, such as only spaces, keeps the button off.
        birthdate.doAfterTextChanged { continueButton.isEnabled = !it.isNullOrBlank() }
        view.findViewById<ToolbarComponent>(R.id.toolbar_component)!!.toolbarBinding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        continueButton.setOnClickListener {
            viewModel.registerData.birthdate = birthdate.text.toString()
            // Sends the same arguments on with the birthdate added, so the height step receives
            // it.
            findNavController().navigate(R.id.action_stepsBirthdayFragment_to_stepsHeightFragment, viewModel.toBundle())
        }
    }
}
