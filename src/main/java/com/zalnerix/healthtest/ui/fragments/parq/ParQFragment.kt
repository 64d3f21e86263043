package com.zalnerix.healthtest.ui.fragments.parq

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import healthtestadapters.ParQAdapter
import healthtestbindings.ParQBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import parq.ParQArgs
import parqitems.ParQHeader
import viewmodel.ParQViewModel

/** The screen of the PAR-Q questionnaire: its header, then each question with its yes / no answer. */
class ParQFragment : HealthTestFragment() {
    lateinit var binding: ParQBinding

    val argsLazy = navArgs<ParQArgs>()

    val viewModel: ParQViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ParQBinding(view)
        binding.progress.visibility = View.VISIBLE
        binding.list.visibility = View.INVISIBLE
        // Dispatcher ui/callbacks/CallbackDispatcher.kt kind 18
        viewModel.parQ.observe(viewLifecycleOwner) { data ->
            binding.progress.visibility = View.GONE
            if (data != null) {
                val items = arrayListOf<Any>(ParQHeader(argsLazy.value.title, this, data.listQuestion.isEmpty(), null))
                items.addAll(data.listQuestion)
                binding.list.adapter = ParQAdapter(items)
                binding.list.startAnimation(AnimationUtils.loadAnimation(binding.list.context, R.anim.anim_fade_in))
                binding.list.visibility = View.VISIBLE
            } else {
                Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
            }
        }
        viewModel.load()
    }
}
