package app.interactions

import android.view.View
import app.booking.actions.BookingActions
import com.zalnerix.common.entities.api.booking.Schedule

/** Joins the waiting list of a full class. */
class ScheduleActionListener(val kind: Int, val actions: BookingActions, val schedule: Schedule) : View.OnClickListener {
    override fun onClick(v: View?) = actions.waitingList(schedule, true)
}

/** Leaves the waiting list of a class. */
class ScheduleButtonListener(val kind: Int, val actions: BookingActions, val schedule: Schedule) : View.OnClickListener {
    override fun onClick(v: View?) = actions.waitingList(schedule, false)
}
