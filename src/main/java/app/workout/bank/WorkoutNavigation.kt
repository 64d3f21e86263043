/*
 * Builds the booking workout navigation host, which has a single destination showing the workout
 * screen backed by the caller's view model. Each action callback passed in is forwarded unchanged.
 * These cover adding or replacing exercises, including inside a super series, showing an exercise,
 * reordering, cloning loads and reading a QR code. Those flows are therefore handled by the caller
 * rather than by this host.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.superserie.WorkoutScreen
import com.zalnerix.common.entities.api.workout.WorkoutBlockDetail
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import navigation.composableRoute
import viewmodel.BookingWorkoutViewModel

@Composable
fun buildWorkoutGraph(
    bookingWorkoutViewModel: BookingWorkoutViewModel,
    navController: NavHostController,
    closeActivity: () -> Unit,
    onClickReadQR: () -> Unit,
    openAddOrReplaceExercise: (WorkoutExerciseItem) -> Unit,
    openAddOrReplaceExerciseInSuperSet: (idForReplace: WorkoutSuperSerieItem, exerciseChild: WorkoutExerciseItem) -> Unit,
    openShowExercise: (WorkoutExerciseItem, WorkoutSuperSerieItem) -> Unit,
    openReorderWorkout: (WorkoutDataDto) -> Unit,
    openReorderSuperSerie: (WorkoutSuperSerieItem) -> Unit,
    onCloneLoad: (Pair<WorkoutBlockDetail, List<WorkoutBlockDetail>>, WorkoutSuperSerieItem) -> Unit
) {
    // The start destination and the only registered route are the same, so the workout screen
    // shows first.
    NavHost(
        navController = navController,
        startDestination = BookingWorkoutRoute.bookingWorkoutRoute.pattern
    ) {
        composableRoute(BookingWorkoutRoute.bookingWorkoutRoute) {
            WorkoutScreen(
                viewModel = bookingWorkoutViewModel,
                onCloseActivityRequest = { _ -> closeActivity() },
                openAddOrReplaceExercise = openAddOrReplaceExercise,
                openAddOrReplaceExerciseInSuperSet = openAddOrReplaceExerciseInSuperSet,
                openShowExercise = openShowExercise,
                openReorderWorkout = openReorderWorkout,
                openReorderSuperSerie = openReorderSuperSerie,
                onCloneLoad = onCloneLoad,
                onClickReadQR = onClickReadQR
            )
        }
    }
}
