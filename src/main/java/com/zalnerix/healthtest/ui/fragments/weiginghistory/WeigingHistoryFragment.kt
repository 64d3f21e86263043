package com.zalnerix.healthtest.ui.fragments.weiginghistory

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.entities.api.healthtest.WeightRecord
import com.zalnerix.healthtest.ui.fragments.HealthTestFragment
import kotlinx.coroutines.launch
import measurements.SendWeightMeasurementsApi
import network.ApiResult
import org.koin.android.ext.android.inject

/** The weighing history: the member's weight records, newest first, one row each. */
class WeigingHistoryFragment : HealthTestFragment() {
    private val api: SendWeightMeasurementsApi by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadHistory()
    }

    fun reloadHistory() {
        viewLifecycleOwner.lifecycleScope.launch {
            val records = (ApiResult.of { api.weights() } as? ApiResult.Success)?.data?.responseData.orEmpty()
            list.adapter = WeightRows(records.sortedByDescending { it.date })
        }
    }

    private class WeightRows(val records: List<WeightRecord>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "${records[position].date}  ${records[position].weight} kg"
        }

        override fun getItemCount() = records.size
    }
}
