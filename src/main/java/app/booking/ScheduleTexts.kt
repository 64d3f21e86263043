package app.booking

import android.app.AlertDialog
import android.content.Context
import android.text.format.DateFormat
import com.zalnerix.common.entities.api.booking.Schedule
import java.text.SimpleDateFormat
import java.util.Locale

/** A day (yyyy-MM-dd) in the device's long date form. */
fun formatReservationDate(context: Context, date: String): String =
    DateFormat.getLongDateFormat(context).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!)

/** The class's name and description in a dialog. */
fun showScheduleDescription(context: Context, schedule: Schedule) {
    AlertDialog.Builder(context).setTitle(schedule.activity.name).setMessage(schedule.activity.description)
        .setPositiveButton(android.R.string.ok, null).show()
}
