package healthtestadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.ClickDispatcher
import chartdata.LineChartData
import charts.ChartLineData
import com.proyecto.maisqueauga.R
import healthtestbindings.TestHeaderBinding
import healthtestbindings.TestRowBinding
import healthtestlisteners.TestHeaderListener
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import table.TableTestViewHolder
import tablebinding.TableTestItemBinding
import tests.HeaderTestData

/** A health test list's header row: the test's name, its info button, its chart and the no-results text. */
class TestHeaderViewHolder(@JvmField val binding: TestHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(header: TestHeaderListener, chart: ChartLineData?) {
        binding.title.text = header.testName
        binding.info.setOnClickListener(ClickDispatcher(14, HeaderTestData(header.testName, header)))
        binding.empty.visibility = if (header.isEmpty) View.VISIBLE else View.GONE
        if (chart != null && chart.values.size > 1) {
            binding.chart.setLineData(LineChartData(chart.labels, chart.values))
            binding.chart.visibility = View.VISIBLE
        } else {
            binding.chart.visibility = View.GONE
        }
    }

    companion object {
        fun create(parent: ViewGroup) = TestHeaderViewHolder(
            TestHeaderBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_health_test_header, parent, false))
        )
    }
}

/** A row with a title, a subtitle and one action. */
class TestRowViewHolder(@JvmField val binding: TestRowBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) = TestRowViewHolder(
            TestRowBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_health_test_row, parent, false))
        )
    }
}

/**
 * A health test's list: the header first (see [TestHeaderViewHolder]), then one row per result.
 * The rows are table rows that open their details, unless a subclass makes its own.
 */
abstract class TestListAdapter(private val header: TestHeaderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun rowCount(): Int

    open fun chart(): ChartLineData? = null

    open fun createRow(parent: ViewGroup): RecyclerView.ViewHolder =
        TableTestViewHolder(TableTestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    abstract fun bindRow(holder: RecyclerView.ViewHolder, index: Int)

    override fun getItemCount() = 1 + rowCount()

    override fun getItemViewType(position: Int) = if (position == 0) HEADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == HEADER) TestHeaderViewHolder.create(parent) else createRow(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TestHeaderViewHolder) bindHeader(holder) else bindRow(holder, position - 1)
    }

    open fun bindHeader(holder: TestHeaderViewHolder) = holder.bind(header, chart())

    companion object {
        const val HEADER = 0
        const val ROW = 1

        /** A yyyy-MM-dd date in the member's [pattern]; left as it is if it can't be read. */
        fun displayDate(date: String, pattern: String): String = try {
            LocalDate.parse(date).format(DateTimeFormatter.ofPattern(pattern))
        } catch (e: RuntimeException) {
            date
        }

        fun decimal(value: Double) = "%.1f".format(value)
    }
}
