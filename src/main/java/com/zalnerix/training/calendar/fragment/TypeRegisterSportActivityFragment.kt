/*
 * Lets the user choose between two kinds of entry to log, sport center classes or sports, and then
 * opens the list screen. The two type containers hand their clicks and this fragment to click
 * dispatchers. The continue button reads selectedType at tap time and navigates with it as the
 * list screen's sub filter id, passing the incoming onlyActivities flag on unchanged. Both the
 * toolbar and the back button close the host activity.
 */
package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.proyecto.maisqueauga.R
import databinding.FragmentTypeRegisterSportActivityBinding
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController
import androidx.navigation.Navigation
import navargs.RegisterActivityLogsInCalendarFragmentArgs
import navargs.TypeRegisterSportActivityFragmentArgs
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import register.TypeRegisterViewModel

class TypeRegisterSportActivityFragment : Fragment() {

    private lateinit var navController: NavController
    /**
     * Exposed as a plain public field. It becomes the next screen's sub filter id, and while it
     * stays -1 that screen shows the classes label and keeps its Next button disabled, since -1 is
     * neither 13 nor 0.
     */
    @JvmField
    var selectedType: Int = -1
    lateinit var binding: FragmentTypeRegisterSportActivityBinding
    private val typeArgs: TypeRegisterSportActivityFragmentArgs by NavArgsLazy(
        TypeRegisterSportActivityFragmentArgs::class
    ) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    @OptIn(KoinInternalApi::class)
    private val registerViewModel: TypeRegisterViewModel by getKoinScope().let { scope ->
        createViewModelLazy(
            TypeRegisterViewModel::class,
            { viewModelStore },
            factoryProducer = {
                KoinViewModelFactory(
                    TypeRegisterViewModel::class,
                    scope,
                    null,
                    null
                )
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTypeRegisterSportActivityBinding.inflate(layoutInflater).apply {
            mainColor = registerViewModel.customization.colors.primaryColor()
            secondaryColor = registerViewModel.customization.colors.secondaryColor()
        }
        // Copies the screen's main color, set just above, onto both type buttons' bindings so they
        // match the screen.
        binding.btnTypeSport.mainColor = binding.mainColor
        binding.btnTypeHour.mainColor = binding.mainColor
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        // A tap on the toolbar, like the back button, closes the host activity instead of going
        // back a step.
        binding.toolbar.toolbarBinding.toolbar.setOnClickListener {
            activity?.finish()
        }
        binding.btnTypeHour.txtTypeSport.text =
            getString(R.string.txt_sport_center_classes)
        binding.btnTypeSport.txtTypeSport.text =
            getString(R.string.txt_sport)

        // Any kind past the listeners' numbered ones chooses the first type; support's 23 the second.
        binding.btnTypeHour.containerType.setOnClickListener(app.ui.listeners.ClickDispatcher(29, this))
        binding.btnTypeSport.containerType.setOnClickListener(app.ui.support.ClickDispatcher(23, this))
        binding.continueButton.setOnClickListener {
            showElements()
        }

        binding.buttonBack.setOnClickListener {
            activity?.finish()
        }
    }

    /** Moves on to the classes or sports of the chosen type. */
    private fun showElements() {
        // Whatever selectedType holds at tap time becomes subFilterId, and onlyActivities is
        // passed on unchanged.
        val args = RegisterActivityLogsInCalendarFragmentArgs(selectedType, typeArgs.onlyActivities)
        // Navigates by action id, with the arguments turned into a bundle.
        navController.navigate(R.id.action_to_register_activity_logs, args.toBundle())
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
