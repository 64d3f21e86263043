package nutritionalanalysis

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.proyecto.maisqueauga.R
import com.zalnerix.common.entities.api.healthtest.NutritionalReport
import com.zalnerix.healthtest.ui.fragments.nutritionalanalysis.NutritionalAnalysisFragment

/** Opens a nutritional analysis report's address, for the browser or a PDF viewer to download it. */
class DownloadReportListener(private val fragment: NutritionalAnalysisFragment) {
    fun onDownload(report: NutritionalReport) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(report.url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.context, R.string.txt_url_browser_not_found, Toast.LENGTH_LONG).show()
        }
    }
}
