/*
 * Adapts a list-taking callback to a single-exercise listener by wrapping each exercise in a
 * one-element list.
 */
package app.workout.bank

import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

class ExercisesSelectedCallback(
    val onExercisesSelected: (List<ExerciseBankItem>) -> Unit
) : (ExerciseBankItem) -> Unit {
    override fun invoke(exercise: ExerciseBankItem) {
        onExercisesSelected(listOf(exercise))
    }
}
