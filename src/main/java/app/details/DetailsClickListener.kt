package app.details

import android.view.View
import app.booking.actions.BookingActions
import com.zalnerix.common.entities.api.booking.Schedule

/** The class's own action, from its timetable row. */
class DetailsClickListener(val kind: Int, val actions: BookingActions, val schedule: Schedule) : View.OnClickListener {
    override fun onClick(v: View?) = actions.bookingAction(schedule)
}
