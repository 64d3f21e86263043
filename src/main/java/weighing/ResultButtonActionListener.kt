package weighing

import app.result.ResultScreenFragment
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

/** The retry button of a failed weight registration: submits the entered weight again. */
class ResultButtonActionListener(private val fragment: ManualRegisterWeightFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() = fragment.submitWeightRecord()
}
