/*
 * Navigates to the historical exercise route, filling its placeholders with the exercise id and
 * the name, in that order.
 */
package app.workout.bank

import androidx.navigation.NavHostController

class NavigateToExerciseRoute(
    val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(idExercise: String, name: String) {
        val route = WorkoutRoutes.historicalExerciseInCalendarRoute.fillPlaceholders(idExercise, name)
        this.navController.navigate(route)
    }
}
