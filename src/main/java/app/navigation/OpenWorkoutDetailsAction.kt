/*
 * Opens the calendar's workout details screen for one workout, identified by the string id it is
 * given.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.workout.activities.WorkoutDetailsInCalendarActivity

class OpenWorkoutDetailsAction(private val context: Context) : (String) -> Unit {
    override fun invoke(idWorkout: String) {
        val intent = Intent(context, WorkoutDetailsInCalendarActivity::class.java)
        val bundle = Bundle()
        // The id goes under the workoutId key, with no check for an empty string.
        bundle.putString("workoutId", idWorkout)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
