/*
 * Maps between the exercise forms of the bank screens: route arguments and ExerciseForDetail
 * become WorkoutExerciseItem, and WorkoutExerciseItem becomes ExerciseForDetail.
 */
package app.workout.bank

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

/** An exercise a template shows, opened in its details. */
data class ExerciseRouteArgs(val idExercise: Int, val name: String, val image: String? = null) {
    /**
     * Only id, name and image are set; every other field keeps the item's defaults.
     */
    fun toWorkoutExerciseItem() = WorkoutExerciseItem(idExercise = idExercise, name = name, image = image)
}

/**
 * A null id or name becomes an empty string here.
 */
fun toWorkoutExerciseItem(exercise: ExerciseForDetail) = WorkoutExerciseItem(
    id = exercise.id.orEmpty(),
    idExercise = exercise.idExercise,
    name = exercise.name.orEmpty(),
    image = exercise.image,
    order = exercise.order,
    restTime = exercise.restTime,
    state = exercise.state,
    series = exercise.series
)

/**
 * The name fills both title and name. The series go into a new ArrayList, so adding to or removing
 * from one list leaves the other alone.
 */
fun toUiModel(exercise: WorkoutExerciseItem) = ExerciseForDetail(
    title = exercise.name,
    name = exercise.name,
    id = exercise.id,
    order = exercise.order,
    image = exercise.image,
    restTime = exercise.restTime,
    idExercise = exercise.idExercise,
    state = exercise.state,
    series = ArrayList(exercise.series)
)
