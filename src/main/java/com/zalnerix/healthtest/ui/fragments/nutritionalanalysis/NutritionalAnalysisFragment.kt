package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import com.zalnerix.healthtest.ui.fragments.HealthTestFragmentArgs
import healthtestadapters.NutritionalAnalysisAdapter
import healthtestbindings.NutritionalAnalysisBinding
import healthtestlisteners.InfoClickListener
import nutritionalanalysis.DownloadReportListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.NutritionalAnalysisViewModel

/** The screen of the nutritional analysis: the member's reports, each to download. */
class NutritionalAnalysisFragment : HealthTestFragment() {
    lateinit var binding: NutritionalAnalysisBinding

    val args by navArgs<HealthTestFragmentArgs>()

    val viewModel: NutritionalAnalysisViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = NutritionalAnalysisBinding(view)
        binding.primaryColor = mainViewModel.appSettings.theme.primaryColor()
        binding.progressBar.visibility = View.VISIBLE
        binding.rvNutritionalAnalysis.visibility = View.INVISIBLE
        // Dispatcher dispatch2/ActionDispatcher.kt kind 16
        viewModel.reports.observe(viewLifecycleOwner) { reports ->
            binding.progressBar.visibility = View.GONE
            binding.rvNutritionalAnalysis.adapter = NutritionalAnalysisAdapter(
                InfoClickListener(args.healthTestName, this, reports.isNullOrEmpty(), null),
                reports, DownloadReportListener(this), binding.primaryColor
            )
            binding.rvNutritionalAnalysis.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
            binding.rvNutritionalAnalysis.visibility = View.VISIBLE
        }
        viewModel.load()
    }
}
