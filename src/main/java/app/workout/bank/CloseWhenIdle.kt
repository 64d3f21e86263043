package app.workout.bank

import androidx.navigation.NavHostController

/**
 * Back action that pops first and runs onClose only at the root.
 */
class CloseWhenIdle(
    val navController: NavHostController,
    val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only closes when there is nothing left to pop
        if (!navController.popBackStack()) {
            onClose()
        }
    }
}
