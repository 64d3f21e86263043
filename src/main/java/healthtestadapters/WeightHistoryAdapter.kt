/*
 * Extends TestListAdapter with a header whose chart is weightGoal and whose type buttons pick
 * weightTypeDetails, and with TestRowViewHolder rows, one per weight record. Both
 * weightTypeDetails and weightGoal are mutable, and a change shows only when the header and rows
 * are bound again. Type taps and removals go to listener.
 */
package healthtestadapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import charts.ChartLineData
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import healthtestlisteners.WeightClickListener
import units.UnitsFormatter

/**
 * The weighing history: a header with the chart of the chosen value ([weightGoal]) and the value
 * types to choose from, then one row per record, newest first, with its date, value and Remove.
 */
class WeightHistoryAdapter(
    @JvmField val weightList: ArrayList<WeightUnitData>,
    @JvmField var weightTypeDetails: WeightDataDetailsType,
    @JvmField val listener: WeightClickListener,
    @JvmField var weightGoal: ChartLineData?,
    @JvmField val weightUnit: String,
    @JvmField val regionalSettings: UnitsFormatter,
    @JvmField val primaryColor: Int
) : TestListAdapter(listener) {
    override fun rowCount() = weightList.size

    override fun chart() = weightGoal

    override fun bindHeader(holder: TestHeaderViewHolder) {
        super.bindHeader(holder)
        holder.binding.types.visibility = View.VISIBLE
        holder.binding.typeButtons.forEachIndexed { i, button ->
            val type = WeightDataDetailsType.entries[i]
            button.isSelected = type == weightTypeDetails
            button.setTextColor(if (type == weightTypeDetails) primaryColor else button.context.getColor(R.color.text_gray_1))
            button.setOnClickListener { listener.onTypeSelected(type) }
        }
    }

    override fun createRow(parent: ViewGroup): RecyclerView.ViewHolder = TestRowViewHolder.create(parent)

    override fun bindRow(holder: RecyclerView.ViewHolder, index: Int) {
        val item = weightList[index]
        val binding = (holder as TestRowViewHolder).binding
        binding.title.text = displayDate(item.date, regionalSettings.date)
        // WEIGHT gets the member's weight unit, IMC gets no unit, and every other type gets a
        // percent sign. For example, 72.46 with unit kg shows "72.5 kg".
        val unit = when (weightTypeDetails) {
            WeightDataDetailsType.WEIGHT -> " $weightUnit"
            WeightDataDetailsType.IMC -> ""
            else -> " %"
        }
        binding.subtitle.text = decimal(item.value) + unit
        binding.action.setText(R.string.btn_txt_remove)
        binding.action.setTextColor(primaryColor)
        // The click passes the record itself, not its index.
        binding.action.setOnClickListener { listener.onRemove(item) }
    }
}
