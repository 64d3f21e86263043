/*
 * Lets a new member pick a centre and go on to the terms screen for it. The fragment shares
 * RegisterCentersViewModel with its activity, observes its centres through CallbackDispatcher, and
 * receives choices through onCenterSelected as a CenterSelectionListener. The selectedCenter
 * setter keeps the shown name and the enabled state of Continue in step with the choice. Continue
 * stores the centre in the sign-up session before navigating, so later screens can read it from
 * there.
 */
package registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import centers.CenterSelectionListener
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import login.SignUpFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import state.SignUpSessionState
import styling.ButtonUtils
import app.ui.callbacks.CallbackDispatcher

/**
 * The sign-up's first screen: the centre to register at (chosen from a list when there are several)
 * and the phone prefix of the member's country; continue goes on to that centre's terms.
 */
class RegisterCentersFragment : Fragment(), CenterSelectionListener {
    private val viewModel: RegisterCentersViewModel by activityViewModel()
    private val session: SignUpSessionState by inject()
    /**
     * Must be set in onCreateView before the selectedCenter setter first runs, because the setter
     * writes to its views.
     */
    lateinit var binding: RegisterCentersBinding

    var selectedCenter: CentersToRegisterItem? = null
        set(value) {
            field = value
            binding.centerList.text = value?.name
            // Continue is enabled only while a centre is chosen; setting null disables it again.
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
        viewModel.centers.observe(viewLifecycleOwner, CallbackDispatcher(25, this))
        binding.continueButton.setOnClickListener {
            // A tap while no centre is chosen does nothing.
            val center = selectedCenter ?: return@setOnClickListener
            // The last argument is false only when centimetersText is exactly "cm"; any other
            // text, such as "in", gives true.
            session.centerRegisterInfo = CenterRegisterInfo(
                center.id, center.name, center.publicToken, center.publicLOPDUrl, center.regionalConfiguration.centimetersText != "cm"
            )
            findNavController().navigate(
                R.id.action_registerCentersFragment_to_signUpTermsConditionsFragment,
                bundleOf(SignUpFragment.CENTER_ITEM to center)
            )
        }
        // Loads only on first creation. After a recreation the activity-scoped view model still
        // holds the centres, and LiveData delivers its last value to the new observer.
        if (savedInstanceState == null) viewModel.loadCenters()
    }

    override fun onCenterSelected(center: CentersToRegisterItem?) {
        selectedCenter = center
    }
}
