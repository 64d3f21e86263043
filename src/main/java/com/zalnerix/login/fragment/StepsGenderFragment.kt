/*
 * Shows step 1 of sign-up, where the member picks one of two gender options before going on to the
 * birthday step. onCreateView inflates the layout with the session's primary and secondary
 * colours. onViewCreated then fills the header and progress bar and wires the option, back and
 * continue clicks. The chosen option is written as 0 or 1 into the registerData reached through
 * the navArgs value.
 */
package com.zalnerix.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import app.databinding.FragmentStepsGenderBinding
import org.koin.android.ext.android.inject
import signup.StepsGenderViewModel
import state.SignUpSessionState

class StepsGenderFragment : Fragment() {

    lateinit var navController: NavController
    lateinit var binding: FragmentStepsGenderBinding
    /**
     * Lazy navArgs holder. Each click handler reads .value and sets gender on the registerData of
     * the parsed arguments, which navArgs caches after the first read.
     */
    @JvmField val viewModel = navArgs<StepsGenderViewModel>()
    private val session: SignUpSessionState by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStepsGenderBinding.inflate(layoutInflater, container, false).apply {
            primaryColor = session.primaryColor()
            secondaryColor = session.secondaryColor()
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // A string resource decides the step count. parseBoolean gives true only for "true" in any
        // case, which means 3 steps; any other text means 2.
        val totalSteps =
            if (java.lang.Boolean.parseBoolean(getString(R.string.complete_register))) 3 else 2
        // Progress is step 1's share of the total. With 3 steps, (1/3)*100 = 33.33 truncates to
        // 33; with 2 steps it is 50.
        binding.progressBar.progress = ((1F / totalSteps) * 100).toInt()
        binding.header.headerDoubleTextBinding.tvTitle.text =
            getString(R.string.txt_steps_sign_up, 1, totalSteps)
        binding.header.headerDoubleTextBinding.tvSubtitle.text = getString(R.string.txt_are_you_gender)
        // The two options behave as a pair, so selecting one clears the other. Neither is selected
        // until one is tapped, and continue waits for it.
        binding.firstOption.setOnClickListener {
            binding.firstOption.isSelected = true
            binding.secondOption.isSelected = false
            viewModel.value.registerData.gender = 0
            binding.continueButton.isEnabled = true
        }
        binding.secondOption.setOnClickListener {
            binding.secondOption.isSelected = true
            binding.firstOption.isSelected = false
            viewModel.value.registerData.gender = 1
            binding.continueButton.isEnabled = true
        }
        binding.toolbar.toolbarBinding.backButton.setOnClickListener {
            // Back does nothing while on sessionFragment. On treatmentFragment it navigates to
            // sessionFragment instead of popping, and on any other destination it pops the back
            // stack.
            if (findNavController().currentDestination?.id != R.id.sessionFragment) {
                if (findNavController().currentDestination?.id == R.id.treatmentFragment) {
                    findNavController().navigate(R.id.sessionFragment)
                } else
                    findNavController().popBackStack()
            }
        }
        binding.continueButton.setOnClickListener {
            // Passes this fragment's own arguments Bundle on to the birthday step unchanged.
            findNavController().navigate(R.id.action_stepsGenderFragment_to_stepsBirthdayFragment, arguments)
        }
    }
}
