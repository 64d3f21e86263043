/*
 * Hosts the workout viewing screen inside a navigation graph with a single destination. The
 * caller's view model and every screen callback pass straight through to SeeWorkoutScreen. This
 * function adds only the navigation host and the editor actions, which it builds from the view
 * model and the close callback.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.superserie.SeeWorkoutScreen
import app.workout.viewmodel.SeeWorkoutViewModel
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import navigation.composable

/**
 * navController only drives the NavHost, and none of the callbacks receive it, so leaving this
 * screen happens through the passed lambdas.
 */
@Composable
fun showSeeWorkout(
    seeWorkoutViewModel: SeeWorkoutViewModel,
    navController: NavHostController,
    closeActivity: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (item: WorkoutSuperSerieItem, exercise: WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    openSaveToMyWorkouts: (workoutId: String) -> Unit,
    openReorderWorkout: (block: WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (item: WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (
        (swappedExercises: Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, item: WorkoutSuperSerieItem) -> Unit
    ),
    onClickReadQR: () -> Unit
) {
    // The start destination and the only composable share one route, so the graph opens directly
    // on SeeWorkoutScreen. Any further destination needs its own composable entry inside this
    // block.
    NavHost(navController, startDestination = SeeWorkoutRoute.seeWorkoutRoute.pattern) {
        composable(SeeWorkoutRoute.seeWorkoutRoute) {
            SeeWorkoutScreen(
                viewModel = seeWorkoutViewModel,
                onActionsEvent = WorkoutEditorActions(seeWorkoutViewModel, closeActivity),
                openAddOrReplaceExercise = openAddOrReplaceExercise,
                openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                openShowExercise = openShowExercise,
                openSaveToMyWorkouts = openSaveToMyWorkouts,
                openReorderWorkout = openReorderWorkout,
                openReorderSuperSerie = openReorderSuperSerie,
                onCloneLoad = onCloneLoad,
                onClickReadQR = onClickReadQR
            )
        }
    }
}
