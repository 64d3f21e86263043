/*
 * Builds a navigation host with three destinations and opens it on the exercise detail route.
 * Every destination gets the same controller, the closeActivity callback and its own back stack
 * entry, so each screen reads its own arguments. Only the detail screen also gets the edit view
 * model, the edit flag and the clone-series callback.
 */
package app.workout.bank

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.workout.editable.DetailExerciseEditableViewModel
import navigation.composable

@Composable
fun DetailExerciseNavGraph(
    navController: NavHostController,
    isEditMode: Boolean = false,
    detailExerciseEditableViewModel: DetailExerciseEditableViewModel,
    onClickNavToCloneSerie: (WorkoutSeries) -> Unit,
    closeActivity: (WorkoutExerciseItem?) -> Unit
) {
    // The start destination is the detail route's string, so the host opens on the detail screen,
    // and the other two screens are shown only after a navigation to their routes.
    NavHost(navController, DetailExerciseRoutes.detailExerciseRoute.route) {
        composable(DetailExerciseRoutes.detailExerciseRoute) {
            DetailExerciseEditableComposable(
                closeActivity,
                detailExerciseEditableViewModel,
                isEditMode,
                onClickNavToCloneSerie,
                navController,
                it
            )
        }
        // The info and rest time screens pass the same nullable-item closeActivity, so both can
        // finish with or without an exercise.
        composable(DetailExerciseRoutes.exerciseInfoRoute) {
            ExerciseInfoComposable(navController, closeActivity, it)
        }
        composable(DetailExerciseRoutes.restTimeRoute) {
            RestTimeComposable(navController, closeActivity, it)
        }
    }
}
