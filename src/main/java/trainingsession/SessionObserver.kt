package trainingsession

import androidx.lifecycle.Observer
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.trainingsession.fragment.WorkoutFragment
import sessionlist.SessionExercisesAdapter

/** Lists the session's exercises, each acting through the fragment's exercise listener. */
class SessionObserver(kind: Int, private val fragment: WorkoutFragment) : Observer<List<Exercise>> {
    override fun onChanged(value: List<Exercise>) {
        fragment.binding.exercises.adapter = SessionExercisesAdapter(value.toList(), fragment.exerciseActionListener)
    }
}
