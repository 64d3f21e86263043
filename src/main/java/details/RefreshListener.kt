package details

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** Reloads the exercise's series when pulled down, or when the view model asks for it. */
class RefreshListener(private val fragment: WorkoutDetailsFragment) : SwipeRefreshLayout.OnRefreshListener, Observer<Boolean> {
    override fun onRefresh() {
        fragment.viewModel.loadSeries(fragment.navArgs.exercise.idWorkoutHeader, fragment.navArgs.exercise.idExerciseDetail)
    }

    override fun onChanged(value: Boolean) {
        if (value) onRefresh()
    }
}
