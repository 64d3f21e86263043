package diet

import app.result.ResultScreenFragment
import com.zalnerix.diet.ui.fragments.GenerateDietFragment

/** The diet could not be generated: try again. */
class ErrorRetryListener(private val fragment: GenerateDietFragment) : () -> Unit, ResultScreenFragment.ResultAction {
    override fun onAction() = invoke()
    override fun invoke() = fragment.generateDiet()
}
