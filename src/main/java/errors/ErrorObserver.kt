/*
 * An Observer of a nullable message that shows each non-null value as a short toast in the
 * fragment's context. A null value is ignored, so resetting the LiveData to null shows nothing.
 */
package errors

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment

/** Tells of a refused series or exercise request. */
class ErrorObserver(kind: Int, private val fragment: WorkoutDetailsFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null) Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}
