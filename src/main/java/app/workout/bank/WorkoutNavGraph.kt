/*
 * Builds a navigation host with two destinations: the exercise bank list, which is the start, and
 * the exercise details screen. Both receive the same controller, edit context and close and
 * add-or-replace callbacks, plus their own back stack entry.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import navigation.composable
import utils.EditContext

@Composable
fun WorkoutNavGraph(
    navController: NavHostController,
    closeActivity: () -> Unit,
    editContext: EditContext? = null,
    onClickAddOrReplaceExercise: (List<ExerciseBankItem>) -> Unit
) {
    // The host opens on the bank list. A null edit context, the default, makes the details screen
    // read-only, because that screen turns editing on only when a context is present.
    val startDestination = ExerciseBankRoutes.exerciseBankRoute.route
    NavHost(navController, startDestination) {
        composable(ExerciseBankRoutes.exerciseBankRoute) {
            ExerciseBankListComposable(navController, editContext, closeActivity, onClickAddOrReplaceExercise, it)
        }
        composable(ExerciseBankRoutes.exerciseDetailsRoute) {
            ExerciseDetailComposable(navController, editContext, onClickAddOrReplaceExercise, closeActivity, it)
        }
    }
}
