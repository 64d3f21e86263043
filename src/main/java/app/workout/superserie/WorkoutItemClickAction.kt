/*
 * A click callback that first collapses the expanded state and then passes the row's exercise item
 * to onItemSelected, so every selection closes the expansion.
 */
package app.workout.superserie

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import workouts.ExerciseRowState

internal class WorkoutItemClickAction(
    private val expandedState: MutableState<Boolean>,
    private val workoutState: ExerciseRowState,
    private val onItemSelected: (WorkoutExerciseItem) -> Unit,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onItemSelected(workoutState.exerciseItem)
    }
}
