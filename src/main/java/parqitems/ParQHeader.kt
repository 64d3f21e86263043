package parqitems

import com.zalnerix.common.entities.api.healthtest.TooltipData
import com.zalnerix.healthtest.ui.fragments.parq.ParQFragment
import healthtestlisteners.TestHeaderListener

/** The PAR-Q list's first item: the questionnaire's [title], whether it has questions, and its explanation. */
class ParQHeader(
    title: String,
    fragment: ParQFragment,
    isEmpty: Boolean,
    @JvmField val tooltip: TooltipData?
) : TestHeaderListener(title, fragment, isEmpty) {
    override fun infoTitle() = tooltip?.title ?: super.infoTitle()

    override fun infoText() = tooltip?.text ?: super.infoText()
}
