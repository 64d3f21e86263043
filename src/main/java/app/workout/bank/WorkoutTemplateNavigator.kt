/*
 * Navigates to the self-assigned workout template route and fills in the template id and favorite
 * flag from the call; WorkoutTemplateContent reads both back.
 */
package app.workout.bank

import androidx.navigation.NavHostController

class WorkoutTemplateNavigator(private val navController: NavHostController) :
    (String, Boolean) -> Unit {
    override fun invoke(workoutTemplateId: String, workoutIsFavorite: Boolean) {
        navController.navigate(
            WorkoutRoutes.selfAssignedWorkoutTemplateRoute
                .fillPlaceholders(workoutTemplateId, workoutIsFavorite)
        )
    }
}
