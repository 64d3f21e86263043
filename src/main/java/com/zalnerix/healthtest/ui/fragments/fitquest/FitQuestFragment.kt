/*
 * The FitQuest screen on fragment_fit_quest instead of the default health test layout. After the
 * base setup it binds its views and starts loading. Chart updates go to an ActionDispatcher and
 * measure updates to a CallbackDispatcher, both built with this fragment.
 */
package com.zalnerix.healthtest.ui.fragments.fitquest

import android.os.Bundle
import android.view.View
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import healthtestbindings.FitQuestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.FitQuestViewModel
import app.ui.callbacks.CallbackDispatcher
import app.dispatch.ActionDispatcher

/** The screen of the FitQuest follow-up (body composition over time): the weight chart, the latest measure and every measure. */
class FitQuestFragment : HealthTestFragment(R.layout.fragment_fit_quest) {
    lateinit var binding: FitQuestBinding

    val viewModel: FitQuestViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call has already inflated the layout and set the title and back button, so
        // FitQuestBinding finds its views in view.
        super.onViewCreated(view, savedInstanceState)
        binding = FitQuestBinding(view)
        viewModel.lineChart.observe(viewLifecycleOwner, ActionDispatcher(12, this))
        viewModel.fitQuest.observe(viewLifecycleOwner, CallbackDispatcher(17, this))
        viewModel.load()
    }
}
