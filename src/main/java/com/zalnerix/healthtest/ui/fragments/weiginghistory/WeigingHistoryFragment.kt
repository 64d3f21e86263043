package com.zalnerix.healthtest.ui.fragments.weiginghistory

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import com.zalnerix.healthtest.ui.fragments.HealthTestFragmentArgs
import healthtestadapters.WeightHistoryAdapter
import healthtestbindings.WeigingHistoryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.WeigingHistoryViewModel
import app.dispatch2.ActionDispatcher
import app.ui.callbacks.CallbackDispatcher

/**
 * The weighing history: the chart of the chosen value (weight, BMI, fat or muscle) and the
 * member's records, newest first, each removable.
 */
class WeigingHistoryFragment : HealthTestFragment() {
    lateinit var binding: WeigingHistoryBinding

    val args by navArgs<HealthTestFragmentArgs>()

    val viewModel: WeigingHistoryViewModel by viewModel()

    var weightAdapter: WeightHistoryAdapter? = null

    /** "kg" or "lb", as the member's units say; read once the history has loaded. */
    val weightUnit: String get() = viewModel.weightUnit()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WeigingHistoryBinding(view)
        binding.primaryColor = mainViewModel.appSettings.theme.primaryColor()
        weightAdapter = null
        viewModel.weightData.observe(viewLifecycleOwner, ActionDispatcher(17, this))
        viewModel.removed.observe(viewLifecycleOwner, CallbackDispatcher(19, this))
        viewModel.loadFailed.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = View.GONE
            Toast.makeText(context, R.string.txt_generic_error_message, Toast.LENGTH_LONG).show()
        }
        reloadHistory()
    }

    fun reloadHistory() {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.load()
    }
}
