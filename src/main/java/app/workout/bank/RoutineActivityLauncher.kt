/*
 * Opens the routine activity for a given routine id, which is passed as an Int extra under
 * ROUTINE_KEY.
 */
package app.workout.bank

import android.content.Context
import android.content.Intent
import com.zalnerix.workout.activities.RoutineActivity

class RoutineActivityLauncher(private val context: Context) : (Int) -> Unit {
    override fun invoke(idRoutine: Int) {
        context.startActivity(Intent(context, RoutineActivity::class.java).apply {
            putExtra("ROUTINE_KEY", idRoutine)
        })
    }
}
