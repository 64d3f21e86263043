/*
 * Supplies navigation options that pop every destination down to and including the
 * select-prefer-new-training route, and that reuse a matching top destination instead of stacking
 * a copy.
 */
package app.workout.bank

import androidx.navigation.NavOptionsBuilder

object NavigateToSelectPreferNewTraining : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigateBuilder: NavOptionsBuilder) {
        navigateBuilder.popUpTo(
            route = NewWorkoutRoutes.selectPreferNewTrainingRoute.pattern,
            PopUpToInclusiveAction
        )
        navigateBuilder.launchSingleTop = true
    }
}
