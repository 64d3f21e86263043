package app.workout.bank

import androidx.compose.ui.platform.v0_2
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem

/**
 * Adapts a single-exercise callback to the list-taking onExercisesSelected handler.
 */
class ExercisesSelectedCallback(
    val onExercisesSelected: (List<ExerciseBankItem>) -> Unit
) : (ExerciseBankItem) -> Unit {
    override fun invoke(exercise: ExerciseBankItem) {
        onExercisesSelected(v0_2.d0(exercise))
    }
}
