package rockport

import charts.ChartLineData
import com.proyecto.maisqueauga.R
import com.zalnerix.healthtest.ui.fragments.rockport.RockportTestFragment
import healthtestlisteners.TestHeaderListener

/** The Rockport list's header: the test's [label], its VO2 max chart ([chartData]) and the test's explanation. */
class RockportTestListener(
    label: String,
    fragment: RockportTestFragment,
    isEmpty: Boolean,
    @JvmField val chartData: ChartLineData?
) : TestHeaderListener(label, fragment, isEmpty) {
    override fun infoText(): String = fragment.getString(R.string.txt_explanation_rockport_test)
}
