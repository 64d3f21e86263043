/*
 * Fills TestListAdapter's rows with TestRowViewHolder rows instead of the default table rows, one
 * per report. Each row has a download action that hands its report to downloadListener.
 */
package healthtestadapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import healthtestlisteners.InfoClickListener
import nutritionalanalysis.DownloadReportListener

/** The nutritional analysis reports: each its name and date, with a download button in [primaryColor]. */
class NutritionalAnalysisAdapter(
    listener: InfoClickListener,
    @JvmField val reports: DownloadTestData?,
    @JvmField val downloadListener: DownloadReportListener,
    @JvmField val primaryColor: Int
) : TestListAdapter(listener) {
    /**
     * A null reports gives zero rows, which leaves just the header.
     */
    override fun rowCount() = reports?.size ?: 0

    override fun createRow(parent: ViewGroup): RecyclerView.ViewHolder = TestRowViewHolder.create(parent)

    override fun bindRow(holder: RecyclerView.ViewHolder, index: Int) {
        // The !! holds because rows are bound only for positions below 1 + rowCount, and rowCount
        // is 0 when reports is null.
        val report = reports!![index]
        val binding = (holder as TestRowViewHolder).binding
        binding.title.text = report.name
        binding.subtitle.text = report.date
        binding.action.setText(R.string.btn_txt_download)
        binding.action.setTextColor(primaryColor)
        binding.action.setOnClickListener { downloadListener.onDownload(report) }
    }
}
