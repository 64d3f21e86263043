package parqitems

import com.zalnerix.common.entities.api.healthtest.TooltipData
import com.zalnerix.healthtest.ui.fragments.parq.ParQFragment
import healthtestlisteners.InfoClickListener

/** The PAR-Q list's first item: the questionnaire's title, whether it has questions, and its explanation. */
class ParQHeader(
    title: String,
    fragment: ParQFragment,
    isEmpty: Boolean,
    tooltip: TooltipData?
) : InfoClickListener(title, fragment, isEmpty, tooltip)
