/*
 * Shows the height step of sign-up, with either a feet-and-inches form or a single height field,
 * chosen by the unit system in the navArgs measures. onCreateView inflates the layout with the
 * session's colours. onViewCreated sets the header, shows one of the two forms and attaches a
 * single shared TextWatcher to all three inputs, so the save button follows what is typed. Saving
 * navigates to sessionFragment, and showHeightError marks the fields of whichever form is in use.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import app.databinding.HeightFormBinding
import org.koin.android.ext.android.inject
import signup.StepsHeightViewModel
import state.SignUpSessionState

class StepsHeightFragment : Fragment() {

    val viewModel: StepsHeightViewModel by navArgs()
    lateinit var binding: HeightFormBinding

    /**
     * inject returns a Lazy, so the session is resolved on the first .value read, which happens
     * here during onCreateView.
     */
    @JvmField val sessionState = inject<SignUpSessionState>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HeightFormBinding.inflate(layoutInflater, container, false).apply {
            setColor(sessionState.value.primaryColor())
            setTint(sessionState.value.secondaryColor())
        }
        return binding.root
    }

    lateinit var navController: NavController
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // The title is fixed at step 3 of 3, unlike the gender step, which works out its total
        // from a resource.
        val totalSteps = 3
        binding.header.headerDoubleTextBinding.tvTitle.text =
            getString(R.string.txt_steps_sign_up, 3, totalSteps)
        binding.header.headerDoubleTextBinding.tvSubtitle.text =
            getString(R.string.txt_much_you_measurements_question)
        // Exactly one layout is visible. The imperial case shows feet and inches; otherwise the
        // single height field is shown.
        if (viewModel.measures.isImperialMetric()) {
            binding.imperialLayout.visibility = View.VISIBLE
            binding.signUpHeightLayout.visibility = View.GONE
        } else {
            binding.signUpHeightLayout.visibility = View.VISIBLE
            binding.imperialLayout.visibility = View.GONE
        }

        // "in" is chosen only in the imperial case, when this layout is hidden, so the visible
        // single field always shows "cm".
        binding.signUpHeightLayout.suffixText =
            if (viewModel.measures.isImperialMetric()) "in" else "cm"

        // One watcher serves all three inputs. Any edit re-evaluates the save button from the
        // fields of the current unit system only.
        binding.signUpHeightInput.addTextChangedListener(textWatcher)
        binding.inchesInput.addTextChangedListener(textWatcher)
        binding.feetInput.addTextChangedListener(textWatcher)
        binding.saveButton.setOnClickListener {
            findNavController().navigate(R.id.action_stepsHeightFragment_to_sessionFragment)
        }
        // iv_back is looked up by id in the inflated view, and !! throws if it is absent. Back
        // does nothing on sessionFragment, navigates to sessionFragment from treatmentFragment,
        // and otherwise pops.
        view.findViewById<View>(R.id.iv_back)!!.setOnClickListener {
            if (findNavController().currentDestination?.id != R.id.sessionFragment) {
                if (findNavController().currentDestination?.id == R.id.treatmentFragment) {
                    findNavController().navigate(R.id.sessionFragment)
                } else
                    findNavController().popBackStack()
            }
        }
        // Tapping the title text also pops back, without the destination checks the back icon
        // makes.
        binding.titleText.setOnClickListener {
            findNavController().popBackStack()
        }

    }

    // Enables the save button once the height fields for the current unit system are filled in
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Imperial needs both feet and inches to be non-empty; metric needs only the height
            // field. Only emptiness is checked, so typing "0" already enables saving.
            binding.saveButton.isEnabled = if (viewModel.measures.isImperialMetric()) {
                (binding.feetInput.text.toString()
                    .isNotEmpty() && binding.inchesInput.text.toString().isNotEmpty())
            } else (binding.signUpHeightInput.text.toString().isNotEmpty())
        }
    }

    /**
     * In imperial mode the message goes under feet, while inches gets a single space. That puts
     * the inches field in its error state without repeating the text.
     */
    fun showHeightError() {
        if (viewModel.measures.isImperialMetric()) {
            binding.feetLayout.error = getString(R.string.txt_are_you_sure_height)
            binding.inchesLayout.error = " "
        } else {
            binding.signUpHeightLayout.error = getString(R.string.txt_are_you_sure_height)
        }
    }
}
