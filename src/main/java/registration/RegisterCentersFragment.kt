package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import centers.CenterSelectionDialog
import centers.CenterSelectionListener
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.launch
import login.SignUpFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import state.SignUpSessionState
import styling.ButtonUtils

/**
 * The sign-up's first screen: the centre to register at (chosen from a list when there are several)
 * and the phone prefix of the member's country; continue goes on to that centre's terms.
 */
class RegisterCentersFragment : Fragment(), CenterSelectionListener {
    private val viewModel: RegisterCentersViewModel by activityViewModel()
    private val session: SignUpSessionState by inject()
    lateinit var binding: RegisterCentersBinding

    var selectedCenter: CentersToRegisterItem? = null
        set(value) {
            field = value
            binding.centerList.text = value?.name
            binding.continueButton.isEnabled = value != null
        }

    fun viewModelHelper() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegisterCentersBinding(inflater.inflate(R.layout.fragment_register_centers, container, false))
        ButtonUtils.applyPrimaryColor(binding.continueButton, session.primaryColor())
        ButtonUtils.applySecondaryColor(binding.continueButton, session.secondaryColor())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dispatcher CallbackDispatcher kind 25
        viewModel.centers.observe(viewLifecycleOwner) { centers ->
            binding.loadingFrame.visibility = View.GONE
            if (centers.isNullOrEmpty()) {
                Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                return@observe
            }
            // Several centres open the list; a single one is chosen at once.
            if (centers.size > 1) {
                binding.centerList.setOnClickListener {
                    CenterSelectionDialog().apply { listener = this@RegisterCentersFragment }.show(childFragmentManager, "CENTER_SELECTION")
                }
            } else {
                binding.singleCenter.visibility = View.GONE
                selectedCenter = centers[0]
            }
            val input = resources.assets.open("prefix.json")
            val country = requireContext().deviceCountry()
            viewModel.viewModelScope.launch { viewModel.readPrefixes(input, country) }
            binding.contentLayout.visibility = View.VISIBLE
        }
        binding.continueButton.setOnClickListener {
            val center = selectedCenter ?: return@setOnClickListener
            session.centerRegisterInfo = CenterRegisterInfo(
                center.id, center.name, center.publicToken, center.publicLOPDUrl, center.regionalConfiguration.centimetersText != "cm"
            )
            findNavController().navigate(
                R.id.action_registerCentersFragment_to_signUpTermsConditionsFragment,
                bundleOf(SignUpFragment.CENTER_ITEM to center)
            )
        }
        if (savedInstanceState == null) viewModel.loadCenters()
    }

    override fun onCenterSelected(center: CentersToRegisterItem?) {
        selectedCenter = center
    }
}
