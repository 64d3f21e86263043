/*
 * Fills the sign-up form with the centre passed in its arguments and a dial code from the
 * activity-shared RegisterCentersViewModel, then posts the form to SignUpViewModel. Pressing the
 * button swaps the form for a loading frame. The registration result is observed by a dispatcher
 * given this fragment. The layout's colours come from the view model's sign-up session state.
 */
package login

import account.RegistrationResult
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.SignUpBinding
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import dialogs.MessageData
import dialogs.MessageDialog
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import registration.RegisterCentersViewModel
import app.dispatch.ActionDispatcher

/**
 * The sign-up form at the centre chosen before it: a new e-mail creates the member and goes on to
 * the steps, a taken one is told so.
 */
class SignUpFragment : Fragment() {
    val viewModel: SignUpViewModel by viewModel()
    private val prefixes: RegisterCentersViewModel by activityViewModel()
    lateinit var binding: SignUpBinding
    lateinit var navController: NavController
    var centerItem: CentersToRegisterItem? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false)
        binding.setPrimaryColor(viewModel.settingsRepository.primaryColor())
        binding.setSecondaryColor(viewModel.settingsRepository.secondaryColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        // A missing argument leaves centerItem null; the centre field then shows nothing and
        // centerToken is sent empty.
        centerItem = arguments?.getSerializable(CENTER_ITEM) as CentersToRegisterItem?
        binding.spinnerField.setText(centerItem?.name)
        // The dial code read for the sign-up's country, unless the member has typed one.
        prefixes.countryCode.observe(viewLifecycleOwner) { code ->
            if (binding.countryCodeField.text.isNullOrEmpty()) binding.countryCodeField.setText(code?.codeDial)
        }
        binding.button.setOnClickListener {
            // Swaps the form for the loading frame while the request runs, so the form can't be
            // sent again meanwhile.
            binding.loadingFrame.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            // Only the e-mail is trimmed. The phone joins code and number with one space: for
            // example, "+1" and "5550100" are sent as "+1 5550100".
            viewModel.signUp(mapOf(
                "name" to binding.nameField.text.toString(), "lastName" to binding.lastNameField.text.toString(),
                "email" to binding.emailField.text.toString().trim(), "nif" to binding.nifField.text.toString(),
                "address" to binding.directionField.text.toString(),
                "phone" to "${binding.countryCodeField.text} ${binding.phoneField.text}",
                "password" to binding.passwordField.text.toString(), "centerToken" to centerItem?.publicToken.orEmpty()
            ))
        }
        viewModel.registration.observe(viewLifecycleOwner, ActionDispatcher(18, this))
    }

    companion object {
        /**
         * The argument key under which the caller passes a Serializable CentersToRegisterItem.
         */
        const val CENTER_ITEM = "centerItem"
    }
}
