/*
 * Reloads the workout session when the member pulls the list down, using the dates in the
 * fragment's arguments.
 */
package trainingsession

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

/** Pulling the session down reloads it. */
class RefreshListener(kind: Int, private val fragment: WorkoutFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // endDate goes first, matching loadSession's parameter order.
        fragment.sessionViewModel.loadSession(fragment.args.endDate, fragment.args.beginDate)
    }
}
