package workouts

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/** A workout list's search and whether its filter sheet is open. */
data class WorkoutsScreenState(val query: String = "", val isFilterOpen: Boolean = false)

/** An exercise row of a list. */
data class ExerciseRowState(val exerciseItem: WorkoutExerciseItem)
