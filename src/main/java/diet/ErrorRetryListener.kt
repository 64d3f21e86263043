package diet

import app.result.ResultScreenFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

/** The diet could not be generated: try again. */
class ErrorRetryListener(private val fragment: GenerateDietFragment) : ResultScreenFragment.ResultAction {
    override fun onAction() = fragment.generateDiet()
}
