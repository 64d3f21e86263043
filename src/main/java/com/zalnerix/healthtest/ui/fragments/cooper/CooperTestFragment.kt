package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import com.zalnerix.healthtest.ui.fragments.HealthTestFragmentArgs
import healthtestadapters.CooperTestAdapter
import healthtestbindings.CooperTestBinding
import healthtestlisteners.InfoClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.CooperTestViewModel

/** The screen of the Cooper running test: each test in the member's units and date pattern, under the test's explanation. */
class CooperTestFragment : HealthTestFragment() {
    lateinit var binding: CooperTestBinding

    val args by navArgs<HealthTestFragmentArgs>()

    val viewModel: CooperTestViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CooperTestBinding(view)
        binding.progressBar.visibility = View.VISIBLE
        binding.rvCooperTest.visibility = View.INVISIBLE
        // Dispatcher dispatch2/ActionDispatcher.kt kind 15
        viewModel.cooper.observe(viewLifecycleOwner) { data ->
            binding.progressBar.visibility = View.GONE
            if (data == null) {
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
                return@observe
            }
            binding.rvCooperTest.adapter = CooperTestAdapter(
                InfoClickListener(args.healthTestName, this, data.cooperTestData.tests.isEmpty(), data.tooltipData),
                data.cooperTestData, viewModel.isImperial(), viewModel.getDateFormat()
            )
            binding.rvCooperTest.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
            binding.rvCooperTest.visibility = View.VISIBLE
        }
        viewModel.load()
    }
}
