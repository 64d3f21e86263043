package workoutcallbacks

import app.result.ResultScreenFragment
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** Cancels the details' exercise for the reason picked (reasons are numbered from 1). */
class CancelWorkoutCallback(private val fragment: WorkoutDetailsFragment) : ResultScreenFragment.ResultSelectionListener {
    override fun onSelected(value: Int) {
        fragment.viewModel.cancelExercise(fragment.navArgs.exercise, value + 1)
    }
}
