package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import healthtestadapters.FitQuestValuesAdapter
import healthtestbindings.FitQuestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FitQuestViewModel

/** The screen of the FitQuest follow-up (body composition over time): the weight chart, the latest measure and every measure. */
class FitQuestFragment : HealthTestFragment(R.layout.fragment_fit_quest) {
    lateinit var binding: FitQuestBinding

    val viewModel: FitQuestViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FitQuestBinding(view)
        // Dispatcher dispatch/ActionDispatcher.kt kind 12
        viewModel.lineChart.observe(viewLifecycleOwner) { binding.chart.setLineData(it) }
        // Dispatcher ui/callbacks/CallbackDispatcher.kt kind 17
        viewModel.fitQuest.observe(viewLifecycleOwner) { data ->
            if (data.values.isNotEmpty()) {
                binding.content.weight.text = data.values[0].weight.toString()
                binding.content.muscle.text = data.values[0].muscle.toString()
                binding.content.grease.text = data.values[0].grease.toString()
                binding.content.water.text = data.values[0].water.toString()
                binding.list.setHasFixedSize(true)
                binding.list.layoutManager = LinearLayoutManager(context)
                binding.list.adapter = FitQuestValuesAdapter(data)
            }
        }
        viewModel.load()
    }
}
