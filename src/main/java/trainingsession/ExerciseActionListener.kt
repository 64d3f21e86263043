package trainingsession

import com.zalnerix.common.entities.api.training.Exercise

/** What the member can do with the exercises of a training session. */
interface ExerciseActionListener {
    fun onRemoveExercise(exercise: Exercise)
    fun onExerciseChecked(exercise: Exercise)
    fun onSetCompleted(exercise: Exercise)
    fun onNotEditablePressed()
    fun onOpenExerciseDetails(exercise: Exercise)
    fun onAddExercise()
    fun onReplaceExercise(exercise: Exercise)
    fun onBackClicked()
}
