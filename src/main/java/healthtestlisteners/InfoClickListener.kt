package healthtestlisteners

import androidx.fragment.app.Fragment
import com.zalnerix.common.entities.api.healthtest.TooltipData

/** A test list's header whose info button explains the test with the members API's [tooltip], when it gives one. */
open class InfoClickListener(
    testName: String,
    fragment: Fragment,
    isEmpty: Boolean,
    @JvmField val tooltip: TooltipData?
) : TestHeaderListener(testName, fragment, isEmpty) {
    override fun infoTitle() = tooltip?.title ?: super.infoTitle()

    override fun infoText() = tooltip?.text ?: super.infoText()
}
