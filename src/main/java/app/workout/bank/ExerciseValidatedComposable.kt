/*
 * Shows the validated exercise screen for the exercise passed in the navigation entry's arguments,
 * after converting it with toUiModel.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.exercises.ValidatedExerciseScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import utils.getParcelableCompat

@Composable
fun ExerciseValidatedComposable(
    navController: NavHostController,
    onClose: () -> Unit,
    entry: NavBackStackEntry
) {
    // Closing pops the back stack first and calls onClose only when nothing was left to pop.
    val closeIfNotBusy = CloseWhenIdle(navController, onClose)
    val arguments = entry.arguments
    // A missing bundle or a missing exerciseValidated value gives null, and the screen then
    // receives an ExerciseForDetail built entirely from defaults.
    val exerciseValidated = if (arguments != null) getParcelableCompat(arguments, "exerciseValidated", WorkoutExerciseItem::class.java) else null
    // Picking an exercise navigates to the historical exercise route, filled with its id and name.
    ValidatedExerciseScreen(
        onCloseActivity = closeIfNotBusy,
        exerciseToSave = if (exerciseValidated != null) toUiModel(exerciseValidated) else ExerciseForDetail(),
        onSelectExercises = NavigateToExerciseRoute(navController)
    )
}
