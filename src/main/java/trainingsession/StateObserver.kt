package trainingsession

import android.view.View
import androidx.lifecycle.Observer
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

/** Shows the session's exercises once it loaded, or Retry when it could not be loaded. */
class StateObserver(kind: Int, private val fragment: WorkoutFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = with(fragment.binding) {
        progress.visibility = View.GONE
        refresh.isRefreshing = false
        exercises.visibility = if (value) View.VISIBLE else View.GONE
        retryButton.visibility = if (value) View.GONE else View.VISIBLE
    }
}
