package app.workout.bank

import androidx.navigation.NavHostController
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/**
 * Back action that pops the stack and calls onExerciseClick with null only when nothing was
 * popped.
 */
class WorkoutExerciseClickHandler(
    val navController: NavHostController,
    val onExerciseClick: (WorkoutExerciseItem?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only falls back to the callback when there is nothing left to pop
        if (!navController.popBackStack()) {
            onExerciseClick(null as WorkoutExerciseItem?)
        }
    }
}
