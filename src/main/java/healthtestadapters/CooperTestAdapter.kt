/*
 * Supplies TestListAdapter with one table row per Cooper test. The date is formatted by
 * displayDate with dateFormat, and the content comes from a metric or imperial string chosen by
 * isImperial. The header and the row creation come from the base class.
 */
package healthtestadapters

import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import cooperresult.CooperTestData
import healthtestlisteners.InfoClickListener
import table.TableTestViewHolder

/** The Cooper tests, newest first: each its date, opening to the distance (metres or miles) and the VO2 max. */
class CooperTestAdapter(
    listener: InfoClickListener,
    @JvmField val cooperTestData: CooperTestData,
    @JvmField val isImperial: Boolean,
    @JvmField val dateFormat: String
) : TestListAdapter(listener) {
    override fun rowCount() = cooperTestData.tests.size

    override fun bindRow(holder: RecyclerView.ViewHolder, index: Int) {
        val test = cooperTestData.tests[index]
        val context = holder.itemView.context
        val content = if (isImperial)
            // Metres become miles by dividing by 1609.344, e.g. 2400 m gives "1.49". VO2 max keeps
            // one decimal.
            context.getString(R.string.txt_cooper_row_imperial, "%.2f".format(test.meters / 1609.344), decimal(test.vo2Max))
        else
            context.getString(R.string.txt_cooper_row_metric, test.meters, decimal(test.vo2Max))
        (holder as TableTestViewHolder).bind(displayDate(test.date, dateFormat), content)
    }
}
