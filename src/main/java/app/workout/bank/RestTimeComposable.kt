/*
 * Shows the rest time screen for the RestTime passed in the entry's arguments. A click pops the
 * back stack, and onExerciseClick gets null only when nothing could be popped.
 */
package app.workout.bank

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.workout.superserie.RestTimeScreen
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import model.RestTime
import utils.getParcelableCompat

@Composable
fun RestTimeComposable(
    navController: NavHostController,
    onExerciseClick: (WorkoutExerciseItem?) -> Unit,
    entry: NavBackStackEntry
) {
    val args = entry.arguments
    // A missing bundle or a missing restTime value falls back to RestTime(0, 0, 7, 0), so the
    // screen always receives a value.
    val restTime = (if (args != null) getParcelableCompat(args, "restTime", RestTime::class.java) else null)
        ?: RestTime(0, 0, 7, 0)
    RestTimeScreen(
        restTime = restTime,
        onExerciseClick = WorkoutExerciseClickHandler(navController, onExerciseClick)
    )
}
