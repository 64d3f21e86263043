package healthtestlisteners

import charts.ChartLineData
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.healthtest.ui.fragments.weiginghistory.WeigingHistoryFragment

/**
 * The weighing history's header and rows: the chart of [chart], the choice of the value shown and
 * the removal of a record, all through the screen's view model.
 */
class WeightClickListener(
    testName: String,
    @JvmField val weigingFragment: WeigingHistoryFragment,
    isEmpty: Boolean,
    @JvmField val chart: ChartLineData?
) : TestHeaderListener(testName, weigingFragment, isEmpty) {
    fun onTypeSelected(type: WeightDataDetailsType) = weigingFragment.viewModel.select(type)

    fun onRemove(record: WeightUnitData) = weigingFragment.viewModel.removeRecord(record.id)
}
