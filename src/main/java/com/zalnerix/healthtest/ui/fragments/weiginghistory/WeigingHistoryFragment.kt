package com.zalnerix.healthtest.ui.fragments.weiginghistory

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import com.zalnerix.healthtest.ui.fragments.HealthTestFragmentArgs
import healthtestadapters.WeightHistoryAdapter
import healthtestbindings.WeigingHistoryBinding
import healthtestlisteners.WeightClickListener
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

    /** The body of dispatch2/ActionDispatcher.kt kind 17, until that dispatcher is in the build. */
    private fun showHistory(data: Pair<WeightDataDetailsType, charts.ChartLineData>?) {
        val adapter = weightAdapter
        if (adapter == null) {
            val listener = WeightClickListener(args.healthTestName, this, data == null, data?.second)
            val list = arrayListOf<WeightUnitData>().also { if (data != null) it.addAll(viewModel.listWeightData) }
            val created = WeightHistoryAdapter(
                list, data?.first ?: WeightDataDetailsType.WEIGHT, listener, data?.second, weightUnit,
                viewModel.configRepository.getRegionalSettings(), binding.primaryColor
            )
            weightAdapter = created
            binding.rvWeightHistory.adapter = created
            binding.progressBar.visibility = View.GONE
            binding.rvWeightHistory.visibility = View.VISIBLE
        } else if (data != null) {
            adapter.weightTypeDetails = data.first
            adapter.weightGoal = data.second
            adapter.weightList.clear()
            adapter.weightList.addAll(viewModel.listWeightData)
            adapter.notifyDataSetChanged()
            binding.progressBar.visibility = View.GONE
            binding.rvWeightHistory.visibility = View.VISIBLE
        }
    }
}
