package adapters

import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import healthtestadapters.TestListAdapter
import rockport.RockportTestListener
import rockportdata.RockportTestData
import table.TableTestViewHolder

/** The Rockport tests under the header with their VO2 max chart: each its date, opening to the mile's time, heart rate and VO2 max. */
class RockportAdapter(
    @JvmField val listener: RockportTestListener,
    @JvmField val testData: RockportTestData
) : TestListAdapter(listener) {
    override fun rowCount() = testData.tests.size

    override fun chart() = listener.chartData

    override fun bindRow(holder: RecyclerView.ViewHolder, index: Int) {
        val test = testData.tests[index]
        val content = holder.itemView.context.getString(R.string.txt_rockport_row, decimal(test.minutes), test.heartRate, decimal(test.vo2Max))
        (holder as TableTestViewHolder).bind(test.date, content)
    }
}
