/*
 * Holds one exercise as a state flow that screens collect; series are swapped in place through
 * replaceSerie.
 */
package app.workout.editable

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.flow.MutableStateFlow

/** The exercise shown in detail, with its series as edited. */
class DetailExerciseEditableViewModel : ViewModel() {
    val exercise = MutableStateFlow(WorkoutExerciseItem())

    fun replaceSerie(old: WorkoutSeries, new: WorkoutSeries) {
        // Every serie equal to old is replaced, duplicates included. With no match the copy equals
        // the current value, so the StateFlow emits nothing.
        exercise.value = exercise.value.let { it.copy(series = it.series.map { serie -> if (serie == old) new else serie }) }
    }
}
