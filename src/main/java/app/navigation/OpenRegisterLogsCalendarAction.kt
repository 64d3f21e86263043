/*
 * Opens the calendar log registration screen for a given time, passed in milliseconds under the
 * timeInMillis extra.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalnerix.training.calendar.activity.RegisterLogsInCalendarActivity

class OpenRegisterLogsCalendarAction(private val context: Context) : (Long) -> Unit {
    override fun invoke(timespanInMillis: Long) {
        val intent = Intent(context, RegisterLogsInCalendarActivity::class.java)
        val bundle = Bundle()
        // The value is passed through unchanged, with no range or sign checks here.
        bundle.putLong("timeInMillis", timespanInMillis)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
