package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.proyecto.maisqueauga.R
import diet.DietViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.listeners.ClickDispatcher
import app.dispatch.ActionDispatcher

/**
 * Generates the member's diet. Made, it opens the diet; failed, the generate layout is hidden and a
 * result screen shows the server's message with a retry. Close finishes.
 */
class GenerateDietFragment : Fragment() {
    val viewModel: DietViewModel by viewModel()
    lateinit var navController: NavController
    lateinit var binding: Binding

    /** The screen's views: the generate layout. */
    class Binding(val root: View) {
        val resultLayout: View = root.findViewById<View>(R.id.result_layout)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_generate_diet, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        view.findViewById<View>(R.id.btn_generate_close)!!.setOnClickListener(app.ui.support.ClickDispatcher(9, this))
        view.findViewById<View>(R.id.btn_generate)!!.setOnClickListener(ClickDispatcher(11, this))
        viewModel.generation.observe(viewLifecycleOwner, ActionDispatcher(10, this))
    }

    /** Asks the members API for a new diet. */
    fun generateDiet() {
        binding.resultLayout.visibility = View.VISIBLE
        viewModel.generateDiet()
    }
}
