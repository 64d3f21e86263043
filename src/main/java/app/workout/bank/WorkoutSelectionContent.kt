/*
 * Renders the workout selection screen from the stored preferences and wires up its actions. A new
 * workout navigates inside the nav graph, saved workouts start another activity and then close
 * this one, and a theme starts the self-training activity.
 */
package app.workout.bank

import android.content.Context
import android.content.Intent
import com.zalnerix.training.selftraining.SelfTrainingActivity
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.workout.superserie.WorkoutSelectionScreen
import app.workout.viewmodel.WorkoutSelectionState

@Composable
fun WorkoutSelectionContent(
    onClose: () -> Unit,
    state: WorkoutSelectionState,
    context: Context,
    navController: NavHostController
) {
    WorkoutSelectionScreen(
        closeActivity = onClose,
        ownPreferences = state.data.preferences.ownPreferences(),
        themePreferences = state.data.preferences.themePreferences(),
        openNewWorkout = NavigateToNewWorkout(navController),
        openSavedWorkouts = OpenSelfAssignedWorkoutList(context, onClose),
        openTheme = { context.startActivity(Intent(context, SelfTrainingActivity::class.java).putExtra("planId", state.data.preferences.themeIds[it])) }
    )
}
