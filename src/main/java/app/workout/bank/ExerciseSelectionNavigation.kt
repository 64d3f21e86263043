/*
 * Builds a one-destination navigation host that shows the exercise selection screen. The selected
 * exercise, the candidate list and both callbacks are captured from the caller and forwarded
 * unchanged, so a result leaves through onResultCloneLoad rather than through navigation.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.superserie.ExerciseSelectionScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import navigation.composableRoute

@Composable
fun buildExerciseSelectionGraph(
    navController: NavHostController,
    exerciseSelected: WorkoutExerciseItem,
    exerciseList: List<WorkoutExerciseItem>,
    onResultCloneLoad: (WorkoutExerciseItem) -> Unit,
    onBackPressed: () -> Unit
) {
    // The start destination is the pattern of the same route registered below, so the selection
    // screen opens straight away.
    NavHost(
        navController = navController,
        startDestination = CloneLoadExerciseRoute.cloneLoadExerciseRoute.pattern
    ) {
        composableRoute(CloneLoadExerciseRoute.cloneLoadExerciseRoute) {
            ExerciseSelectionScreen(
                exerciseSelected = exerciseSelected,
                exercisesFromSerie = exerciseList,
                onBackPressed = onBackPressed,
                onResultCloneLoad = onResultCloneLoad
            )
        }
    }
}
