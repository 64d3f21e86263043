/*
 * Opens the same calendar details activity used for calendar logs, but for a single exercise, with
 * a log type derived from its workout type.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity

class OpenExerciseDetailsAction(private val context: Context) : (Exercise) -> Unit {
    override fun invoke(exercise: Exercise) {
        val intent = Intent(context, CalendarDetailsActivity::class.java).apply {
            val bundle = Bundle().apply {
                // Workout types 13 and 5..7 keep their own log type, every other type maps to 0
                val logType = when (exercise.idTypeWorkout) {
                    13 -> 13
                    in 5..7 -> exercise.idTypeWorkout
                    else -> 0
                }
                // For example, idTypeWorkout 6 sends log type 6 and 13 sends 13, while 4 or 8 send
                // 0.
                putInt("logType", logType)
                putParcelable("exercise", exercise)
            }
            putExtras(bundle)
        }
        context.startActivity(intent)
    }
}
