package trainingsession

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.training.RoutineSession
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment

/** Asks how the training went once every exercise of the session is done. */
class RoutineObserver(kind: Int, private val fragment: WorkoutFragment) : Observer<RoutineSession> {
    override fun onChanged(value: RoutineSession) {
        if (value.askSatisfaction && fragment.childFragmentManager.findFragmentByTag("DIALOG_SATISFACTION_TAG") == null) {
            fragment.showResultDialog(true)
        }
    }
}
