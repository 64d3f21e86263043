/*
 * Moves WorkoutFragment's three strings through a Bundle; toBundle and fromBundle must use the
 * same keys.
 */
package trainingsession

import android.os.Bundle
import androidx.navigation.NavArgs

/** WorkoutFragment's arguments: the session's dates (yyyy-MM-dd) and its training types. */
data class WorkoutFragmentArgs(val endDate: String, val beginDate: String, val workoutTrainingTypes: String) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("endDate", endDate)
        putString("beginDate", beginDate)
        putString("workoutTrainingTypes", workoutTrainingTypes)
    }

    companion object {
        /**
         * A missing date key throws a NullPointerException, while missing training types become an
         * empty string.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = WorkoutFragmentArgs(
            bundle.getString("endDate")!!, bundle.getString("beginDate")!!, bundle.getString("workoutTrainingTypes").orEmpty()
        )
    }
}
