package com.zalnerix.training.calendar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.proyecto.maisqueauga.R
import databinding.FragmentTypeRegisterSportActivityBinding
import e4.h_2
import e4.o
import navargs.TypeRegisterSportActivityFragmentArgs
import register.TypeRegisterViewModel

class TypeRegisterSportActivityFragment : Fragment() {

    private lateinit var navController: o
    /**
     * -1 means no type chosen yet. Otherwise it holds DEFAULT_CODE for classes or 13 for sports,
     * the same ids the register fragment uses.
     */
    private var selectedType: Int = -1
    private lateinit var binding: FragmentTypeRegisterSportActivityBinding
    private val typeArgs: TypeRegisterSportActivityFragmentArgs by h_2(
        TypeRegisterSportActivityFragmentArgs::class
    ) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val registerViewModel: TypeRegisterViewModel by e.a_2.h0(this).let { scope ->
        createViewModelLazy(
            TypeRegisterViewModel::class,
            { viewModelStore },
            {
                androidx.activity.l_2.L(
                    this,
                    TypeRegisterViewModel::class,
                    null,
                    null,
                    null,
                    scope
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
            mainColor = registerViewModel.customization.colors.mainColor()
            secondaryColor = registerViewModel.customization.colors.secondaryColor()
        }
        // Copied after the parent binding's colours are set; the included button bindings do not
        // take them from the parent.
        binding.btnTypeSport.mainColor = binding.mainColor
        binding.btnTypeHour.mainColor = binding.mainColor
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = ad.a_2.h(view)

        binding.toolbar.toolbarBinding.toolbar.setOnClickListener {
            activity?.finish()
        }
        binding.btnTypeHour.txtTypeSport.text =
            getString(R.string.txt_sport_center_classes)
        binding.btnTypeSport.txtTypeSport.text =
            getString(R.string.txt_sport)

        binding.btnTypeHour.containerType.setOnClickListener {
            // Only records the choice; this click does not navigate.
            selectedType = DEFAULT_CODE
        }

        binding.btnTypeSport.containerType.setOnClickListener {
            selectedType = 13
        }

        binding.buttonBack.setOnClickListener {
            activity?.finish()
        }
    }

    companion object {
        /**
         * Same value as INITIAL_CODE in RegisterActivityLogsInCalendarFragment, the classes sub
         * filter id.
         */
        const val DEFAULT_CODE = 0
    }
}
