/*
 * Navigates to the new-workout route, first popping everything down to and including the
 * select-prefer-new-training route.
 */
package app.workout.bank

import androidx.navigation.NavHostController

class NavigateToNewWorkout(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate(
            NewWorkoutRoutes.newWorkoutRoute.pattern,
            NavigateToSelectPreferNewTraining
        )
    }
}
