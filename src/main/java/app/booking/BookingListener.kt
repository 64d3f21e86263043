package app.booking

import com.zalnerix.common.entities.api.booking.Schedule

/** What the member does with a booking of my reservations; [position] is its date's row. */
interface BookingListener {
    fun onShowDescription(schedule: Schedule)

    fun onBookingAction(schedule: Schedule)

    /** Leaves the waiting list of a pre-booked class. */
    fun onUnPreBookingConfirm(schedule: Schedule)

    fun onCancelBooking(schedule: Schedule, position: Int)

    fun onFavorite(schedule: Schedule, checked: Boolean, position: Int)
}
