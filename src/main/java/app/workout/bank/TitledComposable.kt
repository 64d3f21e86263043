/*
 * Shows the exercise list under the given title. Back clicks call closeActivity, and validating an
 * exercise navigates to the calendar exercise details route.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.workout.exercises.ExerciseListScreen

@Composable
fun TitledComposable(
    title: String,
    closeActivity: () -> Unit,
    navController: NavHostController
) {
    ExerciseListScreen(
        title = title,
        onBackClick = closeActivity,
        exerciseValidationAction = NavigateToExerciseDetail(navController)
    )
}
