package diet

import com.zalnerix.diet.ui.fragments.GenerateDietFragment

/** The diet could not be generated: try again. */
class ErrorRetryListener(private val fragment: GenerateDietFragment) : () -> Unit {
    override fun invoke() = fragment.generateDiet()
}
