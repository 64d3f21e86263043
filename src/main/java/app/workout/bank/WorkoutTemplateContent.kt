/*
 * Shows a workout template screen using the id and favorite flag read from the back stack entry.
 * Its close and exercise navigation are built from the nav controller.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.superserie.WorkoutTemplateScreen

@Composable
fun WorkoutTemplateContent(
    onTemplateIdSelected: (String) -> Unit,
    navController: NavHostController,
    onClose: () -> Unit,
    entry: NavBackStackEntry
) {
    WorkoutTemplateScreen(
        onClose = CallbackIfNoBackStack(navController, onClose),
        workoutTemplateId = entry.arguments?.getString("workoutTemplateId").orEmpty(),
        workoutIsFavorite = entry.arguments?.getBoolean("workoutIsFavorite") ?: false,
        onTemplateIdSelected = onTemplateIdSelected,
        openShowExercise = NavigateToShowExercise(navController)
    )
}
