/*
 * Pops the navigation back stack and runs the fallback callback only when there was nothing left
 * to pop.
 */
package app.workout.bank

import androidx.navigation.NavHostController

class CallbackIfNoBackStack(
    private val navController: NavHostController,
    private val onNoBackStack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (navController.popBackStack().not()) onNoBackStack()
    }
}
