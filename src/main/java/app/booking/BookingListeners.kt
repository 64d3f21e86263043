package app.booking

import android.view.View
import android.widget.Button
import app.booking.actions.BookingActions
import com.zalnerix.common.customutils.CustomCompactSwitch
import com.zalnerix.common.entities.api.booking.PlaceReservationState
import com.zalnerix.common.entities.api.booking.Schedule

/** The description button ([kind] 0) or the class's own action (any other kind). */
class BookingButtonListener(val actions: BookingActions, val schedule: Schedule, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = if (kind == 0) actions.showDescription(schedule) else actions.bookingAction(schedule)
}

/** Cancels the member's booking of the class. */
class CancelBookingClickListener(val actions: BookingActions, val schedule: Schedule, val pos: Int) : View.OnClickListener {
    override fun onClick(v: View?) = actions.cancel(schedule, pos)
}

/** A seat picked on the map: [button] now books the class on it. */
class PlaceMapSelectionListener(val button: Button, val schedule: Schedule, val actions: BookingActions, val pos: Int) : (Int) -> Unit {
    override fun invoke(place: Int) {
        button.text = schedule.bookingStateText
        button.isEnabled = true
        button.setOnClickListener { actions.reserve(schedule, pos, place) }
    }
}

/** A seat picked in the grid; only a free one can be booked. */
class PlaceSelectedListener(
    val button: Button,
    val schedule: Schedule,
    val holder: ScheduleViewHolder,
    val actions: BookingActions,
    val pos: Int
) : PlacesAdapter.OnPlaceSelectedListener {
    override fun onPlaceSelected(position: Int) {
        if (schedule.places?.get(position)?.state == PlaceReservationState.FREE_PLACE) {
            PlaceMapSelectionListener(button, schedule, actions, pos)(position + 1)
        }
    }
}

/** Shows or hides the details of a booking. */
class ScheduleClickListener(
    val binding: ItemBookingDetailBinding,
    val selectedActivityIds: ArrayList<Int>,
    val schedule: Schedule,
    val holder: ReservationHolder,
    val listener: BookingListener,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val expand = !selectedActivityIds.remove(schedule.id)
        if (expand) selectedActivityIds.add(schedule.id)
        binding.lyBookingDetailContent.visibility = if (expand) View.VISIBLE else View.GONE
        binding.ivBookingDetailArrow.rotation = if (expand) 90f else 0f
    }
}

/** Cancels the booking. */
class ScheduleActionListener(val listener: BookingListener, val schedule: Schedule, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) = listener.onCancelBooking(schedule, position)
}

class FavoriteCheckedListener(
    val listener: BookingListener,
    val schedule: Schedule,
    val switcher: CustomCompactSwitch,
    val position: Int
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = listener.onFavorite(schedule, switcher.isChecked(), position)
}
