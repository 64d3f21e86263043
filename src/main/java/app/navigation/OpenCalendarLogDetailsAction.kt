/*
 * Opens the calendar details activity for a calendar log, passing its session and image URLs as
 * extras.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.training.calendar.activity.CalendarDetailsActivity
import calendar.CalendarLog

class OpenCalendarLogDetailsAction(private val context: Context) : (CalendarLog) -> Unit {
    override fun invoke(log: CalendarLog) {
        // A log without a session opens nothing and returns silently.
        val session = log.session ?: return
        val intent = Intent(context, CalendarDetailsActivity::class.java).apply {
            val bundle = Bundle().apply {
                // Every session-based log opened here uses log type 1, while the exercise action
                // chooses other values.
                putInt("logType", 1)
                putParcelable("session", session)
                putString(
                    "urlImage",
                    log.urlImage
                )
                putString(
                    "urlImageBackground",
                    log.urlImageBackground
                )
            }
            putExtras(bundle)
        }
        context.startActivity(intent)
    }
}
