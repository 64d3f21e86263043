/*
 * On click, passes schedule and pos to actions.reserve with null as its third argument; the
 * clicked view is not read.
 */
package app.reserve

import android.view.View
import app.booking.actions.BookingActions
import com.zalnerix.common.entities.api.booking.Schedule

/** Books a class without numbered seats. */
class ReservationClickListener(val pos: Int, val kind: Int, val actions: BookingActions, val schedule: Schedule) : View.OnClickListener {
    override fun onClick(v: View?) = actions.reserve(schedule, pos, null)
}
