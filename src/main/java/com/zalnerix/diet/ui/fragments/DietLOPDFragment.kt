package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import diet.DietViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.ClickDispatcher

/**
 * The member's consent to the use of the diet's data (LOPD). Once given, it goes on to generate a
 * diet when opened with generateDiet, else back to the diet. Close finishes.
 */
class DietLOPDFragment : Fragment() {
    val viewModel: DietViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diet_lopd, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_lopd_close)!!.setOnClickListener(ClickDispatcher(10, this))
        view.findViewById<View>(R.id.btn_lopd_accept)!!.setOnClickListener { viewModel.acceptLopd() }
        viewModel.lopdAccepted.observe(viewLifecycleOwner) { accepted ->
            if (!accepted) return@observe
            if (arguments?.getBoolean("generateDiet") == true) findNavController().navigate(R.id.action_diet_lopd_fragment_to_generateDietFragment)
            else findNavController().popBackStack()
        }
    }
}
