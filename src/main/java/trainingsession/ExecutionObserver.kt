package trainingsession

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.proyecto.maisqueauga.R
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

/** After each change to the session: hides the loading, tells of a refusal, and reloads the session. */
class ExecutionObserver(kind: Int, private val fragment: WorkoutFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.loadingUtil.hide()
        if (!value) Toast.makeText(fragment.requireContext(), R.string.txt_training_change_failed, Toast.LENGTH_SHORT).show()
        fragment.sessionViewModel.loadSession(fragment.args.endDate, fragment.args.beginDate)
    }
}

/** Retry loads the session again. */
class RetryClickListener(kind: Int, private val fragment: WorkoutFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding.retryButton.visibility = View.GONE
        fragment.binding.progress.visibility = View.VISIBLE
        fragment.sessionViewModel.loadSession(fragment.args.endDate, fragment.args.beginDate)
    }
}
