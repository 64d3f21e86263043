/*
 * The nutritional analysis screen on the default health test layout. After the base setup it binds
 * its views, passes them the theme's primary colour, shows the progress bar over a hidden list and
 * starts loading. Report updates go to an ActionDispatcher built with this fragment.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import com.zalnerix.healthtest.ui.fragments.HealthTestFragmentArgs
import healthtestbindings.NutritionalAnalysisBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.NutritionalAnalysisViewModel
import app.dispatch2.ActionDispatcher

/** The screen of the nutritional analysis: the member's reports, each to download. */
class NutritionalAnalysisFragment : HealthTestFragment() {
    lateinit var binding: NutritionalAnalysisBinding

    val args by navArgs<HealthTestFragmentArgs>()

    val viewModel: NutritionalAnalysisViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NutritionalAnalysisBinding(view)
        // The colour comes from the activity-scoped MainViewModel, so it matches the rest of the
        // host activity.
        binding.primaryColor = mainViewModel.appSettings.theme.primaryColor()
        binding.progressBar.visibility = View.VISIBLE
        // INVISIBLE keeps the list's space in the layout while loading.
        binding.rvNutritionalAnalysis.visibility = View.INVISIBLE
        viewModel.reports.observe(viewLifecycleOwner, ActionDispatcher(16, this))
        viewModel.load()
    }
}
