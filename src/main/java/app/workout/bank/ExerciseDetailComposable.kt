/*
 * Shows the detail screen for one exercise read from the navigation entry's arguments, or leaves
 * the screen when no exercise was passed.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.superserie.SuperSerieComposable
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import utils.EditContext
import utils.getParcelableCompat

@Composable
fun ExerciseDetailComposable(
    navController: NavHostController,
    editContext: EditContext?,
    onAddOrReplaceExercise: (List<ExerciseBankItem>) -> Unit,
    closeActivity: () -> Unit,
    entry: NavBackStackEntry
) {
    val args = entry.arguments
    // Reads the parcelable under the exerciseToDetails key through getParcelableCompat, and a
    // missing bundle also gives null.
    val exercise = if (args != null) getParcelableCompat(args, "exerciseToDetails", ExerciseBankItem::class.java) else null
    if (exercise != null) {
        // Editing is on only when an edit context is given, and closing pops the back stack first,
        // calling closeActivity only when nothing was popped. The selection adapter is remembered
        // per onAddOrReplaceExercise, so recomposition reuses it, and it wraps one picked exercise
        // in a one-element list.
        SuperSerieComposable(
            onClose = CloseWhenIdle(navController, closeActivity),
            exercise = exercise,
            isEditable = editContext != null,
            onSelectExercises = remember(onAddOrReplaceExercise) { ExercisesSelectedCallback(onAddOrReplaceExercise) }
        )
    } else {
        // Without an exercise to show, leave this screen
        LaunchedEffect(Unit) {
            // Keyed on Unit, the effect runs once while this branch stays in the composition, so
            // recomposition does not pop a second time.
            navController.popBackStack()
        }
    }
}
