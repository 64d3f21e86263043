package app.booking.ui

import app.booking.cancel.BookingAction

/** The booking as the members API details it, once loaded. */
data class BookingState(val scheduledTask: ScheduledTask? = null)

/** A scheduled task: its rooms, its start (UTC), its trainer, its activity and the credits it costs. */
data class ScheduledTask(
    val rooms: List<Room>? = null,
    val dateTime: String? = null,
    val staff: Staff? = null,
    val task: Task? = null,
    val amountCredits: Int? = null
) {
    data class Room(val room: String?)
    data class Staff(val name: String, val lastName: String?)
    data class Task(val name: String)
}

/** The booking as the member's list shows it, which the screen falls back on. */
class BookingActions(val booking: BookingAction)
