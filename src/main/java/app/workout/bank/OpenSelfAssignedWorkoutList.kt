/*
 * Starts the self-assigned workout list activity, then runs onOpened. WorkoutSelectionContent
 * passes its close callback here, so the selection screen closes after the launch.
 */
package app.workout.bank

import android.content.Context
import android.content.Intent
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity

class OpenSelfAssignedWorkoutList(
    private val context: Context,
    private val onOpened: () -> Unit
) : () -> Unit {
    override fun invoke() {
        context.startActivity(Intent(context, SelfAssignedWorkoutListActivity::class.java))
        onOpened()
    }
}
