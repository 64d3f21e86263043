package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.diet.Diet
import diet.DietViewModel
import diet.IntakeAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.support.ClickDispatcher
import app.ui.callbacks.CallbackDispatcher
import app.dispatch2.ActionDispatcher

/**
 * The member's diet and its intakes. Without LOPD consent it moves to the consent step; without a
 * diet it offers to generate one. A replaced intake keeps the kcals of the one it replaces.
 */
class DietFragment : Fragment() {
    val viewModel: DietViewModel by viewModel()
    lateinit var navController: NavController
    var intakeAdapter: IntakeAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_diet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = findNavController()
        view.findViewById<View>(R.id.btn_diet_back)!!.setOnClickListener(ClickDispatcher(7, this))
        view.findViewById<View>(R.id.btn_generate_diet)!!.setOnClickListener { navController.navigate(R.id.action_dietFragment_to_generateDietFragment) }
        viewModel.diet.observe(viewLifecycleOwner, CallbackDispatcher(14, this))
        viewModel.lopdRequired.observe(viewLifecycleOwner, app.dispatch.ActionDispatcher(9, this))
        viewModel.replacedIntake.observe(viewLifecycleOwner, ActionDispatcher(13, this))
        viewModel.loadDiet()
    }

    /** Lists the diet's intakes, or offers to generate a diet when it has none. */
    fun showDiet(diet: Diet) {
        val intakes = diet.intakes.orEmpty()
        requireView().findViewById<View>(R.id.btn_generate_diet)!!.visibility = if (intakes.isEmpty()) View.VISIBLE else View.GONE
        intakeAdapter = IntakeAdapter(intakes.toMutableList()) { viewModel.replaceIntake(it) }
        requireView().findViewById<RecyclerView>(R.id.rv_intakes)!!.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = intakeAdapter
        }
    }
}
