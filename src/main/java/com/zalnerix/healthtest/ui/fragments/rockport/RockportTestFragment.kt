/*
 * The Rockport test screen on the default health test layout. After the base setup it binds its
 * views, shows the loading frame over a hidden list and starts loading. Each rockport update goes
 * to an ActionDispatcher built with this fragment.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import android.os.Bundle
import android.view.View
import android.widget.Toast
import adapters.RockportAdapter
import animations.ViewAnimations
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import healthtestbindings.RockportTestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import rockport.RockportTestFragmentArgs
import rockport.RockportTestListener
import viewmodel.RockportTestViewModel
import app.dispatch.ActionDispatcher

/** The screen of the Rockport walking test: the VO2 max chart and each test, or a toast when they can't be loaded. */
class RockportTestFragment : HealthTestFragment() {
    lateinit var binding: RockportTestBinding

    /**
     * Uses rockport's own argument class, not HealthTestFragmentArgs, so its keys may differ from
     * the base "title" argument.
     */
    val args by navArgs<RockportTestFragmentArgs>()

    val viewModel: RockportTestViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RockportTestBinding(view)
        binding.loadingFrame.visibility = View.VISIBLE
        // INVISIBLE keeps the list's space while the loading frame shows.
        binding.rockportList.visibility = View.INVISIBLE
        viewModel.rockport.observe(viewLifecycleOwner, ActionDispatcher(13, this))
        viewModel.load()
    }
}
