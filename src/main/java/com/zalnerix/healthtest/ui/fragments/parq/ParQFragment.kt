/*
 * The PAR-Q screen on the default health test layout. After the base setup it binds its views,
 * shows progress over a hidden list and starts loading. Each parQ update goes to a
 * CallbackDispatcher built with this fragment.
 */
package com.zalnerix.healthtest.ui.fragments.parq

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import healthtestbindings.ParQBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import parq.ParQArgs
import viewmodel.ParQViewModel
import app.ui.callbacks.CallbackDispatcher

/** The screen of the PAR-Q questionnaire: its header, then each question with its yes / no answer. */
class ParQFragment : HealthTestFragment() {
    lateinit var binding: ParQBinding

    /**
     * The lazy holder itself is kept instead of being used as a delegate, so the arguments are
     * read only when its value is requested.
     */
    val argsLazy = navArgs<ParQArgs>()

    val viewModel: ParQViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ParQBinding(view)
        binding.progress.visibility = View.VISIBLE
        binding.list.visibility = View.INVISIBLE
        viewModel.parQ.observe(viewLifecycleOwner, CallbackDispatcher(18, this))
        viewModel.load()
    }
}
