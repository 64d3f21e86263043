package support

import android.view.View
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

/** Click listeners of the health screens; [kind] picks what a click on the view does for [target]. */
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            7 -> (target as ManualRegisterWeightFragment).submitWeightRecord()
        }
    }
}
