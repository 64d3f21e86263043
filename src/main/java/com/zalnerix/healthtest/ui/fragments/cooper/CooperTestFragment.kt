/*
 * The Cooper test screen on the default health test layout. After the base setup it binds its
 * views, shows the progress bar over a hidden list and starts loading. Each cooper update goes to
 * an ActionDispatcher built with this fragment.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import com.zalnerix.healthtest.ui.fragments.HealthTestFragmentArgs
import healthtestbindings.CooperTestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.CooperTestViewModel
import app.dispatch2.ActionDispatcher

/** The screen of the Cooper running test: each test in the member's units and date pattern, under the test's explanation. */
class CooperTestFragment : HealthTestFragment() {
    lateinit var binding: CooperTestBinding

    /**
     * navArgs is lazy, so the arguments are read only on first access.
     */
    val args by navArgs<HealthTestFragmentArgs>()

    val viewModel: CooperTestViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CooperTestBinding(view)
        binding.progressBar.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the list's space in the layout while the progress bar
        // shows.
        binding.rvCooperTest.visibility = View.INVISIBLE
        viewModel.cooper.observe(viewLifecycleOwner, ActionDispatcher(15, this))
        viewModel.load()
    }
}
