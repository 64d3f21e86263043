package observers

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** Shows the pull-to-refresh indicator while a series request runs. */
class StateObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = value
    }
}

/** Hands the exercise's series, after each load or change, to the series pages. */
class RemoveSerieObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<EditSerieData> {
    override fun onChanged(value: EditSerieData) {
        fragment.pagerAdapter?.series = value.list
    }
}

/** Leaves the details once the exercise is completed or cancelled. */
class SeriesObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.onBack()
    }
}
