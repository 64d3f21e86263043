/*
 * Rebuilds the arguments for the calendar workout details screen from a Bundle, which must hold a
 * non-null workoutId string.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkoutDetailsInCalendarActivityArgs(
    val workoutId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkoutDetailsInCalendarActivityArgs {
            bundle.setClassLoader(WorkoutDetailsInCalendarActivityArgs::class.java.classLoader)
            if (bundle.containsKey("workoutId")) {
                // getString yields null both for a stored null and for a value that is not a
                // String, so either case throws below.
                val workoutId = bundle.getString("workoutId")
                if (workoutId == null) {
                    throw IllegalArgumentException("Argument \"workoutId\" is marked as non-null but was passed a null value.")
                }
                return WorkoutDetailsInCalendarActivityArgs(workoutId)
            }
            throw IllegalArgumentException("Required argument \"workoutId\" is missing and does not have an android:defaultValue")
        }
    }
}
